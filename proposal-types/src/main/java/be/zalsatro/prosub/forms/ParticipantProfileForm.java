/*
 * Describes the participant profile form as a table of 58 field descriptions built by
 * initFieldDescription, each pairing a key with a field code, a length limit or choice list, and
 * the names of its accessor methods given as strings. The same pass fills sharedDataIdx with the
 * positions of 16 of those fields, so both arrays depend on the exact order in which entries are
 * appended. The other overrides supply the form's name, version, backing ParticipantProfileObject,
 * GUI, printer and titles. getMainTitle reads the participant number from that backing object.
 */
package be.zalsatro.prosub.forms;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

public class ParticipantProfileForm extends ProposalForm
{
	/**
	 * Fixed value, so Java serialization accepts streams written by other builds of this class
	 * only while it is unchanged; altering it makes reading older streams fail with an
	 * InvalidClassException.
	 */
	static final long serialVersionUID = -3833728410184607730L;

	/**
	 * Static, so it belongs to the running class rather than to any object's serialized state;
	 * getFormVersion reports this value, not the per-instance copy below.
	 */
	static transient public String prosubVersion = "1.1.5";	
	/**
	 * A non-static, non-transient instance field, so if the form is serialized this string travels
	 * with each object, while prosubVersion always reflects the loaded class.
	 */
	public String serializedProsubVersion = "1.1.5";	

	/**
	 * These pairs serve as row indexes into two-row label arrays (MALE/FEMALE for butSexLabels,
	 * YES/NO for butYesNoLabels), so each pair must stay 0 and 1 to fit arrays of length 2.
	 */
	static public transient  final int MALE_VALUE = 0;
	static public transient final int FEMALE_VALUE = 1;
	static public transient  final int YES_VALUE = 0;
	static public transient final int NO_VALUE = 1;
	static public transient final int DIRECT_VALUE = 0;
	static public transient final int INDIRECT_VALUE = 1;

	// number of fields and maximum field lengths
	private static transient final int NBR_FIELDS = 58;
	/**
	 * Text entries pass these limits as the length argument of their FieldDescription; entries
	 * backed by a choice list, such as role, status, organisation type, business area, user
	 * supplier and cost basis, pass -1 in that position instead.
	 */
	private static transient final int LEG_ROLE_MAX = 5;
	private static transient final int LEG_REGNUMBERRESPROG_MAX = 20;
	private static transient final int LEG_ORGNAME_MAX = 110;
	private static transient final int LEG_SHORTNAME_MAX = 20;
	private static transient final int LEG_STATUS_MAX = 5;
	private static transient final int LEG_PRC_MAX = 16;
	private static transient final int LEG_ORGTYPE_MAX = 5;
	private static transient final int LEG_ORGSIZE_MAX = 16;
	private static transient final int LEG_REGNUMBER_MAX = 16;
	private static transient final int LEG_BUSAREA_MAX = 5;
	private static transient final int LEG_USERSUPPLIER_MAX = 5;
	private static transient final int LEG_COSTBASIS_MAX = 5;
	
	/**
	 * Each COSTS limit appears twice, as the FieldDescription length and as slot 3 of that field's
	 * initField array. Nine digits fit MAX_COST_VALUE (999999999), five fit MAX_PERSMONTH_VALUE
	 * (99999), and three fit the 100 cap on the percentage.
	 */
	private static transient final int COSTS_PERSON_MONTHS_MAX = 5;
	private static transient final int COSTS_LABOUR_MAX = 9;
	private static transient final int COSTS_TRAVEL_MAX = 9;
	private static transient final int COSTS_TP_ASSISTANCE_MAX = 9;
	private static transient final int COSTS_DURABLE_EQUIPMENT_MAX = 9;
	private static transient final int COSTS_CONSUMABLES_MAX = 9;
	private static transient final int COSTS_OTHER_MAX = 9;
	private static transient final int COSTS_OVERHEAD_MAX = 9;
	private static transient final int COSTS_TOTAL_MAX = 9;
	private static transient final int COSTS_PORCENTAGE_MAX = 3;
	private static transient final int COSTS_REQUESTED_MAX = 9;
	private static transient final int COSTS_COMPUTING_MAX = 9;
	private static transient final int COSTS_KNOWLEDGE_MAX = 9;

