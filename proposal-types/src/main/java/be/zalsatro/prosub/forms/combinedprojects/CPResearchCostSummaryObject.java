package be.zalsatro.prosub.forms.combinedprojects;

import be.zalsatro.prosub.forms.HashtableObject;
import be.zalsatro.prosub.forms.ProposalForm;

import java.util.Hashtable;
import java.util.Vector;

/** Object used to store the research cost summary data.<BR>
 * The underlying structure is a vector and is handled through the 2 following methods:
 * <UL>
 * <LI><code>getParticipants()</code>
 * <LI><code>setParticipants(Vector participants)</code>
 * </UL>
 */
public class CPResearchCostSummaryObject extends HashtableObject{
	
	static final long serialVersionUID = -6128501986403245215L;
	/**
	 * Role codes matched in setAssociatedContractorNumber. The coordinator's own role "CO" matches
	 * neither.
	 */
	private static transient String boss = "CR";
	private static transient String associate = "AC";
	/**
	 * Constructor
	 */
	public CPResearchCostSummaryObject(CPCoordinatorProfileForm cpf) {
		super();
		put("participants", new Vector());
		addCoordinatorToData(cpf);
		addTotalLineToData();
	}
	/** Useful for newly added coordinator
	 */
	private void addCoordinatorToData(CPCoordinatorProfileForm cpf){
		// Number 1 matches the starting value of lastBoss in setAssociatedContractorNumber.
		CPCoordinatorProfileObject cpo = (CPCoordinatorProfileObject) cpf.getObject();
		//Automatically set the coordinator number to 1
		cpo.setparticipant_number(new Integer(1));
		//coordinator is always a coordinator ;)
		cpo.setparticipant_role("CO");
		getParticipants().addElement(cpf);
	}
	/**
	 * Adds an extra line at the end of the participant vector
	 * that holds the total values
	 */
	private void addTotalLineToData(){
		// Number and percentage are nulled so this line is told apart from real participants.
		CPParticipantProfileForm ppf = new CPParticipantProfileForm();
		((CPParticipantProfileObject)ppf.getObject()).setparticipant_number(null);
		((CPParticipantProfileObject)ppf.getObject()).setPorcentageRequested(null);
		//Adding this form enables us to distinguish the last line from the other participant lines
		getParticipants().addElement(ppf);
	}
	/**
	 * Get the list of selected participants
	 * @return list of participants
	 */
	public Vector getParticipants() { return (Vector) get("participants"); }
	
	/** Set the participants vector
	 * @param participants	new value for the <code>participants</code> field
	 */
	public void setParticipants(Vector participants) { put("participants",participants); }
	/**
	 * Links each associate to the nearest contractor above it. Example: roles CO, CR(3), AC,
	 * CR(5), AC give the two associates 3 and 5. An AC with no CR above it gets 1, the
	 * coordinator.
	 */
	public void setAssociatedContractorNumber(){
		int size = getParticipants().size();
		int lastBoss = 1; //coordinator will always be a contractor
		String role = "";;
		CPParticipantProfileObject ppo;
		// Starts at 1 to skip the coordinator at index 0.
		for (int i = 1; i < size ; i++){
			ppo = (CPParticipantProfileObject)((CPParticipantProfileForm)getParticipants().elementAt(i)).getObject();
			role = ppo.getparticipant_role();
			if ( role.equals(boss) ) {
				// A contractor with no number falls back to 1.
				lastBoss = (ppo.getparticipant_number() != null)?ppo.getparticipant_number().intValue():1;
				ppo.setAssociatedPartNumber(CPParticipantProfileObject.NO_ASSOCIATE);
			} else if (role.equals(associate)) {
				ppo.setAssociatedPartNumber( new Integer(lastBoss) );
			} else
				ppo.setAssociatedPartNumber(CPParticipantProfileObject.NO_ASSOCIATE);
		}
		
	}
	/**
	 * returns the totalCosts
	 */
	public Integer getTotalCosts(){
		Vector participants = getParticipants();
		int firstParticipantIndex = 0;
				//final index is the total line, which is not summed
		int lastParticipantIndex = participants.size() - 2;
		int sum = 0;
		for ( int partIdx = firstParticipantIndex; partIdx <= lastParticipantIndex; partIdx++){
			CPParticipantProfileObject ppo = (CPParticipantProfileObject)( (CPParticipantProfileForm) participants.elementAt(partIdx) ).getObject();
			sum += ppo.getTotalCosts().intValue();
		}
		return new Integer(sum);
	}
	/**
	 * returns the reuqestedEUContribution
	 */
	public Integer getTotalRequestedContribution(){
		Vector participants = getParticipants();
		int firstParticipantIndex = 0;
			//final index is the total line, which is not summed
		int lastParticipantIndex = participants.size() - 2;
		int sum = 0;
		for ( int partIdx = firstParticipantIndex; partIdx <= lastParticipantIndex; partIdx++){
			CPParticipantProfileObject ppo = (CPParticipantProfileObject)((CPParticipantProfileForm) participants.elementAt(partIdx)).getObject();
			sum += ppo.getRequestedContribution().intValue();
		}
		return new Integer(sum);
	}
	
	/**
	 * Verify that value is not null. If null, don't put it (unlike <code>Hashtable</code>)
	 */
	public synchronized Object put(Object key, Object value){
		if ( value != null )
			return super.put(key,value);
		try{ remove(key); }
		catch ( NullPointerException npe ){}
		return null;		
	}
}
