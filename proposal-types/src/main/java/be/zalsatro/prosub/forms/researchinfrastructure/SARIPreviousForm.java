package be.zalsatro.prosub.forms.researchinfrastructure;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 * Describes eight fields kept in a SARIPreviousObject. The form has no checks of its own.
 */
public class SARIPreviousForm extends ProposalForm {

  static final long serialVersionUID = 2712854949754932856L;
  
  /**
   * Static fields are not serialized, so getFormVersion reports the version of the running code.
   * serializedProsubVersion is saved with each instance.
   */
  public static transient String      prosubVersion         = "1.1";
  public        String      serializedProsubVersion = "1.1";

  public static final int MALE = 0;
  public static final int FEMALE = 1;

  /**
   * Must equal the number of entries filled in initFieldDescription, indexes 0 to 7. Adding a
   * ninth entry without raising this throws ArrayIndexOutOfBoundsException.
   */
  private static final int NBR_FIELDS = 8;

  private static final int PREVIOUS_PROGRAMME_NAME_MAX  = 20;
  private static final int PREVIOUS_CONTRACT_NB_MAX     = 15;
  private static final int PREVIOUS_CONTRACT_FROM_MAX   = 15;
  private static final int PREVIOUS_CONTRACT_TO_MAX     = 15;

  private static final int PREVIOUS_EC_FUNDING_MAX      = 11;
  private static final int PREVIOUS_EC_FUNDING_INITVAL  = 0; 
  /**
   * Eleven nines, matching the 11-character limit above. At about 1e11 this exceeds int range
   * (2147483647), which is why the object keeps the amount as a long.
   */
  private static final double PREVIOUS_EC_FUNDING_MAXVAL  = 99999999999D; 

  private static final int PREVIOUS_REJECTED_PROGRAMME_NAME_MAX = 20;
  private static final int PREVIOUS_REJECTED_PROPOSAL_NB_MAX = 10;
  private static final int PREVIOUS_MAIN_DIFFERENCES_MAX = 1000;

  protected String getFormName() {
    return "SARI Previous Submission";
  }

  protected String getFormVersion() {
    return prosubVersion;
  }

  /**
   * This form has no specific checks.
   */
  public void checkData(Vector mes) {}

  public ProposalPrint getPrintObject() { return new FormPrint(this); }

  public String getHelpSet() {
    return null;
  }

  public String getDefaultMainTitle() {
    return ResourceManager.getLabel(this, "form_title");
  }

  public String getGUIClassName() {
    return "SARIPreviousGUI";
  }

  public String getMainAcronym() {
      return "4";
  }


