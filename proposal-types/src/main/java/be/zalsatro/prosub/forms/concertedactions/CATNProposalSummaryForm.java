package be.zalsatro.prosub.forms.concertedactions;

import be.zalsatro.prosub.components.JDecimalTextField;
import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 * A class that implements the CATNProposalSummaryForm.
 */
public class CATNProposalSummaryForm extends ProposalForm {

    /**
     * Fixed so that forms serialized by earlier releases still deserialize. Changing it makes Java
     * serialization reject every previously saved form of this class.
     */
    static final long serialVersionUID = -3779545175077244567L;

    /**
     * The version of the proposal containing this class
     */
    public static transient String
    prosubVersion = "1.1";

    /**
     * The version of the proposal when it was serialized
     */
    public String serializedProsubVersion = "1.1";

    /** Static field used for filling FieldDescription : male */
    public final static int MALE   =  0;
    /** Static field used for filling FieldDescription : female */
    public final static int FEMALE =  1;
    /** Static field used for filling FieldDescription : yes */
    public final static int YES    =  0;
    /** Static field used for filling FieldDescription : no */
    public final static int NO     =  1;

    /** Number of fields for this object */
    private final static int NBR_FIELDS   = 37;

    /** The initial maximum length of the contact provided title. */
    private static final int CON_TITLE_MAX   =  33;
    /** The initial maximum length of the contact provided family name. */
    private static final int CON_FAMNAME_MAX =  55;
    /** The initial maximum length of the contact provided first name. */
    private static final int CON_FIRNAME_MAX =  55;
    /** The initial maximum length of the contact provided organisation name. */
    private static final int CON_ORGNAME_MAX =  110;
    /** The initial maximum length of the contact provided department name. */
    private static final int CON_DEPNAME_MAX =  110;
    /** The initial maximum length of the contact provided street name. */
    private static final int CON_STREET_MAX  =  110;
    /** The initial maximum length of the postal box. */
    private static final int CON_POSBOX_MAX  =  15;
    /** The initial maximum length of the postcode. */
    private static final int CON_POSCODE_MAX =  10;
    /** The initial maximum length of the cedex. */
    private static final int CON_CEDEX_MAX   =  15;
    /** The initial maximum length of the city. */
    private static final int CON_CITY_MAX    =  40;
    /** The initial maximum length of the country code. */
    private static final int CON_COUCODE_MAX =  5;
    /** The initial maximum length of the contact telephone number. */
    private static final int CON_TELNBR_MAX  =  19;
    /** The initial maximum length of the contact fax number. */
    private static final int CON_FAXNBR_MAX  =  22;
    /** The initial maximum length of the contact email. */
    private static final int CON_EMAIL_MAX   =  55;

    /** The initial maximum length of the proposal name. */
    private static final int SUM_PRONAME_MAX   =  20;
    /** The initial maximum length of the research areas. */
    private static final int SUM_RSAREAS_MAX   =  13;
    /** The initial maximum length of the call identifier. */
    private static final int SUM_CALLID_MAX    =  15;
    /** The initial maximum length of the type of action. */
    private static final int SUM_TYPEOF_MAX    =  13;
    /** The initial maximum length of the full proposal name. */
    private static final int SUM_FULLNAME_MAX  =  160;
    /** The initial maximum length of the number of lines of the full proposal name. */
    private static final int SUM_FULLNAME_MAXLN   =  3;
    /** The initial maximum length of the number of carriage return of the full proposal name. */
    private static final int SUM_FULLNAME_MAXLNCR =  60;
    /** The initial maximum length of the proposal acronym. */
    private static final int SUM_ACRONYM_MAX   =  27;
    /** The initial maximum length of the proposal number. */
    private static final int SUM_PRONBR_MAX    =  18;

    /** The initial maximum length of the abstract. */
    private static final int ABS_ABSTRACT_MAX    =  1000;
    /** The initial maximum number of lines of the abstract. */
    private static final int ABS_ABSTRACT_MAXLN   =  13;
    /** The initial maximum number of carriage return of the abstract. */
    private static final int ABS_ABSTRACT_MAXLNCR =  80;
    /** The initial maximum length of the duration. */
    private static final int ABS_DURATION_MAX  =  3;
    /** The initial maximum length of the cost. */
    private static final int ABS_COST_MAX      =  12;
    /** The initial maximum length of the contribution. */
    private static final int ABS_CONTRIBU_MAX  =  12;
    /** The initial maximum length of the keywords. */
    private static final int ABS_KEYWORDS_MAX  =  17;

