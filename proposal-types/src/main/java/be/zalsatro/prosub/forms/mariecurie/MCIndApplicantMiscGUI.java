/*
 * Lays out the miscellaneous fields of an MCIndApplicantMiscForm. The general group holds an
 * additional_income Integer, three countries, three regions and a signature date, and three
 * further groups each hold a from/to date pair. The constructor installs all four groups after
 * super(form). Each accessor reads or writes one key through the inherited getValue, getInteger or
 * setValue.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.ProposalGUI;
import java.util.Date;

import javax.swing.JPanel;

/** The panel of the form MCIndApplicantMiscForm: its fields, grouped as the bundle MCIndApplicantMiscGUI_RES titles them. */
public class MCIndApplicantMiscGUI extends ProposalGUI {

	public MCIndApplicantMiscGUI(MCIndApplicantMiscForm form) {
		super(form);
		// The general group lists all countries before all regions, while the accessors below
		// interleave each country with its dates. The groups are built from these arrays alone,
		// and the order of the accessors has no effect on them.
		setFieldPanels(new JPanel[] {
			makeFieldPanel("general_panel", new String[] { "additional_income", "country1", "country2", "country3", "region1", "region2", "region3",
				"signature_date" }),
			makeFieldPanel("date1_panel", new String[] { "date1_from", "date1_to" }),
			makeFieldPanel("date2_panel", new String[] { "date2_from", "date2_to" }),
			makeFieldPanel("date3_panel", new String[] { "date3_from", "date3_to" }),
		});
	}

	/**
	 * additional_income is the only field here read through getInteger; all the others are String
	 * or Date casts.
	 */
	public Integer getAdditionalIncome() {
		return getInteger("additional_income");
	}

	public void setAdditionalIncome(Integer value) {
		setValue("additional_income", value);
	}

	public String getCountry1() {
		return (String) getValue("country1");
	}

	public void setCountry1(String value) {
		setValue("country1", value);
	}

	/**
	 * This class checks none of the three date ranges for order or overlap.
	 */
	public Date getDate1From() {
		return (Date) getValue("date1_from");
	}

	public void setDate1From(Date value) {
		setValue("date1_from", value);
	}

	public Date getDate1To() {
		return (Date) getValue("date1_to");
	}

	public void setDate1To(Date value) {
		setValue("date1_to", value);
	}

	public String getCountry2() {
		return (String) getValue("country2");
	}

	public void setCountry2(String value) {
		setValue("country2", value);
	}

	public Date getDate2From() {
		return (Date) getValue("date2_from");
	}

	public void setDate2From(Date value) {
		setValue("date2_from", value);
	}

	public Date getDate2To() {
		return (Date) getValue("date2_to");
	}

	public void setDate2To(Date value) {
		setValue("date2_to", value);
	}

	public String getCountry3() {
		return (String) getValue("country3");
	}

	public void setCountry3(String value) {
		setValue("country3", value);
	}

	public Date getDate3From() {
		return (Date) getValue("date3_from");
	}

	public void setDate3From(Date value) {
		setValue("date3_from", value);
	}

	public Date getDate3To() {
		return (Date) getValue("date3_to");
	}

	public void setDate3To(Date value) {
		setValue("date3_to", value);
	}

	public String getRegion1() {
		return (String) getValue("region1");
	}

	public void setRegion1(String value) {
		setValue("region1", value);
	}

	public String getRegion2() {
		return (String) getValue("region2");
	}

	public void setRegion2(String value) {
		setValue("region2", value);
	}

	public String getRegion3() {
		return (String) getValue("region3");
	}

	public void setRegion3(String value) {
		setValue("region3", value);
	}

	public Date getSignatureDate() {
		return (Date) getValue("signature_date");
	}

	public void setSignatureDate(Date value) {
		setValue("signature_date", value);
	}
}
