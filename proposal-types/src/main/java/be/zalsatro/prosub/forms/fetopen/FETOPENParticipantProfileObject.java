package be.zalsatro.prosub.forms.fetopen;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

/**
 * The Class FETOPENParticipantProfileObject.
 */
public class FETOPENParticipantProfileObject extends HashtableObject
{
	/**
	 * Changing this value makes previously serialized instances unreadable, so it must stay fixed
	 * while stored forms exist. Every field of this class lives in the inherited map under a
	 * string key, and each getter casts what it finds. A value of another type under a key
	 * therefore raises ClassCastException in the getter, not in the setter. The getters for
	 * independence, affiliated and authorised_sex unbox to int, so they throw NullPointerException
	 * when the lookup yields null. The two static fields are never written to the stream, because
	 * static state is not serialized whether or not it is marked transient.
	 */
	static final long serialVersionUID = -6128501986403245215L;
	/** The Constant NO_ASSOCIATE. */
	final static transient Integer NO_ASSOCIATE = null;
	
	/** The integer_initialiser. */
	private static transient Integer integer_initialiser= new Integer(0);

	/** Gives every key a default before any setter runs: "" for texts, 0 for numbers, 1 for
	 * "affiliated", the moment of creation for dates and NO_ASSOCIATE for "associatedPartNumber". */
	public FETOPENParticipantProfileObject() {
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
		put("costbasis", "");
		put("personMonths", integer_initialiser);
		put("totalCosts", integer_initialiser);
		put("porcentRequested", integer_initialiser);
		put("requestedContribution", integer_initialiser);
		put("turnover", "");
		put("balance_sheet", "");
		put("employees_nb", "");
		put("independence", integer_initialiser);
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
		put("authorised_sex", integer_initialiser);
		put("authorised_familyname", "");
		put("authorised_firstname", "");
		put("authorised_telnumber", "");
		put("authorised_faxnumber", "");
		put("authorised_email", "");
		put("date", new Date());
		put("participant_number", integer_initialiser);
		put("associatedPartNumber", NO_ASSOCIATE);
	}
	
	/**
	 * Gets the participant role.
	 * 
	 * @return the participant role
	 */
	public String getparticipant_role()
	{ return (String) super.get("participant_role");}
	
	/**
	 * Gets the reg num with research prog.
	 * 
	 * @return the reg num with research prog
	 */
	public String getRegNumWithResearchProg()
	{ return (String) super.get("reg_num_with_research_prog");}
	
	/**
	 * Gets the org legal name.
	 * 
	 * @return the org legal name
	 */
	public String getOrgLegalName()
	{ return (String) super.get("org_legal_name");}
	
	/**
	 * Gets the short name.
	 * 
	 * @return the short name
	 */
	public String getshort_name()
	{ return (String) super.get("short_name");}
	
	
	/**
	 * Gets the legal status.
	 * 
	 * @return the legal status
	 */
	public String getLegalStatus()
	{ return (String) super.get("legal_status");}
	
	/**
	 * Gets the legal prc.
	 * 
	 * @return the legal prc
	 */
	public String getLegalPRC()
	{ return (String) super.get("legal_PRC");}
	
	/**
	 * Gets the org type.
	 * 
	 * @return the org type
	 */
	public String getOrgType()
	{ return (String) super.get("org_type");}
	

	/**
	 * Gets the org size.
	 * 
	 * @return the org size
	 */
	public String getOrgSize()
	{ return (String) super.get("org_size");}

	/**
	 * Gets the registration nr.
	 * 
	 * @return the registration nr
	 */
	public String getRegistrationNr()
	{ return (String) super.get("registration_nr");}

	/**
	 * Gets the business area.
	 * 
	 * @return the business area
	 */
	public String getBusinessArea()
	{ return (String) super.get("business_area");}

	/**
	 * Gets the user supplier.
	 * 
	 * @return the user supplier
	 */
	public String getUserSupplier()
	{ return (String) super.get("user_supplier");}

	/**
	 * Gets the cost basis.
	 * 
	 * @return the cost basis
	 */
	public String getCostBasis()
	{ return (String) super.get("costbasis");}
	
	/**
	 * Gets the person months.
	 * 
	 * @return the person months
	 */
	public Integer getPersonMonths()
	{ return (Integer) super.get("personMonths");}

	/**
	 * Gets the total costs.
	 * 
	 * @return the total costs
	 */
	public Integer getTotalCosts()
	{ return (Integer) super.get("totalCosts");}

