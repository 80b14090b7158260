/*
 * Holds one applicant's financial statement as entries in the keyed store inherited from
 * HashtableObject: income type, monthly gross amount, yearly payment count, six labelled breakdown
 * amounts, a payment period, the signatory's name, institution and contact address, and a
 * signature date. Each getter reads one fixed key and casts it to the type its setter accepts, and
 * each setter writes that same key. The key text in the constructor, getter and setter for a field
 * must therefore match exactly. A mismatch leaves the getter reading a different entry from the
 * one the setter filled. The constructor seeds every key except the three dates.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

public class MCIndApplicantFinancialObject extends HashtableObject {

	/**
	 * Fixed so that Java serialization keeps accepting stored instances across compatible edits.
	 * MCIndApplicantLFRLinksObject declares the same number, which is harmless because the value
	 * is checked per class.
	 */
	static final long serialVersionUID = -393924954603112876L;

	/** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
	 * flags; dates stay empty. */
	public MCIndApplicantFinancialObject() {
		// Because the seeding happens in the constructor, every seeded getter can be called on a
		// fresh object without any setter having run first.
		put("income_type", "");
		// Money is held as Integer, so only whole units fit. Moving to fractions would mean
		// changing the type here, in getMonthlyGrossAmount and in setMonthlyGrossAmount together,
		// or the casts would fail.
		put("monthly_gross_amount", new Integer(0));
		put("yearly_payments_nb", new Integer(0));
		// Six numbered label/amount pairs, 1 to 6. A seventh row would need its own seeded keys
		// plus a new getter and setter pair, since nothing loops over the numbers.
		put("detailed_breakdown_label1", "");
		put("detailed_breakdown_amount1", new Integer(0));
		put("detailed_breakdown_label2", "");
		put("detailed_breakdown_amount2", new Integer(0));
		put("detailed_breakdown_label3", "");
		put("detailed_breakdown_amount3", new Integer(0));
		put("detailed_breakdown_label4", "");
		put("detailed_breakdown_amount4", new Integer(0));
		put("detailed_breakdown_label5", "");
		put("detailed_breakdown_amount5", new Integer(0));
		put("detailed_breakdown_label6", "");
		put("detailed_breakdown_amount6", new Integer(0));
		put("signatory_title", "");
		// Gender is the only signatory field held as a number rather than text. It starts at 0
		// like the amounts, and its setter takes an Integer.
		put("signatory_gender", new Integer(0));
		put("signatory_family_name", "");
		put("signatory_first_name", "");
		put("signatory_institution_name", "");
		put("signatory_position_institution", "");
		put("po_box", "");
		put("street_name_address", "");
		put("post_code", "");
		put("cedex", "");
		put("city", "");
		put("country_code", "");
		put("telephone_nb", "");
		put("fax_nb", "");
		put("email", "");
	}


/**** Getters ****/

	public String getIncomeType() {
	    // The cast trusts the stored type. If a value of another type is ever put under
	    // "income_type" directly through the inherited put, this call throws ClassCastException
	    // instead of returning.
	    return (String) super.get("income_type");
    }

	public Integer getMonthlyGrossAmount() {
	    return (Integer) super.get("monthly_gross_amount");
    }

	public Integer getYearlyPaymentsNb() {
	    return (Integer) super.get("yearly_payments_nb");
    }

	public String getDetailedBreakdownLabel1() {
	    return (String) super.get("detailed_breakdown_label1");
    }

	public Integer getDetailedBreakdownAmount1() {
	    return (Integer) super.get("detailed_breakdown_amount1");
    }

	public String getDetailedBreakdownLabel2() {
	    return (String) super.get("detailed_breakdown_label2");
    }

	public Integer getDetailedBreakdownAmount2() {
	    return (Integer) super.get("detailed_breakdown_amount2");
    }

	public String getDetailedBreakdownLabel3() {
	    return (String) super.get("detailed_breakdown_label3");
    }

	public Integer getDetailedBreakdownAmount3() {
	    return (Integer) super.get("detailed_breakdown_amount3");
    }

	public String getDetailedBreakdownLabel4() {
	    return (String) super.get("detailed_breakdown_label4");
    }

	public Integer getDetailedBreakdownAmount4() {
	    return (Integer) super.get("detailed_breakdown_amount4");
    }

	public String getDetailedBreakdownLabel5() {
	    return (String) super.get("detailed_breakdown_label5");
    }

	public Integer getDetailedBreakdownAmount5() {
	    return (Integer) super.get("detailed_breakdown_amount5");
    }

	public String getDetailedBreakdownLabel6() {
	    return (String) super.get("detailed_breakdown_label6");
    }

	public Integer getDetailedBreakdownAmount6() {
	    return (Integer) super.get("detailed_breakdown_amount6");
    }

	/**
	 * The payment period and the signature date are not seeded by the constructor. Callers get
	 * whatever the inherited get yields for an absent key until setPaymentPeriodFrom,
	 * setPaymentPeriodTo or setSignatureDate has run.
	 */
	public Date getPaymentPeriodFrom() {
	    return (Date) super.get("payment_period_from");
    }

	public Date getPaymentPeriodTo() {
	    return (Date) super.get("payment_period_to");
    }

	public String getSignatoryTitle() {
	    return (String) super.get("signatory_title");
    }

	public Integer getSignatoryGender() {
	    return (Integer) super.get("signatory_gender");
    }

	public String getSignatoryFamilyName() {
	    return (String) super.get("signatory_family_name");
    }

	public String getSignatoryFirstName() {
	    return (String) super.get("signatory_first_name");
    }

	public String getSignatoryInstitutionName() {
	    return (String) super.get("signatory_institution_name");
    }

	public String getSignatoryPositionInstitution() {
	    return (String) super.get("signatory_position_institution");
    }

	public String getPOBox() {
	    return (String) super.get("po_box");
    }

	public String getStreetNameAddress() {
	    return (String) super.get("street_name_address");
    }

	public String getPostCode() {
	    return (String) super.get("post_code");
    }

	public String getCedex() {
	    return (String) super.get("cedex");
    }

	public String getCity() {
	    return (String) super.get("city");
    }

	public String getCountryCode() {
	    return (String) super.get("country_code");
    }

	public String getTelephoneNb() {
	    return (String) super.get("telephone_nb");
    }

	public String getFaxNb() {
	    return (String) super.get("fax_nb");
    }

	public String getEmail() {
	    return (String) super.get("email");
    }

	public Date getSignatureDate() {
	    return (Date) super.get("signature_date");
    }


