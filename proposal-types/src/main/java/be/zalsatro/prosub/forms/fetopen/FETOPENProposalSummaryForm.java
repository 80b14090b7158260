/*
 * Describes the FET-OPEN proposal summary form of the proposal tool: it builds 37 field
 * descriptions that tie each named field to accessor method names on the form's data object, a
 * length limit, a shared help text and, for some fields, extra arguments such as choice lists,
 * radio-button labels, multi-line limits or number-field settings. initForm creates the data
 * object and initGUI the matching GUI, which gets this form as its owner. upgradeChanges compares
 * the version stored with a saved form against the running one and, for forms saved as 0.9, cuts
 * five text values to the current limits, warns the user about each one and marks the form as
 * changed.
 */
package be.zalsatro.prosub.forms.fetopen;

import be.zalsatro.prosub.components.JDecimalTextField;
import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.util.ProsubUtils;

import java.util.Vector;

import javax.swing.JOptionPane;

public class FETOPENProposalSummaryForm  extends ProposalForm{
	/**
	 * Java serialization checks this value when reading a saved form, so changing it makes forms
	 * saved earlier unreadable.
	 */
	static final long	serialVersionUID = -3779545175077244567L;

	// ProSub version
	public static transient String				prosubVersion		= "1.1";
	/**
	 * Static fields are never part of serialized state, so after reading a saved form
	 * prosubVersion holds the running version while this instance field holds the version the form
	 * was saved with; upgradeChanges compares the two.
	 */
	public        String				serializedProsubVersion = "1.1";

 	//	value constants for sex
			static public final int 		MALE 				= 0;
			/**
			 * MALE and FEMALE are used as row indexes into the two-row label array of contact_sex,
			 * so they must stay 0 and 1.
			 */
			static public final int 		FEMALE 				= 1;

		//	value constants for alr_previous_sub
			static public final int 		YES					= 0;
			/**
			 * The alr_previous_sub labels are filled at literal rows 0 and 1, which match YES and
			 * NO.
			 */
			static public final int 		NO 					= 1;
			
	//	number of fields in the proposal summary
	private	static final int	NBR_FIELDS = 37;	
	
	//	constants for the length of an attribute in the ff-file
	private	static final int	CON_TITLE_MAX		= 33;
	private	static final int	CON_FAMNAME_MAX		= 55;
	private	static final int	CON_FIRNAME_MAX		= 55;

	private	static final int	CON_ORGNAME_MAX		= 110;
	private	static final int	CON_DEPNAME_MAX		= 110;
	private	static final int	CON_STREET_MAX		= 110;

	/**
	 * upgradeChanges truncates with literal lengths (15, 10, 15, 40) that equal the postal box,
	 * post code, cedex and city limits here, so a change to one of these needs the matching
	 * literal changed too.
	 */
	private	static final int	CON_POSBOX_MAX 		= 15;
	private	static final int	CON_POSCODE_MAX		= 10;
	private	static final int	CON_CEDEX_MAX 		= 15;
	private	static final int	CON_CITY_MAX		= 40;
	private	static final int	CON_COUCODE_MAX		= 5;

	private static final int	CON_TELNBR_MAX		= 19;
	private static final int	CON_FAXNBR_MAX		= 22;
	private	static final int	CON_EMAIL_MAX		= 55;

	//	constants for the length of an attribute in the ff-file
	private	static final int	SUM_PRONAME_MAX			= 20;
	private	static final int	SUM_RSAREAS_MAX			= 13;

	/**
	 * The literal 15 in the call identifier branch of upgradeChanges equals this limit.
	 */
	private	static final int	SUM_CALLID_MAX			= 15;
	private	static final int	SUM_TYPEOF_MAX			= 13;
	/**
	 * The full name may span 3 lines of 60 characters, which allows 180, so the 160-character
	 * total is the limit that bites first.
	 */
	private	static final int	SUM_FULLNAME_MAX		= 160;
	private	static final int	SUM_FULLNAME_MAXLN		= 3;
	private	static final int	SUM_FULLNAME_MAXLNCR	= 60;
	private	static final int	SUM_ACRONYM_MAX			= 27;
	private	static final int	SUM_PRONBR_MAX			= 18;

