/*
 * Defines the summary form for accompanying-measure proposals: it builds a table of 37 field
 * descriptions, each tying an on-screen field to accessor method names given as strings, a length,
 * help text and, for choice fields, a list of labels. initForm creates the AMProposalSummaryObject
 * that holds the data, initGUI creates the AMProposalSummaryGUI that shows it, and getPrintObject
 * wraps the form for printing. The version string stored in each instance is compared with the
 * static current version in upgradeChanges, which trims five text fields of data recorded under
 * version 0.9 to the lengths declared here.
 */
package be.zalsatro.prosub.forms.accompanyingmeasures;

import be.zalsatro.prosub.components.JDecimalTextField;
import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

public class AMProposalSummaryForm extends ProposalForm {
	
	/**
	 * Fixed serialization id, so instances written by earlier builds still deserialize as long as
	 * the class stays compatible.
	 */
	static final long serialVersionUID = -3779545175077244567L;

	/**
	 * Current version of the form code; static, so it is never written with an instance and always
	 * reflects the running code.
	 */
	public static transient String prosubVersion = "1.1";
	/**
	 * Instance copy of the version, serialized with the form, so after reading it holds the
	 * version the data was saved under; upgradeChanges compares it with prosubVersion.
	 */
	public String serializedProsubVersion = "1.1";

	/**
	 * Values match the row order of the first butLabels array in initFieldDescription: row 0 is
	 * the "contact_mr" label, row 1 "contact_ms".
	 */
	public static final int MALE = 0;
	public static final int FEMALE = 1;  
	/**
	 * Values match the row order of the second butLabels array: row 0 is "yes", row 1 "no".
	 */
	public static final int YES = 0;
	public static final int NO = 1;

	// Number of form fields 
	private static final int    NBR_FIELDS    = 37;

	// maximum number of characters to display in fields 
	private static final int	CON_TITLE_MAX 		= 33;
	/**
	 * Character limits passed as the length argument of the matching FieldDescription;
	 * CON_POSBOX_MAX, CON_POSCODE_MAX, CON_CEDEX_MAX, CON_CITY_MAX and SUM_CALLID_MAX are also the
	 * cut-off lengths used by upgradeChanges.
	 */
	private static final int	CON_FAMNAME_MAX 	= 55;
	private static final int	CON_FIRNAME_MAX 	= 55;
	private static final int	CON_ORGNAME_MAX 	= 110;
	private static final int	CON_DEPNAME_MAX 	= 110;
	private static final int	CON_STREET_MAX	 	= 110;
	private static final int	CON_POSBOX_MAX	 	= 15;
	private static final int	CON_POSCODE_MAX 	= 10;
	private static final int	CON_CEDEX_MAX  	 	= 15;
	private static final int	CON_CITY_MAX	 	= 40;
	private static final int    CON_COUCODE_MAX 	= 5;
	private static final int    CON_TELNBR_MAX 		= 19;
	private static final int	CON_FAXNBR_MAX 		= 22;
	private static final int	CON_EMAIL_MAX  		= 55;
	private static final int 	SUM_PRONAME_MAX 	= 20;
	private static final int 	SUM_RSAREAS_MAX 	= 13;
	private static final int 	SUM_CALLID_MAX 	    = 15;
	private static final int 	SUM_TYPEOF_MAX	 	= 13;
	private static final int	SUM_FULLNAME_MAX 	= 160;
	/**
	 * The full name takes up to 3 lines of 60 characters, 3 × 60 = 180 cells, enough room for the
	 * 160-character limit.
	 */
	private static final int	SUM_FULLNAME_MAXLN 	= 3;
	private static final int	SUM_FULLNAME_MAXLNCR= 60;
	private static final int	SUM_ACRONYM_MAX 	= 27;
	private static final int	SUM_PRONBR_MAX  	= 18;
	private static final int	ABS_ABSTRACT_MAX  	= 1000;
	/**
	 * The abstract takes up to 13 lines of 80 characters, 13 × 80 = 1040 cells, enough room for
	 * the 1000-character limit.
	 */
	private static final int	ABS_ABSTRACT_MAXLN  = 13;
	private static final int	ABS_ABSTRACT_MAXLNCR= 80;
	private static final int	ABS_DURATION_MAX  	= 3;
	private static final int	ABS_COST_MAX	  	= 12;
	private static final int	ABS_CONTRIBU_MAX  	= 12;
	private static final int	ABS_KEYWORDS_MAX  	= 17;
	/**
	 * Each maximum is the largest number that fits in its field length: 999 has 3 digits for
	 * ABS_DURATION_MAX, and twelve nines fit the 12 of ABS_COST_MAX and ABS_CONTRIBU_MAX; that
	 * value is below 2^53, so the double holds it exactly.
	 */
	private static final double	ABS_DURATION_MAXVAL = 999;
	private static final double	ABS_COST_MAXVAL 	= 999999999999D;
	private static final double	ABS_CONTRIBU_MAXVAL = 999999999999D;

