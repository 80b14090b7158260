/*
 * Keeps each object in a TreeMap by object number, and the page objects' numbers, in document
 * order, in a Vector; the catalog and page tree numbers link them. Reading pops indirect objects
 * from a pending stack and converts each number only the first time it is popped. It then walks
 * the page tree from the catalog and copies inherited entries into pages that lack them. New
 * objects take the number after the highest one, and writeToFile sizes its offset table from that
 * highest number, marking any gap as a free entry.
 */
package com.etymon.pj;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSBoolean;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.cos.COSObject;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.pdmodel.PDDocument;

import com.etymon.pj.exception.InvalidPdfObjectException;
import com.etymon.pj.exception.PjException;
import com.etymon.pj.object.PjArray;
import com.etymon.pj.object.PjDictionary;
import com.etymon.pj.object.PjName;
import com.etymon.pj.object.PjNumber;
import com.etymon.pj.object.PjObject;
import com.etymon.pj.object.PjPage;
import com.etymon.pj.object.PjPagesNode;
import com.etymon.pj.object.PjReference;
import com.etymon.pj.object.PjResources;
import com.etymon.pj.object.PjStream;
import com.etymon.pj.object.PjToken;

/**
 * Stand-in for the PJ PDF library's Pdf class (com.etymon.pj), which no registry serves: the
 * numbered objects of one PDF. Reading is handed to Apache PDFBox and keeps the file's object
 * numbers; pages, their inherited Resources and MediaBox, and new objects are kept here, and
 * writeToFile writes the objects with a classic cross-reference table.
 */
public class Pdf implements Serializable
{
	private static final long serialVersionUID = 1L;
	private static final String[] INHERITED = { "Resources", "MediaBox", "CropBox", "Rotate" };

	private final TreeMap objects = new TreeMap();
	private final Vector pages = new Vector();
	private int catalog, pageTree;
	private PjObject info;

	/** A document of one blank A4 page, its MediaBox on the page and its Contents an empty array. */
	public Pdf()
	{
		Hashtable pagesTable = new Hashtable();
		pagesTable.put(new PjName("Type"), new PjName("Pages"));
		pagesTable.put(new PjName("Kids"), new PjArray());
		pagesTable.put(new PjName("Count"), new PjNumber(0));
		pageTree = registerObject(new PjPagesNode(pagesTable));
		Hashtable catalogTable = new Hashtable();
		catalogTable.put(new PjName("Type"), new PjName("Catalog"));
		catalogTable.put(new PjName("Pages"), reference(pageTree));
		catalog = registerObject(new PjDictionary(catalogTable));
		PjPage page = new PjPage();
		Vector box = new Vector();
		for (int value : new int[] { 0, 0, 595, 842 })
			box.addElement(new PjNumber(value));
		page.getHashtable().put(new PjName("MediaBox"), new PjArray(box));
		page.setContents(reference(registerObject(new PjArray())));
		addPage(registerObject(page));
	}

	/** Reads the PDF file; one that PDFBox cannot read gives a PjException. */
	public Pdf(String file) throws PjException, IOException
	{
		if (!new File(file).isFile())
			throw new IOException("No such file: " + file);
		try (PDDocument document = PDDocument.load(new File(file)))
		{
			COSDictionary trailer = document.getDocument().getTrailer();
			Deque pending = new ArrayDeque();
			COSBase root = trailer.getItem(COSName.ROOT);
			if (!(root instanceof COSObject))
				throw new PjException("The PDF has no catalog object: " + file);
			catalog = ((PjReference) convert(root, pending)).getObjNumber().getInt();
			if (trailer.getItem(COSName.INFO) != null)
				info = convert(trailer.getItem(COSName.INFO), pending);
			while (!pending.isEmpty())
			{
				COSObject object = (COSObject) pending.pop();
				int number = (int) object.getObjectNumber();
				if (!objects.containsKey(number))
				{
					objects.put(number, new PjToken("null"));
					objects.put(number, convert(object.getObject(), pending));
				}
			}
			Object pagesRef = ((PjDictionary) getObject(catalog)).getHashtable().get(new PjName("Pages"));
			if (!(pagesRef instanceof PjReference))
				throw new PjException("The PDF's catalog has no page tree: " + file);
			pageTree = ((PjReference) pagesRef).getObjNumber().getInt();
			collectPages(pageTree, new Hashtable());
		}
		catch (IOException e)
		{
			throw new PjException("Cannot read the PDF " + file + ": " + e.getMessage());
		}
	}

