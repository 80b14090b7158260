/*
 * Lays out the administrative fields of an MCIndApplicantAdmInfoForm in two groups. Identity,
 * nationalities, address and contact go in a general group, and birth details go in a second one.
 * The constructor installs both groups after super(form). Each accessor reaches its field by the
 * key string listed in those arrays, through the inherited getValue, getInteger and setValue.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.ProposalGUI;
import java.util.Date;

import javax.swing.JPanel;

/** The panel of the form MCIndApplicantAdmInfoForm: its fields, grouped as the bundle MCIndApplicantAdmInfoGUI_RES titles them. */
public class MCIndApplicantAdmInfoGUI extends ProposalGUI {

	public MCIndApplicantAdmInfoGUI(MCIndApplicantAdmInfoForm form) {
		super(form);
		setFieldPanels(new JPanel[] {
			makeFieldPanel("general_panel", new String[] { "title", "gender", "familyname", "firstname", "first_nat_code", "second_nat_code",
				"residence_country_code", "pobox", "street", "postcode", "cedex", "city", "country_code",
				"telnumber", "faxnumber", "email", "homepage" }),
			makeFieldPanel("birth_panel", new String[] { "birth_date", "birth_city", "birth_country_code", "birth_family_name" }),
		});
	}

	public String getTitle() {
		return (String) getValue("title");
	}

	public void setTitle(String value) {
		setValue("title", value);
	}

	/**
	 * Unlike the Integer gender getters of the other forms, this one unboxes with intValue(). A
	 * value must therefore be present: if getInteger returns null, a NullPointerException is
	 * raised here.
	 */
	public int getGender() {
		return getInteger("gender").intValue();
	}

	/**
	 * This setter takes a primitive int, so it cannot clear the field by passing null.
	 */
	public void setGender(int value) {
		setValue("gender", value);
	}

	/**
	 * The keys familyname and firstname have no underscores, unlike the family_name-style keys of
	 * the other forms in this package.
	 */
	public String getFamilyName() {
		return (String) getValue("familyname");
	}

	public void setFamilyName(String value) {
		setValue("familyname", value);
	}

	public String getFirstName() {
		return (String) getValue("firstname");
	}

	public void setFirstName(String value) {
		setValue("firstname", value);
	}

	public String getFirstNatCode() {
		return (String) getValue("first_nat_code");
	}

	public void setFirstNatCode(String value) {
		setValue("first_nat_code", value);
	}

	public String getSecondNatCode() {
		return (String) getValue("second_nat_code");
	}

	public void setSecondNatCode(String value) {
		setValue("second_nat_code", value);
	}

	/**
	 * The method names shorten country to Cou, but the keys spell it out as
	 * residence_country_code, birth_country_code and country_code. Search by the key when tracing
	 * a field.
	 */
	public String getResidenceCouCode() {
		return (String) getValue("residence_country_code");
	}

	public void setResidenceCouCode(String value) {
		setValue("residence_country_code", value);
	}

	public Date getBirthDate() {
		return (Date) getValue("birth_date");
	}

	public void setBirthDate(Date value) {
		setValue("birth_date", value);
	}

	public String getBirthCity() {
		return (String) getValue("birth_city");
	}

	public void setBirthCity(String value) {
		setValue("birth_city", value);
	}

	public String getBirthCouCode() {
		return (String) getValue("birth_country_code");
	}

	public void setBirthCouCode(String value) {
		setValue("birth_country_code", value);
	}

	/**
	 * The address keys here are pobox and postcode. MCIndApplicantFinancialGUI uses po_box and
	 * post_code for its own address, so keys cannot be copied between the two classes.
	 */
	public String getPoBox() {
		return (String) getValue("pobox");
	}

	public void setPoBox(String value) {
		setValue("pobox", value);
	}

	public String getStreet() {
		return (String) getValue("street");
	}

	public void setStreet(String value) {
		setValue("street", value);
	}

	public String getPostCode() {
		return (String) getValue("postcode");
	}

	public void setPostCode(String value) {
		setValue("postcode", value);
	}

	public String getCedex() {
		return (String) getValue("cedex");
	}

	public void setCedex(String value) {
		setValue("cedex", value);
	}

	public String getCity() {
		return (String) getValue("city");
	}

	public void setCity(String value) {
		setValue("city", value);
	}

	public String getCouCode() {
		return (String) getValue("country_code");
	}

	public void setCouCode(String value) {
		setValue("country_code", value);
	}

	public String getTelNumber() {
		return (String) getValue("telnumber");
	}

	public void setTelNumber(String value) {
		setValue("telnumber", value);
	}

	public String getFaxNumber() {
		return (String) getValue("faxnumber");
	}

	public void setFaxNumber(String value) {
		setValue("faxnumber", value);
	}

	public String getEmail() {
		return (String) getValue("email");
	}

	public void setEmail(String value) {
		setValue("email", value);
	}

	public String getHomepage() {
		return (String) getValue("homepage");
	}

	public void setHomepage(String value) {
		setValue("homepage", value);
	}

	public String getBirthFamilyName() {
		return (String) getValue("birth_family_name");
	}

	public void setBirthFamilyName(String value) {
		setValue("birth_family_name", value);
	}
}
