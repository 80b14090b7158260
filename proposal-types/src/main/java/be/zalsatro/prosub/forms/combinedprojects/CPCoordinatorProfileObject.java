/*
 * Holds a coordinator's budget figures as string-keyed entries in the map inherited from
 * CPParticipantProfileObject, on top of whatever that parent already stores. The figures form four
 * parallel groups: a main budget and a demonstration budget, each split into a participant-side
 * (part…) and a coordinator-side (coord…) set of cost lines. The constructor seeds every key that
 * a getter here reads with Integer 0, so each getter returns 0 until its setter is called. Each
 * getter and setter is a single get or put on one fixed key with no arithmetic, so totals,
 * person-months and contributions are stored exactly as a caller supplies them.
 */
package be.zalsatro.prosub.forms.combinedprojects;

/**
 * Contains and manages information on Combined Projects (second step,
 * Participant Connexion Form, Profile part).
 */
public class CPCoordinatorProfileObject extends CPParticipantProfileObject
{
  /**
   * Same value as the serialVersionUID of CPDemoCostSummaryObject; changing it makes instances
   * serialized under the old value unreadable.
   */
  static final long serialVersionUID = -6128501986403245215L;
	/**
	 * Constructor.
	 */	
	public CPCoordinatorProfileObject()
	{
		// The parent's entries are in place before the puts below, so any of them stored under one
		// of these names would be replaced by 0.
		super();

   	// Participant-side main budget: twelve keys, including partAssistance, which the
   	// coordinator-side groups lack. Accessor names do not always match keys (getPartLabourCost
   	// reads partLabourCosts, getPartThirdPartyAssistance reads partAssistance,
   	// getPartKnowledgeCosts reads partKnowledge), so a renamed key must be changed here and in
   	// both of its accessors.
   	put("partLabourCosts", new Integer(0));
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

		// Coordinator-side main budget: the participant lines without assistance, eleven keys in
		// all.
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
		
   	// Demonstration copy of the participant group; the keys put Demo after the prefix (partDemo…),
   	// while the accessors put it first (getDemoPart…).
   	put("partDemoLabourCosts", new Integer(0));
		put("partDemoTravelAndSubsistence", new Integer(0));
		put("partDemoAssistance", new Integer(0));
		put("partDemoDurableEquipment", new Integer(0));
		put("partDemoConsumables", new Integer(0));
		put("partDemoOtherCosts", new Integer(0));
		put("partDemoOverheadCosts", new Integer(0));
		put("partDemoTotalCosts", new Integer(0));
		put("partDemoPersonMonths", new Integer(0));
		put("partDemoRequestedContribution", new Integer(0));
		put("partDemoComputing", new Integer(0));
		put("partDemoKnowledge", new Integer(0));

		// Demonstration copy of the coordinator group, again eleven keys with no assistance line.
		put("coordDemoLabourCosts", new Integer(0));
		put("coordDemoTravelAndSubsistence", new Integer(0));
		put("coordDemoDurableEquipment", new Integer(0));
		put("coordDemoConsumables", new Integer(0));
		put("coordDemoOtherCosts", new Integer(0));
		put("coordDemoOverheadCosts", new Integer(0));
		put("coordDemoTotalCosts", new Integer(0));
		put("coordDemoPersonMonths", new Integer(0));
		put("coordDemoRequestedContribution", new Integer(0));
		put("coordDemoComputing", new Integer(0));
		put("coordDemoKnowledge", new Integer(0));
	}