	/**
	 * Gets the porcentage requested.
	 * 
	 * @return the porcentage requested
	 */
	public Integer getPorcentageRequested()
	{ return (Integer) super.get("porcentRequested");}

	/**
	 * Gets the requested contribution.
	 * 
	 * @return the requested contribution
	 */
	public Integer getRequestedContribution()
	{ return (Integer) super.get("requestedContribution");}
	
	/**
	 * Gets the turnover.
	 * 
	 * @return the turnover
	 */
	public String getTurnover()
	{ return (String) super.get("turnover");}
	
	/**
	 * Gets the balance sheet.
	 * 
	 * @return the balance sheet
	 */
	public String getBalanceSheet()
	{ return (String) super.get("balance_sheet");}
	
	/**
	 * Gets the employees nb.
	 * 
	 * @return the employees nb
	 */
	public String getEmployeesNb()
	{ return (String) super.get("employees_nb");}
	
	/**
	 * Gets the independence.
	 * 
	 * @return the independence
	 */
	public int getIndependence()
	{ return ( (Integer) super.get("independence")).intValue();}
	
	/**
	 * Gets the owner1.
	 * 
	 * @return the owner1
	 */
	public String getOwner1()
	{ return (String) super.get("owner1");}
	
	/**
	 * Gets the owner2.
	 * 
	 * @return the owner2
	 */
	public String getOwner2()
	{ return (String) super.get("owner2");}
	

	/**
	 * Gets the owner3.
	 * 
	 * @return the owner3
	 */
	public String getOwner3()
	{ return (String) super.get("owner3");}
	

	/**
	 * Gets the owner4.
	 * 
	 * @return the owner4
	 */
	public String getOwner4()
	{ return (String) super.get("owner4");}
	
	/**
	 * Gets the affiliated.
	 * 
	 * @return the affiliated
	 */
	public int getAffiliated()
	{ return ( (Integer) super.get("affiliated")).intValue();}
	
	/**
	 * Gets the aff nb1.
	 * 
	 * @return the aff nb1
	 */
	public Integer getAffNb1()
	{ return (Integer) super.get("affnb1");}
	
	/**
	 * Gets the aff name1.
	 * 
	 * @return the aff name1
	 */
	public String getAffName1()
	{ return (String) super.get("affname1");}
	
	/**
	 * Gets the aff char1.
	 * 
	 * @return the aff char1
	 */
	public String getAffChar1()
	{ return (String) super.get("affchar1");}
	
	/**
	 * Gets the aff nb2.
	 * 
	 * @return the aff nb2
	 */
	public Integer getAffNb2()
	{ return (Integer) super.get("affnb2");}
	
	/**
	 * Gets the aff name2.
	 * 
	 * @return the aff name2
	 */
	public String getAffName2()
	{ return (String) super.get("affname2");}
	
	/**
	 * Gets the aff char2.
	 * 
	 * @return the aff char2
	 */
	public String getAffChar2()
	{ return (String) super.get("affchar2");}
	
	/**
	 * Gets the aff nb3.
	 * 
	 * @return the aff nb3
	 */
	public Integer getAffNb3()
	{ return (Integer) super.get("affnb3");}
	
	/**
	 * Gets the aff name3.
	 * 
	 * @return the aff name3
	 */
	public String getAffName3()
	{ return (String) super.get("affname3");}
	
	/**
	 * Gets the aff char3.
	 * 
	 * @return the aff char3
	 */
	public String getAffChar3()
	{ return (String) super.get("affchar3");}

	
	/**
	 * Gets the department.
	 * 
	 * @return the department
	 */
	public String getDepartment()
	{ return (String) super.get("department");}

	/**
	 * Gets the street.
	 * 
	 * @return the street
	 */
	public String getStreet()
	{ return (String) super.get("street");}

	/**
	 * Gets the postal box.
	 * 
	 * @return the postal box
	 */
	public String getPostalBox()
	{ return (String) super.get("PBox");}

	/**
	 * Gets the post code.
	 * 
	 * @return the post code
	 */
	public String getPostCode()
	{ return (String) super.get("postcode");}

	/**
	 * Gets the cedex.
	 * 
	 * @return the cedex
	 */
	public String getCedex()
	{ return (String) super.get("cedex");}

