/*
 * Adds six Integer keys to the participant profile data: person-months, total costs and requested
 * contribution, each for the coordinator and for a participant. The constructor sets each key to 0
 * after the inherited defaults are in place. Every getter or setter reads or writes one key.
 */
package be.zalsatro.prosub.forms.fetopen;

/**
 * Data object of the FET-OPEN coordinator profile form.
 */

public class FETOPENCoordinatorProfileObject extends FETOPENParticipantProfileObject {
    static final long serialVersionUID = -6128501986403245215L;

    /** Gives every key a default before any setter runs: "" for texts, 0 for numbers, 1 for
     * "affiliated", the moment of creation for dates and NO_ASSOCIATE for "associatedPartNumber". */
    public FETOPENCoordinatorProfileObject() {
        // These puts run after the superclass constructor, so the six keys sit beside the
        // inherited defaults. Each starts as Integer 0.
        put("partPersonMonths", new Integer(0));
        put("partTotalCosts", new Integer(0));
        put("partRequestedContribution", new Integer(0));
        put("coordPersonMonths", new Integer(0));
        put("coordTotalCosts", new Integer(0));
        put("coordRequestedContribution", new Integer(0));
    }

    /**
     * Returns the Integer object itself, not an int, so callers see whatever the matching setter
     * last stored.
     */
    public Integer getPartPersonMonths() {
        return (Integer) get("partPersonMonths");
    }

    public Integer getPartTotalCosts() {
        return (Integer) get("partTotalCosts");
    }

    public Integer getPartRequestedContribution() {
        return (Integer) get("partRequestedContribution");
    }

    /**
     * Stores the given Integer under its key with no range check here. The five other setters work
     * the same way.
     */
    public void setPartPersonMonths(Integer obj) {
        put("partPersonMonths", obj);
    }

    public void setPartTotalCosts(Integer obj) {
        put("partTotalCosts", obj);
    }

    public void setPartRequestedContribution(Integer obj) {
        put("partRequestedContribution", obj);
    }

    public Integer getCoordPersonMonths() {
        return (Integer) get("coordPersonMonths");
    }

    public Integer getCoordTotalCosts() {
        return (Integer) get("coordTotalCosts");
    }

    public Integer getCoordRequestedContribution() {
        return (Integer) get("coordRequestedContribution");
    }

    public void setCoordPersonMonths(Integer obj) {
        put("coordPersonMonths", obj);
    }

    public void setCoordTotalCosts(Integer obj) {
        put("coordTotalCosts", obj);
    }

    public void setCoordRequestedContribution(Integer obj) {
        put("coordRequestedContribution", obj);
    }
}
