/*
 * Root piece of the installer tree: each setter only stores its argument in the inherited table
 * under the setter's name without "set", to be read back with get, and nothing is checked or built
 * from it. The script build info is static and shared by every Installer in the process, while
 * each Installer owns its own ExternalPropertyLoader.
 */
package com.zerog.ia.installer;

import java.util.Vector;

/**
 * Stand-in for InstallAnywhere's Installer, the root of the installer that InstallScript builds:
 * it keeps what the script sets.
 */
public class Installer extends InstallPiece
{
	private static String scriptBuildInfo;
	private final ExternalPropertyLoader externalPropertyLoader = new ExternalPropertyLoader();

	/** Numbers the external IDs of the pieces; the script sets the highest number used. */
	public static class ExternalPropertyLoader
	{
		/**
		 * Starts at 0 and changes only through setID; this class assigns no IDs itself.
		 */
		private long id;

		public void setID(long id)
		{
			this.id = id;
		}

		public long getID()
		{
			return id;
		}
	}

	public static void setScriptBuildInfo(String info)
	{
		scriptBuildInfo = info;
	}

	public static String getScriptBuildInfo()
	{
		return scriptBuildInfo;
	}

	public ExternalPropertyLoader getExternalPropertyLoader()
	{
		return externalPropertyLoader;
	}

	public void setAllowCustomizeInstallSets(boolean value)
	{
		set("AllowCustomizeInstallSets", value);
	}

	public void setAuthorization(byte[] value)
	{
		set("Authorization", value);
	}

	public void setClasspath(Vector value)
	{
		set("Classpath", value);
	}

	public void setDefaultInstallSetIndex(int value)
	{
		set("DefaultInstallSetIndex", value);
	}

	public void setDisplayProductName(boolean value)
	{
		set("DisplayProductName", value);
	}

	public void setInstallationDestinationAbsolute(boolean value)
	{
		set("InstallationDestinationAbsolute", value);
	}

	public void setInstallationDestinationAbsoluteSolaris(boolean value)
	{
		set("InstallationDestinationAbsoluteSolaris", value);
	}

	public void setInstallationDestinationPath(String value)
	{
		set("InstallationDestinationPath", value);
	}

	public void setInstallationDestinationRelativeTo(int value)
	{
		set("InstallationDestinationRelativeTo", value);
	}

	public void setInstallerIcon(InstallPiece value)
	{
		set("InstallerIcon", value);
	}

	public void setInstallerName(String value)
	{
		set("InstallerName", value);
	}

	public void setInstallerWindowName(String value)
	{
		set("InstallerWindowName", value);
	}

	public void setLocalesToBuild(Vector value)
	{
		set("LocalesToBuild", value);
	}

	public void setMungeNamesSolaris(boolean value)
	{
		set("MungeNamesSolaris", value);
	}

	public void setProductName(String value)
	{
		set("ProductName", value);
	}

	public void setRulesFailedMessage(String value)
	{
		set("RulesFailedMessage", value);
	}

	public void setShortcutDestinationAbsoluteMacOS(boolean value)
	{
		set("ShortcutDestinationAbsoluteMacOS", value);
	}

	public void setShortcutDestinationAbsoluteOS2(boolean value)
	{
		set("ShortcutDestinationAbsoluteOS2", value);
	}

	public void setShortcutDestinationAbsoluteSolaris(boolean value)
	{
		set("ShortcutDestinationAbsoluteSolaris", value);
	}

	public void setShortcutDestinationAbsoluteWin32(boolean value)
	{
		set("ShortcutDestinationAbsoluteWin32", value);
	}

	public void setShortcutDestinationPathMacOS(String value)
	{
		set("ShortcutDestinationPathMacOS", value);
	}

	public void setShortcutDestinationPathOS2(String value)
	{
		set("ShortcutDestinationPathOS2", value);
	}

	public void setShortcutDestinationPathSolaris(String value)
	{
		set("ShortcutDestinationPathSolaris", value);
	}

	public void setShortcutDestinationPathWin32(String value)
	{
		set("ShortcutDestinationPathWin32", value);
	}

	public void setShortcutDestinationRelativeToMacOS(int value)
	{
		set("ShortcutDestinationRelativeToMacOS", value);
	}

	public void setShortcutDestinationRelativeToOS2(int value)
	{
		set("ShortcutDestinationRelativeToOS2", value);
	}

	public void setShortcutDestinationRelativeToSolaris(int value)
	{
		set("ShortcutDestinationRelativeToSolaris", value);
	}

	public void setShortcutDestinationRelativeToWin32(int value)
	{
		set("ShortcutDestinationRelativeToWin32", value);
	}

	public void setUnixUmask(String value)
	{
		set("UnixUmask", value);
	}

	public void setUserSplashName(String value)
	{
		set("UserSplashName", value);
	}

	public void setUserSplashPath(String value)
	{
		set("UserSplashPath", value);
	}

	public void setWantCdRom(boolean value)
	{
		set("WantCdRom", value);
	}

	public void setWantMacOS(boolean value)
	{
		set("WantMacOS", value);
	}

	public void setWantMacOSNoVM(boolean value)
	{
		set("WantMacOSNoVM", value);
	}

	public void setWantOS2NoVM(boolean value)
	{
		set("WantOS2NoVM", value);
	}

	public void setWantPureJava(boolean value)
	{
		set("WantPureJava", value);
	}

	public void setWantSolaris(boolean value)
	{
		set("WantSolaris", value);
	}

	public void setWantUnInstaller(boolean value)
	{
		set("WantUnInstaller", value);
	}

	public void setWantUnixNoVM(boolean value)
	{
		set("WantUnixNoVM", value);
	}

	public void setWantWeb(boolean value)
	{
		set("WantWeb", value);
	}

	public void setWantWindows(boolean value)
	{
		set("WantWindows", value);
	}

	public void setWantWindowsNoVM(boolean value)
	{
		set("WantWindowsNoVM", value);
	}

	public void setWizardME(InstallPiece value)
	{
		set("WizardME", value);
	}

	public void setWizardSC(InstallPiece value)
	{
		set("WizardSC", value);
	}
}
