/*
 * Describes the participant profile form. initFieldDescription builds a table of 53
 * FieldDescription records, one per field, each tying a field key to a display code, a length
 * limit and accessor names. Choice and numeric fields also get a list of options or an array of
 * settings. The same method records in sharedDataIdx which table indices are shared: the role, the
 * short name and the nine person-month and cost fields. initForm and initGUI create the data
 * object and the GUI. upgradeChanges compares the version stored with a serialized form against
 * prosubVersion and shortens the text fields of 0.9 data to the current limits.
 */
package be.zalsatro.prosub.forms.concertedactions;

import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 * Describes a participant profile form as a table of FieldDescription entries, one per field, and
 * truncates text saved by version 0.9 data to the current length limits. It has no help set.
 */
public class CATNParticipantProfileForm extends be.zalsatro.prosub.forms.ProposalForm
{
  /**
   * A fixed stream identifier, so that Java serialization accepts earlier saved forms after the
   * class is edited, as long as the fields stay compatible. Changing this number makes every
   * previously saved form of this class unreadable by deserialization.
   */
  static final long serialVersionUID = -3833728410184607730L;

  /**
   * Version of the running code. Being static, it is never written out with a form, so it is the
   * target that upgradeChanges compares the saved serializedProsubVersion against. getFormVersion
   * reports this value.
   */
  public static transient String prosubVersion = "1.1";
  /**
   * An instance field, so it is written with each serialized form and records which layout the
   * data was saved with. upgradeChanges reads it, shortens text fields when it equals "0.9", and
   * then overwrites it with "1.01B".
   */
  public String serializedProsubVersion = "0.9";

  /**
   * Codes for the two-option fields. MALE_VALUE and FEMALE_VALUE follow the row order of
   * butSexLabels (row 0 "mr", row 1 "ms"). YES_VALUE and NO_VALUE follow butYesNoLabels (row 0
   * "yes", row 1 "no"). Both tables are built in initFieldDescription.
   */
  public static final transient int MALE_VALUE = 0;
  public static final transient int FEMALE_VALUE = 1;
  public static final transient int YES_VALUE = 0;
  public static final transient int NO_VALUE = 1;
  /**
   * Codes for the direct/indirect choice of fields 22, 25 and 28. The order of the options in the
   * "DirectIndirect" value list comes from the resources, not from this class.
   */
  public static final transient int DIRECT_VALUE = 0;
  public static final transient int INDIRECT_VALUE = 1;

  /**
   * Size of fieldDescription. initFieldDescription fills indices 0 to 52 with no gap. Adding a
   * field means raising this count and using index 53; otherwise the new assignment throws
   * ArrayIndexOutOfBoundsException when the table is built.
   */
  private static final transient int NBR_FIELDS = 53;
  
                /**
                 * Character limits for the legal-entity group, fields 0 to 10. The choice fields
                 * in that group are described with -1 instead of a limit. So the limits that reach
                 * the table here are the research-programme number, legal name, short name, PRC,
                 * organisation size and registration number.
                 */
                private static final transient int LEG_ROLE_MAX = 5;
                private static final transient int LEG_REGNUMBERRESPROG_MAX = 20;
                private static final transient int LEG_ORGNAME_MAX = 110;
                private static final transient int LEG_SHORTNAME_MAX = 20;
                private static final transient int LEG_STATUS_MAX = 5;
                private static final transient int LEG_PRC_MAX = 16;
                private static final transient int LEG_ORGTYPE_MAX = 5;
                private static final transient int LEG_ORGSIZE_MAX = 16;
                private static final transient int LEG_REGNUMBER_MAX = 16;
                private static final transient int LEG_BUSAREA_MAX = 5;
                private static final transient int LEG_USERSUPPLIER_MAX = 5;
                private static final transient int LEG_COSTBASIS_MAX = 5;
                
                /**
                 * Digit widths for the numeric fields 44 to 52. Each width is passed twice: as the
                 * FieldDescription length argument and as entry 3 of that field's settings array.
                 * Editing one constant therefore changes both uses together.
                 */
                private static final transient int COSTS_PERSON_MONTHS_MAX = 4;
                private static final transient int COSTS_LABOUR_MAX = 9;
                private static final transient int COSTS_TRAVEL_MAX = 9;
                private static final transient int COSTS_TP_ASSISTANCE_MAX = 9;
                private static final transient int COSTS_OTHER_MAX = 9;
                private static final transient int COSTS_OVERHEAD_MAX = 9;
                private static final transient int COSTS_TOTAL_MAX = 9;
                private static final transient int COSTS_REQUESTED_MAX = 9;
                private static final transient int COSTS_COMPUTING_MAX = 9;
                
