package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for InstallAnywhere's InstallDirectory: it keeps what the script sets. */
public class InstallDirectory extends InstallPiece
{
	/** Brings back contents kept from an earlier build; the stand-in keeps none. */
	public void restoreContents()
	{
	}
}
