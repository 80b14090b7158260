/*
 * Holds the profile of one participant in a proposal form as key/value entries in the inherited
 * HashtableObject, not in fields. The data covers organisation details, cost figures, owners,
 * affiliates, address and the authorised contact person. The constructor stores a starting value
 * under each key that the accessors use. Each getter calls get with its key and casts the result
 * to String, Integer or Date, and each setter calls put with the same key. The key strings are
 * repeated in the constructor, the getter and the setter, so renaming a key means changing all
 * three places.
 */
package be.zalsatro.prosub.forms.concertedactions;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

public class CATNParticipantProfileObject 
	extends HashtableObject
{
	/**
	 * Fixed identifier that Java serialization checks against the stream when a profile is read
	 * back, so serialized profiles stay readable as long as this value is kept.
	 */
	final static long serialVersionUID = -6128501986403245215L;
	/**
	 * Null Integer that the constructor passes to put for associatedPartNumber, unlike the other
	 * Integer keys, which start at zero.
	 */
	final static transient Integer NO_ASSOCIATE = null;
	/**
	 * One shared zero used as the default for many Integer keys in every profile. Integer is
	 * immutable, so sharing the instance cannot leak a change from one key or profile to another.
	 */
	private static transient Integer integer_initialiser = new Integer(0);

	/** Gives every key a default before any setter runs: "" for texts, 0 for numbers, 1 for
	 * "affiliated", the moment of creation for dates and NO_ASSOCIATE for "associatedPartNumber". */
	public CATNParticipantProfileObject() {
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
		// The cost keys start at zero and change only through their setters or put. Nothing in
		// this class sums the individual costs into totalCosts, so that entry holds whatever was
		// last stored there.
		put("personMonths", integer_initialiser);
		put("labourCosts", integer_initialiser);
		put("travelAndSubsistence", integer_initialiser);
		put("assistance", integer_initialiser);
		put("computing", integer_initialiser);
		put("otherCosts", integer_initialiser);
		put("overheadCosts", integer_initialiser);
		put("totalCosts", integer_initialiser);
		put("requestedContribution", integer_initialiser);
		// turnover, balance_sheet and employees_nb hold Strings, not Integers. Their getters cast
		// to String, so putting a number under these keys would make the getter throw
		// ClassCastException.
		put("turnover", "");
		put("balance_sheet", "");
		put("employees_nb", "");
		put("independence", integer_initialiser);
		put("owner1", "");
		put("owner2", "");
		put("owner3", "");
		put("owner4", "");
		// affiliated starts at 1, while independence and authorised_sex start at 0. Code reading a
		// fresh profile therefore sees a different value for this flag.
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
		put("authorised_sex", integer_initialiser);
		put("authorised_familyname", "");
		put("authorised_firstname", "");
		put("authorised_telnumber", "");
		put("authorised_faxnumber", "");
		put("authorised_email", "");
		// Each profile gets its own Date taken when the constructor runs. It stays at that moment
		// until setDate replaces it.
		put("date", new Date());
		put("participant_number", integer_initialiser);
		put("associatedPartNumber", NO_ASSOCIATE);
	}

	public String getparticipant_role()
	{
		return (String) get("participant_role");
	}

	public String getRegNumWithResearchProg()
	{
		return (String) get("reg_num_with_research_prog");
	}

	public String getOrgLegalName()
	{
		return (String) get("org_legal_name");
	}

	public String getshort_name()
	{
		return (String) get("short_name");
	}

	public String getLegalStatus()
	{
		return (String) get("legal_status");
	}

	public String getLegalPRC()
	{
		return (String) get("legal_PRC");
	}

	public String getOrgType()
	{
		return (String) get("org_type");
	}

	public String getOrgSize()
	{
		return (String) get("org_size");
	}

	public String getRegistrationNr()
	{
		return (String) get("registration_nr");
	}

	public String getBusinessArea()
	{
		return (String) get("business_area");
	}

	public String getUserSupplier()
	{
		return (String) get("user_supplier");
	}

	public Integer getPersonMonths()
	{
		return (Integer) get("personMonths");
	}


	/**
	 * The method is named in the singular but reads the key "labourCosts". setLabourCost writes
	 * the same key, so both must change together.
	 */
	public Integer getLabourCost()
	{
		return (Integer) get ("labourCosts");
	}

	public Integer getTravelAndSubsistence()
	{
		return (Integer) get("travelAndSubsistence");
	}

	
	/**
	 * Reads the key "assistance", not a key named after the method. setThirdPartyAssistance writes
	 * that same key.
	 */
	public Integer getThirdPartyAssistance()
	{
		return (Integer) get("assistance");
	}

	
	public Integer getComputing()
	{
		return (Integer) get("computing");
	}

	
	public Integer getOtherCosts()
	{
		return (Integer) get("otherCosts");
	}

	
	public Integer getOverheadCosts()
	{
		return (Integer) get("overheadCosts");
	}

	
	public Integer getTotalCosts()
	{
		return (Integer) get("totalCosts");
	}

	
	public Integer getRequestedContribution()
	{
		return (Integer) get("requestedContribution");
	}

	public String getTurnover()
	{
		return (String) get("turnover");
	}

	public String getBalanceSheet()
	{
		return (String) get("balance_sheet");
	}

	public String getEmployeesNb()
	{
		return (String) get("employees_nb");
	}

	/**
	 * Unboxes the stored Integer. If the value under this key is null, calling intValue throws
	 * NullPointerException, and a non-Integer value throws ClassCastException. setIndependence
	 * always stores a non-null Integer.
	 */
	public int getIndependence()
	{
		return ((Integer) get("independence")).intValue();
	}

	public String getOwner1()
	{
		return (String) get("owner1");
	}

	public String getOwner2()
	{
		return (String) get("owner2");
	}

	public String getOwner3()
	{
		return (String) get("owner3");
	}

	public String getOwner4()
	{
		return (String) get("owner4");
	}

	/**
	 * Unboxes like getIndependence. A profile whose affiliated value was never set returns 1, the
	 * constructor default.
	 */
	public int getAffiliated()
	{
		return ((Integer) get("affiliated")).intValue();
	}

	public Integer getAffNb1()
	{
		return (Integer) get("affnb1");
	}

	public String getAffName1()
	{
		return (String) get("affname1");
	}

	public String getAffChar1()
	{
		return (String) get("affchar1");
	}

	public Integer getAffNb2()
	{
		return (Integer) get("affnb2");
	}

	public String getAffName2()
	{
		return (String) get("affname2");
	}

	public String getAffChar2()
	{
		return (String) get("affchar2");
	}

	public Integer getAffNb3()
	{
		return (Integer) get("affnb3");
	}

	public String getAffName3()
	{
		return (String) get("affname3");
	}

	public String getAffChar3()
	{
		return (String) get("affchar3");
	}

	public String getDepartment()
	{
		return (String) get("department");
	}

	public String getStreet()
	{
		return (String) get("street");
	}

	/**
	 * The key is "PBox", shared with setPostalBox, although the method says PostalBox.
	 */
	public String getPostalBox()
	{
		return (String) get("PBox");
	}

	public String getPostCode()
	{
		return (String) get("postcode");
	}

	public String getCedex()
	{
		return (String) get("cedex");
	}

	public String getCity()
	{
		return (String) get("city");
	}

	public String getCountryCode()
	{
		return (String) get("country_code");
	}

	public String getAuthorisedTitle()
	{
		return (String) get("authorised_title");
	}

	/**
	 * Unboxed the same way as getIndependence. The default is the shared zero.
	 */
	public int getAuthorisedSex()
	{
		return ((Integer) get("authorised_sex")).intValue();
	}

	public String getAuthorisedFamilyName()
	{
		return (String) get("authorised_familyname");
	}

	public String getAuthorisedFirstName()
	{
		return (String) get("authorised_firstname");
	}

	public String getAuthorisedTelNumber()
	{
		return (String) get("authorised_telnumber");
	}

	public String getAuthorisedFaxNumber()
	{
		return (String) get("authorised_faxnumber");
	}

	public String getAuthorisedEmail()
	{
		return (String) get("authorised_email");
	}

	public Date getDate()
	{
		return (Date) get("date");
	}

	public void setparticipant_role(String value)
	{
		put("participant_role", value); 
	}

	public void setRegNumWithResearchProg(String value)
	{
		put("reg_num_with_research_prog" , value); 
	}

	public void setOrgLegalName(String value)
	{
		put("org_legal_name", value); 
	}

	public void setshort_name(String value)
	{
		put("short_name", value); 
	}

	public void setLegalStatus(String value)
	{
		put("legal_status", value); 
	}

	public void setLegalPRC(String value)
	{
		put("legal_PRC", value); 
	}

	public void setOrgType(String value)
	{
		put("org_type", value); 
	}

	public void setOrgSize(String value)
	{
		put("org_size", value); 
	}

	public void setRegistrationNr(String value)
	{
		put("registration_nr", value); 
	}

	public void setBusinessArea(String value)
	{
		put("business_area", value); 
	}

	public void setUserSupplier(String value)
	{
		put("user_supplier", value); 
	}

	/**
	 * Stores the given Integer as passed, with no range or null check. A later getPersonMonths
	 * returns whatever was stored here.
	 */
	public void setPersonMonths(Integer value)
	{
		put("personMonths", value); 
	}

	public void setLabourCost
		(Integer value)
	{
		put("labourCosts", value); 
	}

	public void setTravelAndSubsistence
		(Integer value)
	{
		put("travelAndSubsistence", value); 
	}

	public void setThirdPartyAssistance
		(Integer value)
	{
		put("assistance", value); 
	}

	public void setComputing
		(Integer value)
	{
		put("computing", value); 
	}

	public void setOtherCosts
		(Integer value)
	{
		put("otherCosts", value); 
	}

	public void setOverheadCosts
		(Integer value)
	{
		put("overheadCosts", value); 
	}

	public void setTotalCosts
		(Integer value)
	{
		put("totalCosts", value); 
	}

	public void setRequestedContribution
		(Integer value)
	{
		put("requestedContribution", value); 
	}

	public void setTurnover(String turnover)
	{
		put("turnover", turnover); 
	}

	public void setBalanceSheet(String balance_sheet)
	{
		put("balance_sheet", balance_sheet); 
	}

	public void setEmployeesNb(String employees_nb)
	{
		put("employees_nb", employees_nb); 
	}

	/**
	 * Boxes the int into a new Integer before storing it, so getIndependence always finds an
	 * Integer after this call.
	 */
	public void setIndependence(int independence)
	{
		put ("independence", new Integer(independence)); 
	}

	public void setOwner1(String owner1)
	{
		put ("owner1" , owner1 ); 
	}

	public void setOwner2(String owner2)
	{
		put ("owner2" , owner2 ); 
	}

	public void setOwner3(String owner3)
	{
		put ("owner3", owner3 ); 
	}

	public void setOwner4(String owner4)
	{
		put ("owner4", owner4 ); 
	}

	/**
	 * Boxes the int before storing it, replacing the constructor default of 1.
	 */
	public void setAffiliated(int affiliated)
	{
		put ("affiliated", new Integer(affiliated)); 
	}

	public void setAffNb1(Integer affNb1)
	{
		put ("affnb1", affNb1 ); 
	}

	public void setAffName1(String affname1)
	{
		put ("affname1" , affname1 );
	}

	public void setAffChar1(String affchar1)
	{
		put ("affchar1", affchar1); 
	}

	public void setAffNb2(Integer affnb2)
	{
		put("affnb2", affnb2); 
	}

	public void setAffName2(String affname2)
	{
		put("affname2", affname2); 
	}

	public void setAffChar2(String affchar2)
	{
		put("affchar2", affchar2); 
	}

	public void setAffNb3(Integer affnb3)
	{
		put("affnb3", affnb3); 
	}

	public void setAffName3(String affname3)
	{
		put("affname3", affname3); 
	}

	public void setAffChar3(String affchar3)
	{
		put("affchar3", affchar3); 
	}

	public void setDepartment(String department)
	{
		put("department", department); 
	}

	public void setStreet(String street)
	{
		put("street", street); 
	}

	public void setPostalBox(String PBox)
	{
		put("PBox", PBox); 
	}

	public void setPostCode(String postcode)
	{
		put("postcode", postcode); 
	}

	public void setCedex(String cedex)
	{
		put("cedex", cedex); 
	}

	public void setCity(String city)
	{
		put("city", city); 
	}

	public void setCountryCode(String country_code)
	{
		put("country_code", country_code); 
	}

	public void setAuthorisedTitle(String authorised_title)
	{
		put("authorised_title", authorised_title); 
	}

	/**
	 * Boxes the int before storing it, so getAuthorisedSex can unbox it without a null check.
	 */
	public void setAuthorisedSex(int authorised_sex)
	{
		put("authorised_sex", new Integer(authorised_sex)); 
	}

	public void setAuthorisedFamilyName(String authorised_familyname)
	{
		put("authorised_familyname", authorised_familyname); 
	}

	public void setAuthorisedFirstName(String authorised_firstname)
	{
		put("authorised_firstname", authorised_firstname); 
	}

	public void setAuthorisedTelNumber(String authorised_telnumber)
	{
		put("authorised_telnumber", authorised_telnumber); 
	}

	public void setAuthorisedFaxNumber(String authorised_faxnumber)
	{
		put("authorised_faxnumber", authorised_faxnumber); 
	}

	public void setAuthorisedEmail(String authorised_email)
	{
		put("authorised_email", authorised_email); 
	}

	/**
	 * Replaces the creation time set by the constructor with the given Date, which is stored as
	 * passed.
	 */
	public void setDate(Date date)
	{
		put("date", date); 
	}
	
	/**
	 * Reads a key the constructor seeds with the shared zero, so a fresh profile returns 0 here.
	 */
	public Integer getparticipant_number()
	{
		return (Integer) get("participant_number");
	}

	public void setparticipant_number(Integer participant_number)
	{
		put("participant_number",participant_number);
	}

	public Integer getAssociatedPartNumber()
	{
		return (Integer) get("associatedPartNumber");		
	}
	
	/**
	 * Overwrites the NO_ASSOCIATE start value. Passing NO_ASSOCIATE again hands put the same null
	 * that the constructor used.
	 */
	public void setAssociatedPartNumber(Integer associatedPartNumber)
	{
		put("associatedPartNumber",associatedPartNumber);
	}
	
}
