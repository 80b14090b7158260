/*
 * Defines the combined project proposal type. It holds a summary form, a research cost summary and
 * a demonstration cost summary at indices 0, 1 and 2, followed by a coordinator profile and any
 * participant profiles. Each cost summary holds a participant vector. addParticipant,
 * removeParticipant and switchParticipants change both vectors at the same row, which keeps them
 * parallel, and then call participantsChanged. getDomNode writes the summary and the demonstration
 * cost summary, and setData reads back from the latter's position.
 */
package be.zalsatro.prosub.proposals;

import be.zalsatro.prosub.Application;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.combinedprojects.CPCoordinatorProfileForm;
import be.zalsatro.prosub.forms.combinedprojects.CPDemoCostSummaryForm;
import be.zalsatro.prosub.forms.combinedprojects.CPParticipantProfileForm;
import be.zalsatro.prosub.forms.combinedprojects.CPParticipantProfileObject;
import be.zalsatro.prosub.forms.combinedprojects.CPProposalSummaryForm;
import be.zalsatro.prosub.forms.combinedprojects.CPProposalSummaryObject;
import be.zalsatro.prosub.forms.combinedprojects.CPResearchCostSummaryForm;
import be.zalsatro.prosub.pdf.custom.PdfParam;
import be.zalsatro.prosub.pdf.custom.ProsubAndPdf;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PTCPType extends ProposalType {
    public PTCPType() {
    }
    
    static final long serialVersionUID = -450923692401672213L;
    
    protected Node getDomNode(Document doc) {
        Element element = doc.createElement("Form");
        element.setAttribute("name", "RTD Combined Projects - Proposal Submission Forms");
        String version = "2";
        // Version 1 is written only for 1.1.5, and version 2 for anything else. Since the default
        // and prosubVersion are both 1.1.5, an object that keeps its default writes version 1.
        if (serializedProsubVersion.equals("1.1.5"))
            version = "1";
        element.setAttribute("version", version);
        element.setAttribute("creation_date", getProposalHeader().getCreationDate());
        element.setAttribute("modification_date", getProposalHeader().getModificationDate());
        for (int i = 0; i < getNumberOfForms(); i++) {
            ProposalForm form = getForm(i);
            // Profiles and the research cost summary are skipped, so of the forms added by init
            // and addParticipant, only the summary and the demonstration cost summary are written.
            if ((form instanceof CPParticipantProfileForm)
                || (form instanceof CPCoordinatorProfileForm) ||
                (form instanceof CPResearchCostSummaryForm))
                continue;
            Node subNode = form.getDomNode(doc);
            element.appendChild(subNode);
        }
        return element;
    }
    
    public String serializedProsubVersion = "1.1.5";

    /** The summary, then the coordinator and the participants that the demonstration cost summary holds. */
    protected void setData(Node n) {
        // DEMO_COST_SUMMARY_POS is the position of the one cost summary that getDomNode writes.
        setSummaryAndCostSummaryData(n, DEMO_COST_SUMMARY_POS);
    }

    public static transient String prosubVersion = "1.1.5";

    /**
     * Fixed positions set by init. switchParticipants loops from RESEARCH_COST_SUMMARY_POS to
     * DEMO_COST_SUMMARY_POS, so the two cost summaries must stay next to each other.
     */
    private final int PROPOSAL_SUMMARY_POS    = 0;
    private final int RESEARCH_COST_SUMMARY_POS = 1;
    private final int DEMO_COST_SUMMARY_POS   = 2;
    /**
     * Null until init runs. init sets it before the cost summaries are built and appends it after
     * them as the fourth form.
     */
    private CPCoordinatorProfileForm coordinatorForm;

    private static final String PDF_TARGET_PREFIX = "PRN_";
    private static final String PDF_TARGET_EXT = "pdf";
    private static final String RES_FILE = "ProTool";


    public String getLongName() {
        return "RTD Combined Projects - Proposal Submission Forms";
    }

    public String getShortName() {
        return "CP";
    }    
    
    private CPProposalSummaryObject getSummaryObject() {
        return (CPProposalSummaryObject) getForm(PROPOSAL_SUMMARY_POS).getObject();
    }

    protected void buildAcronym() {
        getProposalHeader().setAcronym(getSummaryObject().getProposalAcronym());
    }
        
    public ProsubAndPdf getPdfObject(Locale loc) throws PdfException, IOException {
        return getTemplatePdf();
    }

    protected void printExceptionFields(ProsubAndPdf pap, PdfParam pp, Hashtable typeOfPages) throws PdfException {
    }

    public PdfParam getPdfParam(Locale loc) {
        return getTemplateParam(loc);
    }

    public void upgradeChanges() {
        if (serializedProsubVersion.equals(prosubVersion))
            return;
        if (serializedProsubVersion.equals("0.9")) {
            // Only 0.9 is upgraded, straight to prosubVersion; any other differing value stays as
            // it is.
            for (int i = 0; i < getNumberOfForms(); i++)
                getForm(i).upgradeChanges();
            serializedProsubVersion = prosubVersion;
        }
    }

    public void checkDataSpecific( Vector mes ){
    }

    protected String getProposalNumber () {
        return getSummaryObject().getProposalNumber();
    }

    /** The coordinator's form first, which both cost summaries take; its tab comes after theirs. */
    public void init() {
        // Deletes index 0 each time, as the remaining forms shift down after each deletion.
        while (getNumberOfForms() > 0)
            deleteForm(getForm(0).getObject());
        coordinatorForm = new CPCoordinatorProfileForm();
        coordinatorForm.setContainer(this);
        addForm(PROPOSAL_SUMMARY_POS, new CPProposalSummaryForm(this));
        addForm(RESEARCH_COST_SUMMARY_POS, new CPResearchCostSummaryForm(this));
        addForm(DEMO_COST_SUMMARY_POS, new CPDemoCostSummaryForm(this));
        // Without an index the coordinator is appended, at index 3.
        addForm(coordinatorForm);
    }

    public CPCoordinatorProfileForm getCoordinatorForm () {
        return coordinatorForm;
    }

    protected String getPDFFileKey() {
        return "cp";
    }

	public String getHelpSet() {
        return null;
	}


    public InputStream getFlatFileInputStream() {
        return getFlatFileInputStream("CP");
    }
        
    public void printProposalInPDF(Application app, String workingdir) {
    }

    /** Puts the participant before the total line of both cost summaries and adds its tab. */
    public void addParticipant(CPParticipantProfileForm ppf) {    
        // The last element of each vector stays last, so the participant is inserted at size() -
        // 1. For example, with three elements the participant goes in at index 2 and the old last
        // element moves to index 3. An empty vector would give index -1 and make the insert throw.
        Vector research = getParticipants(getForm(RESEARCH_COST_SUMMARY_POS));
        Vector demo = getParticipants(getForm(DEMO_COST_SUMMARY_POS));
        research.insertElementAt(ppf, research.size() - 1);
        demo.insertElementAt(ppf, demo.size() - 1);
        ppf.setContainer(this);
        addForm(ppf);
        // Runs last, once both vectors and the form list hold the new participant.
        participantsChanged();
    }
    
    protected void addParticipantForm(ProposalForm participant) {
        addParticipant((CPParticipantProfileForm) participant);
    }

    protected void removeParticipant(int row) {
        // Reads the form from the research vector. Because the vectors are kept parallel, the same
        // row names it in the demonstration vector too.
        ProposalForm participant = (ProposalForm) getParticipants(getForm(RESEARCH_COST_SUMMARY_POS)).elementAt(row);
        removeParticipant((CPParticipantProfileObject) participant.getObject(), row);
    }

    /** Takes the participant at that row of the cost summaries out of both, with its tab. */
    public void removeParticipant(CPParticipantProfileObject ppo, 
                                  int selectedRowToRemove) {
        // The row must be in range for both vectors, or removeElementAt throws
        // ArrayIndexOutOfBoundsException.
        getParticipants(getForm(RESEARCH_COST_SUMMARY_POS)).removeElementAt(selectedRowToRemove);
        getParticipants(getForm(DEMO_COST_SUMMARY_POS)).removeElementAt(selectedRowToRemove);
        deleteForm(ppo);
        participantsChanged();
    }
    
    public void moveUpParticipant(CPParticipantProfileObject ppo, 
                                  int selectedRowToMoveUp) {
        // Moving row 3 up swaps rows 2 and 3. Row 0 would give -1, and elementAt would throw.
        switchParticipants(selectedRowToMoveUp - 1);
    }
    
    public void moveDownParticipant(CPParticipantProfileObject ppo, 
                                    int selectedRowToMoveDown) {
        // Moving row 3 down swaps rows 3 and 4, so row + 1 must exist in both vectors.
        switchParticipants(selectedRowToMoveDown);
    }

    /** Switches the participants at row and row + 1 of both cost summaries, and their tabs. */
    protected void switchParticipants(int row) {
        // The upper element is read once from the research vector and written into both vectors,
        // which is correct only while they are parallel.
        Object upper = getParticipants(getForm(RESEARCH_COST_SUMMARY_POS)).elementAt(row);
        for (int pos = RESEARCH_COST_SUMMARY_POS; pos <= DEMO_COST_SUMMARY_POS; pos++) {
            Vector participants = getParticipants(getForm(pos));
            participants.setElementAt(participants.elementAt(row + 1), row);
            participants.setElementAt(upper, row + 1);
        }
        // switchTabs gets the object of the form that was on the upper row.
        switchTabs(((ProposalForm) upper).getObject());
        participantsChanged();
    }

    /** Numbers the participants again and shows the cost summaries anew. */
    protected void participantsChanged() {
        // Base handling runs first; after it, only the demonstration cost summary is numbered
        // again and redrawn.
        super.participantsChanged();
        numberParticipants(getForm(DEMO_COST_SUMMARY_POS));
        getForm(DEMO_COST_SUMMARY_POS).updateGUI();
    }
}
