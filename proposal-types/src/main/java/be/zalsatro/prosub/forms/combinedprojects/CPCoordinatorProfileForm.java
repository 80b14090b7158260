/*
 * Defines a coordinator profile form for combined projects by taking everything the participant
 * profile form sets up and appending 46 numeric field descriptions. initFieldDescription runs the
 * parent's version first. It then grows the field description array and the shared data index
 * array by 46 each, copies the parent entries across and fills the new tail in a fixed order:
 * coordinator costs, participant costs, demo coordinator costs, then demo participant costs. Every
 * appended field is also listed as shared. initForm and initGUI attach a
 * CPCoordinatorProfileObject and a CPCoordinatorProfileGUI, and the titles come from
 * ResourceManager labels.
 */
package be.zalsatro.prosub.forms.combinedprojects;

import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 * Adds no instance state of its own beyond serializedProsubVersion; the rest of its behaviour is
 * the longer field table built in initFieldDescription and the form, GUI and title hooks below.
 */
public class CPCoordinatorProfileForm extends CPParticipantProfileForm {

	/**
	 * A fixed serialVersionUID keeps Java serialization from computing one from the class shape,
	 * so instances written earlier can still be read after a recompile as long as the fields stay
	 * compatible.
	 */
	static final long serialVersionUID = -3833728410184607729L;

	// the prosub version in which this class was last compiled
	public static  transient String prosubVersion = "1.1.5";	
	
	// the prosub version in which this instance was last serialized
	public String serializedProsubVersion = "1.1.5";
	/**
	 * Must equal the number of FieldDescription blocks in initFieldDescription, which is 46: 11
	 * coordinator, 12 participant, 11 demo coordinator and 12 demo participant. If it is smaller,
	 * the last blocks throw ArrayIndexOutOfBoundsException; if it is larger, the array ends in
	 * null entries.
	 */
	private static final transient int NBR_NEW_FIELDS = 46;
	/**
	 * Each COORD_ and PART_ cap is used twice per field: once as the length argument of
	 * FieldDescription and once as slot 3 of that field's initField array, so changing a constant
	 * changes both together.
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
	 * The demo fields get their own set of constants with the same values as the non-demo ones, so
	 * a cap can be changed for demo fields without touching the matching regular field, or the
	 * reverse.
	 */
	private static final transient int DEMO_COORD_PERSON_MONTHS_MAX = 5;
	private static final transient int DEMO_COORD_LABOUR_MAX = 9;
	private static final transient int DEMO_COORD_TRAVEL_MAX = 9;
	private static final transient int DEMO_COORD_OTHER_MAX = 9;
	private static final transient int DEMO_COORD_OVERHEAD_MAX = 6;
	private static final transient int DEMO_COORD_TOTAL_MAX = 9;
	private static final transient int DEMO_COORD_COST_BASIS_MAX = 16;
	private static final transient int DEMO_COORD_REQUESTED_MAX = 9;
	private static final transient int DEMO_COORD_DURABLE_EQUIPMENT_MAX = 9;
	private static final transient int DEMO_COORD_CONSUMABLES_MAX = 9;
	private static final transient int DEMO_COORD_COMPUTING_MAX = 9;
	private static final transient int DEMO_COORD_KNOWLEDGE_MAX = 9;
	private static final transient int DEMO_PART_PERSON_MONTHS_MAX = 5;
	private static final transient int DEMO_PART_LABOUR_MAX = 9;
	private static final transient int DEMO_PART_TRAVEL_MAX = 9;
	private static final transient int DEMO_PART_OTHER_MAX = 9;
	private static final transient int DEMO_PART_OVERHEAD_MAX = 9;
	private static final transient int DEMO_PART_TOTAL_MAX = 9;
	private static final transient int DEMO_PART_COST_BASIS_MAX = 16;
	private static final transient int DEMO_PART_REQUESTED_MAX = 9;
	private static final transient int DEMO_PART_TP_ASSISTANCE_MAX = 9;
	private static final transient int DEMO_PART_DURABLE_EQUIPMENT_MAX = 9;
	private static final transient int DEMO_PART_CONSUMABLES_MAX = 9;
	private static final transient int DEMO_PART_COMPUTING_MAX = 9;
	private static final transient int DEMO_PART_KNOWLEDGE_MAX = 9;