	/**
	 * Turnover, balance sheet and employee count are choice-list entries that pass -1, so only the
	 * owner, affiliation name and affiliation number limits reach a FieldDescription; each number
	 * limit of 2 is also placed in slot 3 of its initField.
	 */
	private static transient final int DET_TURNOVER_MAX = 20;
	private static transient final int DET_BALSHEET_MAX = 7;
	private static transient final int DET_EMPL_NB_MAX = 7;
	private static transient final int DET_OWNER1_MAX = 55;
	private static transient final int DET_OWNER2_MAX = 55;
	private static transient final int DET_OWNER3_MAX = 55;
	private static transient final int DET_OWNER4_MAX = 55;
	private static transient final int DET_AFFNB1_MAX = 2;
	private static transient final int DET_AFFNAME1_MAX = 20;
	private static transient final int DET_AFFCHAR1_MAX = 2;
	private static transient final int DET_AFFNB2_MAX = 2;
	private static transient final int DET_AFFNAME2_MAX = 20;
	private static transient final int DET_AFFCHAR2_MAX = 2;
	private static transient final int DET_AFFNB3_MAX = 2;
	private static transient final int DET_AFFNAME3_MAX = 20;
	private static transient final int DET_AFFCHAR3_MAX = 2;
	
	/**
	 * Limits for the plain text address fields; the country code is a choice list and passes -1
	 * rather than ADD_COUNTRYCODE_MAX.
	 */
	private static transient final int ADD_DEPARTMENT_MAX = 110;
	private static transient final int ADD_STREET_MAX = 110;
	private static transient final int ADD_PBOX_MAX = 15;
	private static transient final int ADD_PCODE_MAX = 10;
	private static transient final int ADD_CEDEX_MAX = 15;
	private static transient final int ADD_CITY_MAX = 40;
	private static transient final int ADD_COUNTRYCODE_MAX = 5;

	private static transient final int AUT_TITLE_MAX = 32;
	private static transient final int AUT_FAMILYNAME_MAX = 55;
	private static transient final int AUT_FIRSTNAME_MAX = 55;
	private static transient final int AUT_TELNR_MAX = 19;
	private static transient final int AUT_FAXNR_MAX = 19;
	private static transient final int AUT_EMAIL_MAX = 55;
	private static transient final int AUT_DATE_MAX = 10;

	/**
	 * Each is converted to a Double and stored as the sixth element of the numeric initField
	 * arrays; the affiliation number arrays have only five elements and carry no such value.
	 */
	protected static transient final int MAX_COST_VALUE = 999999999;
	protected static transient final int MAX_PERSMONTH_VALUE = 99999;

	// number of entries in sharedDataIdx
	private static transient final int NBR_SHARED_FIELDS = 16;


////////// Form structure //////////////////////////////////////////////////////////
	protected String getFormName()
	{
		return "ParticipantProfile";
	}

	protected String getFormVersion()
	{
		// Returns the static class value, so every instance reports the same version whatever its
		// serializedProsubVersion holds.
		return prosubVersion;
	}

