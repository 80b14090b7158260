/*
 * A modal Swing dialog that checks a user's current login name and password against stored hashes,
 * then collects a new name and password. A caller uses the static enterLoginNamePassword, which
 * builds the dialog, blocks while it is shown and returns an exit status. The new hashes are then
 * read from getNewNameHash and getNewPasswordHash. The button handlers write the status and new
 * hashes into static fields that outlive the dialog instance. handleOK runs checkCurrentDetails,
 * then checkNewDetails, and closes the dialog only when both pass or the user confirms clearing
 * the login.
 */
package be.zalsatro.prosub;

import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.util.IFHash;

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

public class LoginNamePasswordDlg extends JDialog implements ActionListener {

	private static final String RES_FILE = "ProTool";

	/**
	 * Exit codes act as bit flags: name change is 2 and password change is 4, so both together add
	 * up to 6 (LNP_CHANGE_NAME_PASSWORD). Clearing the login is 1 and is never combined with the
	 * others.
	 */
	public final static int LNP_CANCEL = 0;
	public final static int LNP_CLEAR_LOGIN = 1;
	public final static int LNP_CHANGE_NAME = 2;
	public final static int LNP_CHANGE_PASSWORD = 4;
	public final static int LNP_CHANGE_NAME_PASSWORD = 6;

	/**
	 * Static so that it can be read after the dialog is disposed. Only one dialog's result can be
	 * held at a time.
	 */
	private static int exitStatus;

	/**
	 * Codes from checkCurrentDetails: a bad name adds 1 and a bad password adds 2, giving 3 when
	 * both are wrong.
	 */
	private final static int LNP_VALID_CURRENT_DETAIL = 0;
	private final static int LNP_INVALID_CURRENT_NAME = 1;
	private final static int LNP_INVALID_CURRENT_PASSWORD = 2;
	private final static int LNP_INVALID_CURRENT_NAME_PASSWORD = 3;

	private final static int LNP_NEW_DETAILS_ARE_VALID = 0;
	private final static int LNP_NEW_NAME_IS_EMPTY_CONFIRMED = 1;
	private final static int LNP_NEW_NAME_IS_EMPTY_CANCEL = 2;
	private final static int LNP_PASSWORDS_DONT_MATCH = 3;
	private final static int LNP_NEW_PASSWORD_IS_EMPTY_CANCEL = 4;
	private final static int LNP_NO_NEW_OR_CURRENT_NAME = 5;

	private final static int LNP_NAME_LEN = 20;
	private final static int LNP_PASSWORD_LEN = 20;

	/**
	 * Stored hashes of the existing login. A value equal to hashClass.getNullHash() means no name
	 * or no password is set.
	 */
	private long currentNameHash;
	private long currentPasswordHash;
	private static long newNameHash;
	private static long newPasswordHash;
	private IFHash hashClass;

	private JTextField tfCurrentName;
	private JPasswordField pfCurrentPassword;
	private JTextField tfNewName;
	private JPasswordField pfNewPassword;
	private JPasswordField pfCheckPassword;

	private JButton buttonOK;
	private JButton buttonCancel;
	private JButton buttonClearAll;

	private final static Dimension V_SPACE = new Dimension(0, 10);
	private final static Dimension H_SPACE = new Dimension(5, 0);

	private LoginNamePasswordDlg(Frame parent, long crNameHash, long crPasswordHash, IFHash hc) {
		// Modal, so setVisible(true) in enterLoginNamePassword blocks until closeDialog hides the
		// window.
		super(parent, true);

		currentNameHash = crNameHash;
		currentPasswordHash = crPasswordHash;
		hashClass = hc;

		setTitle(ResourceManager.getLabel(RES_FILE, "LOG_DLG_TITLE"));

		JPanel contentpane = new JPanel();
		contentpane.setLayout(new BoxLayout(contentpane, BoxLayout.Y_AXIS));
		contentpane.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		JLabel textLabel = new JLabel(ResourceManager.getLabel(RES_FILE, "LOG_DLG_DES_LIN01"));
		textLabel.setAlignmentX(LEFT_ALIGNMENT);

		JPanel ldPanel = new JPanel();
		buildLoginNamePasswordPanel(ldPanel);
		ldPanel.setAlignmentX(LEFT_ALIGNMENT);

		JPanel btPanel = new JPanel();
		buildButtonPanel(btPanel);
		btPanel.setAlignmentX(LEFT_ALIGNMENT);

		contentpane.add(Box.createRigidArea(V_SPACE));
		contentpane.add(textLabel);
		contentpane.add(Box.createRigidArea(V_SPACE));
		contentpane.add(ldPanel);
		contentpane.add(Box.createRigidArea(V_SPACE));
		contentpane.add(btPanel);
		setContentPane(contentpane);
		// pack must come before centerWindow, because centering reads the packed size.
		pack();
		centerWindow();
		setResizable(false);
		// With no current login the current-name field is disabled, so focus starts on the
		// new-name field instead.
		if (currentNameHash != hashClass.getNullHash()) {
			tfCurrentName.requestFocus();
		} else {
			tfNewName.requestFocus();
		}
	}

