package be.zalsatro.prosub.gwizard;

import be.zalsatro.prosub.managers.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * GWizard.java is a generic wizard.  An array of panel objects that
 * subclass the WizardPanel class should be sent to the launcher method in order to
 * run the wizard with those panels.  See the WizardPanel javadoc for
 * details.
 */
public class GWizard extends JDialog implements ActionListener
{

    private static final String RES_FILE = "ProTool";

    /* variable to hold the status of the dialog when it exits */
    private static boolean exitStatus;

    private WizardPanel [] wpPanels;
    private int currentPanel;

    JButton butHelp;
    JButton butBack;
    JButton butNext;
    JButton butCancel;
    JPanel pnlButton;

    Container contentPane;

    private static final Dimension H_SPACE = new Dimension(5,0);

    /**
     * Factory for launching GWizard.
     * @param parent the parent frame for the window.
     * @param gwTitle the title for the dialog.
     * @param iconName name of an image to be added to the left side of
     * dialog.
     * @param wpPanels the wizard panels to be placed into the dialog.  Supply
     * in order from first to last panel.
     * @return a boolean indicating exit status.  Returns true if user
     * exits from the last pane using the Finish button.
     */
    public static boolean startGWizard(Frame parent, String gwTitle,
                        String iconName, WizardPanel [] wpPanels)
    {
        GWizard gw = new GWizard(parent, gwTitle, iconName, wpPanels);
        exitStatus = false;
        gw.setVisible(true);
        gw.dispose();
        return exitStatus;
    }

    /**
     * Private constructor.
     */
    private GWizard(Frame parent, String gwTitle, String iconName,
                                                WizardPanel [] wpPanels)
    {
        super(parent, true);

        this.setTitle(gwTitle);

        this.wpPanels = wpPanels;

        currentPanel = 0;

        contentPane = this.getContentPane();
        contentPane.setLayout(new BorderLayout(5,5));

        addImageIcon(iconName);
        addButtonPanel();
        addMainPanel();
        visibleEnableButtons();

        setWPanelsToMaxHeightWidth();

        pack();

        centerWindow();
    }

    /**
     * Method to add the image icon, if supplied, to the content pane.
     * @param iconName the icon to display.
     */
    private void addImageIcon(String iconName)
    {
        if (iconName.equals("")) return;

        ImageIcon imIcon =  ResourceManager.getImageIcon(iconName);
        if (imIcon == null) return;

        JPanel pnlImage01 = new JPanel();
        pnlImage01.setLayout(new BoxLayout(pnlImage01, BoxLayout.X_AXIS));
        pnlImage01.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

        JPanel pnlImage02 = new JPanel();
        pnlImage02.setLayout(new BoxLayout(pnlImage02, BoxLayout.Y_AXIS));

        JLabel lbIcon = new JLabel();
        lbIcon.setIcon(imIcon);
        pnlImage02.add(Box.createGlue());
        pnlImage02.add(lbIcon);
        pnlImage02.add(Box.createGlue());

        pnlImage01.add(Box.createRigidArea(H_SPACE));
        pnlImage01.add(pnlImage02);
        pnlImage01.add(Box.createRigidArea(H_SPACE));

        contentPane.add(pnlImage01, BorderLayout.WEST);
    }

    /**
     * Method to add a button panel to the bottom of the screen.
     */
    private void addButtonPanel()
    {
        pnlButton = new JPanel();
        pnlButton.setLayout(new BoxLayout(pnlButton, BoxLayout.X_AXIS));
        pnlButton.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

        createAndSizeButtons();

        pnlButton.add(Box.createRigidArea(H_SPACE));
        pnlButton.add(butHelp);
        pnlButton.add(Box.createGlue());
        pnlButton.add(butBack);
        pnlButton.add(Box.createRigidArea(H_SPACE));
        pnlButton.add(butNext);
        pnlButton.add(Box.createRigidArea(H_SPACE));
        pnlButton.add(butCancel);
        pnlButton.add(Box.createRigidArea(H_SPACE));

        JPanel pnl = new JPanel();
        pnl.setLayout(new BorderLayout(5,5));
        pnl.add(new JSeparator(), BorderLayout.NORTH);
        pnl.add(pnlButton, BorderLayout.CENTER);

        contentPane.add(pnl, BorderLayout.SOUTH);
    }

