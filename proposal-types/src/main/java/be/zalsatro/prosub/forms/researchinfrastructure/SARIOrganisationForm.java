/*
 * Describes the organisation block of a proposal as sixteen field descriptions built by
 * initFieldDescription. Each names a stored key, a field kind and the accessor names on
 * SARIOrganisationObject, which initForm creates. Free-text fields use kind 0 with a character
 * limit, choice fields use kind 20 with limit -1 and a key/label list looked up by name, and the
 * independence question uses kind 10 with two labelled options. initGUI, getGUIClassName,
 * getPrintObject and getMainAcronym link the form to its screen class, its printout and the
 * flat-file page code "3".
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
 * This ProposalForm object manages one block of a proposal.
 */
public class SARIOrganisationForm extends ProposalForm
{
	static final long serialVersionUID = 5128683288946455746L;

	/**
	 * Static, so it is never serialized; getFormVersion returns it, while serializedProsubVersion
	 * below is an instance field that is written out with the form.
	 */
	public static transient String prosubVersion ="1.1";
	public String serializedProsubVersion = "1.1";
	
	/**
	 * Row indices into butYesNoLabels, with row 0 for yes and row 1 for no. They are public so
	 * code outside the form can use the same indices.
	 */
	public static final transient int YES_VALUE		= 0;
	public static final transient int NO_VALUE			= 1;

	/**
	 * Sizes the array that initFieldDescription fills at indices 0 to 15, so a new field needs
	 * this count raised first.
	 */
	private final static int NBR_FIELDS = 16;

	/** Variables (and useful labels to read them) **/
	// Legal Affiliated EC Number: String
    private final static transient int	PROPOSAL_ACRONYM_MAX	= 20;
    private final static transient int	LEGAL_EC_REGISTRATION_NB_MAX	= 20;
    //Legal Participant information
    private final static transient int	LEGAL_NAME_MAX	= 110;
    private final static transient int	LEGAL_SHORT_NAME_MAX	= 20;
    private final static transient int	LEGAL_REGISTRATION_NB_MAX	= 16;
    private final static transient int	LEGAL_ACTIVITY_TYPE_MAX	= 5;

    private final static transient int	LEGAL_STATUS_MAX	= 5;
    
    private final static transient int	LEGAL_PRC_MAX	= 16;
    private final static transient int	LEGAL_BUSINESS_AREA_MAX	= 5;

    //Detailed information
    private final static transient int DETAILS_TURNOVER_MAX = 20;
    private final static transient int DETAILS_BALANCE_SHEET_MAX = 7;
    private final static transient int DETAILS_EMPLOYEES_NB_MAX = 7;
    private final static transient int DETAILS_OWNER1_MAX = 55;
    private final static transient int DETAILS_OWNER2_MAX = 55;
    private final static transient int DETAILS_OWNER3_MAX = 55;
    private final static transient int DETAILS_OWNER4_MAX = 55;
    
    protected String getFormName () {
		return "SARI Organisation Info";
	}
    
	protected String getFormVersion () {
		return prosubVersion;
	}

