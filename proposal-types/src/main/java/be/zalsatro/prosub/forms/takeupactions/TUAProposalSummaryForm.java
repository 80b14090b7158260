/*
 * Describes the TUA proposal summary form to the framework that builds and prints it.
 * initFieldDescription fills a fixed array of 37 descriptors, one per screen field. Each
 * descriptor carries a field key, a numeric code, a length limit, help text and the getter and
 * setter names it calls on TUAProposalSummaryObject. Some also carry list values, label arrays or
 * number-format settings. initForm, initGUI and getPrintObject create the data object, the GUI and
 * the printer. upgradeChanges compares the serialized version string with the static prosubVersion
 * and brings older saved data up to the current limits.
 */
package be.zalsatro.prosub.forms.takeupactions;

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
 * Proposal Summary for TUA Take-up Action
 */

public class TUAProposalSummaryForm extends ProposalForm  {

	  /** Version ID */
	  static final long serialVersionUID = -3779545175077244567L;

	  /**
	   * Current prosub version of the form.
	   * see {@link #serializedProsubVersion}
	   */
	  public static transient String prosubVersion = "1.1";

	  /**
	   * The class has a variable serializedProsubVersion which is serialized while
	   * prosubVersion is transient.
	   * This variable is set to 1.1 by default. It is used to check whether
	   * forms need to be upgraded.
	   */
	  public String serializedProsubVersion = "1.1";

	  // sex
	  public static final int MALE = 0;
	  /**
	   * MALE and FEMALE serve as row indices into butLabels and as the int stored by
	   * setContactSex. The object's constructor seeds 0, so a new object holds MALE.
	   */
	  public static final int FEMALE = 1;

	  // used in alr_previous_sub
	  public static final int YES = 0;
	  /**
	   * YES and NO index the rows of butLabels2 and are the ints stored through setAlrPreSub. The
	   * object's default of 1 equals NO.
	   */
	  public static final int NO = 1;

	  /** Number of Fields */
	  private static final int NBR_FIELDS = 37;

	  // max length and lines of all fields

	  private static final int CON_TITLE_MAX = 33;
	  /**
	   * Each limit is passed as the length argument of its descriptor. upgradeChanges repeats the
	   * postal box, post code, cedex and city limits as the literals 15, 10, 15 and 40, so
	   * changing a constant here does not change the truncation there.
	   */
	  private static final int CON_FAMNAME_MAX = 55;
	  private static final int CON_FIRNAME_MAX = 55;
	  private static final int CON_ORGNAME_MAX = 110;
	  private static final int CON_DEPNAME_MAX = 110;
	  private static final int CON_STREET_MAX = 110;
	  private static final int CON_POSBOX_MAX = 15;
	  private static final int CON_POSCODE_MAX = 10;
	  private static final int CON_CEDEX_MAX = 15;
	  private static final int CON_CITY_MAX = 40;
	  private static final int CON_COUCODE_MAX = 5;
	  private static final int CON_TELNBR_MAX = 19;
	  private static final int CON_FAXNBR_MAX = 22;
	  private static final int CON_EMAIL_MAX = 55;

	  //Proposal summary
	  private static final int SUM_PRONAME_MAX = 20;
	  private static final int SUM_RSAREAS_MAX = 13;
	  private static final int SUM_CALLID_MAX = 15;
	  private static final int SUM_TYPEOF_MAX= 13;
	  private static final int SUM_FULLNAME_MAX = 160;
	  private static final int SUM_FULLNAME_MAXLN = 3;
	  private static final int SUM_FULLNAME_MAXLNCR = 60;
	  private static final int SUM_ACRONYM_MAX = 27;
	  private static final int SUM_PRONBR_MAX = 18;


	  //Abstract/Objectives

