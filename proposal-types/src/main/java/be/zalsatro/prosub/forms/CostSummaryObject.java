/*
 * Keeps a cost summary's participants as a vector of participant forms under the "participants"
 * key. The constructor puts the coordinator form first and a total line last. Both summing methods
 * stop before that last element. setAssociatedContractorNumber links each "AC" participant to the
 * nearest "CR" participant above it. put removes a key instead of storing null.
 */
package be.zalsatro.prosub.forms;

import java.util.Hashtable;
import java.util.Vector;

public class CostSummaryObject extends HashtableObject  {
  static final long serialVersionUID = -6128501986403245215L;

  private static transient String boss 		= "CR";
  private static transient String associate = "AC";
  
 /** Creates the participants vector holding the coordinator and the total line. */
  public CostSummaryObject() {  
    put("participants", new Vector());
    // The coordinator is added before the total line so that it sits at index 0 and the total line
    // stays last, which the summing methods rely on.
    addCoordinatorToData();
    addTotalLineToData();
  }
  
  private void addCoordinatorToData() {
    CoordinatorProfileForm cpf = new CoordinatorProfileForm();
    CoordinatorProfileObject cpo = (CoordinatorProfileObject) cpf.getObject();
    ((ParticipantProfileObject)cpo).setparticipant_number(new Integer(1));
    ((ParticipantProfileObject)cpo).setparticipant_role("CO");
    getParticipants().addElement(cpf);
  }

  private void addTotalLineToData() {
    // The total line is an ordinary participant form whose number and percentage are set to null.
    ParticipantProfileForm ppf = new ParticipantProfileForm();
    ((ParticipantProfileObject)ppf.getObject()).setparticipant_number(null);
    ((ParticipantProfileObject)ppf.getObject()).setPorcentageRequested(null);
    getParticipants().addElement(ppf);
  }

  /** Getter for property participants. */
  public  Vector getParticipants() { return (Vector)get("participants"); }

  /** Setter for property participants. */
 public  void setParticipants(Vector participants) { put("participants", participants); }

 /** Sets contractor numbers for Associated contractors. */
 public void setAssociatedContractorNumber() {
    int size = getParticipants().size();
    // Associates met before any "CR" participant are linked to 1. For example, roles CO, AC,
    // CR(number 3), AC give the first AC 1 and the second AC 3.
    int lastBoss = 1; // by default, the coordinator
    String role = "";
    ParticipantProfileObject ppo;
    // Starts at 1 to skip the coordinator at index 0.
    for (int i = 1; i < size; i++) {
      ppo = (ParticipantProfileObject)
	    ((ParticipantProfileForm)getParticipants().elementAt(i)).getObject();
      role = ppo.getparticipant_role();
      if ( role.equals(boss)) {
		// A "CR" participant with no number falls back to 1.
		lastBoss = (ppo.getparticipant_number() != null)?
		  ppo.getparticipant_number().intValue(): 1; // first contractor the default one
		ppo.setAssociatedPartNumber(ParticipantProfileObject.NO_ASSOCIATE);
      } else if (role.equals(associate)) {
		ppo.setAssociatedPartNumber(new Integer(lastBoss));
      } else {
        ppo.setAssociatedPartNumber(ParticipantProfileObject.NO_ASSOCIATE);
      }
    }
  } 

  /** Returns sum of totaled costs. */
 public Integer getTotalCosts() {
    Vector participants = getParticipants();
    ParticipantProfileObject ppo;
    int firstParticipantIndex = 0;
    // size - 2 is the last index before the total line, so with 4 elements indices 0 to 2 are
    // summed.
    int lastParticipantIndex = participants.size() - 2; // no summary line
    int sum = 0;
    for (int partIdx = firstParticipantIndex;
                 partIdx <= lastParticipantIndex; partIdx++) {
      ppo = (ParticipantProfileObject) ((ParticipantProfileForm)participants.elementAt(partIdx)).getObject();
      sum += ppo.getTotalCosts().intValue();
    }
    return new Integer(sum);
  }

  /** Returns sum of requested contributions. */
 public Integer getTotalRequestedContribution() {
    Vector participants = getParticipants();
    ParticipantProfileObject ppo;
    int firstParticipantIndex = 0;
    int lastParticipantIndex = participants.size() - 2; // no summary line
    int sum = 0;
    for (int partIdx = firstParticipantIndex;
                 partIdx <= lastParticipantIndex; partIdx++) {
      ppo = (ParticipantProfileObject) ((ParticipantProfileForm)participants.elementAt(partIdx)).getObject();
      sum += ppo.getRequestedContribution().intValue();
    }
    return new Integer(sum);
  }



@Override  // from Hashtable
public synchronized Object put(Object key, Object value) {
	// Hashtable rejects null values, so a null value removes the key instead. A null key makes
	// remove throw, which is swallowed, and null is returned.
	if (value != null)
		return super.put(key, value);
	else
		try {
			((Hashtable) this).remove(key);
		} catch (NullPointerException e) { } // null key
	return null;
}

}
