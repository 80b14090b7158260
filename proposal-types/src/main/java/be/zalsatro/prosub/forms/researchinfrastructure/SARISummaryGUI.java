/*
 * Binds the summary of a research infrastructure proposal to typed accessors over two panels:
 * three free-text fields and a measure panel of four counts plus a text unit. The counts are
 * Integer values unboxed to int by their getters, while the texts are cast from getValue.
 */
package be.zalsatro.prosub.forms.researchinfrastructure;

import be.zalsatro.prosub.forms.ProposalGUI;

import javax.swing.JPanel;

/** The panel of the form SARISummaryForm: its fields, grouped as the bundle SARISummaryGUI_RES titles them. */
public class SARISummaryGUI extends ProposalGUI {

	public SARISummaryGUI(SARISummaryForm form) {
		super(form);
		// further_comments belongs to the general panel and measure_accesses_unit is last in the
		// measure panel, though their accessors come at the end.
		setFieldPanels(new JPanel[] {
			makeFieldPanel("general_panel", new String[] { "characteristics", "community_interest", "further_comments" }),
			makeFieldPanel("measure_panel", new String[] { "measure_accesses", "measure_researchers", "measure_man_days", "measure_projects",
				"measure_accesses_unit" }),
		});
	}

	public String getCharacteristics() {
		return (String) getValue("characteristics");
	}

	public void setCharacteristics(String value) {
		setValue("characteristics", value);
	}

	public String getCommunityInterest() {
		return (String) getValue("community_interest");
	}

	public void setCommunityInterest(String value) {
		setValue("community_interest", value);
	}

	/**
	 * Unboxes the stored Integer; each count must be set before it is read, or intValue on null
	 * throws NullPointerException.
	 */
	public int getMeasureAccesses() {
		return getInteger("measure_accesses").intValue();
	}

	public void setMeasureAccesses(int value) {
		setValue("measure_accesses", value);
	}

	public int getMeasureResearchers() {
		return getInteger("measure_researchers").intValue();
	}

	public void setMeasureResearchers(int value) {
		setValue("measure_researchers", value);
	}

	public int getMeasureManDays() {
		return getInteger("measure_man_days").intValue();
	}

	public void setMeasureManDays(int value) {
		setValue("measure_man_days", value);
	}

	public int getMeasureProjects() {
		return getInteger("measure_projects").intValue();
	}

	public void setMeasureProjects(int value) {
		setValue("measure_projects", value);
	}

	public String getFurtherComments() {
		return (String) getValue("further_comments");
	}

	public void setFurtherComments(String value) {
		setValue("further_comments", value);
	}

	/**
	 * The unit is text kept beside the counts, not a number.
	 */
	public String getMeasureAccessesUnit() {
		return (String) getValue("measure_accesses_unit");
	}

	public void setMeasureAccessesUnit(String value) {
		setValue("measure_accesses_unit", value);
	}
}
