package be.zalsatro.prosub.components;

import be.zalsatro.prosub.util.KeyLabelObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

// JLinkedComboBoxes is a class that constructs a linked pair of ComboBoxes
// in a JPanel object.
// The input is a 0-based array of KeyLabelObjects.  
// Each of the 2 ComboBoxes contains the entire contents of the input array.
// Selecting one element in one ComboBox will automatically select the linked element in the other
// ComboBox.
// KeyLabels can be used to display names for the key and value component.  This is not mandatory.
//
//  |KeyLbl|    [___KeyCB____]  |ValLbl|  [_______Value CB_____
//

public class JLinkedComboBoxes extends JPanel
{
  private static final int KEY_COL = 0;
  private static final int VAL_COL = 1;

  // Key and Value label JLabel names
  private JLabel lbKey;
  private JLabel lbValue;

  // UI Linked ComboBoxes
  private JComboBox cbKey;
  private JComboBox cbValue;

  // The input KeyLabelObjects are stored in an array
  private KeyLabelObject[] data;

  // The input KeyLabelObjects are stored in a hashtable
  private Hashtable hash;

  // Vectors with all KeyLabelObjects keys and values
  Vector keys;
  Vector values;
  /**
   * linkTable[KEY_COL][i] and linkTable[VAL_COL][i] hold the positions of data[i]'s key in keys
   * and of its value in values. Row i is what links the two combo boxes, so every reorder of
   * either vector must update its column.
   */
  int[][] linkTable;

  private Vector changeListeners;
  /**
   * Holds the last key sent to listeners. Starting at "" makes the first non-empty selection
   * notify.
   */
  private String oldValue = ""; // for change notifications

  // LinkedComboBoxes
  public JLinkedComboBoxes(KeyLabelObject[] data, JLabel lbKey, JLabel lbValue)
  {
    // Store input array
    this.data = data;

    // Copy input array into Hashtable.  The key is the passed-in key;  value is value
    hash = copyIntoHashtable(data);

    // Extract keys and values
    populateKeyAndValueVectors();

    // Sort keys and values
    sortKeyVector();
    // Sorting must follow populateKeyAndValueVectors, because both sorts return early while keys
    // or linkTable are null. It must also come before the combos are built, so the combo indexes
    // match linkTable.
    sortValueVector();

    // Build UI components
    buildKeyCombo();
    buildValueCombo();
    this.lbKey = lbKey;
    this.lbValue = lbValue;
    buildGUI();

    changeListeners = new Vector();
  }

  public JLinkedComboBoxes(KeyLabelObject[] data)
  {
    this(data, null, null);
  }

   // Constructor that specifies a Vector of KeyLabelObjects
  public JLinkedComboBoxes(Vector v, JLabel lbKey, JLabel lbValue)
  {
    // Guard clause - be sure input Vector and its elements are there and in order
    if ((v == null) || v.isEmpty() || !(v.elementAt(0) instanceof KeyLabelObject))
      return;

    // 1 - Fill and store KeyLabelObject array
    KeyLabelObject[] array = new KeyLabelObject[v.size()];
    v.copyInto(array);
    data = array;

    // 2 - Copy input array into Hashtable.  The key is the passed-in key;  value is value;
    hash = copyIntoHashtable(data);

    // 3 - Extract keys and values
    populateKeyAndValueVectors();

    // 4 - Sort keys and values
    sortKeyVector();
    sortValueVector();

    // 5 - Build UI components
    buildKeyCombo();
    buildValueCombo();
    this.lbKey = lbKey;
    this.lbValue = lbValue;
    buildGUI();

		changeListeners = new Vector();
  }

  public JLinkedComboBoxes(Vector v)
  {
    this(v, null, null);
  }

  // Getters and setters
  public JComboBox getKeyComboBox()
  {
    return(cbKey);
  }

  public JComboBox getValueComboBox()
  {
    return(cbValue);
  }

  // Label mutators
  public JLabel getKeyLabel()
  {
    return(lbKey);
  }

  public JLabel getValueLabel()
  {
    return(lbValue);
  }

