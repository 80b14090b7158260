package be.zalsatro.prosub.forms.concertedactions;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Vector;

/*
 *    Data object of the cost summary form, holding the list of participant forms.
 */
public class CATNCostSummaryObject extends HashtableObject {

	static final long serialVersionUID = -6128501986403245215L;

	public CATNCostSummaryObject() {
		// Insert an empty Vector as the value assuciated with the participants field
		put("participants", new Vector());
		addCoordinatorToData();
		addTotalLineToData();
	}

	private void addCoordinatorToData() {
	}

	private void addTotalLineToData() {
	}

	public Vector getParticipants() {
		return (Vector) get("participants");
	}

	public void setParticipants(Vector participants) {
		put("participants", participants);
	}

	public void setAssociatedContractorNumber() {
	}

	public Integer getTotalCosts() {
		return null;
	}

	public Integer getTotalRequestedContribution() {
		return null;
	}

	/**
	 * A null value removes the key instead of being stored, so setParticipants(null) clears the
	 * list. A NullPointerException from remove is ignored and null is returned.
	 */
	public synchronized Object put(Object key, Object value) {
		if (value != null)
			return super.put(key, value);
		// Remove the key with an invalid value from the Hashtable.
		try {
			remove(key);
		} catch (NullPointerException nullE) {
			// Ignore a NullPointerException thrown by remove
		}
		return null;
	}
	
}
