package be.zalsatro.prosub.gwizard;

import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.util.CRCHash;

/**
 * InitialRunWizard runs a GWizard dialog to determine login and
 * other information used in subsequent application runs.
 */
public class InitialRunWizard
{
    private static final String RES_FILE = "ProTool";

    /** constants for description panels */
    final public static int DES_TEXT_HEIGHT = 10;
    final public static int DES_TEXT_WIDTH = 40;

    /** private class variables for storing the current work
        directory, login details and the language code */
    private static String workDirectory = "";
    private static long loginNameHash = 0;
    private static long loginPasswordHash = 0;
    private static String language = "";

    /**
     * Public method to run the InitialRunWizard.
     * @return a boolean indicating success.
     */
    public static final boolean run()
    {
        WizardPanel [] wp = new WizardPanel[3];

        WorkDirectoryPanel wdp = new WorkDirectoryPanel("");
        LoginDetailPanel ldp = new LoginDetailPanel(new CRCHash());
        LanguagePanel lp = new LanguagePanel();

        wp[0] = wdp;
        wp[1] = ldp;
        wp[2] = lp;

        if (GWizard.startGWizard(null,
            ResourceManager.getLabel(RES_FILE, "IRW_TITLE"),
            "keybunch.gif", wp))
        {
            // User has exited successfully, so get objects and set.
            setWorkDirectory(wdp);
            setLoginDetail(ldp);
            setLanguage(lp);
            return true;
        }

        return false;
    }

    /**
     * Get the current work directory.
     */
    public static String getWorkDirectory() {return workDirectory;}

    /**
     * Get the login name hash.
     */
    public static long getLoginNameHash() {return loginNameHash;}

    /**
     * Get the login password hash.
     */
    public static long getLoginPasswordHash() {return loginPasswordHash;}

    /**
     * Get the language code.
     */
    public static String getLanguage() {return language;}

    /**
     * Method to set the current work directory field from panel.
     */
    private static void setWorkDirectory(WorkDirectoryPanel wdp)
    {
        Object [] objs = wdp.getObjects();
        workDirectory = (String)objs[0];
    }

    /**
     * Method to set the loginNameHash and loginPasswordHash
     * fields from a panel.
     */
    private static void setLoginDetail(LoginDetailPanel ldp)
    {
        Object [] objs = ldp.getObjects();
        Long hash;
        hash = (Long)objs[0];
        loginNameHash = hash;
        hash = (Long)objs[1];
        loginPasswordHash = hash;
    }

    /**
     * Method to set the language code field from panel
     */
    private static void setLanguage(LanguagePanel lp)
    {
        Object [] objs = lp.getObjects();
        language = (String)objs[0];
    }
}
