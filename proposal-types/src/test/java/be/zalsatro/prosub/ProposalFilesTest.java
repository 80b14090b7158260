/*
 * Builds the one Main that every test class in this package shares, and holds the static helpers
 * they import: plugin finds a type by name, set and call reach form objects by reflection, and
 * close shuts the open proposal without a save prompt. start prepares the working directory first:
 * it copies the built plug-ins and the install's values directory, saves ProposalManager's
 * parameters, and writes a protool.ini with the initial note off and English labels. Only then is
 * Main created and started. Every test must end with close() so the next one, in any class, starts
 * with no proposal open.
 */
package be.zalsatro.prosub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalObject;
import be.zalsatro.prosub.managers.ProposalManager;
import be.zalsatro.prosub.plugin.PluginDescription;
import be.zalsatro.prosub.proposals.NotProToolFileException;
import be.zalsatro.prosub.proposals.PluginNotInstalledException;
import be.zalsatro.prosub.proposals.ProposalType;
import be.zalsatro.prosub.util.ProsubUtils;

/**
 * New, Save, Open, Properties, Verify and the old serialized proposals, through Main with the
 * plug-ins the build made (in the test working directory target/test-run, extensions/ copied
 * from target/extensions). The proposal types are reached only through the plug-ins.
 */
class ProposalFilesTest
{
	/**
	 * Stays null until start succeeds; the other classes' start methods check it, so Main is built
	 * once.
	 */
	static Main main;

	@BeforeAll
	static void start() throws Exception
	{
		// Returns at once if Main already exists, so repeated calls from other classes do nothing.
		if (main != null)
			return;
		File extensions = new File("extensions");
		// Relative paths resolve against the test working directory.
		copy(new File("../extensions"), extensions);
		copy(new File("../../../prosub/src/install/values"), new File("values"));
		new ProposalManager().saveParam();
		Properties ini = new Properties();
		ini.setProperty("show.initial.note", "false");
		// English labels are what the tests match, such as the No button and "City Lille".
		ini.setProperty("preferred.language", "en");
		try (FileOutputStream out = new FileOutputStream("protool.ini"))
		{
			ini.store(out, null);
		}
		main = new Main();
		// start reports success as a boolean, so a false result fails the whole setup.
		assertTrue(main.start());
	}

