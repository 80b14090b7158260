package be.zalsatro.prosub.forms.incodc;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

/**
 * Holds the home organisation fields in the inherited hashtable, one entry per key string. Each
 * getter casts what is stored under its key, so a value of another type put under that key makes
 * the getter throw ClassCastException.
 */
public class INCODCHomeOrganisationObject extends HashtableObject {
    /**
     * The same value is used by the other object classes in this package. That causes no clash
     * because serialVersionUID is checked per class, but changing it here stops instances
     * serialized with the current value from being read back.
     */
    static final long serialVersionUID = -393924954603112876L;

    /** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
     * flags; dates stay empty. */
    public INCODCHomeOrganisationObject() {
        put("EC_registration_nb", "");
        put("organisation_legal_name", "");
        put("organisation_short_name", "");
        put("legal_registration_nb", "");
        put("organisation_activity_type", "");
        put("organisation_legal_status", "");
        put("department_name", "");
        put("department_PO_box", "");
        put("department_street", "");
        put("department_post_code", "");
        put("department_cedex", "");
        put("department_city", "");
        put("department_country", "");
        put("department_url", "");
        put("applicant_tel", "");
        put("applicant_fax", "");
        put("applicant_email", "");
        put("authorised_title", "");
        put("authorised_gender", new Integer(0));
        put("authorised_family_name", "");
        put("authorised_first_name", "");
        put("authorised_position", "");
    }
    /**
     * Get the value of EC_registration_nb
     * @return value of EC_registration_nb
     */
    public String getECRegistrationNb(){
        // A getter and its setter must use exactly the same key string. A typo in either one makes
        // the pair read and write different entries, and the compiler does not catch it.
        return (String)this.get("EC_registration_nb");
    }

    /**
     * Get the value of organisation_legal_name;
     * @return value of organisation_legal_name
     */
    public String getOrganisationLegalName(){
        return (String)this.get("organisation_legal_name");
    }

    /**
     * Get the value of organisation_short_name
     * @return value of organisation_short_name
     */
    public String getOrganisationShortName(){
        return (String)this.get("organisation_short_name");
    }

    /**
     * Get the value of legal_registration_nb
     * @return value of legal_registration_nb
     */
    public String getLegalRegistrationNb(){
        return (String)this.get("legal_registration_nb");
    }

    /**
     * Get the value of organisation_activity_type
     * @return value of organisation_activity_type
     */
    public String getOrganisationActivityType(){
        return (String)this.get("organisation_activity_type");
    }

    /**
     * Get the value of organisation_legal_status
     * @return value of organisation_legal_status
     */
    public String getOrganisationLegalStatus(){
        return (String)this.get("organisation_legal_status");
    }

    /**
     * Get the value of department_name
     * @return value of department_name
     */
    public String getDepartmentName(){
        return (String)this.get("department_name");
    }

    /**
     * Get the value of department_PO_box
     * @return value of department_PO_box
     */
    public String getDepartmentPOBox(){
        return (String)this.get("department_PO_box");
    }

    /**
     * Get the value of department_street
     * @return value of department_street
     */
    public String getDepartmentStreet(){
        return (String)this.get("department_street");
    }

    /**
     * Get the value of department_post_code
     * @return value of department_post_code
     */
    public String getDepartmentPostCode(){
        return (String)this.get("department_post_code");
    }

    /**
     * Get the value of department_cedex
     * @return value of department_cedex
     */
    public String getDepartmentCedex(){
        return (String)this.get("department_cedex");
    }

    /**
     * Get the value of department_city
     * @return value of department_city
     */
    public String getDepartmentCity(){
        return (String)this.get("department_city");
    }

    /**
     * Get the value of department_country
     * @return value of department_country
     */
    public String getCountryCode(){
        // The stored key is department_country, not country_code. Renaming this method does not
        // change the key, so data written through either accessor stays compatible.
        return (String)this.get("department_country");
    }

    /**
     * Get the value of department_url
     * @return value of department_url
     */
    public String getDepartmentURL(){
        return (String)this.get("department_url");
    }

    /**
     * Get the value of applicant_tel
     * @return value of applicant_tel
     */
    public String getApplicantTel(){
        return (String)this.get("applicant_tel");
    }

    /**
     * Get the value of applicant_fax
     * @return value of applicant_fax
     */
    public String getApplicantFax(){
        return (String)this.get("applicant_fax");
    }

    /**
     * Get the value of applicant_email
     * @return value of applicant_email
     */
    public String getApplicantEmail(){
        return (String)this.get("applicant_email");
    }

    /**
     * Get the value of authorised_title
     * @return value of authorised_title
     */
    public String getAuthorisedTitle(){
        return (String)this.get("authorised_title");
    }

    /**
     * Get the value of authorised_gender
     * @return value of authorised_gender
     */
    public Integer getAuthorisedGender(){
        // Gender is stored as an Integer, unlike the other personal fields. A String put under
        // this key makes this cast throw.
        return (Integer)this.get("authorised_gender");
    }

    /**
     * Get the value of authorised_family_name
     * @return value of authorised_family_name
     */
    public String getAuthorisedFamilyName(){
        return (String)this.get("authorised_family_name");
    }