    /** The initial maximum value of the duration. */
    private static final double ABS_DURATION_MAXVAL  =  999;
    /** The initial maximum value of the cost. */
    private static final double ABS_COST_MAXVAL      = 999999999999d;
    /** The initial maximum value of the contribution. */
    private static final double ABS_CONTRIBU_MAXVAL  = 999999999999d;
    /** The default value of the duration. */
    private static final int ABS_DURATION_INITVAL  =  0;
    /** The default value of the cost. */
    private static final long ABS_COST_INITVAL      = 0;
    /** The default value of the contribution. */
    private static final long ABS_CONTRIBU_INITVAL  = 0;

    /** The initial maximum length of the previous proposal name. */
    private static final int ALR_PRONAME_MAX = 14;
    /** The initial maximum length of the previous proposal year. */
    private static final int ALR_PROYEAR_MAX = 4;
    /** The initial maximum length of the previous proposal reference. */
    private static final int ALR_PROREFE_MAX = 16;
    /** The initial maximum length of the previous proposal date. */
    private static final int ALR_PRODATE_MAX = 10;
    /** The default value of the previous proposal year. */
    private static final int ALR_PROYEAR_INITVAL = 0;

    /**
     * All the research areas. This list must be initialized at runtime.
     */
    private static Object[] list_research_areas;


    /**
     * Constructor.
     */
    public CATNProposalSummaryForm() {
        super();
    }

    /**
     * Constructor.
     */
    public CATNProposalSummaryForm( ProposalFormContainer pfc ) {
        super( pfc );
    }

    /**
     * @see be.zalsatro.prosub.forms.ProposalForm#getFormName()
     */
    protected String getFormName() {
        return "CATNProposalSummary";
    }

    /**
     * @see be.zalsatro.prosub.forms.ProposalForm#getFormVersion()
     */
    protected String getFormVersion() {
        // Reports the running release's version, not the version the form was saved with.
        return CATNProposalSummaryForm.prosubVersion;
    }

