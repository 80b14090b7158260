/*
 * Gives an MCIndApplicantProposalAbstractRForm the same layout as the 30 and 40 variants: one
 * general group holding text1 and text2. Both are String fields, installed after super(form) and
 * reached by key through getValue and setValue.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.ProposalGUI;

import javax.swing.JPanel;

/** The panel of the form MCIndApplicantProposalAbstractRForm: its fields, grouped as the bundle MCIndApplicantProposalAbstractRGUI_RES titles them. */
public class MCIndApplicantProposalAbstractRGUI extends ProposalGUI {

	public MCIndApplicantProposalAbstractRGUI(MCIndApplicantProposalAbstractRForm form) {
		super(form);
		setFieldPanels(new JPanel[] {
			makeFieldPanel("general_panel", new String[] { "text1", "text2" }),
		});
	}

	/**
	 * A null value passes through the cast as null, but any other non-String value throws
	 * ClassCastException.
	 */
	public String getText1() {
		return (String) getValue("text1");
	}

	public void setText1(String value) {
		setValue("text1", value);
	}

	public String getText2() {
		return (String) getValue("text2");
	}

	public void setText2(String value) {
		setValue("text2", value);
	}
}
