/*
 * Prints proposals to PDF and reads the text back with PDFBox. The first test loops over every
 * installed plug-in: it fills the first text field with accented letters and the first long enough
 * text area with a wrapping text, then checks that both print whole. Two tests strip text by
 * position: one checks that two MCIF forms sharing a field name each print their own value, the
 * other checks RTD's cost summary rows and the page order. Each proposal is closed before the next
 * is created.
 */
package be.zalsatro.prosub;

import static be.zalsatro.prosub.ProposalFilesTest.close;
import static be.zalsatro.prosub.ProposalFilesTest.main;
import static be.zalsatro.prosub.ProposalFilesTest.set;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.plugin.PluginDescription;
import be.zalsatro.prosub.proposals.ProposalType;

/** Printing to PDF, for every installed proposal type, read back with PDFBox. */
class PrintTest
{
	@BeforeAll
	static void start() throws Exception
	{
		if (main == null)
			ProposalFilesTest.start();
	}

	private static String text(File pdf) throws Exception
	{
		// try-with-resources closes the loaded document once its text has been read.
		try (PDDocument doc = PDDocument.load(pdf))
		{
			return new PDFTextStripper().getText(doc);
		}
	}

	/** The first text field of the first form gets an accented value, a text area a value longer than its box, whose first line ends in a one-letter word. */
	@Test
	void everyTypePrintsItsValues(@TempDir Path dir) throws Exception
	{
		// The first line ends in the one-letter word B. The text that follows is twenty sentences,
		// 10 of 21 characters and 10 of 22, so 7 + 430 = 437 characters in all.
		StringBuilder longText = new StringBuilder("Plan B\n");
		for (int i = 0; i < 20; i++)
			longText.append("Paragraphe numéro ").append(i).append(". ");
		for (PluginDescription plugin : main.getPluginManager().getAvailablePlugins())
		{
			main.newProposal(plugin);
			ProposalType proposal = main.getOpenProposal();
			String area = null;
			// The search stops at the first form that has a fitting text area: break leaves the
			// field loop, and a non-null area ends the form loop.
			for (int f = 0; f < proposal.getNumberOfForms() && area == null; f++)
				for (FieldDescription fd : proposal.getForm(f).getFieldDescription())
					if (fd.getType() == FieldDescription.FT_TXTAREA && fd.getMaxLength() > longText.length())
					{
						set(proposal.getForm(f), fd.getObjectSetMethodName(), longText.toString());
						area = fd.getName();
						break;
					}
			ProposalForm first = proposal.getForm(0);
			for (FieldDescription fd : first.getFieldDescription())
				if (fd.getType() == FieldDescription.FT_STRING)
				{
					set(first, fd.getObjectSetMethodName(), "Zoë Ärger");
					break;
				}
			// Each plug-in gets its own PDF, named by its plug-in id.
			File pdf = dir.resolve(plugin.getPluginId() + ".pdf").toFile();
			proposal.printInPdf(pdf);
			String text = text(pdf);
			assertTrue(text.contains("Zoë Ärger"), plugin.getPluginId() + ": " + text);
			if (area != null)
				assertTrue(text.replaceAll("\\s+", " ").contains("Paragraphe numéro 19.")
						&& text.replaceAll("\\s+", " ").contains("Plan B Paragraphe numéro 0."), plugin.getPluginId() + " " + area);
			close();
		}
	}

	/** City is a field of MCIF's administrative form and of its financial form: each value prints beside its own form's label. */
	@Test
	void aFieldNameThatTwoFormsShareFillsEachFormsOwnBox(@TempDir Path dir) throws Exception
	{
		main.newProposal(ProposalFilesTest.plugin("Marie Curie Individual Fellowship (Student part)"));
		ProposalType mcif = main.getOpenProposal();
		set(mcif.getForm(1), "setCity", "Lille");
		set(mcif.getForm(3), "setCity", "Namur");
		File pdf = dir.resolve("mcif.pdf").toFile();
		mcif.printInPdf(pdf);
		try (PDDocument doc = PDDocument.load(pdf))
		{
			PDFTextStripper stripper = new PDFTextStripper();
			// Sorting by position puts text in reading order, so a value comes right after the
			// label beside it.
			stripper.setSortByPosition(true);
			String text = stripper.getText(doc);
			assertTrue(text.contains("City Lille") && text.contains("City Namur"), text);
		}
		close();
	}

	/** RTD's cost summary prints a row a participant, the coordinator first, and the totals; the coordinator's page follows it. */
	@Test
	void theCostSummaryPrintsItsRowsAndTheCoordinatorComesBeforeTheParticipants(@TempDir Path dir) throws Exception
	{
		main.newProposal(ProposalFilesTest.plugin("RTD Projects - Proposal Submission Form"));
		// One participant is added, so form 2 is the coordinator and form 3 the participant.
		SwingUtilities.invokeAndWait(() -> main.handleFormAction(new ActionEvent(main, ActionEvent.ACTION_PERFORMED, main.getLabel(main, "add_participant"))));
		ProposalType rtd = main.getOpenProposal();
		set(rtd.getForm(2), "setTotalCosts", Integer.valueOf(1000));
		set(rtd.getForm(3), "setshort_name", "PARTNA");
		set(rtd.getForm(3), "setTotalCosts", Integer.valueOf(300));
		set(rtd.getForm(3), "setRequestedContribution", Integer.valueOf(100));
		File pdf = dir.resolve("rtd.pdf").toFile();
		rtd.printInPdf(pdf);
		try (PDDocument doc = PDDocument.load(pdf))
		{
			PDFTextStripper stripper = new PDFTextStripper();
			stripper.setSortByPosition(true);
			// Only pages 2 and 3 are read, where the test expects the cost summary and then the
			// coordinator's page.
			stripper.setStartPage(2);
			stripper.setEndPage(3);
			// Non-breaking spaces are collapsed along with ordinary whitespace, so the cells
			// compare as single-spaced text.
			String text = stripper.getText(doc).replaceAll("[\\s\u00a0]+", " ");
			// Expected rows: 1 CO 1000 0, then 2 PARTNA 300 100, then totals of 1300 (1000 + 300)
			// and 100 (0 + 100), followed by the coordinator page's A2 Coordinator heading.
			assertTrue(text.matches(".* 1 CO 1000 0 2 PARTNA 300 100 Total 1300 100 A2 Coordinator .*"), text);
		}
		close();
	}
}
