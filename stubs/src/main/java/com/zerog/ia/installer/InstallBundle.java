package com.zerog.ia.installer;

/** Stand-in for InstallAnywhere's InstallBundle: it keeps what the script sets. */
public class InstallBundle extends InstallPiece
{
	public void setBundleName(String value)
	{
		set("BundleName", value);
	}

	public void setDescriptionIsImage(boolean value)
	{
		set("DescriptionIsImage", value);
	}

	public void setDescriptionIsText(boolean value)
	{
		set("DescriptionIsText", value);
	}
}
