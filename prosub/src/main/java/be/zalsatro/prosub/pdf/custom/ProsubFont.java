package be.zalsatro.prosub.pdf.custom;

import be.zalsatro.prosub.pdf.intelligent.IntelligentFont;
import be.zalsatro.prosub.pdf.intelligent.IntelligentPdf;

import com.etymon.pj.Pdf;
import com.etymon.pj.object.PjArray;
import com.etymon.pj.object.PjDictionary;
import com.etymon.pj.object.PjFontType1;
import com.etymon.pj.object.PjName;
import com.etymon.pj.object.PjNumber;
import com.etymon.pj.object.PjReference;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *	Class to create (or set to the mimimum an intelligentfont)
 * a font especially designed for PDF form fonts.
 * The base font will be 'Courier', with an encoding built from the
 * differences of the PredefinedEncodings bundle.
 *
 */
public class ProsubFont extends IntelligentFont implements Serializable{


	/**
	 * The order matters: setCourierFont sets a named encoding, which the next line replaces with a
	 * reference to the registered differences dictionary.
	 */
	public ProsubFont( IntelligentPdf pdf ){
		super( pdf );
		/* To set a Courier font */
		this.setCourierFont();
		/* To set a proper Encoding */
		this.setEncoding( new PjReference( new PjNumber( pdf.registerObject( this.makeDifferences() ) ) ) );
	}


	/** To create the differences dictionnary.
	 *
	 * @return a PjDictionary of the differences
	 */
	public PjDictionary makeDifferences(){
		// Builds [code name code name …]. Each code directly precedes its name, so the bundle's
		// unordered key enumeration still gives valid pairs. Non-integer keys throw
		// NumberFormatException.
		Hashtable ht = new Hashtable();
		ht.put(new PjName("Type"), new PjName("Encoding"));
		Vector vect = new Vector();
		ResourceBundle resourceBundle = ResourceBundle.getBundle( "resources.PredefinedEncodings" );
		Enumeration theKeys = resourceBundle.getKeys();
		while( theKeys.hasMoreElements() ){
			String key = (String) theKeys.nextElement();
			Integer intKey = new Integer( key );
			vect.addElement( new PjNumber( intKey.intValue() ) );

			vect.addElement( new PjName( resourceBundle.getString( key ) ) );
		}
		ht.put(new PjName("Differences"), new PjArray(vect));
		return new PjDictionary(ht);
	}


	/**
	 * To set the font to the Courier profile ...
	 */
	public void setCourierFont(){
		this.setBaseFont( new PjName( "Courier" ) );
		this.setEncoding( new PjName( "PDFDocEncoding" ) );
		// Codes 0 to 255 cover the whole single-byte range.
		this.setFirstChar( new PjNumber( 0 ) );
		this.setLastChar( new PjNumber( 255 ) );
	}
}
