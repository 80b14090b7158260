/*
 * A form with the single field "participants", a Vector of profile forms held in a
 * FETOPENCostSummaryObject. initForm creates that object and adds its first element, the
 * coordinator profile form, to the container. getDomNode writes a Form element with name and
 * version attributes and nests the node of each participant form except the last element. Both the
 * GUI and the print object use participant columns. checkData, updateObject and tableChanged do
 * nothing, and printInFF writes nothing and returns 0.
 */
package be.zalsatro.prosub.forms.fetopen;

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
 * The Cost Summary for a FET-OPEN proposal
 */
public class FETOPENCostSummaryForm extends ProposalForm implements javax.swing.event.TableModelListener {

    static final long serialVersionUID = -3833728410184607728L;

    public static transient String prosubVersion = "0.9";
    public String serializedProsubVersion = "0.9";

    //  Number fields
    private final static transient int NBR_FIELDS = 1;

    //  Stored data Limits
    private final static transient int VECTOR_SIZE_MAX = 100;

    // variables for the printing methods
    private int participantPrinted = 0;
    public static int NORMAL_LINE_PER_PAGE = 11;

    /**
     * Return the name of this form
     **/
    protected String getFormName() {
        return "FET-OPEN Cost Summary";
    }

    protected String getFormVersion() {
        return prosubVersion;
    }

    /**
     * Construct the DOM subtree for this form
     * @param doc document being built
     */
    public Node getDomNode(Document doc) {
        Element result = doc.createElement("Form");
        result.setAttribute("name", getFormName());
        result.setAttribute("version", getFormVersion());
        // Read from the data object each time, so participants added through setParticipantsList
        // appear in the output.
        Vector participants = ((FETOPENCostSummaryObject) this.getObject()).getParticipants();
        // every participant form except the last one
        for (int i = 0; i < participants.size() - 1; i++) {
            // With the initial vector, which holds the coordinator and a total line (size 2), only
            // index 0 is written. An empty vector gives a bound of -1, so the loop does not run.
            ProposalForm form = (ProposalForm) participants.elementAt(i);
            Node node = form.getDomNode(doc);
            result.appendChild(node);
        }
        return result;
    }

    public FETOPENCostSummaryForm() {
        super();
    }

    /**
     * Create an empty form.
     */
    public FETOPENCostSummaryForm(ProposalFormContainer pfc) {
        super(pfc);
    }

    /**
     * Initialise the field description.
     */
    protected void initFieldDescription() {
        // Only one field: the participants Vector, allowed up to VECTOR_SIZE_MAX entries.
        fieldDescription = new FieldDescription[NBR_FIELDS];
        int i = 0;
        fieldDescription[i++] = new FieldDescription("participants", 5, VECTOR_SIZE_MAX, "getParticipants", "getParticipants", "setParticipants", "setParticipants");
    }

    protected void initForm() {
        formObject = new FETOPENCostSummaryObject();
        // The new object's constructor puts the coordinator form at index 0 and a total line after
        // it, so this cast holds right after creation.
        FETOPENCoordinatorProfileForm cpf = (FETOPENCoordinatorProfileForm)
                ((FETOPENCostSummaryObject) this.formObject).getParticipants().elementAt(0);
        this.getContainer().addForm(cpf);
    }

    public void initGUI() {
        formGUI = new CostSummaryGUI(this, CostSummaryGUI.PARTICIPANT_COLUMNS);
    }

    public void checkData(Vector mes) {
    }

    public void updateObject() {
    }

    public void updateSharedGUI() {
        // Shared data changes simply trigger a full GUI refresh.
        updateGUI();
    }

    /**
     * Replaces the whole Vector. Passing null removes the key, because the object's put removes a
     * key when given a null value.
     */
    public void setParticipantsList(Vector vect) {
        ((FETOPENCostSummaryObject) formObject).setParticipants(vect);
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

    public void tableChanged(javax.swing.event.TableModelEvent e) {
    }

    public ProposalPrint getPrintObject() {
        // Prints with the same participant columns as the GUI.
        return new CostSummaryPrint(this, CostSummaryGUI.PARTICIPANT_COLUMNS);
    }


    public int printInFF(FlatFile flat) {
        // Adds nothing to the flat file and reports 0.
        return 0;
    }
}
