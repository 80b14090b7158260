/*
 * Describes the overview form to the ProposalForm machinery. initFieldDescription builds a fixed
 * table of field descriptors, initForm supplies the SARIOverviewObject that holds the values, and
 * initGUI and getPrintObject supply the screen and print views. Each descriptor carries a field
 * name, a type code, a length limit and the names of its getter and setter methods. Labels,
 * mnemonics, help ids and the locale all come from ResourceManager while that table is being
 * built.
 */
package be.zalsatro.prosub.forms.researchinfrastructure;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 * Declares the 26 fields of the overview form and binds each one, by accessor name, to a
 * SARIOverviewObject.
 */
public class SARIOverviewForm extends ProposalForm {

//  Final fields
  static final long  serialVersionUID = -9629726026344336L;
  // The version of the form.
  public static transient String prosubVersion = "1.1.9";
  /**
   * Java serialization never writes the static prosubVersion, but it does save this instance field
   * with the form. A form read back from a stream therefore carries the version it was written
   * with, while getFormVersion reports the running code's static value; both start as the same
   * string.
   */
  public String  serializedProsubVersion = "1.1.9";
  /**
   * MALE and FEMALE have the same values as the row indexes of the contact_sex label array built
   * in initFieldDescription (row 0 holds the contact_mr label, row 1 contact_ms). YES and NO
   * likewise match the rows of the similar_submitted labels.
   */
  public static final int MALE = 0;
  public static final int FEMALE = 1;
  public static final int YES = 0;
  public static final int NO = 1;

  // private fields
  private static final int  NBR_FIELDS = 26;

  // General section fields properties
  //
  // proposal acronym
  private static final int PROPOSAL_ACRONYM_MAX = 20;
  // general proposal full name
  private static final int GENERAL_PROPOSAL_FULL_NAME_MAX = 150;
  // general infrastructure full name
  private static final int GENERAL_INFRASTRUCTURE_FULL_NAME_MAX = 110;
  // callIdentifier
  private static final int GENERAL_CALL_IDENTIFIER_MAX = 15;

  // Contact section fields properties
  //
  // contact title
  private static final int CONTACT_TITLE_MAX = 32;
  // contact family name
  private static final int CONTACT_FAMILY_NAME_MAX = 55;
  // contact first name
  private static final int CONTACT_FIRST_NAME_MAX = 55;
  // contact organisation name
  private static final int CONTACT_ORGANISATION_NAME_MAX = 110;
  // contact department name
  private static final int CONTACT_DEPARTMENT_NAME_MAX = 110;
  // contact street
  private static final int CONTACT_STREET_MAX = 104;
  // contact pobox
  private static final int CONTACT_POBOX_MAX = 15;
  // contact post code
  private static final int CONTACT_POST_CODE_MAX = 10;
  // contact cedex
  private static final int CONTACT_CEDEX_MAX = 15;
  // contact city
  private static final int CONTACT_CITY_MAX = 40;
  // telephone number
  private static final int CONTACT_TEL_NB_MAX = 19;
  // fax number
  private static final int CONTACT_FAX_NB_MAX = 22;
  // contact EMail
  private static final int CONTACT_EMAIL_MAX = 55;


  // Proposal information section fields properties
  //
  // proposal abstract
  private static final int PROPOSAL_ABSTRACT_MAX = 1000;
  private static final int PROPOSAL_ABSTRACT_MAXLN = 13;
  private static final int PROPOSAL_ABSTRACT_MAXLNCR = 80;
  // proposal duration
  private static final int PROPOSAL_DURATION_MAX = 3;
  private static final int PROPOSAL_DURATION_INITVAL = 0;
  /**
   * Agrees with PROPOSAL_DURATION_MAX: 999 is the largest whole number that fits in 3 digits, so
   * the length limit and the value limit describe the same bound.
   */
  private static final double PROPOSAL_DURATION_MAXVAL = 999.00;
  // similar proposal
  // simProposalName
  private static final int SIMILAR_PROPOSAL_NAME_MAX = 14;
  // simProposalYear
  private static final int SIMILAR_PROPOSAL_YEAR_MAX = 4;
  // simProposalNb
  private static final int SIMILAR_PROPOSAL_NB_MAX = 15;

  // Signature section fields properties
  //
  // signature date
  private static final int SIGNATURE_DATE_MAX = 10;

