package be.zalsatro.prosub.forms.takeupactions;

import be.zalsatro.prosub.forms.HashtableObject;
import be.zalsatro.prosub.forms.ProposalForm;

import java.util.Vector;

public class TUACostSummaryObject extends HashtableObject {
	static final long serialVersionUID = -6128501986403245215L;

	/** Creates the participants vector holding the coordinator and the total line. */
	public TUACostSummaryObject() {
		put("participants", new Vector());
		addCoordinatorToData();
		addTotalLineToData();
	}
	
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
	
	/** The coordinator's form, number 1, role CO. */
	private void addCoordinatorToData() {
		TUACoordinatorProfileForm cpf = new TUACoordinatorProfileForm();
		TUACoordinatorProfileObject cpo = (TUACoordinatorProfileObject) cpf.getObject();
		cpo.setparticipant_number(new Integer(1));
		cpo.setparticipant_role("CO");
		getParticipants().addElement(cpf);
	}

	/** The total line: a participant form without number. */
	private void addTotalLineToData() {
		TUAParticipantProfileForm ppf = new TUAParticipantProfileForm();
		((TUAParticipantProfileObject) ppf.getObject()).setparticipant_number(null);
		getParticipants().addElement(ppf);
	}

	/**
	 * Gives each associated contractor (AC) the number of the contractor (CR) before it, the
	 * coordinator's when none is; the others get none.
	 */
	public void setAssociatedContractorNumber() {
		int lastBoss = 1;
		for (int i = 1; i < getParticipants().size(); i++) {
			TUAParticipantProfileObject ppo = (TUAParticipantProfileObject) ((ProposalForm) getParticipants().elementAt(i)).getObject();
			String role = ppo.getparticipant_role();
			if (boss.equals(role)) {
				lastBoss = ppo.getparticipant_number() != null ? ppo.getparticipant_number().intValue() : 1;
				ppo.setAssociatedPartNumber(TUAParticipantProfileObject.NO_ASSOCIATE);
			} else if (associate.equals(role))
				ppo.setAssociatedPartNumber(new Integer(lastBoss));
			else
				ppo.setAssociatedPartNumber(TUAParticipantProfileObject.NO_ASSOCIATE);
		}
	}

	/** The sum of the participants' total costs, the coordinator's included, the total line not. */
	public Integer getTotalCosts() {
		int sum = 0;
		for (int i = 0; i < getParticipants().size() - 1; i++)
			sum += ((TUAParticipantProfileObject) ((ProposalForm) getParticipants().elementAt(i)).getObject()).getTotalCosts().intValue();
		return new Integer(sum);
	}

	/** The sum of the participants' requested contributions, the total line left out. */
	public Integer getTotalRequestedContribution() {
		int sum = 0;
		for (int i = 0; i < getParticipants().size() - 1; i++)
			sum += ((TUAParticipantProfileObject) ((ProposalForm) getParticipants().elementAt(i)).getObject()).getRequestedContribution().intValue();
		return new Integer(sum);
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