    /**
     * @see be.zalsatro.prosub.forms.ProposalForm#initFieldDescription()
     */
    protected void initFieldDescription() {
        // Builds a new array on every call, so earlier descriptions are discarded rather than
        // merged.
        fieldDescription = new FieldDescription[ NBR_FIELDS ];

        // Research areas list shared by the four research area combos
        list_research_areas = getListofKeyLabelValues("ResearchAreas");

        // Section (a)
        fieldDescription[ 0] = new FieldDescription( "research_area_1", 20,
                -1, ResourceManager.getString(this, "essai_help_id"),
                "getResearchArea1", "getResearchArea1",
                "setResearchArea1", "setResearchArea1", list_research_areas);
        // All four research area combos receive the same list_research_areas reference.
        fieldDescription[ 1] = new FieldDescription( "research_area_2", 20,
                -1, ResourceManager.getString(this, "essai_help_id"),
                "getResearchArea2", "getResearchArea2",
                "setResearchArea2", "setResearchArea2", list_research_areas);
        fieldDescription[ 2] = new FieldDescription( "research_area_3", 20,
                -1, ResourceManager.getString(this, "essai_help_id"),
                "getResearchArea3", "getResearchArea3",
                "setResearchArea3", "setResearchArea3", list_research_areas);
        fieldDescription[ 3] = new FieldDescription( "research_area_4", 20,
                -1, ResourceManager.getString(this, "essai_help_id"),
                "getResearchArea4", "getResearchArea4",
                "setResearchArea4", "setResearchArea4", list_research_areas);
        fieldDescription[ 4] = new FieldDescription( "call_identifier", 0,
                SUM_CALLID_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getCallIdentifier", "getCallIdentifier",
                "setCallIdentifier", "setCallIdentifier");
        fieldDescription[ 5] = new FieldDescription( "type_of_action", 20,
                -1, ResourceManager.getString(this, "essai_help_id"),
                "getTypeOfAction", "getTypeOfAction",
                "setTypeOfAction", "setTypeOfAction", getListofKeyLabelValues("CATNTypeOfAction"));
        // The Integer[] is passed in the order: total length, number of lines, per-line value.
        // Here that is 160, 3 and 60.
        fieldDescription[ 6] = new FieldDescription( "proposal_full_name", 2,
                SUM_FULLNAME_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getProposalFullName", "getProposalFullName",
                "setProposalFullName", "setProposalFullName",
                new Integer[]{new Integer(SUM_FULLNAME_MAX), new Integer(SUM_FULLNAME_MAXLN), new Integer(SUM_FULLNAME_MAXLNCR)} );
        fieldDescription[ 7] = new FieldDescription( "proposal_acronym", 0,
                SUM_ACRONYM_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getProposalAcronym", "getProposalAcronym",
                "setProposalAcronym", "setProposalAcronym");
        fieldDescription[ 8] = new FieldDescription( "proposal_number", 0,
                SUM_PRONBR_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getProposalNumber", "getProposalNumber",
                "setProposalNumber", "setProposalNumber");

        // Section (b)
        fieldDescription[ 9] = new FieldDescription( "contact_title", 0,
                CON_TITLE_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getContactTitle", "getContactTitle",
                "setContactTitle", "setContactTitle");
        String[][] butLabels = null;
        // The rows follow the MALE and FEMALE constants. Column 0 holds the label and column 1 the
        // mnemonic as a one-element string built by concatenation.
        butLabels    =  new String [2][2]; // [Nbr buttons][label/mnemonic]
        butLabels[MALE][0]   = ResourceManager.getLabel(this, "contact_mr");
        butLabels[FEMALE][0] = ResourceManager.getLabel(this, "contact_ms");
        butLabels[MALE][1]   = new String(""+ResourceManager.getMnemonic(this, "contact_mr"));
        butLabels[FEMALE][1] = new String(""+ResourceManager.getMnemonic(this, "contact_ms"));
        // The value 2 matches the number of button rows in butLabels.
        fieldDescription[10] = new FieldDescription( "contact_sex", 10,
                2, ResourceManager.getString(this, "essai_help_id"),
                "getContactSex", "getContactSex",
                "setContactSex", "setContactSex", butLabels);
        fieldDescription[11] = new FieldDescription( "contact_familyname", 0,
                CON_FAMNAME_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getContactFamilyName", "getContactFamilyName",
                "setContactFamilyName", "setContactFamilyName");
        fieldDescription[12] = new FieldDescription( "contact_firstname", 0,
                CON_FIRNAME_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getContactFirstName", "getContactFirstName",
                "setContactFirstName", "setContactFirstName");
        fieldDescription[13] = new FieldDescription( "contact_organisation", 0,
                CON_ORGNAME_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getContactOrganisation", "getContactOrganisation",
                "setContactOrganisation", "setContactOrganisation");
        fieldDescription[14] = new FieldDescription( "contact_department", 0,
                CON_DEPNAME_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getContactDepartment", "getContactDepartment",
                "setContactDepartment", "setContactDepartment");
        fieldDescription[15] = new FieldDescription( "contact_street", 0,
                CON_STREET_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getContactStreet", "getContactStreet",
                "setContactStreet", "setContactStreet");
        fieldDescription[16] = new FieldDescription( "contact_postalbox", 0,
                CON_POSBOX_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getContactPostalBox", "getContactPostalBox",
                "setContactPostalBox", "setContactPostalBox");
        fieldDescription[17] = new FieldDescription( "contact_postcode", 0,
                CON_POSCODE_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getContactPostCode", "getContactPostCode",
                "setContactPostCode", "setContactPostCode");
        fieldDescription[18] = new FieldDescription( "contact_cedex", 0,
                CON_CEDEX_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getContactCedex", "getContactCedex",
                "setContactCedex", "setContactCedex");
        fieldDescription[19] = new FieldDescription( "contact_city", 0,
                CON_CITY_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getContactCity", "getContactCity",
                "setContactCity", "setContactCity");
        fieldDescription[20] = new FieldDescription( "contact_country", 20,
                -1, ResourceManager.getString(this, "essai_help_id"),
                "getContactCountry", "getContactCountry",
                "setContactCountry", "setContactCountry", getListofKeyLabelValues("Countries"));
        fieldDescription[21] = new FieldDescription( "contact_telnumber", 50,
                CON_TELNBR_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getContactTelNumber", "getContactTelNumber",
                "setContactTelNumber", "setContactTelNumber");
        fieldDescription[22] = new FieldDescription( "contact_faxnumber", 50,
                CON_FAXNBR_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getContactFaxNumber", "getContactFaxNumber",
                "setContactFaxNumber", "setContactFaxNumber");
        fieldDescription[23] = new FieldDescription( "contact_email", 0,
                CON_EMAIL_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getContactEmail", "getContactEmail",
                "setContactEmail", "setContactEmail");

        // Section (c)
        fieldDescription[24] = new FieldDescription( "abstract", 2,
                ABS_ABSTRACT_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getAbstract", "getAbstract",
                "setAbstract", "setAbstract",
                new Integer[]{new Integer(ABS_ABSTRACT_MAX), new Integer(ABS_ABSTRACT_MAXLN), new Integer(ABS_ABSTRACT_MAXLNCR)} );
        // The slots are read by position: format, locale, initial value, length, listener,
        // maximum. Cost and contribution below use the same order.
        Object[] initDurationField = new Object[6];
        initDurationField[0] = new Integer(JDecimalTextField.FMT_INTEGER); // format
        // The locale is read once, when the descriptions are built. A later locale change is not
        // reflected until initFieldDescription runs again.
        initDurationField[1] = ResourceManager.getLocale();    // locale
        initDurationField[2] = new Double(ABS_DURATION_INITVAL);   // initial value
        initDurationField[3] = new Integer(ABS_DURATION_MAX);           // length
        initDurationField[4] = null;    // listener
        // 999 has three digits, so it matches ABS_DURATION_MAX. Likewise 999999999999 has twelve
        // digits, matching ABS_COST_MAX and ABS_CONTRIBU_MAX.
        initDurationField[5] = new Double(ABS_DURATION_MAXVAL);     // maximal value
        fieldDescription[25] = new FieldDescription( "duration", 1,
                ABS_DURATION_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getDuration", "getDuration",
                "setDuration", "setDuration", initDurationField);
        Object[] initCostField = new Object[6];
        initCostField[0] = new Integer(JDecimalTextField.FMT_CURRENCY); // format
        initCostField[1] = ResourceManager.getLocale();     // locale
        initCostField[2] = new Double(ABS_COST_INITVAL);                   // initial value
        initCostField[3] = new Integer(ABS_COST_MAX);       // length
        initCostField[4] = null;                            // listener
        initCostField[5] = new Double(ABS_COST_MAXVAL);     // maximal value
        fieldDescription[26] = new FieldDescription( "cost", 1,
                ABS_COST_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getCost", "getCost",
                "setCost", "setCost", initCostField);
        Object[] initContributionField = new Object[6];
        initContributionField[0] = new Integer(JDecimalTextField.FMT_CURRENCY); // format
        initContributionField[1] = ResourceManager.getLocale();           // locale
        initContributionField[2] = new Double(ABS_CONTRIBU_INITVAL);                         // initial value
        initContributionField[3] = new Integer(ABS_CONTRIBU_MAX);         // length
        initContributionField[4] = null;                                  // listener
        initContributionField[5] = new Double(ABS_CONTRIBU_MAXVAL);       // maximal value
        fieldDescription[27] = new FieldDescription( "contribution", 1,
                ABS_CONTRIBU_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getContribution", "getContribution",
                "setContribution", "setContribution", initContributionField);
        fieldDescription[28] = new FieldDescription( "keyword1", 0,
                ABS_KEYWORDS_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getKeyword1", "getKeyword1",
                "setKeyword1", "setKeyword1");
        fieldDescription[29] = new FieldDescription( "keyword2", 0,
                ABS_KEYWORDS_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getKeyword2", "getKeyword2",
                "setKeyword2", "setKeyword2");
        fieldDescription[30] = new FieldDescription( "keyword3", 0,
                ABS_KEYWORDS_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getKeyword3", "getKeyword3",
                "setKeyword3", "setKeyword3");
        fieldDescription[31] = new FieldDescription( "keyword4", 0,
                ABS_KEYWORDS_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getKeyword4", "getKeyword4",
                "setKeyword4", "setKeyword4");

        // Section (d)
        butLabels    =  new String [2][2]; // [Nbr buttons][label/mnemonic]
        // Rebuilt as a new 2x2 table with rows indexed by YES and NO. Writing into the table
        // already given to contact_sex would alter its labels whenever FieldDescription keeps that
        // reference.
        butLabels[YES][0] = ResourceManager.getLabel(this, "yes");
        butLabels[NO][0]   = ResourceManager.getLabel(this, "no");
        butLabels[YES][1]   = new String(""+ResourceManager.getMnemonic(this, "yes"));
        butLabels[NO][1] = new String(""+ResourceManager.getMnemonic(this, "no"));
        // As with contact_sex, the value 2 is the number of buttons.
        fieldDescription[32] = new FieldDescription( "alr_previous_sub", 10,
                2, ResourceManager.getString(this, "essai_help_id"),
                "getAlrPreSub", "getAlrPreSub",
                "setAlrPreSub", "setAlrPreSub", butLabels);
        fieldDescription[33] = new FieldDescription( "alr_pro_name", 0,
                ALR_PRONAME_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getAlrProName", "getAlrProName",
                "setAlrProName", "setAlrProName");
        fieldDescription[34] = new FieldDescription( "alr_pro_year", 0,
                ALR_PROYEAR_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getAlrYear", "getAlrYear",
                "setAlrYear", "setAlrYear");
        fieldDescription[35] = new FieldDescription( "alr_pro_ref", 0,
                ALR_PROREFE_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getAlrProRef", "getAlrProRef",
                "setAlrProRef", "setAlrProRef");
        fieldDescription[36] = new FieldDescription( "alr_pro_date", 6,
                ALR_PRODATE_MAX, ResourceManager.getString(this, "essai_help_id"),
                "getAlrDate", "getAlrDate",
                "setAlrDate", "setAlrDate");

    }

