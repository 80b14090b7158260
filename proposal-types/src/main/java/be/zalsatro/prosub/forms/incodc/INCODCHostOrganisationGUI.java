/*
 * Lays out the host-organisation fields of an INCODCHostOrganisationForm in four groups and gives
 * typed access to each field by its string key. The constructor hands the form to ProposalGUI,
 * then builds one panel per group with makeFieldPanel and installs all of them at once with
 * setFieldPanels. Each getter and setter reads or writes the same key through the inherited
 * getValue, getInteger and setValue. A key renamed in the constructor arrays must therefore be
 * renamed in its accessors too, or the two would address different fields.
 */
package be.zalsatro.prosub.forms.incodc;

import be.zalsatro.prosub.forms.ProposalGUI;
import java.util.Date;

import javax.swing.JPanel;

/** The panel of the form INCODCHostOrganisationForm: its fields, grouped as the bundle INCODCHostOrganisationGUI_RES titles them. */
public class INCODCHostOrganisationGUI extends ProposalGUI {

	public INCODCHostOrganisationGUI(INCODCHostOrganisationForm form) {
		super(form);
		// The four groups list 18 keys in all (5, 3, 8 and 2), and each key has exactly one getter
		// and setter pair below. A field added to a group needs a matching pair.
		setFieldPanels(new JPanel[] {
			makeFieldPanel("organisation_panel", new String[] { "organisation_legal_name", "organisation_short_name", "organisation_language1",
				"organisation_language2", "organisation_language3" }),
			makeFieldPanel("general_panel", new String[] { "department_name", "signature_date", "contractor_no" }),
			makeFieldPanel("authorised_panel", new String[] { "authorised_title", "authorised_gender", "authorised_family_name",
				"authorised_first_name", "authorised_position", "authorised_telephone", "authorised_fax",
				"authorised_email" }),
			makeFieldPanel("participant_panel", new String[] { "participant_role", "participant_no" }),
		});
	}

	public String getOrganisationLegalName() {
		// The cast passes a null value through as null but throws ClassCastException if the field
		// holds anything other than a String.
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

	public String getDepartmentName() {
		return (String) getValue("department_name");
	}

	public void setDepartmentName(String value) {
		setValue("department_name", value);
	}

	public String getOrganisationLanguage1() {
		return (String) getValue("organisation_language1");
	}

	public void setOrganisationLanguage1(String value) {
		setValue("organisation_language1", value);
	}

	public String getOrganisationLanguage2() {
		return (String) getValue("organisation_language2");
	}

	public void setOrganisationLanguage2(String value) {
		setValue("organisation_language2", value);
	}

	public String getOrganisationLanguage3() {
		return (String) getValue("organisation_language3");
	}

	public void setOrganisationLanguage3(String value) {
		setValue("organisation_language3", value);
	}

	public String getAuthorisedTitle() {
		return (String) getValue("authorised_title");
	}

	public void setAuthorisedTitle(String value) {
		setValue("authorised_title", value);
	}

	/**
	 * Gender is read through getInteger instead of a cast, as are participant_no and contractor_no
	 * below. These three are the only Integer-typed fields in this class.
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

	public String getAuthorisedTelephone() {
		return (String) getValue("authorised_telephone");
	}

	public void setAuthorisedTelephone(String value) {
		setValue("authorised_telephone", value);
	}

	public String getAuthorisedFax() {
		return (String) getValue("authorised_fax");
	}

	public void setAuthorisedFax(String value) {
		setValue("authorised_fax", value);
	}

	public String getAuthorisedEmail() {
		return (String) getValue("authorised_email");
	}

	public void setAuthorisedEmail(String value) {
		setValue("authorised_email", value);
	}

	/**
	 * signature_date is the only Date-typed field here, so this cast needs a java.util.Date, or
	 * null, under this key.
	 */
	public Date getSignatureDate() {
		return (Date) getValue("signature_date");
	}

	public void setSignatureDate(Date value) {
		setValue("signature_date", value);
	}

	public String getParticipantRole() {
		return (String) getValue("participant_role");
	}

	public void setParticipantRole(String value) {
		setValue("participant_role", value);
	}

	public Integer getParticipantNo() {
		return getInteger("participant_no");
	}

	public void setParticipantNo(Integer value) {
		setValue("participant_no", value);
	}

	public Integer getContractorNo() {
		return getInteger("contractor_no");
	}

	public void setContractorNo(Integer value) {
		setValue("contractor_no", value);
	}
}
