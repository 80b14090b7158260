/*
 * Describes the 73 input fields of a participant profile form. Each field is bound to a
 * getter/setter pair named on CPParticipantProfileObject and to either a length limit, a choice
 * list, a pair of button labels or a numeric setup array. initFieldDescription fills the
 * descriptions and records in sharedDataIdx the 31 positions marked as shared. initForm and
 * initGUI create the data object and the screen for the form. When a saved form was written by an
 * older version, upgradeChanges moves its stored version string forward one migration step at a
 * time until it reaches prosubVersion. The remaining methods supply the form's name, version,
 * titles, print object and flat-file acronym.
 */
package be.zalsatro.prosub.forms.combinedprojects;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 * fieldDescription, sharedDataIdx, formObject and formGUI are not declared here, so they come from
 * ProposalForm. The init methods below are what assign them.
 */
public class CPParticipantProfileForm extends ProposalForm {

    /**
     * Fixed stream identifier, so forms saved earlier still deserialize after the class changes.
     * Changing it makes Java serialization reject previously saved forms with an
     * InvalidClassException.
     */
    static final long serialVersionUID = -3833728410184607730L;
	
    /**
     * Version that this code writes and expects. Because it is static it is never serialized,
     * unlike the instance copy below. Each migration step in upgradeChanges must end by assigning
     * exactly this string, so that later loads take the early return.
     */
    public static transient String prosubVersion = "1.1.5";
    /**
     * Not transient, so it is written with the form and restored on load. Java deserialization
     * does not rerun this initializer for a serializable class, so a loaded form keeps the version
     * it was saved with until upgradeChanges advances it.
     */
    public              String serializedProsubVersion = "1.1.5";

    // some constants

    public static final transient int MALE_VALUE   = 0;
    /**
     * MALE_VALUE and FEMALE_VALUE follow the row order of butSexLabels in initFieldDescription:
     * row 0 holds "mr" and row 1 holds "ms". The transient modifier has no effect on static
     * fields.
     */
    public static final transient int FEMALE_VALUE = 1;
    
    /**
     * These codes follow the row order of butYesNoLabels: row 0 holds "yes" and row 1 holds "no".
     */
    public static final transient int YES_VALUE    = 0;
    public static final transient int NO_VALUE     = 1;

    public static final transient int DIRECT_VALUE   = 0;
    public static final transient int INDIRECT_VALUE = 1;


    // The number of fields

    private static final transient int NBR_FIELDS = 73;
    
    //
    // String's max lengths
    //

    // Legal Data max length
    private static final transient int LEG_ROLE_MAX                 = 5;
    /**
     * Text limits are passed as the length argument of the matching descriptions.
     * LEG_REGNUMBERRESPROG_MAX is also used by upgradeChanges to cut strings saved by version
     * "1.00".
     */
    private static final transient int LEG_REGNUMBERRESPROG_MAX     = 20;
    private static final transient int LEG_ORGNAME_MAX              = 110;
    private static final transient int LEG_SHORTNAME_MAX            = 20;
    private static final transient int LEG_STATUS_MAX               = 5;
    private static final transient int LEG_PRC_MAX                  = 16;
    private static final transient int LEG_ORGTYPE_MAX              = 5;
    private static final transient int LEG_ORGSIZE_MAX              = 16;
    private static final transient int LEG_REGNUMBER_MAX            = 16;
    private static final transient int LEG_BUSAREA_MAX              = 5;
    private static final transient int LEG_USERSUPPLIER_MAX         = 5;
    private static final transient int LEG_COSTBASIS_MAX            = 5;

    // Budget max length
    private static final transient int COSTS_PERSON_MONTHS_MAX    = 5;
    /**
     * Money fields allow 9 digits, so the largest value that fits, 999999999, equals
     * MAX_COST_VALUE. Person months allow 5 digits, matching 99999. A percentage allows 3 digits,
     * enough for the upper value 100 set on those fields.
     */
    private static final transient int COSTS_LABOUR_MAX           = 9;
    private static final transient int COSTS_TRAVEL_MAX           = 9;
    private static final transient int COSTS_TP_ASSISTANCE_MAX    = 9;
    private static final transient int COSTS_DURABLE_EQUIPMENT_MAX= 9;
    private static final transient int COSTS_CONSUMABLES_MAX      = 9;
    private static final transient int COSTS_OTHER_MAX            = 9;
    private static final transient int COSTS_OVERHEAD_MAX         = 9;
    private static final transient int COSTS_TOTAL_MAX            = 9;
    private static final transient int COSTS_PORCENTAGE_MAX       = 3;
    private static final transient int COSTS_REQUESTED_MAX        = 9;
    private static final transient int COSTS_COMPUTING_MAX        = 9;
    private static final transient int COSTS_KNOWLEDGE_MAX        = 9;

    // DEMONSTRATION: Budget max lengths (idem above)

    private static final transient int DEMO_COSTS_PERSON_MONTHS_MAX    = 5;
    /**
     * The demonstration limits are separate constants with the same numbers, so changing one
     * budget block leaves the other unchanged.
     */
    private static final transient int DEMO_COSTS_LABOUR_MAX           = 9;
    private static final transient int DEMO_COSTS_TRAVEL_MAX           = 9;
    private static final transient int DEMO_COSTS_TP_ASSISTANCE_MAX    = 9;
    private static final transient int DEMO_COSTS_DURABLE_EQUIPMENT_MAX= 9;
    private static final transient int DEMO_COSTS_CONSUMABLES_MAX      = 9;
    private static final transient int DEMO_COSTS_OTHER_MAX            = 9;
    private static final transient int DEMO_COSTS_OVERHEAD_MAX         = 9;
    private static final transient int DEMO_COSTS_TOTAL_MAX            = 9;
    private static final transient int DEMO_COSTS_PORCENTAGE_MAX       = 3;
    private static final transient int DEMO_COSTS_REQUESTED_MAX        = 9;
    private static final transient int DEMO_COSTS_COMPUTING_MAX        = 9;
    private static final transient int DEMO_COSTS_KNOWLEDGE_MAX        = 9;