                /**
                 * Limits for the details group, fields 11 to 28. The table takes the owner and
                 * affiliation-name limits from here. Turnover, balance sheet and employee count
                 * are key/label choices described with -1. The affiliation counts and the two
                 * yes/no fields use a literal width of 2.
                 */
                private static final transient int DET_TURNOVER_MAX = 20;
                private static final transient int DET_BALSHEET_MAX = 7;
                private static final transient int DET_EMPL_NB_MAX = 7;
                private static final transient int DET_OWNER1_MAX = 55;
                private static final transient int DET_OWNER2_MAX = 55;
                private static final transient int DET_OWNER3_MAX = 55;
                private static final transient int DET_OWNER4_MAX = 55;
                private static final transient int DET_AFFNB1_MAX = 2;
                private static final transient int DET_AFFNAME1_MAX = 20;
                private static final transient int DET_AFFCHAR1_MAX = 2;
                private static final transient int DET_AFFNB2_MAX = 2;
                private static final transient int DET_AFFNAME2_MAX = 20;
                private static final transient int DET_AFFCHAR2_MAX = 2;
                private static final transient int DET_AFFNB3_MAX = 2;
                private static final transient int DET_AFFNAME3_MAX = 20;
                private static final transient int DET_AFFCHAR3_MAX = 2;
                
                /**
                 * Limits for the address group, fields 29 to 35. The postal box, postcode, cedex
                 * and city limits also drive the truncation in upgradeChanges. Lowering one of
                 * them therefore also shortens any 0.9 data that is upgraded later.
                 */
                private static final transient int ADD_DEPARTMENT_MAX = 110;
                private static final transient int ADD_STREET_MAX = 110;
                private static final transient int ADD_PBOX_MAX = 15;
                private static final transient int ADD_PCODE_MAX = 10;
                private static final transient int ADD_CEDEX_MAX = 15;
                private static final transient int ADD_CITY_MAX = 40;
                private static final transient int ADD_COUNTRYCODE_MAX = 5;
                
                /**
                 * Limits for the authorised-person group, fields 36 to 43. Telephone and fax take
                 * 19 characters, names and email 55, the title 32 and the date 10.
                 */
                private static final transient int AUT_TITLE_MAX = 32;
                private static final transient int AUT_FAMILYNAME_MAX = 55;
                private static final transient int AUT_FIRSTNAME_MAX = 55;
                private static final transient int AUT_TELNR_MAX = 19;
                private static final transient int AUT_FAXNR_MAX = 19;
                private static final transient int AUT_EMAIL_MAX = 55;
                private static final transient int AUT_DATE_MAX = 10;

    /**
     * Ceiling placed in entry 5 of the settings array of each cost field, 45 to 52. 999999999 is
     * the largest nine-digit number, matching the width of 9 those fields use. For example,
     * 1000000000 would need ten digits.
     */
    protected final static transient int MAX_COST_VALUE = 999999999;
    
    /**
     * Length of sharedDataIdx. initFieldDescription assigns slots 0 to 10 of it, holding the field
     * indices 0, 3 and 44 to 52 in that order.
     */
    private static final transient int NBR_SHARED_FIELDS = 16;
    
    //String constants
    private static transient String RES_FILE = "CATNParticipantProfileForm";
    
    /** 
     * Method getFormName
     */
    protected String getFormName ()
                {
                        // Fixed form name, independent of locale because it does not go through
                        // ResourceManager. It differs from getGUIClassName, which carries the
                        // "GUI" suffix.
                        return "CATNParticipantProfile";
                }
                
                
    /**
     * Method getFormVersion
     */
    protected String getFormVersion ()
                {
                        // Reports the static version of the running code, not
                        // serializedProsubVersion. A form loaded from 0.9 data therefore still
                        // reports "1.1" here.
                        return prosubVersion;
                }

