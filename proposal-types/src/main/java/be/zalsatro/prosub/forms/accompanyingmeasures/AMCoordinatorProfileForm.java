/*
 * Defines the coordinator variant of the accompanying-measures profile form. It keeps every field
 * its parent describes and appends 23 numeric entries: eleven for coordinator costs and
 * person-months and twelve for participant ones, each also listed as shared data.
 * initFieldDescription must run after the parent's version, because it grows the fieldDescription
 * and sharedDataIdx arrays the parent leaves behind and then swaps them in. initForm and initGUI
 * create the data object and GUI behind the form. upgradeChanges brings a form recorded as version
 * 0.9 up to 1.1 by cutting registration and address text to fixed lengths.
 */
package be.zalsatro.prosub.forms.accompanyingmeasures;

import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 * Inherits the participant profile fields and adds the coordinator's budget block on top of them;
 * its title comes from the "form_title" resource label.
 */
public class AMCoordinatorProfileForm extends AMParticipantProfileForm {
  static final long                   serialVersionUID = -3833728410184607729L;
  /**
   * Version this code writes; getFormVersion reports it and upgradeChanges compares a form's
   * recorded version against it.
   */
  public static transient String      prosubVersion   = "1.1";
  /**
   * Version recorded in the form instance. It starts equal to prosubVersion, so upgradeChanges
   * does nothing for a form built by this code, and it is set to "1.1" once a 0.9 form has been
   * upgraded.
   */
  public String                       serializedProsubVersion = "1.1";

  /**
   * Must equal the number of field blocks appended in initFieldDescription (11 coordinator plus 12
   * participant = 23). A smaller value makes the later writes run past the array's end, and a
   * larger one leaves null entries at its tail.
   */
  private static final transient int NBR_NEW_FIELDS                  = 23;

  /**
   * Each limit is passed both as the third FieldDescription argument and as slot 3 of that field's
   * init array; person-month fields use 5 and money fields use 9.
   */
  private static final transient int COORD_PERSON_MONTHS_MAX         =  5;
  private static final transient int COORD_LABOUR_MAX                =  9;
  private static final transient int COORD_TRAVEL_MAX                =  9;
  private static final transient int COORD_OTHER_MAX                 =  9;
  private static final transient int COORD_OVERHEAD_MAX              =  9;
  private static final transient int COORD_TOTAL_MAX                 =  9;
  private static final transient int COORD_REQUESTED_MAX             =  9;
  private static final transient int COORD_DURABLE_EQUIPMENT_MAX     =  9;
  private static final transient int COORD_CONSUMABLES_MAX           =  9;
  private static final transient int COORD_COMPUTING_MAX             =  9;  
  private static final transient int COORD_KNOWLEDGE_MAX             =  9;  

  /**
   * Participant limits hold the same values as the coordinator ones but are separate constants, so
   * changing one leaves the other side as it is; PART_TP_ASSISTANCE_MAX has no coordinator
   * counterpart.
   */
  private static final transient int PART_PERSON_MONTHS_MAX          =  5;
  private static final transient int PART_LABOUR_MAX                 =  9;
  private static final transient int PART_TRAVEL_MAX                 =  9;
  private static final transient int PART_OTHER_MAX                  =  9;
  private static final transient int PART_OVERHEAD_MAX               =  9;
  private static final transient int PART_TOTAL_MAX                  =  9;
  private static final transient int PART_REQUESTED_MAX              =  9;
  private static final transient int PART_TP_ASSISTANCE_MAX          =  9;
  private static final transient int PART_DURABLE_EQUIPMENT_MAX      =  9;
  private static final transient int PART_CONSUMABLES_MAX            =  9;
  private static final transient int PART_COMPUTING_MAX              =  9;
  private static final transient int PART_KNOWLEDGE_MAX              =  9;

  /**
   * Sized like NBR_NEW_FIELDS because every appended field also records its index as shared data;
   * the two must change together when a field is added or removed.
   */
  private static final transient int NBR_SHARED_FIELDS = 23; 
  
  /**
   * Fixed name identifying this form type.
   */
  protected String getFormName() {
    return "AMCoordinatorProfile";
  }

  /**
   * Reports the class-wide version, not serializedProsubVersion, so it gives the version of the
   * running code rather than the one stored in the form.
   */
  protected String getFormVersion() {
    return AMCoordinatorProfileForm.prosubVersion;
  }

