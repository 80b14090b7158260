package com.zerog.ia.installer.util;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for InstallAnywhere's PropertyData: it keeps what the script sets. */
public class PropertyData extends InstallPiece
{
	public void setPropertyComment(String value)
	{
		set("PropertyComment", value);
	}

	public void setPropertyName(String value)
	{
		set("PropertyName", value);
	}

	public void setPropertyValue(String value)
	{
		set("PropertyValue", value);
	}
}
