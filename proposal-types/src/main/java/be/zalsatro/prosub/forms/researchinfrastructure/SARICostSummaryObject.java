/*
 * Stores the cost summary figures as named entries in a HashtableObject: one text for the cost
 * basis and ten Integer amounts. They are reached through typed getters and setters whose names
 * SARICostSummaryForm lists in its field descriptions. The constructor seeds every key, so each
 * getter returns a value on a fresh object.
 */
package be.zalsatro.prosub.forms.researchinfrastructure;

import be.zalsatro.prosub.forms.HashtableObject;

public class SARICostSummaryObject extends HashtableObject {
	static final long serialVersionUID = -393924954603112876L;

	/** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
	 * flags; dates stay empty. */
	public SARICostSummaryObject() {
		put("cost_basis", "");
		put("travel_subsistence_costs", new Integer(0));
		put("access_costs", new Integer(0));
		put("personnel_costs", new Integer(0));
		put("subcontracting_costs", new Integer(0));
		put("consumable_costs", new Integer(0));
		put("computing_costs", new Integer(0));
		put("other_specific_costs", new Integer(0));
		put("overheads_costs", new Integer(0));
		put("total_eligible_costs", new Integer(0));
		// The requested contribution is stored under "requested_costs" and reached by
		// getProposalCosts and setProposalCosts, while the form names that field
		// "EC_contribution_requested".
		put("requested_costs", new Integer(0));
	}

	/** Getters values
	 */
	public String getCostBasis() { return (String) this.get("cost_basis"); }
	/**
	 * Each getter casts the stored entry. The Integer-typed setters keep the cast valid, but a
	 * value of another type put under the same key would raise ClassCastException here.
	 */
	public Integer getTravelSubsistence() { return (Integer) this.get("travel_subsistence_costs"); }
	public Integer getAccessCosts() { return (Integer) this.get("access_costs"); }
	public Integer getPersonnelCosts() { return (Integer) this.get("personnel_costs"); }
	public Integer getSubcontractingCosts() { return (Integer) this.get("subcontracting_costs"); }
	public Integer getConsumableCosts() { return (Integer) this.get("consumable_costs"); }
	public Integer getComputingCosts() { return (Integer) this.get("computing_costs"); }
	public Integer getOtherSpecificCosts() { return (Integer) this.get("other_specific_costs"); }
	public Integer getOverheadsCosts() { return (Integer) this.get("overheads_costs"); }
	public Integer getTotalEligibleCosts() { return (Integer) this.get("total_eligible_costs"); }
	public Integer getProposalCosts() { return (Integer) this.get("requested_costs"); }

	/** setters values
	 */
	public void setCostBasis( String aValue) { this.put( "cost_basis", aValue); }
	/**
	 * Each setter overwrites one entry, so the last call wins. No total is recomputed when an
	 * amount changes; total_eligible_costs changes only through its own setter.
	 */
	public void setTravelSubsistence(  Integer aValue) { this.put( "travel_subsistence_costs", aValue); }
	public void setAccessCosts(  Integer aValue) { this.put( "access_costs", aValue); }
	public void setPersonnelCosts(  Integer aValue) { this.put( "personnel_costs", aValue); }
	public void setSubcontractingCosts(  Integer aValue) { this.put( "subcontracting_costs", aValue); }
	public void setConsumableCosts(  Integer aValue) { this.put( "consumable_costs", aValue); }
	public void setComputingCosts(  Integer aValue) { this.put( "computing_costs", aValue); }
	public void setOtherSpecificCosts(  Integer aValue) { this.put( "other_specific_costs", aValue); }
	public void setOverheadsCosts(  Integer aValue) { this.put( "overheads_costs", aValue); }
	public void setTotalEligibleCosts(  Integer aValue) { this.put( "total_eligible_costs", aValue); }
	public void setProposalCosts( Integer aValue) { this.put( "requested_costs", aValue); }

}
