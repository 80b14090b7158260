/*
 * Holds a proposal's summary as key/value entries in the inherited map, with typed getters and
 * setters over fixed string keys. The constructor seeds every key the accessors read with a
 * default, so a new object returns empty strings, zeros, a flag of 1 and its creation time instead
 * of missing values. Each getter casts the stored value back to the type its setter writes
 * (String, Integer, Long or Date). Any code that writes the map directly must store those same
 * types under these keys. Entries fall into four groups: call and proposal identity, contact
 * details, proposal figures and keywords, and alr-prefixed entries.
 */
package be.zalsatro.prosub.forms;

import java.util.Date;

public class ProposalSummaryObject extends HashtableObject {

	/**
	 * Seeds a default for each key the accessors use; because the getters cast and unbox what they
	 * find, a key holding another type would make its getter throw ClassCastException.
	 */
	public ProposalSummaryObject() {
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

		// Contact entries use short camel-case keys, unlike the underscore keys above, and the
		// accessor names differ from them, so direct map access must use the key strings exactly
		// as written here.
		put("conTitle", "");
		// Sex is stored as an Integer code that defaults to 0, which getContactSex returns when no
		// setter has run.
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
		// Duration is an Integer, while cost and contribution are Long so that amounts beyond the
		// int range fit; all three default to 0.
		put("proDuration", new Integer(0));
		put("proCost", new Long(0));
		put("proContribution", new Long(0));
		put("proKeyword1", "");
		put("proKeyword2", "");
		put("proKeyword3", "");
		put("proKeyword4", "");

		// alrPreSub is the only numeric entry that defaults to 1 rather than 0, and alrDate
		// defaults to the moment the object is built, not to a fixed date.
		put("alrPreSub", new Integer(1));
		put("alrProName", "");
		put("alrYear", "");
		put("alrProRef", "");
		put("alrDate", new Date());
	}

	/**
	 * Fixed serial version identifier that Java serialization uses to match stored instances to
	 * this class.
	 */
	static final long serialVersionUID = -393924954603112876L;

	public String getProgramName() {
		return (String) get("program_name");
	}

	public String getResearchArea1() {
		return (String) get("research_area_1");
	}

	public String getResearchArea2() {
		return (String) get("research_area_2");
	}

	public String getResearchArea3() {
		return (String) get("research_area_3");
	}

	public String getResearchArea4() {
		return (String) get("research_area_4");
	}

	public String getCallIdentifier() {
		return (String) get("call_identifier");
	}

	public String getTypeOfAction() {
		return (String) get("type_of_action");
	}

	public String getProposalFullName() {
		return (String) get("proposal_full_name");
	}

	public String getProposalAcronym() {
		return (String) get("proposal_acronym");
	}

	public String getProposalNumber() {
		return (String) get("proposal_number");
	}

	public void setProgramName(String value) {
		put("program_name", value);
	}

	public void setResearchArea1(String value) {
		put("research_area_1", value);
	}

	public void setResearchArea2(String value) {
		put("research_area_2", value);
	}

	public void setResearchArea3(String value) {
		put("research_area_3", value);
	}

	public void setResearchArea4(String value) {
		put("research_area_4", value);
	}

	public void setCallIdentifier(String value) {
		put("call_identifier", value);
	}

	public void setTypeOfAction(String value) {
		put("type_of_action", value);
	}

	public void setProposalFullName(String value) {
		put("proposal_full_name", value);
	}

	public void setProposalAcronym(String value) {
		put("proposal_acronym", value);
	}

	public void setProposalNumber(String value) {
		put("proposal_number", value);
	}

	public String getContactTitle() {
		return (String) get("conTitle");
	}

	/**
	 * Unboxes the Integer stored under conSex, giving 0 from the constructor default when nothing
	 * else was set.
	 */
	public int getContactSex() {
		return ((Integer) get("conSex")).intValue();
	}

	public String getContactFamilyName() {
		return (String) get("conFamName");
	}

	public String getContactFirstName() {
		return (String) get("conFirName");
	}

	public String getContactOrganisation() {
		return (String) get("conOrgName");
	}

	public String getContactDepartment() {
		return (String) get("conDepName");
	}

	public String getContactStreet() {
		return (String) get("conStreet");
	}

	public String getContactPostalBox() {
		return (String) get("conPosBox");
	}

	public String getContactPostCode() {
		return (String) get("conPosCode");
	}

