/*
 * Defines the proposal summary form: research areas, call and action type, proposal names, contact
 * details, abstract and budget, keywords, and earlier-submission data. initFieldDescription fills
 * the inherited fieldDescription array with one entry per field, each giving a key, a numeric kind
 * code, a length limit, a help string, getter and setter method names and, for some fields, extra
 * setup data. That setup data is a key/label list, a table of option-button labels, an Integer
 * triple or a six-slot decimal setup. The other overrides are small factories and fixed answers:
 * initForm creates the ProposalSummaryObject that holds the data, initGUI builds the
 * ProposalSummaryGUI, and getPrintObject returns a FormPrint. Entries are written through a
 * post-incremented counter, so their array order is the order of the statements in
 * initFieldDescription.
 */
package be.zalsatro.prosub.forms;

import be.zalsatro.prosub.components.JDecimalTextField;
import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/** <p><em>Content:</em> This object must contain the following document:</p>
 *     <code><ul>
 *     <li> Proposal summary</li>
 *     </ul></code>
 */
public class ProposalSummaryForm extends ProposalForm {

  /**
   * Fixed serialization identifier. Changing it makes instances serialized under the old value
   * fail to deserialize with InvalidClassException.
   */
  static final long serialVersionUID = -3779545175077244567L;
    
  /**
   * Static fields are never written by Java serialization, so this value always comes from the
   * loaded class and not from a saved object. getFormVersion returns it.
   */
  public static transient String prosubVersion = "1.1"; /* attribute class needed by serializable objects */
  /**
   * Instance field, so it is written with each serialized form and keeps the value it had when the
   * object was saved, unlike the class-level prosubVersion.
   */
  public        String serializedProsubVersion = "1.1";   /* version saved with serialized object */


  /**
   * The values 0 and 1 line up with the row order of the option labels built for contact_sex: row
   * 0 is contact_mr and row 1 is contact_ms.
   */
  public    static final   int MALE = 0;
  public    static final   int FEMALE = 1;

  /**
   * The values 0 and 1 line up with the row order of the option labels built for alr_previous_sub:
   * row 0 is yes and row 1 is no.
   */
  public    static final   int YES = 0;
  public    static final   int NO = 1;

  /**
   * Must equal the number of entries initFieldDescription writes, currently 37. Adding an entry
   * without raising it throws ArrayIndexOutOfBoundsException at the 38th post-increment.
   */
  private   static final   int NBR_FIELDS = 37;
    
  /**
   * Length limits passed as the third argument of the contact entries.
   */
  private   static final int CON_TITLE_MAX = 33;
  private   static final int CON_FAMNAME_MAX = 55;
  private   static final int CON_FIRNAME_MAX = 55;
  private   static final int CON_ORGNAME_MAX = 110;
  private   static final int CON_DEPNAME_MAX = 110;
  private   static final int CON_STREET_MAX = 110;
  private   static final int CON_POSBOX_MAX = 15;
  private   static final int CON_POSCODE_MAX = 10;
  private   static final int CON_CEDEX_MAX = 15;
  private   static final int CON_CITY_MAX = 40;
  private   static final int CON_COUCODE_MAX = 5;
  private   static final int CON_TELNBR_MAX = 19;
  private   static final int CON_FAXNBR_MAX = 22;
  private   static final int CON_EMAIL_MAX = 55;

  private   static final int SUM_PRONAME_MAX = 20;
  private   static final int SUM_RSAREAS_MAX = 13;
  private   static final int SUM_CALLID_MAX = 15;
  private   static final int SUM_TYPEOF_MAX = 13;
  /**
   * The full-name limit and the two values after it travel together as the Integer triple for
   * proposal_full_name. SUM_FULLNAME_MAX is also that entry's own limit.
   */
  private   static final int SUM_FULLNAME_MAX = 160;
  private   static final int SUM_FULLNAME_MAXLN = 3;
  private   static final int SUM_FULLNAME_MAXLNCR = 60;
  private   static final int SUM_ACRONYM_MAX = 27;
  private   static final int SUM_PRONBR_MAX = 18;

