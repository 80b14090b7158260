package be.zalsatro.prosub.forms.accompanyingmeasures;

import be.zalsatro.prosub.forms.ProposalSummaryGUI;

/** The panel of the form AMProposalSummaryForm: its fields, grouped as the bundle AMProposalSummaryGUI_RES titles them. */
public class AMProposalSummaryGUI extends ProposalSummaryGUI {

	public AMProposalSummaryGUI(AMProposalSummaryForm form) {
		super(form);
	}
}
