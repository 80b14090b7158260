/*
 * Each setter only stores its argument, read back with get.
 */
package com.zerog.ia.installer.util;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for InstallAnywhere's BindingWin32: it keeps what the script sets. */
public class BindingWin32 extends InstallPiece
{
	public void setInstaller(InstallPiece value)
	{
		set("Installer", value);
	}

	public void setLargeIconName(String value)
	{
		set("LargeIconName", value);
	}

	public void setLargeIconPath(String value)
	{
		set("LargeIconPath", value);
	}

	public void setSmallIconName(String value)
	{
		set("SmallIconName", value);
	}

	public void setSmallIconPath(String value)
	{
		set("SmallIconPath", value);
	}
}
