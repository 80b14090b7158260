package be.zalsatro.prosub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import be.zalsatro.prosub.managers.ProposalManager;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.util.CRCHash;

/**
 * The start and the jobs of the main window, through Main as the program runs it, in the test
 * working directory (target/test-run). Needs a display (the README's test command gives one).
 */
class MainTest
{
	private Main main;

	/** Parameters as a finished first run leaves them: PPTParam.dat, with or without a login. */
	private static void firstRunDone(String login, String password) throws Exception
	{
		ProposalManager manager = new ProposalManager();
		CRCHash hash = new CRCHash();
		manager.getAppParam().setLoginNameHash(login == null ? hash.getNullHash() : hash.getHash(login));
		manager.getAppParam().setLoginPasswordHash(password == null ? hash.getNullHash() : hash.getHash(password));
		manager.saveParam();
		Properties ini = new Properties();
		ini.setProperty("show.initial.note", "false");
		ini.setProperty("preferred.language", "en");
		ini.setProperty("preferred.look-and-feel", "metal");
		try (FileOutputStream out = new FileOutputStream("protool.ini"))
		{
			ini.store(out, null);
		}
	}

	@BeforeEach
	void clean()
	{
		for (String name : new String[] { "PPTParam.dat", "protool.ini", "MultiStoresHolder.ats" })
			new File(name).delete();
		ResourceManager.setLocale(new java.util.Locale("en"));
	}

	/** Disposes every window on the event thread, where the shared owner of the dialogs disposes itself too. */
	@AfterEach
	void close() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	/** Starts a Main on the event thread, as the menus run the jobs, so that the login dialog waits before it is answered. */
	private static boolean start() throws Exception
	{
		boolean[] started = new boolean[1];
		SwingUtilities.invokeAndWait(() -> started[0] = new Main().start());
		return started[0];
	}

	/** Waits for a dialog that the event thread shows, lets the action fill it there, and returns. */
	private static void inDialog(java.util.function.Consumer<JDialog> action)
	{
		new Thread(() -> {
			for (int i = 0; i < 100; i++)
			{
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing())
					{
						javax.swing.SwingUtilities.invokeLater(() -> action.accept((JDialog) w));
						return;
					}
				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		}).start();
	}

	private static <T> T find(Container c, Class<T> type, String text)
	{
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
				return type.cast(child);
			if (child instanceof Container)
			{
				T found = find((Container) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Test
	void startsWithoutTheWizardAndMakesItsParts() throws Exception
	{
		firstRunDone(null, null);
		main = new Main();
		assertTrue(main.start());
		JFrame frame = (JFrame) main.getMainFrame();
		assertTrue(frame.isShowing());
		assertEquals(5, frame.getJMenuBar().getMenuCount());
		assertEquals("File", frame.getJMenuBar().getMenu(0).getText());
		assertTrue(new File("extensions").isDirectory());
		assertTrue(new File("MultiStoresHolder.ats").isFile(), "the key ring is made in the working directory");
		assertEquals("javax.swing.plaf.metal.MetalLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
	}

	@Test
	void theLoginIsAskedAndItsCancelEndsTheStart() throws Exception
	{
		firstRunDone("jane", "secret");
		inDialog(d -> {
			JTextComponent[] fields = { find(d, JTextField.class, null), find(d, JPasswordField.class, null) };
			fields[0].setText("jane");
			fields[1].setText("secret");
			find(d, AbstractButton.class, ResourceManager.getLabel("ProTool", "BUT_OK")).doClick();
		});
		assertTrue(start());
		close();
		inDialog(d -> find(d, AbstractButton.class, ResourceManager.getLabel("ProTool", "BUT_CANCEL")).doClick());
		assertFalse(start());
	}

	@Test
	void languageAndLookAndFeelAreChangedAndKept() throws Exception
	{
		firstRunDone(null, null);
		main = new Main();
		main.start();
		main.handleLangFR(null);
		assertEquals("Fichier", ((JFrame) main.getMainFrame()).getJMenuBar().getMenu(0).getText());
		inDialog(d -> d.dispose());
		SwingUtilities.invokeAndWait(() -> main.handleLFWindows(null));
		assertEquals("javax.swing.plaf.metal.MetalLookAndFeel", UIManager.getLookAndFeel().getClass().getName(), "no Windows look here: nothing changes");
		main.handleLFMotif(null);
		((ProToolUserParameters) main.getUserParameters()).save();
		ProToolUserParameters kept = ProToolUserParameters.load();
		assertEquals("fr", kept.getPreferredLanguage());
		assertEquals(UserParameters.LAF_MOTIF, kept.getPreferredLAF());
	}
}
