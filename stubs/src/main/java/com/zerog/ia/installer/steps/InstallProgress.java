package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for InstallAnywhere's InstallProgress: it keeps what the script sets. */
public class InstallProgress extends InstallPiece
{
	public void setBillboardStrategy(int value)
	{
		set("BillboardStrategy", value);
	}

	public void setMinTimePerBillboard(int value)
	{
		set("MinTimePerBillboard", value);
	}
}
