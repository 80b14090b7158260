/*
 * Defines the applicant-details form: it builds a table of 25 field descriptions, each tying a
 * field key to an input kind code, a length limit, getter and setter method names and optional
 * extra parameters, and it overrides the ProposalForm hooks that create the form's data object,
 * its GUI, its print object and its names. The getter and setter names are plain strings, so
 * renaming a method on the data object or the GUI is not caught at compile time and must be
 * mirrored here by hand. Every numeric field uses the same six-slot parameter layout, and each
 * limit constant feeds both the description's length argument and its parameter array.
 */
package be.zalsatro.prosub.forms.incodc;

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
 * Form for one applicant's personal data, qualifications, languages and requested amounts; all
 * field layout lives in initFieldDescription.
 */
public class INCODCApplicantForm extends ProposalForm {

	/**
	 * An explicit serialVersionUID keeps saved instances readable after compatible changes to the
	 * class; changing it makes earlier serialized forms fail to deserialize.
	 */
	static final long serialVersionUID = -3779545175077244567L;
	
	/**
	 * Static fields are never written by Java serialization, so this value always reflects the
	 * running class, and getFormVersion reports it.
	 */
	public static transient String prosubVersion = "0.9";
	/**
	 * As an instance field this is serialized with the form, so a deserialized form keeps the
	 * value stored when it was saved, which may differ from prosubVersion.
	 */
	public String serializedProsubVersion = "0.9";

    // number of fields
   	private static final int NBR_FIELDS = 25;
	
	// values for fields of type select
   	public static final int MALE=0;
   	public static final int FEMALE=1;
	
	Object[] fieldParam = null;


	// Applicant_title
	private static final int APPLICANT_TITLE_MAX = 40;
	
	// Applicant_gender
	private static final int APPLICANT_GENDER_MAX = 1;
	
	//Applicant_Family_Name
	private static final int APPLICANT_FAMILY_NAME_MAX = 55;
	
	//Applicant_First_Name
	private static final int APPLICANT_FIRST_NAME_MAX = 55;

	//Applicant_Birth_Family_Name
	private static final int APPLICANT_BIRTH_FAMILY_NAME_MAX = 55;
	
	//Applicant_residence_country_code
	private static final int APPLICANT_RESIDENCE_COUNTRY_CODE_MAX = 3;
	
	//Applicant_birth_date
	private static final int APPLICANT_BIRTH_DATE_MAX = 10;

	//Applicant_nationality_code
	private static final int APPLICANT_NATIONALITY_CODE_MAX = 3;

	//Application_summary
	private static final int APPLICATION_SUMMARY_MAX = 150; //nb de characters
	/**
	 * The summary limits go into the summary field's parameter array in this order: total
	 * characters (150), lines (10), characters per line (100).
	 */
	private static final int APPLICATION_SUMMARY_LINES_MAX = 10;
	private static final int APPLICATION_SUMMARY_CHAR_PER_LIGNE_MAX = 100;

	//Application_requested_duration
	private static final int APPLICATION_REQUESTED_DURATION_MAX = 4;
	/**
	 * Lands in slot 5 of the duration field's numeric parameters; the init value below lands in
	 * slot 2.
	 */
	private static final double APPLICATION_REQUESTED_DURATION_MAX_VALUE = 99999.9999;
	private static final double APPLICATION_REQUESTED_DURATION_INIT_VALUE = 0d;
	
	//APPLICATION_START_DATE
	private static final int APPLICATION_START_DATE_MAX = 100;
	
	//Application_contribution
	private static final int APPLICATION_CONTRIBUTION_MAX = 9;
	/**
	 * 999999999 is the largest integer with nine digits, so this cap matches
	 * APPLICATION_CONTRIBUTION_MAX, the digit limit set in slot 3.
	 */
	private static final double APPLICATION_CONTRIBUTION_MAX_VALUE = 999999999;
	private static final double APPLICATION_CONTRIBUTION_INIT_VALUE = 0d;

	//Application_travel_costs
	private static final int APPLICATION_TRAVEL_COSTS_MAX = 9;
	private static final double APPLICATION_TRAVEL_COSTS_MAX_VALUE = 999999999;
	private static final double APPLICATION_TRAVEL_COSTS_INIT_VALUE = 0d;

