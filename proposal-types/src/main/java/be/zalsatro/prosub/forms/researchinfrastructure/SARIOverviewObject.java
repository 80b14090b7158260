/*
 * Holds the overview form's values in a HashtableObject, each reached through a typed getter and
 * setter that SARIOverviewForm names as strings in its field table. The constructor seeds
 * twenty-five keys: Strings for text, and Integer 0 for contactSex, proposalDuration and
 * similarProposal. signatureDate is the only key an accessor uses that the constructor leaves
 * unset. Most keys are camelCase, but proposal_acronym is snake_case and a few keys differ from
 * their accessors' names. Changing a key therefore means editing both the getter and the setter of
 * its pair.
 */
package be.zalsatro.prosub.forms.researchinfrastructure;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

public class SARIOverviewObject extends HashtableObject {

  /**
   * Pins the serialization stream identifier so that a stream written earlier still matches after
   * methods change; static fields are not themselves written.
   */
  static final transient long serialVersionUID = -6128501986403245215L;

    /** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
     * flags; dates stay empty. */
    public SARIOverviewObject() {
        put("proposal_acronym", "");
        put("callIdentifier", "");
        put("generalProposalFullName", "");
        put("generalInfrastructureFullName", "");
        put("contactTitle", "");
        // contactSex, proposalDuration and similarProposal start as Integer 0 because their
        // getters cast to Integer and unbox; a String default would make those getters throw
        // ClassCastException.
        put("contactSex", new Integer(0));
        put("contactFamilyName", "");
        put("contactFirstName", "");
        put("contactOrganisationName", "");
        put("contactDepartmentName", "");
        put("contactStreet", "");
        put("contactPoBox", "");
        put("contactPostCode", "");
        put("contactCedex", "");
        put("contactCity", "");
        put("contactCountryCode", "");
        put("contactTelNb", "");
        put("contactFaxNb", "");
        put("contactEmail", "");
        put("proposalAbstract", "");
        put("proposalDuration", new Integer(0));
        // Key similarProposal is reached only through getSimilarSubmitted and setSimilarSubmitted;
        // no accessor is named after it.
        put("similarProposal", new Integer(0));
        put("similarProposalName", "");
        // The year is stored under simProposalYear, while its accessors are getSimilarProposalYear
        // and setSimilarProposalYear.
        put("simProposalYear", "");
        put("similarProposalNb", "");
    }

  public String getProposalAcronym(){
    return (String) this.get("proposal_acronym");
  }

  /**
   * Stores under proposal_acronym, the same snake_case spelling as the form's field name, unlike
   * the camelCase keys elsewhere in this class.
   */
  public void setProposalAcronym(String value){
   ((HashtableObject) this).put("proposal_acronym", value);
  }

  public String getCallIdentifier(){
	    return (String) this.get("callIdentifier");
  }
      
  public void setCallIdentifier(String value){
	    ((HashtableObject) this).put("callIdentifier", value); 
  }

  public String getGeneralProposalFullName(){
    return (String) this.get("generalProposalFullName");
  }

  public void setGeneralProposalFullName(String value){
   ((HashtableObject) this).put("generalProposalFullName", value);
  }

  public String getGeneralInfrastructureFullName(){
    return (String) this.get("generalInfrastructureFullName");
  }

  public void setGeneralInfrastructureFullName(String value){
   ((HashtableObject) this).put("generalInfrastructureFullName", value);
  }

  public String getContactTitle(){
    return (String) this.get("contactTitle");
  }

  public void setContactTitle(String value){
   ((HashtableObject) this).put("contactTitle", value);
  }

  /**
   * Returns 0 on a new object, the value SARIOverviewForm also gives MALE.
   */
  public int getContactSex(){
    return ((Integer) this.get("contactSex")).intValue();
  }

  public void setContactSex(int value){
   ((HashtableObject) this).put("contactSex", new Integer(value));
  }

  public String getContactFamilyName(){
    return (String) this.get("contactFamilyName");
  }

  public void setContactFamilyName(String value){
   ((HashtableObject) this).put("contactFamilyName", value);
  }