                /**
                 * Builds the field table in index order. An entry's position in fieldDescription
                 * is also the number stored in sharedDataIdx, so moving an entry changes which
                 * field a shared slot points at. Labels, mnemonics, the locale and the choice
                 * lists are fetched from ResourceManager and the inherited list helpers while the
                 * table is built. Their text therefore reflects the resources and locale in effect
                 * when this method runs.
                 */
                protected void initFieldDescription ()
                {
                        //prepare the field table
                        fieldDescription = new FieldDescription[NBR_FIELDS];
    
                        // Scratch reference for the settings array of numeric fields. A new array
                        // is allocated before each such field rather than refilling an earlier
                        // one. As a result, no two entries are handed the same array object.
                        Object[] initField;
                        
                        //shared data index
                        sharedDataIdx = new int[NBR_SHARED_FIELDS];
                        
                        // Slot 0 of the shared list records field 0, the participant role.
                        sharedDataIdx[0] = 0;
                        // Code 20 with a length of -1 is the pattern for a choice from a key/label
                        // list read from resources, here "CATNParticipantRole". The same pattern
                        // serves legal status, organisation type, business area, turnover, balance
                        // sheet, employee count and country code.
                        fieldDescription[0] =
                                new FieldDescription ("legal_participant_role",
                                                                      20,
                                                                      -1,
                                                                      "getparticipant_role",
                                                                      "getparticipant_role",
                                                                      "setparticipant_role",
                                                                      "setparticipant_role",
                                                                      getListofKeyLabelValues("CATNParticipantRole"));
                        
                        // Code 0 with a limit and no ninth argument is the plain text pattern.
                        // Each getter and setter name is passed twice and matches methods that
                        // upgradeChanges calls directly on CATNParticipantProfileObject. This
                        // limit of 20 is the one upgradeChanges enforces on 0.9 data.
                        fieldDescription[1] =
                                new FieldDescription ("legal_reg_num_with_research_prog",
                                                                      0,
                                                                      LEG_REGNUMBERRESPROG_MAX,
                                                                      "getRegNumWithResearchProg",
                                                                      "getRegNumWithResearchProg",
                                                                      "setRegNumWithResearchProg",
                                                                      "setRegNumWithResearchProg");
                        
                        // Organisation legal name, up to 110 characters, the widest limit in the
                        // legal group.
                        fieldDescription[2] =
                                new FieldDescription ("legal_org_legal_name",
                                                                      0,
                                                                      LEG_ORGNAME_MAX,
                                                                      "getOrgLegalName",
                                                                      "getOrgLegalName",
                                                                      "setOrgLegalName",
                                                                      "setOrgLegalName");
                                                                      
                        // Slot 1 of the shared list records field 3, the short name, limited to 20
                        // characters.
                        sharedDataIdx[1] = 3;
                        fieldDescription[3] =
                                new FieldDescription ("legal_short_name",
                                                                      0,
                                                                      LEG_SHORTNAME_MAX,
                                                                      "getshort_name",
                                                                      "getshort_name",
                                                                      "setshort_name",
                                                                      "setshort_name");
                        
                        // Legal status is chosen from the "legal_status" key/label list.
                        fieldDescription[4] =
                                new FieldDescription ("legal_status",
                                                                      20,
                                                                      -1,
                                                                      "getLegalStatus",
                                                                      "getLegalStatus",
                                                                      "setLegalStatus",
                                                                      "setLegalStatus",
                                                                      getListofKeyLabelValues("legal_status"));
                        
                        // PRC is free text limited to 16 characters.
                        fieldDescription[5] =
                                new FieldDescription ("legal_PRC",
                                                                      0,
                                                                      LEG_PRC_MAX,
                                                                      "getLegalPRC",
                                                                      "getLegalPRC",
                                                                      "setLegalPRC",
                                                                      "setLegalPRC");
                        
                        // Organisation type uses its own "CATN_organisation_type" key/label list
                        // rather than a general one.
                        fieldDescription[6] =
                                new FieldDescription ("legal_org_type",
                                                                      20,
                                                                      -1,
                                                                      "getOrgType",
                                                                      "getOrgType",
                                                                      "setOrgType",
                                                                      "setOrgType",
                                                                      getListofKeyLabelValues("CATN_organisation_type"));
                        
                        // Organisation size is free text of up to 16 characters, not a choice
                        // list.
                        fieldDescription[7] =
                                new FieldDescription ("legal_org_size",
                                                                      0,
                                                                      LEG_ORGSIZE_MAX,
                                                                      "getOrgSize",
                                                                      "getOrgSize",
                                                                      "setOrgSize",
                                                                      "setOrgSize");
                        
                        // Registration number, free text up to 16 characters.
                        fieldDescription[8] =
                                new FieldDescription ("legal_registration_nr",
                                                                      0,
                                                                      LEG_REGNUMBER_MAX,
                                                                      "getRegistrationNr",
                                                                      "getRegistrationNr",
                                                                      "setRegistrationNr",
                                                                      "setRegistrationNr");
                        
                        // Business area is chosen from the "business_area" key/label list.
                        fieldDescription[9] =
                                new FieldDescription ("legal_business_area",
                                                                      20,
                                                                      -1,
                                                                      "getBusinessArea",
                                                                      "getBusinessArea",
                                                                      "setBusinessArea",
                                                                      "setBusinessArea",
                                                                      getListofKeyLabelValues("business_area"));
                                      
                        // Code 4 pairs with getListofValues, a plain value list without keys. The
                        // same pattern serves the three direct/indirect fields 22, 25 and 28.
                        fieldDescription[10] =
                                new FieldDescription ("legal_user_supplier",
                                                                      4,
                                                                      -1,
                                                                      "getUserSupplier",
                                                                      "getUserSupplier",
                                                                      "setUserSupplier",
                                                                      "setUserSupplier",
                                                                      getListofValues("user_supplier"));

                        // Turnover, balance sheet and employee count are described as key/label
                        // choices from their own resource lists, not as free numbers.
                        fieldDescription[11] =
                                new FieldDescription ("details_turnover",
                                                                      20,
                                                                      -1,
                                                                      "getTurnover",
                                                                      "getTurnover",
                                                                      "setTurnover",
                                                                      "setTurnover",
                                                                      getListofKeyLabelValues("annual_turnover"));
                        
                        fieldDescription[12] =
                                new FieldDescription ("details_balance_sheet",
                                                                      20,
                                                                      -1,
                                                                      "getBalanceSheet",
                                                                      "getBalanceSheet",
                                                                      "setBalanceSheet",
                                                                      "setBalanceSheet",
                                                                      getListofKeyLabelValues("annual_balance_sheet"));
                        
                        fieldDescription[13] =
                                new FieldDescription ("details_employees_nb",
                                                                      20,
                                                                      -1,
                                                                      "getEmployeesNb",
                                                                      "getEmployeesNb",
                                                                      "setEmployeesNb",
                                                                      "setEmployeesNb",
                                                                      getListofKeyLabelValues("employees_nb"));
                        							
                        // Two-row table for the yes/no fields. Row 0 is yes and row 1 is no;
                        // column 0 holds the label and column 1 the mnemonic as a string. This row
                        // order lines up with YES_VALUE 0 and NO_VALUE 1.
                        String[][] butYesNoLabels = new String[2][2];
                        
  	                    // Labels and mnemonics are looked up with this form as context. Their text
  	                    // therefore depends on the resources and locale in effect when
  	                    // initFieldDescription runs.
  	                    butYesNoLabels[0][0] = ResourceManager.getLabel(this,"yes");
						butYesNoLabels[1][0] = ResourceManager.getLabel(this,"no");
						// String.valueOf converts whatever getMnemonic returns into a String, so
						// it fits the String[][] table beside the label.
						butYesNoLabels[0][1] = String.valueOf(ResourceManager.getMnemonic(this,"yes"));
						butYesNoLabels[1][1] = String.valueOf(ResourceManager.getMnemonic(this,"no"));
                        
                        // Code 10 with width 2 and a two-row label table is the pattern for
                        // two-option fields. Fields 14 and 19 are given the same butYesNoLabels
                        // array object, and field 37 gets its own butSexLabels.
                        fieldDescription[14] =
                                new FieldDescription ("details_independence",
                                                                      10,
                                                                      2,
                                                                      "getIndependence",
                                                                      "getIndependence",
                                                                      "setIndependence",
                                                                      "setIndependence",
                                                                      butYesNoLabels);
                        
                        // Four owner names at indices 15 to 18, each limited to 55 characters by
                        // its own constant.
                        fieldDescription[15] =
                                new FieldDescription ("details_owner1",
                                                                      0,
                                                                      DET_OWNER1_MAX,
                                                                      "getOwner1",
                                                                      "getOwner1",
                                                                      "setOwner1",
                                                                      "setOwner1");
                        
                        fieldDescription[16] =
                                new FieldDescription ("details_owner2",
                                                                      0,
                                                                      DET_OWNER2_MAX,
                                                                      "getOwner2",
                                                                      "getOwner2",
                                                                      "setOwner2",
                                                                      "setOwner2");
                        
                        fieldDescription[17] =
                                new FieldDescription ("details_owner3",
                                                                      0,
                                                                      DET_OWNER3_MAX,
                                                                      "getOwner3",
                                                                      "getOwner3",
                                                                      "setOwner3",
                                                                      "setOwner3");
                        
                        fieldDescription[18] =
                                new FieldDescription ("details_owner4",
                                                                      0,
                                                                      DET_OWNER4_MAX,
                                                                      "getOwner4",
                                                                      "getOwner4",
                                                                      "setOwner4",
                                                                      "setOwner4");
                                                                      
                        // Affiliated is the second yes/no field and is passed the same
                        // butYesNoLabels array object as field 14.
                        fieldDescription[19] =
                                new FieldDescription ("details_affiliated",
                                                                      10,
                                                                      2,
                                                                      "getAffiliated",
                                                                      "getAffiliated",
                                                                      "setAffiliated",
                                                                      "setAffiliated",
                                                                      butYesNoLabels);
                        
	                    // Settings for the first affiliation count, five entries. Entry 0 is 0,
	                    // entry 1 the current locale, entry 2 is 0.0, entry 3 the width 2 (equal
	                    // to the length argument) and entry 4 null. Unlike the cost fields, there
	                    // is no entry 5.
	                    initField = new Object[5];
    	                initField[0] = new Integer(0);
        	            initField[1] = ResourceManager.getLocale();
            	        initField[2] = new Double(0);
                	    initField[3] = new Integer(2);
                    	initField[4] = null;
                        // Code 1 with a settings array is the numeric pattern. It is shared by the
                        // three affiliation counts and by the nine fields 44 to 52.
                        fieldDescription[20] =
                                new FieldDescription ("details_affiliation_nb1",
                                                                      1,
                                                                      2,
                                                                      "getAffNb1",
                                                                      "getAffNb1",
                                                                      "setAffNb1",
                                                                      "setAffNb1",
                                                                      initField);                                                                 
                        
                        // Affiliation name 1 is limited to DET_AFFNAME1_MAX, 20 characters.
                        // upgradeChanges cuts 0.9 values to this same constant, and likewise for
                        // names 2 and 3.
                        fieldDescription[21] =
                                new FieldDescription ("details_affiliation_name1",
                                                                      0,
                                                                      DET_AFFNAME1_MAX,
                                                                      "getAffName1",
                                                                      "getAffName1",
                                                                      "setAffName1",
                                                                      "setAffName1");
                        
                        // Direct/indirect choice for affiliation 1, from the "DirectIndirect"
                        // value list. Each affiliation uses three consecutive indices: count,
                        // name, character at 20-22, 23-25 and 26-28.
                        fieldDescription[22] =
                                new FieldDescription ("details_affiliation_character1",
                                                                      4,
                                                                      -1,
                                                                      "getAffChar1",
                                                                      "getAffChar1",
                                                                      "setAffChar1",
                                                                      "setAffChar1",
                                                                      getListofValues("DirectIndirect"));
                        
                        // A new array with the same five values as for field 20, so fields 20 and
                        // 23 are not handed the same array object.
                        initField = new Object[5];
    	                initField[0] = new Integer(0);
        	            initField[1] = ResourceManager.getLocale();
            	        initField[2] = new Double(0);
                	    initField[3] = new Integer(2);
                    	initField[4] = null;
                        fieldDescription[23] =
                                new FieldDescription ("details_affiliation_nb2",
                                                                      1,
                                                                      2,
                                                                      "getAffNb2",
                                                                      "getAffNb2",
                                                                      "setAffNb2",
                                                                      "setAffNb2",
                                                                      initField);                                                                 
                        
                        fieldDescription[24] =
                                new FieldDescription ("details_affiliation_name2",
                                                                      0,
                                                                      DET_AFFNAME2_MAX,
                                                                      "getAffName2",
                                                                      "getAffName2",
                                                                      "setAffName2",
                                                                      "setAffName2");
                        
                        fieldDescription[25] =
                                new FieldDescription ("details_affiliation_character2",
                                                                      4,
                                                                      -1,
                                                                      "getAffChar2",
                                                                      "getAffChar2",
                                                                      "setAffChar2",
                                                                      "setAffChar2",
                                                                      getListofValues("DirectIndirect"));
                        
                        // Settings for the third count, again a separate array with the same five
                        // values.
                        initField = new Object[5];
    	                initField[0] = new Integer(0);
        	            initField[1] = ResourceManager.getLocale();
            	        initField[2] = new Double(0);
                	    initField[3] = new Integer(2);
                    	initField[4] = null;
                        fieldDescription[26] =
                                new FieldDescription ("details_affiliation_nb3",
                                                                      1,
                                                                      2,
                                                                      "getAffNb3",
                                                                      "getAffNb3",
                                                                      "setAffNb3",
                                                                      "setAffNb3",
                                                                      initField);                                                                 
                        
                        fieldDescription[27] =
                                new FieldDescription ("details_affiliation_name3",
                                                                      0,
                                                                      DET_AFFNAME3_MAX,
                                                                      "getAffName3",
                                                                      "getAffName3",
                                                                      "setAffName3",
                                                                      "setAffName3");
                        
                        fieldDescription[28] =
                                new FieldDescription ("details_affiliation_character3",
                                                                      4,
                                                                      -1,
                                                                      "getAffChar3",
                                                                      "getAffChar3",
                                                                      "setAffChar3",
                                                                      "setAffChar3",
                                                                      getListofValues("DirectIndirect"));

                        // Department and street allow 110 characters each. The address block ends
                        // with the country-code choice at index 35.
                        fieldDescription[29] =
                                new FieldDescription ("address_department",
                                                                      0,
                                                                      ADD_DEPARTMENT_MAX,
                                                                      "getDepartment",
                                                                      "getDepartment",
                                                                      "setDepartment",
                                                                      "setDepartment");
                                                                      
                        // Street and postal box follow the same plain text pattern, only written
                        // more compactly.
                        fieldDescription[30] =
                                new FieldDescription ("address_street",
                                                                      0,
                                                                      ADD_STREET_MAX,"getStreet","getStreet","setStreet","setStreet");
 
                        fieldDescription[31] =
                                new FieldDescription ("address_PBox",
                                                                      0,
                                                                      ADD_PBOX_MAX,"getPostalBox","getPostalBox","setPostalBox","setPostalBox");
 
                        // Postcode is limited to 10 characters. upgradeChanges cuts a 0.9 postcode
                        // of 12 characters to its first 10.
                        fieldDescription[32] =
                                new FieldDescription ("address_postcode",
                                                                      0,
                                                                      ADD_PCODE_MAX,
                                                                      "getPostCode",
                                                                      "getPostCode",
                                                                      "setPostCode",
                                                                      "setPostCode");
                        
                        // Cedex is free text of up to 15 characters, also enforced on 0.9 data.
                        fieldDescription[33] =
                                new FieldDescription ("address_cedex",
                                                                      0,
                                                                      ADD_CEDEX_MAX,
                                                                      "getCedex",
                                                                      "getCedex",
                                                                      "setCedex",
                                                                      "setCedex");
 
                        // City is limited to 40 characters. It is the last field that
                        // upgradeChanges shortens.
                        fieldDescription[34] =
                                new FieldDescription ("address_city",
                                                                      0,
                                                                      ADD_CITY_MAX,
                                                                      "getCity",
                                                                      "getCity",
                                                                      "setCity",
                                                                      "setCity");
 
                        // Country code is chosen from the "Countries" key/label list rather than
                        // typed in.
                        fieldDescription[35] =
                                new FieldDescription ("address_country_code",
                                                                      20,
                                                                      -1,
                                                                      "getCountryCode",
                                                                      "getCountryCode",
                                                                      "setCountryCode",
                                                                      "setCountryCode",
                                                                      getListofKeyLabelValues("Countries"));
 
                        // Title of the authorised person, free text up to 32 characters.
                        fieldDescription[36] =
                                new FieldDescription ("authorised_title",
                                                                      0,
                                                                      AUT_TITLE_MAX,
                                                                      "getAuthorisedTitle",
                                                                      "getAuthorisedTitle",
                                                                      "setAuthorisedTitle",
                                                                      "setAuthorisedTitle");
 
                        // Two-row table for the salutation: row 0 "mr" and row 1 "ms", matching
                        // MALE_VALUE 0 and FEMALE_VALUE 1. Column 0 is the label and column 1 the
                        // mnemonic, as in butYesNoLabels.
                        String[][] butSexLabels = new String[2][2];
                        
  	                    butSexLabels[0][0] = ResourceManager.getLabel(this,"mr");
						butSexLabels[1][0] = ResourceManager.getLabel(this,"ms");
						butSexLabels[0][1] = String.valueOf(ResourceManager.getMnemonic(this,"mr"));
						butSexLabels[1][1] = String.valueOf(ResourceManager.getMnemonic(this,"ms"));
						
  						// The salutation uses the two-option pattern, code 10 with width 2, but
  						// with its own label table.
  						fieldDescription[37] =
                                new FieldDescription ("authorised_sex",
                                                                      10,
                                                                      2,
                                                                      "getAuthorisedSex",
                                                                      "getAuthorisedSex",
                                                                      "setAuthorisedSex",
                                                                      "setAuthorisedSex",
                                                                      butSexLabels);

                        // Family name and first name, 55 characters each.
                        fieldDescription[38] =
                                new FieldDescription ("authorised_familyname",
                                                                      0,
                                                                      AUT_FAMILYNAME_MAX,
                                                                      "getAuthorisedFamilyName",
                                                                      "getAuthorisedFamilyName",
                                                                      "setAuthorisedFamilyName",
                                                                      "setAuthorisedFamilyName");

                        fieldDescription[39] =
                                new FieldDescription ("authorised_firstname",
                                                                      0,
                                                                      AUT_FIRSTNAME_MAX,
                                                                      "getAuthorisedFirstName",
                                                                      "getAuthorisedFirstName",
                                                                      "setAuthorisedFirstName",
                                                                      "setAuthorisedFirstName");

                        // Telephone uses code 50 with a 19-character limit, as does fax at field
                        // 41. No other field uses code 50.
                        fieldDescription[40] =
                                new FieldDescription ("authorised_telnumber",
                                                                      50,
                                                                      AUT_TELNR_MAX,
                                                                      "getAuthorisedTelNumber",
                                                                      "getAuthorisedTelNumber",
                                                                      "setAuthorisedTelNumber",
                                                                      "setAuthorisedTelNumber");

                        fieldDescription[41] =
                                new FieldDescription ("authorised_faxnumber",
                                                                      50,
                                                                      AUT_FAXNR_MAX,
                                                                      "getAuthorisedFaxNumber",
                                                                      "getAuthorisedFaxNumber",
                                                                      "setAuthorisedFaxNumber",
                                                                      "setAuthorisedFaxNumber");

                        // Email, plain text of up to 55 characters.
                        fieldDescription[42] =
                                new FieldDescription ("authorised_email",
                                                                      0,
                                                                      AUT_EMAIL_MAX,
                                                                      "getAuthorisedEmail",
                                                                      "getAuthorisedEmail",
                                                                      "setAuthorisedEmail",
                                                                      "setAuthorisedEmail");
                        
                        // The date is the only field with code 6. Its limit is 10 characters.
                        fieldDescription[43] =
                                new FieldDescription ("date",
                                                                      6,
                                                                      AUT_DATE_MAX,
                                                                      "getDate",
                                                                      "getDate",
                                                                      "setDate",
                                                                      "setDate");

                        // Slots 2 to 10 of the shared list record fields 44 to 52 in order, so
                        // slot n holds field n + 42. For example, slot 5 holds field 47,
                        // third-party assistance.
                        sharedDataIdx[2] = 44;
                        // Person-month settings have six entries. Entry 0 is 0 where the cost
                        // fields use 2, entry 3 is the width 4, and entry 5 is the ceiling 9999,
                        // the largest four-digit number, so it matches that width.
                        initField = new Object[6];
    	                initField[0] = new Integer(0);
        	            initField[1] = ResourceManager.getLocale();
            	        initField[2] = new Double(0);
                	    initField[3] = new Integer(COSTS_PERSON_MONTHS_MAX);
                    	initField[4] = null;
                    	initField[5] = new Double(9999);
                        fieldDescription[44] =
                                new FieldDescription ("number_of_person_months",
                                                                      1,
                                                                      COSTS_PERSON_MONTHS_MAX,
                                                                      "getPersonMonths",
                                                                      "getPersonMonths",
                                                                      "setPersonMonths",
                                                                      "setPersonMonths",
                                                                      initField);

                        sharedDataIdx[3] = 45;
                        // Cost-field settings, repeated with the same shape for fields 45 to 52.
                        // Entry 0 is 2, entry 3 the width 9, and entry 5 MAX_COST_VALUE, which
                        // fills those nine digits exactly.
                        initField = new Object[6];
    	                initField[0] = new Integer(2);
        	            initField[1] = ResourceManager.getLocale();
            	        initField[2] = new Double(0);
                	    initField[3] = new Integer(COSTS_LABOUR_MAX);
                    	initField[4] = null;
                    	initField[5] = new Double(MAX_COST_VALUE);
                        // Labour cost, first of the eight cost fields, all with code 1 and width
                        // 9.
                        fieldDescription[45] =
                                new FieldDescription ("labour_cost",
                                                                     1,
                                                                     COSTS_LABOUR_MAX,
                                                                     "getLabourCost",
                                                                     "getLabourCost",
                                                                     "setLabourCost",
                                                                     "setLabourCost",
                                                                     initField);                                                                 

                        // Travel and subsistence, same settings as labour cost.
                        sharedDataIdx[4] = 46;
                        initField = new Object[6];
    	                initField[0] = new Integer(2);
        	            initField[1] = ResourceManager.getLocale();
            	        initField[2] = new Double(0);
                	    initField[3] = new Integer(COSTS_TRAVEL_MAX);
                    	initField[4] = null;
                    	initField[5] = new Double(MAX_COST_VALUE);
                        fieldDescription[46] =
                                new FieldDescription ("travel_and_subsistence",
                                                                      1,
                                                                      COSTS_TRAVEL_MAX,
                                                                      "getTravelAndSubsistence",
                                                                      "getTravelAndSubsistence",
                                                                      "setTravelAndSubsistence",
                                                                      "setTravelAndSubsistence",
                                                                      initField);                                                                 

                        // Third-party assistance, same settings; it sits in shared slot 5.
                        sharedDataIdx[5] = 47;
                        initField = new Object[6];
    	                initField[0] = new Integer(2);
        	            initField[1] = ResourceManager.getLocale();
            	        initField[2] = new Double(0);
                	    initField[3] = new Integer(COSTS_TP_ASSISTANCE_MAX);
                    	initField[4] = null;
                    	initField[5] = new Double(MAX_COST_VALUE);
                        fieldDescription[47] =
                                new FieldDescription ("third_party_assistance",
                                                                      1,
                                                                      COSTS_TP_ASSISTANCE_MAX,
                                                                      "getThirdPartyAssistance",
                                                                      "getThirdPartyAssistance",
                                                                      "setThirdPartyAssistance",
                                                                      "setThirdPartyAssistance",
                                                                      initField);                                                                 

                        // Other costs, same settings.
                        sharedDataIdx[6] = 48;
                        initField = new Object[6];
    	                initField[0] = new Integer(2);
        	            initField[1] = ResourceManager.getLocale();
            	        initField[2] = new Double(0);
                	    initField[3] = new Integer(COSTS_OTHER_MAX);
                    	initField[4] = null;
                    	initField[5] = new Double(MAX_COST_VALUE);
                        fieldDescription[48] =
                                new FieldDescription ("other_costs",
                                                                      1,
                                                                      COSTS_OTHER_MAX,
                                                                      "getOtherCosts",
                                                                      "getOtherCosts",
                                                                      "setOtherCosts",
                                                                      "setOtherCosts",
                                                                      initField);                                                                 

                        // Overhead costs, same settings.
                        sharedDataIdx[7] = 49;
                        initField = new Object[6];
    	                initField[0] = new Integer(2);
        	            initField[1] = ResourceManager.getLocale();
            	        initField[2] = new Double(0);
                	    initField[3] = new Integer(COSTS_OVERHEAD_MAX);
                    	initField[4] = null;
                    	initField[5] = new Double(MAX_COST_VALUE);
                        fieldDescription[49] =
                                new FieldDescription ("overhead_costs",
                                                                      1,
                                                                      COSTS_OVERHEAD_MAX,
                                                                      "getOverheadCosts",
                                                                      "getOverheadCosts",
                                                                      "setOverheadCosts",
                                                                      "setOverheadCosts",
                                                                      initField);                                                                 

                        // Total costs is described like any other cost field. No code in this
                        // class computes it from the other cost fields, and checkData is empty.
                        sharedDataIdx[8] = 50;
                        initField = new Object[6];
    	                initField[0] = new Integer(2);
        	            initField[1] = ResourceManager.getLocale();
            	        initField[2] = new Double(0);
                	    initField[3] = new Integer(COSTS_TOTAL_MAX);
                    	initField[4] = null;
                    	initField[5] = new Double(MAX_COST_VALUE);
                        fieldDescription[50] =
                                new FieldDescription ("total_costs",
                                                                      1,
                                                                      COSTS_TOTAL_MAX,
                                                                      "getTotalCosts",
                                                                      "getTotalCosts",
                                                                      "setTotalCosts",
                                                                      "setTotalCosts",
                                                                      initField);                                                                 

                        // Requested contribution, same cost settings, shared slot 9.
                        sharedDataIdx[9] = 51;
                        initField = new Object[6];
    	                initField[0] = new Integer(2);
        	            initField[1] = ResourceManager.getLocale();
            	        initField[2] = new Double(0);
                	    initField[3] = new Integer(COSTS_REQUESTED_MAX);
                    	initField[4] = null;
                    	initField[5] = new Double(MAX_COST_VALUE);
                        fieldDescription[51] =
                                new FieldDescription ("requested_contribution",
                                                                      1,
                                                                      COSTS_REQUESTED_MAX,
                                                                      "getRequestedContribution",
                                                                      "getRequestedContribution",
                                                                      "setRequestedContribution",
                                                                      "setRequestedContribution",
                                                                      initField);                                                                 

                        // Computing fills index 52, the last slot allowed by NBR_FIELDS, and
                        // shared slot 10.
                        sharedDataIdx[10] = 52;
                        initField = new Object[6];
    	                initField[0] = new Integer(2);
        	            initField[1] = ResourceManager.getLocale();
            	        initField[2] = new Double(0);
                	    initField[3] = new Integer(COSTS_COMPUTING_MAX);
                    	initField[4] = null;
                    	initField[5] = new Double(MAX_COST_VALUE);
                        fieldDescription[52] =
                                new FieldDescription ("computing",
                                                                     1,
                                                                     COSTS_COMPUTING_MAX,
                                                                     "getComputing",
                                                                     "getComputing",
                                                                     "setComputing",
                                                                     "setComputing",
                                                                     initField);                                                                 

  	}
  	
