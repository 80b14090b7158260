/*
 * Describes the proposal summary form as 37 FieldDescription entries (research areas, call and
 * action type, proposal names, contact details, abstract with duration, cost and contribution,
 * keywords, and a previous submission). Each entry names the getter and setter methods on the
 * backing object, a type code, a maximum length and, for some, extra parameters such as a
 * key/label list, line limits, radio button labels or a number format. initForm supplies a
 * CPProposalSummaryObject as that backing object, and initGUI builds a CPProposalSummaryGUI around
 * this form. upgradeChanges adjusts an instance that was deserialized from version "0.9" so its
 * data fits the current field limits. The research area list is held in a static field, so every
 * instance shares it, and it is replaced each time initFieldDescription runs.
 */
package be.zalsatro.prosub.forms.combinedprojects;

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
 * CPProposalSummaryForm is used to show and enter the summary of a proposal
 */
//----------------------------------------------------------------------------



public class CPProposalSummaryForm extends ProposalForm {
 
  /**
   * A fixed UID lets instances written earlier still deserialize as long as the class stays
   * compatible, which is what upgradeChanges relies on.
   */
  static final long serialVersionUID = -3779545175077244567L;
  /**
   * prosubVersion is the version of the code and serializedProsubVersion the version 
   * with which the current instance has been serialized
   */
  
  // version info
  public static transient String prosubVersion = "1.1";
  /**
   * Unlike the static prosubVersion, this instance field is written with the object, so after
   * deserialization it records the version that saved it; upgradeChanges compares the two.
   */
  public String serializedProsubVersion = "1.1";
  
  // constants
  public static final int MALE = 0;
  /**
   * The contact_sex label array uses the same row order: row 0 holds the contact_mr label and row
   * 1 holds the contact_ms label.
   */
  public static final int FEMALE = 1;
  /**
   * The alr_previous_sub label array uses the same row order: row 0 is yes, row 1 is no.
   */
  public static final int YES   = 0;
  public static final int NO    = 1;
  
  /**
   * Must equal the number of entries filled in initFieldDescription, currently indexes 0 to 36; an
   * extra entry without raising this throws ArrayIndexOutOfBoundsException, and raising it without
   * adding entries leaves null slots.
   */
  private static final int NBR_FIELDS            = 37;
  
  // contact data
  private static final int CON_TITLE_MAX     = 33;
  /**
   * These contact limits are passed as the maximum length of the matching text fields; postal box,
   * post code, cedex and city are also the lengths that upgradeChanges truncates old data to.
   */
  private static final int CON_FAMNAME_MAX       = 55;
  private static final int CON_FIRNAME_MAX       = 55;
  private static final int CON_ORGNAME_MAX       = 110;
  private static final int CON_DEPNAME_MAX       = 110;
  private static final int CON_STREET_MAX        = 110;
  private static final int CON_POSBOX_MAX        = 15;
  private static final int CON_POSCODE_MAX       = 10;
  private static final int CON_CEDEX_MAX         = 15;
  private static final int CON_CITY_MAX          = 40;
  private static final int CON_COUCODE_MAX       = 5;
  private static final int CON_TELNBR_MAX        = 19;
  private static final int CON_FAXNBR_MAX        = 22;
  private static final int CON_EMAIL_MAX         = 55;

  // proposal data
  private static final int SUM_PRONAME_MAX       = 20;
  private static final int SUM_RSAREAS_MAX       = 13;
  private static final int SUM_CALLID_MAX        = 15;  
  private static final int SUM_TYPEOF_MAX        = 13;
  /**
   * The full name allows 160 characters in total, at most 3 lines of 60 characters; 3 × 60 = 180,
   * so the character limit is reached before the line limit.
   */
  private static final int SUM_FULLNAME_MAX      = 160;
  private static final int SUM_FULLNAME_MAXLN    = 3;
  private static final int SUM_FULLNAME_MAXLNCR  = 60;
  private static final int SUM_ACRONYM_MAX       = 27;
  private static final int SUM_PRONBR_MAX        = 18;