	private void buildLoginNamePasswordPanel(JPanel ldPanel) {
		ldPanel.setBorder(BorderFactory.createEtchedBorder());
		ldPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		JLabel lbIcon = new JLabel();
		ImageIcon icon = ResourceManager.getImageIcon("keybunch.gif");
		if (icon != null) {
			lbIcon.setIcon(icon);
		}
		JPanel pnCurrentNewDetail = new JPanel();
		buildCurrentNewDetail(pnCurrentNewDetail);
		ldPanel.add(lbIcon);
		ldPanel.add(pnCurrentNewDetail);
	}

	private void buildCurrentNewDetail(JPanel pnCurrentNew) {
		String[] stTexts = 
			{ ResourceManager.getLabel(RES_FILE, "LOG_NAME"), 
			  ResourceManager.getLabel(RES_FILE, "LOG_PASSWORD"), 
			  ResourceManager.getLabel(RES_FILE, "LOG_NEW_NAME"), 
			  ResourceManager.getLabel(RES_FILE, "LOG_NEW_PASSWORD"), 
			  ResourceManager.getLabel(RES_FILE, "LOG_NEW_CONFIRM") };
		char[] chMnemonics = 
			{ ResourceManager.getMnemonic(RES_FILE, "LOG_NAME"), 
			  ResourceManager.getMnemonic(RES_FILE, "LOG_PASSWORD"), 
			  ResourceManager.getMnemonic(RES_FILE, "LOG_NEW_NAME"), 
			  ResourceManager.getMnemonic(RES_FILE, "LOG_NEW_PASSWORD"), 
			  ResourceManager.getMnemonic(RES_FILE, "LOG_NEW_CONFIRM") };
		JLabel[] lbLabels = new JLabel[stTexts.length];
		JPanel[] pnOneRow = new JPanel[stTexts.length];

		pnCurrentNew.setLayout(new BoxLayout(pnCurrentNew, BoxLayout.Y_AXIS));
		for (int i = 0; i < stTexts.length; i++) {
			lbLabels[i] = new JLabel(stTexts[i]);
			lbLabels[i].setDisplayedMnemonic(chMnemonics[i]);
			pnOneRow[i] = new JPanel();
		}
		// Runs before buildRow adds the labels, so every row gets a label of the same width and
		// the text fields line up.
		setAllLabelsToMaxWidth(lbLabels);
		tfCurrentName = new JTextField(LNP_NAME_LEN);
		tfCurrentName.setFocusAccelerator(ResourceManager.getMnemonic(RES_FILE, "LOG_NAME"));
		pfCurrentPassword = new JPasswordField(LNP_PASSWORD_LEN);
		pfCurrentPassword.setFocusAccelerator(ResourceManager.getMnemonic(RES_FILE, "LOG_PASSWORD"));
		tfNewName = new JTextField(LNP_NAME_LEN);
		tfNewName.setFocusAccelerator(ResourceManager.getMnemonic(RES_FILE, "LOG_NEW_NAME"));
		pfNewPassword = new JPasswordField(LNP_PASSWORD_LEN);
		pfNewPassword.setFocusAccelerator(ResourceManager.getMnemonic(RES_FILE, "LOG_NEW_PASSWORD"));
		pfCheckPassword = new JPasswordField(LNP_PASSWORD_LEN);
		pfCheckPassword.setFocusAccelerator(ResourceManager.getMnemonic(RES_FILE, "LOG_NEW_CONFIRM"));
		buildRow(pnOneRow[0], lbLabels[0], tfCurrentName);
		pnCurrentNew.add(Box.createRigidArea(V_SPACE));
		pnCurrentNew.add(pnOneRow[0]);
		buildRow(pnOneRow[1], lbLabels[1], pfCurrentPassword);
		pnCurrentNew.add(Box.createRigidArea(V_SPACE));
		pnCurrentNew.add(pnOneRow[1]);
		buildRow(pnOneRow[2], lbLabels[2], tfNewName);
		pnCurrentNew.add(Box.createRigidArea(V_SPACE));
		pnCurrentNew.add(pnOneRow[2]);
		buildRow(pnOneRow[3], lbLabels[3], pfNewPassword);
		pnCurrentNew.add(Box.createRigidArea(V_SPACE));
		pnCurrentNew.add(pnOneRow[3]);
		buildRow(pnOneRow[4], lbLabels[4], pfCheckPassword);
		pnCurrentNew.add(Box.createRigidArea(V_SPACE));
		pnCurrentNew.add(pnOneRow[4]);
		// With no current name, both current fields are disabled. With a name but no password
		// hash, only the password field is disabled.
		if (currentNameHash == hashClass.getNullHash()) {
			tfCurrentName.setEnabled(false);
			pfCurrentPassword.setEnabled(false);
		} else {
			// login without password possible
			if (currentPasswordHash == hashClass.getNullHash()) {
				pfCurrentPassword.setEnabled(false);
			}
		}
	}

