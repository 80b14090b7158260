/*
 * Keeps one participant's form entries for a proposal as key-value pairs in the inherited table
 * rather than in Java fields. The constructor puts an initial value under each key that the
 * accessors read, so a new object can be read before any field is filled in. Each getter reads one
 * key and casts it to the expected type, and each setter writes one key. The string keys shared by
 * the constructor, getters and setters therefore act as the object's schema: a key renamed in one
 * place but not the others splits a getter from its setter.
 */
package be.zalsatro.prosub.forms.accompanyingmeasures;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

public class AMParticipantProfileObject extends HashtableObject {

    /**
     * Fixed so Java serialization matches instances against this class by this value instead of a
     * computed one; changing it makes previously serialized instances fail to deserialize.
     */
    static final long serialVersionUID = -6128501986403245215L;
    static final transient Integer NO_ASSOCIATE = null;
	/**
	 * One shared zero Integer is used as the starting value of the cost, affiliate-number and
	 * participant-number keys; Integer is immutable, so a setter replacing one key's value leaves
	 * the others at zero.
	 */
	private static transient Integer integer_initialiser = new Integer(0); 
	
    /** creates table to hold participant items */
	public AMParticipantProfileObject() {
		super();
		put("proposal_acronym", "");
		put("participant_role", "");
		put("reg_num_with_research_prog", "");
		put("org_legal_name", "");
		put("short_name", "");
		put("legal_status", "");
		put("legal_PRC", "");
		put("org_type", "");
		put("org_size", "");
		put("registration_nr", "");
		put("business_area", "");
		put("user_supplier", "");
		// Cost and effort figures start as Integer zero, and their getters cast to Integer, so
		// these keys must keep holding Integer values.
		put("labourCosts", integer_initialiser);
		put("travelAndSubsistence", integer_initialiser);
		put("assistance", integer_initialiser);
		put("durableEquipment", integer_initialiser);
		put("consumables", integer_initialiser);
		put("otherCosts", integer_initialiser);
		put("overheadCosts", integer_initialiser);
		put("totalCosts", integer_initialiser);
		put("personMonths", integer_initialiser);
		put("porcentRequested", integer_initialiser);
		put("requestedContribution", integer_initialiser);
		put("computing", integer_initialiser);
		put("knowledge", integer_initialiser);
		// Turnover, balance sheet and employee count are held as strings, unlike the cost figures
		// above, so callers that need numbers must parse them.
		put("turnover", "");
		put("balance_sheet", "");
		put("employees_nb", "");
		// Independence, affiliated and authorised_sex are int flags read through getters that
		// unbox them; affiliated starts at 1 while the other two start at 0.
		put("independence", new Integer(0));
		put("owner1", "");
		put("owner2", "");
		put("owner3", "");
		put("owner4", "");
		put("affiliated", new Integer(1));
		put("affnb1", integer_initialiser);
		put("affname1", "");
		put("affchar1", "");
		put("affnb2", integer_initialiser);
		put("affname2", "");
		put("affchar2", "");
		put("affnb3", integer_initialiser);
		put("affname3", "");
		put("affchar3", "");
		put("department", "");
		put("street", "");
		put("PBox", "");
		put("postcode", "");
		put("cedex", "");
		put("city", "");
		put("country_code", "");
		put("authorised_title", "");
		put("authorised_sex", new Integer(0));
		put("authorised_familyname", "");
		put("authorised_firstname", "");
		put("authorised_telnumber", "");
		put("authorised_faxnumber", "");
		put("authorised_email", "");
		// Stamped with the time the object is built, and kept until setDate replaces it.
		put("date", new java.util.Date());
		put("participant_number", integer_initialiser);
        put("associatedPartNumber", NO_ASSOCIATE);
	}
		
	public String getparticipant_role() {
		return (String) get("participant_role");
	}

	public String getRegNumWithResearchProg() {
		return (String) get("reg_num_with_research_prog");
	}
	
	public String getOrgLegalName() {
		return (String) get("org_legal_name");
	}

	public String getshort_name() {
		return (String) get("short_name");
	}

