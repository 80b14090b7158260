package be.zalsatro.prosub.proposals;

import be.zalsatro.prosub.forms.ProposalForm;

import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Dummy implementation of the IncoDC proposal type.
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
		if ( serializedProsubVersion.equals("1.1") ) version = "1";
		e.setAttribute("version",version);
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

	public void init() {
	}

	protected void buildAcronym() {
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
}
