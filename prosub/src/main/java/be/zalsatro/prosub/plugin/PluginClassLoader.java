/*
 * Reads a whole plugin zip archive into memory as a table of entry names to bytes, then serves
 * classes and resources from that table. The constructor fills the table and parses the plugin
 * description from its info.properties entry. loadClass checks its own cache first, then the
 * system class loader, and only then defines the class from the stored bytes. The resource lookups
 * read from the same table, so they all depend on the constructor having read the archive. Read
 * errors are printed and leave the loader with whatever entries were stored and a null
 * description.
 */
package be.zalsatro.prosub.plugin;

import be.zalsatro.prosub.components.Aboutbox;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.help.HelpSet;

public class PluginClassLoader extends ClassLoader
{
	/**
	 * Gates the debug method; while false, every debug call prints nothing.
	 */
	private static final boolean DEBUG = false;
	/**
	 * Static, so it is shared by all loaders: loadClass appends one dash on entry and removes it
	 * before each normal return, which indents the output of nested loads.
	 */
	private static StringBuffer indent = new StringBuffer ();
	
	private PluginDescription pluginDescription=null;
    /**
     * Classes this loader has defined, keyed by binary name such as a.b.C.
     */
    private Hashtable loadedClasses = new Hashtable ();
    /**
     * Each non-directory archive entry, keyed by its path inside the zip such as a/b/C.class,
     * holding its full uncompressed bytes.
     */
    private Hashtable resources = new Hashtable ();
    
    public PluginClassLoader (File resource)
    {
    	Hashtable sizes=new Hashtable();
    	try
    	{
    		//The archive is read twice: first to collect the entry sizes
    		
    		ZipFile zf=new ZipFile(resource);
    		Enumeration e=zf.entries();
    		while(e.hasMoreElements())
    		{
    			ZipEntry ze=(ZipEntry) e.nextElement();
    			// ZipFile takes sizes from the central directory, so they are known even when a
    			// streamed entry's local header leaves the size unset.
    			sizes.put(ze.getName(),new Integer((int) ze.getSize()));
    		}
    		zf.close();
    		    		
    		FileInputStream fis=new FileInputStream(resource);
    		BufferedInputStream bis = new BufferedInputStream(fis);
    		ZipInputStream zis = new ZipInputStream(bis);
    		ZipEntry ze=null;
    		try
    		{
    		    		    		
	    		//Entries from the stream may report size -1, then the size collected above is used
	    		while((ze = zis.getNextEntry()) != null)
	    		{
	    			if(!ze.isDirectory())
	    			{
	    				int size = (int)ze.getSize();
	    				if(size==-1)
	    					size=((Integer) sizes.get(ze.getName())).intValue();
	    				debug("ze.getName()="+ze.getName()+","+"getSize()="+size);
	    				// The buffer is exactly the entry's size, and read may return fewer bytes
	    				// than asked, so the loop keeps reading until it is full.
	    				byte[] b = new byte[size];
	    				int rb = 0;
	    				int chunk = 0;
	    				while ((size - rb) > 0)
	    				{
	    					chunk = zis.read(b,rb,size - rb);
	    					// -1 means the stream ended early; the array keeps its full length,
	    					// and the unread tail stays zero.
	    					if (chunk==-1) { break; }
	    					rb += chunk;
	    				}
	    				resources.put (ze.getName(),b);  				
    				
	    				debug(ze.getName()+"  rb="+rb+",size="+size+",csize="+ze.getCompressedSize());
	    			}
	            }   
    		}
    		finally
    		{
    			// Closes the stream even when reading fails; the IOException still reaches the
    			// outer catch.
    			zis.close();
    		}
    		// Must run after the loop because it reads the info.properties bytes from the filled
    		// table; FILE_NAME becomes the archive's name without its directory.
    		pluginDescription=new PluginDescription(new ByteArrayInputStream((byte[]) resources.get(PluginDescription.INFO_PLUGIN_FILENAME)),resource.getName());   		    	
    	} 
    	catch(ZipException e)
    	{
    		debug("ZipException");
    		e.printStackTrace();
    	}
    	catch(IOException e)
    	{
    		debug("IOException");
    		e.printStackTrace();
    	}
    }
    
    /**
     * Passes resolveIt as true, so classes requested through this entry point are always linked
     * before they are returned.
     */
    public Class loadClass (String className) throws ClassNotFoundException
    {
		debug("class to load : "+className);
        return (loadClass (className, true));
    }
    
