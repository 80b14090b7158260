/*
 * Stores one participant's profile as named entries in the inherited key-value table, so form
 * screens and storage code can pass it around as a single object. The constructor seeds each key
 * with a default value. Each typed getter and setter then reads or replaces the entry under one
 * fixed key string. Getters cast the stored value to the type their matching setter accepts, so
 * any code writing through the inherited put must keep to those types. No accessor depends on
 * another, and once the object is built its accessors may be called in any order.
 */
package be.zalsatro.prosub.forms;

import java.util.Date;

/** 
 * <B>Data Object for the Participant Profile.</B> <BR>
 * <I>Purpose:</I> <BR>
 * Holds a set of data to transfer between the gui and the database
 * Every line contains a field in the database on which following operations can  <BR>
 * be performed <BR>
 * - get                         (getxxxx)<BR>
 * - set                         (setxxxx)
 */
public class ParticipantProfileObject extends HashtableObject {
  /**
   * Fixed identifier checked by Java serialization when instances are serialized through the
   * parent type; changing it makes previously written instances unreadable.
   */
  static final long serialVersionUID = -6128501986403245215L;

  /**
   * Marker meaning no associated participant part; it holds null, and the constructor uses it as
   * the starting value of the associatedPartNumber key.
   */
  static final transient Integer NO_ASSOCIATE = null;
  /**
   * A single zero Integer, shared as the default for the cost, person-month, affiliate-number and
   * participant-number keys in every instance. Integer values cannot change, and setters replace
   * the entry rather than alter the value, so one object's edit never reaches another.
   */
  private static transient Integer integer_initialiser = new Integer(0);

  /**
   * Seeds every key so that getters find a value of the expected type before any setter runs. Text
   * fields start empty, numbers start at zero, affiliated starts at 1 and date at the construction
   * instant.
   */
  public ParticipantProfileObject() {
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

      // Cost basis starts as "-" rather than the empty string the other text fields get, so
      // readers can tell it apart from an unfilled text field.
      put("costbasis", "-");


      // Cost figures and their totals are stored independently; nothing in this class recomputes
      // totalCosts or requestedContribution from the parts, so callers must keep them consistent.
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

      put("turnover", "");
      put("balance_sheet", "");
      put("employees_nb", "");
      // Independence, affiliated and authorised_sex are stored as Integer but exposed as int.
      // Their getters unbox, so they must never hold null; these seeds of 0, 1 and 0 guarantee a
      // value from the start.
      put("independence", new Integer(0));
      put("owner1", "");
      put("owner2", "");
      put("owner3", "");
      put("owner4", "");
      put("affiliated", new Integer(1));
      // Exactly three affiliate slots, each a number, name and char triple. A fourth slot would
      // need new keys here plus matching getters and setters.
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
      // The timestamp is taken when the object is built, not when it is saved; setDate replaces
      // it.
      put("date", new Date());
      put("participant_number", integer_initialiser);
      put("associatedPartNumber", NO_ASSOCIATE);
  }

  /**
   * Getter names mix styles, and several read keys spelled differently from the method name, so
   * code that reads the table by key must use the key strings, not the method names.
   */
  public String getparticipant_role() {  return (String) get("participant_role");}
  public String getRegNumWithResearchProg() {  return (String) get("reg_num_with_research_prog");}
  public String getOrgLegalName() {  return (String) get("org_legal_name");}
  public String getshort_name() {  return (String) get("short_name");}

