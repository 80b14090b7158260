/*
 * Describes a proposal-objectives form with three free-text fields: proposal objectives, project
 * description and milestones. Each is built as a type 2 text area with its own length limit, and
 * accessor names bind it to ProposalObjectivesObject's getters and setters. initGUI builds
 * nothing, so formGUI stays null and the inherited update methods return without copying.
 * printInFF reports zero flat-file pages, and printing goes through FormPrint.
 */
package be.zalsatro.prosub.forms;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

public class ProposalObjectivesForm extends ProposalForm{

    static final long serialVersionUID = -3833728410184607731L;

    /**
     * A static field is not serialized; the instance field below is, so it holds the version that
     * a saved form was written with.
     */
    public static transient String prosubVersion = "0.9";
    public String serializedProsubVersion = "0.9";
    
    /**
     * Must equal the number of descriptions assigned in initFieldDescription, which are indexes 0
     * to 2.
     */
    private static final transient int NBR_FIELDS     = 3;
    private static final transient int PROP_OBJ_MAX  = 1000;
    private static final transient int PROJ_DESCR_MAX= 2000;
    private static final transient int MILESTONES_MAX= 500;

    protected String getFormName() {
        return "ProposalObjectives";
    }
    protected String getFormVersion() {
        return prosubVersion;
    }
    
    /**
     * The description names are the control names that createControl looks up; they need not match
     * the object's storage keys, so proposal_objectives is stored under objectives.
     */
    protected void initFieldDescription() {   
        super.fieldDescription = new FieldDescription[NBR_FIELDS];
        super.fieldDescription[0] = new FieldDescription("proposal_objectives", 2,PROP_OBJ_MAX ,ResourceManager.getHelpId(this,"proposal_objectives")
        ,"getProposalObjectives"
        ,"getProposalObjectives"
        ,"setProposalObjectives"
        ,"setProposalObjectives");       

        super.fieldDescription[1] = new FieldDescription("project_description",2,PROJ_DESCR_MAX,ResourceManager.getHelpId(this,"project_description")
        ,"getProjectDescription"
        ,"getProjectDescription"
        ,"setProjectDescription"
        ,"setProjectDescription");

        super.fieldDescription[2] = new FieldDescription("milestones",2,MILESTONES_MAX,ResourceManager.getHelpId(this,"milestones")
        ,"getMilestones"
        ,"getMilestones"
        ,"setMilestones"
        ,"setMilestones");
    }

    protected String getNodeType() {
        return "be.zalsatro.prosub.forms.rtd.ProposalObjectivesForm";
    }


    protected void initForm() {

    }

    public void initGUI() {

    }
        
    public int printInFF(FlatFile f) { return 0; }
    public void checkData(Vector mes) { }
    public String getHelpSet() { return null; }
    public String getGUIClassName() { return null; }
    public ProposalPrint getPrintObject() { return new FormPrint(this); }
    public String getDefaultMainTitle(){ return null; }
    public String getMainAcronym() { return null; }
}
