package be.zalsatro.prosub.forms.concertedactions;

import be.zalsatro.prosub.forms.HashtableObject;
import be.zalsatro.prosub.forms.ProposalForm;

import java.util.Vector;

/*
 *    Data object of the cost summary form, holding the list of participant forms.
 */
public class CATNCostSummaryObject extends HashtableObject {

	static final long serialVersionUID = -6128501986403245215L;
	private static transient String boss = "CR";
	private static transient String associate = "AC";

	public CATNCostSummaryObject() {
		// Insert an empty Vector as the value assuciated with the participants field
		put("participants", new Vector());
		addCoordinatorToData();
		addTotalLineToData();
	}

	/** The coordinator's form, number 1, role CO. */
	private void addCoordinatorToData() {
		CATNCoordinatorProfileForm cpf = new CATNCoordinatorProfileForm();
		CATNCoordinatorProfileObject cpo = (CATNCoordinatorProfileObject) cpf.getObject();
		cpo.setparticipant_number(new Integer(1));
		cpo.setparticipant_role("CO");
		getParticipants().addElement(cpf);
	}

	/** The total line: a participant form without number. */
	private void addTotalLineToData() {
		CATNParticipantProfileForm ppf = new CATNParticipantProfileForm();
		((CATNParticipantProfileObject) ppf.getObject()).setparticipant_number(null);
		getParticipants().addElement(ppf);
	}

	public Vector getParticipants() {
		return (Vector) get("participants");
	}

	public void setParticipants(Vector participants) {
		put("participants", participants);
	}

	/**
	 * Gives each associated contractor (AC) the number of the contractor (CR) before it, the
	 * coordinator's when none is; the others get none.
	 */
	public void setAssociatedContractorNumber() {
		int lastBoss = 1;
		for (int i = 1; i < getParticipants().size(); i++) {
			CATNParticipantProfileObject ppo = (CATNParticipantProfileObject) ((ProposalForm) getParticipants().elementAt(i)).getObject();
			String role = ppo.getparticipant_role();
			if (boss.equals(role)) {
				lastBoss = ppo.getparticipant_number() != null ? ppo.getparticipant_number().intValue() : 1;
				ppo.setAssociatedPartNumber(CATNParticipantProfileObject.NO_ASSOCIATE);
			} else if (associate.equals(role))
				ppo.setAssociatedPartNumber(new Integer(lastBoss));
			else
				ppo.setAssociatedPartNumber(CATNParticipantProfileObject.NO_ASSOCIATE);
		}
	}

	/** The sum of the participants' total costs, the coordinator's included, the total line not. */
	public Integer getTotalCosts() {
		int sum = 0;
		for (int i = 0; i < getParticipants().size() - 1; i++)
			sum += ((CATNParticipantProfileObject) ((ProposalForm) getParticipants().elementAt(i)).getObject()).getTotalCosts().intValue();
		return new Integer(sum);
	}

	/** The sum of the participants' requested contributions, the total line left out. */
	public Integer getTotalRequestedContribution() {
		int sum = 0;
		for (int i = 0; i < getParticipants().size() - 1; i++)
			sum += ((CATNParticipantProfileObject) ((ProposalForm) getParticipants().elementAt(i)).getObject()).getRequestedContribution().intValue();
		return new Integer(sum);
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