  /**
   * Abstract limits, packed into an Integer triple the same way as the full-name ones.
   * ABS_ABSTRACT_MAX is also passed as the abstract entry's limit.
   */
  private   static final int ABS_ABSTRACT_MAX = 1000;
  private   static final int ABS_ABSTRACT_MAXLN = 13;
  private   static final int ABS_ABSTRACT_MAXLNCR = 80;
  /**
   * Duration is 3 characters wide, and its largest value, 999, is the largest number that fits in
   * 3 digits.
   */
  private   static final int ABS_DURATION_MAX = 3;
  /**
   * Cost and contribution are 12 characters wide. Their largest value, 999999999999.0 (twelve
   * nines), is the largest number that fits in that width.
   */
  private   static final int ABS_COST_MAX = 12;
  private   static final int ABS_CONTRIBU_MAX = 12;
  private   static final int ABS_KEYWORDS_MAX = 17;
  /**
   * The largest accepted values go into slot 5 of each decimal setup array as Doubles. Twelve
   * nines is below 2^53, so a double holds it exactly.
   */
  private   static final double ABS_DURATION_MAXVAL = 999;
  private   static final double ABS_COST_MAXVAL = 999999999999.0;
  private   static final double ABS_CONTRIBU_MAXVAL = 999999999999.0;

  /**
   * Starting values for the three decimal fields. Each is converted to a Double when placed in
   * slot 2 of its setup array.
   */
  private   static final int ABS_DURATION_INITVAL = 0;
  private   static final long ABS_COST_INITVAL = 0;
  private   static final long ABS_CONTRIBU_INITVAL = 0;

  /**
   * Length limits for the earlier-submission entries. The year limit of 4 fits a four-digit year,
   * and the date limit of 10 is that entry's third argument.
   */
  private   static final int ALR_PRONAME_MAX = 14;
  private   static final int ALR_PROYEAR_MAX = 4;
  private   static final int ALR_PROREFE_MAX = 16;
  private   static final int ALR_PRODATE_MAX = 10;

  private   static final int ALR_PROYEAR_INITVAL = 0;    
    
  /**
   * Static, so one array is shared by every instance and replaced on each call to
   * initFieldDescription. The same array is handed to all four research-area entries.
   */
  private   static Object[] list_research_areas;
    
    
  public ProposalSummaryForm() { }

  /**
   * Hands the container to ProposalForm. The no-argument constructor above sets nothing itself.
   */
  public ProposalSummaryForm(ProposalFormContainer pfc) { super(pfc); }

  /**
   * Fixed name string for this form, returned unchanged for every instance.
   */
  protected String getFormName() { return "ProposalSummary"; }

  /**
   * Returns the class-level version, not the serializedProsubVersion stored in the object, so it
   * reports the version of the running code.
   */
  protected String getFormVersion() { return prosubVersion; } /* version of used prosub version */

