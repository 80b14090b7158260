/*
 * Defines the Take Up Actions proposal type: a proposal summary form at position 0 and a cost
 * summary form at position 1, as laid out by init. getDomNode saves every form except participant
 * and coordinator profile forms, with a version attribute derived from serializedProsubVersion.
 * setData resets that version and then loads through the inherited summary-and-cost-summary
 * helper. The acronym and the proposal number come from the summary form, and getTakeUpMeasure
 * returns null.
 */
package be.zalsatro.prosub.proposals;

import java.io.IOException;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.takeupactions.TUACoordinatorProfileObject;
import be.zalsatro.prosub.forms.takeupactions.TUACostSummaryForm;
import be.zalsatro.prosub.forms.takeupactions.TUAParticipantProfileForm;
import be.zalsatro.prosub.forms.takeupactions.TUAParticipantProfileObject;
import be.zalsatro.prosub.forms.takeupactions.TUAProposalSummaryForm;
import be.zalsatro.prosub.forms.takeupactions.TUAProposalSummaryObject;
import be.zalsatro.prosub.pdf.custom.PdfParam;
import be.zalsatro.prosub.pdf.custom.ProsubAndPdf;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;

import java.io.InputStream;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PTTUAType extends be.zalsatro.prosub.proposals.ProposalType {
	
	static final long serialVersionUID = -450923692401672213L;

	public static transient String prosubVersion="1.1";

	/** 
	 *  Serialized version of ProSub
	 */
	public String serializedProsubVersion = this.prosubVersion;

	/**
	 * Position of the summary form; buildAcronym, getProposalNumber and init use the literal 0,
	 * which equals it.
	 */
	private final int PROPOSAL_SUMMARY_POS = 0;
	private final int COST_SUMMARY_POS = 1;

	
	public PTTUAType() {
		super();
	}
	protected Node getDomNode(Document doc) {
// Create proposal
		Element e = doc.createElement("Form");
		e.setAttribute("name", "Take Up Actions - Proposal Submission Forms");
		String version = "2";
		// Only "1.1", the current version, gives "1"; a stored "0.9" not yet upgraded gives "2".
		if ( serializedProsubVersion.equals("1.1") ) version = "1";
		e.setAttribute("version",version);
		e.setAttribute("creation_date", getProposalHeader().getCreationDate());
		e.setAttribute("modification_date", getProposalHeader().getModificationDate());
		 
		// Add any forms that make up the proposal
		for ( int i=0 ; i < this.getNumberOfForms() ; i++ ) {
			ProposalForm f = this.getForm(i);
			// Take Up Actions profile forms are skipped, so they are not saved in this element.
			if (( f instanceof be.zalsatro.prosub.forms.takeupactions.TUAParticipantProfileForm ) || (f instanceof be.zalsatro.prosub.forms.takeupactions.TUACoordinatorProfileForm) ) continue;
			Node subNode = f.getDomNode(doc);
            e.appendChild(subNode);
		}
// return it
		return e;
	}
	protected void setData(Node data) {
		// Set before loading, so the loaded proposal counts as current and upgradeChanges then
		// returns at once.
		serializedProsubVersion = prosubVersion;
		setSummaryAndCostSummaryData(data, COST_SUMMARY_POS);
	}

	public be.zalsatro.prosub.pdf.custom.ProsubAndPdf getPdfObject(java.util.Locale l) throws PdfException, IOException {		
		return getTemplatePdf();
	}

	public be.zalsatro.prosub.pdf.custom.PdfParam getPdfParam(java.util.Locale l) {
		return getTemplateParam(l);
	}

	public String getLongName() {
		return "Take Up Actions - Proposal Submission Forms";
	}

	public String getShortName() {
		return "TUA";
	}

	protected void buildAcronym() {
		getProposalHeader().setAcronym(((TUAProposalSummaryObject) getForm(0).getObject()).getProposalAcronym());
	}


	public void checkDataSpecific (Vector mes) {
		return;
	}

	protected String getProposalNumber() {
		// Relies on the summary form being at position 0; any other form there makes the cast
		// throw.
		return ((TUAProposalSummaryObject) getForm(0).getObject()).getProposalNumber();
	}

	public void init() {
		while (getNumberOfForms() > 0)
			deleteForm(getForm(0).getObject());
		addForm(0, new TUAProposalSummaryForm(this));
		addForm(1, new TUACostSummaryForm(this));
	}

	public InputStream getFlatFileInputStream() {
		return getFlatFileInputStream("TUA");
	}
	protected String getPDFFileKey() {
		return "tua";
	}
	
	public String getHelpSet() {
		return null;
	}
	public void printProposalInPDF(be.zalsatro.prosub.Application app, String workingdir) {
	}
	protected void printExceptionFields(ProsubAndPdf pap, PdfParam pp, java.util.Hashtable typeOfPages) throws PdfException {
	}
	
	public void takeUpMeasureChanged(String newTU) {
	}
	public void computeParticipantRequestedContribution (TUAParticipantProfileObject partObject, String newTU) {
	}
	public void computeCoordinatorRequestedContribution (TUACoordinatorProfileObject coordObject, String newTU) {
	}

	public String getTakeUpMeasure() {
		// Callers get null from this type, never a measure.
		return null;
	}

	public void upgradeChanges() {
		// Only "0.9" is handled: each form is upgraded and the version becomes "1.1"; any other
		// stored value stays as it is.
		if ( this.serializedProsubVersion.equals(this.prosubVersion) ) return;
		if ( this.serializedProsubVersion.equals("0.9") ) {
			for ( int i=0 ; i < this.getNumberOfForms() ; i++ ) {
				this.getForm(i).upgradeChanges();
			}
		serializedProsubVersion = "1.1";}
	}	
}
