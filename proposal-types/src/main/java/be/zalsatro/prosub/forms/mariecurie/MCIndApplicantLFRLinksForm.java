/*
 * Describes the page where an applicant records links with less-favoured regions: whether they
 * were born in one, its name, and up to two region/country/date-range periods.
 * initFieldDescription builds one FieldDescription per field, naming its key, a kind code, a
 * maximum size and, as plain strings, the getter and setter of MCIndApplicantLFRLinksObject.
 * Yes/no fields carry a choices table, dates carry a Boolean, and countries carry the "Countries"
 * list. initForm supplies that object as the form's data and initGUI its screen. checkData reports
 * nothing, so this page never adds validation messages.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

public class MCIndApplicantLFRLinksForm extends ProposalForm {

	static final long serialVersionUID = -3779545175077244567L;

	/**
	 * getFormVersion reports this static value, while serializedProsubVersion is the per-instance
	 * copy written out with each serialized form.
	 */
	public static transient String prosubVersion = "0.9";
	public String serializedProsubVersion = "0.9";

	/**
	 * Sizes the fieldDescription array. It must equal the number of slots filled below, indices 0
	 * to 9: a larger value leaves unfilled slots, and a smaller one throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int NBR_FIELDS = 10;
	

	Object[] fieldParam = null;


	// Constants for field size

	private static final int BORN_IN_LFR_MAX = 100;
	/**
	 * The LFR name is capped at 26, while every other field here allows 100.
	 */
	private static final int LFR_NAME_MAX = 26;
	private static final int REGION1_MAX = 100;
	private static final int COUNTRY1_MAX = 100;
	private static final int DATE1_FROM_MAX = 100;
	private static final int DATE1_TO_MAX = 100;
	private static final int REGION2_MAX = 100;
	private static final int COUNTRY2_MAX = 100;
	private static final int DATE2_FROM_MAX = 100;
	private static final int DATE2_TO_MAX = 100;

	protected String getFormName() {
		return "MCIF Links with Less-Favoured Regions";
	}

	protected String getFormVersion() {
		return prosubVersion;
	}

	protected void initFieldDescription() {
		Object[] params = null;
		Object[][] choices = null;


    fieldDescription = new FieldDescription[NBR_FIELDS];

		// Two rows of label and mnemonic, row 0 for yes and row 1 for no, both read from this
		// form's resources. Appending to a StringBuffer turns whatever getMnemonic returns into a
		// String.
		choices = new String[2][2];
		choices[0][0] = ResourceManager.getLabel(this, "yes_label");
		choices[0][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "yes_label")));
		choices[1][0] = ResourceManager.getLabel(this, "no_label");
		choices[1][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "no_label")));
    // The getter and setter names are strings, so the compiler does not check them against
    // MCIndApplicantLFRLinksObject. Renaming a method there means editing the matching names here
    // as well.
    fieldDescription[0] = new FieldDescription("born_in_lfr", 10, BORN_IN_LFR_MAX, null, "getBornInLFR", "getBornInLFR", "setBornInLFR", "setBornInLFR", choices);

    fieldDescription[1] = new FieldDescription("lfr_name", 0, LFR_NAME_MAX, null, "getLFRName", "getLFRName", "setLFRName", "setLFRName");

    fieldDescription[2] = new FieldDescription("region1", 0, REGION1_MAX, null, "getRegion1", "getRegion1", "setRegion1", "setRegion1");

		// Each date field gets its own one-element Boolean array, so no two descriptions share a
		// parameter object. Every date on this page uses true.
		params = new Boolean[1];
		params[0] = new Boolean(true);
    fieldDescription[3] = new FieldDescription("date1_from", 6, DATE1_FROM_MAX, null, "getDate1From", "getDate1From", "setDate1From", "setDate1From", params);

		params = new Boolean[1];
		params[0] = new Boolean(true);
    fieldDescription[4] = new FieldDescription("date1_to", 6, DATE1_TO_MAX, null, "getDate1To", "getDate1To", "setDate1To", "setDate1To", params);

    fieldDescription[5] = new FieldDescription("region2", 0, REGION2_MAX, null, "getRegion2", "getRegion2", "setRegion2", "setRegion2");

		params = new Boolean[1];
		params[0] = new Boolean(true);
    fieldDescription[6] = new FieldDescription("date2_from", 6, DATE2_FROM_MAX, null, "getDate2From", "getDate2From", "setDate2From", "setDate2From", params);

		params = new Boolean[1];
		params[0] = new Boolean(true);
    fieldDescription[7] = new FieldDescription("date2_to", 6, DATE2_TO_MAX, null, "getDate2To", "getDate2To", "setDate2To", "setDate2To", params);

		// The country list is fetched separately for each of the two country fields. The country
		// descriptions sit at indices 8 and 9, after all the region and date fields, not next to
		// their regions.
		params = getListofKeyLabelValues("Countries");
    fieldDescription[8] = new FieldDescription("country1", 20, COUNTRY1_MAX, null, "getCountry1", "getCountry1", "setCountry1", "setCountry1", params);

		params = getListofKeyLabelValues("Countries");
    fieldDescription[9] = new FieldDescription("country2", 20, COUNTRY2_MAX, null, "getCountry2", "getCountry2", "setCountry2", "setCountry2", params);

	}

	protected void initForm() {
		formObject = new MCIndApplicantLFRLinksObject();
	}

	public void initGUI() {
		formGUI = new MCIndApplicantLFRLinksGUI(this);
	}

	public String getHelpSet() {
		return null;
	}

	public String getGUIClassName() {
		return "MCIndApplicantLFRLinksGUI";
	}

	public String getDefaultMainTitle() {
		return ResourceManager.getLabel(this, "form_title");
	}

	public ProposalPrint getPrintObject() {
		return new FormPrint(this);
	}

	/**
	 * Left empty, so nothing is added to mes.
	 */
	public void checkData(Vector mes) {

	}

	/**** Constructors ****/

	public MCIndApplicantLFRLinksForm() {
	}

	public MCIndApplicantLFRLinksForm(ProposalFormContainer pfc) {
		super(pfc);
	}

	/** The type of this form's page in the flat file. */
	public String getMainAcronym() {
		// Differs from the "6" returned by MCIndApplicantMiscForm.
		return "5";
	}
}
