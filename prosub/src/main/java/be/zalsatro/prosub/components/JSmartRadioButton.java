package be.zalsatro.prosub.components;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JRadioButton;

// JSmartRadioButton is a class that manages ChangeEvents in a JRadioButton
public class JSmartRadioButton extends JRadioButton
{
  public static final String CHANGE_TO_SELECTED   = "Selected";
  public static final String CHANGE_TO_UNSELECTED = "Unselected";

  private Vector changeListeners;
  /**
   * init seeds this from the initial selection, so the first change reports the true previous
   * state.
   */
  private String oldValue = ""; // for change notifications

  private JLabel label = null;

  public JSmartRadioButton(String text, boolean selected)
  {
    super(text, selected);
    init(selected);
  }

  public JSmartRadioButton(String text)
  {
    super(text);
    init(false);
  }

  public JSmartRadioButton()
  {
    init(false);
  }

  private void init(boolean selected)
  {
    // The item listener fires on both selection and deselection, for example when another button
    // in the same group is chosen.
    addItemListener(new SmartRadioButtonItemListener());
    changeListeners = new Vector();
    if (selected)
      oldValue = CHANGE_TO_SELECTED;
    else
      oldValue = CHANGE_TO_UNSELECTED;
  }

  // Adds a ChangeListener to the JSmartRadioButton object
  public void addChangeListener(ChangeListener cl)
  {
    changeListeners.addElement(cl);
  }

  // Removes a ChangeListener from the JSmartRadioButton object
  public void removeChangeListener(ChangeListener cl)
  {
    changeListeners.removeElement(cl);
  }

  // Internal method that notifies ChangeListeners of the key in the JSmartRadioButton object
  private void notifyChangeListeners(String oldValue, String newValue)
  {
    Enumeration e = changeListeners.elements();
    while (e.hasMoreElements())
    {
      ChangeListener cl = (ChangeListener) e.nextElement();
      cl.valueChanged(oldValue, newValue);
    }
  }

  class SmartRadioButtonItemListener implements ItemListener
  {
    public void itemStateChanged(ItemEvent e)
    {
      // Which RadioButton was selected?
      JSmartRadioButton rb = (JSmartRadioButton)e.getSource();

      // DEfaults
      String newValue;
      if (rb.isSelected())
        newValue = CHANGE_TO_SELECTED;
      else
        newValue = CHANGE_TO_UNSELECTED;

      // ChangeListener
      notifyChangeListeners(oldValue, newValue);
      oldValue = newValue;
    }
  }

}