  // Methods
  protected String getFormName() {
    return "SARI Overview";
  }


  /**
   * Reads the static field, not serializedProsubVersion, so the result reflects the code in use
   * even for a form loaded from an older stream.
   */
  protected String getFormVersion() {
    return prosubVersion;
  }


  /**
   * Allocates exactly NBR_FIELDS slots and fills indices 0 to 25. Adding a field therefore means
   * raising NBR_FIELDS first, or the new assignment throws ArrayIndexOutOfBoundsException; a slot
   * left unfilled stays null. Accessor names are plain strings, so the compiler never checks them
   * against SARIOverviewObject, and a renamed accessor there must be renamed here too. Types
   * differ per accessor: for example, getContactSex returns int and getSignatureDate returns Date.
   * call_identifier sits last at index 25, although its length constant belongs to the General
   * group.
   */
  protected void initFieldDescription() {

//    Field name / type / maxLength / (help id) / Getter / Getter Method / Setter / Setter Method / (init parameters)
    fieldDescription = new FieldDescription[NBR_FIELDS];
// General
   fieldDescription[0] = new FieldDescription("proposal_acronym", 0, PROPOSAL_ACRONYM_MAX
                                               , "getProposalAcronym", "getProposalAcronym"
                                               , "setProposalAcronym", "setProposalAcronym");

   // Entries 0 to 2 use the constructor form without a help id, passing only the two getter names
   // and two setter names after the length. From contact_title on, a help id string comes before
   // those names.
   fieldDescription[1] = new FieldDescription("general_proposal_full_name", 2
                                               , GENERAL_PROPOSAL_FULL_NAME_MAX , "getGeneralProposalFullName"
                                               , "getGeneralProposalFullName", "setGeneralProposalFullName"
                                               , "setGeneralProposalFullName");

   fieldDescription[2] = new FieldDescription("general_infrastructure_full_name", 2
                                                , GENERAL_INFRASTRUCTURE_FULL_NAME_MAX , "getGeneralInfrastructureFullName"
                                                , "getGeneralInfrastructureFullName", "setGeneralInfrastructureFullName"
                                                , "setGeneralInfrastructureFullName");

//--------------------------------------------------------------------------
// Contact

   fieldDescription[3] = new FieldDescription("contact_title", 0, CONTACT_TITLE_MAX
                                               , ResourceManager.getString(this,"essai_help_id"), "getContactTitle"
                                               , "getContactTitle", "setContactTitle", "setContactTitle");

   // Row i holds one choice: column 0 is its label and column 1 its mnemonic as a String. The
   // descriptor below passes 2 as its length, which matches the two rows.
   String[][] butLabels = new String[2][2];
   butLabels[0][0] = ResourceManager.getLabel(this,"contact_mr");
   butLabels[1][0] = ResourceManager.getLabel(this,"contact_ms");
   // Whatever type getMnemonic returns is appended to an empty StringBuffer, so it ends up as a
   // String that can go into the String array.
   butLabels[0][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this,"contact_mr")));
   butLabels[1][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this,"contact_ms")));
   fieldDescription[4] = new FieldDescription("contact_sex", 10, 2
                                               , ResourceManager.getString(this,"essai_help_id"), "getContactSex"
                                               , "getContactSex", "setContactSex", "setContactSex"
                                               , butLabels);

   fieldDescription[5] = new FieldDescription("contact_family_name", 0, CONTACT_FAMILY_NAME_MAX
                                               , ResourceManager.getString(this,"essai_help_id"), "getContactFamilyName"
                                               , "getContactFamilyName", "setContactFamilyName"
                                               , "setContactFamilyName");

   fieldDescription[6] = new FieldDescription("contact_first_name", 0, CONTACT_FIRST_NAME_MAX
                                               , ResourceManager.getString(this,"essai_help_id"), "getContactFirstName"
                                               , "getContactFirstName", "setContactFirstName", "setContactFirstName");

   fieldDescription[7] = new FieldDescription("contact_organisation_name", 0
                                               , CONTACT_ORGANISATION_NAME_MAX, ResourceManager.getString(this,"essai_help_id")
                                               , "getContactOrganisationName", "getContactOrganisationName"
                                               , "setContactOrganisationName", "setContactOrganisationName");

   fieldDescription[8] = new FieldDescription("contact_department_name", 0
                                               , CONTACT_DEPARTMENT_NAME_MAX, ResourceManager.getString(this,"essai_help_id")
                                               , "getContactDepartmentName", "getContactDepartmentName"
                                               , "setContactDepartmentName", "setContactDepartmentName");

   fieldDescription[9] = new FieldDescription("contact_street", 0, CONTACT_STREET_MAX
                                               , ResourceManager.getString(this,"essai_help_id"), "getContactStreet"
                                               , "getContactStreet", "setContactStreet", "setContactStreet");

   fieldDescription[10] = new FieldDescription("contact_pobox", 0, CONTACT_POBOX_MAX
                                               , ResourceManager.getString(this,"essai_help_id"), "getContactPoBox"
                                               , "getContactPoBox", "setContactPoBox", "setContactPoBox");

   fieldDescription[11] = new FieldDescription("contact_post_code", 0, CONTACT_POST_CODE_MAX
                                                , ResourceManager.getString(this,"essai_help_id"), "getContactPostCode"
                                                , "getContactPostCode", "setContactPostCode", "setContactPostCode");

   fieldDescription[12] = new FieldDescription("contact_cedex", 0, CONTACT_CEDEX_MAX
                                               , ResourceManager.getString(this,"essai_help_id"), "getContactCedex"
                                               , "getContactCedex", "setContactCedex", "setContactCedex");

   fieldDescription[13] = new FieldDescription("contact_city", 0, CONTACT_CITY_MAX
                                               , ResourceManager.getString(this,"essai_help_id"), "getContactCity"
                                               , "getContactCity", "setContactCity", "setContactCity");

   // Passes -1 instead of a length constant and takes its choices from the inherited
   // getListofKeyLabelValues("Countries"), whose result becomes the last constructor argument.
   fieldDescription[14] = new FieldDescription("contact_country_code", 20, -1
                                                , ResourceManager.getString(this,"essai_help_id"), "getContactCountryCode"
                                                , "getContactCountryCode", "setContactCountryCode", "setContactCountryCode"
                                                , getListofKeyLabelValues("Countries"));

   fieldDescription[15] = new FieldDescription("contact_tel_nb", 50, CONTACT_TEL_NB_MAX
                                                , ResourceManager.getString(this,"essai_help_id"), "getContactTelNb"
                                                , "getContactTelNb", "setContactTelNb", "setContactTelNb");

   fieldDescription[16] = new FieldDescription("contact_fax_nb", 50, CONTACT_FAX_NB_MAX
                                                , ResourceManager.getString(this,"essai_help_id"), "getContactFaxNb"
                                                , "getContactFaxNb", "setContactFaxNb", "setContactFaxNb");

   fieldDescription[17] = new FieldDescription("contact_email", 0, CONTACT_EMAIL_MAX
                                                , ResourceManager.getString(this,"essai_help_id"), "getContactEmail"
                                                , "getContactEmail", "setContactEmail", "setContactEmail");

