package be.zalsatro.prosub.forms.accompanyingmeasures;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

/** The panel of the form AMCoordinatorProfileForm: its fields, grouped as the bundle AMCoordinatorProfileGUI_RES titles them. */
public class AMCoordinatorProfileGUI extends AMParticipantProfileGUI {

	public AMCoordinatorProfileGUI(AMCoordinatorProfileForm form) {
		super(form);
	}

	/** The participant's panels, then the coordinator's own. */
	protected JPanel[] makeFieldPanels() {
		List<JPanel> panels = new ArrayList<JPanel>(Arrays.asList(super.makeFieldPanels()));
		panels.add(makeFieldPanel("coord_panel", new String[] { "coord_person_months", "coord_labour_cost", "coord_durable_equipment",
			"coord_consumables", "coord_travel_and_subsistence", "coord_computing",
			"coord_other_costs", "coord_knowledge_costs", "coord_overhead_costs",
			"coord_total_costs", "coord_requested_contribution" }));
		panels.add(makeFieldPanel("part_panel", new String[] { "part_person_months", "part_labour_cost", "part_travel_and_subsistence",
			"part_other_costs", "part_overhead_costs", "part_total_costs",
			"part_requested_contribution", "part_third_party_assistance", "part_durable_equipment",
			"part_consumables", "part_computing", "part_knowledge_protection" }));
		return panels.toArray(new JPanel[panels.size()]);
	}

	public Integer getCoordPersonMonths() {
		return getInteger("coord_person_months");
	}

	public void setCoordPersonMonths(Integer value) {
		setValue("coord_person_months", value);
	}

	public Integer getCoordLabourCost() {
		return getInteger("coord_labour_cost");
	}

	public void setCoordLabourCost(Integer value) {
		setValue("coord_labour_cost", value);
	}

	public Integer getCoordDurableEquipment() {
		return getInteger("coord_durable_equipment");
	}

	public void setCoordDurableEquipment(Integer value) {
		setValue("coord_durable_equipment", value);
	}

	public Integer getCoordConsumables() {
		return getInteger("coord_consumables");
	}

	public void setCoordConsumables(Integer value) {
		setValue("coord_consumables", value);
	}

	public Integer getCoordTravelAndSubsistence() {
		return getInteger("coord_travel_and_subsistence");
	}

	public void setCoordTravelAndSubsistence(Integer value) {
		setValue("coord_travel_and_subsistence", value);
	}

	public Integer getCoordComputing() {
		return getInteger("coord_computing");
	}

	public void setCoordComputing(Integer value) {
		setValue("coord_computing", value);
	}

	public Integer getCoordOtherCosts() {
		return getInteger("coord_other_costs");
	}

	public void setCoordOtherCosts(Integer value) {
		setValue("coord_other_costs", value);
	}

	public Integer getCoordKnowledgeCosts() {
		return getInteger("coord_knowledge_costs");
	}

	public void setCoordKnowledgeCosts(Integer value) {
		setValue("coord_knowledge_costs", value);
	}

	public Integer getCoordOverheadCosts() {
		return getInteger("coord_overhead_costs");
	}

	public void setCoordOverheadCosts(Integer value) {
		setValue("coord_overhead_costs", value);
	}

	public Integer getCoordTotalCosts() {
		return getInteger("coord_total_costs");
	}

	public void setCoordTotalCosts(Integer value) {
		setValue("coord_total_costs", value);
	}

	public Integer getCoordRequestedContribution() {
		return getInteger("coord_requested_contribution");
	}

	public void setCoordRequestedContribution(Integer value) {
		setValue("coord_requested_contribution", value);
	}

	public Integer getPartPersonMonths() {
		return getInteger("part_person_months");
	}

	public void setPartPersonMonths(Integer value) {
		setValue("part_person_months", value);
	}

	public Integer getPartLabourCost() {
		return getInteger("part_labour_cost");
	}

	public void setPartLabourCost(Integer value) {
		setValue("part_labour_cost", value);
	}

	public Integer getPartTravelAndSubsistence() {
		return getInteger("part_travel_and_subsistence");
	}

	public void setPartTravelAndSubsistence(Integer value) {
		setValue("part_travel_and_subsistence", value);
	}

	public Integer getPartOtherCosts() {
		return getInteger("part_other_costs");
	}

	public void setPartOtherCosts(Integer value) {
		setValue("part_other_costs", value);
	}

	public Integer getPartOverheadCosts() {
		return getInteger("part_overhead_costs");
	}

	public void setPartOverheadCosts(Integer value) {
		setValue("part_overhead_costs", value);
	}

	public Integer getPartTotalCosts() {
		return getInteger("part_total_costs");
	}

	public void setPartTotalCosts(Integer value) {
		setValue("part_total_costs", value);
	}

	public Integer getPartRequestedContribution() {
		return getInteger("part_requested_contribution");
	}

	public void setPartRequestedContribution(Integer value) {
		setValue("part_requested_contribution", value);
	}

	public Integer getPartThirdPartyAssistance() {
		return getInteger("part_third_party_assistance");
	}

	public void setPartThirdPartyAssistance(Integer value) {
		setValue("part_third_party_assistance", value);
	}

	public Integer getPartDurableEquipment() {
		return getInteger("part_durable_equipment");
	}

	public void setPartDurableEquipment(Integer value) {
		setValue("part_durable_equipment", value);
	}

	public Integer getPartConsumables() {
		return getInteger("part_consumables");
	}

	public void setPartConsumables(Integer value) {
		setValue("part_consumables", value);
	}

	public Integer getPartComputing() {
		return getInteger("part_computing");
	}

	public void setPartComputing(Integer value) {
		setValue("part_computing", value);
	}

	public Integer getPartKnowledgeCosts() {
		return getInteger("part_knowledge_protection");
	}

	public void setPartKnowledgeCosts(Integer value) {
		setValue("part_knowledge_protection", value);
	}
}
