package be.zalsatro.prosub.st;

import be.zalsatro.prosub.components.ProgressDialog;
import be.zalsatro.prosub.components.certificates.ProsubCertificate;
import be.zalsatro.prosub.exception.FileAccessException;
import be.zalsatro.prosub.gwizard.GWizard;
import be.zalsatro.prosub.gwizard.WizardPanel;
import be.zalsatro.prosub.managers.CertificateManager;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.plugin.PluginDescription;
import be.zalsatro.prosub.proposals.ProposalHeader;
import be.zalsatro.prosub.proposals.ProposalType;
import be.zalsatro.prosub.util.FileStreamFactory;
import be.zalsatro.prosub.util.ProsubUtils;

import com.sun.xml.tree.XmlDocument;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.PrivateKey;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

import org.w3c.dom.Element;

/** 
 * Runs the wizard that seals the current proposal together with the
 * files chosen by the user.
 */

public class SealWizard {

	// MESSAGE PROPERTIES FILE

	/** Name of the properties file for GWizard called by the Sealing wizard */
	private static final String RES_FILE = "ProTool";
	
	/** Height to show the message in the text panel */
	public static final int MES_TEXT_HEIGHT = 10;

	/** Width to show the message in the text panel */
	public static final int MES_TEXT_WIDTH = 40;
	
	/** Height to show the dialog box (in all the panels) */
	public static final int DLG_HEIGHT = 300;
	
	/** Width to show the dialog box */
	public static final int DLG_WIDTH = 500;

