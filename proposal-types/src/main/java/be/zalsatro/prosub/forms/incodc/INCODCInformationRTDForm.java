/*
 * Defines the Inco-dc page that holds a proposal's full name, acronym, number, call identifier and
 * four thematic priorities, as a ProposalForm. initForm creates an INCODCInformationRTDObject for
 * the eight values. initFieldDescription describes each value by key, maximum length and getter
 * and setter names, and the four priorities draw their choices from the ResearchAreas list. The
 * GUI is INCODCInformationRTDGUI, printing goes through FormPrint, and no validation messages are
 * produced.
 */
package be.zalsatro.prosub.forms.incodc;

import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalPrint;

import java.util.Vector;

/**
 * Class INCODCInformationRTDForm 
 *
 * Form INCODCInformationRTD
 *
 */

public class INCODCInformationRTDForm extends ProposalForm {
    static final long serialVersionUID = -3779545175077244567L;
    public static transient String prosubVersion="0.9";
    public String serializedProsubVersion="0.9";

    /**
     * initFieldDescription fills slots 0 to 7, so a new field needs this raised or its index
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final int NBR_FIELDS = 8; // Number of object fields

    Object [] fieldParam=null;

	// Database fields variables
    private static final int PROPOSAL_FULL_NAME_MAX  = 200;
    private static final int PROPOSAL_ACRONYM_MAX  = 31;
    private static final int PROPOSAL_NO_MAX  = 21;
    private static final int CALL_IDENTIFIER_MAX  = 15;
	/**
	 * Each priority value may hold at most 15 characters.
	 */
	private static final int THEMATIC_PRIORITY1_MAX = 15;
	private static final int THEMATIC_PRIORITY2_MAX = 15;
	private static final int THEMATIC_PRIORITY3_MAX = 15;
	private static final int THEMATIC_PRIORITY4_MAX = 15;

    /**
     * Default constructor.
     */
    public INCODCInformationRTDForm(){
        super();
    }

    /**
     * Constructor with a current container data
     */
    public INCODCInformationRTDForm(ProposalFormContainer pfc){
        super(pfc);
    }

    /**
     * Provides the user friendly title for the form.
     */
    protected String getFormName(){
        return "Inco-dc Info on RTD or CA proposal";
    }

    /**
     * Returns the version number.
     */
    protected String getFormVersion(){
        return prosubVersion;
    }

    /**
     * Loads the field definitions
     */

    protected void initFieldDescription(){
        Object [] fieldParam = null;
        Object [][] fieldParam2 = null;

        fieldDescription = new FieldDescription[NBR_FIELDS];
        // The names are strings matching INCODCInformationRTDObject methods, which the compiler
        // does not check, so renames must be made on both sides.
        fieldDescription[0] = new FieldDescription(
            "proposal_full_name",0,PROPOSAL_FULL_NAME_MAX,null,
            "getProposalFullName","getProposalFullName",
            "setProposalFullName","setProposalFullName");
        fieldDescription[1] = new FieldDescription(
            "proposal_acronym",0,PROPOSAL_ACRONYM_MAX,null,
            "getProposalAcronym","getProposalAcronym",
            "setProposalAcronym","setProposalAcronym");
        fieldDescription[2] = new FieldDescription(
            "proposal_no",0,PROPOSAL_NO_MAX,null,
            "getProposalNo","getProposalNo",
            "setProposalNo","setProposalNo");
        fieldDescription[3] = new FieldDescription(
            "call_identifier",0,CALL_IDENTIFIER_MAX,null,
            "getCallIdentifier","getCallIdentifier",
            "setCallIdentifier","setCallIdentifier");
        
        // getListofKeyLabelValues is called again for each priority, so each entry gets the result
        // of its own call; all four use the same list name and width.
        fieldParam=getListofKeyLabelValues("ResearchAreas");
        fieldDescription[4] = new FieldDescription(
            "thematic_priority1",20,THEMATIC_PRIORITY1_MAX,null,
            "getThematicPriority1","getThematicPriority1",
            "setThematicPriority1","setThematicPriority1", fieldParam);
        fieldParam=getListofKeyLabelValues("ResearchAreas");
        fieldDescription[5] = new FieldDescription(
            "thematic_priority2",20,THEMATIC_PRIORITY2_MAX,null,
            "getThematicPriority2","getThematicPriority2",
            "setThematicPriority2","setThematicPriority2", fieldParam);
        fieldParam=getListofKeyLabelValues("ResearchAreas");
        fieldDescription[6] = new FieldDescription(
            "thematic_priority3",20,THEMATIC_PRIORITY3_MAX,null,
            "getThematicPriority3","getThematicPriority3",
            "setThematicPriority3","setThematicPriority3", fieldParam);
        fieldParam=getListofKeyLabelValues("ResearchAreas");
        fieldDescription[7] = new FieldDescription(
            "thematic_priority4",20,THEMATIC_PRIORITY4_MAX,null,
            "getThematicPriority4","getThematicPriority4",
            "setThematicPriority4","setThematicPriority4", fieldParam);
    }

    /** 
     * Initialize the form pojo
     */

    protected void initForm(){
        // The object's constructor sets all eight keys to "", so the getters return empty text,
        // not null, before any setter runs.
        formObject = new INCODCInformationRTDObject();
    }

/**
 * No help set is provided: getHelpSet returns null, and callers must handle that.
 */
public void initGUI(){
  formGUI = new INCODCInformationRTDGUI(this);
}

public java.lang.String getHelpSet(){
  return null;
}

/**
 * Must name the class that initGUI builds.
 */
public java.lang.String getGUIClassName(){
  return "INCODCInformationRTDGUI";
}

public java.lang.String getDefaultMainTitle(){
  return ResourceManager.getLabel(this, "form_title");
}

public ProposalPrint getPrintObject(){
  return new FormPrint(this);
}

/**
 * Both overrides return null for any field they are given.
 */
protected java.lang.String getFlatFileKey(FieldDescription field){
  return null;
}

protected java.lang.Object getFlatFileObject(FieldDescription field){
  return null;
}

/**
 * Leaves mes untouched, so this page reports no data problems.
 */
public void checkData(Vector mes){
  return;
}

/** The type of this form's page in the flat file. */
public String getMainAcronym() {
  // The host organisation form returns "3".
  return "4";
}
}
