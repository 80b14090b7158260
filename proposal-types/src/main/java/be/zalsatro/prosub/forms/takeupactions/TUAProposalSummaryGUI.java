package be.zalsatro.prosub.forms.takeupactions;

import be.zalsatro.prosub.forms.ProposalSummaryGUI;

/** The panel of the form TUAProposalSummaryForm: its fields, grouped as the bundle TUAProposalSummaryGUI_RES titles them. */
public class TUAProposalSummaryGUI extends ProposalSummaryGUI {

	public TUAProposalSummaryGUI(TUAProposalSummaryForm form) {
		super(form);
	}
}