	  private static final int ABS_ABSTRACT_MAX = 1000;
	  private static final int ABS_ABSTRACT_MAXLN = 13;
	  private static final int ABS_ABSTRACT_MAXLNCR = 80;
	  private static final int ABS_DURATION_MAX = 3; //max number of digits
	  private static final int ABS_COST_MAX = 12;
	  private static final int ABS_CONTRIBU_MAX = 12;
	  private static final int ABS_KEYWORDS_MAX = 17;

	  //Max values of the constrained numeric fields
	  private static final double ABS_DURATION_MAXVAL = 999.0; //max value
	  private static final double ABS_COST_MAXVAL = 999999999999.0;
	  private static final double ABS_CONTRIBU_MAXVAL = 999999999999.0;
	  /**
	   * The initial values are wrapped in Double when they go into the numeric field arrays, so
	   * the long zeros become 0.0 there.
	   */
	  private static final int ABS_DURATION_INITVAL = 0; //initial value
	  private static final long ABS_COST_INITVAL = 0; //initial value
	  private static final long ABS_CONTRIBU_INITVAL = 0; //initial value

	  //Previous submission

	  private static final int ALR_PRONAME_MAX = 14;
	  private static final int ALR_PROYEAR_MAX= 4;
	  private static final int ALR_PROREFE_MAX = 16;
	  private static final int ALR_PRODATE_MAX = 10;

	  private static final int ALR_PROYEAR_INITVAL = 0; // initial value

	 /** Research Areas Object array*/
	  private static Object[] list_research_areas;

	  public TUAProposalSummaryForm(){
	      super();
	   }
	   public TUAProposalSummaryForm(ProposalFormContainer pfc){
	     super(pfc);
	   }

