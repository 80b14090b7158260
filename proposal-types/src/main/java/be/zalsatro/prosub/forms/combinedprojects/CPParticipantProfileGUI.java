/*
 * Extends the common participant profile with a demonstration-cost group for combined projects.
 * makeFieldPanels copies ParticipantProfileGUI's groups and appends demo_panel, and
 * CPCoordinatorProfileGUI copies that result in turn. The getter and setter pairs read and write
 * single demo_ keys as Integer through getInteger and setValue. For two of the pairs the key does
 * not follow from the method name.
 */
package be.zalsatro.prosub.forms.combinedprojects;

import be.zalsatro.prosub.forms.ParticipantProfileGUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

/** The panel of the form CPParticipantProfileForm: its fields, grouped as the bundle CPParticipantProfileGUI_RES titles them. */
public class CPParticipantProfileGUI extends ParticipantProfileGUI {

	/**
	 * Hands the form to ParticipantProfileGUI; this class keeps no state of its own.
	 */
	public CPParticipantProfileGUI(CPParticipantProfileForm form) {
		super(form);
	}

	/** The participant's panels, then the demonstration part's own. */
	protected JPanel[] makeFieldPanels() {
		// The result of Arrays.asList cannot grow, so it is copied into an ArrayList before
		// demo_panel is added.
		List<JPanel> panels = new ArrayList<JPanel>(Arrays.asList(super.makeFieldPanels()));
		// This group has 15 keys: 13 cost and percentage keys, then demo_legal_participant_role
		// and demo_legal_short_name.
		panels.add(makeFieldPanel("demo_panel", new String[] { "demo_number_of_person_months", "demo_labour_cost", "demo_travel_and_subsistence",
			"demo_third_party_assistance", "demo_durable_equipment", "demo_consumables",
			"demo_other_costs", "demo_overhead_costs", "demo_total_costs", "demo_porcentage_requested",
			"demo_requested_contribution", "demo_computing", "demo_knowledge_protection",
			"demo_legal_participant_role", "demo_legal_short_name" }));
		return panels.toArray(new JPanel[panels.size()]);
	}

	/**
	 * Reads demo_number_of_person_months; the method name leaves out "number_of".
	 */
	public Integer getDemoPersonMonths() {
		return getInteger("demo_number_of_person_months");
	}

	public void setDemoPersonMonths(Integer value) {
		setValue("demo_number_of_person_months", value);
	}

	public Integer getDemoLabourCost() {
		return getInteger("demo_labour_cost");
	}

	public void setDemoLabourCost(Integer value) {
		setValue("demo_labour_cost", value);
	}

	public Integer getDemoTravelAndSubsistence() {
		return getInteger("demo_travel_and_subsistence");
	}

	public void setDemoTravelAndSubsistence(Integer value) {
		setValue("demo_travel_and_subsistence", value);
	}

	public Integer getDemoThirdPartyAssistance() {
		return getInteger("demo_third_party_assistance");
	}

	public void setDemoThirdPartyAssistance(Integer value) {
		setValue("demo_third_party_assistance", value);
	}

	public Integer getDemoDurableEquipment() {
		return getInteger("demo_durable_equipment");
	}

	public void setDemoDurableEquipment(Integer value) {
		setValue("demo_durable_equipment", value);
	}

	public Integer getDemoConsumables() {
		return getInteger("demo_consumables");
	}

	public void setDemoConsumables(Integer value) {
		setValue("demo_consumables", value);
	}

	public Integer getDemoOtherCosts() {
		return getInteger("demo_other_costs");
	}

	public void setDemoOtherCosts(Integer value) {
		setValue("demo_other_costs", value);
	}

	public Integer getDemoOverheadCosts() {
		return getInteger("demo_overhead_costs");
	}

	public void setDemoOverheadCosts(Integer value) {
		setValue("demo_overhead_costs", value);
	}

	public Integer getDemoTotalCosts() {
		return getInteger("demo_total_costs");
	}

	public void setDemoTotalCosts(Integer value) {
		setValue("demo_total_costs", value);
	}

	/**
	 * The key is spelled demo_porcentage_requested, as it is in demo_panel; the value goes through
	 * getInteger like the cost fields.
	 */
	public Integer getDemoPorcentageRequested() {
		return getInteger("demo_porcentage_requested");
	}

	public void setDemoPorcentageRequested(Integer value) {
		setValue("demo_porcentage_requested", value);
	}

	public Integer getDemoRequestedContribution() {
		return getInteger("demo_requested_contribution");
	}

	public void setDemoRequestedContribution(Integer value) {
		setValue("demo_requested_contribution", value);
	}

	public Integer getDemoComputing() {
		return getInteger("demo_computing");
	}

	public void setDemoComputing(Integer value) {
		setValue("demo_computing", value);
	}

	/**
	 * Reads demo_knowledge_protection; the method name says KnowledgeCosts, but the key is this
	 * one.
	 */
	public Integer getDemoKnowledgeCosts() {
		return getInteger("demo_knowledge_protection");
	}

	public void setDemoKnowledgeCosts(Integer value) {
		setValue("demo_knowledge_protection", value);
	}
}
