package be.zalsatro.prosub.components;

import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalObject;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Cursor;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * This specialized JComponent provides functions to help the management of
 * the proposal forms. Especially the SUI improvement which loads the
 * panes of the forms gradually helps computation speeds and memory.
 */
public class FormTabbedPane
	extends JTabbedPane {

	/* Members -------------------------------------------------------------- */

	/** Collection of forms - one for each tab */
	private Vector forms = new Vector();

	/**
	 * Indicates what form's GUI structure has already been loaded. One
	 * Boolean for each tab, true if the panel of the form is loaded.
	 */
	private Vector loaded = new Vector();

	/** No argument constructor */
	public FormTabbedPane() {
		super();
	}

	/**
	 * Constructor with the tab placement parameter.
	 * @param tabPlacement a valid tab placement value - see JTabbedPane
	 */
	public FormTabbedPane(int tabPlacement) {
		super(tabPlacement);
	}

	/**
	 * Add a form as tab. This implementation will eager load forms which
	 * have been constructed.
	 * @param form the proposal form to add
	 */
	public void addTab(String title, ProposalForm form) {

		// add the form to the vector
		forms.addElement(form);
		// The title argument is ignored: the tab always shows the form's main title.
		title = form.getMainTitle();

		if (form.isGUIConstructed() == true) {
			// construct the panel already
			loaded.addElement(new Boolean(true));
			JPanel pane = form.constructGUIMainPanel();
			super.addTab(title, pane);
		} else {
			// no construction for now
			loaded.addElement(new Boolean(false));
			// The Canvas is a placeholder until setSelectedIndex builds the real panel.
			super.addTab(title, new Canvas()); //temp component
		}
	}
	
	/**
	 * Add a form as tab with a tool tip. The panel of the form is always
	 * loaded lazily.
	 * @param form the proposal form to add
	 */
	public void addTab(String title, String toolTip, ProposalForm form) {

		// add the form to the vector
		forms.addElement(form);
		title = form.getMainTitle();
		
		loaded.addElement(new Boolean(false));
		super.addTab(title, null, new Canvas(), toolTip); //temp component
	}


	/**
	 * Set the selected tab. Will use lazy loading for the components if
	 * necessary.
	 */
	public void setSelectedIndex(int idx) {
		// set cursor to be busy pointer
		Cursor prevCursor = getCursor();
		// The wait cursor is only set, and later restored, when it was not already showing. A
		// nested call therefore leaves restoring to the outer caller.
		if (prevCursor == null
			|| !prevCursor.equals(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)))
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// update the form that is no longer visible
		// this will move all changes into the business object.
		int prevSel = getSelectedIndex();
		// The outgoing form's edits are pushed into its object before the switch. This is skipped
		// when no tab is selected (-1).
		if (prevSel >= 0 && prevSel < forms.size())
			((ProposalForm) forms.elementAt(prevSel)).updateObject();

		// take care of the new form
		if ((Boolean) loaded.elementAt(idx) == false) {
			JPanel pane = ((ProposalForm) forms.elementAt(idx)).constructGUIMainPanel();

			loaded.setElementAt(new Boolean(true), idx);
			this.setComponentAt(idx, pane);
		} else {
			//tabs can have shared panes.. forms that are both visible must be dealt with
			((ProposalForm) forms.elementAt(idx)).updateSharedGUI();
		}

		// adjust title of tabs (could be different if changed flag is set)
		for (int i = 0; i < getTabCount(); i++)
			setTitleAt(i, ((ProposalForm) forms.elementAt(i)).getMainTitle());

		// change the tab
		super.setSelectedIndex(idx);

		// set back the previous cursor
		if (prevCursor == null
				|| !prevCursor.equals(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)))
			setCursor(prevCursor);
	}

	/**
	 * This method uses the object to find the corresponding form
	 * and selects the form's tab.
	 * @param o the object inside the form to be shown
	 */
	public void setSelectedComponent(ProposalObject o) {
		for (int i = 0; i < forms.size(); i++) {
			ProposalObject fo = ((ProposalForm) forms.elementAt(i)).getObject();

			// Matches by identity. If no form holds the object, the selection is unchanged.
			if (fo == o) {
				setSelectedIndex(i);
				return;
			}
		}
	}

	/**
	 * Get the form which is currently selected.
	 * @return the form which contains the currently selected object
	 */
	public ProposalForm getSelectedForm() {
		return ((ProposalForm) forms.elementAt(getSelectedIndex()));
	}

	/**
	 * Switch 2 places in the tabbed pane. These 2 places must be direct
	 * neighbours.
	 * @param index the firstTabItem to be switched
	 */
	public void switchTabs(int index) {
		// Only indexes from 0 to count-2 do anything. Tabs A,B,C with index 0: A is removed (B,C),
		// then reinserted at 1 (B,A,C). A's component and loaded flag move with it.
		if (index + 1 < this.getTabCount()
			&& index > -1) {
			int index2 = index + 1;
			Component c1 = getComponentAt(index);
			ProposalForm pf1 = (ProposalForm) forms.elementAt(index);
			ProposalForm pf2 = (ProposalForm) forms.elementAt(index2);
			Boolean load1 = (Boolean) loaded.elementAt(index);

			String title1 = pf1.getMainTitle();
			String title2 = pf2.getMainTitle();

			removeTabAt(index);
			insertTab(title1, null, c1, null, index + 1, pf1, load1);

			// After the move, the neighbour that slid into index gets its title refreshed.
			setTitleAt(index, title2);
		}
	}

	/**
	 * Inserts a form as a tab in the pane.
	 * @param f the form to insert
	 * @param pos the index of the insertion
	 */
	public void insertTab(ProposalForm f, int pos) {
		// A pos past the end appends. pos equal to the size takes the insert path, which also ends
		// up at the end.
		if (pos > forms.size()) {
			addTab(f.getMainTitle(), f);
		} else {
			// add the form to the vector
			forms.insertElementAt(f, pos);
			String title = f.getMainTitle();

			if (f.isGUIConstructed()) {
				// construct the panel already
				loaded.insertElementAt(new Boolean(true), pos);
				JPanel pane = f.constructGUIMainPanel();
				super.insertTab(title, null, pane, null, pos);
			} else {
				// no construction for now
				loaded.insertElementAt(new Boolean(false), pos);
				super.insertTab(title, null, new Canvas(), null, pos);
			}
		}
	}

	/**
	 * Inserts a tab for the given form with its load state; appends it if
	 * the index is past the end.
	 * @param c the proposal form of the tab
	 * @param c_load whether the panel of the form is already loaded
	 */
	public void insertTab(
		String title,
		Icon icon,
		Component component,
		String tip,
		int index,
		ProposalForm c,
		Boolean c_load) {

		// An index at or past the end appends instead of inserting.
		if (index < loaded.size()) {
			loaded.insertElementAt(c_load, index);
			forms.insertElementAt(c, index);
			super.insertTab(title, icon, component, tip, index);
		} else {
			loaded.addElement(c_load);
			forms.addElement(c);
			super.addTab(title, component);
		}
	}

	/**
	 * Remove a form from the tabbedpane.
	 * @param idx the index of the tab to remove
	 */
	public void removeTabAt(int idx) {
		// The tab, its loaded flag and its form are removed together. This keeps index i of forms,
		// loaded and the tabs pointing at the same form, which every other method relies on.
		super.removeTabAt(idx);
		loaded.removeElementAt(idx);
		forms.removeElementAt(idx);

		// the base pane may have selected a tab whose panel has not been built yet
		int sel = getSelectedIndex();
		if (sel >= 0 && ((Boolean) loaded.elementAt(sel)) == false) {
			JPanel pane = ((ProposalForm) forms.elementAt(sel)).constructGUIMainPanel();

			loaded.setElementAt(new Boolean(true), sel);
			this.setComponentAt(sel, pane);
		}
	}

	/**
	 * One of the specific interfaces for the switching of the tabs.
	 * @param f the form that has to be removed
	 */
	public void removeTab(ProposalForm f) {
		for (int i = 0; i < forms.size(); i++) {
			ProposalForm pf = (ProposalForm) forms.elementAt(i);

			if (pf == f) {
				removeTabAt(i);
				return;
			}
		}
	}

	/**
	 * Find the index of the tab that displays the given object.
	 * @param o the object that must be found (== instead of equals!)
	 * @return the index of the tab that displays this object
	 */
	private int findIndex(ProposalObject o) {
		for (int i = 0; i < forms.size(); i++) {
			ProposalObject po = ((ProposalForm) forms.elementAt(i)).getObject();

			if (po == o)
				return i;
		}

		return -1;
	}

	/** Make sure that all components get the correct cursor */
	public void setCursor(Cursor cursor) {
		// Ancestors get the same cursor, so the wait cursor shows across the whole window and not
		// just over the tabs.
		super.setCursor(cursor);

		Component candidate = this.getParent();

		while (candidate != null) {
			candidate.setCursor(cursor);
			candidate = candidate.getParent();
		}
	}
}
