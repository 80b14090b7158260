package be.zalsatro.prosub.forms.concertedactions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

/** The panel of the form CATNCoordinatorProfileForm: its fields, grouped as the bundle CATNCoordinatorProfileGUI_RES titles them. */
public class CATNCoordinatorProfileGUI extends CATNParticipantProfileGUI {

	public CATNCoordinatorProfileGUI(CATNCoordinatorProfileForm form) {
		super(form);
	}

	/** The participant's panels, then the coordinator's own. */
	protected JPanel[] makeFieldPanels() {
		List<JPanel> panels = new ArrayList<JPanel>(Arrays.asList(super.makeFieldPanels()));
		panels.add(makeFieldPanel("coord_panel", new String[] { "coord_person_months", "coord_labour_cost", "coord_travel_and_subsistence",
			"coord_computing", "coord_other_costs", "coord_total_costs",
			"coord_requested_contribution" }));
		panels.add(makeFieldPanel("part_panel", new String[] { "part_person_months", "part_labour_cost", "part_travel_and_subsistence",
			"part_other_costs", "part_overhead_costs", "part_total_costs",
			"part_requested_contribution", "part_third_party_assistance", "part_computing" }));
		return panels.toArray(new JPanel[panels.size()]);
	}
}
