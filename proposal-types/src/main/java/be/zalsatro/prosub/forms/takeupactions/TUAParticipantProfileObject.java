/*
 * Holds a participant's organisation, cost, ownership, affiliate, address and contact details as
 * entries of an inherited key-value store, each field under a fixed string key. The constructor
 * seeds every key with a default. Each typed getter casts the stored value back, and each setter
 * overwrites the entry under the same key. Nothing is derived or validated here and each key is
 * read and written on its own, so the key string used for a field in the constructor, its getter
 * and its setter must stay identical.
 */
package be.zalsatro.prosub.forms.takeupactions;

import be.zalsatro.prosub.forms.HashtableObject;

/**
 * This class is used to hold values for the general profile of each participant. It follows javabeans conventions
 * (get and set methods named after the values they hold).
 *
 * Its parent class is the HashtableObject because all data is stored in a hashtable. Correspondences are made between the values set
 * and the keys for hashing initialisation.
 */
public class TUAParticipantProfileObject  extends HashtableObject  {

  /**
   * Explicitly define a serial version UID to avoid problems in case of recompiling application
   */
  static final long serialVersionUID = -6128501986403245215L;

  /**
   * Default constant to define the absence of associate partners.
   */
  final static transient Integer NO_ASSOCIATE = null;
    /**
     * One shared Integer 0 serves as the default for every numeric key except "affiliated".
     * Sharing one instance works because an Integer's value cannot change, so a setter replaces
     * the entry rather than altering this object.
     */
    private static transient Integer integer_initialiser = new Integer(0);

    /** Gives every key a default before any setter runs: "" for texts, 0 for numbers, 1 for
     * "affiliated", the moment of creation for dates and NO_ASSOCIATE for "associatedPartNumber". */
    public TUAParticipantProfileObject() {
        // Text fields are seeded with an empty string so the String getters have a value to return
        // before any setter has run.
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
        // The cost figures are whole-number Integers stored independently. No method here sums
        // labourCosts, travelAndSubsistence and the other parts into totalCosts, so a caller that
        // changes a part must set totalCosts itself.
        put("personMonths", integer_initialiser);
        put("labourCosts", integer_initialiser);
        put("travelAndSubsistence", integer_initialiser);
        put("assistance", integer_initialiser);
        put("durableEquipment", integer_initialiser);
        put("consumables", integer_initialiser);
        put("computing", integer_initialiser);
        put("knowledge", integer_initialiser);
        put("otherCosts", integer_initialiser);
        put("overheadCosts", integer_initialiser);
        put("totalCosts", integer_initialiser);
        put("keyword1", "");
        put("requestedContribution", integer_initialiser);
        // turnover, balance_sheet and employees_nb are seeded and typed as Strings, not Integers.
        // Storing a number under them would make the String cast in their getters fail.
        put("turnover", "");
        put("balance_sheet", "");
        put("employees_nb", "");
        // independence, affiliated and authorised_sex are the three keys read back as a primitive
        // int. Their getters call intValue(), which needs an Integer there. This seeding, plus
        // setters that take an int and box it, keeps one in place.
        put("independence", integer_initialiser);
        // Owners have four fixed slots, owner1 to owner4; a fifth owner has no key.
        put("owner1", "");
        put("owner2", "");
        put("owner3", "");
        put("owner4", "");
        // affiliated is the one numeric key that starts at 1 rather than 0.
        put("affiliated", new Integer(1));
        // Affiliates occupy three fixed slots. Each slot is a triple of affnbN (Integer), affnameN
        // and affcharN (String) sharing the same digit N.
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
        put("date", new java.util.Date());
        // participant_number starts at 0 while associatedPartNumber starts at NO_ASSOCIATE. A 0 in
        // associatedPartNumber is therefore a stored number, not the marker for having no
        // associate partner.
        put("participant_number", integer_initialiser);
        put("associatedPartNumber", NO_ASSOCIATE);
    }

