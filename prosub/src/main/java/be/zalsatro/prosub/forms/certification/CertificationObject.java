package be.zalsatro.prosub.forms.certification;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

/**
 * This is the FormObject that will be written to file and contains the
 * information that is represented by a certif request form.
 *
 */
public class CertificationObject extends HashtableObject {

	/**
	 * The class name is part of the serialized class description as well, so sharing this number
	 * with ViewerObject does not let one be read as the other.
	 */
	final static long serialVersionUID = -6128501986403245215L;

	/** Value used when there is no associated item. */
	final transient static Integer NO_ASSOCIATE = null;

	private static transient Integer integer_initialiser = new Integer(0);

	/**
	 * Constructs a object to hold certification information.
	 * All the text fields are populated with an empty string
	 * and date is populated with the current date.
	 *
	 */
	public CertificationObject() {
		// Every text key starts as an empty string, so these getters return a String rather than
		// null on a new object. costbasis is not put here, so getCostBasis returns null until
		// setCostBasis is called.
		put("certificate_class", "");
		put("reg_num_with_research_prog", "");
		put("org_legal_name", "");
		put("short_name", "");
		put("legal_status", "");
		put("legal_PRC", "");
		put("activity_type", "");
		put("registration_nr", "");
		put("business_area", "");
		put("department", "");
		put("street", "");
		put("PBox", "");
		put("postcode", "");
		put("cedex", "");
		put("city", "");
		put("country_code", "");
		put("conTitle", "");
		put("conFamName", "");
		put("conFirName", "");
		put("conOrgName", "");
		put("conDepName", "");
		put("conStreet", "");
		put("conPosBox", "");
		put("conPosCode", "");
		put("conCedex", "");
		put("conCity", "");
		put("conCouCode", "");
		put("conTelNbr", "");
		put("conFaxNbr", "");
		put("conEmail", "");

		// Defaults to the moment of construction; CertificationPrint formats it as day/month/year.
		put("date", new java.util.Date());
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getCertificateClass() {
		// Each getter casts what is stored under its key; a value of another type stored through
		// put throws ClassCastException here. The print classes call these getters by name through
		// reflection, so renaming one breaks printing.
		return (String)get("certificate_class");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getRegNumWithResearchProg() {
		return (String)get("reg_num_with_research_prog");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getOrgLegalName() {
		return (String)get("org_legal_name");
	}
	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getshort_name() {
		// The name is kept as it stands, since reflection matches the exact method name.
		return (String)get("short_name");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getLegalStatus() {
		return (String)get("legal_status");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getLegalPRC() {
		return (String)get("legal_PRC");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getActivityType() {
		return (String)get("activity_type");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getRegistrationNr() {
		return (String)get("registration_nr");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getBusinessArea() {
		return (String)get("business_area");
	}


	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getCostBasis() {
		// Reads a key the constructor never fills, so it is null on a new object.
		return (String)get("costbasis");
	}
	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getDepartment() {
		return (String)get("department");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getStreet() {
		return (String)get("street");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getPostalBox() {
		return (String)get("PBox");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getPostCode() {
		return (String)get("postcode");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getCedex() {
		return (String)get("cedex");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getCity() {
		return (String)get("city");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getCountryCode() {
		// The stored code is used as a key into the Countries resource bundle when printing.
		return (String)get("country_code");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getContactTitle() {
		return (String)get("conTitle");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getContactFamilyName() {
		return (String)get("conFamName");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getContactFirstName() {
		return (String)get("conFirName");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getContactOrganisation() {
		return (String)get("conOrgName");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getContactDepartment() {
		return (String)get("conDepName");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getContactStreet() {
		return (String)get("conStreet");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getContactPostalBox() {
		return (String)get("conPosBox");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getContactPostCode() {
		return (String)get("conPosCode");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getContactCedex() {
		return (String)get("conCedex");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getContactCity() {
		return (String)get("conCity");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getContactCountry() {
		// Returns the contact country code, also used as a Countries bundle key when printing.
		return (String)get("conCouCode");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getContactTelNumber() {
		return (String)get("conTelNbr");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getContactFaxNumber() {
		return (String)get("conFaxNbr");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public String getContactEmail() {
		return (String)get("conEmail");
	}

	/**
	 * Returns the value of the item specified by name
	 *
	 */
	public java.util.Date getDate() {
		// Null only after setDate(null) or a put of null, since the constructor always fills it.
		return (java.util.Date)get("date");
	}

	/**
	 * Set the value of the item specified by name
	 *
	 */
	public void setDate(java.util.Date date) {
	   put("date", date);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setCertificateClass(String value) {
		put("certificate_class", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setRegNumWithResearchProg(String value) {
		put("reg_num_with_research_prog", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setOrgLegalName(String value) {
		put("org_legal_name", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setshort_name(String value) {
		put("short_name", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setLegalStatus(String value) {
		put("legal_status", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setLegalPRC(String value) {
		put("legal_PRC", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setActivityType(String value) {
		put("activity_type", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setRegistrationNr(String value) {
		put("registration_nr", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setBusinessArea(String value) {
		put("business_area", value);
	}


	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setCostBasis(String value) {
		put("costbasis", value);
	}
	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setDepartment(String value) {
		put("department", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setStreet(String value) {
		put("street", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setPostalBox(String value) {
		put("PBox", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setPostCode(String value) {
		put("postcode", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setCedex(String value) {
		put("cedex", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setCity(String value) {
		put("city", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setCountryCode(String value) {
		put("country_code", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setContactTitle(String value) {
		put("conTitle", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setContactFamilyName(String value) {
		put("conFamName", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setContactFirstName(String value) {
		put("conFirName", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setContactOrganisation(String value) {
		put("conOrgName", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setContactDepartment(String value) {
		put("conDepName", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setContactStreet(String value) {
		put("conStreet", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setContactPostalBox(String value) {
		put("conPosBox", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setContactPostCode(String value) {
		put("conPosCode", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setContactCedex(String value) {
		put("conCedex", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setContactCity(String value) {
		put("conCity", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setContactCountry(String value) {
		put("conCouCode", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setContactTelNumber(String value) {
		put("conTelNbr", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setContactFaxNumber(String value) {
		put("conFaxNbr", value);
	}

	/**
	 * Sets the value of the item specified by name
	 *
	 */
	public void setContactEmail(String value) {
		put("conEmail", value);
	}



}
