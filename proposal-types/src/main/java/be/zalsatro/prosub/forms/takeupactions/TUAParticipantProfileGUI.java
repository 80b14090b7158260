/*
 * Lays out the participant profile of a take-up action proposal as five field panels (legal,
 * details, address, authorised person and general costs) through an override of makeFieldPanels
 * rather than a call to setFieldPanels in the constructor. TUACoordinatorProfileGUI copies this
 * array and appends its own panels after these five. Only keyword1 has accessors declared here.
 */
package be.zalsatro.prosub.forms.takeupactions;

import be.zalsatro.prosub.forms.ParticipantProfileGUI;

import javax.swing.JPanel;

/** The panel of the form TUAParticipantProfileForm: its fields, grouped as the bundle TUAParticipantProfileGUI_RES titles them. */
public class TUAParticipantProfileGUI extends ParticipantProfileGUI {

	/**
	 * Sets no panels itself; the field layout comes from the makeFieldPanels override.
	 */
	public TUAParticipantProfileGUI(TUAParticipantProfileForm form) {
		super(form);
	}

	/** The panels of the fields, in their order. */
	protected JPanel[] makeFieldPanels() {
		// A new array on each call, so a subclass can copy it into a list and add to it without
		// changing this one.
		return new JPanel[] {
			makeFieldPanel("legal_panel", new String[] { "legal_participant_role", "legal_reg_num_with_research_prog", "legal_org_legal_name",
				"legal_short_name", "legal_status", "legal_PRC", "legal_org_type", "legal_org_size",
				"legal_registration_nr", "legal_business_area", "legal_user_supplier" }),
			makeFieldPanel("details_panel", new String[] { "details_turnover", "details_balance_sheet", "details_employees_nb",
				"details_independence", "details_owner1", "details_owner2", "details_owner3",
				"details_owner4", "details_affiliated", "details_affiliation_nb1",
				"details_affiliation_name1", "details_affiliation_character1", "details_affiliation_nb2",
				"details_affiliation_name2", "details_affiliation_character2", "details_affiliation_nb3",
				"details_affiliation_name3", "details_affiliation_character3" }),
			makeFieldPanel("address_panel", new String[] { "address_department", "address_street", "address_PBox", "address_postcode",
				"address_cedex", "address_city", "address_country_code" }),
			makeFieldPanel("authorised_panel", new String[] { "authorised_title", "authorised_sex", "authorised_familyname", "authorised_firstname",
				"authorised_telnumber", "authorised_faxnumber", "authorised_email" }),
			makeFieldPanel("general_panel", new String[] { "date", "number_of_person_months", "labour_cost", "travel_and_subsistence",
				"third_party_assistance", "durable_equipment", "consumables", "other_costs",
				"overhead_costs", "total_costs", "keyword1", "requested_contribution", "computing",
				"knowledge_protection" }),
		};
	}

	/**
	 * keyword1 is the single keyword key, placed in the general panel among the cost fields.
	 */
	public String getKeyword1() {
		return (String) getValue("keyword1");
	}

	public void setKeyword1(String value) {
		setValue("keyword1", value);
	}
}