	public String getContactCedex() {
		return (String) get("conCedex");
	}

	public String getContactCity() {
		return (String) get("conCity");
	}

	/**
	 * Country is read from the conCouCode key and returned as whatever string setContactCountry
	 * stored there.
	 */
	public String getContactCountry() {
		return (String) get("conCouCode");
	}

	public String getContactTelNumber() {
		return (String) get("conTelNbr");
	}

	public String getContactFaxNumber() {
		return (String) get("conFaxNbr");
	}

	public String getContactEmail() {
		return (String) get("conEmail");
	}

	public void setContactTitle(String value) {
		put("conTitle", value);
	}

	/**
	 * Boxes the int so the entry is an Integer, which is the type getContactSex casts to.
	 */
	public void setContactSex(int sex) {
		put("conSex", new Integer(sex));
	}

	public void setContactFamilyName(String value) {
		put("conFamName", value);
	}

	public void setContactFirstName(String value) {
		put("conFirName", value);
	}

	public void setContactOrganisation(String value) {
		put("conOrgName", value);
	}

	public void setContactDepartment(String value) {
		put("conDepName", value);
	}

	public void setContactStreet(String value) {
		put("conStreet", value);
	}

	public void setContactPostalBox(String value) {
		put("conPosBox", value);
	}

	public void setContactPostCode(String value) {
		put("conPosCode", value);
	}

	public void setContactCedex(String value) {
		put("conCedex", value);
	}

	public void setContactCity(String value) {
		put("conCity", value);
	}

	public void setContactCountry(String value) {
		put("conCouCode", value);
	}

	public void setContactTelNumber(String value) {
		put("conTelNbr", value);
	}

	public void setContactFaxNumber(String value) {
		put("conFaxNbr", value);
	}

	public void setContactEmail(String value) {
		put("conEmail", value);
	}

	public String getAbstract() {
		return (String) get("proAbstract");
	}

	public int getDuration() {
		return ((Integer) get("proDuration")).intValue();
	}

	/**
	 * Reads the Long under proCost; an Integer stored there by other code would make this cast
	 * fail even for small amounts.
	 */
	public long getCost() {
		return ((Long) get("proCost")).longValue();
	}

	public long getContribution() {
		return ((Long) get("proContribution")).longValue();
	}

	public String getKeyword1() {
		return (String) get("proKeyword1");
	}

	public String getKeyword2() {
		return (String) get("proKeyword2");
	}

	public String getKeyword3() {
		return (String) get("proKeyword3");
	}

	public String getKeyword4() {
		return (String) get("proKeyword4");
	}

	public void setAbstract(String value) {
		put("proAbstract", value);
	}

	public void setDuration(int duration) {
		put("proDuration", new Integer(duration));
	}

	/**
	 * Wraps the value as a Long to match the cast in getCost; for example, setCost(2500000000L)
	 * keeps a value that would not fit in an int.
	 */
	public void setCost(long cost) {
		put("proCost", new Long(cost));
	}

	public void setContribution(long contribution) {
		put("proContribution", new Long(contribution));
	}

	public void setKeyword1(String value) {
		put("proKeyword1", value);
	}

	public void setKeyword2(String value) {
		put("proKeyword2", value);
	}

	public void setKeyword3(String value) {
		put("proKeyword3", value);
	}

	public void setKeyword4(String value) {
		put("proKeyword4", value);
	}

	/**
	 * Returns the Integer flag under alrPreSub, which is 1 until setAlrPreSub replaces it.
	 */
	public int getAlrPreSub() {
		return ((Integer) get("alrPreSub")).intValue();
	}

	public String getAlrProName() {
		return (String) get("alrProName");
	}

	public String getAlrYear() {
		return (String) get("alrYear");
	}

	public String getAlrProRef() {
		return (String) get("alrProRef");
	}

	public Date getAlrDate() {
		return (Date) get("alrDate");
	}

	public void setAlrPreSub(int preSub) {
		put("alrPreSub", new Integer(preSub));
	}

	public void setAlrProName(String value) {
		put("alrProName", value);
	}

	public void setAlrYear(String value) {
		put("alrYear", value);
	}

	public void setAlrProRef(String value) {
		put("alrProRef", value);
	}

	/**
	 * Replaces the construction-time default with the given Date, which getAlrDate then returns.
	 */
	public void setAlrDate(Date date) {
		put("alrDate", date);
	}
}
