package be.zalsatro.prosub.forms;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Form grouping the participant forms of the cost summary.
 */
public class CostSummaryForm extends ProposalForm implements TableModelListener {

    static final long serialVersionUID = -3833728410184607728L;
    
  public static transient String prosubVersion 		= "0.9";
  public 		String serializedProsubVersion 		= "0.9";
  
  protected transient static  String   formName     	= "CostSummary";
  /**
   * Copies prosubVersion's value at class load. Reassigning prosubVersion later leaves formVersion
   * unchanged.
   */
  protected transient static  String   formVersion  = prosubVersion;
 
 private static final transient int NBR_FIELDS 		= 1;
 
 // max length of the participants vector
 private static final transient int VECTOR_SIZE_MAX 	= 100;
 
 /** Cstor with no arg.*/ 
public CostSummaryForm() {  }

 /** Constructs a CostSummaryForm in the given container. */ 
 public  CostSummaryForm(ProposalFormContainer pfc) { super(pfc);  }
 
 protected void initFieldDescription () { 
    super.fieldDescription 			= new FieldDescription[NBR_FIELDS];
    // Binds the "participants" field to its accessor names and caps the vector at VECTOR_SIZE_MAX
    // (100) entries.
    super.fieldDescription[0] 		= new FieldDescription ("participants", 5, VECTOR_SIZE_MAX, "getParticipants","getParticipants","setParticipants", "setParticipants");  
 }


/**
	 * 
	 * Overloaded version of Node ProposalForm.getDomNode(Document doc).
	 * Builds a "Form" node holding the node of each participant form,
	 * the last (total) line excluded.
	 * @param doc 
	 */
	public Node getDomNode (Document doc) {
		
		// init form root node (setting form type and version) :
		Element result = doc.createElement("Form");
		result.setAttribute ("name", formName);
		result.setAttribute ("version", formVersion);
		// one child node per participant, the total line excluded
		Vector v = ((CostSummaryObject) getObject()).getParticipants();
		// Stops before the last element, which is the total line. A vector of size 0 or 1 gives a
		// Form node with no children.
		for (int i = 0;i < v.size() - 1;i++) {
			ProposalForm form = (ProposalForm) v.elementAt(i);					
			Node n = form.getDomNode(doc);
			result.appendChild(n);
		}
		return result;

	}

	protected String getNodeType () { return "be.zalsatro.prosub.forms.rtd.CostSummaryForm"; }
  
  
   protected void initForm() {
    // The new object already holds the coordinator form at index 0, with the total line after it.
    super.formObject 	 			= new CostSummaryObject();
    // the coordinator form is the first participant
    CoordinatorProfileForm cpf 	    = (CoordinatorProfileForm) ((CostSummaryObject)super.formObject).getParticipants().elementAt(0);
    // Only the coordinator form is added to the container here, not the total line.
    getContainer().addForm(cpf);

  }
  



 public void updateSharedGUI ()  { updateGUI(); }
 // dummy methods added because this class is an extension of proposal form 
 public void tableChanged(TableModelEvent e) {  } 
 public void checkData(Vector mes)           {   }
 public void updateObject()                  {   }
 public String getHelpSet()                  { return null;  }
 public void initGUI()                       { formGUI = new CostSummaryGUI(this, CostSummaryGUI.PARTICIPANT_COLUMNS); }
 public String getGUIClassName()             { return "CostSummaryGUI"; }
 public String getDefaultMainTitle()         { return ResourceManager.getLabel(this, "form_title"); }
 public String getMainAcronym ()             { return null; }
 public ProposalPrint getPrintObject()       { return new CostSummaryPrint(this, CostSummaryGUI.PARTICIPANT_COLUMNS); }
 public int    printInFF(FlatFile f)         { return 0; }
 

 
/**
 * Replaces the whole vector, so keep the total line last, since getDomNode drops the last element.
 * A null vector removes the entry through put.
 */
public void setParticipantsList (Vector vect) {
	 ((CostSummaryObject) super.formObject).setParticipants(vect);
	} 	
}