	/**
	 * Create the wizard window object and show it
	 * 
	 * @param fraParent Parent window for the wizard window
	 * @param cm CertificateManager to extract certificate
	 * @param currentProposal Proposal "engine" to get curent parameters
	 * @param currentPlugin Plugin currently used
	 * @return <code>true</code> if the proposal was sealed, <code>false</code> otherwise
	 */
	public static final boolean run(
		Frame fraParent,
		final CertificateManager cm,
		// Current proposal
		final ProposalType currentProposal,
		// Current plugin
		final PluginDescription currentPlugin) {

		// Once the sealing process (eventually) finished
		boolean res = false;
		ProgressDialog pd = null;

		try {
			// The panels are handed to GWizard in this array order: disclaimer, certificate, file
			// choice, file list, output directory, confirmation.
			WizardPanel[] wp = new WizardPanel[6];

			final SealDisclaimerPanel sdp = new SealDisclaimerPanel();
			final CertificateSelectionPanel csp =
				new CertificateSelectionPanel(cm);

			SChooseFilePanel chooseFilePanel =
				new SChooseFilePanel(currentProposal);

			// The list panel is built from the objects of the choose-file panel, and element 0 of
			// those objects is read back below as the files to seal.
			SealFileListPanel fileListPanel =
				new SealFileListPanel(chooseFilePanel.getObjects());

			SOutputDirPanel outputDirPanel =
				new SOutputDirPanel(new File("."));

			SConfirmPanel confirmPanel = new SConfirmPanel();

			sdp.setPreferredSize(new Dimension(DLG_WIDTH, DLG_HEIGHT));
			chooseFilePanel.setPreferredSize(new Dimension(DLG_WIDTH, DLG_HEIGHT));
			fileListPanel.setPreferredSize(new Dimension(DLG_WIDTH, DLG_HEIGHT));
			outputDirPanel.setPreferredSize(new Dimension(DLG_WIDTH, DLG_HEIGHT));
			confirmPanel.setPreferredSize(new Dimension(DLG_WIDTH, DLG_HEIGHT));

			wp[0] = sdp;
			wp[1] = csp;
			wp[2] = chooseFilePanel;
			wp[3] = fileListPanel;
			wp[4] = outputDirPanel;
			wp[5] = confirmPanel;

			res =
				GWizard.startGWizard(
					fraParent,
					ResourceManager.getLabel(RES_FILE, "SPW_TITLE"),
					"sealbig.gif",
					wp);

			if (res) {
				// Extract the objects contained in the list of the files to
				// be sealed
				Vector filesToSeal = (Vector) chooseFilePanel.getObjects()[0];

				pd = new ProgressDialog(fraParent, false);

				// Number of progress steps: fixed steps plus one per
				// additional file to be sealed
				int steps = 10 + filesToSeal.size() - 1;
				pd.init(
					steps,
					ResourceManager.getLabel(RES_FILE, "sealing_title"),
					ResourceManager.getLabel(RES_FILE, "sealing_message"));
				// The dialog runs on its own thread so it can repaint while the sealing work runs
				// on this one.
				Thread progressThread = new Thread(pd);
				progressThread.start();

				// Get the directory selected by the user
				File userProvidedDirectory =
					(File) outputDirPanel.getObjects()[0];

				// If the user provided path is actually a file then
				// use its parent directory
				if (userProvidedDirectory.isFile())
					userProvidedDirectory =
						new File(userProvidedDirectory.getParent());

				if (!userProvidedDirectory.exists())
					userProvidedDirectory.mkdirs();

				// Create the sealing directory path contained in the user
				// provided path
				File sealingDirectory =
					new File(userProvidedDirectory, "Sealing");
				// This picks the first unused name (Sealing, Sealing_1, Sealing_2, ...), so
				// earlier seal output is never overwritten.
				int sealingIndex = 0;
				while (sealingDirectory.exists())
					sealingDirectory =
						new File(
							userProvidedDirectory,
							"Sealing_" + (++sealingIndex));
				sealingDirectory.mkdirs();

				// create the contents directory path to contain all the
				// contents of the sealed file

				File sealContentDir = new File(sealingDirectory, "contents");
				// A single-level mkdir is enough because sealingDirectory was created just above.
				sealContentDir.mkdir();

				pd.increment();

				// Check if the proposal can be sealed
				if (currentProposal.canBeSealed()) {

					ProposalHeader proposalHeader =
						currentProposal.getProposalHeader();

					// Get the checksum of the proposal file
					ValidationFile vf =
						new ValidationFile(
							proposalHeader.getCheckSum(),
							currentProposal.getProposalAcronym());

					// Create the Sealing object
					Seal seal = new Seal(fraParent);

					// Create the array of FileInfo objects
					FileInfo[] fileInfos = new FileInfo[filesToSeal.size() + 1];

					pd.increment();

					// Save the currently used proposal
					File proposalFile =
						new File(sealContentDir, "proposal.xml");
					saveProposal(proposalFile, currentProposal, currentPlugin);

					FileInfo fileInfo = new FileInfo(proposalFile);
					fileInfo.setApplication("ProTool file");
					fileInfos[0] = fileInfo;

					pd.increment();

					File flatFile =
						generateFlatFile(sealContentDir, currentProposal);
					// The flat file entry is kept in slot 1 even when generation failed; the user
					// only gets a warning.
					fileInfo = new FileInfo(flatFile);
					fileInfo.setApplication("Proposal flat file");
					fileInfos[1] = fileInfo;

					if (flatFile == null || !flatFile.exists()) {
						JOptionPane.showMessageDialog(
							fraParent,
							"The flat File could not be generated.",
							"Flat file generation problem",
							JOptionPane.WARNING_MESSAGE);
					}

					pd.increment();

					//loop the files and write them in the directory
					for (int i = 1; i < filesToSeal.size(); i++) {
						FileInfo fInfo = (FileInfo) filesToSeal.elementAt(i);
						File inFile = fInfo.getFile();
						File outFile =
							new File(sealContentDir, inFile.getName());

						try {
							ProsubUtils.copyFile(inFile, outFile);
							fileInfo = new FileInfo(outFile);
							fileInfo.setApplication(fInfo.getApplication());
							fileInfos[i + 1] = fileInfo;
						} catch (IOException e) {
							String fileName = inFile.toString();
							try {
								// The canonical path is only used in the message; on failure the
								// plain name is kept.
								fileName = inFile.getCanonicalPath();
							} catch (IOException e1) {
								// Keep the original name
							}
							JOptionPane.showMessageDialog(
								fraParent,
								"The file "
									+ fileName
									+ " could not be copied to the sealing directory",
								"Error while copying a file",
								JOptionPane.WARNING_MESSAGE);
						}

						pd.increment();
					}

					// Element 0 is the user name and element 1 the chosen certificate.
					Object[] cspResults = csp.getObjects();
					String userName = (String) cspResults[0];
					ProsubCertificate signingCertificate =
						(ProsubCertificate) cspResults[1];
					String[] unpwd =
						cm.getThePrivateKeyStorePassPhrase(fraParent, userName);
					String password = null;
					// A null result or a null password aborts sealing with the wrong-password
					// message below.
					if (unpwd != null) {
						password = unpwd[1];
					}

					PrivateKey signingPrivateKey = null;

					// The sealing results to show in the final dialog
					Object[] resultingFiles = null;

					if (password != null) {
						signingPrivateKey =
							cm.getPersonalPrivateKey(
								signingCertificate.getCertId(),
								userName,
								password);

						// The certificate file is resolved against the working directory. In the
						// result, index 0 is the proposal file, index 1 the validation file and
						// index 3 the success Boolean.
						resultingFiles =
							seal.seal(
								fileInfos,
								vf,
								sealingDirectory,
								CertificateManager
									.getPersonalCertificateFromP7CFile(
									new File("certif", "ec.p7c")),
								signingCertificate,
								signingPrivateKey,
								pd);

						// could have been false, rather reset it
						res = ((Boolean) resultingFiles[3]).booleanValue();

						if (res) {
							// Transform the position of the files to text
							String sealDirTxt = sealContentDir.toString();
							try {
								sealDirTxt = sealContentDir.getCanonicalPath();
							} catch (IOException e) {
								// Keep the non-canonical path
							}
							String proposalFileName =
								((File) resultingFiles[0]).toString();
							try {
								proposalFileName =
									((File) resultingFiles[0])
										.getCanonicalPath();
							} catch (IOException e) {
								// Keep the non-canonical path
							}
							String validationFileName =
								((File) resultingFiles[1]).toString();
							try {
								validationFileName =
									((File) resultingFiles[1])
										.getCanonicalPath();
							} catch (IOException e) {
								// Keep the non-canonical path
							}

							// The mapping for the substitution in the sealing
							// success messages
							Hashtable mapping = new Hashtable();
							// These keys must match the placeholders in SEAL_SUCCESS_MSG.
							mapping.put(
								"<proposal_file_name>",
								proposalFileName);
							mapping.put(
								"<validation_file_name>",
								validationFileName);
							mapping.put("<sealed_file_path>", sealDirTxt);

							// Show information about the created proposal and
							// validation files
							showFinalMessage(fraParent, mapping);
						}
					} else {
						String message =
							"The password you provided do not give access to your private key. Sealing aborted";
						JOptionPane.showMessageDialog(
							fraParent,
							message,
							"Wrong password",
							JOptionPane.ERROR_MESSAGE);
					}
				} else {
					String message = "The current proposal cannot be sealed.";
					JOptionPane.showMessageDialog(
						fraParent,
						message,
						"Can't seal the proposal",
						JOptionPane.ERROR_MESSAGE);
				}

				// This is reached on every path that doesn't throw, including the error dialogs
				// above.
				pd.dispose();

			}
		} catch (Exception e) {
			System.err.println("Exception during Sealing Wizard");
			e.printStackTrace();
			res = false;
			if (pd != null)
				pd.dispose();
		} catch (Error e) {
			System.err.println("Error during Sealing Wizard");
			System.err.println(e);
			e.printStackTrace();
			if (pd != null)
				pd.dispose();
		}

		return res;
	}

