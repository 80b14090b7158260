/*
 * Binds the cost summary of a research infrastructure proposal to typed accessors over a single
 * field panel. It holds the cost basis as text and ten cost amounts as Integer values, each read
 * with getInteger and written with setValue under its string key. The total and the requested
 * contribution are stored like any other field; nothing here computes them from the other amounts.
 */
package be.zalsatro.prosub.forms.researchinfrastructure;

import be.zalsatro.prosub.forms.ProposalGUI;

import javax.swing.JPanel;

/** The panel of the form SARICostSummaryForm: its fields, grouped as the bundle SARICostSummaryGUI_RES titles them. */
public class SARICostSummaryGUI extends ProposalGUI {

	public SARICostSummaryGUI(SARICostSummaryForm form) {
		super(form);
		// Eleven keys in one panel, cost_basis first, then the ten amounts ending with the total
		// and the EC contribution requested.
		setFieldPanels(new JPanel[] {
			makeFieldPanel("general_panel", new String[] { "cost_basis", "travel_subsistence_costs", "access_costs", "personnel_costs",
				"subcontracting_costs", "consumable_costs", "computing_costs", "other_specific_costs",
				"overheads_costs", "total_eligible_costs", "EC_contribution_requested" }),
		});
	}

	public String getCostBasis() {
		return (String) getValue("cost_basis");
	}

	public void setCostBasis(String value) {
		setValue("cost_basis", value);
	}

	/**
	 * The key is travel_subsistence_costs, longer than the accessor name.
	 */
	public Integer getTravelSubsistence() {
		return getInteger("travel_subsistence_costs");
	}

	public void setTravelSubsistence(Integer value) {
		setValue("travel_subsistence_costs", value);
	}

	public Integer getAccessCosts() {
		return getInteger("access_costs");
	}

	public void setAccessCosts(Integer value) {
		setValue("access_costs", value);
	}

	public Integer getPersonnelCosts() {
		return getInteger("personnel_costs");
	}

	public void setPersonnelCosts(Integer value) {
		setValue("personnel_costs", value);
	}

	public Integer getSubcontractingCosts() {
		return getInteger("subcontracting_costs");
	}

	public void setSubcontractingCosts(Integer value) {
		setValue("subcontracting_costs", value);
	}

	public Integer getConsumableCosts() {
		return getInteger("consumable_costs");
	}

	public void setConsumableCosts(Integer value) {
		setValue("consumable_costs", value);
	}

	public Integer getComputingCosts() {
		return getInteger("computing_costs");
	}

	public void setComputingCosts(Integer value) {
		setValue("computing_costs", value);
	}

	public Integer getOtherSpecificCosts() {
		return getInteger("other_specific_costs");
	}

	public void setOtherSpecificCosts(Integer value) {
		setValue("other_specific_costs", value);
	}

	public Integer getOverheadsCosts() {
		return getInteger("overheads_costs");
	}

	public void setOverheadsCosts(Integer value) {
		setValue("overheads_costs", value);
	}

	public Integer getTotalEligibleCosts() {
		return getInteger("total_eligible_costs");
	}

	public void setTotalEligibleCosts(Integer value) {
		setValue("total_eligible_costs", value);
	}

	/**
	 * Despite its name, this pair reads and writes the EC_contribution_requested field, not a
	 * separate proposal cost.
	 */
	public Integer getProposalCosts() {
		return getInteger("EC_contribution_requested");
	}

	public void setProposalCosts(Integer value) {
		setValue("EC_contribution_requested", value);
	}
}
