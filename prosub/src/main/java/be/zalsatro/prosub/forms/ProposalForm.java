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
import be.zalsatro.prosub.pdf.intelligent.exception.StringTooLongException;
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.DocumentListener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Class holding information about a proposal Form.
 * 
 * @see ProposalFormContainer
 */
public abstract class ProposalForm implements Serializable, ChangeListener, DateChangeListener{
	
	/**
	 * Serialized forms are read back with this value. Changing it makes reading them fail with
	 * InvalidClassException.
	 */
	static final long serialVersionUID = -3833728410184607727L;

    public Hashtable futureFields = null ;

    /** Folder, under the working directory, of the value lists the forms load. */
    public static final String VALUES_DIRECTORY = "values";
    public static final String VALUES_FILES_EXT = "txt";

    /**
     * ProposalObject used to hold all the proposal data.
     */
    protected ProposalObject formObject;
    
    /**
     * Graphical Interface used to display the data contained in
     * the field of the form.
     */
    protected transient ProposalGUI formGUI;

    /**
     * Holds information about the fields of the proposal form.
     */
    protected transient FieldDescription[] fieldDescription;    
    
    /**
     * Container holding the proposal form.
     */
    protected transient ProposalFormContainer container;
    
    /**
     * Flag indicating if there was a change on the GUI of the 
     * proposal form.
     */
    protected transient boolean changed;
    
    /**
     * Main title of the form.
     */
    protected String mainTitle;

    /**
     * Name of the form.
     */
    protected String formName;

    /**
     * Version of the form.
     */
    protected String formVersion;
    
    /** Format used to save and restore date from the file system. */ 
    protected static final DateFormat saveDateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");


    /**
     * List of the field that can be shared between forms. These field will 
     * be updated in the GUI when another form is shown.
     */
    protected transient int[] sharedDataIdx;   
    
    /**
     * Constructor. Form is not assigned to any
     * ProposalFormContainer and main form name is the default one.
     */
    public ProposalForm(){
        this(null);
    }
    
