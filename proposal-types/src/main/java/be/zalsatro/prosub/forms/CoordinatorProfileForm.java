/*
 * Extends the participant profile form's field table with 23 numeric entries, 11 named coord_ and
 * 12 named part_, held by a CoordinatorProfileObject. initFieldDescription lets the superclass
 * build its fieldDescription and sharedDataIdx arrays first. It then copies both into larger
 * arrays and appends one FieldDescription per new field, recording each new position in the shared
 * index as well. initForm creates the data object whose getter and setter names those descriptions
 * carry, initGUI attaches a CoordinatorProfileGUI, and titles come from ResourceManager labels.
 */
package be.zalsatro.prosub.forms;

import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 * Coordinator profile form.
 */
public class CoordinatorProfileForm extends ParticipantProfileForm {
	
	/**
	 * Fixed stream identifier, so saved instances stay readable after recompiling as long as the
	 * class stays compatible; changing it makes earlier saved forms fail to deserialize.
	 */
	static final long serialVersionUID = -3833728410184607729L;
	/**
	 * Static, so it is never written with an instance (transient adds nothing on a static field);
	 * getFormVersion reports this value, the version of the running code.
	 */
	public static transient String prosubVersion = "1.1.5";
  /**
   * Instance field, hence part of the serialized state: a deserialized form carries the version
   * string it was saved with, which can differ from prosubVersion.
   */
  public String serializedProsubVersion = "1.1.5";

  /**
   * Number of FieldDescription slots appended in initFieldDescription; it must equal the number of
   * blocks there (11 coord plus 12 part = 23). One block more throws
   * ArrayIndexOutOfBoundsException, one fewer leaves a trailing null entry.
   */
  private static final transient int NBR_NEW_FIELDS = 23;

  /**
   * Maximum lengths for the coord_ entries, passed both as the constructor's third argument and as
   * initField[3]; person months get 5, overhead 6, the other money fields 9.
   */
  private static final transient int COORD_PERSON_MONTHS_MAX = 5;
  private static final transient int COORD_LABOUR_MAX = 9;
  private static final transient int COORD_TRAVEL_MAX = 9;
  private static final transient int COORD_OTHER_MAX = 9;
  private static final transient int COORD_OVERHEAD_MAX = 6;
  private static final transient int COORD_TOTAL_MAX = 9;
  private static final transient int COORD_COST_BASIS_MAX = 16;
  private static final transient int COORD_REQUESTED_MAX = 9;
  private static final transient int COORD_DURABLE_EQUIPMENT_MAX = 9;
  private static final transient int COORD_CONSUMABLES_MAX = 9;
  private static final transient int COORD_COMPUTING_MAX = 9;
  private static final transient int COORD_KNOWLEDGE_MAX = 9;

  /**
   * Same role for the part_ entries; here overhead gets 9 rather than the coordinator's 6, and
   * third-party assistance has no coordinator counterpart.
   */
  private static final transient int PART_PERSON_MONTHS_MAX = 5;
  private static final transient int PART_LABOUR_MAX = 9;
  private static final transient int PART_TRAVEL_MAX = 9;
  private static final transient int PART_OTHER_MAX = 9;
  private static final transient int PART_OVERHEAD_MAX = 9;
  private static final transient int PART_TOTAL_MAX = 9;
  private static final transient int PART_COST_BASIS_MAX = 16;
  private static final transient int PART_REQUESTED_MAX = 9;
  private static final transient int PART_TP_ASSISTANCE_MAX = 9;
  private static final transient int PART_DURABLE_EQUIPMENT_MAX = 9;
  private static final transient int PART_CONSUMABLES_MAX = 9;
  private static final transient int PART_COMPUTING_MAX = 9;
  private static final transient int PART_KNOWLEDGE_MAX = 9;

