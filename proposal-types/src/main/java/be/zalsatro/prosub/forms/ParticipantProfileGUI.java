/*
 * Builds the participant profile panel and gives typed, named access to its field values. The
 * constructor asks makeFieldPanels for five groups of field names, turns each group into a panel
 * with makeFieldPanel, and hands them all to setFieldPanels. CoordinatorProfileGUI overrides
 * makeFieldPanels to append a coord_panel and a part_panel built from COORD_FIELDS and
 * PART_FIELDS. Each getter and setter is a thin pair over getValue, getInteger or setValue, keyed
 * by one field name string, so the string and not the method name ties a method to its field.
 * String getters cast, Integer getters return getInteger's result as is, and int getters unbox it.
 */
package be.zalsatro.prosub.forms;

import java.util.Date;

import javax.swing.JPanel;

/** The panel of the form ParticipantProfileForm: its fields, grouped as the bundle ParticipantProfileGUI_RES titles them. */
public class ParticipantProfileGUI extends ProposalGUI {

	/**
	 * The panels are built only after super(form) has run, so makeFieldPanel and setFieldPanels
	 * work on an initialised ProposalGUI.
	 */
	public ParticipantProfileGUI(ProposalForm form) {
		super(form);
		// makeFieldPanels is overridable and is called during construction, so an override runs
		// before its own class's instance fields are assigned. CoordinatorProfileGUI's override
		// reads only static arrays, which are ready by then; a new override must keep to the same
		// rule.
		setFieldPanels(makeFieldPanels());
	}