  public String getContactFirstName(){
    return (String) this.get("contactFirstName");
  }

  public void setContactFirstName(String value){
   ((HashtableObject) this).put("contactFirstName", value);
  }

  public String getContactOrganisationName(){
    return (String) this.get("contactOrganisationName");
  }

  public void setContactOrganisationName(String value){
   ((HashtableObject) this).put("contactOrganisationName", value);
  }

  public String getContactDepartmentName(){
    return (String) this.get("contactDepartmentName");
  }

  public void setContactDepartmentName(String value){
   ((HashtableObject) this).put("contactDepartmentName", value);
  }

  public String getContactStreet(){
    return (String) this.get("contactStreet");
  }

  public void setContactStreet(String value){
   ((HashtableObject) this).put("contactStreet", value);
  }

  public String getContactPoBox(){
    return (String) this.get("contactPoBox");
  }

  public void setContactPoBox(String value){
   ((HashtableObject) this).put("contactPoBox", value);
  }

  public String getContactPostCode(){
    return (String) this.get("contactPostCode");
  }

  public void setContactPostCode(String value){
   ((HashtableObject) this).put("contactPostCode", value);
  }

  public String getContactCedex(){
    return (String) this.get("contactCedex");
  }

  public void setContactCedex(String value){
   ((HashtableObject) this).put("contactCedex", value);
  }

  public String getContactCity(){
    return (String) this.get("contactCity");
  }

  public void setContactCity(String value){
   ((HashtableObject) this).put("contactCity", value);
  }

  public String getContactCountryCode(){
    return (String) this.get("contactCountryCode");
  }

  public void setContactCountryCode(String value){
   ((HashtableObject) this).put("contactCountryCode", value);
  }

  public String getContactTelNb(){
    return (String) this.get("contactTelNb");
  }

  public void setContactTelNb(String value){
   ((HashtableObject) this).put("contactTelNb", value);
  }

  public String getContactFaxNb(){
    return (String) this.get("contactFaxNb");
  }

  public void setContactFaxNb(String value){
   ((HashtableObject) this).put("contactFaxNb", value);
  }

  public String getContactEmail(){
    return (String) this.get("contactEmail");
  }

  public void setContactEmail(String value){
   ((HashtableObject) this).put("contactEmail", value);
  }

  public String getProposalAbstract(){
    return (String) this.get("proposalAbstract");
  }

  public void setProposalAbstract(String value){
   ((HashtableObject) this).put("proposalAbstract", value);
  }

  public int getProposalDuration(){
    return ((Integer) this.get("proposalDuration")).intValue();
  }

  public void setProposalDuration(int value){
   ((HashtableObject) this).put("proposalDuration", new Integer(value));
  }

  /**
   * Reads key similarProposal; returns 0 on a new object, the value SARIOverviewForm also gives
   * YES.
   */
  public int getSimilarSubmitted(){
    return ((Integer) this.get("similarProposal")).intValue();
  }

  public void setSimilarSubmitted(int value){
   ((HashtableObject) this).put("similarProposal", new Integer(value));
  }

  public String getSimilarProposalName(){
    return (String) this.get("similarProposalName");
  }

  public void setSimilarProposalName(String value){
   ((HashtableObject) this).put("similarProposalName", value);
  }

  public String getSimilarProposalYear(){
    return (String) this.get("simProposalYear");
  }

  public void setSimilarProposalYear(String value){
   ((HashtableObject) this).put("simProposalYear", value);
  }

  public String getSimilarProposalNb(){
    return (String) this.get("similarProposalNb");
  }

  public void setSimilarProposalNb(String value){
   ((HashtableObject) this).put("similarProposalNb", value);
  }

  /**
   * signatureDate is never seeded, so this returns null until setSignatureDate runs, and callers
   * must handle null before using the Date.
   */
  public Date getSignatureDate(){
    return (Date) this.get("signatureDate");
  }

  public void setSignatureDate(Date value){
   ((HashtableObject) this).put("signatureDate", value);
  }


}
