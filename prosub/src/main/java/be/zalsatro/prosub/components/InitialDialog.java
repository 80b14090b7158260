package be.zalsatro.prosub.components;

import be.zalsatro.prosub.managers.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Dialog subclass that enables to diplay a message to the user, e.g. when the program is started.
 * By clicking on the check box the user can ask the dialog not to be displayed anymore.
 */

public class InitialDialog extends JDialog implements ActionListener {
	/** The check box holding the choice the user makes before this dialog is closed. */
	private static JCheckBox choice = null;

	/**
	 * Creates an initial dialog with the specified parent Frame, title and message and using the
	 * specified modality.
	 * 
	 * @param owner
	 *            A reference to the Frame from which the dialog is displayed
	 * @param title
	 *            A {@code String} object that specifies the dialog title
	 * @param msg
	 *            A {@code StringBuffer} object that specifies the dialog message
	 * @param modal
	 *            A boolean indicating whether the dialog is modal or not. If set to false, the dialog
	 *            becomes a modeless dialog and can be used in conjunction with other windows
	 */
	private InitialDialog(final Frame owner, final String title, final StringBuffer msg, final boolean modal) {
		super(owner, title, modal);
		// The check box is held in a static field so that the static showInitialDialog can read it
		// after the dialog closes. Each new dialog replaces it.
		choice = new JCheckBox(ResourceManager.getString(this, "check.box.text"), false);
		this.getContentPane().setLayout(new BorderLayout());
		// center panel: the message
		JTextArea noteLabel = new JTextArea(msg.toString());
		// The text area takes the dialog background so the message does not stand out as an input
		// box.
		noteLabel.setBackground(this.getBackground());
		noteLabel.setBorder(new EmptyBorder(10, 10, 50, 10));
		this.getContentPane().add(noteLabel, BorderLayout.CENTER);
		// bottom panel
		JPanel southPane = new JPanel(new GridLayout(2, 1));
		// check box
		southPane.add(choice);
		// ok button
		JButton okButton = new JButton(ResourceManager.getString(this, "ok.button.label"));
		okButton.addActionListener(this);
		southPane.add(okButton);
		this.getContentPane().add(southPane, BorderLayout.SOUTH);

		// pack must come first because center uses the packed size.
		this.pack();
		this.center();
	}

	/**
	 * Displays an initial dialog with the specified title, message and modality and returns whether
	 * the check box was selected.
	 * 
	 * @param owner
	 *            A reference to the Frame from which the dialog is displayed
	 * @param title
	 *            A {@code String} object that specifies the dialog title
	 * @param msg
	 *            A {@code StringBuffer} object that specifies the dialog message
	 * @param modal
	 *            A boolean indicating whether the dialog is modal or not
	 */
	public static boolean showInitialDialog(final Frame owner, final String title, final StringBuffer msg, final boolean modal) {
		InitialDialog id = new InitialDialog(owner, title, msg, modal);
		// For a modal dialog, show blocks until the OK button disposes it. For a modeless one it
		// returns at once, so the result is the initial unchecked state, false.
		id.show();
		return choice.isSelected();
	}

	/** Invoked when a {@code ActionEvent} is fired. */
	public void actionPerformed(ActionEvent evt) {
		// The OK button is the only registered source. Disposing closes the dialog and lets show
		// return.
		this.dispose();
	}

	/** Centers this dialog on the screen. */
	private void center() {
		// The dialog is centred on the whole screen, not on the owner frame.
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension thisDim = this.getSize();
		this.setBounds((dim.width - thisDim.width) / 2, (dim.height - thisDim.height) / 2, thisDim.width, thisDim.height);
	}
}
