/*
 * Keeps the template header and page for one page type and produces records from them. Fields are
 * added first, then updatePageLength stores the total width in the header. Each getRecordInstance
 * call returns independent copies, numbered 1, 2, 3 in call order because the counter is
 * incremented before use.
 */
package be.zalsatro.prosub.flatfile;

public class FFRecordFactory {
	private FFRecordHeader header;
	private FFPage page;
	private String pageType;
	private int occurrence;

	public FFRecordFactory(String type, Object[] param) {
		header = new FFRecordHeader(param);
		header.setType(type);
		page = new FFPage();
		pageType = type;
		occurrence = 0;
	}
	
	public String getPageType() {
		return pageType;
	}

	public void addFieldToPage(FFField field) {
		page.addField(field);
	}
	
	public FFRecord getRecordInstance() {
	  occurrence++;
	  FFRecordHeader headerCopy = header.getCopy();
	  headerCopy.setPageOccurrence(occurrence);
	  FFPage pageCopy = page.getCopy();
	  return new FFRecord(headerCopy, pageCopy);
	}
	
	public void updatePageLength() {
	  int length = header.getLength();
	  length += page.getLength();
	  header.setLineLength(length);
	}
	
	public FFField getField(String name) {
	  return page.getField(name);
	}
	
	public String toString() {
		StringBuffer res = new StringBuffer(header.toString());
		res.append(page.toString());
		return res.toString();
	}
}
