/*
 * Defines the participant-profile form as a table of 57 field descriptions, each tying a field key
 * to a type code, a length limit, accessor names and, for choice or numeric fields, a list or
 * parameter array. The initialisation hooks fill the fieldDescription, sharedDataIdx, formObject
 * and formGUI fields inherited from ProposalForm, with the data held in an
 * AMParticipantProfileObject and the window in an AMParticipantProfileGUI. sharedDataIdx lists the
 * table positions flagged as shared: the role, the short name and the thirteen cost fields from
 * position 44 on. upgradeChanges compares the version recorded in a saved form with the running
 * one and, for forms saved as "0.9", cuts eight over-long text fields down to their current
 * limits.
 */
package be.zalsatro.prosub.forms.accompanyingmeasures;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 * This form represents the participant information.
 */
public class AMParticipantProfileForm extends ProposalForm {

  /**
   * Male/female and yes/no codes are 0 and 1 because initFieldDescription uses them as row indexes
   * into two-row label arrays, where any other value would throw ArrayIndexOutOfBoundsException.
   * Marking a static field transient changes nothing, since Java serialization never writes static
   * fields.
   */
  public static final transient int MALE_VALUE = 0;
  public static final transient int FEMALE_VALUE = 1;
  public static final transient int YES_VALUE = 0;
  public static final transient int NO_VALUE = 1;

  /**
   * Must equal the number of descriptions initFieldDescription writes, which is 57 (positions 0 to
   * 56); one more entry would throw ArrayIndexOutOfBoundsException and one fewer would leave a
   * null slot at the end of the table.
   */
  private static final transient int NBR_FIELDS = 57;
  /**
   * Character limits passed as the length argument of FieldDescription, grouped by prefix like the
   * legal_, details_, address_ and authorised_ field keys; several of them are applied a second
   * time by the truncation in upgradeChanges.
   */
  private static final transient int LEG_ROLE_MAX = 5;
  private static final transient int LEG_REGNUMBERRESPROG_MAX = 20;
  private static final transient int LEG_ORGNAME_MAX = 110;
  private static final transient int LEG_SHORTNAME_MAX = 20;
  private static final transient int LEG_STATUS_MAX = 5;
  private static final transient int LEG_PRC_MAX = 16;
  private static final transient int LEG_ORGTYPE_MAX = 5;
  private static final transient int LEG_ORGSIZE_MAX = 16;
  private static final transient int LEG_REGNUMBER_MAX = 16;
  private static final transient int LEG_BUSAREA_MAX = 5;
  private static final transient int LEG_USERSUPPLIER_MAX = 5;
  private static final transient int LEG_COSTBASIS_MAX = 5;
  /**
   * Cost limits count characters: nine for each money amount, five for person months and three for
   * the percentage, which is just enough for "100".
   */
  private static final transient int COSTS_PERSON_MONTHS_MAX = 5;
  private static final transient int COSTS_LABOUR_MAX = 9;
  private static final transient int COSTS_TRAVEL_MAX = 9;
  private static final transient int COSTS_TP_ASSISTANCE_MAX = 9;
  private static final transient int COSTS_DURABLE_EQUIPMENT_MAX = 9;
  private static final transient int COSTS_CONSUMABLES_MAX = 9;
  private static final transient int COSTS_OTHER_MAX = 9;
  private static final transient int COSTS_OVERHEAD_MAX = 9;
  private static final transient int COSTS_TOTAL_MAX = 9;
  private static final transient int COSTS_PORCENTAGE_MAX = 3;
  private static final transient int COSTS_REQUESTED_MAX = 9;
  private static final transient int COSTS_COMPUTING_MAX = 9;
  private static final transient int COSTS_KNOWLEDGE_MAX = 9;
  private static final transient int DET_TURNOVER_MAX = 20;
  private static final transient int DET_BALSHEET_MAX = 7;
  private static final transient int DET_EMPL_NB_MAX = 7;
  private static final transient int DET_OWNER1_MAX = 55;
  private static final transient int DET_OWNER2_MAX = 55;
  private static final transient int DET_OWNER3_MAX = 55;
  private static final transient int DET_OWNER4_MAX = 55;
  private static final transient int DET_AFFNB1_MAX = 2;
  private static final transient int DET_AFFNAME1_MAX = 20;
  private static final transient int DET_AFFCHAR1_MAX = 2;
  private static final transient int DET_AFFNB2_MAX = 2;
  private static final transient int DET_AFFNAME2_MAX = 20;
  private static final transient int DET_AFFCHAR2_MAX = 2;
  private static final transient int DET_AFFNB3_MAX = 2;
  private static final transient int DET_AFFNAME3_MAX = 20;
  private static final transient int DET_AFFCHAR3_MAX = 2;
  private static final transient int ADD_DEPARTMENT_MAX = 110;
  private static final transient int ADD_STREET_MAX = 110;
  private static final transient int ADD_PBOX_MAX = 15;
  private static final transient int ADD_PCODE_MAX = 10;
  private static final transient int ADD_CEDEX_MAX = 15;
  private static final transient int ADD_CITY_MAX = 40;
  private static final transient int ADD_COUNTRYCODE_MAX = 5;
  private static final transient int AUT_TITLE_MAX = 32;
  private static final transient int AUT_FAMILYNAME_MAX = 55;
  private static final transient int AUT_FIRSTNAME_MAX = 55;
  private static final transient int AUT_TELNR_MAX = 19;
  private static final transient int AUT_FAXNR_MAX = 19;
  private static final transient int AUT_EMAIL_MAX = 55;
  private static final transient int AUT_DATE_MAX = 10;
  /**
   * Each value has exactly as many digits as its matching length limit: 999999999 has nine like
   * COSTS_LABOUR_MAX and the other money limits, and 99999 has five like COSTS_PERSON_MONTHS_MAX;
   * both end up as the sixth parameter element of the cost fields.
   */
  protected static final transient int MAX_COST_VALUE = 999999999;
  protected static final transient int MAX_PERSON_MONTHS_VALUE = 99999;
  /**
   * Sizes sharedDataIdx, which initFieldDescription fills through its sharedId counter starting at
   * slot 0.
   */
  private static final transient int NBR_SHARED_FIELDS = 16;

