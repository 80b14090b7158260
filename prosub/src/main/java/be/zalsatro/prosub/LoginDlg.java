package be.zalsatro.prosub;

import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.util.IFHash;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The login dialog.
 */
public class LoginDlg extends JDialog implements ActionListener
{
	/** the resource file name */
	private static final String RES_FILE = "ProTool";
	/** The login success status */
	public static final int LOGIN_SUCCESS = 0;
	/** The login cancel status */
	public static final int LOGIN_CANCEL = 1;	
	/** The login failed on login name status */
	public static final int LOGIN_FAILED_ON_NAME = 2;	
	/** The login failed on password status */
	public static final int LOGIN_FAILED_ON_PASSWORD = 4;	
	/** The login failed on login name and password status */
	public static final int LOGIN_FAILED_ON_NAME_AND_PASSWORD = 6;	
	/** This status is updated during the login process and tells the result of the login */
	private static int exitStatus;	
	/** The maximum number of trials */
	private static final int MAX_NUMBER_OF_ATTEMPTS = 3;
	/** The actual number of login attempts */
	private int actualNumberOfAttempts = 1;

	/** The login name hash code */
	private long loginNameHash;
	/** The login password hash code */
	private long loginPasswordHash;

	/** The hash class used for the hash code*/
	private IFHash hashClass;
	
	/** The login name text field */
	private JTextField tfName;
	/** The password text field */
	private JPasswordField pfPassword;
	/** The OK button */
	private JButton buttonOK;
	/** The Cancel button */
	private JButton buttonCancel;

	/** The vertical space between 2 components */
	private static final Dimension V_SPACE = new Dimension(0, 10);


	/**
	 * Creates new LoginDlg for modal use.
	 * 
	 * @param parent the frame parent
	 * @param nameHash the login name hash
	 * @param passwordHash the password hash
	 * @param hasher the hasher
	 */
	private LoginDlg(Frame parent, long nameHash, long passwordHash, IFHash hasher) 
	{
		// The dialog is modal, so setVisible(true) in enterLoginNamePassword blocks until
		// closeDialog hides it.
		super(parent, true);
		loginNameHash = nameHash;
		loginPasswordHash = passwordHash;
		hashClass = hasher;

		setTitle(ResourceManager.getLabel(RES_FILE, "LOG_DLG_TITLE"));

		// create layout for main area
		JPanel contentpane = new JPanel();
		contentpane.setLayout(new BoxLayout(contentpane, BoxLayout.Y_AXIS));
		contentpane.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		JLabel textLabel = new JLabel(ResourceManager.getLabel(RES_FILE, "LOG_DLG_DES_LIN01"));
		textLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		JPanel ldPanel = new JPanel();
		buildLoginDetailPanel(ldPanel);
		ldPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		JPanel btPanel = new JPanel();
		buildButtonPanel(btPanel);
		btPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		contentpane.add(Box.createRigidArea(V_SPACE));
		contentpane.add(textLabel);
		contentpane.add(Box.createRigidArea(V_SPACE));
		contentpane.add(ldPanel);
		contentpane.add(Box.createRigidArea(V_SPACE));
		contentpane.add(btPanel);
		setContentPane(contentpane);

		// final adjustments
		pack();
		// Must follow pack(), because centering reads the packed size.
		centerWindow();
		setResizable(false);
		setFocus();
	}

	
	private void buildLoginDetailPanel (JPanel ldPanel)
	{
		ldPanel.setBorder(BorderFactory.createEtchedBorder());
		ldPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		// create image label
		JLabel lbIcon = new JLabel();
		ImageIcon icon = ResourceManager.getImageIcon("keybunch.gif");
		if (icon != null)
		{
			lbIcon.setIcon(icon);
		}

		JPanel pnLabel = new JPanel();
		buildLabelPanel(pnLabel);

		JPanel pnText = new JPanel();
		buildTextPanel(pnText);

		ldPanel.add(lbIcon);
		ldPanel.add(pnLabel);
		ldPanel.add(pnText);
	}

	private void buildButtonPanel (JPanel btPanel)
	{
		JPanel tmp = new JPanel();
		tmp.setLayout(new GridLayout(1, 2, 5, 5));
	
		buttonOK = new JButton(ResourceManager.getLabel(RES_FILE, "BUT_OK"));
		buttonOK.setMnemonic(ResourceManager.getMnemonic(RES_FILE, "BUT_OK"));
		buttonOK.addActionListener(this);
		// Pressing Enter anywhere in the dialog triggers OK.
		getRootPane().setDefaultButton(buttonOK);
	
		buttonCancel = new JButton(ResourceManager.getLabel(RES_FILE, "BUT_CANCEL"));
		buttonCancel.setMnemonic(ResourceManager.getMnemonic(RES_FILE, "BUT_CANCEL"));
		buttonCancel.addActionListener(this);

		tmp.add(buttonOK);
		tmp.add(buttonCancel);
		btPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		btPanel.add(tmp);
	}
	
	private void buildLabelPanel (JPanel pnLabel)
	{
		pnLabel.setLayout(new GridLayout(2, 1, 5, 5));
				
		JLabel lbName = new JLabel(ResourceManager.getLabel(RES_FILE, "LOG_NAME"));
		lbName.setDisplayedMnemonic(ResourceManager.getMnemonic(RES_FILE, "LOG_NAME"));

		JLabel lbPassword = new JLabel(ResourceManager.getLabel(RES_FILE, "LOG_PASSWORD"));
		lbPassword.setDisplayedMnemonic(ResourceManager.getMnemonic(RES_FILE, "LOG_PASSWORD"));

		pnLabel.add(lbName);
		pnLabel.add(lbPassword);
	}
	
