/*
 * Defines the FET-Open proposal type: a proposal summary form and a cost summary form, saved to
 * and loaded from a DOM "Form" element and turned into a PDF through the inherited template
 * helpers. init builds the two forms at positions 0 and 1, and buildAcronym, getProposalNumber and
 * setData depend on that layout. serializedProsubVersion links saving and upgrading: setData and
 * upgradeChanges move it to prosubVersion, and getDomNode turns it into the element's version
 * attribute.
 */
package be.zalsatro.prosub.proposals;

import java.io.IOException;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.fetopen.FETOPENCoordinatorProfileForm;
import be.zalsatro.prosub.forms.fetopen.FETOPENCostSummaryForm;
import be.zalsatro.prosub.forms.fetopen.FETOPENParticipantProfileForm;
import be.zalsatro.prosub.forms.fetopen.FETOPENProposalSummaryForm;
import be.zalsatro.prosub.forms.fetopen.FETOPENProposalSummaryObject;
import be.zalsatro.prosub.pdf.custom.PdfParam;
import be.zalsatro.prosub.pdf.custom.ProsubAndPdf;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;

import java.io.InputStream;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PTFetOpenType extends be.zalsatro.prosub.proposals.ProposalType {
	
	static final long serialVersionUID = -450923692401672213L;

	/**
	 * Shared by every instance; an object whose serializedProsubVersion equals this needs no
	 * upgrade, and getDomNode writes version "1" for it.
	 */
	public static transient String prosubVersion="1.1.5";

	/** 
	 *  Serialized version of ProSub
	 */
	public String serializedProsubVersion = this.prosubVersion;

	public PTFetOpenType() {
		super();
	}
	protected Node getDomNode(Document doc) {
// Create proposal
		Element e = doc.createElement("Form");
		e.setAttribute("name", "FET Open Projects - Proposal Submission Forms");
		String version = "2";
		// Only the exact string "1.1.5" gives "1"; any other stored value, for example a "0.9" not
		// yet upgraded, gives "2".
		if ( serializedProsubVersion.equals("1.1.5") ) version = "1";
		e.setAttribute("version",version);
		e.setAttribute("creation_date", getProposalHeader().getCreationDate());
		e.setAttribute("modification_date", getProposalHeader().getModificationDate());
		 
		// Add any forms that make up the proposal
		for ( int i=0 ; i < this.getNumberOfForms() ; i++ ) {
			ProposalForm f = this.getForm(i);
			// Participant and coordinator profile forms are left out of the element, so only the
			// other forms, such as the two from init, are saved here.
			if (( f instanceof FETOPENParticipantProfileForm ) || (f instanceof FETOPENCoordinatorProfileForm) ) continue;
			Node subNode = f.getDomNode(doc);
            e.appendChild(subNode);
		}
// return it
		return e;
	}
	protected void setData(Node data) {
		// The version is reset before loading, so the loaded proposal counts as current and a
		// later upgradeChanges returns at once.
		serializedProsubVersion = prosubVersion;
		// 1 is the position where init puts the cost summary form.
		setSummaryAndCostSummaryData(data, 1);
	}

	public be.zalsatro.prosub.pdf.custom.ProsubAndPdf getPdfObject(java.util.Locale l) throws PdfException, IOException {		
		return getTemplatePdf();
	}

	public be.zalsatro.prosub.pdf.custom.PdfParam getPdfParam(java.util.Locale l) {
		return getTemplateParam(l);
	}

	public String getLongName() {
		return "FET Open Projects - Proposal Submission Forms";
	}

	public String getShortName() {
		return "FET-Open";
	}

	protected void buildAcronym() {
		// Casts form 0's object, so this relies on init having put the proposal summary form
		// first; any other form there makes the cast throw ClassCastException.
		getProposalHeader().setAcronym(((FETOPENProposalSummaryObject) getForm(0).getObject()).getProposalAcronym());
	}


	public void checkDataSpecific (Vector mes) {
		return;
	}

	protected String getProposalNumber() {
		return ((FETOPENProposalSummaryObject) getForm(0).getObject()).getProposalNumber();
	}

	public void init() {
		// Removes form 0 on each pass until no forms are left, so the two forms below are added to
		// an empty list.
		while (getNumberOfForms() > 0)
			deleteForm(getForm(0).getObject());
		addForm(0, new FETOPENProposalSummaryForm(this));
		addForm(1, new FETOPENCostSummaryForm(this));
	}

	protected String getPDFFileKey() {
		return "fetopen";
	}
	
	public String getHelpSet() {
		return null;
	}
	public InputStream getFlatFileInputStream() {
		return getFlatFileInputStream("FETOPEN");
	}
	protected void printExceptionFields(ProsubAndPdf pap, PdfParam pp, java.util.Hashtable typeOfPages) throws PdfException {
	}

	

	/** A proposal saved at 0.9 has each form upgraded (the proposal summary's 0.9 step). */
	public void upgradeChanges() {
		// Any stored version other than the current one and "0.9" is left as it is, with no form
		// changed.
		if (serializedProsubVersion.equals(prosubVersion))
			return;
		if (serializedProsubVersion.equals("0.9")) {
			for (int i = 0; i < getNumberOfForms(); i++)
				getForm(i).upgradeChanges();
			serializedProsubVersion = prosubVersion;
		}
	}
}
