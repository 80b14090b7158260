/*
 * Holds the summary form's values under fixed string keys in the inherited key/value store, with
 * the int getters unboxing what the setters box. SARISummaryForm refers to these accessors by name
 * in its field descriptions, so the method names must stay in step with it.
 */
package be.zalsatro.prosub.forms.researchinfrastructure;

import be.zalsatro.prosub.forms.HashtableObject;

public class SARISummaryObject extends HashtableObject {

	static final transient long serialVersionUID = -6128501986403245215L;

    /** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
     * flags; dates stay empty. */
    public SARISummaryObject() {
        put("characteristics", "");
        put("community_interest", "");
        // Each numeric key is seeded with an Integer, so the int getters can cast and unbox on a
        // fresh object and return 0.
        put("measure_accesses", new Integer(0));
        put("measure_accesses_unit", "");
        put("measure_researchers", new Integer(0));
        put("measure_man_days", new Integer(0));
        put("measure_projects", new Integer(0));
        put("further_comments", "");
    }

  public String getCharacteristics() {
        return (String) get("characteristics");
  }

  public void setCharacteristics(String n) {
      put("characteristics", n);
  }

  public String getCommunityInterest() {
        return (String) get("community_interest");
  }

  public void setCommunityInterest(String n) {
      put("community_interest", n);
  }

  /**
   * The cast needs an Integer under this key, which both the constructor and setMeasureAccesses
   * provide.
   */
  public int getMeasureAccesses() {
      return ((Integer) get("measure_accesses")).intValue();
  }

  public void setMeasureAccesses(int n) {
      put("measure_accesses", new Integer(n));
  }

  /**
   * Unlike the four counts, the unit is free text and defaults to the empty string.
   */
  public String getMeasureAccessesUnit() {
      return (String) get("measure_accesses_unit");
  }

  public void setMeasureAccessesUnit(String s) {
      put("measure_accesses_unit", s);
  }

  public int getMeasureResearchers() {
      return ((Integer) get("measure_researchers")).intValue();
  }

  public void setMeasureResearchers(int n) {
      put("measure_researchers", new Integer(n));
  }

  public int getMeasureManDays() {
      return ((Integer) get("measure_man_days")).intValue();
  }

  public void setMeasureManDays(int n) {
      put("measure_man_days", new Integer(n));
  }

  public int getMeasureProjects() {
      return ((Integer) get("measure_projects")).intValue();
  }

  public void setMeasureProjects(int n) {
      put("measure_projects", new Integer(n));
  }

  public String getFurtherComments() {
        return (String) get("further_comments");
  }

  public void setFurtherComments(String n) {
      put("further_comments", n);
  }
}
