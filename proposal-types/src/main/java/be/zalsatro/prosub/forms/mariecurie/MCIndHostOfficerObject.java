/*
 * Holds the host institution officer's and scientist's values in a keyed table, one key per
 * description in MCIndHostOfficerForm. Getters cast what they read and setters store what they
 * receive. Unlike MCIndGenInfoObject, the constructor puts no starting values, so each key is set
 * only by its own setter.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

public class MCIndHostOfficerObject extends HashtableObject {

	/**
	 * Same value as MCIndGenInfoObject's.
	 */
	static final long serialVersionUID = -393924954603112876L;

	/**
	 * No keys are stored here.
	 */
	public MCIndHostOfficerObject() {

	}

	// HOST INSTITUTION OFFICER SECTION
	public String getOfficerTitle() {
		return (String) get("officer_title");
	}

	public Integer getOfficerGender() {
		// Gender is kept as an Integer; a value of another type under this key makes the cast
		// throw ClassCastException.
		return (Integer) get("officer_gender");
	}

	public String getOfficerFamilyName() {
		return (String) get("officer_family_name");
	}

	public String getOfficerFirstName() {
		return (String) get("officer_first_name");
	}

	public String getOfficerPosition() {
		return (String) get("officer_position");
	}

	public String getOfficerTelephone() {
		return (String) get("officer_telephone");
	}

	public String getOfficerFax() {
		return (String) get("officer_fax");
	}

	public String getOfficerEmail() {
		return (String) get("officer_email");
	}

	public Date getOfficerSignatureDate() {
		// Both signature dates are java.util.Date values, cast on read like the other fields.
		return (Date) get("officer_signature_date");
	}

	// HOST INSTITUTION SCIENTIST SECTION
	public String getScientitstTitle() {
		// The "Scientitst" spelling must stay as is, because MCIndHostOfficerForm names this
		// getter and its setter by that exact string.
		return (String) get("scientist_title");
	}

	public Integer getScientistGender() {
		return (Integer) get("scientist_gender");
	}

	public String getScientistFamilyName() {
		return (String) get("scientist_family_name");
	}

	public String getScientistFirstName() {
		return (String) get("scientist_first_name");
	}

	public String getScientistTelephone() {
		return (String) get("scientist_telephone");
	}

	public String getScientistFax() {
		return (String) get("scientist_fax");
	}

	public String getScientistEmail() {
		return (String) get("scientist_email");
	}

	public Date getScientistSignatureDate() {
		return (Date) get("scientist_signature_date");
	}

	// HOST INSTITUTION OFFICER SECTION
	public void setOfficerTitle(String value) {
		// Setters store the value as given, with no length or format check; the limits come from
		// MCIndHostOfficerForm's field descriptions.
		put("officer_title", value);
	}

	public void setOfficerGender(Integer value) {
		put("officer_gender", value);
	}

	public void setOfficerFamilyName(String value) {
		put("officer_family_name", value);
	}

	public void setOfficerFirstName(String value) {
		put("officer_first_name", value);
	}

	public void setOfficerPosition(String value) {
		put("officer_position", value);
	}

	public void setOfficerTelephone(String value) {
		put("officer_telephone", value);
	}

	public void setOfficerFax(String value) {
		put("officer_fax", value);
	}

	public void setOfficerEmail(String value) {
		put("officer_email", value);
	}

	public void setOfficerSignatureDate(Date value) {
		put("officer_signature_date", value);
	}

	// HOST INSTITUTION SCIENTIST SECTION
	public void setScientitstTitle(String value) {
		put("scientist_title", value);
	}

	public void setScientistGender(Integer value) {
		// Takes an Integer to match the cast in getScientistGender.
		put("scientist_gender", value);
	}

	public void setScientistFamilyName(String value) {
		put("scientist_family_name", value);
	}

	public void setScientistFirstName(String value) {
		put("scientist_first_name", value);
	}

	public void setScientistTelephone(String value) {
		put("scientist_telephone", value);
	}

	public void setScientistFax(String value) {
		put("scientist_fax", value);
	}

	public void setScientistEmail(String value) {
		put("scientist_email", value);
	}

	public void setScientistSignatureDate(Date value) {
		put("scientist_signature_date", value);
	}

}
