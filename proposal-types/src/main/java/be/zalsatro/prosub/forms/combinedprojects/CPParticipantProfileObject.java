/*
 * Holds one participant's entry in a combined-project proposal form as string-keyed values in the
 * inherited hashtable, with no per-object fields of its own. The constructor seeds every key with
 * a typed default. Each getter casts the stored value back to the type its setter writes, so a key
 * must keep the type it was seeded with. Cost figures come in two parallel sets, one with plain
 * keys and one with the same keys prefixed by "demo". Nothing is computed or validated here:
 * totals, percentages and contributions are stored exactly as set.
 */
package be.zalsatro.prosub.forms.combinedprojects;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

/**
 * Extends HashtableObject so the profile is the table itself. The key strings used below are the
 * storage format, so code that reads the table directly must use those keys, not the accessor
 * names.
 */
public class CPParticipantProfileObject extends HashtableObject {

		
	/*		Values set to 0 for integers	*/
		
    public CPParticipantProfileObject() {
        // Seeds every key so that each getter finds a value of the expected type on a fresh
        // object. Text keys start as the empty string, so callers test for "" rather than null to
        // find an unfilled field.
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
        // Unlike the other text keys, costbasis starts as "-", so a check for an empty string will
        // not detect an unset cost basis.
        put("costbasis", "-");
        // Every numeric cost key starts as the same static integer_initialiser instance. Integer
        // is immutable, so a setter replaces the entry and never alters the shared zero.
        put("labourCosts", integer_initialiser);
        put("travelAndSubsistence", integer_initialiser);
        put("assistance", integer_initialiser);
        put("durableEquipment", integer_initialiser);
        put("consumables", integer_initialiser);
        put("otherCosts", integer_initialiser);
        put("overheadCosts", integer_initialiser);
        // The total is stored, not derived, because no method here sums the cost keys above.
        // Setting labourCosts to 100 on a fresh profile still leaves totalCosts at 0 until
        // setTotalCosts is called.
        put("totalCosts", integer_initialiser);
        put("personMonths", integer_initialiser);
        put("porcentRequested",integer_initialiser);
        put("requestedContribution", integer_initialiser);
        put("computing", integer_initialiser);
        put("knowledge", integer_initialiser);

        // A second cost set whose keys are the plain ones prefixed by "demo". It is seeded and
        // accessed on its own, and nothing in this class links its values to the plain set.
        put("demolabourCosts", integer_initialiser);
        put("demotravelAndSubsistence", integer_initialiser);
        put("demoassistance", integer_initialiser);
        put("demodurableEquipment", integer_initialiser);
        put("democonsumables", integer_initialiser);
        put("demootherCosts", integer_initialiser);
        put("demooverheadCosts", integer_initialiser);
        put("demototalCosts", integer_initialiser);
        put("demopersonMonths", integer_initialiser);
        put("demoporcentRequested", integer_initialiser);
        put("demorequestedContribution", integer_initialiser);
        put("democomputing", integer_initialiser);
        put("demoknowledge", integer_initialiser);

        // Turnover, balance sheet and head count are kept as text, so any numeric check or
        // conversion is left to the caller.
        put("turnover", "");
        put("balance_sheet", "");
        put("employees_nb", "");
        // independence, affiliated and authorised_sex are read through int getters that unbox.
        // They are seeded with an Integer, and their setters always box the int they receive.
        put("independence", new Integer(0));
        put("owner1", "");
        put("owner2", "");
        put("owner3", "");
        put("owner4", "");
        // affiliated starts at 1, while independence and authorised_sex start at 0, so a fresh
        // profile reports getAffiliated() as 1.
        put("affiliated", new Integer(1));
        // Three affiliate slots, suffixed 1 to 3, each an Integer affnb plus affname and affchar
        // strings. Only these three exist, and each has its own getter and setter.
        put("affnb1", this.integer_initialiser);
        put("affname1", "");
        put("affchar1", "");
        put("affnb2", this.integer_initialiser);
        put("affname2", "");
        put("affchar2", "");
        put("affnb3", this.integer_initialiser);
        put("affname3", "");
        put("affchar3", "");
        put("department", "");
        put("street",  "");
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
        // Stamps the moment of construction. A profile keeps reporting that time until setDate
        // replaces it.
        put("date", new Date());
        put("participant_number", this.integer_initialiser);
        // Seeded with NO_ASSOCIATE, which is null, so a new profile holds no associated
        // participant number rather than a numeric default.
        put("associatedPartNumber", this.NO_ASSOCIATE);


    }
    
