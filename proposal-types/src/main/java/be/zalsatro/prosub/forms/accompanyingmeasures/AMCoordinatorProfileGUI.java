package be.zalsatro.prosub.forms.accompanyingmeasures;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

/** The panel of the form AMCoordinatorProfileForm: its fields, grouped as the bundle AMCoordinatorProfileGUI_RES titles them. */
public class AMCoordinatorProfileGUI extends AMParticipantProfileGUI {

	public AMCoordinatorProfileGUI(AMCoordinatorProfileForm form) {
		super(form);
	}

	/** The participant's panels, then the coordinator's own. */
	protected JPanel[] makeFieldPanels() {
		List<JPanel> panels = new ArrayList<JPanel>(Arrays.asList(super.makeFieldPanels()));
		panels.add(makeFieldPanel("coord_panel", COORD_FIELDS));
		panels.add(makeFieldPanel("part_panel", PART_FIELDS));
		return panels.toArray(new JPanel[panels.size()]);
	}
}
