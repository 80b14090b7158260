package be.zalsatro.prosub;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.st.BasicZippingUtilities;

/** The flat file's layout rules: widths, padding, cutting, record headers and page occurrences; and the extraction of an archive. */
class FlatFileTest
{
	private static final String LAYOUT = "# page type, field, length, format, adjustment\n"
			+ "1 NAME 5 AN Left\n1 COUNT 4 N Right\n1 CODE 2 A Left\n\n2 NOTE 3 AN Left\n";
	private static final String FORM_DATA = "# page type, form acronym, form version, language, page version\n"
			+ "1 RTD 1 EN 1\n2 RTD 1 EN 2\n";

	@Test
	void pagesFollowTheLayoutInOrderOfTheirTypes() throws Exception
	{
		FlatFile file = new FlatFile(new ByteArrayInputStream(LAYOUT.getBytes()), new ByteArrayInputStream(FORM_DATA.getBytes()));
		assertEquals(-1, file.addPage("9"), "a page type the layout lacks");
		int first = file.addPage("1");
		file.addObjectToPage(first, "NAME", "Jo");
		file.addObjectToPage(first, "COUNT", Integer.valueOf(7));
		file.addObjectToPage(first, "CODE", "ABC");
		file.addObjectToPage(first, "UNKNOWN", "dropped");
		int note = file.addPage("2");
		file.addObjectToPage(note, "NOTE", "a\nb");
		file.addPage("1");

		String[] lines = new String(file.getInputStream().readAllBytes(), "8859_1").split("\n", -1);
		assertEquals(4, lines.length, "the file header, then a line a page");
		assertEquals(100, lines[0].length());
		assertEquals("#F#PROTOOL   A", lines[0].substring(0, 14));
		String header = "#R#000111A" + " ".repeat(50) + "RTD   " + " ".repeat(25) + "01EN1" + "01";
		assertEquals(header + "01" + "Jo   " + "0007" + "AB", lines[1], "left-padded text, zero-padded number, cut text");
		assertEquals("#R#000103A" + " ".repeat(50) + "RTD   " + " ".repeat(25) + "01EN2" + "02" + "01" + "a\u0007b", lines[2],
				"a newline in a value does not break the record");
		assertEquals(header + "02" + "     " + "0000" + "  ", lines[3], "the second page of a type, empty");
		FlatFile empty = new FlatFile(new ByteArrayInputStream(new byte[0]), new ByteArrayInputStream(new byte[0]));
		assertEquals(100, empty.getInputStream().readAllBytes().length, "no page, only the file header");
	}

	/** An archive whose folder comes as an entry of its own, before the folder's files. */
	@Test
	void anArchiveWithAFolderEntryIsExtracted(@TempDir Path dir) throws Exception
	{
		File zip = dir.resolve("sealed.zip").toFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
		{
			out.putNextEntry(new ZipEntry("contents/"));
			out.putNextEntry(new ZipEntry("contents/annex.txt"));
			out.write("annex".getBytes());
		}
		BasicZippingUtilities.unZip(zip, dir.toFile());
		assertEquals("annex", Files.readString(dir.resolve("contents/annex.txt")));
	}
}
