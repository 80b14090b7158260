package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for InstallAnywhere's LicenseAgr: it keeps what the script sets. */
public class LicenseAgr extends InstallPiece
{
	public void setAgreeWithLicenseByDefault(boolean value)
	{
		set("AgreeWithLicenseByDefault", value);
	}
}
