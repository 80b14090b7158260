package com.zerog.ia.installer.util;

/**
 * Stand-in for InstallAnywhere's ProgressMonitor: it counts the script's progress increments
 * against the total the script announces.
 */
public class ProgressMonitor
{
	private static int numIncrements, increments;
	private static String scriptIdentifier;

	public static void setScriptNumIncrements(int n)
	{
		numIncrements = n;
		increments = 0;
	}

	public static void setScriptIdentifier(String id)
	{
		scriptIdentifier = id;
	}

	public static void updateScriptIncrement()
	{
		increments++;
	}

	public static String getProgress()
	{
		return scriptIdentifier + ": " + increments + "/" + numIncrements;
	}
}
