/*
 * Defines seventeen fields for the host institution, nine about the officer and eight about the
 * scientist. Each is a FieldDescription with a key, a numeric code, a length limit, a null
 * argument and the names of getter and setter methods on MCIndHostOfficerObject, which initForm
 * creates. The two gender fields also get a two-by-two table of label and mnemonic read through
 * ResourceManager. The two signature dates each get a one-element Boolean array holding false.
 * initGUI builds nothing, and getGUIClassName and getDefaultMainTitle return null.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 * Field layout for the host institution officer and scientist section. Flat file, help and GUI
 * hooks are stubs that return null or 0, and checkData reports nothing.
 */
public class MCIndHostOfficerForm extends ProposalForm {

	/**
	 * Same value as MCIndGenInfoForm's; changing it stops Java serialization from reading
	 * instances saved with the old one.
	 */
	static final long serialVersionUID = -3779545175077244567L;

	/**
	 * Equal to serializedProsubVersion, and this class defines no upgradeChanges of its own.
	 */
	public static transient String prosubVersion = "0.9";

	public String serializedProsubVersion = "0.9";

	/**
	 * FEMALE is 0 and MALE is 1, matching the row order of the gender tables built in
	 * initFieldDescription, where row 0 holds the female label and mnemonic.
	 */
	public static final transient int FEMALE = 0;

	public static final transient int MALE = 1;

	/**
	 * Nine officer and eight scientist descriptions fill indices 0 to 16.
	 */
	private static final int NBR_FIELDS = 17;
	
	Object[] fieldParam = null;

	// HOST INSTITUTION OFFICER SECTION
	private static final int OFFICER_TITLE_MAX = 30;

	private static final int OFFICER_GENDER_MAX = 10;

	private static final int OFFICER_FAMILY_NAME_MAX = 55;

	private static final int OFFICER_FIRST_NAME_MAX = 55;

	private static final int OFFICER_POSITION_MAX = 55;

	private static final int OFFICER_TELEPHONE_MAX = 20;

	private static final int OFFICER_FAX_MAX = 20;

	private static final int OFFICER_EMAIL_MAX = 55;

	private static final int OFFICER_SIGNATURE_DATE_MAX = 20;

	// HOST INSTITUTION SCIENTIST SECTION
	private static final int SCIENTIST_TITLE_MAX = 30;

	private static final int SCIENTIST_GENDER_MAX = 10;

	private static final int SCIENTIST_FAMILY_NAME_MAX = 55;

	private static final int SCIENTIST_FIRST_NAME_MAX = 55;

	private static final int SCIENTIST_TELEPHONE_MAX = 20;

	private static final int SCIENTIST_FAX_MAX = 20;

	private static final int SCIENTIST_EMAIL_MAX = 55;

	private static final int SCIENTIST_SIGNATURE_DATE_MAX = 20;

	public MCIndHostOfficerForm() {

	}

	public MCIndHostOfficerForm(ProposalFormContainer pfc) {
		super(pfc);
	}

	protected String getFormName() {
		return "MCIF Host Officer Information";
	}

	protected String getFormVersion() {
		return prosubVersion;
	}

