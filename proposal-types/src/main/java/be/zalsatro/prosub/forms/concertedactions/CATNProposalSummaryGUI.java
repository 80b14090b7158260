package be.zalsatro.prosub.forms.concertedactions;

import be.zalsatro.prosub.forms.ProposalSummaryGUI;

/** The panel of the form CATNProposalSummaryForm: its fields, grouped as the bundle CATNProposalSummaryGUI_RES titles them. */
public class CATNProposalSummaryGUI extends ProposalSummaryGUI {

	public CATNProposalSummaryGUI(CATNProposalSummaryForm form) {
		super(form);
	}
}
