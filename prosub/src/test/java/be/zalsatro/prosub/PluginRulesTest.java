/*
 * A PluginManager is built over a PluginUser that reports the temp extensions folder and, as in
 * use, whatever the inUse field holds. Hand-made plug-in zips then go through it in an order where
 * each step depends on the state the previous one left.
 */
package be.zalsatro.prosub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import be.zalsatro.prosub.plugin.IncompatiblePluginException;
import be.zalsatro.prosub.plugin.PluginDescription;
import be.zalsatro.prosub.plugin.PluginManager;
import be.zalsatro.prosub.plugin.PluginOperationResult;
import be.zalsatro.prosub.plugin.PluginUser;

/** The plug-in manager's rules: new, newer, older and too-new plug-ins, and removal while in use. */
class PluginRulesTest
{
	@TempDir
	Path dir;
	/**
	 * The anonymous PluginUser reads this on each call, so setting it marks the installed plug-in
	 * as used without rebuilding the manager.
	 */
	private PluginDescription inUse;

	/** A plug-in zip as the build makes them, with its infoplugin.properties. */
	private File plugin(String name, String bugFix, String minimalVersion) throws Exception
	{
		// The bug fix number is part of the file name, so each version is a separate zip.
		File file = dir.resolve(name + "-" + bugFix + ".zip").toFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file)))
		{
			zip.putNextEntry(new ZipEntry("infoplugin.properties"));
			// Only the bug fix number and the minimal program version vary; PLUGIN_ID names the
			// folder the files are extracted to.
			zip.write(("PROPOSAL_TYPE_NAME=Test type\nVERSION_NUMBER=1.0\nBUG_FIX_NUMBER=" + bugFix
					+ "\nBUILD_DATE=2026-12-17\nPROPOSAL_TYPE_CLASS_NAME=x.PTTestType\nPLUGIN_NAME=" + name
					+ ".zip\nPLUGIN_ID=" + name + "\nMINIMAL_PROTOOL_VERSION=" + minimalVersion + "\n").getBytes());
			zip.closeEntry();
			zip.putNextEntry(new ZipEntry("template.pdf"));
			zip.write("%PDF-1.4".getBytes());
			zip.closeEntry();
		}
		return file;
	}

	@Test
	void pluginsAreInstalledReplacedRefusedAndRemoved() throws Exception
	{
		File extensions = dir.resolve("extensions").toFile();
		extensions.mkdir();
		PluginManager manager = new PluginManager(new PluginUser()
		{
			public File getExtensionPath()
			{
				return extensions;
			}

			public PluginDescription[] getUsedExtensions()
			{
				return inUse == null ? new PluginDescription[0] : new PluginDescription[] { inUse };
			}
		}, () -> null);

		assertEquals(PluginOperationResult.SUCCESS_VALUE, manager.addPlugin(plugin("pt_test", "2", "1.0.0")).value);
		assertEquals(1, manager.getAvailablePlugins().length);
		assertTrue(new File(extensions, "pt_test/template.pdf").isFile(), "the PDF files go to extensions/<PLUGIN_ID>/");

		assertEquals(PluginOperationResult.REPLACE_SUCCESS_VALUE, manager.addPlugin(plugin("pt_test", "3", "1.0.0")).value);
		assertEquals("3", manager.getAvailablePlugins()[0].getBugFixNumber());
		// Bug fix 1 is below the installed 3, so it is refused as an older version.
		assertEquals(PluginOperationResult.OLD_VERSION, manager.addPlugin(plugin("pt_test", "1", "1.0.0")).value);
		// A minimal program version of 99.0.0 is refused by getPluginFile, which reads the zip, so
		// no install is attempted.
		assertThrows(IncompatiblePluginException.class, () -> manager.getPluginFile(plugin("pt_later", "1", "99.0.0")));

		inUse = manager.getAvailablePlugins()[0];
		// Removal is refused while the user lists the plug-in, and the plug-in stays installed.
		assertEquals(PluginOperationResult.ERROR_PLUGIN_IN_USE, manager.removePlugin(inUse).value);
		assertEquals(1, manager.getAvailablePlugins().length);
		inUse = null;
		assertTrue(manager.removePlugin(manager.getAvailablePlugins()[0]).isSuccess());
		assertEquals(0, manager.getAvailablePlugins().length);
	}
}
