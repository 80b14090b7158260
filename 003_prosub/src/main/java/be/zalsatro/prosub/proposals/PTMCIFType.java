package be.zalsatro.prosub.proposals;

import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.mariecurie.MCIndGenInfoForm;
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
	public String serializedProsubVersion = "1.1";

	public PTMCIFType() {
		super();
	}

	public void financialDataChanged (ProposalForm formThatChanged, Object oldValue, Object newValue) {
	}

	/**
	 * @see be.zalsatro.prosub.proposals.ProposalType#setData(Node)
	 */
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

	protected Node getDomNode(Document doc) {
// Create proposal
		Element e = doc.createElement("Form");
		e.setAttribute("creation_date", getProposalHeader().getCreationDate());
		e.setAttribute("modification_date", getProposalHeader().getModificationDate());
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
		if ( this.serializedProsubVersion.equals("0.9") ) serializedProsubVersion = "1.1";
		if ( this.serializedProsubVersion.equals("1.1") ) {
			for ( int i=0 ; i < this.getNumberOfForms() ; i++ ) {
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
		return null;
	}
	
	public String getHelpSet() {
		return null;
	}

	protected void printExceptionFields(ProsubAndPdf pap, PdfParam pp, java.util.Hashtable typeOfPages) throws PdfException {
	}
	public InputStream getFlatFileInputStream() {
		return null;
	}
}