  /**
   * Defines the list of filed for this form
   */
  protected void initFieldDescription() {
    // Each get and set string below names a method of SARIPreviousObject. Renaming a method there
    // means changing its string here.
    fieldDescription = new FieldDescription[NBR_FIELDS];

    // Fields 0 and 5 take their choices from the same "SARIProgrammeName" list.
    fieldDescription[0] = new FieldDescription (
        "previous_programme_name", // name
        4, // type
        PREVIOUS_PROGRAMME_NAME_MAX, // max length
        ResourceManager.getString(this, "essai_help_id"),  //help context id
        "getPreviousProgrammeName", //get method
        "getPreviousProgrammeName", // previous get method
        "setPreviousProgrammeName", //set method null if not used
        "setPreviousProgrammeName", // previous set method
        getListofValues("SARIProgrammeName")
    );

    fieldDescription[1] = new FieldDescription (
        "previous_contract_nb", // name
        0, // type
        PREVIOUS_CONTRACT_NB_MAX,
        ResourceManager.getString(this, "essai_help_id"),  //help context id
        "getPreviousContractNb", //get method
        "getPreviousContractNb", // previous get method
        "setPreviousContractNb", //set method null if not used
        "setPreviousContractNb"  // previous set method
    );

    Boolean aTab[] = {Boolean.TRUE};

    fieldDescription[2] = new FieldDescription (
        "previous_contract_from",
        6,
        PREVIOUS_CONTRACT_FROM_MAX, //max len
        ResourceManager.getString(this, "essai_help_id"),  //help context id
        "getPreviousContractFrom", //get method
        "getPreviousContractFrom", // previous get method
        "setPreviousContractFrom", //set method null if not used
        "setPreviousContractFrom",  // previous set method
        aTab // date options
    );

    // A fresh array, so the date options of fields 2 and 3 are not one shared object. Changing one
    // leaves the other alone.
    aTab = new Boolean[1];
    aTab[0] = Boolean.TRUE;

    fieldDescription[3] = new FieldDescription (
        "previous_contract_to",
        6,
        PREVIOUS_CONTRACT_TO_MAX, //max len
        ResourceManager.getString(this, "essai_help_id"),  //help context id
        "getPreviousContractTo", //get method
        "getPreviousContractTo", // previous get method
        "setPreviousContractTo", //set method null if not used
        "setPreviousContractTo",  // previous set method
        aTab // date options
    );

    // Entries 3 and 5 repeat PREVIOUS_EC_FUNDING_MAX and PREVIOUS_EC_FUNDING_MAXVAL, so keep them
    // in step with those constants.
    Object previousECFundingField[] = new Object[6];
    previousECFundingField[0] = new Integer(2);
    previousECFundingField[1] = ResourceManager.getLocale();
    previousECFundingField[2] = new Double(0.0);
    previousECFundingField[3] = new Integer(PREVIOUS_EC_FUNDING_MAX);
    previousECFundingField[4] = null;
    previousECFundingField[5] = new Double(PREVIOUS_EC_FUNDING_MAXVAL);

    fieldDescription[4] = new FieldDescription (
        "previous_EC_funding",
        1,
        PREVIOUS_EC_FUNDING_MAX,
        ResourceManager.getString(this, "essai_help_id"),  //help context id
        "getPreviousECFunding", //get method
        "getPreviousECFunding", // previous get method
        "setPreviousECFunding", //set method null if not used
        "setPreviousECFunding",  // previous set method
        previousECFundingField
    );

    fieldDescription[5] = new FieldDescription (
        "previous_rejected_programme_name", // name
        4, // type
        PREVIOUS_REJECTED_PROGRAMME_NAME_MAX, // max length
        ResourceManager.getString(this, "essai_help_id"),  //help context id
        "getPreviousRejectedProgrammeName", //get method
        "getPreviousRejectedProgrammeName", // previous get method
        "setPreviousRejectedProgrammeName", //set method null if not used
        "setPreviousRejectedProgrammeName", // previous set method
        getListofValues("SARIProgrammeName")
    );

    fieldDescription[6] = new FieldDescription (
        "previous_rejected_proposal_nb", // name
        0, // type
        PREVIOUS_REJECTED_PROPOSAL_NB_MAX, // max length
        ResourceManager.getString(this, "essai_help_id"),  //help context id
        "getPreviousRejectedProposalNb", //get method
        "getPreviousRejectedProposalNb", // previous get method
        "setPreviousRejectedProposalNb", //set method null if not used
        "setPreviousRejectedProposalNb"  // previous set method
    );

    fieldDescription[7] = new FieldDescription (
        "previous_main_differences",
        2, // type
        PREVIOUS_MAIN_DIFFERENCES_MAX, // max length
        ResourceManager.getString(this, "essai_help_id"),  //help context id
        "getPreviousMainDifferences", //get method
        "getPreviousMainDifferences", // previous get method
        "setPreviousMainDifferences", //set method null if not used
        "setPreviousMainDifferences"  // previous set method
    );
  }

  /**
   * Initiates the form object. Do not forget to give the class name
   * of the proposal form object you are using
   */
  protected void initForm() {
    // Must be SARIPreviousObject, because the method names in initFieldDescription are its
    // methods.
    formObject = new SARIPreviousObject();
  }

  /**
   * Builds the GUI of this form
   */
  public void initGUI() { formGUI = new SARIPreviousGUI(this); }

}
