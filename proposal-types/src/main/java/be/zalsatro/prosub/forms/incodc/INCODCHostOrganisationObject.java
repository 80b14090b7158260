package be.zalsatro.prosub.forms.incodc;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

/**
 * Backing store for INCODCHostOrganisationForm. Every key here must equal a field name in that
 * form's descriptors, and every method name must equal the strings given there.
 */
public class INCODCHostOrganisationObject extends HashtableObject {
    /**
     * Same value as the other object classes in this package. It is checked per class, but
     * changing it stops instances serialized with the current value from being read.
     */
    static final long serialVersionUID = -393924954603112876L;

    /** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
     * flags; dates stay empty. */
    public INCODCHostOrganisationObject() {
        put("participant_role", "");
        put("participant_no", new Integer(0));
        put("contractor_no", new Integer(0));
        put("organisation_legal_name", "");
        put("organisation_short_name", "");
        put("department_name", "");
        put("organisation_language1", "");
        put("organisation_language2", "");
        put("organisation_language3", "");
        put("authorised_title", "");
        put("authorised_gender", new Integer(0));
        put("authorised_family_name", "");
        put("authorised_first_name", "");
        put("authorised_position", "");
        put("authorised_telephone", "");
        put("authorised_fax", "");
        put("authorised_email", "");
    }
    /**
     * Get the value of participant_role
     * @return value of participant_role
     */
    public String getParticipantRole(){
        return (String)this.get("participant_role");
    }

    /**
     * Get the value of participant_no
     * @return value of participant_no
     */
    public Integer getParticipantNo(){
        // Participant and contractor numbers are stored as Integer. A value of another type under
        // these keys makes the cast throw ClassCastException.
        return (Integer)this.get("participant_no");
    }

    /**
     * Get the value of contractor_no
     * @return value of contractor_no
     */
    public Integer getContractorNo(){
        return (Integer)this.get("contractor_no");
    }

    /**
     * Get the value of organisation_legal_name
     * @return value of organisation_legal_name
     */
    public String getOrganisationLegalName(){
        return (String)this.get("organisation_legal_name");
    }

    /**
     * Get the value of organisation_short_name;
     * @return value of organisation_short_name
     */
    public String getOrganisationShortName(){
        return (String)this.get("organisation_short_name");
    }

    /**
     * Get the value of department_name
     * @return value of department_name
     */
    public String getDepartmentName(){
        return (String)this.get("department_name");
    }

    /**
     * Get the value of organisation_language1;
     * @return value of organisation_language1
     */
    public String getOrganisationLanguage1(){
        return (String)this.get("organisation_language1");
    }

    /**
     * Get the value of organisation_language2;
     * @return value of organisation_language2
     */
    public String getOrganisationLanguage2(){
        return (String)this.get("organisation_language2");
    }

    /**
     * Get the value of organisation_language3;
     * @return value of organisation_language3
     */
    public String getOrganisationLanguage3(){
        return (String)this.get("organisation_language3");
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
        // Gender is read back as an Integer, so the stored value must be one.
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
     * Get the value of authorised_telephone
     * @return value of authorised_telephone
     */
    public String getAuthorisedTelephone(){
        // Named getAuthorisedTelephone and getAuthorisedFax in the form's descriptor strings, so a
        // rename here must be matched there.
        return (String)this.get("authorised_telephone");
    }

    /**
     * Get the value of authorised_fax
     * @return value of authorised_fax
     */
    public String getAuthorisedFax(){
        return (String)this.get("authorised_fax");
    }


    /**
     * Get the value of authorised_email
     * @return value of authorised_email
     */
    public String getAuthorisedEmail(){
        return (String)this.get("authorised_email");
    }

    /**
     * Get the value of signature_date
     * @return value of signature_date
     */
    public Date getSignatureDate(){
        // Returns the stored Date itself; the form's date parameters do not change the type kept
        // here.
        return (Date)this.get("signature_date");
    }

    /**
     * Set the value of participant_role
     * @param v Value to assign to participant_role
     */
    public void setParticipantRole(String  v){
        this.put("participant_role",v);
    }

    /**
     * Set the value of participant_no
     * @param v Value to assign to participant_no
     */
    public void setParticipantNo(Integer  v){
        // Must store an Integer, because getParticipantNo casts to Integer.
        this.put("participant_no",v);
    }

    /**
     * Set the value of contractor_no
     * @param v Value to assign to contractor_no
     */
    public void setContractorNo(Integer  v){
        this.put("contractor_no",v);
    }

    /**
     * Set the value of organisation_legal_name
     * @param v Value to assign to organisation_legal_name
     */
    public void setOrganisationLegalName(String  v){
        this.put("organisation_legal_name",v);
    }

    /**
     * Set the value of organisation_short_name;
     * @param v Value to assign to organisation_short_name
     */
    public void setOrganisationShortName(String  v){
        this.put("organisation_short_name",v);
    }

    /**
     * Set the value of department_name;
     * @param v Value to assign to department_name
     */
    public void setDepartmentName(String  v){
        this.put("department_name",v);
    }

    /**
     * Set the value of organisation_language1;
     * @param v Value to assign to organisation_language1
     */
    public void setOrganisationLanguage1(String  v){
        this.put("organisation_language1",v);
    }

    /**
     * Set the value of organisation_language2;
     * @param v Value to assign to organisation_language2
     */
    public void setOrganisationLanguage2(String  v){
        this.put("organisation_language2",v);
    }

    /**
     * Set the value of organisation_language3;
     * @param v Value to assign to organisation_language3
     */
    public void setOrganisationLanguage3(String  v){
        this.put("organisation_language3",v);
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
     * Set the value of authorised_telephone;
     * @param v Value to assign to authorised_telephone
     */
    public void setAuthorisedTelephone(String  v){
        this.put("authorised_telephone",v);
    }

    /**
     * Set the value of authorised_fax;
     * @param v Value to assign to authorised_fax
     */
    public void setAuthorisedFax(String  v){
        this.put("authorised_fax",v);
    }

    /**
     * Set the value of authorised_email
     * @param v Value to assign to authorised_email
     */
    public void setAuthorisedEmail(String  v){
        this.put("authorised_email",v);
    }

    /**
     * Set the value of signature_date;
     * @param v Value to assign to signature_date
     */
    public void setSignatureDate(Date  v){
        this.put("signature_date",v);
    }

}
