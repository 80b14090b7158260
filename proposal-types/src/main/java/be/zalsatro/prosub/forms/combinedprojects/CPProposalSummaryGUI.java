package be.zalsatro.prosub.forms.combinedprojects;

import be.zalsatro.prosub.forms.ProposalSummaryGUI;

/** The panel of the form CPProposalSummaryForm: its fields, grouped as the bundle CPProposalSummaryGUI_RES titles them. */
public class CPProposalSummaryGUI extends ProposalSummaryGUI {

	public CPProposalSummaryGUI(CPProposalSummaryForm form) {
		super(form);
	}
}