    /**
     * Fixed value, so serialized profiles stay readable while the class shape is unchanged.
     */
    static final long serialVersionUID = -6128501986403245215L; 
    
    public String getparticipant_role() {
        // Casts the stored value to String. The constructor and the matching setter only ever
        // store a String under this key.
        return (String)get("participant_role");
    }
    
    /**
     * Text getters return whatever string was last stored, the empty-string seed included. They do
     * not trim or check format.
     */
    public String getRegNumWithResearchProg() { 	   	return (String)get("reg_num_with_research_prog");}    
    public String getOrgLegalName() { 	   	return (String)get("org_legal_name"); }
    public String getshort_name() { 	   	return (String)get("short_name"); }
    public String getLegalStatus() { 	   	return (String)get("legal_status"); }
    public String getLegalPRC() { 	   	return (String)get("legal_PRC"); }
    public String getOrgType() { 	   	return (String)get("org_type"); }
    public String getOrgSize() { 	   	return (String)get("org_size"); }
    public String getRegistrationNr() { 	   	return (String)get("registration_nr"); }
    public String getBusinessArea() { 	   	return (String)get("business_area"); }
    public String getUserSupplier() { 	   	return (String)get("user_supplier"); }
 
    public String getCostBasis() { return (String)get("costbasis"); }
    /**
     * Integer getters hand back the stored object without unboxing. A null passed to the matching
     * setter comes straight back, and only the int getters further down unbox.
     */
    public Integer getPersonMonths() { 	   	return (Integer)get("personMonths"); }
    public Integer getLabourCost() { 	   	return (Integer)get("labourCosts"); }
    public Integer getTravelAndSubsistence() { 	   	return (Integer)get("travelAndSubsistence"); }
    /**
     * Key names do not always match method names: this reads "assistance", getKnowledgeCosts reads
     * "knowledge", getLabourCost reads "labourCosts", and the percentage getters read the
     * "porcentRequested" keys.
     */
    public Integer getThirdPartyAssistance() { 	   	return (Integer)get("assistance"); }
    public Integer getDurableEquipment() { 	   	return (Integer)get("durableEquipment"); }
    public Integer getConsumables() { 	   	return (Integer)get("consumables"); }
    public Integer getComputing() {	   return (Integer)get("computing");    }
    public Integer getKnowledgeCosts() { return (Integer)get("knowledge");    }
    public Integer getOtherCosts() { 	   	return (Integer)get("otherCosts"); }
    public Integer getOverheadCosts() { 	   	return (Integer)get("overheadCosts"); }
    public Integer getTotalCosts() { 	   	return (Integer)get("totalCosts"); }
    /**
     * The requested percentage is an Integer, so only whole percentages are held. It is not tied
     * to the other figures: storing 50 with totalCosts 1000 does not set requestedContribution to
     * 500.
     */
    public Integer getPorcentageRequested() { 	   	return (Integer)get("porcentRequested"); }
    public Integer getRequestedContribution() { 	   	return (Integer)get("requestedContribution"); }
    /**
     * Each demo getter mirrors the plain getter of the same name and reads the demo-prefixed key.
     */
    public Integer getDemoPersonMonths() { return (Integer)get("demopersonMonths");   }
    public Integer getDemoLabourCost() { 	   	return (Integer)get("demolabourCosts"); }
    public Integer getDemoTravelAndSubsistence() { 	   	return (Integer)get("demotravelAndSubsistence"); }
    public Integer getDemoThirdPartyAssistance() { 	   	return (Integer)get("demoassistance"); }
    public Integer getDemoDurableEquipment() { 	   	return (Integer)get("demodurableEquipment"); }
    public Integer getDemoConsumables() { 	   	return (Integer)get("democonsumables"); }
    public Integer getDemoComputing() {	   return (Integer)get("democomputing");    }
    public Integer getDemoKnowledgeCosts() { return (Integer)get("demoknowledge");    }
    public Integer getDemoOtherCosts() { 	   	return (Integer)get("demootherCosts"); }
    public Integer getDemoOverheadCosts() { 	   	return (Integer)get("demooverheadCosts"); }
    public Integer getDemoTotalCosts() { 	   	return (Integer)get("demototalCosts"); }
    public Integer getDemoPorcentageRequested() { 	   	return (Integer)get("demoporcentRequested"); }
    public Integer getDemoRequestedContribution() { return (Integer)get("demorequestedContribution"); }

    
    
