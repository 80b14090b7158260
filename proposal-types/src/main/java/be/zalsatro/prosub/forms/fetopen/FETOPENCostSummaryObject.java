package be.zalsatro.prosub.forms.fetopen;

import be.zalsatro.prosub.forms.HashtableObject;
import be.zalsatro.prosub.forms.ProposalForm;

import java.util.Vector;

/**
 * Object corresponding the cost summary form.
 */

public class FETOPENCostSummaryObject extends HashtableObject {

    static final long serialVersionUID = -6128501986403245215L;
    private static transient String boss = "CR";
    private static transient String associate = "AC";
    public FETOPENCostSummaryObject() {
        put("participants", new Vector());
        addCoordinatorToData();
        addTotalLineToData();
    }

    /** The coordinator's form, number 1, role CO. */
    private void addCoordinatorToData() {
        FETOPENCoordinatorProfileForm cpf = new FETOPENCoordinatorProfileForm();
        FETOPENCoordinatorProfileObject cpo = (FETOPENCoordinatorProfileObject) cpf.getObject();
        cpo.setparticipant_number(new Integer(1));
        cpo.setparticipant_role("CO");
        getParticipants().addElement(cpf);
    }

    /** The total line: a participant form without number. */
    private void addTotalLineToData() {
        FETOPENParticipantProfileForm ppf = new FETOPENParticipantProfileForm();
        ((FETOPENParticipantProfileObject) ppf.getObject()).setparticipant_number(null);
        getParticipants().addElement(ppf);
    }

    public Vector getParticipants() {
        return (Vector) get("participants");
    }

    /**
     * Gives each associated contractor (AC) the number of the contractor (CR) before it, the
     * coordinator's when none is; the others get none.
     */
    public void setAssociatedContractorNumber() {
        int lastBoss = 1;
        for (int i = 1; i < getParticipants().size(); i++) {
            FETOPENParticipantProfileObject ppo = (FETOPENParticipantProfileObject) ((ProposalForm) getParticipants().elementAt(i)).getObject();
            String role = ppo.getparticipant_role();
            if (boss.equals(role)) {
                lastBoss = ppo.getparticipant_number() != null ? ppo.getparticipant_number().intValue() : 1;
                ppo.setAssociatedPartNumber(FETOPENParticipantProfileObject.NO_ASSOCIATE);
            } else if (associate.equals(role))
                ppo.setAssociatedPartNumber(new Integer(lastBoss));
            else
                ppo.setAssociatedPartNumber(FETOPENParticipantProfileObject.NO_ASSOCIATE);
        }
    }

    /** The sum of the participants' total costs, the coordinator's included, the total line not. */
    public Integer getTotalCosts() {
        int sum = 0;
        for (int i = 0; i < getParticipants().size() - 1; i++)
            sum += ((FETOPENParticipantProfileObject) ((ProposalForm) getParticipants().elementAt(i)).getObject()).getTotalCosts().intValue();
        return new Integer(sum);
    }

    /** The sum of the participants' requested contributions, the total line left out. */
    public Integer getTotalRequestedContribution() {
        int sum = 0;
        for (int i = 0; i < getParticipants().size() - 1; i++)
            sum += ((FETOPENParticipantProfileObject) ((ProposalForm) getParticipants().elementAt(i)).getObject()).getRequestedContribution().intValue();
        return new Integer(sum);
    }

    public void setParticipants(Vector participants) {
        this.put("participants", participants);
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
