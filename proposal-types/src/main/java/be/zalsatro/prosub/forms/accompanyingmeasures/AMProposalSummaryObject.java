/*
 * Keeps a proposal summary as entries in the inherited key-value store, read and written through
 * typed accessor pairs over fixed string keys. The constructor seeds every key with a default, so
 * any getter can be called right after construction without finding a missing entry. Each setter
 * writes under the same key its getter reads, and the numeric setters box their argument to the
 * exact wrapper type the matching getter casts back to. The keys cover programme and call
 * identifiers, a contact person with postal and phone details, proposal figures and keywords, and
 * a group of "alr" entries.
 */
package be.zalsatro.prosub.forms.accompanyingmeasures;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

public class AMProposalSummaryObject extends HashtableObject {
    /**
     * Fixed so that instances serialized earlier still deserialize; changing it makes existing
     * serialized forms unreadable by this class.
     */
    static final long serialVersionUID = -393924954603112876L;
    /**
     * Seeds each key before any accessor runs: strings get "", numbers get a boxed zero (or one
     * for alrPreSub), and the date gets the current time. Without this, a fresh object would make
     * getDuration or getCost fail on unboxing, because their getters cast and unbox the stored
     * value directly.
     */
    public AMProposalSummaryObject() {
        super();
        put("program_name","");
        put("research_area_1","");
        put("research_area_2","");
        put("research_area_3","");
        put("research_area_4","");
        put("call_identifier","");
        put("type_of_action","");
        put("proposal_full_name","");
        put("proposal_acronym","");
        put("proposal_number","");
        put("conTitle","");
        // Stored as Integer because getContactSex casts to Integer; putting any other type under
        // this key would make that getter throw ClassCastException.
        put("conSex",new Integer(0));
        put("conFamName","");
        put("conFirName","");
        put("conOrgName","");
        put("conDepName","");
        put("conStreet","");
        put("conPosBox","");
        put("conPosCode","");
        put("conCedex","");
        put("conCity","");
        put("conCouCode","");
        put("conTelNbr","");
        put("conFaxNbr","");
        put("conEmail","");
        put("proAbstract","");
        // proDuration is boxed as Integer, while proCost and proContribution below are boxed as
        // Long, matching the casts in getDuration, getCost and getContribution.
        put("proDuration",new Integer(0));
        put("proCost",new Long(0));
        put("proContribution",new Long(0));
        put("proKeyword1","");
        put("proKeyword2","");
        put("proKeyword3","");
        put("proKeyword4","");
        // The only numeric default that is not zero, so a fresh object reports getAlrPreSub() ==
        // 1.
        put("alrPreSub",new Integer(1));
        put("alrProName","");
        put("alrYear","");
        put("alrProRef","");
        // Defaults to the moment of construction rather than to an empty value, so two objects
        // created at different times differ in this entry until setAlrDate is called.
        put("alrDate",new Date());
    }
    /**
     * String getters cast whatever is stored under their key; on a fresh object they return the ""
     * seeded by the constructor.
     */
    public String getProgramName() {
        return (String)get("program_name");
    }
    public String getResearchArea1() {
        return (String)get("research_area_1");
    }
    public String getResearchArea2() {
        return (String)get("research_area_2");
    }
    public String getResearchArea3() {
        return (String)get("research_area_3");
    }
    public String getResearchArea4() {
        return (String)get("research_area_4");
    }
    public String getCallIdentifier() {
        return (String)get("call_identifier");
    }
    public String getTypeOfAction() {
        return (String)get("type_of_action");
    }
    public String getProposalFullName() {
        return (String)get("proposal_full_name");
    }
    public String getProposalAcronym() {
        return (String)get("proposal_acronym");
    }
    public String getProposalNumber() {
        return (String)get("proposal_number");
    }
    /**
     * String setters replace the entry under the same key their getter reads, so
     * setProgramName("X") followed by getProgramName() returns "X".
     */
    public void setProgramName(String name) {
        put("program_name",name);
    }
    public void setResearchArea1(String name) {
        put("research_area_1",name);
    }
    public void setResearchArea2(String name) {
        put("research_area_2",name);
    }
    public void setResearchArea3(String name) {
        put("research_area_3",name);
    }
    public void setResearchArea4(String name) {
        put("research_area_4",name);
    }
    public void setCallIdentifier(String id) {
        put("call_identifier",id);
    }
    public void setTypeOfAction(String type) {
        put("type_of_action",type);
    }
    public void setProposalFullName(String name) {
        put("proposal_full_name",name);
    }
    public void setProposalAcronym(String name) {
        put("proposal_acronym",name);
    }
    public void setProposalNumber(String number) {
        put("proposal_number",number);
    }
    /**
     * The contact getters and setters share the con-prefixed keys seeded in the constructor;
     * renaming a key means changing it in all three places.
     */
    public String getContactTitle() {
        return (String)get("conTitle");
    }
    /**
     * Unboxes after the cast, so the stored value must be a non-null Integer; the constructor
     * default and setContactSex both keep it so.
     */
    public int getContactSex() {
        return ((Integer)get("conSex")).intValue();
    }
    public String getContactFamilyName() {
        return (String)get("conFamName");
    }    
    public String getContactFirstName() {
        return (String)get("conFirName");
    }
    public String getContactOrganisation() {
        return (String)get("conOrgName");
    }
    public String getContactDepartment() {
        return (String)get("conDepName");
    }
    public String getContactStreet() {
        return (String)get("conStreet");
    }
    
