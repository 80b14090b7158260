package com.zerog.ia.installer;

/** Stand-in for InstallAnywhere's GhostDirectory: it keeps what the script sets. */
public class GhostDirectory extends InstallPiece
{
	public void setDestinationFolder(int value)
	{
		set("DestinationFolder", value);
	}
}
