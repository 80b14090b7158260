/*
 * Describes the twenty-three input fields of the home organisation page and ties that description
 * to its data object, GUI and printing. initFieldDescription fills the fieldDescription array by
 * index, pairing each field key with a type code, a length limit and getter/setter names given as
 * strings. Select boxes take their options from getListofKeyLabelValues, and the gender trigger
 * box takes localized label/mnemonic pairs. initForm and initGUI create
 * INCODCHomeOrganisationObject and INCODCHomeOrganisationGUI instances, and getPrintObject wraps
 * the form in a FormPrint. checkData adds no messages, and getFlatFileObject returns null for
 * every field.
 */
package be.zalsatro.prosub.forms.incodc;

import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 * Inco-dc Home Organisation form
 */
 
public class INCODCHomeOrganisationForm extends ProposalForm {
	
  static final long serialVersionUID =-3779545175077244567L;
  /**
   * Static, so it is not part of an instance's serialized state; the instance field
   * serializedProsubVersion below is written with each object.
   */
  public static transient String prosubVersion = "0.9";
  public String serializedProsubVersion = "0.9";

	/**
	 * Public and not final, so any class can reassign these numbers at run time.
	 */
	public static int MALE   = 1;
	public static int FEMALE = 0;
	
  /**
   * Size of the fieldDescription array; initFieldDescription fills indices 0 to 22, so adding a
   * field without raising this throws ArrayIndexOutOfBoundsException.
   */
  private static final int NBR_FIELDS = 23;
  Object[]	fieldParam=null;

  /**
   * Length limits, each passed as the third FieldDescription argument for the field of matching
   * name.
   */
  private static final int EC_REGISTRATION_NB_MAX = 20;
  private static final int ORGANISATION_LEGAL_NAME_MAX = 110;
  private static final int ORGANISATION_SHORT_NAME_MAX = 20;
  private static final int LEGAL_REGISTRATION_NB_MAX = 15;
  /**
   * Activity type, legal status and country are select boxes whose stored codes are held to three
   * characters.
   */
  private static final int ORGANISATION_ACTIVITY_TYPE_MAX = 3;
  private static final int ORGANISATION_LEGAL_STATUS_MAX = 3;
  private static final int DEPARTMENT_NAME_MAX = 110;
  private static final int DEPARTMENT_PO_BOX_MAX = 15;
  private static final int DEPARTMENT_STREET_MAX = 110;
  private static final int DEPARTMENT_POST_CODE_MAX = 10;
  private static final int DEPARTMENT_CEDEX_MAX = 15;
  private static final int DEPARTMENT_CITY_MAX = 40;
  private static final int DEPARTMENT_COUNTRY_MAX = 3;
  private static final int DEPARTMENT_URL_MAX = 55;
  /**
   * Telephone and fax use the number field type yet allow up to 20 characters.
   */
  private static final int APPLICANT_TEL_MAX = 20;
  private static final int APPLICANT_FAX_MAX = 20;
  private static final int APPLICANT_EMAIL_MAX = 55;
  private static final int AUTHORISED_TITLE_MAX = 30;
  /**
   * The gender trigger box holds a single character.
   */
  private static final int AUTHORISED_GENDER_MAX = 1;
  private static final int AUTHORISED_FAMILY_NAME_MAX = 55;
  private static final int AUTHORISED_FIRST_NAME_MAX = 55;
  private static final int AUTHORISED_POSITION_MAX = 55;
  private static final int SIGNATURE_DATE_MAX = 10;

	/** empty constructor */
  public INCODCHomeOrganisationForm() { }
  
	/** constructor linking to ProposalFormContainer
	 * @param pfc the ProposalFormContainer
	 */
	public INCODCHomeOrganisationForm(ProposalFormContainer pfc) {
		super(pfc);
	}

	/** get Form Name 
	 * @return the name of the Form
	 */
	protected String getFormName( ){ 
	  return "Inco-dc Home Organisation";
	}

  /** get Prosub Version
   * @return the Prosub Version
   */
	protected String getFormVersion( ){
		return prosubVersion;
	}
	
