package be.zalsatro.prosub.forms.incodc;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalPrint;

import java.util.Vector;

/**
 * Inco-dc Proposal coordinator entry in the participants table 
 */
 
public class INCODCCoordinatorForm extends ProposalForm {
	
  /**
   * Same value as INCODCHomeOrganisationForm. Changing it stops previously serialized instances of
   * this class from being read back.
   */
  static final long serialVersionUID =-3779545175077244567L;
  public static transient String prosubVersion = "0.9";
  /**
   * Unlike the static prosubVersion, this instance field is part of the serialized form.
   */
  public String serializedProsubVersion = "0.9";
	  
  /**
   * Must equal the number of slots filled in initFieldDescription, indices 0 to 4. A smaller value
   * throws ArrayIndexOutOfBoundsException there, and a larger one leaves null entries.
   */
  private static final int NBR_FIELDS = 5;
  Object[]	fieldParam=null;
			
  /**
   * Maximum lengths, passed as the third argument of each FieldDescription.
   */
  private static final int ORGANISATION_LEGAL_NAME_MAX = 110;
  private static final int ORGANISATION_SHORT_NAME_MAX = 20;
  private static final int DEPARTMENT_NAME_MAX = 110;
  private static final int COORDINATOR_NAME_MAX = 55;
  private static final int SIGNATURE_DATE_MAX = 10;

	/** empty constructor */
  public INCODCCoordinatorForm() { }
  
	/** constructor linking to ProposalFormContainer
	 * @param pfc the ProposalFormContainer
	 */
	public INCODCCoordinatorForm(ProposalFormContainer pfc) {
		super(pfc);
	}

	/** get Form Name 
	 * @return the name of the Form
	 */
	protected String getFormName( ){ 
	  return "Inco-dc Proposal Coordinator";
	}

  /** get Prosub Version
   * @return the Prosub Version
   */
	protected String getFormVersion( ){
		return prosubVersion;
	}
	
	/** initialise the description of the fields for this form
	 * (field types: 0 text, 6 date) */
	 protected void initFieldDescription(){
	 Object[]	fieldParam=null;
	 Object[][]	fieldParam2=null;

    fieldDescription = new FieldDescription[NBR_FIELDS];
	
	  // Each field name is a key that INCODCCoordinatorObject reads and writes, and the method
	  // names are its accessors. Rename both sides together.
	  fieldDescription[0] = new FieldDescription
           ("organisation_legal_name", 0, INCODCCoordinatorForm.ORGANISATION_LEGAL_NAME_MAX, 
            null, "getOrganisationLegalName", "getOrganisationLegalName", "setOrganisationLegalName", "setOrganisationLegalName");

	  fieldDescription[1] = new FieldDescription
           ("organisation_short_name", 0, INCODCCoordinatorForm.ORGANISATION_SHORT_NAME_MAX, 
            null, "getOrganisationShortName", "getOrganisationShortName", "setOrganisationShortName", "setOrganisationShortName");

	  fieldDescription[2] = new FieldDescription
           ("department_name", 0, INCODCCoordinatorForm.DEPARTMENT_NAME_MAX, 
            null, "getDepartmentName", "getDepartmentName", "setDepartmentName", "setDepartmentName");

	  fieldDescription[3] = new FieldDescription
           ("coordinator_name", 0, INCODCCoordinatorForm.COORDINATOR_NAME_MAX, 
            null, "getCoordinatorName", "getCoordinatorName", "setCoordinatorName", "setCoordinatorName");

		// The date field takes a one-element Boolean array as its extra parameter, set to false
		// here.
		fieldParam = new Boolean[1];
		fieldParam[0] = new Boolean(false);
	  fieldDescription[4] = new FieldDescription
           ("signature_date", 6, INCODCCoordinatorForm.SIGNATURE_DATE_MAX, 
            null, "getSignatureDate", "getSignatureDate", "setSignatureDate", "setSignatureDate", 
            fieldParam);
  }

	/** Description : Form initialisation - create a new FormObject */
	protected void initForm(){
		// The object created here must provide every accessor named in initFieldDescription.
		formObject = new INCODCCoordinatorObject();
	}
	
	/** initialise the main GUI corresponding to this form */
	public void initGUI(){
		formGUI = new INCODCCoordinatorGUI(this);
	}

	/** get the name of the HelpSet for this FormContainer
	 * @return the name of the HelpSet for this FormContainer
	 */
	public String getHelpSet() {
    return null;
	}

	/** get the name of the GUI for this ProposalForm
	 * @return the name of the GUI for this ProposalForm 
	 */
	public String getGUIClassName(){
    return "INCODCCoordinatorGUI";
	}

	/** get the default Application Title
	 * @return the default Application Title
	 */
	public String getDefaultMainTitle(){
    return ResourceManager.getLabel(this, "form_title");
	}

	/** get the print object for this form
	 * @return the print object
	 */
	public ProposalPrint getPrintObject(){
    return new FormPrint(this);
	}

	/** check the data of this form
	 * @param mes the messages
	 */
	public void checkData(Vector mes){
	}

	/** The type of this form's page in the flat file. */
	public String getMainAcronym() {
		return "6";
	}
}
