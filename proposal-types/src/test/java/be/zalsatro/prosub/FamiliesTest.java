/*
 * Runs the AM, CATN, TUA and FET-Open families end to end through the one Main that
 * ProposalFilesTest starts. Each test builds a proposal, writes it to a temporary file, closes it
 * and reopens it through Main, then reads values back with the reflective helpers call and set.
 * Every test ends with close(), so the next test begins with no proposal open. Two tests build
 * input that a normal save would not write: an XML file with a copied participant form, and a
 * serialized AM proposal with a different summary form.
 */
package be.zalsatro.prosub;

import static be.zalsatro.prosub.ProposalFilesTest.call;
import static be.zalsatro.prosub.ProposalFilesTest.close;
import static be.zalsatro.prosub.ProposalFilesTest.main;
import static be.zalsatro.prosub.ProposalFilesTest.plugin;
import static be.zalsatro.prosub.ProposalFilesTest.set;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.proposals.ProposalType;

/** The AM, CATN, TUA and FET-Open types and their participant profiles, through Main. */
class FamiliesTest
{
	@BeforeAll
	static void start() throws Exception
	{
		// Whichever test class runs first builds Main; the others reuse the static instance.
		if (main == null)
			ProposalFilesTest.start();
	}

	@Test
	void eachTypeSurvivesSaveAndOpen(@TempDir Path dir) throws Exception
	{
		// Each row holds the plug-in's type name, the setter to fill and the getter to read back.
		// The participant profiles keep the same value in short_name instead of ProposalAcronym.
		String[][] types = { { "Accompanying Measures - Proposal Submission Forms", "setProposalAcronym", "getProposalAcronym" },
				{ "Concerted Actions & Thematic Networks - Proposal Submission Forms", "setProposalAcronym", "getProposalAcronym" },
				{ "Take Up Actions - Proposal Submission Forms", "setProposalAcronym", "getProposalAcronym" },
				{ "FET Open Projects - Proposal Submission Forms", "setProposalAcronym", "getProposalAcronym" },
				{ "Accompanying Measures - Participant Profile Form", "setshort_name", "getshort_name" },
				{ "Concerted Actions & Thematic Networks - Participant Profile Form", "setshort_name", "getshort_name" } };
		for (String[] type : types)
		{
			main.newProposal(plugin(type[0]));
			set(main.getOpenProposal().getForm(0), type[1], "ZÉTA");
			// The getter plus the type name's length keeps the six file names apart in the shared
			// temp directory. For example, "Take Up Actions - Proposal Submission Forms" has 43
			// characters, which gives getProposalAcronym43.xml.
			File file = dir.resolve(type[2] + type[0].length() + ".xml").toFile();
			main.writeProposal(file);
			// Closing before the reopen makes the values checked next come from the file and not
			// from the proposal still in memory.
			close();
			main.openProposal(file);
			// The type name is the failure message, so a failing row names its family.
			assertEquals("ZÉTA", call(main.getOpenProposal().getForm(0).getObject(), type[2]), type[0]);
			// The test expects the proposal's acronym to carry the value for the profile forms
			// too, where it was typed into short_name.
			assertEquals("ZÉTA", main.getOpenProposal().getProposalAcronym(), type[0]);
			close();
		}
	}

