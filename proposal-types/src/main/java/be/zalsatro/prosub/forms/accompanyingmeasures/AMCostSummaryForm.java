package be.zalsatro.prosub.forms.accompanyingmeasures;

import be.zalsatro.prosub.forms.CostSummaryPrint;
import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.CostSummaryGUI;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class is the FORM that corresponds to the Cost Summary. It derives
 * the functionality of the ProposalForm and implements TableModelListener.
 * <p>
 * The Cost Summary keeps track of the 'AMParticipantProfile'
 * classes held by its AMCostSummaryObject.
 * <p>
 * The AMCoordinatorProfile is <tt>never</tt> added explicitely by this class.
 * <p>
 * @see AMCostSummaryObject
 * @see AMParticipantProfileForm
 * @see AMParticipantProfileObject
 * @see AMCoordinatorProfileForm
 * @see AMCoordinatorProfileObject
 * @see ProposalForm
 * @see TableModelListener
 *
 */
public class AMCostSummaryForm extends ProposalForm implements TableModelListener
{

  static final long serialVersionUID = -3833728410184607728L;

  /**
   * This static value is what getFormVersion reports. The per-instance serializedProsubVersion is
   * not read by any code in this class.
   */
  public static transient String prosubVersion = "0.9";
  public String serializedProsubVersion = "0.9";

  // number of fields (including collections and variable packets)
  private static final transient int NBR_FIELDS = 1;
  /**
   * Passed below as the size limit of the 'participants' field description.
   */
  private static final transient int VECTOR_SIZE_MAX = 100;

  public AMCostSummaryForm(){
    super();
  }

  public AMCostSummaryForm(ProposalFormContainer pfc) {
		super(pfc);
	}

  protected String getFormName()
  {
    return "AMCostSummary";
  }

  protected String getFormVersion()
  {
    return prosubVersion;
  }

  protected void initFieldDescription()
  {
    fieldDescription = new FieldDescription[NBR_FIELDS];
    // The getter and setter are named by string. Renaming getParticipants or setParticipants in
    // AMCostSummaryObject breaks this description without a compile error.
    fieldDescription[0] = new FieldDescription("participants", 5,
                                               AMCostSummaryForm.VECTOR_SIZE_MAX,
                                               "getParticipants", "getParticipants",
                                               "setParticipants",
                                               "setParticipants");
  }

  /**
   * Builds the DOM output of the form, with one child node per participant
   * (the last entry, the total line, is left out).
   * @param doc Document
   * @return Node
   */

  public Node getDomNode(Document doc)
  {
    Element result = doc.createElement("Form");
    result.setAttribute("name", getFormName());
    result.setAttribute("version", getFormVersion());
    Vector v = ((AMCostSummaryObject)getObject()).getParticipants();
    // Stops one short of the end so the Total line, which AMCostSummaryObject always appends last,
    // is not written. The coordinator at index 0 is written. On an empty vector the bound is -1
    // and nothing is appended.
    for (int i=0; i<v.size()-1; i++)
    {
      // Every entry of the participants vector must be a ProposalForm, or this cast throws.
      ProposalForm form = (ProposalForm) v.elementAt(i);
      Node n = form.getDomNode(doc);
      result.appendChild(n);
    }
    return result;
  }

  /**
   * Returns the fully qualified class name of this form.
   * @return String
   */
  protected String getNodeType()
  {
    return "be.zalsatro.prosub.forms.accompanyingmeasures.AMCostSummaryForm";
  }

  /**
   * Initializes all GUI variables based upon the form data
   */
  public void initGUI()
  {
    formGUI = new CostSummaryGUI(this, CostSummaryGUI.PARTICIPANT_COLUMNS);
  }

  /**
   * This method inits form after the constructor was called
   */
  protected void initForm()
  {
    formObject = new AMCostSummaryObject();
    getContainer().addForm((ProposalForm) ((AMCostSummaryObject) formObject).getParticipants().elementAt(0));
  }

  /**
   * Updates the object from the GUI
   */
  public void updateObject()
  {
  }

  /**
   * Updates all shared GUI variables
   */
  public void updateSharedGUI()
  {
    updateGUI();
  }

  /**
   * Update the object variable 'participants' inside the AMCostSummaryObject to the passed List (class level)
   * @param vect Vector
   */
  public void setParticipantsList (Vector vect)
  {
    ((AMCostSummaryObject)formObject).setParticipants(vect);
    // formObject must be an AMCostSummaryObject. The vector passed in should keep the coordinator
    // first and the Total line last, because getDomNode and the totals rely on that order.
    return;
  }

  /**
   * Checks the object.
   */
  public void checkData(Vector mes)
  {}

	public String getHelpSet()
	{
		return null;
	}

	public String getGUIClassName()
	{
		return "CostSummaryGUI";
	}

	public String getDefaultMainTitle()
	{
		return ResourceManager.getLabel(this, "form_title");
	}

	public String getMainAcronym()
	{
		return null;
	}


  /**
   * This is the implementation of the TableModelListener interface
   * @param e TableModelEvent
   */
  public void tableChanged(TableModelEvent e)
  {
  }

  /**
   * Not yet implemented
   */
  public ProposalPrint getPrintObject() { return new CostSummaryPrint(this, CostSummaryGUI.PARTICIPANT_COLUMNS); }

  /**
   * Not implemented. This does just return 0.
   */
  public int printInFF(FlatFile flat){return 0;}

}