	//Application_allowance
	private static final int APPLICATION_ALLOWANCE_MAX = 9;
	private static final double APPLICATION_ALLOWANCE_MAX_VALUE = 999999999;
	private static final double APPLICATION_ALLOWANCE_INIT_VALUE = 0d;

	//University_award_date
	private static final int UNIVERSITY_AWARD_DATE_MAX = 100;
	
	//Doctorate_award_date
	private static final int DOCTORATE_AWARD_DATE_MAX = 100;
	
	//Other_award_date
	private static final int OTHER_AWARD_DATE_MAX = 100;
	
	//Other_qualification
	private static final int OTHER_QUALIFICATION_MAX = 55;

	//Spoken_language1
	private static final int SPOKEN_LANGUAGE1_MAX = 20;
	//Spoken_language2
	private static final int SPOKEN_LANGUAGE2_MAX = 20;
	//Spoken_language3
	private static final int SPOKEN_LANGUAGE3_MAX = 20;
	
	//Language_level1
	private static final int LANGUAGE_LEVEL1_MAX = 20;
	//Language_level2
	private static final int LANGUAGE_LEVEL2_MAX = 20;
	//Language_level3
	private static final int LANGUAGE_LEVEL3_MAX = 20;
	
	//Research_years_nb
	private static final int RESEARCH_YEARS_NB_MAX = 2;
	/**
	 * 99 is the largest two-digit value, matching RESEARCH_YEARS_NB_MAX.
	 */
	private static final double RESEARCH_YEARS_NB_MAX_VALUE = 99;
	private static final double RESEARCH_YEARS_NB_INIT_VALUE = 0d;



	public INCODCApplicantForm() {
		super();
	}


	/**
	 * Passes the owning container on to ProposalForm; the no-argument constructor above builds a
	 * form without one.
	 */
	public INCODCApplicantForm(ProposalFormContainer owner) {
		super(owner);
	}

	
    protected String getFormName() {
         return "Inco-dc Applicant Info";
    }