  /**
   * The abstract allows 1000 characters in at most 13 lines of 80; 13 × 80 = 1040, so the 1000
   * character cap is the tighter bound.
   */
  private static final int ABS_ABSTRACT_MAX     = 1000;
  private static final int ABS_ABSTRACT_MAXLN   = 13;
  private static final int ABS_ABSTRACT_MAXLNCR = 80;
  /**
   * A length of 3 digits and a top value of 999.0 agree: 999 is the largest number that fits in
   * three digits.
   */
  private static final int ABS_DURATION_MAX     = 3;
  private static final int ABS_COST_MAX         = 12;
  private static final int ABS_CONTRIBU_MAX     = 12;
  private static final int ABS_KEYWORDS_MAX     = 17;

  private static final double ABS_DURATION_MAXVAL = 999.0;
  /**
   * 999999999999 is twelve nines, so the value limit matches the 12 character length used for cost
   * and contribution.
   */
  private static final double ABS_COST_MAXVAL     = 999999999999.0;
  private static final double ABS_CONTRIBU_MAXVAL = 999999999999.0;

  /**
   * These starting values are widened to Double when they go into slot 2 of the number field
   * arrays.
   */
  private static final int   ABS_DURATION_INITVAL = 0;
  private static final long  ABS_COST_INITVAL     = 0L;
  private static final long  ABS_CONTRIBU_INITVAL = 0L;

  /**
   * Limits for the previous submission fields; the year allows 4 characters and the date 10.
   */
  private static final int ALR_PRONAME_MAX  = 14;
  private static final int ALR_PROYEAR_MAX  = 4;
  private static final int ALR_PROREFE_MAX  = 16;
  private static final int ALR_PRODATE_MAX  = 10;
  private static final int ALR_PROYEAR_INITVAL = 0;


  /**
   * list containing the research areas
   */
  private static Object[] list_research_areas;
  

  /**
   * CPProposalSummaryForm constructor
   */
  //--------------------------------------------------------------------------
  public CPProposalSummaryForm( ) {
    super( );
  }

  /**
   * CPProposalSummaryForm constructor
   * @param pfc the ProposalFormContainer object to which the CPProposalSummaryForm belongs.
   */
  //--------------------------------------------------------------------------
  public CPProposalSummaryForm( ProposalFormContainer pfc ) {
    super( pfc );
  }

