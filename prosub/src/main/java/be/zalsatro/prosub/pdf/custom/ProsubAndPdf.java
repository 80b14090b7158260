/*
 * Opens a PDF twice, draws only on one copy and keeps the other as the source for copied pages,
 * then writes the drawn copy out through endeverything. Drawing goes to the current page set by
 * prepare, and the add and aarr methods call prepare whenever their page number differs from the
 * current one. The first time a page is prepared, a font is registered under the resource name
 * Prosub and the page is marked in preparedPages. The format methods measure and split text
 * through that font inside a box given by two corners, then wrap it in BT/ET operators placed with
 * Td or Tm for horizontal, ninety-degree or angled text. The aarr variants draw element 0 of the
 * split result and return element 1, while the Parameters overloads only unpack fields, sometimes
 * shifted by a displacement.
 */
package be.zalsatro.prosub.pdf.custom;

import be.zalsatro.prosub.pdf.intelligent.IntelligentPage;
import be.zalsatro.prosub.pdf.intelligent.IntelligentPdf;
import be.zalsatro.prosub.pdf.intelligent.IntelligentResources;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;
import be.zalsatro.prosub.pdf.intelligent.exception.StringTooLongException;

import com.etymon.pj.exception.InvalidPdfObjectException;
import com.etymon.pj.object.PjStream;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public class ProsubAndPdf implements Serializable {

	/**
	 * Receives every stream and is the only document written out; this class passes originalPdf
	 * only as the source argument of addCopyOfPage.
	 */
	private IntelligentPdf pdf;
	private IntelligentPdf originalPdf;
	/**
	 * Current page, used by addRectangle and addTheStream without checking which page it is.
	 */
	private IntelligentPage page;
	/**
	 * 1-based number of the current page; it starts at 0, so the first add call for any real page
	 * triggers prepare.
	 */
	private int pagenumber;
	private IntelligentResources resources;
	/**
	 * Used by every measuring and splitting call and null until prepare runs once; it is replaced
	 * each time a page is prepared for the first time, and revisiting an already prepared page
	 * keeps the font made last.
	 */
	private ProsubFont font;
	private int fontId;
	/**
	 * One slot per page at index pagenumber - 1, null until prepare has added the font resources;
	 * addCopyOfPage and addBlankPage append a slot so the vector keeps pace with the page count.
	 */
	private Vector preparedPages;

	/**
	 * Loads infile twice so pdf and originalPdf are separate objects, then sizes preparedPages to
	 * the page count.
	 */
	public ProsubAndPdf(String infile) throws IOException, PdfException {

		try {

			this.pdf = new IntelligentPdf(infile);
			this.originalPdf = new IntelligentPdf(infile);
			this.preparedPages = new Vector();
			int numberOfPages = this.pdf.getPageCount();
			for (int i = 0; i < numberOfPages; i++) {
				// a null element marks a page that is not prepared yet
				preparedPages.addElement(null);
			}
		} catch (Exception e) {
			// PdfException and IOException pass through unchanged; anything else is printed and
			// wrapped, and String.valueOf turns a null message into the text null.
			if (e instanceof PdfException) {
				throw (PdfException) e;
			} else if (e instanceof IOException) {
				throw (IOException) e;
			} else {
				e.printStackTrace();
				throw new PdfException("Cannot create ProsubAndPdf object ".concat(String.valueOf(e.getMessage())));
			}

		}

	}

	/**
	 * Resolves the file to its canonical path, which can itself throw IOException, before
	 * delegating to the String constructor.
	 */
	public ProsubAndPdf(File infile) throws IOException, PdfException {

		this(infile.getCanonicalPath());

	}

	/**
	 * Same setup as the path constructor, but both documents come from the no-argument
	 * IntelligentPdf constructor, and preparedPages gets one slot per page that document reports.
	 */
	public ProsubAndPdf() throws IOException, PdfException {

		try {

			this.pdf = new IntelligentPdf();

			this.originalPdf = new IntelligentPdf();

			this.preparedPages = new Vector();
			int numberOfPages = this.pdf.getPageCount();
			for (int i = 0; i < numberOfPages; i++) {
				preparedPages.addElement(null);
			}
		} catch (Exception e) {
			if (e instanceof PdfException) {
				throw (PdfException) e;
			} else if (e instanceof IOException) {
				throw (IOException) e;
			} else {
				e.printStackTrace();
				throw new PdfException("Cannot create ProsubAndPdf object ".concat(String.valueOf(e.getMessage())));
			}

		}

	}

	/**
	 * Box size is the absolute difference of the corner coordinates, so corners may come in either
	 * order: xig 100 and xsd 40 give width 60. Needs font, so prepare must have run at least once.
	 */
	public float stringLengthRate(String str,int fontsize, int tl, int xig, int yig, int xsd, int ysd) {

		int maxwidth = Math.abs(xsd - xig);
		int maxheight = Math.abs(ysd - yig);
		int y = ysd;
		int x = xig;
		String text = new String(str);
		return font.stringLengthRate(text,fontsize,tl,maxwidth,maxheight);

	}

	public boolean isTheStringTooLong(String str,int fontsize, int tl, int xig, int yig, int xsd, int ysd) {

		float stringLengthRate = stringLengthRate(str,fontsize,tl,xig,yig,xsd,ysd);
                // Only a rate above 1 counts as too long; a rate of exactly 1 still fits.
                if(stringLengthRate > 1)
                        return true;
                else
                        return false;

	}

	/**
	 * Always switches the current page, even to one already prepared, but adds the Text procset, a
	 * new font object and the Prosub entry only once per page; later calls for the same page only
	 * reload page.
	 */
	public void prepare(int pagenumber) throws PdfException {

		try {

			this.pagenumber = pagenumber;
			this.page = this.pdf.getPageObject(pagenumber);
			// Page numbers are 1-based, so page 1 uses slot 0.
			if(this.preparedPages.elementAt(pagenumber - 1)==null)
			{
			this.resources = this.page.getResourcesObject();
			this.resources.checkProcSetAndAdd("Text");

			// The font is registered as a PDF object first so its object number can be named in
			// the resources; Prosub is the name the format methods select with Tf.
			this.font = new ProsubFont(this.pdf);
			// get the reference nr. of font
			this.fontId = this.pdf.registerObject( font );

			// add the font
			this.resources.addTheFont("Prosub",this.fontId);
			// mark the page as prepared
			preparedPages.setElementAt("set",pagenumber-1);
			}
		} catch (InvalidPdfObjectException e) {
			// Only InvalidPdfObjectException is translated here, and its message is not carried
			// over.
			throw new PdfException("Unable to prepare the pdf object");

		}

	}

	/**
	 * Page number last passed to prepare, or 0 if prepare has not run.
	 */
	public int getPreparedPage() {

		return this.pagenumber;

	}

	/**
	 * Copies page pagenumber from originalPdf, so the copy carries none of the streams this class
	 * added to pdf; the library's result is returned as is.
	 */
	public int addCopyOfPage(int pagenumber) throws PdfException {
		int result=0;
		try {

			result = this.pdf.addCopyOfPage(pagenumber, this.originalPdf);
		} catch (InvalidPdfObjectException e) {
			throw new PdfException(String.valueOf(e).concat(String.valueOf(e.getMessage())));
		}

		// Appended only after the copy succeeded, so a failed copy leaves preparedPages unchanged.
		this.preparedPages.addElement(null);

		return result;

	}

	
	/**
	 * Copies page 1 of a freshly built no-argument IntelligentPdf into pdf, then appends a null
	 * slot for it.
	 */
	public int addBlankPage() throws PdfException {
		int result=0;
		try {

			result = this.pdf.addCopyOfPage(1, new IntelligentPdf());
		} catch (InvalidPdfObjectException e) {
			throw new PdfException(String.valueOf(e).concat(String.valueOf(e.getMessage())));
		}

		this.preparedPages.addElement(null);

		return result;

	}

	public void addRectangle(int xig, int yig, int xsd, int ysd) throws InvalidPdfObjectException {

		// Saves graphics state, sets line width 2 and black fill, traces the box and strokes it,
		// then restores state so the width does not carry into later streams. For xig 10, yig 20,
		// xsd 110, ysd 70 the path is 10 20 m, 10 70 l, 110 70 l, 110 20 l, 10 20 l, S.
		String lineDescription = new String(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("q\n2 w\n0 0 0 rg\n0 Tc\n".concat(String.valueOf(xig)).concat(String.valueOf(" "))).concat(String.valueOf(yig))).concat(String.valueOf(" m\n"))).concat(String.valueOf(xig))).concat(String.valueOf(" "))).concat(String.valueOf(ysd))).concat(String.valueOf(" l\n"))).concat(String.valueOf(xsd))).concat(String.valueOf(" "))).concat(String.valueOf(ysd))).concat(String.valueOf(" l\n"))).concat(String.valueOf(xsd))).concat(String.valueOf(" "))).concat(String.valueOf(yig))).concat(String.valueOf(" l\n"))).concat(String.valueOf(xig))).concat(String.valueOf(" "))).concat(String.valueOf(yig))).concat(String.valueOf(" l\nS\nQ\n")));
		byte[] lineData = lineDescription.getBytes();
		PjStream lineStream = new PjStream(lineData);
		// The object number returned by registration is what addToPage links into the current
		// page, so prepare must have set page beforehand.
		int lineStreamId = this.pdf.registerObject(lineStream);
		this.pdf.addToPage(this.page, lineStreamId);

	}

	public void addTheStream(String str) throws InvalidPdfObjectException {

		// Latin 1, which the PDF font's encoding reads, whatever the platform's default charset.
		byte[] data = str.getBytes(StandardCharsets.ISO_8859_1);
		// Each call registers a new stream object for the current page.
		PjStream stream = new PjStream(data);
		int streamId = this.pdf.registerObject(stream);
		this.pdf.addToPage(this.page, streamId);

	}

	/**
	 * Saves only pdf, with all added pages and streams; originalPdf is not written.
	 */
	public void endeverything(String outfile) throws IOException {

			pdf.writeToFile(outfile);

	}
	
	/**
	 * Calls prepare only when the requested page differs from the current one, then formats and
	 * appends the text. Returns true whenever it returns; a StringTooLongException from the split
	 * propagates.
	 */
	public boolean addHorTextToPage(String str, int pagenumber, int fontsize, int tl, int xig, int yig, int xsd, int ysd) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		if (this.pagenumber != pagenumber) {
			this.prepare(pagenumber);
		}

		String s = formatHorizontalString(str, fontsize, tl, xig, yig, xsd, ysd);
		this.addTheStream(s);

		return true;

	}

	// use of Parameters object
	public boolean addHorTextToPage(String str, Parameters param) throws PdfException, InvalidPdfObjectException, StringTooLongException {
		 // Forwards the Parameters fields unchanged, page number included.
		 return addHorTextToPage(str, param.pagenumber, param.fontsize, param.tl, param.xig, param.yig, param.xsd, param.ysd);

	}

	public boolean addHorTextToPreparedPage(String str, Parameters param) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		// Uses the current page number instead of param.pagenumber, so prepare is not triggered
		// again.
		return addHorTextToPage(str, this.pagenumber, param.fontsize, param.tl, param.xig, param.yig, param.xsd, param.ysd);

	}

	// use parameters obj
	public boolean addHorTextToPage(String str, Parameters param, int actual_x_displacement, int actual_y_displacement) throws PdfException, InvalidPdfObjectException, StringTooLongException {
		// Shifts both corners by the same displacement, keeping the box size: xig 10 and xsd 110
		// with a displacement of 5 become 15 and 115, width still 100.
		return addHorTextToPage(str, param.pagenumber, param.fontsize, param.tl, param.xig + actual_x_displacement, param.yig + actual_y_displacement, param.xsd + actual_x_displacement, param.ysd + actual_y_displacement);

	}

	public boolean addHorTextToPreparedPage(String str, Parameters param, int actual_x_displacement, int actual_y_displacement) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		// Combines the current page with the shifted corners, so neither prepare nor the box size
		// changes.
		return addHorTextToPage(str, this.pagenumber, param.fontsize, param.tl, param.xig + actual_x_displacement, param.yig + actual_y_displacement, param.xsd + actual_x_displacement, param.ysd
				+ actual_y_displacement);

	}


	/**
	 * Like addHorTextToPage, but the split yields two strings: element 0 is formatted and drawn,
	 * element 1 is returned without being drawn.
	 */
	public String aarrHorTextToPage(String str, int pagenumber, int fontsize, int tl, int xig, int yig, int xsd, int ysd) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		if (this.pagenumber != pagenumber) {
			this.prepare(pagenumber);
		}
		String[] s = aarrformatHorizontalString(str, fontsize, tl, xig, yig, xsd, ysd);
		this.addTheStream(s[0]);
		return s[1];
	}

	// use of Parameters object
	public String aarrHorTextToPage(String str, Parameters param) throws PdfException, InvalidPdfObjectException {

		// Forwards the Parameters fields unchanged, page number included.
		return aarrHorTextToPage(str, param.pagenumber, param.fontsize, param.tl, param.xig, param.yig, param.xsd, param.ysd);

	}

	public String aarrHorTextToPreparedPage(String str, Parameters param) throws PdfException, InvalidPdfObjectException {

		return aarrHorTextToPage(str, this.pagenumber, param.fontsize, param.tl, param.xig, param.yig, param.xsd, param.ysd);

	}

	// use parameters obj
	public String aarrHorTextToPage(String str, Parameters param, int actual_x_displacement, int actual_y_displacement) throws PdfException, InvalidPdfObjectException {

		return aarrHorTextToPage(str, param.pagenumber, param.fontsize, param.tl, param.xig + actual_x_displacement, param.yig + actual_y_displacement, param.xsd + actual_x_displacement, param.ysd
				+ actual_y_displacement);

	}

	public String aarrHorTextToPreparedPage(String str, Parameters param, int actual_x_displacement, int actual_y_displacement) throws PdfException, InvalidPdfObjectException {

		return aarrHorTextToPage(str, this.pagenumber, param.fontsize, param.tl, param.xig + actual_x_displacement, param.yig + actual_y_displacement, param.xsd + actual_x_displacement, param.ysd
				+ actual_y_displacement);

	}
	/**
	 * Anchors at (xig, ysd); the ' operator steps down one leading before showing, so the first
	 * baseline lands at ysd - tl. With fontsize 12, tl 14, xig 50, ysd 700 the stream reads BT,
	 * /Prosub 12 Tf, 0 0 0 rg, 0 Tc, 50 700 Td, 14 TL, (text) ', ET.
	 */
	private String formatHorizontalString(String str, int fontsize, int tl, int xig, int yig, int xsd, int ysd) throws StringTooLongException {

		int maxwidth = Math.abs(xsd - xig);
		int maxheight = Math.abs(ysd - yig);
		int y = ysd;
		int x = xig;
                String text = new String(str);
		// The split result goes inside the parentheses exactly as splitTheString returns it.
		text = font.splitTheString(text,fontsize,tl,maxwidth,maxheight);
		return new String(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("BT\n/Prosub ").concat(String.valueOf(fontsize))).concat(String.valueOf(" Tf\n0 0 0 rg\n0 Tc\n"))).concat(String.valueOf(x))).concat(String.valueOf(" "))).concat(String.valueOf(y))).concat(String.valueOf(" Td\n"))).concat(String.valueOf(tl))).concat(String.valueOf(" TL\n("))).concat(String.valueOf(text))).concat(String.valueOf(") '\nET\n")));

	}

	/**
	 * Same stream as formatHorizontalString, but only element 0 is wrapped; element 1 stays as
	 * aarrsplitTheString gave it.
	 */
	private String[] aarrformatHorizontalString(String str, int fontsize, int tl, int xig, int yig, int xsd, int ysd) throws StringTooLongException {

		int maxwidth = Math.abs(xsd - xig);
		int maxheight = Math.abs(ysd - yig);
		int y = ysd;
		int x = xig;
		String[] text = new String[2];
		text = font.aarrsplitTheString(str,fontsize,tl,maxwidth,maxheight);
		text[0] = new String(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("BT\n/Prosub ").concat(String.valueOf(fontsize))).concat(String.valueOf(" Tf\n0 0 0 rg\n0 Tc\n"))).concat(String.valueOf(x))).concat(String.valueOf(" "))).concat(String.valueOf(y))).concat(String.valueOf(" Td\n"))).concat(String.valueOf(tl))).concat(String.valueOf(" TL\n("))).concat(String.valueOf(text[0]))).concat(String.valueOf(") '\nET\n")));

		return text;

	}

	/**
	 * Vertical counterpart of addHorTextToPage, with the same prepare check and return value.
	 */
	public boolean addVerTextToPage(String str, int pagenumber, int fontsize, int tl, int xig, int yig, int xsd, int ysd) throws PdfException, InvalidPdfObjectException, StringTooLongException {
		if (this.pagenumber != pagenumber) {
			this.prepare(pagenumber);
		}

		String s = formatVerticalString(str, fontsize, tl, xig, yig, xsd, ysd);
		this.addTheStream(s);


		return true;

	}

	// use of Parameters object
	public boolean addVerTextToPage(String str, Parameters param) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		return addVerTextToPage(str, param.pagenumber, param.fontsize, param.tl, param.xig, param.yig, param.xsd, param.ysd);

	}

	public boolean addVerTextToPreparedPage(String str, Parameters param) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		return addVerTextToPage(str, this.pagenumber, param.fontsize, param.tl, param.xig, param.yig, param.xsd, param.ysd);

	}

	// use parameters obj
	public boolean addVerTextToPage(String str, Parameters param, int actual_x_displacement, int actual_y_displacement) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		return addVerTextToPage(str, param.pagenumber, param.fontsize, param.tl, param.xig + actual_x_displacement, param.yig + actual_y_displacement, param.xsd + actual_x_displacement, param.ysd
				+ actual_y_displacement);

	}

	public boolean addVerTextToPreparedPage(String str, Parameters param, int actual_x_displacement, int actual_y_displacement) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		return addVerTextToPage(str, this.pagenumber, param.fontsize, param.tl, param.xig + actual_x_displacement, param.yig + actual_y_displacement, param.xsd + actual_x_displacement, param.ysd
				+ actual_y_displacement);

	}

	/**
	 * Draws element 0 of the vertical split on the page and returns element 1.
	 */
	public String aarrVerTextToPage(String str, int pagenumber, int fontsize, int tl, int xig, int yig, int xsd, int ysd) throws PdfException, InvalidPdfObjectException {

		if (this.pagenumber != pagenumber) {
			this.prepare(pagenumber);
		}
		String[] s = aarrformatVerticalString(str, fontsize, tl, xig, yig, xsd, ysd);
		this.addTheStream(s[0]);
		return s[1];

	}

	// use of Parameters object
	public String aarrVerTextToPage(String str, Parameters param) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		return aarrVerTextToPage(str, param.pagenumber, param.fontsize, param.tl, param.xig, param.yig, param.xsd, param.ysd);

	}

	public String aarrVerTextToPreparedPage(String str, Parameters param) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		return aarrVerTextToPage(str, this.pagenumber, param.fontsize, param.tl, param.xig, param.yig, param.xsd, param.ysd);

	}

	// use parameters obj
	public String aarrVerTextToPage(String str, Parameters param, int actual_x_displacement, int actual_y_displacement) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		return aarrVerTextToPage(str, param.pagenumber, param.fontsize, param.tl, param.xig + actual_x_displacement, param.yig + actual_y_displacement, param.xsd + actual_x_displacement, param.ysd
				+ actual_y_displacement);

	}

	public String aarrVerTextToPreparedPage(String str, Parameters param, int actual_x_displacement, int actual_y_displacement) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		return aarrVerTextToPage(str, this.pagenumber, param.fontsize, param.tl, param.xig + actual_x_displacement, param.yig + actual_y_displacement, param.xsd + actual_x_displacement, param.ysd
				+ actual_y_displacement);

	}

	/**
	 * Prepares the page itself because addRectangle writes to the current page; the rectangle
	 * stream is added before the text stream, and the inner call sees a matching page number and
	 * skips prepare.
	 */
	public boolean addHorTextAndRectangleToPage(String str, int pagenumber, int fontsize, int tl, int xig, int yig, int xsd, int ysd) throws PdfException, InvalidPdfObjectException,
			StringTooLongException {

		if (this.pagenumber != pagenumber) {
			this.prepare(pagenumber);
		}

		this.addRectangle(xig, yig, xsd, ysd);
		return this.addHorTextToPage(str, pagenumber, fontsize, tl, xig, yig, xsd, ysd);

	}

	/**
	 * Same order as addHorTextAndRectangleToPage, returning element 1 of the split instead of
	 * true.
	 */
	public String aarrHorTextAndRectangleToPage(String str, int pagenumber, int fontsize, int tl, int xig, int yig, int xsd, int ysd) throws PdfException, InvalidPdfObjectException,
			StringTooLongException {

		if (this.pagenumber != pagenumber) {
			this.prepare(pagenumber);
		}

		this.addRectangle(xig, yig, xsd, ysd);
		return this.aarrHorTextToPage(str, pagenumber, fontsize, tl, xig, yig, xsd, ysd);

	}

	// use of Parameters object
	public boolean addHorTextAndRectangleToPage(String str, Parameters param) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		return addHorTextAndRectangleToPage(str, param.pagenumber, param.fontsize, param.tl, param.xig, param.yig, param.xsd, param.ysd);

	}

	/**
	 * Rectangle first, then vertical text, on the page prepared here.
	 */
	public boolean addVerTextAndRectangleToPage(String str, int pagenumber, int fontsize, int tl, int xig, int yig, int xsd, int ysd) throws PdfException, InvalidPdfObjectException,
			StringTooLongException {

		if (this.pagenumber != pagenumber) {
			this.prepare(pagenumber);
		}

		this.addRectangle(xig, yig, xsd, ysd);
		return this.addVerTextToPage(str, pagenumber, fontsize, tl, xig, yig, xsd, ysd);

	}

	// use of Parameters object
	public boolean addVerTextAndRectangleToPage(String str, Parameters param) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		return addVerTextAndRectangleToPage(str, param.pagenumber, param.fontsize, param.tl, param.xig, param.yig, param.xsd, param.ysd);

	}

	/**
	 * Passes maxheight before maxwidth, the reverse of the horizontal case, because rotated lines
	 * run along the box height. The matrix 0 1 -1 0 x y turns text ninety degrees counterclockwise
	 * with origin at (xig, yig), so lines read upward; the ' step of one leading moves the first
	 * line to x + tl, e.g. xig 100 and tl 14 give x 114.
	 */
	private String[] aarrformatVerticalString(String str, int fontsize, int tl, int xig, int yig, int xsd, int ysd) throws StringTooLongException {

		int maxwidth = Math.abs(xsd - xig);
		int maxheight = Math.abs(ysd - yig);
		int y = yig;
		int x = xig;
                String[] text = new String[2];
		text = font.aarrsplitTheString(str, fontsize, tl, maxheight, maxwidth);
		text[0] = new String(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("BT\n/Prosub ").concat(String.valueOf(fontsize))).concat(String.valueOf(" Tf\n0 0 0 rg\n0 Tc\n"))).concat(String.valueOf(tl))).concat(String.valueOf(" TL\n0 1 -1 0 "))).concat(String.valueOf(x))).concat(String.valueOf(" "))).concat(String.valueOf(y))).concat(String.valueOf(" Tm \n("))).concat(String.valueOf(text[0]))).concat(String.valueOf(") '\nET\n")));

		return text;

	}

	
	/**
	 * Single-string form of aarrformatVerticalString, with the same swapped box sizes and matrix.
	 */
	private String formatVerticalString(String str, int fontsize, int tl, int xig, int yig, int xsd, int ysd) throws StringTooLongException {

		int maxwidth = Math.abs(xsd - xig);
		int maxheight = Math.abs(ysd - yig);
		int y = yig;
		int x = xig;
		String text = new String(str);
		text = font.splitTheString(text,fontsize,tl,maxheight,maxwidth);
		return new String(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("BT\n/Prosub ").concat(String.valueOf(fontsize))).concat(String.valueOf(" Tf\n0 0 0 rg\n0 Tc\n"))).concat(String.valueOf(tl))).concat(String.valueOf(" TL\n0 1 -1 0 "))).concat(String.valueOf(x))).concat(String.valueOf(" "))).concat(String.valueOf(y))).concat(String.valueOf(" Tm \n("))).concat(String.valueOf(text))).concat(String.valueOf(") '\nET\n")));

	}

	/**
	 * Angled counterpart of addHorTextToPage, with alpha in degrees passed straight to the format
	 * step.
	 */
	public boolean addOblTextToPage(String str, int pagenumber, int fontsize, int tl, int xig, int yig, int xsd, int ysd, int alpha) throws PdfException, InvalidPdfObjectException,
			StringTooLongException {
		if (this.pagenumber != pagenumber) {
			this.prepare(pagenumber);
		}
		String s = formatObliqueString(str, fontsize, tl, xig, yig, xsd, ysd, alpha);
		this.addTheStream(s);

		return true;

	}

	// use of Parameters object
	public boolean addOblTextToPage(String str, Parameters param,int alpha) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		return addOblTextToPage(str, param.pagenumber, param.fontsize, param.tl, param.xig, param.yig, param.xsd, param.ysd,alpha);

	}

	public boolean addOblTextToPreparedPage(String str, Parameters param, int alpha) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		return addOblTextToPage(str, this.pagenumber, param.fontsize, param.tl, param.xig, param.yig, param.xsd, param.ysd,alpha);

	}

	// use parameters obj
	public boolean addOblTextToPage(String str, Parameters param, int actual_x_displacement, int actual_y_displacement, int alpha) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		return addOblTextToPage(str, param.pagenumber, param.fontsize, param.tl, param.xig + actual_x_displacement, param.yig + actual_y_displacement, param.xsd + actual_x_displacement, param.ysd
				+ actual_y_displacement, alpha);

	}

	public boolean addOblTextToPreparedPage(String str, Parameters param, int actual_x_displacement, int actual_y_displacement, int alpha) throws PdfException, InvalidPdfObjectException, StringTooLongException {

		return addOblTextToPage(str, this.pagenumber, param.fontsize, param.tl, param.xig + actual_x_displacement, param.yig + actual_y_displacement, param.xsd + actual_x_displacement, param.ysd
				+ actual_y_displacement,alpha);

	}

	/**
	 * Draws element 0 of the angled split on the page and returns element 1.
	 */
	public String aarrOblTextToPage(String str, int pagenumber, int fontsize, int tl, int xig, int yig, int xsd, int ysd, int alpha) throws PdfException, InvalidPdfObjectException, StringTooLongException {
		if (this.pagenumber != pagenumber) {
			this.prepare(pagenumber);
		}
		String[] s = aarrformatObliqueString(str, fontsize, tl, xig, yig, xsd, ysd, alpha);
		//now, add the converted string to this document, page pagenumber
			this.addTheStream(s[0]);
		return s[1];

	}

	// use of Parameters object
	public String aarrOblTextToPage(String str, Parameters param,int alpha) throws PdfException, InvalidPdfObjectException {

		return aarrOblTextToPage(str, param.pagenumber, param.fontsize, param.tl, param.xig, param.yig, param.xsd, param.ysd,alpha);

	}

	public String aarrOblTextToPreparedPage(String str, Parameters param, int alpha) throws PdfException, InvalidPdfObjectException {

		return aarrOblTextToPage(str, this.pagenumber, param.fontsize, param.tl, param.xig, param.yig, param.xsd, param.ysd,alpha);

	}

	// use parameters obj
	public String aarrOblTextToPage(String str, Parameters param, int actual_x_displacement, int actual_y_displacement, int alpha) throws PdfException, InvalidPdfObjectException {

		return aarrOblTextToPage(str, param.pagenumber, param.fontsize, param.tl, param.xig + actual_x_displacement, param.yig + actual_y_displacement, param.xsd + actual_x_displacement, param.ysd
				+ actual_y_displacement, alpha);

	}

	public String aarrOblTextToPreparedPage(String str, Parameters param, int actual_x_displacement, int actual_y_displacement, int alpha) throws PdfException, InvalidPdfObjectException {

		return aarrOblTextToPage(str, this.pagenumber, param.fontsize, param.tl, param.xig + actual_x_displacement, param.yig + actual_y_displacement, param.xsd + actual_x_displacement, param.ysd
				+ actual_y_displacement,alpha);

	}

	/**
	 * Converts alpha from degrees with rad = alpha / 180 * pi. For alpha 30, cos 0.866 becomes
	 * 0.87 and sin 0.5 stays 0.5, giving 0.87 0.5 -0.5 0.87 x y Tm; alpha 90 gives 0.0 1.0 -1.0
	 * 0.0, the vertical matrix. The split takes maxheight before maxwidth for every angle, as in
	 * the vertical case.
	 */
	private String[] aarrformatObliqueString(String str, int fontsize, int tl, int xig, int yig, int xsd, int ysd, int alpha) throws StringTooLongException {

		int maxwidth = Math.abs(xsd - xig);
		int maxheight = Math.abs(ysd - yig);
		int y = yig;
		int x = xig;
		String[] text = new String[2];
		text = font.aarrsplitTheString(str, fontsize, tl, maxheight, maxwidth);
		double rad = (((double) alpha) / 180) * Math.PI;
		// Rounding the value times 100 gives whole hundredths, and the float division by 100
		// brings them back, so cos 0.8660 prints as 0.87.
		String cos = String.valueOf(((float) Math.round(Math.round(Math.cos(rad) * 100))) / 100);
		float sinf = ((float) Math.round(Math.round(Math.sin(rad) * 100))) / 100;
		String sinp = String.valueOf(sinf);
		String sinn = String.valueOf(-sinf);

		// text matrix: cos(alpha) sin(alpha) -sin(alpha) cos(alpha) x y
		System.out.println(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("cos ").concat(String.valueOf(cos))).concat(String.valueOf(" sinp "))).concat(String.valueOf(sinp))).concat(String.valueOf(" sinn "))).concat(String.valueOf(sinn)));
		// Origin is (xig, yig), and the rounded cos and sin strings fill the first four matrix
		// entries.
		text[0] = new String(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("BT\n/Prosub ").concat(String.valueOf(fontsize))).concat(String.valueOf(" Tf\n0 0 0 rg\n0 Tc\n"))).concat(String.valueOf(tl))).concat(String.valueOf(" TL\n"))).concat(String.valueOf(cos))).concat(String.valueOf(" "))).concat(String.valueOf(sinp))).concat(String.valueOf(" "))).concat(String.valueOf(sinn))).concat(String.valueOf(" "))).concat(String.valueOf(cos))).concat(String.valueOf(" "))).concat(String.valueOf(x))).concat(String.valueOf(" "))).concat(String.valueOf(y))).concat(String.valueOf(" Tm \n("))).concat(String.valueOf(text[0]))).concat(String.valueOf(") '\nET\n")));

		return text;

	}

	/**
	 * Single-string form of aarrformatObliqueString with the same rounding and matrix; alpha 0
	 * yields 1.0 0.0 -0.0 1.0, since negating a float zero gives -0.0.
	 */
	private String formatObliqueString(String str, int fontsize, int tl, int xig, int yig, int xsd, int ysd, int alpha) throws StringTooLongException {

		int maxwidth = Math.abs(xsd - xig);
		int maxheight = Math.abs(ysd - yig);
		int y = yig;
		int x = xig;
		String text = new String(str);
		text = font.splitTheString(text, fontsize, tl, maxheight, maxwidth);
		double rad = (((double) alpha) / 180) * Math.PI;
		// Same two-decimal rounding as the aarr form: alpha 45 gives 0.71 for both cos and sin.
		String cos = String.valueOf(( (float) Math.round( Math.round( Math.cos( rad )*100 ) ) )/100);
		float sinf = ( (float) Math.round( Math.round( Math.sin( rad )*100 ) ) )/100;
        String sinp = String.valueOf( sinf );
        String sinn = String.valueOf( -sinf );

		// text matrix: cos(alpha) sin(alpha) -sin(alpha) cos(alpha) x y
		System.out.println(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("cos ").concat(String.valueOf(cos))).concat(String.valueOf(" sinn "))).concat(String.valueOf(sinn))).concat(String.valueOf(" sinp "))).concat(String.valueOf(sinp)));
		return new String(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("BT\n/Prosub ").concat(String.valueOf(fontsize))).concat(String.valueOf(" Tf\n0 0 0 rg\n0 Tc\n"))).concat(String.valueOf(tl))).concat(String.valueOf(" TL\n"))).concat(String.valueOf(cos))).concat(String.valueOf(" "))).concat(String.valueOf(sinp))).concat(String.valueOf(" "))).concat(String.valueOf(sinn))).concat(String.valueOf(" "))).concat(String.valueOf(cos))).concat(String.valueOf(" "))).concat(String.valueOf(x))).concat(String.valueOf(" "))).concat(String.valueOf(y))).concat(String.valueOf(" Tm \n("))).concat(String.valueOf(text))).concat(String.valueOf(") '\nET\n")));

	}

}