  /** The current version of prosub */
  public static transient String prosubVersion = "1.1";

  /** The version of prosub for which this forms was serialized */
  public String serializedProsubVersion = "1.1";

  /** The form version for internal usage. */
  static final long serialVersionUID = -3833728410184607730L;


  /**
   * Returns the form name.
   *
   * @return the form name
   */
  protected String getFormName() {
    return "AMParticipantProfile";
  }


  /**
   * Returns the program version.
   *
   * @return the program version
   */
  protected String getFormVersion() {
    // Returns the static prosubVersion, so every instance reports the same running version, unlike
    // serializedProsubVersion, which is per form and records the version it was saved under.
    return prosubVersion;
  }


  /** Initialize the descriptions of all data present in the form. */
  protected void initFieldDescription() {

    int id;
    int sharedId;
    Object initValue[];
    String labelArray[][];

    // Both arrays are created anew on each call, so running this method again replaces the
    // previous descriptions and shared positions instead of adding to them.
    fieldDescription = new FieldDescription[NBR_FIELDS];
    sharedDataIdx = new int[NBR_SHARED_FIELDS];

    // id is the table position being written and sharedId the current slot in sharedDataIdx; both
    // start at 0.
    id = 0;
    sharedId = 0;
    // Marks position 0, where the role description is stored next, as shared; a new int array
    // already holds zeros, so this write only makes the mapping visible.
    sharedDataIdx[sharedId] = 0;

    //ROLE shared
    fieldDescription[id++] = new FieldDescription(
        "legal_participant_role", 
        20, 
        -1, 
        "getparticipant_role", 
        "getparticipant_role", 
        "setparticipant_role", 
        "setparticipant_role", 
        getListofKeyLabelValues("AMParticipantRole"));

    // Text fields pass type code 0, their limit constant and the getter and setter names each
    // twice; the names are plain strings, so renaming an accessor of AMParticipantProfileObject is
    // not caught by the compiler here.
    fieldDescription[id++] = new FieldDescription(
        "legal_reg_num_with_research_prog", 
        0, 
        LEG_REGNUMBERRESPROG_MAX, 
        "getRegNumWithResearchProg", 
        "getRegNumWithResearchProg",
        "setRegNumWithResearchProg",
        "setRegNumWithResearchProg");

    fieldDescription[id++] = new FieldDescription(
        "legal_org_legal_name", 
        0, 
        LEG_ORGNAME_MAX, 
        "getOrgLegalName", 
        "getOrgLegalName",
        "setOrgLegalName",
        "setOrgLegalName");

    //SHORT NAME shared
    sharedDataIdx[++sharedId] = 3;
    // The indexing switches from id++ to ++id: after the legal name id is already 3, so this write
    // uses id unchanged and every later entry pre-increments. The 3 recorded just above must match
    // this position; adding or removing any earlier field shifts every hard-coded shared position
    // (3 and 44 to 56).
    fieldDescription[id] = new FieldDescription(
        "legal_short_name", 
        0, 
        LEG_SHORTNAME_MAX, 
        "getshort_name", 
        "getshort_name", 
        "setshort_name", 
        "setshort_name");

    // Choices from keyed lists use type code 20 with -1 in place of a length limit and take their
    // entries from getListofKeyLabelValues under the given list name.
    fieldDescription[++id] = new FieldDescription(
        "legal_status", 
        20, 
        -1, 
        "getLegalStatus", 
        "getLegalStatus",
        "setLegalStatus",
        "setLegalStatus", 
        getListofKeyLabelValues("legal_status"));

    fieldDescription[++id] = new FieldDescription(
        "legal_PRC", 
        0, 
        LEG_PRC_MAX, 
        "getLegalPRC", 
        "getLegalPRC", 
        "setLegalPRC", 
        "setLegalPRC");

    fieldDescription[++id] = new FieldDescription(
        "legal_org_type", 
        20, 
        -1, 
        "getOrgType", 
        "getOrgType", 
        "setOrgType", 
        "setOrgType", 
        getListofKeyLabelValues("AM_organisation_type"));

    fieldDescription[++id] = new FieldDescription(
        "legal_org_size", 
        0, 
        LEG_ORGSIZE_MAX, 
        "getOrgSize", 
        "getOrgSize", 
        "setOrgSize", 
        "setOrgSize");

    fieldDescription[++id] = new FieldDescription(
        "legal_registration_nr", 
        0, 
        LEG_REGNUMBER_MAX, 
        "getRegistrationNr", 
        "getRegistrationNr",
        "setRegistrationNr", 
        "setRegistrationNr");

    fieldDescription[++id] = new FieldDescription(
        "legal_business_area", 
        20, 
        -1, 
        "getBusinessArea", 
        "getBusinessArea",
        "setBusinessArea", 
        "setBusinessArea", 
        getListofKeyLabelValues("business_area"));

    // Unlike the keyed lists around it, this field uses type code 4 with getListofValues, the same
    // pairing as the three affiliation character fields further down.
    fieldDescription[++id] = new FieldDescription(
        "legal_user_supplier",
        4,
        -1,
        "getUserSupplier",
        "getUserSupplier",
        "setUserSupplier",
        "setUserSupplier",
        this.getListofValues("user_supplier"));    

    fieldDescription[++id] = new FieldDescription(
        "details_turnover", 
        20, 
        -1, 
        "getTurnover", 
        "getTurnover",
        "setTurnover", 
        "setTurnover", 
        getListofKeyLabelValues("annual_turnover"));

    fieldDescription[++id] = new FieldDescription(
        "details_balance_sheet", 
        20, 
        -1, 
        "getBalanceSheet", 
        "getBalanceSheet",
        "setBalanceSheet", 
        "setBalanceSheet", 
        getListofKeyLabelValues("annual_balance_sheet"));

    fieldDescription[++id] = new FieldDescription(
        "details_employees_nb", 
        20, 
        -1, 
        "getEmployeesNb", 
        "getEmployeesNb",
        "setEmployeesNb",
        "setEmployeesNb", 
        getListofKeyLabelValues("employees_nb"));

    //BUTTONS
    labelArray = new String[2][2];
    // Row YES_VALUE holds the yes texts and row NO_VALUE the no texts; column 0 is the label and
    // column 1 the mnemonic.
    labelArray[YES_VALUE][0] = ResourceManager.getLabel(this, "yes");
    labelArray[NO_VALUE][0] = ResourceManager.getLabel(this, "no");
    // Appending the mnemonic to a StringBuffer turns whatever type getMnemonic returns into its
    // text form, so it can be stored in the String array.
    labelArray[YES_VALUE][1] = new String(
        new StringBuffer().append(ResourceManager.getMnemonic(this, "yes")));
    labelArray[NO_VALUE][1] = new String(
        new StringBuffer().append(ResourceManager.getMnemonic(this, "no")));
    // Same effect as the pre-increment used elsewhere: id moves from 13 to 14, so the independence
    // buttons sit at position 14.
    id++;
    // Button groups use type code 10 with 2, matching the two rows of labelArray.
    fieldDescription[id] = new FieldDescription(
        "details_independence", 
        10, 
        2, 
        "getIndependence", 
        "getIndependence",
        "setIndependence", 
        "setIndependence", 
        labelArray);

    fieldDescription[++id] = new FieldDescription(
        "details_owner1", 
        0, 
        DET_OWNER1_MAX, 
        "getOwner1", 
        "getOwner1", 
        "setOwner1", 
        "setOwner1");

    fieldDescription[++id] = new FieldDescription(
        "details_owner2", 
        0, 
        DET_OWNER2_MAX, 
        "getOwner2", 
        "getOwner2", 
        "setOwner2", 
        "setOwner2");

    fieldDescription[++id] = new FieldDescription(
        "details_owner3", 
        0, 
        DET_OWNER3_MAX, 
        "getOwner3", 
        "getOwner3", 
        "setOwner3", "setOwner3");

    // After owner4 at position 18 comes the affiliated button group at 19, which is given the same
    // yes/no labelArray as the independence field.
    fieldDescription[++id] = new FieldDescription(
        "details_owner4", 
        0, 
        DET_OWNER4_MAX, 
        "getOwner4", 
        "getOwner4", 
        "setOwner4", 
        "setOwner4");

    //BUTTONS
    fieldDescription[++id] = new FieldDescription(
        "details_affiliated", 
        10, 
        2, 
        "getAffiliated", 
        "getAffiliated",
        "setAffiliated", 
        "setAffiliated", 
        labelArray);

    // Numeric fields take a parameter array instead of a list; the affiliation counts use five
    // elements: 0, the locale from ResourceManager, 0.0, their two-character limit and null. A new
    // array is built for each field, so no two descriptions receive the same array instance.
    initValue = new Object[5];
    initValue[0] = new Integer(0);
    initValue[1] = ResourceManager.getLocale();
    initValue[2] = new Double(0);
    initValue[3] = new Integer(DET_AFFNB1_MAX);
    initValue[4] = null;

    // Positions 20 to 28 repeat one pattern three times: a two-character count, a twenty-character
    // name and a direct/indirect choice.
    fieldDescription[++id] = new FieldDescription(
        "details_affiliation_nb1", 
        1, 
        DET_AFFNB1_MAX, 
        "getAffNb1", 
        "getAffNb1", 
        "setAffNb1", 
        "setAffNb1", 
        initValue);

    fieldDescription[++id] = new FieldDescription(
        "details_affiliation_name1", 
        0, 
        DET_AFFNAME1_MAX,
        "getAffName1", 
        "getAffName1", 
        "setAffName1", 
        "setAffName1");

    fieldDescription[++id] = new FieldDescription(
        "details_affiliation_character1", 
        4, 
        -1, 
        "getAffChar1", 
        "getAffChar1", 
        "setAffChar1", 
        "setAffChar1", 
        this.getListofValues("DirectIndirect"));

    initValue = new Object[5];
    initValue[0] = new Integer(0);
    initValue[1] = ResourceManager.getLocale();
    initValue[2] = new Double(0);
    initValue[3] = new Integer(DET_AFFNB2_MAX);
    initValue[4] = null;

    fieldDescription[++id] = new FieldDescription(
        "details_affiliation_nb2", 
        1, 
        DET_AFFNB2_MAX, 
        "getAffNb2", 
        "getAffNb2", 
        "setAffNb2", 
        "setAffNb2", 
        initValue);

    fieldDescription[++id] = new FieldDescription(
        "details_affiliation_name2", 
        0, 
        DET_AFFNAME2_MAX, 
        "getAffName2", 
        "getAffName2", 
        "setAffName2", 
        "setAffName2");

    fieldDescription[++id] = new FieldDescription(
        "details_affiliation_character2", 
        4, 
        -1, 
        "getAffChar2", 
        "getAffChar2", 
        "setAffChar2", 
        "setAffChar2", 
        this.getListofValues("DirectIndirect"));

    initValue = new Object[5];
    initValue[0] = new Integer(0);
    initValue[1] = ResourceManager.getLocale();
    initValue[2] = new Double(0);
    initValue[3] = new Integer(DET_AFFNB3_MAX);
    initValue[4] = null;

    fieldDescription[++id] = new FieldDescription(
        "details_affiliation_nb3", 
        1, 
        DET_AFFNB3_MAX, 
        "getAffNb3", 
        "getAffNb3", 
        "setAffNb3", 
        "setAffNb3", 
        initValue);

    fieldDescription[++id] = new FieldDescription(
        "details_affiliation_name3", 
        0, 
        DET_AFFNAME3_MAX, 
        "getAffName3", 
        "getAffName3", 
        "setAffName3", 
        "setAffName3");

    fieldDescription[++id] = new FieldDescription(
        "details_affiliation_character3", 
        4, 
        -1, 
        "getAffChar3", 
        "getAffChar3", 
        "setAffChar3", 
        "setAffChar3", 
        this.getListofValues("DirectIndirect"));

    // Address fields take positions 29 to 35; the postal box, postcode, cedex and city limits set
    // here are the same constants upgradeChanges truncates to.
    fieldDescription[++id] = new FieldDescription(
        "address_department", 
        0, 
        ADD_DEPARTMENT_MAX, 
        "getDepartment", 
        "getDepartment", 
        "setDepartment", 
        "setDepartment");

    fieldDescription[++id] = new FieldDescription(
        "address_street", 
        0, 
        ADD_STREET_MAX, 
        "getStreet", 
        "getStreet", 
        "setStreet", 
        "setStreet");

    fieldDescription[++id] = new FieldDescription(
        "address_PBox", 
        0, 
        ADD_PBOX_MAX, 
        "getPostalBox", 
        "getPostalBox", 
        "setPostalBox", 
        "setPostalBox");

    fieldDescription[++id] = new FieldDescription(
        "address_postcode", 
        0, 
        ADD_PCODE_MAX, 
        "getPostCode", 
        "getPostCode", 
        "setPostCode", 
        "setPostCode");

    fieldDescription[++id] = new FieldDescription(
        "address_cedex", 
        0, 
        ADD_CEDEX_MAX, 
        "getCedex", 
        "getCedex", 
        "setCedex", 
        "setCedex");

    fieldDescription[++id] = new FieldDescription(
        "address_city", 
        0, 
        ADD_CITY_MAX, 
        "getCity", 
        "getCity", 
        "setCity", 
        "setCity");

    // The country is a keyed-list choice like the legal status, using the list named Countries.
    fieldDescription[++id] = new FieldDescription(
        "address_country_code", 
        20, 
        -1, 
        "getCountryCode", 
        "getCountryCode", 
        "setCountryCode", 
        "setCountryCode", 
        getListofKeyLabelValues("Countries"));

    // Fields of the authorised person take positions 36 to 43, ending with the date.
    fieldDescription[++id] = new FieldDescription(
        "authorised_title", 
        0, 
        AUT_TITLE_MAX, 
        "getAuthorisedTitle", 
        "getAuthorisedTitle",
        "setAuthorisedTitle", 
        "setAuthorisedTitle");

    // A new array is created rather than overwriting the cells of the yes/no one, so the array
    // already handed to the independence and affiliated descriptions keeps its contents; rows here
    // are indexed by MALE_VALUE and FEMALE_VALUE.
    labelArray = new String[2][2];
    labelArray[MALE_VALUE][0] = ResourceManager.getLabel(this, "mr");
    labelArray[FEMALE_VALUE][0] = ResourceManager.getLabel(this, "ms");
    labelArray[MALE_VALUE][1] = new String(
        new StringBuffer().append(ResourceManager.getMnemonic(this, "mr")));
    labelArray[FEMALE_VALUE][1] = new String(
        new StringBuffer().append(ResourceManager.getMnemonic(this, "ms")));
    fieldDescription[++id] = new FieldDescription(
        "authorised_sex", 
        10, 
        2, 
        "getAuthorisedSex", 
        "getAuthorisedSex",
        "setAuthorisedSex", 
        "setAuthorisedSex", 
        labelArray);

    fieldDescription[++id] = new FieldDescription(
        "authorised_familyname", 
        0, 
        AUT_FAMILYNAME_MAX, 
        "getAuthorisedFamilyName", 
        "getAuthorisedFamilyName",
        "setAuthorisedFamilyName", 
        "setAuthorisedFamilyName");

    fieldDescription[++id] = new FieldDescription(
        "authorised_firstname", 
        0, 
        AUT_FIRSTNAME_MAX, 
        "getAuthorisedFirstName", 
        "getAuthorisedFirstName",
        "setAuthorisedFirstName", 
        "setAuthorisedFirstName");

    // Telephone and fax use type code 50 with a 19-character limit, where other text fields use
    // type code 0.
    fieldDescription[++id] = new FieldDescription(
        "authorised_telnumber", 
        50, 
        AUT_TELNR_MAX, 
        "getAuthorisedTelNumber", 
        "getAuthorisedTelNumber",
        "setAuthorisedTelNumber", 
        "setAuthorisedTelNumber");

    fieldDescription[++id] = new FieldDescription(
        "authorised_faxnumber", 
        50, 
        AUT_FAXNR_MAX, 
        "getAuthorisedFaxNumber", 
        "getAuthorisedFaxNumber",
        "setAuthorisedFaxNumber", 
        "setAuthorisedFaxNumber");

    fieldDescription[++id] = new FieldDescription(
        "authorised_email", 
        0, 
        AUT_EMAIL_MAX, 
        "getAuthorisedEmail", 
        "getAuthorisedEmail",
        "setAuthorisedEmail", 
        "setAuthorisedEmail");

    // The date uses type code 6 with AUT_DATE_MAX, ten characters.
    fieldDescription[++id] = new FieldDescription(
        "date", 
        6, 
        AUT_DATE_MAX, 
        "getDate", 
        "getDate", 
        "setDate", 
        "setDate");

    //###### cost

    sharedDataIdx[++sharedId] = 44;   // START RE SHARED field
    // Cost fields start at position 44, and each marks its own position in sharedDataIdx just
    // before being described, so slots 2 to 14 map to positions 44 to 56. Their parameter arrays
    // add a sixth element; for person months it is MAX_PERSON_MONTHS_VALUE, 99999, five digits
    // against a five-character limit.
    initValue = new Object[6];
    initValue[0] = new Integer(0);
    initValue[1] = ResourceManager.getLocale();
    initValue[2] = new Double(0);
    initValue[3] = new Integer(COSTS_PERSON_MONTHS_MAX);
    initValue[4] = null;
    initValue[5] = new Double(MAX_PERSON_MONTHS_VALUE);

    fieldDescription[++id] = new FieldDescription(
        "number_of_person_months", 
        1, 
        COSTS_PERSON_MONTHS_MAX, 
        "getPersonMonths", 
        "getPersonMonths", 
        "setPersonMonths",
        "setPersonMonths", 
        initValue);

    sharedDataIdx[++sharedId] = 45;   // START RE SHARED field
    initValue = new Object[6];
    // Money amounts set the first element to 2, where person months and the percentage use 0; the
    // sixth element is MAX_COST_VALUE, nine digits against a nine-character limit.
    initValue[0] = new Integer(2);
    initValue[1] = ResourceManager.getLocale();
    initValue[2] = new Double(0);
    initValue[3] = new Integer(COSTS_LABOUR_MAX);
    initValue[4] = null;
    initValue[5] = new Double(MAX_COST_VALUE);

    fieldDescription[++id] = new FieldDescription(
        "labour_cost", 
        1, 
        COSTS_LABOUR_MAX, 
        "getLabourCost", 
        "getLabourCost", 
        "setLabourCost", 
        "setLabourCost", 
        initValue);

    sharedDataIdx[++sharedId] = 46;   // START RE SHARED field
    initValue = new Object[6];
    initValue[0] = new Integer(2);
    initValue[1] = ResourceManager.getLocale();
    initValue[2] = new Double(0);
    initValue[3] = new Integer(COSTS_TRAVEL_MAX);
    initValue[4] = null;
    initValue[5] = new Double(MAX_COST_VALUE);

    fieldDescription[++id] = new FieldDescription(
        "travel_and_subsistence", 
        1, 
        COSTS_TRAVEL_MAX, 
        "getTravelAndSubsistence", 
        "getTravelAndSubsistence",
        "setTravelAndSubsistence", 
        "setTravelAndSubsistence", 
        initValue);

    sharedDataIdx[++sharedId] = 47;   // START RE SHARED field
    initValue = new Object[6];
    initValue[0] = new Integer(2);
    initValue[1] = ResourceManager.getLocale();
    initValue[2] = new Double(0);
    initValue[3] = new Integer(COSTS_TP_ASSISTANCE_MAX);
    initValue[4] = null;
    initValue[5] = new Double(MAX_COST_VALUE);

    fieldDescription[++id] = new FieldDescription(
        "third_party_assistance", 
        1, 
        COSTS_TP_ASSISTANCE_MAX, 
        "getThirdPartyAssistance", 
        "getThirdPartyAssistance",
        "setThirdPartyAssistance", 
        "setThirdPartyAssistance", 
        initValue);

    sharedDataIdx[++sharedId] = 48;   // START RE SHARED field
    initValue = new Object[6];
    initValue[0] = new Integer(2);
    initValue[1] = ResourceManager.getLocale();
    initValue[2] = new Double(0);
    initValue[3] = new Integer(COSTS_DURABLE_EQUIPMENT_MAX);
    initValue[4] = null;
    initValue[5] = new Double(MAX_COST_VALUE);

    fieldDescription[++id] = new FieldDescription(
        "durable_equipment", 
        1, 
        COSTS_DURABLE_EQUIPMENT_MAX, 
        "getDurableEquipment", 
        "getDurableEquipment",
        "setDurableEquipment", 
        "setDurableEquipment", 
        initValue);

    sharedDataIdx[++sharedId] = 49;   // START RE SHARED field
    initValue = new Object[6];
    initValue[0] = new Integer(2);
    initValue[1] = ResourceManager.getLocale();
    initValue[2] = new Double(0);
    initValue[3] = new Integer(COSTS_CONSUMABLES_MAX);
    initValue[4] = null;
    initValue[5] = new Double(MAX_COST_VALUE);

    fieldDescription[++id] = new FieldDescription(
        "consumables", 
        1, 
        COSTS_CONSUMABLES_MAX, 
        "getConsumables", 
        "getConsumables", 
        "setConsumables", 
        "setConsumables", 
        initValue);

    sharedDataIdx[++sharedId] = 50;   // START RE SHARED field
    initValue = new Object[6];
    initValue[0] = new Integer(2);
    initValue[1] = ResourceManager.getLocale();
    initValue[2] = new Double(0);
    initValue[3] = new Integer(COSTS_OTHER_MAX);
    initValue[4] = null;
    initValue[5] = new Double(MAX_COST_VALUE);

    fieldDescription[++id] = new FieldDescription(
        "other_costs", 
        1, 
        COSTS_OTHER_MAX, 
        "getOtherCosts", 
        "getOtherCosts", 
        "setOtherCosts", 
        "setOtherCosts", 
        initValue);

    sharedDataIdx[++sharedId] = 51;   // START RE SHARED field
    initValue = new Object[6];
    initValue[0] = new Integer(2);
    initValue[1] = ResourceManager.getLocale();
    initValue[2] = new Double(0);
    initValue[3] = new Integer(COSTS_OVERHEAD_MAX);
    initValue[4] = null;
    initValue[5] = new Double(MAX_COST_VALUE);

    fieldDescription[++id] = new FieldDescription(
        "overhead_costs", 
        1, 
        COSTS_OVERHEAD_MAX, 
        "getOverheadCosts", 
        "getOverheadCosts",
        "setOverheadCosts", 
        "setOverheadCosts", 
        initValue);

    sharedDataIdx[++sharedId] = 52;   // START RE SHARED field
    initValue = new Object[6];
    initValue[0] = new Integer(2);
    initValue[1] = ResourceManager.getLocale();
    initValue[2] = new Double(0);
    initValue[3] = new Integer(COSTS_TOTAL_MAX);
    initValue[4] = null;
    initValue[5] = new Double(MAX_COST_VALUE);

    fieldDescription[++id] = new FieldDescription(
        "total_costs", 
        1, 
        COSTS_TOTAL_MAX, 
        "getTotalCosts", 
        "getTotalCosts", 
        "setTotalCosts", 
        "setTotalCosts", 
        initValue);

    sharedDataIdx[++sharedId] = 53;   // START RE SHARED field
    initValue = new Object[6];
    initValue[0] = new Integer(0);
    initValue[1] = ResourceManager.getLocale();
    initValue[2] = new Double(0);
    initValue[3] = new Integer(COSTS_PORCENTAGE_MAX);
    initValue[4] = null;
    // The percentage carries 100.0 as its sixth element instead of a cost maximum, and its
    // three-character limit fits "100".
    initValue[5] = new Double(100.0);

    fieldDescription[++id] = new FieldDescription(
        "porcentage_requested", 
        1, 
        COSTS_PORCENTAGE_MAX, 
        "getPorcentageRequested", 
        "getPorcentageRequested",
        "setPorcentageRequested", 
        "setPorcentageRequested", 
        initValue);

    sharedDataIdx[++sharedId] = 54;   // START RE SHARED field
    initValue = new Object[6];
    initValue[0] = new Integer(2);
    initValue[1] = ResourceManager.getLocale();
    initValue[2] = new Double(0);
    initValue[3] = new Integer(COSTS_REQUESTED_MAX);
    initValue[4] = null;
    initValue[5] = new Double(MAX_COST_VALUE);

    fieldDescription[++id] = new FieldDescription(
        "requested_contribution", 
        1, 
        COSTS_REQUESTED_MAX, 
        "getRequestedContribution", 
        "getRequestedContribution",
        "setRequestedContribution", 
        "setRequestedContribution", 
        initValue);

    sharedDataIdx[++sharedId] = 55;   // START RE SHARED field
    initValue = new Object[6];
    initValue[0] = new Integer(2);
    initValue[1] = ResourceManager.getLocale();
    initValue[2] = new Double(0);
    initValue[3] = new Integer(COSTS_COMPUTING_MAX);
    initValue[4] = null;
    initValue[5] = new Double(MAX_COST_VALUE);

    fieldDescription[++id] = new FieldDescription(
        "computing", 
        1, 
        COSTS_COMPUTING_MAX, 
        "getComputing", 
        "getComputing", 
        "setComputing", 
        "setComputing", 
        initValue);

    sharedDataIdx[++sharedId] = 56;   // START RE SHARED field
    initValue = new Object[6];
    initValue[0] = new Integer(2);
    initValue[1] = ResourceManager.getLocale();
    initValue[2] = new Double(0);
    initValue[3] = new Integer(COSTS_KNOWLEDGE_MAX);
    initValue[4] = null;
    initValue[5] = new Double(MAX_COST_VALUE);

    // Final entry: id reaches 56, the last slot of the 57-element table, and sharedId reaches 14.
    fieldDescription[++id] = new FieldDescription(
        "knowledge_protection", 
        1, 
        COSTS_KNOWLEDGE_MAX, 
        "getKnowledgeCosts", 
        "getKnowledgeCosts",
        "setKnowledgeCosts", 
        "setKnowledgeCosts", 
        initValue);
  }


