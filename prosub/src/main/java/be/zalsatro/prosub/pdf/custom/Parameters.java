package be.zalsatro.prosub.pdf.custom;

import be.zalsatro.prosub.pdf.custom.exception.InvalidParametersException;

import java.io.Serializable;

/**
 * Holds one field's placement on a page. The constructors check that xig < xsd and yig < ysd, but
 * a failed check is only printed and the object keeps the given values.
 */
public class Parameters implements Serializable, Cloneable {

	public static final int NO_TL = -1;
	public static final int NO_FONTSIZE = -1;
	public static final int EXTENSION_ALLOWED = 1;
	public static final int EXTENSION_NOT_ALLOWED = 0;

	private static boolean DEFAULT_EXTENDS = false;


	public int pagenumber;
	public int xig;
	public int yig;
	public int xsd;
	public int ysd;
	/**
	 * A new object starts at the default sizes; setParam changes them only when its array holds them.
	 */
	public int tl = defaultTl;
	public int fontsize = defaultSize;
	public boolean extension;
	/**
	 * Defaults to 1 and is overwritten only when setParam gets a nine-value array.
	 */
	public int pagesAllowed = 1;
	/**
	 * Static and mutable: these defaults are read at parse time, so changing them affects every
	 * later Parameters built from text or from NO_TL / NO_FONTSIZE.
	 */
	public static int defaultTl = 8;
	public static int defaultSize = 12;


	/**
	 * Constructor of the PdfParameter container.
	 *
	 * @param array
	 * @throws NullPointerException
	 * @throws IndexOutOfBoundsException
	 */
	public Parameters(int [] array)
		throws	IndexOutOfBoundsException
	{
		// Throws NullPointerException for a null array and IndexOutOfBoundsException for fewer
		// than five values.
		this.setParam(array);
	}


	/** Constructor.
	 *
	 * @param pagenumber : page number of the specified pdf where the fields should be
	 * @param fontsize : fontsize to be applied to the field.
	 */
	public Parameters(int pagenumber, int xig, int yig, int xsd, int ysd, int tl, int fontsize, boolean extension, int pagesAllowed)
	{
		this.pagenumber = pagenumber;
		this.xig = xig;
		this.yig = yig;
		this.xsd = xsd;
		this.ysd = ysd;
		this.tl = tl;
		this.fontsize = fontsize;
		this.extension = extension;
		this.pagesAllowed = pagesAllowed;

		// An invalid rectangle does not stop construction; the error is only written to standard
		// output.
		try{
			this.checkParametersValidity( xig, yig, xsd, ysd );
		}
		catch( InvalidParametersException e ){
			System.out.println( "We are in Parameters: ".concat( String.valueOf(e) ) );
		}
	}


	/**
	 * To get a deep copy and not a simple reference copy when passing between methods etc..
	 *
	 * @return	a Parameters copy of objet values
	 */
	public Parameters buildClone(){
		try{
			return ( Parameters )this.clone();
		}
		catch( CloneNotSupportedException e ){
			e.printStackTrace();
			// Copies every field through the full constructor, so the rectangle check runs again
			// and may print.
			return new Parameters( pagenumber, xig, yig, xsd, ysd, tl, fontsize, extension, pagesAllowed );
		}
	}


	public void setParam(int [] array){
		if (array.length < 5)
			throw new IndexOutOfBoundsException("There is only ".concat( String.valueOf(array.length) ).concat( String.valueOf(" values and there should be at least 5 values") ) );
		else{
			// The cases fall through on purpose. Length 9 sets all four optional fields, length 6
			// sets only tl, and length 5 sets none, so a new object keeps the default sizes. A
			// length above 9 matches no case, so none of them is set.
			switch (array.length) {
				case 9 : pagesAllowed = array[8];
				// Only the value 1 enables extension; any other number disables it.
				case 8 : extension = (array[7] == EXTENSION_ALLOWED) ? true : false;
				case 7 : fontsize = (array[6] == NO_FONTSIZE) ? defaultSize : array[6];
				case 6 : tl = (array[5] == NO_TL) ? defaultTl : array[5];
			}
		}

		// The first five values are always taken, whatever the length.
		pagenumber = array[0];
		xig = array[1];
		yig = array[2];
		xsd = array[3];
		ysd = array[4];

		try{
			this.checkParametersValidity( xig, yig, xsd, ysd );
		}
		catch( InvalidParametersException e ){
			System.out.println( "We are in Parameters: ".concat( String.valueOf(e) ) );
		}
	}


	/**
	 * To check if the parameters are OK...
	 *
	 * @return	a boolean true is the parameters are ok
	 */
	private boolean checkParametersValidity( int xig, int yig, int xsd, int ysd)
		throws InvalidParametersException
	{
		// The comparisons are strict, so equal coordinates fail. The method never returns false;
		// it either returns true or throws.
		if (	( xig < xsd ) && ( yig < ysd ) )
			return true;
		else
			throw new InvalidParametersException( "xig ".concat( String.valueOf(xig) ).concat( String.valueOf(" yig ") ).concat( String.valueOf(yig) ).concat( String.valueOf(" xsd ") ).concat( String.valueOf(xsd) ).concat( String.valueOf(" ysd ") ).concat( String.valueOf(ysd) ) );
	}


	/**
	 * Pretty-print method to display all the infos of the Parameters Object.
	 *
	 * @return	a string with parameters
	 */
	public String toString(){
		StringBuffer res = new StringBuffer();
		res.append("PageNumber : ");
		res.append(pagenumber);
		res.append("\nxig : ");
		res.append(xig);
		res.append("\nyig : ");
		res.append(yig);
		res.append("\nxsd : ");
		res.append(xsd);
		res.append("\nysd : ");
		res.append(ysd);
		res.append("\ntl : ");
		res.append(tl);
		res.append("\nfontsize : ");
		res.append(fontsize);
		res.append("\nextension : ");
		res.append(extension);
		// pagesAllowed is printed only when extension is true.
		res.append((extension) ? String.valueOf( String.valueOf("\npagesAllowed = ").concat( String.valueOf(pagesAllowed) ) ).concat( String.valueOf("\n") ) : "\n");
		return res.toString();
	}
}
