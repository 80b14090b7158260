package be.zalsatro.prosub.util;

import be.zalsatro.prosub.managers.ResourceManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.CRC32;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Miscelanous utilities used by Prosub (file and directory operations).
 */
public class ProsubUtils {
    /**
     * Retrieves a java.lang.reflect.Method object give the object that calls the method and the name of the method
     * Return null if object does not have this method
     *
     * @param obj
     * @param name the name of the method to retrieve
     *
     * @return the method or null if the method is not found
     */
    public static Method findMethod(Object obj, String name) {
        // get information about the class of the object
        Class objectClass = obj.getClass();
        Method[] objectMethods = objectClass.getMethods();

        int i = 0;
        Method result = null;

        while ((result == null) && (i < objectMethods.length)) {

            if (objectMethods[i].getName().equals(name))
                result = objectMethods[i];
            else
                ++i;
        }
        return result;
    }

    /**
    * Write the lines of strings to the file specified
    *
    * @param file the File to which the text is added
    * @param text the String[] the text to add
    *
    * @return true
    *
    * @throws I/O exception
    */
    public static boolean addStringToFile(File file, String[] text) throws IOException {
        RandomAccessFile ras = new RandomAccessFile(file, "rw");
        try {
            long fileSize = ras.length();

            // Append at the end if the file is not empty
            if (fileSize != 0) ras.seek(fileSize);

            for (int i = 0; i < text.length; i++) {
                ras.writeBytes(text[i]);
                ras.writeBytes(System.getProperty("line.separator"));
            }
        } finally {
            ras.close();
        }

        return true;
    } //end addStringToFile(File, String[])

    /**
     * Write one string to the file specified
     *
     * @param file the File to which the text is added
     * @param text the String the text to add
     *
     * @return true
     *
     * @throws I/O exception
     */
    public static boolean addStringToFile(File file, String text) throws IOException {
        RandomAccessFile ras = new RandomAccessFile(file, "rw");
        long fileSize = ras.length();

        // Append at the end if the file is not empty
        if (fileSize != 0) ras.seek(fileSize);

        ras.writeBytes(text);
        ras.writeBytes(System.getProperty("line.separator"));

        ras.close();

        return true;
    }

    /**
     * Moves a file or a directory (with all files and directories under it) to a new destination<br>
     * If the moved object is a directory then this directory is copied to the new destination and<br>
     * all the files and directories under it are copied<br>
     * It doesn't matter if the destination has the same name<br>
     *
     * @param orig the original file or directory to be moved
     * @param dest the file or directory to which orig should be moved
     *
     * @return true if all the operations were succesful<br>
     *         false if at least one of the operations was not successful
     *
     */
    public static boolean move(File orig, File dest) throws IOException {
        if (orig.isFile())
            return moveFile(orig, dest);
        else if (orig.isDirectory())
            return moveDir(orig, dest);
        return false;
    }

    /**
     * Copies a directory (with all files and direcotries under it) to a new destination<br>
     * The files and directories under it are moved into the new directory<br>
     * The new destination can have the same name as the original directory<br>
     *
     * @param orig the original file/directory to be moved
     * @param dest the file/directory to which orig should be moved
     *
     * @return true if all the operations were succesful<br>
     *         false if at least one of the operations was not successful<br>
     *
     */
    public static boolean copyDir(File orig, File dest) throws IOException {

        boolean result = true;

        if (orig.isDirectory()) {
            // create the directory of the same name under the destination
            dest = new File(dest, orig.getName());
            if (!dest.exists())
                dest.mkdirs();
        } else
            return false;

        String[] allFiles = orig.list();
        File currentFile = null;

        for (int i = 0; i < allFiles.length; ++i) {
            currentFile = new File(orig, allFiles[i]);
            if (currentFile.isFile())
                result = result && copyFile(currentFile, dest);
            else {
                result = result && copyDir(currentFile, dest);
            }
        }
        return result;
    }

    /**
     * Moves a directory (with all files and direcotries under it) to a new destination<br>
     * The new destination can have the same name as the original directory<br>
     *
     * @param orig the original file or directory to be moved
     * @param dest the file or directory to which orig should be moved
     *
     * @return true if all the operations were succesful<br>
     *         false if at least one of the operations was not successful<br>
     *
     */
    public static boolean moveDir(File orig, File dest) throws IOException {
        boolean result = copyDir(orig, dest);
        if (result) result = result && deleteDir(orig);
        return result;
    }


