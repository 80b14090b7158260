/*
 * Builds the INCODC coordinator panel as two groups: organisation names, then department,
 * coordinator name and signature date. The constructor installs the groups through setFieldPanels
 * once ProposalGUI is set up. Each accessor pair reads and writes one of the five keys: text is
 * cast to String and the date to Date.
 */
package be.zalsatro.prosub.forms.incodc;

import be.zalsatro.prosub.forms.ProposalGUI;
import java.util.Date;

import javax.swing.JPanel;

/** The panel of the form INCODCCoordinatorForm: its fields, grouped as the bundle INCODCCoordinatorGUI_RES titles them. */
public class INCODCCoordinatorGUI extends ProposalGUI {

	public INCODCCoordinatorGUI(INCODCCoordinatorForm form) {
		super(form);
		// The organisation group comes first, then general_panel, in array order.
		setFieldPanels(new JPanel[] {
			makeFieldPanel("organisation_panel", new String[] { "organisation_legal_name", "organisation_short_name" }),
			makeFieldPanel("general_panel", new String[] { "department_name", "coordinator_name", "signature_date" }),
		});
	}

	public String getOrganisationLegalName() {
		return (String) getValue("organisation_legal_name");
	}

	public void setOrganisationLegalName(String value) {
		setValue("organisation_legal_name", value);
	}

	public String getOrganisationShortName() {
		return (String) getValue("organisation_short_name");
	}

	public void setOrganisationShortName(String value) {
		setValue("organisation_short_name", value);
	}

	public String getDepartmentName() {
		return (String) getValue("department_name");
	}

	public void setDepartmentName(String value) {
		setValue("department_name", value);
	}

	public String getCoordinatorName() {
		return (String) getValue("coordinator_name");
	}

	public void setCoordinatorName(String value) {
		setValue("coordinator_name", value);
	}

	/**
	 * The cast to Date throws ClassCastException if another type is stored under signature_date.
	 */
	public Date getSignatureDate() {
		return (Date) getValue("signature_date");
	}

	public void setSignatureDate(Date value) {
		setValue("signature_date", value);
	}
}
