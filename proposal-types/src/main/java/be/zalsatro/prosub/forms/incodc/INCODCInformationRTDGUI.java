/*
 * Lays out the proposal fields of an INCODCInformationRTDForm in three groups and exposes each one
 * as a String property. After super(form), the constructor builds the groups with makeFieldPanel
 * and installs them together through setFieldPanels. Every accessor then goes through the
 * inherited getValue or setValue with the same key string used in the arrays.
 */
package be.zalsatro.prosub.forms.incodc;

import be.zalsatro.prosub.forms.ProposalGUI;

import javax.swing.JPanel;

/** The panel of the form INCODCInformationRTDForm: its fields, grouped as the bundle INCODCInformationRTDGUI_RES titles them. */
public class INCODCInformationRTDGUI extends ProposalGUI {

	public INCODCInformationRTDGUI(INCODCInformationRTDForm form) {
		super(form);
		setFieldPanels(new JPanel[] {
			makeFieldPanel("proposal_panel", new String[] { "proposal_full_name", "proposal_acronym", "proposal_no" }),
			makeFieldPanel("general_panel", new String[] { "call_identifier" }),
			makeFieldPanel("thematic_panel", new String[] { "thematic_priority1", "thematic_priority2", "thematic_priority3", "thematic_priority4" }),
		});
	}

	public String getProposalFullName() {
		return (String) getValue("proposal_full_name");
	}

	public void setProposalFullName(String value) {
		setValue("proposal_full_name", value);
	}

	public String getProposalAcronym() {
		return (String) getValue("proposal_acronym");
	}

	public void setProposalAcronym(String value) {
		setValue("proposal_acronym", value);
	}

	/**
	 * proposal_no is cast to String rather than read through getInteger, as the numeric fields of
	 * the sibling forms are, so callers get text, not a number.
	 */
	public String getProposalNo() {
		return (String) getValue("proposal_no");
	}

	public void setProposalNo(String value) {
		setValue("proposal_no", value);
	}

	public String getCallIdentifier() {
		return (String) getValue("call_identifier");
	}

	public void setCallIdentifier(String value) {
		setValue("call_identifier", value);
	}

	/**
	 * The four thematic_priority keys are independent fields. Nothing here orders or deduplicates
	 * them, so the same value can be set in more than one.
	 */
	public String getThematicPriority1() {
		return (String) getValue("thematic_priority1");
	}

	public void setThematicPriority1(String value) {
		setValue("thematic_priority1", value);
	}

	public String getThematicPriority2() {
		return (String) getValue("thematic_priority2");
	}

	public void setThematicPriority2(String value) {
		setValue("thematic_priority2", value);
	}

	public String getThematicPriority3() {
		return (String) getValue("thematic_priority3");
	}

	public void setThematicPriority3(String value) {
		setValue("thematic_priority3", value);
	}

	public String getThematicPriority4() {
		return (String) getValue("thematic_priority4");
	}

	public void setThematicPriority4(String value) {
		setValue("thematic_priority4", value);
	}
}
