/*
 * Holds a coordinator's profile data as key/value entries on top of the participant profile
 * object, adding nine part... and eight coord... Integer entries. The constructor seeds each of
 * these seventeen keys with 0, so a new object has a value under every one of them. Each getter
 * casts the value stored under its key to Integer, and each setter stores under the same key.
 * CATNCoordinatorProfileForm names these accessors in its field table, and its upgrade from 0.9
 * reads the part getters, treating null as 0.
 */
package be.zalsatro.prosub.forms.concertedactions;

import be.zalsatro.prosub.forms.HashtableObject;

/* This object adds two sets of fields to the participant profile: fields prefixed with coord_
and fields prefixed with part_.
 */
public class CATNCoordinatorProfileObject extends CATNParticipantProfileObject {

	/**
	 * Fixed identifier that is checked when a saved object is read back; changing it makes earlier
	 * saves unreadable.
	 */
	static final long serialVersionUID = -6128501986403245215L;

	/** Gives every key a default before any setter runs: "" for texts, 0 for numbers, 1 for
	 * "affiliated", the moment of creation for dates and NO_ASSOCIATE for "associatedPartNumber". */
	public CATNCoordinatorProfileObject() {
		// Key names do not always match the accessor names. LabourCost is stored under
		// partLabourCosts and coordLabourCosts, and ThirdPartyAssistance under partAssistance, so
		// code that reads the table directly must use these keys.
		put("partPersonMonths", new Integer(0));
		put("partLabourCosts", new Integer(0));
		put("partTravelAndSubsistence", new Integer(0));
		put("partAssistance", new Integer(0));
		put("partComputing", new Integer(0));
		put("partOtherCosts", new Integer(0));
		put("partOverheadCosts", new Integer(0));
		put("partTotalCosts", new Integer(0));
		put("partRequestedContribution", new Integer(0));
		put("coordPersonMonths", new Integer(0));
		put("coordLabourCosts", new Integer(0));
		put("coordTravelAndSubsistence", new Integer(0));
		put("coordComputing", new Integer(0));
		put("coordOtherCosts", new Integer(0));
		put("coordOverheadCosts", new Integer(0));
		put("coordTotalCosts", new Integer(0));
		put("coordRequestedContribution", new Integer(0));
	}

	public Integer getPartPersonMonths() {
		// The cast applies to whatever is stored: a value of another type under this key raises
		// ClassCastException here, not when it was stored.
		return (Integer) get("partPersonMonths");
	}
	
	public Integer getPartLabourCost() {
		return (Integer) get("partLabourCosts");
	}
	
	public Integer getPartTravelAndSubsistence() {
		return (Integer) get("partTravelAndSubsistence");
	}
	
	public Integer getPartThirdPartyAssistance() {
		// Reads partAssistance, the same key that setPartThirdPartyAssistance writes.
		return (Integer) get("partAssistance");
	}
	
	public Integer getPartComputing() {
		return (Integer) get("partComputing");
	}
	
	public Integer getPartOtherCosts() {
		return (Integer) get("partOtherCosts");
	}
	
	public Integer getPartOverheadCosts() {
		return (Integer) get("partOverheadCosts");
	}
	
	public Integer getPartTotalCosts() {
		return (Integer) get("partTotalCosts");
	}
	
	public Integer getPartRequestedContribution() {
		return (Integer) get("partRequestedContribution");
	}

	//-------------------------------------------------------------------------
	// Setters
	//-------------------------------------------------------------------------
	public void setPartPersonMonths(Integer value) {
		// Stores the value as given and replaces the constructor's 0; there is no range or null
		// check here.
		put("partPersonMonths", value);
	}
	
	public void setPartLabourCost(Integer value) {
		put("partLabourCosts", value);
	}
	
	public void setPartTravelAndSubsistence(Integer value) {
		put("partTravelAndSubsistence", value);
	}
	
	public void setPartThirdPartyAssistance(Integer value) {
		put("partAssistance", value);
	}
	
	public void setPartComputing(Integer value) {
		put("partComputing", value);
	}
	
	public void setPartOtherCosts(Integer value) {
		put("partOtherCosts", value);
	}
	
	public void setPartOverheadCosts(Integer value) {
		put("partOverheadCosts", value);
	}
	
	public void setPartTotalCosts(Integer value) {
		put("partTotalCosts", value);
	}
	
	public void setPartRequestedContribution(Integer value) {
		put("partRequestedContribution", value);
	}

	/**
	 * The coordinator getters read the keys their setters store (coordLabourCosts for LabourCost).
	 */
	public Integer getCoordPersonMonths() {
		return (Integer) get("coordPersonMonths");
	}
	
	public Integer getCoordLabourCost() {
		return (Integer) get("coordLabourCosts");
	}
	
	public Integer getCoordTravelAndSubsistence() {
		return (Integer) get("coordTravelAndSubsistence");
	}
	
	public Integer getCoordComputing() {
		return (Integer) get("coordComputing");
	}
	
	public Integer getCoordOtherCosts() {
		return (Integer) get("coordOtherCosts");
	}
	
	public Integer getCoordOverheadCosts() {
		return (Integer) get("coordOverheadCosts");
	}
	
	public Integer getCoordTotalCosts() {
		return (Integer) get("coordTotalCosts");
	}
	
	public Integer getCoordRequestedContribution() {
		return (Integer) get("coordRequestedContribution");
	}

	//-------------------------------------------------------------------------
	// Setters
	//-------------------------------------------------------------------------
	public void setCoordPersonMonths(Integer value) {
		put("coordPersonMonths", value);
	}
	
	public void setCoordLabourCost(Integer value) {
		put("coordLabourCosts", value);
	}
	
	public void setCoordTravelAndSubsistence(Integer value) {
		put("coordTravelAndSubsistence", value);
	}
	
	public void setCoordComputing(Integer value) {
		put("coordComputing", value);
	}
	
	public void setCoordOtherCosts(Integer value) {
		put("coordOtherCosts", value);
	}
	
	public void setCoordOverheadCosts(Integer value) {
		put("coordOverheadCosts", value);
	}
	
	public void setCoordTotalCosts(Integer value) {
		put("coordTotalCosts", value);
	}
	
	public void setCoordRequestedContribution(Integer value) {
		put("coordRequestedContribution", value);
	}
}
