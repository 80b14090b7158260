package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for InstallAnywhere's CreateShortcut: it keeps what the script sets. */
public class CreateShortcut extends InstallPiece
{
	public void setArgs(String value)
	{
		set("Args", value);
	}

	public void setTargetAction(InstallPiece value)
	{
		set("TargetAction", value);
	}

	public void setWorkingDir(String value)
	{
		set("WorkingDir", value);
	}
}
