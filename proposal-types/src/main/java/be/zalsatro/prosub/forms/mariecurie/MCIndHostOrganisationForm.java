/*
 * Describes the host organisation form of an individual Marie Curie proposal as a fixed table of
 * field descriptions, and ties that table to a value object that stores answers under string keys.
 * initFieldDescription fills 33 slots, each giving a field name, a numeric code, a length limit or
 * option count, getter and setter method names and, for list and yes/no fields, the choices
 * offered. initForm creates the object that holds the values. Several of the remaining hooks
 * return null, zero or nothing, so this form supplies descriptions, values and a FormPrint printer
 * but no GUI setup, flat-file output or data checks of its own.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 * Subclass of ProposalForm; fieldDescription and formObject, which the init methods assign, are
 * inherited rather than declared here.
 */
public class MCIndHostOrganisationForm extends ProposalForm
{
  // serial id to be maintained
  static final long serialVersionUID = -3533293445133299761L;

  // current information about prosub version
  public static transient String prosubVersion = "0.9" ;

  // version of prosub serialized with an object : assumed to be the same
  // as current prosubVersion at creation time
  public String serializedProsubVersion = "0.9" ;

  // Constants

  // own
  public static final transient int YES_VALUE = 0 ;
  /**
   * YES_VALUE 0 and NO_VALUE 1 equal the row indices of the yes and no entries in the button label
   * arrays built in initFieldDescription.
   */
  public static final transient int NO_VALUE = 1 ;

  /**
   * Same 0 and 1 values for the less-favoured question, kept as constants separate from YES_VALUE
   * and NO_VALUE.
   */
  public static final transient int LESS_FAVOURED_YES_VALUE = 0 ;
  public static final transient int LESS_FAVOURED_NO_VALUE = 1 ;

  /**
   * Size of the fieldDescription array; initFieldDescription fills indices 0 to 32, so adding a
   * field means raising this count, otherwise the new index throws ArrayIndexOutOfBoundsException.
   */
  private static final int    NBR_FIELDS = 33  ;


  // OSF Fields
  /* str 20 */  private static final transient int    PROPOSAL_ACRONYM_MAX  =  20  ;
  /* str 20 */  private static final transient int    LEGAL_EC_REGISTRATION_NB_MAX  =  20  ;
  /* str 110 */  private static final transient int    LEGAL_NAME_MAX  =  110  ;
  /* str 20 */  private static final transient int    LEGAL_SHORT_NAME_MAX  =  20  ;
  /* str 16 */  private static final transient int    LEGAL_REGISTRATION_NB_MAX  =  16  ;
  /* str 5 */  private static final transient int    LEGAL_ACTIVITY_TYPE_MAX  =  5  ;
  /* str 5 */  private static final transient int    LEGAL_STATUS_MAX  =  5  ;
  /* str 16 */  private static final transient int    LEGAL_PRC_MAX  =  16  ;
  /* str 5 */  private static final transient int    LEGAL_BUSINESS_AREA_MAX  =  5  ;
  /* str 5 */  private static final transient int    LEGAL_COST_BASIS_MAX  =  5  ;
  /* str 20 */  private static final transient int    DETAILS_TURNOVER_MAX  =  20  ;
  /* str 7 */  private static final transient int    DETAILS_BALANCE_SHEET_MAX  =  7  ;
  /* str 7 */  private static final transient int    DETAILS_EMPLOYEES_NB_MAX  =  7  ;
  /* str 55 */  private static final transient int    DETAILS_OWNER1_MAX  =  55  ;
  /* str 55 */  private static final transient int    DETAILS_OWNER2_MAX  =  55  ;
  /* str 55 */  private static final transient int    DETAILS_OWNER3_MAX  =  55  ;
  /* str 55 */  private static final transient int    DETAILS_OWNER4_MAX  =  55  ;
  /* str 110 */  private static final transient int    ADD_STREET_MAX  =  110  ;
  /* str 15 */  private static final transient int    ADD_PBOX_MAX  =  15  ;
  /* str 10 */  private static final transient int    ADD_PCODE_MAX  =  10  ;
  /* str 15 */  private static final transient int    ADD_CEDEX_MAX  =  15  ;
  /* str 40 */  private static final transient int    ADD_CITY_MAX  =  40  ;
  /* str 5 */  private static final transient int    ADD_COUNTRYCODE_MAX  =  5  ;
  /* str 55 */  private static final transient int    ADD_URL_MAX  =  55  ;
  /* str 110 */  private static final transient int    ADD_DEPARTMENT_MAX  =  110  ;
  /* str 110 */  private static final transient int    ADD_DEP_STREET_MAX  =  110  ;
  /* str 15 */  private static final transient int    ADD_DEP_PBOX_MAX  =  15  ;
  /* str 10 */  private static final transient int    ADD_DEP_PCODE_MAX  =  10  ;
  /* str 15 */  private static final transient int    ADD_DEP_CEDEX_MAX  =  15  ;
  /* str 40 */  private static final transient int    ADD_DEP_CITY_MAX  =  40  ;
  /* str 5 */  private static final transient int    ADD_DEP_COUNTRYCODE_MAX  =  5  ;
  /* str 40 */  private static final transient int    ADD_DEP_LESS_FAVOURED_YES_MAX  =  40  ;
  /* str 55 */  private static final transient int    ADD_DEP_URL_MAX  =  55  ;