	private static PjReference reference(int number)
	{
		return new PjReference(new PjNumber(number));
	}

	/** Converts a PDFBox object; an indirect object becomes a reference and is read later. */
	private PjObject convert(COSBase base, Deque pending) throws IOException
	{
		if (base instanceof COSObject)
		{
			pending.push(base);
			return reference((int) ((COSObject) base).getObjectNumber());
		}
		if (base instanceof COSStream)
		{
			COSStream stream = (COSStream) base;
			PjDictionary dictionary = (PjDictionary) convertDictionary(stream, pending);
			dictionary.getHashtable().remove(new PjName("Length"));
			try (InputStream in = stream.createRawInputStream())
			{
				return new PjStream(dictionary, in.readAllBytes());
			}
		}
		if (base instanceof COSDictionary)
			return convertDictionary((COSDictionary) base, pending);
		if (base instanceof COSArray)
		{
			Vector vector = new Vector();
			for (int i = 0; i < ((COSArray) base).size(); i++)
				vector.addElement(convert(((COSArray) base).get(i), pending));
			return new PjArray(vector);
		}
		if (base instanceof COSName)
			return new PjName(((COSName) base).getName());
		if (base instanceof COSNumber)
			return new PjNumber(((COSNumber) base).floatValue());
		if (base instanceof COSString)
		{
			StringBuilder hex = new StringBuilder("<");
			for (byte b : ((COSString) base).getBytes())
				hex.append(String.format("%02X", b & 0xff));
			return new PjToken(hex.append('>').toString());
		}
		if (base instanceof COSBoolean)
			return new PjToken(((COSBoolean) base).getValue() ? "true" : "false");
		return new PjToken("null");
	}

	/** Pages and page tree nodes get their own types, and so do the Resources they hold directly. */
	private PjDictionary convertDictionary(COSDictionary dictionary, Deque pending) throws IOException
	{
		Hashtable table = new Hashtable();
		for (Map.Entry<COSName, COSBase> entry : dictionary.entrySet())
		{
			PjObject value = convert(entry.getValue(), pending);
			if (entry.getKey().getName().equals("Resources") && value.getClass() == PjDictionary.class)
				value = new PjResources(((PjDictionary) value).getHashtable());
			table.put(new PjName(entry.getKey().getName()), value);
		}
		if (COSName.PAGE.equals(dictionary.getCOSName(COSName.TYPE)))
			return new PjPage(table);
		if (COSName.PAGES.equals(dictionary.getCOSName(COSName.TYPE)))
			return new PjPagesNode(table);
		return new PjDictionary(table);
	}

	/** Lists the pages in order, giving each the inherited entries it lacks. */
	private void collectPages(int number, Hashtable inherited) throws PjException
	{
		PjObject node = getObject(number);
		if (!(node instanceof PjPagesNode))
			throw new PjException("Object " + number + " is not a page tree node");
		Hashtable table = ((PjDictionary) node).getHashtable();
		Hashtable passed = new Hashtable(inherited);
		for (String key : INHERITED)
		{
			PjObject value = (PjObject) table.get(new PjName(key));
			if (value != null)
				passed.put(key, value);
			else if (node instanceof PjPage && inherited.containsKey(key))
				table.put(new PjName(key), inherited.get(key));
		}
		if (node instanceof PjPage)
		{
			PjObject resources = ((PjPage) node).getResources();
			if (resources instanceof PjReference)
			{
				int r = ((PjReference) resources).getObjNumber().getInt();
				if (getObject(r) != null && getObject(r).getClass() == PjDictionary.class)
					objects.put(r, new PjResources(((PjDictionary) getObject(r)).getHashtable()));
			}
			pages.addElement(number);
			return;
		}
		for (Object kid : ((PjArray) resolve((PjObject) table.get(new PjName("Kids")))).getVector())
			collectPages(((PjReference) kid).getObjNumber().getInt(), passed);
	}

	public int getPageCount()
	{
		return pages.size();
	}

	/** The object number of page pageNumber (1 = the first page). */
	public int getPage(int pageNumber)
	{
		if (pageNumber < 1 || pageNumber > pages.size())
			throw new IndexOutOfBoundsException("No page " + pageNumber + " in a PDF of " + pages.size() + " pages");
		return (Integer) pages.elementAt(pageNumber - 1);
	}

