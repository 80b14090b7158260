/*
 * Holds the three objectives texts as keyed entries, with typed getters and setters that the
 * form's descriptions call by name.
 */
package be.zalsatro.prosub.forms;

public class ProposalObjectivesObject extends HashtableObject{

    static final long serialVersionUID = -393924954603112876L;
    
    /**
     * Seeds all three keys so that each getter has a value before any setter runs; the objectives
     * text is stored under the key objectives.
     */
    public ProposalObjectivesObject() {
        super();
        put("objectives", "");
        put("project_description", "");
        put("milestones", "");
    }
    public String getProposalObjectives() {
        return (String)get("objectives");
    }
    public String getProjectDescription() {
        return (String)get("project_description");
    }
    public String getMilestones() {
        return (String)get("milestones");
    }
    public void setProposalObjectives(String s) {
        put("objectives",s);
    }
    public void setProjectDescription(String s) {
        put("project_description",s);
    }
    public void setMilestones(String s) {
        put("milestones",s);
    }
}