	 /**
	  * Rebuilds fieldDescription from scratch. The array index is the field's slot, and every
	  * descriptor uses the same help key, "essai_help_id". The length argument is -1 in each
	  * descriptor that carries a list of values and a real limit elsewhere.
	  */
	 protected void initFieldDescription() {

	   // Slots 0 to 36 are all filled below. Adding a field without raising NBR_FIELDS throws
	   // ArrayIndexOutOfBoundsException.
	   fieldDescription = new FieldDescription[NBR_FIELDS];

	   // initData of "ResearchAreas" list of values
	   list_research_areas = getListofKeyLabelValues("ResearchAreas");

	   // The getter and setter names appear twice in each descriptor. Both pairs must match
	   // methods on TUAProposalSummaryObject, so renaming an accessor there means editing these
	   // strings too.
	   fieldDescription[0] = new FieldDescription("research_area_1",
	      20, -1,
	      ResourceManager.getString(this, "essai_help_id"),
	      "getResearchArea1", "getResearchArea1",
	      "setResearchArea1", "setResearchArea1", list_research_areas);

	   fieldDescription[1] = new FieldDescription("research_area_2",
	      20, -1,
		  ResourceManager.getString(this, "essai_help_id"),
	      "getResearchArea2", "getResearchArea2",
	      "setResearchArea2", "setResearchArea2", list_research_areas);

	   fieldDescription[2] = new FieldDescription("research_area_3",
	      20, -1,
		  ResourceManager.getString(this, "essai_help_id"),
	      "getResearchArea3", "getResearchArea3",
	      "setResearchArea3", "setResearchArea3", list_research_areas);

	   fieldDescription[3] = new FieldDescription("research_area_4",
	      20, -1,
		  ResourceManager.getString(this, "essai_help_id"),
	       "getResearchArea4", "getResearchArea4",
	        "setResearchArea4", "setResearchArea4", list_research_areas);

	   fieldDescription[4] = new FieldDescription("call_identifier",
	           0, SUM_CALLID_MAX,
		      ResourceManager.getString(this, "essai_help_id"),
	      "getCallIdentifier", "getCallIdentifier",
	      "setCallIdentifier", "setCallIdentifier");
	   // initData of "TUATypeOfAction" list

	   fieldDescription[5] = new FieldDescription("type_of_action",
		      20, -1,
			  ResourceManager.getString(this, "essai_help_id"),
		      "getTypeOfAction", "getTypeOfAction",
		      "setTypeOfAction", "setTypeOfAction", getListofKeyLabelValues("TUATypeOfAction"));

		   // Three Integers in a fixed order: total length, then SUM_FULLNAME_MAXLN, then
		   // SUM_FULLNAME_MAXLNCR. The abstract field below uses the same order with 1000, 13 and
		   // 80.
		   Integer propFullNameParam [] = new Integer[3];
		   propFullNameParam[0]=new Integer(SUM_FULLNAME_MAX);
		   propFullNameParam[1]=new Integer(SUM_FULLNAME_MAXLN);
		   propFullNameParam[2]= new Integer(SUM_FULLNAME_MAXLNCR);

		   fieldDescription[6]= new FieldDescription("proposal_full_name",
				  2, SUM_FULLNAME_MAX,
			      ResourceManager.getString(this, "essai_help_id"),
			      "getProposalFullName", "getProposalFullName",
			      "setProposalFullName", "setProposalFullName", propFullNameParam);

		   fieldDescription[7]=new FieldDescription("proposal_acronym",
			      0, SUM_ACRONYM_MAX,
				    ResourceManager.getString(this, "essai_help_id"),
			      "getProposalAcronym", "getProposalAcronym",
			       "setProposalAcronym", "setProposalAcronym");


		   fieldDescription[8]=new FieldDescription("proposal_number",
			      0, SUM_PRONBR_MAX,
					ResourceManager.getString(this, "essai_help_id"),
			       "getProposalNumber", "getProposalNumber",
			       "setProposalNumber", "setProposalNumber");

		   fieldDescription[9]=new FieldDescription("contact_title",
				  0, CON_TITLE_MAX,
				  ResourceManager.getString(this, "essai_help_id"),
			      "getContactTitle", "getContactTitle",
			      "setContactTitle", "setContactTitle");

	   // Mnemonic and labels for Male/Female
	   String [][]butLabels = new String[2][2];
	   // Each row is one choice, indexed by MALE or FEMALE. Column 0 holds the label and column 1
	   // the mnemonic, turned into a String by concatenating it with "".
	   butLabels[MALE][0]=ResourceManager.getLabel(this, "contact_mr");
	   butLabels[FEMALE][0]=ResourceManager.getLabel(this, "contact_ms");
	   butLabels[MALE][1]= new String(""+ResourceManager.getMnemonic(this, "contact_mr"));
	   butLabels[FEMALE][1]=new String(""+ResourceManager.getMnemonic(this, "contact_ms"));

	   // The length argument 2 equals the number of rows in butLabels.
	   fieldDescription[10]=new FieldDescription("contact_sex",
			      10, 2,
				   ResourceManager.getString(this, "essai_help_id"),
				   "getContactSex", "getContactSex",
				   "setContactSex", "setContactSex",butLabels);

	   fieldDescription[11]=new FieldDescription("contact_familyname",
			    0, CON_FAMNAME_MAX,
			    ResourceManager.getString(this, "essai_help_id"),
			    "getContactFamilyName", "getContactFamilyName",
				"setContactFamilyName", "setContactFamilyName");

	   fieldDescription[12]= new FieldDescription("contact_firstname",
			  0, CON_FIRNAME_MAX,
			  ResourceManager.getString(this, "essai_help_id"),
			  "getContactFirstName", "getContactFirstName",
			  "setContactFirstName", "setContactFirstName");

	   fieldDescription[13]=new FieldDescription("contact_organisation",
			  0, CON_ORGNAME_MAX,
			  ResourceManager.getString(this, "essai_help_id"),
			  "getContactOrganisation", "getContactOrganisation",
			  "setContactOrganisation", "setContactOrganisation");

	   fieldDescription[14]=new FieldDescription("contact_department",
			0, CON_DEPNAME_MAX,
			ResourceManager.getString(this, "essai_help_id"),
			"getContactDepartment", "getContactDepartment",
			"setContactDepartment", "setContactDepartment");

	   fieldDescription[15]=new FieldDescription("contact_street",
			0, CON_STREET_MAX,
			ResourceManager.getString(this, "essai_help_id"),
			"getContactStreet", "getContactStreet",
			"setContactStreet", "setContactStreet");

	   fieldDescription[16]=new FieldDescription("contact_postalbox",
			0, CON_POSBOX_MAX,
			ResourceManager.getString(this, "essai_help_id"),
			"getContactPostalBox", "getContactPostalBox",
			"setContactPostalBox", "setContactPostalBox");

	   fieldDescription[17]=new FieldDescription("contact_postcode",
			0, CON_POSCODE_MAX,
			ResourceManager.getString(this, "essai_help_id"),
			"getContactPostCode", "getContactPostCode",
			"setContactPostCode", "setContactPostCode");

	   fieldDescription[18]=new FieldDescription("contact_cedex",
			0, CON_CEDEX_MAX,
			ResourceManager.getString(this, "essai_help_id"),
			"getContactCedex", "getContactCedex",
			"setContactCedex", "setContactCedex");

	   fieldDescription[19]=new FieldDescription("contact_city",
			0, CON_CITY_MAX,
			ResourceManager.getString(this, "essai_help_id"),
			"getContactCity", "getContactCity",
			"setContactCity", "setContactCity");

	   // Country choices come from the "Countries" list. The object stores the chosen value under
	   // the key conCouCode.
	   fieldDescription[20]=new FieldDescription("contact_country",
			20, -1,
			ResourceManager.getString(this, "essai_help_id"),
			"getContactCountry", "getContactCountry",
			"setContactCountry", "setContactCountry",
			getListofKeyLabelValues("Countries"));

	   fieldDescription[21]=new FieldDescription("contact_telnumber",
			 50, CON_TELNBR_MAX,
			 ResourceManager.getString(this, "essai_help_id"),
			 "getContactTelNumber", "getContactTelNumber",
			 "setContactTelNumber", "setContactTelNumber");

	   fieldDescription[22]=new FieldDescription("contact_faxnumber",
			 50, CON_FAXNBR_MAX,
			 ResourceManager.getString(this, "essai_help_id"),
			 "getContactFaxNumber", "getContactFaxNumber",
			 "setContactFaxNumber", "setContactFaxNumber");

	   fieldDescription[23]=new FieldDescription("contact_email",
			 0, CON_EMAIL_MAX,
			 ResourceManager.getString(this, "essai_help_id"),
			 "getContactEmail", "getContactEmail",
			 "setContactEmail", "setContactEmail");

	//	Proposal/Abstract
	   Integer propAbstractParam[]=new Integer[3];
	   propAbstractParam[0]=new Integer(ABS_ABSTRACT_MAX);
	   propAbstractParam[1]=new Integer(ABS_ABSTRACT_MAXLN);
	   propAbstractParam[2]=new Integer(ABS_ABSTRACT_MAXLNCR);

	   fieldDescription[24]=new FieldDescription("abstract",
			2, ABS_ABSTRACT_MAX,
			ResourceManager.getString(this, "essai_help_id"),
			"getAbstract", "getAbstract",
			"setAbstract","setAbstract", propAbstractParam);

	   // Six-slot layout shared with cost and contribution below: format type, locale, initial
	   // value, digit count, null listener, maximum value. Keep the slots in this order for all three fields.
	   Object[] initDurationField = new Object[6];
	   // Duration uses FMT_INTEGER, while cost and contribution use FMT_CURRENCY. The object
	   // stores duration as an Integer and the other two as Longs.
	   initDurationField[0] = new Integer(JDecimalTextField.FMT_INTEGER);
	   initDurationField[1] = ResourceManager.getLocale();
	   initDurationField[2] = new Double(ABS_DURATION_INITVAL);
	   initDurationField[3]=new Integer(ABS_DURATION_MAX);
	   initDurationField[4] = null;
	   initDurationField[5] = new Double(ABS_DURATION_MAXVAL);

	   fieldDescription[25] = new FieldDescription("duration",
	                           1,
	                           ABS_DURATION_MAX,
	                           ResourceManager.getString(this, "essai_help_id"),
	                           "getDuration","getDuration",
	  					"setDuration","setDuration", initDurationField);

	   Object[] initCostField = new Object[6];
	   initCostField[0] = new Integer(JDecimalTextField.FMT_CURRENCY);
	   initCostField[1] = ResourceManager.getLocale();
	   initCostField[2] = new Double(ABS_COST_INITVAL);
	   initCostField[3]=new Integer(ABS_COST_MAX);
	   initCostField[4] = null;
	   initCostField[5] = new Double(ABS_COST_MAXVAL);

	   fieldDescription[26] = new FieldDescription("cost",
	                           1,
	                           ABS_COST_MAX,
	                           ResourceManager.getString(this, "essai_help_id"), "getCost",
	                           "getCost","setCost","setCost", initCostField);

	   Object[] initContributionField = new Object[6];
	   initContributionField[0] = new Integer(JDecimalTextField.FMT_CURRENCY);
	   initContributionField[1] = ResourceManager.getLocale();
	   initContributionField[2] = new Double(ABS_CONTRIBU_INITVAL);
	   initContributionField[3]=new Integer(ABS_CONTRIBU_MAX);
	   initContributionField[4] = null;
	   initContributionField[5] = new Double(ABS_CONTRIBU_MAXVAL);

	   fieldDescription[27]=new FieldDescription("contribution",
								1,
								ABS_CONTRIBU_MAX,
								ResourceManager.getString(this,"essai_help_id"),
								"getContribution", "getContribution",
								"setContribution", "setContribution", initContributionField);

	   // initData of "TUAKeywords" list of values
	   fieldDescription[28] = new FieldDescription("keyword1",
			      4, -1,
				  ResourceManager.getString(this, "essai_help_id"),
			      "getKeyword1", "getKeyword1", "setKeyword1", "setKeyword1",
			      getListofValues("TUAKeywords"));

	   fieldDescription[29]=new FieldDescription("keyword2",
			   0, ABS_KEYWORDS_MAX,
			   ResourceManager.getString(this, "essai_help_id"),
			   "getKeyword2", "getKeyword2",
			   "setKeyword2", "setKeyword2");

	   fieldDescription[30]=new FieldDescription("keyword3",
			   0, ABS_KEYWORDS_MAX,
			   ResourceManager.getString(this, "essai_help_id"),
			   "getKeyword3", "getKeyword3",
			   "setKeyword3", "setKeyword3");

	   fieldDescription[31]=new FieldDescription("keyword4",
			   0, ABS_KEYWORDS_MAX,
			   ResourceManager.getString(this, "essai_help_id"),
			   "getKeyword4", "getKeyword4",
			   "setKeyword4", "setKeyword4");

		// Mnemonic and labels for Yes/No
	   String [][]butLabels2 = new String[2][2];
	   // Same two-column layout as butLabels, with rows indexed by YES and NO.
	   butLabels2[YES][0]=ResourceManager.getLabel(this, "yes");
	   butLabels2[NO][0]=ResourceManager.getLabel(this, "no");
	   butLabels2[YES][1]= new String(""+ResourceManager.getMnemonic(this, "yes"));
	   butLabels2[NO][1]=new String(""+ResourceManager.getMnemonic(this, "no"));

	   fieldDescription[32] = new FieldDescription("alr_previous_sub",
			      10, 2,
				   ResourceManager.getString(this, "essai_help_id"),
				    "getAlrPreSub", "getAlrPreSub",
				    "setAlrPreSub", "setAlrPreSub",
				    butLabels2);

	   fieldDescription[33]=new FieldDescription("alr_pro_name",
			    0, ALR_PRONAME_MAX,
			    ResourceManager.getString(this, "essai_help_id"),
			    "getAlrProName", "getAlrProName",
				"setAlrProName", "setAlrProName");

	   // The year is a 4-character text field, and the object stores it as a String.
	   fieldDescription[34] = new FieldDescription("alr_pro_year",
			    0, ALR_PROYEAR_MAX,
			    ResourceManager.getString(this, "essai_help_id"),
				"getAlrYear", "getAlrYear",
			    "setAlrYear", "setAlrYear");

	   fieldDescription[35] = new FieldDescription("alr_pro_ref",
			    0, ALR_PROREFE_MAX,
			    ResourceManager.getString(this, "essai_help_id"),
			    "getAlrProRef", "getAlrProRef",
			    "setAlrProRef", "setAlrProRef");

	   // The object keeps this value as a Date, which starts as the moment the object was created.
	   fieldDescription[36] = new FieldDescription("alr_pro_date",
				    6, ALR_PRODATE_MAX,
				    ResourceManager.getString(this, "essai_help_id"),
				    "getAlrDate", "getAlrDate",
				    "setAlrDate", "setAlrDate");
  }
  protected void initForm() {
    // Replaces formObject with a fresh object that holds only the constructor's defaults.
    formObject = new TUAProposalSummaryObject();
 }

