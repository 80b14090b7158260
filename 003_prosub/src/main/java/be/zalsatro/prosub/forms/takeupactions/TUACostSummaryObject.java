package be.zalsatro.prosub.forms.takeupactions;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Vector;

public class TUACostSummaryObject extends HashtableObject {
	static final long serialVersionUID = -6128501986403245215L;
	
	private static transient String boss      = "CR";
	private static transient String associate = "AC";
	
	/**
	 * Returns null when nothing is stored, since storing null removes the key.
	 */
	public Vector getParticipants() {
		return (Vector) this.get("participants");
	}
	
	public void setParticipants(Vector participants) {
		this.put("participants", participants);
	}
	
	public void setAssociatedContractorNumber() {
		
	}
	
	public Integer getTotalCosts() {
		return null;
	}
	
	public Integer getTotalRequestedContribution() {
		return null;
	}
	
	// A null value removes the key instead of being stored
	public synchronized Object put(Object key, Object value) {
		if (value != null)
			return super.put(key, value);
		
		// A null key makes remove throw; it is swallowed, so such a call just returns null.
		try {
			this.remove(key);
		} catch (NullPointerException e) {}

		return null;
	}
}
