/*
 * Builds the fixed file header: seven fields whose values are all set at construction and whose
 * widths add up to 100 characters.
 */
package be.zalsatro.prosub.flatfile;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FFHeader extends FFFieldsContainer {
	private final String HEADER = "#F#";
	private final String SOURCE = "PROTOOL";
	private final String ACTION = "A";
	private final String REF = "";
	private final String DPC = "";
	private final String LOGIN = "";
	
	public FFHeader() {
		
		addField(new FFField("HEADER_COD", 3, FFField.TYPE_ALPHA, HEADER));
		addField(new FFField("SOURCE_ACRO", 10, SOURCE));
		addField(new FFField("ACTN_COD", 1, FFField.TYPE_ALPHA, ACTION));
		addField(new FFField("LOCAL_REF", 50, REF));
		// The timestamp is taken when the header is built, and the pattern's 2+1+2+1+4+1+2+1+2+1+2
		// characters exactly fill the 19-character field.
		FFField temp = new FFField("CRE_DAT_TIM", 19, new Date());
		temp.setFormat(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"));
		addField(temp);
		addField(new FFField("DPC", 10, DPC));
		addField(new FFField("LOGIN_SOURCE", 7, LOGIN));
	}
}
