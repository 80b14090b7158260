/*
 * Holds one fixed-width field of a flat-file line and renders its value as exactly length
 * characters. The value becomes text through the optional Format, or through toString if there is
 * none; a null value becomes empty text. The text is then padded or truncated to length and
 * returned as an ISO-8859-1 byte stream or written to a FileOutputStream. Containers copy fields
 * with clone, and setObject fills in the value of each copy later.
 */
package be.zalsatro.prosub.flatfile;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.text.Format;

public class FFField {
	public static int ADJ_LEFT = 0;
	public static int ADJ_RIGHT = 1;
	public static int TYPE_ALPHA = 0;
	public static int TYPE_NUM = 1;
	public static int TYPE_ALPHANUM = 2;

	private String name = "";
	private int length = 0;
	private int type = FFField.TYPE_ALPHANUM;
	private int adjustment = FFField.ADJ_LEFT;
	private Object value = null;
	private Format format = null;

	public FFField(
		String name,
		int length,
		int type,
		int adjustment,
		Object value,
		Format format)
	{
		this.name = name;
		this.length = length;
		this.type = type;
		this.adjustment = adjustment;
		this.value = value;
		this.format = format;
	}

	public FFField(String name, int length, int type, int adjustment, Object value) {
		this(name, length, type, adjustment, value, null);
	}

	public FFField(String name, int length, int type, int adjustment) {
		this(name, length, type, adjustment, null);
	}

	public FFField(String name, int length, int type) {
		this(name, length, type, ADJ_LEFT);
	}

	public FFField(String name, int length) {
		this(name, length, TYPE_ALPHANUM);
	}

	public FFField(String name, int length, Object obj) {
		this(name, length);
		setObject(obj);
	}

	public FFField(String name, int length, int type, Object obj) {
		this(name, length, type, ADJ_LEFT);
		setObject(obj);
	}

	public void setObject(Object o) {
		value = o;
	}

	public void setFormat(Format fmt) {
		format = fmt;
	}

	public String getName() {
		return name;
	}

	public int getLength() {
		return length;
	}

	public InputStream getInputStream() throws IOException {
		// Zeros pad only a right-adjusted numeric field, and any left-adjusted field pads with
		// spaces. Example: length 6, TYPE_NUM, ADJ_RIGHT and value 42 give "000042", while
		// ADJ_LEFT gives "42" followed by four spaces.
		char padding = (type == TYPE_NUM) ? '0' : ' ';
		if (adjustment == ADJ_LEFT)
			padding = ' ';
		StringBuffer txt = null;
		if (format != null)
			txt = new StringBuffer(value == null ? "" : format.format(value));
		else
			txt = new StringBuffer(value == null ? "" : value.toString());
			
		while (txt.length() < length) {
			if (adjustment == ADJ_LEFT)
				txt.append(padding);
			else
				txt.insert(0, padding);
		}
		// An over-long value is reported on standard error and cut to its first length characters,
		// so the line layout stays fixed.
		if (txt.length() > length) {
			System.err.println("String too long in flat file generation");
			System.err.println("Field :" + name);
			System.err.println("Length :" + length);
			System.err.println("Value :" + value);
			txt.setLength(length);
		}
		// Newlines become character 7, so a value cannot start a new line in the output.
		for (int i = 0; i < txt.length(); i++) {
			if (txt.charAt(i) == '\n')
				txt.setCharAt(i, (char)7); // ring
		}

		return new ByteArrayInputStream(txt.toString().getBytes("8859_1"));
	}
	
	/**
	 * Unlike getInputStream, this pads with zeros for any numeric field, left-adjusted ones
	 * included, and it keeps newlines. writeUTF on a new ObjectOutputStream writes a serialization
	 * stream header and a two-byte length before the characters.
	 */
	public void toFile(FileOutputStream f) throws IOException {
		  char padding = (type == TYPE_NUM) ? '0' : ' ';
		  StringBuffer txt = null;
		  if (format != null)
			  txt = new StringBuffer(value == null ? "" : format.format(value));
		  else
			  txt = new StringBuffer(value == null ? "" : value.toString());
		  while (txt.length() < length) {
		   if (adjustment == ADJ_LEFT)
		    txt.append(padding);
		   else
		    txt.insert(0, padding);
		  }
		  if (txt.length() > length) {
			  System.err.println("String too long in flat file generation");
			  System.err.println("Field :" + name);
			  System.err.println("Length :" + length);
			  System.err.println("Value :" + value);
			  txt.setLength(length);
		  }
		  ObjectOutputStream o = new ObjectOutputStream(f);
		  o.writeUTF(txt.toString());
		  o.flush();
	}
	
	/**
	 * The copy shares the same value and Format objects, and setObject on the copy replaces only
	 * the copy's own reference.
	 */
	public Object clone() {
		return new FFField(name, length, type, adjustment, value, format);
	}
}
