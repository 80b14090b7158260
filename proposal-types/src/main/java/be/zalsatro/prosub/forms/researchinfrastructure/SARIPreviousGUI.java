/*
 * Binds the record of earlier contracts and rejected proposals of a research infrastructure
 * proposal to typed accessors over one panel of eight keys. Texts are cast from getValue, the two
 * contract dates are cast to Date, and the EC funding amount is held as a Long read through
 * getLong.
 */
package be.zalsatro.prosub.forms.researchinfrastructure;

import be.zalsatro.prosub.forms.ProposalGUI;
import java.util.Date;

import javax.swing.JPanel;

/** The panel of the form SARIPreviousForm: its fields, grouped as the bundle SARIPreviousGUI_RES titles them. */
public class SARIPreviousGUI extends ProposalGUI {

	public SARIPreviousGUI(SARIPreviousForm form) {
		super(form);
		// One panel; keys run from the earlier programme and its contract period to the rejected
		// proposal and the main differences.
		setFieldPanels(new JPanel[] {
			makeFieldPanel("previous_panel", new String[] { "previous_programme_name", "previous_contract_nb", "previous_contract_from",
				"previous_contract_to", "previous_EC_funding", "previous_rejected_programme_name",
				"previous_rejected_proposal_nb", "previous_main_differences" }),
		});
	}

	public String getPreviousProgrammeName() {
		return (String) getValue("previous_programme_name");
	}

	public void setPreviousProgrammeName(String value) {
		setValue("previous_programme_name", value);
	}

	public String getPreviousContractNb() {
		return (String) getValue("previous_contract_nb");
	}

	public void setPreviousContractNb(String value) {
		setValue("previous_contract_nb", value);
	}

	public Date getPreviousContractFrom() {
		return (Date) getValue("previous_contract_from");
	}

	public void setPreviousContractFrom(Date value) {
		setValue("previous_contract_from", value);
	}

	public Date getPreviousContractTo() {
		return (Date) getValue("previous_contract_to");
	}

	public void setPreviousContractTo(Date value) {
		setValue("previous_contract_to", value);
	}

	/**
	 * Unboxes with longValue, so the field must hold a value; a null from getLong throws
	 * NullPointerException. A long allows amounts past the int range the other panels use for
	 * numbers.
	 */
	public long getPreviousECFunding() {
		return getLong("previous_EC_funding").longValue();
	}

	/**
	 * The primitive is autoboxed to Long for setValue, so this setter cannot clear the field.
	 */
	public void setPreviousECFunding(long value) {
		setValue("previous_EC_funding", value);
	}

	public String getPreviousRejectedProgrammeName() {
		return (String) getValue("previous_rejected_programme_name");
	}

	public void setPreviousRejectedProgrammeName(String value) {
		setValue("previous_rejected_programme_name", value);
	}

	public String getPreviousRejectedProposalNb() {
		return (String) getValue("previous_rejected_proposal_nb");
	}

	public void setPreviousRejectedProposalNb(String value) {
		setValue("previous_rejected_proposal_nb", value);
	}

	public String getPreviousMainDifferences() {
		return (String) getValue("previous_main_differences");
	}

	public void setPreviousMainDifferences(String value) {
		setValue("previous_main_differences", value);
	}
}