    // details of the organisation
    private static final transient int DET_TURNOVER_MAX       = 20;
    /**
     * The three DET_AFFNB limits of 2 appear twice for each affiliation count: once as the
     * description's length and once as element 3 of that field's initField array. The DET_AFFNAME
     * limits are also used in the "1.00" upgrade step.
     */
    private static final transient int DET_BALSHEET_MAX       = 7;
    private static final transient int DET_EMPL_NB_MAX        = 7;
    private static final transient int DET_OWNER1_MAX         = 55;
    private static final transient int DET_OWNER2_MAX         = 55;
    private static final transient int DET_OWNER3_MAX         = 55;
    private static final transient int DET_OWNER4_MAX         = 55;
    private static final transient int DET_AFFNB1_MAX         = 2;
    private static final transient int DET_AFFNAME1_MAX       = 20;
    private static final transient int DET_AFFCHAR1_MAX       = 2;
    private static final transient int DET_AFFNB2_MAX         = 2;
    private static final transient int DET_AFFNAME2_MAX       = 20;
    private static final transient int DET_AFFCHAR2_MAX       = 2;
    private static final transient int DET_AFFNB3_MAX         = 2;
    private static final transient int DET_AFFNAME3_MAX       = 20;
    private static final transient int DET_AFFCHAR3_MAX       = 2;

    // Address max length
    private static final transient int ADD_DEPARTMENT_MAX     = 110;
    /**
     * Postal box, postcode, cedex and city limits are also applied by the "1.00" upgrade step,
     * which cuts longer saved values to these lengths.
     */
    private static final transient int ADD_STREET_MAX         = 110;
    private static final transient int ADD_PBOX_MAX           = 15;
    private static final transient int ADD_PCODE_MAX          = 10;
    private static final transient int ADD_CEDEX_MAX          = 15;
    private static final transient int ADD_CITY_MAX           = 40;
    private static final transient int ADD_COUNTRYCODE_MAX    = 5;

    // participant legal representative data
    private static final transient int AUT_TITLE_MAX          = 32;
    /**
     * The telephone and fax limits of 19 are the only lengths used with description code 50 in
     * this form.
     */
    private static final transient int AUT_FAMILYNAME_MAX     = 55;
    private static final transient int AUT_FIRSTNAME_MAX      = 55;
    private static final transient int AUT_TELNR_MAX          = 19;
    private static final transient int AUT_FAXNR_MAX          = 19;
    private static final transient int AUT_EMAIL_MAX          = 55;
    private static final transient int AUT_DATE_MAX           = 10;


    // Maximum acceptable values for costs fields
    protected static final transient int MAX_COST_VALUE = 999999999;
    /**
     * These upper values go into element 5 of each cost field's initField array as Doubles. Both
     * fit within int, the type that upgradeChanges uses when it stores totals.
     */
    protected static final transient int MAX_PERSMONTH_VALUE = 99999;
    protected static final transient int DEMO_MAX_COST_VALUE = 999999999;
    protected static final transient int DEMO_MAX_PERSMONTH_VALUE = 99999;


    /**
     * Must equal the number of sharedDataIdx assignments in initFieldDescription. Those are 0, 3
     * and 11 plus the 28 positions 45 through 72, which makes 31. Marking one more field shared
     * without raising this constant throws ArrayIndexOutOfBoundsException.
     */
    private static final transient int NBR_SHARED_FIELDS = 31;


