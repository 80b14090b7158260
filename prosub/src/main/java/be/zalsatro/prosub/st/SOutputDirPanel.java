/*
 * Wizard panel for choosing the output directory, either by typing a path or by browsing for one,
 * and checking that the directory can be written before the wizard goes on. Slot 0 of
 * resultObjects holds the current choice as a File. The constructor seeds it with the initial
 * directory, and the browse button and every edit of the text field replace it. getObjects hands
 * out that same array. validatePanel creates the directory if it is missing and then probes it by
 * writing and deleting a scratch file.
 */
package be.zalsatro.prosub.st;

import be.zalsatro.prosub.exception.FileAccessException;
import be.zalsatro.prosub.gwizard.WizardPanel;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.util.FileStreamFactory;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SOutputDirPanel extends WizardPanel implements ActionListener, DocumentListener {
	private static final String RES_FILE = "ProTool";
	private static final Dimension V_DIMENSION = new Dimension (0,5);

	/**
	 * Only slot 0 is ever reassigned, so whoever holds the array from getObjects always sees the
	 * latest choice.
	 */
	private final Object[] resultObjects = new Object[1];
	private JTextField dirTxtField = new JTextField();

	public SOutputDirPanel (File initialDir) {
		super();
		resultObjects[0] = initialDir;

		setLayout (new GridBagLayout ());

		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1;
		c.weighty = 0;

		setBorder (BorderFactory.createEmptyBorder( 5, 10, 5, 10 ));

		String txt = ResourceManager.getString(RES_FILE, "SEAL_OUTPUT_DIR_LBL");
		JTextArea lbl = new JTextArea (txt, 5, 40);
		lbl.setMargin (new Insets (5,5,5,5));
		lbl.setEditable (false);
		add (Box.createRigidArea(V_DIMENSION ));
		add (lbl, c);

		c.gridy = 1;
		JPanel p = new JPanel( new FlowLayout(FlowLayout.LEFT));
		dirTxtField.setColumns( 30 );
		// The text is filled before the document listener is added, so this first fill leaves
		// resultObjects[0] as the given initialDir. initialDir must not be null, because
		// getPathString calls toString on it.
		dirTxtField.setText (getPathString (initialDir));
		dirTxtField.getDocument ().addDocumentListener (this);
		p.add (dirTxtField);
		JButton browseButton = new JButton (ResourceManager.getString(RES_FILE, "SEAL_BROWSE_BTN"));
		browseButton.addActionListener (this);
		p.add (browseButton);

		add (p, c);

		add (Box.createRigidArea (V_DIMENSION));

		// filler that takes the remaining vertical space
		c.gridy = 10;
		// The filler on row 10 takes all spare height (weighty 1), which keeps the label and the
		// field row pinned to the top.
		c.weighty = 1;
		add(new JPanel(), c);
	}

	/**
	 * Checks that a file can be written in the chosen output directory,
	 * creating the directory if needed.
	 * @return boolean - true if the directory is writable, false if not.
	 */
	public boolean validatePanel() {
		boolean res = false;

		try {
			File dir = (File) resultObjects[0];
			if (!dir.exists()) {
				dir.mkdirs ();
			}
			// Writability is proven by really opening a stream to a scratch file. If the open
			// fails, FileStreamFactory throws FileAccessException, and the catch below shows the
			// error dialog and returns false. Once the open has succeeded, a failure to close is
			// ignored.
			File f = new File (dir, "delete.me");
			FileOutputStream fos = FileStreamFactory.getFileOutputStream (f);
			try {
				fos.close ();
			} catch (IOException ignoreIt) {}
			if (f.exists ()) f.delete ();
			res = true;
		} catch (FileAccessException fae) {
			String message = ResourceManager.getString(RES_FILE, "SEAL_ACCESS_MSG");
			String title   = ResourceManager.getString(RES_FILE, "SEAL_ACCESS_TITLE");

			JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
			res = false;
		}

		return res;
	}

	/**
	 * There is no Help button.
	 * @return boolean - false, does not have a Help button.
	 */
	public boolean showHelpButton()	{
		return false;
	}

	/**
	 * There is no Help page to display.
	 */
	public void displayHelp()	{ }

	/**
	 * @return Object[] - the chosen output directory
	 */
	public Object[] getObjects(){
		return resultObjects;
	}


	public void receiveFocus(){
	}


	/**
	 * The canonical form resolves parts such as ".." for display. If resolving throws, the plain
	 * toString form is kept.
	 */
	private String getPathString (File f) {
		String res = f.toString ();
		try {
			res = f.getCanonicalPath ();
		} catch (Exception ignore) {}
		return res;
	}

	/**
	 * The chooser starts at the current choice and lists only directories. Calling setText
	 * afterwards also fires the document listener, which replaces resultObjects[0] with a File
	 * built from the canonical text.
	 */
	public void actionPerformed (ActionEvent ae) {
		JFileChooser jfc = new JFileChooser ((File) resultObjects[0]);
		jfc.setFileSelectionMode (JFileChooser.DIRECTORIES_ONLY);
		int retVal = jfc.showDialog (this, "Choose");
		if (retVal != JFileChooser.CANCEL_OPTION) {
			resultObjects[0] = jfc.getSelectedFile ();
			dirTxtField.setText (getPathString (jfc.getSelectedFile ()));
		}
	}

	/**
	 * All three callbacks rebuild the File from the whole field text, so the choice follows every
	 * keystroke. The path itself is only checked in validatePanel.
	 */
	public void changedUpdate (DocumentEvent e) {
		resultObjects[0] = new File (dirTxtField.getText ());
	}

	public void insertUpdate (DocumentEvent e) {
		resultObjects[0] = new File (dirTxtField.getText ());
	}

	public void removeUpdate (DocumentEvent e) {
		resultObjects[0] = new File (dirTxtField.getText ());
	}
}