    /**
     * Method to add the current panel to the GWizard.
     */
    private void addMainPanel()
    {
        contentPane.add(wpPanels[currentPanel], BorderLayout.CENTER);
        wpPanels[currentPanel].receiveFocus();
    }

    /**
     * Method to remove the current panel from the GWizard.
     */
    private void removeMainPanel()
    {
        contentPane.remove(wpPanels[currentPanel]);
    }

    /**
     * ActionPerformed method to take action on events in the dialog.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == butHelp) handleHelp();
        else if (e.getSource() == butBack) handleBack();
        else if (e.getSource() == butNext) handleNext();
        else if (e.getSource() == butCancel) handleCancel();
    }

    /**
     * Method to display Help.
     */
    private void handleHelp()
    {
        wpPanels[currentPanel].displayHelp();
    }

    /**
     * Method to handle back button.
     */
    private void handleBack()
    {
        redrawScreen(false);
    }

    /**
     * Method to handle next or finish button.
     */
    private void handleNext()
    {
        if (!wpPanels[currentPanel].validatePanel()) return;

        if (currentPanel == wpPanels.length - 1)
        {
            /* done so exit with true status */
            exitStatus = true;
            closeDialog();
            return;
        }

        redrawScreen(true);
    }

    /**
     * Method to handle the next or back button and reset the screen.
     */
    private void redrawScreen(boolean flNext)
    {
        removeMainPanel();

        if (flNext) currentPanel ++;
        else currentPanel --;

        addMainPanel();
        visibleEnableButtons();

        resetNextText(flNext);

        contentPane.invalidate();

        validate();
        pnlButton.repaint();
        this.update(this.getGraphics());
    }

    /**
     * Method to reset the next button's text if the user moves
     * forward to the last panel (to Finish) or back to the
     * next-to-last panel (back to Next).
     */
    private void resetNextText(boolean flNext)
    {
        if (flNext)
        {
            // if we are on the last panel
            if (currentPanel == wpPanels.length-1)
            {
                // set the text to Finish
                butNext.setText(
                ResourceManager.getLabel(RES_FILE, "BUT_FINISH"));
                // reset the mnemonic for Finish
                butNext.setMnemonic(
                ResourceManager.getMnemonic(RES_FILE, "BUT_FINISH"));
            }
        }
        else
        {
            if (currentPanel == wpPanels.length - 2)
            {
                butNext.setText(
                ResourceManager.getLabel(RES_FILE, "BUT_NEXT"));
                butNext.setMnemonic(
                ResourceManager.getMnemonic(RES_FILE, "BUT_NEXT"));
            }
        }
    }

    /**
     * Method to handle cancel button.
     */
    private void handleCancel()
    {
        exitStatus = false;
        closeDialog();
    }

    /**
     * Method to show/hide the help button and enable/disable the back button.
     */
    private void visibleEnableButtons()
    {
        if (wpPanels[currentPanel].showHelpButton()) butHelp.setVisible(true);
        else butHelp.setVisible(false);

        if (currentPanel == 0) butBack.setEnabled(false);
        else butBack.setEnabled(true);
    }

