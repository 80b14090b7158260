/*
 * Builds the cost summary form of a take-up action proposal, whose data object keeps every
 * participant's form in one vector: the coordinator first and a total line last. Creating the form
 * builds that object and registers the coordinator's form with the container, so the two forms
 * share one participant entry. Writing to XML gives a Form element with this form's name and
 * version, holding the DOM node of each participant form except the total line. Display and
 * printing use the participant columns of the shared cost summary view and print classes. Data
 * checks, object updates, table events and flat-file output do nothing here.
 */
package be.zalsatro.prosub.forms.takeupactions;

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

public class TUACostSummaryForm extends ProposalForm implements TableModelListener {
	static final long serialVersionUID = -3833728410184607728L;
	
	public static transient String prosubVersion = "0.9";
	public        String   serializedProsubVersion = "0.9";

	private static final transient int NBR_FIELDS = 1;
	
	private static final transient int VECTOR_SIZE_MAX = 100;
	
	public TUACostSummaryForm() {
		super();
	}
	
	public TUACostSummaryForm(ProposalFormContainer pfc) {
		super(pfc);
	}
	
	protected String getFormName() {
		return "TUA Cost Summary";
	}
	
	protected String getFormVersion() {
		return TUACostSummaryForm.prosubVersion;
	}
	
	protected void initFieldDescription() {
		super.fieldDescription = new FieldDescription[NBR_FIELDS];
		// One field maps the participants vector through its getter and setter names, with
		// VECTOR_SIZE_MAX as its upper size.
		super.fieldDescription[0] = new FieldDescription("participants"               , 5,       VECTOR_SIZE_MAX, "getParticipants"    , "getParticipants"      , "setParticipants"     , "setParticipants");
	}
	
	protected void initForm() {
		// formObject must be set before the cast below, because index 0 only exists once the new
		// object has added the coordinator.
		this.formObject = new TUACostSummaryObject();
		TUACoordinatorProfileForm cpf = 
			(TUACoordinatorProfileForm) 
				((TUACostSummaryObject) formObject).getParticipants().elementAt(0);
		this.getContainer().addForm(cpf);
	}
	
	public Node getDomNode(Document doc) {
		Element result = doc.createElement("Form");
		result.setAttribute("name"   , this.getFormName());
		result.setAttribute("version", this.getFormVersion());
		
		Vector v = ((TUACostSummaryObject) this.getObject()).getParticipants();
		// Stops at size - 1 so the total line is left out. With the coordinator, two participants
		// and the total line, size is 4 and indices 0 to 2 are written.
		for (int i = 0; i < v.size() - 1; i++) {
			ProposalForm form = (ProposalForm) v.elementAt(i);
			Node n = form.getDomNode(doc);
			result.appendChild(n);
		}
		
		return result;
	}

	public void initGUI() {
		formGUI = new CostSummaryGUI(this, CostSummaryGUI.PARTICIPANT_COLUMNS);
	}

	public void checkData(Vector mes) {
	}

	public void updateObject() {
	}

	public void updateSharedGUI() {
		updateGUI();
	}

	/**
	 * A null vect removes the participants entry instead of storing null.
	 */
	public void setParticipantsList(Vector vect) {
		((TUACostSummaryObject) formObject).setParticipants(vect);
	}

	public String getHelpSet() {
		return null;
	}

	public String getGUIClassName() {
		return "CostSummaryGUI";
	}

	public String getDefaultMainTitle() {
		return ResourceManager.getLabel(this, "form_title");
	}

	public String getMainAcronym() {
		return null;
	}

	public void tableChanged(TableModelEvent e) {
	}

	public void takeUpMeasureChanged(String newValue) {
	}

	public ProposalPrint getPrintObject() {
		return new CostSummaryPrint(this, CostSummaryGUI.PARTICIPANT_COLUMNS);
	}

	public int printInFF(FlatFile flat) {
		return 0;
	}

}