  /** describe all the gui component used at all sub classes level
   */
  protected void initFieldDescription() {

    // Advanced by one after each entry is stored. After the last entry (alr_pro_date) it equals
    // NBR_FIELDS, 37.
    int fieldsCount = 0;

    // A new array on every call, so entries from any earlier call are discarded rather than
    // appended to.
    super.fieldDescription = new FieldDescription[NBR_FIELDS];

    /* initialise the FieldDescription */

    /* SUMMARY FORM */

    /* get list of key label values */
    list_research_areas = getListofKeyLabelValues("ResearchAreas");
    
    // Argument order: field key, kind code, length limit (-1 for every list-backed entry, which
    // passes 20 as its code), help text, two getter names, two setter names, then optional extra
    // data. Every entry here looks up the same help key, so all fields share one help string. Each
    // entry repeats its getter name and its setter name in both slots.
    super.fieldDescription[fieldsCount++] = new FieldDescription(
                  "research_area_1",
                   20,
                   -1,
                   ResourceManager.getString( this, "essai_help_id" ),
                   "getResearchArea1",
                   "getResearchArea1",
                   "setResearchArea1",
                   "setResearchArea1",
                   list_research_areas);         /* list of keylabelvalues */

    // The four research-area entries differ only in key and accessor names, and all point at the
    // same cached key/label list.
    super.fieldDescription[fieldsCount++] = new FieldDescription(
                   "research_area_2",
                   20,
                   -1,
                   ResourceManager.getString( this, "essai_help_id" ),
                   "getResearchArea2",
                   "getResearchArea2",
                   "setResearchArea2",
                   "setResearchArea2",
                   list_research_areas);         /* list of keylabelvalues */

    super.fieldDescription[fieldsCount++] = new FieldDescription(
                   "research_area_3",
                   20,
                   -1,
                   ResourceManager.getString( this, "essai_help_id" ),
                   "getResearchArea3",
                   "getResearchArea3",
                   "setResearchArea3",
                   "setResearchArea3",
                   list_research_areas);         /* list of keylabelvalues */

    super.fieldDescription[fieldsCount++] = new FieldDescription(
                   "research_area_4",
                   20,
                   -1,
                   ResourceManager.getString( this, "essai_help_id" ),
                   "getResearchArea4",
                   "getResearchArea4",
                   "setResearchArea4",
                   "setResearchArea4",
                   list_research_areas);         /* list of keylabelvalues */

    // Plain text entry: kind 0, a length limit and no extra data, so the eight-argument
    // constructor is used.
    super.fieldDescription[fieldsCount++] = new FieldDescription(
                             "call_identifier",
                             0,
                             SUM_CALLID_MAX,     
                             ResourceManager.getString( this, "essai_help_id" ),
                             "getCallIdentifier",
                             "getCallIdentifier",
                             "setCallIdentifier",
                             "setCallIdentifier" );

    // This list is fetched inline instead of being cached in a static like the research areas, so
    // it is looked up each time the descriptions are built.
    super.fieldDescription[fieldsCount++] = new FieldDescription(
                             "type_of_action",
                             20,
                             -1,
                             ResourceManager.getString( this, "essai_help_id" ),
                             "getTypeOfAction",
                             "getTypeOfAction",
                             "setTypeOfAction",
                             "setTypeOfAction",
                             getListofKeyLabelValues("TypeOfAction"));   /* list of keylabelvalues */

    /* define parameters for proposalFullName initialization
       in this case it's SUM_FULLNAME_MAX, SUM_FULLNAME_MAXLN and SUM_FULLNAME_MAXLNCR
    */
    Integer[] propFullNameParam = new Integer[3];
    // The same total, 160, is also passed as this entry's third argument, so both places change
    // together when SUM_FULLNAME_MAX changes.
    propFullNameParam[0] = new Integer(SUM_FULLNAME_MAX);
    propFullNameParam[1] = new Integer(SUM_FULLNAME_MAXLN);
    propFullNameParam[2] = new Integer(SUM_FULLNAME_MAXLNCR);
    
    // Kind 2 is used only here and for the abstract, and both entries carry an Integer triple as
    // extra data.
    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                    "proposal_full_name",
                                    2,
                                    SUM_FULLNAME_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getProposalFullName",
                                    "getProposalFullName",
                                    "setProposalFullName",
                                    "setProposalFullName",
                                    propFullNameParam);

