/*
 * Describes the cost summary block of a proposal. initFieldDescription builds a table of eleven
 * field descriptions, each tying a field key and input kind to accessor method names, and initForm
 * creates the SARICostSummaryObject those accessors belong to. The descriptions hold the accessor
 * names only as strings, so renaming a method on SARICostSummaryObject is not caught by the
 * compiler here. Field 0 is a choice filled from the "SARI_cost_basis" key/label list, fields 1 to
 * 9 are whole-number amounts of up to nine digits, and field 10, the requested contribution,
 * allows eleven digits and carries a help id. initGUI, getGUIClassName, getPrintObject and
 * getMainAcronym tie the form to its screen, its printout and its flat-file page code.
 */
package be.zalsatro.prosub.forms.researchinfrastructure;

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
 * This ProposalForm object manages one block of a proposal.
 */
public class SARICostSummaryForm extends ProposalForm
{
	static final long serialVersionUID = -3779545175077244567L;

	/**
	 * Static, so it is never serialized; getFormVersion reports it as the version of the running
	 * code.
	 */
	public static transient String prosubVersion ="1.1";
	/**
	 * An instance field, so unlike prosubVersion it is written out with a serialized form, and a
	 * restored form keeps the value it was saved with.
	 */
	public String serializedProsubVersion = "1.1";
	
	/**
	 * Sizes the fieldDescription array. initFieldDescription fills indices 0 to 10, so adding a
	 * field without raising this count ends in ArrayIndexOutOfBoundsException.
	 */
	private final static int NBR_FIELDS = 11;

	Object[] fieldParam=null;
	
	/** Variables (and useful labels to read them) **/
	// Cost basis: String
	private final static int COST_BASIS_MAX	= 100;
	// Travel and subsistence costs: Integer
	private final static int TRAVEL_SUBSISTENCE_COSTS_MAX = 9;
	/**
	 * Nine nines, the largest value within the nine-digit limit above. It is also below
	 * Integer.MAX_VALUE (2147483647), so it fits the Integer values SARICostSummaryObject stores;
	 * the other cost fields follow the same pattern.
	 */
	private final static double  TRAVEL_SUBSISTENCE_COSTS_MAX_VALUE = 999999999;
	private final static double  TRAVEL_SUBSISTENCE_COSTS_INIT_VALUE = 0;
	// Access costs: Integer
	private final static int ACCESS_COSTS_MAX = 9;
	private final static double  ACCESS_COSTS_MAX_VALUE = 999999999;
	private final static double  ACCESS_COSTS_INIT_VALUE = 0;
	// Personnel costs: Integer
	private final static int PERSONNEL_COSTS_MAX = 9;
	private final static double  PERSONNEL_COSTS_MAX_VALUE = 999999999;
	private final static double  PERSONNEL_COSTS_INIT_VALUE = 0;
	// Subcontracting costs: Integer
	private final static int SUBCONTRACTING_COSTS_MAX = 9;
	private final static double  SUBCONTRACTING_COSTS_MAX_VALUE = 999999999;
	private final static double  SUBCONTRACTING_COSTS_INIT_VALUE = 0;
	// Consumable costs: Integer
	private final static int CONSUMABLE_COSTS_MAX = 9;
	private final static double  CONSUMABLE_COSTS_MAX_VALUE = 999999999;
	private final static double  CONSUMABLE_COSTS_INIT_VALUE = 0;
	// Computing costs: Integer
	private final static int COMPUTING_COSTS_MAX = 9;
	private final static double  COMPUTING_COSTS_MAX_VALUE = 999999999;
	private final static double  COMPUTING_COSTS_INIT_VALUE = 0;
	// Other specific costs: Integer
	private final static int OTHER_SPECIFIC_COSTS_MAX = 9;
	private final static double  OTHER_SPECIFIC_COSTS_MAX_VALUE = 999999999;
	private final static double  OTHER_SPECIFIC_COSTS_INIT_VALUE = 0;
	// Overheads costs: Integer
	private final static int OVERHEADS_COSTS_MAX = 9;
	private final static double  OVERHEADS_COSTS_MAX_VALUE = 999999999;
	private final static double  OVERHEADS_COSTS_INIT_VALUE = 0;
	// Total eligible costs: Integer
	private final static int TOTAL_ELIGIBLE_COSTS_MAX = 9;
	private final static double  TOTAL_ELIGIBLE_COSTS_MAX_VALUE = 999999999;
	private final static double  TOTAL_ELIGIBLE_COSTS_INIT_VALUE = 0;
	// Proposal costs: Long
	private final static int	PROPOSAL_COST_MAX	= 11;
	private final static long  PROPOSAL_COST_INITVAL = 0L;
	/**
	 * Eleven nines, matching the eleven-digit PROPOSAL_COST_MAX. It is written as a double literal
	 * because 99999999999 is too large for an int literal.
	 */
	private final static double  PROPOSAL_COST_MAXVAL  = 99999999999.0;


