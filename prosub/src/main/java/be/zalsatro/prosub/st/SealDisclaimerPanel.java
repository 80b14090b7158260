package be.zalsatro.prosub.st;

import be.zalsatro.prosub.gwizard.WizardPanel;
import be.zalsatro.prosub.managers.ResourceManager;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Displays the disclaimer shown before sealing
 * 
 */

public class SealDisclaimerPanel extends WizardPanel {

	private final static String RES_FILE = "ProTool";

	private JScrollPane scrMessage;

	private final static Dimension V_DIMENSION = new Dimension(0, 5);

	/**
	 * Creates a new <code>SealDisclaimerPanel</code> instance.
	 */
	public SealDisclaimerPanel() {
		super();

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		JTextPane msg = new JTextPane();

		msg.setEditable(false);
		msg.setContentType("text/html");
		msg.setEditorKit(new HTMLEditorKit());

		msg.setText(ResourceManager.getString(RES_FILE, "DIS_PNL_TXT"));

		scrMessage = new JScrollPane(msg);

		add(Box.createRigidArea(V_DIMENSION));
		add(scrMessage);
		add(Box.createRigidArea(V_DIMENSION));
	}

	/**
	 * Validates the data.
	 * 
	 * @return always true
	 */
	@Override
	public boolean validatePanel() {
		return true;
	}

	/**
	 * Returns false, the user cannot access the help system through a help
	 * button.
	 * 
	 * @return false
	 */
	@Override
	public boolean showHelpButton() {
		return false;
	}

	/**
	 * Not used.
	 */
	@Override
	public void displayHelp() {
	}

	/**
	 * This panel has no objects to return.
	 * 
	 * @return null
	 */
	@Override
	public Object[] getObjects() {
		return null;
	}

	/**
	 * Display the panel.
	 */
	@Override
	public void receiveFocus() {
		scrMessage.requestFocus();
	}
}
