/*
 * Wraps a File together with the name of an application to open it; replacing the file yields a
 * new FileInfo that keeps the application, and toString prefers the canonical path.
 */
package be.zalsatro.prosub.st;

import java.io.File;
import java.io.IOException;

public class FileInfo
{

    private String applicationToOpenIt = null;
    private File file = null;
    public static String NO_FILE_NAME = "";

    public FileInfo ( )
    {
	file = new File ( NO_FILE_NAME );
    }

    public FileInfo ( File file )
    {
	this.file = file;
    }

    public FileInfo ( String path )
    {
	file = new File ( path );
    }

    public FileInfo (String dir, String name )
    {
	file = new File ( dir, name );
    }

    public FileInfo (File dir, String name )
    {
	file = new File ( dir, name );
    }

    public File getFile ( )
    {
	return file;
    }

    /**
     * Leaves this object unchanged and returns a new one for the given file, carrying over the
     * application.
     */
    public FileInfo setFile ( File file )
    {
	FileInfo fi = new FileInfo ( file );
	fi.setApplication ( getApplication ( ) );
	return fi;
    }

    public String getApplication ( )
    {
	return applicationToOpenIt;
    }

    public void setApplication (String app )
    {
	applicationToOpenIt = app;
    }

    /**
     * If resolving the canonical path throws an IOException, the plain File string is returned
     * instead.
     */
    public String toString ( )
    {
	String res = file.toString ( );
	try
	  {
	    res = file.getCanonicalPath ( );
	  }
	catch ( IOException e )
	  {}

	return res;
    }

}