    /**
     * Copies all the files and directories that are contained in a directory
     * AND NOT the directory itself.
     *
     * @param src the dest will receive all the files and directories that are in this file.
     * @param dest the new directory that will contain all the files and directories from the src.
     * @return true if success, false if failure
     */
    public static boolean copyContentOfDir(File src, File dest) throws IOException {

        if (false == src.isDirectory())
            return false;
        boolean result = true;
        String[] allFiles = src.list();
        File currentFile = null;

        for (int i = 0; i < allFiles.length; ++i) {
            currentFile = new File(src, allFiles[i]);
            if (currentFile.isFile())
                result = result && copyFile(currentFile, dest);
            else
                result = result && copyDir(currentFile, dest);
        }
        return result;
    }

    /**
     * Moves all the files and directories that are contained in a directory
     * AND NOT the directory itself.
     *
     * @param src the dest will receive all the files and directories that are in this file.
     * @param dest the new directory that will contain all the files and directories from the src.
     * @return true if success, false if failure
     */
    public static boolean moveContentOfDir(File src, File dest) throws IOException {
        boolean result = true;
        result = result && copyContentOfDir(src, dest);
        result = result && deleteContentOfDir(src);
        return result;
    }

    /**
     * Copies a file to a destination.
     *
     * @param orig the original file to be copied
     * @param dest the File or new File in which the original file should be copied
     *
     * @return true if the file was copied succesfully<br>
     *         false if the file could not be copied
     */
    public static boolean copyFile(File orig, File dest) throws IOException {

        if (false == orig.isFile())
            return false;

        // if the dest specified is a directory the orig file will be copied to that directory
        if (dest.isDirectory())
            dest = new File(dest, orig.getName());

        FileInputStream fis = new FileInputStream(orig);
        try {
            FileOutputStream fos = new FileOutputStream(dest);
            try {
                int len = 0;
                long fileSize = orig.length();
                byte[] buf = new byte[1024];

                for (long off = 0; (off < fileSize) &&
                        ((len = fis.read(buf, 0, (int) Math.min(fileSize - off, buf.length))) >= 0); off += len) {
                    fos.write(buf, 0, len);
                }
            } finally {
                fos.close();
            }
        } finally {
            fis.close();
        }

        return dest.exists();
    }

    /**
     * Moves a file to a destination.
     *
     * @param orig the original file to be moved
     * @param dest the File or new File in which the original file should be moved
     *
     * @return true if the file was moved succesfully<br>
     *         false if the file could not be moved
     */
    public static boolean moveFile(File orig, File dest) throws IOException {
        boolean result;
        result = copyFile(orig, dest);
        if (result) result = result && orig.delete();
        return result;
    }


    /**
     * Deletes the directory and all its contents.
     *
     * @param file the directory to be deleted.
     *
     * @return true if all the files in all directories under directory are deleted
     */
    public static boolean deleteDir(File file) {
        boolean result = true;
        result = result && deleteContentOfDir(file);
        result = result && file.delete();
        return result;
    }


    /**
     * Deletes only the content of the directory, the directory itself is not
     * deleted
     *
     * @param file the directory whose content should be deleted.
     *
     * @return true if all the files in all directories under directory are deleted
     */
    public static boolean deleteContentOfDir(File file) {

        boolean result = true;
        String[] allFiles = file.list();
        if (allFiles == null)
            return false;
        File currentFile = null;

        for (int i = 0; i < allFiles.length; ++i) {
            currentFile = new File(file, allFiles[i]);

            if (currentFile.isFile())
                result = result && currentFile.delete();
            else
                result = result && deleteDir(currentFile);
        }
        return result;
    }

    /**
    * Computes the cyclic redundancy check of a given file
    *
    * @param file the file
    * @return the CRC
    */
    public static long computeCheckSum(File file) throws IOException {
        CRC32 crc = new CRC32();
        FileInputStream fis = new FileInputStream(file);
        try {
            int len = 0;
            int fileSize = (int) file.length();
            byte[] buf = new byte[1024];

            for (int off = 0; (off < fileSize) &&
                    ((len = fis.read(buf, 0, Math.min(fileSize - off, buf.length))) >= 0); off += len) {
                crc.update(buf, 0, len);
            }
        } finally {
            fis.close();
        }

        return crc.getValue();
    }

