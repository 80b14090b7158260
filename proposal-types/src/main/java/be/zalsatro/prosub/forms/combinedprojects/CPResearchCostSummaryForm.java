package be.zalsatro.prosub.forms.combinedprojects;

import be.zalsatro.prosub.forms.CostSummaryPrint;
import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.CostSummaryGUI;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.proposals.PTCPType;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/** Form holding the research cost summary of the participants
 */
public class CPResearchCostSummaryForm extends ProposalForm implements TableModelListener {
	
	static final long serialVersionUID = -3833728410184607728L;
	
	public static transient String prosubVersion = "0.9";
	/**
	 * Static fields are never serialized, so prosubVersion reflects the running code, while this
	 * instance field is written with each saved form.
	 */
	public String serializedProsubVersion = "0.9";
	
	// Number of fields in this form
	private static final transient int NBR_FIELDS = 1;
	private static final transient int VECTOR_SIZE_MAX = 100;
	/** Constructor
	 */
	public CPResearchCostSummaryForm(){
		super();
	}
	
	/** Constructor
	 * @param ptcp	container
	 */
	public CPResearchCostSummaryForm(ProposalFormContainer ptcp){
		super(ptcp);
	}
	/**
	 * Setup this form's info
	 */
	protected void initFieldDescription(){
		// NBR_FIELDS must stay equal to the number of descriptions filled in below.
		fieldDescription = new FieldDescription[NBR_FIELDS];
		fieldDescription[0] = new FieldDescription("participants" , 5 , VECTOR_SIZE_MAX,
			"getParticipants", "getParticipants", "setParticipants", "setParticipants");
	}
	
	/** 
	 * Creates <code>formObject</code> of type <code>CPResearchCostSummaryObject</code>
	 */
	protected void initForm(){
		// The container must be a PTCPType, or this throws ClassCastException. Its coordinator
		// form becomes the first participant.
		formObject = new CPResearchCostSummaryObject(((PTCPType) getContainer()).getCoordinatorForm());
	}
	/**
	 * Init GUI's stuff
	 */
	public void initGUI(){
		formGUI = new CostSummaryGUI(this, CostSummaryGUI.PARTICIPANT_COLUMNS);
	}
	
	/**
	 * Verify that data is correctly formatted
	 * @param messages	used to store potential error messages
	 */
	public void checkData(Vector messages) {
		
	}
	/**
	 * Pass modifications to the data model. Only required when GUI is active
	 */
	public void updateObject() {
		
	}
	/**
	 * Update values in other GUIs
	 */
	public void updateSharedGUI() {
		updateGUI();
	}
	
	/**
	 * Set the new list of participants
	 * @param participants	list of participant forms
	 */
	public void setParticipantsList(Vector participants){
		((CPResearchCostSummaryObject)formObject).setParticipants(participants);
	}
	/** <I>Implementation for this method is NOT complete</I>.
	 * @return just <B>null</B>: don't use this method
	 */
	public String getHelpSet() { return null;}
	public String getGUIClassName(){return "CostSummaryGUI";}
	public String getDefaultMainTitle(){return ResourceManager.getLabel(this, "form_title");}
	public String getMainAcronym(){return null;}
	public void tableChanged(TableModelEvent event){}
	public ProposalPrint getPrintObject(){return new CostSummaryPrint(this, CostSummaryGUI.PARTICIPANT_COLUMNS);}
	public int printInFF(FlatFile flatFile){return 0;}
}