    /**
     * Method to create and size the help, back, next and cancel buttons.
     */
    private void createAndSizeButtons()
    {
        int w = 0;
        int maxButtonWidth = 0;

        butHelp = new JButton(ResourceManager.getLabel(RES_FILE, "BUT_HELP"));
        butHelp.setMnemonic(ResourceManager.getMnemonic(RES_FILE, "BUT_HELP"));
        butHelp.addActionListener(this);
        butHelp.setVisible(false);
        w = butHelp.getPreferredSize().width;
        if (w > maxButtonWidth) maxButtonWidth = w;

        butBack = new JButton(ResourceManager.getLabel(RES_FILE, "BUT_BACK"));
        butBack.setMnemonic(ResourceManager.getMnemonic(RES_FILE, "BUT_BACK"));
        butBack.addActionListener(this);
        w = butBack.getPreferredSize().width;
        if (w > maxButtonWidth) maxButtonWidth = w;

        butNext = new JButton(ResourceManager.getLabel(RES_FILE, "BUT_NEXT"));
        w = butNext.getPreferredSize().width;
        if (w > maxButtonWidth) maxButtonWidth = w;

        butNext = new JButton(ResourceManager.getLabel(RES_FILE, "BUT_FINISH"));
        w = butNext.getPreferredSize().width;
        if (w > maxButtonWidth) maxButtonWidth = w;
        
        if (wpPanels.length > 1)
        {
                butNext.setText(
                        ResourceManager.getLabel(RES_FILE, "BUT_NEXT"));
                 butNext.setMnemonic(
                        ResourceManager.getMnemonic(RES_FILE, "BUT_NEXT"));
        }
        else
        {
                butNext.setText(
                        ResourceManager.getLabel(RES_FILE, "BUT_FINISH"));
                butNext.setMnemonic(
                        ResourceManager.getMnemonic(RES_FILE, "BUT_FINISH"));
        }
        butNext.addActionListener(this);

        butCancel = new JButton(ResourceManager.getLabel(RES_FILE, "BUT_CANCEL"));
        butCancel.setMnemonic(ResourceManager.getMnemonic(RES_FILE, "BUT_CANCEL"));
        butCancel.addActionListener(this);
        w = butCancel.getPreferredSize().width;
        if (w > maxButtonWidth) maxButtonWidth = w;

        Dimension dimButton = new Dimension(maxButtonWidth, butCancel.getPreferredSize().height);

        butHelp.setPreferredSize(dimButton);
        butHelp.setMinimumSize(dimButton);
        butHelp.setMaximumSize(dimButton);
        butBack.setPreferredSize(dimButton);
        butBack.setMinimumSize(dimButton);
        butBack.setMaximumSize(dimButton);
        butNext.setPreferredSize(dimButton);
        butNext.setMinimumSize(dimButton);
        butNext.setMaximumSize(dimButton);
        butCancel.setPreferredSize(dimButton);
        butCancel.setMinimumSize(dimButton);
        butCancel.setMaximumSize(dimButton);
    }

    /**
     * Method to resize all panels to max width, height of panels.
     */
    private void setWPanelsToMaxHeightWidth()
    {
        int w = 0;
        int h = 0;
        int maxPanelWidth = 0;
        int maxPanelHeight = 0;

        for (int i=0; i < wpPanels.length; i++)
        {
            w = wpPanels[i].getPreferredSize().width;
            h = wpPanels[i].getPreferredSize().height;

            if (w > maxPanelWidth) maxPanelWidth = w;
            if (h > maxPanelHeight) maxPanelHeight = h;
        }

        Dimension dimPanel = new Dimension(maxPanelWidth, maxPanelHeight);

        for (int i=0; i < wpPanels.length; i++)
        {
            wpPanels[i].setPreferredSize(dimPanel);
            wpPanels[i].setMinimumSize(dimPanel);
            wpPanels[i].setMaximumSize(dimPanel);
        }
    }

    /**
     * Method to close this dialog.
     */
    private void closeDialog() {setVisible(false);}

    /**
     * Method to center window on screen.
     */
    private void centerWindow()
    {
        Dimension size = this.getSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        this.setBounds( (screenSize.width  - size.width)/2,
                        (screenSize.height - size.height)/2,
                        size.width, size.height);
    }

}
