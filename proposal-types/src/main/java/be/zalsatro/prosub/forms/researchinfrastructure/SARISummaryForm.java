package be.zalsatro.prosub.forms.researchinfrastructure;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 * Describes eight summary fields kept in a SARISummaryObject. Like the previous-submission form,
 * it has no checks of its own.
 */
public class SARISummaryForm extends ProposalForm {

  static final long serialVersionUID = 1172970771882567066L;

  public static transient String      prosubVersion         = "1.1";
  public        String      serializedProsubVersion = "1.1";

  /**
   * Must equal the number of entries filled in initFieldDescription, indexes 0 to 7. One more
   * entry without raising this throws ArrayIndexOutOfBoundsException.
   */
  private static final int NBR_FIELDS = 8;

  private static final transient int CHARACTERISTICS_MAX      = 1500;
  private static final transient int COMMUNITY_INTEREST_MAX   = 500;
  private static final int MEASURE_ACCESSES_MAX           = 28; 
  private static final int MEASURE_ACCESSES_INITVAL    = 0;  
  private static final double MEASURE_ACCESSES_MAXVAL    = 999;  
  private static final int MEASURE_ACCESSES_UNIT_MAX   = 20;
  /**
   * For researchers, man-days and projects, the length limit matches the digit count of the upper
   * value: 3 digits for 999 and 5 for 99999. All these upper values fit in the int the object
   * uses.
   */
  private static final int MEASURE_RESEARCHERS_MAX        = 3;  
  private static final int MEASURE_RESEARCHERS_INITVAL = 0; 
  private static final double MEASURE_RESEARCHERS_MAXVAL = 999; 
  private static final int MEASURE_MAN_DAYS_MAX            = 5; 
  private static final int MEASURE_MAN_DAYS_INITVAL     = 0;  
  private static final double MEASURE_MAN_DAYS_MAXVAL     = 99999;  
  private static final int MEASURE_PROJECTS_MAX        = 3;  
  private static final int MEASURE_PROJECTS_INITVAL    = 0; 
  private static final double MEASURE_PROJECTS_MAXVAL    = 999;  
  private static final transient int FURTHER_COMMENTS_MAX     = 500;
  private static final int PROPOSAL_DURATION_MAX = 3; 
  private static final int PROPOSAL_DURATION_INITVAL = 0;  
  private static final double PROPOSAL_DURATION_MAXVAL = 999;  

  protected String getFormName() {
    return "SARI Proposal Summary";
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
    return "SARISummaryGUI";
  }

  public String getMainAcronym() {
      return "2";
  }


