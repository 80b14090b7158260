/*
 * Defines the INCO-DC bursary proposal type as six forms built in a fixed order by init;
 * getDomNode saves all of them and setFormsData loads them. The acronym is taken from the fourth
 * form, so buildAcronym depends on the order in init. The saved version attribute is derived from
 * serializedProsubVersion, which no method here changes after construction.
 */
package be.zalsatro.prosub.proposals;

import java.io.IOException;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.incodc.INCODCApplicantForm;
import be.zalsatro.prosub.forms.incodc.INCODCCoordinatorForm;
import be.zalsatro.prosub.forms.incodc.INCODCHomeOrganisationForm;
import be.zalsatro.prosub.forms.incodc.INCODCHostOrganisationForm;
import be.zalsatro.prosub.forms.incodc.INCODCInformationRTDForm;
import be.zalsatro.prosub.forms.incodc.INCODCInformationRTDObject;
import be.zalsatro.prosub.forms.incodc.INCODCPreviousForm;

import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The IncoDC proposal type: bursaries for young researchers from developing countries.
 */
public class PTIncoDCType extends be.zalsatro.prosub.proposals.ProposalType {

	static final long serialVersionUID = -450923692401672254L;

	public static transient String prosubVersion="1.1";
	public String serializedProsubVersion = this.prosubVersion;

	public PTIncoDCType() {
		super();
	}

	protected Node getDomNode(Document doc) {
// Create proposal
		Element e = doc.createElement("Form");
		e.setAttribute("name", "Bursaries for Young Researchers from Developing Countries");
		String version = "2";
		// Only "1.1", the value a new instance starts with, gives "1"; any other stored value
		// gives "2".
		if ( serializedProsubVersion.equals("1.1") ) version = "1";
		e.setAttribute("version",version);
		e.setAttribute("creation_date", getProposalHeader().getCreationDate());
		e.setAttribute("modification_date", getProposalHeader().getModificationDate());
		 
		// Add any forms that make up the proposal
		for ( int i=0 ; i < this.getNumberOfForms() ; i++ ) {
			// No form is skipped here, unlike the RTD-style types, so each of the six forms is
			// written.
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
		return "Bursaries for Young Researchers from Developing Countries";
	}

	public String getShortName() {
		return "INCO-DC";
	}

	public void init() {
		// Clears the list from the front, so the six forms below are added onto an empty list in
		// the order written.
		while (getNumberOfForms() > 0)
			deleteForm(getForm(0).getObject());
		addForm(new INCODCApplicantForm(this));
		addForm(new INCODCHomeOrganisationForm(this));
		addForm(new INCODCHostOrganisationForm(this));
		addForm(new INCODCInformationRTDForm(this));
		addForm(new INCODCPreviousForm(this));
		addForm(new INCODCCoordinatorForm(this));
	}

	protected void buildAcronym() {
		// Index 3 is the INCODCInformationRTDForm, the fourth form init adds; changing the order
		// in init breaks this cast.
		getProposalHeader().setAcronym(((INCODCInformationRTDObject) getForm(3).getObject()).getProposalAcronym());
	}

	protected String getPDFFileKey() {
		return "incodc";
	}
	
	public String getHelpSet() {
		return null;
	}
	public InputStream getFlatFileInputStream() {
		return getFlatFileInputStream("INCODC");
	}
}