    // field descriptions
  protected void initFieldDescription()
  {
    // A fresh array on each call, replacing whatever the inherited field held before.
    fieldDescription = new  FieldDescription [NBR_FIELDS];

    // Text fields pass 0 as the second argument and their _MAX constant as the length limit. The
    // getter and setter names are plain strings that match methods of MCIndHostOrganisationObject
    // by name only; the compiler does not check them, so keep both sides in step when renaming.
    fieldDescription[0] =  new FieldDescription (
        "legal_EC_registration_nb",
        0,
        LEGAL_EC_REGISTRATION_NB_MAX,
        "getLegalECRegistrationNb",
        "getLegalECRegistrationNb",
        "setLegalECRegistrationNb",
        "setLegalECRegistrationNb"
      ) ;

    fieldDescription[1] =  new FieldDescription (
        "legal_name",
        0,
        LEGAL_NAME_MAX,
        "getLegalName",
        "getLegalName",
        "setLegalName",
        "setLegalName"
      ) ;

    fieldDescription[2] =  new FieldDescription (
        "legal_short_name",
        0,
        LEGAL_SHORT_NAME_MAX,
        "getLegalShortName",
        "getLegalShortName",
        "setLegalShortName",
        "setLegalShortName"
      ) ;

    fieldDescription[3] =  new FieldDescription (
        "legal_registration_nb",
        0,
        LEGAL_REGISTRATION_NB_MAX,
        "getLegalRegistrationNb",
        "getLegalRegistrationNb",
        "setLegalRegistrationNb",
        "setLegalRegistrationNb"
      ) ;

    // List fields pass 20 and -1 in place of a length limit, plus the key and label choices loaded
    // by the inherited getListofKeyLabelValues under the given resource name.
    fieldDescription[4] =  new FieldDescription (
        "legal_activity_type",
        20,
        -1,
        "getLegalActivityType",
        "getLegalActivityType",
        "setLegalActivityType",
        "setLegalActivityType",
        getListofKeyLabelValues ("MCIF_organisation_type")
      ) ;

    fieldDescription[5] =  new FieldDescription (
        "legal_status",
        20,
        -1,
        "getLegalStatus",
        "getLegalStatus",
        "setLegalStatus",
        "setLegalStatus",
        getListofKeyLabelValues ("legal_status")
      ) ;


    fieldDescription[6] =  new FieldDescription (
        "legal_PRC",
        0,
        LEGAL_PRC_MAX,
        "getLegalPRC",
        "getLegalPRC",
        "setLegalPRC",
        "setLegalPRC"
      ) ;

    fieldDescription[7] =  new FieldDescription (
        "legal_business_area",
        20,
        -1,
        "getLegalBusinessArea",
        "getLegalBusinessArea",
        "setLegalBusinessArea",
        "setLegalBusinessArea",
        getListofKeyLabelValues ("business_area")
      ) ;

    fieldDescription[8] =  new FieldDescription (
        "details_turnover",
        20,
        -1,
        "getDetailsTurnover",
        "getDetailsTurnover",
        "setDetailsTurnover",
        "setDetailsTurnover",
        getListofKeyLabelValues ("annual_turnover")
      ) ;

    fieldDescription[9] =  new FieldDescription (
        "details_balance_sheet",
        20,
        -1,
        "getDetailsBalanceSheet",
        "getDetailsBalanceSheet",
        "setDetailsBalanceSheet",
        "setDetailsBalanceSheet",
        getListofKeyLabelValues ("annual_balance_sheet")
      ) ;

    fieldDescription[10] =  new FieldDescription (
        "details_employees_nb",
        20,
        -1,
        "getDetailsEmployeesNb",
        "getDetailsEmployeesNb",
        "setDetailsEmployeesNb",
        "setDetailsEmployeesNb",
        getListofKeyLabelValues ("employees_nb")
      ) ;

    // labels and mnemonics of the yes / no buttons
    String[][] butYesNoLabels = new String [2][2];
    // Row 0 holds yes and row 1 holds no; column 0 is the label and column 1 the mnemonic turned
    // into a String, both looked up through ResourceManager for this form.
    butYesNoLabels [0] [0]  =  ResourceManager.getLabel (this, "yes");
    butYesNoLabels [1] [0]  =  ResourceManager.getLabel (this, "no");
    butYesNoLabels [0] [1]  =  new String ( "" + ResourceManager.getMnemonic (this, "yes"));
    butYesNoLabels [1] [1]  =  new String ( "" + ResourceManager.getMnemonic (this, "no"));

    // Yes/no fields pass 10, then 2 as the number of options, which equals the row count of
    // butYesNoLabels.
    fieldDescription[11] =  new FieldDescription (
        "details_independence",
        10,
        2, // two options
        "getDetailsIndependence",
        "getDetailsIndependence",
        "setDetailsIndependence",
        "setDetailsIndependence",
        butYesNoLabels
      ) ;

    fieldDescription[12] =  new FieldDescription (
        "details_owner1",
        0,
        DETAILS_OWNER1_MAX,
        "getDetailsOwner1",
        "getDetailsOwner1",
        "setDetailsOwner1",
        "setDetailsOwner1"
      ) ;

    fieldDescription[13] =  new FieldDescription (
        "details_owner2",
        0,
        DETAILS_OWNER2_MAX,
        "getDetailsOwner2",
        "getDetailsOwner2",
        "setDetailsOwner2",
        "setDetailsOwner2"
      ) ;

    fieldDescription[14] =  new FieldDescription (
        "details_owner3",
        0,
        DETAILS_OWNER3_MAX,
        "getDetailsOwner3",
        "getDetailsOwner3",
        "setDetailsOwner3",
        "setDetailsOwner3"
      ) ;

    fieldDescription[15] =  new FieldDescription (
        "details_owner4",
        0,
        DETAILS_OWNER4_MAX,
        "getDetailsOwner4",
        "getDetailsOwner4",
        "setDetailsOwner4",
        "setDetailsOwner4"
      ) ;


    fieldDescription[16] =  new FieldDescription (
        "address_street",
        0,
        ADD_STREET_MAX,
        "getStreet",
        "getStreet",
        "setStreet",
        "setStreet"
      ) ;

    fieldDescription[17] =  new FieldDescription (
        "address_PBox",
        0,
        ADD_PCODE_MAX /* SIC ! */,
        "getPostalBox",
        "getPostalBox",
        "setPostalBox",
        "setPostalBox"
      ) ;


    fieldDescription[18] =  new FieldDescription (
        "address_postcode",
        0,
        ADD_PCODE_MAX,
        "getPostCode",
        "getPostCode",
        "setPostCode",
        "setPostCode"
      ) ;

    fieldDescription[19] =  new FieldDescription (
        "address_cedex",
        0,
        ADD_CEDEX_MAX,
        "getCedex",
        "getCedex",
        "setCedex",
        "setCedex"
      ) ;

    fieldDescription[20] =  new FieldDescription (
        "address_city",
        0,
        ADD_CITY_MAX,
        "getCity",
        "getCity",
        "setCity",
        "setCity"
      ) ;

    // The same Countries list name is used again for the department country code at index 29.
    fieldDescription[21] =  new FieldDescription (
        "address_country_code",
        20,
        -1,
        "getCountryCode",
        "getCountryCode",
        "setCountryCode",
        "setCountryCode",
        getListofKeyLabelValues ("Countries")
      ) ;

    fieldDescription[22] =  new FieldDescription (
        "address_url",
        0,
        ADD_URL_MAX,
        "getURL",
        "getURL",
        "setURL",
        "setURL"
      ) ;

    // optional


    fieldDescription[23] =  new FieldDescription (
        "address_department",
        0,
        ADD_DEPARTMENT_MAX,
        "getDepartment",
        "getDepartment",
        "setDepartment",
        "setDepartment"
      ) ;


    // Indices 23 to 32 cover the department address and the less-favoured question; the comment
    // above marks them optional, yet their descriptors are built exactly like the others.
    fieldDescription[24] =  new FieldDescription (
        "address_dep_street",
        0,
        ADD_DEP_STREET_MAX,
        "getDepStreet",
        "getDepStreet",
        "setDepStreet",
        "setDepStreet"
      ) ;

    fieldDescription[25] =  new FieldDescription (
        "address_dep_PBox",
        0,
        ADD_DEP_PCODE_MAX /* SIC ! */,
        "getDepPostalBox",
        "getDepPostalBox",
        "setDepPostalBox",
        "setDepPostalBox"
      ) ;


    fieldDescription[26] =  new FieldDescription (
        "address_dep_postcode",
        0,
        ADD_DEP_PCODE_MAX,
        "getDepPostCode",
        "getDepPostCode",
        "setDepPostCode",
        "setDepPostCode"
      ) ;

    fieldDescription[27] =  new FieldDescription (
        "address_dep_cedex",
        0,
        ADD_DEP_CEDEX_MAX,
        "getDepCedex",
        "getDepCedex",
        "setDepCedex",
        "setDepCedex"
      ) ;

    fieldDescription[28] =  new FieldDescription (
        "address_dep_city",
        0,
        ADD_DEP_CITY_MAX,
        "getDepCity",
        "getDepCity",
        "setDepCity",
        "setDepCity"
      ) ;

    fieldDescription[29] =  new FieldDescription (
        "address_dep_country_code",
        20,
        -1,
        "getDepCountryCode",
        "getDepCountryCode",
        "setDepCountryCode",
        "setDepCountryCode",
        getListofKeyLabelValues ("Countries")
      ) ;

    // labels and mnemonics of the less favoured yes / no buttons
    String[][] butLessFavouredYesNoLabels = new String [2][2];
    // Built the same way as butYesNoLabels but as its own array, so the two yes/no fields do not
    // share one array instance.
    butLessFavouredYesNoLabels [0] [0]  =  ResourceManager.getLabel (this, "yes");
    butLessFavouredYesNoLabels [1] [0]  =  ResourceManager.getLabel (this, "no");
    butLessFavouredYesNoLabels [0] [1]  =  new String ( "" + ResourceManager.getMnemonic (this, "yes"));
    butLessFavouredYesNoLabels [1] [1]  =  new String ( "" + ResourceManager.getMnemonic (this, "no"));

    // Index 30 takes the less-favoured labels with two options; index 31 is a separate text field
    // of up to 40 characters named for its yes answer.
    fieldDescription[30] =  new FieldDescription (
        "dep_less_favoured",
        10,
        2,
        "getDepLessFavoured",
        "getDepLessFavoured",
        "setDepLessFavoured",
        "setDepLessFavoured",
        butLessFavouredYesNoLabels
      ) ;


    fieldDescription[31] =  new FieldDescription (
        "dep_less_favoured_yes",
        0,
        ADD_DEP_LESS_FAVOURED_YES_MAX,
        "getDepLessFavouredYes",
        "getDepLessFavouredYes",
        "setDepLessFavouredYes",
        "setDepLessFavouredYes"
      ) ;



    fieldDescription[32] =  new FieldDescription (
        "address_dep_url",
        0,
        ADD_DEP_URL_MAX,
        "getDepURL",
        "getDepURL",
        "setDepURL",
        "setDepURL"
      ) ;

  }
    // hashObject as a formObject subclass
    protected void initForm()
    {
      // The object created here has the getters and setters whose names appear in the descriptors.
      formObject =  new MCIndHostOrganisationObject () ;
    }

