/*
 * Checked exception that carries a message along with the File the failed access was about, which
 * getFile returns.
 */
package be.zalsatro.prosub.exception;

import java.io.File;

public class FileAccessException extends Exception {
    private File file = null;
    
    public FileAccessException(File f, String msg)  {
        super(msg);
        file = f; 
    }
    
    public File getFile() {
        return file;
    }
}
