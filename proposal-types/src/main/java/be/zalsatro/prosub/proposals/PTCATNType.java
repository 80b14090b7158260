/*
 * Defines the full proposal type, built from a summary form at index 0 and a cost summary form at
 * index 1, which init sets up. getDomNode writes the forms in the list but skips participant and
 * coordinator profiles, and sets a version attribute derived from serializedProsubVersion. setData
 * reads that attribute back before it passes the node to setSummaryAndCostSummaryData.
 * upgradeChanges moves older objects forward and replaces a generic summary form with this type's
 * own. printProposalInPDF and printExceptionFields are overridden with empty bodies.
 */
package be.zalsatro.prosub.proposals;

import java.io.IOException;
import be.zalsatro.prosub.Application;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalSummaryForm;
import be.zalsatro.prosub.forms.ProposalSummaryObject;
import be.zalsatro.prosub.forms.concertedactions.CATNCoordinatorProfileForm;
import be.zalsatro.prosub.forms.concertedactions.CATNCostSummaryForm;
import be.zalsatro.prosub.forms.concertedactions.CATNParticipantProfileForm;
import be.zalsatro.prosub.forms.concertedactions.CATNProposalSummaryForm;
import be.zalsatro.prosub.forms.concertedactions.CATNProposalSummaryObject;
import be.zalsatro.prosub.pdf.custom.PdfParam;
import be.zalsatro.prosub.pdf.custom.ProsubAndPdf;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PTCATNType extends ProposalType {
	public PTCATNType() {
	}

	static final long serialVersionUID = -450923692401672213L;
    
    protected Node getDomNode(Document doc) {
        Element element = doc.createElement("Form");
        element.setAttribute("name", "Concerted Actions & Thematic Networks - Proposal Submission Forms");
        // Version 2 is written only for 1.1.9, and version 1 for any other value. setData reverses
        // this mapping.
        if (serializedProsubVersion.equals("1.1.9"))
            element.setAttribute("version", "2");
        else
            element.setAttribute("version", "1");
        element.setAttribute("creation_date", getProposalHeader().getCreationDate());
        element.setAttribute("modification_date", getProposalHeader().getModificationDate());
        for (int i = 0; i < getNumberOfForms(); i++) {
            ProposalForm form = getForm(i);
            // Profile forms are skipped. The other forms are written in list order.
            if ((form instanceof CATNParticipantProfileForm) || (form instanceof CATNCoordinatorProfileForm))
                continue;
            Node subNode = form.getDomNode(doc);
            element.appendChild(subNode);
        }
        return element;
    }

    protected void setData(Node n) {
        // An absent attribute reads as an empty string, so both a missing attribute and version 1
        // give 1.1.7. For example, a node saved with version 2 comes back as 1.1.9, which equals
        // prosubVersion.
        serializedProsubVersion = "2".equals(((Element) n).getAttribute("version")) ? "1.1.9" : "1.1.7";
        // COST_SUMMARY_POS is 1, the index init gives the cost summary.
        setSummaryAndCostSummaryData(n, COST_SUMMARY_POS);
    }

    public ProsubAndPdf getPdfObject(Locale loc) throws PdfException, IOException {
        return getTemplatePdf();
    }

    public PdfParam getPdfParam(Locale loc) {
        return getTemplateParam(loc);
    }

    /**
     * Current version, shared by all instances. upgradeChanges compares each instance's
     * serializedProsubVersion with it.
     */
    public static transient String prosubVersion = "1.1.9";


    public String serializedProsubVersion = "1.1.9";

    private final int PROPOSAL_SUMMARY_POS = 0;
    private final int COST_SUMMARY_POS = 1;


	/** A participant's profile, saved as a proposal of its own, inserts into this proposal. */
	public boolean acceptInsert() {
		return true;
	}

	public void insert(Node toInsert) {
		// This name matches the one PTCATNPartProfileType writes in its Form element.
		insertParticipant(toInsert, "Concerted Actions & Thematic Networks - Participant Profile Form");
	}

	public String getLongName() {
		return "Concerted Actions & Thematic Networks - Proposal Submission Forms";
	}

	public String getShortName() {
		return "CATN";
	}    
	
	protected void buildAcronym() {
		// The cast needs the CATN summary object at index 0, where init and the 1.1 upgrade step
		// put it.
		getProposalHeader().setAcronym(((CATNProposalSummaryObject) getForm(0).getObject()).getProposalAcronym());
	}

	public void checkDataSpecific(Vector mes) {
	}

    protected String getProposalNumber () {
        // Uses the same form and cast as buildAcronym.
        return ((CATNProposalSummaryObject) getForm(0).getObject()).getProposalNumber();
    }

	public void init() {
		// Always deletes index 0, since each deletion shifts the rest down, until the list is
		// empty.
		while (getNumberOfForms() > 0)
			deleteForm(getForm(0).getObject());
		// Indices 0 and 1 are the positions that buildAcronym, getProposalNumber and
		// COST_SUMMARY_POS depend on.
		addForm(0, new CATNProposalSummaryForm(this));
		addForm(1, new CATNCostSummaryForm(this));
	}

    public InputStream getFlatFileInputStream() {
        return getFlatFileInputStream("CATN");
    }
    
    protected String getPDFFileKey() {
        return "catn";
    }

    public String getHelpSet() {
        return null;
    }

    /**
     * Empty override, so calling it on this type does nothing.
     */
    public void printProposalInPDF(Application app, String workingdir) {
    }


    
    public void upgradeChanges() {
        // The steps are separate ifs, so a 0.9 object moves to 1.1 and then to 1.1.7 in one call.
        // An object at 1.1.7 matches no step and stays there.
        if (serializedProsubVersion.equals(prosubVersion))
            return;
        if (serializedProsubVersion.equals("0.9")) {
            for (int i = 0; i < getNumberOfForms(); i++)
                ((ProposalForm)getForm(i)).upgradeChanges();
            serializedProsubVersion = "1.1";
        }
        if (serializedProsubVersion.equals("1.1")) {
            for (int i = 0; i < getNumberOfForms(); i++)
                if (getForm(i) instanceof ProposalSummaryForm) {
                    ProposalSummaryForm   oldForm = (ProposalSummaryForm)getForm(i);
                    ProposalSummaryObject oldObj  = (ProposalSummaryObject)oldForm.getObject();
                    CATNProposalSummaryForm    amForm = new CATNProposalSummaryForm(this);
                    CATNProposalSummaryObject  amObj  = (CATNProposalSummaryObject)amForm.getObject();
                    amObj.setProgramName (oldObj.getProgramName());
                    amObj.setResearchArea1 (oldObj.getResearchArea1());
                    amObj.setResearchArea2 (oldObj.getResearchArea2());
                    amObj.setResearchArea3 (oldObj.getResearchArea3());
                    amObj.setResearchArea4 (oldObj.getResearchArea4());
                    amObj.setCallIdentifier (oldObj.getCallIdentifier());
                    amObj.setTypeOfAction (oldObj.getTypeOfAction());
                    amObj.setProposalFullName (oldObj.getProposalFullName());
                    amObj.setProposalAcronym (oldObj.getProposalAcronym());
                    amObj.setProposalNumber (oldObj.getProposalNumber());
                    amObj.setContactTitle (oldObj.getContactTitle());
                    amObj.setContactSex (oldObj.getContactSex());
                    amObj.setContactFamilyName (oldObj.getContactFamilyName());
                    amObj.setContactFirstName (oldObj.getContactFirstName());
                    amObj.setContactOrganisation (oldObj.getContactOrganisation());
                    amObj.setContactDepartment (oldObj.getContactDepartment());
                    amObj.setContactStreet (oldObj.getContactStreet());
                    amObj.setContactPostalBox (oldObj.getContactPostalBox());
                    amObj.setContactPostCode (oldObj.getContactPostCode());
                    amObj.setContactCedex (oldObj.getContactCedex());
                    amObj.setContactCity (oldObj.getContactCity());
                    amObj.setContactCountry (oldObj.getContactCountry());
                    amObj.setContactTelNumber (oldObj.getContactTelNumber());
                    amObj.setContactFaxNumber (oldObj.getContactFaxNumber());
                    amObj.setContactEmail (oldObj.getContactEmail());
                    amObj.setAbstract (oldObj.getAbstract());
                    amObj.setDuration (oldObj.getDuration());
                    amObj.setCost (oldObj.getCost());
                    amObj.setContribution (oldObj.getContribution());
                    amObj.setKeyword1 (oldObj.getKeyword1());
                    amObj.setKeyword2 (oldObj.getKeyword2());
                    amObj.setKeyword3 (oldObj.getKeyword3());
                    amObj.setKeyword4 (oldObj.getKeyword4());
                    amObj.setAlrPreSub (oldObj.getAlrPreSub());
                    amObj.setAlrProName (oldObj.getAlrProName());
                    amObj.setAlrYear (oldObj.getAlrYear());
                    amObj.setAlrProRef (oldObj.getAlrProRef());
                    amObj.setAlrDate (oldObj.getAlrDate());
                    // Deleting by object and then adding at i leaves the new form where the old
                    // one was.
                    deleteForm(oldObj);
                    addForm(i,amForm);
                }
            // Set after the loop, whether or not any summary form was replaced.
            serializedProsubVersion = "1.1.7";
        }
    }

/**
 * Empty override that does nothing for this type.
 */
protected void printExceptionFields(ProsubAndPdf pap, PdfParam pp, Hashtable typeOfPages) throws PdfException {
    }


}
