/*
 * Holds one applicant's answers about earlier proposals and earlier contracts as named entries in
 * a HashtableObject, read and written through typed getters and setters keyed by fixed strings.
 * The constructor seeds each text and flag key, so on a fresh object their getters return "" or
 * Boolean.FALSE. The four date keys exist only after their setters run. Proposal details come in
 * two numbered programme slots plus a free-text comparison, and contract details form a second
 * group led by its own flag.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

public class MCIndPreviousObject extends HashtableObject {
	static final long serialVersionUID = -393924954603112876L;

	/** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
	 * flags; dates stay empty. */
	public MCIndPreviousObject() {
		put("previous_proposals", Boolean.FALSE);
		put("name_progr1", "");
		put("proposal_number_progr1", "");
		put("name_progr2", "");
		put("proposal_number_progr2", "");
		put("proposals_differences", "");
		put("previous_contracts", Boolean.FALSE);
		put("programme_name", "");
		put("contract_number", "");
		put("type_of_fellowship", "");
	}

	/** Getters values
	 */
	public Boolean getPreviousProposals() { return (Boolean) this.get("previous_proposals"); }
	public String getNameProgramme1() { return (String) this.get("name_progr1"); }
	/**
	 * date_progr1 is not seeded by the constructor, so this lookup finds no entry until
	 * setDateProgramme1 has stored a value; the same holds for date_progr2, contract_from and
	 * contract_to.
	 */
	public Date getDateProgramme1() { return (Date) this.get("date_progr1"); }
	public String getProposalNumberProgramme1() { return (String) this.get("proposal_number_progr1"); }
	public String getNameProgramme2() { return (String) this.get("name_progr2"); }
	public Date getDateProgramme2() { return (Date) this.get("date_progr2"); }
	public String getProposalNumberProgramme2() { return (String) this.get("proposal_number_progr2"); }
	public String getProposalsDifferences() { return (String) this.get("proposals_differences"); }

	/**
	 * Each getter casts whatever is stored under its key. The typed setters keep that cast valid,
	 * but a value of another type put under the same key would fail here with ClassCastException.
	 */
	public Boolean getPreviousContracts() { return (Boolean) this.get("previous_contracts"); }
	public String getProgrammeName() { return (String) this.get("programme_name"); }
	public String getContractNumber() { return (String) this.get("contract_number"); }
	public String getFellowshipType() { return (String) this.get("type_of_fellowship"); }
	public Date getContractFrom() { return (Date) this.get("contract_from"); }
	public Date getContractTo() { return (Date) this.get("contract_to"); }

	/** setters values
	 */
	public void setPreviousProposals( Boolean aValue) { this.put( "previous_proposals", aValue); }
	/**
	 * Each setter replaces the single entry for its key, so calling it twice keeps only the last
	 * value.
	 */
	public void setNameProgramme1( String aValue) { this.put( "name_progr1", aValue); }
	public void setDateProgramme1( Date aValue) { this.put( "date_progr1", aValue); }
	public void setProposalNumberProgramme1( String aValue) { this.put( "proposal_number_progr1", aValue); }
	public void setNameProgramme2( String aValue) { this.put( "name_progr2", aValue); }
	public void setDateProgramme2( Date aValue) { this.put( "date_progr2", aValue); }
	public void setProposalNumberProgramme2( String aValue) { this.put( "proposal_number_progr2", aValue); }
	public void setProposalsDifferences( String aValue) { this.put( "proposals_differences", aValue); }

	public void setPreviousContracts( Boolean aValue) { this.put( "previous_contracts", aValue); }
	public void setProgrammeName( String aValue) { this.put( "programme_name", aValue); }
	public void setContractNumber( String aValue) { this.put( "contract_number", aValue); }
	public void setFellowshipType( String aValue) { this.put( "type_of_fellowship", aValue); }
	public void setContractFrom( Date aValue) { this.put( "contract_from", aValue); }
	public void setContractTo( Date aValue) { this.put( "contract_to", aValue); }
}
