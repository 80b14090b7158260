package be.zalsatro.prosub.flatfile;

/*--
 * Insert object into FlatFile must be done following the page's key.
 * Key that can be used are the field names defined in the flat file
 * configuration.
 *
 */

public class FFRecord {
	/**
	 * One output record: its header fields followed by its page fields, both held by this record
	 * alone.
	 */
	private FFRecordHeader header;
	private FFPage page;

	public FFRecord(FFRecordHeader header, FFPage page) {
		this.header = header;
		this.page = page;
	}
	
	public void addFieldToPage(FFField field) {
		page.addField(field);
	}

	public FFPage getPage() {
		return page;
	}
	
	public FFRecordHeader getHeader() {
		return header;
	}

	/**
	 * Header fields then page fields, one field per line.
	 */
	public String toString() {
		StringBuffer res = new StringBuffer(header.toString());
		res.append(page.toString());
		return res.toString();
	}
}