    /**
     * Creates an empty data object. getMainTitle and upgradeChanges later cast getObject() to
     * CATNParticipantProfileObject, the type created here.
     */
    protected void initForm ()
                {
                        formObject = new CATNParticipantProfileObject();
                }
                
    /** 
     * Method initGUI
     */
    public void initGUI ()
                {
                        // The GUI is constructed around this particular form instance, so each
                        // form gets its own GUI object.
                        formGUI = new CATNParticipantProfileGUI(this);
                }
                
    /**
     * Method getHelpSet
     */
    public String getHelpSet ()
                {
                        // This form supplies no help set.
                        return null;
                }
        
    /**
     * Method getGUIClassName
     */

    public String getGUIClassName ()
                {
                        // Plain class name string that matches the class initGUI instantiates.
                        // Renaming that class means updating both places.
                        return "CATNParticipantProfileGUI";
                }

    /** 
     * Method getDefaultMainTitle
     */
    public String getDefaultMainTitle ()
                {
                        // Looks up "form_title" in this form's resources, so the title follows the
                        // current locale.
                        return ResourceManager.getLabel(this, "form_title");
                }
                
    /** 
     * Method getMainTitle
     */
    public String getMainTitle ()
                {
                        // The participant number is an Integer that may be null. With number 3 the
                        // title becomes the default title followed by " 3"; with null it is the
                        // default title alone.
                        Integer number = ((CATNParticipantProfileObject) getObject()).getparticipant_number();
                        return number == null ? getDefaultMainTitle() : getDefaultMainTitle() + " " + number;
                }
                
