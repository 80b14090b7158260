package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for InstallAnywhere's InstallZipfile: it keeps what the script sets. */
public class InstallZipfile extends InstallPiece
{
	public void setSingleItem(boolean value)
	{
		set("SingleItem", value);
	}
}