	public String getLegalStatus() {
		return (String) get("legal_status");
	}

	public String getLegalPRC() {
		return (String) get("legal_PRC");
	}

	public String getOrgType() {
		return (String) get("org_type");
	}

	public String getOrgSize() {
		return (String) get("org_size");
	}
	
	public String getRegistrationNr() {
	    return (String) get("registration_nr");
	}
	
	public String getBusinessArea() {
	    return (String) get("business_area");
	}

	public String getUserSupplier() {
		return (String) get("user_supplier");
	}

	/**
	 * Returns whatever was last put under the key; a value of another type stored there makes the
	 * cast throw ClassCastException.
	 */
	public Integer getPersonMonths() {
		return (Integer) get("personMonths");
	}

	public Integer getLabourCost() {
		return (Integer) get("labourCosts");
	}

	public Integer getTravelAndSubsistence() {
		return (Integer) get("travelAndSubsistence");
	}

	/**
	 * Reads the key "assistance", not a key named after the method; setThirdPartyAssistance writes
	 * the same key.
	 */
	public Integer getThirdPartyAssistance() {
		return (Integer) get("assistance");
	}

	public Integer getDurableEquipment() {
		return (Integer) get("durableEquipment");
	}

	public Integer getConsumables() {
		return (Integer) get("consumables");
	}

	public Integer getComputing() {
		return (Integer) get("computing");
	}

	/**
	 * Reads the key "knowledge"; setKnowledgeCosts writes the same key.
	 */
	public Integer getKnowledgeCosts() {
		return (Integer) get("knowledge");
	}

	public Integer getOtherCosts() {
		return (Integer) get("otherCosts");
	}

	public Integer getOverheadCosts() {
		return (Integer) get("overheadCosts");
	}

	public Integer getTotalCosts() {
		return (Integer) get("totalCosts");
	}

	/**
	 * The key is spelled "porcentRequested", and setPorcentageRequested must use the identical
	 * spelling for the pair to meet.
	 */
	public Integer getPorcentageRequested() {
		return (Integer) get("porcentRequested");
	}

	public Integer getRequestedContribution() {
		return (Integer) get("requestedContribution");
	}

	public String getTurnover() {
		return (String) get("turnover");
	}

	public String getBalanceSheet() {
		return (String) get("balance_sheet");
	}

	public String getEmployeesNb() {
		return (String) get("employees_nb");
	}
	
	/**
	 * Unboxes with intValue, so unlike the Integer getters this throws NullPointerException
	 * instead of returning null if the key holds null.
	 */
	public int getIndependence() {
		return ((Integer) get("independence")).intValue();
	}
	
	public String getOwner1() {
		return (String) get("owner1");
	}
	
	public String getOwner2() {
		return (String) get("owner2");
	}
	
	public String getOwner3() {
		return (String) get("owner3");
	}
	
	public String getOwner4() {
		return (String) get("owner4");
	}

	/**
	 * Starts at 1 from the constructor, so a fresh object reports 1 here until setAffiliated
	 * changes it.
	 */
	public int getAffiliated() {
		return ((Integer) get("affiliated")).intValue();
	}
	
	/**
	 * The three affiliate slots are numbered 1 to 3, each with its own number, name and char key;
	 * there is no slot 4.
	 */
	public Integer getAffNb1() {
		return (Integer) get("affnb1");
	}
	
	public String getAffName1() {
		return (String) get("affname1");
	}
	
	public String getAffChar1() {
		return (String) get("affchar1");
	}
	
	public Integer getAffNb2() {
		return (Integer) get("affnb2");
	}
	
	public String getAffName2() {
		return (String) get("affname2");
	}
	
	public String getAffChar2() {
		return (String) get("affchar2");
	}
	
	public Integer getAffNb3() {
		return (Integer) get("affnb3");
	}
	
	public String getAffName3() {
		return (String) get("affname3");
	}
	
	public String getAffChar3() {
		return (String) get("affchar3");
	}
	
	public String getDepartment() {
		return (String) get("department");
	}

	public String getStreet() {
		return (String) get("street");
	}