    /**
     * Get the value of authorised_first_name
     * @return value of authorised_first_name
     */
    public String getAuthorisedFirstName(){
        return (String)this.get("authorised_first_name");
    }

    /**
     * Get the value of authorised_position
     * @return value of authorised_position
     */
    public String getAuthorisedPosition(){
        return (String)this.get("authorised_position");
    }

    /**
     * Get the value of signature_date
     * @return value of signature_date
     */
    public Date getSignatureDate(){
        // The signature date is stored as a java.util.Date. Any text form of it is produced
        // elsewhere, not by this class.
        return (Date)this.get("signature_date");
    }

    /**
     * Set the value of EC_registration_nb
     * @param v Value to assign to EC_registration_nb
     */
    public void setECRegistrationNb(String  v){
        this.put("EC_registration_nb",v);
    }

    /**
     * Set the value of organisation_legal_name
     * @param v Value to assign to organisation_legal_name
     */
    public void setOrganisationLegalName(String  v){
        this.put("organisation_legal_name",v);
    }

    /**
     * Set the value of organisation_short_name
     * @param v Value to assign to organisation_short_name
     */
    public void setOrganisationShortName(String  v){
        this.put("organisation_short_name",v);
    }

    /**
     * Set the value of legal_registration_nb
     * @param v Value to assign to legal_registration_nb
     */
    public void setLegalRegistrationNb(String  v){
        this.put("legal_registration_nb",v);
    }

    /**
     * Set the value of organisation_activity_type
     * @param v Value to assign to organisation_activity_type
     */
    public void setOrganisationActivityType(String  v){
        this.put("organisation_activity_type",v);
    }

    /**
     * Set the value of organisation_legal_status
     * @param v Value to assign to organisation_legal_status
     */
    public void setOrganisationLegalStatus(String  v){
        this.put("organisation_legal_status",v);
    }

    /**
     * Set the value of department_name
     * @param v Value to assign to department_name
     */
    public void setDepartmentName(String  v){
        this.put("department_name",v);
    }

    /**
     * Set the value of department_PO_box;
     * @param v Value to assign to department_PO_box
     */
    public void setDepartmentPOBox(String  v){
        this.put("department_PO_box",v);
    }

    /**
     * Set the value of department_street
     * @param v Value to assign to department_street
     */
    public void setDepartmentStreet(String  v){
        this.put("department_street",v);
    }

    /**
     * Set the value of department_post_code
     * @param v Value to assign to department_post_code
     */
    public void setDepartmentPostCode(String  v){
        this.put("department_post_code",v);
    }

    /**
     * Set the value of department_cedex
     * @param v Value to assign to department_cedex
     */
    public void setDepartmentCedex(String  v){
        this.put("department_cedex",v);
    }

    /**
     * Set the value of department_city;
     * @param v Value to assign to department_city
     */
    public void setDepartmentCity(String  v){
        this.put("department_city",v);
    }

    /**
     * Set the value of department_country;
     * @param v Value to assign to department_country
     */
    public void setCountryCode(String  v){
        // Writes the department_country key that getCountryCode reads. Both method names must stay
        // paired with that key.
        this.put("department_country",v);
    }

    /**
     * Set the value of department_url
     * @param v Value to assign to department_url
     */
    public void setDepartmentURL(String  v){
        this.put("department_url",v);
    }

    /**
     * Set the value of applicant_tel
     * @param v Value to assign to applicant_tel
     */
    public void setApplicantTel(String  v){
        this.put("applicant_tel",v);
    }

    /**
     * Set the value of applicant_fax;
     * @param v Value to assign to applicant_fax
     */
    public void setApplicantFax(String  v){
        this.put("applicant_fax",v);
    }

    /**
     * Set the value of applicant_email
     * @param v Value to assign to applicant_email
     */
    public void setApplicantEmail(String  v){
        this.put("applicant_email",v);
    }

    /**
     * Set the value of authorised_title
     * @param v Value to assign to authorised_title
     */
    public void setAuthorisedTitle(String  v){
        this.put("authorised_title",v);
    }

    /**
     * Set the value of authorised_gender
     * @param v Value to assign to authorised_gender
     */
    public void setAuthorisedGender(Integer  v){
        // Takes an Integer so that the value read back by getAuthorisedGender passes its cast.
        this.put("authorised_gender",v);
    }

    /**
     * Set the value of authorised_family_name
     * @param v Value to assign to authorised_family_name
     */
    public void setAuthorisedFamilyName(String  v){
        this.put("authorised_family_name",v);
    }

    /**
     * Set the value of authorised_first_name
     * @param v Value to assign to authorised_first_name
     */
    public void setAuthorisedFirstName(String  v){
        this.put("authorised_first_name",v);
    }

    /**
     * Set the value of authorised_position;
     * @param v Value to assign to authorised_position
     */
    public void setAuthorisedPosition(String  v){
        this.put("authorised_position",v);
    }

    /**
     * Set the value of signature_date;
     * @param v Value to assign to signature_date
     */
    public void setSignatureDate(Date  v){
        // Stores the Date that getSignatureDate casts back. Anything other than a Date under this
        // key breaks that getter.
        this.put("signature_date",v);
    }

}
