/*
 * Shows a list of text lines in a resizable, non-modal window. The user can close it, save the
 * lines as a PDF, export them to a text file or copy selected text. The constructor joins the
 * lines into a read-only text pane inside a scroll pane and wires one listener per button; the
 * print and export listeners keep the same Vector and call print or exportToTextFile when clicked.
 * Both of those open their file chooser in defaultDirectory, which is the container's last used
 * directory or else the process working directory. showDisplayDialog builds the window, centers it
 * at 600 by 400 and shows it.
 */
package be.zalsatro.prosub.components;

import be.zalsatro.prosub.UserParametersContainer;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.pdf.custom.Parameters;
import be.zalsatro.prosub.pdf.custom.ProsubAndPdf;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;
import be.zalsatro.prosub.util.ProsubUtils;
import be.zalsatro.prosub.util.SaveFileFactory;

import com.etymon.pj.exception.InvalidPdfObjectException;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.DefaultEditorKit;

/**
 * A resizeable window which shows a lot of text, e.g. for a data validation
 * warning.
 */
public class DisplayDialog extends JFrame {

	// Constants
    private static final String RES_FILE = "ProTool";

    /**
     * This is the starting folder for both file choosers; it is set once in the constructor.
     */
    private String defaultDirectory = null;
    /**
     * Kept from the constructor; the OK listener receives its own reference to the same frame.
     */
    private Frame owner = null;

    /**
     * The constructor of the dialog.
     * @param owner the frame that owns this dialog
     * @param upc the UserParametersContainer with the last used directory, if it exists
     * @param title the title of the dialog
     * @param theStrings the lines of text to display
     */
	public DisplayDialog(Frame owner, UserParametersContainer upc, String title, Vector theStrings) {

		super(title);

		this.owner = owner;
        if (upc != null) {
        	this.defaultDirectory = upc.getUserParameters().getLastUsedDirectory();
        } else {
        	this.defaultDirectory = System.getProperty("user.dir");
        }

		StringBuffer txt = new StringBuffer();

		// Each element is appended in its string form and followed by a newline, so the elements a
		// and b give "a\nb\n". An empty Vector gives an empty pane.
		for (int i=0; i< theStrings.size(); i++) {
			txt.append(theStrings.elementAt(i));
			txt.append('\n');
		}

		JTextPane txtPane = new JTextPane();
		txtPane.setEditable(false);
		txtPane.setBackground(this.getBackground());
		// The plain content type is set before setText so the lines are shown literally instead of
		// being parsed as markup.
		txtPane.setContentType("text/plain");
		txtPane.setText(txt.toString());

		JFixedWidthPanel jfwp = new JFixedWidthPanel(super.getContentPane());
		jfwp.setLayout(new BoxLayout(jfwp, BoxLayout.Y_AXIS));
		jfwp.add(txtPane);

		JScrollPane jse = new JScrollPane(jfwp);
		// The viewport only exists once the scroll pane is built, so the panel's master can only
		// be set after that.
		jfwp.setMaster(jse.getViewport());
		getContentPane().add(jse, BorderLayout.CENTER);

		// OK button
		JPanel buttonsPane = new JPanel();

		JButton okButton = new JButton(ResourceManager.getLabel(RES_FILE, "BUT_OK"));
		okButton.setMnemonic(ResourceManager.getMnemonic(RES_FILE, "BUT_OK"));
		okButton.addActionListener(new OkListener(owner));
		buttonsPane.add(okButton);

		JButton printButton
			= new JButton(ResourceManager.getLabel(RES_FILE, "BUT_PRINT"));
		printButton.setMnemonic
			(ResourceManager.getMnemonic
			 (RES_FILE, "BUT_PRINT"));
		printButton.addActionListener(new PrintListener(theStrings));
		buttonsPane.add(printButton);

		JButton textButton
			= new JButton
			(ResourceManager.getLabel(RES_FILE, "BUT_EXPORT_TEXT"));
		textButton.setMnemonic
			(ResourceManager.getMnemonic
			 (RES_FILE, "BUT_EXPORT_TEXT"));
		textButton.addActionListener(new ExportListener(theStrings));
		buttonsPane.add(textButton);

		JButton copyButton
			= new JButton
			(ResourceManager.getLabel(RES_FILE, "BUT_COPY"));
		copyButton.setMnemonic
			(ResourceManager.getMnemonic
			 (RES_FILE, "BUT_COPY"));

		copyButton.addActionListener(new CopyListener());
		buttonsPane.add(copyButton);

		getContentPane().add(buttonsPane, BorderLayout.SOUTH);
  }

	/* inner classes -------------------------------------------------------- */

	/**
	 * The listener of the ok button.
	 */
	class OkListener
		implements ActionListener {
        final Frame owner;
		/**
		 * Closing releases this window and then brings the owner frame forward. The owner must not
		 * be null here.
		 */
		public void actionPerformed(ActionEvent e) {
			dispose();
			owner.toFront();
		}
        OkListener(Frame owner) {
            this.owner = owner;
        }
	}

