package be.zalsatro.prosub.forms.accompanyingmeasures;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Vector;

/**
 * This class represents the Object for the Cost Summary. The
 * 'AMCostSummaryForm.java' class is responsible for displaying it.
 * <p>
 * @see HashtableObject
 *
 */
public class AMCostSummaryObject extends HashtableObject
{

  static final long serialVersionUID = -6128501986403245215L;

  /*
  Roles used to link associated contractors to the contractor
  listed before them.
  */

  private static transient String boss = "CR";
  /**
   * Compared against getparticipant_role in setAssociatedContractorNumber. The coordinator uses
   * "CO", which matches neither code.
   */
  private static transient String associate = "AC";

  /**
   * The AMCostSummaryObject is a collection  of 'AMParticipantProfileForm'
   * classes.
   * <p>
   * To make this happen, it sets 'participants' to a 'new Vector' and
   * immediatly also calls the inner functions that add the Coordinator
   * line and the Total line to this 'participants' vector.
   *
   */
	public AMCostSummaryObject()
	{
    super();
		// The vector must exist before the two helpers run, since both append to it through
		// getParticipants. Adding the coordinator first and the Total line second makes them index
		// 0 and the last index.
		put("participants",new Vector());
		addCoordinatorToData();
		addTotalLineToData();
	}

  /**
   * Create a new `AMCoordinatorProfileForm` and set its VALUES to the
   * 'CORDINATOR' ones.
   * Add it to the 'participants' Vector as the first entry.
   */
  private void addCoordinatorToData()
  {
    AMCoordinatorProfileForm cpf = new AMCoordinatorProfileForm();
    AMCoordinatorProfileObject cpo = (AMCoordinatorProfileObject) cpf.getObject();
    // Number 1 is also the default contractor number that setAssociatedContractorNumber gives to
    // associates with no preceding 'CR'.
    cpo.setparticipant_number(new Integer(1));
    cpo.setparticipant_role("CO");
    getParticipants().addElement(cpf);
  }

  /**
   * Adds an AMParticipantProfileForm without participant number as the
   * 'Total' line (last row) of the summary.
   */
  private void addTotalLineToData()
  {
    AMParticipantProfileForm ppf = new AMParticipantProfileForm();
    AMParticipantProfileObject ppo = (AMParticipantProfileObject) ppf.getObject();
    ppo.setparticipant_number(null);
    getParticipants().addElement(ppf);
  }

  public Vector getParticipants()
	{
		return (Vector) get("participants");
	}

	public void setParticipants(Vector participants) {
		put("participants",participants);
	}

  /**
   * Sets the associated participant number of every participant after the
   * first: an associate gets the number of the last contractor ('CR') before
   * it, all others get NO_ASSOCIATE.
   */
  public void setAssociatedContractorNumber()
  {
    AMParticipantProfileObject ppo;
    int size = getParticipants().size();
    String role ;
    int lastBoss = 1;  // default when no contractor precedes an associate

    // Starts at 1 to skip the coordinator. Every entry must have a non-null role, or equals
    // throws.
    for (int i = 1; i < size; i++) {
      ppo = (AMParticipantProfileObject) ((AMParticipantProfileForm) (getParticipants()).elementAt(i)).
          getObject();
      role = ppo.getparticipant_role();
      if (role.equals(boss)) {
        // A 'CR' without a number resets lastBoss to 1. Example: CO, CR(3), AC, AC, CR(5), AC
        // gives the associates 3, 3 and 5.
        lastBoss = ( (ppo.getparticipant_number() != null) ? ppo.
                    getparticipant_number().intValue() : 1);
        ppo.setAssociatedPartNumber(AMParticipantProfileObject.NO_ASSOCIATE);
      }
      else {
        if (role.equals(associate)) {
          ppo.setAssociatedPartNumber(new Integer(lastBoss));
        }
        else {
          ppo.setAssociatedPartNumber(AMParticipantProfileObject.NO_ASSOCIATE);
        }
      }
    }
  }



  /**
   * Returns the sum for all boxes marked as `TotalCosts` for all partcipants
   * @return Integer
   */
  public Integer getTotalCosts()
  {
    AMParticipantProfileObject ppo;
    Vector participants = getParticipants();
    int firstParticipantIndex =0;
    // For size 2, meaning coordinator plus Total line, only index 0 is summed. The sum is an int
    // and wraps silently past Integer.MAX_VALUE.
    int lastParticipantIndex =participants.size()-2 ; // skip the TOTAL line
    int partIdx;
    int sum=0;
    for (partIdx=firstParticipantIndex;partIdx<=lastParticipantIndex;partIdx++)
    {
      ppo = (AMParticipantProfileObject) ((AMParticipantProfileForm)(participants.elementAt(partIdx))).getObject();
      // Each participant's total costs must be non-null, or intValue throws.
      sum+=ppo.getTotalCosts().intValue();
    }
    return new Integer(sum);
  }


  /**
   * Returns the sum for all boxes marked as `RequestedContubution` for all
   * participants.
   * @return Integer
   */
  public Integer getTotalRequestedContribution()
  {
    AMParticipantProfileObject ppo;
    Vector participants = getParticipants();
    int firstParticipantIndex =0;
    // Same range as getTotalCosts: the coordinator is included and the Total line is excluded.
    int lastParticipantIndex =participants.size()-2 ; // skip the TOTAL line
    int partIdx;
    int sum=0;
    for (partIdx=firstParticipantIndex;partIdx<=lastParticipantIndex;partIdx++)
    {
      ppo = (AMParticipantProfileObject) ((AMParticipantProfileForm)(participants.elementAt(partIdx))).getObject();
      sum+=ppo.getRequestedContribution().intValue();
    }
    return new Integer(sum);
  }

  // a null value removes the key instead of being stored
  public synchronized Object put(Object key,Object value)
	{
		// A null value removes the key, so a later get sees no entry rather than a stored null.
		if (value!=null)
		{
			return super.put(key,value);
		}
		try
		{
			// A NullPointerException from removing a null key is swallowed, so put(null, null)
			// simply returns null.
			remove(key);
		}
		catch(NullPointerException exc){}
		return null;
	}

}
