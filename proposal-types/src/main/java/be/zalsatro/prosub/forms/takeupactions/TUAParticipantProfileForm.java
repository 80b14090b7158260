/*
 * Describes the take-up action participant profile form for the proposal tool: the legal entity,
 * its size and ownership, up to three affiliations, the address, the authorised person and a block
 * of cost figures. initFieldDescription builds one FieldDescription per field, binding a field key
 * to getter and setter names on the form object and giving either a length limit, a list of
 * options or a numeric set-up array. The array position of each description is its field index,
 * and sharedDataIdx records the positions of the fields that other forms also use. initForm
 * supplies the TUAParticipantProfileObject that those getters and setters act on. upgradeChanges
 * shortens text loaded from version "0.9" data to the current limits.
 */
package be.zalsatro.prosub.forms.takeupactions;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

public class TUAParticipantProfileForm extends ProposalForm {

	/**
	 * Fixing the stream identifier keeps forms saved before a compatible change to this class
	 * readable.
	 */
	static final long serialVersionUID = -3833728410184607730L;
	/**
	 * Version of the tool; a more elaborate version mechanism
	 * is defined to be able to load previous versions of ProSub.
	 */
	public static transient String prosubVersion = "1.1";
	/**
	 * Unlike the static version, this instance field is serialized with the form, so after loading
	 * it holds the version the data was saved with; upgradeChanges compares it with prosubVersion.
	 */
	public String serializedProsubVersion = "1.1";

	/**
	 * The numeric values match the row order of the two-row label arrays built in
	 * initFieldDescription: row 0 is "mr" and "yes", row 1 is "ms" and "no".
	 */
	public static final transient int MALE_VALUE      = 0;
	public static final transient int FEMALE_VALUE    = 1;
	public static final transient int YES_VALUE       = 0;
	public static final transient int NO_VALUE        = 1;
	public static final transient int DIRECT_VALUE   = 0;
	public static final transient int INDIRECT_VALUE = 1;
 
	/**
	 * Must equal the number of descriptions initFieldDescription creates, which is 57. Adding a
	 * field without raising this makes the last assignment throw ArrayIndexOutOfBoundsException.
	 */
	private static final transient int NBR_FIELDS = 57;

	/**
	 * Character limits for the legal entity fields. Text fields pass them as their length
	 * argument, and upgradeChanges reuses some of them to cut down older data.
	 */
	private static final transient int LEG_ROLE_MAX          = 5;
	private static final transient int LEG_REGNUMBERRESPROG_MAX = 20;
	private static final transient int LEG_ORGNAME_MAX          = 110;
	private static final transient int LEG_SHORTNAME_MAX     = 20;
	private static final transient int LEG_STATUS_MAX        = 5;
	private static final transient int LEG_PRC_MAX           = 16;
	private static final transient int LEG_ORGTYPE_MAX       = 5;
	private static final transient int LEG_ORGSIZE_MAX       = 16;
	private static final transient int LEG_REGNUMBER_MAX     = 16;
	private static final transient int LEG_BUSAREA_MAX       = 5;
	private static final transient int LEG_USERSUPPLIER_MAX  = 5;
	private static final transient int LEG_COSTBASIS_MAX     = 5;

	/**
	 * A five-character field, matching MAX_PERSON_MONTHS_VALUE, which also has five digits
	 * (99999).
	 */
	private static final transient int COSTS_PERSON_MONTHS_MAX      = 5;

	/**
	 * Each cost field allows nine characters, the digit count of MAX_COST_VALUE (999999999). The
	 * value is placed in slot 5 of the numeric set-up array of every cost field.
	 */
	private static final transient int COSTS_LABOUR_MAX             = 9;
	private static final transient int COSTS_TRAVEL_MAX             = 9;
	private static final transient int COSTS_TP_ASSISTANCE_MAX      = 9;
	private static final transient int COSTS_DURABLE_EQUIPMENT_MAX  = 9;
	private static final transient int COSTS_CONSUMABLES_MAX        = 9;
	private static final transient int COSTS_OTHER_MAX              = 9;
	private static final transient int COSTS_OVERHEAD_MAX           = 9;
	private static final transient int COSTS_TOTAL_MAX              = 9;
	private static final transient int COSTS_KEYWORD1_MAX           = 10;
	private static final transient int COSTS_REQUESTED_MAX          = 9;
	private static final transient int COSTS_COMPUTING_MAX          = 9;
	private static final transient int COSTS_KNOWLEDGE_MAX          = 9;
	