	/**
	 * This method is used to save the current proposal.
	 * 
	 * @param outputFile File to write the proposal to
	 * @param proposal Current Proposal object used to extract the proposal
	 * @param currentPlugin PluginDescriptor object used to get info about the plugin
	 * @throws IOException Write error
	 * @throws FileAccessException Cannot read the proposal's data
	 */
	private static void saveProposal(
		File outputFile,
		ProposalType proposal,
		PluginDescription currentPlugin)
		throws IOException, FileAccessException {
		// This runs before the stream is opened and before proposal.save builds the element.
		proposal.updateCurrentObject();

		FileOutputStream fos =
			FileStreamFactory.getFileOutputStream(outputFile);
		try {

			// Retrieve the proposal data
			XmlDocument doc = new XmlDocument();

			Element proposalElement = (Element) proposal.save(doc);
			// The root element is tagged with the plugin's proposal type name, version and patch
			// number.
			proposalElement.setAttribute(
				"name",
				currentPlugin.getProposalTypeName());
			proposalElement.setAttribute(
				"version",
				currentPlugin.getVersionNumber());
			proposalElement.setAttribute(
				"patch",
				currentPlugin.getBugFixNumber());

			// The proposal element becomes the document root.
			doc.appendChild(proposalElement);

			doc.write(fos);
		} finally {
			fos.close();
		}
	}

