/*
 * Stores the values of the INCO-DC previous contracts form in the string-keyed map inherited from
 * HashtableObject, one key per field. Each getter casts the stored value back to its field type
 * and each setter puts the value under the same key. The keys equal the field names that
 * INCODCPreviousForm gives its FieldDescription entries, and the getter and setter names here
 * match the strings that form passes.
 */
package be.zalsatro.prosub.forms.incodc;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

/**
 * Holds the values of the INCO-DC previous contracts form.
 * @see INCODCPreviousForm
 */
public class INCODCPreviousObject extends HashtableObject
{
  static final long serialVersionUID = -393924954603112876L;

    /** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
     * flags; dates stay empty. */
    public INCODCPreviousObject() {
        // The default 0 equals INCODCPreviousForm.YES, so a new object starts with the first
        // bursary answer until setBursaryBefore runs.
        put("bursary_before", new Integer(0));
        put("programme_name", "");
        put("contract_nb", "");
    }

  public Integer getBursaryBefore() {
    return (Integer) this.get("bursary_before");
  }

  public String getProgrammeName() {
    return (String) this.get("programme_name");
  }

  public String getContractNb() {
    return (String) this.get("contract_nb");
  }

  public Date getContractFrom() {
    return (Date) this.get("contract_from");
  }

  public Date getContractTo() {
    return (Date) this.get("contract_to");
  }

  public Date getSignatureDate() {
    return (Date) this.get("signature_date");
  }

  

  public void setBursaryBefore(Integer value) {
    this.put("bursary_before", value);
  }

  public void setProgrammeName(String value) {
    this.put("programme_name", value);
  }

  public void setContractNb(String value) {
    this.put("contract_nb", value);
  }

  public void setContractFrom(Date value) {
    this.put("contract_from", value);
  }

  public void setContractTo(Date value) {
    this.put("contract_to", value);
  }

  public void setSignatureDate(Date value) {
    this.put("signature_date", value);
  }

  
}