	/**
	 * Limits for the company detail fields; only the owner limits are passed to descriptions
	 * below, because turnover, balance sheet and employee count are option lists.
	 */
	private static final transient int DET_TURNOVER_MAX             = 20;
	private static final transient int DET_BALSHEET_MAX              = 7;
	private static final transient int DET_EMPL_NB_MAX               = 7;
	private static final transient int DET_OWNER1_MAX               = 55;
	private static final transient int DET_OWNER2_MAX               = 55;
	private static final transient int DET_OWNER3_MAX               = 55;
	private static final transient int DET_OWNER4_MAX               = 55;

	/**
	 * The three affiliation blocks share identical limits: a two-character number, a 20-character
	 * name and a direct or indirect choice.
	 */
	private static final transient int DET_AFFNB1_MAX                 = 2;
	private static final transient int DET_AFFNAME1_MAX             = 20;
	private static final transient int DET_AFFCHAR1_MAX              = 2;

	private static final transient int DET_AFFNB2_MAX                 = 2;
	private static final transient int DET_AFFNAME2_MAX             = 20;
	private static final transient int DET_AFFCHAR2_MAX              = 2;

	private static final transient int DET_AFFNB3_MAX                 = 2;
	private static final transient int DET_AFFNAME3_MAX             = 20;
	private static final transient int DET_AFFCHAR3_MAX              = 2;

	/**
	 * Address limits. Postal box, postcode, cedex and city are also the lengths that
	 * upgradeChanges truncates to.
	 */
	private static final transient int ADD_DEPARTMENT_MAX          = 110;
	private static final transient int ADD_STREET_MAX               = 110;
	private static final transient int ADD_PBOX_MAX                  = 15;	
	private static final transient int ADD_PCODE_MAX                 = 10;
	private static final transient int ADD_CEDEX_MAX                 = 15;
	private static final transient int ADD_CITY_MAX                  = 40;
	private static final transient int ADD_COUNTRYCODE_MAX            = 5;

	/**
	 * Limits for the authorised person's details. The phone and fax limits are paired with the
	 * code 50, and the date limit with the code 6.
	 */
	private static final transient int AUT_TITLE_MAX                 = 32;
	private static final transient int AUT_FAMILYNAME_MAX            = 55;
	private static final transient int AUT_FIRSTNAME_MAX             = 55;
	private static final transient int AUT_TELNR_MAX                 = 19;
	private static final transient int AUT_FAXNR_MAX                 = 19;
	private static final transient int AUT_EMAIL_MAX                 = 55;
	private static final transient int AUT_DATE_MAX                  = 10;

	// Extra description fields
	protected static final transient int MAX_COST_VALUE             = 999999999;
	/**
	 * Five nines, matching the five-character COSTS_PERSON_MONTHS_MAX; it goes into slot 5 of the
	 * person-months set-up array.
	 */
	protected static final transient int MAX_PERSON_MONTHS_VALUE    = 99999;

	// Number of fields which are shared with other forms
	private static final transient int NBR_SHARED_FIELDS = 16;

	/**
	 * Builds the descriptions in display and index order, using intFieldIdx as a running cursor.
	 * Moving or inserting an entry shifts the index of every later field, and sharedDataIdx stores
	 * those indexes. The option lists come from the inherited getListofKeyLabelValues and
	 * getListofValues helpers, and the labels come from ResourceManager.
	 */
	protected void initFieldDescription() {
		fieldDescription = new FieldDescription[NBR_FIELDS];
		sharedDataIdx = new int[NBR_SHARED_FIELDS];
		int intFieldIdx = 0;
		int shrIdx = 0;

		// Storing intFieldIdx before the description is created records the position the next
		// description will take. Here that is 0, because the participant role is the first field.
		sharedDataIdx[shrIdx++] = intFieldIdx;
		// Fields backed by a key/label list all pass 20 as the second argument and -1 as the
		// length, since the list bounds the value rather than a character count.
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"legal_participant_role",
				20,
				-1,
				"getparticipant_role",
				"getparticipant_role",
				"setparticipant_role",
				"setparticipant_role",
				getListofKeyLabelValues("TUAParticipantRole"));