	private void buildRow(JPanel pnOneRow, JLabel lbText, JTextField tfText) {
		pnOneRow.setLayout(new BoxLayout(pnOneRow, BoxLayout.X_AXIS));
		pnOneRow.add(Box.createRigidArea(H_SPACE));
		pnOneRow.add(lbText);
		pnOneRow.add(Box.createRigidArea(H_SPACE));
		pnOneRow.add(tfText);
	}

	/**
	 * Finds the widest preferred label width and pins preferred, minimum and maximum size to it.
	 * BoxLayout honours maximum sizes, so the label cannot stretch or shrink. Example: widths 60,
	 * 85 and 72 all become 85.
	 */
	private void setAllLabelsToMaxWidth(JLabel[] labels) {
		int w = 0;
		int maxLabelWidth = 0;
		for (int i = 0; i < labels.length; i++) {
			w = labels[i].getPreferredSize().width;
			if (w > maxLabelWidth) {
				maxLabelWidth = w;
			}
		}
		for (int i = 0; i < labels.length; i++) {
			labels[i].setPreferredSize(new Dimension(maxLabelWidth, labels[i].getPreferredSize().height));
			labels[i].setMinimumSize(labels[i].getPreferredSize());
			labels[i].setMaximumSize(labels[i].getPreferredSize());
		}
	}

	private void buildButtonPanel(JPanel btPanel) {
		JPanel tmp = new JPanel();
		// A one-row GridLayout gives the three buttons equal size. The right-aligned FlowLayout
		// around it keeps that size rather than stretching it.
		tmp.setLayout(new GridLayout(1, 3, 5, 5));

		buttonOK = new JButton(ResourceManager.getLabel(RES_FILE, "BUT_OK"));
		buttonOK.setMnemonic(ResourceManager.getMnemonic(RES_FILE, "BUT_OK"));
		buttonOK.addActionListener(this);
		// Pressing Enter anywhere in the dialog triggers OK.
		getRootPane().setDefaultButton(buttonOK);

		buttonCancel = new JButton(ResourceManager.getLabel(RES_FILE, "BUT_CANCEL"));
		buttonCancel.setMnemonic(ResourceManager.getMnemonic(RES_FILE, "BUT_CANCEL"));
		buttonCancel.addActionListener(this);

		buttonClearAll = new JButton(ResourceManager.getLabel(RES_FILE, "BUT_CLEAR"));
		buttonClearAll.setMnemonic(ResourceManager.getMnemonic(RES_FILE, "BUT_CLEAR"));
		buttonClearAll.addActionListener(this);

		tmp.add(buttonOK);
		tmp.add(buttonCancel);
		tmp.add(buttonClearAll);

		btPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		btPanel.add(tmp);
	}

	/**
	 * Resets exitStatus to cancel before showing, so closing the window from its frame, which sets
	 * no status, returns LNP_CANCEL. setVisible blocks until the dialog is hidden, after which it
	 * is disposed. Callers should read getNewNameHash and getNewPasswordHash only when the
	 * returned status carries a change flag.
	 */
	public static int enterLoginNamePassword(Frame parent, long crNameHash, long crPasswordHash, IFHash hc) {
		LoginNamePasswordDlg ldl;

		exitStatus = LNP_CANCEL;
		ldl = new LoginNamePasswordDlg(parent, crNameHash, crPasswordHash, hc);
		ldl.setVisible(true);
		ldl.dispose();
		return (exitStatus);
	}

