package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for InstallAnywhere's InstallUninstaller: it keeps what the script sets. */
public class InstallUninstaller extends InstallPiece
{
	public void setIsDefault(boolean value)
	{
		set("IsDefault", value);
	}

	public void setUninstallOtherFiles(boolean value)
	{
		set("UninstallOtherFiles", value);
	}
}