	/**
	 * Builds both descriptor arrays in one pass. idx counts the entries appended so far, and each
	 * sharedDataIdx slot is assigned idx just before the field it names is appended, so the slot
	 * records that field's position. Tracing the order gives 3 for the short name, 11 for the cost
	 * basis and 45 for person months, and slot 15 ends at 57, the last of the 58 entries.
	 * Inserting or moving a field shifts every later index. Adding one without raising NBR_FIELDS
	 * overflows the array, and removing one leaves a null at its end.
	 */
	protected void initFieldDescription()
	{
        Object[] initField;
		int idx;
		
		// init fields and shared field indexes
		fieldDescription = new FieldDescription[NBR_FIELDS];
		// Holds field positions, not values, and is filled in the same order as fieldDescription.
		sharedDataIdx = new int[NBR_SHARED_FIELDS];
		idx = 0;
	
		// Legal data
		sharedDataIdx[0] = 0;
		// Role is appended first, so its index is the literal 0 stored in sharedDataIdx[0]; its
		// choice list is fetched again on every call of this method.
		fieldDescription[idx++] = new FieldDescription("legal_participant_role", 20, -1, "getparticipant_role", "getparticipant_role", "setparticipant_role", "setparticipant_role",
							getListofKeyLabelValues("ParticipantRole"));
		fieldDescription[idx++] = new FieldDescription("legal_reg_num_with_research_prog", 0, LEG_REGNUMBERRESPROG_MAX, "getRegNumWithResearchProg", "getRegNumWithResearchProg", "setRegNumWithResearchProg", "setRegNumWithResearchProg");
		fieldDescription[idx++] = new FieldDescription("legal_org_legal_name", 0, LEG_ORGNAME_MAX, "getOrgLegalName", "getOrgLegalName", "setOrgLegalName", "setOrgLegalName");
		// Assigned before the increment on the next line, so slot 1 holds 3, the short name's
		// position.
		sharedDataIdx[1] = idx;
		fieldDescription[idx++] = new FieldDescription("legal_short_name", 0, LEG_SHORTNAME_MAX, "getshort_name", "getshort_name", "setshort_name", "setshort_name");
		fieldDescription[idx++] = new FieldDescription("legal_status", 20, -1, "getLegalStatus", "getLegalStatus", "setLegalStatus", "setLegalStatus",
							getListofKeyLabelValues("legal_status"));
		fieldDescription[idx++] = new FieldDescription("legal_PRC", 0, LEG_PRC_MAX, "getLegalPRC", "getLegalPRC", "setLegalPRC", "setLegalPRC");

		fieldDescription[idx++] = new FieldDescription("legal_org_type", 20, -1, "getOrgType", "getOrgType", "setOrgType", "setOrgType",
							getListofKeyLabelValues("organisation_type"));
		fieldDescription[idx++] = new FieldDescription("legal_org_size", 0, LEG_ORGSIZE_MAX, "getOrgSize", "getOrgSize", "setOrgSize", "setOrgSize");
		fieldDescription[idx++] = new FieldDescription("legal_registration_nr", 0, LEG_REGNUMBER_MAX, "getRegistrationNr", "getRegistrationNr", "setRegistrationNr",
							"setRegistrationNr");
		fieldDescription[idx++] = new FieldDescription("legal_business_area", 20, -1, "getBusinessArea", "getBusinessArea", "setBusinessArea",
							"setBusinessArea", getListofKeyLabelValues("business_area"));
		// Code 4 entries take getListofValues, and code 20 entries take getListofKeyLabelValues;
		// both pass -1 where text fields pass a length.
		fieldDescription[idx++] = new FieldDescription("legal_user_supplier", 4, -1, "getUserSupplier", "getUserSupplier", "setUserSupplier",
							"setUserSupplier", getListofValues("user_supplier"));
		sharedDataIdx[2] = idx;
		fieldDescription[idx++] = new FieldDescription("legal_costbasis", 20, -1, "getCostBasis", "getCostBasis", "setCostBasis", "setCostBasis",
							getListofKeyLabelValues("cost_basis"));

		// details
		fieldDescription[idx++] = new FieldDescription("details_turnover", 20, -1, "getTurnover", "getTurnover", "setTurnover", "setTurnover",
							getListofKeyLabelValues("annual_turnover"));
		fieldDescription[idx++] = new FieldDescription("details_balance_sheet", 20, -1, "getBalanceSheet", "getBalanceSheet", "setBalanceSheet", "setBalanceSheet",
							getListofKeyLabelValues("annual_balance_sheet"));
		fieldDescription[idx++] = new FieldDescription("details_employees_nb", 20, -1, "getEmployeesNb", "getEmployeesNb", "setEmployeesNb", "setEmployeesNb",
							getListofKeyLabelValues("employees_nb"));
		// Rows are indexed by YES_VALUE and NO_VALUE, with the label in column 0 and the mnemonic
		// in column 1; the independence and affiliated fields below share this single array
		// object.
		String[][] butYesNoLabels = new String[2][2];
		butYesNoLabels[YES_VALUE][0] = ResourceManager.getLabel(this, "yes");
		butYesNoLabels[NO_VALUE][0] = ResourceManager.getLabel(this, "no");
		// Appending to a StringBuffer converts whatever getMnemonic returns into its text form, so
		// column 1 always holds a String.
		butYesNoLabels[YES_VALUE][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "yes")));
		butYesNoLabels[NO_VALUE][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "no")));
		// Code 10 entries pass 2, the row count of their label array, in the length position.
		fieldDescription[idx++] = new FieldDescription("details_independence", 10, 2, "getIndependence", "getIndependence", "setIndependence", "setIndependence",
							butYesNoLabels);
		fieldDescription[idx++] = new FieldDescription("details_owner1", 0, DET_OWNER1_MAX, "getOwner1", "getOwner1", "setOwner1",
							"setOwner1");
		fieldDescription[idx++] = new FieldDescription("details_owner2", 0, DET_OWNER2_MAX, "getOwner2", "getOwner2", "setOwner2",
							"setOwner2");
		fieldDescription[idx++] = new FieldDescription("details_owner3", 0, DET_OWNER3_MAX, "getOwner3", "getOwner3", "setOwner3",
							"setOwner3");
		fieldDescription[idx++] = new FieldDescription("details_owner4", 0, DET_OWNER4_MAX, "getOwner4", "getOwner4", "setOwner4",
							"setOwner4");

		fieldDescription[idx++] = new FieldDescription("details_affiliated", 10, 2, "getAffiliated", "getAffiliated", "setAffiliated", "setAffiliated",
							butYesNoLabels);

		// Each numeric field gets a newly built array: slot 0 is 0, slot 1 the locale current when
		// this method runs, slot 2 0.0, slot 3 the same limit as the length argument, and slot 4
		// null.
		initField = new Object[5];
		initField[0] = new Integer(0);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(DET_AFFNB1_MAX);
		initField[4] = null;
		fieldDescription[idx++] = new FieldDescription("details_affiliation_nb1", 1, DET_AFFNB1_MAX, "getAffNb1", "getAffNb1", "setAffNb1", "setAffNb1",
							initField);
		fieldDescription[idx++] = new FieldDescription("details_affiliation_name1", 0, DET_AFFNAME1_MAX, "getAffName1", "getAffName1", "setAffName1",
							"setAffName1");
		fieldDescription[idx++] = new FieldDescription("details_affiliation_character1", 4, -1, "getAffChar1", "getAffChar1", "setAffChar1",
							"setAffChar1", getListofValues("DirectIndirect"));
		// Rebuilt for the second affiliation so it does not share an array with the first; the
		// third follows the same pattern.
		initField = new Object[5];
		initField[0] = new Integer(0);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(DET_AFFNB2_MAX);
		initField[4] = null;
		fieldDescription[idx++] = new FieldDescription("details_affiliation_nb2", 1, DET_AFFNB2_MAX, "getAffNb2", "getAffNb2", "setAffNb2", "setAffNb2",
							initField);
		fieldDescription[idx++] = new FieldDescription("details_affiliation_name2", 0, DET_AFFNAME2_MAX, "getAffName2", "getAffName2", "setAffName2",
							"setAffName2");
		fieldDescription[idx++] = new FieldDescription("details_affiliation_character2", 4, -1, "getAffChar2", "getAffChar2", "setAffChar2",
							"setAffChar2", getListofValues("DirectIndirect"));

		initField = new Object[5];
		initField[0] = new Integer(0);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(DET_AFFNB3_MAX);
		initField[4] = null;
		fieldDescription[idx++] = new FieldDescription("details_affiliation_nb3", 1, DET_AFFNB3_MAX, "getAffNb3", "getAffNb3", "setAffNb3", "setAffNb3",
							initField);
		fieldDescription[idx++] = new FieldDescription("details_affiliation_name3", 0, DET_AFFNAME3_MAX, "getAffName3", "getAffName3", "setAffName3",
							"setAffName3");
		fieldDescription[idx++] = new FieldDescription("details_affiliation_character3", 4, -1, "getAffChar3", "getAffChar3", "setAffChar3",
							"setAffChar3", getListofValues("DirectIndirect"));
	
							
		// residence of organisation
		fieldDescription[idx++] = new FieldDescription("address_department", 0, ADD_DEPARTMENT_MAX, "getDepartment", "getDepartment", "setDepartment", "setDepartment");
		fieldDescription[idx++] = new FieldDescription("address_street", 0, ADD_STREET_MAX, "getStreet", "getStreet", "setStreet", "setStreet");

		fieldDescription[idx++] = new FieldDescription("address_PBox", 0, ADD_PBOX_MAX, "getPostalBox", "getPostalBox", "setPostalBox", "setPostalBox");
		fieldDescription[idx++] = new FieldDescription("address_postcode", 0, ADD_PCODE_MAX, "getPostCode", "getPostCode", "setPostCode", "setPostCode");
		fieldDescription[idx++] = new FieldDescription("address_cedex", 0, ADD_CEDEX_MAX, "getCedex", "getCedex", "setCedex", "setCedex");
		fieldDescription[idx++] = new FieldDescription("address_city", 0, ADD_CITY_MAX, "getCity", "getCity", "setCity", "setCity");
		fieldDescription[idx++] = new FieldDescription("address_country_code", 20, -1, "getCountryCode", "getCountryCode", "setCountryCode", "setCountryCode",
							                getListofKeyLabelValues("Countries"));
		// authorized person
		fieldDescription[idx++] = new FieldDescription("authorised_title", 0, AUT_TITLE_MAX, "getAuthorisedTitle", "getAuthorisedTitle", "setAuthorisedTitle",
							"setAuthorisedTitle");
		// Built like butYesNoLabels, but rows are indexed by MALE_VALUE and FEMALE_VALUE and the
		// labels come from the mr and ms resource keys.
		String[][] butSexLabels = new String[2][2];
		butSexLabels[MALE_VALUE][0] = ResourceManager.getLabel(this, "mr");
		butSexLabels[FEMALE_VALUE][0] = ResourceManager.getLabel(this, "ms");
		butSexLabels[MALE_VALUE][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "mr")));
		butSexLabels[FEMALE_VALUE][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "ms")));
		
		fieldDescription[idx++] = new FieldDescription("authorised_sex", 10, 2, "getAuthorisedSex", "getAuthorisedSex", "setAuthorisedSex", "setAuthorisedSex",
							butSexLabels);
		fieldDescription[idx++] = new FieldDescription("authorised_familyname", 0, AUT_FAMILYNAME_MAX, "getAuthorisedFamilyName", "getAuthorisedFamilyName",
							"setAuthorisedFamilyName", "setAuthorisedFamilyName");
		fieldDescription[idx++] = new FieldDescription("authorised_firstname", 0, AUT_FIRSTNAME_MAX, "getAuthorisedFirstName", "getAuthorisedFirstName",
							"setAuthorisedFirstName", "setAuthorisedFirstName");
		// Telephone and fax are the only entries using code 50, each with a 19-character limit.
		fieldDescription[idx++] = new FieldDescription("authorised_telnumber", 50, AUT_TELNR_MAX, "getAuthorisedTelNumber", "getAuthorisedTelNumber",
							"setAuthorisedTelNumber", "setAuthorisedTelNumber");
		fieldDescription[idx++] = new FieldDescription("authorised_faxnumber", 50, AUT_FAXNR_MAX, "getAuthorisedFaxNumber", "getAuthorisedFaxNumber",
							"setAuthorisedFaxNumber", "setAuthorisedFaxNumber");
		fieldDescription[idx++] = new FieldDescription("authorised_email", 0, AUT_EMAIL_MAX, "getAuthorisedEmail", "getAuthorisedEmail",
							"setAuthorisedEmail", "setAuthorisedEmail");
		fieldDescription[idx++] = new FieldDescription("date", 6, AUT_DATE_MAX, "getDate", "getDate", "setDate", "setDate");

		//financial info
		sharedDataIdx[3] = idx;
		// Every entry from here to the end is shared, so sharedDataIdx[3] through [15] take the
		// consecutive positions 45 to 57. These arrays add a sixth element, which for person
		// months is 99999 as a Double.
		initField = new Object[6];
		initField[0] = new Integer(0);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_PERSON_MONTHS_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_PERSMONTH_VALUE);		
		fieldDescription[idx++] = new FieldDescription("number_of_person_months", 1, COSTS_PERSON_MONTHS_MAX, "getPersonMonths", "getPersonMonths", "setPersonMonths", "setPersonMonths",
		 initField); 
		
		sharedDataIdx[4] = idx;
		initField = new Object[6];
		// Money fields put 2 in slot 0, while person months and the percentage put 0. Slots 3 and
		// 5 pair a nine-character limit with 999999999, which has exactly nine digits.
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_LABOUR_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);		
		fieldDescription[idx++] = new FieldDescription("labour_cost", 1, COSTS_LABOUR_MAX, "getLabourCost", "getLabourCost", "setLabourCost", "setLabourCost",
		 initField); 
		 
		sharedDataIdx[5] = idx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_TRAVEL_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);		
		fieldDescription[idx++] = new FieldDescription("travel_and_subsistence", 1, COSTS_TRAVEL_MAX, "getTravelAndSubsistence", "getTravelAndSubsistence", "setTravelAndSubsistence", "setTravelAndSubsistence",
		 initField);  
		 
		sharedDataIdx[6] = idx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_TP_ASSISTANCE_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);		
		fieldDescription[idx++] = new FieldDescription("third_party_assistance", 1, COSTS_TP_ASSISTANCE_MAX, "getThirdPartyAssistance", "getThirdPartyAssistance", "setThirdPartyAssistance", "setThirdPartyAssistance",
		 initField); 
		 
		sharedDataIdx[7] = idx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_DURABLE_EQUIPMENT_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);		
		fieldDescription[idx++] = new FieldDescription("durable_equipment", 1, COSTS_DURABLE_EQUIPMENT_MAX, "getDurableEquipment", "getDurableEquipment", "setDurableEquipment", "setDurableEquipment",
		 initField); 

		sharedDataIdx[8] = idx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_CONSUMABLES_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);		
		fieldDescription[idx++] = new FieldDescription("consumables", 1, COSTS_CONSUMABLES_MAX, "getConsumables", "getConsumables", "setConsumables", "setConsumables",
		 initField); 

		sharedDataIdx[9] = idx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_OTHER_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);		
		fieldDescription[idx++] = new FieldDescription("other_costs", 1, COSTS_OTHER_MAX, "getOtherCosts", "getOtherCosts", "setOtherCosts", "setOtherCosts",
		 initField); 

		sharedDataIdx[10] = idx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);		
		initField[3] = new Integer(COSTS_OVERHEAD_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);		
		fieldDescription[idx++] = new FieldDescription("overhead_costs", 1, COSTS_OVERHEAD_MAX, "getOverheadCosts", "getOverheadCosts", "setOverheadCosts", "setOverheadCosts",
		 initField); 	
		 
		sharedDataIdx[11] = idx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_TOTAL_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);		 
		// The total is declared like the other cost fields; nothing in this class computes it from
		// them.
		fieldDescription[idx++] = new FieldDescription("total_costs", 1, COSTS_TOTAL_MAX, "getTotalCosts", "getTotalCosts", "setTotalCosts", "setTotalCosts",
		 initField); 		 	

		sharedDataIdx[12] = idx;
		initField = new Object[6];
		initField[0] = new Integer(0);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_PORCENTAGE_MAX);
		initField[4] = null;
		// The percentage's sixth element is the literal 100.0 rather than a named constant, and
		// its three-character limit fits 100.
		initField[5] = new Double(100.0);
		fieldDescription[idx++] = new FieldDescription("porcentage_requested", 1, COSTS_PORCENTAGE_MAX, "getPorcentageRequested", "getPorcentageRequested", "setPorcentageRequested", "setPorcentageRequested",
			 initField); 	 	
		 
		sharedDataIdx[13] = idx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_REQUESTED_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);		 
		 fieldDescription[idx++] = new FieldDescription("requested_contribution", 1, COSTS_REQUESTED_MAX, "getRequestedContribution", "getRequestedContribution", "setRequestedContribution", "setRequestedContribution",
			 initField); 	 
			 
		sharedDataIdx[14] = idx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_COMPUTING_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);		 
		 fieldDescription[idx++] = new FieldDescription("computing", 1, COSTS_COMPUTING_MAX, "getComputing", "getComputing", "setComputing", "setComputing",
			 initField); 	 

		sharedDataIdx[15] = idx;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0.0);
		initField[3] = new Integer(COSTS_KNOWLEDGE_MAX);
		initField[4] = null;
		initField[5] = new Double(MAX_COST_VALUE);		 
		 fieldDescription[idx++] = new FieldDescription("knowledge_protection", 1, COSTS_KNOWLEDGE_MAX, "getKnowledgeCosts", "getKnowledgeCosts", "setKnowledgeCosts", "setKnowledgeCosts",
							 initField); 	 
	}

	protected void initForm() 
	{
		// getMainTitle casts getObject() to ParticipantProfileObject, so the type created here has
		// to match that cast.
		formObject = new ParticipantProfileObject();
	}

	protected String getNodeType()
	{
		// A fixed string rather than getClass().getName(), so it does not follow the class if it
		// is renamed; it names the rtd subpackage, not this class's package.
		return "be.zalsatro.prosub.forms.rtd.ParticipantProfileForm";
	}

	public ProposalPrint getPrintObject()
	{
		// Returns a new FormPrint wrapping this form on every call.
		return new FormPrint(this);
	}

	public void upgradeChanges()
	{
	}

	public void checkData(Vector mes)
	{
	}

	public void initGUI() 
	{
		// getGUIClassName returns the simple name of the class created here.
		formGUI = new ParticipantProfileGUI(this);
	}

	public String getHelpSet()
	{
		return null;
	}

	public String getGUIClassName()
	{
		return "ParticipantProfileGUI";
	}

	public String getDefaultMainTitle()
	{
		// The label is looked up through ResourceManager on every call, so it follows whatever
		// resources are current at that moment.
		return ResourceManager.getLabel(this, "form_title");
	}

	/**
	 * The tab title: the default title with the participant's number (none on the total line).
	 */
	public String getMainTitle()
	{
		// The number is a boxed Integer, so its absence shows as null and gives the bare default
		// title. A participant number of 3 gives the default title, a space, then 3.
		Integer number = ((ParticipantProfileObject) getObject()).getparticipant_number();
		return number == null ? getDefaultMainTitle() : getDefaultMainTitle() + " " + number;
	}

	/** The type of this form's page in the flat file. */
	public String getMainAcronym() {
		return "2";
	}
}