	/**
	 * Gets the city.
	 * 
	 * @return the city
	 */
	public String getCity()
	{ return (String) super.get("city");}

	/**
	 * Gets the country code.
	 * 
	 * @return the country code
	 */
	public String getCountryCode()
	{ return (String) super.get("country_code");}
	
	
	/**
	 * Gets the authorised title.
	 * 
	 * @return the authorised title
	 */
	public String getAuthorisedTitle()
	{ return (String) super.get("authorised_title");}

	/**
	 * Gets the authorised sex.
	 * 
	 * @return the authorised sex
	 */
	public int getAuthorisedSex()
	{ return ( (Integer) super.get("authorised_sex")).intValue();}
	
	/**
	 * Gets the authorised family name.
	 * 
	 * @return the authorised family name
	 */
	public String getAuthorisedFamilyName()
	{ return (String) super.get("authorised_familyname");}

	/**
	 * Gets the authorised first name.
	 * 
	 * @return the authorised first name
	 */
	public String getAuthorisedFirstName()
	{ return (String) super.get("authorised_firstname");}

	/**
	 * Gets the authorised tel number.
	 * 
	 * @return the authorised tel number
	 */
	public String getAuthorisedTelNumber()
	{ return (String) super.get("authorised_telnumber");}

	/**
	 * Gets the authorised fax number.
	 * 
	 * @return the authorised fax number
	 */
	public String getAuthorisedFaxNumber()
	{ return (String) super.get("authorised_faxnumber");}

	/**
	 * Gets the authorised email.
	 * 
	 * @return the authorised email
	 */
	public String getAuthorisedEmail()
	{ return (String) super.get("authorised_email");}

	
	/**
	 * Gets the date.
	 * 
	 * @return the date
	 */
	public Date getDate()
	{ return (Date) super.get("date");}
	
	
	
	//************************ Method Setter  ********************
	/**
	 * Sets the participant role.
	 * 
	 * @param aValue the new participant role
	 */
	 public void setparticipant_role( String aValue)
	 { super.put("participant_role",aValue);}

	/**
	 * Sets the reg num with research prog.
	 * 
	 * @param aValue the new reg num with research prog
	 */
	public void setRegNumWithResearchProg( String aValue)
	 { super.put("reg_num_with_research_prog",aValue);}
	 
	/**
	 * Sets the org legal name.
	 * 
	 * @param aValue the new org legal name
	 */
	public void setOrgLegalName( String aValue)
	 { super.put("org_legal_name",aValue);}
	 
	 /**
	  * Sets the short name.
	  * 
	  * @param aValue the new short name
	  */
	 public void setshort_name( String aValue)
	 { super.put("short_name",aValue);}

	 /**
	  * Sets the legal status.
	  * 
	  * @param aValue the new legal status
	  */
	 public void setLegalStatus( String aValue)
	 { super.put("legal_status",aValue);}
	 
	/**
	 * Sets the legal prc.
	 * 
	 * @param aValue the new legal prc
	 */
	public void setLegalPRC( String aValue)
	 { super.put("legal_PRC",aValue);}
	 
	/**
	 * Sets the org type.
	 * 
	 * @param aValue the new org type
	 */
	public void setOrgType( String aValue)
	 { super.put("org_type",aValue);}

	/**
	 * Sets the org size.
	 * 
	 * @param aValue the new org size
	 */
	public void setOrgSize( String aValue)
	 { super.put("org_size",aValue);}

	/**
	 * Sets the registration nr.
	 * 
	 * @param aValue the new registration nr
	 */
	public void setRegistrationNr( String aValue)
	 { super.put("registration_nr",aValue);}

	/**
	 * Sets the business area.
	 * 
	 * @param aValue the new business area
	 */
	public void setBusinessArea( String aValue)
	 { super.put("business_area",aValue);}

	/**
	 * Sets the user supplier.
	 * 
	 * @param aValue the new user supplier
	 */
	public void setUserSupplier( String aValue)
	 { super.put("user_supplier",aValue);}
	
	/**
	 * Sets the cost basis.
	 * 
	 * @param aValue the new cost basis
	 */
	public void setCostBasis( String aValue)
	 { super.put("costbasis",aValue);}

	/**
	 * Sets the person months.
	 * 
	 * @param aValue the new person months
	 */
	public void setPersonMonths( Integer aValue)
	 { super.put("personMonths",aValue);}

