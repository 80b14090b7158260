package be.zalsatro.prosub.gwizard;

import be.zalsatro.prosub.managers.ResourceManager;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * LanguagePanel allows the user to choose the language.
 * It subclasses WizardPanel.
 */
public class LanguagePanel extends WizardPanel
{

    private static final String RES_FILE = "ProTool";

    private static final Dimension H_DIMENSION = new Dimension(10,0);
    private static final Dimension V_DIMENSION = new Dimension(0,5);

    /* components */
    private JComboBox cbLanguages;

    /* member variables to hold descriptions */
    private String [] languageNames;
    private String [] languageISO639Codes;

    /**
     * Constructor - constructs a new LanguagePanel.
     */
    LanguagePanel()
    {
        getListOfLanuageNameAndCodes();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createEmptyBorder(5,10,5,10));

        add(Box.createRigidArea(V_DIMENSION));
        add(createDescription());
        add(Box.createRigidArea(V_DIMENSION));

        add(createLanguageListPanel());
        add(Box.createRigidArea(V_DIMENSION));
    }

    /**
     * Method to create the description field at top of screen.
     */
    private JTextArea createDescription()
    {
        String desString =
            ResourceManager.getLabel(RES_FILE, "LNG_PNL_DES_LIN01")  + "\n"
            + ResourceManager.getLabel(RES_FILE, "LNG_PNL_DES_LIN02") + "\n"
            + "\n"
            + ResourceManager.getLabel(RES_FILE, "LNG_PNL_DES_LIN03") + "\n";

        JTextArea taDescription = new JTextArea(desString,
            InitialRunWizard.DES_TEXT_HEIGHT, InitialRunWizard.DES_TEXT_WIDTH);
        taDescription.setBackground(getBackground());
        taDescription.setEditable(false);

        return taDescription;
    }

    /**
     * Method to create the language list panel.
     * @return a JPanel containing the language combobox.
     */
    private JPanel createLanguageListPanel()
    {
        JPanel pnl = new JPanel();

        pnl.setLayout(new FlowLayout(FlowLayout.CENTER));
        pnl.setBorder(BorderFactory.createTitledBorder(
            ResourceManager.getLabel(RES_FILE, "LNG_PNL_TITLE")));

        cbLanguages = new JComboBox(languageNames);
        cbLanguages.setSelectedIndex(getSelectedIndex());
        cbLanguages.setEditable(false);

        pnl.add(cbLanguages);

        return pnl;
    }

    /**
     * Method to create an array of languages and their codes.
     */
    private void getListOfLanuageNameAndCodes()
    {
        int iNumLangs = Integer.valueOf(
                            ResourceManager.getLabel(RES_FILE, "LNG_NUM")).intValue();

        languageNames = new String[iNumLangs];
        languageISO639Codes = new String[iNumLangs];

        String nameCode = "";

        for (int i=1; i <= iNumLangs; i++)
        {
            if (i < 10) nameCode = "LNG" + "_0" + i;
            else nameCode = "LNG" + "_" + i;

            languageNames[i-1] = ResourceManager.getLabel(RES_FILE, nameCode);
            nameCode = nameCode + "_ISO639";
            languageISO639Codes[i-1] = ResourceManager.getLabel(RES_FILE, nameCode);
        }
    }

    /**
     * Method to get the current selected language.  Used to set
     * initial value of language object.
     */
    private int getSelectedIndex()
    {
        String currentDefaultLangCode =
                ResourceManager.getLocale().getLanguage();

        for (int i=0; i < languageISO639Codes.length; i++)
        {
            if (currentDefaultLangCode.equals(languageISO639Codes[i]))
            {
                return i;
            }
        }

        // if language not found, default to the first entry
        // in the language array

        return 0;
    }

    /**
     * Validate panel method specified in WizardPanel abstract
     * class.  This method does no validation - it is a drop down
     * list - so we just return true.
     * @return true.
     */
    public boolean validatePanel()
    {
        return true;
    }

    /**
     * Method to indicate whether a Help button should be displayed.
     * Should return the visibility status of a Help button.
     */
    public boolean showHelpButton()
    {
        return false;  // we do not need a help button
    }

    /**
     * Method to display Help.
     */
    public void displayHelp()
    {
        return;
    }

    /**
     * Method to get any client-supplied objects from the
     * panel.  Must return the objects in the order that
     * they were put into the array.  Private class methods
     * to set other private class variables in the containing
     * class (ex: setLoginDetail(...) to set a loginDetail object)
     * should know what to expect in terms of object order.
     */
    public Object [] getObjects()
    {
        Object [] obj = {languageISO639Codes[cbLanguages.getSelectedIndex()]};
        return obj;
    }

    /**
     * Method to request focus for where the cursor should be when
     * this panel is displayed.
     */
    public void receiveFocus()
    {
            cbLanguages.requestFocus();
    }
}
