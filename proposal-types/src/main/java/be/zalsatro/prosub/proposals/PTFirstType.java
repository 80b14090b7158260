/*
 * Defines the RTD proposal type: a summary form and a cost summary form at the positions named by
 * the two constants, plus participant profiles that can be inserted from RTD participant profile
 * proposals. setData and getDomNode carry a file's version attribute through a load and save by
 * mapping it to serializedProsubVersion and back. Profile forms are left out of the saved element,
 * and the acronym and proposal number are read from the summary form.
 */
package be.zalsatro.prosub.proposals;

import java.io.IOException;
import be.zalsatro.prosub.forms.CostSummaryForm;
import be.zalsatro.prosub.forms.ParticipantProfileForm;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalSummaryForm;
import be.zalsatro.prosub.forms.ProposalSummaryObject;
import be.zalsatro.prosub.pdf.custom.PdfParam;
import be.zalsatro.prosub.pdf.custom.ProsubAndPdf;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;

import java.io.InputStream;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PTFirstType extends be.zalsatro.prosub.proposals.ProposalType {

	static final long serialVersionUID = -450923692401672213L;

	public static transient String prosubVersion="1.1.9";
	public String serializedProsubVersion = this.prosubVersion;

	/**
	 * Index of the summary form; init adds it here and getSummaryObject reads it back, so the two
	 * must stay in step.
	 */
	private final int PROPOSAL_SUMMARY_POS = 0;
	private final int COST_SUMMARY_POS = 1;
	
	public PTFirstType() {
		super();
	}

	/** A participant's profile, saved as a proposal of its own, inserts into this proposal. */
	public boolean acceptInsert() {
		return true;
	}

	public void insert(Node toInsert) {
		// The name matches the long name and DOM name of the RTD participant profile type, the
		// kind of proposal whose profile is inserted here.
		insertParticipant(toInsert, "RTD Participant Profile Form");
	}

	public String getLongName() {
		return "RTD Projects - Proposal Submission Form";
	}

	public String getShortName() {
		return "RTD";
	}

	private ProposalSummaryObject getSummaryObject() {
		return (ProposalSummaryObject) getForm(PROPOSAL_SUMMARY_POS).getObject();
	}

	protected void buildAcronym() {
		getProposalHeader().setAcronym(getSummaryObject().getProposalAcronym());
	}

	public be.zalsatro.prosub.pdf.custom.PdfParam getPdfParam(java.util.Locale l) {
		return getTemplateParam(l);
	}

	public be.zalsatro.prosub.pdf.custom.ProsubAndPdf getPdfObject(java.util.Locale l) throws PdfException, IOException {
		return getTemplatePdf();
	}

	/**
	 * @see be.zalsatro.prosub.proposals.ProposalType#setData(Node)
	 */
	protected void setData(Node data) {
		// Maps the attribute to a version: "2" gives "1.1.9", anything else, including an absent
		// attribute that DOM reads as an empty string, gives "1.1". data must be an Element or the
		// cast throws.
		serializedProsubVersion = "2".equals(((Element) data).getAttribute("version")) ? "1.1.9" : "1.1";
		setSummaryAndCostSummaryData(data, COST_SUMMARY_POS);
	}

	protected String getProposalNumber() {
		return getSummaryObject().getProposalNumber();
	}

	/** The summary and the cost summary, whose coordinator form follows them. */
	public void init() {
		while (getNumberOfForms() > 0)
			deleteForm(getForm(0).getObject());
		addForm(PROPOSAL_SUMMARY_POS, new ProposalSummaryForm(this));
		addForm(COST_SUMMARY_POS, new CostSummaryForm(this));
	}

	protected String getPDFFileKey() {
		return "rtd";
	}
	
	public String getHelpSet() {
		return null;
	}
	public InputStream getFlatFileInputStream() {
		return getFlatFileInputStream("RTD");
	}
	protected void printExceptionFields(ProsubAndPdf pap, PdfParam pp, java.util.Hashtable typeOfPages) throws PdfException {
	}
	protected Node getDomNode(Document doc) {
// Create proposal
		Element e = doc.createElement("Form");
		e.setAttribute("name", "RTD Projects - Proposal Submission Form");
		// Reverses the mapping in setData, so a file loaded with version "2" is saved with "2" and
		// one loaded with "1" is saved with "1".
		if ( this.serializedProsubVersion.equals("1.1.9") ) e.setAttribute("version", "2");
		else e.setAttribute("version", "1");
		e.setAttribute("creation_date", getProposalHeader().getCreationDate());
		e.setAttribute("modification_date", getProposalHeader().getModificationDate());
		// Add any forms that make up the proposal
		for ( int i=0 ; i < this.getNumberOfForms() ; i++ ) {
			ProposalForm f = this.getForm(i);
			// Profile forms are skipped, so only the summary, the cost summary and any other
			// non-profile forms reach the element.
			if (( f instanceof be.zalsatro.prosub.forms.ParticipantProfileForm ) || (f instanceof be.zalsatro.prosub.forms.CoordinatorProfileForm) ) continue;
			Node subNode = f.getDomNode(doc);
            e.appendChild(subNode);
		}
// return it
		return e;
	}
}
