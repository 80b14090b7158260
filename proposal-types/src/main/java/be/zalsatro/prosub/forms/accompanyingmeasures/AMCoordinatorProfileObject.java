/*
 * Holds a coordinator's cost figures as Integer entries in the inherited keyed store: one set
 * under 'part' keys and a parallel set under 'coord' keys, added to the fields of an ordinary
 * participant. The constructor seeds every one of these keys with zero, so on a fresh object each
 * getter returns 0. Each getter or setter reads or writes a single key and does no arithmetic, so
 * totals hold only what callers store. AMCostSummaryObject builds one of these through an
 * AMCoordinatorProfileForm, numbers it 1 with role 'CO' and keeps it as the first row of its
 * participants vector.
 */
package be.zalsatro.prosub.forms.accompanyingmeasures;

/**
 * This object stores the cost information of the coordinator of the AM.
 * Note that this class inherits from the AMParticipantProfileObject and is
 * rather small as a result.
 * <p>
 * @see AMParticipantProfileObject
 * @see AMParticipantProfileForm
 *
 */

public class AMCoordinatorProfileObject extends AMParticipantProfileObject {

  /**
   * Same value as AMCostSummaryObject's; changing it stops previously serialized coordinator
   * objects from deserializing.
   */
  static final long serialVersionUID = -6128501986403245215L;

  public AMCoordinatorProfileObject()
  {
    // The zeros are written after the parent constructor has run, so on any key both use, this
    // class's zero is the value that remains.
    super();
    put("partLabourCosts", new Integer(0));
    put("partTravelAndSubsistence", new Integer(0));
    // 'partAssistance' has no 'coord' counterpart: the constructor seeds 12 part keys but only 11
    // coord keys.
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
    // The coord block mirrors the part block key for key, except for assistance.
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

  /**
   * The cast throws ClassCastException if something other than an Integer has been stored under
   * the key.
   */
  public Integer getPartPersonMonths()
  {
    return (Integer) get("partPersonMonths");
  }

  /**
   * The singular method name reads the plural key 'partLabourCosts'. Key strings here must match
   * the constructor's exactly, or the getter sees an unseeded key.
   */
  public Integer getPartLabourCost()
  {
    return (Integer) get("partLabourCosts");
  }

  public Integer getPartTravelAndSubsistence()
  {
    return (Integer) get("partTravelAndSubsistence");
  }

  /**
   * Third-party assistance is stored under the shorter key 'partAssistance'.
   */
  public Integer getPartThirdPartyAssistance()
  {
    return (Integer) get("partAssistance");
  }

  public Integer getPartDurableEquipment()
  {
    return (Integer) get("partDurableEquipment");
  }

  public Integer getPartConsumables()
  {
    return (Integer) get("partConsumables");
  }

  public Integer getPartComputing()
  {
    return (Integer) get("partComputing");
  }

  /**
   * Knowledge costs live under 'partKnowledge', without a 'Costs' suffix.
   */
  public Integer getPartKnowledgeCosts()
  {
    return (Integer) get("partKnowledge");
  }

  public Integer getPartOtherCosts()
  {
    return (Integer) get("partOtherCosts");
  }

  public Integer getPartOverheadCosts()
  {
    return (Integer) get("partOverheadCosts");
  }

  public Integer getPartTotalCosts()
  {
    return (Integer) get("partTotalCosts");
  }

  public Integer getPartRequestedContribution()
  {
    return (Integer) get("partRequestedContribution");
  }

  /**
   * Setters write straight through with no range check; what a null does depends on the inherited
   * put.
   */
  public void setPartPersonMonths(Integer value)
  {
    put("partPersonMonths", value);
  }

  public void setPartLabourCost(Integer value)
  {
    put("partLabourCosts", value);
  }

  public void setPartTravelAndSubsistence(Integer value)
  {
    put("partTravelAndSubsistence", value);
  }

  public void setPartThirdPartyAssistance(Integer value)
  {
    put("partAssistance", value);
  }

  public void setPartDurableEquipment(Integer value)
  {
    put("partDurableEquipment", value);
  }

  public void setPartConsumables(Integer value)
  {
    put("partConsumables", value);
  }

  public void setPartComputing(Integer value)
  {
    put("partComputing", value);
  }

  public void setPartKnowledgeCosts(Integer value)
  {
    put("partKnowledge", value);
  }

  public void setPartOtherCosts(Integer value)
  {
    put("partOtherCosts", value);
  }

  public void setPartOverheadCosts(Integer value)
  {
    put("partOverheadCosts", value);
  }

  public void setPartTotalCosts(Integer value)
  {
    put("partTotalCosts", value);
  }

  public void setPartRequestedContribution(Integer value)
  {
    put("partRequestedContribution", value);
  }

  public Integer getCoordPersonMonths()
  {
    return (Integer) get("coordPersonMonths");
  }

  /**
   * Reads 'coordLabourCosts', mirroring getPartLabourCost's singular-to-plural mapping.
   */
  public Integer getCoordLabourCost()
  {
    return (Integer) get("coordLabourCosts");
  }

  public Integer getCoordTravelAndSubsistence()
  {
    return (Integer) get("coordTravelAndSubsistence");
  }

  public Integer getCoordDurableEquipment()
  {
    return (Integer) get("coordDurableEquipment");
  }

  public Integer getCoordConsumables()
  {
    return (Integer) get("coordConsumables");
  }

  public Integer getCoordComputing()
  {
    return (Integer) get("coordComputing");
  }

  /**
   * Reads 'coordKnowledge', as getPartKnowledgeCosts reads 'partKnowledge'.
   */
  public Integer getCoordKnowledgeCosts()
  {
    return (Integer) get("coordKnowledge");
  }

  public Integer getCoordOtherCosts()
  {
    return (Integer) get("coordOtherCosts");
  }

  public Integer getCoordOverheadCosts()
  {
    return (Integer) get("coordOverheadCosts");
  }

  public Integer getCoordTotalCosts()
  {
    return (Integer) get("coordTotalCosts");
  }

  public Integer getCoordRequestedContribution()
  {
    return (Integer) get("coordRequestedContribution");
  }

  public void setCoordPersonMonths(Integer value)
  {
    put("coordPersonMonths", value);
  }

  public void setCoordLabourCost(Integer value)
  {
    put("coordLabourCosts", value);
  }

  public void setCoordTravelAndSubsistence(Integer value)
  {
    put("coordTravelAndSubsistence", value);
  }

  public void setCoordDurableEquipment(Integer value)
  {
    put("coordDurableEquipment", value);
  }

  public void setCoordConsumables(Integer value)
  {
    put("coordConsumables", value);
  }

  public void setCoordComputing(Integer value)
  {
    put("coordComputing", value);
  }

  public void setCoordKnowledgeCosts(Integer value)
  {
    put("coordKnowledge", value);
  }

  public void setCoordOtherCosts(Integer value)
  {
    put("coordOtherCosts", value);
  }

  public void setCoordOverheadCosts(Integer value) {
    put("coordOverheadCosts", value);
  }

  public void setCoordTotalCosts(Integer value)
  {
    put("coordTotalCosts", value);
  }

  /**
   * Writes 'coordPorcentRequested', a key the constructor does not seed and no getter in this
   * class reads.
   */
  public void setCoordPorcentageRequested(Integer value)
  {
    put("coordPorcentRequested", value);
  }

  /**
   * Only the coordinator's own figure changes; AMCostSummaryObject's getTotalRequestedContribution
   * sums the inherited getRequestedContribution instead.
   */
  public void setCoordRequestedContribution(Integer value) {
    put("coordRequestedContribution", value);
  }

}
