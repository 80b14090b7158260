/*
 * Defines the participant profile form as a fixed table of field descriptors, plus the hooks that
 * create its data object, GUI, print object and titles. initFieldDescription fills the inherited
 * fieldDescription array in screen order, giving each field a key, a type code, a length limit,
 * getter and setter method names and, where needed, a value list, button labels or numeric
 * settings. While filling that array it also records in sharedDataIdx the positions of seven
 * fields, so each field's position in the array matters. Labels, mnemonics and value lists come
 * from ResourceManager and the getList helpers.
 */
package be.zalsatro.prosub.forms.fetopen;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 * Form for FET-OPEN participant profile data.
 *
 * @see ProposalForm
 */

public class FETOPENParticipantProfileForm extends ProposalForm {

    /**
     * Fixed so that serialized forms still deserialize while the class stays compatible; changing
     * it makes previously serialized instances fail to load.
     */
    static final long serialVersionUID = -3833728410184607730L;

    /**
     * Static, so it is shared by every instance and is not written by serialization;
     * getFormVersion returns it.
     */
    public static transient String prosubVersion = "1.1";
    /**
     * An instance field, so unlike prosubVersion it is stored with each serialized form and read
     * back from the stream on deserialization.
     */
    public String serializedProsubVersion = "0.9";

    /**
     * Row indexes into the two-by-two label array built for authorised_sex: row 0 holds the "mr"
     * label and mnemonic, row 1 the "ms" ones.
     */
    public static final transient int MALE_VALUE = 0;
    public static final transient int FEMALE_VALUE = 1;
  
    /**
     * Row indexes into the yes/no label array that details_independence and details_affiliated
     * both receive.
     */
    public static final transient int YES_VALUE = 0;
    public static final transient int NO_VALUE = 1;
           
    public static final transient int DIRECT_VALUE = 0;
    public static final transient int INDIRECT_VALUE = 1;

    /**
     * Must equal the number of descriptors initFieldDescription creates, which is 49: 29 legal and
     * details fields, 7 address fields, 8 authorised-representative fields and 5 cost fields.
     * Adding a field without raising this overflows the array.
     */
    private static final transient int NBR_FIELDS = 49;
    private static final transient int LEG_ROLE_MAX = 5;
    /**
     * Maximum input lengths for the free-text legal fields, passed as the third FieldDescription
     * argument.
     */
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
     * Digit limits kept in step with the numeric ranges below: 4 digits hold the 9999 person-month
     * ceiling, 9 digits hold MAX_COST_VALUE and 3 digits hold 100 percent.
     */
    private static final transient int COSTS_PERSON_MONTHS_MAX = 4;
    private static final transient int COSTS_TOTAL_MAX = 9;
    private static final transient int COSTS_PORCENTAGE_MAX = 3;
    private static final transient int COSTS_REQUESTED_MAX = 9;


    /**
     * Lengths for the details section; each DET_AFFNB*_MAX value of 2 is also placed in slot 3 of
     * that affiliation count's numeric settings.
     */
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
     * Upper bound for the two money fields. It is the largest nine-digit number, so any value up
     * to it fits the length of 9 given to total costs and requested contribution.
     */
    protected static final transient int MAX_COST_VALUE = 999999999;

    /**
     * Must equal the seven sharedDataIdx assignments. They mark participant role (index 0), short
     * name (3), person months (44), total costs (45), requested contribution (46), percentage
     * requested (47) and cost basis (48).
     */
    private static final transient int NBR_SHARED_FIELDS = 7;
    private static transient String RES_FILE = "FETOPENParticipantProfileForm";

    /* *************************************************************************
     *  Methods                                                                 
     **************************************************************************/

    protected String getFormName() {
        return "FET-OPEN Participant Profile";
    }

    protected String getFormVersion() {
        return (prosubVersion);
    }
  
