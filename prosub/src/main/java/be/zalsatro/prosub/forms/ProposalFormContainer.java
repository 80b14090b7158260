package be.zalsatro.prosub.forms;

/**
 * Interface that will be implemented by the class holding
 * the ProposalForm objects.
 * These ProposalForms are used to keep information during the
 * time a proposal is in preparation.
 * @see ProposalForm
 */
public interface ProposalFormContainer{

    /**
     * Add a form to the proposal.
     *
     * @param pf the form to add.
     */
    public void addForm(ProposalForm pf);

    /**
     * Delete a form to the proposal.
     *
     * @param po the form object to delete (GUI and data).
     */
    public void deleteForm(ProposalObject po);

    /**
     * Update a form to the proposal.
     *
     * @param po object which has been updated.
     */
    public void updateForm(ProposalObject po);
    
    /**
     * Called whenever we need to show the form and activate it.
     * 
     * @param po object to show.
     */
    public void showForm(ProposalObject po);
}