	/**
	 * Reads the key "PBox", which setPostalBox also writes.
	 */
	public String getPostalBox() {
		return (String) get("PBox");
	}

	public String getPostCode() {
		return (String) get("postcode");
	}

	public String getCedex() {
		return (String) get("cedex");
	}

	public String getCity() {
		return (String) get("city");
	}

	public String getCountryCode() {
		return (String) get("country_code");
	}

	public String getAuthorisedTitle() {
		return (String) get("authorised_title");
	}
	
	/**
	 * Unboxes the stored Integer, which starts at 0 from the constructor.
	 */
	public int getAuthorisedSex() {
		return ((Integer) get("authorised_sex")).intValue();
	}

	public String getAuthorisedFamilyName() {
		return (String) get("authorised_familyname");
	}

	public String getAuthorisedFirstName() {
		return (String) get("authorised_firstname");
	}

	public String getAuthorisedTelNumber() {
		return (String) get("authorised_telnumber");
	}

	public String getAuthorisedFaxNumber() {
		return (String) get("authorised_faxnumber");
	}

	public String getAuthorisedEmail() {
		return (String) get("authorised_email");
	}

	/**
	 * Returns the stored Date itself, so changing the returned object changes the value held under
	 * the key.
	 */
	public Date getDate() {
		return (Date) get("date");
	}

	public void setparticipant_role(String participant_role) {
		put("participant_role", participant_role);
	}

	public void setRegNumWithResearchProg(String regnum) {
		put("reg_num_with_research_prog", regnum);
	}
	
	public void setOrgLegalName(String orgLegalName) {
		put("org_legal_name", orgLegalName);
	}

	public void setshort_name(String short_name) {
		put("short_name", short_name);
	}

	public void setLegalStatus(String legalStatus) {
		put("legal_status", legalStatus);
	}

	public void setLegalPRC(String legalPRC) {
		put("legal_PRC", legalPRC);
	}

	public void setOrgType(String orgType) {
		put("org_type", orgType);
	}

	public void setOrgSize(String orgSize) {
		put("org_size", orgSize);
	}
	
	public void setRegistrationNr(String registrationNr) {
	    put("registration_nr", registrationNr);
	}
	
	public void setBusinessArea(String businessArea) {
	    put("business_area", businessArea);
	}

	public void setUserSupplier(String userSupplier) {
		put("user_supplier", userSupplier);
	}

	public void setPersonMonths(Integer personMonths) {
		put("personMonths", personMonths);
	}

	/**
	 * Writes the key "labourCosts" read by getLabourCost; the singular method name and plural key
	 * differ.
	 */
	public void setLabourCost(Integer labourCost) {
		put("labourCosts", labourCost);
	}

	public void setTravelAndSubsistence(Integer travelAndSubsistence) {
		put("travelAndSubsistence", travelAndSubsistence);
	}

	public void setThirdPartyAssistance(Integer thirdPartyAssistance) {
		put("assistance", thirdPartyAssistance);
	}

	public void setDurableEquipment(Integer durableEquipment) {
		put("durableEquipment", durableEquipment);
	}

	public void setConsumables(Integer consumables) {
		put("consumables", consumables);
	}

	public void setComputing(Integer computing) {
		put("computing", computing);
	}

	public void setKnowledgeCosts(Integer knowledge) {
		put("knowledge", knowledge);
	}

	public void setOtherCosts(Integer otherCosts) {
		put("otherCosts", otherCosts);
	}

	public void setOverheadCosts(Integer overheadCosts) {
		put("overheadCosts", overheadCosts);
	}

	public void setTotalCosts(Integer totalCosts) {
		put("totalCosts", totalCosts);
	}

	/**
	 * Must stay in step with getPorcentageRequested, which reads the same "porcentRequested" key.
	 */
	public void setPorcentageRequested(Integer percentageRequested) {
		put("porcentRequested", percentageRequested);
	}

	public void setRequestedContribution(Integer requestedContribution) {
		put("requestedContribution", requestedContribution);
	}

	public void setTurnover(String turnover) {
		put("turnover", turnover);
	}