	/**
	 * Sets the total costs.
	 * 
	 * @param aValue the new total costs
	 */
	public void setTotalCosts( Integer aValue)
	 { super.put("totalCosts",aValue);}

	/**
	 * Sets the porcentage requested.
	 * 
	 * @param aValue the new porcentage requested
	 */
	public void setPorcentageRequested( Integer aValue)
	 { super.put("porcentRequested",aValue);}
	 
	/**
	 * Sets the requested contribution.
	 * 
	 * @param aValue the new requested contribution
	 */
	public void setRequestedContribution( Integer aValue)
	 { super.put("requestedContribution",aValue);}

	/**
	 * Sets the turnover.
	 * 
	 * @param aValue the new turnover
	 */
	public void setTurnover( String aValue)
	 { super.put("turnover",aValue);}
	
	/**
	 * Sets the balance sheet.
	 * 
	 * @param aValue the new balance sheet
	 */
	public void setBalanceSheet( String aValue)
	 { super.put("balance_sheet",aValue);}

	/**
	 * Sets the employees nb.
	 * 
	 * @param aValue the new employees nb
	 */
	public void setEmployeesNb( String aValue)
	 { super.put("employees_nb",aValue);}
 
	/**
	 * Sets the independence.
	 * 
	 * @param aValue the new independence
	 */
	public void setIndependence( int aValue)
	 { super.put("independence", new Integer(aValue));}
	
	/**
	 * Sets the owner1.
	 * 
	 * @param aValue the new owner1
	 */
	public void setOwner1( String aValue)
	 { super.put("owner1",aValue);}

	/**
	 * Sets the owner2.
	 * 
	 * @param aValue the new owner2
	 */
	public void setOwner2( String aValue)
	 { super.put("owner2",aValue);}

	/**
	 * Sets the owner3.
	 * 
	 * @param aValue the new owner3
	 */
	public void setOwner3( String aValue)
	 { super.put("owner3",aValue);}

	/**
	 * Sets the owner4.
	 * 
	 * @param aValue the new owner4
	 */
	public void setOwner4( String aValue)
	 { super.put("owner4",aValue);}

	/**
	 * Sets the affiliated.
	 * 
	 * @param aValue the new affiliated
	 */
	public void setAffiliated( int aValue)
	 { super.put("affiliated", new Integer(aValue));}

	/**
	 * Sets the aff nb1.
	 * 
	 * @param aValue the new aff nb1
	 */
	public void setAffNb1( Integer aValue)
	 { super.put("affnb1",aValue);}

	/**
	 * Sets the aff name1.
	 * 
	 * @param aValue the new aff name1
	 */
	public void setAffName1( String aValue)
	 { super.put("affname1",aValue);}
	 
	/**
	 * Sets the aff char1.
	 * 
	 * @param aValue the new aff char1
	 */
	public void setAffChar1( String aValue)
	 { super.put("affchar1",aValue);}
	
	/**
	 * Sets the aff nb2.
	 * 
	 * @param aValue the new aff nb2
	 */
	public void setAffNb2( Integer aValue)
	 { super.put("affnb2",aValue);}
	 
	/**
	 * Sets the aff name2.
	 * 
	 * @param aValue the new aff name2
	 */
	public void setAffName2( String aValue)
	 { super.put("affname2",aValue);}

	/**
	 * Sets the aff char2.
	 * 
	 * @param aValue the new aff char2
	 */
	public void setAffChar2( String aValue)
	 { super.put("affchar2",aValue);}

	/**
	 * Sets the aff nb3.
	 * 
	 * @param aValue the new aff nb3
	 */
	public void setAffNb3( Integer aValue)
	 { super.put("affnb3",aValue);}
	 
	/**
	 * Sets the aff name3.
	 * 
	 * @param aValue the new aff name3
	 */
	public void setAffName3( String aValue)
	 { super.put("affname3",aValue);}

	/**
	 * Sets the aff char3.
	 * 
	 * @param aValue the new aff char3
	 */
	public void setAffChar3( String aValue)
	 { super.put("affchar3",aValue);}


	/**
	 * Sets the department.
	 * 
	 * @param aValue the new department
	 */
	public void setDepartment( String aValue)
	 { super.put("department",aValue);}

	/**
	 * Sets the street.
	 * 
	 * @param aValue the new street
	 */
	public void setStreet( String aValue)
	 { super.put("street",aValue);}

