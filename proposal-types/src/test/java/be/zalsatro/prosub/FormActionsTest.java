/*
 * Drives the participant actions on an RTD proposal and checks participant numbers, the
 * participant list and the cost totals after each one. It also checks that the cost summary shows
 * a value typed into a participant's GUI, and that a saved profile can be inserted into a full
 * proposal while other files are refused. Actions run the way a menu item runs them:
 * handleFormAction on the event thread, with an event carrying the label Main gives for the key.
 * select shows a form first, and the move and remove actions then act on that form. Form 1 is the
 * cost summary whose object holds the participant list; participants start at form 2.
 */
package be.zalsatro.prosub;

import static be.zalsatro.prosub.ProposalFilesTest.call;
import static be.zalsatro.prosub.ProposalFilesTest.close;
import static be.zalsatro.prosub.ProposalFilesTest.main;
import static be.zalsatro.prosub.ProposalFilesTest.plugin;
import static be.zalsatro.prosub.ProposalFilesTest.set;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalObject;
import be.zalsatro.prosub.proposals.ProposalType;
import be.zalsatro.prosub.util.ProsubUtils;

/** The form actions on participants and the insertion of a participant's profile, through Main. */
class FormActionsTest
{
	@BeforeAll
	static void start() throws Exception
	{
		if (main == null)
			ProposalFilesTest.start();
	}

	/** Runs a form action as its menu item does: an action event that carries the item's label. */
	private static void action(String label) throws Exception
	{
		// invokeAndWait makes the action finish before the caller asserts on its result.
		SwingUtilities.invokeAndWait(() -> main.handleFormAction(new ActionEvent(main, ActionEvent.ACTION_PERFORMED, main.getLabel(main, label))));
	}

	private static void select(ProposalForm form) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> main.getOpenProposal().showForm(form.getObject()));
	}

	private static Vector<?> participants() throws Exception
	{
		// The participant list lives in the cost summary's object, form 1.
		return (Vector<?>) call(main.getOpenProposal().getForm(1).getObject(), "getParticipants");
	}

	private static Object number(int form) throws Exception
	{
		// Reads the participant number of the form at this index.
		return call(main.getOpenProposal().getForm(form).getObject(), "getparticipant_number");
	}

	@Test
	void participantsAreAddedMovedAndRemovedWithTheirNumbersAndTotals() throws Exception
	{
		main.newProposal(plugin("RTD Projects - Proposal Submission Form"));
		ProposalType rtd = main.getOpenProposal();
		action("add_participant");
		action("add_participant");
		// Three forms of a new RTD proposal (summary, cost summary, coordinator) plus the two
		// added participants.
		assertEquals(5, rtd.getNumberOfForms());
		ProposalForm second = rtd.getForm(3), third = rtd.getForm(4);
		set(second, "setTotalCosts", Integer.valueOf(200));
		set(third, "setTotalCosts", Integer.valueOf(30));
		set(third, "setparticipant_role", "AC");
		// Refreshing the cost summary recomputes its total: 200 + 30 = 230, with the coordinator
		// adding nothing.
		rtd.getForm(1).updateGUI();
		assertEquals(Integer.valueOf(230), call(rtd.getForm(1).getObject(), "getTotalCosts"));
		assertEquals(Integer.valueOf(3), number(4));

		select(third);
		// Moving the third form up swaps it with the second, in the form order and in the
		// participant list, and renumbers it from 3 to 2.
		action("move_up_participant");
		assertEquals(third, rtd.getForm(3));
		assertEquals(third, participants().elementAt(1));
		assertEquals(Integer.valueOf(2), number(3));
		assertEquals(Integer.valueOf(1), call(third.getObject(), "getAssociatedPartNumber"), "an associate follows the coordinator");

		select(rtd.getForm(2));
		// The coordinator at form 2 is shown, and the remove action leaves it in place.
		action("remove_participant");
		assertEquals(5, rtd.getNumberOfForms(), "the coordinator stays");
		select(second);
		// Removing the second participant leaves four forms, and the total drops to the third's
		// 30.
		action("remove_participant");
		assertEquals(4, rtd.getNumberOfForms());
		assertEquals(3, participants().size());
		assertEquals(Integer.valueOf(30), call(rtd.getForm(1).getObject(), "getTotalCosts"));
		close();
	}

	@Test
	void theCostSummaryShowsWhatWasTypedInAParticipantsFormWhenItsTabIsShown() throws Exception
	{
		main.newProposal(plugin("RTD Projects - Proposal Submission Form"));
		ProposalForm summary = main.getOpenProposal().getForm(1), coordinator = main.getOpenProposal().getForm(2);
		// The summary is shown once before the coordinator, so the later return to it is a tab
		// switch.
		select(summary);
		select(coordinator);
		JPanel gui = coordinator.getGUIMainPanel();
		// The value is typed through the panel's own setter, so at first it is only in the GUI and
		// not in the form object.
		ProsubUtils.findMethod(gui, "setshort_name").invoke(gui, "TYPED");
		// Returning to the summary must carry the typed short name into its table.
		select(summary);
		// The summary panel's first component is a scroll pane around the cost table; the test
		// expects row 0, column 2 to hold the coordinator's short name.
		JTable table = (JTable) ((JScrollPane) summary.getGUIMainPanel().getComponent(0)).getViewport().getView();
		assertEquals("TYPED", table.getValueAt(0, 2));
		close();
	}

	@Test
	void participantProfileInsertsIntoTheFullProposalAndOtherFilesAreRefused(@TempDir Path dir) throws Exception
	{
		main.newProposal(plugin("Accompanying Measures - Participant Profile Form"));
		set(main.getOpenProposal().getForm(0), "setshort_name", "PARTNER");
		File profile = dir.resolve("profile.xml").toFile();
		main.writeProposal(profile);
		close();
		main.newProposal(plugin("RTD Projects - Proposal Submission Form"));
		File rtd = dir.resolve("rtd.xml").toFile();
		main.writeProposal(rtd);
		close();

		main.newProposal(plugin("Accompanying Measures - Proposal Submission Forms"));
		// The saved AM participant profile is inserted into a new AM proposal.
		main.insertProposal(profile);
		ProposalType am = main.getOpenProposal();
		// Three forms of a new AM proposal plus the inserted profile.
		assertEquals(4, am.getNumberOfForms());
		ProposalObject inserted = am.getForm(3).getObject();
		assertEquals("PARTNER", call(inserted, "getshort_name"));
		// The inserted participant is numbered 2, after the coordinator.
		assertEquals(Integer.valueOf(2), call(inserted, "getparticipant_number"));
		// A full RTD proposal file is refused, and the proposal keeps its four forms.
		assertThrows(IllegalArgumentException.class, () -> main.insertProposal(rtd));
		assertEquals(4, am.getNumberOfForms());
		close();

		main.newProposal(plugin("Support for Access to Research Infrastructure"));
		// SARI takes no inserts and has no participants.
		assertFalse(main.getOpenProposal().acceptInsert());
		assertFalse(main.getOpenProposal().hasParticipants());
		close();
	}
}