	private void buildTextPanel (JPanel pnText)
	{
		pnText.setLayout(new GridLayout(2, 1, 5, 5));
		
		tfName = new JTextField(20);
		// Uses the same mnemonic as the matching label, so that key moves focus straight into the
		// field.
		tfName.setFocusAccelerator(ResourceManager.getMnemonic(RES_FILE, "LOG_NAME"));

		pfPassword = new JPasswordField(20);
		pfPassword.setFocusAccelerator(ResourceManager.getMnemonic(RES_FILE, "LOG_PASSWORD"));

		pnText.add(tfName);
		pnText.add(pfPassword);
		
		// A stored password hash equal to the hasher's null hash means no password is expected.
		// The field is disabled and so stays empty when checkPassword hashes it.
		if (loginPasswordHash == hashClass.getNullHash())
		{
			// disable password field
			pfPassword.setEnabled(false);
		}
	}

	/**
	 * Enables the user to login on the current instance.
	 * 
	 * @return the login status
	 */
	public static int enterLoginNamePassword (Frame parent, long nameHash, long passwordHash, IFHash hasher)
	{
		LoginDlg ldl = new LoginDlg(parent, nameHash, passwordHash, hasher);
		// closing the dialog without OK or Cancel counts as a cancel
		exitStatus = LOGIN_CANCEL;

		// the dialog will be displayed now and will stay so until this on is closed :-
		// closeDialog() or handleCancel()
		ldl.setVisible(true);
		// Reached only after the modal dialog is hidden, whether by OK, Cancel or the window close
		// button.
		ldl.dispose();
		ldl = null;

		return (exitStatus);
	}
	
	private void handleOK ()
	{
		exitStatus = checkName();
		// The status codes are distinct bits, so the sum names the combined failure: name failure
		// 2 plus password failure 4 gives 6, LOGIN_FAILED_ON_NAME_AND_PASSWORD.
		exitStatus += checkPassword();
		if (exitStatus != LOGIN_SUCCESS)
		{
			displayLoginFailureMessage();
			// Attempts start at 1, so the first two failures keep the dialog open. The third
			// failure closes it and returns that failure status.
			if (actualNumberOfAttempts != MAX_NUMBER_OF_ATTEMPTS)
			{
				actualNumberOfAttempts++;
				setFocus();
				exitStatus = LOGIN_CANCEL;
				return;
			}
		}

		closeDialog();
	}
	
	private void handleCancel ()
	{
		exitStatus = LOGIN_CANCEL;
		closeDialog();
	}
	
	private void closeDialog ()
	{
		setVisible(false);
	}

	public void actionPerformed (ActionEvent e)
	{
		if (e.getSource() == buttonOK)
		{
			handleOK();
		}
		else if (e.getSource() == buttonCancel)
		{
			handleCancel();
		}
	}
	
	private int checkName()
	{
		// Only hashes are compared; the expected name itself is never held.
		if( loginNameHash != hashClass.getHash(tfName.getText()))
		{
			return LOGIN_FAILED_ON_NAME;
		}
		return LOGIN_SUCCESS;
	}
	
	private int checkPassword ()
	{
		// getPassword returns a char array, which is turned into a String for the hasher.
		String curPwd = String.copyValueOf(pfPassword.getPassword());
		if (loginPasswordHash != hashClass.getHash(curPwd))
		{
			return LOGIN_FAILED_ON_PASSWORD;
		}
		
		return LOGIN_SUCCESS;
	}

	private void displayLoginFailureMessage ()
	{
		String msg = "";
		// The default branch is not reached from handleOK, which calls this only with a failure
		// status of 2, 4 or 6.
		switch (exitStatus)
		{
			case LOGIN_FAILED_ON_NAME :
				msg = ResourceManager.getLabel(RES_FILE, "ERROR_ON_NAME");
				break;
			case LOGIN_FAILED_ON_PASSWORD :
				msg = ResourceManager.getLabel(RES_FILE, "ERROR_ON_PASSWORD");
				break;
			case LOGIN_FAILED_ON_NAME_AND_PASSWORD :
				msg = ResourceManager.getLabel(RES_FILE, "ERROR_ON_NAME_PASSWORD");
				break;
			default:
				;
		}
		JOptionPane.showMessageDialog(this, msg, ResourceManager.getLabel(RES_FILE, "LOG_DLG_TITLE"), JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Moves the keyboard focus to the component that is likely to attract the end
	 * user's attention. 
	 */
	private void setFocus ()
	{
		// After a password-only failure, focus goes to the password field; otherwise it goes to
		// the name field.
		switch (exitStatus)
		{
			case LOGIN_SUCCESS :
			case LOGIN_FAILED_ON_NAME :
			case LOGIN_FAILED_ON_NAME_AND_PASSWORD :
				tfName.requestFocus();
				break;
			case LOGIN_FAILED_ON_PASSWORD :
				pfPassword.requestFocus();
				break;
			default :
				;
		}		
	}

	private void centerWindow ()
	{
		Dimension d = getSize();
	    Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
	    // For example, a 300x200 dialog on a 1024x768 screen is placed at (362, 284).
	    setBounds((s.width - d.width) / 2, (s.height - d.height) / 2, d.width, d.height);
	}
}
