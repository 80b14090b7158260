/*
 * Lays out the fields of an MCIndApplicantLFRLinksForm in three groups. A general group holds the
 * born_in_lfr Integer, the lfr_name String and two region and two country Strings. Each of the
 * other two groups holds one from/to date pair. The constructor installs the groups after
 * super(form), and the accessors reach each key through the inherited getValue, getInteger and
 * setValue.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.ProposalGUI;
import java.util.Date;

import javax.swing.JPanel;

/** The panel of the form MCIndApplicantLFRLinksForm: its fields, grouped as the bundle MCIndApplicantLFRLinksGUI_RES titles them. */
public class MCIndApplicantLFRLinksGUI extends ProposalGUI {

	public MCIndApplicantLFRLinksGUI(MCIndApplicantLFRLinksForm form) {
		super(form);
		// Regions and countries share the general group, while each date pair gets its own group.
		// A third date range would need a third panel entry here as well as its accessors.
		setFieldPanels(new JPanel[] {
			makeFieldPanel("general_panel", new String[] { "born_in_lfr", "lfr_name", "region1", "region2", "country1", "country2" }),
			makeFieldPanel("date1_panel", new String[] { "date1_from", "date1_to" }),
			makeFieldPanel("date2_panel", new String[] { "date2_from", "date2_to" }),
		});
	}

	/**
	 * born_in_lfr is read through getInteger, and what each number means is not defined in this
	 * class.
	 */
	public Integer getBornInLFR() {
		return getInteger("born_in_lfr");
	}

	public void setBornInLFR(Integer value) {
		setValue("born_in_lfr", value);
	}

	public String getLFRName() {
		return (String) getValue("lfr_name");
	}

	public void setLFRName(String value) {
		setValue("lfr_name", value);
	}

	public String getRegion1() {
		return (String) getValue("region1");
	}

	public void setRegion1(String value) {
		setValue("region1", value);
	}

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

	public String getRegion2() {
		return (String) getValue("region2");
	}

	public void setRegion2(String value) {
		setValue("region2", value);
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

	public String getCountry1() {
		return (String) getValue("country1");
	}

	public void setCountry1(String value) {
		setValue("country1", value);
	}

	public String getCountry2() {
		return (String) getValue("country2");
	}

	public void setCountry2(String value) {
		setValue("country2", value);
	}
}