	/**
	 * Sets the postal box.
	 * 
	 * @param aValue the new postal box
	 */
	public void setPostalBox( String aValue)
	 { super.put("PBox",aValue);}

	/**
	 * Sets the post code.
	 * 
	 * @param aValue the new post code
	 */
	public void setPostCode( String aValue)
	 { super.put("postcode",aValue);}

	/**
	 * Sets the cedex.
	 * 
	 * @param aValue the new cedex
	 */
	public void setCedex( String aValue)
	 { super.put("cedex",aValue);}

	/**
	 * Sets the city.
	 * 
	 * @param aValue the new city
	 */
	public void setCity( String aValue)
	 { super.put("city",aValue);}

	/**
	 * Sets the country code.
	 * 
	 * @param aValue the new country code
	 */
	public void setCountryCode( String aValue)
	 { super.put("country_code",aValue);}
	
	
	/**
	 * Sets the authorised title.
	 * 
	 * @param aValue the new authorised title
	 */
	public void setAuthorisedTitle( String aValue)
	 { super.put("authorised_title",aValue);}

	/**
	 * Sets the authorised sex.
	 * 
	 * @param aValue the new authorised sex
	 */
	public void setAuthorisedSex( int aValue)
	 { super.put("authorised_sex", new Integer(aValue));}
	
	/**
	 * Sets the authorised family name.
	 * 
	 * @param aValue the new authorised family name
	 */
	public void setAuthorisedFamilyName( String aValue)
	 { super.put("authorised_familyname",aValue);}

	/**
	 * Sets the authorised first name.
	 * 
	 * @param aValue the new authorised first name
	 */
	public void setAuthorisedFirstName( String aValue)
	 { super.put("authorised_firstname",aValue);}
	
	/**
	 * Sets the authorised tel number.
	 * 
	 * @param aValue the new authorised tel number
	 */
	public void setAuthorisedTelNumber( String aValue)
	 { super.put("authorised_telnumber",aValue);}

	/**
	 * Sets the authorised fax number.
	 * 
	 * @param aValue the new authorised fax number
	 */
	public void setAuthorisedFaxNumber( String aValue)
	 { super.put("authorised_faxnumber",aValue);}

	/**
	 * Sets the authorised email.
	 * 
	 * @param aValue the new authorised email
	 */
	public void setAuthorisedEmail( String aValue)
	 { super.put("authorised_email",aValue);}

	
	/**
	 * Sets the date.
	 * 
	 * @param aValue the new date
	 */
	public void setDate( Date aValue)
	 {
		 // Only Date objects should be stored under "date", because getDate casts the stored value
		 // to Date. The key is shared with getDate and must stay identical in both places.
		 super.put("date",aValue);
	 }


	
	/**
	 * Gets the participant_number.
	 * 
	 * @return the participant_number
	 */
	public Integer getparticipant_number()
	{
		// Returned as a boxed Integer, so callers must handle a missing value themselves before
		// doing arithmetic or comparisons with ==. Two Integer objects holding the same number may
		// be different instances.
		return (Integer) super.get("participant_number");
	}
	
	
	/**
	 * Sets the participant_number.
	 * 
	 * @param aValue the new participant_number
	 */
	 public void setparticipant_number(Integer aValue)
	 {
		 // Writes the entry that getparticipant_number reads. Both methods use the underscore
		 // spelling "participant_number", which differs from the camel-case keys used for
		 // associatedPartNumber, so the two styles must not be mixed when renaming.
		 super.put("participant_number",aValue);
	 }

	/**
	 * Gets the associated part number.
	 * 
	 * @return the associated part number
	 */
	public Integer getAssociatedPartNumber()
	{
		// The key here must be spelled exactly as in setAssociatedPartNumber,
		// "associatedPartNumber" with that capitalisation. A mismatch would make this getter read
		// a different entry and return nothing for a value that was set. The result stays a boxed
		// Integer, so an absent value reaches the caller as whatever the lookup returns. Unlike
		// the int getters, this does not fail with an unboxing error.
		return (Integer) super.get("associatedPartNumber");
	}
	
	/**
	 * Sets the associated part number.
	 * 
	 * @param aValue the new associated part number
	 */
	public void setAssociatedPartNumber(Integer aValue)
	 {
		 // Accepts a boxed Integer, so a caller can pass null, and what then happens depends on
		 // the inherited put. The key must match the one in getAssociatedPartNumber exactly.
		 super.put("associatedPartNumber",aValue);
	 }
}
