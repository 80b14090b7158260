/*
 * Lets the user pick a working directory in a wizard step and hands the chosen path on. The
 * constructor fills a read-only text field with a starting directory, then lays out a localized
 * description and a row holding that field and a Browse button. Pressing Browse opens a
 * directory-only chooser that starts at the field's current path and writes back the selection
 * only when it is approved. getObjects exposes the field's text as the step's single result.
 */
package be.zalsatro.prosub.gwizard;

import be.zalsatro.prosub.managers.ResourceManager;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class WorkDirectoryPanel extends WizardPanel implements ActionListener {
  private static final String RES_FILE = "ProTool";
  
  private static final Dimension H_DIMENSION = new Dimension(10,0);
  private static final Dimension V_DIMENSION = new Dimension(0,5);

  private JTextField tfWorkDirectory;
  private JButton butBrowse;

  /**
   * initialDirectory must not be null, because getInitialWorkDirectory calls equals on it. The
   * text field is created before createWorkDirectoryPanel runs, since that method adds the field
   * to its row.
   */
  WorkDirectoryPanel(String initialDirectory) {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS) );
    setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

    createWorkDirectoryTextField(initialDirectory);
    
    add(Box.createRigidArea(V_DIMENSION));
    add(createDescription());
    add(Box.createRigidArea(V_DIMENSION));
    add(createWorkDirectoryPanel());
    add(Box.createRigidArea(V_DIMENSION));
  }

  private JTextArea createDescription() {
    String desString = ResourceManager.getLabel(RES_FILE, "DIR_PNL_DES_LIN01") + "\n" +
                       ResourceManager.getLabel(RES_FILE, "DIR_PNL_DES_LIN02") + "\n\n" +
                       ResourceManager.getLabel(RES_FILE, "DIR_PNL_DES_LIN03") + "\n" +
                       ResourceManager.getLabel(RES_FILE, "DIR_PNL_DES_LIN04") + "\n";
    JTextArea taDescription = new JTextArea(desString, 10, 40);
    taDescription.setBackground(getBackground());
    taDescription.setEditable(false);
    return taDescription;
  }
  
  private void createWorkDirectoryTextField(String initialDirectory) {
    tfWorkDirectory = new JTextField(20);
    tfWorkDirectory.setBackground(getBackground());
    tfWorkDirectory.setBorder(BorderFactory.createEmptyBorder());
    // The field is read-only and borderless, so its text changes only through handleBrowse.
    tfWorkDirectory.setEditable(false);
    tfWorkDirectory.setText(getInitialWorkDirectory(initialDirectory));
  }

  private JPanel createWorkDirectoryPanel() {
    JPanel pnl = new JPanel();
    pnl.setLayout(new BoxLayout(pnl, BoxLayout.X_AXIS ) );
    pnl.setBorder(BorderFactory.createTitledBorder(ResourceManager.getLabel(RES_FILE, "DIR_PNL_TITLE")));
    
    butBrowse = new JButton(ResourceManager.getLabel(RES_FILE, "BUT_BROWSE"));
    butBrowse.setMnemonic(ResourceManager.getMnemonic(RES_FILE, "BUT_BROWSE"));
    butBrowse.addActionListener(this);
    
    pnl.add(Box.createRigidArea(H_DIMENSION));
    pnl.add(tfWorkDirectory);
    pnl.add(Box.createGlue());
    pnl.add(butBrowse);
    pnl.add(Box.createRigidArea(H_DIMENSION));
    
    return pnl;
  }

  /**
   * The source check keeps events from any other component from opening the chooser.
   */
  public void actionPerformed(ActionEvent e) {
    if ( e.getSource() == butBrowse ) {
      handleBrowse();
    }
  }

  private void handleBrowse() {
    JFileChooser fc = new JFileChooser(tfWorkDirectory.getText());
    fc.setDialogTitle(ResourceManager.getLabel(RES_FILE, "DIR_DLG_TITLE"));
    fc.setDialogType(JFileChooser.OPEN_DIALOG);
    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    fc.setApproveButtonText(ResourceManager.getLabel(RES_FILE, "BUT_SELECT"));
    
    // Passing null as the button text keeps the approve label and open dialog type set above.
    // Cancelling or closing the dialog leaves the field unchanged.
    int i = fc.showDialog(this, null);
    
    if ( i == JFileChooser.APPROVE_OPTION ) {
      tfWorkDirectory.setText(fc.getSelectedFile().toString());
    }
  }
  
  private String getInitialWorkDirectory(String initialDirectory) {
    // An empty or non-directory input falls back to the user.dir system property. For example, a
    // path to a plain file or to a missing folder yields the process's working directory.
    if ( (! initialDirectory.equals("")) && (IsValidDirectory(initialDirectory)) ) {
      return initialDirectory;
    }

    Properties pt = System.getProperties();
    return pt.getProperty("user.dir");
  }
  
  private boolean IsValidDirectory(String inp) {
    File f = new File(inp);
    return f.isDirectory();
  }
  
  /**
   * Always accepts, since the field holds a checked directory, the user.dir value or a chooser
   * selection.
   */
  public boolean validatePanel() {
    return true;
  }

  public boolean showHelpButton() {
    return false;
  }

  public void displayHelp() { /* N.A. */ }

  /**
   * Returns a one-element array holding the displayed path as a String.
   */
  public Object[] getObjects() {
    Object[] obj = new Object[1];
    
    obj[0] = tfWorkDirectory.getText();
    
    return obj;
  }

  /**
   * Focus goes to the button, because the field itself cannot be edited.
   */
  public void receiveFocus() {
    butBrowse.requestFocus();
  }
  
}
