package be.zalsatro.prosub.forms;

import javax.swing.JLabel;

/**
 * Class used to describe a field in a form.
 * Each field contains information used to interact with
 * the field.
 * @see ProposalForm
 */
public class FieldDescription{

	/** Type of the field : String.*/
	public static final int FT_STRING    =  0;
	/** Type of the field : Integer.*/
	public static final int FT_NUMBER    =  1;
	/** Type of the field : String in a JTextArea.*/      
	public static final int FT_TXTAREA   =  2;
	/** Type of the field : String in a JList.*/
	public static final int FT_LIST      =  3;
	/** Type of the field : String in a JComboBox.*/
	public static final int FT_COMBO     = 4;      
	/** Type of the field : Vector.*/
	public static final int FT_VECTOR    = 5;      
	/** Type of the field : Date.*/
	public static final int FT_DATE      = 6;  
	/** Type of the field : ButtonGroup.*/
	public static final int FT_RBUT_GRP  = 10;      
	/** Type of the field : Object in a JComboBox and read the associated key.*/
	public static final int FT_LKDCOMBO  = 20;      
	/** Type of the field : String in a JSmartPhoneField*/
	public static final int FT_PHONE = 50;
	
	/**
	 * Name of the field.
	 */
    private String name               = null;
    /**
     * Type of the field.
     */
    private int type                  = 0;
    /**
     * Maximum length of the field.
     */
    private int maxLength             = 0;
    /**
     * Method name that we will use to get the value from the GUI of the proposal.
     */
    private String guiGet           = null;
    /**
     * Method name that we will use to get the value from the ProposalObject.
     */
    private String objectGet          = null;
    /**
     * Method name that we will use to put the value in the GUI of the proposal.
     */
    private String guiSet           = null;
    /**
     * Method name that we will use to put the value in the ProposalObject.
     */
    private String objectSet          = null;
    /**
     * Array of parameter which can be used to initialize the GUI control for the 
     * field.
     */
    private Object[] paramInitControl = null;
    /**
     * ID of the help to associate with the field.
     */
    private String helpId             = null;    
    
    /**
     * JLabel containing the name of the field.
     */    
    private JLabel label              = null;
    
    /**
     * Constructor used to describe the field.
     * @param name name of the field.
     * @param type type of the field.
     * @param maxLength size of the field.
     * @param helpId id used to locate the help to be associated with the field.
     * @param guiGet method name that will be used to get the field value from the GUI.
     * @param objectGet method name that will be used to get the field value from the object.
     * @param guiSet method name that will be used to set the field value in the GUI .
     * @param objectSet method name that will be used to set the field value to the object.
     */
    public FieldDescription(String name, int type, int maxLength, 
    		String helpId,
    		String guiGet, String objectGet, 
    		String guiSet, String objectSet)
    {
        // No argument is checked here. The four method names are resolved by reflection in
        // ProposalForm each time values are loaded, saved or copied, so a wrong name only shows up
        // there, as a field that is logged and skipped.
        this.name      = name;
        // The type must be one of the FT_ constants. For any other value createControl returns
        // null and setData passes null to the object setter.
        this.type      = type;
        // maxLength is read by the text field and, when no init parameters are given, by the text
        // area. The other control types shown ignore it.
        this.maxLength = maxLength;
        this.guiGet    = guiGet;
        this.guiSet    = guiSet;
        this.objectGet = objectGet;
        this.objectSet = objectSet;
        // paramInitControl stays null unless an initParam overload sets it. What ProposalForm
        // reads from it depends on the type. FT_DATE takes an optional Boolean first. FT_NUMBER
        // takes an Integer, a Locale, a Double, an Integer, a DocumentListener and an optional
        // Double. FT_TXTAREA takes three Integers, any of them null. FT_LIST and FT_COMBO take the
        // items. FT_LKDCOMBO takes an actual KeyLabelObject[]. FT_RBUT_GRP takes one String[] of
        // label and mnemonic per button.
        this.paramInitControl = null;
        this.helpId = helpId;
    };
    
