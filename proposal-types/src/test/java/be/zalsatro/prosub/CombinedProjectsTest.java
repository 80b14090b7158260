/*
 * Runs the RTD Combined Projects proposal type through the shared Main of ProposalFilesTest,
 * checking that participants added, moved and removed keep the forms, participant numbers,
 * associate links and the two cost summaries in step. Participant forms are built by reflection
 * and their hooks are invoked by name, since the form class comes through the proposal's own class
 * loader. Each test opens a new proposal and closes it at the end.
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
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalObject;
import be.zalsatro.prosub.proposals.ProposalType;

/** The RTD Combined Projects type, its two cost summaries and its participant hooks, through Main. */
class CombinedProjectsTest
{
	@BeforeAll
	static void start() throws Exception
	{
		// Starts the shared fixture only when ProposalFilesTest has not already done so, so this
		// class can run alone or after it.
		if (main == null)
			ProposalFilesTest.start();
	}

	/** A new participant form of the open CP proposal, put in with its addParticipant. */
	private static ProposalForm addParticipant(String role, int research, int demo) throws Exception
	{
		ProposalType cp = main.getOpenProposal();
		// Loaded through the open proposal's loader so the instance matches the parameter type of
		// addParticipant looked up below.
		Class<?> formClass = cp.getClass().getClassLoader().loadClass("be.zalsatro.prosub.forms.combinedprojects.CPParticipantProfileForm");
		ProposalForm participant = (ProposalForm) formClass.getDeclaredConstructor().newInstance();
		call(participant.getObject(), "setparticipant_role", role);
		call(participant.getObject(), "setTotalCosts", Integer.valueOf(research));
		call(participant.getObject(), "setDemoTotalCosts", Integer.valueOf(demo));
		cp.getClass().getMethod("addParticipant", formClass).invoke(cp, participant);
		return participant;
	}

	private static Object total(int costSummary) throws Exception
	{
		return call(main.getOpenProposal().getForm(costSummary).getObject(), "getTotalCosts");
	}

	@Test
	void proposalWithAParticipantSurvivesSaveAndOpen(@TempDir Path dir) throws Exception
	{
		main.newProposal(plugin("RTD Combined Projects - Proposal Submission Forms"));
		ProposalType cp = main.getOpenProposal();
		assertEquals(4, cp.getNumberOfForms());
		set(cp.getForm(0), "setProposalAcronym", "COMBI");
		set(cp.getForm(3), "setTotalCosts", Integer.valueOf(1000));
		set(cp.getForm(3), "setDemoTotalCosts", Integer.valueOf(200));
		addParticipant("CR", 500, 50);
		File file = dir.resolve("cp.xml").toFile();
		main.writeProposal(file);
		close();

		main.openProposal(file);
		cp = main.getOpenProposal();
		assertEquals("COMBI", cp.getProposalAcronym());
		assertEquals(5, cp.getNumberOfForms());
		// Cost summary one sums research totals, 1000 from form 3 plus the participant's 500 gives
		// 1500; summary two sums demo totals, 200 plus 50 gives 250, and both survive the save and
		// reopen.
		assertEquals(Integer.valueOf(1500), total(1));
		assertEquals(Integer.valueOf(250), total(2));
		assertEquals(Integer.valueOf(2), call(cp.getForm(4).getObject(), "getparticipant_number"));
		close();
	}

	/** Add, move and remove keep both cost summaries, the numbers, the associates and the tabs in step. */
	@Test
	void participantHooksKeepBothCostSummariesInStep() throws Exception
	{
		main.newProposal(plugin("RTD Combined Projects - Proposal Submission Forms"));
		ProposalType cp = main.getOpenProposal();
		ProposalForm contractor = addParticipant("CR", 500, 50);
		ProposalForm associate = addParticipant("AC", 300, 30);
		ProposalObject associateObject = associate.getObject();
		// The associate is linked to participant 2, the contractor added just before it.
		assertEquals(Integer.valueOf(2), call(associateObject, "getAssociatedPartNumber"));

		// After the move the associate takes number 2 and the contractor 3, the associate now
		// follows the coordinator, and both its tab at index 4 and its place in the participants
		// list of form 2 move with it.
		cp.getClass().getMethod("moveUpParticipant", associateObject.getClass(), int.class).invoke(cp, associateObject, 2);
		assertEquals(Integer.valueOf(2), call(associateObject, "getparticipant_number"));
		assertEquals(Integer.valueOf(3), call(contractor.getObject(), "getparticipant_number"));
		assertEquals(Integer.valueOf(1), call(associateObject, "getAssociatedPartNumber"), "an associate follows the coordinator now");
		assertEquals(associate, cp.getForm(4));
		assertEquals(associate, ((Vector<?>) call(cp.getForm(2).getObject(), "getParticipants")).elementAt(1));

		cp.getClass().getMethod("removeParticipant", associateObject.getClass(), int.class).invoke(cp, associateObject, 1);
		assertEquals(5, cp.getNumberOfForms());
		assertEquals(Integer.valueOf(2), call(contractor.getObject(), "getparticipant_number"));
		// The coordinator's costs were never set, so once the associate's 300 and 30 are taken out
		// only the contractor's 500 and 50 remain; with no associate left the contractor has no
		// associated part number.
		assertEquals(Integer.valueOf(500), total(1));
		assertEquals(Integer.valueOf(50), total(2));
		assertNull(call(contractor.getObject(), "getAssociatedPartNumber"));
		close();
	}
}