	//	abstract maximum length, lines and characters per line
	private	static final int	ABS_ABSTRACT_MAX 	 = 1000;
	/**
	 * Likewise the abstract allows 13 lines of 80 characters, 1040 in all, so the 1000-character
	 * total is reached first.
	 */
	private	static final int	ABS_ABSTRACT_MAXLN 	 = 13;
	private	static final int	ABS_ABSTRACT_MAXLNCR = 80;
	/**
	 * A 3-character duration field can hold every whole value up to ABS_DURATION_MAXVAL, which is
	 * 999.
	 */
	private static final int	ABS_DURATION_MAX	 = 3;

	/**
	 * The cost and contribution maximum, 999999999999, has exactly 12 digits, which matches these
	 * lengths.
	 */
	private static final int	ABS_COST_MAX		= 12;
	private static final int	ABS_CONTRIBU_MAX	= 12;

	//	keywords maximum lenght
	private	static final int	ABS_KEYWORDS_MAX	= 17;

	//	maximum values for duration, cost and contribution
	private	static final double	ABS_DURATION_MAXVAL	= 999.0;
	/**
	 * This value is below 2^53, so the double holds it exactly.
	 */
	private	static final double	ABS_COST_MAXVAL		= 999999999999.0;
	private	static final double ABS_CONTRIBU_MAXVAL	= 999999999999.0;

	//	initial values for duration, cost and contribution
	private	static final int	ABS_DURATION_INITVAL	= 0;
	/**
	 * The initial values are longs or ints but are wrapped as Double when placed into the field
	 * settings.
	 */
	private	static final long	ABS_COST_INITVAL		= 0;
	private	static final long	ABS_CONTRIBU_INITVAL	= 0;

	//	constants for the length of an attribute in the ff-file
	private	static final int	ALR_PRONAME_MAX			= 14;
	private	static final int	ALR_PROYEAR_MAX			= 4;
	private	static final int	ALR_PROREFE_MAX			= 16;
	private	static final int	ALR_PRODATE_MAX			= 10;

	//	initial value for the year of the previous proposal
	private	static final int	ALR_PROYEAR_INITVAL	= 0;

 	/**
 	 * Static, so every instance shares it, and each run of initFieldDescription replaces it; all
 	 * four research area fields get this same array reference.
 	 */
 	private static Object[] list_research_areas;

	// Constructor
	public FETOPENProposalSummaryForm(){
		super();
	}
	public FETOPENProposalSummaryForm(ProposalFormContainer pfc) {
		super(pfc);
	}

	// getFormName must return a comprehensive name for the future proposal
	protected String getFormName(){
		return "FET-OPEN Proposal Summary";
	}

	// returns the ProSub version of the form
	protected String getFormVersion(){
		// Returns the static running version, not the version the form was saved with.
		return prosubVersion;
	}

