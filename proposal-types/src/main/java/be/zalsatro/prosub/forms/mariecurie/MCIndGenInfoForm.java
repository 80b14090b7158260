/*
 * Defines the seventeen fields of the general information section of an individual fellowship
 * proposal. Each field is a FieldDescription giving a key, a numeric code, a length limit or
 * choice list, and the names of getter and setter methods on MCIndGenInfoObject, which initForm
 * creates as the form's data. upgradeChanges moves data saved at version "0.9" to the current
 * version by mapping old research programme codes to short identifiers.
 * fellowshipCategoryValueChanged writes a new category both to the data and to the PTMCIFType
 * container's abstract form.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.components.JDecimalTextField;
import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.proposals.PTMCIFType;

import java.util.Vector;

/**
 * Field layout for the general information section of an individual fellowship proposal. It has
 * no help set, and checkData adds no messages.
 */
public class MCIndGenInfoForm extends ProposalForm {

	/**
	 * MCIndHostOfficerForm declares the same value; changing it stops Java serialization from
	 * reading instances saved with the old one.
	 */
	static final long serialVersionUID = -3779545175077244567L;

	/**
	 * Static, so every instance shares it and none is saved with it; getFormVersion reports it and
	 * upgradeChanges treats it as the target version.
	 */
	public static transient String prosubVersion = "1.1.9";

	/**
	 * Version of the data held by this instance: a new one starts at "0.9", and upgradeChanges
	 * sets it to "1.1.9" after migrating.
	 */
	public String serializedProsubVersion = "0.9";

	/**
	 * Numbered the other way round from MCIndHostOfficerForm, where FEMALE is 0, so the two pairs
	 * of constants cannot stand in for each other.
	 */
	public static final int MALE = 0;

	public static final int FEMALE = 1;

	/**
	 * Must equal the number of descriptions filled in initFieldDescription, indices 0 to 16; a
	 * smaller value makes the last assignments throw ArrayIndexOutOfBoundsException.
	 */
	private static final int NBR_FIELDS = 17;

	private static final int PROPOSAL_HOST_INSTITUTION_MAX = 100;

	private static final int PROPOSAL_CALL_IDENTIFIER_MAX = 15;

	private static final int PROPOSAL_FULL_NAME_MAX = 200;

	private static final int PROPOSAL_SHORT_SUMMARY_MAX = 260;

	private static final int PROPOSAL_EVAL_PANEL_CODE_MAX = 50;

	private static final int PROPOSAL_AREA_MAX = 11;

	private static final int PROPOSAL_KEYWORD_MAX = 24;

	/**
	 * The duration field allows four characters, so DURATION_MAX and DURATION_MAXVAL (9999, the
	 * largest four-digit integer) agree with this limit.
	 */
	private static final int PROPOSAL_DURATION_MAX = 4;

	private static final int DURATION_INIT = 0;

	private static final int DURATION_MAX = 4;

	private static final int DURATION_MAXVAL = 9999;

	private MCIndApplicantLFRLinksForm relatedForm = null;

	private ProposalForm proposalAbstractForm = null;

	private ProposalForm proposalSpecificForm = null;

	public MCIndGenInfoForm() {
	}

	public MCIndGenInfoForm(ProposalFormContainer pfc) {
		super(pfc);
	}

	protected String getFormName() {
		return "MCIF General Information";
	}

	protected String getFormVersion() {
		return prosubVersion;
	}