	public PjObject getObject(int number)
	{
		return (PjObject) objects.get(number);
	}

	/** The object a reference points to (followed to the end), the object itself otherwise; null gives null. */
	public PjObject resolve(PjObject object)
	{
		while (object instanceof PjReference)
			object = getObject(((PjReference) object).getObjNumber().getInt());
		return object;
	}

	/** Adds the object under the next free number, above every number read or registered. */
	public int registerObject(PjObject object)
	{
		int number = objects.isEmpty() ? 1 : (Integer) objects.lastKey() + 1;
		objects.put(number, object);
		return number;
	}

	/** Appends the page object of that number to the end of the document's page tree. */
	public void appendPage(int pageObject) throws InvalidPdfObjectException
	{
		if (!(getObject(pageObject) instanceof PjPage))
			throw new InvalidPdfObjectException("Object " + pageObject + " is not a page");
		addPage(pageObject);
	}

	private void addPage(int pageObject)
	{
		((PjPage) getObject(pageObject)).getHashtable().put(new PjName("Parent"), reference(pageTree));
		Hashtable tree = ((PjDictionary) getObject(pageTree)).getHashtable();
		((PjArray) resolve((PjObject) tree.get(new PjName("Kids")))).getVector().addElement(reference(pageObject));
		for (PjObject node = getObject(pageTree); node != null;)
		{
			Hashtable table = ((PjDictionary) node).getHashtable();
			table.put(new PjName("Count"), new PjNumber(((PjNumber) resolve((PjObject) table.get(new PjName("Count")))).getInt() + 1));
			node = resolve((PjObject) table.get(new PjName("Parent")));
		}
		pages.addElement(pageObject);
	}

	/**
	 * Adds the content stream of that number to the page: it becomes the Contents, joins the
	 * Contents array, or makes an array with the single stream that was there.
	 */
	public void addToPage(PjPage page, int streamObject) throws InvalidPdfObjectException
	{
		PjReference stream = reference(streamObject);
		PjObject contents = page.getContents();
		if (contents == null)
			page.setContents(stream);
		else if (contents instanceof PjArray)
			((PjArray) contents).getVector().addElement(stream);
		else if (resolve(contents) instanceof PjArray)
			((PjArray) resolve(contents)).getVector().addElement(stream);
		else if (resolve(contents) instanceof PjStream)
		{
			Vector both = new Vector();
			both.addElement(contents);
			both.addElement(stream);
			page.setContents(reference(registerObject(new PjArray(both))));
		}
		else
			throw new InvalidPdfObjectException("The page's Contents is neither a stream nor an array");
	}

	public void writeToFile(String file) throws IOException
	{
		try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file)))
		{
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			buffer.write("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n".getBytes(StandardCharsets.ISO_8859_1));
			int size = objects.isEmpty() ? 1 : (Integer) objects.lastKey() + 1;
			long[] offsets = new long[size];
			for (Object entry : objects.entrySet())
			{
				int number = (Integer) ((Map.Entry) entry).getKey();
				offsets[number] = buffer.size();
				buffer.write((number + " 0 obj\n").getBytes(StandardCharsets.ISO_8859_1));
				((PjObject) ((Map.Entry) entry).getValue()).writePdf(buffer);
				buffer.write("\nendobj\n".getBytes(StandardCharsets.ISO_8859_1));
			}
			StringBuilder xref = new StringBuilder("xref\n0 " + size + "\n0000000000 65535 f \n");
			for (int i = 1; i < size; i++)
				xref.append(objects.containsKey(i) ? String.format("%010d 00000 n \n", offsets[i]) : "0000000000 65535 f \n");
			ByteArrayOutputStream infoText = new ByteArrayOutputStream();
			if (info != null)
			{
				infoText.write(" /Info ".getBytes(StandardCharsets.ISO_8859_1));
				info.writePdf(infoText);
			}
			xref.append("trailer\n<< /Size " + size + " /Root " + catalog + " 0 R" + infoText.toString(StandardCharsets.ISO_8859_1)
					+ " >>\nstartxref\n" + buffer.size() + "\n%%EOF\n");
			buffer.write(xref.toString().getBytes(StandardCharsets.ISO_8859_1));
			buffer.writeTo(out);
		}
	}
}
