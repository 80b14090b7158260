package be.zalsatro.prosub.components;

import be.zalsatro.prosub.managers.HelpManager;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

//  JSmartTextArea is a class that manages ChangeEvents in a JTextArea
public class JSmartTextArea extends JTextArea implements DocumentListener, LabelledField, FocusListener
{
  private Vector changeListeners;
  private SmartTextAreaDocument lpd;
  private String oldValue = ""; // for change notifications

  private JLabel label = null;

  // Constructors
  public JSmartTextArea(int maxlength)
  {
    // Contruct and set up Document
    this(maxlength, -1, null);
  }

  public JSmartTextArea()
  {
    // Construct and set up default Document (unlimited text)
    this(-1, -1, null);
  }

  public JSmartTextArea(int maxlength, DocumentListener dl)
  {
    // Contruct and set up Document
		this(maxlength, -1, dl);
  }
  
  public JSmartTextArea(int maxlength, int columns, DocumentListener dl)
  {
		// The no-limit constructors pass -1 for maxLines and maxCharsPerLine to
		// SmartTextAreaDocument.
		this(maxlength, columns, dl, -1, -1);
	}

  public JSmartTextArea(int maxlength, int columns, DocumentListener dl, 
  											int maxLines, int maxCharsPerLine)
  {
    // Contruct and set up Document
    lpd = new SmartTextAreaDocument(maxlength, maxLines, maxCharsPerLine);
    lpd.addDocumentListener(this);
    if (dl != null)
      lpd.addDocumentListener(dl);
    // With -1 the default column count is kept.
    if (columns != -1)
      setColumns(columns);
    // Unlike JSmartDigitField, the document here is always installed. This listener and dl
    // therefore see every edit, and setMaxLines always reaches the field's own document.
    setDocument(lpd);
    changeListeners = new Vector();
   
    // Select all text when focus is gained
    addFocusListener(this);
  }

  // Adds a ChangeListener to the JSmartTextArea object
  public void addChangeListener(ChangeListener cl)
  {
    changeListeners.addElement(cl);
  }

  // Removes a ChangeListener from the JSmartTextArea object
  public void removeChangeListener(ChangeListener cl)
  {
    changeListeners.removeElement(cl);
  }

  // Internal method that notifies ChangeListeners of the key in the JSmartTextArea object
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
    // Every edit notifies without comparing values, so setText reports a removal down to "" before
    // the insertion.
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
  
	// isManagingFocus
	// Turn off to get TAB key back
  public boolean isManagingFocus()
  {
  	// Returning false lets Tab and Shift-Tab move focus instead of inserting a tab character.
  	return(false);
	}
	
	//setMaxLines(n)
	public void setMaxLines(int maxLines)
	{
		lpd.setMaxLines(maxLines);
	}
  
    
	// FocusListener methods
	public void focusGained(FocusEvent e)
	{
		// Because all text is selected, the first keystroke after focus replaces the whole
		// content.
		selectAll();
	}
	
	public void focusLost(FocusEvent e)
	{}
	
}