	/**
	 * Main-budget participant getters; each casts the stored value to Integer, so a non-Integer
	 * put under the same key by other code fails here with a ClassCastException.
	 */
	public Integer getPartPersonMonths()
	{
		return (Integer)get("partPersonMonths");
	}
	/**
	 * Reads the plural key partLabourCosts seeded in the constructor.
	 */
	public Integer getPartLabourCost()
	{
		return (Integer)get("partLabourCosts");
	}
	public Integer getPartTravelAndSubsistence()
	{
		return (Integer)get("partTravelAndSubsistence");
	}
	public Integer getPartThirdPartyAssistance()
	{
		return (Integer)get("partAssistance");
	}
	public Integer getPartDurableEquipment()
	{
		return (Integer)get("partDurableEquipment");
	}
	public Integer getPartConsumables()
	{
		return (Integer)get("partConsumables");
	}
  public Integer getPartComputing()
  {
    return (Integer)get("partComputing");
  }
  public Integer getPartKnowledgeCosts()
  {
    return (Integer)get("partKnowledge");
  }
	public Integer getPartOtherCosts()
	{
		return (Integer)get("partOtherCosts");
	}
	public Integer getPartOverheadCosts()
	{
		return (Integer)get("partOverheadCosts");
	}
	/**
	 * Returns the total as stored; it is not recomputed from the cost lines above, so it matches
	 * them only if whoever sets the lines also sets it.
	 */
	public Integer getPartTotalCosts()
	{
		return (Integer)get("partTotalCosts");
	}
	public Integer getPartRequestedContribution()
	{
		return (Integer)get("partRequestedContribution");
	}
	/**
	 * Main-budget participant setters; each overwrites one seeded key with the given value, with
	 * no range or sign check.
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
	
	/**
	 * Coordinator-side getters mirror the participant ones but have no assistance accessor,
	 * matching the eleven seeded coord keys.
	 */
	public Integer getCoordPersonMonths()
	{
		return (Integer)get("coordPersonMonths");
	}
	public Integer getCoordLabourCost()
	{
		return (Integer)get("coordLabourCosts");
	}
	public Integer getCoordTravelAndSubsistence()
	{
		return (Integer)get("coordTravelAndSubsistence");
	}
	public Integer getCoordDurableEquipment()
	{
		return (Integer)get("coordDurableEquipment");
	}
	public Integer getCoordConsumables()
	{
		return (Integer)get("coordConsumables");
	}
  public Integer getCoordComputing()
  {
    return (Integer)get("coordComputing");
  }
  public Integer getCoordKnowledgeCosts()
  {
    return (Integer)get("coordKnowledge");
  }
	public Integer getCoordOtherCosts()
	{
		return (Integer)get("coordOtherCosts");
	}
	public Integer getCoordOverheadCosts()
	{
		return (Integer)get("coordOverheadCosts");
	}
	public Integer getCoordTotalCosts()
	{
		return (Integer)get("coordTotalCosts");
	}
	public Integer getCoordRequestedContribution()
	{
		return (Integer)get("coordRequestedContribution");
	}
	/**
	 * Coordinator-side setters, each writing the same key its getter reads.
	 */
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
	public void setCoordOverheadCosts(Integer value)
	{
		put("coordOverheadCosts", value);
	}
	public void setCoordTotalCosts(Integer value)
	{
		put("coordTotalCosts", value);
	}
	/**
	 * Writes coordPorcentRequested, a key the constructor here does not seed.
	 */
	public void setCoordPorcentageRequested(Integer value)
	{
		put("coordPorcentRequested", value);
	}
	public void setCoordRequestedContribution(Integer value)
	{
		put("coordRequestedContribution", value);
	}
	
//	Methods for "Combined Projects demonstration" budget
	
	public Integer getDemoPartPersonMonths()
	{
		// Demonstration participant getters follow the main-budget pattern but read the partDemo…
		// keys, so a demonstration value never shares storage with its main-budget counterpart.
		return (Integer)get("partDemoPersonMonths");
	}
	public Integer getDemoPartLabourCost()
	{
		return (Integer)get("partDemoLabourCosts");
	}
	public Integer getDemoPartTravelAndSubsistence()
	{
		return (Integer)get("partDemoTravelAndSubsistence");
	}
	public Integer getDemoPartThirdPartyAssistance()
	{
		return (Integer)get("partDemoAssistance");
	}
	public Integer getDemoPartDurableEquipment()
	{
		return (Integer)get("partDemoDurableEquipment");
	}
	public Integer getDemoPartConsumables()
	{
		return (Integer)get("partDemoConsumables");
	}
  public Integer getDemoPartComputing()
  {
    return (Integer)get("partDemoComputing");
  }
  public Integer getDemoPartKnowledgeCosts()
  {
    return (Integer)get("partDemoKnowledge");
  }
	public Integer getDemoPartOtherCosts()
	{
		return (Integer)get("partDemoOtherCosts");
	}
	public Integer getDemoPartOverheadCosts()
	{
		return (Integer)get("partDemoOverheadCosts");
	}
	/**
	 * Like the main total, this demonstration total is stored, not derived from the demonstration
	 * cost lines.
	 */
	public Integer getDemoPartTotalCosts()
	{
		return (Integer)get("partDemoTotalCosts");
	}
	public Integer getDemoPartRequestedContribution()
	{
		return (Integer)get("partDemoRequestedContribution");
	}
	/**
	 * Demonstration participant setters, writing the same partDemo… keys their getters read.
	 */
	public void setDemoPartPersonMonths(Integer value)
	{
		put("partDemoPersonMonths", value);
	}
	public void setDemoPartLabourCost(Integer value)
	{
		put("partDemoLabourCosts", value);
	}
	public void setDemoPartTravelAndSubsistence(Integer value)
	{
		put("partDemoTravelAndSubsistence", value);
	}
	public void setDemoPartThirdPartyAssistance(Integer value)
	{
		put("partDemoAssistance", value);
	}
	public void setDemoPartDurableEquipment(Integer value)
	{
		put("partDemoDurableEquipment", value);
	}
	public void setDemoPartConsumables(Integer value)
	{
		put("partDemoConsumables", value);
	}
  public void setDemoPartComputing(Integer value)
  {
    put("partDemoComputing", value);
  }
  public void setDemoPartKnowledgeCosts(Integer value)
  {
    put("partDemoKnowledge", value);
  }
	public void setDemoPartOtherCosts(Integer value)
	{ 
		put("partDemoOtherCosts", value);
	}
	public void setDemoPartOverheadCosts(Integer value)
	{
		put("partDemoOverheadCosts", value);
	}
	public void setDemoPartTotalCosts(Integer value)
	{
		put("partDemoTotalCosts", value);
	}
	public void setDemoPartRequestedContribution(Integer value)
	{
		put("partDemoRequestedContribution", value);
	}
	