  /**
   * Initializes the form contents.
   */
  protected void initForm() {
    // Replaces any existing form object with a new AMParticipantProfileObject, so calling this
    // after data has been loaded discards that data.
    formObject = new AMParticipantProfileObject();
  }


  /**
   * Initialises the GUI. State before calling this method: the data and underlying data objects have been read in and
   * initialised. The GUI is hidden.<br>
   * State after calling this method: the form's window is ready to be shown.
   */
  public void initGUI() {
    // Builds the class whose name getGUIClassName returns as a string; renaming one means changing
    // the other.
    formGUI = new AMParticipantProfileGUI(this);
  }

  public String getHelpSet() {
    // No help set is supplied for this form; callers receive null.
    return null;
  }

  /**
   * Gets the name of the GUI class that is associated with this form.
   *
   * @return the name of the GUI class of this form.
   */
  public String getGUIClassName() {
    // Simple class name of the GUI built in initGUI, kept as a literal, so the compiler does not
    // check that the two agree.
    return "AMParticipantProfileGUI";
  }


  /**
   * Returns the default main title text to be shown in the header bar of the form's window.
   *
   * @return the title of the form.
   */
  public String getDefaultMainTitle() {
    // The title text is looked up in the resource labels under the key form_title.
    return ResourceManager.getLabel(this, "form_title");
  }