    /**
     * Constructor used to describe the field without help.
     * @param name name of the field.
     * @param type type of the field.
     * @param maxLength size of the field.
     * @param guiGet method name that will be used to get the field value from the GUI.
     * @param objectGet method name that will be used to get the field value from the object.
     * @param guiSet method name that will be used to set the field value in the GUI .
     * @param objectSet method name that will be used to set the field value to the object.
     */
    public FieldDescription(String name, int type, int maxLength,
            String guiGet, String objectGet,
            String guiSet, String objectSet)
    {
        // In the full overload the help id comes before the getter names, so null is passed in
        // fourth position and the field has no help.
        this(name, type, maxLength, null, guiGet, objectGet, guiSet, objectSet);
    }
 
    /**
     * Constructor used to describe the field.
     * @param name name of the field.
     * @param type type of the field.
     * @param maxLength size of the field.
     * @param helpId id used to locate the help to be associated with the field.
     * @param guiGet method name that will be used to get the field value from the GUI.
     * @param objectGet method name that will be used to get the field value from the object.
     * @param guiSet method name that will be used to set the field value in the GUI .
     * @param objectSet method name that will be used to set the field value to the object.
     * @param initParam parameters which can be used to initialize the field.
     */
    public FieldDescription(String name, int type, int maxLength, 
            String helpId,
            String guiGet, String objectGet, 
            String guiSet, String objectSet,
            Object[] initParam)
    {
        // this(...) must be the first statement, so initParam can only be stored after the
        // delegate has set paramInitControl to null.
        this(name, type, maxLength, helpId, guiGet, objectGet, guiSet, objectSet);
        paramInitControl = initParam;
    };
    
    /**
     * Constructor used to describe the field.
     * @param name name of the field.
     * @param type type of the field.
     * @param maxLength size of the field.
     * @param guiGet method name that will be used to get the field value from the GUI.
     * @param objectGet method name that will be used to get the field value from the object.
     * @param guiSet method name that will be used to set the field value in the GUI .
     * @param objectSet method name that will be used to set the field value to the object.
     * @param initParam parameters which can be used to initialize the field.
     */
    public FieldDescription(String name, int type, int maxLength,
            String guiGet, String objectGet,
            String guiSet, String objectSet,
            Object[] initParam)
    {
        // This goes through the no-help constructor, so helpId ends up null.
        this(name, type, maxLength, guiGet, objectGet, guiSet, objectSet);
        paramInitControl = initParam;
    }    
    
    /**
     * Returns the name of the field.
     * @return the name of field.
     */
    public String getName(){return name;}
    /**
     * Returns the type of the field.
     * @return type of the field.
     */
    public int getType(){return type;}

    /**
     * Returns the method that will be used to get on the GUI the value of the field.
     * @return the method used to get the value from the GUI.
     */
    public String getGUIGetMethodName(){return guiGet;}
    /**
     * Returns the method that will be used to set on the GUI the value of the field.
     * @return the method used to set the value in the GUI.
     */
    public String getGUISetMethodName(){return guiSet;}
    /**
     * Returns the method that will be used to get on the ProposalObject the value of the field.
     * @return the method used to get the value from the object.
     */
    public String getObjectGetMethodName(){return objectGet;}
    /**
     * Returns the method that will be used to set on the ProposalObject the value of the field.
     * @return the method used to set the value in the object.
     */
    public String getObjectSetMethodName(){return objectSet;}
    /**
     * Returns the size of the field.
     * @return the size of the field.
     */
    public int getMaxLength(){return maxLength;}  
    /**
     * Returns the parameters which can be used to initialize 
     * the graphical field.
     * @return the parameters to initialize the graphical field.
     */
    public Object[] getInitControlParam(){return paramInitControl;}
    /**
     * Returns the id used to locate the help file.
     * @return the id used to locate the help file.
     */
    public String getHelpId(){return helpId;}    
}
