/*
 * Describes the host-specific form for category 40 as thirteen field descriptions: three choice
 * fields whose options are localized label and mnemonic rows, eight funding amounts that share one
 * nine-digit layout, a justification text and a signature date. initFieldDescription builds these
 * descriptions and initForm creates the MCIndHostSpecificObject hashtable that holds the values.
 * Each description names that object's getter and setter methods, and its field name is the
 * hashtable key those methods use. The flat-file, checking, GUI and change hooks provide nothing:
 * they return null or 0 or do no work.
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
* Form class.
*/
public class MCIndHostSpecificForm extends ProposalForm {
	/**
	 * Fixes the serialization identity of the class, so changing it stops earlier serialized
	 * instances from being read back.
	 */
	static final long serialVersionUID = -3779545175077244567L;
    /**
     * getFormVersion returns this value; being static, it is never written when an instance is
     * serialized.
     */
    public static transient String prosubVersion = "0.9";
	/**
	 * Instance field, so it is serialized with the form and a deserialized instance keeps the
	 * value it was saved with, whatever prosubVersion is now.
	 */
	public String serializedProsubVersion ="0.9"; //not transient

	/**
	 * Option indices for scheme_industry_academia, in the order of its four label rows: 0
	 * scheme_industry_academia, 1 scheme_academia_industry, 2 scheme_lfr_transfer, 3
	 * scheme_transfer_lfr.
	 */
	public static final transient int SCHEME1 = 0;
	public static final transient int SCHEME2 = 1;
	public static final transient int SCHEME3 = 2;
	public static final transient int SCHEME4 = 3;
	/**
	 * Option indices for salary, matching label row 0 salary_yes and row 1 salary_no.
	 */
	public static final transient int SALARY_Y = 0;
	public static final transient int SALARY_N = 1;
	/**
	 * Option indices for amount_scheme, matching label row 0 amount_scheme_fixed and row 1
	 * amount_scheme_individual.
	 */
	public static final transient int FIXED = 0;
	public static final transient int INDIVIDUAL = 1;
	
	  /**
	   * Size of fieldDescription; initFieldDescription fills indices 0 to 12, so a new field needs
	   * this count raised and the next index used.
	   */
	  private final static int NBR_FIELDS = 13;
	  Object[] fieldParam = null;

	  /**
	   * Passed as the limit argument of the three choice fields' descriptions.
	   */
	  private final static int SCHEME_INDUSTRY_ACADEMIA_MAX = 100;
	  private final static int SALARY_MAX = 100;
	  private final static int AMOUNT_SCHEME_MAX = 100;
	  /**
	   * Every funding amount has a digit limit of 9 and a maximum of 999999999.0, which is the
	   * largest nine-digit number, so the two limits agree; both go into that field's params
	   * together with its initial value of 0.0.
	   */
	  private final static int FUNDING_TRAVEL_MAX = 9;
	  private final static double FUNDING_TRAVEL_MAX_VALUE = 999999999.0;
	  private final static double FUNDING_TRAVEL_INIT_VALUE = 0.0;
	  private final static int FUNDING_GROSS_SALARY_MAX = 9;
	  private final static double FUNDING_GROSS_SALARY_MAX_VALUE = 999999999.0;
	  private final static double FUNDING_GROSS_SALARY_INIT_VALUE = 0.0;
	  private final static int FUNDING_HEALTH_INSURANCE_MAX = 9;
	  private final static double FUNDING_HEALTH_INSURANCE_MAX_VALUE = 999999999.0;
	  private final static double FUNDING_HEALTH_INSURANCE_INIT_VALUE = 0.0;
	  private final static int FUNDING_PENSION_MAX = 9;
	  private final static double FUNDING_PENSION_MAX_VALUE = 999999999.0;
	  private final static double FUNDING_PENSION_INIT_VALUE = 0.0;
	  private final static int FUNDING_UNEMPLOYMENT_MAX = 9;
	  private final static double FUNDING_UNEMPLOYMENT_MAX_VALUE = 999999999.0;
	  private final static double FUNDING_UNEMPLOYMENT_INIT_VALUE = 0.0;
	  private final static int FUNDING_TAXES_MAX = 9;
	  private final static double FUNDING_TAXES_MAX_VALUE = 999999999.0;
	  private final static double FUNDING_TAXES_INIT_VALUE = 0.0;
	  private final static int FUNDING_OTHER_DEDUCTIONS_MAX = 9;
	  private final static double FUNDING_OTHER_DEDUCTIONS_MAX_VALUE = 999999999.0;
	  private final static double FUNDING_OTHER_DEDUCTIONS_INIT_VALUE = 0.0;
	  private final static int FUNDING_NET_INCOME_MAX = 9;
	  private final static double FUNDING_NET_INCOME_MAX_VALUE = 999999999.0;
	  private final static double FUNDING_NET_INCOME_INIT_VALUE = 0.0;
	  /**
	   * Character limit for the justification, also given as params[0]; at 10 lines of 100
	   * characters the layout has 10 × 100 = 1000 positions, while the limit stays 200.
	   */
	  private final static int FUNDING_JUSTIFICATION_MAX = 200;
	  private final static int FUNDING_JUSTIFICATION_LINES_MAX = 10;//is used for the attributes for funding_justification FieldDescription
	  private final static int FUNDING_JUSTIFICATION_CHAR_PER_LIGNE_MAX = 100;//is used for the attributes for funding_justification FieldDescription
	  private final static int SIGNATURE_DATE_MAX = 100;

