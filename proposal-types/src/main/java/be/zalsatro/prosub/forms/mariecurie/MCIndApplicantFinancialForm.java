package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 *	JAVA CLASS: <strong>MCIndApplicantFinancialForm</strong>
 *	<P>
 *
 *	JAVA BEAN DESCRIPTION:
 *	<BR>
 *	FORM ID					:	MCIndApplicantFinancialForm
 *	<BR>
 *	FORM CATEGORY		:	MarieCurie Individual
 *
 *	<P>
 *	CLASS DESCRIPTION:<BR>
 *	Describes the fields of the applicant financial information form.
*/

//..........................................................................

public class MCIndApplicantFinancialForm extends ProposalForm {

//..........................................................................

static final long serialVersionUID = -3779545175077244567L;

//..........................................................................

/**
* prosubVersion is a string containing the prosub version (used for form versioning.
*/
public static transient String prosubVersion = "0.9";

//..........................................................................

/**
* serializedProsubVersion is a string containing the prosub version at the time the form
* instance was serialized.
*/
public String serializedProsubVersion = "0.9";

//..........................................................................
public final static transient int MS_VALUE = 0; // MS mapping
/**
 * MS_VALUE and MR_VALUE match the row order of genderOptions built in initFieldDescription, where
 * the "signatory_ms" entry is row 0 and the "signatory_mr" entry is row 1. Reordering either side
 * breaks that pairing.
 */
public final static transient int MR_VALUE = 1; // MR mapping
//..........................................................................

/**
* <br>NBR_FIELDS = the total number of fields in the form
*/

private static final int NBR_FIELDS = 33;

/**
*	This table contains the field parameters.
*/
Object[] fieldParam = null ;


//..........................................................................

/**
* <!-- Field 1 | ID= 1-1 MCIF | income_type | 1-1-1  -->
* <br>INCOME_TYPE_MAX = Maximum length for field <b>income_type</b>
*/

private static final int INCOME_TYPE_MAX = 100;

/**  
* <!-- Field 1 | ID= 1-1 MCIF | income_type -->
*	<br>Maximum number of rows for the field
*/
private static final int INCOME_TYPE_LINES_MAX = 10;

/**  
* <!-- Field 1 | ID= 1-1 MCIF | income_type -->
*	<br>Maximum number of char per ligne for the field
*/
private static final int INCOME_TYPE_CHAR_PER_LIGNE_MAX = 100;


//..........................................................................


/**
* <!-- Field 2 | ID= 1-2 MCIF | monthly_gross_amount | 1-1-2  -->
* <br>MONTHLY_GROSS_AMOUNT_MAX = Maximum length for field <b>monthly_gross_amount</b>
*/

private static final int MONTHLY_GROSS_AMOUNT_MAX = 12;


/**
*	<!-- Field 2 | ID= 1-2 MCIF | monthly_gross_amount | 1-1-2  -->
*	<br>MONTHLY_GROSS_AMOUNT_MAX_VALUE = Maximum value for field <b>monthly_gross_amount</b>.
*/
private final static double MONTHLY_GROSS_AMOUNT_MAX_VALUE = 999999999999.00000;
 
/**
*	<!-- Field 2 | ID= 1-2 MCIF | monthly_gross_amount | 1-1-2  -->
*	<br>MONTHLY_GROSS_AMOUNT_INIT_VALUE  = Initial value for field <b>monthly_gross_amount</b>.
*/
private final static double MONTHLY_GROSS_AMOUNT_INIT_VALUE = 0.00000 ;


//..........................................................................


/**
* <!-- Field 3 | ID= 1-3 MCIF | yearly_payments_nb | 1-1-3  -->
* <br>YEARLY_PAYMENTS_NB_MAX = Maximum length for field <b>yearly_payments_nb</b>
*/

private static final int YEARLY_PAYMENTS_NB_MAX = 3;


/**
*	<!-- Field 3 | ID= 1-3 MCIF | yearly_payments_nb | 1-1-3  -->
*	<br>YEARLY_PAYMENTS_NB_MAX_VALUE = Maximum value for field <b>yearly_payments_nb</b>.
*/
private final static double YEARLY_PAYMENTS_NB_MAX_VALUE = 999.00000;
 
/**
*	<!-- Field 3 | ID= 1-3 MCIF | yearly_payments_nb | 1-1-3  -->
*	<br>YEARLY_PAYMENTS_NB_INIT_VALUE  = Initial value for field <b>yearly_payments_nb</b>.
*/
private final static double YEARLY_PAYMENTS_NB_INIT_VALUE = 0.00000 ;


//..........................................................................

/**
* <!-- Field 4 | ID= 1-6 MCIF | detailed_breakdown_label1 | 1-1-6  -->
* <br>DETAILED_BREAKDOWN_LABEL1_MAX = Maximum length for field <b>detailed_breakdown_label1</b>
*/

private static final int DETAILED_BREAKDOWN_LABEL1_MAX = 15;
//..........................................................................


/**
* <!-- Field 5 | ID= 1-7 MCIF | detailed_breakdown_amount1 | 1-1-7  -->
* <br>DETAILED_BREAKDOWN_AMOUNT1_MAX = Maximum length for field <b>detailed_breakdown_amount1</b>
*/

private static final int DETAILED_BREAKDOWN_AMOUNT1_MAX = 9;


/**
*	<!-- Field 5 | ID= 1-7 MCIF | detailed_breakdown_amount1 | 1-1-7  -->
*	<br>DETAILED_BREAKDOWN_AMOUNT1_MAX_VALUE = Maximum value for field <b>detailed_breakdown_amount1</b>.
*/
private final static double DETAILED_BREAKDOWN_AMOUNT1_MAX_VALUE = 999999999.00000;
 
/**
*	<!-- Field 5 | ID= 1-7 MCIF | detailed_breakdown_amount1 | 1-1-7  -->
*	<br>DETAILED_BREAKDOWN_AMOUNT1_INIT_VALUE  = Initial value for field <b>detailed_breakdown_amount1</b>.
*/
private final static double DETAILED_BREAKDOWN_AMOUNT1_INIT_VALUE = 0.00000 ;


//..........................................................................

/**
* <!-- Field 6 | ID= 1-8 MCIF | detailed_breakdown_label2 | 1-1-8  -->
* <br>DETAILED_BREAKDOWN_LABEL2_MAX = Maximum length for field <b>detailed_breakdown_label2</b>
*/

private static final int DETAILED_BREAKDOWN_LABEL2_MAX = 15;
//..........................................................................


/**
* <!-- Field 7 | ID= 1-9 MCIF | detailed_breakdown_amount2 | 1-1-9  -->
* <br>DETAILED_BREAKDOWN_AMOUNT2_MAX = Maximum length for field <b>detailed_breakdown_amount2</b>
*/

private static final int DETAILED_BREAKDOWN_AMOUNT2_MAX = 9;


/**
*	<!-- Field 7 | ID= 1-9 MCIF | detailed_breakdown_amount2 | 1-1-9  -->
*	<br>DETAILED_BREAKDOWN_AMOUNT2_MAX_VALUE = Maximum value for field <b>detailed_breakdown_amount2</b>.
*/
private final static double DETAILED_BREAKDOWN_AMOUNT2_MAX_VALUE = 999999999.00000;
 
/**
*	<!-- Field 7 | ID= 1-9 MCIF | detailed_breakdown_amount2 | 1-1-9  -->
*	<br>DETAILED_BREAKDOWN_AMOUNT2_INIT_VALUE  = Initial value for field <b>detailed_breakdown_amount2</b>.
*/
private final static double DETAILED_BREAKDOWN_AMOUNT2_INIT_VALUE = 0.00000 ;


//..........................................................................

/**
* <!-- Field 8 | ID= 1-10 MCIF | detailed_breakdown_label3 | 1-1-10  -->
* <br>DETAILED_BREAKDOWN_LABEL3_MAX = Maximum length for field <b>detailed_breakdown_label3</b>
*/

private static final int DETAILED_BREAKDOWN_LABEL3_MAX = 15;
//..........................................................................


/**
* <!-- Field 9 | ID= 1-11 MCIF | detailed_breakdown_amount3 | 1-1-11  -->
* <br>DETAILED_BREAKDOWN_AMOUNT3_MAX = Maximum length for field <b>detailed_breakdown_amount3</b>
*/

private static final int DETAILED_BREAKDOWN_AMOUNT3_MAX = 9;


/**
*	<!-- Field 9 | ID= 1-11 MCIF | detailed_breakdown_amount3 | 1-1-11  -->
*	<br>DETAILED_BREAKDOWN_AMOUNT3_MAX_VALUE = Maximum value for field <b>detailed_breakdown_amount3</b>.
*/
private final static double DETAILED_BREAKDOWN_AMOUNT3_MAX_VALUE = 999999999.00000;
 
/**
*	<!-- Field 9 | ID= 1-11 MCIF | detailed_breakdown_amount3 | 1-1-11  -->
*	<br>DETAILED_BREAKDOWN_AMOUNT3_INIT_VALUE  = Initial value for field <b>detailed_breakdown_amount3</b>.
*/
private final static double DETAILED_BREAKDOWN_AMOUNT3_INIT_VALUE = 0.00000 ;


//..........................................................................

/**
* <!-- Field 10 | ID= 1-12 MCIF | detailed_breakdown_label4 | 1-1-12  -->
* <br>DETAILED_BREAKDOWN_LABEL4_MAX = Maximum length for field <b>detailed_breakdown_label4</b>
*/

private static final int DETAILED_BREAKDOWN_LABEL4_MAX = 15;
//..........................................................................


/**
* <!-- Field 11 | ID= 1-13 MCIF | detailed_breakdown_amount4 | 1-1-13  -->
* <br>DETAILED_BREAKDOWN_AMOUNT4_MAX = Maximum length for field <b>detailed_breakdown_amount4</b>
*/

private static final int DETAILED_BREAKDOWN_AMOUNT4_MAX = 9;


/**
*	<!-- Field 11 | ID= 1-13 MCIF | detailed_breakdown_amount4 | 1-1-13  -->
*	<br>DETAILED_BREAKDOWN_AMOUNT4_MAX_VALUE = Maximum value for field <b>detailed_breakdown_amount4</b>.
*/
private final static double DETAILED_BREAKDOWN_AMOUNT4_MAX_VALUE = 999999999.00000;
 
/**
*	<!-- Field 11 | ID= 1-13 MCIF | detailed_breakdown_amount4 | 1-1-13  -->
*	<br>DETAILED_BREAKDOWN_AMOUNT4_INIT_VALUE  = Initial value for field <b>detailed_breakdown_amount4</b>.
*/
private final static double DETAILED_BREAKDOWN_AMOUNT4_INIT_VALUE = 0.00000 ;


//..........................................................................

/**
* <!-- Field 12 | ID= 1-14 MCIF | detailed_breakdown_label5 | 1-1-14  -->
* <br>DETAILED_BREAKDOWN_LABEL5_MAX = Maximum length for field <b>detailed_breakdown_label5</b>
*/

private static final int DETAILED_BREAKDOWN_LABEL5_MAX = 15;
//..........................................................................


/**
* <!-- Field 13 | ID= 1-15 MCIF | detailed_breakdown_amount5 | 1-1-15  -->
* <br>DETAILED_BREAKDOWN_AMOUNT5_MAX = Maximum length for field <b>detailed_breakdown_amount5</b>
*/

private static final int DETAILED_BREAKDOWN_AMOUNT5_MAX = 9;


/**
*	<!-- Field 13 | ID= 1-15 MCIF | detailed_breakdown_amount5 | 1-1-15  -->
*	<br>DETAILED_BREAKDOWN_AMOUNT5_MAX_VALUE = Maximum value for field <b>detailed_breakdown_amount5</b>.
*/
private final static double DETAILED_BREAKDOWN_AMOUNT5_MAX_VALUE = 999999999.00000;
 
/**
*	<!-- Field 13 | ID= 1-15 MCIF | detailed_breakdown_amount5 | 1-1-15  -->
*	<br>DETAILED_BREAKDOWN_AMOUNT5_INIT_VALUE  = Initial value for field <b>detailed_breakdown_amount5</b>.
*/
private final static double DETAILED_BREAKDOWN_AMOUNT5_INIT_VALUE = 0.00000 ;


//..........................................................................

/**
* <!-- Field 14 | ID= 1-16 MCIF | detailed_breakdown_label6 | 1-1-16  -->
* <br>DETAILED_BREAKDOWN_LABEL6_MAX = Maximum length for field <b>detailed_breakdown_label6</b>
*/

private static final int DETAILED_BREAKDOWN_LABEL6_MAX = 15;
//..........................................................................


/**
* <!-- Field 15 | ID= 1-17 MCIF | detailed_breakdown_amount6 | 1-1-17  -->
* <br>DETAILED_BREAKDOWN_AMOUNT6_MAX = Maximum length for field <b>detailed_breakdown_amount6</b>
*/

private static final int DETAILED_BREAKDOWN_AMOUNT6_MAX = 9;


/**
*	<!-- Field 15 | ID= 1-17 MCIF | detailed_breakdown_amount6 | 1-1-17  -->
*	<br>DETAILED_BREAKDOWN_AMOUNT6_MAX_VALUE = Maximum value for field <b>detailed_breakdown_amount6</b>.
*/
private final static double DETAILED_BREAKDOWN_AMOUNT6_MAX_VALUE = 999999999.00000;
 
/**
*	<!-- Field 15 | ID= 1-17 MCIF | detailed_breakdown_amount6 | 1-1-17  -->
*	<br>DETAILED_BREAKDOWN_AMOUNT6_INIT_VALUE  = Initial value for field <b>detailed_breakdown_amount6</b>.
*/
private final static double DETAILED_BREAKDOWN_AMOUNT6_INIT_VALUE = 0.00000 ;


//..........................................................................


/**
* <!-- Field 16 | ID= 1-18 MCIF | payment_period_from | 1-1-18  -->
* <br>PAYMENT_PERIOD_FROM_MAX = Maximum length for field <b>payment_period_from</b>
*/

private static final int PAYMENT_PERIOD_FROM_MAX = 100;

//..........................................................................


/**
* <!-- Field 17 | ID= 1-19 MCIF | payment_period_to | 1-1-19  -->
* <br>PAYMENT_PERIOD_TO_MAX = Maximum length for field <b>payment_period_to</b>
*/

private static final int PAYMENT_PERIOD_TO_MAX = 100;

//..........................................................................


/**
* <!-- Field 18 | ID= 1-20 MCIF | signatory_title | 1-1-20  -->
* <br>SIGNATORY_TITLE_MAX = Maximum length for field <b>signatory_title</b>
*/

private static final int SIGNATORY_TITLE_MAX = 30;
//..........................................................................


/**
* <!-- Field 19 | ID= 1-21 MCIF | signatory_gender | 1-1-21  -->
* <br>SIGNATORY_GENDER_MAX = Maximum length for field <b>signatory_gender</b>
*/

private static final int SIGNATORY_GENDER_MAX = 100;

//..........................................................................


/**
* <!-- Field 20 | ID= 1-22 MCIF | signatory_family_name | 1-1-22  -->
* <br>SIGNATORY_FAMILY_NAME_MAX = Maximum length for field <b>signatory_family_name</b>
*/

private static final int SIGNATORY_FAMILY_NAME_MAX = 60;
//..........................................................................


/**
* <!-- Field 21 | ID= 1-23 MCIF | signatory_first_name | 1-1-23  -->
* <br>SIGNATORY_FIRST_NAME_MAX = Maximum length for field <b>signatory_first_name</b>
*/

private static final int SIGNATORY_FIRST_NAME_MAX = 60;
//..........................................................................


/**
* <!-- Field 22 | ID= 1-24 MCIF | signatory_institution_name | 1-1-24  -->
* <br>SIGNATORY_INSTITUTION_NAME_MAX = Maximum length for field <b>signatory_institution_name</b>
*/

private static final int SIGNATORY_INSTITUTION_NAME_MAX = 110;
//..........................................................................


/**
* <!-- Field 23 | ID= 1-25 MCIF | signatory_position_institution | 1-1-25  -->
* <br>SIGNATORY_POSITION_INSTITUTION_MAX = Maximum length for field <b>signatory_position_institution</b>
*/

private static final int SIGNATORY_POSITION_INSTITUTION_MAX = 55;
//..........................................................................


/**
* <!-- Field 24 | ID= 1-26 MCIF | po_box | 1-1-26  -->
* <br>PO_BOX_MAX = Maximum length for field <b>po_box</b>
*/

private static final int PO_BOX_MAX = 15;
//..........................................................................


/**
* <!-- Field 25 | ID= 1-27 MCIF | street_name_address | 1-1-27  -->
* <br>STREET_NAME_ADDRESS_MAX = Maximum length for field <b>street_name_address</b>
*/

private static final int STREET_NAME_ADDRESS_MAX = 110;
//..........................................................................


/**
* <!-- Field 26 | ID= 1-28 MCIF | post_code | 1-1-28  -->
* <br>POST_CODE_MAX = Maximum length for field <b>post_code</b>
*/

private static final int POST_CODE_MAX = 10;
//..........................................................................


/**
* <!-- Field 27 | ID= 1-29 MCIF | cedex | 1-1-29  -->
* <br>CEDEX_MAX = Maximum length for field <b>cedex</b>
*/

private static final int CEDEX_MAX = 15;
//..........................................................................


/**
* <!-- Field 28 | ID= 1-30 MCIF | city | 1-1-30  -->
* <br>CITY_MAX = Maximum length for field <b>city</b>
*/

private static final int CITY_MAX = 40;
//..........................................................................


/**
* <!-- Field 29 | ID= 1-31 MCIF | country_code | 1-1-31  -->
* <br>COUNTRY_CODE_MAX = Maximum length for field <b>country_code</b>
*/

private static final int COUNTRY_CODE_MAX = 100;


//..........................................................................


/**
* <!-- Field 30 | ID= 1-32 MCIF | telephone_nb | 1-1-32  -->
* <br>TELEPHONE_NB_MAX = Maximum length for field <b>telephone_nb</b>
*/

private static final int TELEPHONE_NB_MAX = 19;
//..........................................................................


/**
* <!-- Field 31 | ID= 1-33 MCIF | fax_nb | 1-1-33  -->
* <br>FAX_NB_MAX = Maximum length for field <b>fax_nb</b>
*/

private static final int FAX_NB_MAX = 22;
//..........................................................................


/**
* <!-- Field 32 | ID= 1-34 MCIF | email | 1-1-34  -->
* <br>EMAIL_MAX = Maximum length for field <b>email</b>
*/

private static final int EMAIL_MAX = 55;
//..........................................................................


/**
* <!-- Field 33 | ID= 1-35 MCIF | signature_date | 1-1-35  -->
* <br>SIGNATURE_DATE_MAX = Maximum length for field <b>signature_date</b>
*/

private static final int SIGNATURE_DATE_MAX = 100;



//..........................................................................

/**
*	Constructor.
*/
public MCIndApplicantFinancialForm() {}


//..........................................................................

/**
* Constructor.
* @param pfc the proposalFormContainer that holds all forms for the proposal
*/

public MCIndApplicantFinancialForm(ProposalFormContainer pfc) {
	super(pfc);
	
}


/* ******************************************************************************************** */
/*                                GENERAL FORM CONSTANTS                                      */
/* ******************************************************************************************** */


//..........................................................................

protected String getFormName() { return "MCIF Applicant Financial Info"; }

//..........................................................................

/**
 * This function returns the Form Version.
 *
 * @return prosubVersion The value prosubVersion. 
*/
protected String getFormVersion() { return prosubVersion; }


//..........................................................................

protected void initFieldDescription() { 
	
	// This local hides the instance field of the same name. The field stays null, and every
	// descriptor below gets the local array instead.
	Object[] fieldParam = null;
	// Declared as Object[][] but later assigned a String[2][2]. Storing anything other than a
	// String in it throws ArrayStoreException at run time.
	Object[][] genderOptions = null;
	
	// The array has exactly NBR_FIELDS (33) slots, and indexes 0 to 32 are each filled once below.
	// A new field needs NBR_FIELDS raised, or its assignment throws
	// ArrayIndexOutOfBoundsException. Each descriptor names its accessors as plain strings, so the
	// compiler does not check those names.
	fieldDescription = new FieldDescription[NBR_FIELDS];
	
	// An Integer[3] holds the multi-line limits in this order: total length, maximum rows,
	// characters per row. Because the runtime type is Integer[], storing any other type throws
	// ArrayStoreException.
	fieldParam = new Integer[3] ;
	// The total length cap (100) is tighter than rows times characters per row (10 x 100 = 1000).
	// INCOME_TYPE_MAX is also passed as the length argument of the descriptor, so both stay in
	// step.
	fieldParam[0] = new Integer(INCOME_TYPE_MAX) ;
	 fieldParam[1] = new Integer(INCOME_TYPE_LINES_MAX) ;
	 fieldParam[2] = new Integer(INCOME_TYPE_CHAR_PER_LIGNE_MAX) ;
	 // (1-1)
	fieldDescription[0] = new FieldDescription("income_type", 2,INCOME_TYPE_MAX,null,"getIncomeType", "getIncomeType", "setIncomeType", "setIncomeType",fieldParam);


	// Each numeric field gets a six-slot array in the same order: an Integer 0, the locale, the
	// initial value, the maximum length, null, and the maximum value. A fresh array is built for
	// every field instead of refilling one, so an array already passed to a descriptor is never
	// changed by the next field's setup.
	fieldParam = new Object[6] ;
	fieldParam[0] = new Integer(0);
	 // The locale is read once here, at the time the descriptors are built.
	 fieldParam[1] = ResourceManager.getLocale();
	 fieldParam[2] = new Double(MONTHLY_GROSS_AMOUNT_INIT_VALUE);
	 // The length limit and the value limit agree. Twelve digits allow at most 999999999999, which
	 // is exactly MONTHLY_GROSS_AMOUNT_MAX_VALUE.
	 fieldParam[3] = new Integer(MONTHLY_GROSS_AMOUNT_MAX);
	 fieldParam[4] = null;
	 // A double holds whole numbers exactly up to 2^53 (about 9.007e15), so twelve nines (about
	 // 1e12) is stored without rounding.
	 fieldParam[5] = new Double(MONTHLY_GROSS_AMOUNT_MAX_VALUE) ; 
	 // MOnthly Gross Amount (1-2)
	fieldDescription[1] = new FieldDescription("monthly_gross_amount", 1,MONTHLY_GROSS_AMOUNT_MAX,null,"getMonthlyGrossAmount", "getMonthlyGrossAmount", "setMonthlyGrossAmount", "setMonthlyGrossAmount",fieldParam);


	// Same six-slot layout as the monthly amount. Three digits give a maximum of 999, which
	// matches YEARLY_PAYMENTS_NB_MAX_VALUE.
	fieldParam = new Object[6] ;
	fieldParam[0] = new Integer(0);
	 fieldParam[1] = ResourceManager.getLocale();
	 fieldParam[2] = new Double(YEARLY_PAYMENTS_NB_INIT_VALUE);
	 // A length of 3 allows 999 at most. Raising YEARLY_PAYMENTS_NB_MAX_VALUE without raising this
	 // length would leave values that cannot be typed in full.
	 fieldParam[3] = new Integer(YEARLY_PAYMENTS_NB_MAX);
	 fieldParam[4] = null;
	 fieldParam[5] = new Double(YEARLY_PAYMENTS_NB_MAX_VALUE) ; 
	 // Yearly payment Nb (1-3)
	fieldDescription[2] = new FieldDescription("yearly_payments_nb", 1,YEARLY_PAYMENTS_NB_MAX,null,"getYearlyPaymentsNb", "getYearlyPaymentsNb", "setYearlyPaymentsNb", "setYearlyPaymentsNb",fieldParam);


	// Detailed breakdown 
	 // Breakdown Label Nb1 (1-6)
	fieldDescription[3] = new FieldDescription("detailed_breakdown_label1", 0,DETAILED_BREAKDOWN_LABEL1_MAX,null,"getDetailedBreakdownLabel1", "getDetailedBreakdownLabel1", "setDetailedBreakdownLabel1", "setDetailedBreakdownLabel1");


	// The six breakdown label/amount pairs take consecutive slots: labels at indexes 3, 5, 7, 9,
	// 11 and 13, and amounts at 4, 6, 8, 10, 12 and 14. The ids in the comments jump from 1-3 to
	// 1-6, so slot 3 is id 1-6 and slot n is id 1-(n+3) until the end of the array.
	fieldParam = new Object[6] ;
	fieldParam[0] = new Integer(0);
	 fieldParam[1] = ResourceManager.getLocale();
	 fieldParam[2] = new Double(DETAILED_BREAKDOWN_AMOUNT1_INIT_VALUE);
	 // Each breakdown amount allows 9 digits, and its maximum value is nine nines (999999999),
	 // three digits fewer than the monthly gross amount.
	 fieldParam[3] = new Integer(DETAILED_BREAKDOWN_AMOUNT1_MAX);
	 fieldParam[4] = null;
	 fieldParam[5] = new Double(DETAILED_BREAKDOWN_AMOUNT1_MAX_VALUE) ; 
	 // Breakdown Amount Nb1 (1-7)
	fieldDescription[4] = new FieldDescription("detailed_breakdown_amount1", 1,DETAILED_BREAKDOWN_AMOUNT1_MAX,null,"getDetailedBreakdownAmount1", "getDetailedBreakdownAmount1", "setDetailedBreakdownAmount1", "setDetailedBreakdownAmount1",fieldParam);


	 // Breakdown Label Nb2 (1-8)
	fieldDescription[5] = new FieldDescription("detailed_breakdown_label2", 0,DETAILED_BREAKDOWN_LABEL2_MAX,null,"getDetailedBreakdownLabel2", "getDetailedBreakdownLabel2", "setDetailedBreakdownLabel2", "setDetailedBreakdownLabel2");


	// Same six-slot layout as the first breakdown amount, with the limits of pair 2.
	fieldParam = new Object[6] ;
	fieldParam[0] = new Integer(0);
	 fieldParam[1] = ResourceManager.getLocale();
	 fieldParam[2] = new Double(DETAILED_BREAKDOWN_AMOUNT2_INIT_VALUE);
	 fieldParam[3] = new Integer(DETAILED_BREAKDOWN_AMOUNT2_MAX);
	 fieldParam[4] = null;
	 fieldParam[5] = new Double(DETAILED_BREAKDOWN_AMOUNT2_MAX_VALUE) ; 
	 // Breakdown Amount Nb2 (1-9)
	fieldDescription[6] = new FieldDescription("detailed_breakdown_amount2", 1,DETAILED_BREAKDOWN_AMOUNT2_MAX,null,"getDetailedBreakdownAmount2", "getDetailedBreakdownAmount2", "setDetailedBreakdownAmount2", "setDetailedBreakdownAmount2",fieldParam);


	 // Breakdown Label Nb3 (1-10)
	fieldDescription[7] = new FieldDescription("detailed_breakdown_label3", 0,DETAILED_BREAKDOWN_LABEL3_MAX,null,"getDetailedBreakdownLabel3", "getDetailedBreakdownLabel3", "setDetailedBreakdownLabel3", "setDetailedBreakdownLabel3");


	// Same six-slot layout as the first breakdown amount, with the limits of pair 3.
	fieldParam = new Object[6] ;
	fieldParam[0] = new Integer(0);
	 fieldParam[1] = ResourceManager.getLocale();
	 fieldParam[2] = new Double(DETAILED_BREAKDOWN_AMOUNT3_INIT_VALUE);
	 fieldParam[3] = new Integer(DETAILED_BREAKDOWN_AMOUNT3_MAX);
	 fieldParam[4] = null;
	 fieldParam[5] = new Double(DETAILED_BREAKDOWN_AMOUNT3_MAX_VALUE) ; 
	 // Breakdown Amount Nb3 (1-11)
	fieldDescription[8] = new FieldDescription("detailed_breakdown_amount3", 1,DETAILED_BREAKDOWN_AMOUNT3_MAX,null,"getDetailedBreakdownAmount3", "getDetailedBreakdownAmount3", "setDetailedBreakdownAmount3", "setDetailedBreakdownAmount3",fieldParam);


	 // Breakdown Label Nb4 (1-12)
	fieldDescription[9] = new FieldDescription("detailed_breakdown_label4", 0,DETAILED_BREAKDOWN_LABEL4_MAX,null,"getDetailedBreakdownLabel4", "getDetailedBreakdownLabel4", "setDetailedBreakdownLabel4", "setDetailedBreakdownLabel4");


	// Same six-slot layout as the first breakdown amount, with the limits of pair 4.
	fieldParam = new Object[6] ;
	fieldParam[0] = new Integer(0);
	 fieldParam[1] = ResourceManager.getLocale();
	 fieldParam[2] = new Double(DETAILED_BREAKDOWN_AMOUNT4_INIT_VALUE);
	 fieldParam[3] = new Integer(DETAILED_BREAKDOWN_AMOUNT4_MAX);
	 fieldParam[4] = null;
	 fieldParam[5] = new Double(DETAILED_BREAKDOWN_AMOUNT4_MAX_VALUE) ; 
	 // Breakdown Amount Nb4 (1-13)
	fieldDescription[10] = new FieldDescription("detailed_breakdown_amount4", 1,DETAILED_BREAKDOWN_AMOUNT4_MAX,null,"getDetailedBreakdownAmount4", "getDetailedBreakdownAmount4", "setDetailedBreakdownAmount4", "setDetailedBreakdownAmount4",fieldParam);


	 // Breakdown Label Nb5 (1-14)
	fieldDescription[11] = new FieldDescription("detailed_breakdown_label5", 0,DETAILED_BREAKDOWN_LABEL5_MAX,null,"getDetailedBreakdownLabel5", "getDetailedBreakdownLabel5", "setDetailedBreakdownLabel5", "setDetailedBreakdownLabel5");


	// Same six-slot layout as the first breakdown amount, with the limits of pair 5.
	fieldParam = new Object[6] ;
	fieldParam[0] = new Integer(0);
	 fieldParam[1] = ResourceManager.getLocale();
	 fieldParam[2] = new Double(DETAILED_BREAKDOWN_AMOUNT5_INIT_VALUE);
	 fieldParam[3] = new Integer(DETAILED_BREAKDOWN_AMOUNT5_MAX);
	 fieldParam[4] = null;
	 fieldParam[5] = new Double(DETAILED_BREAKDOWN_AMOUNT5_MAX_VALUE) ; 
	 // Breakdown Amount Nb5 (1-15)
	fieldDescription[12] = new FieldDescription("detailed_breakdown_amount5", 1,DETAILED_BREAKDOWN_AMOUNT5_MAX,null,"getDetailedBreakdownAmount5", "getDetailedBreakdownAmount5", "setDetailedBreakdownAmount5", "setDetailedBreakdownAmount5",fieldParam);


	 // Breakdown Label Nb6 (1-16)
	fieldDescription[13] = new FieldDescription("detailed_breakdown_label6", 0,DETAILED_BREAKDOWN_LABEL6_MAX,null,"getDetailedBreakdownLabel6", "getDetailedBreakdownLabel6", "setDetailedBreakdownLabel6", "setDetailedBreakdownLabel6");


	// Same six-slot layout as the first breakdown amount, with the limits of pair 6. This is the
	// last numeric field. The fields from slot 15 on use other parameter shapes or none.
	fieldParam = new Object[6] ;
	fieldParam[0] = new Integer(0);
	 fieldParam[1] = ResourceManager.getLocale();
	 fieldParam[2] = new Double(DETAILED_BREAKDOWN_AMOUNT6_INIT_VALUE);
	 fieldParam[3] = new Integer(DETAILED_BREAKDOWN_AMOUNT6_MAX);
	 fieldParam[4] = null;
	 fieldParam[5] = new Double(DETAILED_BREAKDOWN_AMOUNT6_MAX_VALUE) ; 
	 // Breakdown Amount Nb6 (1-17)
	fieldDescription[14] = new FieldDescription("detailed_breakdown_amount6", 1,DETAILED_BREAKDOWN_AMOUNT6_MAX,null,"getDetailedBreakdownAmount6", "getDetailedBreakdownAmount6", "setDetailedBreakdownAmount6", "setDetailedBreakdownAmount6",fieldParam);


	 // Payment Period From (1-18)
	 fieldParam = new Boolean[1] ;
	// Fields with type code 6 take a one-slot Boolean array. All three of them,
	// payment_period_from, payment_period_to and signature_date, pass true.
	fieldParam[0] = new Boolean(true) ;
	// Slots 15 and 16 hold the start and end of the payment period, each built with its own
	// Boolean array.
	fieldDescription[15] = new FieldDescription("payment_period_from", 6,PAYMENT_PERIOD_FROM_MAX,null,"getPaymentPeriodFrom", "getPaymentPeriodFrom", "setPaymentPeriodFrom", "setPaymentPeriodFrom",fieldParam);


	 // Payment Period To (1-19)
	 fieldParam = new Boolean[1] ;
	// This is a separate array from the one used for payment_period_from, so changing one flag
	// does not affect the other field.
	fieldParam[0] = new Boolean(true) ;
	fieldDescription[16] = new FieldDescription("payment_period_to", 6,PAYMENT_PERIOD_TO_MAX,null,"getPaymentPeriodTo", "getPaymentPeriodTo", "setPaymentPeriodTo", "setPaymentPeriodTo",fieldParam);


 // Signatory title (1-20)
	fieldDescription[17] = new FieldDescription("signatory_title", 0,SIGNATORY_TITLE_MAX,null,"getSignatoryTitle", "getSignatoryTitle", "setSignatoryTitle", "setSignatoryTitle");


	 // Signatory gender (1-21)
	 genderOptions = new String[2][2];
	// Each gender row holds a label in column 0 and a mnemonic in column 1, both looked up under
	// the same key. Row 0 must stay "signatory_ms" and row 1 "signatory_mr" to keep matching
	// MS_VALUE and MR_VALUE.
	genderOptions[0][0] = ResourceManager.getLabel(this,"signatory_ms");
	 // Appending to an empty StringBuffer turns the mnemonic into a String whatever type
	 // getMnemonic returns. Only Strings can be stored in this String[][].
	 genderOptions[0][1] = (new StringBuffer().append((ResourceManager.getMnemonic(this,"signatory_ms")))).toString();
	 genderOptions[1][0] = ResourceManager.getLabel(this,"signatory_mr");
	 genderOptions[1][1] = (new StringBuffer().append((ResourceManager.getMnemonic(this,"signatory_mr")))).toString();
	// Type code 10 takes the two-row option table in place of the usual Object[] parameters.
	fieldDescription[18] = new FieldDescription("signatory_gender", 10,SIGNATORY_GENDER_MAX,null,"getSignatoryGender", "getSignatoryGender", "setSignatoryGender", "setSignatoryGender",genderOptions);


	 // Signatory family name (1-22)
	fieldDescription[19] = new FieldDescription("signatory_family_name", 0,SIGNATORY_FAMILY_NAME_MAX,null,"getSignatoryFamilyName", "getSignatoryFamilyName", "setSignatoryFamilyName", "setSignatoryFamilyName");


	 // Signatory first name (1-23)
	fieldDescription[20] = new FieldDescription("signatory_first_name", 0,SIGNATORY_FIRST_NAME_MAX,null,"getSignatoryFirstName", "getSignatoryFirstName", "setSignatoryFirstName", "setSignatoryFirstName");


	 // Signatory institution name (1-24)
	fieldDescription[21] = new FieldDescription("signatory_institution_name", 0,SIGNATORY_INSTITUTION_NAME_MAX,null,"getSignatoryInstitutionName", "getSignatoryInstitutionName", "setSignatoryInstitutionName", "setSignatoryInstitutionName");


	 // Signatory position in institutions (1-25)
	fieldDescription[22] = new FieldDescription("signatory_position_institution", 0,SIGNATORY_POSITION_INSTITUTION_MAX,null,"getSignatoryPositionInstitution", "getSignatoryPositionInstitution", "setSignatoryPositionInstitution", "setSignatoryPositionInstitution");


	 // PO Box (1-26)
	fieldDescription[23] = new FieldDescription("po_box", 0,PO_BOX_MAX,null,"getPOBox", "getPOBox", "setPOBox", "setPOBox");


	 // Address (1-27)
	fieldDescription[24] = new FieldDescription("street_name_address", 0,STREET_NAME_ADDRESS_MAX,null,"getStreetNameAddress", "getStreetNameAddress", "setStreetNameAddress", "setStreetNameAddress");


	 // Post code (1-28)
	fieldDescription[25] = new FieldDescription("post_code", 0,POST_CODE_MAX,null,"getPostCode", "getPostCode", "setPostCode", "setPostCode");


	 // Cedex (1-29)
	fieldDescription[26] = new FieldDescription("cedex", 0,CEDEX_MAX,null,"getCedex", "getCedex", "setCedex", "setCedex");


	 // City (1-30)
	fieldDescription[27] = new FieldDescription("city", 0,CITY_MAX,null,"getCity", "getCity", "setCity", "setCity");


	 // Country code (1-31)
	 fieldParam = getListofKeyLabelValues("Countries");
	// The country list comes from getListofKeyLabelValues("Countries") and is fetched again each
	// time the descriptors are built. This call reuses the local fieldParam after the Boolean
	// array set up for payment_period_to.
	fieldDescription[28] = new FieldDescription("country_code", 20,COUNTRY_CODE_MAX,null,"getCountryCode", "getCountryCode", "setCountryCode", "setCountryCode",fieldParam);


	 // Telephone nb (1-32)
	fieldDescription[29] = new FieldDescription("telephone_nb", 50,TELEPHONE_NB_MAX,null,"getTelephoneNb", "getTelephoneNb", "setTelephoneNb", "setTelephoneNb");


	 // Fax nb (1-33)
	fieldDescription[30] = new FieldDescription("fax_nb", 50,FAX_NB_MAX,null,"getFaxNb", "getFaxNb", "setFaxNb", "setFaxNb");


	 // Email (1-34)
	fieldDescription[31] = new FieldDescription("email", 0,EMAIL_MAX,null,"getEmail", "getEmail", "setEmail", "setEmail");


	 // Signature date (1-35)
	 fieldParam = new Boolean[1] ;
	// A new Boolean array, not the one given to payment_period_to, so every type 6 field owns its
	// own flag.
	fieldParam[0] = new Boolean(true) ;
	// This fills slot 32, the last index allowed by NBR_FIELDS = 33.
	fieldDescription[32] = new FieldDescription("signature_date", 6,SIGNATURE_DATE_MAX,null,"getSignatureDate", "getSignatureDate", "setSignatureDate", "setSignatureDate",fieldParam);


}


//..........................................................................

protected void initForm() {
	// Every call replaces formObject with a new, empty MCIndApplicantFinancialObject, so any
	// values held by the previous one are no longer reachable through this form.
	formObject = new MCIndApplicantFinancialObject(); 
}

 
//..........................................................................

public void initGUI() {
		formGUI = new MCIndApplicantFinancialGUI(this);
}


//..........................................................................

public String getHelpSet() { return null;}

//..........................................................................

public String getGUIClassName() {
	return "MCIndApplicantFinancialGUI";
}

//..........................................................................

public String getDefaultMainTitle() {
	return ResourceManager.getLabel(this, "form_title");
}

//..........................................................................

/**
 * This function returns the right print for our Form. null for a not printable form.
 *
*/
public ProposalPrint getPrintObject() {
	return new FormPrint(this);
}

//..........................................................................

//..........................................................................

//..........................................................................

//..........................................................................

public void checkData(Vector mes) {
}

/** The type of this form's page in the flat file. */
public String getMainAcronym() {
	return "4";
}
}
