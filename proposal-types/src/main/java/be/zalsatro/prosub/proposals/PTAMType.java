/*
 * Defines the full proposal type, built from a summary form at index 0 and a cost summary form at
 * index 1, which init sets up. getDomNode writes the forms in the list but skips participant and
 * coordinator profiles, and sets a version attribute derived from serializedProsubVersion. setData
 * reads that attribute back before it hands the node to setSummaryAndCostSummaryData.
 * upgradeChanges moves older objects forward one step at a time and replaces a generic summary
 * form with this type's own.
 */
package be.zalsatro.prosub.proposals;

import java.io.IOException;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalSummaryForm;
import be.zalsatro.prosub.forms.ProposalSummaryObject;
import be.zalsatro.prosub.forms.accompanyingmeasures.AMCoordinatorProfileForm;
import be.zalsatro.prosub.forms.accompanyingmeasures.AMCostSummaryForm;
import be.zalsatro.prosub.forms.accompanyingmeasures.AMParticipantProfileForm;
import be.zalsatro.prosub.forms.accompanyingmeasures.AMProposalSummaryForm;
import be.zalsatro.prosub.forms.accompanyingmeasures.AMProposalSummaryObject;
import be.zalsatro.prosub.pdf.custom.PdfParam;
import be.zalsatro.prosub.pdf.custom.ProsubAndPdf;

import java.io.InputStream;
import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PTAMType extends ProposalType {
	public PTAMType() {
	}

	static final long serialVersionUID = -450923692401672213L;
    
    protected Node getDomNode(Document doc) {
        Element element = doc.createElement("Form");
        element.setAttribute("name", "Accompanying Measures - Proposal Submission Forms");
        // Version 2 is written only for 1.1.9. setData maps 2 back to 1.1.9 and any other value to
        // 1.1.7, so 1.1.9 survives a save and load.
        if (serializedProsubVersion.equals("1.1.9"))
            element.setAttribute("version", "2");
        else
            element.setAttribute("version", "1");
        element.setAttribute("creation_date", getProposalHeader().getCreationDate());
        element.setAttribute("modification_date", getProposalHeader().getModificationDate());
        for (int i = 0; i < getNumberOfForms(); i++) {
            ProposalForm form = getForm(i);
            // Profile forms are left out of this element. The remaining forms are written in list
            // order.
            if ((form instanceof AMParticipantProfileForm) || (form instanceof AMCoordinatorProfileForm))
                continue;
            Node subNode = form.getDomNode(doc);
            element.appendChild(subNode);
            System.err.println("done.");
        }
        return element;
    }

    public InputStream getFlatFileInputStream() {
        return getFlatFileInputStream("AM");
    }

    public String getHelpSet() {
        return null;
    }

    public ProsubAndPdf getPdfObject(Locale loc) throws PdfException, IOException {
        return getTemplatePdf();
    }

    public PdfParam getPdfParam(Locale loc) {
        return getTemplateParam(loc);
    }

    protected void setData(Node n) {
        // getAttribute gives an empty string when the attribute is absent, so a node without a
        // version counts as 1.1.7. For example, version="1" gives 1.1.7, which matches neither 0.9
        // nor 1.1, so upgradeChanges would leave it as it is.
        serializedProsubVersion = "2".equals(((Element) n).getAttribute("version")) ? "1.1.9" : "1.1.7";
        // Index 1 is where init puts the cost summary form.
        setSummaryAndCostSummaryData(n, COST_SUMMARY_POS);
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
		// This name matches the Form name that PTAMPartProfileType writes in its getDomNode.
		insertParticipant(toInsert, "Accompanying Measures - Participant Profile Form");
	}

	public String getLongName() {
		return "Accompanying Measures - Proposal Submission Forms";
	}

	public String getShortName() {
		return "AM";
	}    
	
	protected void buildAcronym() {
		// The cast needs the AM summary object at index 0, where init and the 1.1 upgrade step
		// leave it.
		getProposalHeader().setAcronym(((AMProposalSummaryObject) getForm(0).getObject()).getProposalAcronym());
	}

	public void checkDataSpecific(Vector mes) {
	}

    protected String getProposalNumber () {
        // Uses the same form and cast as buildAcronym.
        return ((AMProposalSummaryObject) getForm(0).getObject()).getProposalNumber();
    }

	public void init() {
		// Deletes index 0 each time, since each deletion shifts the remaining forms down; the loop
		// ends when the list is empty.
		while (getNumberOfForms() > 0)
			deleteForm(getForm(0).getObject());
		// The explicit indices 0 and 1 are the positions that buildAcronym, getProposalNumber and
		// COST_SUMMARY_POS rely on.
		addForm(0, new AMProposalSummaryForm(this));
		addForm(1, new AMCostSummaryForm(this));
	}
    
    protected String getPDFFileKey() {
        return "am";
    }

    public void upgradeChanges() {
        // The steps are separate ifs, not else-ifs, so a 0.9 object runs both in one call: 0.9
        // becomes 1.1, then 1.1 becomes 1.1.7. An object at 1.1.7 matches no step and stays there.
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
                    AMProposalSummaryForm    amForm = new AMProposalSummaryForm(this);
                    AMProposalSummaryObject  amObj  = (AMProposalSummaryObject)amForm.getObject();
                    System.err.println("amObj :" + amObj);
                    System.err.println("oldObj :" + oldObj);

                    // from ProposalSummaryForm TAB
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

                    // Deleting by object and then adding at i puts the new form at the old form's
                    // position, so a summary found at index 0 stays at index 0.
                    deleteForm(oldObj);
                    addForm(i,amForm);
                }
            // Set after the loop, even when no generic summary form was found.
            serializedProsubVersion = "1.1.7";
        }
    }

}