	static void copy(File from, File to) throws Exception
	{
		// Target directories are created at every level, and existing files are overwritten so a
		// rerun picks up fresh build output.
		to.mkdirs();
		for (File f : from.listFiles())
			if (f.isDirectory())
				copy(f, new File(to, f.getName()));
			else
				Files.copy(f.toPath(), new File(to, f.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}

	/** Closes the open proposal on the event thread, as the menu does, answering No there if it asks to save changes. */
	static void close() throws Exception
	{
		// handleFileClose runs through invokeAndWait, which blocks while a modal save prompt waits
		// for an answer. This thread answers the prompt from outside: up to 50 rounds of 100 ms,
		// about five seconds, while a proposal is still open.
		Thread answer = new Thread(() -> {
			for (int i = 0; i < 50 && main.getOpenProposal() != null; i++)
			{
				for (java.awt.Window w : java.awt.Window.getWindows())
					if (w instanceof javax.swing.JDialog && w.isShowing())
						for (java.awt.Component c : ((javax.swing.JDialog) w).getContentPane().getComponents())
							clickNo(c);
				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		});
		answer.start();
		// The close runs on the event thread, as the menu runs it.
		javax.swing.SwingUtilities.invokeAndWait(() -> main.handleFileClose(null));
		// Stops the helper thread if its rounds are not over; the interrupt ends its sleep and it
		// returns.
		answer.interrupt();
	}

	private static void clickNo(java.awt.Component c)
	{
		// The button is matched by the look and feel's No text, not its position. The click is
		// posted to the event thread because this code runs on the helper thread.
		if (c instanceof javax.swing.AbstractButton && javax.swing.UIManager.getString("OptionPane.noButtonText").equals(((javax.swing.AbstractButton) c).getText()))
			javax.swing.SwingUtilities.invokeLater(((javax.swing.AbstractButton) c)::doClick);
		else if (c instanceof java.awt.Container)
			for (java.awt.Component child : ((java.awt.Container) c).getComponents())
				clickNo(child);
	}

	/**
	 * Finds the installed plug-in whose proposal type name matches exactly; a missing name fails
	 * the test with AssertionError.
	 */
	static PluginDescription plugin(String name)
	{
		for (PluginDescription d : main.getPluginManager().getAvailablePlugins())
			if (d.getProposalTypeName().equals(name))
				return d;
		throw new AssertionError("no plug-in " + name);
	}

	/** Sets a field of the form's object by its setter's name, and shows it in the form's GUI as typed in. */
	static void set(ProposalForm form, String setter, Object value) throws Exception
	{
		call(form.getObject(), setter, value);
		// updateGUI puts the object's new value into the form's GUI, as if it had been typed
		// there.
		form.updateGUI();
	}

	/** Calls a form object's accessor by name, as the forms themselves do. */
	static Object call(ProposalObject object, String method, Object... args) throws Exception
	{
		// findMethod looks up the method by name only, and args are passed as given. A void setter
		// returns null.
		Method m = ProsubUtils.findMethod(object, method);
		return m.invoke(object, args);
	}

	@Test
	void rtdProposalSurvivesSaveCloseAndOpen(@org.junit.jupiter.api.io.TempDir Path dir) throws Exception
	{
		main.newProposal(plugin("RTD Projects - Proposal Submission Form"));
		ProposalType proposal = main.getOpenProposal();
		assertEquals(3, proposal.getNumberOfForms(), "summary, cost summary and coordinator");
		set(proposal.getForm(0), "setProposalAcronym", "ÉTOILE");
		set(proposal.getForm(2), "setshort_name", "ZLT");
		File file = dir.resolve("rtd.xml").toFile();
		main.writeProposal(file);
		close();
		assertNull(main.getOpenProposal());

		main.openProposal(file);
		ProposalType opened = main.getOpenProposal();
		assertEquals("ÉTOILE", opened.getProposalAcronym());
		assertEquals("ZLT", call(opened.getForm(2).getObject(), "getshort_name"));
		assertEquals(new Integer(1), call(opened.getForm(2).getObject(), "getparticipant_number"));
		// The saved XML carries the attribute version="2".
		assertTrue(Files.readString(file.toPath()).contains("version=\"2\""));

		// checkData is given a directory prefix with a trailing separator, writes
		// Validity_Check.log there, and returns its messages, one of which echoes the acronym.
		Vector messages = opened.checkData(dir.toString() + File.separator);
		assertTrue(messages.contains("Proposal Acronym : ÉTOILE"));
		assertTrue(new File(dir.toFile(), "Validity_Check.log").isFile());
		close();
	}

	@Test
	void participantProfileSurvivesSaveAndOpen(@org.junit.jupiter.api.io.TempDir Path dir) throws Exception
	{
		main.newProposal(plugin("RTD Participant Profile Form"));
		set(main.getOpenProposal().getForm(0), "setOrgLegalName", "Zalsatro Labs");
		File file = dir.resolve("pp.xml").toFile();
		main.writeProposal(file);
		// Writing the file resets the change flag.
		assertFalse(main.getOpenProposal().hasChanged(), "nothing changed since the save");
		close();
		main.openProposal(file);
		assertFalse(main.getOpenProposal().hasChanged(), "nothing changed since the open");
		assertEquals("Zalsatro Labs", call(main.getOpenProposal().getForm(0).getObject(), "getOrgLegalName"));
		close();
	}

	@Test
	void typedValuesAreKeptAcrossALanguageSwitch() throws Exception
	{
		main.newProposal(plugin("RTD Projects - Proposal Submission Form"));
		javax.swing.JPanel gui = main.getOpenProposal().getForm(0).getGUIMainPanel();
		// The value is typed through the GUI panel's setter. Switching to French and back to
		// English must not reset it.
		ProsubUtils.findMethod(gui, "setProposalAcronym").invoke(gui, "TYPED");
		main.handleLangFR(null);
		main.handleLangEN(null);
		assertEquals("TYPED", ProsubUtils.findMethod(gui, "getProposalAcronym").invoke(gui));
		close();
	}

	@Test
	void oldSerializedProposalOpensThroughTheImporter(@org.junit.jupiter.api.io.TempDir Path dir) throws Exception
	{
		// The proposal is built outside Main and only serialized, so Main first sees it through
		// the importer.
		ProposalType old = main.getPluginManager().getInstance(plugin("RTD Projects - Proposal Submission Form"));
		old.init();
		call(old.getForm(0).getObject(), "setProposalAcronym", "LEGACY");
		File file = dir.resolve("old.ppt").toFile();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
		{
			old.save(out);
		}
		main.openProposal(file);
		assertEquals("LEGACY", main.getOpenProposal().getProposalAcronym());
		// After conversion the proposal counts as changed, unlike a proposal opened from XML.
		assertTrue(main.getOpenProposal().hasChanged(), "a converted proposal is to be saved anew");
		close();
	}

	@Test
	void filesThatAreNoProposalOrWhosePluginIsMissingAreRefused(@org.junit.jupiter.api.io.TempDir Path dir) throws Exception
	{
		File text = dir.resolve("notes.txt").toFile();
		Files.writeString(text.toPath(), "not a proposal");
		// A file that is not a proposal at all gives NotProToolFileException.
		assertThrows(NotProToolFileException.class, () -> main.openProposal(text));
		File unknown = dir.resolve("unknown.xml").toFile();
		Files.writeString(unknown.toPath(), "<Form name=\"Unknown type\" version=\"7\"/>");
		// A well-formed Form element whose type name matches no installed plug-in gives
		// PluginNotInstalledException instead.
		assertThrows(PluginNotInstalledException.class, () -> main.openProposal(unknown));
	}
}