    /* 
     * DUMMY IMPLEMENTATION
     */
    protected String getFormName() {

      // Fixed title string, not looked up through ResourceManager as the button labels are.
      return "MCIF Host Institution Information";	
      }
								       
    protected String getFormVersion()
    {
      // Returns the static current version, not serializedProsubVersion, so a form read back from
      // an older stream still reports the running version here.
      return prosubVersion;  
    }
    

    /**
     * No GUI setup; the body is empty.
     */
    public void initGUI ()
    {
    }

    public String getMainAcronym ()
    {
      // Null main acronym; the help set, GUI class name and default title below are null as well.
      return null;
    }


    public String getHelpSet ()
    {
      // No help set is named.
      return null;
    }
    
    public String getGUIClassName ()
    {
      // No GUI class name is given.
      return null;
    }
    
    
    public String getDefaultMainTitle ()
    {
      // No default title; callers get null.
      return null;
    }
    
    public ProposalPrint getPrintObject ()
    {
      // A new FormPrint on each call, built around this form.
      return new FormPrint(this);
    }

    protected String  getFlatFileKey (FieldDescription field)
    {
      // Null key for every field, whatever descriptor is passed.
      return null;
    }
    

    protected Object getFlatFileObject (FieldDescription field)
    {
      // Null object for every field, like getFlatFileKey.
      return null;
    }

    public int printInFF (FlatFile flatFile)
    {
      // Writes nothing to flatFile and reports 0.
      return  0;
    }

    /**
     * Adds nothing to messages, so this form reports no data problem from here.
     */
    public void checkData (Vector messages)
    {
    }

    
    
}
