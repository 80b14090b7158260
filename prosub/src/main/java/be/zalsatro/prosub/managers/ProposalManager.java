/*
 * Keeps the application parameters as one serialized PPTParam in "PPTParam.dat" in the current
 * working directory. The constructor loads it, and every read failure falls back to a new
 * PPTParam. saveParam writes the object held at that moment back to the same file. Callers read or
 * replace it through the getters and setters.
 */
package be.zalsatro.prosub.managers;

import be.zalsatro.prosub.proposals.ProposalHeader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ProposalManager
{
	private static final String	APP_PARAM_FILENAME	= "PPTParam.dat";
	private PPTParam			appParam			= null;
	
	/**
	 * Constructor
	 */
	public ProposalManager()
	{
		loadParam();
	}
	/**
	 * Load an proposal parameter file into the manager. If no file is found, a 
	 * default behavior is launched : a new empty PPTParam Object is instantiated 
	 */
	private void loadParam()
	{
		StringBuffer propFilePath = new StringBuffer(".");
		propFilePath.append(File.separator);
		propFilePath.append(APP_PARAM_FILENAME);

		// try-with-resources closes the stream even when readObject throws.
		try (ObjectInputStream in =
				new ObjectInputStream(new BufferedInputStream((new FileInputStream(propFilePath.toString())))))
		{
			appParam = (PPTParam) in.readObject();
			in.close();
		}
		catch(ClassNotFoundException cfe)
		{
			System.out.println("Error loading PPT parameters file");
			System.out.println(cfe.toString());
			appParam = new PPTParam();
		}
		catch(FileNotFoundException fnfe)
		{
			appParam = new PPTParam();
			System.out.println("PPT configuration file "+APP_PARAM_FILENAME+" not found");
		}
		catch(IOException ioe)
		{
			System.out.println("Error loading PPT parameters file");
			System.out.println(ioe.toString());
			appParam = new PPTParam();
		}
		catch(Exception ex)
		{
			System.out.println("Error loading PPT parameters file");
			System.out.println(ex.toString());
			appParam = new PPTParam();
		}
	}
	/**
	 * Serialize the parameters held by this manager into the parameter file
	 * in the current directory.
	 */
	public void saveParam()
	{
		StringBuffer propFilePath = new StringBuffer(".");
		propFilePath.append(File.separator);
		propFilePath.append(APP_PARAM_FILENAME);
		// FileOutputStream replaces any existing file. Write errors are only printed, so callers
		// are not told that the save failed.
		try (ObjectOutputStream out =
				new ObjectOutputStream(new BufferedOutputStream(
					new FileOutputStream(propFilePath.toString()))))
		{
			out.writeObject(appParam);
			out.close();
		}
		catch(IOException ie)
		{
			System.out.println("Error loading PPT parameters file");
			System.out.println(ie.toString());
		}
	}

	public PPTParam getAppParam()
	{
		return appParam;
	}

	public void setAppParam(PPTParam param)
	{
		appParam = param;
	}
	
	public ProposalHeader[] getAvailableProposalHeaders()
	{
		// A new PPTParam holds no headers, so this returns null rather than an empty array until a
		// header is added.
		return appParam.getProposalHeaders();
	}
}