    // Acronym and number are plain text entries bounded by their SUM_ limits.
    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "proposal_acronym",
                                    0,
                                    SUM_ACRONYM_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getProposalAcronym",
                                    "getProposalAcronym",
                                    "setProposalAcronym",
                                    "setProposalAcronym" );

    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "proposal_number",
                                    0,
                                    SUM_PRONBR_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getProposalNumber",
                                    "getProposalNumber",
                                    "setProposalNumber",
                                    "setProposalNumber" );
                
    /* CONTACT FORM  */

    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                    "contact_title",
                                    0,
                                    CON_TITLE_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getContactTitle",
                                    "getContactTitle",
                                    "setContactTitle",
                                    "setContactTitle" );

    /* label and mnemonic of each option button */
    String[][] butLabels = new String[2][2]; 
    // Column 0 of each row is the button label and column 1 its mnemonic. The row index is the
    // option's position, so Mr is option 0.
    butLabels[0][0] = ResourceManager.getLabel( this, "contact_mr" ); 
    butLabels[1][0] = ResourceManager.getLabel( this, "contact_ms" );
    
    // Appending the mnemonic to a StringBuffer and copying it out turns whatever getMnemonic
    // returns into its String form.
    butLabels[0][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic ( this, "contact_mr" ))); 
    butLabels[1][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic( this, "contact_ms" ))); 

    // Option-button entry: kind 10, and a limit of 2 that equals the number of label rows passed.
    super.fieldDescription[fieldsCount++] = new FieldDescription (                 
                                   "contact_sex", 
                                    10,
                                    2,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getContactSex",
                                    "getContactSex", 
                                    "setContactSex",
                                    "setContactSex",  
                                    butLabels); /* list of AbstractButtons */
    
    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "contact_familyname",
                                    0,
                                    CON_FAMNAME_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getContactFamilyName",
                                    "getContactFamilyName",
                                    "setContactFamilyName",
                                    "setContactFamilyName" );


    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                    "contact_firstname",
                                    0,
                                    CON_FIRNAME_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getContactFirstName",
                                    "getContactFirstName",
                                    "setContactFirstName",
                                    "setContactFirstName" );

    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "contact_organisation",
                                    0,
                                    CON_ORGNAME_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getContactOrganisation",
                                    "getContactOrganisation",
                                    "setContactOrganisation",
                                    "setContactOrganisation" );

    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                    "contact_department",
                                    0,
                                    CON_DEPNAME_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getContactDepartment",
                                    "getContactDepartment",
                                    "setContactDepartment",
                                    "setContactDepartment" );

    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "contact_street",
                                    0,
                                    CON_STREET_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getContactStreet",
                                    "getContactStreet",
                                    "setContactStreet",
                                    "setContactStreet" );

    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                    "contact_postalbox",
                                    0,
                                    CON_POSBOX_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getContactPostalBox",
                                    "getContactPostalBox",
                                    "setContactPostalBox",
                                    "setContactPostalBox" );

    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "contact_postcode",
                                    0,
                                    CON_POSCODE_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getContactPostCode",
                                    "getContactPostCode",
                                    "setContactPostCode",
                                    "setContactPostCode" );

    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "contact_cedex",
                                    0,
                                    CON_CEDEX_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getContactCedex",
                                    "getContactCedex",
                                    "setContactCedex",
                                    "setContactCedex" );

    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "contact_city",
                                    0,
                                    CON_CITY_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getContactCity",
                                    "getContactCity",
                                    "setContactCity",
                                    "setContactCity" );

    // List-backed like the research areas (kind 20, limit -1). Its key/label pairs come from the
    // "Countries" list.
    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "contact_country",
                                    20,
                                    -1,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getContactCountry",
                                    "getContactCountry",
                                    "setContactCountry",
                                    "setContactCountry",
                                    getListofKeyLabelValues("Countries")); /* list of country key / country name */

    
    // Telephone and fax use kind 50 instead of the 0 used by the other contact text fields, still
    // bounded by their CON_ limits.
    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                    "contact_telnumber",
                                    50,
                                    CON_TELNBR_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getContactTelNumber",
                                    "getContactTelNumber",
                                    "setContactTelNumber",
                                    "setContactTelNumber" );

    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "contact_faxnumber",
                                    50,
                                    CON_FAXNBR_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getContactFaxNumber",
                                    "getContactFaxNumber",
                                    "setContactFaxNumber",
                                    "setContactFaxNumber" );

    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "contact_email",
                                    0,
                                    CON_EMAIL_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getContactEmail",
                                    "getContactEmail",
                                    "setContactEmail",
                                    "setContactEmail" );

    /* ABSTRACT & BUDGET FIELD */
    /* parameters for proposalAbstract initialization i.e. ABS_ABSTRACT_MAX, ABS_ABSTRACT_MAXLN and ABS_ABSTRACT_MAXLNCR */
    Integer[] propAbstractParam = new Integer[3];
    // Packs the three abstract limits in the same order used for the full-name triple.
    propAbstractParam[0] = new Integer(ABS_ABSTRACT_MAX);
    propAbstractParam[1] = new Integer(ABS_ABSTRACT_MAXLN);
    propAbstractParam[2] = new Integer(ABS_ABSTRACT_MAXLNCR);
    
    // Same shape as proposal_full_name: kind 2, limit 1000, plus the Integer triple.
    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "abstract",
                                    2,
                                    ABS_ABSTRACT_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getAbstract",
                                    "getAbstract",
                                    "setAbstract",
                                    "setAbstract",
                                    propAbstractParam );

    // The six entries are read by position. Index 3 repeats the width passed as the field's limit
    // and index 5 is the largest accepted value. Index 0 is the format: integer for duration,
    // currency for cost and contribution.
    Object[] initDurationField = new Object[6];
    initDurationField[0] = new Integer(JDecimalTextField.FMT_INTEGER);
    // Slot 1 carries the locale from ResourceManager, so number formatting follows whatever locale
    // it reports when the descriptions are built.
    initDurationField[1] = ResourceManager.getLocale();
    initDurationField[2] = new Double(ABS_DURATION_INITVAL);
    initDurationField[3] = new Integer(ABS_DURATION_MAX);
    // Slot 4 is left null in all three decimal setups.
    initDurationField[4] = null;
    initDurationField[5] = new Double(ABS_DURATION_MAXVAL);
    
    // Kind 1 is shared by duration, cost and contribution, each of which carries a six-slot setup
    // array.
    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "duration",
                                   1,
                                   ABS_DURATION_MAX,
                                   ResourceManager.getString( this, "essai_help_id" ),
                                   "getDuration",
                                   "getDuration",
                                   "setDuration",
                                   "setDuration",
                                   (Object[]) initDurationField );


    // Same layout as the duration setup. Only the currency format in slot 0 and the cost limits
    // differ.
    Object[] initCostField = new Object[6];
    initCostField[0] = new Integer(JDecimalTextField.FMT_CURRENCY);
    initCostField[1] = ResourceManager.getLocale();
    // The long starting value 0 becomes Double 0.0.
    initCostField[2] = new Double(ABS_COST_INITVAL);
    initCostField[3] = new Integer(ABS_COST_MAX);
    initCostField[4] = null;
    initCostField[5] = new Double(ABS_COST_MAXVAL);
    
    // The limit here and slot 3 both come from ABS_COST_MAX, so changing the constant keeps them
    // in step.
    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                  "cost",
                                  1,
                                  ABS_COST_MAX,
                                  ResourceManager.getString( this, "essai_help_id" ),
                                  "getCost",
                                  "getCost",
                                  "setCost",
                                  "setCost",
                                  (Object[]) initCostField );

    // Contribution uses the currency format and the same 12-wide, twelve-nines bounds as cost.
    Object[] initContributionField = new Object[6];
    initContributionField[0] = new Integer(JDecimalTextField.FMT_CURRENCY);
    initContributionField[1] = ResourceManager.getLocale();
    initContributionField[2] = new Double(ABS_CONTRIBU_INITVAL);
    initContributionField[3] = new Integer(ABS_CONTRIBU_MAX);
    initContributionField[4] = null;
    initContributionField[5] = new Double(ABS_CONTRIBU_MAXVAL);
    
    // Last of the three decimal entries. It shares kind 1 and a setup array with duration and
    // cost.
    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "contribution",
                                   1,
                                   ABS_CONTRIBU_MAX,
                                   ResourceManager.getString( this, "essai_help_id" ),
                                   "getContribution",
                                   "getContribution",
                                   "setContribution",
                                   "setContribution",
                                   (Object[]) initContributionField );

    // The four keyword entries share one limit, ABS_KEYWORDS_MAX, and differ only by their numeric
    // suffix.
    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "keyword1",
                                   0,
                                   ABS_KEYWORDS_MAX,
                                   ResourceManager.getString( this, "essai_help_id" ),
                                   "getKeyword1",
                                   "getKeyword1",
                                   "setKeyword1",
                                   "setKeyword1" );
                                   
     super.fieldDescription[fieldsCount++] = new FieldDescription(
                                    "keyword2",
                                    0,
                                    ABS_KEYWORDS_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getKeyword2",
                                    "getKeyword2",
                                    "setKeyword2",
                                    "setKeyword2" );

     super.fieldDescription[fieldsCount++] = new FieldDescription(
                                    "keyword3",
                                    0,
                                    ABS_KEYWORDS_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getKeyword3",
                                    "getKeyword3",
                                    "setKeyword3",
                                    "setKeyword3" );

     super.fieldDescription[fieldsCount++] = new FieldDescription(
                                    "keyword4",
                                    0,
                                    ABS_KEYWORDS_MAX,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getKeyword4",
                                    "getKeyword4",
                                    "setKeyword4",
                                    "setKeyword4" );


    /* ALR (=Application Already) FIELD */

    butLabels = new String[2][2]; 
    // A fresh array was allocated just above rather than overwriting the old one, so the array
    // already handed to contact_sex keeps its Mr/Ms labels. Row 0 is yes and row 1 is no.
    butLabels[0][0] = ResourceManager.getLabel( this, "yes" ); 
    butLabels[1][0] = ResourceManager.getLabel( this, "no" );
    
    // Builds the yes/no mnemonics with the same StringBuffer conversion used for the contact_sex
    // buttons.
    butLabels[0][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic ( this, "yes" ))); 
    butLabels[1][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic( this, "no" ))); 

    // Two-option button entry like contact_sex: kind 10 and a limit of 2, matching the two label
    // rows.
    super.fieldDescription[fieldsCount++] = new FieldDescription (                 
                                   "alr_previous_sub", 
                                    10,
                                    2,
                                    ResourceManager.getString( this, "essai_help_id" ),
                                    "getAlrPreSub",
                                    "getAlrPreSub", 
                                    "setAlrPreSub",
                                    "setAlrPreSub",  
                                    butLabels); /* list of AbstractButtons */

    // The earlier-submission name, year and reference are plain text entries bounded by their ALR_
    // limits.
    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "alr_pro_name",
                                   0,
                                   ALR_PRONAME_MAX,
                                   ResourceManager.getString( this, "essai_help_id" ),
                                   "getAlrProName",
                                   "getAlrProName",
                                   "setAlrProName",
                                   "setAlrProName" );


    // The year is stored as a plain text field four characters long, not as a decimal field with a
    // setup array.
    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "alr_pro_year",
                                   0,
                                   ALR_PROYEAR_MAX,
                                   ResourceManager.getString( this, "essai_help_id" ),
                                   "getAlrYear",
                                   "getAlrYear",
                                   "setAlrYear",
                                   "setAlrYear" );
                                 

    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "alr_pro_ref",
                                   0,
                                   ALR_PROREFE_MAX,
                                   ResourceManager.getString( this, "essai_help_id" ),
                                   "getAlrProRef",
                                   "getAlrProRef",
                                   "setAlrProRef",
                                   "setAlrProRef" );

    // The date uses kind 6, which appears only on this entry, with a 10-character limit.
    super.fieldDescription[fieldsCount++] = new FieldDescription(
                                   "alr_pro_date",
                                   6,
                                   ALR_PRODATE_MAX,
                                   ResourceManager.getString( this, "essai_help_id" ),
                                   "getAlrDate",
                                   "getAlrDate",
                                   "setAlrDate",
                                   "setAlrDate" );
  }

  /**
   * A fixed string literal, so renaming or moving this class leaves the returned value unchanged.
   */
  protected String getNodeType( ) {
    return "be.zalsatro.prosub.forms.rtd.ProposalSummaryForm";
  }

  protected void initForm() {
    // Replaces the inherited formObject with an empty data object, dropping whatever the previous
    // one held.
    formObject = new ProposalSummaryObject();
  }

  public void initGUI() {
    // The GUI receives this form so it can reach the form's descriptions and data.
    formGUI = new ProposalSummaryGUI(this);
  }

  /**
   * Always returns the constant "1", whatever the form's contents.
   */
  public String getMainAcronym( ) {
    return "1";
  }

  public String getHelpSet( ) {
    // Returns null, so this form supplies no help set and callers get nothing to load.
    return null;
  }

  public String getGUIClassName ( ) {
    // A simple class name with no package prefix.
    return "ProposalSummaryGUI";
  }

  public String getDefaultMainTitle ( ) {
    // The title text comes from the resource key form_title, looked up on each call.
    return ResourceManager.getLabel( this, "form_title" );
  }

  /** return the printing object for this form.
   */
  public ProposalPrint getPrintObject() {
    // Each call builds a new FormPrint over this form. Nothing is cached between calls.
    return new FormPrint(this);
  }

  /**
   * Empty body, so calling it leaves the form unchanged.
   */
  public void upgradeChanges() {
  }

  /**
   * check this object form.
   * @param proposalErrorMessages the ref vector to fill in with Error struct
   **/
  public void checkData(Vector proposalErrorMessages) {
  }

}