 protected String getFormName() {
   return "TUA Proposal Summary";
 }

 protected String getFormVersion() {
   // Returns the static class version, which upgradeChanges compares against the serialized copy.
   return prosubVersion;
 }

 public void initGUI() {
   // The GUI is built around this form instance, so initGUI needs a form whose descriptors are
   // ready.
   formGUI = new TUAProposalSummaryGUI(this);
 }

  public String getMainAcronym() {
    return "1";
  }

  public String getHelpSet() {
    return null;
  }

  public String getGUIClassName() {
    return "TUAProposalSummaryGUI";
  }

  public String getDefaultMainTitle() {
    return ResourceManager.getLabel(this, "form_title");
  }

  public ProposalPrint getPrintObject() {
    // Creates a new FormPrint bound to this form on every call.
    return new FormPrint(this);
  }

  public void takeUpActionChangedFromProposalSummary(String newValue) {

  }

  /**
   * Adds nothing to messageList, so this form contributes no validation messages.
   */
  public void checkData(Vector messageList) {

  }
  /**
   * @see be.zalsatro.prosub.forms.ProposalForm#upgradeChanges()
   */
  public void upgradeChanges(){
	    // When the two versions are equal, nothing is done. When the saved version is "0.9", five
	    // text fields are cut to the current limits. Any other saved version is left unchanged and
	    // keeps its version string.
	    if (prosubVersion.equals(serializedProsubVersion)){
	      // save time when not necessary to upgrade fields
	      return;
	    }

	    if (serializedProsubVersion.equals("0.9")){
	    	TUAProposalSummaryObject pso = (TUAProposalSummaryObject) getObject();

	  	    // Each value longer than its limit keeps only its leading characters: a 45-character
	  	    // city becomes its first 40. The constructor's empty-string defaults mean a fresh
	  	    // object gives length() a value to read.
	  	    String temp = pso.getContactPostalBox();
	        if (temp.length() > 15) pso.setContactPostalBox(temp.substring(0, 15));

	       temp = pso.getCallIdentifier();
	       if (temp.length() > 15) pso.setCallIdentifier(temp.substring(0, 15));

	       temp = pso.getContactPostCode();
	       if (temp.length() > 10) pso.setContactPostCode(temp.substring(0,10));

	       temp = pso.getContactCedex();
	       if (temp.length() > 15) pso.setContactCedex(temp.substring(0,15));

	       temp = pso.getContactCity();
	       if (temp.length() > 40) pso.setContactCity(temp.substring(0, 40));

	        // Marks the form as modified and records "1.1", so the next call returns at the first
	        // check.
	        changed = true;
	        serializedProsubVersion = "1.1";
	    }
	  }

  }