  /**
   * initFieldDescription method creates an array with FieldDescription objects describing
   * the fields on the form
   */
  protected void initFieldDescription( ) {

    // Every slot from 0 to NBR_FIELDS − 1 is assigned below; the arguments are field name, type
    // code, maximum length, help text, two getter names, two setter names and, for some types, an
    // extra parameter.
    fieldDescription = new FieldDescription[ NBR_FIELDS ];

    // ----
    list_research_areas = getListofKeyLabelValues( "ResearchAreas" );
    // Type code 20 is used with a maximum length of −1 and a key/label list as its extra
    // parameter; type_of_action and contact_country follow the same pattern with their own lists.
    // All fields share the help string "essai_help_id".
    fieldDescription[ 0] = new FieldDescription( "research_area_1", 20,     -1, ResourceManager.getString( this, "essai_help_id" ),"getResearchArea1","getResearchArea1", "setResearchArea1", "setResearchArea1", list_research_areas );
    fieldDescription[ 1] = new FieldDescription( "research_area_2", 20,     -1, ResourceManager.getString( this, "essai_help_id" ),"getResearchArea2","getResearchArea2", "setResearchArea2", "setResearchArea2", list_research_areas );
    fieldDescription[ 2] = new FieldDescription( "research_area_3", 20,     -1, ResourceManager.getString( this, "essai_help_id" ),"getResearchArea3","getResearchArea3", "setResearchArea3", "setResearchArea3", list_research_areas );
    fieldDescription[ 3] = new FieldDescription( "research_area_4", 20,     -1, ResourceManager.getString( this, "essai_help_id" ),"getResearchArea4","getResearchArea4", "setResearchArea4", "setResearchArea4", list_research_areas );

    // Type code 0 is used for single text fields whose only limit is the maximum length passed
    // here.
    fieldDescription[ 4] = new FieldDescription( "call_identifier", 0,          SUM_CALLID_MAX, ResourceManager.getString( this, "essai_help_id" ),"getCallIdentifier","getCallIdentifier", "setCallIdentifier", "setCallIdentifier" );
    fieldDescription[ 5] = new FieldDescription( "type_of_action", 20,       -1, ResourceManager.getString( this, "essai_help_id" ),"getTypeOfAction","getTypeOfAction", "setTypeOfAction", "setTypeOfAction", getListofKeyLabelValues( "CPTypeOfAction" ) );
    // A fresh Integer triple is built for each multi-line field so the full name and the abstract
    // each get their own limits.
    Integer[] propFullNameParam = new Integer[3]; // [0] = max_number_of_chars, [1] = max_number_of_lines_per_page, [2]= max number of chars per line
    propFullNameParam[0] = new Integer( SUM_FULLNAME_MAX );
    propFullNameParam[1] = new Integer( SUM_FULLNAME_MAXLN );
    propFullNameParam[2] = new Integer( SUM_FULLNAME_MAXLNCR );
    // Type code 2 is paired with the Integer triple; the abstract at slot 24 uses the same layout.
    fieldDescription[ 6] = new FieldDescription( "proposal_full_name", 2, SUM_FULLNAME_MAX, ResourceManager.getString( this, "essai_help_id" ),"getProposalFullName","getProposalFullName", "setProposalFullName", "setProposalFullName", propFullNameParam );
    fieldDescription[ 7] = new FieldDescription( "proposal_acronym", 0,         SUM_ACRONYM_MAX, ResourceManager.getString( this, "essai_help_id" ),"getProposalAcronym","getProposalAcronym", "setProposalAcronym", "setProposalAcronym" );
    fieldDescription[ 8] = new FieldDescription( "proposal_number", 0,           SUM_PRONBR_MAX, ResourceManager.getString( this, "essai_help_id" ),"getProposalNumber","getProposalNumber", "setProposalNumber", "setProposalNumber" );


    fieldDescription[ 9] = new FieldDescription( "contact_title", 0,            CON_TITLE_MAX, ResourceManager.getString( this, "essai_help_id" ),"getContactTitle","getContactTitle", "setContactTitle", "setContactTitle" );
    // Each row is one button: column 0 holds its label and column 1 its mnemonic turned into a
    // String.
    String[][] butLabels = new String[2][2];
    butLabels[0][0] = ResourceManager.getLabel( this, "contact_mr" );
    butLabels[1][0] = ResourceManager.getLabel( this,"contact_ms"  );
    butLabels[0][1] = new String( new StringBuffer().append( ResourceManager.getMnemonic( this,"contact_mr" ) ) );
    butLabels[1][1] = new String( new StringBuffer().append( ResourceManager.getMnemonic( this,"contact_ms" ) ) );
    // Type code 10 is used for button groups, and the maximum length of 2 here equals the number
    // of label rows.
    fieldDescription[10] = new FieldDescription( "contact_sex", 10,         2, ResourceManager.getString( this, "essai_help_id" ),"getContactSex","getContactSex", "setContactSex", "setContactSex", butLabels );

    fieldDescription[11] = new FieldDescription( "contact_familyname", 0,    CON_FAMNAME_MAX, ResourceManager.getString( this, "essai_help_id" ),"getContactFamilyName","getContactFamilyName", "setContactFamilyName", "setContactFamilyName" );
    fieldDescription[12] = new FieldDescription( "contact_firstname", 0,       CON_FIRNAME_MAX, ResourceManager.getString( this, "essai_help_id" ),"getContactFirstName","getContactFirstName", "setContactFirstName", "setContactFirstName" );
    fieldDescription[13] = new FieldDescription( "contact_organisation", 0,    CON_ORGNAME_MAX, ResourceManager.getString( this, "essai_help_id" ),"getContactOrganisation","getContactOrganisation","setContactOrganisation","setContactOrganisation" );
    fieldDescription[14] = new FieldDescription( "contact_department", 0,      CON_DEPNAME_MAX, ResourceManager.getString( this, "essai_help_id" ),"getContactDepartment","getContactDepartment","setContactDepartment","setContactDepartment" );
    fieldDescription[15] = new FieldDescription( "contact_street", 0,          CON_STREET_MAX, ResourceManager.getString( this, "essai_help_id" ),"getContactStreet","getContactStreet", "setContactStreet", "setContactStreet" );
    fieldDescription[16] = new FieldDescription( "contact_postalbox", 0,       CON_POSBOX_MAX, ResourceManager.getString( this, "essai_help_id" ),"getContactPostalBox","getContactPostalBox","setContactPostalBox","setContactPostalBox" );
    fieldDescription[17] = new FieldDescription( "contact_postcode", 0,        CON_POSCODE_MAX, ResourceManager.getString( this, "essai_help_id" ),"getContactPostCode","getContactPostCode","setContactPostCode","setContactPostCode" );
    fieldDescription[18] = new FieldDescription( "contact_cedex", 0,           CON_CEDEX_MAX, ResourceManager.getString( this, "essai_help_id" ),"getContactCedex","getContactCedex","setContactCedex","setContactCedex" );
    fieldDescription[19] = new FieldDescription( "contact_city", 0,            CON_CITY_MAX, ResourceManager.getString( this, "essai_help_id" ),"getContactCity","getContactCity","setContactCity","setContactCity" );
    // The country list is fetched here and passed to the field directly, not kept in a field of
    // this class.
    fieldDescription[20] = new FieldDescription( "contact_country", 20,     -1, ResourceManager.getString( this, "essai_help_id" ),"getContactCountry","getContactCountry", "setContactCountry", "setContactCountry", getListofKeyLabelValues( "Countries" ) );
    // Telephone and fax numbers use type code 50, unlike the other contact fields, which use type
    // 0.
    fieldDescription[21] = new FieldDescription( "contact_telnumber", 50,       CON_TELNBR_MAX, ResourceManager.getString( this, "essai_help_id" ),"getContactTelNumber","getContactTelNumber", "setContactTelNumber", "setContactTelNumber" );
    fieldDescription[22] = new FieldDescription( "contact_faxnumber", 50,       CON_FAXNBR_MAX, ResourceManager.getString( this, "essai_help_id" ),"getContactFaxNumber","getContactFaxNumber", "setContactFaxNumber", "setContactFaxNumber" );
    fieldDescription[23] = new FieldDescription( "contact_email", 0,          CON_EMAIL_MAX, ResourceManager.getString( this, "essai_help_id" ),"getContactEmail","getContactEmail","setContactEmail","setContactEmail" );

    Integer[] propAbstractParam = new Integer[3]; // [0] = max_number_of_chars, [1] = max_number_of_lines_per_page, [2]= max number of chars per line
    propAbstractParam[0] = new Integer( ABS_ABSTRACT_MAX );
    propAbstractParam[1] = new Integer( ABS_ABSTRACT_MAXLN );
    propAbstractParam[2] = new Integer( ABS_ABSTRACT_MAXLNCR );
    fieldDescription[24] = new FieldDescription( "abstract", 2,        ABS_ABSTRACT_MAX, ResourceManager.getString( this, "essai_help_id" ),"getAbstract","getAbstract", "setAbstract", "setAbstract", propAbstractParam );
    // The six slots follow the same layout for duration, cost and contribution. Slot 0 is the
    // format: integer for duration, currency for the others. Slot 3 repeats the field's maximum length, and
    // slot 5 holds its largest allowed value.
    Object[] initDurationField = new Object[6];
    initDurationField[0] = new Integer(JDecimalTextField.FMT_INTEGER);
    // Slot 1 is the locale from ResourceManager, slot 2 the starting value as a Double (0 for all
    // three fields), and slot 4 is left null.
    initDurationField[1] = ResourceManager.getLocale();
    initDurationField[2] = new Double( ABS_DURATION_INITVAL );
    initDurationField[3] = new Integer( ABS_DURATION_MAX );
    initDurationField[4] = null;
    initDurationField[5] = new Double( ABS_DURATION_MAXVAL );
    // Type code 1 is paired with the six-slot number arrays; cost and contribution use the same
    // code.
    fieldDescription[25] = new FieldDescription( "duration", 1,         ABS_DURATION_MAX, ResourceManager.getString( this, "essai_help_id" ),"getDuration","getDuration","setDuration","setDuration", initDurationField );
    Object[] initCostField = new Object[6];
    initCostField[0] = new Integer(JDecimalTextField.FMT_CURRENCY);
    initCostField[1] = ResourceManager.getLocale();
    initCostField[2] = new Double( ABS_COST_INITVAL );
    initCostField[3] = new Integer( ABS_COST_MAX );
    initCostField[4] = null;
    initCostField[5] = new Double( ABS_COST_MAXVAL );
    fieldDescription[26] = new FieldDescription( "cost",1,             ABS_COST_MAX, ResourceManager.getString( this, "essai_help_id" ),"getCost","getCost","setCost","setCost", initCostField );
    Object[] initContributionField = new Object[6];
    initContributionField[0] = new Integer(JDecimalTextField.FMT_CURRENCY);
    initContributionField[1] = ResourceManager.getLocale();
    initContributionField[2] = new Double( ABS_CONTRIBU_INITVAL );
    initContributionField[3] = new Integer( ABS_CONTRIBU_MAX );
    initContributionField[4] = null;
    initContributionField[5] = new Double( ABS_CONTRIBU_MAXVAL );
    fieldDescription[27] = new FieldDescription( "contribution",1,       ABS_CONTRIBU_MAX, ResourceManager.getString( this, "essai_help_id" ),"getContribution","getContribution","setContribution","setContribution", initContributionField );

    // The four keyword fields are identical apart from name and accessors, each capped at 17
    // characters.
    fieldDescription[28] = new FieldDescription( "keyword1", 0,        ABS_KEYWORDS_MAX, ResourceManager.getString( this, "essai_help_id" ),"getKeyword1","getKeyword1","setKeyword1","setKeyword1" );
    fieldDescription[29] = new FieldDescription( "keyword2", 0,        ABS_KEYWORDS_MAX, ResourceManager.getString( this, "essai_help_id" ),"getKeyword2","getKeyword2","setKeyword2","setKeyword2" );
    fieldDescription[30] = new FieldDescription( "keyword3", 0,        ABS_KEYWORDS_MAX, ResourceManager.getString( this, "essai_help_id" ),"getKeyword3","getKeyword3","setKeyword3","setKeyword3" );
    fieldDescription[31] = new FieldDescription( "keyword4", 0,        ABS_KEYWORDS_MAX, ResourceManager.getString( this, "essai_help_id" ),"getKeyword4","getKeyword4","setKeyword4","setKeyword4" );

    // A new array is created rather than overwriting the contact_sex one, so that array's contents
    // stay as they were.
    butLabels = new String[2][2];
    butLabels[0][0] = ResourceManager.getLabel( this, "yes" );
    butLabels[1][0] = ResourceManager.getLabel( this,"no"  );
    butLabels[0][1] = new String( new StringBuffer().append( ResourceManager.getMnemonic( this,"yes" ) ) );
    butLabels[1][1] = new String( new StringBuffer().append( ResourceManager.getMnemonic( this,"no" ) ) );
    // Same button group layout as contact_sex, with two rows and a maximum length of 2.
    fieldDescription[32] = new FieldDescription( "alr_previous_sub", 10,  2, ResourceManager.getString( this, "essai_help_id" ),"getAlrPreSub","getAlrPreSub", "setAlrPreSub", "setAlrPreSub", butLabels );
    fieldDescription[33] = new FieldDescription( "alr_pro_name", 0,         ALR_PRONAME_MAX, ResourceManager.getString( this, "essai_help_id" ),"getAlrProName","getAlrProName", "setAlrProName", "setAlrProName" );
    // The year is a plain text field of type 0 limited to 4 characters.
    fieldDescription[34] = new FieldDescription( "alr_pro_year", 0,         ALR_PROYEAR_MAX, ResourceManager.getString( this, "essai_help_id" ),"getAlrYear","getAlrYear", "setAlrYear", "setAlrYear" );
    fieldDescription[35] = new FieldDescription( "alr_pro_ref", 0,  ALR_PROREFE_MAX, ResourceManager.getString( this, "essai_help_id" ),"getAlrProRef","getAlrProRef", "setAlrProRef", "setAlrProRef" );
    // Type code 6 is used only for this date field, with a 10 character limit.
    fieldDescription[36] = new FieldDescription( "alr_pro_date", 6,         ALR_PRODATE_MAX, ResourceManager.getString( this, "essai_help_id" ),"getAlrDate","getAlrDate","setAlrDate","setAlrDate" );

  }

