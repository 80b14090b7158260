/*
 * Defines the Marie Curie individual fellowship applicant type: seven forms built by init plus an
 * abstract form whose class depends on the fellowship category held by the general information
 * form at position 0. setAbstractForm puts that abstract form at position 6, and setData calls it
 * during loading once form 0 holds its saved data. getDomNode writes every form with a fixed
 * version "1", while upgradeChanges moves serializedProsubVersion from "0.9" or "1.1" to "1.1.9".
 */
package be.zalsatro.prosub.proposals;

import java.io.IOException;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.mariecurie.MCIndApplicantAdmInfoForm;
import be.zalsatro.prosub.forms.mariecurie.MCIndApplicantFinancialForm;
import be.zalsatro.prosub.forms.mariecurie.MCIndApplicantLFRLinksForm;
import be.zalsatro.prosub.forms.mariecurie.MCIndApplicantMiscForm;
import be.zalsatro.prosub.forms.mariecurie.MCIndApplicantProposalAbstract30Form;
import be.zalsatro.prosub.forms.mariecurie.MCIndApplicantProposalAbstract40Form;
import be.zalsatro.prosub.forms.mariecurie.MCIndApplicantProposalAbstractRForm;
import be.zalsatro.prosub.forms.mariecurie.MCIndApplicantQualForm;
import be.zalsatro.prosub.forms.mariecurie.MCIndGenInfoForm;
import be.zalsatro.prosub.forms.mariecurie.MCIndGenInfoObject;
import be.zalsatro.prosub.forms.mariecurie.MCIndPreviousForm;
import be.zalsatro.prosub.pdf.custom.PdfParam;
import be.zalsatro.prosub.pdf.custom.ProsubAndPdf;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;

import java.io.InputStream;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PTMCIFType extends ProposalType {

	static final long serialVersionUID = -1989052795739627068L;

	public static transient String prosubVersion = "1.1.9";
	/**
	 * Starts at "1.1" rather than prosubVersion, so upgradeChanges on a new instance still
	 * upgrades its general information forms and then records "1.1.9".
	 */
	public String serializedProsubVersion = "1.1";

	/**
	 * Position of the abstract form; init puts MCIndPreviousForm here before setAbstractForm adds
	 * the abstract form at the same index.
	 */
	private static final int ABSTRACT_POS = 6;

	public PTMCIFType() {
		super();
	}

	public void financialDataChanged (ProposalForm formThatChanged, Object oldValue, Object newValue) {
	}

	/**
	 * The forms in the order init() gives them, the abstract form that of the saved category.
	 * @see be.zalsatro.prosub.proposals.ProposalType#setData(Node)
	 */
	protected void setData(Node data) {
		setHeaderData(data);
		init();
		Vector nodes = getFormNodes(data);
		for (int i = 0; i < nodes.size(); i++) {
			// Form 0 has already been filled from node 0 by this point, so the abstract form
			// chosen from its saved category is the one that receives node 6.
			if (i == ABSTRACT_POS)
				setAbstractForm(((MCIndGenInfoObject) getForm(0).getObject()).getCategory());
			getForm(i).setData((Node) nodes.elementAt(i));
		}
	}

	public be.zalsatro.prosub.pdf.custom.ProsubAndPdf getPdfObject(java.util.Locale l) throws PdfException, IOException {
		return getTemplatePdf();
	}

	public be.zalsatro.prosub.pdf.custom.PdfParam getPdfParam(java.util.Locale l) {
		return getTemplateParam(l);
	}

	public String getLongName() {
		return "Marie Curie Individual Fellowship (Student part)";
	}

	public String getShortName() {
		return "MCIF";
	}

	/** The applicant's forms; the host's forms belong to another part. */
	public void init() {
		while (getNumberOfForms() > 0)
			deleteForm(getForm(0).getObject());
		addForm(new MCIndGenInfoForm(this));
		addForm(new MCIndApplicantAdmInfoForm(this));
		addForm(new MCIndApplicantQualForm(this));
		addForm(new MCIndApplicantFinancialForm(this));
		addForm(new MCIndApplicantLFRLinksForm(this));
		addForm(new MCIndApplicantMiscForm(this));
		addForm(new MCIndPreviousForm(this));
		// Uses the category of the newly built general information form, so the default abstract
		// form is in place before any data is loaded.
		setAbstractForm(((MCIndGenInfoObject) getForm(0).getObject()).getCategory());
	}

	/**
	 * Puts the abstract form of the category of fellowship at its place: the form for category
	 * "40" or "R", that for category 30 otherwise. A form already of that kind stays.
	 */
	public void setAbstractForm(String category) {
		// A null category, or any value other than "40" and "R", selects the category 30 form. The
		// new form is built even when the check below then discards it.
		ProposalForm form = "40".equals(category) ? new MCIndApplicantProposalAbstract40Form(this)
			: "R".equals(category) ? new MCIndApplicantProposalAbstractRForm(this) : new MCIndApplicantProposalAbstract30Form(this);
		ProposalForm old = getForm(ABSTRACT_POS);
		if (old != null && old.getClass() == form.getClass())
			return;
		// The previous-work form found here right after init is kept, not deleted; an abstract
		// form of another class is removed before the new one is added.
		if (!(old instanceof MCIndPreviousForm))
			deleteForm(old.getObject());
		addForm(ABSTRACT_POS, form);
	}

	protected void buildAcronym() {
	}

	protected Node getDomNode(Document doc) {
// Create proposal
		Element e = doc.createElement("Form");
		e.setAttribute("creation_date", getProposalHeader().getCreationDate());
		e.setAttribute("modification_date", getProposalHeader().getModificationDate());
		// Always "1", whatever serializedProsubVersion holds.
		e.setAttribute("version", "1");
		e.setAttribute("name", "Marie Curie Individual Fellowship (Student part)");
		
		// Add any forms that make up the proposal
		for ( int i=0 ; i < this.getNumberOfForms() ; i++ ) {
			ProposalForm f = this.getForm(i);
			Node subNode = f.getDomNode(doc);
            e.appendChild(subNode);
		}
		return e;
	}	

	public void upgradeChanges() {
		if ( this.serializedProsubVersion.equals(this.prosubVersion) ) return;
		// "0.9" is renamed to "1.1" and falls through to the next step, so it gets the same form
		// upgrade: "0.9", then "1.1", then "1.1.9".
		if ( this.serializedProsubVersion.equals("0.9") ) serializedProsubVersion = "1.1";
		if ( this.serializedProsubVersion.equals("1.1") ) {
			for ( int i=0 ; i < this.getNumberOfForms() ; i++ ) {
				// Only general information forms are upgraded at this step; the other forms are
				// left unchanged.
				if ( ! ( this.getForm(i) instanceof MCIndGenInfoForm ) ) continue;
				MCIndGenInfoForm f = (MCIndGenInfoForm) this.getForm(i);
				f.upgradeChanges();
			}
			serializedProsubVersion = "1.1.9";
		}
	}
	public void checkDataSpecific(Vector mes) {
	}
	protected String getPDFFileKey() {
		return "mcif";
	}
	
	public String getHelpSet() {
		return null;
	}

	protected void printExceptionFields(ProsubAndPdf pap, PdfParam pp, java.util.Hashtable typeOfPages) throws PdfException {
	}
	public InputStream getFlatFileInputStream() {
		return getFlatFileInputStream("MCIF");
	}
}
