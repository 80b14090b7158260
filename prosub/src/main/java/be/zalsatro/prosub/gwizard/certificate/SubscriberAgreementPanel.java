/*
 * First wizard step, which shows a scrollable licence text built from resource lines prefixed
 * LICENCE_LINE_, with agree and disagree radio buttons below it. validatePanel lets the wizard
 * move on only when agree is selected, and otherwise warns the user in a dialog. The panel passes
 * no data to later steps.
 */
package be.zalsatro.prosub.gwizard.certificate;

import be.zalsatro.prosub.gwizard.WizardPanel;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.util.ProsubUtils;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class SubscriberAgreementPanel extends WizardPanel {
  private static final String RES_FILE = "SubscriberAgreementPanel";

  private static final Dimension H_DIMENSION = new Dimension(10,0);
  private static final Dimension V_DIMENSION = new Dimension(0,5);

  private JScrollPane scrMessage;
  private JRadioButton jrAgree;
  private JRadioButton jrDisAgree;

  SubscriberAgreementPanel() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS) );
    setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10) );

    scrMessage = createMessage();

    add(Box.createRigidArea(V_DIMENSION) );
    add(scrMessage);
    add(Box.createRigidArea(V_DIMENSION) );
    
    JPanel jp = new JPanel();
    jrAgree = new JRadioButton(ResourceManager.getString(this, "agree_message"));
    jp.add(jrAgree);
    // Disagree starts selected, so the user has to choose agree explicitly to pass this step. The
    // ButtonGroup keeps exactly one of the two buttons selected.
    jrDisAgree = new JRadioButton(ResourceManager.getString(this, "disagree_message"), true);
    jp.add(jrDisAgree);
        
    ButtonGroup bg = new ButtonGroup();
    bg.add( jrAgree );
    bg.add( jrDisAgree );
    add( jp );

  }

  private JScrollPane createMessage() {
    return ProsubUtils.createMessageScrollPane(this, "LICENCE_LINE_", 15, 90, getBackground(), null);
  }

  public boolean validatePanel() {
    if ( jrAgree.isSelected() )
      return true;
    else {
      // The warning dialog is parented to the nearest enclosing frame, and its title and text come
      // from this panel's resources.
      JOptionPane.showMessageDialog( ProsubUtils.getClosestFrameParent(this), 
                                     ResourceManager.getString(this, "warning_message_dialog"), 
                                     ResourceManager.getString(this, "warning_message_title"),
                                     JOptionPane.WARNING_MESSAGE );
      return false;
    }  
  
  }

  public boolean showHelpButton() {
    return false;
  }

  public void displayHelp() { /* N.A. */ }

  /**
   * Returns null, because this step only gates progress and collects nothing.
   */
  public Object[] getObjects() {
    return null;
  }

  public void receiveFocus() {
    scrMessage.requestFocus();
  }
}
