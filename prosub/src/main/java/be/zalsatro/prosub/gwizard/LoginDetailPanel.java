package be.zalsatro.prosub.gwizard;

import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.util.IFHash;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * LoginDetailPanel asks the user for name and password and subclasses
 * WizardPanel.
 */
public class LoginDetailPanel extends WizardPanel
{

    private static final String RES_FILE = "ProTool";

    private static final Dimension H_DIMENSION = new Dimension(10,0);
    private static final Dimension V_DIMENSION = new Dimension(0,5);

    // length of name and password textfields
    private static final int LNP_TEXT_LENGTH = 20;

    // components
    private JTextField tfName;
    private JPasswordField tfPassword;
    private JPasswordField tfConfirmPassword;

    // hashing interface
    private IFHash hashClass;

    /**
     * Constructor - constructs a new LoginDetailPanel.
     * @param hc the hashClass used to hash password
     * and name.
     */
    LoginDetailPanel(IFHash hc)
    {
        hashClass = hc;

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createEmptyBorder(5,10,5,10));

        add(Box.createRigidArea(V_DIMENSION));
        add(createDescription());
        add(Box.createRigidArea(V_DIMENSION));

        add(createLoginDetailPanel());
        add(Box.createRigidArea(V_DIMENSION));
    }

    /**
     * Method to create the description field at top of screen.
     */
    private JTextArea createDescription()
    {
        String desString =
            ResourceManager.getLabel(RES_FILE, "LOG_PNL_DES_LIN01") + "\n"
            + ResourceManager.getLabel(RES_FILE, "LOG_PNL_DES_LIN02")   + "\n"
            + "\n"
            + ResourceManager.getLabel(RES_FILE, "LOG_PNL_DES_LIN03")   + "\n"
            + ResourceManager.getLabel(RES_FILE, "LOG_PNL_DES_LIN04")   + "\n"
            + "\n"
            + ResourceManager.getLabel(RES_FILE, "LOG_PNL_DES_LIN05")   + "\n"
            + "\n"
            + ResourceManager.getLabel(RES_FILE, "LOG_PNL_DES_LIN06")   + "\n"
            + ResourceManager.getLabel(RES_FILE, "LOG_PNL_DES_LIN07")   + "\n";

        JTextArea taDescription = new JTextArea(desString,
            InitialRunWizard.DES_TEXT_HEIGHT, InitialRunWizard.DES_TEXT_WIDTH);
        taDescription.setBackground(getBackground());
        taDescription.setEditable(false);

        return taDescription;
    }

    /**
     * Method to create the login detail panel.
     * @return a JPanel containing username and password textfields.
     */
    private JPanel createLoginDetailPanel()
    {
        JPanel pnl = new JPanel();
        GridBagConstraints constraints = new GridBagConstraints();

        pnl.setLayout(new GridBagLayout());
        pnl.setBorder(BorderFactory.createTitledBorder(
            ResourceManager.getLabel(RES_FILE, "LOG_PNL_TITLE")));

        JLabel lbName = new JLabel(
            ResourceManager.getLabel(RES_FILE, "LOG_NAME"));
        lbName.setDisplayedMnemonic(
            ResourceManager.getMnemonic(RES_FILE, "LOG_NAME"));
        JLabel lbPassword = new JLabel(
            ResourceManager.getLabel(RES_FILE, "LOG_PASSWORD"));
        lbPassword.setDisplayedMnemonic(
            ResourceManager.getMnemonic(RES_FILE, "LOG_PASSWORD"));
        JLabel lbConfirmPassword = new JLabel(
            ResourceManager.getLabel(RES_FILE, "LOG_CONFIRM"));
        lbConfirmPassword.setDisplayedMnemonic(
            ResourceManager.getMnemonic(RES_FILE, "LOG_CONFIRM"));

        tfName = new JTextField(LNP_TEXT_LENGTH);
        tfName.setFocusAccelerator(
            ResourceManager.getMnemonic(RES_FILE, "LOG_NAME"));
        tfPassword = new JPasswordField(LNP_TEXT_LENGTH);
        tfPassword.setFocusAccelerator(
            ResourceManager.getMnemonic(RES_FILE, "LOG_PASSWORD"));
        tfPassword.setText("");
        tfConfirmPassword = new JPasswordField(LNP_TEXT_LENGTH);
        tfConfirmPassword.setFocusAccelerator(
            ResourceManager.getMnemonic(RES_FILE, "LOG_CONFIRM"));
        tfConfirmPassword.setText("");

        constraints.insets = new Insets(5,5,5,5);
        constraints.anchor = GridBagConstraints.WEST;

        constraints.gridwidth = 1;
        pnl.add(lbName, constraints);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        pnl.add(tfName, constraints);

        constraints.gridwidth = 1;
        pnl.add(lbPassword, constraints);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        pnl.add(tfPassword, constraints);

        constraints.gridwidth = 1;
        pnl.add(lbConfirmPassword, constraints);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        pnl.add(tfConfirmPassword, constraints);

        // return gridbag constraints gridwidth to initial setting
        constraints.gridwidth = 1;

        return pnl;
    }

    /**
     * validatePanel to validate the login name, password
     * and confirm password fields.
     * This method uses checkNamePasswordFields() to check
     * the fields and confirmNoNamePassword() to
     * confirm all's ok.
     * @return a boolean indicating success
     */
    public boolean validatePanel()
    {
        if (!checkNamePasswordFields()) return false;
        if (!confirmNoNamePassword()) return false;
        return true;
    }

    /**
     * Method to check name and password fields.
     * @return a boolean indicating success.
     */
    private boolean checkNamePasswordFields()
    {
        String msg = "";

        if (tfName.getText().equals(""))
        {
            if (!new String(tfPassword.getPassword()).equals("") ||
                !new String(tfConfirmPassword.getPassword()).equals(""))
            {
                msg =
                    ResourceManager.getLabel(RES_FILE,"ERROR_NO_NAME");
                tfName.requestFocus();
            }
        }

        if (!msg.equals(""))
        {
            JOptionPane.showMessageDialog(this, msg,
                ResourceManager.getLabel(RES_FILE, "LOG_PNL_TITLE"),
                JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (!(new String(tfPassword.getPassword()).equals(
            new String(tfConfirmPassword.getPassword()))))
        {
            msg =
                ResourceManager.getLabel(RES_FILE, "ERROR_PASSWORD_MISMATCH");
            tfPassword.requestFocus();
        }

        if (!msg.equals(""))
        {
            JOptionPane.showMessageDialog(this, msg,
                ResourceManager.getLabel(RES_FILE, "LOG_PNL_TITLE"),
                JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Method to OPTIONALLY confirm ok if name or password fields are empty.
     * @return a boolean indicating OK status.
     */
    private boolean confirmNoNamePassword()
    {
        int statusFlag = 0;
        String msg = "";

        // setup button text for display
        String [] optionStrings = {
                        ResourceManager.getLabel(RES_FILE, "BUT_OK"),
                        ResourceManager.getLabel(RES_FILE, "BUT_CANCEL")};

        // see if either name or password empty
        if (tfName.getText().equals(""))
        {
            msg = ResourceManager.getLabel(RES_FILE, "CONFIRM_NO_NAME");
            statusFlag = 1;
        }
        else if (new String(tfPassword.getPassword()).equals(""))
        {
            msg = ResourceManager.getLabel(RES_FILE, "CONFIRM_NO_PASSWORD");
            statusFlag = 2;
        }

        // if there is a problem, confirm
        if (statusFlag != 0)
        {
            // use an optionDialog using where we replace defaults
            // with our LabelBundle
            if (JOptionPane.showOptionDialog(
                    this,
                    msg,
                    ResourceManager.getLabel(RES_FILE,"LOG_PNL_TITLE"),
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.ERROR_MESSAGE,
                    null,
                    optionStrings,
                    optionStrings[1]) == 0)
            {
                return true;
            }
            else
            {
                // otherwise set the appropriate focus
                switch (statusFlag)
                {
                        case 1 : tfName.requestFocus(); break;
                        case 2 : tfPassword.requestFocus(); break;
                }
                return false;
            }
        }

        // everything is ok
        return true;
    }

    /**
     * Method to indicate whether a Help button should be displayed.
     * Should return the visibility status of a Help button.
     */
    public boolean showHelpButton()
    {
        return false;  // we do not need a help button
    }

    /**
     * Method to display Help.
     */
    public void displayHelp()
    {
        return;
    }

    /**
     * Method to get any client-supplied objects from the
     * panel.  Must return the objects in the order that
     * they were put into the array.  Private class methods
     * to set other private class variables in the containing
     * class (ex: setLoginDetail(...) to set a loginDetail object)
     * should know what to expect in terms of object order.
     */
    public Object [] getObjects()
    {
        // hash the name and password
        String curPwd = String.copyValueOf(tfPassword.getPassword());

        Object [] obj = {new Long(hashClass.getHash(tfName.getText())),
                            new Long(hashClass.getHash(curPwd))};
        return obj;
    }

    /**
     * Method to request focus for where the cursor should be when
     * the wizard panel is displayed.
     */
    public void receiveFocus()
    {
        tfName.requestFocus();
    }
}
