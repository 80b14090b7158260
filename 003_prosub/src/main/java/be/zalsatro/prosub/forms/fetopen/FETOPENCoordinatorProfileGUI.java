package be.zalsatro.prosub.forms.fetopen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

/** The panel of the form FETOPENCoordinatorProfileForm: its fields, grouped as the bundle FETOPENCoordinatorProfileGUI_RES titles them. */
public class FETOPENCoordinatorProfileGUI extends FETOPENParticipantProfileGUI {

	public FETOPENCoordinatorProfileGUI(FETOPENCoordinatorProfileForm form) {
		super(form);
	}

	/** The participant's panels, then the coordinator's own. */
	protected JPanel[] makeFieldPanels() {
		List<JPanel> panels = new ArrayList<JPanel>(Arrays.asList(super.makeFieldPanels()));
		panels.add(makeFieldPanel("coord_panel", new String[] { "coord_person_months", "coord_total_costs", "coord_requested_contribution" }));
		panels.add(makeFieldPanel("part_panel", new String[] { "part_person_months", "part_total_costs", "part_requested_contribution" }));
		return panels.toArray(new JPanel[panels.size()]);
	}

	public Integer getCoordPersonMonths() {
		return getInteger("coord_person_months");
	}

	public void setCoordPersonMonths(Integer value) {
		setValue("coord_person_months", value);
	}

	public Integer getCoordTotalCosts() {
		return getInteger("coord_total_costs");
	}

	public void setCoordTotalCosts(Integer value) {
		setValue("coord_total_costs", value);
	}

	public Integer getCoordRequestedContribution() {
		return getInteger("coord_requested_contribution");
	}

	public void setCoordRequestedContribution(Integer value) {
		setValue("coord_requested_contribution", value);
	}

	public Integer getPartPersonMonths() {
		return getInteger("part_person_months");
	}

	public void setPartPersonMonths(Integer value) {
		setValue("part_person_months", value);
	}

	public Integer getPartTotalCosts() {
		return getInteger("part_total_costs");
	}

	public void setPartTotalCosts(Integer value) {
		setValue("part_total_costs", value);
	}

	public Integer getPartRequestedContribution() {
		return getInteger("part_requested_contribution");
	}

	public void setPartRequestedContribution(Integer value) {
		setValue("part_requested_contribution", value);
	}
}
