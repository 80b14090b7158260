/*
 * Holds coordinator and participant cost figures as Integer values in the key-value storage
 * inherited from ParticipantProfileObject, through its put and get. The constructor seeds 23 keys
 * with 0; each getter casts what get returns for one key, and each setter puts its argument under
 * that key. CoordinatorProfileForm's field descriptions name these accessors, so the accessor
 * names and the map keys are two separate sets of names.
 */
package be.zalsatro.prosub.forms;

/**
 * Stores Coordinator profile data.
 */
public class CoordinatorProfileObject extends ParticipantProfileObject {
	
	/**
	 * Fixed stream identifier; changing it makes previously saved instances fail to deserialize.
	 */
	static final long serialVersionUID = -6128501986403245215L;

  /**
   * Seeds 12 part keys and 11 coord keys with Integer 0, so on a new object every getter below
   * finds an Integer rather than depending on what get returns for an absent key.
   */
  public CoordinatorProfileObject() {
    // Participant fields
    put("partLabourCosts", new Integer(0));
    // Keys are storage names, not accessor names: partLabourCosts backs the PartLabourCost pair
    // and partAssistance the PartThirdPartyAssistance pair.
    put("partTravelAndSubsistence", new Integer(0));
    put("partAssistance", new Integer(0));
    put("partDurableEquipment", new Integer(0));
    put("partConsumables", new Integer(0));
    put("partOtherCosts", new Integer(0));
    put("partOverheadCosts", new Integer(0));
    put("partTotalCosts", new Integer(0));
    put("partPersonMonths", new Integer(0));
    put("partRequestedContribution", new Integer(0));
    put("partComputing", new Integer(0));
    put("partKnowledge", new Integer(0));

    // Coordinator fields
    put("coordLabourCosts", new Integer(0));
    put("coordTravelAndSubsistence", new Integer(0));
    put("coordDurableEquipment", new Integer(0));
    put("coordConsumables", new Integer(0));
    put("coordOtherCosts", new Integer(0));
    put("coordOverheadCosts", new Integer(0));
    put("coordTotalCosts", new Integer(0));
    put("coordPersonMonths", new Integer(0));
    put("coordRequestedContribution", new Integer(0));
    put("coordComputing", new Integer(0));
    put("coordKnowledge", new Integer(0));
  }

  /*
   * Participant fields
   */

  // Getters

  public Integer getPartPersonMonths() {
    // Each getter casts with (Integer), so any non-Integer value put under its key makes the call
    // throw ClassCastException.
    return ((Integer) get("partPersonMonths"));
  }

  public Integer getPartLabourCost() {
    return ((Integer) get("partLabourCosts"));
  }

  public Integer getPartTravelAndSubsistence() {
    return ((Integer) get("partTravelAndSubsistence"));
  }

  public Integer getPartThirdPartyAssistance() {
    // Reads partAssistance, the key the constructor seeds among the participant fields.
    return ((Integer) get("partAssistance"));
  }

  public Integer getPartDurableEquipment() {
    return ((Integer) get("partDurableEquipment"));
  }

  public Integer getPartConsumables() {
    return ((Integer) get("partConsumables"));
  }

  public Integer getPartComputing() {
    return ((Integer) get("partComputing"));
  }

  public Integer getPartKnowledgeCosts() {
    // Stored under partKnowledge, the key shared with setPartKnowledgeCosts.
    return ((Integer) get("partKnowledge"));
  }

  public Integer getPartOtherCosts() {
    return ((Integer) get("partOtherCosts"));
  }

  public Integer getPartOverheadCosts() {
    return ((Integer) get("partOverheadCosts"));
  }

  public Integer getPartTotalCosts() {
    return ((Integer) get("partTotalCosts"));
  }

  public Integer getPartRequestedContribution() {
    return ((Integer) get("partRequestedContribution"));
  }

  // Setters
  public void setPartPersonMonths(Integer value) {
    // Setters store their argument as given, with no range or length check here; the maximum
    // lengths live in the form's field descriptions.
    put("partPersonMonths", value);
  }

