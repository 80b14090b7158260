package com.zerog.ia.installer;

/** Stand-in for InstallAnywhere's InstallSet: it keeps what the script sets. */
public class InstallSet extends InstallPiece
{
	public void setInstallSetName(String value)
	{
		set("InstallSetName", value);
	}
}
