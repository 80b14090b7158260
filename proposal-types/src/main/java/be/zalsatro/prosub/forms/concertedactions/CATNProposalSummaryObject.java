/*
 * Holds the summary of a concerted-action proposal as key/value pairs in the inherited table. The
 * constructor gives every key a default value, and each getter or setter reads or writes exactly
 * one key. Contact fields use keys with a "con" prefix, project data uses "pro" and eligibility
 * data uses "alr". The general data uses long snake_case keys. Each getter casts to the type the
 * constructor stored, so a value of another type put under a key makes that getter throw
 * ClassCastException.
 */
package be.zalsatro.prosub.forms.concertedactions;

import be.zalsatro.prosub.forms.HashtableObject;

/**
* Proposal summary object for concerted actions.
*/

public class CATNProposalSummaryObject extends HashtableObject {
	
	/**
	 * Fixed so that instances serialized earlier still deserialize. Changing it makes those saved
	 * instances unreadable.
	 */
	static final long serialVersionUID = -393924954603112876L;

	/**
	 * Seeds every key so that each getter finds a value of the type it casts to: Integer for
	 * conSex, proDuration and alrPreSub, Long for proCost and proContribution, Date for alrDate,
	 * and String for the rest. Without these defaults the int and long getters would unbox null
	 * and throw NullPointerException on a fresh object.
	 */
	@SuppressWarnings("unchecked")
	public CATNProposalSummaryObject() {
		// Proposal general data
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
		
		//  Contact details
		put("conTitle", "");
		// Stored as an Integer because getContactSex casts to Integer and unboxes it.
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

		//  Other data
		put("proAbstract", "");
		put("proDuration", new Integer(0));
		// Cost and contribution must be stored as Long, not Integer, because getCost and
		// getContribution cast to Long. An Integer here would make them throw ClassCastException.
		put("proCost", new Long(0L));
		put("proContribution", new Long(0L));
		put("proKeyword1", "");
		put("proKeyword2", "");
		put("proKeyword3", "");
		put("proKeyword4", "");
		// Eligibility data
		put("alrPreSub", new Integer(1));
		put("alrProName", "");
		put("alrYear", "");
		put("alrProRef", "");
		// Each new object gets its own Date holding its moment of creation. It stays there until
		// setAlrDate replaces it.
		put("alrDate", new java.util.Date());
	}

	//******************************************
	// Getters
	//******************************************

	public String getProgramName() {
		// Returns "" until setProgramName stores another value. The same holds for the other
		// String getters.
		return ((String) get("program_name"));
	}

	public String getResearchArea1() {
		return ((String) get("research_area_1"));
	}

	public String getResearchArea2() {
		return ((String) get("research_area_2"));
	}

	public String getResearchArea3() {
		return ((String) get("research_area_3"));
	}

	public String getResearchArea4() {
		return ((String) get("research_area_4"));
	}

	public String getCallIdentifier() {
		return ((String) get("call_identifier"));
	}

	public String getTypeOfAction() {
		return ((String) get("type_of_action"));
	}

	public String getProposalFullName() {
		return ((String) get("proposal_full_name"));
	}

	public String getProposalAcronym() {
		return ((String) get("proposal_acronym"));
	}

	public String getProposalNumber() {
		return ((String) get("proposal_number"));
	}

	//******************************************
	// Getters (contact details)
	//******************************************

	public String getContactTitle() {
		return ((String) get("conTitle"));
	}

	public int getContactSex() {
		// Unboxes the stored Integer. If the key holds no value, this throws NullPointerException
		// instead of returning 0.
		return ((Integer) get("conSex")).intValue();
	}

	public String getContactFamilyName() {
		return ((String) get("conFamName"));
	}

	public String getContactFirstName() {
		return ((String) get("conFirName"));
	}

	public String getContactOrganisation() {
		return ((String) get("conOrgName"));
	}

	public String getContactDepartment() {
		return ((String) get("conDepName"));
	}

	public String getContactStreet() {
		return ((String) get("conStreet"));
	}

	public String getContactPostalBox() {
		return ((String) get("conPosBox"));
	}

	public String getContactPostCode() {
		return ((String) get("conPosCode"));
	}

	public String getContactCedex() {
		return ((String) get("conCedex"));
	}

	public String getContactCity() {
		return ((String) get("conCity"));
	}

	public String getContactCountry() {
		return ((String) get("conCouCode"));
	}

	public String getContactTelNumber() {
		return ((String) get("conTelNbr"));
	}

	public String getContactFaxNumber() {
		return ((String) get("conFaxNbr"));
	}

	public String getContactEmail() {
		return ((String) get("conEmail"));
	}

	//******************************************
	// Setters
	//******************************************

	public void setProgramName(String ProgramName) {
		// Overwrites the default as given, with no check of length or content here. The other
		// String setters behave the same way.
		put("program_name", ProgramName);
	}

	public void setResearchArea1(String ResearchArea1) {
		put("research_area_1", ResearchArea1);
	}

	public void setResearchArea2(String ResearchArea2) {
		put("research_area_2", ResearchArea2);
	}

	public void setResearchArea3(String ResearchArea3) {
		put("research_area_3", ResearchArea3);
	}

	public void setResearchArea4(String ResearchArea4) {
		put("research_area_4", ResearchArea4);
	}

