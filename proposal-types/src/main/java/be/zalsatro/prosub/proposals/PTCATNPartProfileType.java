/*
 * Defines a proposal type made of a single participant profile form, which init keeps at index 0
 * and getDomNode and buildAcronym read from there. The Form name it writes is the same name
 * PTCATNType passes to insertParticipant. canBeSealed reports false for this type.
 */
package be.zalsatro.prosub.proposals;

import be.zalsatro.prosub.forms.concertedactions.CATNParticipantProfileForm;
import be.zalsatro.prosub.forms.concertedactions.CATNParticipantProfileObject;
import be.zalsatro.prosub.pdf.custom.PdfParam;
import be.zalsatro.prosub.pdf.custom.ProsubAndPdf;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PTCATNPartProfileType extends ProposalType {
	public PTCATNPartProfileType() {
	}

	static final long serialVersionUID = 7328714466804023698L;
    
    /**
     * Writes version 1 and the header dates, with the one form as the only child. getForm(0) must
     * exist, so init has to run first.
     */
    protected Node getDomNode(Document doc) {
        Element element = doc.createElement("Form");
        element.setAttribute("name", "Concerted Actions & Thematic Networks - Participant Profile Form");
        element.setAttribute("version", "1");
        element.setAttribute("creation_date", getProposalHeader().getCreationDate());
        element.setAttribute("modification_date", getProposalHeader().getModificationDate());
        Node subNode = getForm(0).getDomNode(doc);
        element.appendChild(subNode);
        return element;
    }

    public InputStream getFlatFileInputStream() {
        return getFlatFileInputStream("CATN_PP");
    }

    public String getHelpSet() {
        return null;
    }

    public ProsubAndPdf getPdfObject(Locale loc) throws PdfException, IOException {
        return getTemplatePdf();
    }

    public PdfParam getPdfParam(Locale loc) {
        return getTemplateParam(loc);
    }

    protected void setData(Node n) {
        setFormsData(n);
    }

    /**
     * Equal to the default serializedProsubVersion, so upgradeChanges returns at once for an
     * object that keeps 1.1. Only 0.9 is moved forward, to 1.1.
     */
    public static transient String prosubVersion = "1.1";


    public String serializedProsubVersion = "1.1";


	public String getLongName() {
		return "Concerted Actions & Thematic Networks - Participant Profile Form";
	}

	public String getShortName() {
		return "CATN-PP";
	}    
	
	protected void buildAcronym() {
		// The cast needs a participant profile object at index 0, where init puts it.
		getProposalHeader().setAcronym(((CATNParticipantProfileObject) getForm(0).getObject()).getshort_name());
	}

	public boolean canBeSealed() {
        return false;
    }

	public void checkDataSpecific(Vector mes) {
	}


	public void init() {
		// Deletes index 0 each time, since the remaining forms shift down after each deletion.
		while (getNumberOfForms() > 0)
			deleteForm(getForm(0).getObject());
		addForm(new CATNParticipantProfileForm());
	}
    
    protected String getPDFFileKey() {
        return "catn_pp";
    }

    public void upgradeChanges() {
        if (serializedProsubVersion.equals(prosubVersion))
            return;
        if (serializedProsubVersion.equals("0.9")) {
            for (int i = 0; i < getNumberOfForms(); i++)
                getForm(i).upgradeChanges();
            serializedProsubVersion = "1.1";
        }
    }
}