	/** The panels of the fields, in their order. */
	protected JPanel[] makeFieldPanels() {
		// The array order is the display order: legal, details, address, authorised, general.
		// CoordinatorProfileGUI copies this array into a list and appends its two panels, so a
		// coordinator GUI shows these five panels first and then coord_panel and part_panel, seven
		// in all. Each name here is also the key that an accessor below reads.
		return new JPanel[] {
			makeFieldPanel("legal_panel", new String[] { "legal_participant_role", "legal_reg_num_with_research_prog", "legal_org_legal_name",
				"legal_short_name", "legal_status", "legal_PRC", "legal_org_type", "legal_org_size",
				"legal_registration_nr", "legal_business_area", "legal_user_supplier", "legal_costbasis" }),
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
				"overhead_costs", "total_costs", "porcentage_requested", "requested_contribution",
				"computing", "knowledge_protection" }),
		};
	}

	/**
	 * getparticipant_role and getshort_name have the same names as entries of
	 * CostSummaryGUI.PARTICIPANT_COLUMNS. getRows looks those names up by reflection on each
	 * form's object and stores null in the cell when the lookup or the call throws, so a renamed
	 * column getter shows as an empty cell rather than an error.
	 */
	public String getparticipant_role() {
		return (String) getValue("legal_participant_role");
	}

	public void setparticipant_role(String value) {
		setValue("legal_participant_role", value);
	}

	/**
	 * The key keeps the form's field name while the method name shortens it. When adding an
	 * accessor, copy the key from the makeFieldPanels list, not from the method name.
	 */
	public String getRegNumWithResearchProg() {
		return (String) getValue("legal_reg_num_with_research_prog");
	}

	public void setRegNumWithResearchProg(String value) {
		setValue("legal_reg_num_with_research_prog", value);
	}

	public String getOrgLegalName() {
		return (String) getValue("legal_org_legal_name");
	}

	public void setOrgLegalName(String value) {
		setValue("legal_org_legal_name", value);
	}

	/**
	 * Like getparticipant_role, this is a cost summary column name. A String is not a Number, so
	 * getRows copies such a value into its row without adding it to a total.
	 */
	public String getshort_name() {
		return (String) getValue("legal_short_name");
	}

	public void setshort_name(String value) {
		setValue("legal_short_name", value);
	}

	public String getLegalStatus() {
		return (String) getValue("legal_status");
	}

	public void setLegalStatus(String value) {
		setValue("legal_status", value);
	}

	public String getLegalPRC() {
		return (String) getValue("legal_PRC");
	}

	public void setLegalPRC(String value) {
		setValue("legal_PRC", value);
	}

	public String getOrgType() {
		return (String) getValue("legal_org_type");
	}

	public void setOrgType(String value) {
		setValue("legal_org_type", value);
	}

	public String getOrgSize() {
		return (String) getValue("legal_org_size");
	}

	public void setOrgSize(String value) {
		setValue("legal_org_size", value);
	}

	public String getRegistrationNr() {
		return (String) getValue("legal_registration_nr");
	}

	public void setRegistrationNr(String value) {
		setValue("legal_registration_nr", value);
	}

	public String getBusinessArea() {
		return (String) getValue("legal_business_area");
	}

	public void setBusinessArea(String value) {
		setValue("legal_business_area", value);
	}

	public String getUserSupplier() {
		return (String) getValue("legal_user_supplier");
	}

	public void setUserSupplier(String value) {
		setValue("legal_user_supplier", value);
	}

	public String getCostBasis() {
		return (String) getValue("legal_costbasis");
	}

	public void setCostBasis(String value) {
		setValue("legal_costbasis", value);
	}

	public String getTurnover() {
		return (String) getValue("details_turnover");
	}

	public void setTurnover(String value) {
		setValue("details_turnover", value);
	}

	public String getBalanceSheet() {
		return (String) getValue("details_balance_sheet");
	}

	public void setBalanceSheet(String value) {
		setValue("details_balance_sheet", value);
	}

	public String getEmployeesNb() {
		return (String) getValue("details_employees_nb");
	}

	public void setEmployeesNb(String value) {
		setValue("details_employees_nb", value);
	}

	/**
	 * intValue unboxes getInteger's result, so this getter needs a non-null Integer; a null would
	 * throw NullPointerException here. The Integer getters, such as getAffNb1, pass null through
	 * instead.
	 */
	public int getIndependence() {
		return getInteger("details_independence").intValue();
	}

	public void setIndependence(int value) {
		setValue("details_independence", value);
	}

	public String getOwner1() {
		return (String) getValue("details_owner1");
	}

	public void setOwner1(String value) {
		setValue("details_owner1", value);
	}

	public String getOwner2() {
		return (String) getValue("details_owner2");
	}

	public void setOwner2(String value) {
		setValue("details_owner2", value);
	}

	public String getOwner3() {
		return (String) getValue("details_owner3");
	}

	public void setOwner3(String value) {
		setValue("details_owner3", value);
	}

	public String getOwner4() {
		return (String) getValue("details_owner4");
	}

	public void setOwner4(String value) {
		setValue("details_owner4", value);
	}

	/**
	 * Unboxed like getIndependence, so a null from getInteger throws here too.
	 */
	public int getAffiliated() {
		return getInteger("details_affiliated").intValue();
	}

	public void setAffiliated(int value) {
		setValue("details_affiliated", value);
	}

	/**
	 * The affiliation numbers are Integer, not int, so null can be read and written back. The
	 * three numbered affiliations, each with a nb, name and character field, are separate fields
	 * with no shared index.
	 */
	public Integer getAffNb1() {
		return getInteger("details_affiliation_nb1");
	}

	public void setAffNb1(Integer value) {
		setValue("details_affiliation_nb1", value);
	}

	public String getAffName1() {
		return (String) getValue("details_affiliation_name1");
	}

	public void setAffName1(String value) {
		setValue("details_affiliation_name1", value);
	}

	public String getAffChar1() {
		return (String) getValue("details_affiliation_character1");
	}

	public void setAffChar1(String value) {
		setValue("details_affiliation_character1", value);
	}

	public Integer getAffNb2() {
		return getInteger("details_affiliation_nb2");
	}

	public void setAffNb2(Integer value) {
		setValue("details_affiliation_nb2", value);
	}

	public String getAffName2() {
		return (String) getValue("details_affiliation_name2");
	}

	public void setAffName2(String value) {
		setValue("details_affiliation_name2", value);
	}

	public String getAffChar2() {
		return (String) getValue("details_affiliation_character2");
	}

	public void setAffChar2(String value) {
		setValue("details_affiliation_character2", value);
	}

	public Integer getAffNb3() {
		return getInteger("details_affiliation_nb3");
	}

	public void setAffNb3(Integer value) {
		setValue("details_affiliation_nb3", value);
	}

	public String getAffName3() {
		return (String) getValue("details_affiliation_name3");
	}

	public void setAffName3(String value) {
		setValue("details_affiliation_name3", value);
	}

	public String getAffChar3() {
		return (String) getValue("details_affiliation_character3");
	}

	public void setAffChar3(String value) {
		setValue("details_affiliation_character3", value);
	}

	public String getDepartment() {
		return (String) getValue("address_department");
	}

	public void setDepartment(String value) {
		setValue("address_department", value);
	}

	public String getStreet() {
		return (String) getValue("address_street");
	}

	public void setStreet(String value) {
		setValue("address_street", value);
	}

	public String getPostalBox() {
		return (String) getValue("address_PBox");
	}

	public void setPostalBox(String value) {
		setValue("address_PBox", value);
	}

	public String getPostCode() {
		return (String) getValue("address_postcode");
	}

	public void setPostCode(String value) {
		setValue("address_postcode", value);
	}

	public String getCedex() {
		return (String) getValue("address_cedex");
	}

	public void setCedex(String value) {
		setValue("address_cedex", value);
	}

	public String getCity() {
		return (String) getValue("address_city");
	}

	public void setCity(String value) {
		setValue("address_city", value);
	}

	public String getCountryCode() {
		return (String) getValue("address_country_code");
	}

	public void setCountryCode(String value) {
		setValue("address_country_code", value);
	}

	public String getAuthorisedTitle() {
		return (String) getValue("authorised_title");
	}

	public void setAuthorisedTitle(String value) {
		setValue("authorised_title", value);
	}

	/**
	 * Unboxed like getIndependence; a null from getInteger throws.
	 */
	public int getAuthorisedSex() {
		return getInteger("authorised_sex").intValue();
	}

	public void setAuthorisedSex(int value) {
		setValue("authorised_sex", value);
	}

	public String getAuthorisedFamilyName() {
		return (String) getValue("authorised_familyname");
	}

	public void setAuthorisedFamilyName(String value) {
		setValue("authorised_familyname", value);
	}

	public String getAuthorisedFirstName() {
		return (String) getValue("authorised_firstname");
	}

	public void setAuthorisedFirstName(String value) {
		setValue("authorised_firstname", value);
	}

	public String getAuthorisedTelNumber() {
		return (String) getValue("authorised_telnumber");
	}

	public void setAuthorisedTelNumber(String value) {
		setValue("authorised_telnumber", value);
	}

	public String getAuthorisedFaxNumber() {
		return (String) getValue("authorised_faxnumber");
	}

	public void setAuthorisedFaxNumber(String value) {
		setValue("authorised_faxnumber", value);
	}

	public String getAuthorisedEmail() {
		return (String) getValue("authorised_email");
	}

	public void setAuthorisedEmail(String value) {
		setValue("authorised_email", value);
	}

	/**
	 * The value is cast to Date. FormPrint prints a Date through ResourceManager.formatDate rather
	 * than toString, so the print shows it the way the program writes dates.
	 */
	public Date getDate() {
		return (Date) getValue("date");
	}

	public void setDate(Date value) {
		setValue("date", value);
	}

	/**
	 * The cost fields from here through knowledge_protection are read as Integer and returned
	 * without unboxing, so whatever getInteger returns, null included, reaches the caller.
	 */
	public Integer getPersonMonths() {
		return getInteger("number_of_person_months");
	}

	public void setPersonMonths(Integer value) {
		setValue("number_of_person_months", value);
	}

	public Integer getLabourCost() {
		return getInteger("labour_cost");
	}

	public void setLabourCost(Integer value) {
		setValue("labour_cost", value);
	}

	public Integer getTravelAndSubsistence() {
		return getInteger("travel_and_subsistence");
	}

	public void setTravelAndSubsistence(Integer value) {
		setValue("travel_and_subsistence", value);
	}

	public Integer getThirdPartyAssistance() {
		return getInteger("third_party_assistance");
	}

	public void setThirdPartyAssistance(Integer value) {
		setValue("third_party_assistance", value);
	}

	public Integer getDurableEquipment() {
		return getInteger("durable_equipment");
	}

	public void setDurableEquipment(Integer value) {
		setValue("durable_equipment", value);
	}

	public Integer getConsumables() {
		return getInteger("consumables");
	}

	public void setConsumables(Integer value) {
		setValue("consumables", value);
	}

	public Integer getOtherCosts() {
		return getInteger("other_costs");
	}

	public void setOtherCosts(Integer value) {
		setValue("other_costs", value);
	}

	public Integer getOverheadCosts() {
		return getInteger("overhead_costs");
	}

	public void setOverheadCosts(Integer value) {
		setValue("overhead_costs", value);
	}

	/**
	 * total_costs and requested_contribution share their getter names with cost summary columns.
	 * When a form's object returns such Integers, getRows adds them as longs into the column
	 * total. For example, two participants with 1000 and 2500 give a total row of 3500; a null is
	 * not a Number and adds nothing.
	 */
	public Integer getTotalCosts() {
		return getInteger("total_costs");
	}

	public void setTotalCosts(Integer value) {
		setValue("total_costs", value);
	}

	/**
	 * The percentage and the requested contribution are separate stored fields; nothing in this
	 * class computes one from the other or from total_costs.
	 */
	public Integer getPorcentageRequested() {
		return getInteger("porcentage_requested");
	}

	public void setPorcentageRequested(Integer value) {
		setValue("porcentage_requested", value);
	}

	/**
	 * The cost summary's total for this column is the sum of the participants' values, not a
	 * percentage of their total costs.
	 */
	public Integer getRequestedContribution() {
		return getInteger("requested_contribution");
	}

	public void setRequestedContribution(Integer value) {
		setValue("requested_contribution", value);
	}

	public Integer getComputing() {
		return getInteger("computing");
	}

	public void setComputing(Integer value) {
		setValue("computing", value);
	}

	/**
	 * The method name says KnowledgeCosts, but the key is knowledge_protection, the name listed in
	 * general_panel. The coordinator's counterpart uses coord_knowledge_costs and the
	 * participant's uses part_knowledge_protection, so copy each key from its own array.
	 */
	public Integer getKnowledgeCosts() {
		return getInteger("knowledge_protection");
	}

	public void setKnowledgeCosts(Integer value) {
		setValue("knowledge_protection", value);
	}

	// The coordinator's costs: the coordinator GUIs of every family show these fields, named
	// by their forms' field descriptions; a participant GUI has no such controls.

	/** The coordinator's own costs and its costs as a participant, each a panel of the coordinator GUIs. */
	protected static final String[] COORD_FIELDS = { "coord_person_months", "coord_labour_cost", "coord_durable_equipment",
			"coord_consumables", "coord_travel_and_subsistence", "coord_computing",
			"coord_other_costs", "coord_knowledge_costs", "coord_overhead_costs",
			"coord_total_costs", "coord_requested_contribution" };
	/**
	 * The part_ fields, in the order part_panel shows them; this differs from COORD_FIELDS, and
	 * part_third_party_assistance has no coord_ counterpart. Both arrays are static, so they are
	 * set at class initialisation, before any constructor calls makeFieldPanels.
	 */
	protected static final String[] PART_FIELDS = { "part_person_months", "part_labour_cost", "part_travel_and_subsistence",
			"part_other_costs", "part_overhead_costs", "part_total_costs",
			"part_requested_contribution", "part_third_party_assistance", "part_durable_equipment",
			"part_consumables", "part_computing", "part_knowledge_protection" };

	/**
	 * The coord_ and part_ accessors below work like the participant ones, keyed by the names in
	 * COORD_FIELDS and PART_FIELDS, and all return Integer without unboxing.
	 */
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

	/**
	 * coord_total_costs is read as stored; no accessor here sums the coord_ cost fields into it.
	 */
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

	/**
	 * part_total_costs is a field of its own, kept apart from the general panel's total_costs and
	 * from coord_total_costs.
	 */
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

	/**
	 * The key is part_knowledge_protection, not part_knowledge_costs: the method name follows the
	 * coordinator accessor, while the key follows PART_FIELDS.
	 */
	public Integer getPartKnowledgeCosts() {
		return getInteger("part_knowledge_protection");
	}

	public void setPartKnowledgeCosts(Integer value) {
		setValue("part_knowledge_protection", value);
	}
}
