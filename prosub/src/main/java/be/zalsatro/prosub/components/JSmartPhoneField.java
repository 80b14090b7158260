/*
 * Shows three digit fields, each preceded by a label, in one row and treats them as a single phone
 * string. getText joins each label's text with the field after it, and setText splits a string
 * back apart by searching for the label texts in order. Every insert or remove in any field's
 * document rebuilds the whole string and passes the previous and new strings to the registered
 * ChangeListeners. The new string then becomes the stored old value for the next event.
 */
package be.zalsatro.prosub.components;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

// A single phone entry
public class JSmartPhoneField extends JPanel
{
  private static final int NATIONAL_MAX = 3;
  private static final int REGIONAL_MAX = 4;
  private static final int LOCAL_MAX = 10;

  private JLabel lbNational;
  private JSmartDigitField dfNational;
  private JLabel lbRegional;
  private JSmartDigitField dfRegional;
  private JLabel lbLocal;
  private JSmartDigitField dfLocal;

  private String oldValue = ""; // for change notifications

  private Vector changeListeners;

  // Constructors
  public JSmartPhoneField(JLabel national, JLabel regional, JLabel local)
  {
    // Convenience members
    lbNational = national;
    // The digit field sets its columns from the maximum length; the setColumns call below then
    // narrows only the display width, not the digit limit.
    dfNational = new JSmartDigitField(3);
    dfNational.getDocument().addDocumentListener(new JSmartPhoneDocumentListener());
    dfNational.setColumns(2);

    lbRegional = regional;
    dfRegional = new JSmartDigitField(4);
    dfRegional.getDocument().addDocumentListener(new JSmartPhoneDocumentListener());
    dfRegional.setColumns(2);

    lbLocal    = local;
    dfLocal    = new JSmartDigitField(10);
    dfLocal.getDocument().addDocumentListener(new JSmartPhoneDocumentListener());
    dfLocal.setColumns(8);

    this.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0; c.gridy = 0;
    c.gridwidth = 1; c.gridheight = 1;
    c.weightx = 0; c.weighty = 0;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(1,1,1,1);
    c.ipadx = 0;
    c.ipady = 0;

    // Labels get zero weight and the fields get 20, 20 and 50, so spare width goes to the fields
    // in that ratio; for example, 90 spare pixels add 20, 20 and 50.
    c.weightx = 0.0;
    this.add(lbNational, c);
    c.gridx++;
    c.weightx = 20.0;
    this.add(dfNational, c);
    c.gridx++;
    c.weightx = 0.0;
    this.add(lbRegional, c);
    c.gridx++;
    c.weightx = 20.0;
    this.add(dfRegional, c);
    c.gridx++;
    c.weightx = 0.0;
    this.add(lbLocal, c);
    c.gridx++;
    c.weightx = 50.0;
    this.add(dfLocal, c);

    changeListeners = new Vector();
  }

  public JSmartPhoneField()
  {
    // With these labels, national "32", regional "2" and local "1234567" read as "(32-2)1234567".
    this(new JLabel("("), new JLabel("-"), new JLabel(")"));
  }


  // Getters (setters below)
  public String getNational()
  {
    return(dfNational.getText());
  }

  public String getRegional()
  {
    return(dfRegional.getText());
  }

  public String getLocal()
  {
    return(dfLocal.getText());
  }

  // Setters
  public void setNational(String national)
  {
    dfNational.setText(national);
  }

  public void setRegional(String Regional)
  {
    dfRegional.setText(Regional);
  }

  public void setLocal(String local)
  {
    dfLocal.setText(local);
  }

  // Productive getter
  public String getText()
  {
    // When all three fields are empty, the result is "" rather than the bare label texts.
    if (getNational().equals("") && getRegional().equals("") && getLocal().equals(""))
      return("");
    return(lbNational.getText() + getNational() +
           lbRegional.getText() + getRegional() +
           lbLocal.getText()    + getLocal());
  }

  // Inverse setter
  public void setText(String phone)
  {
    // A null phone throws here.
    if (phone.equals(""))
    {
			dfNational.setText("");
			dfRegional.setText("");
			dfLocal.setText("");
      return;
    }
    int nationalIdx = 0;
    int nationalLen = lbNational.getText().length();
    int regionalIdx = 0;
    int regionalLen = lbRegional.getText().length();
    int localIdx    = 0;
    int localLen    = lbLocal.getText().length();
    // Sanity checks
    // Without delimiters, substring can throw exception
    nationalIdx = phone.indexOf(lbNational.getText(), 0);
    // A missing delimiter is treated as found at its search start with zero length.
    if (nationalIdx < 0)
    {
      // A missing delimiter counts as found at its search start with zero length. For "32-2)1",
      // "(" is absent, so the national part is the text before "-", which is "32".
      nationalIdx = 0;
      nationalLen = 0;
    }
    regionalIdx = phone.indexOf(lbRegional.getText(), nationalIdx+nationalLen);
    if (regionalIdx < 0)
    {
      regionalIdx = nationalIdx+nationalLen;
      regionalLen = 0;
    }
    localIdx = phone.indexOf(lbLocal.getText(), regionalIdx+regionalLen);
    if (localIdx < 0)
    {
      localIdx = regionalIdx+regionalLen;
      localLen = 0;
    }
    // Each setText replaces a field's contents and fires document events, so listeners can be
    // called several times, with partial strings, during one call.
    dfNational.setText(phone.substring(nationalIdx+nationalLen, regionalIdx));
    dfRegional.setText(phone.substring(regionalIdx+regionalLen, localIdx));
    dfLocal.setText(phone.substring(localIdx+localLen));
  }

  // Document Listener stuff
  class JSmartPhoneDocumentListener implements DocumentListener
  {
    public void changedUpdate(DocumentEvent e){}

    public void insertUpdate(DocumentEvent e)
    {
      // Save old value
      String newValue = getText();
      // The rebuilt string includes the label texts, so listeners see the combined phone string
      // rather than the edited field alone.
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
  }

  // Adds a ChangeListener to the JSmartPhoneField object
  public void addChangeListener(ChangeListener cl)
  {
    changeListeners.addElement(cl);
  }

  // Removes a ChangeListener from the JSmartPhoneField object
  public void removeChangeListener(ChangeListener cl)
  {
    changeListeners.removeElement(cl);
  }

  // Internal method that notifies ChangeListeners of the key in the JSmartPhoneField object
  private void notifyChangeListeners(String oldValue, String newValue)
  {
    // Listeners are called in the order they were added, and a listener added twice is called
    // twice.
    Enumeration e = changeListeners.elements();
    while (e.hasMoreElements())
    {
      ChangeListener cl = (ChangeListener) e.nextElement();
      cl.valueChanged(oldValue, newValue);
    }
  }

}
