package be.zalsatro.prosub.forms;

import be.zalsatro.prosub.components.JDecimalTextField;
import be.zalsatro.prosub.components.JLinkedComboBoxes;
import be.zalsatro.prosub.components.JSmartPhoneField;
import be.zalsatro.prosub.components.JSmartTextArea;
import be.zalsatro.prosub.components.JSmartTextField;
import be.zalsatro.prosub.components.LabelledField;
import be.zalsatro.prosub.components.calendar.CalendarControlImpl;
import be.zalsatro.prosub.managers.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.text.JTextComponent;
import javax.swing.border.Border;

/**
 * A class used to set some standard values for the GUI and for easy control declaration.
 *
 *
 * @see	be.zalsatro.prosub.forms.ProposalForm
 *
 * @see	be.zalsatro.prosub.components.JSmartTextField
 * @see	be.zalsatro.prosub.components.JSmartPhoneField
 * @see	be.zalsatro.prosub.components.JDecimalTextField
 * @see	be.zalsatro.prosub.components.JSmartTextArea
 */
public class ProposalGUI extends JPanel {

	/** Standard insets for the controls in forms. */
	protected static final Insets INSETS_NOR = new Insets(2, 3, 2, 3);

	/** This is the color that will be used for the borders that are displayed around the controls. */
	protected static final Color CONTROL_BORDER_COLOR = Color.black;

	/** This is the border that will be used aroud controls */
	protected static final Border CONTROL_BORDER = BorderFactory.createLineBorder(CONTROL_BORDER_COLOR);

	/** The formcontroler that controls this form. */
	protected ProposalForm formControler = null;

		  /**
	   * Constructs a ProposalGUI object.
	   *
	   * @param fc	the formcontroler that controls this form
	   */
	public ProposalGUI(ProposalForm fc) {
		// The controller is kept by reference; the makeNamed methods below fetch their controls
		// through it.
		formControler = fc;
	}


		  /**
	   * Get's the formcontrolr that controls this form.
	   *
	   * @return the formcontroler
	   */
	public ProposalForm getFormControler() {
		return formControler;
	}


	/**
	 * Gives all the labels the preferred width of the widest label and
	 * fixes their size to it.
	 */
	protected void setAllLabelsToMaxWidth(JLabel[] labels) {
		// First pass finds the widest preferred width; the second applies it to every label. With
		// widths 40, 75 and 60 all three become 75 wide and keep their own heights. An empty array
		// leaves nothing changed.
		int[] w = new int[labels.length];
		int maxLabelWidth = 0;

		for (int i = 0; i < w.length; i++) {
			w[i] = labels[i].getPreferredSize().width;
			if (w[i] > maxLabelWidth)
				maxLabelWidth = w[i];
		}

		for (int i = 0; i < labels.length; i++) {
			labels[i].setPreferredSize(new Dimension(maxLabelWidth, labels[i].getPreferredSize().height));
			// Minimum and maximum are pinned to the preferred size so layouts that honour them can
			// neither stretch nor shrink the label.
			labels[i].setMinimumSize(labels[i].getPreferredSize());
			labels[i].setMaximumSize(labels[i].getPreferredSize());
			// Every label resized here also gets alignment 1, which setAllLabelsAlignmentY can
			// change afterwards.
			labels[i].setAlignmentY(1f);
		}
	}


	/**
	* Sets the vertical alignment of all the labels in labels
	*
	* @param labels the array of labels for which the values will be changed
	* @param alignment	a value in the range 0-1 which sets the vertical alignment
	 */
	protected void setAllLabelsAlignmentY(JLabel[] labels, float alignment) {
		for (int i = 0; i < labels.length; i++) {
			labels[i].setAlignmentY(alignment);
		}
	}

