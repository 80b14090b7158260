/*
 * Holds a plugin's metadata as Properties loaded from an info.properties entry, plus a FILE_NAME
 * property set to the archive's file name. One constructor parses bytes already in memory, and the
 * other opens the zip itself, reads only that entry and closes the archive. The getters return the
 * stored values, or null when a key is absent.
 */
package be.zalsatro.prosub.plugin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PluginDescription
{
	Properties properties=new Properties();
	
	public static final String INFO_PLUGIN_FILENAME="info.properties";     	
	
	public PluginDescription(ByteArrayInputStream is, String fileName) throws IOException
	{
		properties.load(is);
		// Put after load, so it overrides any FILE_NAME written inside the entry.
		properties.put("FILE_NAME",fileName);
	}
	
	public PluginDescription(File f) throws IOException
	{
		Hashtable sizes=new Hashtable();
    	ZipFile zf=new ZipFile(f);
    	try
    	{
	    	ZipEntry ze=zf.getEntry(INFO_PLUGIN_FILENAME);
	    	if(ze==null)
	    	{
	    		// Thrown inside the try, so the finally still closes the zip.
	    		throw new IOException("Not a plugin-file");
	    	}
    	
	    	InputStream is = zf.getInputStream(ze);       			
	    	// ZipFile reports this size from the central directory, so the buffer matches the
	    	// entry's length.
	    	int size = (int)ze.getSize();
			byte[] b = new byte[size];
			int rb = 0;
			int chunk = 0;
			while ((size - rb) > 0)
			{
				chunk = is.read(b,rb,size - rb);
				if (chunk==-1) { break; }
				rb += chunk;
			}
		   
			properties.load(new ByteArrayInputStream(b));		
		
			properties.put("FILE_NAME",f.getName());
			is.close();
    	}
    	finally
    	{
		zf.close();
    	}
	}
	
	public String getProposalTypeName(){return properties.getProperty("PROPOSAL_TYPE_NAME");}
	public String getVersionNumber(){return properties.getProperty("VERSION_NUMBER");}
	public String getBugFixNumber(){return properties.getProperty("BUG_FIX_NUMBER");}
	public String getBuildDate(){return properties.getProperty("BUILD_DATE");}
	public String getProposalTypeClassName(){return properties.getProperty("PROPOSAL_TYPE_CLASS_NAME");}
	public String getPluginName(){return properties.getProperty("PLUGIN_NAME");}
	public String getPluginId(){return properties.getProperty("PLUGIN_ID");}
	
	public String toString()
	{
		return getProposalTypeName();
	}
	
	public boolean equals(PluginDescription pd)
	{
		return getPluginId().equals(pd.getPluginId());
	}
}
