/*
 * Writes exceptions to a shared log writer, rescues text that overflows a PDF form field, and
 * shows simple centred message dialogs. The static log starts on standard output and can be
 * replaced, or set to null to silence handleException. The rigidity mode, read once when the class
 * loads, sets how hard the overflow handler tries. RIGID rethrows at once, FLEXIBLE allows newline
 * removal and one smaller-font attempt, and FLUID goes on to smaller fonts, extra pages and
 * finally a text file.
 */
package be.zalsatro.prosub.managers;

import be.zalsatro.prosub.pdf.custom.Parameters;
import be.zalsatro.prosub.pdf.custom.ProsubAndPdf;
import be.zalsatro.prosub.pdf.custom.exception.StringTooLongInFormException;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;
import be.zalsatro.prosub.pdf.intelligent.exception.StringTooLongException;
import be.zalsatro.prosub.util.ProsubUtils;

import com.etymon.pj.exception.InvalidPdfObjectException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ExceptionManager {
	
	private static PrintWriter log = null;
	
	private static final String LOG_FILE = "ProTool";
	
	public static final int RIGID = 0;
	public static final int FLEXIBLE = 1;
	public static final int FLUID = 2;
	
	public static int _string_handling_rigidity;
	
	static {
		log = new PrintWriter(System.out);
		// An ESP_VERSION of 1 selects FLUID and any other number selects RIGID; a non-numeric
		// value makes parseInt throw while the class is being initialised.
		_string_handling_rigidity = Integer.parseInt(ResourceManager.getString(LOG_FILE, "ESP_VERSION"))==1 ? FLUID : RIGID;
	}
	
	
	/**
	 * msg must not be null, because equals is called on it; an empty string skips the message
	 * line. With fatal set, the JVM exits with status 1 after logging.
	 */
	public static void handleException(Exception e, String msg, boolean fatal) {
		if(!msg.equals("")) {
			if(log!=null)
				println(msg);
		}
		
		if(log!=null) {
			e.printStackTrace(log);	
			// explicit flushing of output
			log.flush();
		}
		
		if(fatal)
			System.exit(1);
	}
	
	public static void handleException(Exception e) {
		handleException(e, "", false);
	}
	
	public static void handleException(Exception e, boolean fatal) {
		handleException(e, "", fatal);
	}
	
	public static void handleException(Exception e, String msg) {
		handleException(e, msg, false);
	}
	
	/**
	 * Shifts all four coordinates before delegating, e.g. xig 100 with horDispl 5 becomes 105; the
	 * new values go into the object returned by buildClone, not into param.
	 */
	public static void handleStringTooLongInFormException(StringTooLongInFormException e,String value,ProsubAndPdf pap,Parameters param,int horDispl,int verDispl,boolean horizontal, boolean foreseenSpaceAlreadyUsed) throws InvalidPdfObjectException,PdfException {
		Parameters newParam = param.buildClone();
		newParam.xig = param.xig + horDispl;
		newParam.xsd = param.xsd + horDispl;
		newParam.yig = param.yig + verDispl;
		newParam.ysd = param.ysd + verDispl;
		handleStringTooLongInFormException(e,value,pap,newParam,horizontal,foreseenSpaceAlreadyUsed);
	}
	
	public static void handleStringTooLongInFormException(StringTooLongInFormException e,String value,ProsubAndPdf pap,Parameters param,boolean horizontal, boolean foreseenSpaceAlreadyUsed) throws InvalidPdfObjectException,PdfException {
		//Try with end of line removed
		if(_string_handling_rigidity==RIGID)
			throw e;
		int preparedPage = pap.getPreparedPage();
		String textToAdd = value;
		System.out.println("textToAdd ".concat(String.valueOf(textToAdd)));
		Parameters newParam=null;

		// When the caller has already used its reserved space, the newline and font steps are
		// skipped and only FLUID goes on to the extra pages.
		if(!foreseenSpaceAlreadyUsed){
			// Newlines become spaces, and textToAdd keeps that form for every later attempt,
			// including the extra pages and the text file.
			if(textToAdd.indexOf('\n')!=-1) {
				textToAdd = textToAdd.replace('\n',' ');
				try {
					System.out.println("Trying to remove end of line");
					if(horizontal)
						pap.addHorTextToPreparedPage(textToAdd,param);
					else
						pap.addVerTextToPreparedPage(textToAdd,param);
					System.out.println("Print thanks to removing end of Line characters....");
					return;
				} catch(StringTooLongException tooLongEx) {
					System.out.println("Failed...");
					System.out.println("All end of line characters removed but not enough, continuing....");
				}
			}

			//Try with reduced font (up to 8)
			System.out.println("Try to reduce the font....");
			newParam = param.buildClone();
			// The pre-decrement makes the first try one point smaller: from 12 the sizes tried are
			// 11, 10, 9 and 8, and a start of 8 or less tries none.
			while(--newParam.fontsize >= 8) {
				System.out.println("newParam.fontsize ".concat(String.valueOf(newParam.fontsize)));
				try {
					if(horizontal)
						pap.addHorTextToPreparedPage(textToAdd,newParam);
					else
						pap.addVerTextToPreparedPage(textToAdd,newParam);
					return;
				} catch(StringTooLongException tooLongEx) {
					// FLUID keeps shrinking; any other mode restores the prepared page on the
					// first failure and rethrows the original exception.
					if(_string_handling_rigidity==FLUID)
						continue;
					System.out.println("Failed with font size of ".concat(String.valueOf(newParam.fontsize)));
					pap.prepare(preparedPage);
					throw e;
				}
			}
		}
		// A non-FLUID mode gets here only when the font loop never ran, either because the
		// reserved space was already used or because the size was at most 8.
		if(_string_handling_rigidity!=FLUID) {
			System.out.println("Failed");
			throw e;
		}
		//Print thanks to extra pages at the end of pdf file (focus on FLUID version)
		System.out.println("Adding blank page at the end of the PDF file....");
		int newPage = pap.addBlankPage();
		try {
			// Index 0 holds the new page number. A newParam left from the font loop is reused
			// through setParam; otherwise a new Parameters is built from the array.
			int [] firstPosition = {newPage,20,670,590,690,12,12};	
			//prepare the first string for the possibly last page
			if(newParam!=null)
				newParam.setParam(firstPosition);
			else
				newParam = new Parameters(firstPosition);
			// The three header lines are offset by 0, -20 and -40 vertically from the first
			// position.
			int interLine = -20;
			pap.addHorTextToPage("Form: ".concat(String.valueOf(e.getForm().getMainTitle())),newParam);
			pap.addHorTextToPage("End of the field called: ".concat(String.valueOf(e.getFieldName())),newParam,0,interLine);
			pap.addHorTextToPage("Normal output page number: ".concat(String.valueOf(preparedPage)),newParam,0,2*interLine);
			//prepare the contents of the lastly printed page
			int [] wholeTextPosition = {newPage,10,10,590,620,12,12};
			newParam.setParam(wholeTextPosition);
			// aarrHorTextToPage returns the text that did not fit. Each loop pass appends a page
			// and writes that remainder until it is null or empty.
			String stillToAdd = pap.aarrHorTextToPage(textToAdd, newParam);		
			if(stillToAdd!=null && !stillToAdd.equals("")) {
				wholeTextPosition[3] = 690;		//from now on, for the new blank pages, the y coordinate is not the same anymore
				while(stillToAdd!=null && !stillToAdd.equals("")) {
					System.out.println("StillToAdd ".concat(String.valueOf(stillToAdd)));
					newPage = pap.addBlankPage();
					wholeTextPosition[0] = newPage;
					newParam.setParam(wholeTextPosition);
					stillToAdd = pap.aarrHorTextToPage(stillToAdd, newParam);
				}
			} 
				
			else
				System.out.println("In the else ".concat(String.valueOf(stillToAdd)));
			JOptionPane.showMessageDialog(null, "Message for people printing proposals at the ESP:\n\nPrinting of Field: ".concat(String.valueOf(e.getFieldName()))+"\nOf the page number "+preparedPage+"\nhas been printed at the end of the pdf file on the page number ".concat(String.valueOf(newPage))+".\nPlease, add a manual note on the original page(page number "+preparedPage+")\nto indicate it to the evaluator", "Print Successfull", JOptionPane.WARNING_MESSAGE);
			pap.prepare(preparedPage);
			return;
		}
		catch(StringTooLongException tooLongEx) {		//FLUID
			System.out.println("Failed....");
			System.out.println("Failed with new pages ");
			System.out.println(" Going to print in a stupid Textfile...");
			File textFile = new File("Stupid.txt");
			String [] lastChance = new String[4];
			lastChance[0] = "Form: ".concat(String.valueOf(e.getForm().getMainTitle()));
			lastChance[1] = "Field: ".concat(String.valueOf(e.getFieldName())); 
			lastChance[2] = "Normal output page number: ".concat(String.valueOf(preparedPage));
			lastChance[3] = textToAdd;
			try {	
				System.out.println("Going to print to a stupid file...");	
				ProsubUtils.addStringToFile(textFile,lastChance);
			}
			catch(IOException ioEx) {
				System.out.println("Failed....");
				JOptionPane.showMessageDialog(null, "Could even not print in a stupid text file\nCould not print field because of ".concat(String.valueOf(e)), "Print FAILED", JOptionPane.ERROR_MESSAGE);
				pap.prepare(preparedPage);
				return;
			}
			pap.prepare(preparedPage);
			return;
		}
	}

	/**
	 * Passing null turns off logging in handleException.
	 */
	public static void setPrintStream(PrintWriter pw) {
		log = pw;
	}
	
	private static void println(String msg) {
		log.println(msg);
		log.flush();
	}
	
	public static void showMessageDialog(Component owner, String title, boolean modal, String message) {
		showMessageDialog(owner,title,modal,message,600,150);	
	}
	
	/**
	 * A modal dialog blocks in show until the OK button's DisposeListener disposes it. The text
	 * area is read-only, wraps on word boundaries and scrolls.
	 */
	public static void showMessageDialog(Component owner, String title, boolean modal, String message, int width, int height) {
		Frame f = ProsubUtils.getClosestFrameParent(owner);
		JDialog jd = new JDialog(f, title, modal);
		jd.setTitle(title);
		JTextArea jta = new JTextArea(message, 3,90);
		jta.setMargin(new Insets(10, 10, 10, 10));
		jta.setWrapStyleWord(true);
		jta.setLineWrap(true);
		jta.setBackground(Color.yellow);
		jta.setEditable(false);
		JScrollPane js = new JScrollPane(jta);
		JButton jb = new JButton("OK");
		jb.addActionListener(new DisposeListener(jd));
		JPanel jp = new JPanel();
		jp.add(jb);
		Container c = jd.getContentPane();
		c.setLayout(new BorderLayout());
		c.add(js, BorderLayout.CENTER);
		c.add(jp, BorderLayout.SOUTH);
		centerOnScreen(jd, f, width, height);
		jd.show();
	}

	static class DisposeListener implements ActionListener {
		final JDialog dialog;
		
		public void actionPerformed(ActionEvent e) {
			dialog.dispose();
		}

		DisposeListener(JDialog dialog) {
			this.dialog = dialog;
		}
	}


	/**
	 * Centres on the owner's bounds, or on the screen when there is no owner: on a 1280 by 1024
	 * screen, a 600 by 150 dialog goes to x 340, y 437.
	 */
	private static void centerOnScreen(Window toPosition, Frame owner, int width, int height) {
		if(toPosition!=null) {
			Rectangle r = (owner!=null ? owner.getBounds(): new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
			int x = r.x + r.width/2 - width/2;
			int y = r.y + r.height/2 - height/2;
			toPosition.setBounds(x, y, width, height);
		}
	}

}