	class PrintListener implements ActionListener {
		final Vector theStrings;
		public void actionPerformed(ActionEvent e) {
			print(theStrings);
		}
		PrintListener(Vector theStrings) {
			this.theStrings = theStrings;
		}
	}

    class ExportListener implements ActionListener {
		final Vector theStrings;
		public void actionPerformed(ActionEvent e) {
			exportToTextFile(theStrings);
		}
		ExportListener(Vector theStrings) {
			this.theStrings = theStrings;
		}
	}

	class CopyListener implements ActionListener {
		/**
		 * CopyAction given a null event falls back to the most recently focused text component, so
		 * it copies whatever is selected in the text pane.
		 */
		public void actionPerformed(ActionEvent e) {
			(new DefaultEditorKit.CopyAction()).actionPerformed(null);
		}
	}

	private void exportToTextFile(Vector theStrings) {
		File outputTxtFile
			= SaveFileFactory.askUserForFile
			(this, this.defaultDirectory,
			 ResourceManager.getString(RES_FILE, "CHOOSE_TXT_VAL_FILE"),
			 "DataValidation.txt",
			 ResourceManager.getString(RES_FILE, "BUT_LABEL_TXT_VAL_FILE"),
			 true);
		// A null file means the user cancelled the chooser, so nothing is written.
		if (outputTxtFile == null)
			return;
		try {
			FileWriter fw = new FileWriter(outputTxtFile);
			try {

				for (int i=0; i<theStrings.size(); i++) {
					// The constructor and print use each element's string form, but this cast
					// requires every element to be a String. Lines end with the platform separator
					// rather than the newline used on screen.
					fw.write((String)theStrings.elementAt(i));
					fw.write(System.getProperty("line.separator"));
				}

			} finally {
				// Closing in finally releases the file even when a write fails; the IOException
				// then reaches the outer catch.
				fw.close();
			}

			String printMsg
				= ResourceManager.getLabel
				(RES_FILE, "VAL_TXT_SUCCESS_MSG");
			Hashtable h = new Hashtable();
			// substitute replaces the placeholder key in the message with the file path.
			// wordWrapString then wraps the result with a width argument of 40 before it is shown.
			h.put("<txt_file>", outputTxtFile.getAbsolutePath());
			JOptionPane.showMessageDialog
				(this, ProsubUtils.wordWrapString
				 (ProsubUtils.substitute(printMsg, h), 40),
				 ResourceManager.getLabel
				 (RES_FILE, "VAL_TXT_SUCCESS_TITLE"),
				 JOptionPane.INFORMATION_MESSAGE);
		} catch (IOException e) {
            String printMsg
				= ResourceManager.getLabel
				(RES_FILE, "VAL_TXT_FAIL_MSG");
			Hashtable h = new Hashtable();
			h.put("<print_file>", outputTxtFile.getAbsolutePath());
			JOptionPane.showMessageDialog
				(this, ProsubUtils.wordWrapString
				 (ProsubUtils.substitute(printMsg, h), 40),
				 ResourceManager.getLabel(RES_FILE, "VAL_TXT_FAIL_TITLE"),
				 JOptionPane.INFORMATION_MESSAGE);
		}

	}

	public static void showDisplayDialog(Frame owner, UserParametersContainer p,String title, Vector theStrings) {

		DisplayDialog dd = new DisplayDialog(owner, p, title, theStrings);
		// The fixed 600 by 400 bounds are applied before showing. show returns at once because
		// this is a non-modal JFrame.
		dd.centerTheFrame(600, 400);
		dd.show();
	}
	/**
	 * Automatically center the frame. This method assumes that the frame is
	 * already sized correctly.
	 */
	public void centerTheFrame(int width, int height) {
		java.awt.Dimension dim =
			java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		int x = 0;
		int y = 0;
		// The window is centered only when the screen exceeds the requested size and that size is
		// positive; otherwise it goes to 100. Example: a 1024 by 768 screen and 600 by 400 give x
		// = 212 and y = 184.
		if (dim.width > width && width > 0) {
			x = (dim.width - width) / 2;
		} else {
			x = 100;
		}
		if (dim.height > height && height > 0) {
			y = (dim.height - height) / 2;
		} else {
			y = 100;
		}
		this.setBounds(x, y, width, height);
	}


