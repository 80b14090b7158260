/*
 * Describes the applicant's miscellaneous page: whether there is additional income, up to three
 * region/country/date-range periods, and a signature date. initFieldDescription fills fourteen
 * FieldDescription slots, each tying a key to getter and setter names given as strings, a kind
 * code and a maximum size. Yes/no fields carry a choices table, dates carry a Boolean, and
 * countries carry the "Countries" list. initForm creates a MCIndApplicantMiscObject to hold the
 * values and initGUI the matching screen. checkData adds no messages, and the change hook for
 * additional income does nothing.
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

public class MCIndApplicantMiscForm extends ProposalForm {

	static final long serialVersionUID = -3779545175077244567L;

	public static transient String prosubVersion = "0.9";
	public String serializedProsubVersion = "0.9";

	/**
	 * Must equal the number of slots filled in initFieldDescription, indices 0 to 13. Adding a
	 * field means raising this count and appending a description.
	 */
	private static final int NBR_FIELDS = 14;
	

	Object[] fieldParam = null;


	// Constants for field size

	private static final int ADDITIONAL_INCOME_MAX = 100;
	private static final int REGION1_MAX = 100;
	private static final int COUNTRY1_MAX = 100;
	private static final int DATE1_FROM_MAX = 100;
	private static final int DATE1_TO_MAX = 100;
	private static final int REGION2_MAX = 100;
	private static final int COUNTRY2_MAX = 100;
	private static final int DATE2_FROM_MAX = 100;
	private static final int DATE2_TO_MAX = 100;
	private static final int REGION3_MAX = 100;
	private static final int COUNTRY3_MAX = 100;
	private static final int DATE3_FROM_MAX = 100;
	private static final int DATE3_TO_MAX = 100;
	private static final int BORN_IN_LFR_MAX = 100;
	private static final int SIGNATURE_DATE_MAX = 100;

	protected String getFormName() {
		return "MCIF Applicant Miscellaneous Information";
	}

	protected String getFormVersion() {
		return prosubVersion;
	}

	protected void initFieldDescription() {
		Object[] params = null;
		Object[][] choices = null;


    fieldDescription = new FieldDescription[NBR_FIELDS];

		// Row 0 holds the yes label and mnemonic, row 1 the no label and mnemonic. Both are looked
		// up in this form's resources.
		choices = new String[2][2];
		choices[0][0] = ResourceManager.getLabel(this, "yes_label");
		choices[0][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "yes_label")));
		choices[1][0] = ResourceManager.getLabel(this, "no_label");
		choices[1][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "no_label")));
    // The method names are passed as strings and are not checked by the compiler. They must be
    // renamed along with the data object's methods.
    fieldDescription[0] = new FieldDescription("additional_income", 10, ADDITIONAL_INCOME_MAX, null, "getAdditionalIncome", "getAdditionalIncome", "setAdditionalIncome", "setAdditionalIncome", choices);

		params = getListofKeyLabelValues("Countries");
    fieldDescription[1] = new FieldDescription("country1", 20, COUNTRY1_MAX, null, "getCountry1", "getCountry1", "setCountry1", "setCountry1", params);

		// The first period's dates are given false, while the second and third periods and the
		// signature date are given true. Each date gets its own fresh array.
		params = new Boolean[1];
		params[0] = new Boolean(false);
    fieldDescription[2] = new FieldDescription("date1_from", 6, DATE1_FROM_MAX, null, "getDate1From", "getDate1From", "setDate1From", "setDate1From", params);

		params = new Boolean[1];
		params[0] = new Boolean(false);
    fieldDescription[3] = new FieldDescription("date1_to", 6, DATE1_TO_MAX, null, "getDate1To", "getDate1To", "setDate1To", "setDate1To", params);

		// The country list is fetched anew for each country field, giving three separate lookups.
		params = getListofKeyLabelValues("Countries");
    fieldDescription[4] = new FieldDescription("country2", 20, COUNTRY2_MAX, null, "getCountry2", "getCountry2", "setCountry2", "setCountry2", params);

		params = new Boolean[1];
		params[0] = new Boolean(true);
    fieldDescription[5] = new FieldDescription("date2_from", 6, DATE2_FROM_MAX, null, "getDate2From", "getDate2From", "setDate2From", "setDate2From", params);

		params = new Boolean[1];
		params[0] = new Boolean(true);
    fieldDescription[6] = new FieldDescription("date2_to", 6, DATE2_TO_MAX, null, "getDate2To", "getDate2To", "setDate2To", "setDate2To", params);

		params = getListofKeyLabelValues("Countries");
    fieldDescription[7] = new FieldDescription("country3", 20, COUNTRY3_MAX, null, "getCountry3", "getCountry3", "setCountry3", "setCountry3", params);

		params = new Boolean[1];
		params[0] = new Boolean(true);
    fieldDescription[8] = new FieldDescription("date3_from", 6, DATE3_FROM_MAX, null, "getDate3From", "getDate3From", "setDate3From", "setDate3From", params);

		params = new Boolean[1];
		params[0] = new Boolean(true);
    fieldDescription[9] = new FieldDescription("date3_to", 6, DATE3_TO_MAX, null, "getDate3To", "getDate3To", "setDate3To", "setDate3To", params);

		choices = new String[2][2];
		choices[0][0] = ResourceManager.getLabel(this, "yes_label");
		choices[0][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "yes_label")));
		choices[1][0] = ResourceManager.getLabel(this, "no_label");
		choices[1][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "no_label")));
    // The region fields come last at indices 10 to 12 and carry no extra parameters, unlike their
    // countries and dates. Slot order therefore does not follow period order.
    fieldDescription[10] = new FieldDescription("region1", 0, REGION1_MAX, null, "getRegion1", "getRegion1", "setRegion1", "setRegion1");

    fieldDescription[11] = new FieldDescription("region2", 0, REGION2_MAX, null, "getRegion2", "getRegion2", "setRegion2", "setRegion2");

    fieldDescription[12] = new FieldDescription("region3", 0, REGION3_MAX, null, "getRegion3", "getRegion3", "setRegion3", "setRegion3");

		params = new Boolean[1];
		params[0] = new Boolean(true);
    // The signature date is the last slot. It uses true, like the later periods.
    fieldDescription[13] = new FieldDescription("signature_date", 6, SIGNATURE_DATE_MAX, null, "getSignatureDate", "getSignatureDate", "setSignatureDate", "setSignatureDate", params);

	}

	protected void initForm() {
		formObject = new MCIndApplicantMiscObject();
	}

	public void initGUI() {
		formGUI = new MCIndApplicantMiscGUI(this);
	}

	public String getHelpSet() {
		return null;
	}

	public String getGUIClassName() {
		return "MCIndApplicantMiscGUI";
	}

	public String getDefaultMainTitle() {
		return ResourceManager.getLabel(this, "form_title");
	}

	public ProposalPrint getPrintObject() {
		return new FormPrint(this);
	}
	/**
	 * Receives the old and new values of a change but uses neither, so switching the
	 * additional-income answer has no effect in this class.
	 */
	public void additionalIncomeValueChanged(Object oldValue, Object newValue) {
	}

	/**
	 * Left empty, so mes is returned unchanged.
	 */
	public void checkData(Vector mes) {

	}

	/**** Constructors ****/

	public MCIndApplicantMiscForm() {
	}

	public MCIndApplicantMiscForm(ProposalFormContainer pfc) {
		super(pfc);
	}

	/** The type of this form's page in the flat file. */
	public String getMainAcronym() {
		// Differs from the "5" of MCIndApplicantLFRLinksForm.
		return "6";
	}
}