	protected void initFieldDescription() {

		// Both locals are reused, first for the officer's parameters and then for the scientist's.
		Object [] fieldParam = null;		 
		Object[][] fieldParam2 = null;		 

		fieldDescription = new FieldDescription[NBR_FIELDS];

		fieldDescription[0] = new FieldDescription(
				// HOST INSTITUTION OFFICER SECTION
				"officer_title", 0, OFFICER_TITLE_MAX,
				null, "getOfficerTitle", "getOfficerTitle",
				"setOfficerTitle", "setOfficerTitle");

		// Radio choices: label and mnemonic for each gender
		fieldParam2 = new String[2][2];
		fieldParam2[0][0] = ResourceManager
				.getLabel(this, "officer_gender_F");
		// Appending to a StringBuffer turns whatever getMnemonic returns into its text, which the
		// String-typed array needs. Storing a non-String object in it would throw
		// ArrayStoreException even though the variable is declared Object[][].
		fieldParam2[0][1] = new String(new StringBuffer().append(ResourceManager
				.getMnemonic(this, "officer_gender_F")));
		fieldParam2[1][0] = ResourceManager
				.getLabel(this, "officer_gender_M");
		fieldParam2[1][1] = new String(new StringBuffer().append(ResourceManager
				.getMnemonic(this, "officer_gender_M")));
		// Code 10 appears only on the two gender fields, and these alone receive a label table.
		fieldDescription[1] = new FieldDescription(
				"officer_gender", 10,
				OFFICER_GENDER_MAX, null, "getOfficerGender", "getOfficerGender",
				"setOfficerGender", "setOfficerGender", fieldParam2);

		fieldDescription[2] = new FieldDescription(
				"officer_family_name", 0,
				OFFICER_FAMILY_NAME_MAX, null, "getOfficerFamilyName",
				"getOfficerFamilyName", "setOfficerFamilyName",
				"setOfficerFamilyName");

		fieldDescription[3] = new FieldDescription(
				"officer_first_name", 0,
				OFFICER_FIRST_NAME_MAX, null, "getOfficerFirstName",
				"getOfficerFirstName", "setOfficerFirstName",
				"setOfficerFirstName");

		fieldDescription[4] = new FieldDescription(
				"officer_position", 0,
				OFFICER_POSITION_MAX, null, "getOfficerPosition",
				"getOfficerPosition", "setOfficerPosition", "setOfficerPosition");

		// Telephone and fax use code 50 with a 20-character limit, in both sections.
		fieldDescription[5] = new FieldDescription(
				"officer_telephone", 50,
				OFFICER_TELEPHONE_MAX, null, "getOfficerTelephone",
				"getOfficerTelephone", "setOfficerTelephone",
				"setOfficerTelephone");

		fieldDescription[6] = new FieldDescription(
				"officer_fax", 50,
				OFFICER_FAX_MAX, null, "getOfficerFax",
				"getOfficerFax", "setOfficerFax", "setOfficerFax");

		fieldDescription[7] = new FieldDescription(
				"officer_email", 0,
				OFFICER_EMAIL_MAX, null, "getOfficerEmail",
				"getOfficerEmail", "setOfficerEmail", "setOfficerEmail");

		// A fresh array is made for each signature date, so the two descriptions never share one
		// parameter object.
		fieldParam = new Boolean[1];
		fieldParam[0] = new Boolean(false);

		fieldDescription[8] = new FieldDescription(
				"officer_signature_date", 6,
				OFFICER_SIGNATURE_DATE_MAX, null, "getOfficerSignatureDate",
				"getOfficerSignatureDate", "setOfficerSignatureDate",
				"setOfficerSignatureDate", fieldParam);

		// HOST INSTITUTION SCIENTIST SECTION
		fieldDescription[9] = new FieldDescription(
				"scientist_title", 0,
				SCIENTIST_TITLE_MAX, null,
				"getScientitstTitle", "getScientitstTitle",
				"setScientitstTitle", "setScientitstTitle");

		// A new array is built instead of overwriting the officer's, which fieldDescription[1]
		// still holds; writing into that one would change the officer's labels too.
		fieldParam2 = new String[2][2];
		fieldParam2[0][0] = ResourceManager.getLabel(this,
				"scientist_gender_F");
		fieldParam2[0][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this,
				"scientist_gender_F")));
		fieldParam2[1][0] = ResourceManager.getLabel(this,
				"scientist_gender_M");
		fieldParam2[1][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this,
				"scientist_gender_M")));
		fieldDescription[10] = new FieldDescription(
				"scientist_gender", 10,
				SCIENTIST_GENDER_MAX, null, 
				"getScientistGender", "getScientistGender",
				"setScientistGender", "setScientistGender", fieldParam2);

		fieldDescription[11] = new FieldDescription(
				"scientist_family_name", 0,
				SCIENTIST_FAMILY_NAME_MAX, null,
				"getScientistFamilyName", "getScientistFamilyName",
				"setScientistFamilyName", "setScientistFamilyName");

		fieldDescription[12] = new FieldDescription(
				"scientist_first_name", 0,
				SCIENTIST_FIRST_NAME_MAX, null,
				"getScientistFirstName", "getScientistFirstName",
				"setScientistFirstName", "setScientistFirstName");

		fieldDescription[13] = new FieldDescription(
				"scientist_telephone", 50,
				SCIENTIST_TELEPHONE_MAX, null,
				"getScientistTelephone", "getScientistTelephone",
				"setScientistTelephone", "setScientistTelephone");

		fieldDescription[14] = new FieldDescription(
				"scientist_fax", 50,
				SCIENTIST_FAX_MAX, null,
				"getScientistFax", "getScientistFax",
				"setScientistFax", "setScientistFax");

		fieldDescription[15] = new FieldDescription(
				"scientist_email", 0,
				SCIENTIST_EMAIL_MAX, null,
				"getScientistEmail", "getScientistEmail",
				"setScientistEmail", "setScientistEmail");

		fieldParam = new Boolean[1];
		fieldParam[0] = new Boolean(false);
		fieldDescription[16] = new FieldDescription(
				"scientist_signature_date", 6,
				SCIENTIST_SIGNATURE_DATE_MAX, null,
				"getScientistSignatureDate", "getScientistSignatureDate",
				"setScientistSignatureDate", "setScientistSignatureDate",
				fieldParam);

	}

	protected void initForm() {
		// The accessor names in every description refer to methods of this class.
		formObject = new MCIndHostOfficerObject();
	}

	protected String getFlatFileKey(FieldDescription field) {
		return null;
	}

	protected Object getFlatFileObject(FieldDescription field) {
		return null;
	}

	public int printInFF(FlatFile f) {
		return 0;
	}

	public void checkData(Vector mes) {

	}

	public ProposalPrint getPrintObject() {
		return new FormPrint(this);
	}

	public void initGUI() {
		//no GUI has been defined yet for the MCIF Individual Sections
	}
	
	public String getHelpSet() {
		return null;
	}

	public String getGUIClassName() {
		return null;
	}

	/**
	 * MCIndGenInfoForm reads its "form_title" label here; this form reports no title.
	 */
	public String getDefaultMainTitle() {
		return null;
	}

}