  /**
   * Slots appended to sharedDataIdx; every new field is also recorded as shared, so this has to
   * stay equal to NBR_NEW_FIELDS.
   */
  private static final transient int NBR_SHARED_FIELDS = 23;

  protected String getFormName() {
    return "CoordinatorProfile";
  }

  /**
   * Reads the static prosubVersion, not the serialized copy in serializedProsubVersion.
   */
  protected String getFormVersion() {
    return prosubVersion;
  }

  /**
   * super.initFieldDescription() has to come first: the copies below take their lengths and
   * contents from the arrays it fills. Both arrays are rebuilt rather than extended because Java
   * arrays have a fixed length.
   */
  protected void initFieldDescription() {
    super.initFieldDescription();

    FieldDescription[] newFieldDescription = new FieldDescription[this.fieldDescription.length
        + NBR_NEW_FIELDS];
    int i;

    // Inherited entries are copied unchanged so their indices keep their meaning; the loop leaves
    // i at the old length, the first free slot.
    for (i = 0; i < this.fieldDescription.length; i++) {
      newFieldDescription[i] = this.fieldDescription[i];
    }

    int[] newSharedDataIdx = new int[this.sharedDataIdx.length
        + NBR_SHARED_FIELDS];
    int j;

    // Same for the shared index list; j ends at its old length.
    for (j = 0; j < this.sharedDataIdx.length; j++) {
      newSharedDataIdx[j] = this.sharedDataIdx[j];
    }

    // Each block stores i, the slot its FieldDescription is about to take, before i++ advances it;
    // storing after would point one slot too far. Example: with 10 inherited descriptions and 4
    // shared indices, this puts 10 in slot 4 and coord_person_months lands at index 10;
    // part_knowledge_protection ends at index 32 with its index in slot 26.
    newSharedDataIdx[j++] = i;

    // Array layout in the blocks below: [0] an Integer (0 for the two person-month fields, 2 for
    // the rest), [1] the ResourceManager locale, [2] 0.0, [3] the same maximum length given to the
    // constructor, [4] null, [5] a Double the comments mark as max.
    Object initField[] = new Object[6];
    initField[0] = new Integer(0);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_PERSON_MONTHS_MAX);
    initField[4] = null;
    // The coordinator's person months get a lower ceiling, 99999.00, than the 999999999.00 of
    // every other six-entry block, part_person_months included.
    initField[5] = new Double(99999.00); // person month
    // After the name, 1 and the maximum length come the getter name twice and the setter name
    // twice; they match accessors of CoordinatorProfileObject, the object initForm creates, whose
    // map keys differ from these field names.
    newFieldDescription[i++] = new FieldDescription("coord_person_months", 1,
        COORD_PERSON_MONTHS_MAX, "getCoordPersonMonths",
        "getCoordPersonMonths", "setCoordPersonMonths",
        "setCoordPersonMonths", initField);