    /** 
     * Method getPrintObject
     */
    public be.zalsatro.prosub.forms.ProposalPrint getPrintObject ()
                {
                        // Returns the general FormPrint, built around this form, rather than a
                        // print class specific to this form.
                        return new FormPrint(this);
                }
                
    /** 
     * Method checkData
     */
    public void checkData (Vector mes)
                {
                }

    /**
     * Truncates the fields of data saved with version 0.9 to the current maximum lengths.
     */
    public void upgradeChanges()
                {
                        // Nothing to do when the stored version already equals the running one,
                        // "1.1".
                        if(prosubVersion.equals(serializedProsubVersion))
                                return;
                        
                        // Only 0.9 data is converted. Any other stored version, including the
                        // "1.01B" written below, passes through unchanged.
                        if(serializedProsubVersion.equals("0.9")) {
                           
                           // Works on the current data object in place; the setters below
                           // overwrite its fields.
                           CATNParticipantProfileObject pso = (CATNParticipantProfileObject) this.getObject();
                           
                           // Each getter must return a non-null String here, because length() is
                           // called on it directly. A 25-character value against the limit of 20
                           // is replaced by its first 20 characters. A value of 20 characters or
                           // fewer is left untouched.
                           String temp = pso.getRegNumWithResearchProg();
                           if(temp.length() > LEG_REGNUMBERRESPROG_MAX)
                              pso.setRegNumWithResearchProg(temp.substring(0,LEG_REGNUMBERRESPROG_MAX)); 
                              
                           // The three affiliation names share the 20-character limit, but each is
                           // checked against its own constant.
                           temp = pso.getAffName1();
                           if(temp.length() > DET_AFFNAME1_MAX)
                              pso.setAffName1(temp.substring(0,DET_AFFNAME1_MAX)); 
                              
                           temp = pso.getAffName2();
                           if(temp.length() > DET_AFFNAME2_MAX)
                              pso.setAffName2(temp.substring(0,DET_AFFNAME2_MAX)); 
                              
                           temp = pso.getAffName3();
                           if(temp.length() > DET_AFFNAME3_MAX)
                              pso.setAffName3(temp.substring(0,DET_AFFNAME3_MAX)); 
                              
                           // Address fields follow: postal box 15, postcode 10, cedex 15 and city
                           // 40 characters.
                           temp = pso.getPostalBox();
                           if(temp.length() > ADD_PBOX_MAX)
                              pso.setPostalBox(temp.substring(0,ADD_PBOX_MAX)); 
                              
                           temp = pso.getPostCode();
                           if(temp.length() > ADD_PCODE_MAX)
                              pso.setPostCode(temp.substring(0,ADD_PCODE_MAX)); 
                              
                           temp = pso.getCedex();
                           if(temp.length() > ADD_CEDEX_MAX)
                              pso.setCedex(temp.substring(0,ADD_CEDEX_MAX)); 
                              
                           temp = pso.getCity();
                           if(temp.length() > ADD_CITY_MAX)
                              pso.setCity(temp.substring(0,ADD_CITY_MAX));
                           
                           // Marks the data as converted so the 0.9 branch cannot run again on
                           // this object. Because "1.01B" differs from prosubVersion, later calls
                           // get past the early return but match neither test and change nothing.
                           serializedProsubVersion="1.01B";
                        }
                }

    /** The type of this form's page in the flat file. */
    public String getMainAcronym() {
        // Fixed value, independent of the data held in the form.
        return "2";
    }
}