    public String getContactPostalBox() {
        return (String)get("conPosBox");
    }
    public String getContactPostCode() {
        return (String)get("conPosCode");
    }
    public String getContactCedex() {
        return (String)get("conCedex");
    }
    public String getContactCity() {
        return (String)get("conCity");
    }
    public String getContactCountry() {
        return (String)get("conCouCode");
    }
    public String getContactTelNumber() {
        return (String)get("conTelNbr");
    }
    public String getContactFaxNumber() {
        return (String)get("conFaxNbr");
    }
    public String getContactEmail() {
        return (String)get("conEmail");
    }
    public void setContactTitle(String title) {
        put("conTitle",title);
    }
    /**
     * Boxes the int so the Integer cast in getContactSex holds.
     */
    public void setContactSex(int sex) {
        put("conSex",new Integer(sex));
    }
    public void setContactFamilyName(String name) {
        put("conFamName",name);
    }    
    public void setContactFirstName(String name) {
        put("conFirName",name);
    }
    public void setContactOrganisation(String name) {
        put("conOrgName",name);
    }
    public void setContactDepartment(String name) {
        put("conDepName",name);
    }
    public void setContactStreet(String street) {
        put("conStreet", street);
    }
    public void setContactPostalBox(String postalBox) {
        put("conPosBox", postalBox);
    }
    public void setContactPostCode(String postCode) {
        put("conPosCode", postCode);
    }
    public void setContactCedex(String cedex) {
        put("conCedex", cedex);
    }
    public void setContactCity(String city) {
        put("conCity", city);
    }
    public void setContactCountry(String code) {
        put("conCouCode", code);
    }
    public void setContactTelNumber(String number) {
        put("conTelNbr", number);
    }            
    public void setContactFaxNumber(String number) {
        put("conFaxNbr", number);
    }
    public void setContactEmail(String email) {
        put("conEmail", email);
    }
    public String getAbstract() {
        return (String)get("proAbstract");
    }
    /**
     * Casts to Integer and unboxes; with the constructor default this returns 0.
     */
    public int getDuration() {
        return ((Integer)get("proDuration")).intValue();
    }
    /**
     * Casts to Long, so the entry must hold a Long such as the one setCost stores; the default
     * gives 0.
     */
    public long getCost() {
        return ((Long)get("proCost")).longValue();
    }
    /**
     * Same Long rule as getCost, under its own key; the default gives 0.
     */
    public long getContribution() {
        return ((Long)get("proContribution")).longValue();
    }
    public String getKeyword1() {
        return (String)get("proKeyword1");
    }
    public String getKeyword2() {
        return (String)get("proKeyword2");
    }
    public String getKeyword3() {
        return (String)get("proKeyword3");
    }
    public String getKeyword4() {
        return (String)get("proKeyword4");
    }
    public void setAbstract(String abrs) {
        put("proAbstract",abrs);
    }
    /**
     * Boxes as Integer to match the cast in getDuration.
     */
    public void setDuration(int months) {
        put("proDuration",new Integer(months));
    }
    /**
     * Boxed as Long rather than Integer so that getCost's cast holds for any long value.
     */
    public void setCost(long cost) {
        put("proCost",new Long(cost));
    }
    /**
     * Writes proContribution, not proCost, even though the parameter is named cost.
     */
    public void setContribution(long cost) {
        put("proContribution",new Long(cost));
    }
    public void setKeyword1(String kwd) {
        put("proKeyword1",kwd);
    }
    public void setKeyword2(String kwd) {
        put("proKeyword2",kwd);
    }
    public void setKeyword3(String kwd) {
        put("proKeyword3",kwd);
    }
    public void setKeyword4(String kwd) {
        put("proKeyword4",kwd);
    }
    /**
     * Casts to Integer and unboxes; a fresh object returns the default 1.
     */
    public int getAlrPreSub() {
        return ((Integer)get("alrPreSub")).intValue();
    }
    public String getAlrProName() {
        return (String)get("alrProName");
    }
    public String getAlrYear() {
        return (String)get("alrYear");
    }
    public String getAlrProRef() {
        return (String)get("alrProRef");
    }
    /**
     * Returns the stored Date, which is the construction time until setAlrDate replaces it.
     */
    public Date getAlrDate() {
        return (Date)get("alrDate");
    }
    /**
     * Boxes as Integer to match the cast in getAlrPreSub.
     */
    public void setAlrPreSub(int preSub) {
        put("alrPreSub", new Integer(preSub));
    }
    public void setAlrProName(String proName) {
        put("alrProName",proName);
    }
    public void setAlrYear(String year) {
        put("alrYear",year);
    }
    public void setAlrProRef(String proRef) {
        put("alrProRef",proRef);
    }
    public void setAlrDate(Date date) {
        put("alrDate",date);
    }
}