//--------------------------------------------------------------------------
// Proposal info

   Integer [] initializingParameters = new Integer [3];
   // The three Integers are positional, and their order is kept. The first repeats
   // PROPOSAL_ABSTRACT_MAX, which is also passed as the descriptor's maxLength, so changing the
   // limit means changing both.
   initializingParameters[0] = new Integer(PROPOSAL_ABSTRACT_MAX);
   initializingParameters[1] = new Integer(PROPOSAL_ABSTRACT_MAXLN);
   initializingParameters[2] = new Integer(PROPOSAL_ABSTRACT_MAXLNCR);
   fieldDescription[18] = new FieldDescription("proposal_abstract", 2, PROPOSAL_ABSTRACT_MAX
                                               , ResourceManager.getString(this,"essai_help_id"), "getProposalAbstract"
                                               , "getProposalAbstract", "setProposalAbstract", "setProposalAbstract"
                                               , initializingParameters);

   // Six positional values: initial value 0, the locale, 0.00, the 3-digit limit, null and 999.00.
   // The null keeps its slot so that 999.00 stays at index 5. The locale is read once, when this
   // table is built.
   Object [] durationParameters = new Object [6];
   durationParameters[0] = new Integer(PROPOSAL_DURATION_INITVAL);
   durationParameters[1] = ResourceManager.getLocale();
   durationParameters[2] = new Double(0.00);
   durationParameters[3] = new Integer(PROPOSAL_DURATION_MAX);
   durationParameters[4] = null;
   durationParameters[5] = new Double(PROPOSAL_DURATION_MAXVAL);
   fieldDescription[19] = new FieldDescription("proposal_duration", 1, PROPOSAL_DURATION_MAX
                                               , ResourceManager.getString(this,"essai_help_id"), "getProposalDuration"
                                               , "getProposalDuration", "setProposalDuration", "setProposalDuration"
                                               , durationParameters);

   // A fresh array, rather than overwriting the cells given to contact_sex, so entry 4 keeps its
   // own labels whether or not FieldDescription copies what it receives.
   butLabels = new String[2][2];
   butLabels[0][0] = ResourceManager.getLabel(this,"yes");
   butLabels[1][0] = ResourceManager.getLabel(this,"no");
   butLabels[0][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this,"yes")));
   butLabels[1][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this,"no")));
   fieldDescription[20] = new FieldDescription("similar_submitted", 10, 2
                                               , ResourceManager.getString(this,"essai_help_id"), "getSimilarSubmitted"
                                               , "getSimilarSubmitted", "setSimilarSubmitted", "setSimilarSubmitted"
                                               , butLabels);

   // The three similar-proposal text fields are limited to 14, 4 and 15 characters. On the object
   // their values live under similarProposalName, simProposalYear and similarProposalNb.
   fieldDescription[21] = new FieldDescription("similar_proposal_name", 0
                                                , SIMILAR_PROPOSAL_NAME_MAX, ResourceManager.getString(this,"essai_help_id")
                                                , "getSimilarProposalName", "getSimilarProposalName"
                                                , "setSimilarProposalName", "setSimilarProposalName");

   fieldDescription[22] = new FieldDescription("similar_proposal_year", 0
                                                , SIMILAR_PROPOSAL_YEAR_MAX, ResourceManager.getString(this,"essai_help_id")
                                                , "getSimilarProposalYear", "getSimilarProposalYear"
                                                , "setSimilarProposalYear", "setSimilarProposalYear");

   fieldDescription[23] = new FieldDescription("similar_proposal_nb", 0
                                                , SIMILAR_PROPOSAL_NB_MAX, ResourceManager.getString(this,"essai_help_id")
                                                , "getSimilarProposalNb", "getSimilarProposalNb"
                                                , "setSimilarProposalNb", "setSimilarProposalNb");
