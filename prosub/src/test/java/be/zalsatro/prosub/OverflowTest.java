/*
 * Each test prepares a one-page ProsubAndPdf and places text into a box given as a Parameters int
 * array. The tests that check output end the document into a temp file and read it back with
 * PDFBox. The overflow handling depends on ExceptionManager's static rigidity setting, which one
 * test changes, so each test instance saves the setting and puts it back.
 */
package be.zalsatro.prosub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import be.zalsatro.prosub.managers.ExceptionManager;
import be.zalsatro.prosub.pdf.custom.Parameters;
import be.zalsatro.prosub.pdf.custom.ProsubAndPdf;
import be.zalsatro.prosub.pdf.custom.exception.StringTooLongInFormException;

/** What becomes of a text too long for its box: the rules of ProsubAndPdf and ExceptionManager. */
class OverflowTest
{
	/**
	 * JUnit makes a new instance for each test method, so this captures the setting before that
	 * test can change it.
	 */
	private final int rigidity = ExceptionManager._string_handling_rigidity;

	@AfterEach
	void restore()
	{
		// The field is static, so without this the setting would carry into later tests in the
		// same run.
		ExceptionManager._string_handling_rigidity = rigidity;
	}

	/** A box of one line at 12 points for 40 characters: the text keeps what does not fit. */
	@Test
	void boxReturnsTheTextThatDoesNotFit() throws Exception
	{
		ProsubAndPdf pdf = new ProsubAndPdf();
		pdf.prepare(1);
		String text = "abcdefghij klmnopqrst uvwxyzabcd efghijklmn opqrstuvwx";
		// The box is 714 - 700 = 14 units high, which leaves room for only one 12-point line.
		String remain = pdf.aarrHorTextToPreparedPage(text, new Parameters(new int[] { 1, 100, 700, 388, 714, 12, 12 }));
		// The returned tail is trimmed because it may start with the space at the word break.
		assertTrue(remain.length() > 0 && text.endsWith(remain.trim()), remain);
	}

	@Test
	void rigidHandlingRefusesAndFlexibleHandlingShrinksTheFont(@TempDir Path dir) throws Exception
	{
		ProsubAndPdf pdf = new ProsubAndPdf();
		pdf.prepare(1);
		String text = "abcdefghij klmnopqrst uvwxyzabcd efghij";
		Parameters box = new Parameters(new int[] { 1, 100, 700, 360, 720, 12, 12 });
		StringTooLongInFormException tooLong = new StringTooLongInFormException("too long", null, text, "field");
		ExceptionManager._string_handling_rigidity = ExceptionManager.RIGID;
		// Under RIGID the handler rethrows the very exception it was given.
		assertSame(tooLong, assertThrows(StringTooLongInFormException.class,
				() -> ExceptionManager.handleStringTooLongInFormException(tooLong, text, pdf, box, true, false)));

		ExceptionManager._string_handling_rigidity = ExceptionManager.FLEXIBLE;
		// Under FLEXIBLE no exception escapes. Finding the tail of the text in the output shows
		// that all of it was placed on the single page.
		ExceptionManager.handleStringTooLongInFormException(tooLong, text, pdf, box, true, false);
		File out = dir.resolve("out.pdf").toFile();
		pdf.endeverything(out.getPath());
		try (PDDocument doc = PDDocument.load(out))
		{
			assertEquals(1, doc.getNumberOfPages());
			assertTrue(new PDFTextStripper().getText(doc).contains("uvwxyzabcd efghij"));
		}
	}

	/** A box given by its page and corners alone prints at the default font size. */
	@Test
	void aBoxWithoutSizesPrintsAtTheDefaultSize(@TempDir Path dir) throws Exception
	{
		ProsubAndPdf pdf = new ProsubAndPdf();
		pdf.prepare(1);
		pdf.aarrHorTextToPreparedPage("Work package 1", new Parameters(new int[] { 1, 100, 600, 388, 714 }));
		File out = dir.resolve("out.pdf").toFile();
		pdf.endeverything(out.getPath());
		try (PDDocument doc = PDDocument.load(out))
		{
			// ISO-8859-1 maps each byte to one char, so the raw content stream can be searched as
			// text.
			String content = new String(doc.getPage(0).getContents().readAllBytes(), "ISO-8859-1");
			assertTrue(content.contains("/Prosub " + Parameters.defaultSize + " Tf"), content);
		}
	}

	/** Accented text prints as typed, whatever the platform's default charset. */
	@Test
	void accentedTextPrintsAsTyped(@TempDir Path dir) throws Exception
	{
		ProsubAndPdf pdf = new ProsubAndPdf();
		pdf.prepare(1);
		pdf.aarrHorTextToPreparedPage("Li\u00e8ge, Z\u00fcrich", new Parameters(new int[] { 1, 100, 600, 388, 714, 12, 12 }));
		File out = dir.resolve("out.pdf").toFile();
		pdf.endeverything(out.getPath());
		try (PDDocument doc = PDDocument.load(out))
		{
			assertTrue(new PDFTextStripper().getText(doc).contains("Li\u00e8ge, Z\u00fcrich"));
		}
	}
}