  public void setKeyLabel(JLabel lbKey)
  {
    this.lbKey = lbKey;
    // The panel is built again, so the new label takes the old one's place.
    removeAll();
    buildGUI();
    validate();
    repaint();
  }
  public void setValueLabel(JLabel lbValue)
  {
    this.lbValue = lbValue;
    // The panel is built again, so the new label takes the old one's place.
    removeAll();
    buildGUI();
    validate();
    repaint();
  }

  public String getKey()
  {
    // The cast requires every key to be a String.
    return((String)cbKey.getSelectedItem());
  }

  public void setKey(String k)
  {
    // Select appropriate Key on Key ComboBox
    cbKey.setSelectedItem(k);

    // Select linked Value on Value ComboBox
    int keyIdx = cbKey.getSelectedIndex();
    int i;
    // The empty loop body is intended: the loop only advances i to the row whose key sits at the
    // selected index.
    for (i = 0; (i < data.length) && (linkTable[KEY_COL][i] != keyIdx); i++);
    cbValue.setSelectedIndex(linkTable[VAL_COL][i]);
  }

	// Sorting methods
	//================
	// Selection sort: move the minimum of the remaining elements to the front
	// of the unsorted tail, then call self again, recursively
	//
  public void sortKeyVector()
  {
    if ((keys == null) || (linkTable == null))
      return;
    sortVector(keys, linkTable[KEY_COL], 0);
  }

  public void sortValueVector()
  {
    if ((values == null) || (linkTable == null))
      return;
    // Only the first value is tested. Non-String values stay in input order, and their linkTable
    // column keeps the identity mapping.
    if (!values.isEmpty() && values.elementAt(0) instanceof String)
    {
      sortVector(values, linkTable[VAL_COL], 0);
    }
  }

  /**
   * Example: vec [c,a,b] with idxTable [0,1,2] becomes [a,c,b] with [1,0,2], then [a,b,c] with
   * [2,0,1]. Each data row still points at its own string.
   */
  private void sortVector(Vector vec, int[] idxTable, int start)
//  vec is the vector to sort
//  idxTable is an aligned array, in this case a linktable, to be adjusted alongside vec
//  start is the first element to sort
  {
    if (start >= vec.size())
    	return;

    // Find and save minimum element for selection sort
    String minObj = (String)vec.elementAt(start);
    int minIdx = start;
    for (int i=start+1; i < vec.size(); i++)
    {
      // The strict < keeps the first of equal minimums, so equal strings stay in input order.
      if (((String)vec.elementAt(i)).compareTo(minObj) < 0)
      {
        minObj = (String)vec.elementAt(i);
        minIdx = i;
      }
    }

    // Remove and insert minimum to sort
    vec.removeElementAt(minIdx);
    vec.insertElementAt(minObj, start);

    // Keep input aligned array aligned
    for (int i=0; i < idxTable.length; i++)
    {
      if (idxTable[i] == minIdx)
      	idxTable[i] = start;
      else
      	if ((idxTable[i] >= start) && (idxTable[i] < minIdx))
      		idxTable[i] += 1;
    }

    // Call recursively
    start += 1;
    // This adds one recursion level per remaining element.
    sortVector(vec, idxTable, start);
  }

  // Public method to populate key and value vectors from the object array
  // by default, use every KeyLabelObject in KLObject array
  public void populateKeyAndValueVectors()
  {
    if (data == null)
      return;

  	// Create Vectors of keys and values
  	//==================================
  	keys = new Vector();
    values = new Vector();

    // Extract keys and values
  	//========================
    linkTable = new int[2][data.length];
  	// Positions start as the identity mapping, and sorting permutes them later.
  	for (int i=0; i<data.length; i++)
  	{
  	  keys.insertElementAt(data[i].getKey(), i);
  	  values.insertElementAt(data[i].getValue(), i);
  	  linkTable[KEY_COL][i] = i;
  	  linkTable[VAL_COL][i] = i;
  	}
  }

  // Build GUI pieces
  // Key combobox
  private void buildKeyCombo()
  {
    cbKey = new JComboBox(keys);
    cbKey.setName("Key");
    cbKey.addActionListener(new JLinkedComboActionListener());
  }

  // Value combobox
  private void buildValueCombo()
  {
    cbValue = new JComboBox(values);
    cbValue.setName("Value");
    cbValue.addActionListener(new JLinkedComboActionListener());
  }

