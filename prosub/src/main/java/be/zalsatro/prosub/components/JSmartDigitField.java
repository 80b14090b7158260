package be.zalsatro.prosub.components;

import be.zalsatro.prosub.managers.HelpManager;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class JSmartDigitField extends JTextField implements DocumentListener, LabelledField
{
  private Vector changeListeners;
  private LimitedDigitStyledDocument lpd;
  private String oldValue = ""; // for change notifications

  private JLabel label = null;

  // Constructors
  public JSmartDigitField(int maxlength)
  {
    // Contruct and set up Document
    this(maxlength, null);
  }

  public JSmartDigitField()
  {
    // Construct and set up default Document (unlimited text)
    this(-1, null);
  }

  public JSmartDigitField(int maxlength, DocumentListener dl)
  {
    // Contruct and set up Document
    lpd = new LimitedDigitStyledDocument(maxlength);
    // With maxlength -1 the field keeps its default document. lpd is installed only when a limit
    // is given; this listener and dl are added to whichever document is installed.
    if (maxlength != -1)
    {
      setColumns(maxlength);
      setDocument(lpd);
    }
    getDocument().addDocumentListener(this);
    if (dl != null)
      getDocument().addDocumentListener(dl);
    // Set max size to its preferred size based on row/col settings
    setMaximumSize(getPreferredSize());
    changeListeners = new Vector();
  }

  // Adds a ChangeListener to the JSmartDigitField object
  public void addChangeListener(ChangeListener cl)
  {
    changeListeners.addElement(cl);
  }

  // Removes a ChangeListener from the JSmartDigitField object
  public void removeChangeListener(ChangeListener cl)
  {
    changeListeners.removeElement(cl);
  }

  // Internal method that notifies ChangeListeners of the key in the JSmartDigitField object
  private void notifyChangeListeners(String oldValue, String newValue)
  {
    Enumeration e = changeListeners.elements();
    while (e.hasMoreElements())
    {
      ChangeListener cl = (ChangeListener) e.nextElement();
      cl.valueChanged(oldValue, newValue);
    }
  }

  // Document Listener stuff
  public void changedUpdate(DocumentEvent e){}

  public void insertUpdate(DocumentEvent e)
  {
    // Save old value
    String newValue = getText();
    // Every insert or remove notifies, with no equality check. setText replaces text as a remove
    // followed by an insert, so setText("12") on "9" reports "9" to "" and then "" to "12".
    notifyChangeListeners(oldValue, newValue);
    oldValue = newValue;
  }

  public void removeUpdate(DocumentEvent e)
  {
    // Save old value
    String newValue = getText();
    notifyChangeListeners(oldValue, newValue);
    oldValue = newValue;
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
    HelpManager.associateHelp(label, HelpManager.getHelpId(this));
  }

}