    /**
     * Settings of the form when an object is created.
     */
    protected void initForm() {
        // Every form gets a fresh CATNProposalSummaryObject. upgradeChanges casts getObject() to
        // this type, so the two must stay in step.
        formObject = new CATNProposalSummaryObject();
    }

    /**
     * Initialize the GUI of the Form.
     */
    public void initGUI() {
        formGUI = new CATNProposalSummaryGUI(this);
    }

    /**
     * Return the acronym of the MainMenu and of the description of the GUI in the ressource file.
     */
    public String getMainAcronym() {
        return "1";
    }

    /**
     * Return the name of the helpset file.
     */
    public String getHelpSet() {
        return null;
    }

    public String getGUIClassName() {
        return "CATNProposalSummaryGUI";
    }

    /**
     * Return the default title of the MainGUI.
     */
    public String getDefaultMainTitle() {
        return ResourceManager.getLabel(this, "form_title");
    }

    /**
     * Return the printobject to print the current form.
     */
    public ProposalPrint getPrintObject() {
        return new FormPrint(this);
    }

    /**
     * Check the correctness of the data that can be found into the fields.
     * @param allerr a vector receiving the errors encountered.
     */
    public void checkData( Vector allerr ) {
    }

    /**
     * Brings a form saved by an older release up to the current layout. A form whose saved version
     * already equals prosubVersion is left as it is. Only "0.9" is migrated; any other saved
     * version is left untouched and keeps its old version string.
     */
    public void upgradeChanges() {
        // Check the proposal version
        if ( prosubVersion.equals(serializedProsubVersion) ) {
            return;
        }

        if ( serializedProsubVersion.equals("0.9")) {
            // The cast depends on initForm having created a CATNProposalSummaryObject.
            CATNProposalSummaryObject pso = (CATNProposalSummaryObject)getObject();

            // Each value is cut to the current maximum so it fits its field. For example, a
            // 20-character postal box keeps its first 15 characters (CON_POSBOX_MAX). Each getter
            // must return a non-null string, or length() throws a NullPointerException.
            String temp = pso.getContactPostalBox();
            if ( temp.length() > CON_POSBOX_MAX ) {
                pso.setContactPostalBox( temp.substring(0, CON_POSBOX_MAX) );
            }

            temp = pso.getCallIdentifier();
            if ( temp.length() > SUM_CALLID_MAX ) {
                pso.setCallIdentifier( temp.substring(0, SUM_CALLID_MAX) );
            }

            temp = pso.getContactPostCode();
            if ( temp.length() > CON_POSCODE_MAX ) {
                pso.setContactPostCode( temp.substring(0, CON_POSCODE_MAX) );
            }

            temp = pso.getContactCedex();
            if ( temp.length() > CON_CEDEX_MAX ) {
                pso.setContactCedex( temp.substring(0, CON_CEDEX_MAX) );
            }

            temp = pso.getContactCity();
            if ( temp.length() > CON_CITY_MAX ) {
                pso.setContactCity( temp.substring(0, CON_CITY_MAX) );
            }

            // Marks the form as modified so the truncated values count as an edit. The version is
            // then set to the value prosubVersion holds here, so a second call returns at the
            // first check.
            this.changed = true;
            serializedProsubVersion = "1.1";
        }

    }

}
