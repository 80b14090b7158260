/*
 * Defines a proposal type made of a single participant profile form: init resets the form list to
 * one AMParticipantProfileForm, and getDomNode and buildAcronym read that form at index 0. The
 * Form name it writes is the same name PTAMType passes to insertParticipant, which links a saved
 * profile to the full proposal type.
 */
package be.zalsatro.prosub.proposals;

import be.zalsatro.prosub.forms.accompanyingmeasures.AMParticipantProfileForm;
import be.zalsatro.prosub.forms.accompanyingmeasures.AMParticipantProfileObject;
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

/**
 * Proposal type holding a single participant profile form.
 */
public class PTAMPartProfileType extends ProposalType {
	public PTAMPartProfileType() {
	}

	static final long serialVersionUID = 7328714466804023698L;
    
    /**
     * Wraps the one form in a Form element stamped with version 1 and the header's dates.
     * getForm(0) must exist, so init has to run first.
     */
    protected Node getDomNode(Document doc) {
        Element element = doc.createElement("Form");
        element.setAttribute("name", "Accompanying Measures - Participant Profile Form");
        element.setAttribute("version", "1");
        element.setAttribute("creation_date", getProposalHeader().getCreationDate());
        element.setAttribute("modification_date", getProposalHeader().getModificationDate());
        Node subNode = getForm(0).getDomNode(doc);
        element.appendChild(subNode);
        return element;
    }

    public InputStream getFlatFileInputStream() {
        return getFlatFileInputStream("AM_PP");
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
     * Class-wide target version. upgradeChanges returns early only when the instance's
     * serializedProsubVersion equals it.
     */
    public static transient String prosubVersion = "1.1.5";

    public String serializedProsubVersion = "1.1";


	public String getLongName() {
		return "Accompanying Measures - Participant Profile Form";
	}

	public String getShortName() {
		return "AM-PP";
	}    
	
	protected void buildAcronym() {
		// The cast needs a participant profile object at index 0, where init puts it.
		getProposalHeader().setAcronym(((AMParticipantProfileObject) getForm(0).getObject()).getshort_name());
	}

	public void checkDataSpecific(Vector mes) {
	}

	public void init() {
		// Always deletes index 0, because each deletion shifts the remaining forms down; the loop
		// ends when the list is empty.
		while (getNumberOfForms() > 0)
			deleteForm(getForm(0).getObject());
		addForm(new AMParticipantProfileForm());
	}
    
    protected String getPDFFileKey() {
        return "am_pp";
    }

    public void upgradeChanges() {
        // Only 0.9 is upgraded, to 1.1. Any other value that differs from 1.1.5, such as the
        // default 1.1, passes through unchanged.
        if (serializedProsubVersion.equals(prosubVersion))
            return;
        if (serializedProsubVersion.equals("0.9")) {
            for (int i = 0; i < getNumberOfForms(); i++)
                getForm(i).upgradeChanges();
            serializedProsubVersion = "1.1";
        }
    }

}
