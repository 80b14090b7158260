package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for InstallAnywhere's ShortcutLoc: it keeps what the script sets. */
public class ShortcutLoc extends InstallPiece
{
	public void setMacOSTitle(String value)
	{
		set("MacOSTitle", value);
	}

	public void setOs2Title(String value)
	{
		set("Os2Title", value);
	}

	public void setSolarisTitle(String value)
	{
		set("SolarisTitle", value);
	}

	public void setWin32Title(String value)
	{
		set("Win32Title", value);
	}
}
