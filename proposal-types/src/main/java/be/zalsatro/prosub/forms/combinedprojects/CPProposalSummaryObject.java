/*
 * Holds one proposal's summary data as string-keyed values in the inherited table, covering
 * programme and call details, a contact block, cost figures and alert settings. The constructor
 * seeds every key with a default of the type its getter expects. Each getter casts what is stored
 * under its key, and each setter stores under that same key, wrapping primitives in Integer or
 * Long so the later cast matches. The key strings are the shared state between getters and
 * setters, so a key renamed on one side must be renamed on the other.
 */
package be.zalsatro.prosub.forms.combinedprojects;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;
import java.util.Hashtable;

public class CPProposalSummaryObject extends HashtableObject {
	
	/**
	 * Fixed so that serialized instances stay readable; changing it makes Java reject data written
	 * with the old value.
	 */
	static final long serialVersionUID = -393924954603112876L;
		
	/**
	 * Fills every key that a getter reads, so a fresh object answers each getter with an empty
	 * string, zero, one or the current date instead of a missing value.
	 */
	public CPProposalSummaryObject(){
		super();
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
		// Stored as Integer because getContactSex casts to Integer and unboxes; a value of another
		// type under this key would throw ClassCastException there.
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
		// The numeric types here must match the casts in getDuration, getCost and getContribution:
		// Integer for the duration and Long for the two amounts.
		put("proDuration", new Integer(0));
		put("proCost", new Long(0));
		put("proContribution", new Long(0));
		put("proKeyword1", "");
		put("proKeyword2", "");
		put("proKeyword3", "");
		put("proKeyword4", "");
		
		// Unlike the other integer defaults, this one starts at 1, so getAlrPreSub returns 1 until
		// setAlrPreSub changes it.
		put("alrPreSub", new Integer(1));
		put("alrProName", "");
		put("alrYear", "");
		put("alrProRef", "");
		// The default date is taken when the object is built, so two objects created at different
		// times start with different alert dates.
		put("alrDate", new Date());
	}
		
	/**
	 * The getters in this group return whatever String is stored under their snake_case key,
	 * starting as an empty string.
	 */
	public String getProgramName(){ return (String) get("program_name");  }
	public String getResearchArea1(){ return (String) get("research_area_1"); }
	public String getResearchArea2(){ return (String) get("research_area_2"); }
	public String getResearchArea3(){ return (String) get("research_area_3"); }
	public String getResearchArea4(){ return (String) get("research_area_4"); }
	public String getCallIdentifier(){ return (String) get("call_identifier") ; }
	public String getTypeOfAction(){ return (String) get("type_of_action") ; }
	public String getProposalFullName(){ return (String) get("proposal_full_name") ; }
	public String getProposalAcronym(){ return (String) get("proposal_acronym") ; }
	public String getProposalNumber(){ return (String) get("proposal_number") ; }
	
	public void setProgramName(String programName){ put("program_name", programName);  }
	public void setResearchArea1(String researchArea1){ put("research_area_1", researchArea1); }
	public void setResearchArea2(String researchArea2){ put("research_area_2", researchArea2); }
	public void setResearchArea3(String researchArea3){ put("research_area_3", researchArea3); }
	public void setResearchArea4(String researchArea4){ put("research_area_4", researchArea4); }
	public void setCallIdentifier(String callIdentifier){ put("call_identifier", callIdentifier) ; }
	public void setTypeOfAction(String typeOfAction){ put("type_of_action", typeOfAction) ; }
	public void setProposalFullName(String proposalFullName){ put("proposal_full_name", proposalFullName) ; }
	public void setProposalAcronym(String proposalAcronym){ put("proposal_acronym", proposalAcronym) ; }
	public void setProposalNumber(String proposalNumber){ put("proposal_number", proposalNumber) ; }
	
	
	
	public String getContactTitle(){return (String) get("conTitle");}
	/**
	 * Unboxes the stored Integer, so the key must hold an Integer; setContactSex keeps this by
	 * wrapping its int.
	 */
	public int getContactSex(){return ((Integer) get("conSex")).intValue();}
	public String getContactFamilyName(){return (String) get("conFamName");}
	public String getContactFirstName(){return (String) get("conFirName");}
	public String getContactOrganisation(){return (String) get("conOrgName");}
	public String getContactDepartment(){ return (String) get("conDepName");}
	public String getContactStreet(){return (String) get("conStreet");}
	public String getContactPostalBox(){return (String) get("conPosBox");}
	public String getContactPostCode(){return (String) get("conPosCode");}
	public String getContactCedex(){return (String) get("conCedex");}
	public String getContactCity(){return (String) get("conCity");}
	/**
	 * Reads the key conCouCode, whose name differs from the method name; setContactCountry writes
	 * the same key.
	 */
	public String getContactCountry(){return (String) get("conCouCode");}
	public String getContactTelNumber(){return (String) get("conTelNbr");}
	public String getContactFaxNumber(){return (String) get("conFaxNbr");}
	public String getContactEmail(){return (String) get("conEmail");}