    /**
     * Synchronized so that two threads cannot both define the same name, which defineClass would
     * reject as a duplicate.
     */
    public synchronized Class loadClass (String className, boolean resolveIt) throws ClassNotFoundException
    {
		indent.append ("-");
		debug ("        >> Load class : " + className);
		
		debug ("        >> Check our local cache");
		Class result = (Class)loadedClasses.get (className);
		if (result != null)
		{
			debug ("        >>>> returning cached result.");
			indent.setLength (indent.length () - 1);
			return (result);
		}
		
		debug ("        >> Check primordial class loader");
		try
		{
			// Tried before the archive, so a class on the application class path wins over a
			// same-named class inside the plugin.
			result = super.findSystemClass (className);
			debug ("        >>>> returning system class.");
			indent.setLength (indent.length () - 1);
			return (result);
		}
		catch (ClassNotFoundException e)
		{
			debug ("        >>>> Not a system class.");
		}
		catch(NoClassDefFoundError e)
		{
			System.err.println("NoClassDefFoundError");
			System.err.println(e.getMessage());
			e.printStackTrace();
		}
		
		debug ("        >> try to load from repository");
		byte[] classData = getClassImplFromResource(className);  
				
		if (classData == null)
		{
			throw new ClassNotFoundException ("Class "+className+" not found");
		}
		
		debug ("        >> Define class");
		// This loader becomes the defining loader, so the classes the plugin code refers to are
		// also requested through loadClass here.
		result = defineClass (className, classData, 0, classData.length);
		
		if (result == null)
		{
			throw new ClassFormatError ();
		}
		
		if (resolveIt)
		{
			debug ("        >> Resolve class");
			resolveClass (result);
		}
		
		// Caching keeps later calls returning the same Class object instead of defining the name a
		// second time.
		loadedClasses.put (className, result);
		debug ("        >>>>>> Returning newly loaded class.");
		indent.setLength (indent.length () - 1);
		return (result);		
    }
    
    /**
     * Archive entries take precedence and are looked up by their full entry path, such as
     * img/logo.gif, with no leading slash; any other name goes to the parent loader.
     */
    public InputStream getResourceAsStream(String name)
    {
    	debug("getResourceAsStream("+name+") called");
    	InputStream res=null;
    	
    	if(resources.containsKey(name))
    	{
    		res=new ByteArrayInputStream((byte[])resources.get(name)); 
    	}
    	else
    	{
    		res=super.getResourceAsStream(name);
    	}
    	
		return res;
    }
    
    public HelpSet getHelpSet(String helpsetName) 
	{
		return null;
	}
    
    public PluginDescription getPluginDescription()
    {
    	return pluginDescription;
    }
    
    /**
     * Needs a description that was read successfully. For example, id abc, version 2.1 and bug fix
     * 3 give "abc -- v.2.13", since version and bug fix are joined with no separator.
     */
    public void setPIDStringAboutBox()
    {
   		PluginDescription pd=getPluginDescription();
		Aboutbox.PID=(pd.getPluginId()+" -- v."+pd.getVersionNumber()+(pd.getBugFixNumber()));
    }
    
    /**
     * For key res.Labels, extension properties and a French locale, it first tries
     * res/Labels_fr.properties and then res/Labels.properties, and returns null if neither exists.
     */
    public InputStream getLocalisedInputStream(String key, String extension, Locale locale)
    {
    	//Zoek in de hashtabel de juiste inputstream    	
    	InputStream res=null;
    	byte[] resTemp=null;
    	StringBuffer normalKey=new StringBuffer(key.replace('.','/')); 
    	StringBuffer localisedKey=new StringBuffer(normalKey.toString());
    	localisedKey.append("_");
    	localisedKey.append(locale.getLanguage());
    	localisedKey.append(".");
    	localisedKey.append(extension);
    	if (resources.containsKey(localisedKey.toString()))
    	{
    		res=new ByteArrayInputStream((byte[]) resources.get(localisedKey.toString())); 
    	}
    	else
    	{
    		normalKey.append(".");
    		normalKey.append(extension);
    		if (resources.containsKey(normalKey.toString()))
        	{
        		res=new ByteArrayInputStream((byte[]) resources.get(normalKey.toString()));        		 
        	}
    	}
    	if(res==null)
    	{
    		// The message names only the localised key, although the plain key was tried as well.
    		System.err.println("Could not find key "+localisedKey);
    	}
    	return res;
    }
    
    /**
     * Returns an empty Properties, never null, when no resource is found or loading fails.
     */
    public Properties getLocalisedProperties(String key, Locale locale)
    {
    	Properties res = new Properties();
		InputStream is=getLocalisedInputStream(key,"properties",locale);
        try 
        {
        	if (is!=null) res.load(is);
         } 
        catch (IOException e) 
        {
        	e.printStackTrace();
        }
        return res;
    }
    
    
    /**
     * Maps a.b.C to a/b/C.class and returns null when the archive holds no such entry.
     */
    private byte[] getClassImplFromResource (String className)
    {
    	StringBuffer modifiedClassName=new StringBuffer(className.replace('.','/')); 
    	modifiedClassName.append(".class");
    	debug("modified class name :"+modifiedClassName);
    	return (byte[])resources.get(modifiedClassName.toString());
    }
    
    private void debug(String s)
    {
    	if (DEBUG)
    	{
    		System.out.println (indent.toString () + s);
    	}
    }
    
    
}