  /**
   * Defines the list of filed for this form
   */
  protected void initFieldDescription() {
    // Each get and set string below names a method of SARISummaryObject. Renaming a method there
    // means changing its string here.
    fieldDescription = new FieldDescription[NBR_FIELDS];

    // This overload takes no help context id, unlike the numeric fields. Fields 1, 6 and 7 use it
    // too.
    fieldDescription[0] = new FieldDescription (
        "characteristics", // name
        2, // type
        CHARACTERISTICS_MAX,
        "getCharacteristics", //get method
        "getCharacteristics", // previous get method
        "setCharacteristics", //set method null if not used
        "setCharacteristics" // previous set method
    );

    fieldDescription[1] = new FieldDescription (
        "community_interest", // name
        2, // type
        COMMUNITY_INTEREST_MAX,
        "getCommunityInterest", //get method
        "getCommunityInterest", // previous get method
        "setCommunityInterest", //set method null if not used
        "setCommunityInterest" // previous set method
    );

    // Entries 3 and 5 repeat the length limit and the upper value from the constants. Each numeric
    // field below builds its own array with the same layout, so no two fields share one.
    Object measureAccessesField[] = new Object[6];
    measureAccessesField[0] = new Integer(MEASURE_ACCESSES_INITVAL);
    measureAccessesField[1] = ResourceManager.getLocale();
    measureAccessesField[2] = new Double(0);
    measureAccessesField[3] = new Integer(MEASURE_ACCESSES_MAX);
    measureAccessesField[4] = null;
    measureAccessesField[5] = new Double(MEASURE_ACCESSES_MAXVAL);

    fieldDescription[2] = new FieldDescription (
        "measure_accesses",
        1,
        MEASURE_ACCESSES_MAX,
        ResourceManager.getString(this, "essai_help_id"),  //help context id
        "getMeasureAccesses", //get method
        "getMeasureAccesses", // previous get method
        "setMeasureAccesses", //set method null if not used
        "setMeasureAccesses",  // previous set method
        measureAccessesField
    );

    Object measureResearchersField[] = new Object[6];
    measureResearchersField[0] = new Integer(MEASURE_RESEARCHERS_INITVAL);
    measureResearchersField[1] = ResourceManager.getLocale();
    measureResearchersField[2] = new Double(0);
    measureResearchersField[3] = new Integer(MEASURE_RESEARCHERS_MAX);
    measureResearchersField[4] = null;
    measureResearchersField[5] = new Double(MEASURE_RESEARCHERS_MAXVAL);

    fieldDescription[3] = new FieldDescription (
        "measure_researchers",
        1,
        MEASURE_RESEARCHERS_MAX,
        ResourceManager.getString(this, "essai_help_id"),  //help context id
        "getMeasureResearchers", //get method
        "getMeasureResearchers", // previous get method
        "setMeasureResearchers", //set method null if not used
        "setMeasureResearchers",  // previous set method
        measureResearchersField
    );

    Object measureManDaysField[] = new Object[6];
    measureManDaysField[0] = new Integer(MEASURE_MAN_DAYS_INITVAL);
    measureManDaysField[1] = ResourceManager.getLocale();
    measureManDaysField[2] = new Double(0);
    measureManDaysField[3] = new Integer(MEASURE_MAN_DAYS_MAX);
    measureManDaysField[4] = null;
    measureManDaysField[5] = new Double(MEASURE_MAN_DAYS_MAXVAL);

    fieldDescription[4] = new FieldDescription (
        "measure_man_days",
        1,
        MEASURE_MAN_DAYS_MAX,
        ResourceManager.getString(this, "essai_help_id"),  //help context id
        "getMeasureManDays", //get method
        "getMeasureManDays", // previous get method
        "setMeasureManDays", //set method null if not used
        "setMeasureManDays",  // previous set method
        measureManDaysField
    );

    Object measureProjectsField[] = new Object[6];
    measureProjectsField[0] = new Integer(MEASURE_PROJECTS_INITVAL);
    measureProjectsField[1] = ResourceManager.getLocale();
    measureProjectsField[2] = new Double(0);
    measureProjectsField[3] = new Integer(MEASURE_PROJECTS_MAX);
    measureProjectsField[4] = null;
    measureProjectsField[5] = new Double(MEASURE_PROJECTS_MAXVAL);

    fieldDescription[5] = new FieldDescription (
        "measure_projects",
        1,
        MEASURE_PROJECTS_MAX,
        ResourceManager.getString(this, "essai_help_id"),  //help context id
        "getMeasureProjects", //get method
        "getMeasureProjects", // previous get method
        "setMeasureProjects", //set method null if not used
        "setMeasureProjects",  // previous set method
        measureProjectsField
    );

    fieldDescription[6] = new FieldDescription (
        "further_comments", // name
        2, // type
        FURTHER_COMMENTS_MAX,
        "getFurtherComments", //get method
        "getFurtherComments", // previous get method
        "setFurtherComments", //set method null if not used
        "setFurtherComments" // previous set method
    );

    // Free text giving the unit for measure_accesses. Its name is also the key SARISummaryObject
    // stores it under.
    fieldDescription[7] = new FieldDescription (
        "measure_accesses_unit",
        0, // type
        MEASURE_ACCESSES_UNIT_MAX,
        "getMeasureAccessesUnit", //get method
        "getMeasureAccessesUnit", // previous get method
        "setMeasureAccessesUnit", //set method null if not used
        "setMeasureAccessesUnit" // previous set method
    );
  }

  /**
   * Initiates the form object. Do not forget to give the class name
   * of the proposal form object you are using
   */
  protected void initForm() {
    // Must be SARISummaryObject, because the method names in initFieldDescription are its methods.
    formObject = new SARISummaryObject();
  }

  /**
   * Builds the GUI of this form
   */
  public void initGUI() { formGUI = new SARISummaryGUI(this); }

}
