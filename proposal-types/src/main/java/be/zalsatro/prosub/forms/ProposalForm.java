/*
 * Binds a proposal's data object to its Swing panel through field descriptions that name accessor
 * methods, which are looked up by name and invoked reflectively. Subclasses supply the
 * descriptions, the data object and the GUI. updateGUI copies object values into the panel,
 * updateObject copies them back, and updateSharedGUI refreshes only the fields listed in
 * sharedDataIdx. createControl builds a control for each described field and registers this form
 * as its listener, so edits set the changed flag that hasChanged reads. Choice lists come from
 * files or resource bundles under the values directory, and deserialization rebuilds the transient
 * descriptions.
 */
package be.zalsatro.prosub.forms;

import be.zalsatro.prosub.components.ChangeListener;
import be.zalsatro.prosub.components.JDecimalTextField;
import be.zalsatro.prosub.components.JLinkedComboBoxes;
import be.zalsatro.prosub.components.JSmartComboBox;
import be.zalsatro.prosub.components.JSmartPhoneField;
import be.zalsatro.prosub.components.JSmartRadioButton;
import be.zalsatro.prosub.components.JSmartTextArea;
import be.zalsatro.prosub.components.JSmartTextField;
import be.zalsatro.prosub.components.calendar.CalendarControlImpl;
import be.zalsatro.prosub.components.calendar.DateChangeEvent;
import be.zalsatro.prosub.components.calendar.DateChangeListener;
import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.managers.HelpManager;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.pdf.custom.PdfParam;
import be.zalsatro.prosub.pdf.custom.ProsubAndPdf;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;
import be.zalsatro.prosub.util.KeyLabelObject;
import be.zalsatro.prosub.util.ProsubUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.DocumentListener;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Only formObject, formName, formVersion, mainTitle and futureFields are serialized. The GUI,
 * container, descriptions, shared indexes and changed flag are transient, so they come back empty
 * after reading unless readObject rebuilds them.
 */
public abstract class ProposalForm implements Serializable, ChangeListener, DateChangeListener{

    static final long serialVersionUID = -3833728410184607727L;
    
    /**
     * Hashtable used to keep in memory all the field added in future prosub version than the project saved file version
     */
    public Hashtable futureFields = null;
    public static final String VALUES_DIRECTORY = "values";
    public static final String VALUES_FILES_EXT = "txt";
	
	/**
	 * Source and target of every reflective copy, reached through the object get and set method
	 * names in each description.
	 */
	protected ProposalObject formObject;
    /**
     * Panel built by initGUI. While it is null, updateGUI, updateObject and updateSharedGUI return
     * at once and isGUIConstructed reports false.
     */
    protected transient ProposalGUI formGUI;
    protected String formName;
    protected String formVersion;
    /**
     * Filled by initFieldDescription; every lookup and update loop walks this array, so it must be
     * set before any of them run.
     */
    protected transient FieldDescription[] fieldDescription;
    protected transient ProposalFormContainer container;
    /**
     * Set to true when any control created here reports a change; cleared on construction, after
     * deserialization and through setChanged.
     */
    protected transient boolean changed;
    protected String mainTitle;
    /**
     * Indexes into fieldDescription for the fields that updateSharedGUI refreshes; null means
     * none, and each entry must be a valid index.
     */
    protected transient int[] sharedDataIdx;