	public void setContactTitle(String title){ put("conTitle", title);}
	/**
	 * Wraps the int so that getContactSex can cast and unbox it, e.g. setContactSex(2) stores
	 * Integer 2 and the getter returns 2.
	 */
	public void setContactSex(int sex){put("conSex", new Integer(sex));}
	public void setContactFamilyName(String familyName){ put("conFamName", familyName);}
	public void setContactFirstName(String firstName){put("conFirName", firstName);}
	public void setContactOrganisation(String organisation){put("conOrgName", organisation);}
	public void setContactDepartment(String department){put("conDepName", department);}
	public void setContactStreet(String street){ put("conStreet", street) ;}
	public void setContactPostalBox(String postalBox){put("conPosBox", postalBox);}
	public void setContactPostCode(String postCode){put("conPosCode", postCode);}
	public void setContactCedex(String cedex){put("conCedex", cedex);	}
	public void setContactCity(String city){put("conCity", city);}
	public void setContactCountry(String country){put("conCouCode", country);}
	public void setContactTelNumber(String telNumber){put("conTelNbr", telNumber);}
	public void setContactFaxNumber(String faxNumber){put("conFaxNbr", faxNumber);}
	public void setContactEmail(String email){put("conEmail", email);}
	
	
	
	//Short Executive Summary
	public String getAbstract(){ return (String) get("proAbstract") ;}
	public int getDuration(){ return ((Integer) get("proDuration")).intValue() ;}
	/**
	 * Casts to Long, so an Integer stored under proCost would throw here; setCost always stores a
	 * Long.
	 */
	public long getCost(){ return ((Long) get("proCost")).longValue() ;}
	public long getContribution(){ return ((Long) get("proContribution")).longValue() ;}
	public String getKeyword1(){ return (String) get("proKeyword1");}
	public String getKeyword2(){ return (String) get("proKeyword2");}
	public String getKeyword3(){ return (String) get("proKeyword3");}
	public String getKeyword4(){ return (String) get("proKeyword4");}
	
	public void setAbstract(String esAbstract)	{ put("proAbstract", esAbstract) ;}
	public void setDuration(int duration){ put("proDuration", new Integer(duration)) ;}
	/**
	 * For example setCost(250000) stores Long 250000, and getCost returns the primitive 250000.
	 */
	public void setCost(long cost){ put("proCost", new Long(cost)) ;}
	public void setContribution(long contribution){ put("proContribution", new Long(contribution)) ;}
	public void setKeyword1(String keyword1)	{ put("proKeyword1", keyword1);}
	public void setKeyword2(String keyword2)	{ put("proKeyword2", keyword2);}
	public void setKeyword3(String keyword3)	{ put("proKeyword3", keyword3);}
	public void setKeyword4(String keyword4)	{ put("proKeyword4", keyword4);}
	
	//Alerts
	public int getAlrPreSub(){ return ((Integer) get("alrPreSub")).intValue();}
	public String getAlrProName(){return (String) get("alrProName");}
	public String getAlrYear(){return (String) get("alrYear");}
	public String getAlrProRef(){return (String) get("alrProRef");}
	/**
	 * Returns the stored Date object itself rather than a copy, so changes made through the result
	 * change what this object holds.
	 */
	public Date getAlrDate(){return (Date) get("alrDate");}
	
	/**
	 * Wraps the int in an Integer so that getAlrPreSub's cast succeeds.
	 */
	public void setAlrPreSub(int alrPreSub){put("alrPreSub", new Integer(alrPreSub));}
	public void setAlrProName(String alrProName){put("alrProName", alrProName);}
	public void setAlrYear(String alrYear){put("alrYear", alrYear);}
	public void setAlrProRef(String alrProRef){put("alrProRef", alrProRef);}
	/**
	 * Stores the given Date object as passed, so later changes to that Date by the caller are seen
	 * by getAlrDate.
	 */
	public void setAlrDate(Date alrDate){put("alrDate", alrDate);}
}