    public String getTurnover(){ return (String)get("turnover");    }
    public String getBalanceSheet(){ return (String)get("balance_sheet");   }
    public String getEmployeesNb(){   return (String)get("employees_nb");   }
    /**
     * Unboxes the stored Integer. Both the constructor and setIndependence store an Integer under
     * this key, so the cast holds for values written through this class.
     */
    public int getIndependence(){    return ((Integer)get("independence")).intValue();   }

    /**
     * Four owner slots, all held as free text.
     */
    public String getOwner1(){    return (String)get("owner1");   }
    public String getOwner2(){    return (String)get("owner2");   }
    public String getOwner3(){   return (String)get("owner3");   }
    public String getOwner4(){    return (String)get("owner4");   }
        
    /**
     * Same unboxing as getIndependence; the default seeded by the constructor is 1.
     */
    public int getAffiliated(){     return ((Integer)get("affiliated")).intValue();    }

    public Integer getAffNb1(){   return (Integer)get("affnb1");   }
    public String getAffName1(){   return (String)get("affname1");   }
    public String getAffChar1(){   return (String)get("affchar1");   }
    public Integer getAffNb2(){   return (Integer)get("affnb2");    }
    public String getAffName2(){  return (String)get("affname2");  }
    public String getAffChar2(){  return (String)get("affchar2");   }
    public Integer getAffNb3(){   return (Integer)get("affnb3");   }
    public String getAffName3(){    return (String)get("affname3");   }
    public String getAffChar3(){  return (String)get("affchar3");   }
    
    public String getDepartment(){ return (String)get("department");  }
    public String getStreet(){ return (String)get("street");  }
    /**
     * Reads the "PBox" key, whose name differs from the method name.
     */
    public String getPostalBox(){ return (String)get("PBox");  }
    public String getPostCode(){ return (String)get("postcode");  }
    public String getCedex(){  return (String)get("cedex");   }
    public String getCity(){  return (String)get("city");  }
    public String getCountryCode(){ return (String)get("country_code");  }

    public String getAuthorisedTitle(){ return (String)get("authorised_title");         }
    /**
     * Unboxes like the other int getters. The constructor seeds 0, and setAuthorisedSex always
     * boxes its argument.
     */
    public int getAuthorisedSex(){     return ((Integer)get("authorised_sex")).intValue();     }
    public String getAuthorisedFamilyName(){   return (String)get("authorised_familyname");   }
    public String getAuthorisedFirstName(){   return (String)get("authorised_firstname");  }
    public String getAuthorisedTelNumber(){  return (String)get("authorised_telnumber");   }
    public String getAuthorisedFaxNumber(){  return (String)get("authorised_faxnumber");   }
    public String getAuthorisedEmail(){  return (String)get("authorised_email");  }
    
