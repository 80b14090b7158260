/*
 * Builds the coordinator profile for combined projects and gives typed access to its
 * demonstration-cost fields. makeFieldPanels starts from CPParticipantProfileGUI's groups, which
 * already end with the demonstration group, and appends three more: demo_coord_panel, then
 * coord_panel and part_panel from COORD_FIELDS and PART_FIELDS. Each getter and setter pair reads
 * or writes one demo_coord_ or demo_part_ key through getInteger and setValue. The pairs use the
 * same key strings as the demo_coord_panel list, so renaming a field means changing both places.
 */
package be.zalsatro.prosub.forms.combinedprojects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

/** The panel of the form CPCoordinatorProfileForm: its fields, grouped as the bundle CPCoordinatorProfileGUI_RES titles them. */
public class CPCoordinatorProfileGUI extends CPParticipantProfileGUI {

	/**
	 * Hands the form up the chain to CPParticipantProfileGUI and then ParticipantProfileGUI; no
	 * state of its own.
	 */
	public CPCoordinatorProfileGUI(CPCoordinatorProfileForm form) {
		super(form);
	}

	/** The participant's panels, then the coordinator's own. */
	protected JPanel[] makeFieldPanels() {
		// The list from Arrays.asList has a fixed size, so add on it would throw
		// UnsupportedOperationException. Copying it into an ArrayList first lets the next three
		// groups be appended.
		List<JPanel> panels = new ArrayList<JPanel>(Arrays.asList(super.makeFieldPanels()));
		// This one group holds 23 keys: 11 demo_coord_ cost keys followed by 12 demo_part_ keys.
		// Each key has a getter and setter pair below.
		panels.add(makeFieldPanel("demo_coord_panel", new String[] { "demo_coord_person_months", "demo_coord_labour_cost", "demo_coord_durable_equipment",
			"demo_coord_consumables", "demo_coord_travel_and_subsistence", "demo_coord_computing",
			"demo_coord_other_costs", "demo_coord_knowledge_costs", "demo_coord_overhead_costs",
			"demo_coord_total_costs", "demo_coord_requested_contribution", "demo_part_person_months",
			"demo_part_labour_cost", "demo_part_travel_and_subsistence", "demo_part_other_costs",
			"demo_part_overhead_costs", "demo_part_total_costs", "demo_part_requested_contribution",
			"demo_part_third_party_assistance", "demo_part_durable_equipment",
			"demo_part_consumables", "demo_part_computing", "demo_part_knowledge_protection" }));
		// Added after the demonstration groups, so these groups come last, in the order
		// coord_panel and then part_panel.
		panels.add(makeFieldPanel("coord_panel", COORD_FIELDS));
		panels.add(makeFieldPanel("part_panel", PART_FIELDS));
		// Passing an array already sized to the list lets toArray fill and return that same array.
		return panels.toArray(new JPanel[panels.size()]);
	}

	/**
	 * The coordinator's demonstration accessors all follow one pattern: the getter goes through
	 * getInteger and the setter hands the Integer to setValue under the same key.
	 */
	public Integer getDemoCoordPersonMonths() {
		return getInteger("demo_coord_person_months");
	}

	public void setDemoCoordPersonMonths(Integer value) {
		setValue("demo_coord_person_months", value);
	}

	public Integer getDemoCoordLabourCost() {
		return getInteger("demo_coord_labour_cost");
	}

	public void setDemoCoordLabourCost(Integer value) {
		setValue("demo_coord_labour_cost", value);
	}

	public Integer getDemoCoordDurableEquipment() {
		return getInteger("demo_coord_durable_equipment");
	}

	public void setDemoCoordDurableEquipment(Integer value) {
		setValue("demo_coord_durable_equipment", value);
	}

	public Integer getDemoCoordConsumables() {
		return getInteger("demo_coord_consumables");
	}

	public void setDemoCoordConsumables(Integer value) {
		setValue("demo_coord_consumables", value);
	}

	public Integer getDemoCoordTravelAndSubsistence() {
		return getInteger("demo_coord_travel_and_subsistence");
	}

	public void setDemoCoordTravelAndSubsistence(Integer value) {
		setValue("demo_coord_travel_and_subsistence", value);
	}

	public Integer getDemoCoordComputing() {
		return getInteger("demo_coord_computing");
	}

	public void setDemoCoordComputing(Integer value) {
		setValue("demo_coord_computing", value);
	}