  /**
   * method initForm sets the ProposalObject linked to the ProposalForm
   */
  //--------------------------------------------------------------------------
  protected void initForm( ) {
    // The backing object whose getters and setters the field descriptions name; upgradeChanges
    // casts getObject() to this class.
    formObject = new CPProposalSummaryObject( );
  }

  /**
   * method getFormName returns the name of the ProposalForm
   * @return the String "CPProposalSummary".
   */
  protected String getFormName( ) {
    // Returns a fixed form name, which does not depend on the instance's data.
    return "CPProposalSummary";
  }

  /**
   * method getFormVersion returns the version of the current ProposalForm.  
   * This is by default the prosubVersion but can be overwritten from a derived
   * class.
   * @return the current Version of the form.
   */
  protected String getFormVersion( ) {
     // Returns the code's current version, not the version stored with the instance.
     return prosubVersion;
   }

  /**
   * method initGUI builds the form's GUI
   */
  //--------------------------------------------------------------------------
  public void initGUI( ) {
    formGUI = new CPProposalSummaryGUI(this);
  }

  /**
   * getMainAcronym returns the flat-file page type of this form
   */
  //-------------------------------------------------------------------------
  public String getMainAcronym( ) {
    // The flat-file page type of this form is the fixed value "1".
    return "1";
  }

