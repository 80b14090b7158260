/*
 * Turns key/value text, from a Properties object or a locale resource bundle, into a table keyed
 * by field name. A value containing a comma is split into numbers and built into a Parameters
 * object by split; any other value is stored as an Integer. A value that fails to parse is
 * reported on the console and its key is left out, so callers get a table that may lack entries
 * rather than an exception. Stored values are either Parameters or Integer, so readers must check
 * the type.
 */
package be.zalsatro.prosub.pdf.custom;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

public class PdfParam extends Hashtable{

	/**
	 * Gets the field parameters from a Properties object.
	 *
	 * @param p : Properties object holding the field parameters.
	 */
	public static PdfParam getPdfParam(Properties p){
		PdfParam pdfParam = new PdfParam();
		Object objParams = null;

		Enumeration theKeys = p.keys();
		while( theKeys.hasMoreElements() ){
			String key = (String) theKeys.nextElement();
			String value = p.getProperty( key );
			// Any comma marks a field specification; e.g. "2, 10, 20, 110, 40" becomes a
			// Parameters object, while "3" becomes an Integer.
			if ( value.lastIndexOf(',') != -1){
				try{
					objParams = split( ',', value, key );
					pdfParam.put( key, objParams );
				}
				catch (IndexOutOfBoundsException e){
					System.out.println( "Be carefull, the number of values for the ".concat( String.valueOf(key) ).concat( String.valueOf(" field is < 5 :\n") ).concat( String.valueOf(e) ) );
				}
				catch (NumberFormatException e){
					System.out.println( "Be carefull, some numbers for the ".concat( String.valueOf(key) ).concat( String.valueOf(" field are badly formatted :\n") ).concat( String.valueOf(e) ) );
				}
			}
			else{
				try{
					objParams = new Integer( p.getProperty( key ) );
					pdfParam.put( key, objParams );
				}
				catch( NumberFormatException e ){
					System.out.println( "Be carefull, the integer for the ".concat( String.valueOf(key) ).concat( String.valueOf(" field is badly formatted :\n") ).concat( String.valueOf(e) ) );
				}
			}
		}
		return pdfParam;
	}


	/**
	 * Gets the field parameters from a properties resource bundle. See java.util.ResourceBundle.
	 *
	 * @param proposal : the String proposal name.
	 * @param locale   : the Locale of the bundle to be used.
	 */
	public static PdfParam getPdfParam( String proposal, Locale locale ){
		PdfParam pdfParam = new PdfParam();
		Object objParams;

		// The bundle is looked up by base name and locale; a MissingResourceException for a
		// missing bundle is not caught here and reaches the caller.
		ResourceBundle resourceBundle = ResourceBundle.getBundle( proposal, locale );

		Enumeration theKeys = resourceBundle.getKeys();
		while( theKeys.hasMoreElements() ){
			String key = (String) theKeys.nextElement();
			String value = resourceBundle.getString( key );
			if ( value.lastIndexOf(',') != -1){
				try{
					objParams = split( ',', value, key );
					pdfParam.put( key, objParams );
				}
				catch (IndexOutOfBoundsException e){
					System.out.println( "Be carefull, the number of values for the ".concat( String.valueOf(key) ).concat( String.valueOf(" field is < 5 in ") ).concat( String.valueOf(proposal) ).concat( String.valueOf("_") ).concat( String.valueOf(locale.toString()) ).concat( String.valueOf(":\n") ).concat( String.valueOf(e) ) );
				}
				catch (NumberFormatException e){
					System.out.println( "Be carefull, some numbers for the ".concat( String.valueOf(key) ).concat( String.valueOf(" field are badly formatted in ParamBundle_") ).concat( String.valueOf(locale.toString()) ).concat( String.valueOf(":\n") ).concat( String.valueOf(e) ) );
				}
			}
			else{
				try{
					objParams = new Integer( resourceBundle.getString( key ) );
					pdfParam.put( key, objParams );
				}
				catch( NumberFormatException e ){
					System.out.println( "Be carefull, the integer for the ".concat( String.valueOf(key) ).concat( String.valueOf(" field is badly formatted in ParamBundle_") ).concat( String.valueOf(locale.toString()) ).concat( String.valueOf(":\n") ).concat( String.valueOf(e) ) );
				}
			}
		}
		return pdfParam;
	}



	/**
	 * To create a Parameters object from the value got by the getProperty(key)
	 * method of a Properties object.
	 *
	 * @return	a Parameters object
	 */
	private static Parameters split( char separator, String text, String key )
		throws NumberFormatException
	{
		int numberOfObjects = 0;
		int begin = 0;
		int nextComa = 0;
		String part = "";
		// At least 9 slots, so parts[5] through parts[8] can be tested for null when the text has
		// fewer pieces.
		String [] parts = new String[((text.length() > 9) ? text.length() : 9 )];

		while( nextComa != -1 ){
			nextComa = text.indexOf( separator, begin );
			// Pieces are trimmed, so spaces around commas are allowed; an empty piece stays an
			// empty string and later fails parseInt.
			part = ( nextComa == -1 ) ? text.substring( begin ) : text.substring(begin, nextComa);
			begin = nextComa + 1;
			parts[numberOfObjects++] = part.trim();
		}
		// At least 7 slots, so tl and fontsize are always written, giving Parameters.setParam the
		// length-7 case that sets both.
		int [] array = new int[( (numberOfObjects > 7) ? numberOfObjects : 7 )];
		numberOfObjects = 0;
		for (int i = 0; i < 5; ++i)
			array[numberOfObjects++] = Integer.parseInt( parts[ i ] );

		// A missing sixth or seventh piece falls back to the default; e.g. "2,10,20,110,40" yields
		// [2,10,20,110,40,8,12].
		if (parts[5] != null)
			array[numberOfObjects++] = Integer.parseInt( parts[ 5 ] );
		else
			array[numberOfObjects++] = Parameters.defaultTl;

		if (parts[6] != null )
			array[numberOfObjects++] = Integer.parseInt( parts[ 6 ] );
		else
			array[numberOfObjects++] = Parameters.defaultSize;

		// An eighth piece equal to "false" (any case) gives an 8-long array, so setParam sets
		// extension false and leaves pagesAllowed at 1; any other eighth piece means extension
		// allowed.
		if ( parts[7] != null ){
			if ( parts[ 7 ].equalsIgnoreCase("false") )
				array[numberOfObjects++] = 0;
			else{
				array[numberOfObjects++] = 1;
				// Without a ninth piece parts[8] is null, so parseInt throws NumberFormatException
				// and the caller reports it.
				array[numberOfObjects++] = Integer.parseInt( parts[ 8 ] );
			}
		}
		// E.g. "1,0,0,50,50,-1,10,true,3" gives a 9-long array; setParam then maps the -1 tl to
		// the default 8.
		Parameters param = new Parameters(array);
		return param;
	}
}