	/**
	 * Demonstration coordinator getters read the coordDemo… keys; like the main coordinator group
	 * they have no assistance entry.
	 */
	public Integer getDemoCoordPersonMonths()
	{
		return (Integer)get("coordDemoPersonMonths");
	}
	public Integer getDemoCoordLabourCost()
	{
		return (Integer)get("coordDemoLabourCosts");
	}
	public Integer getDemoCoordTravelAndSubsistence()
	{
		return (Integer)get("coordDemoTravelAndSubsistence");
	}
	public Integer getDemoCoordDurableEquipment()
	{
		return (Integer)get("coordDemoDurableEquipment");
	}
	public Integer getDemoCoordConsumables()
	{
		return (Integer)get("coordDemoConsumables");
	}
  public Integer getDemoCoordComputing()
  {
    return (Integer)get("coordDemoComputing");
  }
  public Integer getDemoCoordKnowledgeCosts()
  {
    return (Integer)get("coordDemoKnowledge");
  }
	public Integer getDemoCoordOtherCosts()
	{
		return (Integer)get("coordDemoOtherCosts");
	}
	public Integer getDemoCoordOverheadCosts()
	{
		return (Integer)get("coordDemoOverheadCosts");
	}
	public Integer getDemoCoordTotalCosts()
	{
		return (Integer)get("coordDemoTotalCosts");
	}
	public Integer getDemoCoordRequestedContribution()
	{
		return (Integer)get("coordDemoRequestedContribution");
	}
	/**
	 * Demonstration coordinator setters, each writing the coordDemo… key its getter reads.
	 */
	public void setDemoCoordPersonMonths(Integer value)
	{
		put("coordDemoPersonMonths", value);
	}
	public void setDemoCoordLabourCost(Integer value)
	{
		put("coordDemoLabourCosts", value);
	}
	public void setDemoCoordTravelAndSubsistence(Integer value)
	{
		put("coordDemoTravelAndSubsistence", value);
	}
	public void setDemoCoordDurableEquipment(Integer value)
	{
		put("coordDemoDurableEquipment", value);
	}
	public void setDemoCoordConsumables(Integer value)
	{
		put("coordDemoConsumables", value);
	}
  public void setDemoCoordComputing(Integer value)
  {
    put("coordDemoComputing", value);
  }
  public void setDemoCoordKnowledgeCosts(Integer value)
  {
    put("coordDemoKnowledge", value);
  }
	public void setDemoCoordOtherCosts(Integer value)
	{
		put("coordDemoOtherCosts", value);
	}
	public void setDemoCoordOverheadCosts(Integer value)
	{
		put("coordDemoOverheadCosts", value);
	}
	public void setDemoCoordTotalCosts(Integer value)
	{
		put("coordDemoTotalCosts", value);
	}
	/**
	 * Like setCoordPorcentageRequested, writes a key (coordDemoPorcentRequested) that the
	 * constructor does not seed.
	 */
	public void setDemoCoordPorcentageRequested(Integer value)
	{
		put("coordDemoPorcentRequested", value);
	}
	public void setDemoCoordRequestedContribution(Integer value)
	{
		put("coordDemoRequestedContribution", value);
	}
}