	public Integer getDemoCoordOtherCosts() {
		return getInteger("demo_coord_other_costs");
	}

	public void setDemoCoordOtherCosts(Integer value) {
		setValue("demo_coord_other_costs", value);
	}

	/**
	 * Uses demo_coord_knowledge_costs, which is the key listed in demo_coord_panel.
	 */
	public Integer getDemoCoordKnowledgeCosts() {
		return getInteger("demo_coord_knowledge_costs");
	}

	public void setDemoCoordKnowledgeCosts(Integer value) {
		setValue("demo_coord_knowledge_costs", value);
	}

	public Integer getDemoCoordOverheadCosts() {
		return getInteger("demo_coord_overhead_costs");
	}

	public void setDemoCoordOverheadCosts(Integer value) {
		setValue("demo_coord_overhead_costs", value);
	}

	public Integer getDemoCoordTotalCosts() {
		return getInteger("demo_coord_total_costs");
	}

	public void setDemoCoordTotalCosts(Integer value) {
		setValue("demo_coord_total_costs", value);
	}

	public Integer getDemoCoordRequestedContribution() {
		return getInteger("demo_coord_requested_contribution");
	}

	public void setDemoCoordRequestedContribution(Integer value) {
		setValue("demo_coord_requested_contribution", value);
	}

	/**
	 * From here on, the accessors cover the demo_part_ keys, which are listed after the
	 * coordinator's keys in the same panel.
	 */
	public Integer getDemoPartPersonMonths() {
		return getInteger("demo_part_person_months");
	}

	public void setDemoPartPersonMonths(Integer value) {
		setValue("demo_part_person_months", value);
	}

	public Integer getDemoPartLabourCost() {
		return getInteger("demo_part_labour_cost");
	}

	public void setDemoPartLabourCost(Integer value) {
		setValue("demo_part_labour_cost", value);
	}

	public Integer getDemoPartTravelAndSubsistence() {
		return getInteger("demo_part_travel_and_subsistence");
	}

	public void setDemoPartTravelAndSubsistence(Integer value) {
		setValue("demo_part_travel_and_subsistence", value);
	}

	public Integer getDemoPartOtherCosts() {
		return getInteger("demo_part_other_costs");
	}

	public void setDemoPartOtherCosts(Integer value) {
		setValue("demo_part_other_costs", value);
	}

	public Integer getDemoPartOverheadCosts() {
		return getInteger("demo_part_overhead_costs");
	}

	public void setDemoPartOverheadCosts(Integer value) {
		setValue("demo_part_overhead_costs", value);
	}

	public Integer getDemoPartTotalCosts() {
		return getInteger("demo_part_total_costs");
	}

	public void setDemoPartTotalCosts(Integer value) {
		setValue("demo_part_total_costs", value);
	}

	public Integer getDemoPartRequestedContribution() {
		return getInteger("demo_part_requested_contribution");
	}

	public void setDemoPartRequestedContribution(Integer value) {
		setValue("demo_part_requested_contribution", value);
	}

	public Integer getDemoPartThirdPartyAssistance() {
		return getInteger("demo_part_third_party_assistance");
	}

	public void setDemoPartThirdPartyAssistance(Integer value) {
		setValue("demo_part_third_party_assistance", value);
	}

	public Integer getDemoPartDurableEquipment() {
		return getInteger("demo_part_durable_equipment");
	}

	public void setDemoPartDurableEquipment(Integer value) {
		setValue("demo_part_durable_equipment", value);
	}

	public Integer getDemoPartConsumables() {
		return getInteger("demo_part_consumables");
	}

	public void setDemoPartConsumables(Integer value) {
		setValue("demo_part_consumables", value);
	}

	public Integer getDemoPartComputing() {
		return getInteger("demo_part_computing");
	}

	public void setDemoPartComputing(Integer value) {
		setValue("demo_part_computing", value);
	}

	/**
	 * The key here is demo_part_knowledge_protection, not a name built from the method name. Keep
	 * the setter below on the same key.
	 */
	public Integer getDemoPartKnowledgeCosts() {
		return getInteger("demo_part_knowledge_protection");
	}

	/**
	 * Writes the key that getDemoPartKnowledgeCosts reads, so a value set here is the value read
	 * back there.
	 */
	public void setDemoPartKnowledgeCosts(Integer value) {
		setValue("demo_part_knowledge_protection", value);
	}
}
