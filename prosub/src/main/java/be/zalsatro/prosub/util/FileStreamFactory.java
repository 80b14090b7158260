package be.zalsatro.prosub.util;

import be.zalsatro.prosub.exception.FileAccessException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileStreamFactory {
    private static DateFormat dateFormat =  new SimpleDateFormat("mmssSSS");



    /**
     * Checks whether it is possible to write and read into the directory of a
     * file. If not it throws a FileAccessException. Otherwise it deletes the
     * file if it exists and returns a FileOutputStream on this file.
     *
     * @param   f   the file on which a FileOutputStream is created.
     *
     * @return      the file output stream
     */
    public static FileOutputStream getFileOutputStream(File f) throws FileAccessException {

        FileOutputStream res = null;
        if (f.isDirectory())
            throw new FileAccessException(f, "Cannot open a FileOutputStream to a directory");

        File directory = new File(new File(f.getAbsolutePath()).getParent());

        // check directory writable / readable by writing and reading a temporary
        // file called format(date) + .tmp in it

        boolean tested = false;
        while (!tested) {
            tested = true;
            File temp = new File(directory,dateFormat.format(new Date()) + ".tmp");
            if (!temp.exists()) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(temp);
                    OutputStreamWriter osw = new OutputStreamWriter(fos);
                    osw.write("this file may be deleted");
                    osw.close();
                    fos.close();
                } catch(IOException e) {
                    e.printStackTrace();
                    if (fos != null) {
                        try { fos.close(); } catch (IOException ignored) { }
                    }
                    temp.delete();
                    throw new FileAccessException(f, "Directory not writable");
                }

                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(temp);
                    InputStreamReader isr = new InputStreamReader(fis);
                    if (isr.read() != (int) 't') 
                        throw new FileAccessException(f, "Directory not readable");
                    else {
                        isr.close();
                        fis.close();
                    }
                } catch(IOException e) {
                    throw new FileAccessException(f, "Directory not readable");
                } finally {
                    if (fis != null) {
                        try { fis.close(); } catch (IOException ignored) { }
                    }
                    // read back or not, the test file is deleted
                    temp.delete();
                }
            } else { // temp already exist, must redo the test with another file
                tested = false;
            }
        }
        try {
            if (f.exists()) {
                f.delete();
            }
            res = new FileOutputStream(f);
        } catch (IOException e) {
            System.err.println("*** exception catch in FileStream Factory ***");
            e.printStackTrace();
            System.err.println("*** END exception catch in FileStream Factory ***");
            throw new FileAccessException(f, "File not writable");
        }
        return res;
    }
}