    public java.util.Date getDate() {
        // Returns the stored Date, which is the construction time unless setDate was called.
        return (java.util.Date)get("date");
    }

//	Setters for the Hashtable values.
    
    public void setparticipant_role(String value) {
       // Setters replace the stored value without checking its content or length. The parameter
       // type keeps each key's type consistent with the cast in its getter.
       put("participant_role", value);
    }
    
	public void setRegNumWithResearchProg(String value) {
       put("reg_num_with_research_prog", value);
    }  
	public void setOrgLegalName(String value) {
       put("org_legal_name", value);
    }
	public void setshort_name(String value) {
       put("short_name", value);
    }
	public void setLegalStatus(String value) {
       put("legal_status", value);
    }
	public void setLegalPRC(String value) {
       put("legal_PRC", value);
    }
	public void setOrgType(String value) {
       put("org_type", value);
    }
	public void setOrgSize(String value) {
       put("org_size", value);
    }
	public void setRegistrationNr(String value) {
       put("registration_nr", value);
    }
	public void setBusinessArea(String value) {
       put("business_area", value);
    }
	public void setUserSupplier(String value) {
       put("user_supplier", value);
    }
   
	/**
	 * Accepts any string, including "", which differs from the "-" seed used by the constructor.
	 */
	public void setCostBasis(String value) {
       put("costbasis", value);
    }
	public void setPersonMonths(Integer value) {
       put("personMonths", value);
    }
	public void setLabourCost(Integer value) {
       put("labourCosts", value);
    }
	public void setTravelAndSubsistence(Integer value) {
       put("travelAndSubsistence", value);
    }
	public void setThirdPartyAssistance(Integer value) {
       // Writes the "assistance" key, the same one getThirdPartyAssistance reads.
       put("assistance", value);
    }
	public void setDurableEquipment(Integer value) {
       put("durableEquipment", value);
    }
	public void setConsumables(Integer value) {
       put("consumables", value);
    }
	public void setComputing(Integer value) {
       put("computing", value);
    }
	public void setKnowledgeCosts(Integer value) {	       put("knowledge", value);    }
	public void setOtherCosts(Integer value) {
       put("otherCosts", value);
    }
	public void setOverheadCosts(Integer value) {
       put("overheadCosts", value);
    }
	public void setTotalCosts(Integer value) {
       // Overwrites only the total. The component setters never touch it, so callers must keep the
       // total in step with the components themselves.
       put("totalCosts", value);
    }
	public void setPorcentageRequested(Integer value) {
       // Stores the whole-number percentage as given. requestedContribution is neither recomputed
       // nor checked against it.
       put("porcentRequested", value);
    }
	public void setRequestedContribution(Integer value) {
       put("requestedContribution", value);
    }
    /**
     * The demo setters write the demo-prefixed keys and never change the plain cost set.
     */
    public void setDemoPersonMonths(Integer value) { 	put("demopersonMonths", value);    }
	public void setDemoLabourCost(Integer value) {
       put("demolabourCosts", value);
    }
	public void setDemoTravelAndSubsistence(Integer value) {
       put("demotravelAndSubsistence", value);
    }
	public void setDemoThirdPartyAssistance(Integer value) {
       put("demoassistance", value);
    }
	public void setDemoDurableEquipment(Integer value) {
       put("demodurableEquipment", value);
    }
	public void setDemoConsumables(Integer value) {
       put("democonsumables", value);
    }
	public void setDemoComputing(Integer value) {
       put("democomputing", value);
    }
	public void setDemoKnowledgeCosts(Integer value) { 	put("demoknowledge", value);    }
    
