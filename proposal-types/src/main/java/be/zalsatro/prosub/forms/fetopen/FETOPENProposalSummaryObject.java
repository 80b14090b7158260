package be.zalsatro.prosub.forms.fetopen;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

/**
 * Typed accessors over the key-value storage of HashtableObject. Each getter and setter pair must
 * use the same key string, and the getter's cast must match the type the setter stores.
 */
public class FETOPENProposalSummaryObject extends HashtableObject {

	/**
	 * A fixed serialVersionUID keeps saved instances readable after the class changes. Changing it
	 * makes streams written earlier fail to deserialize.
	 */
	static final long serialVersionUID = -393924954603112876L;

	/** Gives every key a default before any setter runs, as AMProposalSummaryObject does. */
	public FETOPENProposalSummaryObject() {
		put("program_name", "");
		put("research_area_1", "");
		put("research_area_2", "");
		put("research_area_3", "");
		put("research_area_4", "");
		put("call_identifier", "");
		put("type_of_action", "");
		put("proposal_full_name", "");
		put("proposal_acronym", "");
		put("proposal_number", "");
		put("conTitle", "");
		put("conSex", new Integer(0));
		put("conFamName", "");
		put("conFirName", "");
		put("conOrgName", "");
		put("conDepName", "");
		put("conStreet", "");
		put("conPosBox", "");
		put("conPosCode", "");
		put("conCedex", "");
		put("conCity", "");
		put("conCouCode", "");
		put("conTelNbr", "");
		put("conFaxNbr", "");
		put("conEmail", "");
		put("proAbstract", "");
		put("proDuration", new Integer(0));
		put("proKeyword1", "");
		put("proKeyword2", "");
		put("proKeyword3", "");
		put("proKeyword4", "");
		put("alrProName", "");
		put("alrYear", "");
		put("alrProRef", "");
		put("proCost", new Long(0));
		put("proContribution", new Long(0));
		put("alrPreSub", new Integer(1));
	}
	
/**
 * Get the SubProgramme Name 
 */
public String getProgramName() {
	// The keys in this group use lower case with underscores, while the contact, proposal and alr
	// groups use camel-case prefixes. Keys are matched exactly, so the same name in the other
	// style reads a different entry.
	return(String)get("program_name"); 
}
/**
 * Get the ResearchArea1 
 */
public String getResearchArea1() {
	return(String)get("research_area_1"); 
}
/**
 * Get the ResearchArea2 
 */
public String getResearchArea2() {
	return(String)get("research_area_2"); 
}
/**
 * Get the ResearchArea3 
 */
public String getResearchArea3() {
	return(String)get("research_area_3"); 
}
/**
 * Get the ResearchArea4 
 */
public String getResearchArea4() {
	return(String)get("research_area_4"); 
}
/**
 * Get the Call Identifier
 */
public String getCallIdentifier() {
	return(String)get("call_identifier"); 
}
/**
 * Get the Type Of Action 
 */
public String getTypeOfAction() {
	return(String)get("type_of_action"); 
}
/**
 * Get the proposal full name 
 */
public String getProposalFullName() {
	return(String)get("proposal_full_name"); 
}
/**
 * Get the proposal Acronym 
 */
public String getProposalAcronym() {
	return(String)get("proposal_acronym"); 
}
/**
 * Get the proposal number 
 */
public String getProposalNumber() {
	return(String)get("proposal_number"); 
}
/**
 * Set the SubProgramme Name 
 */
public void setProgramName (String newValue) {
	put("program_name",newValue); 
}
/**
 * Set the ResearchArea 1
 */
public void setResearchArea1(String newValue) {
	put("research_area_1",newValue); 
}
/**
 * Set the ResearchArea 2
 */
public void setResearchArea2(String newValue) {
	put("research_area_2",newValue); 
}
/**
 * Set the ResearchArea 3
 */
public void setResearchArea3(String newValue) {
	put("research_area_3",newValue); 
}
/**
 * Set the ResearchArea 4
 */
public void setResearchArea4(String newValue) {
	put("research_area_4",newValue); 
}
/**
 * Set the Call Identifier 
 */
public void setCallIdentifier(String newValue) {
	put("call_identifier",newValue); 
}
/**
 * Set the Type Of Action 
 */
public void setTypeOfAction(String newValue) {
	put("type_of_action",newValue); 
}
/**
 * Set the Proposal Full Name 
 */
public void setProposalFullName(String newValue) {
	put("proposal_full_name",newValue); 
}
/**
 * Set the Proposal Acronym 
 */
public void setProposalAcronym(String newValue) {
	put("proposal_acronym",newValue); 
}
/**
 * Set the proposal Number 
 */
public void setProposalNumber(String newValue) {
	put("proposal_number",newValue); 
}


/**
 * Get the contact Title
 */
public String getContactTitle() {
	return(String) get("conTitle");
}
/**
 * Get the contact Sex
 */
public int getContactSex() {
	// This unboxes with no default. If nothing was stored under conSex, or something other than an
	// Integer was, this throws instead of returning 0. setContactSex always stores an Integer.
	return ((Integer)get("conSex")).intValue();
}
/**
 * Get the contact family name
 */
public String getContactFamilyName() {
	return(String) get("conFamName");
}
/**
 * Get the contact first name
 */
public String getContactFirstName() {
	return(String) get("conFirName");
}
/**
 * Get the contact organisation name
 */
public String getContactOrganisation() {
	return(String) get("conOrgName");
}
/**
 * Get the contact department name
 */
public String getContactDepartment() {
	return(String) get("conDepName");
}
/**
 * Get the contact street
 */
public String getContactStreet() {
	return(String) get("conStreet");
}
/**
 * Get the contact postal box
 */
public String getContactPostalBox() {
	return(String) get("conPosBox");
}
/**
 * Get the contact post code
 */
public String getContactPostCode() {
	return(String) get("conPosCode");
}
/**
 * Get the contact CEDEX
 */
public String getContactCedex() {
	return(String) get("conCedex");
}
/**
 * Get the contact city
 */
public String getContactCity() {
	return(String) get("conCity");
}
/**
 * Get the contact country
 */
public String getContactCountry() {
	// The key is conCouCode, the same key that setContactCountry writes.
	return(String) get("conCouCode");
}
/**
 * Get the contact telephone number
 */
public String getContactTelNumber() {
	return(String) get("conTelNbr");
}
/**
 * Get the contact fax number
 */
public String getContactFaxNumber() {
	return(String) get("conFaxNbr");
}
/**
 * Get the contact e-mail
 */
public String getContactEmail() {
	return(String) get("conEmail");
}
/**
 * Set the value for contact Title
 */
public void setContactTitle(String newTitle) {
	put("conTitle", newTitle);
}
/**
 * Set the value for contact Sex
 */
public void setContactSex(int newSex) {
	// Boxed as Integer so that the cast in getContactSex succeeds.
	put("conSex", new Integer(newSex));
}
/**
 * Set the value for contact family name
 */
public void setContactFamilyName(String newFamilyName) {
	put("conFamName", newFamilyName);
}
/**
 * Set the value for contact first name
 */
public void setContactFirstName(String newFirstName) {
	put("conFirName", newFirstName);
}
/**
 * Set the value for contact organisation name
 */
public void setContactOrganisation(String organisation) {
	put("conOrgName", organisation);
}
/**
 * Set the value for contact department name
 */
public void setContactDepartment(String newDepartment) {
	put("conDepName", newDepartment);
}
/**
 * Set the value for contact street
 */
public void setContactStreet(String newStreet) {
	put("conStreet", newStreet);
}
/**
 * Set the value for contact postal box
 */
public void setContactPostalBox(String newPostalBox) {
	put("conPosBox", newPostalBox);
}
/**
 * Set the value for contact post code
 */
public void setContactPostCode(String newPostCode) {
	put("conPosCode", newPostCode);
}
/**
 * Set the value for contact CEDEX
 */
public void setContactCedex(String newCedex) {
	put("conCedex", newCedex);
}
/**
 * Set the value for contact city
 */
public void setContactCity(String newCity) {
	put("conCity", newCity);
}
/**
 * Set the value for contact country
 */
public void setContactCountry(String newCountry) {
	put("conCouCode", newCountry);
}
/**
 * Set the value for contact telephone number
 */
public void setContactTelNumber(String newTelephone) {
	put("conTelNbr", newTelephone);
}
/**
 * Set the value for contact fax number
 */
public void setContactFaxNumber(String newFax) {
	put("conFaxNbr", newFax);
}
/**
 * Set the value for contact e-mail
 */
public void setContactEmail(String newEmail) {
	put("conEmail", newEmail);
}

/**
 * Get the Abstract
 */
public String getAbstract() {
	return(String) get("proAbstract");
}
/**
 * Get the Duration
 */
public int getDuration() {
	// Like the other int getters, this assumes proDuration was written through setDuration,
	// because the stored Integer is unboxed with no fallback.
	return ((Integer)get("proDuration")).intValue();
}
/**
 * Get Cost
 */
public long getCost() {
	// This reads back only a Long. setCost stores one, but an Integer put under proCost would
	// throw ClassCastException here, and an unset key is not read as zero.
	return(long) (((Long) get("proCost")).longValue());
}
/*
 * Get the contribution
 */
public long getContribution() {
	return (long) (((Long) get("proContribution")).longValue());
}
/**
 * Get the Keyword 1
 */
public String getKeyword1() {
	return(String) get("proKeyword1");
}
/**
 * Get the Keyword 2
 */
public String getKeyword2() {
	return(String) get("proKeyword2");
}
/**
 * Get the Keyword 3
 */
public String getKeyword3() {
	return(String) get("proKeyword3");
}
/**
 * Get the Keyword 4
 */
public String getKeyword4() {
	return(String) get("proKeyword4");
}
/**
 * Set the value for the proposal Abstract
 */
public void setAbstract(String newAbstract) {
	put("proAbstract", newAbstract);
}
/**
 * Set the value for the project duration
 */
public void setDuration(int newDuration) {
	put("proDuration", new Integer(newDuration));
}
/**
 * Set the value for the Cost
 */
public void setCost(long newCost) {
	// Boxed as Long to match the cast in getCost, which would reject an Integer.
	put("proCost", new Long(newCost));
}
/*
 * Set the value for the contribution
 */
public void setContribution(long newContribution) {
	put("proContribution", new Long(newContribution));
}
/**
 * Set the value for the Keyword 1
 */
public void setKeyword1(String newKeyword1) {
	put("proKeyword1", newKeyword1);
}
/**
 * Set the value for the Keyword 2
 */
public void setKeyword2(String newKeyword2) {
	put("proKeyword2", newKeyword2);
}
/**
 * Set the value for the Keyword 3
 */
public void setKeyword3(String newKeyword3) {
	put("proKeyword3", newKeyword3);
}
/**
 * Set the value for the Keyword 4
 */
public void setKeyword4(String newKeyword4) {
	put("proKeyword4", newKeyword4);
}

/**
 * Get the already submitted value
 */
public int getAlrPreSub() {
	// alrPreSub must be set through setAlrPreSub before this is read, since the stored Integer is
	// unboxed with no default.
	return(int) (((Integer) get("alrPreSub")).intValue());
	
}


/**
 * Get the name of the program
 */
public String getAlrProName() {
	return(String) get("alrProName");
}

/**
 * Get the year of submission of the proposal
 */
public String getAlrYear() {
	return(String) get("alrYear");
}

/**
 * Get the proposal reference 
 */
public String getAlrProRef() {
	return(String) get("alrProRef");
}

/**
 * Get the date of submission of the proposal
 */
public Date getAlrDate(){
	// Returns whatever Date object setAlrDate stored under alrDate, and null if nothing was
	// stored.
	return (java.util.Date)get("alrDate");
}



/**
 * Set the value containing the information about the earlier submission of the proposal
 */
public void setAlrPreSub(int newAlrPreSub) {
	put("alrPreSub", new Integer(newAlrPreSub));
}
/**
 * Set the ProgName
 */
public void setAlrProName(String newAlrProName) {
	put("alrProName", newAlrProName);
}
/**
 * Set the alr_year
 */
public void setAlrYear(String newAlrYear) {
	put("alrYear", newAlrYear);
}
/**
 * Set the alr_ref
 */
public void setAlrProRef(String newAlrProRef) {
	put("alrProRef", newAlrProRef);
}
/**
 * Set the alr_date
 */
public void setAlrDate(Date newAlrDate) {
	put("alrDate", newAlrDate);
}

}