	// method to initialise the different fields of the proposal summary
	// arguments: name, datatype, max length, explanation text
	protected void initFieldDescription(){

		// Indexes 0 to 36 are all filled below, so adding a field means raising NBR_FIELDS or the
		// new assignment throws ArrayIndexOutOfBoundsException.
		fieldDescription = new FieldDescription[NBR_FIELDS];

		// list of the research areas shared by the four research area fields
		list_research_areas = getListofKeyLabelValues("ResearchAreas");

		// The two getter and two setter names are plain strings, so renaming an accessor on the
		// data object is not caught by the compiler and these strings must be changed with it.
		// Every field uses the same help key, essai_help_id. The list-based fields pass -1 as
		// length.
		fieldDescription[0] = new FieldDescription(
			"research_area_1",
			20, -1,
			ResourceManager.getString(this,
			"essai_help_id"), "getResearchArea1", "getResearchArea1", "setResearchArea1", "setResearchArea1", list_research_areas);

		fieldDescription[1] = new FieldDescription(
			"research_area_2",
			20, -1,
			ResourceManager.getString(this,
			"essai_help_id"), "getResearchArea2", "getResearchArea2", "setResearchArea2", "setResearchArea2", list_research_areas);

		fieldDescription[2] = new FieldDescription(
			"research_area_3",
			20, -1,
			ResourceManager.getString(this,
			"essai_help_id"), "getResearchArea3", "getResearchArea3", "setResearchArea3", "setResearchArea3", list_research_areas);

		fieldDescription[3] = new FieldDescription(
			"research_area_4",
			20, -1,
			ResourceManager.getString(this,
			"essai_help_id"), "getResearchArea4", "getResearchArea4", "setResearchArea4", "setResearchArea4", list_research_areas);

		// The same 15-character limit is what upgradeChanges enforces on forms saved as 0.9.
		fieldDescription[4] = new FieldDescription(
			"call_identifier",
			0, 	SUM_CALLID_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getCallIdentifier", "getCallIdentifier", "setCallIdentifier", "setCallIdentifier");

		// Unlike the research areas, this list is read fresh and not kept in a field.
		fieldDescription[5] = new FieldDescription(
			"type_of_action",
			20, -1,
			ResourceManager.getString(this,
			"essai_help_id"), "getTypeOfAction", "getTypeOfAction", "setTypeOfAction", "setTypeOfAction", getListofKeyLabelValues("FETOPENTypeOfAction"));

		// Element order is total length, maximum lines, characters per line; the abstract uses the
		// same order.
		Integer[] propFullNameParam = new Integer[3];
		propFullNameParam[0] = new Integer(SUM_FULLNAME_MAX);
		propFullNameParam[1] = new Integer(SUM_FULLNAME_MAXLN);
		propFullNameParam[2] = new Integer(SUM_FULLNAME_MAXLNCR);

		// The total limit is passed both as the length argument and as the first element of the
		// parameter array.
		fieldDescription[6] = new FieldDescription(
			"proposal_full_name",
			2, 	SUM_FULLNAME_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getProposalFullName", "getProposalFullName", "setProposalFullName", "setProposalFullName", propFullNameParam);

		fieldDescription[7] = new FieldDescription(
			"proposal_acronym",
			0, 	SUM_ACRONYM_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getProposalAcronym", "getProposalAcronym", "setProposalAcronym", "setProposalAcronym");

		fieldDescription[8] = new FieldDescription(
			"proposal_number",
			0, 	SUM_PRONBR_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getProposalNumber", "getProposalNumber", "setProposalNumber", "setProposalNumber");

		fieldDescription[9] = new FieldDescription(
			"contact_title",
			0, CON_TITLE_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getContactTitle", "getContactTitle", "setContactTitle", "setContactTitle");

		// Rows are indexed by MALE and FEMALE; column 0 holds the button label and column 1 the
		// mnemonic as a String.
		String[][] butLabels = new String[2][2];
			butLabels[MALE][0] = ResourceManager.getLabel(FETOPENProposalSummaryForm.this, "contact_mr");
			butLabels[FEMALE][0] = ResourceManager.getLabel(FETOPENProposalSummaryForm.this, "contact_ms");

			// Appending to a StringBuffer turns whatever getMnemonic returns into its string form.
			butLabels[MALE][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(FETOPENProposalSummaryForm.this,
									"contact_mr")));
			butLabels[FEMALE][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(FETOPENProposalSummaryForm.this,
									"contact_ms")));
		// The length argument 2 equals the number of label rows.
		fieldDescription[10] = new FieldDescription(
			"contact_sex",
			10, 2,
			ResourceManager.getString(this,
			"essai_help_id"), "getContactSex", "getContactSex", "setContactSex", "setContactSex", butLabels);

		fieldDescription[11] = new FieldDescription(
			"contact_familyname",
			0, 	CON_FAMNAME_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getContactFamilyName", "getContactFamilyName", "setContactFamilyName", "setContactFamilyName");

		fieldDescription[12] = new FieldDescription(
			"contact_firstname",
			0, 	CON_FIRNAME_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getContactFirstName", "getContactFirstName", "setContactFirstName", "setContactFirstName");

		fieldDescription[13] = new FieldDescription(
			"contact_organisation",
			0, 	CON_ORGNAME_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getContactOrganisation", "getContactOrganisation", "setContactOrganisation", "setContactOrganisation");

		fieldDescription[14] = new FieldDescription(
			"contact_department",
			0, 	CON_DEPNAME_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getContactDepartment", "getContactDepartment", "setContactDepartment", "setContactDepartment");

		fieldDescription[15] = new FieldDescription(
			"contact_street",
			0, 	CON_STREET_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getContactStreet", "getContactStreet", "setContactStreet", "setContactStreet");

		fieldDescription[16] = new FieldDescription(
			"contact_postalbox",
			0, 	CON_POSBOX_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getContactPostalBox", "getContactPostalBox", "setContactPostalBox", "setContactPostalBox");

		fieldDescription[17] = new FieldDescription(
			"contact_postcode",
			0, 	CON_POSCODE_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getContactPostCode", "getContactPostCode", "setContactPostCode", "setContactPostCode");

		fieldDescription[18] = new FieldDescription(
			"contact_cedex",
			0, 	CON_CEDEX_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getContactCedex", "getContactCedex", "setContactCedex", "setContactCedex");

		fieldDescription[19] = new FieldDescription(
			"contact_city",
			0, 	CON_CITY_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getContactCity", "getContactCity", "setContactCity", "setContactCity");

		// The country list is loaded again each time initFieldDescription runs.
		fieldDescription[20] = new FieldDescription(
			"contact_country",
			20, -1,
			ResourceManager.getString(this,
			"essai_help_id"), "getContactCountry", "getContactCountry", "setContactCountry", "setContactCountry", getListofKeyLabelValues("Countries"));

		// Telephone and fax use a different type code from the plain text fields, with limits of
		// 19 and 22 characters.
		fieldDescription[21] = new FieldDescription(
			"contact_telnumber",
			50, 	CON_TELNBR_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getContactTelNumber", "getContactTelNumber", "setContactTelNumber", "setContactTelNumber");

		fieldDescription[22] = new FieldDescription(
			"contact_faxnumber",
			50, 	CON_FAXNBR_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getContactFaxNumber", "getContactFaxNumber", "setContactFaxNumber", "setContactFaxNumber");

		fieldDescription[23] = new FieldDescription(
			"contact_email",
			0, 	CON_EMAIL_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getContactEmail", "getContactEmail", "setContactEmail", "setContactEmail");


		Integer[] propAbstractParam = new Integer[3];
		propAbstractParam[0] = new Integer(ABS_ABSTRACT_MAX);
		propAbstractParam[1] = new Integer(ABS_ABSTRACT_MAXLN);
		propAbstractParam[2] = new Integer(ABS_ABSTRACT_MAXLNCR);

		fieldDescription[24] = new FieldDescription(
			"abstract",
			2, 	ABS_ABSTRACT_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getAbstract", "getAbstract", "setAbstract", "setAbstract", propAbstractParam);

		// Duration, cost and contribution share this six-slot layout. Slot 3 repeats the field's
		// maximum length and slot 5 holds its largest value. Slot 0 is the format: integer for
		// duration, currency for cost and contribution.
		Object[] initDurationField = new Object[6];
			// Duration is shown as an integer; cost and contribution below use the currency format
			// instead.
			initDurationField[0] = new Integer(JDecimalTextField.FMT_INTEGER);
			// The locale comes from ResourceManager, so number display follows whatever locale it
			// reports.
			initDurationField[1] = ResourceManager.getLocale();
			// Slot 2 is the starting value, 0 for all three number fields.
			initDurationField[2] = new Double(ABS_DURATION_INITVAL);
			initDurationField[3] = new Integer(ABS_DURATION_MAX);			// length for displaying the field
			initDurationField[4] = null;
			initDurationField[5] = new Double(ABS_DURATION_MAXVAL);
		fieldDescription[25] = new FieldDescription(
			"duration",
			1, 	ABS_DURATION_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getDuration", "getDuration", "setDuration", "setDuration", initDurationField);

		Object[] initCostField = new Object[6];
			// Same six-slot layout as duration, with a 12-character length and a 999999999999
			// maximum.
			initCostField[0] = new Integer(JDecimalTextField.FMT_CURRENCY);
			initCostField[1] = ResourceManager.getLocale();
			initCostField[2] = new Double(ABS_COST_INITVAL);
			initCostField[3] = new Integer(ABS_COST_MAX);					// length for displaying the field
			initCostField[4] = null;
			initCostField[5] = new Double(ABS_COST_MAXVAL);
		fieldDescription[26] = new FieldDescription(
			"cost",
			1, 	ABS_COST_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getCost", "getCost", "setCost", "setCost", initCostField);

		Object[] initContributionField = new Object[6];
			// Contribution mirrors cost: currency format, same locale, 0 start, 12 characters,
			// 999999999999 maximum.
			initContributionField[0] = new Integer(JDecimalTextField.FMT_CURRENCY);
			initContributionField[1] = ResourceManager.getLocale();
			initContributionField[2] = new Double(ABS_CONTRIBU_INITVAL);
			initContributionField[3] = new Integer(ABS_CONTRIBU_MAX);			// length for displaying the field
			initContributionField[4] = null;
			initContributionField[5] = new Double(ABS_CONTRIBU_MAXVAL);
		fieldDescription[27] = new FieldDescription(
			"contribution",
			1, 	ABS_CONTRIBU_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getContribution", "getContribution", "setContribution", "setContribution", initContributionField);

		// The four keyword fields are identical apart from their names and accessors, each capped
		// at 17 characters.
		fieldDescription[28] = new FieldDescription(
			"keyword1",
			0, 	ABS_KEYWORDS_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getKeyword1", "getKeyword1", "setKeyword1", "setKeyword1");

		fieldDescription[29] = new FieldDescription(
			"keyword2",
			0, 	ABS_KEYWORDS_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getKeyword2", "getKeyword2", "setKeyword2", "setKeyword2");

		fieldDescription[30] = new FieldDescription(
			"keyword3",
			0, 	ABS_KEYWORDS_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getKeyword3", "getKeyword3", "setKeyword3", "setKeyword3");

		fieldDescription[31] = new FieldDescription(
			"keyword4",
			0, 	ABS_KEYWORDS_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getKeyword4", "getKeyword4", "setKeyword4", "setKeyword4");

		// A new array is made rather than overwriting the one already passed to contact_sex, so
		// that array keeps its Mr/Ms labels and mnemonics.
		butLabels = new String[2][2];
			butLabels[0][0] = ResourceManager.getLabel(FETOPENProposalSummaryForm.this, "yes");
			butLabels[1][0] = ResourceManager.getLabel(FETOPENProposalSummaryForm.this, "no");
			butLabels[0][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(FETOPENProposalSummaryForm.this, "yes")));
			butLabels[1][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(FETOPENProposalSummaryForm.this, "no")));
		// Rows 0 and 1 line up with the YES and NO constants.
		fieldDescription[32] = new FieldDescription(
			"alr_previous_sub",
			10, 2,
			ResourceManager.getString(this,
			"essai_help_id"), "getAlrPreSub", "getAlrPreSub", "setAlrPreSub", "setAlrPreSub", butLabels);

		fieldDescription[33] = new FieldDescription(
			"alr_pro_name",
			0, 	ALR_PRONAME_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getAlrProName", "getAlrProName", "setAlrProName", "setAlrProName");
		// The year is taken as text of up to 4 characters, not as a number field.
		fieldDescription[34] = new FieldDescription(
			"alr_pro_year",
			0, 	ALR_PROYEAR_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getAlrYear", "getAlrYear", "setAlrYear", "setAlrYear");
		fieldDescription[35] = new FieldDescription(
			"alr_pro_ref",
			0, 	ALR_PROREFE_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getAlrProRef", "getAlrProRef", "setAlrProRef", "setAlrProRef");
		// The date field has its own type code and room for 10 characters.
		fieldDescription[36] = new FieldDescription(
			"alr_pro_date",
			6, 	ALR_PRODATE_MAX,
			ResourceManager.getString(this,
			"essai_help_id"), "getAlrDate", "getAlrDate", "setAlrDate", "setAlrDate");
	}

	/**
	 * Initialize the form object.
	 */
	protected void initForm() {
		// upgradeChanges casts the form's object to this type, so the object created here must
		// keep it.
		formObject = new FETOPENProposalSummaryObject();
	}

	public void initGUI() {
		// The GUI receives this form; getGUIClassName reports the same class's simple name as a
		// string.
		formGUI = new FETOPENProposalSummaryGUI(this);
	}

	public String getMainAcronym() {
		return "1";
	}

	public String getHelpSet() {
		// No help set is given for this form.
		return null;
	}

	public String getGUIClassName() {
		return "FETOPENProposalSummaryGUI";
	}

	public String getDefaultMainTitle() {
		// The title text comes from the form_title resource of this form.
		return ResourceManager.getLabel(this, "form_title");
	}

	public ProposalPrint getPrintObject() {
		// A new FormPrint wrapping this form is made on every call.
		return new FormPrint(this);
	}

	public void upgradeChanges() {
		// Equal versions mean nothing to do. Any saved version other than 0.9 also falls through
		// the next test untouched, leaving serializedProsubVersion and changed as they were.
		if(prosubVersion.equals(serializedProsubVersion)) {						// same version no changes to perform
			return;
		}
		// converting from version 0.9 to version 1.1: values too long for the
		// new field lengths are truncated and the user is warned
		if(serializedProsubVersion.equals("0.9")) {
		   	// Throws ClassCastException if the form's object is not a
		   	// FETOPENProposalSummaryObject.
		   	FETOPENProposalSummaryObject pso = (FETOPENProposalSummaryObject)((ProposalForm)(this)).getObject();
			String temp;
		  	// Each check expects the getter to return a non-null string, since length() is called
		  	// on it directly.
		  	temp = pso.getContactPostalBox();
			if(temp.length()>15) {
			  	// For example an 18-character postal box keeps characters 0 to 14 and drops the
			  	// last 3.
			  	pso.setContactPostalBox(temp.substring(0,15));
                                // The message puts the resource fragments version_wrg1 to
                                // version_wrg5 around an English field name, the limit, the old
                                // value and the cut value.
                                StringBuffer warningMessage = new StringBuffer();
                                warningMessage.append(ResourceManager.getString("ProTool", "version_wrg1"));
				warningMessage.append(" PO Box of the contact person ");
				warningMessage.append(ResourceManager.getString("ProTool", "version_wrg2"));
				warningMessage.append(" 15 ").append(ResourceManager.getString("ProTool", "version_wrg3"));
				warningMessage.append(temp).append(ResourceManager.getString("ProTool", "version_wrg4"));
				warningMessage.append(temp.substring(0,15));
				warningMessage.append(ResourceManager.getString("ProTool", "version_wrg5"));
				// showMessageDialog is modal, so each truncated field shows its own dialog and the
				// next check waits until the user closes it; the text is wrapped by ProsubUtils
				// with width 50.
				JOptionPane.showMessageDialog(null,
					ProsubUtils.wordWrapString(warningMessage, 50),
					ResourceManager.getString("ProTool", "version_warning"),
					JOptionPane.INFORMATION_MESSAGE);
		  	}

			// Same pattern for the call identifier, cut to 15 characters.
			temp = pso.getCallIdentifier();
			if(temp.length()>15) {
			  	pso.setCallIdentifier(temp.substring(0,15));
                                StringBuffer warningMessage = new StringBuffer();
                                warningMessage.append(ResourceManager.getString("ProTool", "version_wrg1"));
				warningMessage.append(" Call identifier ");
				warningMessage.append(ResourceManager.getString("ProTool", "version_wrg2"));
				warningMessage.append(" 15 ").append(ResourceManager.getString("ProTool", "version_wrg3"));
				warningMessage.append(temp).append(ResourceManager.getString("ProTool", "version_wrg4"));
				warningMessage.append(temp.substring(0,15));
				warningMessage.append(ResourceManager.getString("ProTool", "version_wrg5"));
				JOptionPane.showMessageDialog(null,
					ProsubUtils.wordWrapString(warningMessage, 50),
					ResourceManager.getString("ProTool", "version_warning"),
					JOptionPane.INFORMATION_MESSAGE);
		  	}


		  	// Post code is cut to 10 characters, for example a 12-character code loses its last 2.
		  	temp = pso.getContactPostCode();
			if(temp.length()>10) {
			  	pso.setContactPostCode(temp.substring(0,10));
                                StringBuffer warningMessage = new StringBuffer();
                                warningMessage.append(ResourceManager.getString("ProTool", "version_wrg1"));
				warningMessage.append(" Post code of the contact person ");
				warningMessage.append(ResourceManager.getString("ProTool", "version_wrg2"));
				warningMessage.append(" 10 ").append(ResourceManager.getString("ProTool", "version_wrg3"));
				warningMessage.append(temp).append(ResourceManager.getString("ProTool", "version_wrg4"));
				warningMessage.append(temp.substring(0,10));
				warningMessage.append(ResourceManager.getString("ProTool", "version_wrg5"));
				JOptionPane.showMessageDialog(null,
					ProsubUtils.wordWrapString(warningMessage, 50),
					ResourceManager.getString("ProTool", "version_warning"),
					JOptionPane.INFORMATION_MESSAGE);
		  	}

		  	// Cedex is cut to 15 characters.
		  	temp = pso.getContactCedex();
			if(temp.length()>15) {
			  	pso.setContactCedex(temp.substring(0,15));
                                StringBuffer warningMessage = new StringBuffer();
                                warningMessage.append(ResourceManager.getString("ProTool", "version_wrg1"));
				warningMessage.append(" Cedex of the contact person ");
				warningMessage.append(ResourceManager.getString("ProTool", "version_wrg2"));
				warningMessage.append(" 15 ").append(ResourceManager.getString("ProTool", "version_wrg3"));
				warningMessage.append(temp).append(ResourceManager.getString("ProTool", "version_wrg4"));
				warningMessage.append(temp.substring(0,15));
				warningMessage.append(ResourceManager.getString("ProTool", "version_wrg5"));
				JOptionPane.showMessageDialog(null, ProsubUtils.wordWrapString(warningMessage, 50),
					ResourceManager.getString("ProTool", "version_warning"),
					JOptionPane.INFORMATION_MESSAGE);
		  	}

		  	// City is cut to 40 characters; a 45-character city keeps its first 40.
		  	temp = pso.getContactCity();
			if(temp.length()>40) {
			  	pso.setContactCity(temp.substring(0,40));
                                StringBuffer warningMessage = new StringBuffer();
                                warningMessage.append(ResourceManager.getString("ProTool", "version_wrg1"));
				warningMessage.append(" City of the contact person ");
				warningMessage.append(ResourceManager.getString("ProTool", "version_wrg2"));
				warningMessage.append(" 40 ").append(ResourceManager.getString("ProTool", "version_wrg3"));
				warningMessage.append(temp).append(ResourceManager.getString("ProTool", "version_wrg4"));
				warningMessage.append(temp.substring(0,40));
				warningMessage.append(ResourceManager.getString("ProTool", "version_wrg5"));
				JOptionPane.showMessageDialog(null, ProsubUtils.wordWrapString(warningMessage, 50),
					ResourceManager.getString("ProTool", "version_warning"),
					JOptionPane.INFORMATION_MESSAGE);
		  	}

			// mark the form as changed
			changed = true;
		 	// Set only after all five checks, and whether or not anything was cut; afterwards the
		 	// first test in this method returns at once, so the conversion runs only once per
		 	// saved form.
		 	serializedProsubVersion = "1.1";
		}
	}

    // no data checks for this form
    public void checkData(Vector mes) {
    }
}
