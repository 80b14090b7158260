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
}
