/*
 * Builds the 100-character header that comes before each record's page fields. Its setters fill
 * the line length, page type and occurrence by looking up fields by name.
 */
package be.zalsatro.prosub.flatfile;

import java.util.Vector;

public class FFRecordHeader extends FFFieldsContainer {
	private final String HEADER = "#R#";
	private final String SOURCE = "PROTOOL";
	private final String ACTION = "A";
	private final String FORM_ACRO = "";
	private final String REF = "";
	private final String PL_NBR = "";
	private final String PAGE_TYP = "";
	private final Integer PAGE_OCCUR = new Integer(0);
	
	
	/*--
	 * FormData must have the following format :
	 * 
	 *    type  acronym version language pageVersion
	 *    
	 */
	public FFRecordHeader(Object[] param) {
	  // param must hold, in order, the form acronym (String), form version (Integer), language
	  // (String) and page version (Integer). A null array or wrong element types fail here.
	  String formAcro = (String)param[0];
	  Integer formVersion = (Integer)param[1]; 
	  String language =  (String)param[2];
	  Integer pageVersion = (Integer)param[3];

		addField(new FFField("HEADER_COD", 3, FFField.TYPE_ALPHA, HEADER));
		// Stays zero until FFRecordFactory.updatePageLength stores header width plus page width;
		// for example, a 40-character page gives 140, rendered as 000140.
		addField(new FFField("LINE_LENGTH", 6, FFField.TYPE_NUM, FFField.ADJ_RIGHT, new Integer(0)));
		addField(new FFField("ACTN_COD", 1, FFField.TYPE_ALPHA, ACTION));
		addField(new FFField("LOCAL_REF", 50, REF));
		addField(new FFField("FORM_ACRO", 6, formAcro));
		addField(new FFField("PL_NBR", 25, PL_NBR));
		addField(new FFField("FORM_VRSN", 2, FFField.TYPE_NUM, FFField.ADJ_RIGHT, formVersion));
		addField(new FFField("LANG", 2, FFField.TYPE_NUM, language));
		addField(new FFField("PAGE_TYP", 1, FFField.TYPE_ALPHA, PAGE_TYP));
		addField(new FFField("PAGE_VERSN", 2, FFField.TYPE_NUM, FFField.ADJ_RIGHT, pageVersion));
		// Two digits, zero-padded on the left: occurrence 3 renders as 03, and 100 would be cut to
		// 10.
		addField(new FFField("PAGE_OCCUR", 2, FFField.TYPE_NUM, FFField.ADJ_RIGHT, PAGE_OCCUR));
	}

	private FFRecordHeader(Vector v) {
		super(v);
	}
	
	public void setLineLength(int length) {
	  getField("LINE_LENGTH").setObject(new Integer(length));
	}
	
	public void setType(String type) {
	  getField("PAGE_TYP").setObject(type);
	}
	
	public void setPageOccurrence(int occ) {
	  getField("PAGE_OCCUR").setObject(new Integer(occ));
	}

	public FFRecordHeader getCopy() {
	  return new FFRecordHeader(getFields());
	}
}