		// The 20-character limit is also the length that upgradeChanges cuts "0.9" values down to.
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"legal_reg_num_with_research_prog",
				0,
				LEG_REGNUMBERRESPROG_MAX,
				"getRegNumWithResearchProg",
				"getRegNumWithResearchProg",
				"setRegNumWithResearchProg",
				"setRegNumWithResearchProg");
		
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"legal_org_legal_name",
				0,
				LEG_ORGNAME_MAX,
				"getOrgLegalName",
				"getOrgLegalName",
				"setOrgLegalName",
				"setOrgLegalName");

		// The three descriptions before this one put the shared short name at index 3.
		sharedDataIdx[shrIdx++] = intFieldIdx;
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"legal_short_name",
				0,
				LEG_SHORTNAME_MAX,
				"getshort_name",
				"getshort_name",
				"setshort_name",
				"setshort_name");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"legal_status",
				20,
				-1,
				"getLegalStatus",
				"getLegalStatus",
				"setLegalStatus",
				"setLegalStatus",
				getListofKeyLabelValues("legal_status"));

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"legal_PRC",
				0,
				LEG_PRC_MAX,
				"getLegalPRC",
				"getLegalPRC",
				"setLegalPRC",
				"setLegalPRC");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"legal_org_type",
				20,
				-1,
				"getOrgType",
				"getOrgType",
				"setOrgType",
				"setOrgType",
				getListofKeyLabelValues("TUA_organisation_type"));

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"legal_org_size",
				0,
				LEG_ORGSIZE_MAX,
				"getOrgSize",
				"getOrgSize",
				"setOrgSize",
				"setOrgSize");
		
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"legal_registration_nr",
				0,
				LEG_REGNUMBER_MAX,
				"getRegistrationNr",
				"getRegistrationNr",
				"setRegistrationNr",
				"setRegistrationNr");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"legal_business_area",
				20,
				-1,
				"getBusinessArea",
				"getBusinessArea",
				"setBusinessArea",
				"setBusinessArea",
				getListofKeyLabelValues("business_area"));

		// Unlike the key/label lists, user/supplier takes a plain value list from getListofValues
		// and is paired with the code 4. The three affiliation character fields and keyword1
		// follow the same pattern.
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"legal_user_supplier",
				4,
				-1,
				"getUserSupplier",
				"getUserSupplier",
				"setUserSupplier",
				"setUserSupplier",
				getListofValues("user_supplier"));

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_turnover",
				20,
				-1,
				"getTurnover",
				"getTurnover",
				"setTurnover",
				"setTurnover",
				getListofKeyLabelValues("annual_turnover"));
		

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_balance_sheet",
				20,
				-1,
				"getBalanceSheet",
				"getBalanceSheet",
				"setBalanceSheet",
				"setBalanceSheet",
				getListofKeyLabelValues("annual_balance_sheet"));

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_employees_nb",
				20,
				-1,
				"getEmployeesNb",
				"getEmployeesNb",
				"setEmployeesNb",
				"setEmployeesNb",
				getListofKeyLabelValues("employees_nb"));	

		// Column 0 holds the localised label and column 1 holds the mnemonic converted to a
		// String. The same array instance is passed to both the independence and the affiliated
		// descriptions.
		String[][] butYesNoLabels;
		butYesNoLabels = new String[2][2];
		butYesNoLabels[0][0] = ResourceManager.getLabel(this, "yes");
		butYesNoLabels[1][0] = ResourceManager.getLabel(this, "no");
		butYesNoLabels[0][1] = String.valueOf(ResourceManager.getMnemonic(this, "yes"));
		butYesNoLabels[1][1] = String.valueOf(ResourceManager.getMnemonic(this, "no"));

		// The length argument 2 equals the number of rows in butYesNoLabels.
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_independence",
				10,
				2,
				"getIndependence",
				"getIndependence",
				"setIndependence",
				"setIndependence",
				butYesNoLabels);

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_owner1",
				0,
				DET_OWNER1_MAX,
				"getOwner1",
				"getOwner1",
				"setOwner1",
				"setOwner1");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_owner2",
				0,
				DET_OWNER2_MAX,
				"getOwner2",
				"getOwner2",
				"setOwner2",
				"setOwner2");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_owner3",
				0,
				DET_OWNER3_MAX,
				"getOwner3",
				"getOwner3",
				"setOwner3",
				"setOwner3");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_owner4",
				0,
				DET_OWNER4_MAX,
				"getOwner4",
				"getOwner4",
				"setOwner4",
				"setOwner4");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_affiliated",
				10,
				2,
				"getAffiliated",
				"getAffiliated",
				"setAffiliated",
				"setAffiliated",
				butYesNoLabels);

		Object[] initField;

		// Numeric set-up array: slot 0 is 0 here and 2 for the cost fields, slot 1 is the current
		// locale, slot 2 is 0.0 and slot 3 repeats the two-character limit. This array has five
		// slots, with no slot 5 maximum value, unlike the cost arrays.
		initField = new Object[5];
		initField[0] = new Integer(0);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(DET_AFFNB1_MAX);
		initField[4] = null;

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_affiliation_nb1",
				1,
				DET_AFFNB1_MAX,
				"getAffNb1",
				"getAffNb1",
				"setAffNb1",
				"setAffNb1",
				initField);

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_affiliation_name1",
				0,
				DET_AFFNAME1_MAX,
				"getAffName1",
				"getAffName1",
				"setAffName1",
				"setAffName1");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_affiliation_character1",
				4,
				-1,
				"getAffChar1",
				"getAffChar1",
				"setAffChar1",
				"setAffChar1",
				getListofValues("DirectIndirect"));

		// A new array is built for each numeric field, so the slot 3 limit set for one field never
		// lands in an array already handed to another description.
		initField = new Object[5];
		initField[0] = new Integer(0);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(DET_AFFNB2_MAX);
		initField[4] = null;

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_affiliation_nb2",
				1,
				DET_AFFNB2_MAX,
				"getAffNb2",
				"getAffNb2",
				"setAffNb2",
				"setAffNb2",
				initField);

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_affiliation_name2",
				0,
				DET_AFFNAME2_MAX,
				"getAffName2",
				"getAffName2",
				"setAffName2",
				"setAffName2");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_affiliation_character2",
				4,
				-1,
				"getAffChar2",
				"getAffChar2",
				"setAffChar2",
				"setAffChar2",
				getListofValues("DirectIndirect"));

		initField = new Object[5];
		initField[0] = new Integer(0);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(DET_AFFNB3_MAX);
		initField[4] = null;
		
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_affiliation_nb3",
				1,
				DET_AFFNB3_MAX,
				"getAffNb3",
				"getAffNb3",
				"setAffNb3",
				"setAffNb3",
				initField);

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_affiliation_name3",
				0,
				DET_AFFNAME3_MAX,
				"getAffName3",
				"getAffName3",
				"setAffName3",
				"setAffName3");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"details_affiliation_character3",
				4,
				-1,
				"getAffChar3",
				"getAffChar3",
				"setAffChar3",
				"setAffChar3",
				getListofValues("DirectIndirect"));


		// The address block begins at index 29; the 29 company and affiliation fields occupy
		// indexes 0 to 28.
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"address_department",
				0,
				ADD_DEPARTMENT_MAX,
				"getDepartment",
				"getDepartment",
				"setDepartment",
				"setDepartment");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"address_street",
				0,
				ADD_STREET_MAX,
				"getStreet",
				"getStreet",
				"setStreet",
				"setStreet");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"address_PBox",
				0,
				ADD_PBOX_MAX,
				"getPostalBox",
				"getPostalBox",
				"setPostalBox",
				"setPostalBox");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"address_postcode",
				0,
				ADD_PCODE_MAX,
				"getPostCode",
				"getPostCode",
				"setPostCode",
				"setPostCode");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"address_cedex",
				0,
				ADD_CEDEX_MAX,
				"getCedex",
				"getCedex",
				"setCedex",
				"setCedex");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"address_city",
				0,
				ADD_CITY_MAX,
				"getCity",
				"getCity",
				"setCity",
				"setCity");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"address_country_code",
				20,
				-1,
				"getCountryCode",
				"getCountryCode",
				"setCountryCode",
				"setCountryCode",
				getListofKeyLabelValues("Countries"));

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"authorised_title",
				0,
				AUT_TITLE_MAX,
				"getAuthorisedTitle",
				"getAuthorisedTitle",
				"setAuthorisedTitle",
				"setAuthorisedTitle");

		// Built like butYesNoLabels; row 0 ("mr") lines up with MALE_VALUE 0 and row 1 ("ms") with
		// FEMALE_VALUE 1.
		String[][] butSexLabels;
		butSexLabels = new String[2][2];
		butSexLabels[0][0] = ResourceManager.getLabel(this, "mr");
		butSexLabels[1][0] = ResourceManager.getLabel(this, "ms");
		butSexLabels[0][1] = String.valueOf(ResourceManager.getMnemonic(this, "mr"));
		butSexLabels[1][1] = String.valueOf(ResourceManager.getMnemonic(this, "ms"));

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"authorised_sex",
				10,
				2,
				"getAuthorisedSex",
				"getAuthorisedSex",
				"setAuthorisedSex",
				"setAuthorisedSex",
				butSexLabels);

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"authorised_familyname",
				0,
				AUT_FAMILYNAME_MAX,
				"getAuthorisedFamilyName",
				"getAuthorisedFamilyName",
				"setAuthorisedFamilyName",
				"setAuthorisedFamilyName");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"authorised_firstname",
				0,
				AUT_FIRSTNAME_MAX,
				"getAuthorisedFirstName",
				"getAuthorisedFirstName",
				"setAuthorisedFirstName",
				"setAuthorisedFirstName");

		// Phone and fax use the code 50 together with a 19-character limit, unlike the plain text
		// fields, which use 0.
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"authorised_telnumber",
				50,
				AUT_TELNR_MAX,
				"getAuthorisedTelNumber",
				"getAuthorisedTelNumber",
				"setAuthorisedTelNumber",
				"setAuthorisedTelNumber");

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"authorised_faxnumber",
				50,
				AUT_FAXNR_MAX,
				"getAuthorisedFaxNumber",
				"getAuthorisedFaxNumber",
				"setAuthorisedFaxNumber",
				"setAuthorisedFaxNumber");			

		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"authorised_email",
				0,
				AUT_EMAIL_MAX,
				"getAuthorisedEmail",
				"getAuthorisedEmail",
				"setAuthorisedEmail",
				"setAuthorisedEmail");

		// The date field uses the code 6 with a 10-character limit.
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"date",
				6,
				AUT_DATE_MAX,
				"getDate",
				"getDate",
				"setDate",
				"setDate");

		/*
		 * Shared data block
		 */
		sharedDataIdx[shrIdx++] = intFieldIdx;
		// The shared block starts at index 44, after the 44 form-specific fields. Person months
		// puts 0 in slot 0, where the cost fields put 2, and 99999 in slot 5.
		initField = new Object[6];
		initField[0] = new Integer(0);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_PERSON_MONTHS_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_PERSON_MONTHS_VALUE);
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"number_of_person_months",
				1,
				COSTS_PERSON_MONTHS_MAX,
				"getPersonMonths",
				"getPersonMonths",
				"setPersonMonths",
				"setPersonMonths",
				initField);

		// The cost fields from here on each record their index just before being added, so labour
		// cost is shared at index 45, travel at 46 and so on.
		sharedDataIdx[shrIdx++] = intFieldIdx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_LABOUR_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"labour_cost",
				1,
				COSTS_LABOUR_MAX,
				"getLabourCost",
				"getLabourCost",
				"setLabourCost",
				"setLabourCost",
				initField);

		sharedDataIdx[shrIdx++] = intFieldIdx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_TRAVEL_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"travel_and_subsistence",
				1,
				COSTS_TRAVEL_MAX,
				"getTravelAndSubsistence",
				"getTravelAndSubsistence",
				"setTravelAndSubsistence",
				"setTravelAndSubsistence",
				initField);

		sharedDataIdx[shrIdx++] = intFieldIdx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_TP_ASSISTANCE_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"third_party_assistance",
				1,
				COSTS_TP_ASSISTANCE_MAX,
				"getThirdPartyAssistance",
				"getThirdPartyAssistance",
				"setThirdPartyAssistance",
				"setThirdPartyAssistance",
				initField);

		sharedDataIdx[shrIdx++] = intFieldIdx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_DURABLE_EQUIPMENT_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"durable_equipment",
				1,
				COSTS_DURABLE_EQUIPMENT_MAX,
				"getDurableEquipment",
				"getDurableEquipment",
				"setDurableEquipment",
				"setDurableEquipment",
				initField);

		sharedDataIdx[shrIdx++] = intFieldIdx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_CONSUMABLES_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"consumables",
				1,
				COSTS_CONSUMABLES_MAX,
				"getConsumables",
				"getConsumables",
				"setConsumables",
				"setConsumables",
				initField);

		sharedDataIdx[shrIdx++] = intFieldIdx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_OTHER_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"other_costs",
				1,
				COSTS_OTHER_MAX,
				"getOtherCosts",
				"getOtherCosts",
				"setOtherCosts",
				"setOtherCosts",
				initField);

		sharedDataIdx[shrIdx++] = intFieldIdx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_OVERHEAD_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"overhead_costs",
				1,
				COSTS_OVERHEAD_MAX,
				"getOverheadCosts",
				"getOverheadCosts",
				"setOverheadCosts",
				"setOverheadCosts",
				initField);

		sharedDataIdx[shrIdx++] = intFieldIdx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_TOTAL_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"total_costs",
				1,
				COSTS_TOTAL_MAX,
				"getTotalCosts",
				"getTotalCosts",
				"setTotalCosts",
				"setTotalCosts",
				initField);
		
		// Keyword1 is shared even though it is a value list and not a numeric field; it sits at
		// index 53.
		sharedDataIdx[shrIdx++] = intFieldIdx;
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"keyword1",
				4,
				-1,
				"getKeyword1",
				"getKeyword1",
				"setKeyword1",
				"setKeyword1",
				getListofValues("TUAKeywords"));
		
		sharedDataIdx[shrIdx++] = intFieldIdx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_REQUESTED_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"requested_contribution",
				1,
				COSTS_REQUESTED_MAX,
				"getRequestedContribution",
				"getRequestedContribution",
				"setRequestedContribution",
				"setRequestedContribution",
				initField);
		
		sharedDataIdx[shrIdx++] = intFieldIdx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_COMPUTING_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"computing",
				1,
				COSTS_COMPUTING_MAX,
				"getComputing",
				"getComputing",
				"setComputing",
				"setComputing",
				initField);
		
		// Knowledge protection is the 57th description, at index 56, which fills the last slot of
		// fieldDescription.
		sharedDataIdx[shrIdx++] = intFieldIdx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_KNOWLEDGE_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);
		fieldDescription[intFieldIdx++] =
			new FieldDescription(
				"knowledge_protection",
				1,
				COSTS_KNOWLEDGE_MAX,
				"getKnowledgeCosts",
				"getKnowledgeCosts",
				"setKnowledgeCosts",
				"setKnowledgeCosts",
				initField);
	}
	
	/**
	 * Every call replaces formObject with a new, empty TUAParticipantProfileObject, so data stored
	 * on the previous object is no longer reachable through this form.
	 */
	protected void initForm() {
		formObject = new TUAParticipantProfileObject();
	}
	
	protected String getFormName() {
		return "TUA Participant Profile";
	}
	
	/**
	 * Returns the running tool version held in the static field, not the version the data was
	 * saved with.
	 */
	protected String getFormVersion() {
		return prosubVersion;
	}
	
	/**
	 * Builds the GUI of this form; the form has no help set.
	 */
	public void initGUI() { formGUI = new TUAParticipantProfileGUI(this); }
	
	public String getHelpSet() {
		return null;
	}
	
	/**
	 * The returned name has to match the class that initGUI instantiates; a rename must change
	 * both places.
	 */
	public String getGUIClassName() {
		return "TUAParticipantProfileGUI";
	}
	
    public String getDefaultMainTitle() {
        return ResourceManager.getLabel(this, "form_title");
	}
	
    /**
     * Without a participant number the plain localised title is returned. With a number such as 3,
     * the result is the title, a space and "3". getObject must return a
     * TUAParticipantProfileObject, or the cast throws.
     */
    public String getMainTitle() {
        Integer number = ((TUAParticipantProfileObject) getObject()).getparticipant_number();
        return number == null ? getDefaultMainTitle() : getDefaultMainTitle() + " " + number;
	}
	
	/**
	 * Each call wraps this form in a new FormPrint, so printing always uses the form's current
	 * field values.
	 */
	public ProposalPrint getPrintObject() {
		return new FormPrint(this);
	}

	/**
	 * Adds nothing to mes, so this form contributes no validation messages.
	 */
	public void checkData(Vector mes) {
	}
	
	/**
	 * This form reports no take-up measure.
	 */
	public String getTakeUpMeasure() {
		return null;
	}

	/**
	 * Data saved with the current version is left untouched. Only "0.9" data is changed: any other
	 * saved version matches no branch and keeps its version string.
	 */
	public void upgradeChanges() {
		if (prosubVersion.equals(serializedProsubVersion))
			return;

		// Only these eight text fields are shortened, each to its current maximum by keeping the
		// leading characters. For example, a 45-character city keeps its first 40 characters, and
		// a 12-character postcode keeps its first 10.
		if (serializedProsubVersion.equals("0.9")) {
			TUAParticipantProfileObject pso = (TUAParticipantProfileObject) getObject();
			String temp = pso.getRegNumWithResearchProg();
			if (temp.length() > LEG_REGNUMBERRESPROG_MAX)
				pso.setRegNumWithResearchProg(temp.substring(0, LEG_REGNUMBERRESPROG_MAX));
			temp = pso.getAffName1();
			if (temp.length() > DET_AFFNAME1_MAX)
				pso.setAffName1(temp.substring(0, DET_AFFNAME1_MAX));
			temp = pso.getAffName2();
			if (temp.length() > DET_AFFNAME2_MAX)
				pso.setAffName2(temp.substring(0, DET_AFFNAME2_MAX));
			temp = pso.getAffName3();
			if (temp.length() > DET_AFFNAME3_MAX)
				pso.setAffName3(temp.substring(0, DET_AFFNAME3_MAX));
			temp = pso.getPostalBox();
			if (temp.length() > ADD_PBOX_MAX)
				pso.setPostalBox(temp.substring(0, ADD_PBOX_MAX));
			temp = pso.getPostCode();
			if (temp.length() > ADD_PCODE_MAX)
				pso.setPostCode(temp.substring(0, ADD_PCODE_MAX));
			temp = pso.getCedex();
			if (temp.length() > ADD_CEDEX_MAX)
				pso.setCedex(temp.substring(0, ADD_CEDEX_MAX));
			temp = pso.getCity();
			if (temp.length() > ADD_CITY_MAX)
				pso.setCity(temp.substring(0, ADD_CITY_MAX));
			
			// Marking the data as "1.1" makes a later call return at the first check, so the
			// truncation runs once per loaded form.
			serializedProsubVersion = "1.1";
		}
	}	

	/** The type of this form's page in the flat file. */
	public String getMainAcronym() {
		return "2";
	}
}
