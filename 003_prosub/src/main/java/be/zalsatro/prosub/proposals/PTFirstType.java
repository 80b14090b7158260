package be.zalsatro.prosub.proposals;

import be.zalsatro.prosub.forms.CoordinatorProfileForm;
import be.zalsatro.prosub.forms.CostSummaryForm;
import be.zalsatro.prosub.forms.CostSummaryObject;
import be.zalsatro.prosub.forms.ParticipantProfileForm;
import be.zalsatro.prosub.forms.ParticipantProfileObject;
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

	private final int PROPOSAL_SUMMARY_POS = 0;
	private final int COST_SUMMARY_POS = 1;
	
	public PTFirstType() {
		super();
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
		return null;
	}

	public be.zalsatro.prosub.pdf.custom.ProsubAndPdf getPdfObject(java.util.Locale l) {
		return null;
	}

	/**
	 * @see be.zalsatro.prosub.proposals.ProposalType#setData(Node)
	 */
	protected void setData(Node data) {
		serializedProsubVersion = "2".equals(((Element) data).getAttribute("version")) ? "1.1.9" : "1.1";
		setHeaderData(data);
		init();
		Vector nodes = getFormNodes(data);
		getForm(PROPOSAL_SUMMARY_POS).setData((Node) nodes.elementAt(PROPOSAL_SUMMARY_POS));
		// the cost summary holds a node a participant, the coordinator's first
		Vector participants = ((CostSummaryObject) getForm(COST_SUMMARY_POS).getObject()).getParticipants();
		Vector participantNodes = getFormNodes((Node) nodes.elementAt(COST_SUMMARY_POS));
		((CoordinatorProfileForm) participants.elementAt(0)).setData((Node) participantNodes.elementAt(0));
		for (int i = 1; i < participantNodes.size(); i++) {
			ParticipantProfileForm participant = new ParticipantProfileForm();
			participant.setData((Node) participantNodes.elementAt(i));
			participants.insertElementAt(participant, participants.size() - 1);
			addForm(participant);
		}
		numberParticipants();
	}

	/**
	 * Numbers the participants in their order, the coordinator 1 (the numbers are not saved), and
	 * gives the associated contractors the number of the contractor before them.
	 */
	private void numberParticipants() {
		CostSummaryObject costs = (CostSummaryObject) getForm(COST_SUMMARY_POS).getObject();
		Vector participants = costs.getParticipants();
		for (int i = 0; i < participants.size() - 1; i++)
			((ParticipantProfileObject) ((ProposalForm) participants.elementAt(i)).getObject()).setparticipant_number(new Integer(i + 1));
		costs.setAssociatedContractorNumber();
	}

	public void upgradeChanges() {

	}

	public void checkDataSpecific (Vector mes) {
		return;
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
		return null;
	}
	
	public String getHelpSet() {
		return null;
	}
	public InputStream getFlatFileInputStream() {
		return null;
	}
	protected void printExceptionFields(ProsubAndPdf pap, PdfParam pp, java.util.Hashtable typeOfPages) throws PdfException {
	}
	protected Node getDomNode(Document doc) {
// Create proposal
		Element e = doc.createElement("Form");
		e.setAttribute("name", "RTD Projects - Proposal Submission Form");
		if ( this.serializedProsubVersion.equals("1.1.9") ) e.setAttribute("version", "2");
		else e.setAttribute("version", "1");
		e.setAttribute("creation_date", getProposalHeader().getCreationDate());
		e.setAttribute("modification_date", getProposalHeader().getModificationDate());
		// Add any forms that make up the proposal
		for ( int i=0 ; i < this.getNumberOfForms() ; i++ ) {
			ProposalForm f = this.getForm(i);
			if (( f instanceof be.zalsatro.prosub.forms.ParticipantProfileForm ) || (f instanceof be.zalsatro.prosub.forms.CoordinatorProfileForm) ) continue;
			Node subNode = f.getDomNode(doc);
            e.appendChild(subNode);
		}
// return it
		return e;
	}
}