	/**
	 * Starting values for the numeric fields, converted to Double when placed in the init arrays.
	 */
	private static final int    ABS_DURATION_INITVAL = 0;
	private static final long   ABS_COST_INITVAL = 0;
	private static final long   ABS_CONTRIBU_INITVAL = 0;

	/**
	 * Character limits for the fields describing an earlier submission, indices 33 to 36.
	 */
	private static final int    ALR_PRONAME_MAX = 14;
	private static final int    ALR_PROYEAR_MAX = 4;
	private static final int    ALR_PROREFE_MAX = 16;
   	private static final int    ALR_PRODATE_MAX = 10;

	private static final int    ALR_PROYEAR_INITVAL = 0;

	/**
	 * Static, so it is shared by every instance and replaced each time initFieldDescription runs;
	 * the same array backs all four research-area fields.
	 */
	private static Object[] list_research_areas; 

	public AMProposalSummaryForm() {
	};
	
	/**
	 * Passes the owning container up to ProposalForm.
	 */
	public AMProposalSummaryForm(ProposalFormContainer pfc) {
		super (pfc);
	};
	
	/**
	 * Returns the name of the form.
	 * @return form name
	 */
	
	protected String getFormName() {
		// Returns a fixed key instead of the class name, so renaming the class does not change it.
		return "AMProposalSummary";
	}
	
	/**
	 * Returns the version of Prosub 
	 * @return version of prosub
	 */
	protected String getFormVersion() {
		// Returns the static current version, not serializedProsubVersion, so a form read from old
		// data still reports the running version here.
		return prosubVersion;
	}