//--------------------------------------------------------------------------
// Signature date (no signature)

   fieldDescription[24] = new FieldDescription("signature_date", 6, SIGNATURE_DATE_MAX
                                                , ResourceManager.getString(this,"essai_help_id"), "getSignatureDate"
                                                , "getSignatureDate", "setSignatureDate", "setSignatureDate");
//--------------------------------------------------------------------------
   fieldDescription[25] = new FieldDescription("call_identifier", 0
                                               , GENERAL_CALL_IDENTIFIER_MAX , ResourceManager.getString(this,"essai_help_id")
                                               , "getCallIdentifier", "getCallIdentifier", "setCallIdentifier"
                                               , "setCallIdentifier");
//--------------------------------------------------------------------------  
	
  }


  /**
   * The object created here seeds every key this table reaches except signatureDate, so
   * getSignatureDate returns null until setSignatureDate runs.
   */
  protected void initForm() {
    formObject = new SARIOverviewObject();
  }


  /**
   * getGUIClassName returns the simple name of this same class, so renaming SARIOverviewGUI means
   * updating both places.
   */
  public void initGUI() {
    formGUI = new SARIOverviewGUI(this);
  }


  public String getMainAcronym() {
    return "1";
  }


  /**
   * Returns null: this form names no help set.
   */
  public String getHelpSet() {
    return null;
  }

  public String getGUIClassName() {
    return "SARIOverviewGUI";
  }
  

  /**
   * The title is looked up under "form_title" on each call rather than cached.
   */
  public String getDefaultMainTitle() {
    return ResourceManager.getLabel(this, "form_title");
  }


  /**
   * Each call builds a new FormPrint bound to this form; nothing is cached.
   */
  public ProposalPrint getPrintObject() {
    return new FormPrint(this);
  }


  /**
   * Adds nothing to messages, so this form contributes no validation messages of its own.
   */
  public void checkData(Vector messages) {
  }

}
