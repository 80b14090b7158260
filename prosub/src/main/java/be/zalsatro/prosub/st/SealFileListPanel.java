package be.zalsatro.prosub.st;

import be.zalsatro.prosub.gwizard.WizardPanel;
import be.zalsatro.prosub.managers.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Displays a list of files together with a message before sealing
 *  
 */
public class SealFileListPanel extends WizardPanel {

	private final static String RES_FILE = "ProTool";

	private Vector theFiles = null;

	JList list = null;

	JButton but = new JButton("");

	JScrollPane jp = null;

	/**
	 * Creates a new <code>SealFileListPanel</code> instance.
	 */
	public SealFileListPanel(Object[] o) {
		super();
		setLayout(new BorderLayout());

		theFiles = (Vector) o[0];

		setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		// add a short description - message
		String txt = ResourceManager.getString(RES_FILE, "FILE_LIST_TXT");
		JTextArea message = new JTextArea(txt, 3, 90);

		message.setMargin(new Insets(5, 5, 5, 5));
		message.setWrapStyleWord(true);
		message.setLineWrap(true);
		message.setForeground(Color.red);
		message.setFont(new Font("SansSerif", Font.BOLD, 13));
		message.setEditable(false);
		add(message, BorderLayout.NORTH);

		list = new JList(theFiles);
		jp = new JScrollPane(list);
		add(jp);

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
		list.setListData(theFiles);
		jp.requestFocus();
	}
}