  /**
   * Builds the field table by extending the parent's. The parent's entries keep positions 0..N-1,
   * and the new ones take N..N+22 in the order written below, each also appended to the
   * shared-data index list. For example, if the parent describes 40 fields, coord_person_months
   * lands at 40, part_person_months at 51 and part_knowledge_protection at 62, and sharedDataIdx
   * gains the values 40 to 62.
   */
  protected void initFieldDescription() {
    // Must come first: it fills fieldDescription and sharedDataIdx with the parent's entries,
    // which the copies below then extend.
    super.initFieldDescription();

    // Java arrays cannot grow, so a larger array is made and the parent's entries are copied into
    // its start.
    FieldDescription[] newFieldDescription = 
      new FieldDescription[fieldDescription.length + NBR_NEW_FIELDS];
    
    for (int i = 0; i < fieldDescription.length; i++)
      newFieldDescription[i] = fieldDescription[i];

    // Same enlarge-and-copy step for the indexes of shared fields, keeping the parent's shared
    // indexes first.
    int[] newSharedDataIdx = 
      new int[sharedDataIdx.length + NBR_SHARED_FIELDS];
    
    for (int i = 0; i < sharedDataIdx.length; i++)
      newSharedDataIdx[i] = sharedDataIdx[i];

    // idx is the next free slot in the field table and idxSharedData the next free slot in the
    // shared list; both advance once per block below.
    int idx = fieldDescription.length;
    int idxSharedData = sharedDataIdx.length;
    Object[] initField;
    
    // Records idx before it is incremented at the FieldDescription assignment, so the shared list
    // points at the very field this block creates.
    newSharedDataIdx[idxSharedData++] = idx;
    // Init values for FieldDescription. Slot 0 is 0 for person-month fields and 2 for money
    // fields, slot 1 is the current locale, and slot 2 is 0.0. Slot 3 repeats the limit given as
    // the third constructor argument, slot 4 is left null, and slot 5 is a number whose count of
    // nines matches that limit (99999. for 5, 999999999. for 9).
    initField = new Object[6];
    initField[0] = new Integer(0);
    // The locale is read again for each field, so every field gets whatever ResourceManager
    // returns at the moment initFieldDescription runs.
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_PERSON_MONTHS_MAX);
    initField[4] = null;
    initField[5] = new Double(99999.);
    // The getter and setter names are plain strings, each written twice, so the compiler does not
    // check them; renaming an accessor they name means updating these strings as well.
    newFieldDescription[idx++] =
      new FieldDescription("coord_person_months", 
    		  1, COORD_PERSON_MONTHS_MAX, 
    		  "getCoordPersonMonths", "getCoordPersonMonths",
    		  "setCoordPersonMonths", "setCoordPersonMonths",
    		  initField);
    
    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_LABOUR_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("coord_labour_cost", 
    		  1, COORD_LABOUR_MAX, 
    		  "getCoordLabourCost", "getCoordLabourCost",
    		  "setCoordLabourCost", "setCoordLabourCost",
    		  initField);

    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_DURABLE_EQUIPMENT_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("coord_durable_equipment", 
    		  1, COORD_DURABLE_EQUIPMENT_MAX, 
    		  "getCoordDurableEquipment", "getCoordDurableEquipment",
    		  "setCoordDurableEquipment", "setCoordDurableEquipment",
    		  initField);

    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_CONSUMABLES_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("coord_consumables", 
    		  1, COORD_CONSUMABLES_MAX, 
    		  "getCoordConsumables", "getCoordConsumables",
    		  "setCoordConsumables", "setCoordConsumables",
    		  initField);

    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_TRAVEL_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("coord_travel_and_subsistence", 
    		  1, COORD_TRAVEL_MAX, 
    		  "getCoordTravelAndSubsistence", "getCoordTravelAndSubsistence",
    		  "setCoordTravelAndSubsistence", "setCoordTravelAndSubsistence",
    		  initField);

    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_COMPUTING_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("coord_computing", 
    		  1, COORD_COMPUTING_MAX, 
    		  "getCoordComputing", "getCoordComputing",
    		  "setCoordComputing", "setCoordComputing",
    		  initField);
    
    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_OTHER_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("coord_other_costs", 
    		  1, COORD_OTHER_MAX, 
    		  "getCoordOtherCosts", "getCoordOtherCosts",
    		  "setCoordOtherCosts", "setCoordOtherCosts",
    		  initField);

    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_KNOWLEDGE_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("coord_knowledge_costs", 
    		  1, COORD_KNOWLEDGE_MAX, 
    		  "getCoordKnowledgeCosts", "getCoordKnowledgeCosts",
    		  "setCoordKnowledgeCosts", "setCoordKnowledgeCosts",
    		  initField);
    
    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[5];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_OVERHEAD_MAX);
    initField[4] = null;
    newFieldDescription[idx++] =
      new FieldDescription("coord_overhead_costs", 
    		  1, COORD_OVERHEAD_MAX, 
    		  "getCoordOverheadCosts", "getCoordOverheadCosts",
    		  "setCoordOverheadCosts", "setCoordOverheadCosts",
    		  initField);

    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_TOTAL_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("coord_total_costs", 
    		  1, COORD_TOTAL_MAX, 
    		  "getCoordTotalCosts", "getCoordTotalCosts",
    		  "setCoordTotalCosts", "setCoordTotalCosts",
    		  initField);

    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_REQUESTED_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("coord_requested_contribution", 
    		  1, COORD_REQUESTED_MAX, 
    		  "getCoordRequestedContribution", "getCoordRequestedContribution",
    		  "setCoordRequestedContribution", "setCoordRequestedContribution",
    		  initField);

    // The participant block starts here. It follows its own order rather than the coordinator one
    // and adds part_third_party_assistance, which has no coordinator counterpart.
    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(0);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_PERSON_MONTHS_MAX);
    initField[4] = null;
    initField[5] = new Double(99999.);
    newFieldDescription[idx++] =
      new FieldDescription("part_person_months", 
    		  1, PART_PERSON_MONTHS_MAX, 
    		  "getPartPersonMonths", "getPartPersonMonths",
    		  "setPartPersonMonths", "setPartPersonMonths",
    		  initField);
    
    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_LABOUR_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("part_labour_cost", 
    		  1, PART_LABOUR_MAX, 
    		  "getPartLabourCost", "getPartLabourCost",
    		  "setPartLabourCost", "setPartLabourCost",
    		  initField);
    
    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_TRAVEL_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("part_travel_and_subsistence", 
    		  1, PART_TRAVEL_MAX, 
    		  "getPartTravelAndSubsistence", "getPartTravelAndSubsistence",
    		  "setPartTravelAndSubsistence", "setPartTravelAndSubsistence",
    		  initField);
    
    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_OTHER_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("part_other_costs", 
    		  1, PART_OTHER_MAX, 
    		  "getPartOtherCosts", "getPartOtherCosts",
    		  "setPartOtherCosts", "setPartOtherCosts",
    		  initField);

    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_OVERHEAD_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("part_overhead_costs", 
    		  1, PART_OVERHEAD_MAX, 
    		  "getPartOverheadCosts", "getPartOverheadCosts",
    		  "setPartOverheadCosts", "setPartOverheadCosts",
    		  initField);

    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_TOTAL_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("part_total_costs", 
    		  1, PART_TOTAL_MAX, 
    		  "getPartTotalCosts", "getPartTotalCosts",
    		  "setPartTotalCosts", "setPartTotalCosts",
    		  initField);

    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_REQUESTED_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("part_requested_contribution", 
    		  1, PART_REQUESTED_MAX, 
    		  "getPartRequestedContribution", "getPartRequestedContribution",
    		  "setPartRequestedContribution", "setPartRequestedContribution",
    		  initField);

    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_TP_ASSISTANCE_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("part_third_party_assistance", 
    		  1, PART_TP_ASSISTANCE_MAX, 
    		  "getPartThirdPartyAssistance", "getPartThirdPartyAssistance",
    		  "setPartThirdPartyAssistance", "setPartThirdPartyAssistance",
    		  initField);

    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_DURABLE_EQUIPMENT_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("part_durable_equipment", 
    		  1, PART_DURABLE_EQUIPMENT_MAX, 
    		  "getPartDurableEquipment", "getPartDurableEquipment",
    		  "setPartDurableEquipment", "setPartDurableEquipment",
    		  initField);

    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_CONSUMABLES_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("part_consumables", 
    		  1, PART_CONSUMABLES_MAX, 
    		  "getPartConsumables", "getPartConsumables",
    		  "setPartConsumables", "setPartConsumables",
    		  initField);

    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_COMPUTING_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    newFieldDescription[idx++] =
      new FieldDescription("part_computing", 
    		  1, PART_COMPUTING_MAX, 
    		  "getPartComputing", "getPartComputing",
    		  "setPartComputing", "setPartComputing",
    		  initField);

    newSharedDataIdx[idxSharedData++] = idx;
    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_KNOWLEDGE_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.);
    // The field key ends in _protection while the accessor names end in KnowledgeCosts; each must
    // be kept as written to match its own counterpart.
    newFieldDescription[idx++] =
      new FieldDescription("part_knowledge_protection", 
    		  1, PART_KNOWLEDGE_MAX, 
    		  "getPartKnowledgeCosts", "getPartKnowledgeCosts",
    		  "setPartKnowledgeCosts", "setPartKnowledgeCosts",
    		  initField);

    // Both arrays are swapped in only after every block has been written, so they are replaced
    // together and the parent's shorter ones are dropped.
    sharedDataIdx = newSharedDataIdx;
    fieldDescription = newFieldDescription; 
 }
  
  /**
   * Creates the coordinator-specific data object that holds the values of the fields described
   * above.
   */
  protected void initForm() {
    formObject = new AMCoordinatorProfileObject();
  }
  
  /**
   * Builds a new GUI bound to this form on each call, replacing any earlier one held in formGUI.
   */
  public void initGUI() {
    formGUI = new AMCoordinatorProfileGUI(this);
  }

  /**
   * Returns the name of this form's GUI class.
   */
  public String getGUIClassName() {
  	return "AMCoordinatorProfileGUI";
  }
  
  /**
   * Looks the title up under the key "form_title" in the resources tied to this object, so the
   * text comes from resources rather than code.
   */
  public String getDefaultMainTitle() {
  	return ResourceManager.getLabel(this, "form_title");
  }
  
  /**
   * No custom title exists for this form, so the main title is always the default one.
   */
  public String getMainTitle() {
  	return getDefaultMainTitle();
  }
  
  /**
   * Adds nothing to mes, so this form reports no validation messages of its own and leaves mes as
   * the caller passed it.
   */
  public void checkData(Vector mes) {
  }

  /**
   * Upgrades data from older versions in place. Only two cases act: a matching version returns at
   * once, and "0.9" is truncated and relabelled "1.1". Any other recorded version falls through
   * untouched and keeps its label.
   */
  public void upgradeChanges() {
    if (AMCoordinatorProfileForm.prosubVersion.equals(serializedProsubVersion))
      return; // no upgrade needed
      
    // The cast through ProposalForm reaches getObject, and the result is treated as participant
    // profile data whose text getters are used below. Each getter must return non-null text, since
    // length() is called on the result.
    if (serializedProsubVersion.equals("0.9")) {
    									// Truncate text fields to their maximum lengths
      
      AMParticipantProfileObject pso =
        (AMParticipantProfileObject) ((ProposalForm) this).getObject();
      
      // Limits differ by field: 20 for the registration number and the three affiliation names, 15
      // for postal box and cedex, 10 for post code and 40 for city. A value exactly at its limit
      // is kept because the test is strict; for example, a 45-character city keeps its first 40
      // characters.
      String temp = pso.getRegNumWithResearchProg();
      if (temp.length() > 20)
        pso.setRegNumWithResearchProg(temp.substring(0, 20));
        
      temp = pso.getAffName1();
      if (temp.length() > 20)
        pso.setAffName1(temp.substring(0, 20));

      temp = pso.getAffName2();
      if (temp.length() > 20)
        pso.setAffName2(temp.substring(0, 20));
          
      temp = pso.getAffName3();
      if (temp.length() > 20)
        pso.setAffName3(temp.substring(0, 20));

      temp = pso.getPostalBox();
      if (temp.length() > 15)
        pso.setPostalBox(temp.substring(0, 15));

      temp = pso.getPostCode();
      if (temp.length() > 10)
        pso.setPostCode(temp.substring(0, 10));

      temp = pso.getCedex();
      if (temp.length() > 15)
        pso.setCedex(temp.substring(0, 15));
          
      temp = pso.getCity();
      if (temp.length() > 40)
        pso.setCity(temp.substring(0, 40));
          
      // Written last, so a form that got through every truncation is marked current and the next
      // call returns at the first check. If a getter throws partway, the label stays "0.9" and a
      // later call repeats the cuts, which leaves already-shortened fields unchanged.
      serializedProsubVersion = "1.1";
    } // 0.9 -> 1.1
  } // upgradeChanges
} // class AMCoordinatorProfileForm