	/**
	 * Every appended field also gets an entry in sharedDataIdx, so this must stay equal to
	 * NBR_NEW_FIELDS. A mismatch either overruns newSharedDataIdx or leaves trailing zeros that
	 * point at index 0.
	 */
	private static final transient int NBR_SHARED_FIELDS = 46;
	/**
	 * Standard constructor
	 */
	public CPCoordinatorProfileForm() {
		super();
	}

	/**
	 * @return String the name of this form
	 * 
	 * This name should be unique among all forms
	 */
	protected String getFormName() {
		return("CPCoordinatorProfile");
	}
	/**
	 * Returns the static, class-wide prosubVersion rather than the per-instance
	 * serializedProsubVersion, so a deserialized instance reports the version of the running code,
	 * not the one it was saved with.
	 */
	protected String getFormVersion() {
		return(prosubVersion);
	}

	/**
	 * Initialize the field descriptors
	 */
	protected void initFieldDescription() {
		// Must run first: the parent fills fieldDescription and sharedDataIdx, and both are copied
		// below as the prefix of the larger arrays.
		super.initFieldDescription();
		// Sized for the parent entries plus the 46 appended here. For example, a parent with 20
		// descriptions gives a 66-slot array, and the new fields occupy slots 20 to 65.
		FieldDescription newFieldDescription[] = new FieldDescription[fieldDescription.length+NBR_NEW_FIELDS];
		int i;
		// After the copy, i equals the parent length, which is the first free slot; every block
		// below writes at i and then advances it.
		for (i = 0; i < fieldDescription.length; i++)
			newFieldDescription[i] = fieldDescription[i];
		// For example, a parent with 10 shared indices gives 56 slots here, and the new entries
		// fill slots 10 to 55.
		int newSharedDataIdx[] = new int[sharedDataIdx.length + NBR_SHARED_FIELDS];
		int j;
		// After the copy, j points at the first free shared slot, mirroring what i does for the
		// description array.
		for (j = 0;j < sharedDataIdx.length; j++)
			newSharedDataIdx[j] = sharedDataIdx[j];
	
	 // A fresh initField array is allocated for every field, so no two descriptions are handed the
	 // same array object and later writes cannot alter an earlier field's values.
	 Object[] initField;
	 // Uses i before the description write below increments it, so the shared entry holds the
	 // index of the field about to be created. Swapping these two statements would record the
	 // index one past each field. With the example above, this stores 20 into
	 // newSharedDataIdx[10].
	 newSharedDataIdx[j++] = i;
	 // Six slots: 0 is an Integer, 1 the locale, 2 a Double starting value, 3 the same cap as the
	 // length argument, 4 null and 5 a Double upper bound.
	 initField = new Object[6];
	 // Person-month fields put 0 in slot 0, while every cost field below puts 2 there.
	 initField[0] = new Integer(0);
	 // Stores whatever locale ResourceManager returns at the moment the table is built.
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(COORD_PERSON_MONTHS_MAX);
	 initField[4] = null ;
	 // This field, and demo_coord_person_months later, use 99999. in slot 5; most other fields in
	 // this method use 999999999.
	 initField[5] = new Double(99999.);
	// Arguments are the field name, 1, the cap, the getter name passed twice, the setter name
	// passed twice, and initField. The names are plain strings, so a typo surfaces only when that
	// name is looked up, not at compile time.
	newFieldDescription[i++] = new FieldDescription(
		"coord_person_months", 
		1, COORD_PERSON_MONTHS_MAX, 
		"getCoordPersonMonths", "getCoordPersonMonths", 
		"setCoordPersonMonths", "setCoordPersonMonths", initField);
	
		// Coordinator cost fields from here through requested contribution share one pattern: slot
		// 0 is 2, the cap is the matching COORD_ constant and slot 5 is 999999999.
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0);
		initField[3] = new Integer(COORD_LABOUR_MAX);
		initField[4] = null ;
		initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"coord_labour_cost", 
		1, COORD_LABOUR_MAX, 
		"getCoordLabourCost", "getCoordLabourCost", 
		"setCoordLabourCost", "setCoordLabourCost", initField);
	//durable equipment
	 newSharedDataIdx[j++] = i;
	 // The order of these blocks fixes each field's position in the array. Durable equipment,
	 // consumables, travel, computing, other and knowledge follow labour in that order, and any
	 // index computed from a field's position depends on this order.
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(COORD_DURABLE_EQUIPMENT_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"coord_durable_equipment",
		1, COORD_DURABLE_EQUIPMENT_MAX,
		"getCoordDurableEquipment", "getCoordDurableEquipment",
		"setCoordDurableEquipment",
		"setCoordDurableEquipment", initField);
	 // Same layout as durable equipment; only the name, the accessor names and the cap constant
	 // differ.
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(COORD_CONSUMABLES_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"coord_consumables",
		1, COORD_CONSUMABLES_MAX,
		"getCoordConsumables", "getCoordConsumables",
		"setCoordConsumables",
		"setCoordConsumables", initField);
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(COORD_TRAVEL_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"coord_travel_and_subsistence",
		1, COORD_TRAVEL_MAX,
		"getCoordTravelAndSubsistence", "getCoordTravelAndSubsistence",
		"setCoordTravelAndSubsistence",
		"setCoordTravelAndSubsistence", initField);
	 // Computing sits between travel and other costs in the coordinator group, but in the
	 // participant group it comes after consumables near the end.
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(COORD_COMPUTING_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"coord_computing",
		1, COORD_COMPUTING_MAX,
		"getCoordComputing", "getCoordComputing",
		"setCoordComputing",
		"setCoordComputing", initField);
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(COORD_OTHER_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"coord_other_costs",
		1, COORD_OTHER_MAX,
		"getCoordOtherCosts", "getCoordOtherCosts",
		"setCoordOtherCosts",
		"setCoordOtherCosts", initField);
	 // Knowledge costs is the last coordinator block with a six-slot array before the overhead
	 // block.
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(COORD_KNOWLEDGE_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"coord_knowledge_costs",
		1, COORD_KNOWLEDGE_MAX,
		"getCoordKnowledgeCosts", "getCoordKnowledgeCosts",
		"setCoordKnowledgeCosts",
		"setCoordKnowledgeCosts", initField);
	// The shared index is recorded here just as for the other fields, even though the initField
	// array below is shorter.
	newSharedDataIdx[j++] = i;
	// Overhead fields build only five slots and leave slot 5 out, so anything reading initField[5]
	// for this field would go past the end. Its cap, COORD_OVERHEAD_MAX, is 6 rather than 9.
	initField = new Object[5];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(COORD_OVERHEAD_MAX);
	 initField[4] = null ;
	newFieldDescription[i++] = new FieldDescription(
		"coord_overhead_costs", 
		1, COORD_OVERHEAD_MAX, 
		"getCoordOverheadCosts", "getCoordOverheadCosts", 
		"setCoordOverheadCosts", "setCoordOverheadCosts", initField);
	
		// Total costs is stored as its own field with its own accessors; nothing in this method
		// ties its value to the other cost fields.
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0);
		initField[3] = new Integer(COORD_TOTAL_MAX);
		initField[4] = null ;
		initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"coord_total_costs", 
		1, COORD_TOTAL_MAX, 
		"getCoordTotalCosts", "getCoordTotalCosts", 
		"setCoordTotalCosts", "setCoordTotalCosts", initField);
	
	 // Requested contribution ends the 11 coordinator fields. In the 20-entry example, i is now 31
	 // and j is 21.
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(COORD_REQUESTED_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"coord_requested_contribution",
		1, COORD_REQUESTED_MAX,
		"getCoordRequestedContribution", "getCoordRequestedContribution",
		"setCoordRequestedContribution",
		"setCoordRequestedContribution", initField);
	 
	 // Participant fields start here. This person-month field has 0 in slot 0 like the coordinator
	 // one, but its slot 5 is 999999999. rather than 99999.
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(0);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(PART_PERSON_MONTHS_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"part_person_months", 
		1, PART_PERSON_MONTHS_MAX, 
		"getPartPersonMonths", "getPartPersonMonths", 
		"setPartPersonMonths", "setPartPersonMonths", initField);
	
		// Participant cost fields use the PART_ constants, all 9 except person months, and
		// otherwise repeat the coordinator layout.
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0);
		initField[3] = new Integer(PART_LABOUR_MAX);
		initField[4] = null ;
		initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"part_labour_cost",  
		1, PART_LABOUR_MAX, 
		"getPartLabourCost","getPartLabourCost", 
		"setPartLabourCost","setPartLabourCost", 
		initField);
	
	 // Travel comes straight after labour in the participant group, ahead of other costs and
	 // overhead, unlike the coordinator order.
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(PART_TRAVEL_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"part_travel_and_subsistence",  
		1, PART_TRAVEL_MAX, 
		"getPartTravelAndSubsistence","getPartTravelAndSubsistence", 
		"setPartTravelAndSubsistence","setPartTravelAndSubsistence", 
		initField);
	 // Other costs precede overhead here, matching the coordinator group's relative order for
	 // these two.
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(PART_OTHER_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"part_other_costs", 
		1, PART_OTHER_MAX, 
		"getPartOtherCosts", "getPartOtherCosts", 
		"setPartOtherCosts", "setPartOtherCosts", initField);
	 // Unlike coordinator overhead, participant overhead gets the full six slots, a cap of 9 and a
	 // slot 5 bound of 999999999.
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(PART_OVERHEAD_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"part_overhead_costs", 
		1, PART_OVERHEAD_MAX, 
		"getPartOverheadCosts", "getPartOverheadCosts", 
		"setPartOverheadCosts", "setPartOverheadCosts", initField);
	
		// Participant total costs is again a standalone field, with no link to the other entries
		// inside this method.
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0);
		initField[3] = new Integer(PART_TOTAL_MAX);
		initField[4] = null ;
		initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"part_total_costs", 
		1, PART_TOTAL_MAX, 
		"getPartTotalCosts", "getPartTotalCosts", 
		"setPartTotalCosts", "setPartTotalCosts", initField);
	
	 // Requested contribution here is followed by a third-party assistance field that the
	 // coordinator group does not have, which is why the participant groups have 12 fields against
	 // 11.
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(PART_REQUESTED_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"part_requested_contribution",  
		1, PART_REQUESTED_MAX, 
		"getPartRequestedContribution","getPartRequestedContribution", 
		"setPartRequestedContribution","setPartRequestedContribution", 
		initField);
	 // Third-party assistance is one of the 46 counted in NBR_NEW_FIELDS; removing this block
	 // means lowering both counts.
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(PART_TP_ASSISTANCE_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"part_third_party_assistance",  
		1, PART_TP_ASSISTANCE_MAX, 
		"getPartThirdPartyAssistance","getPartThirdPartyAssistance", 
		"setPartThirdPartyAssistance","setPartThirdPartyAssistance", 
		initField);
	 // The last four participant fields, durable equipment, consumables, computing and knowledge,
	 // come after the totals here rather than after labour as in the coordinator group.
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(PART_DURABLE_EQUIPMENT_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"part_durable_equipment",
		1, PART_DURABLE_EQUIPMENT_MAX,
		"getPartDurableEquipment", "getPartDurableEquipment",
		"setPartDurableEquipment",
		"setPartDurableEquipment", initField);
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(PART_CONSUMABLES_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"part_consumables",
		1, PART_CONSUMABLES_MAX,
		"getPartConsumables", "getPartConsumables",
		"setPartConsumables",
		"setPartConsumables", initField);
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(PART_COMPUTING_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"part_computing",
		1, PART_COMPUTING_MAX,
		"getPartComputing", "getPartComputing",
		"setPartComputing",
		"setPartComputing", initField);
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(PART_KNOWLEDGE_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	// The field name ends in knowledge_protection while the accessor names say KnowledgeCosts. The
	// name and the accessor names are separate arguments, so changing one does not change the
	// other.
	newFieldDescription[i++] = new FieldDescription(
		"part_knowledge_protection",
		1, PART_KNOWLEDGE_MAX,
		"getPartKnowledgeCosts", "getPartKnowledgeCosts",
		"setPartKnowledgeCosts",
		"setPartKnowledgeCosts", initField);
	 // Demo coordinator fields start here and repeat the coordinator group block for block,
	 // including the 99999. bound in slot 5, using the DEMO_COORD_ constants. In the 20-entry
	 // example, this field lands at index 43.
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(0);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(DEMO_COORD_PERSON_MONTHS_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(99999.);
	newFieldDescription[i++] = new FieldDescription(
		"demo_coord_person_months", 
		1, DEMO_COORD_PERSON_MONTHS_MAX,
		"getDemoCoordPersonMonths", "getDemoCoordPersonMonths",
		"setDemoCoordPersonMonths", "setDemoCoordPersonMonths", initField);
	
		// Same slot values as coord_labour_cost; only the name, accessors and cap constant carry
		// the demo prefix.
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0);
		initField[3] = new Integer(DEMO_COORD_LABOUR_MAX);
		initField[4] = null ;
		initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"demo_coord_labour_cost", 
		1, DEMO_COORD_LABOUR_MAX,
		"getDemoCoordLabourCost", "getDemoCoordLabourCost",
		"setDemoCoordLabourCost", "setDemoCoordLabourCost", initField);
	//durable equipment
		 newSharedDataIdx[j++] = i;
		 // Demo durable equipment through demo knowledge costs keep the coordinator order:
		 // durable, consumables, travel, computing, other, knowledge.
		 initField = new Object[6];
		 initField[0] = new Integer(2);
		 initField[1] = ResourceManager.getLocale();
		 initField[2] = new Double(0);
		 initField[3] = new Integer(DEMO_COORD_DURABLE_EQUIPMENT_MAX);
		 initField[4] = null ;
		 initField[5] = new Double(999999999.);
		newFieldDescription[i++] = new FieldDescription(
			"demo_coord_durable_equipment", 
			1, DEMO_COORD_DURABLE_EQUIPMENT_MAX,
			"getDemoCoordDurableEquipment", "getDemoCoordDurableEquipment",
			"setDemoCoordDurableEquipment",
			"setDemoCoordDurableEquipment", initField);
		 newSharedDataIdx[j++] = i;
		 initField = new Object[6];
		 initField[0] = new Integer(2);
		 initField[1] = ResourceManager.getLocale();
		 initField[2] = new Double(0);
		 initField[3] = new Integer(DEMO_COORD_CONSUMABLES_MAX);
		 initField[4] = null ;
		 initField[5] = new Double(999999999.);
		newFieldDescription[i++] = new FieldDescription(
			"demo_coord_consumables", 
			1, DEMO_COORD_CONSUMABLES_MAX,
			"getDemoCoordConsumables", "getDemoCoordConsumables",
			"setDemoCoordConsumables",
			"setDemoCoordConsumables", initField);
		 newSharedDataIdx[j++] = i;
		 initField = new Object[6];
		 initField[0] = new Integer(2);
		 initField[1] = ResourceManager.getLocale();
		 initField[2] = new Double(0);
		 initField[3] = new Integer(DEMO_COORD_TRAVEL_MAX);
		 initField[4] = null ;
		 initField[5] = new Double(999999999.);
		newFieldDescription[i++] = new FieldDescription(
			"demo_coord_travel_and_subsistence",
			1, DEMO_COORD_TRAVEL_MAX,
			"getDemoCoordTravelAndSubsistence", "getDemoCoordTravelAndSubsistence",
			"setDemoCoordTravelAndSubsistence",
			"setDemoCoordTravelAndSubsistence", initField);
		 // Like its non-demo counterpart, demo computing sits between travel and other costs.
		 newSharedDataIdx[j++] = i;
		 initField = new Object[6];
		 initField[0] = new Integer(2);
		 initField[1] = ResourceManager.getLocale();
		 initField[2] = new Double(0);
		 initField[3] = new Integer(DEMO_COORD_COMPUTING_MAX);
		 initField[4] = null ;
		 initField[5] = new Double(999999999.);
		newFieldDescription[i++] = new FieldDescription(
			"demo_coord_computing",
			1, DEMO_COORD_COMPUTING_MAX,
			"getDemoCoordComputing", "getDemoCoordComputing",
			"setDemoCoordComputing",
			"setDemoCoordComputing", initField);
		 newSharedDataIdx[j++] = i;
		 initField = new Object[6];
		 initField[0] = new Integer(2);
		 initField[1] = ResourceManager.getLocale();
		 initField[2] = new Double(0);
		 initField[3] = new Integer(DEMO_COORD_OTHER_MAX);
		 initField[4] = null ;
		 initField[5] = new Double(999999999.);
		newFieldDescription[i++] = new FieldDescription(
			"demo_coord_other_costs", 
			1, DEMO_COORD_OTHER_MAX,
			"getDemoCoordOtherCosts", "getDemoCoordOtherCosts",
			"setDemoCoordOtherCosts",
			"setDemoCoordOtherCosts", initField);
		 // Last six-slot block of the demo coordinator group before demo overhead.
		 newSharedDataIdx[j++] = i;
		 initField = new Object[6];
		 initField[0] = new Integer(2);
		 initField[1] = ResourceManager.getLocale();
		 initField[2] = new Double(0);
		 initField[3] = new Integer(DEMO_COORD_KNOWLEDGE_MAX);
		 initField[4] = null ;
		 initField[5] = new Double(999999999.);
		newFieldDescription[i++] = new FieldDescription(
			"demo_coord_knowledge_costs",
			1, DEMO_COORD_KNOWLEDGE_MAX,
			"getDemoCoordKnowledgeCosts", "getDemoCoordKnowledgeCosts",
			"setDemoCoordKnowledgeCosts",
			"setDemoCoordKnowledgeCosts", initField);
	newSharedDataIdx[j++] = i;
	// Like coordinator overhead, demo coordinator overhead has a five-slot array with no slot 5
	// and a cap of 6.
	initField = new Object[5];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(DEMO_COORD_OVERHEAD_MAX);
	 initField[4] = null ;
	newFieldDescription[i++] = new FieldDescription(
		"demo_coord_overhead_costs", 
		1, DEMO_COORD_OVERHEAD_MAX,
		"getDemoCoordOverheadCosts", "getDemoCoordOverheadCosts",
		"setDemoCoordOverheadCosts", "setDemoCoordOverheadCosts", initField);
	
		// Demo coordinator total and requested contribution close this group of 11, mirroring the
		// coordinator group.
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0);
		initField[3] = new Integer(DEMO_COORD_TOTAL_MAX);
		initField[4] = null ;
		initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"demo_coord_total_costs", 
		1, DEMO_COORD_TOTAL_MAX,
		"getDemoCoordTotalCosts", "getDemoCoordTotalCosts",
		"setDemoCoordTotalCosts", "setDemoCoordTotalCosts", initField);
	
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0);
		initField[3] = new Integer(DEMO_COORD_REQUESTED_MAX);
		initField[4] = null ;
		initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"demo_coord_requested_contribution",
		1, DEMO_COORD_REQUESTED_MAX,
		"getDemoCoordRequestedContribution", "getDemoCoordRequestedContribution",
		"setDemoCoordRequestedContribution",
		"setDemoCoordRequestedContribution", initField);
	 
	 // Demo participant fields start here and mirror the participant group, with 0 in slot 0 and
	 // 999999999. in slot 5 for person months.
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(0);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(DEMO_PART_PERSON_MONTHS_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"demo_part_person_months", 
		1, DEMO_PART_PERSON_MONTHS_MAX,
		"getDemoPartPersonMonths", "getDemoPartPersonMonths",
		"setDemoPartPersonMonths", "setDemoPartPersonMonths", initField);
	
		// Demo participant cost fields repeat the participant layout with the DEMO_PART_
		// constants.
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0);
		initField[3] = new Integer(DEMO_PART_LABOUR_MAX);
		initField[4] = null ;
		initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"demo_part_labour_cost",  
		1, DEMO_PART_LABOUR_MAX,
		"getDemoPartLabourCost","getDemoPartLabourCost",
		"setDemoPartLabourCost","setDemoPartLabourCost", 
		initField);
	
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(DEMO_PART_TRAVEL_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"demo_part_travel_and_subsistence",  
		1, DEMO_PART_TRAVEL_MAX,
		"getDemoPartTravelAndSubsistence","getDemoPartTravelAndSubsistence",
		"setDemoPartTravelAndSubsistence","setDemoPartTravelAndSubsistence", 
		initField);
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(DEMO_PART_OTHER_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"demo_part_other_costs", 
		1, DEMO_PART_OTHER_MAX,
		"getDemoPartOtherCosts", "getDemoPartOtherCosts",
		"setDemoPartOtherCosts", "setDemoPartOtherCosts", initField);
	 // Demo participant overhead keeps the six-slot form and a cap of 9, as participant overhead
	 // does.
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(DEMO_PART_OVERHEAD_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"demo_part_overhead_costs", 
		1, DEMO_PART_OVERHEAD_MAX,
		"getDemoPartOverheadCosts", "getDemoPartOverheadCosts",
		"setDemoPartOverheadCosts", "setDemoPartOverheadCosts", initField);
	
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
		initField[2] = new Double(0);
		initField[3] = new Integer(DEMO_PART_TOTAL_MAX);
		initField[4] = null ;
		initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"demo_part_total_costs", 
		1, DEMO_PART_TOTAL_MAX,
		"getDemoPartTotalCosts", "getDemoPartTotalCosts",
		"setDemoPartTotalCosts", "setDemoPartTotalCosts", initField);
	
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(DEMO_PART_REQUESTED_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"demo_part_requested_contribution",  
		1, DEMO_PART_REQUESTED_MAX,
		"getDemoPartRequestedContribution","getDemoPartRequestedContribution",
		"setDemoPartRequestedContribution","setDemoPartRequestedContribution", 
		initField);
	 // Demo third-party assistance matches the participant-only field of the same kind, keeping
	 // this group at 12.
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(DEMO_PART_TP_ASSISTANCE_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"demo_part_third_party_assistance",  
		1, DEMO_PART_TP_ASSISTANCE_MAX,
		"getDemoPartThirdPartyAssistance","getDemoPartThirdPartyAssistance",
		"setDemoPartThirdPartyAssistance","setDemoPartThirdPartyAssistance",
		initField);
	 // The remaining demo participant blocks follow the participant order: durable equipment,
	 // consumables, computing, knowledge.
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(DEMO_PART_DURABLE_EQUIPMENT_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"demo_part_durable_equipment",
		1, DEMO_PART_DURABLE_EQUIPMENT_MAX,
		"getDemoPartDurableEquipment", "getDemoPartDurableEquipment",
		"setDemoPartDurableEquipment",
		"setDemoPartDurableEquipment", initField);
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(DEMO_PART_CONSUMABLES_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"demo_part_consumables",
		1, DEMO_PART_CONSUMABLES_MAX,
		"getDemoPartConsumables", "getDemoPartConsumables",
		"setDemoPartConsumables",
		"setDemoPartConsumables", initField);
	// Written at j and i like every other block. By this point both counters are 2 below the end
	// of their arrays.
	newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(DEMO_PART_COMPUTING_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	newFieldDescription[i++] = new FieldDescription(
		"demo_part_computing",
		1, DEMO_PART_COMPUTING_MAX,
		"getDemoPartComputing", "getDemoPartComputing",
		"setDemoPartComputing",
		"setDemoPartComputing", initField);
	 newSharedDataIdx[j++] = i;
	 initField = new Object[6];
	 initField[0] = new Integer(2);
	 initField[1] = ResourceManager.getLocale();
	 initField[2] = new Double(0);
	 initField[3] = new Integer(DEMO_PART_KNOWLEDGE_MAX);
	 initField[4] = null ;
	 initField[5] = new Double(999999999.);
	// Final block: after it, i equals the parent description count plus 46 and j equals the parent
	// shared count plus 46, so both arrays are exactly full. In the example, that is 66 and 56.
	newFieldDescription[i++] = new FieldDescription(
		"demo_part_knowledge_protection",
		1, DEMO_PART_KNOWLEDGE_MAX,
		"getDemoPartKnowledgeCosts", "getDemoPartKnowledgeCosts",
		"setDemoPartKnowledgeCosts",
		"setDemoPartKnowledgeCosts", initField);
	
	// The grown arrays replace the parent ones only after every entry is filled, so the fields
	// keep the parent arrays until initFieldDescription finishes. Any subclass that extends this
	// table again would copy these longer arrays the same way.
	sharedDataIdx = newSharedDataIdx;
	fieldDescription = newFieldDescription;
	}

		/**
		 * Initialize the FormObject for this class
		 * This method should set the formObject to a
		 * newly constructed formObject
		 */
		protected void initForm() {
			// Each call replaces formObject with a new, empty CPCoordinatorProfileObject, so any
			// data held by the previous object is no longer reachable through this form.
			formObject = new CPCoordinatorProfileObject();
			return;
		}

		/**
		 * Initialize the GUI part of this form
		 */
		public void initGUI() {
			// The GUI receives this form in its constructor, so it can reach the form's field
			// table and form object.
			formGUI = new CPCoordinatorProfileGUI(this);
		}
		/**
		 * @return String the class name of the corresponding GUI 
		 */
		public String getGUIClassName() {
			// Returns the simple name of the class that initGUI instantiates; if one changes, the
			// other has to change with it.
			return "CPCoordinatorProfileGUI";
		}
		/**
		 * @return String The default title to be used in the MainFrame
		 */
		public String getDefaultMainTitle() {
			// Looks up the "form_title" label through ResourceManager, passing this form as the
			// context for the lookup.
			return ResourceManager.getLabel(this, "form_title");
		}
		
		/**
		 * @return String the title to be used in the mainframe
		 */
		public String getMainTitle() {
			// Delegates straight to getDefaultMainTitle, so both titles are always the same for
			// this form.
			return getDefaultMainTitle();
		}
		/**
		 * Adds nothing to mes and calls no other check, so this form contributes no validation
		 * messages of its own.
		 */
		public void checkData(Vector mes) {}
}
