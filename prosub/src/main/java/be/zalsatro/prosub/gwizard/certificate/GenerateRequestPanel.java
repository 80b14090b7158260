/*
 * Final wizard step, which generates the certificate request for the credentials entered in
 * TargetUserPanel. receiveFocus copies the name and password array from that panel and shows the
 * name. validatePanel then registers the request form with that user's certificate store and asks
 * the CertificationForm to write the request file. receiveFocus must run before validatePanel or
 * getObjects, or unpwd is still null.
 */
package be.zalsatro.prosub.gwizard.certificate;

import be.zalsatro.prosub.components.certificates.CS;
import be.zalsatro.prosub.components.certificates.InvalidUserNameException;
import be.zalsatro.prosub.forms.certification.CertificationForm;
import be.zalsatro.prosub.gwizard.WizardPanel;
import be.zalsatro.prosub.managers.CertificateManager;
import be.zalsatro.prosub.util.ProsubUtils;

import java.awt.Dimension;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

public class GenerateRequestPanel extends WizardPanel {
  private static final String RES_FILE = "CertificateRequestWizard";

  private static final Dimension H_DIMENSION = new Dimension(10,0);
  private static final Dimension V_DIMENSION = new Dimension(0,5);

  private JLabel scrMessage;
  private JRadioButton jrExistingUser;
  private JRadioButton jrNewUser;
  private CertificationForm cf = null;
  private TargetUserPanel tup = null;
  private JLabel jl = new JLabel("");
  private String[] unpwd = null;

  GenerateRequestPanel(CertificationForm cf, TargetUserPanel tup) {
    this.tup = tup;
    this.cf = cf;
    
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS) );
    setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10) );

    scrMessage = createMessage();

    add(Box.createRigidArea(V_DIMENSION) );
    add(scrMessage);
    add(Box.createRigidArea(V_DIMENSION) );
    add(jl);
    add(Box.createRigidArea(V_DIMENSION) );
  }

  private JLabel createMessage() {
    String message = "Push the finish button to generate the request for the following user:";

    return new JLabel(message);
  }

  /**
   * The store update is tried first, and an InvalidUserNameException there is only printed; the
   * request is still attempted. The step passes only if makeTheRequest returns a file that exists
   * on disk. A null or missing file shows an error dialog and returns false.
   */
  public boolean validatePanel() {
    boolean result = false;
    CertificateManager cm = cf.getCM();
    try {
      CS cs = cm.getACS(null,unpwd[0]);
      cs.setCertRequestForm(cf);
      cm.storeMultiStoresHolder();
    } catch( InvalidUserNameException e ) {
      e.printStackTrace();
    }
    File file = cf.makeTheRequest(unpwd[0], unpwd[1], ProsubUtils.getClosestFrameParent(this) );
    if ( file != null && file.exists() )  {
      result = true;
    } else { 
      JOptionPane.showMessageDialog( ProsubUtils.getClosestFrameParent(this), 
          "Sorry but your certificate request could not be generated!",
          "Certificate request failure", JOptionPane.ERROR_MESSAGE );
    }
    return result;
  }

  public boolean showHelpButton() {
    return false;
  }

  public void displayHelp() { /* N.A. */ }

  public Object[] getObjects() {
    return unpwd;
  }

  public void receiveFocus() {
    // unpwd[0] is the user name and unpwd[1] the password, as validatePanel reads them.
    // String.valueOf turns a null name into "null", so the concat does not fail.
    unpwd = (String[])tup.getObjects();
    jl.setText("User = ".concat(String.valueOf(unpwd[0])) );
    scrMessage.requestFocus();
  }
}