    public ProposalForm() {
        this(null);
    }
    /**
     * Runs initFieldDescription, then initForm, then takes getDefaultMainTitle as the title; these
     * subclass overrides run before the subclass's own field initializers and constructor body.
     * Any exception is printed and swallowed, so the form still exists, possibly without
     * descriptions or a title.
     */
    public ProposalForm(ProposalFormContainer pfc) {
        try {
            changed = false;
            container = pfc;
            init();
            mainTitle = getDefaultMainTitle();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void init() {
        initFieldDescription();
        initForm();
    }
    protected abstract void initForm();
    protected abstract void initFieldDescription();
    public abstract void initGUI();
    public abstract void checkData(Vector mes);
    /**
     * Returns the name of the help file relative to this form.
     */
    public abstract String getHelpSet();
    /**
     * Returns the Object used to print this form
     */
    public abstract ProposalPrint getPrintObject();
    /**
     * Returns the ClassName of the JPanel that contains
     * the GUI
     */
    public abstract String getGUIClassName();

    public ProposalObject getObject() {
        return formObject;
    }
    public void setObject(ProposalObject propObj) {
        formObject = propObj;
    }

    public boolean isGUIConstructed() {
        return (formGUI != null);
    }

    public void setContainer(ProposalFormContainer pfc) {
        container = pfc;
    }
    public ProposalFormContainer getContainer() {
        return container;
    }

    public FieldDescription[] getFieldDescription() {
        return fieldDescription;
    }

    /**
     * Linear search that returns the first description whose name equals the argument, or null
     * when none matches.
     */
    protected FieldDescription getFieldDescription(String name) {
        for (int i=0; i<fieldDescription.length; i++) {
            if (fieldDescription[i].getName().equals(name))
                return fieldDescription[i];
        }
        return null;
    }

    /**
     * Does nothing by default.
     */
    public void printInPDF(ProsubAndPdf pap, PdfParam pdfparam) throws PdfException {
    }

    /**
     * Returns the number of pages the form will take in a FlatFile.
     */
    public int printInFF(FlatFile f) {
        return 1;
    }
    /**
     * Adds the form's fields to the given page of the FlatFile.
     */
    public void printInFF(FlatFile f, int pageNumber) {
        // Adds only fields for which getFlatFileKey returns a key; the base getFlatFileKey always
        // returns null, so this adds nothing unless a subclass overrides it.
        for ( int i=0; i<fieldDescription.length; ++i ) {
            if ( getFlatFileKey(fieldDescription[i]) != null )
                f.addObjectToPage(pageNumber,getFlatFileKey(fieldDescription[i]),getFlatFileObject(fieldDescription[i]));
        }
    }

    /**
     * Reads the field's current value from formObject through its object getter; any failure is
     * printed and yields null.
     */
    protected Object getFlatFileObject(FieldDescription field) {
        try {
            Method getObjectMethod = ProsubUtils.findMethod(formObject,field.getObjectGetMethodName());
            return getObjectMethod.invoke(formObject,null);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null leaves the field out of printInFF; subclasses override this to choose fields and their
     * keys.
     */
    protected String getFlatFileKey(FieldDescription field) {
        return null;
    }

    public String getMainAcronym() {
        return null;
    }

    public String getMainTitle() {
        return mainTitle;
    }
    public void setMainTitle(String title) {
        mainTitle = title;
    }
    public abstract String getDefaultMainTitle();

    public void updateGUI() {
   
        // There is nothing to fill before initGUI has built the panel.
        if ( formGUI==null )
            return;

        // For each field, reads the value through the object's getter and passes it to the panel's
        // setter; invokeMethod logs a failure on one field and the loop goes on.
        for ( int i=0; i<fieldDescription.length; ++i ) {
            
            Method setGUIMethod         = ProsubUtils.findMethod(formGUI,      fieldDescription[i].getGUISetMethodName());
            Method getObjectMethod      = ProsubUtils.findMethod(formObject,   fieldDescription[i].getObjectGetMethodName());
            invokeMethod(setGUIMethod,  getObjectMethod,false);
        }
    }

    public void updateObject() {
        
        if ( formGUI==null )
            return;

        // Reverse of updateGUI: each panel getter feeds the matching object setter.
        for ( int i=0; i<fieldDescription.length; ++i ) {
            
            Method setObjectMethod       = ProsubUtils.findMethod(formObject,   fieldDescription[i].getObjectSetMethodName());
            Method getGUIMethod          = ProsubUtils.findMethod(formGUI,      fieldDescription[i].getGUIGetMethodName());
            invokeMethod(setObjectMethod, getGUIMethod,true);
        }
    }

    public void updateSharedGUI() {

        if ( formGUI==null || sharedDataIdx==null )
            return;

        // Same copy as updateGUI but only for the indexes in sharedDataIdx; for example {0, 2}
        // refreshes the first and third descriptions.
        for ( int i=0; i<sharedDataIdx.length; ++i ) {
            
            Method setGUIMethod         = ProsubUtils.findMethod(formGUI,      fieldDescription[sharedDataIdx[i]].getGUISetMethodName());
            Method getObjectMethod      = ProsubUtils.findMethod(formObject,   fieldDescription[sharedDataIdx[i]].getObjectGetMethodName());
            invokeMethod(setGUIMethod,  getObjectMethod,false);
        }        
    }
    
    /**
     * Reads a value with getMethod and passes it as the single argument of setMethod. GUI2Obj true
     * reads from formGUI and writes into formObject; false goes the other way. The null argument
     * to invoke calls the getter with no arguments.
     */
    private void invokeMethod(Method setMethod, Method getMethod, boolean GUI2Obj){
        try {
            Object packagedResult[] = new Object[1];
            if ( GUI2Obj ){
                packagedResult[0] = getMethod.invoke(formGUI,null);                    
                setMethod.invoke(formObject , packagedResult);                    
            }                
            else{
                packagedResult[0] = getMethod.invoke(formObject,null);
                setMethod.invoke(formGUI, packagedResult);                     
            } 
        }
        catch (IllegalAccessException e) {       	
            System.err.println("IllegalAccessException in ProposalForm.");
            System.err.println("Method1 :"+setMethod);
            System.err.println("Method2 :"+getMethod);
            System.out.println(e);
            e.printStackTrace();
        }
        catch (IllegalArgumentException e) {
            System.err.println("IllegalArgumentException in ProposalForm.");
            System.err.println("Method1 :"+setMethod);
            System.err.println("Method2 :"+getMethod);
            System.out.println(e);
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            System.err.println("InvocationTargetException in ProposalForm.");
            System.err.println("Method1 :"+setMethod);
            System.err.println("Method2 :"+getMethod);
            System.out.println(e);
        }
        catch (NullPointerException e){
        	System.err.println("Method1 :"+setMethod);
            System.err.println("Method2 :"+getMethod);
        	e.printStackTrace();
        }         	
    }
    

    /**
     * Builds the panel on the first call and refills it from formObject on every call. The changed
     * flag is saved and restored so that change notifications raised while the controls are filled
     * do not mark the form as edited.
     */
    public JPanel constructGUIMainPanel() {
        boolean changedStatus = changed;
        if (formGUI == null) {
            initGUI();
        }
        updateGUI();
        changed = changedStatus;
        return formGUI;
    }
    public JPanel getGUIMainPanel() {
        return formGUI;
    }
    
    /**
     * Validates the form.
     * @return 0 if no invalid field is found, otherwise an integer
     * that defines the invalid field.
     */    
    public int validate() {
        return 0;
    }
	
	/**
	 * Returns the message for the given validation error number.
	 */
	public String getErrorMsg( int errnr ){
		return "";
	}
	
    /**
     * Builds the control that matches the description's type code: 0 text field, 1 decimal field,
     * 2 text area, 3 list, 4 combo box, 6 date field, 10 radio buttons, 20 linked combo boxes, 50
     * phone field. Any other code returns null. The name must match a description.
     */
    public Object createControl(String controlname) {
        FieldDescription fd = findFieldDescription(controlname);

        Object result = null;
        switch (fd.getType()) {
            case 6 :
                result = createDateField(fd);
                break;
            case 0 :
                result = createTextField(fd);
                break;
            case 2 :
                result = createTextArea(fd);
                break;
            case 3 :
                result = createList(fd);
                break;
            case 4 :
                result = createCombo(fd);
                break;
            case 10 :
                result = createRadioButtonGroup(fd);
                break;
            case 1 :
                result = createDecimalTextField(fd);
                break;
            case 50 :
                result = createPhoneField(fd);
                break;
            case 20 :
                result = createLinkedComboBoxes(fd);
                break;
        }
        return result;
    }

    public void upgradeChanges(){
        
    }

    private CalendarControlImpl createDateField(FieldDescription fd) {
        boolean showNullDateButton = false;
        Object[] initParam = fd.getInitControlParam();
        // An optional leading Boolean in the init parameters turns on the null-date button;
        // anything else leaves it off.
        if (initParam != null && initParam.length>0 && initParam[0] instanceof Boolean) {
        
            showNullDateButton = ((Boolean)initParam[0]).booleanValue();
        }
        CalendarControlImpl cc = new CalendarControlImpl(showNullDateButton);
        // Date edits reach dateChanged, which marks the form changed.
        cc.addDateChangeListener(this);
        return cc;
    }

    private JSmartTextField createTextField(FieldDescription fd) {
        JSmartTextField tf = new JSmartTextField(fd.getMaxLength());
        HelpManager.associateHelp(tf,fd.getHelpId());
        tf.addChangeListener(this);
        return tf;
    }
    private JDecimalTextField createDecimalTextField(FieldDescription fd) {
        JDecimalTextField tf;
        Object[] initVal = fd.getInitControlParam();
        // Init parameters, when present, are positional and the first five are required: [0]
        // Integer format type, [1] Locale, [2] Double value, [3] Integer max length, [4]
        // DocumentListener. An optional Double at [5] sets the maximum value.
        if (initVal!=null) {
        
            int fmtType = ((Integer)initVal[0]).intValue();
            Locale l = (Locale)initVal[1];
            double value = ((Double)initVal[2]).doubleValue();
            int maxLength =((Integer)initVal[3]).intValue();
            DocumentListener dl = (DocumentListener)initVal[4];
            tf = new JDecimalTextField(fmtType,l,value,maxLength,dl);
            if ( initVal.length>=6 ) {
                double maxValue = ((Double)initVal[5]).doubleValue();
                tf.setMaxValue(maxValue);
            }
        }
        else {
            tf = new JDecimalTextField();
        }
        HelpManager.associateHelp( tf, fd.getHelpId());
        tf.addChangeListener(this);
        return tf;
    }

    private JSmartTextArea createTextArea(FieldDescription fd) {
        JSmartTextArea ta;
        Object[] initVal = fd.getInitControlParam();
        // Parameters [0] to [2] are Integers for max characters, max lines and max characters per
        // line, and each null becomes -1; for example {500, null, 80} gives 500, -1, 80. The
        // description's max length is used only when there are no parameters.
        if (initVal!=null) {
        
            Integer myInt = (Integer)initVal[0];
            int maxChars = (myInt != null) ? myInt.intValue() : -1;
            myInt = (Integer)initVal[1];
            int maxLines = (myInt != null) ? myInt.intValue() : -1;
            myInt = (Integer)initVal[2];
            int maxCharsPerLine = (myInt != null) ? myInt.intValue() : -1;
            ta = new JSmartTextArea(maxChars, -1, null, maxLines, maxCharsPerLine );
        }
        else {
            ta = new JSmartTextArea(fd.getMaxLength());
        }
        HelpManager.associateHelp(ta,fd.getHelpId());
        ta.addChangeListener(this);
        return ta;
    }

    /**
     * Items come straight from the init parameters and the first is selected; no change listener
     * is added, so list selections do not set changed.
     */
    private JList createList(FieldDescription fd) {
        JList result = new JList(fd.getInitControlParam());
        HelpManager.associateHelp(result,fd.getHelpId());
        result.setSelectedIndex(0);
        return result;
    }

    private JSmartComboBox createCombo(FieldDescription fd) {
        JSmartComboBox result = null;
        Object[] list = fd.getInitControlParam();
        // With values, the first entry is preselected; without them the combo starts empty.
        if (list != null) {
            result = new JSmartComboBox(list);
            ((JComboBox)result).setSelectedIndex(0);
        }
        else {
            result = new JSmartComboBox();
        }
        HelpManager.associateHelp(result,fd.getHelpId());
        result.addChangeListener(this);
        return result;
    }
    private JLinkedComboBoxes createLinkedComboBoxes(FieldDescription fd) {
        JLinkedComboBoxes result = null;
        // The init parameters must be a KeyLabelObject array for this cast to succeed.
        KeyLabelObject[] list = (KeyLabelObject[])fd.getInitControlParam();
        if (list != null) {
            result = new JLinkedComboBoxes(list);
        }
        else {
            System.out.println("ProposalForm.createLinkedComboBoxes.");
            System.out.println("Cannot create Linked comboboxes.  List of values is null.");
        }
        result.addChangeListener(this);
        return result;
    }

    private JRadioButton[] createRadioButtonGroup(FieldDescription fd) {
        // Each parameter is a String array: [0] is the label and action command, and [1] is an
        // optional mnemonic whose first character is used. For example {{"Yes","Y"},{"No",null}}
        // gives Yes with mnemonic Y and No without, and Yes starts selected. At least one entry is
        // needed because the first button is selected.
        Object[] butLabels = (Object[])fd.getInitControlParam();
        int butNbr = butLabels.length;
        JSmartRadioButton[] result = new JSmartRadioButton[butNbr];
        for (int i=0; i<butNbr; ++i) {
            result[i] = new JSmartRadioButton(((String[])butLabels[i])[0]);
            HelpManager.associateHelp(result[i],fd.getHelpId());
            ((JRadioButton)result[i]).setActionCommand(((String[])butLabels[i])[0]);
            if ( ((String[])butLabels[i])[1] != null)
                ((JRadioButton)result[i]).setMnemonic(((String[])butLabels[i])[1].charAt(0));
            result[i].addChangeListener(this);
        }
        ((JRadioButton)result[0]).setSelected(true);
        return (JRadioButton[])(Object)result;
    }

    private JSmartPhoneField createPhoneField(FieldDescription fd) {
        JSmartPhoneField pf = new JSmartPhoneField();
        HelpManager.associateHelp(pf,fd.getHelpId());
        pf.addChangeListener(this);
        return pf;
    }

    /**
     * Same first-match search as getFieldDescription, stopping at the first hit; returns null when
     * no name matches.
     */
    private FieldDescription findFieldDescription(String controlname) {
        int i = 0;
        FieldDescription result = null;
        while (result == null && i<fieldDescription.length) {
            if (fieldDescription[i].getName().equals(controlname))
                result = fieldDescription[i];
            else
                ++i;
        }
        return result;
    }

    protected Object[] getListofValues(File file) {
        // Returns the trimmed non-blank lines of the file in order; for example the lines "  A ",
        // "", "B" give {A, B}. On any read error it prints the error and returns null rather than
        // an empty array.
        Object[] result = null;
    	try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            Vector vec = new Vector();
            String s;
            while ((s = in.readLine()) != null) {
                if (!s.trim().equals(""))
                    vec.addElement(s.trim());
            }
            result = new String[vec.size()];
            vec.copyInto(result);
        }
        catch (FileNotFoundException e) {
            System.out.println(e.toString());
        }
        catch (IOException e) {
            System.out.println(e.toString());
        }
	    catch (Exception e) {
	        System.out.println(e.toString());
        }
    	return result;
    }
    /**
     * Prefers ./values/<name>_<language>.txt for the current locale's language and falls back to
     * ./values/<name>.txt when that file is absent; paths are relative to the working directory.
     * For example, countries in French tries countries_fr.txt first. If neither file exists the
     * read fails and null is returned.
     */
    public Object[] getListofValues(String name) {
        //updated with the current language if exist
        String lang = ResourceManager.getLocale().getLanguage();
    	String filePath = "."+File.separator+VALUES_DIRECTORY; 
    	String fileName = name+"_"+lang+"."+VALUES_FILES_EXT; 
    	File file = new File(filePath, fileName);
    	if (!file.exists()) {
    	    fileName = name+"."+VALUES_FILES_EXT; 
			file = new File(filePath, fileName);
    	}
    	return getListofValues(file);
    }
	
    /**
     * Loads the bundle values.<name> for the current locale and turns each key and its string into
     * a KeyLabelObject, in the order getKeys yields them. If the bundle cannot be loaded, the
     * error is printed and null is returned.
     */
    protected KeyLabelObject[] getListofKeyLabelValues(String name) {
        KeyLabelObject[] result = null;
        Vector v = new Vector();
        String bundleName = "";
        try {
            bundleName = VALUES_DIRECTORY+"."+name;
            ResourceBundle myResources = ResourceBundle.getBundle(bundleName, ResourceManager.getLocale() );

            Enumeration e  = myResources.getKeys();
            while (e.hasMoreElements()) {
                String key = (String)e.nextElement();
                String value =  myResources.getString(key);
                v.addElement(new KeyLabelObject(key, value));
            }
            result = new KeyLabelObject[v.size()];
            v.copyInto(result);
        }
        catch (Exception e) {
            System.out.println("in ProposalForm.getListofKeyLabelValues" );
            System.out.println("Can not find resource = " + bundleName);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only non-transient fields are restored, so the descriptions are rebuilt and changed is
     * cleared here. initForm is not run again, formGUI stays null until constructGUIMainPanel, and
     * sharedDataIdx stays null.
     */
    private void readObject(ObjectInputStream stream) throws ClassNotFoundException, IOException {
        stream.defaultReadObject();
        initFieldDescription();
        changed=false;
    }

    /**
     * Callback from every control created with this form as listener; any change marks the form
     * edited, whatever the old and new values are.
     */
    public void valueChanged(Object oldValue, Object newValue) {
        changed = true;
    }
    
    public boolean hasChanged() {
        return changed;
    }

    /**
     * Sets whether this form is marked as changed.
     * @param changed
     */
    public void setChanged(boolean changed) {
        this.changed = changed;
    }


    /**
     * Callback from the date fields made by createDateField.
     */
    public void dateChanged(DateChangeEvent e) {
        changed = true;
    }

    /**
     * Always throws, so any subclass that is written to a DOM tree must override it.
     */
    public Node getDomNode(Document doc){
        throw new RuntimeException("getDomNode method cannot be called !");
    }
}
