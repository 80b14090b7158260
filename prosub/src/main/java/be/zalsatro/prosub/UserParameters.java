package be.zalsatro.prosub;

/**
 * The constants are the exact strings stored in the ini file and checked by the setters.
 */
public interface UserParameters {

    // Gender values
    static final String GENDER_MALE = "MALE";
    static final String GENDER_FEMALE = "FEMALE";

    // Language values
    static final String LNG_ENGLISH = "en";

    // Look-and-Feel values
    static final String LAF_SYSTEM = "system";
    static final String LAF_WINDOWS = "windows";
    static final String LAF_METAL = "metal";
    static final String LAF_MACINTOSH = "macintosh";
    static final String LAF_MOTIF = "motif";

    // Initial note treatment
    static final String INITIAL_NOTE_SHOW = "true";
    static final String INITIAL_NOTE_HIDE = "false";

    /** @return one of GENDER_MALE or GENDER_FEMALE */
    String getPreferredGender();

    /** @return one of LNG_* */
    String getPreferredLanguage();

    /** @return one of LAF_* */
    String getPreferredLAF();

    /** @return true if initial note should be shown */
    boolean initialNote();

    /** Returns the last used directory */
    String getLastUsedDirectory();

}
