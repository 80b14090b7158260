/*
 * Tests the Marie Curie Individual Fellowship (Student part) type through the shared Main.
 * Choosing a category in form 0's linked combo boxes replaces the abstract form at index 6. That
 * choice, and values typed into forms 6 and 7, must survive an XML save and open. A serialized
 * proposal with an old research programme code must open with the code mapped. Each test closes
 * its proposal so the next finds none open.
 */
package be.zalsatro.prosub;

import static be.zalsatro.prosub.ProposalFilesTest.call;
import static be.zalsatro.prosub.ProposalFilesTest.close;
import static be.zalsatro.prosub.ProposalFilesTest.main;
import static be.zalsatro.prosub.ProposalFilesTest.plugin;
import static be.zalsatro.prosub.ProposalFilesTest.set;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import be.zalsatro.prosub.components.JLinkedComboBoxes;
import be.zalsatro.prosub.proposals.ProposalType;

/** The Marie Curie Individual Fellowship type, through Main. */
class FellowshipTest
{
	/**
	 * The type name that plugin looks up among the installed plug-ins.
	 */
	private static final String NAME = "Marie Curie Individual Fellowship (Student part)";

	@BeforeAll
	static void start() throws Exception
	{
		if (main == null)
			ProposalFilesTest.start();
	}

	/**
	 * Searches the component tree depth first in child order and returns the first
	 * JLinkedComboBoxes with this component name, or null if none.
	 */
	private static JLinkedComboBoxes control(Component c, String name)
	{
		if (c instanceof JLinkedComboBoxes && name.equals(c.getName()))
			return (JLinkedComboBoxes) c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
			{
				JLinkedComboBoxes found = control(child, name);
				if (found != null)
					return found;
			}
		return null;
	}

	private static String abstractForm()
	{
		// Categories are told apart by the class of the abstract form at index 6.
		return main.getOpenProposal().getForm(6).getClass().getSimpleName();
	}

	/** Choosing the category in the form's control puts that category's abstract in the proposal, which it keeps on Save and Open. */
	@Test
	void abstractFollowsTheCategoryAndSurvivesSaveAndOpen(@TempDir Path dir) throws Exception
	{
		main.newProposal(plugin(NAME));
		// A new proposal has eight forms, and changing the category swaps form 6 without changing
		// the count.
		assertEquals(8, main.getOpenProposal().getNumberOfForms());
		assertEquals("MCIndApplicantProposalAbstract30Form", abstractForm());
		JLinkedComboBoxes category = control(main.getOpenProposal().getForm(0).getGUIMainPanel(), "category");
		// The key is set on the event thread, as Swing requires; invokeAndWait makes the form swap
		// finish before the next assertion.
		SwingUtilities.invokeAndWait(() -> category.setKey("R"));
		assertEquals("MCIndApplicantProposalAbstractRForm", abstractForm());
		set(main.getOpenProposal().getForm(6), "setText1", "Return to Europe");
		set(main.getOpenProposal().getForm(7), "setPreviousContracts", Boolean.TRUE);
		File file = dir.resolve("mcif.xml").toFile();
		main.writeProposal(file);
		close();

		main.openProposal(file);
		assertEquals(8, main.getOpenProposal().getNumberOfForms());
		assertEquals("MCIndApplicantProposalAbstractRForm", abstractForm());
		assertEquals("Return to Europe", call(main.getOpenProposal().getForm(6).getObject(), "getText1"));
		assertEquals(Boolean.TRUE, call(main.getOpenProposal().getForm(7).getObject(), "getPreviousContracts"));
		// PreviousProposals was never set, and the test expects it to read back as FALSE after the
		// open.
		assertEquals(Boolean.FALSE, call(main.getOpenProposal().getForm(7).getObject(), "getPreviousProposals"));
		close();
	}

	/** A proposal serialized by version 1.1 opens with its old research programme code mapped. */
	@Test
	void oldProposalGetsTheNewProgrammeCodes(@TempDir Path dir) throws Exception
	{
		// The proposal is built outside Main and only serialized, so Main first sees it through
		// openProposal.
		ProposalType old = main.getPluginManager().getInstance(plugin(NAME));
		old.init();
		// The test expects the opener to replace the stored code "1.1.3" with GROW.
		call(old.getForm(0).getObject(), "setResearchProgramme", "1.1.3");
		File file = dir.resolve("old-mcif.ppt").toFile();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
		{
			old.save(out);
		}
		main.openProposal(file);
		assertEquals("GROW", call(main.getOpenProposal().getForm(0).getObject(), "getResearchProgramme"));
		close();
	}
}