	/**
	 * Writes the flat file of the current proposal into the given directory.
	 * 
	 * @param directory Directory to write the flat file to
	 * @param pt Current Proposal object providing the flat file data
	 * @return the flat file (it may not exist if it could not be generated)
	 */
	private static File generateFlatFile(
		File directory,
		ProposalType pt) {

		// When there is no flat stream, nothing is written and the returned File does not exist.
		InputStream flatInputStream = pt.getFlatFileInputStream();
		File flatFile = new File(directory, "flat.dat");

		FileOutputStream fos = null;

		if (flatInputStream != null && flatFile != null) {
			try {
				// Any earlier file of the same name is removed before writing.
				if (flatFile.exists()) {
					flatFile.delete();
				}
				fos = new FileOutputStream(flatFile);

				// Bytes are copied one at a time until read() returns -1.
				int i = flatInputStream.read();
				while (i != -1) {
					fos.write(i);
					i = flatInputStream.read();
				}
				if (fos != null) {
					fos.close();
				}
				flatInputStream.close();
			} catch (IOException e) {
				System.err.println(
					"Could not generate flatfile "
						+ e);
				e.printStackTrace();
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e1) {
					// Nothing more can be done
				}
				try {
					flatInputStream.close();
				} catch (IOException e1) {
					// Nothing more can be done
				}
			}
		}

		// The result is never null, even when nothing was written.
		return flatFile;
	}

	/**
	 * Shows a modal HTML dialog built from SEAL_SUCCESS_MSG, with mapping keys replaced by their
	 * values.
	 */
	private static void showFinalMessage(
		Frame parent,
		Hashtable mapping) {
		final JDialog dialog =
			new JDialog(
				parent,
				ResourceManager.getString(RES_FILE, "SEAL_SUCCESS_TITLE"),
				true);

		JTextPane messagePane = new JTextPane();
		messagePane.setEditable(false);
		messagePane.setContentType("text/html");
		messagePane.setEditorKit(new HTMLEditorKit());

		StringBuffer text =
			ProsubUtils.substitute(
				ResourceManager.getString(RES_FILE, "SEAL_SUCCESS_MSG"),
				mapping);

		messagePane.setText(text.toString());
		// The pane takes the dialog background so the text reads like a label.
		messagePane.setBackground(dialog.getBackground());

		JScrollPane scrMessage = new JScrollPane(messagePane);

		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);

		Container contentPane = dialog.getContentPane();
		contentPane.setLayout(new BorderLayout());

		contentPane.add(scrMessage, BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);

		dialog.pack();

		Dimension size = parent.getSize();
		Rectangle bounds = parent.getBounds();

		// The dialog is centred on the parent at half its size, replacing the packed size. For
		// example, an 800x600 parent at (100,50) gives a 400x300 dialog at (300,200).
		dialog.setBounds(
			bounds.x + size.width / 4,
			bounds.y + size.height / 4,
			size.width / 2,
			size.height / 2);

		// The dialog is modal, so this blocks until OK disposes it.
		dialog.show();
	}
}
