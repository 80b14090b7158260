/*
 * A form with no fields of its own. Its single described entry is the participants Vector of a
 * CATNCostSummaryObject, which holds the coordinator's profile form first and a total line last.
 * initForm builds that object and adds the coordinator's form to the container. getDomNode writes
 * every participant form except the last under one Form element. The GUI and the print object are
 * both built with CostSummaryGUI.PARTICIPANT_COLUMNS, while checking, updating, table events and
 * flat-file output do nothing.
 */
package be.zalsatro.prosub.forms.concertedactions;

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

/*
 *    This is a dummy form holding the list of participant forms for the coordinator's cost summary.
 */
public class CATNCostSummaryForm extends ProposalForm implements TableModelListener {

	static final long serialVersionUID = -3833728410184607728L;
	
	public static transient String prosubVersion = "0.9";
	public String serializedProsubVersion = "0.9";

	public CATNCostSummaryForm() {
	}

	public CATNCostSummaryForm(ProposalFormContainer pfc) {
		super(pfc);
	}

	public Node getDomNode(Document doc) {
		Element result = doc.createElement("Form");
		result.setAttribute("name", "CATNCostSummary");
		result.setAttribute("version", prosubVersion);
		// create Element Node for each participant and is added to the child node
		Vector v = ((CATNCostSummaryObject) getObject()).getParticipants();
		// Stops one short of the end so the total line is not written. For example, coordinator,
		// two participants and the total line give three child nodes.
		for (int i = 0; i < v.size() - 1; i++) {
			ProposalForm form = (ProposalForm) v.elementAt(i);
			Node n = form.getDomNode(doc);
			result.appendChild(n);
		}
		return result;
	}

	protected void initFieldDescription() {
		// No fields, only the Vector
		fieldDescription = new FieldDescription[1];
		// The only entry, participants, is read and written through getParticipants and
		// setParticipants.
		fieldDescription[0] =
			new FieldDescription("participants", 5, 100, "getParticipants",
				"getParticipants", "setParticipants", "setParticipants");
		return;
	}

	protected void initForm() {
		// add the coordinator's form to the container
		System.err.println("initialising CATN costsummary");
		formObject = new CATNCostSummaryObject();
		System.err.println(getObject());
		// Element 0 is the coordinator form because CATNCostSummaryObject's constructor adds it
		// before the total line.
		CATNCoordinatorProfileForm cpf =
			(CATNCoordinatorProfileForm) ((CATNCostSummaryObject) formObject).getParticipants().elementAt(0);
		getContainer().addForm(cpf);
	}

	public void initGUI() {
		formGUI = new CostSummaryGUI(this, CostSummaryGUI.PARTICIPANT_COLUMNS);
	}

	public void checkData(Vector mes) {
		return;
	}

	public void updateObject() {
		return;
	}

	public void updateSharedGUI() {
		// Shared-data changes are shown by redrawing this form's GUI.
		updateGUI();
	}
	/**
	 * Replaces the whole list. The new Vector should keep the coordinator first and the total line
	 * last, because getDomNode and the object's totals leave out the last element.
	 */
	public void setParticipantsList(Vector vect) {
		((CATNCostSummaryObject) formObject).setParticipants(vect);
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
		return;
	}
	public ProposalPrint getPrintObject() {
		return new CostSummaryPrint(this, CostSummaryGUI.PARTICIPANT_COLUMNS);
	}
	public int printInFF(FlatFile flat) {
		// Writes nothing to the flat file and returns 0.
		return 0;
	}
}
