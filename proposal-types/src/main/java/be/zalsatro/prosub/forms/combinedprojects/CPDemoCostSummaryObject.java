/*
 * Holds the participant forms behind the demonstration cost summary. The constructor builds the
 * list as the coordinator's profile form at index 0 followed by a blank participant form that
 * serves as the total line, and the methods below assume that total line stays last. The two
 * totals sum demonstration figures over every entry except the last, and
 * setAssociatedContractorNumber walks the entries after index 0 to link each associated contractor
 * to the preceding main contractor. put is overridden so that a null value removes the key.
 */
package be.zalsatro.prosub.forms.combinedprojects;

import be.zalsatro.prosub.forms.HashtableObject;
import be.zalsatro.prosub.forms.ProposalForm;

import java.util.Vector;

public class CPDemoCostSummaryObject extends HashtableObject
{
  static final long serialVersionUID = -6128501986403245215L;

	public CPDemoCostSummaryObject(CPCoordinatorProfileForm cpf)
	{
		super();
		put("participants",new Vector< ProposalForm >());
		addCoordinatorToData(cpf);
		// Order matters: the coordinator goes in first so it sits at index 0, which
		// setAssociatedContractorNumber skips, and the total line goes last, which the sums and
		// the export leave out.
		addTotalLineToData();
	}
	private void addCoordinatorToData(CPCoordinatorProfileForm cpf)
	{
	  
	  CPCoordinatorProfileObject cpo =
	    (CPCoordinatorProfileObject)cpf.getObject();
	  // Stamps the coordinator's profile object with number 1 and role CO before the form is
	  // added.
	  cpo.setparticipant_number(new Integer(1));
	  cpo.setparticipant_role("CO");
		getParticipants().addElement(cpf);
	}
 
	private void addTotalLineToData()
	{
	  
	  // The total line is a fresh participant form whose number and demonstration percentage are
	  // set to null.
	  CPParticipantProfileForm ppf = new CPParticipantProfileForm();
	  ((CPParticipantProfileObject)ppf.getObject()).setparticipant_number(null);
	  ((CPParticipantProfileObject)ppf.getObject()).setDemoPorcentageRequested(null);
		getParticipants().addElement(ppf);
	}
	public Vector< ProposalForm > getParticipants()
	{
 		return (Vector< ProposalForm >)get("participants");
	}

	public void setParticipants(Vector< ProposalForm > participants)
	{
		put("participants",participants);
	}
	
	/**
	 * Links each associated contractor to the number of the last preceding
	 * main contractor.
	 */
	public void setAssociatedContractorNumber()
	{
		// Example for roles after index 0: CR #2, AC, AC, CR #5, AC gives the associates 2, 2 and
		// 5; an AC before any CR gets 1, and a CR with a null number resets the link to 1. Main
		// contractors and all other roles get NO_ASSOCIATE.
		Vector< ProposalForm > participants = getParticipants();
		int           size         = participants.size();
    int           lastBoss     = 1;
    String        role         = "";
    
    for (int i = 1; i < size; i++)
    {
      CPParticipantProfileObject ppo = 
        (CPParticipantProfileObject)(((CPParticipantProfileForm)participants.
        elementAt(i)).getObject());
      
      role = ppo.getparticipant_role();
      
      if ( role.equals(boss) )
      {
        lastBoss = (ppo.getparticipant_number() != null) ? 
                       ppo.getparticipant_number().intValue() : 1;
        
        ppo.setAssociatedPartNumber(CPParticipantProfileObject.NO_ASSOCIATE);
      }
      else if ( role.equals(associate) )
      {
        ppo.setAssociatedPartNumber(new Integer(lastBoss));
      }
      else
      {
        ppo.setAssociatedPartNumber(CPParticipantProfileObject.NO_ASSOCIATE);
      }
    } // endfor
	}
	
  public Integer getTotalCosts()
  {
    Vector         participants = getParticipants();
    int            first        = 0;
    // Sums indices 0 to size-2 and so leaves out the total line: with the coordinator, two
    // participants and the total line (size 4) it adds indices 0, 1 and 2; with size 1 or 0 the
    // loop never runs and the result is 0.
    int            last         = participants.size() - 2;
    CPParticipantProfileObject ppo;
    int            sum          = 0;
    
    for (int i = first; i <= last; i++)
    {
    	ppo = (CPParticipantProfileObject)((CPParticipantProfileForm)participants.elementAt(i)).getObject();
      sum += ppo.getDemoTotalCosts().intValue();
    }
    
    return new Integer(sum);
  }
	
  public Integer getTotalRequestedContribution()
  {
    Vector         participants = getParticipants();
    int            first        = 0;
    // Same index range as getTotalCosts, summing each entry's demonstration requested
    // contribution.
    int            last         = participants.size() - 2;
    CPParticipantProfileObject ppo;
    int            sum          = 0;
    
    for (int i = first; i <= last; i++)
    {
      ppo = (CPParticipantProfileObject)((CPParticipantProfileForm)participants.
      elementAt(i)).getObject();
      
      sum += ppo.getDemoRequestedContribution().intValue();
    }
    
    return new Integer(sum);
  }

	// a null value removes the key instead of being stored
	public synchronized Object put(Object key, Object value)
	{
		// A null value is never stored; getParticipants after setParticipants(null) reads whatever
		// get returns for an absent key.
		if (value != null)
			return super.put(key, value);
		else {
			try {
				// Any NullPointerException from remove is swallowed, so the call returns null
				// whether or not the key was present.
				remove(key);
			} catch (NullPointerException e) {}
			return null;
		}
	}

  /**
   * Role codes compared by setAssociatedContractorNumber: CR marks a main contractor, AC an
   * associated one.
   */
  private static transient String boss      = "CR";
  private static transient String associate = "AC";
}