    /**
     * Returns the static class version, not the serialized per-instance copy.
     */
    protected String getFormVersion() {
         return prosubVersion;
	}

    
    /**
     * Fills fieldDescription from index 0 to NBR_FIELDS - 1 (0 to 24). Adding a field means
     * raising NBR_FIELDS as well, or the new index throws ArrayIndexOutOfBoundsException.
     */
    protected void initFieldDescription() {
        // This local hides the instance field of the same name. A new array is created for each
        // field's parameters, apart from the two country lists, which come from separate calls.
        Object[] fieldParam = null;
        // The static type is Object[][] but the array created below is String[][], so storing
        // anything other than a String in it throws ArrayStoreException.
        Object[][] fieldParam2 = null; //pour les select
	    fieldDescription = new FieldDescription[NBR_FIELDS];
	    
	    fieldDescription[0] = new FieldDescription("applicant_title", 0, APPLICANT_TITLE_MAX, null, "getApplicantTitle", "getApplicantTitle", "setApplicantTitle", "setApplicantTitle");
	    
		// Each row holds a label and then its mnemonic: row 0 is the F option and row 1 the M
		// option.
		fieldParam2 = new String[2][2];
		fieldParam2[0][0] = ResourceManager.getLabel(this,"applicant_gender_F");
		// Appending to a StringBuffer turns whatever getMnemonic returns into its string form,
		// which keeps the String[][] element type valid.
		fieldParam2[0][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this,"applicant_gender_F")));
		fieldParam2[1][0] = ResourceManager.getLabel(this,"applicant_gender_M");
		fieldParam2[1][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this,"applicant_gender_M")));
	    fieldDescription[1] = new FieldDescription("applicant_gender", 10, APPLICANT_GENDER_MAX, null, "getApplicantGender", "getApplicantGender", "setApplicantGender", "setApplicantGender", fieldParam2);
	    
	    fieldDescription[2] = new FieldDescription("applicant_family_name", 0, APPLICANT_FAMILY_NAME_MAX, null, "getApplicantFamilyName", "getApplicantFamilyName", "setApplicantFamilyName", "setApplicantFamilyName");
	    fieldDescription[3] = new FieldDescription("applicant_first_name", 0, APPLICANT_FIRST_NAME_MAX, null, "getApplicantFirstName", "getApplicantFirstName", "setApplicantFirstName", "setApplicantFirstName");
	    fieldDescription[4] = new FieldDescription("applicant_birth_family_name", 0, APPLICANT_BIRTH_FAMILY_NAME_MAX, null, "getApplicantBirthFamilyName", "getApplicantBirthFamilyName", "setApplicantBirthFamilyName", "setApplicantBirthFamilyName");

		// Residence and nationality both use the list stored under the "Countries" key, each
		// fetched by its own call.
		fieldParam = getListofKeyLabelValues("Countries");
	    fieldDescription[5] = new FieldDescription("applicant_residence_country_code", 20, APPLICANT_RESIDENCE_COUNTRY_CODE_MAX, null, "getApplicantResidenceCountryCode", "getApplicantResidenceCountryCode", "setApplicantResidenceCountryCode", "setApplicantResidenceCountryCode",fieldParam);

		// Every date field takes a single Boolean parameter: false for the birth date here, true
		// for the start and award dates.
		fieldParam = new Boolean[1];
		fieldParam[0] = new Boolean(false);
	    fieldDescription[6] = new FieldDescription("applicant_birth_date", 6, APPLICANT_BIRTH_DATE_MAX, null, "getApplicantBirthDate", "getApplicantBirthDate", "setApplicantBirthDate", "setApplicantBirthDate", fieldParam);

		fieldParam = getListofKeyLabelValues("Countries");
	    fieldDescription[7] = new FieldDescription("applicant_nationality_code", 20, APPLICANT_NATIONALITY_CODE_MAX, null, "getApplicantNationalityCode", "getApplicantNationalityCode", "setApplicantNationalityCode", "setApplicantNationalityCode", fieldParam);

		// The three Integers must stay in the order total, lines, per line, which the summary
		// widget reads by position.
		fieldParam = new Integer[3];
		fieldParam[0] = new Integer(APPLICATION_SUMMARY_MAX);
		fieldParam[1] = new Integer(APPLICATION_SUMMARY_LINES_MAX);
		fieldParam[2] = new Integer(APPLICATION_SUMMARY_CHAR_PER_LIGNE_MAX);
	    fieldDescription[8] = new FieldDescription("application_summary", 2, APPLICATION_SUMMARY_MAX, null, "getApplicationSummary", "getApplicationSummary", "setApplicationSummary", "setApplicationSummary", fieldParam);

		// This six-slot layout is shared by every numeric field here: format, locale for
		// the decimal separator, initial value, maximum digits before the decimal point, the
		// listener, and maximum value. The slot positions must stay the same. An Object[] is needed
		// because the slots mix types.
		fieldParam = new Object[6];
		fieldParam[0] = new Integer(JDecimalTextField.FMT_INTEGER);
		fieldParam[1] = ResourceManager.getLocale(); // pour mettre ',' ou '.' decimal point (Ex: en francais decimal point = ','  By default decimalPoint = '.')
		fieldParam[2] = new Double(APPLICATION_REQUESTED_DURATION_INIT_VALUE);  // init
		fieldParam[3] = new Integer(APPLICATION_REQUESTED_DURATION_MAX);  // nb de carac MAX AVANT la decimal points (partie entiere)
		fieldParam[4] = null; 
        fieldParam[5] = new Double(APPLICATION_REQUESTED_DURATION_MAX_VALUE);
	    // The limit 4 is passed twice, once as the description's length argument and once in slot
	    // 3 of fieldParam, so the two copies must be changed together.
	    fieldDescription[9] = new FieldDescription("application_requested_duration", 1, APPLICATION_REQUESTED_DURATION_MAX, null, "getApplicationRequestedDuration", "getApplicationRequestedDuration", "setApplicationRequestedDuration", "setApplicationRequestedDuration", fieldParam);
	    
		fieldParam = new Boolean[1];
		fieldParam[0] = new Boolean(true);
	    fieldDescription[10] = new FieldDescription("application_start_date", 6, APPLICATION_START_DATE_MAX, null, "getApplicationStartDate", "getApplicationStartDate", "setApplicationStartDate", "setApplicationStartDate", fieldParam);

		// Same six-slot layout as the duration field; only the constants differ.
		fieldParam = new Object[6];
		fieldParam[0] = new Integer(JDecimalTextField.FMT_INTEGER);
		fieldParam[1] = ResourceManager.getLocale(); // pour mettre ',' ou '.' decimal point (Ex: en francais decimal point = ','  By default decimalPoint = '.')
		fieldParam[2] = new Double(APPLICATION_CONTRIBUTION_INIT_VALUE);  // init
		fieldParam[3] = new Integer(APPLICATION_CONTRIBUTION_MAX);  // nb de carac MAX AVANT la decimal points (partie entiere)
		fieldParam[4] = null;
        fieldParam[5] = new Double(APPLICATION_CONTRIBUTION_MAX_VALUE);
	    // The method names use ContributionRequested rather than the field key, so the data object
	    // must expose exactly getContributionRequested and setContributionRequested.
	    fieldDescription[11] = new FieldDescription("application_contribution", 1, APPLICATION_CONTRIBUTION_MAX, null, "getContributionRequested", "getContributionRequested", "setContributionRequested", "setContributionRequested", fieldParam);

		fieldParam = new Object[6];
		fieldParam[0] = new Integer(JDecimalTextField.FMT_INTEGER);
		fieldParam[1] = ResourceManager.getLocale(); // pour mettre ',' ou '.' decimal point (Ex: en francais decimal point = ','  By default decimalPoint = '.')
		fieldParam[2] = new Double(APPLICATION_TRAVEL_COSTS_INIT_VALUE);  // init
		fieldParam[3] = new Integer(APPLICATION_TRAVEL_COSTS_MAX);  // nb de carac MAX AVANT la decimal points (partie entiere)
		fieldParam[4] = null;
        fieldParam[5] = new Double(APPLICATION_TRAVEL_COSTS_MAX_VALUE);
	    fieldDescription[12] = new FieldDescription("application_travel_costs", 1, APPLICATION_TRAVEL_COSTS_MAX, null, "getApplicationTravelCosts", "getApplicationTravelCosts", "setApplicationTravelCosts", "setApplicationTravelCosts", fieldParam);

		fieldParam = new Object[6];
		fieldParam[0] = new Integer(JDecimalTextField.FMT_INTEGER);
		fieldParam[1] = ResourceManager.getLocale(); // pour mettre ',' ou '.' decimal point (Ex: en francais decimal point = ','  By default decimalPoint = '.')
		fieldParam[2] = new Double(APPLICATION_ALLOWANCE_INIT_VALUE);  // init
		fieldParam[3] = new Integer(APPLICATION_ALLOWANCE_MAX);  // nb de carac MAX AVANT la decimal points (partie entiere)
		fieldParam[4] = null;
        fieldParam[5] = new Double(APPLICATION_ALLOWANCE_MAX_VALUE);
	    fieldDescription[13] = new FieldDescription("application_allowance", 1, APPLICATION_ALLOWANCE_MAX, null, "getApplicationAllowance", "getApplicationAllowance", "setApplicationAllowance", "setApplicationAllowance", fieldParam);
	    
		// Each award date gets a fresh Boolean array with true, like the start date.
		fieldParam = new Boolean[1];
		fieldParam[0] = new Boolean(true);
	    fieldDescription[14] = new FieldDescription("university_award_date", 6, UNIVERSITY_AWARD_DATE_MAX, null, "getUniversityAwardDate", "getUniversityAwardDate", "setUniversityAwardDate", "setUniversityAwardDate", fieldParam);

		fieldParam = new Boolean[1];
		fieldParam[0] = new Boolean(true);
	    fieldDescription[15] = new FieldDescription("doctorate_award_date", 6, DOCTORATE_AWARD_DATE_MAX, null, "getDoctorateAwardDate", "getDoctorateAwardDate", "setDoctorateAwardDate", "setDoctorateAwardDate", fieldParam);

		fieldParam = new Boolean[1];
		fieldParam[0] = new Boolean(true);
	    fieldDescription[16] = new FieldDescription("other_award_date", 6, OTHER_AWARD_DATE_MAX, null, "getOtherAwardDate", "getOtherAwardDate", "setOtherAwardDate", "setOtherAwardDate", fieldParam);
	    
	    // Plain text fields use the eight-argument constructor with no extra parameters; only the
	    // key, length limit and accessor names differ.
	    fieldDescription[17] = new FieldDescription("other_qualification", 0, OTHER_QUALIFICATION_MAX, null, "getOtherQualification", "getOtherQualification", "setOtherQualification", "setOtherQualification");
	    fieldDescription[18] = new FieldDescription("spoken_language1", 0, SPOKEN_LANGUAGE1_MAX, null, "getSpokenLanguage1", "getSpokenLanguage1", "setSpokenLanguage1", "setSpokenLanguage1");
	    fieldDescription[19] = new FieldDescription("spoken_language2", 0, SPOKEN_LANGUAGE2_MAX, null, "getSpokenLanguage2", "getSpokenLanguage2", "setSpokenLanguage2", "setSpokenLanguage2");
	    fieldDescription[20] = new FieldDescription("spoken_language3", 0, SPOKEN_LANGUAGE3_MAX, null, "getSpokenLanguage3", "getSpokenLanguage3", "setSpokenLanguage3", "setSpokenLanguage3");

	    fieldDescription[21] = new FieldDescription("language_level1", 0, LANGUAGE_LEVEL1_MAX, null, "getLanguageLevel1", "getLanguageLevel1", "setLanguageLevel1", "setLanguageLevel1");
	    fieldDescription[22] = new FieldDescription("language_level2", 0, LANGUAGE_LEVEL2_MAX, null, "getLanguageLevel2", "getLanguageLevel2", "setLanguageLevel2", "setLanguageLevel2");
	    fieldDescription[23] = new FieldDescription("language_level3", 0, LANGUAGE_LEVEL3_MAX, null, "getLanguageLevel3", "getLanguageLevel3", "setLanguageLevel3", "setLanguageLevel3");

		// Research years uses the numeric layout with a two-digit cap, so 99 is the largest value
		// accepted.
		fieldParam = new Object[6];
		fieldParam[0] = new Integer(JDecimalTextField.FMT_INTEGER);
		fieldParam[1] = ResourceManager.getLocale(); // pour mettre ',' ou '.' decimal point (Ex: en francais decimal point = ','  By default decimalPoint = '.')
		fieldParam[2] = new Double(RESEARCH_YEARS_NB_INIT_VALUE);  // init
		fieldParam[3] = new Integer(RESEARCH_YEARS_NB_MAX);  // nb de carac MAX AVANT la decimal points (partie entiere)
		fieldParam[4] = null; 
        fieldParam[5] = new Double(RESEARCH_YEARS_NB_MAX_VALUE);
	    fieldDescription[24] = new FieldDescription("research_years_nb", 1, RESEARCH_YEARS_NB_MAX, null, "getResearchYearsNb", "getResearchYearsNb", "setResearchYearsNb", "setResearchYearsNb", fieldParam);
	    

	} 

	/**
	 * Supplies the object that stores the values named by the getter and setter strings in
	 * fieldDescription.
	 */
	protected void initForm() {
		formObject = new INCODCApplicantObject();
	} 
    
	public void initGUI() {
		// Hands this form to the GUI so the GUI can reach the form's descriptions and data.
		formGUI = new INCODCApplicantGUI(this);
	} 

    public String getHelpSet() {
  	  // No help set is linked to this form.
  	  return null;
    } 
 
  	public String getGUIClassName() {
  	  // Must name the same class that initGUI instantiates.
  	  return "INCODCApplicantGUI";
    } 

	public String getDefaultMainTitle() {
   	  return ResourceManager.getLabel(this, "form_title");
	} 

	public ProposalPrint getPrintObject() {
	   // Printing goes through the generic FormPrint, which receives this form; this class adds no
	   // print logic of its own.
	   return new FormPrint(this);
	} 

	/**
	 * Adds nothing to errMessages, so this form reports no validation errors of its own.
	 */
	public void checkData(Vector errMessages) {
	}	

	/** The type of this form's page in the flat file. */
	public String getMainAcronym() {
		return "1";
	}
}
