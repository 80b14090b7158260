/*
 * Holds the user's preferences as Properties persisted in protool.ini, resolved against the
 * working directory. load starts from built-in defaults and overlays whatever the file holds. On
 * an IOException it prints the trace and keeps the defaults. Setters check values against the
 * UserParameters constants before storing, and save writes all entries back to the same file.
 */
package be.zalsatro.prosub;

import be.zalsatro.prosub.exception.FileAccessException;
import be.zalsatro.prosub.util.FileStreamFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

public class ProToolUserParameters extends Properties implements UserParameters {

    // KEYS for properties
    private static final String GENDER_KEY = "preferred.gender";
    private static final String LANGUAGE_KEY = "preferred.language";
    private static final String LAF_KEY = "preferred.look-and-feel";
    private static final String INITIAL_NOTE_KEY = "show.initial.note";
    private static final String LAST_DIR_KEY = "last.used.directory";

    // INI file name
    private static final String INI_FILE_NAME = "protool.ini";

    /**
     * Defaults for every key except the last used directory. getLastUsedDirectory therefore
     * returns null until that key is set or loaded.
     */
    private ProToolUserParameters() {
        super();

        put(INITIAL_NOTE_KEY,"true");
        put(GENDER_KEY,"FEMALE");
        put(LANGUAGE_KEY,"en");
        put(LAF_KEY,"system");
        put(INITIAL_NOTE_KEY,"true");
    }

    /**
     * Calls this() first so that file entries override the defaults. Keys missing from the file
     * keep their default, and unknown keys in the file are kept and written out again by save.
     */
    private ProToolUserParameters(Properties h) {
        this();

        for(Enumeration e = h.keys(); e.hasMoreElements(); ) {
            String key = (String)e.nextElement();
            put(key, h.getProperty(key));
        }
    }

    public static ProToolUserParameters load() {
        ProToolUserParameters res = new ProToolUserParameters();

        File iniFile = new File(INI_FILE_NAME);
        // Without the file, the defaults are returned and nothing is written until save is called.
        if (iniFile.exists()) {
            try {
                Properties p = new Properties();
                FileInputStream fis = new FileInputStream(iniFile);
                p.load(fis);
                fis.close();
                res = new ProToolUserParameters(p);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    public synchronized void save() throws IOException, FileAccessException {

        File iniFile = new File(INI_FILE_NAME);
        FileOutputStream fos = FileStreamFactory.getFileOutputStream(iniFile);
        save(fos,"ProTool generated file : user parameters");
        fos.close();
    }

    public String getIniFileName() {
        return INI_FILE_NAME;
    }

    public void setPreferredGender(String s) {
        // An invalid value throws an unchecked RuntimeException and leaves the stored value
        // unchanged.
        if (!GENDER_FEMALE.equals(s) && !GENDER_MALE.equals(s)) {
            throw new RuntimeException("Invalid Gender value");
        }
        put(GENDER_KEY,s);
    }

    public void setPreferredLanguage(String s) {
        // Accepts only LNG_ENGLISH ("en") or "fr".
        if (!LNG_ENGLISH.equals(s) && !"fr".equals(s)) {
            throw new RuntimeException("Invalid Language value");
        }
        put(LANGUAGE_KEY,s);
    }

    public void setPreferredLAF(String s) {
        // Accepts exactly the five LAF_ constants.
        if (!LAF_MACINTOSH.equals(s) && !LAF_METAL.equals(s) && !LAF_SYSTEM.equals(s) && !LAF_WINDOWS.equals(s)) {
            if (!LAF_MOTIF.equals(s)) {
                throw new RuntimeException("Invalid Look-and-feel value");
            }
        }
        put(LAF_KEY,s);
    }

    public void setInitialNoteShow(String s) {
        if (!INITIAL_NOTE_HIDE.equals(s) && !INITIAL_NOTE_SHOW.equals(s)) {
            throw new RuntimeException("Invalid Initial note parameter");
        }
        put(INITIAL_NOTE_KEY,s);
    }

    /**
     * Not validated. A null argument makes Hashtable.put throw NullPointerException.
     */
    public void setLastUsedDirectory(String s) {
        put(LAST_DIR_KEY,s);
    }

    public String getPreferredGender() {
        return getProperty(GENDER_KEY);
    }

    public String getPreferredLanguage() {
        return getProperty(LANGUAGE_KEY);
    }

    public String getPreferredLAF() {
        return getProperty(LAF_KEY);
    }

    /**
     * Only the exact string "true" counts. A missing key or any other text gives false.
     */
    public boolean initialNote() {
        return "true".equals(getProperty(INITIAL_NOTE_KEY));
    }

    public String getLastUsedDirectory() {
        return getProperty(LAST_DIR_KEY);
    }

}