    /**
     * Every getter casts the stored value to the type its setter accepts. If other code puts a
     * value of a different type under the key, the cast throws ClassCastException when the value
     * is read, not when it is written.
     */
    public String getparticipant_role(){
		return(String)get("participant_role");}
    public String getRegNumWithResearchProg() {
		return(String)get("reg_num_with_research_prog"); }
    public String getOrgLegalName(){
		return(String)get("org_legal_name"); }
    public String getshort_name(){
		return(String)get("short_name"); }
    public String getLegalStatus(){
		return(String)get("legal_status"); }
    public String getLegalPRC() {
		return(String)get("legal_PRC"); }
    public String getOrgType() {
		return(String)get("org_type"); }
    public String getOrgSize() {
		return(String)get("org_size"); }
    public String getRegistrationNr() {
		return(String)get("registration_nr"); }
    public String getBusinessArea() {
		return(String)get("business_area"); }
    public String getUserSupplier() {
		return(String)get("user_supplier"); }
    public Integer getPersonMonths() {
		return (Integer)get("personMonths"); }
    /**
     * Several accessor pairs use a key that differs from their name: LabourCost uses
     * "labourCosts", ThirdPartyAssistance uses "assistance", KnowledgeCosts uses "knowledge" and
     * PostalBox uses "PBox". Renaming a method does not rename its key.
     */
    public Integer getLabourCost() {
		return (Integer)get("labourCosts"); }
    public Integer getTravelAndSubsistence() {
		return (Integer)get("travelAndSubsistence"); }
    public Integer getThirdPartyAssistance() {
		return (Integer)get("assistance"); }
    public Integer getDurableEquipment() {
		return (Integer)get("durableEquipment"); }
    public Integer getConsumables() {
		return (Integer)get("consumables"); }
    public Integer getComputing() {
		return (Integer)get("computing"); }
    public Integer getKnowledgeCosts() {
		return (Integer)get("knowledge"); }
    public Integer getOtherCosts() {
		return (Integer)get("otherCosts"); }
    public Integer getOverheadCosts() {
		return (Integer)get("overheadCosts"); }
    public Integer getTotalCosts() {
		return (Integer)get("totalCosts"); }
    public String getKeyword1() {
		return (String) get("keyword1"); }
    public Integer getRequestedContribution() {
		return (Integer) get("requestedContribution"); }
    public String getTurnover() {
		return (String) get("turnover"); }
    public String getBalanceSheet() {
		return (String) get("balance_sheet"); }
    public String getEmployeesNb() {
		return (String) get("employees_nb"); }
    /**
     * Unboxes with intValue(). For example, after setIndependence(2) the key holds an Integer 2
     * and this returns 2, while a fresh object returns 0 from the shared default.
     */
    public int getIndependence() {
		return ((Integer)get("independence")).intValue(); }
    public String getOwner1() {
		return (String) get("owner1");}
    public String getOwner2() {
		return (String) get("owner2");}
    public String getOwner3() {
		return (String) get("owner3");}
    public String getOwner4() {
		return (String) get("owner4");}
    /**
     * Returns 1 on a fresh object because of the constructor's seed, unlike getIndependence and
     * getAuthorisedSex, which return 0.
     */
    public int getAffiliated() {
		return ((Integer)get("affiliated")).intValue();}
    public Integer getAffNb1() {
		return (Integer) get("affnb1");}
    public String getAffName1() {
		return (String) get("affname1");}
    public String getAffChar1() {
		return (String) get("affchar1");}
    public Integer getAffNb2() {
		return (Integer) get("affnb2");}
    public String getAffName2() {
		return (String) get("affname2");}
    public String getAffChar2() {
		return (String) get("affchar2");}
    public Integer getAffNb3() {
		return (Integer) get("affnb3");}
    public String getAffName3() {
		return (String) get("affname3");}
    public String getAffChar3() {
		return (String) get("affchar3");}
    public String getDepartment() {
		return (String) get("department");}
    public String getStreet() {
		return (String) get("street");}
    public String getPostalBox() { return (String) get("PBox");
    }
    public String getPostCode(){
		return (String) get("postcode");}
    public String getCedex() {
		return (String) get("cedex");}
    public String getCity() {
		return (String) get("city");}
    public String getCountryCode() {
		return (String) get("country_code");}
    public String getAuthorisedTitle() {
		return (String) get("authorised_title");}
    public int getAuthorisedSex() {
		return ((Integer)get("authorised_sex")).intValue(); }
    public String getAuthorisedFamilyName() { return (String) get("authorised_familyname");}
    public String getAuthorisedFirstName() { return (String) get("authorised_firstname");}
    public String getAuthorisedTelNumber() { return (String) get("authorised_telnumber");}
    public String getAuthorisedFaxNumber() {return  (String) get("authorised_faxnumber");}
    public String getAuthorisedEmail() { return (String) get("authorised_email");}
    /**
     * Returns the Date stored under "date", which is the construction moment until setDate
     * replaces it.
     */
    public java.util.Date getDate() {
		return  (java.util.Date)get("date");}

