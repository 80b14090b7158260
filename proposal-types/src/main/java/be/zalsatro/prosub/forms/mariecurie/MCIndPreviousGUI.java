/*
 * Binds the fields on earlier proposals and contracts of a Marie Curie individual proposal to
 * typed accessors, spread over six field panels. Two of the fields are yes/no choices held as list
 * indexes, and their accessors turn them into Boolean by comparing with MCIndPreviousForm.YES_IDX
 * and NO_IDX. The rest read and write text or dates by their string keys, and each accessor's key
 * must match one listed in the constructor.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.ProposalGUI;
import java.util.Date;

import javax.swing.JPanel;

/** The panel of the form MCIndPreviousForm: its fields, grouped as the bundle MCIndPreviousGUI_RES titles them. */
public class MCIndPreviousGUI extends ProposalGUI {

	public MCIndPreviousGUI(MCIndPreviousForm form) {
		super(form);
		// Six panels in fixed order: the two yes/no questions first, then the paired names, dates
		// and proposal numbers of two earlier programmes, then the general and contract details.
		setFieldPanels(new JPanel[] {
			makeFieldPanel("previous_panel", new String[] { "previous_proposals", "previous_contracts" }),
			makeFieldPanel("name_panel", new String[] { "name_progr1", "name_progr2" }),
			makeFieldPanel("date_panel", new String[] { "date_progr1", "date_progr2" }),
			makeFieldPanel("proposal_panel", new String[] { "proposal_number_progr1", "proposal_number_progr2" }),
			makeFieldPanel("general_panel", new String[] { "proposals_differences", "programme_name", "type_of_fellowship" }),
			makeFieldPanel("contract_panel", new String[] { "contract_number", "contract_from", "contract_to" }),
		});
	}

	public Boolean getPreviousProposals() {
		Integer index = getInteger("previous_proposals");
		// A null index stays null, the YES_IDX index gives TRUE and any other index gives FALSE,
		// so a value that is neither index still reads as no.
		return index == null ? null : Boolean.valueOf(index.intValue() == MCIndPreviousForm.YES_IDX);
	}

	public void setPreviousProposals(Boolean value) {
		// The reverse mapping: TRUE stores YES_IDX, FALSE stores NO_IDX and null clears the field,
		// so setting then getting returns the same Boolean.
		setValue("previous_proposals", value == null ? null : new Integer(value.booleanValue() ? MCIndPreviousForm.YES_IDX : MCIndPreviousForm.NO_IDX));
	}

	public String getNameProgramme1() {
		return (String) getValue("name_progr1");
	}

	public void setNameProgramme1(String value) {
		setValue("name_progr1", value);
	}

	public Date getDateProgramme1() {
		return (Date) getValue("date_progr1");
	}

	public void setDateProgramme1(Date value) {
		setValue("date_progr1", value);
	}

	public String getProposalNumberProgramme1() {
		return (String) getValue("proposal_number_progr1");
	}

	public void setProposalNumberProgramme1(String value) {
		setValue("proposal_number_progr1", value);
	}

	public String getNameProgramme2() {
		return (String) getValue("name_progr2");
	}

	public void setNameProgramme2(String value) {
		setValue("name_progr2", value);
	}

	public Date getDateProgramme2() {
		return (Date) getValue("date_progr2");
	}

	public void setDateProgramme2(Date value) {
		setValue("date_progr2", value);
	}

	public String getProposalNumberProgramme2() {
		return (String) getValue("proposal_number_progr2");
	}

	public void setProposalNumberProgramme2(String value) {
		setValue("proposal_number_progr2", value);
	}

	public String getProposalsDifferences() {
		return (String) getValue("proposals_differences");
	}

	public void setProposalsDifferences(String value) {
		setValue("proposals_differences", value);
	}

	public Boolean getPreviousContracts() {
		Integer index = getInteger("previous_contracts");
		// Same index-to-Boolean rule as getPreviousProposals, applied to the contracts question.
		return index == null ? null : Boolean.valueOf(index.intValue() == MCIndPreviousForm.YES_IDX);
	}

	public void setPreviousContracts(Boolean value) {
		setValue("previous_contracts", value == null ? null : new Integer(value.booleanValue() ? MCIndPreviousForm.YES_IDX : MCIndPreviousForm.NO_IDX));
	}

	public String getProgrammeName() {
		return (String) getValue("programme_name");
	}

	public void setProgrammeName(String value) {
		setValue("programme_name", value);
	}

	public String getContractNumber() {
		return (String) getValue("contract_number");
	}

	public void setContractNumber(String value) {
		setValue("contract_number", value);
	}

	/**
	 * The key here is type_of_fellowship, listed in the general panel, not a key named after the
	 * accessor.
	 */
	public String getFellowshipType() {
		return (String) getValue("type_of_fellowship");
	}

	public void setFellowshipType(String value) {
		setValue("type_of_fellowship", value);
	}

	public Date getContractFrom() {
		return (Date) getValue("contract_from");
	}

	public void setContractFrom(Date value) {
		setValue("contract_from", value);
	}

	public Date getContractTo() {
		return (Date) getValue("contract_to");
	}

	public void setContractTo(Date value) {
		setValue("contract_to", value);
	}
}
