package be.zalsatro.prosub.flatfile;

import java.io.IOException;
import java.io.InputStream;

/**
 * Streams the file header, then for each record a newline, its header fields and its page fields.
 * Nothing follows the last page.
 */
public class FlatFileInputStream extends InputStream {
	private FlatFile file;
	private int nextPage;
	private FFFieldsContainer fieldsToSend;
	private int nextField;
	private boolean headerSent;
	private InputStream field;

	public FlatFileInputStream(FlatFile f) {
		try {
			file = f;
			nextPage = 0;
			// The file header counts as a header already sent, so the first switch emits a newline
			// and the first record header.
			headerSent = true;
			fieldsToSend = f.getHeader();
			field = fieldsToSend.getField(0).getInputStream();
			nextField = 1;
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized int read() throws IOException {
		int res = field.read();
		if (res != -1)
			return res;
		else if (nextField < fieldsToSend.getSize()) {
			/*--
			 * There is still an InputStream to send
			 */
			field = fieldsToSend.getField(nextField).getInputStream();
			nextField++;
			return read(); // recall this method recursively
		}
		else {
			/*--
			 * There is no more field to send in this page's part, 
			 * we must fill "fieldsToSend" with the next part to send
			 */

			if (!headerSent) {
				headerSent = true;
				if (nextPage <= file.getLength()) {
					// nextPage was advanced when the header was sent, so nextPage - 1 is the
					// record whose header just ended.
					fieldsToSend = file.getPage(nextPage - 1).getPage();
					field = fieldsToSend.getField(0).getInputStream();
					nextField = 1;
					return read(); // recall this method recursively
				}
				else
					return -1; // finished !
			}
			else {
				if (nextPage < file.getLength()) {
					headerSent = false;
					fieldsToSend = file.getPage(nextPage).getHeader();
					nextPage++;
					field = fieldsToSend.getField(0).getInputStream();
					nextField = 1;
					// The newline is returned before the first byte of the record header, so it
					// separates records.
					return '\n';
				}
				else
					return -1; // finished !
			}
		}
	}
}
