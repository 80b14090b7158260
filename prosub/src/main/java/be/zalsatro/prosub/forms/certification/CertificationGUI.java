/*
 * Builds the certificate request form as four groups of fields plus a row for the request button.
 * Each field is read and written through a typed getter and setter pair that uses the same key the
 * group lists. A press of the request button first runs the form controller's updateObject. It
 * then hands the controller's object, cast to CertificationObject, to each
 * CertificateRequestListener in the order they were added.
 */
package be.zalsatro.prosub.forms.certification;

import be.zalsatro.prosub.forms.ProposalGUI;
import be.zalsatro.prosub.managers.ResourceManager;

import java.awt.FlowLayout;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The certificate request form: the organisation's legal data, its address, the contact person
 * and the date, with a button that asks the listeners to make the request.
 */
public class CertificationGUI extends ProposalGUI {

	/** The legal status (key of values.legal_status) for which the PRC code is required. */
	public final String PRCValue = "PRC";

	/**
	 * Holds CertificateRequestListener objects, told only when the request button is pressed.
	 */
	private final Vector requestListeners = new Vector();

	public CertificationGUI(CertificationForm form) {
		super(form);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// The strings are field keys, and the getters and setters below use the same literals.
		// Renaming a key here means renaming it there too. The button row is last, so it comes
		// after the four field groups.
		setFieldPanels(new JPanel[] {
			makeFieldPanel("legal_panel", new String[] { "legal_certificate", "legal_reg_num_with_research_prog", "legal_org_legal_name", "legal_short_name", "legal_status", "legal_PRC", "legal_activity_type", "legal_registration_nr", "legal_business_area" }),
			makeFieldPanel("address_panel", new String[] { "address_department", "address_street", "address_PBox", "address_postcode", "address_cedex", "address_city", "address_country_code" }),
			makeFieldPanel("contact_panel", new String[] { "contact_title", "contact_familyname", "contact_firstname", "contact_organisation", "contact_department", "contact_street", "contact_postalbox", "contact_postcode", "contact_cedex", "contact_city", "contact_country", "contact_telnumber", "contact_faxnumber", "contact_email" }),
			makeFieldPanel("authorisation_panel", new String[] { "date" }),
			buttons });
		// The caption is looked up under the key request_button for this form.
		JButton request = new JButton(ResourceManager.getLabel(this, "request_button"));
		request.addActionListener(e -> {
			// Runs before any listener reads formControler.getObject(), so listeners see the
			// object after this update. The cast to CertificationObject throws ClassCastException
			// if the controller holds another kind of object.
			formControler.updateObject();
			// Iterates the live Vector, not a copy, so a listener that adds a listener during the
			// loop makes the iterator fail.
			for (Object listener : requestListeners)
				((CertificateRequestListener) listener).requestRequested((CertificationObject) formControler.getObject());
		});
		buttons.add(request);
	}

	public void addCertificateRequestListener(CertificateRequestListener listener) {
		requestListeners.addElement(listener);
	}

	/**
	 * Each String getter casts getValue's result, so a value of another type stored under the key
	 * throws ClassCastException here.
	 */
	public String getCertificateClass() {
		return (String) getValue("legal_certificate");
	}

	public void setCertificateClass(String value) {
		setValue("legal_certificate", value);
	}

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
	 * Reads legal_short_name despite the method's spelling.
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
		// The legal_PRC field goes with the legal status PRCValue; nothing in this class ties the
		// two together.
		return (String) getValue("legal_PRC");
	}

	public void setLegalPRC(String value) {
		setValue("legal_PRC", value);
	}

	public String getActivityType() {
		return (String) getValue("legal_activity_type");
	}

	public void setActivityType(String value) {
		setValue("legal_activity_type", value);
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

	/**
	 * The address_department field of the address panel, distinct from contact_department read by
	 * getContactDepartment.
	 */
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
		// The address panel's key is address_PBox, while the contact panel's is contact_postalbox.
		// The spellings differ, so copy each exactly.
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
		// address_country_code belongs to the address panel; the contact panel's country is under
		// contact_country.
		return (String) getValue("address_country_code");
	}

	public void setCountryCode(String value) {
		setValue("address_country_code", value);
	}

	public String getContactTitle() {
		return (String) getValue("contact_title");
	}

	public void setContactTitle(String value) {
		setValue("contact_title", value);
	}

	public String getContactFamilyName() {
		return (String) getValue("contact_familyname");
	}

	public void setContactFamilyName(String value) {
		setValue("contact_familyname", value);
	}

	public String getContactFirstName() {
		return (String) getValue("contact_firstname");
	}

	public void setContactFirstName(String value) {
		setValue("contact_firstname", value);
	}

	public String getContactOrganisation() {
		return (String) getValue("contact_organisation");
	}

	public void setContactOrganisation(String value) {
		setValue("contact_organisation", value);
	}

	public String getContactDepartment() {
		return (String) getValue("contact_department");
	}

	public void setContactDepartment(String value) {
		setValue("contact_department", value);
	}

	public String getContactStreet() {
		return (String) getValue("contact_street");
	}

	public void setContactStreet(String value) {
		setValue("contact_street", value);
	}

	public String getContactPostalBox() {
		return (String) getValue("contact_postalbox");
	}

	public void setContactPostalBox(String value) {
		setValue("contact_postalbox", value);
	}

	public String getContactPostCode() {
		return (String) getValue("contact_postcode");
	}

	public void setContactPostCode(String value) {
		setValue("contact_postcode", value);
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

	public String getContactCountry() {
		return (String) getValue("contact_country");
	}

	public void setContactCountry(String value) {
		setValue("contact_country", value);
	}

	/**
	 * Contact phone, fax and email are plain strings here, with no format check in this class.
	 */
	public String getContactTelNumber() {
		return (String) getValue("contact_telnumber");
	}

	public void setContactTelNumber(String value) {
		setValue("contact_telnumber", value);
	}

	public String getContactFaxNumber() {
		return (String) getValue("contact_faxnumber");
	}

	public void setContactFaxNumber(String value) {
		setValue("contact_faxnumber", value);
	}

	public String getContactEmail() {
		return (String) getValue("contact_email");
	}

	public void setContactEmail(String value) {
		setValue("contact_email", value);
	}

	/**
	 * The only field of authorisation_panel and the only non-String value: the cast is to Date, so
	 * the key must hold a Date.
	 */
	public Date getDate() {
		return (Date) getValue("date");
	}

	public void setDate(Date value) {
		setValue("date", value);
	}
}
