/*
 * Builds and runs the three-step certificate request wizard: agreement, then user credentials,
 * then request generation, in that order. The generation panel is given the credentials panel so
 * that it can read the name and password entered there.
 */
package be.zalsatro.prosub.gwizard.certificate;

import be.zalsatro.prosub.forms.certification.CertificationForm;
import be.zalsatro.prosub.gwizard.GWizard;
import be.zalsatro.prosub.gwizard.WizardPanel;
import be.zalsatro.prosub.managers.ResourceManager;

import java.awt.Dimension;
import java.awt.Frame;

public class CertRequestWizard {
  private static final String RES_FILE = "ProTool";
  
  public static final int MES_TEXT_HEIGHT = 10;
  public static final int MES_TEXT_WIDTH  = 40;
  
  public static final int DLG_HEIGHT = 300;
  public static final int DLG_WIDTH  = 500;

  public static final boolean run(Frame fraParent, CertificationForm cf, String userName ) {
    WizardPanel[] wp = new WizardPanel[3];
    
    SubscriberAgreementPanel  sap = new SubscriberAgreementPanel();
    TargetUserPanel             tup = new TargetUserPanel(cf);
    GenerateRequestPanel grp = new GenerateRequestPanel(cf, tup);

    // Only the first two panels get the fixed 500 by 300 preferred size.
    sap.setPreferredSize(new Dimension(DLG_WIDTH,DLG_HEIGHT));
    tup.setPreferredSize(new Dimension(DLG_WIDTH,DLG_HEIGHT));
    
    wp[0] = sap;
    wp[1] = tup;
    wp[2] = grp;

    // The result is the same true or false that startGWizard reports.
    if ( ! GWizard.startGWizard( fraParent, ResourceManager.getLabel(RES_FILE, "CERT_REQUEST_TITLE_BAR"), "sealbig.gif", wp) ) {
      return false;
    }
    
    return true;
  }
}
