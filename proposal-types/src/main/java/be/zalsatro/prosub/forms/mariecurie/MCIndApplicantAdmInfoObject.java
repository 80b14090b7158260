/*
 * Holds the applicant's administrative details for the Marie Curie individual fellowship form in
 * the string-keyed map inherited from HashtableObject. MCIndApplicantAdmInfoForm refers to each
 * getter and setter here by name, so these method names must stay matched with that form's
 * FieldDescription strings. The keys used here must also stay matched with that form's field
 * names. Getters cast the stored value back to its field type, and setters put the value under the
 * same key.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

/**
 * Describes form fields relative to individual's administrative details
 * used for MARIE CURIE INDIVIDUAL FELLOWSHIPS.
 *
 */
public class MCIndApplicantAdmInfoObject extends HashtableObject {
  static final long serialVersionUID = -393924954603112876L;

    /** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
     * flags; dates stay empty. */
    public MCIndApplicantAdmInfoObject() {
        // Sets 20 of the 21 keys that MCIndApplicantAdmInfoForm describes, 19 as empty strings
        // plus gender; birth_date is the one left out.
        put("title", "");
        put("gender", new Integer(0));
        put("familyname", "");
        put("firstname", "");
        put("birth_family_name", "");
        put("first_nat_code", "");
        put("second_nat_code", "");
        put("residence_country_code", "");
        put("birth_city", "");
        put("birth_country_code", "");
        put("street", "");
        put("pobox", "");
        put("postcode", "");
        put("cedex", "");
        put("city", "");
        put("country_code", "");
        put("telnumber", "");
        put("faxnumber", "");
        put("email", "");
        put("homepage", "");
    }

  public String getTitle() {
    return (String) this.get("title");
  }

  /**
   * Unboxes the stored Integer. The constructor and setGender, the only writers shown, both store
   * an Integer, so a new object returns 0, which is MCIndApplicantAdmInfoForm.MALE.
   */
  public int getGender() {
    return ((Integer) this.get("gender")).intValue();
  }

  public String getFamilyName() {
    return (String) this.get("familyname");
  }

  public String getFirstName() {
    return (String) this.get("firstname");
  }

  public String getBirthFamilyName() {
    return (String) this.get("birth_family_name");
  }

  /**
   * Joins the first and family names with one space: "Ann" and "Lee" give "Ann Lee". On a new
   * object both names are "", so the result is a single space.
   */
  public String getApplicantName() {
    return new String(getFirstName() + " " + getFamilyName());
  }

  public String getFirstNatCode() {
    return (String) this.get("first_nat_code");
  }

  public String getSecondNatCode() {
    return (String) this.get("second_nat_code");
  }

  public Date getBirthDate() {
    return (Date) this.get("birth_date");
  }

  public String getResidenceCouCode() {
    return (String) this.get("residence_country_code");
  }

  public String getBirthCity() {
    return (String) this.get("birth_city");
  }

  public String getBirthCouCode() {
    return (String) this.get("birth_country_code");
  }

  public void setTitle(String title) {
    this.put("title", title);
  }

  /**
   * Boxes the int so that getGender can cast it back to Integer. The form defines MALE as 0 and
   * FEMALE as 1.
   */
  public void setGender(int gender) {
    this.put("gender", new Integer(gender));
  }

  public void setFamilyName(String familyName) {
    this.put("familyname", familyName);
  }

  public void setBirthFamilyName(String birthFamilyName) {
    this.put("birth_family_name", birthFamilyName);
  }

  public void setFirstName(String firstName) {
    this.put("firstname", firstName);
  }

  public void setFirstNatCode(String firstNatCode) {
    this.put("first_nat_code", firstNatCode);
  }

  public void setSecondNatCode(String secondNatCode) {
    this.put("second_nat_code", secondNatCode);
  }

  public void setBirthDate(Date birthDate) {
    this.put("birth_date", birthDate);
  }

  public void setResidenceCouCode(String residenceCouCode) {
    this.put("residence_country_code", residenceCouCode);
  }

  public void setBirthCity(String birthCity) {
    this.put("birth_city", birthCity);
  }

  public void setBirthCouCode(String birthCouCode) {
    this.put("birth_country_code", birthCouCode);
  }

  public String getStreet() {
    return (String) this.get("street");
  }

  public String getPoBox() {
    return (String) this.get("pobox");
  }

  public String getPostCode() {
    return (String) this.get("postcode");
  }

  public String getCedex() {
    return (String) this.get("cedex");
  }

  public String getCity() {
    return (String) this.get("city");
  }

  /**
   * Reads the key bound to the form's "country_code" field. It is kept apart from the nationality,
   * residence and birth country keys, and is the only country field the form gives a help
   * identifier.
   */
  public String getCouCode() {
    return (String) this.get("country_code");
  }

  public String getTelNumber() {
    return (String) this.get("telnumber");
  }

  public String getFaxNumber() {
    return (String) this.get("faxnumber");
  }

  public String getEmail() {
    return (String) this.get("email");
  }

  public String getHomepage() {
    return (String) this.get("homepage");
  }

  public void setStreet(String street) {
    this.put("street", street);
  }

  public void setPoBox(String poBox) {
    this.put("pobox", poBox);
  }

  public void setPostCode(String postCode) {
    this.put("postcode", postCode);
  }

  public void setCedex(String cedex) {
    this.put("cedex", cedex);
  }

  public void setCity(String city) {
    this.put("city", city);
  }

  public void setCouCode(String couCode) {
    this.put("country_code", couCode);
  }

  public void setTelNumber(String telNumber) {
    this.put("telnumber", telNumber);
  }

  public void setFaxNumber(String faxNumber) {
    this.put("faxnumber", faxNumber);
  }

  public void setEmail(String email) {
    this.put("email", email);
  }

  public void setHomepage(String homepage) {
    this.put("homepage", homepage);
  }

}