	/** __ _ __ _ __ _ constructors __ _ __ _ __ _ **/
	public SARICostSummaryForm() {		super();	}

	public SARICostSummaryForm( ProposalFormContainer container) {
		super( container);
    }

    protected String getFormName () {
		return "SARI Cost Summary";
	}
    
	protected String getFormVersion () {
		return prosubVersion;
	}

    /**
     * Rebuilds the whole table on each call, replacing any earlier fieldDescription array.
     */
    protected void initFieldDescription ()
    {	
    	// local parameter array, the fieldParam member is left untouched
    	Object[] fieldParam = null;
    	Object[][] fieldParam2 = null;
    	fieldDescription = new FieldDescription[NBR_FIELDS];
    	
    	// Field 0 takes its options from the "SARI_cost_basis" key/label list and is given kind
    	// code 20, the same code the organisation form uses with its key/label lists.
    	// COST_BASIS_MAX limits it to 100.
    	fieldParam = getListofKeyLabelValues("SARI_cost_basis");
		// The help argument is null here; among these descriptions, only field 10 gets a help id.
		fieldDescription[0] = new FieldDescription( "cost_basis", 20, COST_BASIS_MAX,
				null, "getCostBasis", "getCostBasis", "setCostBasis", "setCostBasis", fieldParam);		

		// Numeric parameter layout: [0] format, [1] locale, [2] initial value, [3] maximum
		// digits, [4] listener, [5] maximum value. Each cost field below builds its own
		// array in this order.
		fieldParam = new Object[6];
		fieldParam[0] = new Integer(JDecimalTextField.FMT_INTEGER);
		fieldParam[1] = ResourceManager.getLocale();
		fieldParam[2] = new Double (TRAVEL_SUBSISTENCE_COSTS_INIT_VALUE);
		fieldParam[3] = new Integer( TRAVEL_SUBSISTENCE_COSTS_MAX);
		fieldParam[4] = null;
		fieldParam[5] = new Double( TRAVEL_SUBSISTENCE_COSTS_MAX_VALUE );	// Max value
		fieldDescription[1] = new FieldDescription( "travel_subsistence_costs", 1, TRAVEL_SUBSISTENCE_COSTS_MAX,
				null, "getTravelSubsistence", "getTravelSubsistence", "setTravelSubsistence", "setTravelSubsistence", fieldParam);

		// A new array is built for each field rather than refilling the previous one. Had the
		// earlier array been refilled, any description still holding it would see the later
		// field's values.
		fieldParam = new Object[6];
		fieldParam[0] = new Integer(JDecimalTextField.FMT_INTEGER);
		fieldParam[1] = ResourceManager.getLocale();
		fieldParam[2] = new Double( ACCESS_COSTS_INIT_VALUE);
		fieldParam[3] = new Integer( ACCESS_COSTS_MAX);
		fieldParam[4] = null;
		fieldParam[5] = new Double( ACCESS_COSTS_MAX_VALUE );	// Max value
		fieldDescription[2] = new FieldDescription( "access_costs", 1, ACCESS_COSTS_MAX,
				null, "getAccessCosts", "getAccessCosts", "setAccessCosts", "setAccessCosts", fieldParam);

		fieldParam = new Object[6];
		fieldParam[0] = new Integer(JDecimalTextField.FMT_INTEGER);
		fieldParam[1] = ResourceManager.getLocale();
		fieldParam[2] = new Double (PERSONNEL_COSTS_INIT_VALUE);
		fieldParam[3] = new Integer (PERSONNEL_COSTS_MAX);
		fieldParam[4] = null;
		fieldParam[5] = new Double (PERSONNEL_COSTS_MAX_VALUE );	// Max value
		fieldDescription[3] = new FieldDescription( "personnel_costs", 1, PERSONNEL_COSTS_MAX,
				null, "getPersonnelCosts", "getPersonnelCosts", "setPersonnelCosts", "setPersonnelCosts", fieldParam);

		fieldParam = new Object[6];
		fieldParam[0] = new Integer(JDecimalTextField.FMT_INTEGER);
		fieldParam[1] = ResourceManager.getLocale();
		fieldParam[2] = new Double( SUBCONTRACTING_COSTS_INIT_VALUE);
		fieldParam[3] = new Integer( SUBCONTRACTING_COSTS_MAX);
		fieldParam[4] = null;
		fieldParam[5] = new Double( SUBCONTRACTING_COSTS_MAX_VALUE );	// Max value
		fieldDescription[4] = new FieldDescription( "subcontracting_costs", 1, SUBCONTRACTING_COSTS_MAX,
				null, "getSubcontractingCosts", "getSubcontractingCosts", "setSubcontractingCosts", "setSubcontractingCosts", fieldParam);

		fieldParam = new Object[6];
		fieldParam[0] = new Integer(JDecimalTextField.FMT_INTEGER);
		fieldParam[1] = ResourceManager.getLocale();
		fieldParam[2] = new Double( CONSUMABLE_COSTS_INIT_VALUE);
		fieldParam[3] = new Integer( CONSUMABLE_COSTS_MAX);
		fieldParam[4] = null;
		fieldParam[5] = new Double( CONSUMABLE_COSTS_MAX_VALUE );	// Max value
		fieldDescription[5] = new FieldDescription( "consumable_costs", 1, CONSUMABLE_COSTS_MAX,
				null, "getConsumableCosts", "getConsumableCosts", "setConsumableCosts", "setConsumableCosts", fieldParam);

		fieldParam = new Object[6];
		fieldParam[0] = new Integer(JDecimalTextField.FMT_INTEGER);
		fieldParam[1] = ResourceManager.getLocale();
		fieldParam[2] = new Double( COMPUTING_COSTS_INIT_VALUE);
		fieldParam[3] = new Integer( COMPUTING_COSTS_MAX);
		fieldParam[4] = null;
		fieldParam[5] = new Double( COMPUTING_COSTS_MAX_VALUE );	// Max value
		fieldDescription[6] = new FieldDescription( "computing_costs", 1, COMPUTING_COSTS_MAX,
				null, "getComputingCosts", "getComputingCosts", "setComputingCosts", "setComputingCosts", fieldParam);

		fieldParam = new Object[6];
		fieldParam[0] = new Integer(JDecimalTextField.FMT_INTEGER);
		fieldParam[1] = ResourceManager.getLocale();
		fieldParam[2] = new Double( OTHER_SPECIFIC_COSTS_INIT_VALUE);
		fieldParam[3] = new Integer( OTHER_SPECIFIC_COSTS_MAX);
		fieldParam[4] = null;
		fieldParam[5] = new Double( OTHER_SPECIFIC_COSTS_MAX_VALUE );	// Max value
		fieldDescription[7] = new FieldDescription( "other_specific_costs", 1, OTHER_SPECIFIC_COSTS_MAX,
				null, "getOtherSpecificCosts", "getOtherSpecificCosts", "setOtherSpecificCosts", "setOtherSpecificCosts", fieldParam);

		fieldParam = new Object[6];
		fieldParam[0] = new Integer(JDecimalTextField.FMT_INTEGER);
		fieldParam[1] = ResourceManager.getLocale();
		fieldParam[2] = new Double( OVERHEADS_COSTS_INIT_VALUE);
		fieldParam[3] = new Integer( OVERHEADS_COSTS_MAX);
		fieldParam[4] = null;
		fieldParam[5] = new Double( OVERHEADS_COSTS_MAX_VALUE );	// Max value
		fieldDescription[8] = new FieldDescription( "overheads_costs", 1, OVERHEADS_COSTS_MAX,
				null, "getOverheadsCosts", "getOverheadsCosts", "setOverheadsCosts", "setOverheadsCosts", fieldParam);

		fieldParam = new Object[6];
		fieldParam[0] = new Integer(JDecimalTextField.FMT_INTEGER);
		fieldParam[1] = ResourceManager.getLocale();
		fieldParam[2] = new Double( TOTAL_ELIGIBLE_COSTS_INIT_VALUE);
		fieldParam[3] = new Integer( TOTAL_ELIGIBLE_COSTS_MAX);
		fieldParam[4] = null;
		fieldParam[5] = new Double( TOTAL_ELIGIBLE_COSTS_MAX_VALUE );	// Max value
		fieldDescription[9] = new FieldDescription( "total_eligible_costs", 1, TOTAL_ELIGIBLE_COSTS_MAX,
				null, "getTotalEligibleCosts", "getTotalEligibleCosts", "setTotalEligibleCosts", "setTotalEligibleCosts", fieldParam);

		Object[] initProposalCostField = new Object[6];
		// Uses the same six-slot layout as the cost fields, but the format slot holds the literal
		// 2 instead of JDecimalTextField.FMT_INTEGER, and the initial value is built from a long.
		initProposalCostField[0] = new Integer(2);
		initProposalCostField[1] = ResourceManager.getLocale();
		initProposalCostField[2] = new Double( PROPOSAL_COST_INITVAL);
		initProposalCostField[3] = new Integer( PROPOSAL_COST_MAX);
		initProposalCostField[4] = null;
		initProposalCostField[5] = new Double( PROPOSAL_COST_MAXVAL);
		// The field key is "EC_contribution_requested", yet its accessors getProposalCosts and
		// setProposalCosts work on the "requested_costs" entry of SARICostSummaryObject. The form
		// key and the stored key therefore differ and must be changed separately.
		fieldDescription[10] = new FieldDescription( "EC_contribution_requested", 1, PROPOSAL_COST_MAX,
				ResourceManager.getString( this, "essai_help_id"), "getProposalCosts",
				"getProposalCosts", "setProposalCosts", "setProposalCosts", initProposalCostField);

	}
    