  public String getLegalStatus() { return (String) get("legal_status"); }
  public String getLegalPRC() { return (String) get("legal_PRC");}
  public String getOrgType() { return (String) get("org_type"); }
  public String getOrgSize() { return (String) get("org_size");}
  public String getRegistrationNr() { return (String) get("registration_nr"); }
  public String getBusinessArea() { return (String) get("business_area");}
  public String getUserSupplier() { return (String) get("user_supplier");}
  public String getCostBasis() { return (String) get("costbasis");}
    /**
     * For example, getLabourCost reads "labourCosts", getThirdPartyAssistance reads "assistance"
     * and getKnowledgeCosts reads "knowledge"; each cast throws ClassCastException if a
     * non-Integer was stored under the key.
     */
    public Integer getPersonMonths() { return (Integer) get("personMonths");}  
    public Integer getLabourCost() { return (Integer) get("labourCosts");}
    public Integer getTravelAndSubsistence() { return (Integer) get("travelAndSubsistence");}
    public Integer getThirdPartyAssistance() { return (Integer) get("assistance");}
    public Integer getDurableEquipment() { return (Integer) get("durableEquipment");}
    public Integer getConsumables() { return (Integer) get("consumables");} 
    public Integer getComputing() { return (Integer) get("computing");}
    public Integer getKnowledgeCosts() { return (Integer) get("knowledge");}
	public Integer getOtherCosts() { return (Integer) get("otherCosts");}    
    public Integer getOverheadCosts() { return (Integer) get("overheadCosts");}
    public Integer getTotalCosts() { return (Integer) get("totalCosts");}
    /**
     * The key is spelled "porcentRequested", which differs from the method name's "Porcentage".
     */
    public Integer getPorcentageRequested() { return (Integer) get("porcentRequested");}
    public Integer getRequestedContribution() { return (Integer) get("requestedContribution");}
    public String getTurnover() { return (String) get("turnover");}
    public String getBalanceSheet() { return (String) get("balance_sheet");}
    public String getEmployeesNb() { return (String) get("employees_nb");}
    /**
     * Unboxes the stored Integer. For example, after setIndependence(3) this returns 3; a null
     * entry would throw NullPointerException here.
     */
    public int getIndependence() { return ((Integer) get("independence")).intValue(); }
    public String getOwner1() { return (String) get("owner1"); }
    public String getOwner2() { return (String) get("owner2"); }
    public String getOwner3() { return (String) get("owner3"); }
    public String getOwner4() { return (String) get("owner4");}

    public int getAffiliated() { return ((Integer) get("affiliated")).intValue(); }
    /**
     * Affiliate numbers stay as Integer and are not unboxed, so a null passed to setAffNb1 comes
     * back as null rather than failing.
     */
    public Integer getAffNb1() { return (Integer) get("affnb1");}
    public String getAffName1() { return (String) get("affname1");}
    public String getAffChar1() { return (String) get("affchar1");}
    public Integer getAffNb2() { return (Integer) get("affnb2");}
    public String getAffName2() { return (String) get("affname2");}
    public String getAffChar2() { return (String) get("affchar2");}
    public Integer getAffNb3() { return (Integer) get("affnb3");}
    public String getAffName3() { return (String) get("affname3");}
    public String getAffChar3() { return (String) get("affchar3");}
    public String getDepartment() { return (String) get("department");}
    public String getStreet() { return (String) get("street");}
    /**
     * Reads the key "PBox", which does not match the method name.
     */
    public String getPostalBox() { return (String) get("PBox");}
    public String getPostCode() { return (String) get("postcode");}
    public String getCedex() { return (String) get("cedex");}
    public String getCity() { return (String) get("city");}
    public String getCountryCode() { return (String) get("country_code");}

    public String getAuthorisedTitle() { return (String) get("authorised_title");}
    /**
     * Unboxes like getIndependence, relying on the constructor's seed of 0 or on setAuthorisedSex,
     * which always stores a non-null Integer.
     */
    public int getAuthorisedSex() { return ((Integer) get("authorised_sex")).intValue(); }
    public String getAuthorisedFamilyName() { return (String) get("authorised_familyname");}
    public String getAuthorisedFirstName() { return (String) get("authorised_firstname");}
    public String getAuthorisedTelNumber() { return (String) get("authorised_telnumber");}
    public String getAuthorisedFaxNumber() { return (String) get("authorised_faxnumber");}
    public String getAuthorisedEmail() { return (String) get("authorised_email");}
    public Date getDate() {  return (Date) get("date"); }

  /**
   * Setters store the value exactly as given under their key, with no null, length or format
   * check, so validation must happen before calling them.
   */
  public void setparticipant_role(String value) {put("participant_role", value);}
  public void setRegNumWithResearchProg(String value) {put("reg_num_with_research_prog", value);}
  public void setOrgLegalName(String value) {put("org_legal_name", value);}
  public void setshort_name(String value){put("short_name", value);}

  public void setLegalStatus(String value) {put("legal_status", value);}
  public void setLegalPRC(String value){put("legal_PRC", value);}

  public void setOrgType(String value) { put("org_type", value);}
  public void setOrgSize(String value) { put("org_size", value);}
  public void setRegistrationNr(String value) {put("registration_nr", value);}
  public void setBusinessArea(String value) { put("business_area", value);}
  public void setUserSupplier(String value) { put("user_supplier", value);}

  public void setCostBasis(String value) {put("costbasis", value);}