  public void setPartLabourCost(Integer value) {
    put("partLabourCosts", value);
  }

  public void setPartTravelAndSubsistence(Integer value) {
    put("partTravelAndSubsistence", value);
  }

  public void setPartThirdPartyAssistance(Integer value) {
    put("partAssistance", value);
  }

  public void setPartDurableEquipment(Integer value) {
    put("partDurableEquipment", value);
  }

  public void setPartConsumables(Integer value) {
    put("partConsumables", value);
  }

  public void setPartComputing(Integer value) {
    put("partComputing", value);
  }

  public void setPartKnowledgeCosts(Integer value) {
    put("partKnowledge", value);
  }

  public void setPartOtherCosts(Integer value) {
    put("partOtherCosts", value);
  }

  public void setPartOverheadCosts(Integer value) {
    put("partOverheadCosts", value);
  }

  public void setPartTotalCosts(Integer value) {
    put("partTotalCosts", value);
  }

  public void setPartRequestedContribution(Integer value) {
    put("partRequestedContribution", value);
  }

  /*
   * Coordinator fields
   */

  // Getters
  public Integer getCoordPersonMonths() {
    // Same pattern for the coord keys, which the constructor seeds after the part keys.
    return ((Integer) get("coordPersonMonths"));
  }

  public Integer getCoordLabourCost() {
    // Reads coordLabourCosts, with a trailing s the accessor name lacks.
    return ((Integer) get("coordLabourCosts"));
  }

  public Integer getCoordTravelAndSubsistence() {
    return ((Integer) get("coordTravelAndSubsistence"));
  }

  public Integer getCoordDurableEquipment() {
    return ((Integer) get("coordDurableEquipment"));
  }

  public Integer getCoordConsumables() {
    return ((Integer) get("coordConsumables"));
  }

  public Integer getCoordComputing() {
    return ((Integer) get("coordComputing"));
  }

  public Integer getCoordKnowledgeCosts() {
    // Reads coordKnowledge, the key behind the CoordKnowledgeCosts pair.
    return ((Integer) get("coordKnowledge"));
  }

  public Integer getCoordOtherCosts() {
    return ((Integer) get("coordOtherCosts"));
  }

  public Integer getCoordOverheadCosts() {
    return ((Integer) get("coordOverheadCosts"));
  }

  public Integer getCoordTotalCosts() {
    return ((Integer) get("coordTotalCosts"));
  }

  public Integer getCoordRequestedContribution() {
    return ((Integer) get("coordRequestedContribution"));
  }

  // Setters
  public void setCoordPersonMonths(Integer value) {
    // Coordinator setters mirror the getters above, writing to the same keys.
    put("coordPersonMonths", value);
  }

  public void setCoordLabourCost(Integer value) {
    put("coordLabourCosts", value);
  }

  public void setCoordTravelAndSubsistence(Integer value) {
    put("coordTravelAndSubsistence", value);
  }

  public void setCoordDurableEquipment(Integer value) {
    put("coordDurableEquipment", value);
  }

  public void setCoordConsumables(Integer value) {
    put("coordConsumables", value);
  }

  public void setCoordComputing(Integer value) {
    put("coordComputing", value);
  }

  public void setCoordKnowledgeCosts(Integer value) {
    put("coordKnowledge", value);
  }

  public void setCoordOtherCosts(Integer value) {
    put("coordOtherCosts", value);
  }

  public void setCoordOverheadCosts(Integer value) {
    put("coordOverheadCosts", value);
  }

  public void setCoordTotalCosts(Integer value) {
    put("coordTotalCosts", value);
  }

  public void setCoordPorcentageRequested(Integer i) {
    put("coordPorcentRequested", i);
  }

  public void setCoordRequestedContribution(Integer value) {
    // Writes coordRequestedContribution, the key getCoordRequestedContribution reads and the
    // constructor seeds with 0.
    put("coordRequestedContribution", value);
  }
}
