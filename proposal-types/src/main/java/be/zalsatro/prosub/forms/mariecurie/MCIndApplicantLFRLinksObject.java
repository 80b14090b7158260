/*
 * Holds the less-favoured-region answers as entries in the keyed store inherited from
 * HashtableObject. Each typed getter reads one fixed key and each setter writes it, using the
 * names that MCIndApplicantLFRLinksForm lists in its field descriptions. The constructor seeds the
 * text fields with "" and the born-in flag with 0. The four period dates get no entry until their
 * setters run.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

public class MCIndApplicantLFRLinksObject extends HashtableObject {

	/**
	 * Same number as MCIndApplicantFinancialObject. Java serialization checks the value per class,
	 * so this causes no conflict.
	 */
	static final long serialVersionUID = -393924954603112876L;

	/** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
	 * flags; dates stay empty. */
	public MCIndApplicantLFRLinksObject() {
		// The born-in answer is stored as an Integer, starting at 0, although the form offers it
		// as a yes/no choice.
		put("born_in_lfr", new Integer(0));
		put("lfr_name", "");
		put("region1", "");
		put("country1", "");
		put("region2", "");
		put("country2", "");
	}


/**** Getters ****/

	public Integer getBornInLFR() {
	    // The cast throws ClassCastException if something other than an Integer was put under
	    // "born_in_lfr".
	    return (Integer) super.get("born_in_lfr");
    }

	public String getLFRName() {
	    return (String) super.get("lfr_name");
    }

	public String getRegion1() {
	    return (String) super.get("region1");
    }

	public String getCountry1() {
	    return (String) super.get("country1");
    }

	/**
	 * None of the four period dates is seeded by the constructor. This getter returns whatever the
	 * inherited get yields for an absent key until setDate1From has run.
	 */
	public Date getDate1From() {
	    return (Date) super.get("date1_from");
    }

	public Date getDate1To() {
	    return (Date) super.get("date1_to");
    }

	public String getRegion2() {
	    return (String) super.get("region2");
    }

	public String getCountry2() {
	    return (String) super.get("country2");
    }

	public Date getDate2From() {
	    return (Date) super.get("date2_from");
    }

	public Date getDate2To() {
	    return (Date) super.get("date2_to");
    }


/**** Setters ****/

	public void setBornInLFR(Integer value) {
		super.put("born_in_lfr", value);
    }

	public void setLFRName(String value) {
		super.put("lfr_name", value);
    }

	public void setRegion1(String value) {
		super.put("region1", value);
    }

	public void setCountry1(String value) {
		super.put("country1", value);
    }

	/**
	 * This call creates the "date1_from" entry, and the other date setters do the same for their
	 * keys.
	 */
	public void setDate1From(Date value) {
		super.put("date1_from", value);
    }

	public void setDate1To(Date value) {
		super.put("date1_to", value);
    }

	public void setRegion2(String value) {
		super.put("region2", value);
    }

	public void setCountry2(String value) {
		super.put("country2", value);
    }

	public void setDate2From(Date value) {
		super.put("date2_from", value);
    }

	public void setDate2To(Date value) {
		super.put("date2_to", value);
    }

}