	/**
	 * Initializes the structure containing the definitions of the fields.
	 */
	protected void initFieldDescription() {
		// The array size must equal the number of entries filled below, indices 0 to 36; adding a
		// field without raising NBR_FIELDS throws ArrayIndexOutOfBoundsException.
		fieldDescription = new FieldDescription[NBR_FIELDS];

		// Loaded before fields 0 to 3 are built, since each of them takes this list as its
		// choices.
		list_research_areas = getListofKeyLabelValues("ResearchAreas");
		
		// SUMMARY FORM : 
		
		fieldDescription[0] = new FieldDescription("research_area_1", 
		        SUM_PRONAME_MAX, -1, 
		        ResourceManager.getString(this,"essai_help_id"), 
		        "getResearchArea1", "getResearchArea1","setResearchArea1","setResearchArea1",
		        list_research_areas);
		
		// Same list and limits as research_area_1; only the field name and accessor names change.
		fieldDescription[1] = new FieldDescription("research_area_2", 
		        SUM_PRONAME_MAX, -1, 
		        ResourceManager.getString(this,"essai_help_id"), 
		        "getResearchArea2", "getResearchArea2","setResearchArea2","setResearchArea2",
				list_research_areas);                      		        

		fieldDescription[2] = new FieldDescription("research_area_3", 
		        SUM_PRONAME_MAX, -1, 
		        ResourceManager.getString(this,"essai_help_id"), 
		        "getResearchArea3", "getResearchArea3","setResearchArea3","setResearchArea3",
				list_research_areas);               		        
                      		        
		fieldDescription[3] = new FieldDescription("research_area_4", 
		        SUM_PRONAME_MAX, -1, 
		        ResourceManager.getString(this,"essai_help_id"), 
		        "getResearchArea4","getResearchArea4","setResearchArea4","setResearchArea4", 
				list_research_areas);                      		        
                      		        
        // Free text; values longer than SUM_CALLID_MAX saved under 0.9 are cut by upgradeChanges.
        fieldDescription[4] = new FieldDescription(
                "call_identifier", 0,SUM_CALLID_MAX,                               
                ResourceManager.getString(this,"essai_help_id"), 
                "getCallIdentifier","getCallIdentifier","setCallIdentifier","setCallIdentifier");

        
        // Builds its choice list from the "AMTypeOfAction" key and does not share it with other
        // fields.
        fieldDescription[5] = new FieldDescription("type_of_action", 
		        SUM_PRONAME_MAX, -1, 
		        ResourceManager.getString(this,"essai_help_id"), 
		        "getTypeOfAction","getTypeOfAction","setTypeOfAction","setTypeOfAction",
				getListofKeyLabelValues("AMTypeOfAction"));

		// Packs the multi-line limits in this order: total characters, number of lines, characters
		// per line.
		Integer[] propFullNameParam = new Integer[3];
		propFullNameParam[0] = new Integer(SUM_FULLNAME_MAX);
		propFullNameParam[1] = new Integer(SUM_FULLNAME_MAXLN);
		propFullNameParam[2] = new Integer(SUM_FULLNAME_MAXLNCR);

		// Gets the packed limits as its last argument, the same layout later used for the
		// abstract.
		fieldDescription[6] = new FieldDescription("proposal_full_name", 
				2, SUM_FULLNAME_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getProposalFullName","getProposalFullName", 
				"setProposalFullName","setProposalFullName",propFullNameParam);

		fieldDescription[7] = new FieldDescription("proposal_acronym", 
				0,SUM_ACRONYM_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getProposalAcronym","getProposalAcronym", 
				"setProposalAcronym","setProposalAcronym"); 

		fieldDescription[8] = new FieldDescription("proposal_number", 
				0,SUM_PRONBR_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getProposalNumber","getProposalNumber", 
				"setProposalNumber","setProposalNumber");    

		fieldDescription[9] = new FieldDescription("contact_title", 
				0, CON_TITLE_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getContactTitle", "getContactTitle", 
				"setContactTitle", "setContactTitle");

		// Each row is one button: column 0 holds its label and column 1 its mnemonic, which
		// String.valueOf turns into a one-character string.
		String[][] butLabels;
		butLabels = new String[2][2];
		butLabels[0][0] = ResourceManager.getLabel(this, "contact_mr"); 
		butLabels[1][0] = ResourceManager.getLabel(this, "contact_ms"); 
		butLabels[0][1] = String.valueOf(ResourceManager.getMnemonic(this, "contact_mr"));
		butLabels[1][1] = String.valueOf(ResourceManager.getMnemonic(this, "contact_ms"));

		// The length argument 2 matches the two rows of butLabels.
		fieldDescription[10] = new FieldDescription("contact_sex", 
				10, 2, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getContactSex", "getContactSex", "setContactSex", 
				"setContactSex", butLabels); 

		fieldDescription[11] = new FieldDescription("contact_familyname", 
				0,CON_FAMNAME_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getContactFamilyName","getContactFamilyName", 
				"setContactFamilyName","setContactFamilyName");

		fieldDescription[12] = new FieldDescription("contact_firstname", 
				0,CON_FIRNAME_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getContactFirstName","getContactFirstName", 
				"setContactFirstName","setContactFirstName");  
                
		fieldDescription[13] = new FieldDescription("contact_organisation",                                         
				0,CON_ORGNAME_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getContactOrganisation","getContactOrganisation", 
				"setContactOrganisation","setContactOrganisation");

		fieldDescription[14] = new FieldDescription(
				"contact_department", 0,CON_DEPNAME_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getContactDepartment","getContactDepartment", 
				"setContactDepartment","setContactDepartment");

		fieldDescription[15] = new FieldDescription(
				"contact_street", 0,CON_STREET_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getContactStreet","getContactStreet", 
				"setContactStreet","setContactStreet");

		fieldDescription[16] = new FieldDescription(
				"contact_postalbox", 0,CON_POSBOX_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getContactPostalBox","getContactPostalBox", 
				"setContactPostalBox","setContactPostalBox"); 

		fieldDescription[17] = new FieldDescription(
				"contact_postcode",    0,CON_POSCODE_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getContactPostCode","getContactPostCode", 
				"setContactPostCode","setContactPostCode"); 

		fieldDescription[18] = new FieldDescription("contact_cedex",
				0,CON_CEDEX_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getContactCedex","getContactCedex", 
				"setContactCedex","setContactCedex");

		fieldDescription[19] = new FieldDescription("contact_city",    
				0,CON_CITY_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getContactCity","getContactCity", 
				"setContactCity","setContactCity"); 

		// Choices come from the "Countries" key/label list.
		fieldDescription[20] = new FieldDescription("contact_country", 20, -1, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getContactCountry", "getContactCountry",
				"setContactCountry", "setContactCountry", getListofKeyLabelValues("Countries")); 

		fieldDescription[21] = new FieldDescription("contact_telnumber", 
				50,CON_TELNBR_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getContactTelNumber", "getContactTelNumber", 
				"setContactTelNumber", "setContactTelNumber");

		fieldDescription[22] = new FieldDescription("contact_faxnumber", 
				50,CON_FAXNBR_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getContactFaxNumber", "getContactFaxNumber", 
				"setContactFaxNumber", "setContactFaxNumber");

		fieldDescription[23] = new FieldDescription("contact_email", 
				0,CON_EMAIL_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getContactEmail","getContactEmail", 
				"setContactEmail","setContactEmail"); 

		// Same three-value layout as propFullNameParam: 1000 characters over 13 lines of 80.
		Integer[] propAbstractParam = new Integer[3];
		propAbstractParam[0] = new Integer(ABS_ABSTRACT_MAX);
		propAbstractParam[1] = new Integer(ABS_ABSTRACT_MAXLN);
		propAbstractParam[2] = new Integer(ABS_ABSTRACT_MAXLNCR);
        
        fieldDescription[24] = new FieldDescription("abstract", 
				2,ABS_ABSTRACT_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getAbstract","getAbstract", 
				"setAbstract","setAbstract",propAbstractParam);

		// Layout read by position: format, locale, initial value, length, listener, maximum; all
		// three numeric fields use it, and only the format differs.
		Object[] initDurationField = new Object[6];
		// Duration uses the integer format, while cost and contribution below use the currency
		// format.
		initDurationField[0] = new Integer(JDecimalTextField.FMT_INTEGER);	// format
		initDurationField[1] = ResourceManager.getLocale();
		initDurationField[2] = new Double(ABS_DURATION_INITVAL); 					// initial value
		initDurationField[3] = new Integer(ABS_DURATION_MAX); 	// length
		// No change listener is attached to this field.
		initDurationField[4] = null;							// listener
		initDurationField[5] = new Double(ABS_DURATION_MAXVAL); // maximal value

		fieldDescription[25] = new FieldDescription("duration",1,ABS_DURATION_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getDuration","getDuration", 
				"setDuration","setDuration",initDurationField); 
				
		// Same layout as the duration array; maximum 999999999999, matching the 12-character
		// length.
		Object[] initCostField = new Object[6];
		initCostField[0] = new Integer(JDecimalTextField.FMT_CURRENCY);	// format
		initCostField[1] = ResourceManager.getLocale();
		initCostField[2] = new Double(ABS_COST_INITVAL); 					// initial value
		initCostField[3] = new Integer(ABS_COST_MAX); 		// length
		initCostField[4] = null;							// listener
		initCostField[5] = new Double(ABS_COST_MAXVAL); 	// maximal value
                      
		fieldDescription[26] = new FieldDescription("cost", 1,ABS_COST_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getCost","getCost","setCost","setCost",initCostField); 

		// Same layout and limits as the cost array.
		Object[] initContributionField = new Object[6];
		initContributionField[0] = new Integer(JDecimalTextField.FMT_CURRENCY);	// format
		initContributionField[1] = ResourceManager.getLocale();
		initContributionField[2] = new Double(ABS_CONTRIBU_INITVAL); 				// initial value
		initContributionField[3] = new Integer(ABS_CONTRIBU_MAX); // length
		initContributionField[4] = null;							// listener
		initContributionField[5] = new Double(ABS_CONTRIBU_MAXVAL); // maximal value

        fieldDescription[27] = new FieldDescription("contribution", 1,ABS_CONTRIBU_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getContribution","getContribution","setContribution","setContribution", 
				initContributionField); 

        // The four keyword fields have the same limit and differ only in name and accessors.
        fieldDescription[28] = new FieldDescription("keyword1", 0,ABS_KEYWORDS_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getKeyword1","getKeyword1","setKeyword1","setKeyword1"); 

        fieldDescription[29] = new FieldDescription("keyword2", 0,ABS_KEYWORDS_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getKeyword2","getKeyword2","setKeyword2","setKeyword2"); 

        fieldDescription[30] = new FieldDescription("keyword3", 0,ABS_KEYWORDS_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getKeyword3","getKeyword3","setKeyword3","setKeyword3"); 

        fieldDescription[31] = new FieldDescription("keyword4", 0,ABS_KEYWORDS_MAX, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getKeyword4","getKeyword4","setKeyword4","setKeyword4"); 

		// A new array is allocated instead of overwriting the old one, so the Mr/Ms labels handed
		// to contact_sex are left unchanged.
		butLabels = new String[2][2];
		butLabels[0][0] = ResourceManager.getLabel(this, "yes"); 
		butLabels[1][0] = ResourceManager.getLabel(this, "no"); 
		butLabels[0][1] = String.valueOf(ResourceManager.getMnemonic(this, "yes"));
		butLabels[1][1] = String.valueOf(ResourceManager.getMnemonic(this, "no"));

		// Yes/no pair built from the butLabels array just above, again with length 2 for two rows.
		fieldDescription[32] = new FieldDescription("alr_previous_sub",
				10, 2, 
				ResourceManager.getString(this,"essai_help_id"), 
				"getAlrPreSub","getAlrPreSub", "setAlrPreSub", 
				"setAlrPreSub", butLabels); 
		
        fieldDescription[33] = new FieldDescription("alr_pro_name", 0,ALR_PRONAME_MAX,
				ResourceManager.getString(this,"essai_help_id"), 
				"getAlrProName","getAlrProName", "setAlrProName","setAlrProName"); 

        fieldDescription[34] = new FieldDescription("alr_pro_year", 0,ALR_PROYEAR_MAX,
				ResourceManager.getString(this,"essai_help_id"), 
				"getAlrYear","getAlrYear", "setAlrYear","setAlrYear"); 

        fieldDescription[35] = new FieldDescription("alr_pro_ref", 0,ALR_PROREFE_MAX,
				ResourceManager.getString(this,"essai_help_id"), 
				"getAlrProRef","getAlrProRef", "setAlrProRef","setAlrProRef"); 

        fieldDescription[36] = new FieldDescription("alr_pro_date", 6,ALR_PRODATE_MAX,
				ResourceManager.getString(this,"essai_help_id"), 
				"getAlrDate","getAlrDate", "setAlrDate","setAlrDate"); 

	}	

	protected void initForm() {
		// upgradeChanges casts getObject() to this type, so the object created here must stay an
		// AMProposalSummaryObject.
		formObject = new AMProposalSummaryObject ();
	}

	public void initGUI(){
		// Passes this form to the GUI so the view can reach the form that built it.
		formGUI = new AMProposalSummaryGUI(this);
	}

	public String getMainAcronym() {
		return "1";
	}
	
	public String getHelpSet() {
		return null;
	}
	
	public String getGUIClassName() {
		// Simple name of the class that initGUI instantiates; the two must stay in step.
		return "AMProposalSummaryGUI";
	}
	
	public String getDefaultMainTitle() {
		// Title text is looked up from resources under the "form_title" key.
		return ResourceManager.getLabel(this, "form_title");
	}
	
	public ProposalPrint getPrintObject() {
		// Creates a new FormPrint for this form on every call.
		return new FormPrint(this);
	}
    
	public void upgradeChanges(){
	
		// Data already at the current version needs no change, so the method returns at once.
		if (prosubVersion.equals(serializedProsubVersion)) return;
		
		// Only data marked "0.9" is handled; any other older version passes through untouched and
		// keeps its stored version.
		if (serializedProsubVersion.equals("0.9")){
			// sessions saved by version 0.9: cut these fields down to their maximum lengths
			AMProposalSummaryObject pso = (AMProposalSummaryObject) getObject();
		
			// Each value over its limit keeps only its first characters, so an 18-character postal
			// box becomes its first 15.
			String temp = pso.getContactPostalBox();
			if (temp.length() > CON_POSBOX_MAX)
				pso.setContactPostalBox(temp.substring(0,CON_POSBOX_MAX));

			temp = pso.getCallIdentifier();
			if (temp.length() > SUM_CALLID_MAX)
				pso.setCallIdentifier(temp.substring(0,SUM_CALLID_MAX));

			temp = pso.getContactPostCode();
			if (temp.length() > CON_POSCODE_MAX)
				pso.setContactPostCode(temp.substring(0,CON_POSCODE_MAX));

			temp = pso.getContactCedex();
			if (temp.length() > CON_CEDEX_MAX)
				pso.setContactCedex(temp.substring(0,CON_CEDEX_MAX));

			temp = pso.getContactCity();
			if (temp.length() > CON_CITY_MAX)
				pso.setContactCity(temp.substring(0,CON_CITY_MAX));

			// Flags the form as modified, then records the new version, so the trim runs only once
			// for a given instance.
			changed = true;
			serializedProsubVersion = "1.1";
		}
	}
    
	public void checkData(Vector mes){
	}
}