	public void setDemoOtherCosts(Integer value) {
       put("demootherCosts", value);
    }
	public void setDemoOverheadCosts(Integer value) {
       put("demooverheadCosts", value);
    }
	public void setDemoTotalCosts(Integer value) {
       put("demototalCosts", value);
    }
	public void setDemoPorcentageRequested(Integer value) {
       put("demoporcentRequested", value);
    }
	public void setDemoRequestedContribution(Integer value) {
       put("demorequestedContribution", value);
    }
	public void setTurnover(String value) {
       put("turnover", value);
    }
	public void setBalanceSheet(String value) {
       put("balance_sheet", value);
    }
	public void setEmployeesNb(String value) {
       put("employees_nb", value);
    }
	public void setIndependence(int value) {
       // Boxes the primitive so getIndependence can unbox it. Because the parameter is an int,
       // null can never be stored here.
       put("independence", new Integer(value));
    }
	public void setOwner1(String value) {
       put("owner1", value);
    }
	public void setOwner2(String value) {
       put("owner2", value);
    }
	public void setOwner3(String value) {
       put("owner3", value);
    }
	public void setOwner4(String value) {
       put("owner4", value);
    }
	public void setAffiliated(int value) {
       // Boxes the int as setIndependence does, replacing the default of 1.
       put("affiliated", new Integer(value));
    }
	public void setAffNb1(Integer value) {
       put("affnb1", value);
    }
	public void setAffName1(String value) {
       put("affname1", value);
    }
	public void setAffChar1(String value) {
       put("affchar1", value);
    }
	public void setAffNb2(Integer value) {
       put("affnb2", value);
    }
	public void setAffName2(String value) {
       put("affname2", value);
    }
	public void setAffChar2(String value) {
       put("affchar2", value);
    }
	public void setAffNb3(Integer value) {
       put("affnb3", value);
    }
	public void setAffName3(String value) {
       put("affname3", value);
    }
	public void setAffChar3(String value) {
       put("affchar3", value);
    }
	public void setDepartment(String value) {
       put("department", value);
    }
	public void setStreet(String value) {
       put("street", value);
    }
	public void setPostalBox(String value) {
       // Writes the "PBox" key read by getPostalBox.
       put("PBox", value);
    }
	public void setPostCode(String value) {
       put("postcode", value);
    }
	public void setCedex(String value) {
       put("cedex", value);
    }
	public void setCity(String value) {
       put("city", value);
    }
	public void setCountryCode(String value) {
       put("country_code", value);
    }
	public void setAuthorisedTitle(String value) {
       put("authorised_title", value);
    }
	public void setAuthorisedSex(int value) {
       // Boxes the int so getAuthorisedSex can unbox it.
       put("authorised_sex", new Integer(value));
    }
	public void setAuthorisedFamilyName(String value) {
       put("authorised_familyname", value);
    }
	public void setAuthorisedFirstName(String value) {
       put("authorised_firstname", value);
    }
	public void setAuthorisedTelNumber(String value) {
       put("authorised_telnumber", value);
    }
	public void setAuthorisedFaxNumber(String value) {
       put("authorised_faxnumber", value);
    }
	public void setAuthorisedEmail(String value) {
       put("authorised_email", value);
    }
	public void setDate(java.util.Date value) {
       // Replaces the construction-time stamp with the given date.
       put("date", value);
    }


    public Integer getparticipant_number(){ return (Integer)get("participant_number");}    
    /**
     * participant_number starts at 0 from the shared seed until this setter stores another value.
     */
    public void setparticipant_number(Integer value){
       put("participant_number", value);
    }

    public Integer getAssociatedPartNumber(){ return (Integer)get("associatedPartNumber");}    
    /**
     * Passing NO_ASSOCIATE puts back the unassociated state set by the constructor.
     */
    public void setAssociatedPartNumber(Integer value){
       put("associatedPartNumber", value);
    }

    /**
     * Being static, it is never part of a serialized profile. The null it holds is the
     * associatedPartNumber default stored by the constructor.
     */
    static final transient Integer NO_ASSOCIATE=null;
    /**
     * Static fields are initialised when the class loads, before any constructor runs, so the
     * constructor can use this shared zero even though it is declared at the end of the class.
     */
    private static transient Integer integer_initialiser= new Integer(0);

}