    protected void initForm ()
    {
    	// The new object starts with "" for the cost basis and Integer 0 for every amount, so the
    	// accessors named in initFieldDescription find a value before any input.
    	formObject = new SARICostSummaryObject();
    }

	/* (non-Javadoc)
	 * @see be.zalsatro.prosub.forms.ProposalForm#initGUI()
	 */
    public void initGUI() { formGUI = new SARICostSummaryGUI(this); }

	/* (non-Javadoc)
	 * @see be.zalsatro.prosub.forms.ProposalForm#getHelpSet()
	 */
	public String getHelpSet() {
		// No help set is attached to this form.
		return null;
	}

	/* (non-Javadoc)
	 * @see be.zalsatro.prosub.forms.ProposalForm#getGUIClassName()
	 */
	public String getGUIClassName() {
		// Must stay the simple name of the class that initGUI instantiates.
		return "SARICostSummaryGUI";
	}

	/* (non-Javadoc)
	 * @see be.zalsatro.prosub.forms.ProposalForm#getDefaultMainTitle()
	 */
	public String getDefaultMainTitle() {
		// The title comes from the "form_title" label looked up for this form, not from
		// getFormName.
		return ResourceManager.getLabel(this, "form_title");
	}

	/* (non-Javadoc)
	 * @see be.zalsatro.prosub.forms.ProposalForm#getPrintObject()
	 */
	public ProposalPrint getPrintObject() {
		// Printing uses the generic FormPrint built around this form.
		return new FormPrint(this);
	}

	/* (non-Javadoc)
	 * @see be.zalsatro.prosub.forms.ProposalForm#checkData(java.util.Vector)
	 */
	public void checkData(Vector errV) {
	}

	/** The type of this form's page in the flat file. */
	public String getMainAcronym() {
		// SARIOrganisationForm returns "3" here, so each of the two forms reports its own page
		// code.
		return "5";
	}
}
