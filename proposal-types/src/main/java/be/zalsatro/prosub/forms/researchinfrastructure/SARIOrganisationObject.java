/*
 * Holds one organisation's legal and detail entries in a HashtableObject under fixed snake_case
 * string keys, with a typed getter and setter pair for each key. The constructor seeds all
 * seventeen keys, so a getter called before its setter returns a stored default rather than
 * whatever the map gives for an absent key. Sixteen entries are Strings; details_independence
 * alone is an Integer, read back as an int. A getter and its setter share nothing but the key
 * string, so spelling the key differently in one of them would silently split the value in two.
 */
package be.zalsatro.prosub.forms.researchinfrastructure;

import be.zalsatro.prosub.forms.HashtableObject;

public class SARIOrganisationObject extends HashtableObject {

  /**
   * Pins the serialization stream identifier so that a stream written earlier still matches this
   * class after its methods change; a static field is never itself written to the stream.
   */
  static final transient long serialVersionUID = -6128501986403245215L;

    /** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
     * flags; dates stay empty. */
    public SARIOrganisationObject() {
        put("legal_EC_registration_nb", "");
        put("legal_name", "");
        put("legal_short_name", "");
        put("legal_registration_nb", "");
        put("legal_activity_type", "");
        put("legal_status", "");
        put("legal_PRC", "");
        put("legal_business_area", "");
        put("legal_cost_basis", "");
        put("details_turnover", "");
        put("details_balance_sheet", "");
        put("details_employees_nb", "");
        // Stored as an Integer rather than "" because getDetailsIndependence casts to Integer and
        // unboxes it; a String here would make that getter throw ClassCastException.
        put("details_independence", new Integer(0));
        put("details_owner1", "");
        put("details_owner2", "");
        put("details_owner3", "");
        put("details_owner4", "");
    }

  public String getLegalECRegistrationNb(){
    return (String) this.get("legal_EC_registration_nb");
  }

  /**
   * The cast is an upcast with no runtime effect: put still dispatches exactly as this.put would.
   * This setter and every one below store the value as given, with no check of their own on null,
   * length or content.
   */
  public void setLegalECRegistrationNb(String value){
   ((HashtableObject) this).put("legal_EC_registration_nb", value);
  }

  public String getLegalName(){
    return (String) this.get("legal_name");
  }

  public void setLegalName(String value){
   ((HashtableObject) this).put("legal_name", value);
  }

  public String getLegalShortName(){
    return (String) this.get("legal_short_name");
  }

  public void setLegalShortName(String value){
   ((HashtableObject) this).put("legal_short_name", value);
  }

  public String getLegalRegistrationNb(){
    return (String) this.get("legal_registration_nb");
  }

  public void setLegalRegistrationNb(String value){
   ((HashtableObject) this).put("legal_registration_nb", value);
  }

  public String getLegalActivityType(){
    return (String) this.get("legal_activity_type");
  }

  public void setLegalActivityType(String value){
   ((HashtableObject) this).put("legal_activity_type", value);
  }

  public String getLegalStatus(){
    return (String) this.get("legal_status");
  }

  public void setLegalStatus(String value){
   ((HashtableObject) this).put("legal_status", value);
  }

  public String getLegalPRC(){
    return (String) this.get("legal_PRC");
  }

  public void setLegalPRC(String value){
   ((HashtableObject) this).put("legal_PRC", value);
  }

  public String getLegalBusinessArea(){
    return (String) this.get("legal_business_area");
  }

  public void setLegalBusinessArea(String value){
   ((HashtableObject) this).put("legal_business_area", value);
  }

  public String getLegalCostBasis(){
    return (String) this.get("legal_cost_basis");
  }

  public void setLegalCostBasis(String value){
   ((HashtableObject) this).put("legal_cost_basis", value);
  }

  public String getDetailsTurnover(){
    return (String) this.get("details_turnover");
  }

  public void setDetailsTurnover(String value){
   ((HashtableObject) this).put("details_turnover", value);
  }

  public String getDetailsBalanceSheet(){
    return (String) this.get("details_balance_sheet");
  }

  public void setDetailsBalanceSheet(String value){
   ((HashtableObject) this).put("details_balance_sheet", value);
  }

  public String getDetailsEmployeesNb(){
    return (String) this.get("details_employees_nb");
  }

  public void setDetailsEmployeesNb(String value){
   ((HashtableObject) this).put("details_employees_nb", value);
  }

  /**
   * Returns 0 on a fresh object because of the constructor's Integer default. Any value put under
   * this key by other means than setDetailsIndependence must also be an Integer, or the cast
   * throws ClassCastException.
   */
  public int getDetailsIndependence(){
    return ((Integer) this.get("details_independence")).intValue();
  }

  /**
   * Boxes the int so that the getter's Integer cast holds; any int is accepted, negatives
   * included.
   */
  public void setDetailsIndependence(int value){
   ((HashtableObject) this).put("details_independence", new Integer(value));
  }

  public String getDetailsOwner1(){
    return (String) this.get("details_owner1");
  }

  public void setDetailsOwner1(String value){
   ((HashtableObject) this).put("details_owner1", value);
  }

  public String getDetailsOwner2(){
    return (String) this.get("details_owner2");
  }

  public void setDetailsOwner2(String value){
   ((HashtableObject) this).put("details_owner2", value);
  }

  public String getDetailsOwner3(){
    return (String) this.get("details_owner3");
  }

  public void setDetailsOwner3(String value){
   ((HashtableObject) this).put("details_owner3", value);
  }

  public String getDetailsOwner4(){
    return (String) this.get("details_owner4");
  }

  public void setDetailsOwner4(String value){
   ((HashtableObject) this).put("details_owner4", value);
  }

}
