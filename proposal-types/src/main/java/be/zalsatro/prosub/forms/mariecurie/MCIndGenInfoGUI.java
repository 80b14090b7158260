/*
 * Binds the seventeen general-information fields of a Marie Curie individual proposal to typed
 * accessors over one Swing field panel. The constructor first lays out the panel from a list of
 * field keys, then hooks the category control so each change is passed on to the owning form.
 * Every accessor reads or writes through the inherited getValue, getInteger or setValue by the
 * same string key, so a key renamed in the panel list must be renamed in its getter and setter
 * too.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.components.ChangeListener;
import be.zalsatro.prosub.components.JLinkedComboBoxes;
import be.zalsatro.prosub.forms.ProposalGUI;

import java.util.Date;

import javax.swing.JPanel;

/** The panel of the form MCIndGenInfoForm: its fields, grouped as the bundle MCIndGenInfoGUI_RES titles them. */
public class MCIndGenInfoGUI extends ProposalGUI {

	public MCIndGenInfoGUI(MCIndGenInfoForm form) {
		super(form);
		// A single panel keyed general_panel holds every field, in the order the keys appear in
		// this array.
		setFieldPanels(new JPanel[] {
			makeFieldPanel("general_panel", new String[] { "category", "research_programme", "host_institution", "call_identifier", "full_name",
				"short_summary", "panel_code", "area1", "area2", "area3", "area4", "keyword1", "keyword2",
				"keyword3", "keyword4", "duration", "start_date" }),
		});
		((JLinkedComboBoxes) getControl("category")).addChangeListener(new ChangeListener() {
			// Runs on each change of the category combo boxes and hands both the previous and the
			// new value to the form, cast to MCIndGenInfoForm. The control found under the key
			// category must be a JLinkedComboBoxes, or the cast above throws ClassCastException
			// while the panel is being built.
			public void valueChanged(Object oldValue, Object newValue) {
				((MCIndGenInfoForm) formControler).fellowshipCategoryValueChanged(oldValue, newValue);
			}
		});
	}

	public String getCategory() {
		return (String) getValue("category");
	}

	public void setCategory(String value) {
		setValue("category", value);
	}

	public String getResearchProgramme() {
		return (String) getValue("research_programme");
	}

	public void setResearchProgramme(String value) {
		setValue("research_programme", value);
	}

	public String getHostInstitution() {
		return (String) getValue("host_institution");
	}

	public void setHostInstitution(String value) {
		setValue("host_institution", value);
	}

	public String getCallIdentifier() {
		return (String) getValue("call_identifier");
	}

	public void setCallIdentifier(String value) {
		setValue("call_identifier", value);
	}

	public String getFullName() {
		return (String) getValue("full_name");
	}

	public void setFullName(String value) {
		setValue("full_name", value);
	}

	public String getShortSummary() {
		return (String) getValue("short_summary");
	}

	public void setShortSummary(String value) {
		setValue("short_summary", value);
	}

	public String getPanelCode() {
		return (String) getValue("panel_code");
	}

	public void setPanelCode(String value) {
		setValue("panel_code", value);
	}

	public String getArea1() {
		return (String) getValue("area1");
	}

	public void setArea1(String value) {
		setValue("area1", value);
	}

	public String getArea2() {
		return (String) getValue("area2");
	}

	public void setArea2(String value) {
		setValue("area2", value);
	}

	public String getArea3() {
		return (String) getValue("area3");
	}

	public void setArea3(String value) {
		setValue("area3", value);
	}

	public String getArea4() {
		return (String) getValue("area4");
	}

	public void setArea4(String value) {
		setValue("area4", value);
	}

	public String getKeyword1() {
		return (String) getValue("keyword1");
	}

	public void setKeyword1(String value) {
		setValue("keyword1", value);
	}

	public String getKeyword2() {
		return (String) getValue("keyword2");
	}

	public void setKeyword2(String value) {
		setValue("keyword2", value);
	}

	public String getKeyword3() {
		return (String) getValue("keyword3");
	}

	public void setKeyword3(String value) {
		setValue("keyword3", value);
	}

	public String getKeyword4() {
		return (String) getValue("keyword4");
	}

	public void setKeyword4(String value) {
		setValue("keyword4", value);
	}

	/**
	 * Read through getInteger rather than by casting getValue, and returned boxed, unlike the
	 * panels that unbox their numbers to int.
	 */
	public Integer getDuration() {
		return getInteger("duration");
	}

	public void setDuration(Integer value) {
		setValue("duration", value);
	}

	/**
	 * The stored value must be a Date or null; anything else fails the cast with
	 * ClassCastException.
	 */
	public Date getStartDate() {
		return (Date) getValue("start_date");
	}

	public void setStartDate(Date value) {
		setValue("start_date", value);
	}
}