    /**
     * Constructor. Form is assigned to a
     * ProposalFormContainer and main form name is the default one.
     * @param pfc container of the form.
     */
    public ProposalForm(ProposalFormContainer pfc){
    	// Any exception from init() or getDefaultMainTitle() is only printed, so the form is still
    	// returned, possibly with no object or title.
    	try{
            changed = false;
    		container = pfc;	
    		// This runs from the superclass constructor, before any subclass field initialisers. A
    		// subclass field that has an initialiser will overwrite whatever initFieldDescription
    		// or initForm stored in it.
    		init();
    		mainTitle = getDefaultMainTitle();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }

    /**
     * Initializes the form.<br>
     * Initialisation order important.<br>
     * <br>
     * For derived classes calls the initFieldDescription() first, and then the initForm() method.<br>
     */
    private void init(){
    	// Descriptions come first so initForm and every name lookup can rely on fieldDescription.
    	initFieldDescription();
    	initForm();    	
    }
    
    /**
     * Create the ProposalObject and all other sub-object
     * this form contains.
     */
    protected abstract void initForm();    
    
    /**
     * Initializes the field description.
     */
    protected abstract void initFieldDescription();

    /**
     * Create all the GUI object for this form.
     */
    public abstract void initGUI();

    /**
     * Checks the data of the form.
     * @param files the vector passed to the check.
     */
    public abstract void checkData(Vector files);

    /**
     * Sets the value of the ProposalObject from a Node. 
     * @param data the node containing the data of the form.
     */
    public void setData(Node data){
    	// init() rebuilds the descriptions and, per initForm's contract, a new ProposalObject.
    	// Fields absent from the node therefore keep initForm's defaults, not earlier values.
    	init();
    	// getElementsByTagName searches all descendants, not only direct children.
    	NodeList fields = ((Element)data).getElementsByTagName("Field");
    	for(int i = 0 ; i < fields.getLength() ; i++){
    		Node n = fields.item(i);
    		NamedNodeMap attributes = n.getAttributes();
    		// A Field element without a name attribute makes getNamedItem return null and throws
    		// NullPointerException.
    		String fieldName  = attributes.getNamedItem("name").getNodeValue();
			NodeList nl       = n.getChildNodes();
			StringBuffer txtBuff = new StringBuffer();

			// Text that the parser split across several text or CDATA nodes is joined back into
			// one value.
			for(int j = 0 ; j < nl.getLength() ; j++){
				//We use getNodeValue() since the value might be
				//stored as a CDATA section.
				txtBuff.append(nl.item(j).getNodeValue());
			}
			
			// Whitespace around the CDATA section is dropped. A value saved with leading or
			// trailing spaces comes back without them.
			String txt = txtBuff.toString().trim();
	    	FieldDescription f = findFieldDescription(fieldName);
	    	// Unknown names are reported and skipped, so the remaining fields still load.
	    	if(f == null)
	    		System.err.println("fieldDescription null for name = "+fieldName);
	    	else{
	    		Method setObjectMethod = ProsubUtils.findMethod(formObject,f.getObjectSetMethodName());
		    	if(setObjectMethod == null)
		    		System.err.println("setObjectMethod null for name = "+fieldName);
		    	else{
		    		try{
			    		Object[] value = new Object[1];
			    		switch(f.getType()){
						case FieldDescription.FT_STRING   :
						case FieldDescription.FT_TXTAREA  :
						case FieldDescription.FT_LIST     :
						case FieldDescription.FT_COMBO    :
						case FieldDescription.FT_VECTOR   :
                        case FieldDescription.FT_LKDCOMBO :
                        case FieldDescription.FT_PHONE    :
							value[0] = txt;
                                break;
						case FieldDescription.FT_NUMBER   :
						case FieldDescription.FT_RBUT_GRP :
							try{
	                            // The setter receives an Integer: "12" becomes 12. Text such as ""
	                            // or "1.5" throws, and the exception is rethrown, which stops the
	                            // load. Fields set before it keep their new values.
	                            value[0] = new Integer(txt);
                            } catch(NumberFormatException e){
                                System.err.println("Not able to parse " +txt+ " into an Integer");
                                System.err.println("in searching value for field " +f.getName() 
                                        + " in form " +  getFormName() );
                                throw e;
                            }
							break;                            
						case FieldDescription.FT_DATE :
							try{
								// An empty text means a null date, matching the empty CDATA that
								// getDomNode writes for a null value. Saved text looks like
								// "05/03/2004 14:30:00".
								if(!txt.equals(""))
	                                value[0] = saveDateTimeFormat.parse(txt);
								else value[0] = null;								
                                break;
							}catch(ParseException e){
								System.err.println("Not able to parse " +txt+ " into an Date");
	                            System.err.println("in searching value for field " +f.getName() 
	                                    + " in form " +  getFormName() );
								e.printStackTrace();
								// The exception is wrapped unchecked so setData needs no throws
								// clause; the load stops here.
								throw new RuntimeException("ParseException occurred when loading form");
							}
			    		}
			    		// The setter must take exactly one parameter of type String, Integer or
			    		// Date to match. A mismatch throws IllegalArgumentException, which
			    		// propagates out of setData.
			    		setObjectMethod.invoke(formObject, value);
			        }catch(InvocationTargetException e){
                        e.printStackTrace();
			        }catch(IllegalAccessException e){
                        e.printStackTrace();
			        }
		    	}
	    	}
    	}
    }    
    
    /**
     * Creates an XML Node containing a Field element with a
     * CDATA section for each field of the form. 
     * 
     * @param doc Document to store the form.
     * @return the form in DOM format.
     */    
    public Node getDomNode(Document doc){
    	//Every form are thus identified with their version.
    	Element result = doc.createElement("Form"); 
    	// The name and version attributes label the saved data. A form missing either fails before
    	// anything is appended.
    	if(getFormName() == null) throw new RuntimeException("name is null for form " + this.toString());
    	if(getFormVersion() == null) throw new RuntimeException("version is null for form " + this.toString());
    	result.setAttribute("name", getFormName());
    	result.setAttribute("version", getFormVersion());
    	getObject();
    	// i is declared outside the loop so the catch blocks can name the failing field.
    	int i = 0;
    	try{
	    	for( ; i < fieldDescription.length ; i++){	    		        	
	    		Element field = doc.createElement("Field");
	    		field.setAttribute("name", fieldDescription[i].getName());
    	    	Method getObjectMethod = ProsubUtils.findMethod(formObject,fieldDescription[i].getObjectGetMethodName());
    	    	Object value = null;
                try{
                    // null arguments call a no-arg getter. Any failure, including a getter that
                    // was not found, is printed and the field is written empty.
                    value = getObjectMethod.invoke(formObject, null);
                }catch(Exception e){
                    e.printStackTrace();
                }
    	    	if(value == null)
    	    		System.err.println("value was null for "+getObjectMethod);
    	    	// A null value is written as an empty string. setData reads it back as "" for the
    	    	// text types and as null for dates.
    	    	String val = "";
    	    	if(value != null){
    	    		// Dates use saveDateTimeFormat so setData can parse them. Other types use
    	    		// toString, so an FT_NUMBER getter must print a plain integer such as "42".
    	    		if(fieldDescription[i].getType() == FieldDescription.FT_DATE)
	    				val = saveDateTimeFormat.format((Date)value).toString();
    	    		else val = value.toString();
    	    	}
    	    	
    	    	// CDATA keeps characters such as < and & readable without entity escaping.
    	    	Text txt = doc.createCDATASection("");
    	    	txt.setData(val);
    	    	field.appendChild(txt);
    	    	result.appendChild(field);
	    	}
    	}catch(RuntimeException e){
    		System.err.println("An exception was thrown during production of DOM node for the field "
    				+fieldDescription[i].getName()+ " of form "+ getFormName());
    		System.err.println();
    		e.printStackTrace();
    		throw e;
        }catch(Error e){
        	System.err.println("An error occured during production of DOM node for the field "
    				+fieldDescription[i].getName()+ " of form "+ getFormName());
    		System.err.println();
    		e.printStackTrace();
    		throw e;
        }
    	return result;
    }    
    
    /**
	 * Retrieves the implementation class for this form. 
	 * @return The full qualified implementation class name for this form.
	 */
	protected String getNodeType()
	{
		return this.getClass().getName();
	}    
	   
    /**
     * Returns the name of the form.
     * @return the name of the form.
     */
    protected String getFormName(){return formName;}
    
    /**
     * Returns the version of the form.
     * @return the version of the form.
     */
    protected String getFormVersion(){return formVersion;}    
    
    /**
     * Returns the filename that contains the online help
     * associated with the form.
     * 
     * @return the filename of the help-set.
     */
    public abstract String getHelpSet();
    
    /**
     * Returns the object that will be used to print in PDF format the form.  
     * @return the object that will be used to print the form in PDF format.  
     */
    public abstract ProposalPrint getPrintObject();
    
    /**
     * Returns the name of the class containing the GUI Form.
     * The name must be fully qualified and must contain the
     * package of the class also.
     * 
     * @return the qualified name of the class of the form.
     */
    public abstract String getGUIClassName();
    
    /**
     * Returns the object contained in the form.
     * @return the object containing the value of the form.
     */
    public ProposalObject getObject(){return formObject;}

    /**
     * Set the object for this form.
     * @param propObj the object for this form
     */
    public void setObject(ProposalObject propObj){formObject=propObj;}    
    
    /**
     * Returns whether the GUI of the forms has been created.
     * @return true if the GUI has been created or false otherwise.
     */
    public boolean isGUIConstructed(){ return formGUI!=null;}
    
    /**
     * Sets the container of the form.
     * @param pfc container for the form.
     */
    public void setContainer(ProposalFormContainer pfc){container=pfc;}
    
    /**
     * Returns the container of the form.
     * @return the container of the form.
     */
    public ProposalFormContainer getContainer(){return container;}
    
    /**
     * Returns the field descriptions of the form.
     * @return the field descriptions of the form.
     */
    public FieldDescription[] getFieldDescription(){return fieldDescription;}

    /**
     * return the field description from the name.
     * @param name name of the field to return. 
     * @return the field description of the form with the name specified.
     */
    protected FieldDescription getFieldDescription(String name){
        // This is a linear search, and with duplicates the first match wins. A description with a
        // null name throws NullPointerException.
        for(int i = 0 ; i < fieldDescription.length ; i++)
            if(fieldDescription[i].getName().equals(name)) 
                return fieldDescription[i];
        return null;        
    }
    
    /**
     * Prints the object in PDF, all forms are not concerned with this print technique.
     * @param pap proposal object to be printed.
     * @param ip information about the proposal to be displayed in the PDF document.
     * @throws StringTooLongException 
     * @throws PdfException 
     */
    public void printInPDF(ProsubAndPdf pap, PdfParam ip) throws StringTooLongException, PdfException{
        //Default form has no equivalent in PDF.
    }
    
    /**
     * Prints and add the object to the FlatFile, it depends if we handle the page
     * personally or not for the Form.
     * @param f flatfile object in which we store information for the proposal. 
     * @return the next page to use in the flat file.
     */
    public int printInFF(FlatFile f){
        //Most form use one page, of the type of its main acronym
        int page = f.addPage(getMainAcronym());
        if (page >= 0)
            printInFF(f, page);
        return page + 1;
    }

    /**
     * Print the object in the FlatFile.
     * @param f flatfile object in which we store information for the proposal.
     * @param pageNumber page number of the form.
     */
    public void printInFF(FlatFile f, int pageNumber){
        // Only fields with a non-null key are written. The key is computed twice per field, so an
        // override must return the same value each time.
        for(int i = 0 ; i < fieldDescription.length ; i++){
            if(getFlatFileKey(fieldDescription[i]) != null){
                f.addObjectToPage(pageNumber,
                    getFlatFileKey(fieldDescription[i]),
                    getFlatFileObject(fieldDescription[i])
                    );
            }
        }
    }
    
    /**
     * Retrieves the object that will be printed in the flat file
     * for the specified field.
     * @param field the field to retrieve.
     * @return the object attached to the specified field or null
     */
    protected Object getFlatFileObject(FieldDescription field){
        try{
            Method getObjectMethod = ProsubUtils.findMethod(formObject,field.getObjectGetMethodName());
            // On any failure, including a getter that was not found, null is returned and still
            // added under the key.
            Object o = getObjectMethod.invoke(formObject, null);
            // A date takes the ten characters of dd/MM/yyyy.
            return o instanceof Date ? new SimpleDateFormat("dd/MM/yyyy").format((Date) o) : o;
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Key that is used to print the field in the FlatFile.
     * By default the field's name, and none for a vector, which holds no single value.
     * @param field the field from which we retrieve the flatfile key. 
     * @return the key of the field provided.
     */
    protected String getFlatFileKey(FieldDescription field){
        return field.getType() == FieldDescription.FT_VECTOR ? null : field.getName();
    }
    
    /**
     * Returns the special acronym used to identify the form: the type of its page in the flat
     * file.
     * @return an acronym representing the form.
     */
    public String getMainAcronym(){
        return null;
    }
    
    /**
     * Returns the main title used by the form container
     * as the title for the form.
     * @return the main title of the form
     */
    public String getMainTitle(){return mainTitle;}
    
    /**
     * Changes the main title of the form.
     * @param title the new title for the form.
     */
    public void setMainTitle(String title){mainTitle=title;}
    
    /**
     * Returns the default title of the form.
     * @return the default title of the form.
     */
    public abstract String getDefaultMainTitle();

    /**
     * Update the GUI from the object.
     * Has to wait for the graphical creation.
     */
    public void updateGUI(){
        // Before initGUI there are no controls, so this does nothing.
        if(formGUI==null) return;
        for(int i = 0; i < fieldDescription.length; i++){
            // Methods are looked up again on every call. If one is null, invokeMethod catches the
            // resulting NullPointerException, so that field is skipped and the loop goes on.
            Method setGUIMethod       = ProsubUtils.findMethod(formGUI,fieldDescription[i].getGUISetMethodName());
            Method getObjectMethod    = ProsubUtils.findMethod(formObject,fieldDescription[i].getObjectGetMethodName());
            invokeMethod(setGUIMethod, getObjectMethod, false); //false to mean (not GUI2Obj), indicates direction of update
                                                                //instead of creating another function which is quite similar
                                                                //2 of the parameters are swapped instead.
        }
    }
   
    /**
     * Update the object from the GUI.
     * Has to wait for the graphical creation.
     */
    public void updateObject(){
        if(formGUI==null) return;
        for(int i = 0; i < fieldDescription.length; i++){
            Method setObjectMethod    = ProsubUtils.findMethod(formObject,fieldDescription[i].getObjectSetMethodName());
             Method getGUIMethod      = ProsubUtils.findMethod(formGUI,fieldDescription[i].getGUIGetMethodName());             
            invokeMethod(setObjectMethod, getGUIMethod, true); //true to mean (GUI2Obj) we copy value from GUI to Object
        }
    }

    /**
     * Update the GUI (and only the GUI) with the shared values accessible in the object.
     */
    public void updateSharedGUI(){
        // Null means no shared fields. Entries are indexes into fieldDescription, and an
        // out-of-range one throws an uncaught ArrayIndexOutOfBoundsException.
        if(formGUI==null || sharedDataIdx == null) return;
        // As in constructGUIMainPanel, showing the object's values does not mark the form changed.
        boolean changedStatus = changed;
        for(int i = 0; i < sharedDataIdx.length; i++){
            Method setGUIMethod       = ProsubUtils.findMethod(formGUI,fieldDescription[sharedDataIdx[i]].getGUISetMethodName());
            Method getObjectMethod    = ProsubUtils.findMethod(formObject,fieldDescription[sharedDataIdx[i]].getObjectGetMethodName());
            invokeMethod(setGUIMethod, getObjectMethod, false); //false to mean (not GUI2Obj), indicates direction of update
                                                                //instead of creating another function which is quite similar
                                                                //2 of the parameters are swapped instead.
        }
        changed = changedStatus;
    }
    
    
    /**
     * Method used to update the GUI or the object with reflexion.
     * @param setMethod the method used to set a field
     * @param getMethod the method used to get a field
     * @param GUI2Obj indicate if we should transfer data from GUI to the object (true) or from the object to the GUI (false)
     */
    private void invokeMethod(Method setMethod, Method getMethod, boolean GUI2Obj){
        // The listed failures are logged and swallowed, so a single bad field does not stop the
        // loops that call this.
        try{
            Object[] packagedResult = new Object[1];
            if(GUI2Obj){
                // The getter's result is the setter's single argument, so the getter's return type
                // must fit the setter's parameter.
                packagedResult[0] = getMethod.invoke(formGUI,null);
                setMethod.invoke(formObject, packagedResult);
            }else{
                packagedResult[0] = getMethod.invoke(formObject,null);
                setMethod.invoke(formGUI, packagedResult);
            }
        }catch(IllegalAccessException e){
            System.err.println("IllegalAccessException in ProposalForm.");
            System.err.println("Method1 :"+setMethod);
            System.err.println("Method2 :"+getMethod);            
            e.printStackTrace();
        }catch(IllegalArgumentException e){
            System.err.println("IllegalArgumentException in ProposalForm.");
            System.err.println("Method1 :"+setMethod);
            System.err.println("Method2 :"+getMethod);            
            e.printStackTrace();
        }catch(InvocationTargetException e){
            System.err.println("InvocationTargetException in ProposalForm.");
            System.err.println("Method1 :"+setMethod);
            System.err.println("Method2 :"+getMethod);
            System.err.println(e);
            System.err.println("Target exception :");
            e.getTargetException().printStackTrace();
        }catch(NullPointerException e){
            System.err.println("Method1 :"+setMethod);
            System.err.println("Method2 :"+getMethod);            
            e.printStackTrace();            
        }    	
    }

    /**
     * Builds the GUI for the form and return the Main Panel for the form.
     * @return the main panel of the form.
     */
    public JPanel constructGUIMainPanel(){
     // updateGUI pushes object values into controls whose listeners are this form. Restoring the
     // flag keeps that from marking the form as changed.
     boolean changedStatus = changed;
     // The GUI is built once and reused on later calls.
     if(formGUI==null)
         initGUI();
     updateGUI();
     changed = changedStatus;
     return formGUI;
    }
    
    /**
     * Returns the main panel of the form.
     * @return the main panel of the form.
     */
    public JPanel getGUIMainPanel(){ return formGUI;}
    
    /**
     * Checks that all the required fields have been completed
     * in the form. 
     * @return 0 if everything is completed correctly or an error ID otherwise
     */
    public int validate(){return 0;}
    
    /**
     * Returns the error message associated with errnr
     * @param errnr index of the error message in the list of messages for the form.
     * @return  the error message associated with errnr
     */
    public String getErrorMsg(int errnr){
        return "";
    }
    
    /**
     * Creates a control for the field referenced by <code>controlName</code>.
     * The date is associated with the FieldDescription of the field.
     * @param controlname name of the field the control must be created for.
     * @return the created control for the requested field.
     */
    public Object createControl(String controlname){
        // An unknown name gives a null description and a NullPointerException. FT_VECTOR has no
        // case, so null is returned for it.
        FieldDescription fd= findFieldDescription(controlname);
        Object result = null;
        switch(fd.getType()){
        case FieldDescription.FT_DATE:
            result = createDateField(fd);
	        break;
        case FieldDescription.FT_STRING:
            result = createTextField(fd);
            break;
        case FieldDescription.FT_NUMBER:
            result = createDecimalTextField(fd);
            break;
        case FieldDescription.FT_TXTAREA:
            result = createTextArea(fd);
            break;
        case FieldDescription.FT_LIST:
            result = createList(fd);
            break;
        case FieldDescription.FT_COMBO:
            result = createCombo(fd);
            break;
        case FieldDescription.FT_LKDCOMBO:
            result = createLinkedComboBoxes(fd);
            break;
        case FieldDescription.FT_RBUT_GRP:
            result = createRadioButtonGroup(fd);
            break;
        case FieldDescription.FT_PHONE:
            result = createPhoneField(fd);
            break;
        }
        return result;
    }
    
    /**
     * By default no action is taken.
     * This method is called if a modification is done on the
     * GUI.
     */
    public void upgradeChanges(){}
    
    /**
     * Creates a date field using the information available in the FieldDescription.
     * @param fd description of the field.
     * @return the control created for the specified field.
     */
    private CalendarControlImpl createDateField(FieldDescription fd){
        boolean showNullDateButton = false;
        Object[]initParam = fd.getInitControlParam();
        // Only a Boolean at index 0 turns on the null-date button; anything else leaves it off.
        if(initParam!=null&&initParam.length>0&&initParam[0] instanceof Boolean){
            showNullDateButton = (Boolean) initParam[0];
        }
        CalendarControlImpl cc = new CalendarControlImpl(showNullDateButton);
        cc.addDateChangeListener(this);
        return cc;
    }    
    
    /**
     * Creates a text field using the information available in the FieldDescription.
     * @param fd description of the field.
     * @return the control created for the specified field.
     */
    private JSmartTextField createTextField(FieldDescription fd){
        JSmartTextField tf = new JSmartTextField(fd.getMaxLength());
        HelpManager.associateHelp(tf,fd.getHelpId());
        tf.addChangeListener(this);
        return tf;
    }   
    
    /**
     * Creates a text field using the information available in the FieldDescription.
     * The control will handle decimal number (positive and negative).
     * @param fd description of the field.
     * @return the control created for the specified field.
     */
    private JDecimalTextField createDecimalTextField(FieldDescription fd){
        JDecimalTextField tf ;
        Object[] initVal = fd.getInitControlParam(); 
        if(initVal != null){
            // The layout is fixed: [0] format type, [1] Locale, [2] initial value, [3] max length,
            // [4] listener and an optional [5] max value. Fewer than five entries or wrong types
            // throw. The description's maxLength is not used on this path.
            int fmtType = ((Integer) initVal[0]).intValue();
            Locale l = (Locale)initVal[1];
            double value = ((Double)initVal[2]).doubleValue();
            int maxLength = ((Integer)initVal[3]).intValue();
            DocumentListener dl = (DocumentListener)initVal[4];
            tf = new JDecimalTextField(fmtType, l, value, maxLength, dl);
            if(initVal.length>=6){
                double maxValue = ((Double)initVal[5]).doubleValue();
                tf.setMaxValue(maxValue);
            }
        }
        else{
            tf = new JDecimalTextField();
        }
        HelpManager.associateHelp(tf,fd.getHelpId());
        tf.addChangeListener(this);
        return tf;
    }      
    
    /**
     * Creates a text area using the information available in the FieldDescription.
     * @param fd description of the field.
     * @return the control created for the specified field.
     */
    private JSmartTextArea createTextArea(FieldDescription fd){
        JSmartTextArea ta;
        Object[] initVal = fd.getInitControlParam();
        if(initVal != null){
            // -1 stands for a limit that was not given, and a null entry keeps it. The array needs
            // at least three entries.
            int maxChars = -1,
                maxLines = -1,
                maxCharsPerLine = -1;
             Integer myInt = (Integer) initVal[0];
             if(myInt!=null)
                 maxChars = myInt.intValue();
             myInt = (Integer) initVal[1];
             if(myInt!=null)
                 maxLines = myInt.intValue();
             myInt = (Integer) initVal[2];
             if(myInt!=null)
                 maxCharsPerLine = myInt.intValue();
            ta= new JSmartTextArea(maxChars, -1, null, maxLines, maxCharsPerLine);
        }else
            ta = new JSmartTextArea(fd.getMaxLength());
        HelpManager.associateHelp(ta,fd.getHelpId());
        ta.addChangeListener(this);
        return ta;
    }
    
    /**
     * Creates a list  using the information available in the FieldDescription.
     * @param fd description of the field.
     * @return the control created for the specified field.
     */
    private JList createList(FieldDescription fd){
        // The init parameters are the list items; a null array throws. Selecting index 0 in an
        // empty list does nothing. No change listener is added, so list selections do not set
        // changed.
        JList result = new JList(fd.getInitControlParam());
        HelpManager.associateHelp(result,fd.getHelpId());        
        result.setSelectedIndex(0);
        return result;
    }

    /**
     * Creates a combo box using the information available in the FieldDescription.
     * @param fd description of the field.
     * @return the control created for the specified field.
     */
    private JSmartComboBox createCombo(FieldDescription fd){
        JSmartComboBox result=null;
         
         Object[] list = fd.getInitControlParam();
         if(list != null){
             result = new JSmartComboBox(list);
             result.setSelectedIndex(0);
         }else
             result = new JSmartComboBox();
         HelpManager.associateHelp(result,fd.getHelpId());        
         result.addChangeListener(this);
         return result;
    }
    
    /**
     * Creates a linked combo box using the information available in the 
     * FieldDescription.
     * @param fd description of the field.
     * @return the control created for the specified field, or null if no values are available.
     */
    private JLinkedComboBoxes createLinkedComboBoxes(FieldDescription fd){
        JLinkedComboBoxes result=null;
         // The cast needs a real KeyLabelObject[], not an Object[] holding such objects. Anything
         // else throws ClassCastException.
         KeyLabelObject[] list = (KeyLabelObject[]) fd.getInitControlParam();
         if(list != null){
             result = new JLinkedComboBoxes(list);
             result.addChangeListener(this);
         }else{
             System.out.println("ProposalForm.createLinkedComboBoxes.");
             System.out.println("Cannot create Linked comboboxes.  List of values is null.");
         }
         // Null is returned when no values are given, so callers must handle a missing control.
         return result;
    }
    
    /**
     * Creates a group of radio buttons.
     * The labels for the buttons are the initialization parameters provided in the 
     * FieldDescription.
     * @param fd description of the field.
     * @return the controls created for the specified field.
     */
    private JRadioButton[] createRadioButtonGroup(FieldDescription fd){
         Object[] butLabels = fd.getInitControlParam();
         // Null parameters throw NullPointerException, and an empty array fails at result[0]. No
         // ButtonGroup is created here.
         int butNbr = butLabels.length;
         JSmartRadioButton[] result = new JSmartRadioButton[butNbr];
         for(int i = 0 ; i<butNbr; i++){
             result[i] = new JSmartRadioButton(((String[])butLabels[i])[0]);
             HelpManager.associateHelp(result[i],fd.getHelpId());
             // The label doubles as the action command, so it is what a selected button reports.
             result[i].setActionCommand(((String[])butLabels[i])[0]);
             // A null second entry means no mnemonic. An empty string throws
             // StringIndexOutOfBoundsException.
             if(((String[])butLabels[i])[1]!=null)
                 result[i].setMnemonic(((String[])butLabels[i])[1].charAt(0));
             result[i].addChangeListener(this);        
         }
         result[0].setSelected(true);
         return result;
    }
    
    /**
     * Creates a phone field.
     * @param fd description of the field.
     * @return the control created for the specified field.
     */
    private JSmartPhoneField createPhoneField(FieldDescription fd){
        JSmartPhoneField pf = new JSmartPhoneField();
        HelpManager.associateHelp(pf,fd.getHelpId());
        pf.addChangeListener(this);
        return pf;
    }

    
    /**
     * Returns the FieldDescription associated with the name specified.
     * @param controlname name of the field.
     * @return the field associated with the name.
     */
    private FieldDescription findFieldDescription(String controlname){
        int i=0;
        FieldDescription result = null;
        // The first match wins, so with duplicate names the later descriptions are never found.
        while((result == null)&&(i<fieldDescription.length)){
            if(fieldDescription[i].getName().equals(controlname)){
                result = fieldDescription[i];
            }else{i++;}
        }
        return result;
    }
    
    protected Object[] getListofValues(File file) {
        Object[] result = null;
    	try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            Vector vec = new Vector();
            String s;
            // Lines are trimmed and blank lines are dropped, keeping file order. Any read failure
            // returns null rather than an empty array.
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
    public Object[] getListofValues(String name) {
        //updated with the current language if exist
        String lang = ResourceManager.getLocale().getLanguage();
    	// Resolved against the working directory. Example: name "countries" with language "fr"
    	// tries ./values/countries_fr.txt, then falls back to ./values/countries.txt.
    	String filePath = "."+File.separator+VALUES_DIRECTORY; 
    	String fileName = name+"_"+lang+"."+VALUES_FILES_EXT; 
    	File file = new File(filePath, fileName);
    	if (!file.exists()) {
    	    fileName = name+"."+VALUES_FILES_EXT; 
			file = new File(filePath, fileName);
    	}
    	return getListofValues(file);
    }
	
    protected KeyLabelObject[] getListofKeyLabelValues(String name) {
        KeyLabelObject[] result = null;
        Vector v = new Vector();
        String bundleName = "";
        try {
            // Loaded as the bundle "values.<name>" for the current locale. Key order follows
            // getKeys(), which need not match the order in the file. Returns null on failure.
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
     * Transient fields are not in the stream, so the field descriptions are rebuilt and the dirty
     * flag is cleared. initForm is not called, so the deserialized formObject is kept. formGUI
     * stays null until constructGUIMainPanel rebuilds it, and container and sharedDataIdx stay
     * null until set.
     */
    private void readObject(ObjectInputStream stream) throws ClassNotFoundException, IOException{
    	stream.defaultReadObject();
    	initFieldDescription();
        changed = false;
    }

    /**
     * Listen to change in the field.
     *
     * @param oldValue old value of the field.
     * @param newValue new value of the field.
     */
    public void valueChanged(Object oldValue, Object newValue) {
        // Any edit marks the form changed. Only setChanged, readObject and constructGUIMainPanel
        // reset the flag.
        changed = true;
    }

    /**
     * Tells if one value of the form has been changed.
     * @return true if there was a change, false otherwise.
     */
    public boolean hasChanged(){return changed;}

    /**
     * Sets whether any value of the form has changed.
     * @param changed the changed to set.
     */
    public void setChanged(boolean changed) {this.changed = changed;}

    /* (non-Javadoc)
     * @see be.zalsatro.prosub.components.calendar.DateChangeListener#dateChanged(be.zalsatro.prosub.components.calendar.DateChangeEvent)
     */
    public void dateChanged(DateChangeEvent e){
        changed = true;
    }    
}
