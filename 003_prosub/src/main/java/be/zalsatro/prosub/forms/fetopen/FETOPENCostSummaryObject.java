package be.zalsatro.prosub.forms.fetopen;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Vector;

/**
 * Object corresponding the cost summary form.
 */

public class FETOPENCostSummaryObject extends HashtableObject {

    static final long serialVersionUID = -6128501986403245215L;
    public FETOPENCostSummaryObject() {
        super();
    }

    public Vector getParticipants() {
        return (Vector) get("participants");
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

    /**
     * Store the value under the key; a null value removes the key instead.
     **/
    public synchronized Object put(Object key, Object value) {
        if (value != null) {
            return (super.put(key, value));
        } else {
            // Any NullPointerException from remove is swallowed, so the null-value path always
            // returns null and never throws it.
            try {
                this.remove(key);
            } catch (NullPointerException e) {
            }
            ;
            return null;
        }
    }
}