    /**
     * Builds one description per array slot, 0 through NBR_FIELDS - 1. Each receives a name key, a
     * code, a length (-1 where a choice list replaces it), the getter name twice, the setter name
     * twice and optional extra data. A new field needs a free slot, so NBR_FIELDS must grow with
     * it.
     */
    protected void initFieldDescription() {
	fieldDescription = new FieldDescription[NBR_FIELDS];
	sharedDataIdx = new int[NBR_SHARED_FIELDS];
	int i = 0;
	// i is the next free slot in sharedDataIdx. Each shared position is recorded just before its
	// description is built, so the array lists positions in ascending order.
	sharedDataIdx[i++] = 0;
	// Code 20 with length -1 is always paired with a key/label list in this method. The other
	// codes here are: 0 for plain text with a length, 4 for getListofValues lists, 10 for
	// two-button fields, 1 for numeric fields with an initField array, 6 for the date and 50 for
	// telephone and fax.
	fieldDescription[0]  = new FieldDescription("legal_participant_role", 20,
		-1,
		"getparticipant_role", "getparticipant_role", 
		"setparticipant_role", "setparticipant_role", 
		getListofKeyLabelValues("ParticipantRole"));
	
	fieldDescription[1]  = new FieldDescription("legal_reg_num_with_research_prog", 
                0,
		LEG_REGNUMBERRESPROG_MAX,
		"getRegNumWithResearchProg", "getRegNumWithResearchProg", 
		"setRegNumWithResearchProg", "setRegNumWithResearchProg");

	fieldDescription[2]  = new FieldDescription("legal_org_legal_name", 0,
		LEG_ORGNAME_MAX,
		"getOrgLegalName", "getOrgLegalName", 
		"setOrgLegalName", "setOrgLegalName");

	sharedDataIdx[i++] = 3;
	fieldDescription[3]  = new FieldDescription("legal_short_name", 0,
		LEG_SHORTNAME_MAX,
		"getshort_name", "getshort_name", 
		"setshort_name", "setshort_name");
	    
	fieldDescription[4]  = new FieldDescription("legal_status", 20,
		-1,
		"getLegalStatus", "getLegalStatus", 
		"setLegalStatus", "setLegalStatus", 
		getListofKeyLabelValues("legal_status"));

	fieldDescription[5]  = new FieldDescription("legal_PRC", 0,
		LEG_PRC_MAX,
		"getLegalPRC",  "getLegalPRC", 
		"setLegalPRC", "setLegalPRC");

	fieldDescription[6]  = new FieldDescription("legal_org_type", 20,
		-1,
		"getOrgType", "getOrgType", 
		"setOrgType", "setOrgType", 
                getListofKeyLabelValues("organisation_type"));

	fieldDescription[7]  = new FieldDescription("legal_org_size", 0,
		LEG_ORGSIZE_MAX,
		"getOrgSize", "getOrgSize", 
		"setOrgSize", "setOrgSize");

	fieldDescription[8]  = new FieldDescription("legal_registration_nr", 0,
		LEG_REGNUMBER_MAX,
		"getRegistrationNr", "getRegistrationNr", 
		"setRegistrationNr", "setRegistrationNr");

	fieldDescription[9]  = new FieldDescription("legal_business_area", 20,
		-1,
		"getBusinessArea", "getBusinessArea", 
		"setBusinessArea", "setBusinessArea", 
                getListofKeyLabelValues("business_area"));
	
	// Unlike the code 20 fields, code 4 takes a plain value list from getListofValues instead of
	// key/label pairs.
	fieldDescription[10]  = new FieldDescription("legal_user_supplier", 4,
		-1,
		"getUserSupplier", "getUserSupplier", 
		"setUserSupplier", "setUserSupplier", 
                getListofValues("user_supplier"));

	sharedDataIdx[i++] = 11;
	fieldDescription[11]  = new FieldDescription("legal_costbasis", 20,
		-1,
		"getCostBasis", "getCostBasis", 
		"setCostBasis", "setCostBasis",
                getListofKeyLabelValues("cost_basis"));

	// Details
	// ~~~~~~~

	fieldDescription[12] = new FieldDescription("details_turnover", 
                 20,
		 -1, 
		 "getTurnover", "getTurnover", 
		 "setTurnover", "setTurnover",
                 getListofKeyLabelValues("annual_turnover"));
	     
	fieldDescription[13] = new FieldDescription("details_balance_sheet", 
                 20,
		 -1,
		 "getBalanceSheet", "getBalanceSheet", 
		 "setBalanceSheet","setBalanceSheet", 
                  getListofKeyLabelValues("annual_balance_sheet"));

	fieldDescription[14] = new FieldDescription("details_employees_nb", 
                 20,
		 -1,
		 "getEmployeesNb", "getEmployeesNb", 
		 "setEmployeesNb", "setEmployeesNb", 
                 getListofKeyLabelValues("employees_nb"));

     	// Column 0 holds each button's label and column 1 its mnemonic. The mnemonic is turned
     	// into a String through StringBuffer.append, whatever type getMnemonic returns. The same
     	// array is passed to both yes/no fields, independence and affiliated.
     	String[][] butYesNoLabels = new String[2][2];
	    butYesNoLabels[0][0]  = ResourceManager.getLabel(this, "yes");
	    butYesNoLabels[1][0]  = ResourceManager.getLabel(this, "no");
	    butYesNoLabels[0][1]  = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "yes")));
	    butYesNoLabels[1][1]  = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "no")));
	
	// Code 10 with the value 2 in the length position matches the two rows of the label array.
	fieldDescription[15] = new FieldDescription("details_independence", 
                 10, 2, 
	         "getIndependence", "getIndependence", 
		 "setIndependence", "setIndependence", butYesNoLabels);

	fieldDescription[16] = new FieldDescription("details_owner1",
	        0, DET_OWNER1_MAX,
	        "getOwner1", "getOwner1",
	        "setOwner1", "setOwner1");

	fieldDescription[17] = new FieldDescription("details_owner2",
	        0, DET_OWNER2_MAX,
	        "getOwner2", "getOwner2",
	        "setOwner2", "setOwner2");

	fieldDescription[18] = new FieldDescription("details_owner3",
	        0, DET_OWNER3_MAX,
	        "getOwner3", "getOwner3",
	        "setOwner3", "setOwner3");
	 
	fieldDescription[19] = new FieldDescription("details_owner4",
	        0, DET_OWNER4_MAX,
	        "getOwner4", "getOwner4",
	        "setOwner4", "setOwner4");


	fieldDescription[20] = new FieldDescription("details_affiliated",
	        10, 2, "getAffiliated", "getAffiliated", "setAffiliated", "setAffiliated", butYesNoLabels);
	// Affiliation counts use a five-element array with no element 5, unlike the cost arrays, which
	// carry an upper value there. Element 0 is 0, as for the other whole-count fields, and element
	// 3 repeats the length limit.
	Object[] initField = new Object[5];
		    initField[0] = new Integer(0);
		    initField[1] = ResourceManager.getLocale();
		    initField[2] = new Double(0);
		    initField[3] = new Integer(DET_AFFNB1_MAX);
		    initField[4] = null; // no error message
		    
		fieldDescription[21] = new FieldDescription("details_affiliation_nb1",
		        1, DET_AFFNB1_MAX, 
		        "getAffNb1", "getAffNb1",
		        "setAffNb1", "setAffNb1", initField);

		fieldDescription[22] = new FieldDescription("details_affiliation_name1",
		        0, DET_AFFNAME1_MAX,
		        "getAffName1", "getAffName1",
		        "setAffName1", "setAffName1");

		fieldDescription[23] = new FieldDescription("details_affiliation_character1",
		        4, -1,
		        "getAffChar1", "getAffChar1",
		        "setAffChar1", "setAffChar1", getListofValues("DirectIndirect"));

		// A new array is allocated instead of editing the previous one, so the descriptions for
		// the first, second and third affiliation counts never share an array. Only element 3
		// differs between them.
		initField = new Object[5];
		    initField[0] = new Integer(0);
		    initField[1] = ResourceManager.getLocale();
		    initField[2] = new Double(0);
		    initField[3] = new Integer(DET_AFFNB2_MAX);
		    initField[4] = null; // no error message
		    
		fieldDescription[24] = new FieldDescription("details_affiliation_nb2",
		        1, DET_AFFNB2_MAX, 
		        "getAffNb2", "getAffNb2",
		        "setAffNb2", "setAffNb2", initField);

		fieldDescription[25] = new FieldDescription("details_affiliation_name2",
		        0, DET_AFFNAME2_MAX,
		        "getAffName2", "getAffName2",
		        "setAffName2", "setAffName2");

		fieldDescription[26] = new FieldDescription("details_affiliation_character2",
		        4, -1,
		        "getAffChar2", "getAffChar2",
		        "setAffChar2", "setAffChar2", getListofValues("DirectIndirect"));

		initField = new Object[5];
	       	    initField[0] = new Integer(0);
		    initField[1] = ResourceManager.getLocale();
		    initField[2] = new Double(0);
		    initField[3] = new Integer(DET_AFFNB3_MAX);
		    initField[4] = null; // no error message
		    
		fieldDescription[27] = new FieldDescription("details_affiliation_nb3",
		        1, DET_AFFNB3_MAX, 
		        "getAffNb3", "getAffNb3",
		        "setAffNb3", "setAffNb3", initField);

		fieldDescription[28] = new FieldDescription("details_affiliation_name3",
		        0, DET_AFFNAME3_MAX, 
		        "getAffName3", "getAffName3",
		        "setAffName3", "setAffName3");

		fieldDescription[29] = new FieldDescription("details_affiliation_character3",
		        4, -1, 
		        "getAffChar3", "getAffChar3",
		        "setAffChar3", "setAffChar3", getListofValues("DirectIndirect"));




	// Address
	// ~~~~~~~
	     
	fieldDescription[30] = new FieldDescription("address_department", 
		 0, ADD_DEPARTMENT_MAX,
		 "getDepartment", "getDepartment", 
		 "setDepartment", "setDepartment");
			 
	fieldDescription[31] = new FieldDescription("address_street", 0, ADD_STREET_MAX,
		 "getStreet", "getStreet", "setStreet", "setStreet");
			 
	fieldDescription[32] = new FieldDescription("address_PBox", 0, ADD_PBOX_MAX,
		 "getPostalBox", "getPostalBox", 
		 "setPostalBox", "setPostalBox");
		   
	fieldDescription[33] = new FieldDescription("address_postcode", 0, ADD_PCODE_MAX,
		 "getPostCode", "getPostCode", "setPostCode", "setPostCode");

	fieldDescription[34] = new FieldDescription("address_cedex", 0, ADD_CEDEX_MAX,
		 "getCedex", "getCedex", "setCedex", "setCedex");

	fieldDescription[35] = new FieldDescription("address_city", 0, ADD_CITY_MAX,
		 "getCity", "getCity", "setCity", "setCity");

	// The country code is picked from the "Countries" key/label list, so ADD_COUNTRYCODE_MAX is
	// not passed to this description.
	fieldDescription[36] = new FieldDescription("address_country_code",
                 20, -1,
		 "getCountryCode", "getCountryCode", 
		 "setCountryCode", "setCountryCode", 
                 getListofKeyLabelValues("Countries"));

	// Authorised representative
	// ~~~~~~~~~~~~~~~~~~~~~~~~~

	fieldDescription[37] = new FieldDescription("authorised_title", 0, AUT_TITLE_MAX,
		 "getAuthorisedTitle", "getAuthorisedTitle", 
		 "setAuthorisedTitle", "setAuthorisedTitle");


	// Same layout as butYesNoLabels. Row 0 "mr" corresponds to MALE_VALUE 0 and row 1 "ms" to
	// FEMALE_VALUE 1.
	String[][] butSexLabels = new String[2][2];
	    butSexLabels[0][0]  = ResourceManager.getLabel(this, "mr");
	    butSexLabels[1][0]  = ResourceManager.getLabel(this, "ms");
	    butSexLabels[0][1]  = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "mr")));
	    butSexLabels[1][1]  = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "ms")));
	
	fieldDescription[38] = new FieldDescription("authorised_sex", 10, 2,
		 "getAuthorisedSex", "getAuthorisedSex", 
		 "setAuthorisedSex", "setAuthorisedSex", butSexLabels);

	fieldDescription[39] = new FieldDescription("authorised_familyname", 0, AUT_FAMILYNAME_MAX,
		  "getAuthorisedFamilyName", "getAuthorisedFamilyName", 
		  "setAuthorisedFamilyName", "setAuthorisedFamilyName");

	fieldDescription[40] = new FieldDescription("authorised_firstname", 0, AUT_FIRSTNAME_MAX,
		  "getAuthorisedFirstName", "getAuthorisedFirstName", 
		  "setAuthorisedFirstName", "setAuthorisedFirstName");

	fieldDescription[41] = new FieldDescription("authorised_telnumber", 50, AUT_TELNR_MAX,
		  "getAuthorisedTelNumber", "getAuthorisedTelNumber", 
		  "setAuthorisedTelNumber", "setAuthorisedTelNumber");

	fieldDescription[42] = new FieldDescription("authorised_faxnumber", 50, AUT_FAXNR_MAX,
		  "getAuthorisedFaxNumber", "getAuthorisedFaxNumber", 
		  "setAuthorisedFaxNumber", "setAuthorisedFaxNumber");

	fieldDescription[43] = new FieldDescription("authorised_email", 0, AUT_EMAIL_MAX,
		  "getAuthorisedEmail", "getAuthorisedEmail", 
		  "setAuthorisedEmail", "setAuthorisedEmail");

	// The date is the only code 6 field. Its 10-character limit fits a form such as "dd/mm/yyyy".
	fieldDescription[44] = new FieldDescription("date", 6, AUT_DATE_MAX,
		 "getDate", "getDate", "setDate", "setDate");



	// Costs
	// ~~~~~

	sharedDataIdx[i++] = 45;
	// Layout shared by every cost field: element 0 is Integer 0 for person months and percentages
	// or 2 for money amounts; element 1 is the current locale; element 2 is Double 0; element 3 is
	// the length limit; element 4 is null for no error message; element 5 is the upper value as a
	// Double.
	initField = new Object[6];
	    initField[0] = new Integer(0);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(COSTS_PERSON_MONTHS_MAX);
	    initField[4] = null; // no error message
	    initField[5] = new Double(MAX_PERSMONTH_VALUE);
	// Code 1 marks the fields that receive an initField array. In this form these are the
	// affiliation counts and the cost fields.
	fieldDescription[45] = new FieldDescription("number_of_person_months", 1,
  		 COSTS_PERSON_MONTHS_MAX, "getPersonMonths", 
		 "getPersonMonths", "setPersonMonths", "setPersonMonths", initField);
	     
	sharedDataIdx[i++] = 46;
	initField = new Object[6];
	    // The money fields switch element 0 to 2, while person months and the percentage keep 0.
	    // The rest of the array follows the same pattern as the person months field.
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(COSTS_LABOUR_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(MAX_COST_VALUE);
	fieldDescription[46] = new FieldDescription("labour_cost", 1,
		 COSTS_LABOUR_MAX, "getLabourCost", "getLabourCost", 
		 "setLabourCost", "setLabourCost", initField);

	sharedDataIdx[i++] = 47;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(COSTS_TRAVEL_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(MAX_COST_VALUE);
	fieldDescription[47] = new FieldDescription("travel_and_subsistence", 1,
		 COSTS_TRAVEL_MAX, "getTravelAndSubsistence",
		 "getTravelAndSubsistence", "setTravelAndSubsistence", "setTravelAndSubsistence", initField);

	sharedDataIdx[i++] = 48;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(COSTS_TP_ASSISTANCE_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(MAX_COST_VALUE);
	fieldDescription[48] = new FieldDescription("third_party_assistance", 1,
		 COSTS_TP_ASSISTANCE_MAX, "getThirdPartyAssistance",
		 "getThirdPartyAssistance", "setThirdPartyAssistance", "setThirdPartyAssistance", initField);

	sharedDataIdx[i++] = 49;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(COSTS_DURABLE_EQUIPMENT_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(MAX_COST_VALUE);
	fieldDescription[49] = new FieldDescription("durable_equipment", 1,
		COSTS_DURABLE_EQUIPMENT_MAX, "getDurableEquipment",
		"getDurableEquipment", "setDurableEquipment", "setDurableEquipment", initField);

	sharedDataIdx[i++] = 50;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(COSTS_CONSUMABLES_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(MAX_COST_VALUE);
	fieldDescription[50] = new FieldDescription("consumables", 1,
		COSTS_CONSUMABLES_MAX, "getConsumables", "getConsumables", 
		"setConsumables", "setConsumables", initField);

	sharedDataIdx[i++] = 51;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(COSTS_OTHER_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(MAX_COST_VALUE);
	fieldDescription[51] = new FieldDescription("other_costs", 1,
		COSTS_OTHER_MAX, "getOtherCosts", 
		"getOtherCosts", "setOtherCosts", "setOtherCosts", initField);
	     
	sharedDataIdx[i++] = 52;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(COSTS_OVERHEAD_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(MAX_COST_VALUE);
	fieldDescription[52] = new FieldDescription("overhead_costs", 1,
		COSTS_OVERHEAD_MAX, "getOverheadCosts", 
		"getOverheadCosts", "setOverheadCosts", "setOverheadCosts", initField);
	     
	sharedDataIdx[i++] = 53;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(COSTS_TOTAL_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(MAX_COST_VALUE);
	fieldDescription[53] = new FieldDescription("total_costs", 1,
		COSTS_TOTAL_MAX, "getTotalCosts", 
		"getTotalCosts", "setTotalCosts", "setTotalCosts", initField);
	     
	sharedDataIdx[i++] = 54;
	// The requested percentage is capped at 100 rather than MAX_COST_VALUE, and its 3-digit length
	// admits exactly "100".
	initField = new Object[6];
	    initField[0] = new Integer(0);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(COSTS_PORCENTAGE_MAX);
	    initField[4] = null; // no error message
	    initField[5] = new Double(100);
	fieldDescription[54] = new FieldDescription("porcentage_requested", 1,
		COSTS_PORCENTAGE_MAX, "getPorcentageRequested", 
		"getPorcentageRequested", "setPorcentageRequested", "setPorcentageRequested", initField);
	     
	sharedDataIdx[i++] = 55;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(COSTS_REQUESTED_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(MAX_COST_VALUE);
	fieldDescription[55] = new FieldDescription("requested_contribution", 1,
		COSTS_REQUESTED_MAX, "getRequestedContribution", "getRequestedContribution", 
		"setRequestedContribution", "setRequestedContribution", initField);

	sharedDataIdx[i++] = 56;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(COSTS_COMPUTING_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(MAX_COST_VALUE);
	fieldDescription[56] = new FieldDescription("computing", 1,
		COSTS_COMPUTING_MAX, "getComputing", "getComputing", 
		"setComputing", "setComputing", initField);

	sharedDataIdx[i++] = 57;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(COSTS_KNOWLEDGE_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(MAX_COST_VALUE);
	fieldDescription[57] = new FieldDescription("knowledge_protection", 1,
		COSTS_KNOWLEDGE_MAX, "getKnowledgeCosts", "getKnowledgeCosts", 
		"setKnowledgeCosts", "setKnowledgeCosts", initField);


	// DEMONSTRATION PROJECT: Costs
	// ~~~~~


	sharedDataIdx[i++] = 58;
	// Positions 58 through 70 repeat positions 45 through 57 in the same order, thirteen slots
	// later, using the DEMO limits and the Demo getters and setters.
	initField = new Object[6];
	    initField[0] = new Integer(0);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(DEMO_COSTS_PERSON_MONTHS_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(DEMO_MAX_PERSMONTH_VALUE);
	fieldDescription[58] = new FieldDescription("demo_number_of_person_months", 1,
		DEMO_COSTS_PERSON_MONTHS_MAX, "getDemoPersonMonths",
		"getDemoPersonMonths", "setDemoPersonMonths", "setDemoPersonMonths", initField);

	sharedDataIdx[i++] = 59;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(DEMO_COSTS_LABOUR_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(DEMO_MAX_COST_VALUE);
	fieldDescription[59] = new FieldDescription("demo_labour_cost", 1,
		DEMO_COSTS_LABOUR_MAX, "getDemoLabourCost",
		"getDemoLabourCost", "setDemoLabourCost", "setDemoLabourCost", initField);
	     
	sharedDataIdx[i++] = 60;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(DEMO_COSTS_TRAVEL_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(DEMO_MAX_COST_VALUE);
	fieldDescription[60] = new FieldDescription("demo_travel_and_subsistence", 1,
		DEMO_COSTS_TRAVEL_MAX, "getDemoTravelAndSubsistence",
		"getDemoTravelAndSubsistence", "setDemoTravelAndSubsistence", "setDemoTravelAndSubsistence", initField);
	     
	sharedDataIdx[i++] = 61;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(DEMO_COSTS_TP_ASSISTANCE_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(DEMO_MAX_COST_VALUE);
	fieldDescription[61] = new FieldDescription("demo_third_party_assistance", 1,
		DEMO_COSTS_TP_ASSISTANCE_MAX, "getDemoThirdPartyAssistance",
		"getDemoThirdPartyAssistance", "setDemoThirdPartyAssistance", "setDemoThirdPartyAssistance", initField);
	     
	sharedDataIdx[i++] = 62;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(DEMO_COSTS_DURABLE_EQUIPMENT_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(DEMO_MAX_COST_VALUE);
	fieldDescription[62] = new FieldDescription("demo_durable_equipment", 1,
		DEMO_COSTS_DURABLE_EQUIPMENT_MAX, "getDemoDurableEquipment",
		"getDemoDurableEquipment", "setDemoDurableEquipment", "setDemoDurableEquipment", initField);
	     
	sharedDataIdx[i++] = 63;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(DEMO_COSTS_CONSUMABLES_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(DEMO_MAX_COST_VALUE);
	fieldDescription[63] = new FieldDescription("demo_consumables", 1,
		DEMO_COSTS_CONSUMABLES_MAX, "getDemoConsumables",
		"getDemoConsumables", "setDemoConsumables", "setDemoConsumables", initField);
	     
	sharedDataIdx[i++] = 64;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(DEMO_COSTS_OTHER_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(DEMO_MAX_COST_VALUE);
	fieldDescription[64] = new FieldDescription("demo_other_costs", 1,
		DEMO_COSTS_OTHER_MAX, "getDemoOtherCosts",
		"getDemoOtherCosts", "setDemoOtherCosts", "setDemoOtherCosts", initField);
	     
	sharedDataIdx[i++] = 65;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(DEMO_COSTS_OVERHEAD_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(DEMO_MAX_COST_VALUE);
	fieldDescription[65] = new FieldDescription("demo_overhead_costs", 1,
		DEMO_COSTS_OVERHEAD_MAX, "getDemoOverheadCosts",
		"getDemoOverheadCosts", "setDemoOverheadCosts", "setDemoOverheadCosts", initField);
	     
	sharedDataIdx[i++] = 66;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(DEMO_COSTS_TOTAL_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(DEMO_MAX_COST_VALUE);
	fieldDescription[66] = new FieldDescription("demo_total_costs", 1,
		DEMO_COSTS_TOTAL_MAX, "getDemoTotalCosts",
		"getDemoTotalCosts", "setDemoTotalCosts", "setDemoTotalCosts", initField);

	sharedDataIdx[i++] = 67;
	initField = new Object[6];
	    initField[0] = new Integer(0);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(DEMO_COSTS_PORCENTAGE_MAX);
	    initField[4] = null; // no error message
	    initField[5] = new Double(100);
	     
	fieldDescription[67] = new FieldDescription("demo_porcentage_requested", 1,
		DEMO_COSTS_PORCENTAGE_MAX, "getDemoPorcentageRequested",
		"getDemoPorcentageRequested", "setDemoPorcentageRequested", "setDemoPorcentageRequested", initField);

	sharedDataIdx[i++] = 68;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(DEMO_COSTS_REQUESTED_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(DEMO_MAX_COST_VALUE);

	fieldDescription[68] = new FieldDescription("demo_requested_contribution", 1,
		DEMO_COSTS_REQUESTED_MAX, "getDemoRequestedContribution",
		"getDemoRequestedContribution", "setDemoRequestedContribution", "setDemoRequestedContribution", initField);
	     
	sharedDataIdx[i++] = 69;
	initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(DEMO_COSTS_COMPUTING_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(DEMO_MAX_COST_VALUE);
	fieldDescription[69] = new FieldDescription("demo_computing", 1,
		DEMO_COSTS_COMPUTING_MAX, "getDemoComputing",
		"getDemoComputing", "setDemoComputing", "setDemoComputing", initField);
	     
	sharedDataIdx[i++] = 70;
    initField = new Object[6];
	    initField[0] = new Integer(2);
	    initField[1] = ResourceManager.getLocale();
	    initField[2] = new Double(0);
	    initField[3] = new Integer(DEMO_COSTS_KNOWLEDGE_MAX);
	    initField[4] = null; // no error message
	    initField[5]= new Double(DEMO_MAX_COST_VALUE);
	fieldDescription[70] = new FieldDescription("demo_knowledge_protection", 1,
		DEMO_COSTS_KNOWLEDGE_MAX, "getDemoKnowledgeCosts",
		"getDemoKnowledgeCosts", "setDemoKnowledgeCosts", "setDemoKnowledgeCosts", initField);


	// The two demo entries use the same getparticipant_role and getshort_name accessors as
	// positions 0 and 3, so they read and write the same properties as those fields. After
	// position 72 is recorded, i equals 31, which fills sharedDataIdx exactly.
	sharedDataIdx[i++] = 71;
	fieldDescription[71]  = new FieldDescription("demo_legal_participant_role", 20,
		-1,
		"getparticipant_role", "getparticipant_role", 
		"setparticipant_role", "setparticipant_role", 
		getListofKeyLabelValues("ParticipantRole"));
	sharedDataIdx[i++] = 72;
	fieldDescription[72]  = new FieldDescription("demo_legal_short_name", 0,
		LEG_SHORTNAME_MAX,
		"getshort_name", "getshort_name", 
		"setshort_name", "setshort_name");

    }


    /**
     * Each call replaces formObject with a new, empty data object. Values set on a previous object
     * are no longer reachable through this form.
     */
    protected void initForm() {
	formObject = new CPParticipantProfileObject();
    }

    /**
     * Fixed name. The GUI class name reported by getGUIClassName is this stem followed by "GUI".
     */
    protected String getFormName() {
	return "CPParticipantProfile";
    }

    /**
     * Returns the running version, not serializedProsubVersion. A loaded form therefore reports
     * the current version even before upgradeChanges has run.
     */
    protected String getFormVersion() {
	return prosubVersion;
    }

    /**
     * Builds the GUI of this form.
     */
    public void initGUI() {
        // A new GUI is built on every call and is handed this form.
        formGUI = new CPParticipantProfileGUI(this);
    }



	// No help set for this form.

	public String getHelpSet() { return null; }
	/**
	 * The GUI class, the titles and the print object of this form.
	 */
	public String getGUIClassName() { return "CPParticipantProfileGUI"; }
	/**
	 * Looks up the label under the key "form_title" on every call, so the title follows the labels
	 * that ResourceManager currently supplies.
	 */
	public String getDefaultMainTitle() { return ResourceManager.getLabel(this, "form_title"); }
	/**
	 * getObject must return a CPParticipantProfileObject; any other type makes this cast throw
	 * ClassCastException.
	 */
	public String getMainTitle() {
		Integer number = ((CPParticipantProfileObject) getObject()).getparticipant_number();
		// With a null participant number only the default title is shown. With number 3, the
		// result is the default title followed by " 3".
		return number == null ? getDefaultMainTitle() : getDefaultMainTitle() + " " + number;
	}
	/**
	 * Each call creates a new FormPrint bound to this form.
	 */
	public ProposalPrint getPrintObject() { return new FormPrint(this); }


    /**
     * Migrates data serialized by an older version, step by step,
     * up to the current version.
     */
    public void upgradeChanges() {
	// When the versions already match there is nothing to migrate. A stored string that matches
	// none of the steps below also leaves the data and the version unchanged.
	if (prosubVersion.equals(serializedProsubVersion))
	    return;

	// The steps are separate ifs, not else-ifs, and each one ends by setting the next version
	// string. A "0.9" form therefore passes through every step in order and finishes at "1.1.5".
	if (serializedProsubVersion.equals("0.9")) {
	    CPParticipantProfileObject pso = (CPParticipantProfileObject) getObject();
		// Accumulates in a long so the nine additions cannot overflow int. A null cost counts as
		// 0. Only these nine items make up the total; person months are not included.
		long sum = 0;
		sum += (pso.getLabourCost()            == null) ? 0 : pso.getLabourCost().intValue();
		sum += (pso.getTravelAndSubsistence()  == null) ? 0 : pso.getTravelAndSubsistence().intValue();
		sum += (pso.getThirdPartyAssistance()  == null) ? 0 : pso.getThirdPartyAssistance().intValue();
		sum += (pso.getDurableEquipment()      == null) ? 0 : pso.getDurableEquipment().intValue();
		sum += (pso.getConsumables()           == null) ? 0 : pso.getConsumables().intValue();
		sum += (pso.getComputing()             == null) ? 0 : pso.getComputing().intValue();
		sum += (pso.getKnowledgeCosts()        == null) ? 0 : pso.getKnowledgeCosts().intValue();
		sum += (pso.getOtherCosts()            == null) ? 0 : pso.getOtherCosts().intValue();
		sum += (pso.getOverheadCosts()         == null) ? 0 : pso.getOverheadCosts().intValue();

		// Example: labour 1000 and travel 500 with all other costs null gives a total of 1500. The
		// (int) cast keeps only the low 32 bits if the sum is larger than an int.
		pso.setTotalCosts(new Integer((int) sum));
		// A null percentage multiplies the sum by 0, which sets the requested contribution to 0.
		sum *= (pso.getPorcentageRequested()   == null) ? 0 : pso.getPorcentageRequested().intValue();
		// Integer division truncates. 50% of 1500 gives 75000 / 100 = 750, while 33% of 1001 gives
		// 33033 / 100 = 330.
		sum /= 100;
		pso.setRequestedContribution(new Integer((int)sum));
		// Hands the form to the next step in the same call.
		serializedProsubVersion = "1.00";
	}

	// Only these eight text fields are shortened. Each is cut to its current limit by keeping the
	// leading characters, so a 45-character city keeps its first 40.
	if (serializedProsubVersion.equals("1.00")) {
		// truncate strings to their maximum lengths
	    CPParticipantProfileObject pso = (CPParticipantProfileObject) getObject();
	    String temp = pso.getRegNumWithResearchProg();
		// The value returned by each getter here must not be null; a null makes length() throw
		// NullPointerException before any truncation. Values already within the limit are not
		// rewritten.
		if (temp.length() > LEG_REGNUMBERRESPROG_MAX) {
		    pso.setRegNumWithResearchProg(temp.substring(0, LEG_REGNUMBERRESPROG_MAX));
		}
	    temp = pso.getAffName1();
		if (temp.length() > DET_AFFNAME1_MAX) {
		    pso.setAffName1(temp.substring(0, DET_AFFNAME1_MAX));
		}
	    temp = pso.getAffName2();
		if (temp.length() > DET_AFFNAME2_MAX) {
		    pso.setAffName2(temp.substring(0, DET_AFFNAME2_MAX));
		}
	    temp = pso.getAffName3();
		if (temp.length() > DET_AFFNAME3_MAX) {
		    pso.setAffName3(temp.substring(0, DET_AFFNAME3_MAX));
		}
	    temp = pso.getPostalBox();
		if (temp.length() > ADD_PBOX_MAX) {
		    pso.setPostalBox(temp.substring(0, ADD_PBOX_MAX));
		}
	    temp = pso.getPostCode();
		if (temp.length() > ADD_PCODE_MAX) {
		    pso.setPostCode(temp.substring(0, ADD_PCODE_MAX));
		}
	    temp = pso.getCedex();
		if (temp.length() > ADD_CEDEX_MAX) {
		    pso.setCedex(temp.substring(0, ADD_CEDEX_MAX));
		}
	    temp = pso.getCity();
		if (temp.length() > ADD_CITY_MAX) {
		    pso.setCity(temp.substring(0, ADD_CITY_MAX));
		}
	
		// Advances to "1.1" so the organisation type step below runs in the same call.
		serializedProsubVersion = "1.1";
	}
	
	// Example: a saved type "ABC" becomes "OTH", while "HES", "REC" and "OTH" are left as they
	// are.
	if (serializedProsubVersion.equals("1.1")) {
		// force OTH for any organisation type other than OTH, HES or REC
	    CPParticipantProfileObject pso = (CPParticipantProfileObject) getObject();
	    String temp = pso.getOrgType();
		// equals is case-sensitive, so "hes" is replaced by "OTH". A null organisation type throws
		// NullPointerException here.
		if (!temp.equals("OTH") && !temp.equals("HES") &&
		        !temp.equals("REC")) {
		    pso.setOrgType("OTH");
		}
	
		// The final step must set this string to the value of prosubVersion so that later loads
		// return early.
		serializedProsubVersion = "1.1.5";
	}

    }


	// No checks are done here.

    public void checkData(Vector mes) {}

    /** The type of this form's page in the flat file. */
    public String getMainAcronym() {
        // Fixed acronym "2", the same for every instance of this form.
        return "2";
    }
}