  /**
   * Integer setters pass null straight to put, unlike the int setters, which always store a value.
   */
  public void setPersonMonths(Integer value) {  put("personMonths", value);} 
  public void setLabourCost(Integer value) {  put("labourCosts", value);}
  public void setTravelAndSubsistence(Integer value) {  put("travelAndSubsistence", value);}
  public void setThirdPartyAssistance(Integer value) {  put("assistance", value);}
  public void setDurableEquipment(Integer value) {  put("durableEquipment", value);}
  public void setConsumables(Integer value) {  put("consumables", value);} 
  public void setComputing(Integer value) {  put("computing", value);}
  public void setKnowledgeCosts(Integer value) {  put("knowledge", value);}
  public void setOtherCosts(Integer value) {  put("otherCosts", value);}
  public void setOverheadCosts(Integer value) {  put("overheadCosts", value);}
  public void setTotalCosts(Integer value) {  put("totalCosts", value);}
  public void setPorcentageRequested(Integer value) {  put("porcentRequested", value);}
  public void setRequestedContribution(Integer value) {  put("requestedContribution", value);}
  public void setTurnover(String value) {  put("turnover", value);}
  public void setBalanceSheet(String value) {  put("balance_sheet", value);}
  public void setEmployeesNb(String value) {  put("employees_nb", value);}
  /**
   * Wrapping the int means the entry is never null, so getIndependence can always unbox it.
   */
  public void setIndependence(int value) {  put("independence", new Integer(value)); }
  public void setOwner1(String value) {  put("owner1", value); }
  public void setOwner2(String value) {  put("owner2", value); }
  public void setOwner3(String value) {  put("owner3", value); }
  public void setOwner4(String value) {  put("owner4", value);}

  /**
   * Same wrapping as setIndependence. For example, setAffiliated(0) replaces the default of 1 with
   * 0, and getAffiliated then returns 0.
   */
  public void setAffiliated(int value) {  put("affiliated", new Integer(value)); }
  public void setAffNb1(Integer value) {  put("affnb1", value);}
  public void setAffName1(String value) {  put("affname1", value);}
  public void setAffChar1(String value) {  put("affchar1", value);}
  public void setAffNb2(Integer value) {  put("affnb2", value);}
  public void setAffName2(String value) {  put("affname2", value);}
  public void setAffChar2(String value) {  put("affchar2", value);}
  public void setAffNb3(Integer value){  put("affnb3", value);}
  public void setAffName3(String value) { put("affname3", value);}
  public void setAffChar3(String value) { put("affchar3", value);}
  public void setDepartment(String value) {  put("department", value);}
  public void setStreet(String value) {  put("street", value);}
  public void setPostalBox(String value) {  put("PBox", value);}

  public void setPostCode(String value) {  put("postcode", value);}
  public void setCedex(String value) {  put("cedex", value);}
  public void setCity(String value) {  put("city", value);}
  public void setCountryCode(String value ) {  put("country_code", value);}
  public void setAuthorisedTitle(String value) {  put("authorised_title", value);}
  /**
   * Wraps the int so that getAuthorisedSex can always unbox the entry.
   */
  public void setAuthorisedSex(int value) {  put("authorised_sex", new Integer(value));}
  public void setAuthorisedFamilyName(String value) {  put("authorised_familyname", value);}
  public void setAuthorisedFirstName(String value) {  put("authorised_firstname", value);}

  public void setAuthorisedTelNumber(String value) {  put("authorised_telnumber", value);}
  public void setAuthorisedFaxNumber(String value) {  put("authorised_faxnumber", value);}
  public void setAuthorisedEmail(String value) {  put("authorised_email", value);}
  /**
   * Replaces the construction-time timestamp with the caller's date.
   */
  public void setDate(Date value) {  put("date", value); }

  /**
   * Starts at the shared zero until setparticipant_number stores a number; the cast requires an
   * Integer under the key.
   */
  public Integer getparticipant_number() {  return (Integer) get("participant_number");}
  public void setparticipant_number(Integer value){put("participant_number", value);}

  /**
   * Callers compare the result with NO_ASSOCIATE to detect a participant without an associated
   * part.
   */
  public Integer getAssociatedPartNumber() {  return (Integer) get("associatedPartNumber");}
  /**
   * Passing NO_ASSOCIATE puts the entry back to its constructor default.
   */
  public void setAssociatedPartNumber(Integer value){ put("associatedPartNumber", value);}
}
