package be.zalsatro.prosub.forms.fetopen;

import be.zalsatro.prosub.forms.ProposalSummaryGUI;

/** The panel of the form FETOPENProposalSummaryForm: its fields, grouped as the bundle FETOPENProposalSummaryGUI_RES titles them. */
public class FETOPENProposalSummaryGUI extends ProposalSummaryGUI {

	public FETOPENProposalSummaryGUI(FETOPENProposalSummaryForm form) {
		super(form);
	}
}