    /**
     * Returns the closest Frame parent (will be the main frame unless there are intermediate popup frames)
     *
     * @param component the component for which a Frame has to be found
     *
     * @return the frame that is closest to the component
     */
    public static final Frame getClosestFrameParent(Component component) {
        boolean found = false;

        Component candidate = component;

        while ((!found) &&
                (candidate != null) &&
                (!(candidate instanceof Frame))) {
            candidate = candidate.getParent();
            if (candidate instanceof Frame) found = true;
        }
        return (Frame) candidate;
    }

    public static void serialize(File outputFile, Serializable o) throws IOException {
        FileOutputStream fos = new FileOutputStream(outputFile);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(o);
        oos.flush();
        oos.close();
        fos.close();
    }

    public static Object getObjectFromFile(File inputFile) throws ClassNotFoundException, IOException {
        FileInputStream fis = new FileInputStream(inputFile);
        Object result;
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            try {
                result = ois.readObject();
            } finally {
                ois.close();
            }
        } finally {
            fis.close();
        }
        return result;
    }

    /**
     * Creates a non editable text area that contains a message retrieved from a resource or property file<br>
     *
     * This method functions in the same way as
     * {@link be.zalsatro.prosub.util.ProsubUtils#createMessageScrollPane(Object, String, int, int, Color)}
     * Except for the fact that the other method does not create the JTextArea but the scroll pane in which is is placed<br>
     *
     * @param keyForPropertyFile     the ResourceManager or the String of the property file<br>
     * @param keyInPropertyFile      the key (in the property file) to translate
     * @param row                    the number of rows for the JTextArea
     * @param col                    the number of columns for the JTextArea
     * @param bgColor                the background color (light gray if null)
     *
     * @return the created TextArea
     */
    public static JTextArea createMessageTextArea(Object keyForPropertyFile, String keyInPropertyFile,
                                                  int row, int col, Color bgColor) {
        JTextArea jta = new JTextArea(row, col);
        jta.setMargin(new Insets(5, 5, 5, 5));
        jta.setWrapStyleWord(true);
        jta.setLineWrap(true);
        jta.setBackground((bgColor != null) ? bgColor : Color.lightGray);
        jta.setEditable(false);
        jta.setFont(new Font("Monospace", Font.BOLD, 12));
        if ((keyForPropertyFile != null) && (keyInPropertyFile != null))
            jta.setText(ResourceManager.getString(keyForPropertyFile, keyInPropertyFile));
        return jta;
    }

    /**
     * Creates a text area that contains a message retrieved from a resource or property file<br>
     *
     * This method functions in the same way as
     * {@link be.zalsatro.prosub.util.ProsubUtils#createMessageScrollPane(Object, String, int, int, Color, String)}
     * Except for the fact that the other method does not create the JTextArea but the scroll pane in which is is placed<br>
     * The lines of the message are retrieved from the keys keyInPropertyFile + 0, keyInPropertyFile + 1, ...
     * until an empty text is found.<br>
     * <br>
     * If a line retrieved from the resource file begins with "@@@"<br>
     * this prefix is replaced by three spaces<br>
     * <br>
     *
     * @param keyForPropertyFile     the ResourceManager or the String of the property file<br>
     * @param keyInPropertyFile      the key (in the property file) to translate
     * @param row                    the number of rows for the JTextArea
     * @param col                    the number of columns for the JTextArea
     * @param bgColor                the background color (light gray if null)
     * @param lastLine               an optional last line in the message
     *
     * @return the created TextArea
     */
    public static JTextArea createMessageTextArea(Object keyForPropertyFile, String keyInPropertyFile,
                                                  int row, int col, Color bgColor, String lastLine) {
        boolean firstLine = true;
        int i = 0;
        StringBuffer sb = new StringBuffer("");
        String result = "";
        while (!(result = ResourceManager.getString(keyForPropertyFile, keyInPropertyFile + i++)).equals("")) {
            if (!firstLine) sb.append("\n");
            if (result.length() >= 3 && result.substring(0, "@@@".length()).equals("@@@")) {
                // indent with three spaces
                result = "   " + result.substring("@@@".length());
            }
            sb.append(result);
            firstLine = false;
        }
        if (lastLine != null) {
            sb.append("\n" + lastLine);
        }
        JTextArea jta = createMessageTextArea(keyForPropertyFile, keyInPropertyFile, row, col, bgColor);
        jta.setText(sb.toString());

        return jta;
    }

    public static StringBuffer wordWrapString(StringBuffer s,
                                              int lineLength) {
        int currentLineLength = 0;
        boolean lookingForSpace = false;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\n') {
                currentLineLength = 0;
            } else if (currentLineLength > lineLength) {
                if (Character.isWhitespace(s.charAt(i))) {
                    s.setCharAt(i, '\n');
                    currentLineLength = 0;
                } else {
                    currentLineLength++;
                }
            } else {
                currentLineLength++;
            }

        }
        return s;
    }

    /**
     * Replaces each occurence of a string (key) of the hashtable keys in the string s
     * by the string in the hashtable associated with the key.
     *
     * Ex : the hashtable maps "tom" to "johnny", "marc" to "michael", "al" to "paul".
     * the string is  "this is marc and al in tom's seat".
     * the returned String is "this is michael and paul in johnny's seat".
     *
     * @param s the string in which the substitutions are done
     * @param h the hashtable where key are the strings to substitute and values are the string to substitute with.
     */
    public static StringBuffer substitute(String s, Hashtable h) {
        if (s == null || h == null)
            throw new IllegalArgumentException();

        StringBuffer res = new StringBuffer();
        int nextToSubst = 0;
        int pos;
        int beginPos = 0;
        String element, nextElement;

        while (beginPos < s.length()) {
            nextToSubst = s.length();
            nextElement = null;

            // find next occurrence of string in hashtable
            for (Enumeration enumeration = h.keys(); enumeration.hasMoreElements();) {
                element = (String) enumeration.nextElement();
                if ((pos = s.indexOf(element, beginPos)) > -1 && pos < nextToSubst) {
                    nextElement = element;
                    nextToSubst = pos;
                }
            }
            if (nextToSubst != s.length()) {
                // copy beginning of string excluding subst
                res.append(s.substring(beginPos, nextToSubst));
                // copy subst
                res.append((String) h.get(nextElement));
                beginPos = nextToSubst + nextElement.length();
            } else {
                res.append(s.substring(beginPos));
                beginPos = s.length();
            }
        }
        return res;
    }

    /**
     * Creates a scrollable Panel that contains a message retrieved from a resource or property file<br>
     *
     * This method functions in the same way as
     * {@link be.zalsatro.prosub.util.ProsubUtils#createMessageScrollPane(Object, String, int, int, Color)}
     * Except for the fact that it has one more argument<br>
     * The lines of the message are retrieved from the keys keyInPropertyFile + 0, keyInPropertyFile + 1, ...
     * until an empty text is found; a line beginning with "@@@" is indented with three spaces.<br>
     *
     * @param keyForPropertyFile     the ResourceManager or the String of the property file<br>
     * @param keyInPropertyFile      the key (in the property file) to translate
     * @param row                    the number of rows for the JTextArea
     * @param col                    the number of columns for the JTextArea
     * @param bgColor                the background color (light gray if null)
     * @param lastLine               an optional last line in the message
     *
     * @return the created scroll pane
     */
    public static JScrollPane createMessageScrollPane(Object keyForPropertyFile,
                                                      String keyInPropertyFile,
                                                      int row,
                                                      int col,
                                                      Color bgColor,
                                                      String lastLine) {
        return new JScrollPane(createMessageTextArea(keyForPropertyFile, keyInPropertyFile,
                row, col,
                bgColor, lastLine));
    }

    /**
     * Creates a scrollable Panel that contains a message retrieved from a resource or property file<br>
     * The message is the text of the key keyInPropertyFile in the resource or property file<br>
     *
     *
     * @param keyForPropertyFile     the ResourceManager or the String of the property file<br>
     * @param keyInPropertyFile      the key (in the property file) to translate
     * @param row                    the number of rows for the JTextArea
     * @param col                    the number of columns for the JTextArea
     * @param bgColor                the background color (light gray if null)
     *
     * @return the created scroll pane
     */
    public static JScrollPane createMessageScrollPane(Object keyForPropertyFile,
                                                      String keyInPropertyFile,
                                                      int row,
                                                      int col,
                                                      Color bgColor) {
        return new JScrollPane(createMessageTextArea(keyForPropertyFile, keyInPropertyFile,
                row, col,
                bgColor));
    }
}