	protected void initFieldDescription() {

		fieldDescription = new FieldDescription[NBR_FIELDS];

		// Fields with code 20 take their choices from the named key/label list and pass -1 where
		// text fields pass a length limit.
		fieldDescription[0] = new FieldDescription(
				"category",
				20, -1, "getCategory", "getCategory",
				"setCategory", "setCategory", getListofKeyLabelValues("MCICategoryOfFellowship"));
		
		fieldDescription[1] = new FieldDescription(
				"research_programme", 20, -1,
				"getResearchProgramme", "getResearchProgramme",
				"setResearchProgramme", "setResearchProgramme",
				getListofKeyLabelValues("MCIResearchProgrammes"));

		fieldDescription[2] = new FieldDescription(
				"host_institution", 0,
				PROPOSAL_HOST_INSTITUTION_MAX, "getHostInstitution",
				"getHostInstitution", "setHostInstitution", "setHostInstitution");

		fieldDescription[3] = new FieldDescription(
				"call_identifier", 0,
				PROPOSAL_CALL_IDENTIFIER_MAX, "getCallIdentifier",
				"getCallIdentifier", "setCallIdentifier", "setCallIdentifier");

		fieldDescription[4] = new FieldDescription(
				"full_name", 2,
				PROPOSAL_FULL_NAME_MAX, "getFullName", "getFullName",
				"setFullName", "setFullName");

		fieldDescription[5] = new FieldDescription(
				"short_summary", 2,
				PROPOSAL_SHORT_SUMMARY_MAX,
				"getShortSummary", "getShortSummary",
				"setShortSummary", "setShortSummary");

		fieldDescription[6] = new FieldDescription(
				"panel_code", 20, -1,
				"getPanelCode", "getPanelCode", "setPanelCode", "setPanelCode", getListofKeyLabelValues("MCIPanelCodes"));

		// The four areas share an 11-character limit and the four keywords below share 24; each
		// has its own key and accessor pair in MCIndGenInfoObject.
		fieldDescription[7] = new FieldDescription(
				"area1", 0, PROPOSAL_AREA_MAX,
				"getArea1", "getArea1", "setArea1", "setArea1");

		fieldDescription[8] = new FieldDescription(
				"area2", 0, PROPOSAL_AREA_MAX,
				"getArea2", "getArea2", "setArea2", "setArea2");

		fieldDescription[9] = new FieldDescription(
				"area3", 0, PROPOSAL_AREA_MAX,
				"getArea3", "getArea3", "setArea3", "setArea3");
		fieldDescription[10] = new FieldDescription(
				"area4", 0, PROPOSAL_AREA_MAX,
				"getArea4", "getArea4", "setArea4", "setArea4");
		fieldDescription[11] = new FieldDescription(
				"keyword1", 0, PROPOSAL_KEYWORD_MAX,
				"getKeyword1", "getKeyword1", "setKeyword1",
				"setKeyword1");
		fieldDescription[12] = new FieldDescription(
				"keyword2", 0, PROPOSAL_KEYWORD_MAX,
				"getKeyword2", "getKeyword2", "setKeyword2",
				"setKeyword2");
		fieldDescription[13] = new FieldDescription(
				"keyword3", 0, PROPOSAL_KEYWORD_MAX,
				"getKeyword3", "getKeyword3", "setKeyword3",
				"setKeyword3");
		fieldDescription[14] = new FieldDescription(
				"keyword4", 0, PROPOSAL_KEYWORD_MAX,
				"getKeyword4", "getKeyword4", "setKeyword4",
				"setKeyword4");

		// Decimal field parameters: format, locale, initial value, max length, listener, maximum
		Object[] initField = new Object[6];
		initField[0] = new Integer(JDecimalTextField.FMT_INTEGER);
		// The locale is read once here, so a later locale change reaches this field only if
		// initFieldDescription runs again.
		initField[1] = ResourceManager.getLocale();
		// Starts at 0, the same value MCIndGenInfoObject puts under "duration".
		initField[2] = new Double(DURATION_INIT);
		initField[3] = new Integer(DURATION_MAX);
		initField[4] = null;
		initField[5] = new Double(DURATION_MAXVAL);
		fieldDescription[15] = new FieldDescription(
				"duration", 1, PROPOSAL_DURATION_MAX,
				"getDuration", "getDuration", "setDuration", "setDuration", initField);
		
		// MCIndGenInfoObject's constructor puts nothing under "start_date", so unlike the other
		// fields this one has no starting value.
		fieldDescription[16] = new FieldDescription(
				"start_date", 6,
				30, "getStartDate",
				"getStartDate", "setStartDate", "setStartDate");
	}

	protected void initForm() {
		// The getter and setter names in the descriptions refer to methods of this class, so each
		// must exist there with exactly that spelling.
		formObject = new MCIndGenInfoObject();
	}

	public void checkData(Vector mes) {

	}

	public ProposalPrint getPrintObject() {
		return new FormPrint(this);
	}

	public void upgradeChanges(){
		// Returns at once when the data is already current, so a second call changes nothing.
		if (prosubVersion.equals(serializedProsubVersion))
			return;
		// Map the old research programme codes to the new identifiers
		if (serializedProsubVersion.equals("0.9")) {
			// The cast holds because initForm stores an MCIndGenInfoObject as the form's data.
			MCIndGenInfoObject pso = (MCIndGenInfoObject) getObject();
			// The old value is read once, so each test compares the original code: "1.1.3" becomes
			// "GROW", and a code matching none of the five is kept as it is.
			String temp = pso.getResearchProgramme();
			if (temp.equals("1.4.1"))
				pso.setResearchProgramme("IHP");
			if (temp.equals("1.1.1"))
				pso.setResearchProgramme("QOL");
			if (temp.equals("1.1.3"))
				pso.setResearchProgramme("GROW");
			if (temp.equals("1.1.4"))
				pso.setResearchProgramme("EESD");
			if (temp.equals("2.1"))
				pso.setResearchProgramme("NUC");
			// Only the "0.9" branch sets the version; data at any other older version passes
			// through unchanged.
			serializedProsubVersion	 = "1.1.9";
		}
	}
	
	public void initGUI() {
		formGUI = new MCIndGenInfoGUI(this);
	}

	/** The proposal takes the abstract form of the new category in place of the old one's. */
	public void fellowshipCategoryValueChanged(Object oldValue, Object newValue) {
		((MCIndGenInfoObject) getObject()).setCategory((String) newValue);
		((PTMCIFType) getContainer()).setAbstractForm((String) newValue);
	}
	
	public String getHelpSet() {
		return null;
	}

	public String getGUIClassName() {
		return "MCIndGenInfoGUI";
	}

	public String getDefaultMainTitle() {
		return ResourceManager.getLabel(this, "form_title");
	}

	/** The type of this form's page in the flat file. */
	public String getMainAcronym() {
		return "1";
	}
}
