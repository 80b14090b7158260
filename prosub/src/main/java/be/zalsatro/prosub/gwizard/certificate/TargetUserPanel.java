/*
 * Wizard step that collects a user name and password through a UNPWDPanel preset with the form
 * owner's name, and checks them against the form's CertificateManager. getObjects returns the
 * array from the last validatePanel call, so it stays null until validatePanel runs.
 */
package be.zalsatro.prosub.gwizard.certificate;

import be.zalsatro.prosub.components.certificates.UNPWDPanel;
import be.zalsatro.prosub.forms.certification.CertificationForm;
import be.zalsatro.prosub.gwizard.WizardPanel;
import be.zalsatro.prosub.managers.CertificateManager;

import javax.swing.JOptionPane;

public class TargetUserPanel extends WizardPanel {

  private CertificateManager cm = null;
  private CertificationForm cf = null;
  private UNPWDPanel unpwdP = null;
  private String[]  unpwd   = null;
  
  public TargetUserPanel(CertificationForm cf) {
    super();
    this.cf = cf;
    this.cm = cf.getCM();
    
    unpwdP = new UNPWDPanel(cf.getOwnerUserName());
    add(unpwdP);
  }

  public boolean validatePanel() {
    boolean res = false;
    unpwd = unpwdP.getUNPWD();
    // A null or empty password is rejected with a warning dialog, and isValid is not called.
    // Otherwise the manager's verdict decides the step.
    if ( unpwd[1] != null && ! unpwd[1].equals("") )
      res = cm.isValid(unpwd);
    else {
      JOptionPane.showMessageDialog( null, 
          "The password you provided do not give access to ".concat(String.valueOf(cf.getOwnerUserName()))
                .concat("'s private key store."), 
                "Wrong password",
                JOptionPane.WARNING_MESSAGE );
    }
    return res;
  }

  public boolean showHelpButton() {
    return false;
  }

  public void displayHelp() { /* N.A. */ }

  public Object[] getObjects() {
    return unpwd;
  }

  public void receiveFocus() {
    unpwdP.requestFocus();
  }
  
}