	/** initialise the description of the fields for this form
	 * (field types: 0 text, 6 date, 10 triggerbox, 20 selectbox, 50 number) */
	protected void initFieldDescription(){
	// This local shadows the fieldParam field, so every assignment in this method goes to the
	// local and the field keeps its null.
	Object[]	fieldParam=null;
	Object[][]	fieldParam2=null;

	fieldDescription = new FieldDescription[NBR_FIELDS];

	// Accessor names are plain strings, so the compiler does not check them against any class; a
	// renamed accessor must be renamed here too.
	fieldDescription[0] = new FieldDescription
           ("EC_registration_nb", 0, INCODCHomeOrganisationForm.EC_REGISTRATION_NB_MAX, 
            null, "getECRegistrationNb", "getECRegistrationNb", "setECRegistrationNb", "setECRegistrationNb");

	fieldDescription[1] = new FieldDescription
           ("organisation_legal_name", 0, INCODCHomeOrganisationForm.ORGANISATION_LEGAL_NAME_MAX, 
            null, "getOrganisationLegalName", "getOrganisationLegalName", "setOrganisationLegalName", "setOrganisationLegalName");

	fieldDescription[2] = new FieldDescription
           ("organisation_short_name", 0, INCODCHomeOrganisationForm.ORGANISATION_SHORT_NAME_MAX, 
            null, "getOrganisationShortName", "getOrganisationShortName", "setOrganisationShortName", "setOrganisationShortName");

	fieldDescription[3] = new FieldDescription
           ("legal_registration_nb", 0, INCODCHomeOrganisationForm.LEGAL_REGISTRATION_NB_MAX, 
            null, "getLegalRegistrationNb", "getLegalRegistrationNb", "setLegalRegistrationNb", "setLegalRegistrationNb");

		// The option list is fetched under the key organisation_type, not the field's own key, and
		// must be assigned before the description that takes it is built.
		fieldParam = getListofKeyLabelValues("organisation_type");
  fieldDescription[4] = new FieldDescription 
           ("organisation_activity_type", 20, INCODCHomeOrganisationForm.ORGANISATION_ACTIVITY_TYPE_MAX, 
            null, "getOrganisationActivityType", "getOrganisationActivityType", "setOrganisationActivityType", "setOrganisationActivityType",
		        fieldParam);

		// fieldParam is reassigned for each select box; each description keeps the array it was
		// given, so later reassignments do not change earlier fields.
		fieldParam = getListofKeyLabelValues("legal_status");
	fieldDescription[5] = new FieldDescription 
           ("organisation_legal_status", 20, INCODCHomeOrganisationForm.ORGANISATION_LEGAL_STATUS_MAX, 
            null, "getOrganisationLegalStatus", "getOrganisationLegalStatus", "setOrganisationLegalStatus", "setOrganisationLegalStatus",
		        fieldParam);

	fieldDescription[6] = new FieldDescription
           ("department_name", 0, INCODCHomeOrganisationForm.DEPARTMENT_NAME_MAX, 
            null, "getDepartmentName", "getDepartmentName", "setDepartmentName", "setDepartmentName");

	fieldDescription[7] = new FieldDescription
           ("department_PO_box", 0, INCODCHomeOrganisationForm.DEPARTMENT_PO_BOX_MAX, 
            null, "getDepartmentPOBox", "getDepartmentPOBox", "setDepartmentPOBox", "setDepartmentPOBox");

	fieldDescription[8] = new FieldDescription
           ("department_street", 0, INCODCHomeOrganisationForm.DEPARTMENT_STREET_MAX, 
            null, "getDepartmentStreet", "getDepartmentStreet", "setDepartmentStreet", "setDepartmentStreet");

	fieldDescription[9] = new FieldDescription
           ("department_post_code", 0, INCODCHomeOrganisationForm.DEPARTMENT_POST_CODE_MAX, 
            null, "getDepartmentPostCode", "getDepartmentPostCode", "setDepartmentPostCode", "setDepartmentPostCode");

	fieldDescription[10] = new FieldDescription
           ("department_cedex", 0, INCODCHomeOrganisationForm.DEPARTMENT_CEDEX_MAX, 
            null, "getDepartmentCedex", "getDepartmentCedex", "setDepartmentCedex", "setDepartmentCedex");

	fieldDescription[11] = new FieldDescription
           ("department_city", 0, INCODCHomeOrganisationForm.DEPARTMENT_CITY_MAX, 
            null, "getDepartmentCity", "getDepartmentCity", "setDepartmentCity", "setDepartmentCity");

	// The country list is fetched under the key Countries, with a capital C.
	fieldParam = getListofKeyLabelValues ("Countries");
	// The field key is department_country while its accessors are getCountryCode and
	// setCountryCode, so neither name can be derived from the other.
	fieldDescription[12] = new FieldDescription
           ("department_country", 20, INCODCHomeOrganisationForm.DEPARTMENT_COUNTRY_MAX, 
            null, "getCountryCode", "getCountryCode", "setCountryCode", "setCountryCode",
            fieldParam);

	fieldDescription[13] = new FieldDescription
           ("department_url", 0, INCODCHomeOrganisationForm.DEPARTMENT_URL_MAX, 
            null, "getDepartmentURL", "getDepartmentURL", "setDepartmentURL", "setDepartmentURL");

	// Type 50, unlike the plain text fields around it.
	fieldDescription[14] = new FieldDescription
           ("applicant_tel", 50, INCODCHomeOrganisationForm.APPLICANT_TEL_MAX, 
            null, "getApplicantTel", "getApplicantTel", "setApplicantTel", "setApplicantTel");

	fieldDescription[15] = new FieldDescription
           ("applicant_fax", 50, INCODCHomeOrganisationForm.APPLICANT_FAX_MAX, 
            null, "getApplicantFax", "getApplicantFax", "setApplicantFax", "setApplicantFax");

	fieldDescription[16] = new FieldDescription
           ("applicant_email", 0, INCODCHomeOrganisationForm.APPLICANT_EMAIL_MAX, 
            null, "getApplicantEmail", "getApplicantEmail", "setApplicantEmail", "setApplicantEmail");

	fieldDescription[17] = new FieldDescription
           ("authorised_title", 0, INCODCHomeOrganisationForm.AUTHORISED_TITLE_MAX, 
            null, "getAuthorisedTitle", "getAuthorisedTitle", "setAuthorisedTitle", "setAuthorisedTitle");


	// Two rows, one per choice, each holding a label and a mnemonic.
	fieldParam2 = new String [2][2];
		// Row 0 holds the F entry and row 1 the M entry, the same numbers as FEMALE and MALE
		// above.
		fieldParam2[0][0] = ResourceManager.getLabel(this, "authorised_gender_F");
	 	// Appending to a StringBuffer turns the mnemonic into a String, whatever type getMnemonic
	 	// returns.
	 	fieldParam2[0][1] = new StringBuffer().append(ResourceManager.getMnemonic(this, "authorised_gender_F")).toString();
		fieldParam2[1][0] = ResourceManager.getLabel(this, "authorised_gender_M");
	 	fieldParam2[1][1] = new StringBuffer().append(ResourceManager.getMnemonic(this, "authorised_gender_M")).toString();
    // The trigger box takes the two-dimensional fieldParam2 rather than the one-dimensional
    // fieldParam.
    fieldDescription[18] = new FieldDescription ("authorised_gender", 10, INCODCHomeOrganisationForm.AUTHORISED_GENDER_MAX, 
            null, "getAuthorisedGender", "getAuthorisedGender", "setAuthorisedGender", "setAuthorisedGender", fieldParam2);

	fieldDescription[19] = new FieldDescription
           ("authorised_family_name", 0, INCODCHomeOrganisationForm.AUTHORISED_FAMILY_NAME_MAX, 
            null, "getAuthorisedFamilyName", "getAuthorisedFamilyName", "setAuthorisedFamilyName", "setAuthorisedFamilyName");

	fieldDescription[20] = new FieldDescription
           ("authorised_first_name", 0, INCODCHomeOrganisationForm.AUTHORISED_FIRST_NAME_MAX, 
            null, "getAuthorisedFirstName", "getAuthorisedFirstName", "setAuthorisedFirstName", "setAuthorisedFirstName");

	fieldDescription[21] = new FieldDescription
           ("authorised_position", 0, INCODCHomeOrganisationForm.AUTHORISED_POSITION_MAX, 
            null, "getAuthorisedPosition", "getAuthorisedPosition", "setAuthorisedPosition", "setAuthorisedPosition");

		// A one-element Boolean array holding false, the same extra parameter the coordinator form
		// passes for its signature date.
		fieldParam = new Boolean[1];
		fieldParam[0] = new Boolean(false);
    fieldDescription[22] = new FieldDescription ("signature_date", 6, INCODCHomeOrganisationForm.SIGNATURE_DATE_MAX, 
            null, "getSignatureDate", "getSignatureDate", "setSignatureDate", "setSignatureDate", fieldParam);
  }

