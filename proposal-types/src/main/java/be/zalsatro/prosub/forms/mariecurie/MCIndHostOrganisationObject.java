/*
 * Stores the host organisation answers as key and value pairs in the inherited HashtableObject,
 * with one getter and setter pair per form field. Each setter puts its argument under a fixed
 * string key and the matching getter reads that key back with a cast, so a key must be written and
 * read with the same spelling and value type. Text values are stored as String, while the
 * independence and less-favoured answers are ints boxed as Integer.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.HashtableObject;

public class MCIndHostOrganisationObject extends HashtableObject
{ 
  /**
   * Fixed serial id for this class, kept apart from the form's own id.
   */
  static final transient long serialVersionUID = -6128501986403245215L ;
  
    public String getLegalECRegistrationNb () {
    // The cast reads back what setLegalECRegistrationNb stored; a non-String value under this key
    // throws ClassCastException.
    return (String)super.get ("legal_EC_registration_nb");
  }
 
  public void setLegalECRegistrationNb  (String legalECRegistrationNb) {
      // Replaces any earlier value under the same key, so calling it twice keeps only the last
      // string.
      super.put ("legal_EC_registration_nb", legalECRegistrationNb);
  }
 
  public String getLegalName () {
    return (String)super.get ("legal_name");
  }
 
  public void setLegalName  (String legalName) {
      super.put ("legal_name", legalName);
  }
 
  public String getLegalShortName () {
    return (String)super.get ("legal_short_name");
  }
 
  public void setLegalShortName  (String legalShortName) {
      super.put ("legal_short_name", legalShortName);
  }
 
  public String getLegalRegistrationNb () {
    return (String)super.get ("legal_registration_nb");
  }
 
  public void setLegalRegistrationNb  (String legalRegistrationNb) {
      super.put ("legal_registration_nb", legalRegistrationNb);
  }
 
  public String getLegalActivityType () {
    return (String)super.get ("legal_activity_type");
  }
 
  public void setLegalActivityType  (String legalActivityType) {
      super.put ("legal_activity_type", legalActivityType);
  }
 
  public String getLegalStatus () {
    return (String)super.get ("legal_status");
  }
 
  public void setLegalStatus  (String legalStatus) {
      super.put ("legal_status", legalStatus);
  }
 
  public String getLegalPRC () {
    return (String)super.get ("legal_PRC");
  }
 
  public void setLegalPRC  (String legalPRC) {
      super.put ("legal_PRC", legalPRC);
  }
 
  public String getLegalBusinessArea () {
    return (String)super.get ("legal_business_area");
  }
 
  public void setLegalBusinessArea  (String legalBusinessArea) {
      super.put ("legal_business_area", legalBusinessArea);
  }
 
  public String getDetailsTurnover () {
    return (String)super.get ("details_turnover");
  }
 
  public void setDetailsTurnover  (String detailsTurnover) {
      super.put ("details_turnover", detailsTurnover);
  }
 
  public String getDetailsBalanceSheet () {
    return (String)super.get ("details_balance_sheet");
  }
 
  public void setDetailsBalanceSheet  (String detailsBalanceSheet) {
      super.put ("details_balance_sheet", detailsBalanceSheet);
  }
 
  public String getDetailsEmployeesNb () {
    return (String)super.get ("details_employees_nb");
  }
 
  public void setDetailsEmployeesNb  (String detailsEmployeesNb) {
      super.put ("details_employees_nb", detailsEmployeesNb);
  }
 
  public int getDetailsIndependence () {
    // Reads back the Integer stored by setDetailsIndependence; if the stored value is null the
    // unboxing through intValue throws NullPointerException, and a non-Integer value throws
    // ClassCastException.
    return ((Integer)super.get ("details_independence")).intValue ();
  }
 
  public void setDetailsIndependence  (int detailsIndependence) {
      // The int is boxed so it can be put in the hashtable, which holds objects;
      // getDetailsIndependence unboxes it again.
      super.put ("details_independence", new Integer (detailsIndependence));
  }
 
 
  public String getDetailsOwner1 () {
    return (String)super.get ("details_owner1");
  }
 
  public void setDetailsOwner1  (String detailsOwner1) {
      super.put ("details_owner1", detailsOwner1);
  }
 
  public String getDetailsOwner2 () {
    return (String)super.get ("details_owner2");
  }
 
  public void setDetailsOwner2  (String detailsOwner2) {
      super.put ("details_owner2", detailsOwner2);
  }
 
  public String getDetailsOwner3 () {
    return (String)super.get ("details_owner3");
  }
 
  public void setDetailsOwner3  (String detailsOwner3) {
      super.put ("details_owner3", detailsOwner3);
  }
 
  public String getDetailsOwner4 () {
    return (String)super.get ("details_owner4");
  }
 
  public void setDetailsOwner4  (String detailsOwner4) {
      super.put ("details_owner4", detailsOwner4);
  }
 
  public String getStreet () {
    // Address getters use short keys such as street and city; each setter below writes the same
    // key its getter reads.
    return (String)super.get ("street");
  }
 
  public void setStreet  (String street) {
      super.put ("street", street);
  }
 
  public String getPostalBox () {
    // The PBox key is case-sensitive and is used only by getPostalBox and setPostalBox.
    return (String)super.get ("PBox");
  }
 
  public void setPostalBox  (String postalBox) {
      super.put ("PBox", postalBox);
  }
 
  public String getPostCode () {
    return (String)super.get ("postcode");
  }
 
  public void setPostCode  (String postCode) {
      super.put ("postcode", postCode);
  }
 
  public String getCedex () {
    return (String)super.get ("cedex");
  }
 
  public void setCedex  (String cedex) {
      super.put ("cedex", cedex);
  }
 
  public String getCity () {
    return (String)super.get ("city");
  }
 
  public void setCity  (String city) {
      super.put ("city", city);
  }
 
  public String getCountryCode () {
    return (String)super.get ("country_code");
  }
 
  public void setCountryCode  (String countryCode) {
      super.put ("country_code", countryCode);
  }
 
  public String getURL () {
    return (String)super.get ("url");
  }
 
  public void setURL  (String url) {
      super.put ("url", url);
  }
 
  /* OPTIONALS */
  public String getDepartment () {
    // Department keys carry a dep_ prefix, which keeps them apart from the organisation address
    // keys such as street and PBox.
    return (String)super.get ("department");
  }
 
  public void setDepartment  (String department) {
      super.put ("department", department);
  }
 
  public String getDepStreet () {
    return (String)super.get ("dep_street");
  }
 
  public void setDepStreet  (String depStreet) {
      super.put ("dep_street", depStreet);
  }
 
  public String getDepPostalBox () {
    return (String)super.get ("dep_PBox");
  }
 
  public void setDepPostalBox  (String depPostalBox) {
      super.put ("dep_PBox", depPostalBox);
  }
 
  public String getDepPostCode () {
    return (String)super.get ("dep_postcode");
  }
 
  public void setDepPostCode  (String depPostCode) {
      super.put ("dep_postcode", depPostCode);
  }
 
  public String getDepCedex () {
    return (String)super.get ("dep_cedex");
  }
 
  public void setDepCedex  (String depCedex) {
      super.put ("dep_cedex", depCedex);
  }
 
  public String getDepCity () {
    return (String)super.get ("dep_city");
  }
 
  public void setDepCity  (String depCity) {
      super.put ("dep_city", depCity);
  }
 
  public String getDepCountryCode () {
    return (String)super.get ("dep_country_code");
  }
 
  public void setDepCountryCode  (String depCountryCode) {
      super.put ("dep_country_code", depCountryCode);
  }
 
  public String getDepURL () {
    return (String)super.get ("dep_url");
  }
 
  public void setDepURL  (String depURL) {
      super.put ("dep_url", depURL);
  }
 
  public int getDepLessFavoured () {
    // Same unboxing rules as getDetailsIndependence: a null stored value throws
    // NullPointerException.
    return ((Integer)super.get ("dep_less_favoured")).intValue ();
  }
 
  public void setDepLessFavoured  (int depLessFavoured) {
      // Boxed like setDetailsIndependence; the form offers two options for this field.
      super.put ("dep_less_favoured", new Integer (depLessFavoured));
  }
 
  public String getDepLessFavouredYes () {
    // Free text stored under its own key beside the int answer; setting one leaves the other
    // unchanged.
    return (String)super.get ("dep_less_favoured_yes");
  }
 
  public void setDepLessFavouredYes  (String depLessFavouredYes) {
      super.put ("dep_less_favoured_yes", depLessFavouredYes);
  }
 
}