	/**
	* constructor
	*/
	public MCIndHostSpecificForm(){
	}

	/**
	* constructor
	* @param pfc form container
	*/
	public MCIndHostSpecificForm(ProposalFormContainer pfc){
		super(pfc);
	}

	/**
	* returns form name
	* @return form name
	*/
	protected String getFormName(){
	  return "MCIF Specific Information for category 40";
	}

	/**
	* returns form version
	* @return form version
	*/
	protected String getFormVersion(){
	  return prosubVersion;
	}

	/**
	* returns help set
	* @return help set
	*/
	public String getHelpSet(){
	  return null;
	}

	/**
	* returns gui class name
	* @return gui class name
	*/
	public String getGUIClassName(){
	  return null;
	}

	/**
	* returns default main title
	* @return default main title
	*/
	public String getDefaultMainTitle(){
	  return null;
	}

	/**
	* returns print object
	* @return print object
	*/
	public ProposalPrint getPrintObject(){
	  return new FormPrint(this);
	}

	/**
	* initializes field description
	*/
	protected void initFieldDescription(){
	  // params carries the settings of the numeric, text and date fields, and labels carries the
	  // option rows of the choice fields; both are reassigned for each field, so no array is
	  // shared between descriptions.
	  Object[]   params = null;
	  Object[][] labels = null;

	  // A new array on every call, so descriptions built earlier are dropped.
	  fieldDescription = new FieldDescription[NBR_FIELDS];

	  // scheme_industry_academia
	  labels = new String[4][2];
	  // Each option row holds the localized label in column 0 and the mnemonic in column 1, both
	  // looked up under the same resource key.
	  labels[0][0] = ResourceManager.getLabel(this, "scheme_industry_academia");
	  // Appending to a StringBuffer turns whatever getMnemonic returns into its String form, which
	  // keeps the String[][] rows all text.
	  labels[0][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "scheme_industry_academia")));
	  labels[1][0] = ResourceManager.getLabel(this, "scheme_academia_industry");
	  labels[1][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "scheme_academia_industry")));
	  labels[2][0] = ResourceManager.getLabel(this, "scheme_lfr_transfer");
	  labels[2][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "scheme_lfr_transfer")));
	  labels[3][0] = ResourceManager.getLabel(this, "scheme_transfer_lfr");
	  labels[3][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "scheme_transfer_lfr")));
	  // The accessor names are resolved by name, so they must exist on MCIndHostSpecificObject;
	  // the field name matches the hashtable key those accessors read, and the getter yields the
	  // index of the chosen label row.
	  fieldDescription[0] = new FieldDescription("scheme_industry_academia", 10, SCHEME_INDUSTRY_ACADEMIA_MAX, null, "getSchemeIndustryAcademia", "getSchemeIndustryAcademia", "setSchemeIndustryAcademia", "setSchemeIndustryAcademia", labels);

	  // salary
	  labels = new String[2][2];
	  labels[0][0] = ResourceManager.getLabel(this, "salary_yes");
	  labels[0][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "salary_yes")));
	  labels[1][0] = ResourceManager.getLabel(this, "salary_no");
	  labels[1][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "salary_no")));
	  // Two label rows, so the stored index is SALARY_Y or SALARY_N.
	  fieldDescription[1] = new FieldDescription("salary", 10, SALARY_MAX, null, "getSalary", "getSalary", "setSalary", "setSalary", labels);

	  // amount_scheme
	  labels = new String[2][2];
	  labels[0][0] = ResourceManager.getLabel(this, "amount_scheme_fixed");
	  labels[0][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "amount_scheme_fixed")));
	  labels[1][0] = ResourceManager.getLabel(this, "amount_scheme_individual");
	  labels[1][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "amount_scheme_individual")));
	  // The stored index is FIXED or INDIVIDUAL; amountSchemeValueChanged below takes no action
	  // when it changes.
	  fieldDescription[2] = new FieldDescription("amount_scheme", 10, AMOUNT_SCHEME_MAX, null, "getAmountScheme", "getAmountScheme", "setAmountScheme", "setAmountScheme", labels);

	  // funding_travel
	  params = new Object[6];
	  // Every funding field uses the same six slots: slot 1 is the locale from ResourceManager,
	  // slot 2 the initial value, slot 3 the digit limit and slot 5 the maximum value, while slot
	  // 0 is always 0 and slot 4 always null.
	  params[0] = new Integer(0);
	  params[1] = ResourceManager.getLocale();
	  params[2] = new Double(FUNDING_TRAVEL_INIT_VALUE);
	  params[3] = new Integer(FUNDING_TRAVEL_MAX);
	  params[4] = null;
	  params[5] = new Double(FUNDING_TRAVEL_MAX_VALUE);
	  // The digit limit appears twice, here as the description's limit and in params[3].
	  fieldDescription[3] = new FieldDescription("funding_travel", 1, FUNDING_TRAVEL_MAX, null, "getFundingTravel", "getFundingTravel", "setFundingTravel", "setFundingTravel", params);

	  // funding_gross_salary
	  params = new Object[6];
	  params[0] = new Integer(0);
	  params[1] = ResourceManager.getLocale();
	  params[2] = new Double(FUNDING_GROSS_SALARY_INIT_VALUE);
	  params[3] = new Integer(FUNDING_GROSS_SALARY_MAX);
	  params[4] = null;
	  params[5] = new Double(FUNDING_GROSS_SALARY_MAX_VALUE);
	  fieldDescription[4] = new FieldDescription("funding_gross_salary", 1, FUNDING_GROSS_SALARY_MAX, null, "getFundingGrossSalary", "getFundingGrossSalary", "setFundingGrossSalary", "setFundingGrossSalary", params);

	  // funding_health_insurance
	  params = new Object[6];
	  params[0] = new Integer(0);
	  params[1] = ResourceManager.getLocale();
	  params[2] = new Double(FUNDING_HEALTH_INSURANCE_INIT_VALUE);
	  params[3] = new Integer(FUNDING_HEALTH_INSURANCE_MAX);
	  params[4] = null;
	  params[5] = new Double(FUNDING_HEALTH_INSURANCE_MAX_VALUE);
	  fieldDescription[5] = new FieldDescription("funding_health_insurance", 1, FUNDING_HEALTH_INSURANCE_MAX, null, "getFundingHealthInsurance", "getFundingHealthInsurance", "setFundingHealthInsurance", "setFundingHealthInsurance", params);

	  // funding_pension
	  params = new Object[6];
	  params[0] = new Integer(0);
	  params[1] = ResourceManager.getLocale();
	  params[2] = new Double(FUNDING_PENSION_INIT_VALUE);
	  params[3] = new Integer(FUNDING_PENSION_MAX);
	  params[4] = null;
	  params[5] = new Double(FUNDING_PENSION_MAX_VALUE);
	  fieldDescription[6] = new FieldDescription("funding_pension", 1, FUNDING_PENSION_MAX, null, "getFundingPension", "getFundingPension", "setFundingPension", "setFundingPension", params);

	  // funding_unemployment
	  params = new Object[6];
	  params[0] = new Integer(0);
	  params[1] = ResourceManager.getLocale();
	  params[2] = new Double(FUNDING_UNEMPLOYMENT_INIT_VALUE);
	  params[3] = new Integer(FUNDING_UNEMPLOYMENT_MAX);
	  params[4] = null;
	  params[5] = new Double(FUNDING_UNEMPLOYMENT_MAX_VALUE);
	  fieldDescription[7] = new FieldDescription("funding_unemployment", 1, FUNDING_UNEMPLOYMENT_MAX, null, "getFundingUnemployment", "getFundingUnemployment", "setFundingUnemployment", "setFundingUnemployment", params);

	  // funding_taxes
	  params = new Object[6];
	  params[0] = new Integer(0);
	  params[1] = ResourceManager.getLocale();
	  params[2] = new Double(FUNDING_TAXES_INIT_VALUE);
	  params[3] = new Integer(FUNDING_TAXES_MAX);
	  params[4] = null;
	  params[5] = new Double(FUNDING_TAXES_MAX_VALUE);
	  fieldDescription[8] = new FieldDescription("funding_taxes", 1, FUNDING_TAXES_MAX, null, "getFundingTaxes", "getFundingTaxes", "setFundingTaxes", "setFundingTaxes", params);

	  // funding_other_deductions
	  params = new Object[6];
	  params[0] = new Integer(0);
	  params[1] = ResourceManager.getLocale();
	  params[2] = new Double(FUNDING_OTHER_DEDUCTIONS_INIT_VALUE);
	  params[3] = new Integer(FUNDING_OTHER_DEDUCTIONS_MAX);
	  params[4] = null;
	  params[5] = new Double(FUNDING_OTHER_DEDUCTIONS_MAX_VALUE);
	  fieldDescription[9] = new FieldDescription("funding_other_deductions", 1, FUNDING_OTHER_DEDUCTIONS_MAX, null, "getFundingOtherDeductions", "getFundingOtherDeductions", "setFundingOtherDeductions", "setFundingOtherDeductions", params);

	  // funding_net_income
	  params = new Object[6];
	  params[0] = new Integer(0);
	  params[1] = ResourceManager.getLocale();
	  params[2] = new Double(FUNDING_NET_INCOME_INIT_VALUE);
	  params[3] = new Integer(FUNDING_NET_INCOME_MAX);
	  params[4] = null;
	  params[5] = new Double(FUNDING_NET_INCOME_MAX_VALUE);
	  // Net income takes the same limits as the other amounts; nothing here computes it from them.
	  fieldDescription[10] = new FieldDescription("funding_net_income", 1, FUNDING_NET_INCOME_MAX, null, "getFundingNetIncome", "getFundingNetIncome", "setFundingNetIncome", "setFundingNetIncome", params);

	  // funding_justification
	  params = new Integer[3];
	  params[0] = new Integer(FUNDING_JUSTIFICATION_MAX);// maxChar
	  params[1] = new Integer(FUNDING_JUSTIFICATION_LINES_MAX);// numberOfLines
	  params[2] = new Integer(FUNDING_JUSTIFICATION_CHAR_PER_LIGNE_MAX);// numberOfCharPerLines
	  // The text settings are three Integers in a fixed order: character limit, line count,
	  // characters per line.
	  fieldDescription[11] = new FieldDescription("funding_justification", 2, FUNDING_JUSTIFICATION_MAX, null, "getFundingJustification", "getFundingJustification", "setFundingJustification", "setFundingJustification", params);

	  // signature_date
	  params = new Boolean[1];
	  // The date field's single Boolean is false here, whereas the date fields of
	  // MCIndPreviousForm pass true.
	  params[0] = new Boolean(false);
	  // MCIndHostSpecificObject stores this value as a java.util.Date under the key
	  // signature_date.
	  fieldDescription[12] = new FieldDescription("signature_date", 6, SIGNATURE_DATE_MAX, null, "getSignatureDate", "getSignatureDate", "setSignatureDate", "setSignatureDate", params);
  }

	/**
	* returns field key in flat file
	* @param field field descriptor from which key is returned
	* @return field key in flat file
	*/
	protected String getFlatFileKey(FieldDescription field){
	  // No field of this form has a flat-file key.
	  return null;
	}

	/**
	* returns field value in flat file
	* @param field field descriptor
	* @return field attribute value as a string
	*/
	protected  Object getFlatFileObject(FieldDescription field){
	  // No field supplies a flat-file value either.
	  return null;
	}

	/**
	* initializes form graphical user interface
	*/
	public void initGUI(){
	}

	/**
	* initializes form data structure
	*/
	protected void initForm(){
	  // Creates the hashtable that the accessor names listed in initFieldDescription read and
	  // write.
	  formObject = new MCIndHostSpecificObject();
	}

	/**
	* checks form data and populates error message vector
	*@param mes vector to hold error messages
	*/
	public void checkData(Vector mes){
  }

	/**
	* prints form into Flat file
	* @param f Flat file object
	* @return error code (0 if no error)
	*/
	public int printInFF(FlatFile f){
	  // Writes nothing to the flat file and reports success with 0.
	  return 0;
	}

	/**
	* called when value of amount_scheme has changed
	* @param oldValue old field value
	* @param newValue current field value
	*/
	public void amountSchemeValueChanged(Object oldValue, Object newValue){
	}
}
