/*
 * Binds the overview of a research infrastructure proposal, twenty-six fields in four panels, to
 * typed accessors: proposal basics, general names with signature date and call identifier, the
 * contact person's name and address, and a block on similar earlier submissions. Text fields are
 * cast from getValue, the signature date is cast to Date, and three fields (contact sex, duration,
 * similar submitted) are Integer values unboxed to int. The accessors are not in panel order, so a
 * field is found by its key string, not by position.
 */
package be.zalsatro.prosub.forms.researchinfrastructure;

import be.zalsatro.prosub.forms.ProposalGUI;
import java.util.Date;

import javax.swing.JPanel;

/** The panel of the form SARIOverviewForm: its fields, grouped as the bundle SARIOverviewGUI_RES titles them. */
public class SARIOverviewGUI extends ProposalGUI {

	public SARIOverviewGUI(SARIOverviewForm form) {
		super(form);
		// Panel order is proposal, general, contact, similar; inside each array the keys are
		// passed to makeFieldPanel in the order listed.
		setFieldPanels(new JPanel[] {
			makeFieldPanel("proposal_panel", new String[] { "proposal_acronym", "proposal_abstract", "proposal_duration" }),
			makeFieldPanel("general_panel", new String[] { "general_proposal_full_name", "general_infrastructure_full_name", "signature_date",
				"call_identifier" }),
			makeFieldPanel("contact_panel", new String[] { "contact_title", "contact_sex", "contact_family_name", "contact_first_name",
				"contact_organisation_name", "contact_department_name", "contact_street", "contact_pobox",
				"contact_post_code", "contact_cedex", "contact_city", "contact_country_code",
				"contact_tel_nb", "contact_fax_nb", "contact_email" }),
			makeFieldPanel("similar_panel", new String[] { "similar_submitted", "similar_proposal_name", "similar_proposal_year",
				"similar_proposal_nb" }),
		});
	}

	public String getProposalAcronym() {
		return (String) getValue("proposal_acronym");
	}

	public void setProposalAcronym(String value) {
		setValue("proposal_acronym", value);
	}

	public String getGeneralProposalFullName() {
		return (String) getValue("general_proposal_full_name");
	}

	public void setGeneralProposalFullName(String value) {
		setValue("general_proposal_full_name", value);
	}

	public String getGeneralInfrastructureFullName() {
		return (String) getValue("general_infrastructure_full_name");
	}

	public void setGeneralInfrastructureFullName(String value) {
		setValue("general_infrastructure_full_name", value);
	}

	public String getContactTitle() {
		return (String) getValue("contact_title");
	}

	public void setContactTitle(String value) {
		setValue("contact_title", value);
	}

	/**
	 * Unboxes the stored Integer, so the field must be set before reading; with no value, intValue
	 * on null throws NullPointerException.
	 */
	public int getContactSex() {
		return getInteger("contact_sex").intValue();
	}

	/**
	 * Takes a primitive, so this setter cannot clear the field; the int is autoboxed for setValue.
	 */
	public void setContactSex(int value) {
		setValue("contact_sex", value);
	}

	public String getContactFamilyName() {
		return (String) getValue("contact_family_name");
	}

	public void setContactFamilyName(String value) {
		setValue("contact_family_name", value);
	}

	public String getContactFirstName() {
		return (String) getValue("contact_first_name");
	}

	public void setContactFirstName(String value) {
		setValue("contact_first_name", value);
	}

	public String getContactOrganisationName() {
		return (String) getValue("contact_organisation_name");
	}

	public void setContactOrganisationName(String value) {
		setValue("contact_organisation_name", value);
	}

	public String getContactDepartmentName() {
		return (String) getValue("contact_department_name");
	}

	public void setContactDepartmentName(String value) {
		setValue("contact_department_name", value);
	}

	public String getContactStreet() {
		return (String) getValue("contact_street");
	}

	public void setContactStreet(String value) {
		setValue("contact_street", value);
	}

	/**
	 * The key is contact_pobox, all lower case, unlike address_PBox in the take-up action
	 * participant panel.
	 */
	public String getContactPoBox() {
		return (String) getValue("contact_pobox");
	}

	public void setContactPoBox(String value) {
		setValue("contact_pobox", value);
	}

	public String getContactPostCode() {
		return (String) getValue("contact_post_code");
	}

	public void setContactPostCode(String value) {
		setValue("contact_post_code", value);
	}

	public String getContactCedex() {
		return (String) getValue("contact_cedex");
	}

	public void setContactCedex(String value) {
		setValue("contact_cedex", value);
	}

	public String getContactCity() {
		return (String) getValue("contact_city");
	}

	public void setContactCity(String value) {
		setValue("contact_city", value);
	}

	public String getContactCountryCode() {
		return (String) getValue("contact_country_code");
	}

	public void setContactCountryCode(String value) {
		setValue("contact_country_code", value);
	}

	public String getContactTelNb() {
		return (String) getValue("contact_tel_nb");
	}

	public void setContactTelNb(String value) {
		setValue("contact_tel_nb", value);
	}

	public String getContactFaxNb() {
		return (String) getValue("contact_fax_nb");
	}

	public void setContactFaxNb(String value) {
		setValue("contact_fax_nb", value);
	}

	public String getContactEmail() {
		return (String) getValue("contact_email");
	}

	public void setContactEmail(String value) {
		setValue("contact_email", value);
	}

	public String getProposalAbstract() {
		return (String) getValue("proposal_abstract");
	}

	public void setProposalAbstract(String value) {
		setValue("proposal_abstract", value);
	}

	/**
	 * Duration is unboxed like contact sex: a missing value throws rather than returning zero.
	 */
	public int getProposalDuration() {
		return getInteger("proposal_duration").intValue();
	}

	public void setProposalDuration(int value) {
		setValue("proposal_duration", value);
	}

	/**
	 * Similar submitted is held as an Integer, not a Boolean, and unboxed to int; the name, year
	 * and number fields after it are plain text.
	 */
	public int getSimilarSubmitted() {
		return getInteger("similar_submitted").intValue();
	}

	public void setSimilarSubmitted(int value) {
		setValue("similar_submitted", value);
	}

	public String getSimilarProposalName() {
		return (String) getValue("similar_proposal_name");
	}

	public void setSimilarProposalName(String value) {
		setValue("similar_proposal_name", value);
	}

	/**
	 * The year is text, not a number, so no range or format check happens here.
	 */
	public String getSimilarProposalYear() {
		return (String) getValue("similar_proposal_year");
	}

	public void setSimilarProposalYear(String value) {
		setValue("similar_proposal_year", value);
	}

	public String getSimilarProposalNb() {
		return (String) getValue("similar_proposal_nb");
	}

	public void setSimilarProposalNb(String value) {
		setValue("similar_proposal_nb", value);
	}

	/**
	 * The stored value must be a Date or null, else the cast throws ClassCastException; the key
	 * sits in the general panel even though its accessors come near the end.
	 */
	public Date getSignatureDate() {
		return (Date) getValue("signature_date");
	}

	public void setSignatureDate(Date value) {
		setValue("signature_date", value);
	}

	/**
	 * call_identifier is the last key of the general panel.
	 */
	public String getCallIdentifier() {
		return (String) getValue("call_identifier");
	}

	public void setCallIdentifier(String value) {
		setValue("call_identifier", value);
	}
}