	public void print(Vector theStrings) {
		File outputPdfFile
			= SaveFileFactory.askUserForFile
			(this, this.defaultDirectory,
			 ResourceManager.getString(RES_FILE, "CHOOSE_PRINT_VAL_FILE"),
			 "DataValidation.pdf",
			 ResourceManager.getString(RES_FILE, "BUT_LABEL_PRINT_VAL_FILE"),
			 true);
		// As in the export, a cancelled chooser returns null and no PDF is produced.
		if (outputPdfFile == null)
			return;

		try {
			ProsubAndPdf pap = new ProsubAndPdf();
			int page = 1;
			int xig = 0;
			int yig = 0;
			int xsd = 0;
			int ysd = 0;
			int yDisplacement = 30;
			String stillToPrint = "";
			// These seven numbers initialise Parameters; computePosition later reads and changes
			// its yig, ysd and pagenumber fields.
			int pa[] = {1,20,790,570,810,11,12};
			Parameters parameters = new Parameters(pa);
			for(int i=0; i<theStrings.size(); i++) {

				// Every string first moves the position down 30, so even the first one lands below
				// the start: from yig 790 it is placed at 760.
				parameters = computePosition(parameters, yDisplacement, pap);
				stillToPrint
					= pap.aarrHorTextToPage
					(theStrings.elementAt(i).toString(), parameters);

				// aarrHorTextToPage returns the part that did not fit. Each remainder moves down a
				// further 20 and is placed again until an empty string comes back.
				while(!"".equals(stillToPrint)) {
					parameters = computePosition(parameters, 20, pap);
					stillToPrint
						= pap.aarrHorTextToPage(stillToPrint, parameters);
				}

			}

			// endeverything writes the document to the chosen path. The success dialog appears
			// only if that call returns normally.
			pap.endeverything(outputPdfFile.getAbsolutePath());
			String printMsg
				= ResourceManager.getLabel
				(RES_FILE, "VAL_PRINT_SUCCESS_MSG");
			Hashtable h = new Hashtable();
			h.put("<print_file>", outputPdfFile.getAbsolutePath());
			JOptionPane.showMessageDialog
				(this, ProsubUtils.wordWrapString
				 (ProsubUtils.substitute(printMsg, h), 40),
				 ResourceManager.getLabel
				 (RES_FILE, "VAL_PRINT_SUCCESS_TITLE"),
				 JOptionPane.INFORMATION_MESSAGE);
		} catch (PdfException pe) {
			// All three failure types are handled alike: a stack trace, then an error dialog
			// naming the target file.
			pe.printStackTrace();
            String opTitle
				= ResourceManager.getString
				(RES_FILE, "VAL_PRINT_FAIL_TITLE");
			Hashtable h = new Hashtable();
			h.put("<print_file>", outputPdfFile.getAbsolutePath());
			String opMessage =
				ResourceManager.getString
				(RES_FILE, "VAL_PRINT_FAIL_MSG");
			JOptionPane.showMessageDialog
				(this, ProsubUtils.wordWrapString
				 (ProsubUtils.substitute(opMessage, h), 40),
				 opTitle, JOptionPane.ERROR_MESSAGE);
		} catch (InvalidPdfObjectException e2) {
			e2.printStackTrace();
			String opTitle
				= ResourceManager.getString
				(RES_FILE, "VAL_PRINT_FAIL_TITLE");
			Hashtable h = new Hashtable();
			h.put("<print_file>", outputPdfFile.getAbsolutePath());
			String opMessage =
				ResourceManager.getString
				(RES_FILE, "VAL_PRINT_FAIL_MSG");
			JOptionPane.showMessageDialog
				(this, ProsubUtils.wordWrapString
				 (ProsubUtils.substitute(opMessage, h), 40),
				 opTitle, JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			e.printStackTrace();
            String opTitle
				= ResourceManager.getString
				(RES_FILE, "VAL_PRINT_FAIL_TITLE");
			Hashtable h = new Hashtable();
			h.put("<print_file>", outputPdfFile.getAbsolutePath());
			String opMessage =
				ResourceManager.getString
				(RES_FILE, "VAL_PRINT_FAIL_MSG");
			JOptionPane.showMessageDialog
				(this, ProsubUtils.wordWrapString
				 (ProsubUtils.substitute(opMessage, h), 40),
				 opTitle, JOptionPane.ERROR_MESSAGE);
		}
	}

 	public Parameters computePosition
		(Parameters parameters, int yDisplacement, ProsubAndPdf pap)
		throws PdfException
	{
		// Example: yig 100 with a displacement of 30 gives 70, which is at least 40, so yig
		// becomes 70 and ysd drops by 30. yig 60 gives 30, so a new page is added instead.
		int potentialY = parameters.yig - yDisplacement;
		if (potentialY >= 40) {
			parameters.yig = potentialY;
			parameters.ysd -= yDisplacement;
		} else {
			// no room left: continue at the top of a new page
			parameters.yig = 790;
			parameters.ysd = 810;
			// The page reset ignores the displacement: yig and ysd go straight back to 790 and 810
			// before addCopyOfPage(1) is called and pagenumber advances.
			pap.addCopyOfPage(1);
			parameters.pagenumber++;
		}

		// Parameters is changed in place and also returned, so the caller's reassignment keeps the
		// same object.
		return parameters;
	}



}
