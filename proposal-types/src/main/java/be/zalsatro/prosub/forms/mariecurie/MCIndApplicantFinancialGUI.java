/*
 * Lays out the financial fields of an MCIndApplicantFinancialForm in four groups: income and
 * contact details, a six-row detailed breakdown, a payment period and the signatory. The
 * constructor installs the groups after super(form). Every accessor then reaches one field by its
 * key through the inherited getValue, getInteger and setValue. Amounts and counts are Integer
 * fields read with getInteger, labels and contact data are String casts, and the period bounds and
 * signature date are Date casts.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.ProposalGUI;
import java.util.Date;

import javax.swing.JPanel;

/** The panel of the form MCIndApplicantFinancialForm: its fields, grouped as the bundle MCIndApplicantFinancialGUI_RES titles them. */
public class MCIndApplicantFinancialGUI extends ProposalGUI {

	public MCIndApplicantFinancialGUI(MCIndApplicantFinancialForm form) {
		super(form);
		// The breakdown keys alternate label then amount for rows 1 to 6, and the row number in
		// each key matches a numbered accessor pair below. A seventh row would need both keys here
		// and two new accessor pairs.
		setFieldPanels(new JPanel[] {
			makeFieldPanel("general_panel", new String[] { "income_type", "monthly_gross_amount", "yearly_payments_nb", "po_box",
				"street_name_address", "post_code", "cedex", "city", "country_code", "telephone_nb",
				"fax_nb", "email", "signature_date" }),
			makeFieldPanel("detailed_panel", new String[] { "detailed_breakdown_label1", "detailed_breakdown_amount1", "detailed_breakdown_label2",
				"detailed_breakdown_amount2", "detailed_breakdown_label3", "detailed_breakdown_amount3",
				"detailed_breakdown_label4", "detailed_breakdown_amount4", "detailed_breakdown_label5",
				"detailed_breakdown_amount5", "detailed_breakdown_label6", "detailed_breakdown_amount6" }),
			makeFieldPanel("payment_panel", new String[] { "payment_period_from", "payment_period_to" }),
			makeFieldPanel("signatory_panel", new String[] { "signatory_title", "signatory_gender", "signatory_family_name", "signatory_first_name",
				"signatory_institution_name", "signatory_position_institution" }),
		});
	}

	/**
	 * income_type is cast to String, and this class enforces no fixed set of values for it.
	 */
	public String getIncomeType() {
		return (String) getValue("income_type");
	}

	public void setIncomeType(String value) {
		setValue("income_type", value);
	}

	/**
	 * The monthly amount is an Integer, so it holds whole units only. Nothing here multiplies it
	 * by yearly_payments_nb or checks it against the breakdown amounts.
	 */
	public Integer getMonthlyGrossAmount() {
		return getInteger("monthly_gross_amount");
	}

	public void setMonthlyGrossAmount(Integer value) {
		setValue("monthly_gross_amount", value);
	}

	public Integer getYearlyPaymentsNb() {
		return getInteger("yearly_payments_nb");
	}

	public void setYearlyPaymentsNb(Integer value) {
		setValue("yearly_payments_nb", value);
	}

	public String getDetailedBreakdownLabel1() {
		return (String) getValue("detailed_breakdown_label1");
	}

	public void setDetailedBreakdownLabel1(String value) {
		setValue("detailed_breakdown_label1", value);
	}

	/**
	 * Each breakdown row is two independent fields, so a label can be set without an amount and
	 * the reverse. Nothing here sums the six amounts.
	 */
	public Integer getDetailedBreakdownAmount1() {
		return getInteger("detailed_breakdown_amount1");
	}

	public void setDetailedBreakdownAmount1(Integer value) {
		setValue("detailed_breakdown_amount1", value);
	}

	public String getDetailedBreakdownLabel2() {
		return (String) getValue("detailed_breakdown_label2");
	}

	public void setDetailedBreakdownLabel2(String value) {
		setValue("detailed_breakdown_label2", value);
	}

	public Integer getDetailedBreakdownAmount2() {
		return getInteger("detailed_breakdown_amount2");
	}

	public void setDetailedBreakdownAmount2(Integer value) {
		setValue("detailed_breakdown_amount2", value);
	}

	public String getDetailedBreakdownLabel3() {
		return (String) getValue("detailed_breakdown_label3");
	}

	public void setDetailedBreakdownLabel3(String value) {
		setValue("detailed_breakdown_label3", value);
	}

	public Integer getDetailedBreakdownAmount3() {
		return getInteger("detailed_breakdown_amount3");
	}

	public void setDetailedBreakdownAmount3(Integer value) {
		setValue("detailed_breakdown_amount3", value);
	}

	public String getDetailedBreakdownLabel4() {
		return (String) getValue("detailed_breakdown_label4");
	}

	public void setDetailedBreakdownLabel4(String value) {
		setValue("detailed_breakdown_label4", value);
	}

