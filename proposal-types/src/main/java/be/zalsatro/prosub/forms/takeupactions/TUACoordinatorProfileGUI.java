package be.zalsatro.prosub.forms.takeupactions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

/** The panel of the form TUACoordinatorProfileForm: its fields, grouped as the bundle TUACoordinatorProfileGUI_RES titles them. */
public class TUACoordinatorProfileGUI extends TUAParticipantProfileGUI {

	public TUACoordinatorProfileGUI(TUACoordinatorProfileForm form) {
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
