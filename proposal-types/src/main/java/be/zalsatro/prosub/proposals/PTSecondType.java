/*
 * Defines the RTD participant profile type, a proposal that holds only a participant profile form.
 * Its long name is the one the RTD type passes to insertParticipant, so profiles saved under this
 * type can be inserted into RTD proposals.
 */
package be.zalsatro.prosub.proposals;

import java.io.IOException;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;
import be.zalsatro.prosub.forms.ParticipantProfileForm;
import be.zalsatro.prosub.forms.ParticipantProfileObject;

import java.io.InputStream;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PTSecondType extends be.zalsatro.prosub.proposals.ProposalType {

	static final long serialVersionUID = 7328714466804023698L;

	public static transient String prosubVersion="1.1.5";
	public String serializedProsubVersion = this.prosubVersion;

	public PTSecondType() {
		super();
	}

	public String getLongName() {
		return "RTD Participant Profile Form";
	}

	public String getShortName() {
		return "RTD-PP";
	}

	/** The participant's short name stands for its profile. */
	protected void buildAcronym() {
		getProposalHeader().setAcronym(((ParticipantProfileObject) getForm(0).getObject()).getshort_name());
	}

	public void checkDataSpecific(Vector v) {
	}

	public void init() {
		while (getNumberOfForms() > 0)
			deleteForm(getForm(0).getObject());
		// getDomNode and buildAcronym both read form 0, so this single form must stay first.
		addForm(new ParticipantProfileForm());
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
		setFormsData(data);
	}

	public InputStream getFlatFileInputStream() {
		return getFlatFileInputStream("RTD_PP");
	}

	protected Node getDomNode(Document doc) {
// Create proposal
		Element e = doc.createElement("Form");
		e.setAttribute("name", "RTD Participant Profile Form");
		e.setAttribute("version","1");
		e.setAttribute("creation_date", getProposalHeader().getCreationDate());
		e.setAttribute("modification_date", getProposalHeader().getModificationDate());
		 
		// Only form 0 is written; any other form in the list would be left out of the element.
		Node subNode = this.getForm(0).getDomNode(doc);
		e.appendChild(subNode);
		
		return e;
	}

	/**
	 * Has an empty body, so a stored serializedProsubVersion is never moved forward for this type.
	 */
	public void upgradeChanges() {
	}


	protected String getPDFFileKey() { return "rtd_pp"; }
	public String getHelpSet() { return null; }
}
