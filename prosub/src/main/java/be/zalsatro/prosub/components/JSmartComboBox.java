package be.zalsatro.prosub.components;

import be.zalsatro.prosub.managers.HelpManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;

//  JSmartComboBox is a class that manages ChangeEvents in a JComboBox
public class JSmartComboBox extends JComboBox implements LabelledField
{
  /**
   * Listeners are told the old and new selected text, using oldValue as the previous text.
   */
  private Vector changeListeners;
  private String oldValue = ""; // for change notifications

  private JLabel label = null;

  public JSmartComboBox(Object[] list)
  {
    super(list);
    addActionListener(new SmartComboBoxActionListener());
    changeListeners = new Vector();
  }

  public JSmartComboBox()
  {
    addActionListener(new SmartComboBoxActionListener());
    changeListeners = new Vector();
  }

  public JSmartComboBox(Vector items)
  {
    super(items);
    addActionListener(new SmartComboBoxActionListener());
    changeListeners = new Vector();
  }

  public JSmartComboBox(ComboBoxModel aModel)
  {
    super(aModel);
    addActionListener(new SmartComboBoxActionListener());
    changeListeners = new Vector();
  }

  // Adds a ChangeListener to the JSmartComboBox object
  public void addChangeListener(ChangeListener cl)
  {
    changeListeners.addElement(cl);
  }

  // Removes a ChangeListener from the JSmartComboBox object
  public void removeChangeListener(ChangeListener cl)
  {
    changeListeners.removeElement(cl);
  }

  // Internal method that notifies ChangeListeners of the key in the JSmartComboBox object
  private void notifyChangeListeners(String oldValue, String newValue)
  {
    Enumeration e = changeListeners.elements();
    while (e.hasMoreElements())
    {
      ChangeListener cl = (ChangeListener) e.nextElement();
      cl.valueChanged(oldValue, newValue);
    }
  }

  class SmartComboBoxActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      // Which ComboBox was selected?
      JSmartComboBox cb = (JSmartComboBox)e.getSource();

      // DEfaults
      int idx = cb.getSelectedIndex();
      // With no selection and a non-empty list, the first item is selected and then reported like
      // any other choice.
      if ((idx == -1) && (cb.getItemAt(0) != null))
      {
        idx = 0;
        cb.setSelectedIndex(idx);
      }

      // ChangeListener
      String newValue = (String)cb.getSelectedItem();
      if ((newValue != null) && !newValue.equals(oldValue))
      {
        notifyChangeListeners(oldValue, newValue);
        oldValue = newValue;
      }
    }
  }

  // Accessor and Mutator for label
  public JLabel getLabel()
  {
    return(label);
  }

  // Setter
  // Associate this field with a label and a helpset item
  public void setLabel(JLabel l)
  {
    label = l;
    // The help id comes from this combo box and is attached to the label, so the label offers the
    // same help as the field.
    HelpManager.associateHelp(label, HelpManager.getHelpId(this));
  }

}
