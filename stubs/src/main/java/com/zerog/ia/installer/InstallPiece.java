package com.zerog.ia.installer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Stand-in for the common base of InstallAnywhere's installer pieces (the host program that
 * builds an installer from InstallScript, which no registry serves). Each piece keeps every
 * value the script sets, under the setter's name without "set", and its children in the order
 * they are added.
 */
public class InstallPiece
{
	private final Hashtable values = new Hashtable();
	private final Vector visualChildren = new Vector();
	private final Vector installChildren = new Vector();

	protected void set(String name, Object value)
	{
		values.put(name, value);
	}

	/** The value set through setName, or null. */
	public Object get(String name)
	{
		return values.get(name);
	}

	/** A child in the visual tree: the folders and files as the user sees them. */
	public void addVisualChild(InstallPiece child)
	{
		visualChildren.addElement(child);
	}

	/** A child in the logic tree: install sets, bundles and the actions of a bundle. */
	public void addInstallChild(InstallPiece child)
	{
		installChildren.addElement(child);
	}

	public Vector getVisualChildren()
	{
		return visualChildren;
	}

	public Vector getInstallChildren()
	{
		return installChildren;
	}

	public void setDescription(String value)
	{
		set("Description", value);
	}

	public void setDestinationName(String value)
	{
		set("DestinationName", value);
	}

	public void setDisplayText(String value)
	{
		set("DisplayText", value);
	}

	public void setEnabled(boolean value)
	{
		set("Enabled", value);
	}

	public void setExternalID(String value)
	{
		set("ExternalID", value);
	}

	public void setFileName(String value)
	{
		set("FileName", value);
	}

	public void setImageName(String value)
	{
		set("ImageName", value);
	}

	public void setImagePath(String value)
	{
		set("ImagePath", value);
	}

	public void setOverrideUnixPermissions(boolean value)
	{
		set("OverrideUnixPermissions", value);
	}

	public void setPath(String value)
	{
		set("Path", value);
	}

	public void setShortName(String value)
	{
		set("ShortName", value);
	}

	public void setShouldUninstall(boolean value)
	{
		set("ShouldUninstall", value);
	}

	public void setSourceName(String value)
	{
		set("SourceName", value);
	}

	public void setSourcePath(String value)
	{
		set("SourcePath", value);
	}

	public void setTitle(String value)
	{
		set("Title", value);
	}

	public void setUnixPermissions(String value)
	{
		set("UnixPermissions", value);
	}
}
