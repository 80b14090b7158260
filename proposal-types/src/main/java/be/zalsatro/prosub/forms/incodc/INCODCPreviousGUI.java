/*
 * Lays out the previous-funding fields of an INCODCPreviousForm in a general group and a contract
 * group. The constructor installs both groups through setFieldPanels after super(form). Each
 * accessor reads or writes one of those keys through the inherited getValue, getInteger or
 * setValue.
 */
package be.zalsatro.prosub.forms.incodc;

import be.zalsatro.prosub.forms.ProposalGUI;
import java.util.Date;

import javax.swing.JPanel;

/** The panel of the form INCODCPreviousForm: its fields, grouped as the bundle INCODCPreviousGUI_RES titles them. */
public class INCODCPreviousGUI extends ProposalGUI {

	public INCODCPreviousGUI(INCODCPreviousForm form) {
		super(form);
		setFieldPanels(new JPanel[] {
			makeFieldPanel("general_panel", new String[] { "bursary_before", "programme_name", "signature_date" }),
			makeFieldPanel("contract_panel", new String[] { "contract_nb", "contract_from", "contract_to" }),
		});
	}

	/**
	 * bursary_before is read through getInteger and is the only field in this class that is
	 * neither a String nor a Date.
	 */
	public Integer getBursaryBefore() {
		return getInteger("bursary_before");
	}

	public void setBursaryBefore(Integer value) {
		setValue("bursary_before", value);
	}

	public String getProgrammeName() {
		return (String) getValue("programme_name");
	}

	public void setProgrammeName(String value) {
		setValue("programme_name", value);
	}

	public String getContractNb() {
		return (String) getValue("contract_nb");
	}

	public void setContractNb(String value) {
		setValue("contract_nb", value);
	}

	/**
	 * Nothing here checks that contract_from comes before contract_to, because the two dates are
	 * stored independently.
	 */
	public Date getContractFrom() {
		return (Date) getValue("contract_from");
	}

	public void setContractFrom(Date value) {
		setValue("contract_from", value);
	}

	public Date getContractTo() {
		return (Date) getValue("contract_to");
	}

	public void setContractTo(Date value) {
		setValue("contract_to", value);
	}

	public Date getSignatureDate() {
		return (Date) getValue("signature_date");
	}

	public void setSignatureDate(Date value) {
		setValue("signature_date", value);
	}
}