	/** Description : Form initialisation - create a new FormObject */
	protected void initForm(){
		// Each call replaces formObject with a fresh object holding only the constructor defaults.
		formObject = new INCODCHomeOrganisationObject();
	}

	/** initialise the main GUI corresponding to this form */
	public void initGUI(){
		// Passes this form to the GUI, so the GUI is built for this form instance.
		formGUI = new INCODCHomeOrganisationGUI(this);
	}

	/** get the name of the HelpSet for this FormContainer
	 * @return the name of the HelpSet for this FormContainer
	 */
	public String getHelpSet() {
    // Gives callers no help set name.
    return null;
	}

	/** get the name of the GUI for this ProposalForm
	 * @return the name of the GUI for this ProposalForm 
	 */
	public String getGUIClassName(){
    // Returned as a string rather than a class reference, so it must match the GUI class name by
    // hand.
    return "INCODCHomeOrganisationGUI";
	}

	/** get the default Application Title
	 * @return the default Application Title
	 */
	public String getDefaultMainTitle(){
    // The title is looked up under the label key form_title, resolved with this form as context.
    return ResourceManager.getLabel(this, "form_title");
	}

	/** get the print object for this form
	 * @return the print object
	 */
	public ProposalPrint getPrintObject(){
    // A new FormPrint is created on each call, wrapping this form.
    return new FormPrint(this);
	}

  /** get the value to be stored as a FlatFileItem for this field 
   * @param field the field
   * @return the Object for insertion as a FlatFileItem
   */
	protected Object getFlatFileObject(FieldDescription field){

    // Returns null for every field, whatever its description holds, so no field value comes from
    // this method.
    Object o=null;

	return o;
	}

	/** check the data of this form
	 * @param mes the messages
	 */
	public void checkData(Vector mes){
	}

	/** The type of this form's page in the flat file. */
	public String getMainAcronym() {
		// The coordinator form returns "6", so the two forms report different page types.
		return "2";
	}
}