  // Method that returns a Hashtable built from the inputted KeyLabelObject array
  private Hashtable copyIntoHashtable(KeyLabelObject[] array)
  {
    // If a key appears twice, only its last value is kept here, while both rows remain in keys and
    // values.
    Hashtable tmpHash = new Hashtable();
    for (int i=0; i < array.length; i++)
      tmpHash.put(array[i].getKey(), array[i].getValue());
    return(tmpHash);
  }

  // Method that constructs the UI
  private void buildGUI()
  {
    this.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    int gx = 0, gy = 0;

    // 1st component: Key Label (if supplied)
    if (lbKey != null)
    {
      // c is reused for every component, so the insets set for a label also apply to the combo box
      // added after it.
      buildConstraints(c, gx, gy, 1, 1, 1, 1);
      c.insets = new Insets(4,3,4,3);
      c.fill = GridBagConstraints.NONE;
      c.anchor = GridBagConstraints.EAST;
      this.add(lbKey, c);
      gx++;
    }
    // 2nd component: Key combo box
    buildConstraints(c, gx, gy, 1, 1, 1, 1);
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST;
    this.add(cbKey, c);
    gx++;
    // 3rd component: Value Label (if supplied)
    if (lbValue != null)
    {
      buildConstraints(c, gx, gy, 1, 1, 1, 1);
      c.insets = new Insets(4,3,4,3);
      c.fill = GridBagConstraints.NONE;
      c.anchor = GridBagConstraints.EAST;
      this.add(lbValue, c);
      gx++;
    }
    // 4th component: Value combo box
    buildConstraints(c, gx, gy, 1, 1, 3, 1);
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST;
    this.add(cbValue, c);
  }

  // Build GridBagConstraints
  private void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, double wx, double wy)
  {
    gbc.gridx = gx;
    gbc.gridy = gy;
    gbc.gridwidth = gw;
    gbc.gridheight = gh;
    gbc.weightx = wx;
    gbc.weighty = wy;
  }

  // Adds a ChangeListener to the JLinkedComboBoxes object
  public void addChangeListener(ChangeListener cl)
  {
    changeListeners.addElement(cl);
  }

  // Removes a ChangeListener from the JLinkedComboBoxes object
  public void removeChangeListener(ChangeListener cl)
  {
    changeListeners.removeElement(cl);
  }

  // Internal method that notifies ChangeListeners of the key in the JLinkedComboBoxes object
  private void notifyChangeListeners(String oldValue, String newValue)
  {
    Enumeration e = changeListeners.elements();
    while (e.hasMoreElements())
    {
      ChangeListener cl = (ChangeListener) e.nextElement();
      cl.valueChanged(oldValue, newValue);
    }
  }

  // Linked ComboBoxes inner class
  class JLinkedComboActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      // Which ComboBox was selected?
      JComboBox cb = (JComboBox)e.getSource();
      if (cb.getName().equals("Key"))
      {
        // Get selected Key;
        int keyIdx = cbKey.getSelectedIndex();
        // With nothing selected in a non-empty list, the first key is treated as selected.
        if ((keyIdx == -1) && (cbKey.getItemAt(0) != null))
          keyIdx = 0;

        // Find it in link table;  select associated Value on Value combobox
        int i;
        for (i = 0; (i < data.length) && (linkTable[KEY_COL][i] != keyIdx); i++);
        // Selecting the value triggers the value box's own listener, which maps back to this same
        // key through linkTable.
        cbValue.setSelectedIndex(linkTable[VAL_COL][i]);
      }

      else

      if (cb.getName().equals("Value"))
      {
        // Get selected Value;
        int valueIdx = cbValue.getSelectedIndex();

        // Find it in link table;  select associated Key on Key combobox
        int i;
        for (i = 0; (i < data.length) && (linkTable[VAL_COL][i] != valueIdx); i++);
        cbKey.setSelectedIndex(linkTable[KEY_COL][i]);
      }

      // ChangeListener
      String newValue = (String)cbKey.getSelectedItem();
      if (!newValue.equals(oldValue))
      {
        notifyChangeListeners(oldValue, newValue);
        oldValue = newValue;
      }
    }

  }

  class JLinkedComboItemListener implements ItemListener
  {
    public void itemStateChanged(ItemEvent e)
    {
    }
  }
}
