/*
 * Saves and reopens the Support for Access to Research Infrastructure and Bursaries for Young
 * Researchers types through the shared Main, checking the acronym and the form count after each
 * open. A second test serializes a SARI proposal with no cost summary and no version, and expects
 * the opener to add the summary back. Each test closes its proposal so the next finds none open.
 */
package be.zalsatro.prosub;

import static be.zalsatro.prosub.ProposalFilesTest.call;
import static be.zalsatro.prosub.ProposalFilesTest.close;
import static be.zalsatro.prosub.ProposalFilesTest.main;
import static be.zalsatro.prosub.ProposalFilesTest.plugin;
import static be.zalsatro.prosub.ProposalFilesTest.set;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import be.zalsatro.prosub.proposals.ProposalType;

/** The SARI and INCO-DC types, through Main. */
class InfrastructureAndBursaryTest
{
	@BeforeAll
	static void start() throws Exception
	{
		if (main == null)
			ProposalFilesTest.start();
	}

	@Test
	void eachTypeSurvivesSaveAndOpen(@TempDir Path dir) throws Exception
	{
		// Each row holds the type name, the index of the form that holds the acronym, and the
		// expected form count. SARI has its acronym on form 0 of 5, the bursaries on form 3 of 6.
		String[][] types = { { "Support for Access to Research Infrastructure", "0", "5" },
				{ "Bursaries for Young Researchers from Developing Countries", "3", "6" } };
		for (String[] type : types)
		{
			main.newProposal(plugin(type[0]));
			assertEquals(Integer.parseInt(type[2]), main.getOpenProposal().getNumberOfForms(), type[0]);
			set(main.getOpenProposal().getForm(Integer.parseInt(type[1])), "setProposalAcronym", "INFRA");
			// Naming the file by form count gives 5.xml and 6.xml, so the two rows don't share a
			// file.
			File file = dir.resolve(type[2] + ".xml").toFile();
			main.writeProposal(file);
			close();
			main.openProposal(file);
			assertEquals("INFRA", main.getOpenProposal().getProposalAcronym(), type[0]);
			assertEquals(Integer.parseInt(type[2]), main.getOpenProposal().getNumberOfForms(), type[0]);
			close();
		}
	}

	/** A SARI proposal serialized before the cost summary existed gets one when it is opened. */
	@Test
	void oldSariProposalGetsACostSummary(@TempDir Path dir) throws Exception
	{
		// The proposal is built outside Main and only serialized, so Main first sees it through
		// openProposal.
		ProposalType old = main.getPluginManager().getInstance(plugin("Support for Access to Research Infrastructure"));
		old.init();
		call(old.getForm(0).getObject(), "setProposalAcronym", "OLDSARI");
		// Form 4 is the cost summary, as the check on the reopened proposal shows.
		old.deleteForm(old.getForm(4).getObject());
		// A null version marks the stream as written before any recorded version.
		old.getClass().getField("serializedProsubVersion").set(old, null);
		File file = dir.resolve("old-sari.ppt").toFile();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
		{
			old.save(out);
		}
		main.openProposal(file);
		// The form count is back to five, with the cost summary at index 4.
		assertEquals(5, main.getOpenProposal().getNumberOfForms());
		assertEquals("SARICostSummaryForm", main.getOpenProposal().getForm(4).getClass().getSimpleName());
		assertEquals("OLDSARI", main.getOpenProposal().getProposalAcronym());
		close();
	}
}