    /**
     * Builds a fresh array on each call. Unlike the cost summary form, these descriptions take no
     * help-id argument.
     */
    protected void initFieldDescription ()
    {
    	fieldDescription = new FieldDescription[NBR_FIELDS];

		// A kind 0 text field limited to LEGAL_EC_REGISTRATION_NB_MAX, which is 20.
		fieldDescription[0] = new FieldDescription( "legal_EC_registration_nb", 0, LEGAL_EC_REGISTRATION_NB_MAX,
				"getLegalECRegistrationNb", "getLegalECRegistrationNb", "setLegalECRegistrationNb", "setLegalECRegistrationNb");		
		fieldDescription[1] = new FieldDescription( "legal_name", 0, LEGAL_NAME_MAX,
				"getLegalName", "getLegalName", "setLegalName", "setLegalName");		
		fieldDescription[2] = new FieldDescription( "legal_short_name", 0, LEGAL_SHORT_NAME_MAX,
				"getLegalShortName", "getLegalShortName", "setLegalShortName", "setLegalShortName");		
		fieldDescription[3] = new FieldDescription( "legal_registration_nb", 0, LEGAL_REGISTRATION_NB_MAX,
				"getLegalRegistrationNb", "getLegalRegistrationNb", "setLegalRegistrationNb", "setLegalRegistrationNb");		
		// For choice fields the limit is -1 and the options come from a named key/label list. Here
		// the list is "organisation_type", so the list name need not match the field key.
		fieldDescription[4] = new FieldDescription( "legal_activity_type", 20, -1,
				"getLegalActivityType", "getLegalActivityType", "setLegalActivityType", "setLegalActivityType",
				getListofKeyLabelValues("organisation_type"));
		fieldDescription[5] = new FieldDescription( "legal_status", 20, -1,
				"getLegalStatus", "getLegalStatus", "setLegalStatus", "setLegalStatus",
				getListofKeyLabelValues("legal_status"));
		fieldDescription[6] = new FieldDescription( "legal_PRC", 0, LEGAL_PRC_MAX,
			"getLegalPRC", "getLegalPRC", "setLegalPRC", "setLegalPRC");		
		fieldDescription[7] = new FieldDescription( "legal_business_area", 20, -1,
				"getLegalBusinessArea", "getLegalBusinessArea", "setLegalBusinessArea", "setLegalBusinessArea",
				getListofKeyLabelValues("business_area"));
		//Details
		fieldDescription[8] = new FieldDescription( "details_turnover", 20, -1,
				"getDetailsTurnover", "getDetailsTurnover", "setDetailsTurnover", "setDetailsTurnover",
				getListofKeyLabelValues("annual_turnover"));
		fieldDescription[9] = new FieldDescription( "details_balance_sheet", 20, -1,
				"getDetailsBalanceSheet", "getDetailsBalanceSheet", "setDetailsBalanceSheet", "setDetailsBalanceSheet",
					getListofKeyLabelValues("annual_balance_sheet"));
		fieldDescription[10] = new FieldDescription( "details_employees_nb", 20, -1,
				"getDetailsEmployeesNb", "getDetailsEmployeesNb", "setDetailsEmployeesNb", "setDetailsEmployeesNb",
					getListofKeyLabelValues("employees_nb"));

		// Two rows, one per option, indexed by YES_VALUE and NO_VALUE. Column 0 holds the label,
		// and column 1 holds the mnemonic turned into a String by concatenation with "".
		String[][] butYesNoLabels = new String[2][2];
		butYesNoLabels[YES_VALUE][0] = ResourceManager.getLabel( this, "yes");
		butYesNoLabels[NO_VALUE][0] = ResourceManager.getLabel( this, "no");
		butYesNoLabels[YES_VALUE][1] = new String( ""+ResourceManager.getMnemonic( this, "yes"));
		butYesNoLabels[NO_VALUE][1] = new String( ""+ResourceManager.getMnemonic( this, "no"));
		// The limit of 2 equals the number of option rows in butYesNoLabels.
		fieldDescription[11] = new FieldDescription( "details_independence", 10, 2,
				"getDetailsIndependence", "getDetailsIndependence", "setDetailsIndependence", "setDetailsIndependence",
				butYesNoLabels);		

		// Four owner fields of 55 characters each. Nothing here ties them to the independence
		// answer above.
		fieldDescription[12] = new FieldDescription( "details_owner1", 0, DETAILS_OWNER1_MAX,
				"getDetailsOwner1", "getDetailsOwner1", "setDetailsOwner1", "setDetailsOwner1");
		fieldDescription[13] = new FieldDescription( "details_owner2", 0, DETAILS_OWNER2_MAX,
				"getDetailsOwner2", "getDetailsOwner2", "setDetailsOwner2", "setDetailsOwner2");
		fieldDescription[14] = new FieldDescription( "details_owner3", 0, DETAILS_OWNER3_MAX,
				"getDetailsOwner3", "getDetailsOwner3", "setDetailsOwner3", "setDetailsOwner3");
		fieldDescription[15] = new FieldDescription( "details_owner4", 0, DETAILS_OWNER4_MAX,
				"getDetailsOwner4", "getDetailsOwner4", "setDetailsOwner4", "setDetailsOwner4");
    }
    
    protected void initForm ()
    {
    	// Creates the storage object whose accessors the names above refer to.
    	formObject = new SARIOrganisationObject();
    }

    public void initGUI() { formGUI = new SARIOrganisationGUI(this); }
    
    /**
     * Page code in the flat file, distinct from the "5" of SARICostSummaryForm.
     */
    public String getMainAcronym(){	return "3"; }

    public String getHelpSet() { return null; }

    /**
     * Must stay the simple name of the class that initGUI creates.
     */
    public String getGUIClassName() { return "SARIOrganisationGUI"; }

	public String getDefaultMainTitle() { return ResourceManager.getLabel(this, "form_title"); }

	public ProposalPrint getPrintObject() { return new FormPrint(this); }

	public void checkData(Vector errV) {
	}

}
