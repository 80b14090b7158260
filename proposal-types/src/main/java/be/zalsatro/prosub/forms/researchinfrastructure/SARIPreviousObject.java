/*
 * Holds the values of the previous-submission form in the key/value store inherited from
 * HashtableObject, with each getter and setter reading or writing one fixed string key.
 * SARIPreviousForm names these accessors as strings in its field descriptions, so renaming a
 * method breaks the link to its field. The typed getters cast whatever get returns, which is why
 * the constructor seeds most keys first.
 */
package be.zalsatro.prosub.forms.researchinfrastructure;

import be.zalsatro.prosub.forms.HashtableObject;

public class SARIPreviousObject extends HashtableObject {

  static final transient long serialVersionUID = -6128501986403245215L;

    /** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
     * flags; dates stay empty. */
    public SARIPreviousObject() {
        // The two contract dates get no entry here, so until a setter runs their getters return
        // whatever get yields for a key that was never put.
        put("previousProgrammeName", "");
        put("previousContractNb", "");
        // Stored as a Long because getPreviousECFunding casts to Long, so a fresh object reads 0.
        put("previousECFunding", new Long(0));
        put("previousAccessQuantity", new Integer(0));
        put("previousRejectedProgrammeName", "");
        put("previousRejectedProposalNb", "");
        put("previousMainDifferences", "");
    }

  public String getPreviousProgrammeName() {
      return (String) get("previousProgrammeName");
  }

  public void setPreviousProgrammeName(String n) {
      put("previousProgrammeName", n);
  }

  public String getPreviousContractNb() {
      return (String) get("previousContractNb");
  }

  public void setPreviousContractNb(String n) {
      put("previousContractNb", n);
  }

  public java.util.Date getPreviousContractFrom() {
      return (java.util.Date) get("previousContractFrom");
  }

  public void setPreviousContractFrom(java.util.Date n) {
      put("previousContractFrom", n);
  }

  public java.util.Date getPreviousContractTo() {
      return (java.util.Date) get("previousContractTo");
  }

  public void setPreviousContractTo(java.util.Date n) {
      put("previousContractTo", n);
  }

  /**
   * Unboxes the stored Long; the constructor and the setter both store a Long under this key, so
   * the cast holds.
   */
  public long getPreviousECFunding() {
      return ((Long) get("previousECFunding")).longValue();
  }

  /**
   * Boxes the primitive so the getter's Long cast holds; for example, 1500 is stored as Long 1500
   * and read back as 1500L.
   */
  public void setPreviousECFunding(long n) {
      put("previousECFunding", new Long(n));
  }

  public int getPreviousAccessQuantity() {
      return ((Integer) get("previousAccessQuantity")).intValue();
  }

  public void setPreviousAccessQuantity(int n) {
      put("previousAccessQuantity", new Integer(n));
  }

  public String getPreviousRejectedProgrammeName() {
      return (String) get("previousRejectedProgrammeName");
  }

  public void setPreviousRejectedProgrammeName(String n) {
      put("previousRejectedProgrammeName", n);
  }

  public String getPreviousRejectedProposalNb() {
      return (String) get("previousRejectedProposalNb");
  }

  public void setPreviousRejectedProposalNb(String n) {
      put("previousRejectedProposalNb", n);
  }

  public String getPreviousMainDifferences() {
      return (String) get("previousMainDifferences");
  }

  public void setPreviousMainDifferences(String n) {
      put("previousMainDifferences", n);
  }
}
