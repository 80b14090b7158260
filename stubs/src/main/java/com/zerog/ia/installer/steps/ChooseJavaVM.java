package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for InstallAnywhere's ChooseJavaVM: it keeps what the script sets. */
public class ChooseJavaVM extends InstallPiece
{
	public void setCanUseJDK(boolean value)
	{
		set("CanUseJDK", value);
	}

	public void setCanUseJRE(boolean value)
	{
		set("CanUseJRE", value);
	}

	public void setCanUseMicrosoft(boolean value)
	{
		set("CanUseMicrosoft", value);
	}

	public void setUserHasVMChoice(boolean value)
	{
		set("UserHasVMChoice", value);
	}
}