	public Integer getDetailedBreakdownAmount4() {
		return getInteger("detailed_breakdown_amount4");
	}

	public void setDetailedBreakdownAmount4(Integer value) {
		setValue("detailed_breakdown_amount4", value);
	}

	public String getDetailedBreakdownLabel5() {
		return (String) getValue("detailed_breakdown_label5");
	}

	public void setDetailedBreakdownLabel5(String value) {
		setValue("detailed_breakdown_label5", value);
	}

	public Integer getDetailedBreakdownAmount5() {
		return getInteger("detailed_breakdown_amount5");
	}

	public void setDetailedBreakdownAmount5(Integer value) {
		setValue("detailed_breakdown_amount5", value);
	}

	public String getDetailedBreakdownLabel6() {
		return (String) getValue("detailed_breakdown_label6");
	}

	public void setDetailedBreakdownLabel6(String value) {
		setValue("detailed_breakdown_label6", value);
	}

	public Integer getDetailedBreakdownAmount6() {
		return getInteger("detailed_breakdown_amount6");
	}

	public void setDetailedBreakdownAmount6(Integer value) {
		setValue("detailed_breakdown_amount6", value);
	}

	/**
	 * The from and to dates of the payment period are kept apart, with no ordering check here.
	 */
	public Date getPaymentPeriodFrom() {
		return (Date) getValue("payment_period_from");
	}

	public void setPaymentPeriodFrom(Date value) {
		setValue("payment_period_from", value);
	}

	public Date getPaymentPeriodTo() {
		return (Date) getValue("payment_period_to");
	}

	public void setPaymentPeriodTo(Date value) {
		setValue("payment_period_to", value);
	}

	public String getSignatoryTitle() {
		return (String) getValue("signatory_title");
	}

	public void setSignatoryTitle(String value) {
		setValue("signatory_title", value);
	}

	/**
	 * This getter returns the Integer from getInteger without unboxing. If getInteger returns
	 * null, the null is passed on and no NullPointerException arises, unlike the int getter in
	 * MCIndApplicantAdmInfoGUI.
	 */
	public Integer getSignatoryGender() {
		return getInteger("signatory_gender");
	}

	public void setSignatoryGender(Integer value) {
		setValue("signatory_gender", value);
	}

	public String getSignatoryFamilyName() {
		return (String) getValue("signatory_family_name");
	}

	public void setSignatoryFamilyName(String value) {
		setValue("signatory_family_name", value);
	}

	public String getSignatoryFirstName() {
		return (String) getValue("signatory_first_name");
	}

	public void setSignatoryFirstName(String value) {
		setValue("signatory_first_name", value);
	}

	public String getSignatoryInstitutionName() {
		return (String) getValue("signatory_institution_name");
	}

	public void setSignatoryInstitutionName(String value) {
		setValue("signatory_institution_name", value);
	}

	public String getSignatoryPositionInstitution() {
		return (String) getValue("signatory_position_institution");
	}

	public void setSignatoryPositionInstitution(String value) {
		setValue("signatory_position_institution", value);
	}

	/**
	 * The method name says POBox but the key is po_box. These address accessors come after the
	 * signatory ones, though their keys belong to the general group.
	 */
	public String getPOBox() {
		return (String) getValue("po_box");
	}

	public void setPOBox(String value) {
		setValue("po_box", value);
	}

	public String getStreetNameAddress() {
		return (String) getValue("street_name_address");
	}

	public void setStreetNameAddress(String value) {
		setValue("street_name_address", value);
	}

	public String getPostCode() {
		return (String) getValue("post_code");
	}

	public void setPostCode(String value) {
		setValue("post_code", value);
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

	/**
	 * The key country_code is also used by MCIndApplicantAdmInfoGUI, under the method name
	 * getCouCode. Here it belongs to the general group.
	 */
	public String getCountryCode() {
		return (String) getValue("country_code");
	}

	public void setCountryCode(String value) {
		setValue("country_code", value);
	}

	/**
	 * Telephone and fax are plain Strings, so this class does not check their format.
	 */
	public String getTelephoneNb() {
		return (String) getValue("telephone_nb");
	}

	public void setTelephoneNb(String value) {
		setValue("telephone_nb", value);
	}

	public String getFaxNb() {
		return (String) getValue("fax_nb");
	}

	public void setFaxNb(String value) {
		setValue("fax_nb", value);
	}

	public String getEmail() {
		return (String) getValue("email");
	}

	public void setEmail(String value) {
		setValue("email", value);
	}

	/**
	 * signature_date is listed last in the general group, yet it is a Date cast and not a String
	 * like the contact keys around it.
	 */
	public Date getSignatureDate() {
		return (Date) getValue("signature_date");
	}

	public void setSignatureDate(Date value) {
		setValue("signature_date", value);
	}
}
