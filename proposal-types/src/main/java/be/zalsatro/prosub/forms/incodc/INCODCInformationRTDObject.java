package be.zalsatro.prosub.forms.incodc;

import be.zalsatro.prosub.forms.HashtableObject;

/**
 * Backing store for INCODCInformationRTDForm. Each key must equal a descriptor field name there,
 * and each method name must equal the strings passed to it.
 */
public class INCODCInformationRTDObject extends HashtableObject {
    /**
     * Shared value with the other object classes. It is per class, but changing it stops instances
     * serialized with it from being read.
     */
    static final long serialVersionUID = -393924954603112876L;

    /** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
     * flags; dates stay empty. */
    public INCODCInformationRTDObject() {
        put("proposal_full_name", "");
        put("proposal_acronym", "");
        put("proposal_no", "");
        put("call_identifier", "");
        put("thematic_priority1", "");
        put("thematic_priority2", "");
        put("thematic_priority3", "");
        put("thematic_priority4", "");
    }
    /**
     * Get the value of proposal_full_name
     * @return value of proposal_full_name
     */
    public String getProposalFullName(){
        return (String)this.get("proposal_full_name");
    }

    /**
     * Get the value of proposal_acronym
     * @return value of proposal_acronym
     */
    public String getProposalAcronym(){
        return (String)this.get("proposal_acronym");
    }

    /**
     * Get the value of proposal_no
     * @return value of proposal_no
     */
    public String getProposalNo(){
        // The proposal number is kept as a String, so its length limit in the form applies to
        // text.
        return (String)this.get("proposal_no");
    }

    /**
     * Get the value of call_identifier;
     * @return value of call_identifier
     */
    public String getCallIdentifier(){
        return (String)this.get("call_identifier");
    }

    /**
     * Get the value of thematic_priority1;
     * @return value of thematic_priority1
     */
    public String getThematicPriority1(){
        // The four priority getters read separate keys. Each must match its own thematic_priority
        // descriptor in the form.
        return (String)this.get("thematic_priority1");
    }
    
    /**
     * Get the value of thematic_priority2;
     * @return value of thematic_priority2
     */
    public String getThematicPriority2(){
        return (String)this.get("thematic_priority2");
    }
    
    /**
     * Get the value of thematic_priority3;
     * @return value of thematic_priority3
     */
    public String getThematicPriority3(){
        return (String)this.get("thematic_priority3");
    }
    
    /**
     * Get the value of thematic_priority4;
     * @return value of thematic_priority4
     */
    public String getThematicPriority4(){
        return (String)this.get("thematic_priority4");
    }
    
    /**
     * Set the value of proposal_full_name
     * @param v Value to assign to proposal_full_name
     */
    public void setProposalFullName(String  v){
        this.put("proposal_full_name",v);
    }

    /**
     * Set the value of proposal_acronym
     * @param v Value to assign to proposal_acronym
     */
    public void setProposalAcronym(String  v){
        this.put("proposal_acronym",v);
    }

    /**
     * Set the value of proposal_no
     * @param v Value to assign to proposal_no
     */
    public void setProposalNo(String  v){
        this.put("proposal_no",v);
    }

    /**
     * Set the value of call_identifier;
     * @param v Value to assign to call_identifier
     */
    public void setCallIdentifier(String  v){
        this.put("call_identifier",v);
    }

    /**
     * Set the value of thematic_priority1;
     * @param v Value to assign to thematic_priority1
     */
    public void setThematicPriority1(String  v){
        this.put("thematic_priority1",v);
    }
    
    /**
     * Set the value of thematic_priority2;
     * @param v Value to assign to thematic_priority2
     */
    public void setThematicPriority2(String  v){
        this.put("thematic_priority2",v);
    }
    
    /**
     * Set the value of thematic_priority3;
     * @param v Value to assign to thematic_priority3
     */
    public void setThematicPriority3(String  v){
        this.put("thematic_priority3",v);
    }
    
    /**
     * Set the value of thematic_priority4;
     * @param v Value to assign to thematic_priority4
     */
    public void setThematicPriority4(String  v){
        this.put("thematic_priority4",v);
    }
}
