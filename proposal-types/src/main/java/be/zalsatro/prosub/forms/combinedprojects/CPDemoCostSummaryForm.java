/*
 * Presents the demonstration-budget cost summary of a combined project. It builds a
 * CPDemoCostSummaryObject from the container's coordinator form, then shows the participants list
 * in a CostSummaryGUI table and prints it through CostSummaryPrint, both driven by DEMO_COLUMNS.
 * Its XML export appends each participant form's own node but skips the trailing total line. The
 * form only displays data: checks, object updates and table events do nothing, and it writes
 * nothing to the flat file.
 */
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CPDemoCostSummaryForm extends ProposalForm implements TableModelListener
{
  static final long serialVersionUID = -3833728410184607728L;

	public CPDemoCostSummaryForm()
	{
		super();
	}
	
	/**
	 * Constructor using a parent container (ProposalFormContainer).
	 * @param pfc This form parent.
	 */
	public CPDemoCostSummaryForm(ProposalFormContainer pfc)
	{
 		super(pfc);
	}
	
	/**
	 * getDomNode writes this name and prosubVersion as the attributes of the exported Form
	 * element.
	 */
	protected String getFormName() { return "CPCostSummary"; }	
	protected String getFormVersion() { return prosubVersion; }
	
	protected void initFieldDescription()
	{
		// A single described field: the participants vector of at most VECTOR_SIZE_MAX (100)
		// entries, accessed through getParticipants and setParticipants.
		fieldDescription = new FieldDescription[NBR_FIELDS];
 		fieldDescription[0] =
			new FieldDescription(
			 /*name*/			"participants", 
			 /*type*/			5,
			 /*nbr elem*/		VECTOR_SIZE_MAX,
			 /*get*/				"getParticipants",
			 /*form get*/	"getParticipants",
			 /*set*/				"setParticipants",
			 /*form set*/	"setParticipants"
			);
	}
	protected void initForm()
	{
		// Requires the container to be a PTCPType, or the cast throws ClassCastException; the
		// object constructor stamps the coordinator's profile as number 1, role CO, and appends
		// the total line.
		formObject = new CPDemoCostSummaryObject( ((PTCPType)getContainer()).getCoordinatorForm()  );
	}
	
	public Node getDomNode(Document doc)
  { 
	  Element result = doc.createElement("Form");
	  result.setAttribute("name", getFormName());
	  result.setAttribute("version",getFormVersion());
		Vector< ProposalForm > participants =	((CPDemoCostSummaryObject)getObject()).getParticipants(); 
		// the last element is the total line and is not exported
		for (int i=0; i < participants.size()-1; i++)
 		{
		  // With only the coordinator and the total line, size is 2 and only the coordinator's
		  // node is exported; an empty vector gives a bound of -1 and no children.
		  ProposalForm form = participants.elementAt(i);  
		  Node n = form.getDomNode(doc);
		  result.appendChild(n);
		}
	  return result;
	}

  /** The participants' demonstration costs, in the columns of the cost summary table. */
  public static final String[] DEMO_COLUMNS = { "getparticipant_number", "getparticipant_role", "getshort_name",
    "getDemoTotalCosts", "getDemoRequestedContribution" };

  /**
   * The GUI is the cost summary table, which updateSharedGUI refreshes; the form has no checks
   * and takes nothing back from the table.
   */
  public void initGUI() { formGUI = new CostSummaryGUI(this, DEMO_COLUMNS); }
  public void checkData(Vector messages) { }
  public void updateObject() { }
  /**
   * The shared refresh only redraws this form's own GUI.
   */
  public void updateSharedGUI() { updateGUI(); }
  
  /**
   * Replaces the object's whole participants vector; because of the object's put override, passing
   * null removes the entry instead of storing null.
   */
  public void setParticipantsList(Vector< ProposalForm > vect)
  {
  	((CPDemoCostSummaryObject)formObject).setParticipants(vect);
  }
  
  public String getHelpSet() {
  	return null;
  }
  public String getGUIClassName() { return "CostSummaryGUI"; }
  public String getDefaultMainTitle() { return ResourceManager.getLabel(this, "form_title"); }
  public String getMainAcronym() { return null; }
  public void tableChanged(TableModelEvent e) { }
  
  public ProposalPrint getPrintObject(){
  	return new CostSummaryPrint(this, DEMO_COLUMNS);
  }
  
  /**
   * Returns 0 without writing anything to the flat file.
   */
  public int printInFF(FlatFile flatFile) {
  	return 0;
  }

	/**
	 * Static, so every instance reports the same version; serializedProsubVersion is the
	 * per-instance field that takes part in serialization.
	 */
	public static transient String prosubVersion = "0.9"; 
	public String serializedProsubVersion = "0.9";
  
  private static final transient int NBR_FIELDS = 1;
  private static final transient int VECTOR_SIZE_MAX = 100; 
}