    /**
     * fdIndex is the next free descriptor slot and shIndex the next shared slot. Both only grow by
     * post-increment, so each descriptor's position equals the number of descriptors created
     * before it, and reordering calls shifts every later index.
     */
    protected void initFieldDescription() {
        int fdIndex = 0;
        int shIndex = 0;
        Double minValue;
        Double maxValue;
        Object[] initField;
        String[][] butYesNoLabels;
        String[][] butSexLabels;

        // Sized up front from the two counts. Creating more descriptors or shared marks than these
        // constants allow throws ArrayIndexOutOfBoundsException; creating fewer leaves null slots
        // at the end.
        fieldDescription = new FieldDescription[NBR_FIELDS];
        sharedDataIdx = new int[NBR_SHARED_FIELDS];

        /* The second FieldDescription argument is the field type code. */

        /* *** Legal information *** */

        sharedDataIdx[shIndex++] = fdIndex;
        // The shared mark just above stores fdIndex before this line increments it, so
        // sharedDataIdx[0] is 0, this role field's index. Type 20 fields pass -1 as the length and
        // take their choices from getListofKeyLabelValues.
        fieldDescription[fdIndex++] = new FieldDescription
          ("legal_participant_role", 20, -1, 
           "getparticipant_role", "getparticipant_role",
           "setparticipant_role", "setparticipant_role",
           getListofKeyLabelValues("FETOPENParticipantRole"));

        fieldDescription[fdIndex++] = new FieldDescription
          ("legal_reg_num_with_research_prog", 0, 
           LEG_REGNUMBERRESPROG_MAX, "getRegNumWithResearchProg", "getRegNumWithResearchProg", "setRegNumWithResearchProg", "setRegNumWithResearchProg");
      
        fieldDescription[fdIndex++] = new FieldDescription
          ("legal_org_legal_name", 0, 
           LEG_ORGNAME_MAX, "getOrgLegalName", "getOrgLegalName", "setOrgLegalName", "setOrgLegalName");
      
        // Stores 3 in sharedDataIdx[1], because three descriptors exist before the short name.
        sharedDataIdx[shIndex++] = fdIndex;
        fieldDescription[fdIndex++] = new FieldDescription
          ("legal_short_name", 0, LEG_SHORTNAME_MAX, "getshort_name", "getshort_name", "setshort_name", "setshort_name");
      
        fieldDescription[fdIndex++] = new FieldDescription
          ("legal_status", 20, -1, "getLegalStatus", "getLegalStatus", "setLegalStatus", "setLegalStatus", getListofKeyLabelValues("legal_status"));
      
        fieldDescription[fdIndex++] = new FieldDescription
          ("legal_PRC", 0, LEG_PRC_MAX, "getLegalPRC", "getLegalPRC", "setLegalPRC", "setLegalPRC");
		
        fieldDescription[fdIndex++] = new FieldDescription
          ("legal_org_type", 20, -1, "getOrgType", "getOrgType", "setOrgType", "setOrgType", getListofKeyLabelValues("FETOPEN_organisation_type"));
		
        fieldDescription[fdIndex++] = new FieldDescription
          ("legal_org_size", 0, LEG_ORGSIZE_MAX, "getOrgSize", "getOrgSize", "setOrgSize", "setOrgSize");
		
        fieldDescription[fdIndex++] = new FieldDescription
          ("legal_registration_nr", 0, LEG_REGNUMBER_MAX, "getRegistrationNr", "getRegistrationNr", "setRegistrationNr", "setRegistrationNr");
		
        fieldDescription[fdIndex++] = new FieldDescription
          ("legal_business_area", 20, -1, "getBusinessArea", "getBusinessArea", "setBusinessArea", "setBusinessArea", getListofKeyLabelValues("business_area"));
		
        // Type 4 fields take a plain list from getListofValues rather than key-label pairs, the
        // same pairing the three affiliation-character fields use.
        fieldDescription[fdIndex++] = new FieldDescription
          ("legal_user_supplier", 4, -1, "getUserSupplier", "getUserSupplier", "setUserSupplier", "setUserSupplier", getListofValues("user_supplier"));
		
        fieldDescription[fdIndex++] = new FieldDescription
          ("details_turnover", 20, -1, "getTurnover", "getTurnover", "setTurnover", "setTurnover", getListofKeyLabelValues("annual_turnover"));
	
        fieldDescription[fdIndex++] = new FieldDescription
          ("details_balance_sheet", 20, -1, "getBalanceSheet", "getBalanceSheet", "setBalanceSheet", "setBalanceSheet", getListofKeyLabelValues("annual_balance_sheet"));
	
        fieldDescription[fdIndex++] = new FieldDescription
          ("details_employees_nb", 20, -1, "getEmployeesNb", "getEmployeesNb", "setEmployeesNb", "setEmployeesNb", getListofKeyLabelValues("employees_nb"));

        // Column 0 holds the label and column 1 the mnemonic. Appending to a StringBuffer turns
        // whatever getMnemonic returns into a String.
        butYesNoLabels = new String[2][2];
	butYesNoLabels[YES_VALUE][0] = ResourceManager.getLabel(this, "yes");
	butYesNoLabels[NO_VALUE][0] = ResourceManager.getLabel(this, "no");
	butYesNoLabels[YES_VALUE][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "yes")));
	butYesNoLabels[NO_VALUE][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "no")));
      
        // Type 10 fields pass 2 as the length, matching the two label rows. The same array object
        // also goes to details_affiliated, so changing it changes both fields.
        fieldDescription[fdIndex++] = new FieldDescription
          ("details_independence", 10, 2, "getIndependence", "getIndependence", "setIndependence", "setIndependence", butYesNoLabels);		

        fieldDescription[fdIndex++] = new FieldDescription
          ("details_owner1", 0, DET_OWNER1_MAX, "getOwner1", "getOwner1", "setOwner1", "setOwner1");
        fieldDescription[fdIndex++] = new FieldDescription
          ("details_owner2", 0, DET_OWNER2_MAX, "getOwner2", "getOwner2", "setOwner2", "setOwner2");
        fieldDescription[fdIndex++] = new FieldDescription
          ("details_owner3", 0, DET_OWNER3_MAX, "getOwner3", "getOwner3", "setOwner3", "setOwner3");
        fieldDescription[fdIndex++] = new FieldDescription
          ("details_owner4", 0, DET_OWNER4_MAX, "getOwner4", "getOwner4", "setOwner4", "setOwner4");

        fieldDescription[fdIndex++] = new FieldDescription
          ("details_affiliated", 10, 2, "getAffiliated", "getAffiliated", "setAffiliated", "setAffiliated", butYesNoLabels);		
	
        // Numeric settings for the first affiliation count: slot 0 is 0, slot 1 the current
        // locale, slot 2 a minimum of 0, slot 3 the length 2 and slot 4 a null maximum. This
        // five-slot layout differs from the six-slot one the cost fields use.
        minValue = new Double(0.0);
        maxValue = null;
        initField = new Object[5];
        initField[0] = new Integer(0);
        initField[1] = ResourceManager.getLocale();
        initField[2] = minValue;
        initField[3] = new Integer(DET_AFFNB1_MAX); /* maxLength */
        initField[4] = maxValue;
        fieldDescription[fdIndex++] = new FieldDescription
          ("details_affiliation_nb1", 1, DET_AFFNB1_MAX, "getAffNb1", "getAffNb1", "setAffNb1", "setAffNb1", initField);
	
        fieldDescription[fdIndex++] = new FieldDescription
          ("details_affiliation_name1", 0, DET_AFFNAME1_MAX, "getAffName1", "getAffName1", "setAffName1", "setAffName1");
	
        fieldDescription[fdIndex++] = new FieldDescription
          ("details_affiliation_character1", 4, -1, "getAffChar1", "getAffChar1", "setAffChar1", "setAffChar1", getListofValues("DirectIndirect"));
		

        // A fresh array is built for each affiliation count, so no two descriptors share a
        // settings object.
        minValue = new Double(0.0);
        maxValue = null;
        initField = new Object[5];
        initField[0] = new Integer(0);
        initField[1] = ResourceManager.getLocale();
        initField[2] = minValue;
        initField[3] = new Integer(DET_AFFNB2_MAX); /* maxLength */
        initField[4] = maxValue;
        fieldDescription[fdIndex++] = new FieldDescription
          ("details_affiliation_nb2", 1, DET_AFFNB2_MAX, "getAffNb2", "getAffNb2", "setAffNb2", "setAffNb2", initField);
	
        fieldDescription[fdIndex++] = new FieldDescription
          ("details_affiliation_name2", 0, DET_AFFNAME2_MAX, "getAffName2", "getAffName2", "setAffName2", "setAffName2");
	
        fieldDescription[fdIndex++] = new FieldDescription
          ("details_affiliation_character2", 4, -1, "getAffChar2", "getAffChar2", "setAffChar2", "setAffChar2", getListofValues("DirectIndirect"));

        minValue = new Double(0.0);
        maxValue = null;
        initField = new Object[5];
        initField[0] = new Integer(0);
        initField[1] = ResourceManager.getLocale();
        initField[2] = minValue;
        initField[3] = new Integer(DET_AFFNB3_MAX); /* maxLength */
        initField[4] = maxValue;
        fieldDescription[fdIndex++] = new FieldDescription
          ("details_affiliation_nb3", 1, DET_AFFNB3_MAX, "getAffNb3", "getAffNb3", "setAffNb3", "setAffNb3", initField);
	
        fieldDescription[fdIndex++] = new FieldDescription
          ("details_affiliation_name3", 0, DET_AFFNAME3_MAX, "getAffName3", "getAffName3", "setAffName3", "setAffName3");
	
        fieldDescription[fdIndex++] = new FieldDescription
          ("details_affiliation_character3", 4, -1, "getAffChar3", "getAffChar3", "setAffChar3", "setAffChar3", getListofValues("DirectIndirect"));
	

        /* *** Address *** */

        fieldDescription[fdIndex++] = new FieldDescription
          ("address_department", 0, ADD_DEPARTMENT_MAX, "getDepartment", "getDepartment", "setDepartment", "setDepartment");
					
        fieldDescription[fdIndex++] = new FieldDescription
          ("address_street", 0, ADD_STREET_MAX, "getStreet", "getStreet", "setStreet", "setStreet");
					
        fieldDescription[fdIndex++] = new FieldDescription
          ("address_PBox", 0, ADD_PBOX_MAX, "getPostalBox", "getPostalBox", "setPostalBox", "setPostalBox");
		
        fieldDescription[fdIndex++] = new FieldDescription
          ("address_postcode", 0, ADD_PCODE_MAX, "getPostCode", "getPostCode", "setPostCode", "setPostCode");
		
        fieldDescription[fdIndex++] = new FieldDescription
          ("address_cedex", 0, ADD_CEDEX_MAX, "getCedex", "getCedex", "setCedex", "setCedex");
		
        fieldDescription[fdIndex++] = new FieldDescription 
          ("address_city", 0, ADD_CITY_MAX, "getCity", "getCity", "setCity", "setCity");
		
        fieldDescription[fdIndex++] = new FieldDescription 
          ("address_country_code", 20, -1, "getCountryCode", "getCountryCode", "setCountryCode", "setCountryCode", getListofKeyLabelValues("Countries"));
		

        /* *** Authorised Representative  *** */

        fieldDescription[fdIndex++] = new FieldDescription 
          ("authorised_title", 0, AUT_TITLE_MAX, "getAuthorisedTitle", "getAuthorisedTitle", "setAuthorisedTitle", "setAuthorisedTitle");

        // Same label-and-mnemonic layout as the yes/no array, with rows MALE_VALUE and
        // FEMALE_VALUE filled from the "mr" and "ms" resources.
        butSexLabels = new String[2][2];
        butSexLabels[MALE_VALUE][0] = ResourceManager.getLabel(this, "mr");
        butSexLabels[FEMALE_VALUE][0] = ResourceManager.getLabel(this, "ms");
        butSexLabels[MALE_VALUE][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "mr")));
        butSexLabels[FEMALE_VALUE][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "ms")));

	fieldDescription[fdIndex++] = new FieldDescription
          ("authorised_sex", 10, 2, "getAuthorisedSex", "getAuthorisedSex", "setAuthorisedSex", "setAuthorisedSex", butSexLabels);		
	

        fieldDescription[fdIndex++] = new FieldDescription 
          ("authorised_familyname", 0, AUT_FAMILYNAME_MAX, "getAuthorisedFamilyName", "getAuthorisedFamilyName", "setAuthorisedFamilyName", "setAuthorisedFamilyName");
		
        fieldDescription[fdIndex++] = new FieldDescription 
          ("authorised_firstname", 0, AUT_FIRSTNAME_MAX, "getAuthorisedFirstName", "getAuthorisedFirstName", "setAuthorisedFirstName", "setAuthorisedFirstName");

        // Telephone and fax use type code 50 rather than the 0 of the other text fields, each
        // limited to 19 characters.
        fieldDescription[fdIndex++] = new FieldDescription 
          ("authorised_telnumber", 50, AUT_TELNR_MAX, "getAuthorisedTelNumber", "getAuthorisedTelNumber", "setAuthorisedTelNumber", "setAuthorisedTelNumber");

        fieldDescription[fdIndex++] = new FieldDescription 
          ("authorised_faxnumber", 50, AUT_FAXNR_MAX, "getAuthorisedFaxNumber", "getAuthorisedFaxNumber", "setAuthorisedFaxNumber", "setAuthorisedFaxNumber");

        fieldDescription[fdIndex++] = new FieldDescription 
          ("authorised_email", 0, AUT_EMAIL_MAX, "getAuthorisedEmail", "getAuthorisedEmail", "setAuthorisedEmail", "setAuthorisedEmail");

        // The only type 6 field, limited to AUT_DATE_MAX, 10 characters.
        fieldDescription[fdIndex++] = new FieldDescription
          ("date", 6, AUT_DATE_MAX, "getDate", "getDate", "setDate", "setDate");
      

        /* *** Costs *************************************************************************  */

	sharedDataIdx[shIndex++] = fdIndex;

	// The shared mark above records 44, since 44 descriptors precede person months. Slot 0 is 0,
	// slot 1 the locale, slot 2 a minimum of 0, slot 3 the length 4, slot 4 null and slot 5 the
	// maximum 9999.
	minValue = new Double(0.0);
	maxValue = new Double(9999.0);
	initField = new Object[6];
	initField[0] = new Integer(0);
	initField[1] = ResourceManager.getLocale();
	initField[2] = minValue;
	initField[3] = new Integer(COSTS_PERSON_MONTHS_MAX); /* maxLength */
	initField[4] = null; 
	initField[5] = maxValue;
	fieldDescription[fdIndex++] = new FieldDescription
	  ("number_of_person_months", 1, COSTS_PERSON_MONTHS_MAX, "getPersonMonths", "getPersonMonths", "setPersonMonths", "setPersonMonths", initField);

	// Records 45 for total costs in sharedDataIdx[3].
	sharedDataIdx[shIndex++] = fdIndex;
		
	minValue = new Double(0.0);
	maxValue = new Double(MAX_COST_VALUE);
	initField = new Object[6];
	// Slot 0 is 2 for both money fields, where the person-month and percentage fields use 0.
	initField[0] = new Integer(2);
	initField[1] = ResourceManager.getLocale();
	initField[2] = minValue;
	initField[3] = new Integer(COSTS_TOTAL_MAX); /* maxLength */
	initField[4] = null; 
	initField[5] = maxValue;
	fieldDescription[fdIndex++] = new FieldDescription
	  ("total_costs", 1, COSTS_TOTAL_MAX, "getTotalCosts", "getTotalCosts", "setTotalCosts", "setTotalCosts", initField);

	// Records 46 for the requested contribution in sharedDataIdx[4]; its settings match total
	// costs apart from the length constant.
	sharedDataIdx[shIndex++] = fdIndex;
		
	minValue = new Double(0.0);
	maxValue = new Double(MAX_COST_VALUE);
	initField = new Object[6];
	initField[0] = new Integer(2);
	initField[1] = ResourceManager.getLocale();
	initField[2] = minValue;
	initField[3] = new Integer(COSTS_REQUESTED_MAX); /* maxLength */
	initField[4] = null; 
	initField[5] = maxValue;
	fieldDescription[fdIndex++] = new FieldDescription
	  ("requested_contribution", 1, COSTS_REQUESTED_MAX, "getRequestedContribution", "getRequestedContribution", "setRequestedContribution", "setRequestedContribution", initField);
    
	// Records 47 for the percentage in sharedDataIdx[5].
	sharedDataIdx[shIndex++] = fdIndex;

	minValue = new Double(0.0);
	// A ceiling of 100, whose three digits match COSTS_PORCENTAGE_MAX.
	maxValue = new Double(100.0);
	initField = new Object[6];
	initField[0] = new Integer(0);
	initField[1] = ResourceManager.getLocale();
	initField[2] = minValue;
	initField[3] = new Integer(COSTS_PORCENTAGE_MAX); /* maxLength */
	initField[4] = null; 
	initField[5] = maxValue;
	fieldDescription[fdIndex++] = new FieldDescription
	  ("porcentage_requested", 1, COSTS_PORCENTAGE_MAX, "getPorcentageRequested", "getPorcentageRequested", "setPorcentageRequested", "setPorcentageRequested", initField);
    
	// Records 48 in sharedDataIdx[6], making cost basis the seventh and last shared field, so
	// shIndex ends equal to NBR_SHARED_FIELDS.
	sharedDataIdx[shIndex++] = fdIndex;  

        fieldDescription[fdIndex++] = new FieldDescription
          ("legal_costbasis", 20, -1, "getCostBasis", "getCostBasis", "setCostBasis", "setCostBasis", getListofKeyLabelValues("cost_basis"));
      

    }

    protected void initForm() {
        // getMainTitle casts getObject() to FETOPENParticipantProfileObject, so a different type
        // here would make that cast throw ClassCastException.
        formObject = new FETOPENParticipantProfileObject();
    }

    public void initGUI() {
        // getGUIClassName returns this same class's simple name as a string, so the two must
        // change together.
        formGUI = new FETOPENParticipantProfileGUI(this);
    }

    public String getHelpSet() {
        return(null);
    }

    public String getGUIClassName() {
        return "FETOPENParticipantProfileGUI";
    }

    /**
     * Reads the "form_title" label from ResourceManager on each call, so it follows the current
     * resources.
     */
    public String getDefaultMainTitle() {
        return ResourceManager.getLabel(this, "form_title");
    }

    public String getMainTitle() {
        // With no participant number the default title is returned alone; otherwise the number
        // follows after one space, so number 3 gives the form_title label followed by " 3".
        Integer number = ((FETOPENParticipantProfileObject) getObject()).getparticipant_number();
        return number == null ? getDefaultMainTitle() : getDefaultMainTitle() + " " + number;
    }

    public ProposalPrint getPrintObject() {
        // A new generic FormPrint over this form is built on every call; nothing is cached.
        return new FormPrint(this);
    }


    public void checkData(Vector messages) {
    }

    /** The type of this form's page in the flat file. */
    public String getMainAcronym() {
        return "2";
    }
}
