/*
 * Gives PluginManager the plug-in archive directory and the plug-ins currently in use.
 */
package be.zalsatro.prosub.plugin;

import java.io.File;

public interface PluginUser {

	public File getExtensionPath();
	/**
	 * removePlugin refuses any plug-in equal to one listed here; null means none.
	 */
	public PluginDescription[] getUsedExtensions();
}
