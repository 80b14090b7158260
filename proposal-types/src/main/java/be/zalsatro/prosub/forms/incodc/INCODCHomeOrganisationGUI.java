/*
 * Builds the INCODC home-organisation panel and gives typed access to all 23 of its field keys.
 * The constructor hands the form to ProposalGUI, then installs five groups through setFieldPanels:
 * general, organisation, department, applicant contact and authorised person. Each accessor pair
 * reads and writes one key with getValue, or with getInteger for the gender, and setValue. The
 * accessors are not in the same order as the groups, and a few method names differ from their
 * keys.
 */
package be.zalsatro.prosub.forms.incodc;

import be.zalsatro.prosub.forms.ProposalGUI;
import java.util.Date;

import javax.swing.JPanel;

/** The panel of the form INCODCHomeOrganisationForm: its fields, grouped as the bundle INCODCHomeOrganisationGUI_RES titles them. */
public class INCODCHomeOrganisationGUI extends ProposalGUI {

	/**
	 * super(form) must come first in Java, so the groups are built on an initialised ProposalGUI.
	 */
	public INCODCHomeOrganisationGUI(INCODCHomeOrganisationForm form) {
		super(form);
		// The groups are general (3 keys), organisation (4), department (8), applicant (3) and
		// authorised (5), shown in this array order.
		setFieldPanels(new JPanel[] {
			makeFieldPanel("general_panel", new String[] { "EC_registration_nb", "legal_registration_nb", "signature_date" }),
			makeFieldPanel("organisation_panel", new String[] { "organisation_legal_name", "organisation_short_name", "organisation_activity_type",
				"organisation_legal_status" }),
			makeFieldPanel("department_panel", new String[] { "department_name", "department_PO_box", "department_street", "department_post_code",
				"department_cedex", "department_city", "department_country", "department_url" }),
			makeFieldPanel("applicant_panel", new String[] { "applicant_tel", "applicant_fax", "applicant_email" }),
			makeFieldPanel("authorised_panel", new String[] { "authorised_title", "authorised_gender", "authorised_family_name",
				"authorised_first_name", "authorised_position" }),
		});
	}

	/**
	 * The key is EC_registration_nb, with capitals, and it sits in general_panel.
	 */
	public String getECRegistrationNb() {
		return (String) getValue("EC_registration_nb");
	}

	public void setECRegistrationNb(String value) {
		setValue("EC_registration_nb", value);
	}

	public String getOrganisationLegalName() {
		return (String) getValue("organisation_legal_name");
	}

	public void setOrganisationLegalName(String value) {
		setValue("organisation_legal_name", value);
	}

	public String getOrganisationShortName() {
		return (String) getValue("organisation_short_name");
	}

	public void setOrganisationShortName(String value) {
		setValue("organisation_short_name", value);
	}

	/**
	 * legal_registration_nb belongs to general_panel, although its accessors come among the
	 * organisation ones.
	 */
	public String getLegalRegistrationNb() {
		return (String) getValue("legal_registration_nb");
	}

	public void setLegalRegistrationNb(String value) {
		setValue("legal_registration_nb", value);
	}

	public String getOrganisationActivityType() {
		return (String) getValue("organisation_activity_type");
	}

	public void setOrganisationActivityType(String value) {
		setValue("organisation_activity_type", value);
	}

	public String getOrganisationLegalStatus() {
		return (String) getValue("organisation_legal_status");
	}

	public void setOrganisationLegalStatus(String value) {
		setValue("organisation_legal_status", value);
	}

	public String getDepartmentName() {
		return (String) getValue("department_name");
	}

	public void setDepartmentName(String value) {
		setValue("department_name", value);
	}

	/**
	 * Reads department_PO_box; the capitals in the key must be matched exactly.
	 */
	public String getDepartmentPOBox() {
		return (String) getValue("department_PO_box");
	}

	public void setDepartmentPOBox(String value) {
		setValue("department_PO_box", value);
	}

	public String getDepartmentStreet() {
		return (String) getValue("department_street");
	}

	public void setDepartmentStreet(String value) {
		setValue("department_street", value);
	}

	public String getDepartmentPostCode() {
		return (String) getValue("department_post_code");
	}

	public void setDepartmentPostCode(String value) {
		setValue("department_post_code", value);
	}

	public String getDepartmentCedex() {
		return (String) getValue("department_cedex");
	}

	public void setDepartmentCedex(String value) {
		setValue("department_cedex", value);
	}

	public String getDepartmentCity() {
		return (String) getValue("department_city");
	}

	public void setDepartmentCity(String value) {
		setValue("department_city", value);
	}

	/**
	 * Reads department_country, although the method is named CountryCode.
	 */
	public String getCountryCode() {
		return (String) getValue("department_country");
	}

	public void setCountryCode(String value) {
		setValue("department_country", value);
	}

	public String getDepartmentURL() {
		return (String) getValue("department_url");
	}

	public void setDepartmentURL(String value) {
		setValue("department_url", value);
	}

	/**
	 * The three applicant contact keys form applicant_panel.
	 */
	public String getApplicantTel() {
		return (String) getValue("applicant_tel");
	}

	public void setApplicantTel(String value) {
		setValue("applicant_tel", value);
	}

	public String getApplicantFax() {
		return (String) getValue("applicant_fax");
	}

	public void setApplicantFax(String value) {
		setValue("applicant_fax", value);
	}

	public String getApplicantEmail() {
		return (String) getValue("applicant_email");
	}

	public void setApplicantEmail(String value) {
		setValue("applicant_email", value);
	}

	public String getAuthorisedTitle() {
		return (String) getValue("authorised_title");
	}

	public void setAuthorisedTitle(String value) {
		setValue("authorised_title", value);
	}

	/**
	 * Gender is an Integer read through getInteger, unlike the other authorised-person fields,
	 * which are cast to String.
	 */
	public Integer getAuthorisedGender() {
		return getInteger("authorised_gender");
	}

	public void setAuthorisedGender(Integer value) {
		setValue("authorised_gender", value);
	}

	public String getAuthorisedFamilyName() {
		return (String) getValue("authorised_family_name");
	}

	public void setAuthorisedFamilyName(String value) {
		setValue("authorised_family_name", value);
	}

	public String getAuthorisedFirstName() {
		return (String) getValue("authorised_first_name");
	}

	public void setAuthorisedFirstName(String value) {
		setValue("authorised_first_name", value);
	}

	public String getAuthorisedPosition() {
		return (String) getValue("authorised_position");
	}

	public void setAuthorisedPosition(String value) {
		setValue("authorised_position", value);
	}

	/**
	 * signature_date is listed in general_panel; it is cast to Date on read and set from a Date.
	 */
	public Date getSignatureDate() {
		return (Date) getValue("signature_date");
	}

	public void setSignatureDate(Date value) {
		setValue("signature_date", value);
	}
}
