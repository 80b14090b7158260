package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;
import java.util.Vector;

/** Stand-in for InstallAnywhere's MakeExecutable: it keeps what the script sets. */
public class MakeExecutable extends InstallPiece
{
	public void setExecutableIcon(InstallPiece value)
	{
		set("ExecutableIcon", value);
	}

	public void setPropertyList(Vector value)
	{
		set("PropertyList", value);
	}
}