  /**
   * Returns the main title to be shown in the header bar of the form's window.
   *
   * @return the title of the form with the participant's number.
   */
  public String getMainTitle() {
    // getObject is cast to AMParticipantProfileObject, the type initForm creates. Example: with
    // participant number 3 the title is the default title followed by " 3"; with no number set,
    // only the default title is shown.
    Integer number = ((AMParticipantProfileObject) getObject()).getparticipant_number();
    return number == null ? getDefaultMainTitle() : getDefaultMainTitle() + " " + number;
  }


  /**
   * Returns the object that can be used to print this data input form.
   *
   * @return the print object of this form.
   */
  public ProposalPrint getPrintObject() {
    return new FormPrint(this);
  }


  /**
   * Checks all data in the form. Adds all warnings and errors to the given list.
   *
   * @param messages the list where to add all warnings and errors
   */
  public void checkData(Vector messages) {
    // No checks are applied to the data.
  }


  /**
   * Upgrades data serialized by an older prosub version to the current one.
   */
  public void upgradeChanges() {
    // Forms recorded under the running version need no changes. A version that is neither this one
    // nor "0.9" matches neither branch, so its data and recorded version stay as they are.
    if (prosubVersion.equals(serializedProsubVersion)) {
      return;
    }
    else if (serializedProsubVersion.equals("0.9")) {
      // Check if the text fields are not larger than their maximum allowed value
      AMParticipantProfileObject pso;
      String temp;

      // Eight text fields are checked against their current limits; each is shortened only when
      // longer than its limit, keeping its leading characters. Example: a 12-character postcode
      // "123456789012" becomes "1234567890" under ADD_PCODE_MAX of 10, while a 5-character one is
      // left untouched.
      pso = (AMParticipantProfileObject)getObject();
      temp = pso.getRegNumWithResearchProg();
      if (temp.length() > LEG_REGNUMBERRESPROG_MAX) {
        pso.setRegNumWithResearchProg(temp.substring(0,LEG_REGNUMBERRESPROG_MAX));
      }
      temp = pso.getAffName1();
      if (temp.length() > DET_AFFNAME1_MAX) {
        pso.setAffName1(temp.substring(0,DET_AFFNAME1_MAX));
      }
      temp = pso.getAffName2();
      if (temp.length() > DET_AFFNAME2_MAX) {
        pso.setAffName2(temp.substring(0,DET_AFFNAME2_MAX));
      }
      temp = pso.getAffName3();
      if (temp.length() > DET_AFFNAME3_MAX) {
        pso.setAffName3(temp.substring(0,DET_AFFNAME3_MAX));
      }
      temp = pso.getPostalBox();
      if (temp.length() > ADD_PBOX_MAX) {
        pso.setPostalBox(temp.substring(0,ADD_PBOX_MAX));
      }
      temp = pso.getPostCode();
      if (temp.length() > ADD_PCODE_MAX) {
        pso.setPostCode(temp.substring(0,ADD_PCODE_MAX));
      }
      temp = pso.getCedex();
      if (temp.length() > ADD_CEDEX_MAX) {
        pso.setCedex(temp.substring(0,ADD_CEDEX_MAX));
      }
      temp = pso.getCity();
      if (temp.length() > ADD_CITY_MAX) {
        pso.setCity(temp.substring(0,ADD_CITY_MAX));
      }
      // Recording "1.1", the current prosubVersion, makes a second call return at the first check,
      // so the truncation runs only once per form.
      serializedProsubVersion = "1.1";
    }
  }

  /** The type of this form's page in the flat file. */
  public String getMainAcronym() {
    return "2";
  }
}