	/** A saved CATN proposal with a second participant, an associated contractor, added to its file. */
	@Test
	void participantsAreNumberedAndTotalled(@TempDir Path dir) throws Exception
	{
		main.newProposal(plugin("Concerted Actions & Thematic Networks - Proposal Submission Forms"));
		// In a new CATN proposal, form 2 is the coordinator's profile.
		ProposalForm coordinator = main.getOpenProposal().getForm(2);
		set(coordinator, "setTotalCosts", new Integer(1000));
		set(coordinator, "setRequestedContribution", new Integer(500));
		set(coordinator, "setCoordTotalCosts", new Integer(700));
		File file = dir.resolve("catn.xml").toFile();
		main.writeProposal(file);
		close();
		String xml = Files.readString(file.toPath());
		// The search for the closing tag starts at the coordinator's element. The + 7 is the
		// length of "</Form>", so end lies just past that element.
		int start = xml.indexOf("<Form name=\"CATNCoordinatorProfile\""), end = xml.indexOf("</Form>", start) + 7;
		// The copy becomes a participant profile: role CO becomes AC, and total costs 1000 becomes
		// 300. Requested contribution 500 and CoordTotalCosts 700 are copied unchanged.
		String participant = xml.substring(start, end).replace("CATNCoordinatorProfile", "CATNParticipantProfile")
				.replace("[CDATA[CO]]", "[CDATA[AC]]").replace("[CDATA[1000]]", "[CDATA[300]]");
		// The copy is spliced in right after the coordinator's element, so it comes after the
		// coordinator in the file.
		Files.writeString(file.toPath(), xml.substring(0, end) + participant + xml.substring(end));

		main.openProposal(file);
		ProposalType proposal = main.getOpenProposal();
		// The three forms of a new CATN proposal plus the spliced-in participant.
		assertEquals(4, proposal.getNumberOfForms());
		Object costs = proposal.getForm(1).getObject();
		// 1000 from the coordinator + 300 from the copy.
		assertEquals(new Integer(1300), call((be.zalsatro.prosub.forms.ProposalObject) costs, "getTotalCosts"));
		// 500 + 500, because the copy kept the coordinator's requested contribution.
		assertEquals(new Integer(1000), call((be.zalsatro.prosub.forms.ProposalObject) costs, "getTotalRequestedContribution"));
		// The added participant is numbered after the coordinator, who is 1.
		assertEquals(new Integer(2), call(proposal.getForm(3).getObject(), "getparticipant_number"));
		// An AC participant is tied to participant 1.
		assertEquals(new Integer(1), call(proposal.getForm(3).getObject(), "getAssociatedPartNumber"));
		// This is the coordinator form from before the save; it has no associated number.
		assertNull(call(coordinator.getObject(), "getAssociatedPartNumber"));
		assertEquals(new Integer(700), call(proposal.getForm(2).getObject(), "getCoordTotalCosts"));
		close();
	}

	/** An AM proposal saved by version 1.1, with the RTD summary form of that time, opens upgraded. */
	@Test
	void oldAmProposalGetsItsOwnSummaryForm(@TempDir Path dir) throws Exception
	{
		// The proposal is built through the plug-in manager and is never opened in Main, so Main's
		// XML writer is not involved.
		ProposalType old = main.getPluginManager().getInstance(plugin("Accompanying Measures - Proposal Submission Forms"));
		old.init();
		// The class is reached through the plug-in's class loader because only the plug-ins hold
		// the proposal types. It is built with this proposal as its container.
		ProposalForm summary = (ProposalForm) old.getClass().getClassLoader().loadClass("be.zalsatro.prosub.forms.ProposalSummaryForm")
				.getConstructor(ProposalFormContainer.class).newInstance(old);
		call(summary.getObject(), "setProposalAcronym", "OLDAM");
		// The AM summary form is dropped and the generic one is put at index 0 in its place.
		old.deleteForm(old.getForm(0).getObject());
		old.addForm(0, summary);
		// Setting this public field reflectively makes the stream claim it was written by that
		// version.
		old.getClass().getField("serializedProsubVersion").set(old, "1.1");
		File file = dir.resolve("old-am.ppt").toFile();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
		{
			// save writes the serialized form, not XML, so openProposal takes its importer path.
			old.save(out);
		}
		main.openProposal(file);
		// Opening replaced form 0 with the AM-specific class and kept the acronym typed into the
		// generic form.
		assertEquals("AMProposalSummaryForm", main.getOpenProposal().getForm(0).getClass().getSimpleName());
		assertEquals("OLDAM", main.getOpenProposal().getProposalAcronym());
		close();
	}
}
