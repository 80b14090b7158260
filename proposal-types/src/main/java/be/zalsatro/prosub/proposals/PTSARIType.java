/*
 * Defines the research infrastructure access proposal type as five forms, with the cost summary
 * last. getDomNode saves the forms with a fixed version "1", setFormsData loads them, and the
 * acronym comes from the overview form at position 0. upgradeChanges brings an object deserialized
 * without a version up to date by first appending a cost summary, then upgrading each form.
 */
package be.zalsatro.prosub.proposals;

import java.io.IOException;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.researchinfrastructure.SARICostSummaryForm;
import be.zalsatro.prosub.forms.researchinfrastructure.SARIOrganisationForm;
import be.zalsatro.prosub.forms.researchinfrastructure.SARIOverviewForm;
import be.zalsatro.prosub.forms.researchinfrastructure.SARIOverviewObject;
import be.zalsatro.prosub.forms.researchinfrastructure.SARIPreviousForm;
import be.zalsatro.prosub.forms.researchinfrastructure.SARISummaryForm;

import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PTSARIType extends be.zalsatro.prosub.proposals.ProposalType {

	static final long serialVersionUID = 7970519067923355916L;
	public static transient String prosubVersion="1.1.9";
	public String serializedProsubVersion = this.prosubVersion;

	public PTSARIType() { super(); }

	protected Node getDomNode(Document doc) {
// Create proposal
		Element e = doc.createElement("Form");
		e.setAttribute("name", "Support for Access to Research Infrastructure");
		e.setAttribute("version","1");
		e.setAttribute("creation_date", getProposalHeader().getCreationDate());
		e.setAttribute("modification_date", getProposalHeader().getModificationDate());

		// Add any forms that make up the proposal
		for ( int i=0 ; i < this.getNumberOfForms() ; i++ ) {
			ProposalForm f = this.getForm(i);
			Node subNode = f.getDomNode(doc);
            e.appendChild(subNode);
		}
// return it
		return e;
	}

	protected void setData(Node data) {
		setFormsData(data);
	}

	public be.zalsatro.prosub.pdf.custom.ProsubAndPdf getPdfObject(java.util.Locale l) throws PdfException, IOException {
		return getTemplatePdf();
	}

	public be.zalsatro.prosub.pdf.custom.PdfParam getPdfParam(java.util.Locale l) {
		return getTemplateParam(l);
	}

	public String getLongName() {
		return "Support for Access to Research Infrastructure";
	}

	public String getShortName() {
		return "SARI";
	}

	/** The cost summary comes last, where upgradeChanges appends it to proposals saved without one. */
	public void init() {
		while (getNumberOfForms() > 0)
			deleteForm(getForm(0).getObject());
		addForm(new SARIOverviewForm());
		addForm(new SARISummaryForm());
		addForm(new SARIOrganisationForm());
		addForm(new SARIPreviousForm());
		addForm(new SARICostSummaryForm(this));
		// Runs once all five forms are in place; four of them were built without this proposal
		// passed in.
		setContainerToForms();
	}

	protected void buildAcronym() {
		getProposalHeader().setAcronym(((SARIOverviewObject) getForm(0).getObject()).getProposalAcronym());
	}

	protected String getPDFFileKey() {
		return "sari";
	}

	public String getHelpSet() {
		return null;
	}
	public InputStream getFlatFileInputStream() {
		return getFlatFileInputStream("SARI");
	}
	public void upgradeChanges() {
		// The null test comes first, so an object with no stored version reaches the branch below
		// instead of failing on equals.
		if ( (this.serializedProsubVersion != null) &&  (this.serializedProsubVersion.equals(prosubVersion)) ) return;
		// Java deserialization leaves this field null when the stream holds no value for it; such
		// a proposal gets a cost summary appended and is then treated as "1.1".
		if ( this.serializedProsubVersion == null ) {
			SARICostSummaryForm f = new SARICostSummaryForm();
			this.addForm(f);
			this.serializedProsubVersion = "1.1";
		}
		// Every form is upgraded, including a cost summary just appended; for example null becomes
		// "1.1", each form upgrades, then "1.1.9". A stored value other than null, "1.1" and the
		// current one stays unchanged.
		if ( this.serializedProsubVersion.equals("1.1") ) {
			for ( int i=0 ; i < this.getNumberOfForms() ; i++ ) {
				ProposalForm f = this.getForm(i);
				f.upgradeChanges();
			}
			this.serializedProsubVersion = "1.1.9";
		}
	}
}