	public static long getNewNameHash() {
		return (newNameHash);
	}

	public static long getNewPasswordHash() {
		return (newPasswordHash);
	}

	private void handleOK() {
		String newPwd;

		// Current details are checked first. A failure returns without closing, leaving the dialog
		// open with focus on the field to correct.
		switch (checkCurrentDetails()) {
			case LNP_INVALID_CURRENT_NAME:
			case LNP_INVALID_CURRENT_NAME_PASSWORD:
				// set focus to Name
				tfCurrentName.requestFocus();
				return;
			case LNP_INVALID_CURRENT_PASSWORD:
				// set focus to Password
				pfCurrentPassword.requestFocus();
				return;
			default:
				break;
		}
		switch (checkNewDetails()) {
			// Clear User Login chosen
			case LNP_NEW_NAME_IS_EMPTY_CONFIRMED:
				exitStatus = LNP_CLEAR_LOGIN;
				closeDialog();
				return;
				// New name empty but cancel chosen or no current login & also no login
			case LNP_NEW_NAME_IS_EMPTY_CANCEL:
			case LNP_NO_NEW_OR_CURRENT_NAME:
				// set focus to New Name
				tfNewName.requestFocus();
				return;
				// New password empty but cancel chosen or passwords dont match
			case LNP_NEW_PASSWORD_IS_EMPTY_CANCEL:
			case LNP_PASSWORDS_DONT_MATCH:
				// set focus to New Password
				pfNewPassword.requestFocus();
				return;
			default:
				// Starts at 0 and sets bits only for hashes that differ. Example: a new name with
				// the same password gives 2, and both changed give 2 + 4 = 6. Pressing OK with
				// identical details therefore returns LNP_CANCEL.
				exitStatus = LNP_CANCEL;
				newNameHash = hashClass.getHash(tfNewName.getText());
				newPwd = String.copyValueOf(pfNewPassword.getPassword());
				newPasswordHash = hashClass.getHash(newPwd);
				if (currentNameHash != newNameHash) {
					exitStatus = LNP_CHANGE_NAME;
				}
				if (currentPasswordHash != newPasswordHash) {
					exitStatus += LNP_CHANGE_PASSWORD;
				}
				closeDialog();
				break;
		}
	}

	private void handleCancel() {
		exitStatus = LNP_CANCEL;
		closeDialog();
	}

	/**
	 * Empties all five fields but leaves exitStatus and the stored hashes untouched, so the dialog
	 * stays open for new input.
	 */
	private void handleClearAll() {
		tfCurrentName.setText("");
		pfCurrentPassword.setText("");
		tfNewName.setText("");
		pfNewPassword.setText("");
		pfCheckPassword.setText("");
		if (currentNameHash != hashClass.getNullHash()) {
			tfCurrentName.requestFocus();
		} else {
			tfNewName.requestFocus();
		}
	}

	/**
	 * Hashes what was typed and compares it with the stored hashes. The error codes add together,
	 * for example a wrong name and a wrong password give 1 + 2 = 3. One message box matching the
	 * combined code is shown before returning.
	 */
	private int checkCurrentDetails() {
		int returnCode = LNP_VALID_CURRENT_DETAIL;
		String msg = "";

		if (currentNameHash != hashClass.getHash(tfCurrentName.getText())) {
			returnCode = LNP_INVALID_CURRENT_NAME;
		}
		String curPwd = String.copyValueOf(pfCurrentPassword.getPassword());
		if (currentPasswordHash != hashClass.getHash(curPwd)) {
			returnCode += LNP_INVALID_CURRENT_PASSWORD;
		}
		switch (returnCode) {
			case LNP_INVALID_CURRENT_NAME:
				msg = ResourceManager.getLabel(RES_FILE, "ERROR_ON_NAME");
				break;
			case LNP_INVALID_CURRENT_PASSWORD:
				msg = ResourceManager.getLabel(RES_FILE, "ERROR_ON_PASSWORD");
				break;
			case LNP_INVALID_CURRENT_NAME_PASSWORD:
				msg = ResourceManager.getLabel(RES_FILE, "ERROR_ON_NAME_PASSWORD");
				break;
			default:
				break;
		}
		if (returnCode != LNP_VALID_CURRENT_DETAIL) {
			// Show the error message
			JOptionPane.showMessageDialog(this, msg, ResourceManager.getLabel(RES_FILE, "LOG_DLG_TITLE"),
					JOptionPane.ERROR_MESSAGE);
		}
		return (returnCode);
	}