    // Coord entries are appended in this order: person months, labour, durable equipment,
    // consumables, travel, computing, other, knowledge, overhead, total, requested; their
    // positions follow this order, not the order of the constants.
    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_LABOUR_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    // The accessor pair reads and writes the object key coordLabourCosts, not a key spelled like
    // this field name.
    newFieldDescription[i++] = new FieldDescription("coord_labour_cost", 1,
        COORD_LABOUR_MAX, "getCoordLabourCost", "getCoordLabourCost",
        "setCoordLabourCost", "setCoordLabourCost", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_DURABLE_EQUIPMENT_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    newFieldDescription[i++] = new FieldDescription("coord_durable_equipment", 1,
        COORD_DURABLE_EQUIPMENT_MAX, "getCoordDurableEquipment",
        "getCoordDurableEquipment", "setCoordDurableEquipment",
        "setCoordDurableEquipment", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_CONSUMABLES_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    newFieldDescription[i++] = new FieldDescription("coord_consumables", 1,
        COORD_CONSUMABLES_MAX, "getCoordConsumables", "getCoordConsumables",
        "setCoordConsumables", "setCoordConsumables", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_TRAVEL_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    newFieldDescription[i++] = new FieldDescription("coord_travel_and_subsistence",
        1, COORD_TRAVEL_MAX, "getCoordTravelAndSubsistence",
        "getCoordTravelAndSubsistence", "setCoordTravelAndSubsistence",
        "setCoordTravelAndSubsistence", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_COMPUTING_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    newFieldDescription[i++] = new FieldDescription("coord_computing", 1,
        COORD_COMPUTING_MAX, "getCoordComputing", "getCoordComputing",
        "setCoordComputing", "setCoordComputing", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_OTHER_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    newFieldDescription[i++] = new FieldDescription("coord_other_costs", 1,
        COORD_OTHER_MAX, "getCoordOtherCosts", "getCoordOtherCosts",
        "setCoordOtherCosts", "setCoordOtherCosts", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_KNOWLEDGE_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    // The knowledge accessors go through the object key coordKnowledge.
    newFieldDescription[i++] = new FieldDescription("coord_knowledge_costs", 1,
        COORD_KNOWLEDGE_MAX, "getCoordKnowledgeCosts", "getCoordKnowledgeCosts",
        "setCoordKnowledgeCosts", "setCoordKnowledgeCosts", initField);

    newSharedDataIdx[j++] = i;

    // This block's array has five entries, so it has no [5] value, unlike all other blocks here.
    initField = new Object[5];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_OVERHEAD_MAX);
    initField[4] = null;
    newFieldDescription[i++] = new FieldDescription("coord_overhead_costs", 1,
        COORD_OVERHEAD_MAX, "getCoordOverheadCosts", "getCoordOverheadCosts",
        "setCoordOverheadCosts", "setCoordOverheadCosts", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_TOTAL_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    newFieldDescription[i++] = new FieldDescription("coord_total_costs", 1,
        COORD_TOTAL_MAX, "getCoordTotalCosts", "getCoordTotalCosts",
        "setCoordTotalCosts", "setCoordTotalCosts", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(COORD_REQUESTED_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    newFieldDescription[i++] = new FieldDescription("coord_requested_contribution",
        1, COORD_REQUESTED_MAX, "getCoordRequestedContribution",
        "getCoordRequestedContribution", "setCoordRequestedContribution",
        "setCoordRequestedContribution", initField);

    // From here the 12 part_ entries follow in the same pattern, each again recorded in the shared
    // index before i advances.
    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(0);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_PERSON_MONTHS_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // person-month
    // Uses 0 in initField[0] like coord_person_months but the larger 999999999.00 in [5].
    newFieldDescription[i++] = new FieldDescription("part_person_months", 1,
        PART_PERSON_MONTHS_MAX, "getPartPersonMonths", "getPartPersonMonths",
        "setPartPersonMonths", "setPartPersonMonths", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_LABOUR_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    newFieldDescription[i++] = new FieldDescription("part_labour_cost", 1,
        PART_LABOUR_MAX, "getPartLabourCost", "getPartLabourCost",
        "setPartLabourCost", "setPartLabourCost", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_TRAVEL_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    newFieldDescription[i++] = new FieldDescription("part_travel_and_subsistence",
        1, PART_TRAVEL_MAX, "getPartTravelAndSubsistence",
        "getPartTravelAndSubsistence", "setPartTravelAndSubsistence",
        "setPartTravelAndSubsistence", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_OTHER_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    newFieldDescription[i++] = new FieldDescription("part_other_costs", 1,
        PART_OTHER_MAX, "getPartOtherCosts", "getPartOtherCosts",
        "setPartOtherCosts", "setPartOtherCosts", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_OVERHEAD_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    newFieldDescription[i++] = new FieldDescription("part_overhead_costs", 1,
        PART_OVERHEAD_MAX, "getPartOverheadCosts", "getPartOverheadCosts",
        "setPartOverheadCosts", "setPartOverheadCosts", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_TOTAL_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    newFieldDescription[i++] = new FieldDescription("part_total_costs", 1,
        PART_TOTAL_MAX, "getPartTotalCosts", "getPartTotalCosts",
        "setPartTotalCosts", "setPartTotalCosts", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_REQUESTED_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    newFieldDescription[i++] = new FieldDescription("part_requested_contribution",
        1, PART_REQUESTED_MAX, "getPartRequestedContribution",
        "getPartRequestedContribution", "setPartRequestedContribution",
        "setPartRequestedContribution", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_TP_ASSISTANCE_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    // The ThirdPartyAssistance accessors store under the object key partAssistance.
    newFieldDescription[i++] = new FieldDescription("part_third_party_assistance",
        1, PART_TP_ASSISTANCE_MAX, "getPartThirdPartyAssistance",
        "getPartThirdPartyAssistance", "setPartThirdPartyAssistance",
        "setPartThirdPartyAssistance", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_DURABLE_EQUIPMENT_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    newFieldDescription[i++] = new FieldDescription("part_durable_equipment", 1,
        PART_DURABLE_EQUIPMENT_MAX, "getPartDurableEquipment",
        "getPartDurableEquipment", "setPartDurableEquipment",
        "setPartDurableEquipment", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_CONSUMABLES_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    newFieldDescription[i++] = new FieldDescription("part_consumables", 1,
        PART_CONSUMABLES_MAX, "getPartConsumables", "getPartConsumables",
        "setPartConsumables", "setPartConsumables", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_COMPUTING_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    newFieldDescription[i++] = new FieldDescription("part_computing", 1,
        PART_COMPUTING_MAX, "getPartComputing", "getPartComputing",
        "setPartComputing", "setPartComputing", initField);

    newSharedDataIdx[j++] = i;

    initField = new Object[6];
    initField[0] = new Integer(2);
    initField[1] = ResourceManager.getLocale();
    initField[2] = new Double(0.0);
    initField[3] = new Integer(PART_KNOWLEDGE_MAX);
    initField[4] = null;
    initField[5] = new Double(999999999.00); // max
    // The field is named knowledge_protection while its accessors are the KnowledgeCosts pair
    // stored under partKnowledge.
    newFieldDescription[i++] = new FieldDescription("part_knowledge_protection",
        1, PART_KNOWLEDGE_MAX, "getPartKnowledgeCosts", "getPartKnowledgeCosts",
        "setPartKnowledgeCosts", "setPartKnowledgeCosts", initField);

    // Both rebuilt arrays are assigned only after every block is written; until then the fields
    // still hold the superclass arrays.
    sharedDataIdx = newSharedDataIdx;
    fieldDescription = newFieldDescription;
  }

  protected void initForm() {
    // Creates the object the accessor names in initFieldDescription refer to; it starts with all
    // 23 coord and part values at 0.
    formObject = new CoordinatorProfileObject();
  }

  /**
   * Fixed type string; it names a class in the forms.rtd package rather than this class's own
   * package.
   */
  protected String getNodeType() {
    return "be.zalsatro.prosub.forms.rtd.CoordinatorProfileForm";
  }
  
  public void upgradeChanges() {
    
  }
  
  
  public void initGUI() {
    // The GUI gets a reference back to this form; getGUIClassName returns the simple name of the
    // same class.
    formGUI = new CoordinatorProfileGUI(this);
  }

  public String getGUIClassName() {
    return("CoordinatorProfileGUI");
  }

  /**
   * Always the default title, with no per-instance override.
   */
  public String getMainTitle() {
    return(getDefaultMainTitle());
  }
  
 
  public String getDefaultMainTitle() {
    // Reads the label form_title through ResourceManager, passing this form to the lookup.
    return(ResourceManager.getLabel(this, "form_title"));
  }
  
  public void checkData(Vector mes){
  	
  }
}