	/**
	 * This function returns the frame that is the closest parent of the object.
	 */
	protected Frame getClosestFrameParent() {
		// Starts from the parent, so the panel itself is never returned. The loop ends only at a
		// Frame ancestor, so call this only once the panel sits inside a Frame.
		Component candidate = this;
		boolean found = false;

		while (!found) {
			candidate = candidate.getParent();
			if (candidate instanceof Frame)
				found = true;
		}
		return (Frame)candidate;
	}

	/**
	 * Build constraints. This is a convenience method to help us set the
	 * constraints in a GridBagConstraint object.
	 */
	protected void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, double wx, double wy) {
		// Only position, span and weights are set; fill, anchor and insets keep whatever the
		// passed object already held, so a reused object carries them into the next control.
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}


	/**
	 * Looks up the control in the formstore and sets's it's name to the
	 * value that is passed on to this method.
	 *
	 * @param name	the name of the control that is requested
	 * @return the requested and correctly renamed control
	 */
	protected JSmartTextField makeNamedTextField(String name) {
		// The control created under this name must be a JSmartTextField, or the cast throws
		// ClassCastException. Its component name is then set to the same key.
		JSmartTextField tf = (JSmartTextField)formControler.createControl(name);
		tf.setName(name);
		return tf;
	}


	/**
	 * Looks up the control in the formstore and sets's it's name to the
	 * value that is passed on to this method.
	 *
	 * @param name	the name of the control that is requested
	 * @return the requested and correctly renamed control
	 */
	protected JSmartPhoneField makeNamedPhoneField(String name) {
		JSmartPhoneField pf = (JSmartPhoneField)formControler.createControl(name);
		pf.setName(name);
		return pf;
	}



	/**
	 * Looks up the control in the formstore and sets's it's name to the
	 * value that is passed on to this method.
	 *
	 * @param name	the name of the control that is requested
	 * @return the requested and correctly renamed control
	 */
	protected JDecimalTextField makeNamedDecimalTextField(String name) {
		JDecimalTextField tf = (JDecimalTextField)formControler.createControl(name);
		tf.setName(name);
		return tf;
	}

	/**
	 * Looks up the control in the formstore and sets's it's name to the
	 * value that is passed on to this method.
	 *
	 * @param name	the name of the control that is requested
	 * @return the requested and correctly renamed control
	 */
	protected JSmartTextArea makeNamedTextArea(String name) {
		JSmartTextArea ta = (JSmartTextArea)formControler.createControl(name);
		ta.setName(name);
		return ta;
	}



	/** The controls made by makeFieldPanel, by field name. */
	private final Hashtable controls = new Hashtable();

	/**
	 * Makes the control of each named field through the form, with its label from this GUI's
	 * bundle (key = the field name), and lays them out as rows of label and control under a
	 * titled border (title key: the panel's name; null gives no border).
	 */
	protected JPanel makeFieldPanel(String title, String[] names) {
		JPanel panel = new JPanel(new GridBagLayout());
		if (title != null)
			panel.setBorder(BorderFactory.createTitledBorder(ResourceManager.getLabel(this, title)));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = INSETS_NOR;
		gbc.anchor = GridBagConstraints.WEST;
		for (int row = 0; row < names.length; row++) {
			Object control = formControler.createControl(names[row]);
			JLabel label = new JLabel(ResourceManager.getLabel(this, names[row]));
			JComponent component;
			if (control instanceof JRadioButton[]) {
				component = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
				ButtonGroup group = new ButtonGroup();
				for (JRadioButton button : (JRadioButton[]) control) {
					group.add(button);
					component.add(button);
				}
			} else if (control instanceof JSmartTextArea) {
				((JSmartTextArea) control).setLineWrap(true);
				((JSmartTextArea) control).setWrapStyleWord(true);
				((JSmartTextArea) control).setRows(4);
				((JSmartTextArea) control).setColumns(50);
				component = new JScrollPane((JComponent) control);
			} else
				component = (JComponent) control;
			if (control instanceof LabelledField)
				((LabelledField) control).setLabel(label);
			if (control instanceof JComponent)
				((JComponent) control).setName(names[row]);
			controls.put(names[row], control);
			buildConstraints(gbc, 0, row, 1, 1, 0, 0);
			gbc.fill = GridBagConstraints.NONE;
			panel.add(label, gbc);
			buildConstraints(gbc, 1, row, 1, 1, 1, 0);
			gbc.fill = control instanceof JSmartTextArea ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
			panel.add(component, gbc);
		}
		return panel;
	}

	/** Shows the panels one under the other, in a scroll pane that fills this GUI. */
	protected void setFieldPanels(JPanel[] panels) {
		JPanel content = new JPanel();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		for (int i = 0; i < panels.length; i++) {
			panels[i].setAlignmentX(LEFT_ALIGNMENT);
			content.add(panels[i]);
		}
		setLayout(new BorderLayout());
		JScrollPane scroll = new JScrollPane(content);
		scroll.getVerticalScrollBar().setUnitIncrement(16);
		add(scroll, BorderLayout.CENTER);
	}

	/** The control made for the field. */
	protected Object getControl(String name) {
		return controls.get(name);
	}

	/**
	 * The value of a field's control: a String for text, combo and list controls, the key for
	 * linked combo boxes, a Long for numbers, an Integer for the index of the chosen radio button,
	 * a Date for dates.
	 */
	protected Object getValue(String name) {
		Object control = controls.get(name);
		if (control instanceof CalendarControlImpl)
			return ((CalendarControlImpl) control).getDate();
		if (control instanceof JDecimalTextField)
			return new Long(Math.round(((JDecimalTextField) control).getValue()));
		if (control instanceof JSmartPhoneField)
			return ((JSmartPhoneField) control).getText();
		if (control instanceof JTextComponent)
			return ((JTextComponent) control).getText();
		if (control instanceof JLinkedComboBoxes)
			return ((JLinkedComboBoxes) control).getKey();
		if (control instanceof JComboBox)
			return ((JComboBox) control).getSelectedItem() == null ? null : ((JComboBox) control).getSelectedItem().toString();
		if (control instanceof JList)
			return ((JList) control).getSelectedValue() == null ? null : ((JList) control).getSelectedValue().toString();
		JRadioButton[] buttons = (JRadioButton[]) control;
		for (int i = 0; i < buttons.length; i++)
			if (buttons[i].isSelected())
				return new Integer(i);
		return null;
	}

	/** The value of a number or radio field as an Integer (null when there is none). */
	protected Integer getInteger(String name) {
		Object value = getValue(name);
		return value == null ? null : new Integer(((Number) value).intValue());
	}

	/** The value of a number field as a Long (null when there is none). */
	protected Long getLong(String name) {
		Object value = getValue(name);
		return value == null ? null : new Long(((Number) value).longValue());
	}

	/** Shows the value in the field's control; null leaves choices as they are and empties text. */
	protected void setValue(String name, Object value) {
		Object control = controls.get(name);
		if (control instanceof CalendarControlImpl)
			((CalendarControlImpl) control).setDate((Date) value);
		else if (control instanceof JDecimalTextField)
			((JDecimalTextField) control).setValue(value == null ? 0 : ((Number) value).doubleValue());
		else if (control instanceof JSmartPhoneField)
			((JSmartPhoneField) control).setText(value == null ? "" : value.toString());
		else if (control instanceof JTextComponent)
			((JTextComponent) control).setText(value == null ? "" : value.toString());
		else if (value == null)
			return;
		else if (control instanceof JLinkedComboBoxes)
			((JLinkedComboBoxes) control).setKey(value.toString());
		else if (control instanceof JComboBox)
			((JComboBox) control).setSelectedItem(value);
		else if (control instanceof JList)
			((JList) control).setSelectedValue(value, true);
		else if (control instanceof JRadioButton[] && ((Integer) value).intValue() < ((JRadioButton[]) control).length)
			((JRadioButton[]) control)[((Integer) value).intValue()].setSelected(true);
	}
}