	/**
	 * Order of checks: an empty new name is handled first, then password mismatch, then an empty
	 * new password. Only one message or prompt is shown per call.
	 */
	private int checkNewDetails() {
		int returnCode = LNP_NEW_DETAILS_ARE_VALID;
		String msg = "";
		String newPwd;
		String chkPwd;
		String[] optionStrings =
			{
				ResourceManager.getLabel(RES_FILE, "BUT_OK"),
				ResourceManager.getLabel(RES_FILE, "BUT_CANCEL") };

		if (tfNewName.getText().equals("")) {
			// With no current login there is nothing to clear, so an empty new name is simply an
			// error.
			if (currentNameHash == hashClass.getNullHash()) {
				JOptionPane
						.showMessageDialog(
							this,
							ResourceManager.getLabel(RES_FILE, "CONFIRM_NO_NAME"),
							ResourceManager.getLabel(RES_FILE, "LOG_DLG_TITLE"),
							JOptionPane.ERROR_MESSAGE);
				returnCode = LNP_NO_NEW_OR_CURRENT_NAME;
			} else {
				int chosenOption =
					JOptionPane.showOptionDialog(
						this,
						ResourceManager.getLabel(RES_FILE, "CONFIRM_NO_NAME"),
						ResourceManager.getLabel(RES_FILE, "LOG_DLG_TITLE"),
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.ERROR_MESSAGE,
						null,
						optionStrings,
						optionStrings[1]);
				// Index 0 is the OK label. Cancel is the default, and closing the prompt returns
				// -1, so both count as cancel.
				if (chosenOption == 0) {
					returnCode = LNP_NEW_NAME_IS_EMPTY_CONFIRMED;
				} else {
					returnCode = LNP_NEW_NAME_IS_EMPTY_CANCEL;
				}
			}
		} else {
			newPwd = String.copyValueOf(pfNewPassword.getPassword());
			chkPwd = String.copyValueOf(pfCheckPassword.getPassword());
			if (!(newPwd.equals(chkPwd))) {
				JOptionPane.showMessageDialog(
					this,
					ResourceManager.getLabel(RES_FILE, "ERROR_PASSWORD_MISMATCH"),
					ResourceManager.getLabel(RES_FILE, "LOG_DLG_TITLE"),
					JOptionPane.ERROR_MESSAGE);
				returnCode = LNP_PASSWORDS_DONT_MATCH;
			} else {
				// Matching empty passwords are accepted only if the user confirms. Confirming
				// leaves the code at LNP_NEW_DETAILS_ARE_VALID.
				if (newPwd.equals("")) {
					int chosenOption =
						JOptionPane.showOptionDialog(
							this,
							ResourceManager.getLabel(RES_FILE, "CONFIRM_NO_PASSWORD"),
							ResourceManager.getLabel(RES_FILE, "LOG_DLG_TITLE"),
							JOptionPane.DEFAULT_OPTION,
							JOptionPane.ERROR_MESSAGE,
							null,
							optionStrings,
							optionStrings[1]);
					if (chosenOption != 0) {
						returnCode = LNP_NEW_PASSWORD_IS_EMPTY_CANCEL;
					}
				}
			}
		}
		return (returnCode);
	}

	private void closeDialog() {
		// Close The Modal Dialog Box
		setVisible(false);
	}

	// ------------------------------------------------------------------
	// ActionListener Interface
	// ------------------------------------------------------------------
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == buttonOK) {
			handleOK();
		} else if (e.getSource() == buttonCancel) {
			handleCancel();
		}
		// The three buttons are distinct sources, so at most one handler runs per event.
		if (e.getSource() == buttonClearAll) {
			handleClearAll();
		}
	}

	/**
	 * Places the dialog in the middle of the screen. Example: a 400x300 dialog on a 1920x1080
	 * screen gets its origin at (760, 390).
	 */
	private void centerWindow() {
		Dimension d = this.getSize();
		Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
		this.setBounds((s.width - d.width) / 2, (s.height - d.height) / 2, d.width, d.height);
	}
}