/**** Setters ****/

	public void setIncomeType(String value) {
		// The new value replaces the "" default seeded by the constructor. No length or format
		// check is applied here.
		super.put("income_type", value);
    }

	/**
	 * Takes the Integer as given. The getter returns whatever was last stored here, including a
	 * value other than the seeded 0.
	 */
	public void setMonthlyGrossAmount(Integer value) {
		super.put("monthly_gross_amount", value);
    }

	public void setYearlyPaymentsNb(Integer value) {
		super.put("yearly_payments_nb", value);
    }

	public void setDetailedBreakdownLabel1(String value) {
		super.put("detailed_breakdown_label1", value);
    }

	public void setDetailedBreakdownAmount1(Integer value) {
		super.put("detailed_breakdown_amount1", value);
    }

	public void setDetailedBreakdownLabel2(String value) {
		super.put("detailed_breakdown_label2", value);
    }

	public void setDetailedBreakdownAmount2(Integer value) {
		super.put("detailed_breakdown_amount2", value);
    }

	public void setDetailedBreakdownLabel3(String value) {
		super.put("detailed_breakdown_label3", value);
    }

	public void setDetailedBreakdownAmount3(Integer value) {
		super.put("detailed_breakdown_amount3", value);
    }

	public void setDetailedBreakdownLabel4(String value) {
		super.put("detailed_breakdown_label4", value);
    }

	public void setDetailedBreakdownAmount4(Integer value) {
		super.put("detailed_breakdown_amount4", value);
    }

	public void setDetailedBreakdownLabel5(String value) {
		super.put("detailed_breakdown_label5", value);
    }

	public void setDetailedBreakdownAmount5(Integer value) {
		super.put("detailed_breakdown_amount5", value);
    }

	public void setDetailedBreakdownLabel6(String value) {
		super.put("detailed_breakdown_label6", value);
    }

	public void setDetailedBreakdownAmount6(Integer value) {
		super.put("detailed_breakdown_amount6", value);
    }

	/**
	 * Only this setter creates the "payment_period_from" entry. The same holds for the
	 * "payment_period_to" and "signature_date" setters below.
	 */
	public void setPaymentPeriodFrom(Date value) {
		super.put("payment_period_from", value);
    }

	public void setPaymentPeriodTo(Date value) {
		super.put("payment_period_to", value);
    }

	public void setSignatoryTitle(String value) {
		super.put("signatory_title", value);
    }

	public void setSignatoryGender(Integer value) {
		super.put("signatory_gender", value);
    }

	public void setSignatoryFamilyName(String value) {
		super.put("signatory_family_name", value);
    }

	public void setSignatoryFirstName(String value) {
		super.put("signatory_first_name", value);
    }

	public void setSignatoryInstitutionName(String value) {
		super.put("signatory_institution_name", value);
    }

	public void setSignatoryPositionInstitution(String value) {
		super.put("signatory_position_institution", value);
    }

	public void setPOBox(String value) {
		super.put("po_box", value);
    }

	public void setStreetNameAddress(String value) {
		super.put("street_name_address", value);
    }

	public void setPostCode(String value) {
		super.put("post_code", value);
    }

	public void setCedex(String value) {
		super.put("cedex", value);
    }

	public void setCity(String value) {
		super.put("city", value);
    }

	public void setCountryCode(String value) {
		super.put("country_code", value);
    }

	public void setTelephoneNb(String value) {
		super.put("telephone_nb", value);
    }

	public void setFaxNb(String value) {
		super.put("fax_nb", value);
    }

	public void setEmail(String value) {
		super.put("email", value);
    }

	public void setSignatureDate(Date value) {
		super.put("signature_date", value);
    }

}
