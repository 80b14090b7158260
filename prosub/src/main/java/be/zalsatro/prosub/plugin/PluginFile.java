package be.zalsatro.prosub.plugin;

import be.zalsatro.prosub.Version;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * This class represents a plugin-file with the buildin getters for this zip-archive
 *
 */
public class PluginFile
{
	public static final String INFO_PLUGIN_FILENAME="infoplugin.properties";     	
	
	private Properties properties=new Properties();
	private ZipFile zf=null;
	
	public PluginFile(File f) throws IncompatiblePluginException,NotAPluginException, IOException
	{
    	boolean ok=false;
    	try
    	{
    		zf=new ZipFile(f);
	    	ZipEntry ze=zf.getEntry(INFO_PLUGIN_FILENAME);
	    	if(ze==null)
	    	{
	    		throw new NotAPluginException();
	    	}
	    	
	    	InputStream is = zf.getInputStream(ze);       			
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
			
			String requiredVersion=properties.getProperty("MINIMAL_PROTOOL_VERSION");			
			if( requiredVersion != null )
			{			
				Version pcVersion = Version.getCurrentVersion();
				Version minimal_version=new Version(requiredVersion);
				if( pcVersion.compareTo(minimal_version) == -1) 
				{
					//ProTool version on pc is lower then the minimal_version
					//= incompatible!
					throw new IncompatiblePluginException();
				}
			}			
			ok=true;
    	}
		catch(ZipException e)
		{
			throw new NotAPluginException();  
		}    	
		finally
		{
			if(!ok && zf!=null)
			{
				try { zf.close(); } catch(IOException ce) { }
			}
		}
	}
	
	/**
	 * 
	 * @return The entries of the plugin zipfile 
	 */
	public Enumeration getEntries()
	{
		return zf.entries();
	}


	/**
	 * 
	 * @return Return the zipfile-object that represents this plugin
	 */
	public ZipFile getZipFile()
	{
		return zf;
	}
	
	/**
	 * 
	 * @return Returns the proposaltype name
	 */
	public String getProposalTypeName(){return properties.getProperty("PROPOSAL_TYPE_NAME");}
	/**
	 * 
	 * @return Returns the version number
	 */
	public String getVersionNumber(){return properties.getProperty("VERSION_NUMBER");}
	/**
	 * 
	 * @return Returns the bug fix number
	 */
	public String getBugFixNumber(){return properties.getProperty("BUG_FIX_NUMBER");}
	/**
	 * 
	 * @return Returns the buildate
	 */
	public String getBuildDate(){return properties.getProperty("BUILD_DATE");}
	/**
	 * 
	 * @return Returns the pluginName
	 */
	public String getPluginName(){return properties.getProperty("PLUGIN_NAME");}
	/**
	 * 
	 * @return Returns the plugin id
	 */
	public String getPluginId(){return properties.getProperty("PLUGIN_ID");}
	
	/**
	 * Closes the zipfile
	 *
	 */
	public void close() throws IOException
	{
		zf.close();
	}
}
