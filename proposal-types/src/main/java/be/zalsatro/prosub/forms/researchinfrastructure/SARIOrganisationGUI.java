/*
 * Binds the legal identity and size details of an organisation in a research infrastructure
 * proposal to typed accessors over two field panels, one of eight legal keys and one of eight
 * detail keys. Nearly all fields are read as String by casting getValue, including turnover,
 * balance sheet and employee count, so no arithmetic or number check happens here. The
 * independence field alone is numeric, held as an Integer and exposed as a primitive int.
 */
package be.zalsatro.prosub.forms.researchinfrastructure;

import be.zalsatro.prosub.forms.ProposalGUI;

import javax.swing.JPanel;

/** The panel of the form SARIOrganisationForm: its fields, grouped as the bundle SARIOrganisationGUI_RES titles them. */
public class SARIOrganisationGUI extends ProposalGUI {

	public SARIOrganisationGUI(SARIOrganisationForm form) {
		super(form);
		// Two panels, legal_panel then details_panel; each accessor below uses one of these
		// sixteen keys.
		setFieldPanels(new JPanel[] {
			makeFieldPanel("legal_panel", new String[] { "legal_EC_registration_nb", "legal_name", "legal_short_name", "legal_registration_nb",
				"legal_activity_type", "legal_status", "legal_PRC", "legal_business_area" }),
			makeFieldPanel("details_panel", new String[] { "details_turnover", "details_balance_sheet", "details_employees_nb",
				"details_independence", "details_owner1", "details_owner2", "details_owner3",
				"details_owner4" }),
		});
	}

	/**
	 * The EC registration number is a different key from legal_registration_nb further down; the
	 * two are stored separately.
	 */
	public String getLegalECRegistrationNb() {
		return (String) getValue("legal_EC_registration_nb");
	}

	public void setLegalECRegistrationNb(String value) {
		setValue("legal_EC_registration_nb", value);
	}

	public String getLegalName() {
		return (String) getValue("legal_name");
	}

	public void setLegalName(String value) {
		setValue("legal_name", value);
	}

	public String getLegalShortName() {
		return (String) getValue("legal_short_name");
	}

	public void setLegalShortName(String value) {
		setValue("legal_short_name", value);
	}

	public String getLegalRegistrationNb() {
		return (String) getValue("legal_registration_nb");
	}

	public void setLegalRegistrationNb(String value) {
		setValue("legal_registration_nb", value);
	}

	public String getLegalActivityType() {
		return (String) getValue("legal_activity_type");
	}

	public void setLegalActivityType(String value) {
		setValue("legal_activity_type", value);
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

	public String getLegalBusinessArea() {
		return (String) getValue("legal_business_area");
	}

	public void setLegalBusinessArea(String value) {
		setValue("legal_business_area", value);
	}

	public String getDetailsTurnover() {
		return (String) getValue("details_turnover");
	}

	public void setDetailsTurnover(String value) {
		setValue("details_turnover", value);
	}

	public String getDetailsBalanceSheet() {
		return (String) getValue("details_balance_sheet");
	}

	public void setDetailsBalanceSheet(String value) {
		setValue("details_balance_sheet", value);
	}

	public String getDetailsEmployeesNb() {
		return (String) getValue("details_employees_nb");
	}

	public void setDetailsEmployeesNb(String value) {
		setValue("details_employees_nb", value);
	}

	/**
	 * Unboxes with intValue, so the field must hold a value before this is called; a null from
	 * getInteger throws NullPointerException instead of giving a default.
	 */
	public int getDetailsIndependence() {
		return getInteger("details_independence").intValue();
	}

	/**
	 * The int is autoboxed to Integer when passed to setValue, so this setter cannot clear the
	 * field.
	 */
	public void setDetailsIndependence(int value) {
		setValue("details_independence", value);
	}

	/**
	 * Four owner slots, details_owner1 to details_owner4, each a separate text field with its own
	 * accessor pair.
	 */
	public String getDetailsOwner1() {
		return (String) getValue("details_owner1");
	}

	public void setDetailsOwner1(String value) {
		setValue("details_owner1", value);
	}

	public String getDetailsOwner2() {
		return (String) getValue("details_owner2");
	}

	public void setDetailsOwner2(String value) {
		setValue("details_owner2", value);
	}

	public String getDetailsOwner3() {
		return (String) getValue("details_owner3");
	}

	public void setDetailsOwner3(String value) {
		setValue("details_owner3", value);
	}

	public String getDetailsOwner4() {
		return (String) getValue("details_owner4");
	}

	public void setDetailsOwner4(String value) {
		setValue("details_owner4", value);
	}
}