	public void setBalanceSheet(String balance_sheet) {
		put("balance_sheet", balance_sheet);
	}

	public void setEmployeesNb(String employeesNb) {
		put("employees_nb", employeesNb);
	}
	
	/**
	 * Wraps the int in an Integer so the cast in getIndependence succeeds on the stored value.
	 */
	public void setIndependence(int independence) {
		put("independence", new Integer(independence));
	}

	public void setOwner1(String owner1) {
		put("owner1", owner1);
	}
	
	public void setOwner2(String owner2) {
		put("owner2", owner2);
	}
	
	public void setOwner3(String owner3) {
		put("owner3", owner3);
	}
	
	public void setOwner4(String owner4) {
		put("owner4", owner4);
	}
	
	/**
	 * Wraps the int so getAffiliated can cast and unbox it; any int is accepted, with no check on
	 * range.
	 */
	public void setAffiliated(int isAffiliated) {
		put("affiliated", new Integer(isAffiliated));
	}
	
	public void setAffNb1(Integer affnb1) {
		put("affnb1", affnb1);
	}
	
	public void setAffName1(String affname1) {
		put("affname1", affname1);
	}
	
	public void setAffChar1(String affchar1) {
		put("affchar1", affchar1);
	}
		
	public void setAffNb2(Integer affnb2) {
		put("affnb2", affnb2);
	}
	
	public void setAffName2(String affname2) {
		put("affname2", affname2);
	}
	
	public void setAffChar2(String affchar2) {
		put("affchar2", affchar2);
	}
		
	public void setAffNb3(Integer affnb3) {
		put("affnb3", affnb3);
	}
	
	public void setAffName3(String affname3) {
		put("affname3", affname3);
	}
	
	public void setAffChar3(String affchar3) {
		put("affchar3", affchar3);
	}
	
	public void setDepartment(String department) {
		put("department", department);
	}

	public void setStreet(String street) {
		put("street", street);
	}

	public void setPostalBox(String PBox) {
		put("PBox", PBox);
	}

	public void setPostCode(String postcode) {
		put("postcode", postcode);
	}

	public void setCedex(String cedex) {
		put("cedex", cedex);
	}

	public void setCity(String city) {
		put("city", city);
	}

	public void setCountryCode(String country_code) {
		put("country_code", country_code);
	}

	public void setAuthorisedTitle(String authorised_title) {
		put("authorised_title", authorised_title);
	}
	
	/**
	 * Wraps the int so getAuthorisedSex can cast and unbox it.
	 */
	public void setAuthorisedSex(int authorised_sex) {
		put("authorised_sex", new Integer(authorised_sex));
	}

	public void setAuthorisedFamilyName(String authorised_familyname) {
		put("authorised_familyname", authorised_familyname);
	}

	public void setAuthorisedFirstName(String authorised_firstname) {
		put("authorised_firstname", authorised_firstname);
	}

	public void setAuthorisedTelNumber(String authorised_telnumber) {
		put("authorised_telnumber", authorised_telnumber);
	}

	public void setAuthorisedFaxNumber(String authorised_faxnumber) {
		put("authorised_faxnumber", authorised_faxnumber);
	}

	public void setAuthorisedEmail(String authorised_email) {
		put("authorised_email", authorised_email);
	}

	/**
	 * Stores the caller's Date object itself, so later changes to that object show through
	 * getDate.
	 */
	public void setDate(java.util.Date date) {
		put("date", date);
	}
	
	/**
	 * Starts at zero from the constructor until setparticipant_number stores a number.
	 */
	public Integer getparticipant_number() {
		return (Integer) get("participant_number");
	}
	
	public void setparticipant_number(Integer participant_number) {
		put("participant_number", participant_number);
	}
	
	/**
	 * Starts at NO_ASSOCIATE, the value the constructor puts under this key.
	 */
	public Integer getAssociatedPartNumber() {
		return (Integer) get("associatedPartNumber");
	}
	
	public void setAssociatedPartNumber(Integer ass_partnumber) {
		put("associatedPartNumber", ass_partnumber);
	}
}