  /**
   * getHelpSet returns null for this form
   */
  //-------------------------------------------------------------------------
  public String getHelpSet( ) {
    // No help set is named for this form.
    return null;
  }

  /**
   * getGUIClassName names the form's GUI class
   */
  //-------------------------------------------------------------------------
  public String getGUIClassName( ) {
    // Must match the class that initGUI instantiates.
    return "CPProposalSummaryGUI";
  }
  

  /**
   * getDefaultMainTitle returns the title of the form's tab
   */
  //-------------------------------------------------------------------------
  public String getDefaultMainTitle( ) {
    // The tab title is looked up under the "form_title" resource key, so it follows the resource
    // bundle.
    return ResourceManager.getLabel(this, "form_title");
  }
  

  /**
   * getPrintObject returns the print object of this form
   */
  public ProposalPrint getPrintObject( ) {
    // A new FormPrint wrapping this form is created on every call.
    return new FormPrint(this);
  }

  /**
   * upgradeChanges makes the necessary changes to an instance of the object if it was serialized using an older version of the code
   */
  public void upgradeChanges( ) {
    // perform the necessary upgrades
    // -------------------------------

    // case of identical versions
    if ( prosubVersion.equals( serializedProsubVersion ) ) {
      // A newly created instance holds "1.1" in both version fields, so it returns here and
      // nothing is changed.
      return;
    }

    // version 0.9: truncate fields whose maximum length has been reduced
    if ( serializedProsubVersion.equals("0.9") ) {
      // Only "0.9" is handled; any other older version string falls through unchanged and keeps
      // its stored version.
      String downsized;
      CPProposalSummaryObject pso = (CPProposalSummaryObject)this.getObject();

      // Each getter must return a non-null String, since length() is called on it directly; a
      // postal box of 20 characters, for example, is cut to its first 15.
      downsized = pso.getContactPostalBox();
      if (downsized.length() > CON_POSBOX_MAX)
        pso.setContactPostalBox(downsized.substring(0,CON_POSBOX_MAX));

      // The call identifier is cut to SUM_CALLID_MAX, 15 characters.
      downsized = pso.getCallIdentifier();
      if (downsized.length() > SUM_CALLID_MAX)
        pso.setCallIdentifier(downsized.substring(0,SUM_CALLID_MAX));

      // The post code is cut to CON_POSCODE_MAX, 10 characters.
      downsized = pso.getContactPostCode();
      if (downsized.length() > CON_POSCODE_MAX)
        pso.setContactPostCode(downsized.substring(0,CON_POSCODE_MAX));

      // The cedex is cut to CON_CEDEX_MAX, 15 characters.
      downsized = pso.getContactCedex();
      if (downsized.length() > CON_CEDEX_MAX)
        pso.setContactCedex(downsized.substring(0,CON_CEDEX_MAX));

      // The city is cut to CON_CITY_MAX, 40 characters.
      downsized = pso.getContactCity();
      if (downsized.length() > CON_CITY_MAX)
        pso.setContactCity(downsized.substring(0,CON_CITY_MAX));      

      // Sets the inherited changed flag so the upgraded data is treated as modified, even when no
      // field needed truncating.
      changed = true;
      // The literal "1.1" equals prosubVersion, so a later call returns at the first check instead
      // of truncating again.
      serializedProsubVersion = "1.1";
    }
  }

  /**
   * checkData performs no checks for this form
   * @param mes Vector in which warning/error messages can be added when detecting a problem.
   */
  //---------------------------------------------------------------------------
  public void checkData( Vector mes ) {
  }


}
