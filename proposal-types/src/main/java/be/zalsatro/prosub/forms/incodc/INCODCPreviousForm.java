package be.zalsatro.prosub.forms.incodc;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 * Describes form fields relative to previous contracts,
 * used for INCO-DC.
 *
 */
public class INCODCPreviousForm extends ProposalForm
{
  /**
   * Changing this value stops streams written with the old value from being read back into this
   * class.
   */
  static final long serialVersionUID = -3779545175077244567L;

  /**
   * Static, so it is never written with the instance. getFormVersion reports this value, while
   * serializedProsubVersion below is instance state and is stored with each serialized form.
   */
  public static transient String prosubVersion="0.9";     // Used for serialisation compatibility
  public String serializedProsubVersion="0.9";
  

  // Bursary answer constants
  public final static transient int YES = 0;
  /**
   * These values match the row order of buttonLabels in initFieldDescription: row 0 holds the
   * bursary_Y label, row 1 the bursary_N label. Reordering either side swaps the meaning of the
   * answers.
   */
  public final static transient int NO = 1;

  /**
   * Must equal the number of entries built in initFieldDescription, indexes 0 to 5. A smaller
   * value throws ArrayIndexOutOfBoundsException there, and a larger one leaves null entries at the
   * end.
   */
  private static final int NBR_FIELDS = 6;
  
  Object[] fieldParam = null; // To pass properties
  
  // Maximum length of fields
  private static final int
          BURSARY_BEFORE_MAX   = 1,
          PROGRAMME_NAME_MAX   = 20,  
          CONTRACT_NB_MAX      = 17,
          CONTRACT_FROM_MAX    = 10,
          CONTRACT_TO_MAX      = 10,
          SIGNATURE_DATE_MAX   = 10;


  /**
   * Creates a default INCODC Previous Form.
   */
  public INCODCPreviousForm()
  {
  }

  /**
   * Creates an INCODC Previous Form.
   * @param pfc a container for proposal forms.
   */
  public INCODCPreviousForm(ProposalFormContainer pfc)
  {
    super(pfc);
  }
  

  /**
  *  Returns the proposal form name.
  */
  protected String getFormName()
  {
    return "Inco-dc Info on previous contracts";
  }

  /**
  *  Returns the proposal form version
  */
  protected String getFormVersion()
  {
    return prosubVersion;
  }
  
  /**
   * Each description pairs a key string with accessor names given as text. The keys are the ones
   * INCODCPreviousObject stores under, and the names are its methods, so renaming either side
   * means editing the string here too.
   */
  protected void initFieldDescription()
  {
    Object[] fieldParam = null;
    Object[][] buttonLabels = null;

    fieldDescription = new FieldDescription[NBR_FIELDS];
    
    // There is one row per button. Column 0 holds the label and column 1 holds the mnemonic turned
    // into a String, e.g. a mnemonic char 'Y' is stored as "Y".
    buttonLabels = new String[2][2];
    buttonLabels[0][0] = ResourceManager.getLabel(this,"bursary_Y");
    buttonLabels[0][1] = String.valueOf(ResourceManager.getMnemonic(this,"bursary_Y"));
    buttonLabels[1][0] = ResourceManager.getLabel(this,"bursary_N");
    buttonLabels[1][1] = String.valueOf(ResourceManager.getMnemonic(this,"bursary_N"));

    // This is the only button field here. It passes the label table as its last argument, as the
    // gender field of MCIndApplicantAdmInfoForm does with the same type code 10.
    fieldDescription[0] = new FieldDescription("bursary_before",
                10,
                BURSARY_BEFORE_MAX,
                null,
                "getBursaryBefore","getBursaryBefore",
                "setBursaryBefore","setBursaryBefore",buttonLabels);
                
    fieldDescription[1] = new FieldDescription("programme_name",
                0,
                PROGRAMME_NAME_MAX,
                null,
                "getProgrammeName","getProgrammeName",
                "setProgrammeName","setProgrammeName");
                
    fieldDescription[2] = new FieldDescription("contract_nb",
                0,
                CONTRACT_NB_MAX,
                null,
                "getContractNb","getContractNb",
                "setContractNb","setContractNb");
                
    // Date fields take an extra Boolean option, set to false here
    fieldParam = new Boolean[1];
    fieldParam[0] = new Boolean(false);
    fieldDescription[3] = new FieldDescription("contract_from",
                6,
                CONTRACT_FROM_MAX,
                null,
                "getContractFrom","getContractFrom",
                "setContractFrom","setContractFrom",fieldParam);
                
    // A new array is built for each date field, so no two descriptions hold the same array object.
    fieldParam = new Boolean[1];
    fieldParam[0] = new Boolean(false);
    fieldDescription[4] = new FieldDescription("contract_to",
                6,
                CONTRACT_TO_MAX,
                null,
                "getContractTo","getContractTo",
                "setContractTo","setContractTo",fieldParam);

    fieldParam = new Boolean[1];
    fieldParam[0] = new Boolean(false);
    fieldDescription[5] = new FieldDescription("signature_date",
                6,
                SIGNATURE_DATE_MAX,
                null,
                "getSignatureDate","getSignatureDate",
                "setSignatureDate","setSignatureDate",fieldParam);
  }


  protected void initForm()
  {
    // Field descriptions name INCODCPreviousObject accessors, so the form object must be of that
    // class.
    formObject = new INCODCPreviousObject();
  }
 

  public void initGUI()
  {
    formGUI = new INCODCPreviousGUI(this);
  }
  


  @Override
  public String getHelpSet()
  {
    return null;
  }

  @Override
  public String getGUIClassName()
  {
    return "INCODCPreviousGUI";
  }


  @Override
  public String getDefaultMainTitle()
  {
    return ResourceManager.getLabel(this, "form_title");
  }

  /**
  * checkData is checking the validity of the data and outputs messages
  * in given Vector.
  * If an error is found, this must be added to the vector.
  */
  public void checkData(Vector mes)
  {
  }

  /**
   * @see be.zalsatro.prosub.forms.ProposalForm#getPrintObject()
   */
  @Override
  public ProposalPrint getPrintObject() {
    return new FormPrint(this);
  }
  
  

  /** The type of this form's page in the flat file. */
  public String getMainAcronym() {
    return "5";
  }
}
