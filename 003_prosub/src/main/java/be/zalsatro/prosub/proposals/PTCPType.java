package be.zalsatro.prosub.proposals;

import be.zalsatro.prosub.Application;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.combinedprojects.CPCoordinatorProfileForm;
import be.zalsatro.prosub.forms.combinedprojects.CPParticipantProfileForm;
import be.zalsatro.prosub.forms.combinedprojects.CPParticipantProfileObject;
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

/**
 * RTD Combined Projects proposal type. It exports the submission forms to DOM.
 */
public class PTCPType extends ProposalType {
    public PTCPType() {
    }
    
    static final long serialVersionUID = -450923692401672213L;
    
    protected Node getDomNode(Document doc) {
        Element element = doc.createElement("Form");
        element.setAttribute("name", "RTD Combined Projects - Proposal Submission Forms");
        // Unlike the other types, "2" is the default here, and only a proposal stored at "1.1.5"
        // is exported as "1". New instances start at "1.1.5", so they export as "1".
        String version = "2";
        if (serializedProsubVersion.equals("1.1.5"))
            version = "1";
        element.setAttribute("version", version);
        element.setAttribute("creation_date", getProposalHeader().getCreationDate());
        element.setAttribute("modification_date", getProposalHeader().getModificationDate());
        for (int i = 0; i < getNumberOfForms(); i++) {
            ProposalForm form = getForm(i);
            // Participant, coordinator and research cost summary forms are left out of the export.
            // The remaining forms appear in list order.
            if ((form instanceof CPParticipantProfileForm)
                || (form instanceof CPCoordinatorProfileForm) ||
                (form instanceof CPResearchCostSummaryForm))
                continue;
            Node subNode = form.getDomNode(doc);
            element.appendChild(subNode);
        }
        return element;
    }
    
    /**
     * Saved with each object, so it keeps the version the proposal was written under. The static
     * prosubVersion is never saved.
     */
    public String serializedProsubVersion = "1.1.5";

    protected void setData(Node n) {
        
    }

    public static transient String prosubVersion = "1.1.5";

    private final int PROPOSAL_SUMMARY_POS    = 0;
    private final int RESEARCH_COST_SUMMARY_POS = 1;
    private final int DEMO_COST_SUMMARY_POS   = 2;
    private CPCoordinatorProfileForm coordinatorForm;

    private static final String PDF_TARGET_PREFIX = "PRN_";
    private static final String PDF_TARGET_EXT = "pdf";
    private static final String RES_FILE = "ProTool";


    public String getLongName() {
        return null;
    }

    public String getShortName() {
        return null;
    }    
    
    protected void buildAcronym() {
    }
        
    public ProsubAndPdf getPdfObject(Locale loc) throws PdfException, IOException {
        throw new RuntimeException("Not yet implemented");
    }

    protected void printExceptionFields(ProsubAndPdf pap, PdfParam pp, Hashtable typeOfPages) throws PdfException {
    }

    public PdfParam getPdfParam(Locale loc) {
        throw new RuntimeException("Not yet implemented");
    }

    public void upgradeChanges() {
    }

    public void checkDataSpecific( Vector mes ){
    }

    protected String getProposalNumber () {
        return null;
    }

    public void init() {
    }

    public CPCoordinatorProfileForm getCoordinatorForm () {
        return null;
    }

    protected String getPDFFileKey() {
        return null;
    }

	public String getHelpSet() {
        return null;
	}


    public InputStream getFlatFileInputStream() {
        return null;
    }
        
    public void printProposalInPDF(Application app, String workingdir) {
    }

    public void addParticipant(CPParticipantProfileForm ppf) {    
    }
    
    public void removeParticipant(CPParticipantProfileObject ppo, 
                                  int selectedRowToRemove) {
    }
    
    public void moveUpParticipant(CPParticipantProfileObject ppo, 
                                  int selectedRowToMoveUp) {
    }
    
    public void moveDownParticipant(CPParticipantProfileObject ppo, 
                                    int selectedRowToMoveDown) {
    }
}