	public void setCallIdentifier(String CallIdentifier) {
		put("call_identifier", CallIdentifier);
	}

	public void setTypeOfAction(String TypeOfAction) {
		put("type_of_action", TypeOfAction);
	}

	public void setProposalFullName(String ProposalFullName) {
		put("proposal_full_name", ProposalFullName);
	}

	public void setProposalAcronym(String ProposalAcronym) {
		put("proposal_acronym", ProposalAcronym);
	}

	public void setProposalNumber(String ProposalNumber) {
		put("proposal_number", ProposalNumber);
	}


	//******************************************
	// Setters (contact details)
	//******************************************

	public void setContactTitle(String ContactTitle) {
		put("conTitle", ContactTitle);
	}

	public void setContactSex(int ContactSex) {
		// Boxes the int so that getContactSex's cast to Integer keeps working.
		put("conSex", new Integer(ContactSex));
	}

	public void setContactFamilyName(String ContactFamilyName) {
		put("conFamName", ContactFamilyName);
	}

	public void setContactFirstName(String ContactFirstName) {
		put("conFirName", ContactFirstName);
	}

	public void setContactOrganisation(String ContactOrganisation) {
		put("conOrgName", ContactOrganisation);
	}

	public void setContactDepartment(String ContactDepartment) {
		put("conDepName", ContactDepartment);
	}

	public void setContactStreet(String ContactStreet) {
		put("conStreet", ContactStreet);
	}

	public void setContactPostalBox(String ContactPostalBox) {
		put("conPosBox", ContactPostalBox);
	}

	public void setContactPostCode(String ContactPostCode) {
		put("conPosCode", ContactPostCode);
	}

	public void setContactCedex(String ContactCedex) {
		put("conCedex", ContactCedex);
	}

	public void setContactCity(String ContactCity) {
		put("conCity", ContactCity);
	}

	public void setContactCountry(String ContactCountry) {
		put("conCouCode", ContactCountry);
	}

	public void setContactTelNumber(String ContactTelNumber) {
		put("conTelNbr", ContactTelNumber);
	}

	public void setContactFaxNumber(String ContactFaxNumber) {
		put("conFaxNbr", ContactFaxNumber);
	}

	public void setContactEmail(String ContactEmail) {
		put("conEmail", ContactEmail);
	}
	
	//******************************************
	//  Getters (other)
	//******************************************

	public String getAbstract() {
		return ((String) get("proAbstract"));
	}

	public int getDuration() {
		// Unboxes the Integer that setDuration or the constructor stored.
		return ((Integer) get("proDuration")).intValue();
	}

	public long getCost() {
		// Unboxes the Long that setCost or the constructor stored. For example, after
		// setCost(1500L) this returns 1500.
		return ((Long) get("proCost")).longValue();
	}

	public long getContribution() {
		return ((Long) get("proContribution")).longValue();
	}

	public String getKeyword1() {
		return ((String) get("proKeyword1"));
	}

	public String getKeyword2() {
		return ((String) get("proKeyword2"));
	}

	public String getKeyword3() {
		return ((String) get("proKeyword3"));
	}

	public String getKeyword4() {
		return ((String) get("proKeyword4"));
	}

	//******************************************
	//  Setters (other)
	//******************************************

	public void setAbstract(String Abstract) {
		put("proAbstract", Abstract);
	}

	public void setDuration(int Duration) {
		put("proDuration", new Integer(Duration));
	}

	public void setCost(long Cost) {
		// Boxes into a Long rather than an Integer, matching the cast in getCost.
		put("proCost", new Long(Cost));
	}

	public void setContribution(long Contribution) {
		put("proContribution", new Long(Contribution));
	}

	public void setKeyword1(String Keyword1) {
		put("proKeyword1", Keyword1);
	}

	public void setKeyword2(String Keyword2) {
		put("proKeyword2", Keyword2);
	}

	public void setKeyword3(String Keyword3) {
		put("proKeyword3", Keyword3);
	}

	public void setKeyword4(String Keyword4) {
		put("proKeyword4", Keyword4);
	}
	
	//******************************************
	//  Getters (eligibility criteria)
	//******************************************

	public int getAlrPreSub() {
		// Returns 1 on a new object until setAlrPreSub changes it.
		return ((Integer) get("alrPreSub")).intValue();
	}

	public String getAlrProName() {
		return ((String) get("alrProName"));
	}

	public String getAlrYear() {
		return ((String) get("alrYear"));
	}

	public String getAlrProRef() {
		return ((String) get("alrProRef"));
	}
	
	public java.util.Date getAlrDate() {
		// Returns the creation-time Date until setAlrDate stores another one.
		return ((java.util.Date) get("alrDate"));
	}

	//******************************************
	//  Setters (eligibility criteria)
	//******************************************

	public void setAlrPreSub(int AlrPreSub) {
		put("alrPreSub", new Integer(AlrPreSub));
	}

	public void setAlrProName(String AlrProName) {
		put("alrProName", AlrProName);
	}

	public void setAlrYear(String AlrYear) {
		put("alrYear", AlrYear);
	}

	public void setAlrProRef(String AlrProRef) {
		put("alrProRef", AlrProRef);
	}
	
	public void setAlrDate(java.util.Date AlrDate) {
		put("alrDate", AlrDate);
	}
	
}
