package be.zalsatro.prosub.proposals;

import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.researchinfrastructure.SARICostSummaryForm;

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
	}

	public be.zalsatro.prosub.pdf.custom.ProsubAndPdf getPdfObject(java.util.Locale l) {
		return null;
	}

	public be.zalsatro.prosub.pdf.custom.PdfParam getPdfParam(java.util.Locale l) {
		return null;
	}

	public String getLongName() {
		return null;
	}

	public String getShortName() {
		return null;
	}

	public void init() { }

	protected void buildAcronym() { }

	protected String getPDFFileKey() {
		return null;
	}

	public String getHelpSet() {
		return null;
	}
	public InputStream getFlatFileInputStream() {
		return null;
	}
	public void upgradeChanges() {
		if ( (this.serializedProsubVersion != null) &&  (this.serializedProsubVersion.equals(prosubVersion)) ) return;
		if ( this.serializedProsubVersion == null ) {
			SARICostSummaryForm f = new SARICostSummaryForm();
			this.addForm(f);
			this.serializedProsubVersion = "1.1";
		}
		if ( this.serializedProsubVersion.equals("1.1") ) {
			for ( int i=0 ; i < this.getNumberOfForms() ; i++ ) {
				ProposalForm f = this.getForm(i);
				f.upgradeChanges();
			}
			this.serializedProsubVersion = "1.1.9";
		}
	}
}
