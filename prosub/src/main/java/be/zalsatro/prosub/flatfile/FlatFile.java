/*
 * Builds an in-memory flat file from two whitespace-separated configuration streams and serves it
 * as a byte stream. The form-data stream maps each page type to its form acronym, versions and
 * language. The field stream then lists each page type's fields in order, and one FFRecordFactory
 * is built per type. Callers add pages by type, fill fields by name using the returned index, and
 * read the result through FlatFileInputStream: the file header, then for each page a newline, its
 * record header and its fields.
 */
package be.zalsatro.prosub.flatfile;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/*--
 * Format of configName (xxx.properties) :
 * 
 * TYPE  FIELD_NAME  LENGTH FORMAT LEFT_or_RIGHT
 * 
 * Format can be : AN (Alpha-Numeric)
 * 								 N  (Numeric)
 * 								 A  (Alpha)
 */
public class FlatFile {
	private static String ALPHANUM = "AN";
	private static String NUMERIC = "N";
	private static String LEFT = "Left";

	protected Hashtable pagesModel = new Hashtable();
	protected FFHeader header = new FFHeader();
	protected Vector pages = new Vector();
	protected Hashtable formInfo = new Hashtable();

	public FlatFile(
		InputStream f, 
		InputStream formData)
	{
		try {
		/*--
		 * Get form info
		 */
		BufferedReader buf = new BufferedReader(new InputStreamReader(formData));
		String line = buf.readLine();
		while (line != null) {
			// Skips empty lines and lines starting with '#'. Each other line gives pageType,
			// formAcro, formVersion, language and pageVersion as words 1 to 5.
			if ((line.length() > 0) && (line.charAt(0) != '#')) {
				String pageType = getWord(line, 1);
				String formAcro = getWord(line, 2);
				int formVersion = Integer.parseInt(getWord(line,3));
				String type = getWord(line,4);
				int pageVersion = Integer.parseInt(getWord(line,5));
				// The order matches the casts in FFRecordHeader's constructor; if a page type is
				// listed twice, the later entry wins.
				Object[] tab = new Object[] { formAcro, new Integer(formVersion), type, new Integer(pageVersion) };
				formInfo.put(pageType, tab);
				line = buf.readLine();
			}
			else
				line = buf.readLine();
		}
		/*--
		 * Fill pages' model
		 */
		buf = new BufferedReader(new InputStreamReader(f));
		line = buf.readLine();
		while (line != null) {
			if ((line.length() > 0) && (line.charAt(0) != '#')) {
				String pageType = getWord(line, 1);
				String fieldName = getWord(line, 2);
				int length = Integer.parseInt(getWord(line, 3));
				String type = getWord(line, 4);
				String adjustment = getWord(line, 5);
				// Only AN and N are recognised, and any other type code means alpha. Only the
				// exact word Left gives left adjustment; anything else means right.
				FFField field = 
					new FFField(
						fieldName,
						length,
						type.equals(ALPHANUM) ? FFField.TYPE_ALPHANUM : 
						  type.equals(NUMERIC) ? FFField.TYPE_NUM : FFField.TYPE_ALPHA,
						adjustment.equals(LEFT) ? FFField.ADJ_LEFT : FFField.ADJ_RIGHT);
				FFRecordFactory rec = (FFRecordFactory) pagesModel.get(pageType);
				if (rec == null) {
				  // Form data must already be loaded, because a page type missing from it gives a
				  // null param and the FFRecordHeader constructor then fails.
				  Object[] param = (Object[])formInfo.get(pageType);
				  rec = new FFRecordFactory(pageType, param);
				  pagesModel.put(pageType, rec);				  
				}
				rec.addFieldToPage(field);
				line = buf.readLine();								
			}
			else
				line = buf.readLine();
		}
		}
		catch (IOException e) {
			System.err.println("IOException in FlatFile");
			e.printStackTrace();
		}
		/*--
		 * Update pages to get the correct page's length
		 */
		Enumeration e = pagesModel.elements();
		while (e.hasMoreElements()) {
		  ((FFRecordFactory)e.nextElement()).updatePageLength();
		}
	}
	

	/**
	 * @return  This function returns a number (position in the pages
	 * Vector) that will be useful to insert object in the page.
	 */
	public int addPage(String type) {
		// An unknown type returns -1, and addObjectToPage with -1 then fails and only logs.
		if (!pagesModel.containsKey(type)) {
			System.err.println(
				"When printing in flatfile, page type "
					+ type
					+ " was not found !");
			return -1;
		}
		FFRecord newPage = ((FFRecordFactory) pagesModel.get(type)).getRecordInstance();
		pages.addElement(newPage);
		return (pages.size() - 1);
	}
	
	public void addObjectToPage(int pageNumber, String key, Object obj) {
		// Any failure, such as a bad page index or a key with no field (getField returns null), is
		// caught and only logged.
		try {
			((FFRecord) pages.elementAt(pageNumber)).getPage().getField(key).setObject(obj);
		}
		catch (Exception e) {
			System.err.println(
				"Can't insert "+obj+" at key "+key+" on page "+pageNumber+" of the flat file");				
		}
	}

	public FFHeader getHeader() {
		return header;
	}
	
	public FFRecordFactory getPageModel(String pageName) {
	  return (FFRecordFactory) pagesModel.get(pageName); 
	}
	
	public FFRecord getPage(int pos) {
	  return (FFRecord) pages.elementAt(pos);
	}
	
	public int getLength() {
	  return pages.size();
	}

	public void addObjectToEveryPage(String key, Object obj) {
		for (int i = 0; i < pages.size(); i++)
			addObjectToPage(i, key, obj);
	}
	
	public InputStream getInputStream() {
		return new FlatFileInputStream(this);
	}
	
	public static void main(String[] arg) throws Exception {
		FileInputStream f = new FileInputStream("d:/development/ppt/flatfile/FF_RTD.properties");
		FileInputStream f2 = new FileInputStream("d:/development/ppt/flatfile/FormData_RTD.properties");
		new FlatFile(f,f2);
		f.toString();
	}
	
	/**
	 * Returns the pos-th word, counting from 1, where words are runs of non-whitespace, or null
	 * when the line has fewer words. Example: in "R AMOUNT 12 N Left", pos 2 gives AMOUNT and pos
	 * 6 gives null.
	 */
	private String getWord(String s, int pos) {
		StringBuffer res = new StringBuffer();
		
		/*--
		 * space : indicate if we had a space (true) or a
		 * character (false) just before.
		 */
		boolean space = true;
		int wordCounter = 0;
		for (int i = 0; i < s.length(); i++) {
			if (space) {
				if (! Character.isWhitespace(s.charAt(i))) {
					space = false;
					wordCounter++;
					if (wordCounter == pos)
						res.append(s.charAt(i));
				}
			}
			else {
				if (! Character.isWhitespace(s.charAt(i))) {
					if (wordCounter == pos)
						res.append(s.charAt(i));
				}
				else {
					if (wordCounter == pos)
						return res.toString();
					else
						space = true;
				}					
			}
		}
		if (wordCounter == pos)
			return res.toString();
		else
			return null;
	}
}