    /**
     * Each setter replaces the entry under its key with the value given. No setter checks the
     * value or touches any other key, so related fields such as the cost parts and totalCosts can
     * disagree.
     */
    public void setparticipant_role(String value){
    put("participant_role",value);}
    public void setRegNumWithResearchProg(String value) {
		put("reg_num_with_research_prog",value);}
    public void setOrgLegalName(String value){
		put("org_legal_name",value); }
    public void setshort_name(String value){
		put("short_name",value);
    }
    public void setLegalStatus(String value){
		put("legal_status",value); }
    public void setLegalPRC(String value){
		put("legal_PRC",value); }
    public void setOrgType(String value) {
		put("org_type",value); }
    public void setOrgSize(String value) {
		put("org_size",value); }
    public void setRegistrationNr(String value){
		put("registration_nr",value);}
    public void setBusinessArea(String value) {
		put("business_area",value); }
    public void setUserSupplier(String value){
		put("user_supplier",value); }
    public void setPersonMonths(Integer value){
		put("personMonths",value); }
    public void setLabourCost(Integer value){
		put("labourCosts",value);}
    public void setTravelAndSubsistence(Integer value){
		put("travelAndSubsistence",value);}
    public void setThirdPartyAssistance(Integer value){
		put("assistance",value);}
    public void setDurableEquipment( Integer value ){
	put("durableEquipment",value);}
    public void setConsumables( Integer value ){
	put("consumables",value);}
    public void setComputing( Integer value ){
	put("computing",value);}
    public void setKnowledgeCosts( Integer value ){
	put("knowledge",value);}
    public void setOtherCosts(final Integer value ){
	put("otherCosts",value); }

    public void setOverheadCosts(Integer value ){
	put("overheadCosts",value); }
    public void setTotalCosts(Integer value ){
	put("totalCosts",value); }
    public void setKeyword1(String value ){
	put("keyword1",value); }
    public void setRequestedContribution(Integer value ){
	put("requestedContribution",value); }
    public void setTurnover(String value){
	put("turnover",value); }
    public void setBalanceSheet(String value){
	put("balance_sheet",value); }
    public void setEmployeesNb(String value){
	put("employees_nb",value); }
    /**
     * The int setters box their argument with new Integer, so the stored value matches the Integer
     * cast and intValue() call in the matching getter. The Integer-typed setters store the object
     * passed in as it is.
     */
    public void setIndependence(int value){
	put("independence", new Integer(value)); }
    public void setOwner1(String value){
	put("owner1",value); }
    public void setOwner2(String value){
	put("owner2",value); }
    public void setOwner3(String value){
	put("owner3",value); }
    public void setOwner4(String value){
	put("owner4",value); }
    public void setAffiliated(int value){
	put("affiliated", new Integer(value)); }
    public void setAffNb1(Integer value){
	put("affnb1",value); }
    public void setAffName1(String value){
	put("affname1",value); }
    public void setAffChar1(String value){
	put("affchar1",value);}
    public void setAffNb2(Integer value){
	put("affnb2",value); }
    public void setAffName2(String value){
	put("affname2",value); }
    public void setAffChar2(String value){
	put("affchar2",value); }
    public void setAffNb3(Integer value){
	put("affnb3",value); }
    public void setAffName3(String value){
	put("affname3",value); }
    public void setAffChar3(String value){
	put("affchar3",value); }
    public void setDepartment(String value){
	put("department",value); }
    public void setStreet(String value){
	put("street",value); }
    public void setPostalBox(String value){
	put("PBox",value); }
    public void setPostCode(String value){
	put("postcode",value); }
    public void setCedex(String value){
	put("cedex",value); }
    public void setCity(String value){
	put("city",value); }
    public void setCountryCode(String value){
	put("country_code",value); }
    public void setAuthorisedTitle(String value){
	put("authorised_title",value); }
    public void setAuthorisedSex(int value){
	put("authorised_sex", new Integer(value)); }
    public void setAuthorisedFamilyName(String value){
	put("authorised_familyname",value); }
    public void setAuthorisedFirstName(String value){
	put("authorised_firstname",value); }
    public void setAuthorisedTelNumber(String value){
	put("authorised_telnumber",value); }
    public void setAuthorisedFaxNumber(String value){
	put("authorised_faxnumber",value); }
    public void setAuthorisedEmail(String value){
	put("authorised_email",value); }
    public void setDate(java.util.Date value){
	put("date",value); }

    /**
     * This pair sits apart from the other accessors but works the same way, reading and writing
     * the key the constructor seeds with 0.
     */
    public Integer getparticipant_number(){
	return (Integer) get("participant_number");}

    public void setparticipant_number(Integer participant_number){ put("participant_number",participant_number); }

    /**
     * Returns the Integer stored under "associatedPartNumber". The constructor seeds this key with
     * NO_ASSOCIATE, so callers must handle that value as well as participant numbers.
     */
    public Integer getAssociatedPartNumber(){
		return (Integer) get("associatedPartNumber");}
    /**
     * Takes an Integer rather than an int, so a value of the same type as NO_ASSOCIATE can be
     * passed back as well as a participant number.
     */
    public void setAssociatedPartNumber(Integer associatedPartNumber){ put("associatedPartNumber",associatedPartNumber); }
}
