/*
 * Extends the participant profile form with 23 budget fields, 11 for the coordinator and 12 for
 * participants, by growing the inherited field-description and shared-index tables in
 * initFieldDescription. Each added FieldDescription names a getter and setter pair that exists on
 * TUACoordinatorProfileObject, which initForm installs as the form's data object, and initGUI
 * builds the matching TUACoordinatorProfileGUI around this form. Every new field is also appended
 * to sharedDataIdx. upgradeChanges compares the version stored with this instance against the
 * static current version and, for data saved as "0.9", truncates inherited address and affiliation
 * texts before marking the data as "1.1".
 */
package be.zalsatro.prosub.forms.takeupactions;

import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

public class TUACoordinatorProfileForm extends TUAParticipantProfileForm {


    /**
     * Fixed stream identifier; changing it makes previously serialized instances of this class
     * fail to deserialize with InvalidClassException.
     */
    static final long serialVersionUID = -3833728410184607729L;
    /**
     * Version of the running form code; being static it is never written with an instance, so
     * upgradeChanges always compares saved data against the code's own version.
     */
    public static transient String prosubVersion = "1.1";
    /**
     * Version of the data held by this instance; as a non-static, non-transient field it is part
     * of the serialized state, and upgradeChanges sets it to "1.1" after a "0.9" upgrade.
     */
    public  String serializedProsubVersion = "1.1" ;
    
    
    /**
     * Number of FieldDescription slots appended in initFieldDescription; it must equal the entries
     * actually written there (11 coordinator plus 12 participant = 23), since a smaller value
     * overflows the new array with ArrayIndexOutOfBoundsException and a larger one leaves null
     * slots at its end.
     */
    private static final transient int NBR_NEW_FIELDS =23;
    /**
     * Width constants, each passed twice to its FieldDescription: as the third constructor
     * argument and as the fourth element of its argument array; person-month fields use 5, cost
     * fields 9.
     */
    private static final transient int COORD_PERSON_MONTHS = 5;
    private static final transient int COORD_LABOUR_COST=9;
    private static final transient int COORD_TRAVEL_AND_SUBSISTENCE = 9;
    private static final transient int COORD_OTHER_COSTS = 9;
    private static final transient int COORD_OVERHEAD_COSTS = 9;
    private static final transient int COORD_TOTAL_COSTS = 9;
    private static final transient int COORD_REQUESTED_CONTRIBUTION=9;
    private static final transient int COORD_DURABLE_EQUIPMENT = 9;
    private static final transient int COORD_CONSUMABLES=9;
    private static final transient int COORD_COMPUTING = 9;
    private static final transient int COORD_KNOWLEDGE = 9;
    private static final transient int PART_PERSON_MONTHS = 5;
    private static final transient int PART_LABOUR_COST=9;
    private static final transient int PART_TRAVEL_AND_SUBSISTENCE = 9;
    private static final transient int PART_OTHER_COSTS = 9;
    private static final transient int PART_OVERHEAD_COSTS = 9;
    private static final transient int PART_TOTAL_COSTS = 9;
    private static final transient int PART_REQUESTED_CONTRIBUTION = 9;
    /**
     * Width for the participant third-party assistance field, the one field without a coordinator
     * counterpart, which is why there are 12 participant widths against 11 coordinator ones.
     */
    private static final transient int PART_TP_ASSISTANCE=9;
    private static final transient int PART_DURABLE_EQUIPMENT = 9;
    private static final transient int PART_CONSUMABLES = 9;
    private static final transient int PART_COMPUTING = 9;
    private static final transient int PART_KNOWLEDGE=9;
    /**
     * Number of entries appended to sharedDataIdx; every new field is shared, so this must track
     * NBR_NEW_FIELDS, under the same overflow rule.
     */
    private static final transient int NBR_SHARED_FIELDS=23;
    

    protected String getFormName() {
        return "TUA Coordinator Profile";
    }

    /**
     * Reports the static current version, not the version stored in this instance.
     */
    protected String getFormVersion() {
        return prosubVersion;
    }

    protected void initFieldDescription() {
        // The parent's version must run first, because the copy loops below read the
        // fieldDescription and sharedDataIdx arrays it fills.
        super.initFieldDescription();
        FieldDescription[] newFieldDescription = new FieldDescription[fieldDescription.length + NBR_NEW_FIELDS];
        int i;
        // i ends equal to the inherited field count, so the first new field lands right after the
        // last inherited one; with 30 inherited fields, for example, coordinator person months
        // takes index 30 and the last participant field index 52.
        for(i=0;i<fieldDescription.length;i++) {
            newFieldDescription[i] = fieldDescription[i];
        }
        int[] newSharedDataIdx = new int[sharedDataIdx.length + NBR_SHARED_FIELDS];
        int j;
        // j likewise ends at the inherited shared count, so the new shared indices are appended
        // after the old ones.
        for(j=0;j<sharedDataIdx.length;j++) {
            newSharedDataIdx[j] = sharedDataIdx[j];
        }
        Object[] initField;
        
        //coordinators data
        newSharedDataIdx[j++] = i;      //share the field index
        // Each block stores i in the shared table before writing newFieldDescription[i++], so the
        // recorded index is that of the field written next; swapping the two steps would record
        // the following field's index instead. Person-month fields put 0 first and 99999 last in
        // their argument array, where cost fields use 2 and 999999999.
        Object[] args = {new Integer(0),ResourceManager.getLocale(),new Double(0),new Integer(COORD_PERSON_MONTHS),null,new Double(99999)};
        // The getter and setter name strings must match methods on TUACoordinatorProfileObject;
        // each name is given twice here, and the same pattern holds for every field below.
        newFieldDescription[i++] = new FieldDescription("coord_person_months",1,COORD_PERSON_MONTHS,"getCoordPersonMonths","getCoordPersonMonths","setCoordPersonMonths","setCoordPersonMonths",args);
        
        
        newSharedDataIdx[j++] = i;      //share the field index
        // From here on one initField variable is reused, but each assignment builds a fresh array,
        // so reassigning it does not alter the array given to an earlier FieldDescription.
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(COORD_LABOUR_COST),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("coord_labour_cost",1,COORD_LABOUR_COST,"getCoordLabourCost","getCoordLabourCost","setCoordLabourCost","setCoordLabourCost",initField);
        
        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(COORD_DURABLE_EQUIPMENT),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("coord_durable_equipment",1,COORD_DURABLE_EQUIPMENT,"getCoordDurableEquipment","getCoordDurableEquipment","setCoordDurableEquipment","setCoordDurableEquipment",initField);
        
        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(COORD_CONSUMABLES),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("coord_consumables",1,COORD_CONSUMABLES,"getCoordConsumables","getCoordConsumables","setCoordConsumables","setCoordConsumables",initField);
        
        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(COORD_TRAVEL_AND_SUBSISTENCE),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("coord_travel_and_subsistence",1,COORD_TRAVEL_AND_SUBSISTENCE,"getCoordTravelAndSubsistence","getCoordTravelAndSubsistence","setCoordTravelAndSubsistence","setCoordTravelAndSubsistence",initField);
        
        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(COORD_COMPUTING),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("coord_computing",1,COORD_COMPUTING,"getCoordComputing","getCoordComputing","setCoordComputing","setCoordComputing",initField);
        
        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(COORD_OTHER_COSTS),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("coord_other_costs",1,COORD_OTHER_COSTS,"getCoordOtherCosts","getCoordOtherCosts","setCoordOtherCosts","setCoordOtherCosts",initField);
        
        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(COORD_KNOWLEDGE),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("coord_knowledge_costs",1,COORD_KNOWLEDGE,"getCoordKnowledgeCosts","getCoordKnowledgeCosts","setCoordKnowledgeCosts","setCoordKnowledgeCosts",initField);
        
        newSharedDataIdx[j++] = i;      //share the field index
        // Unlike its neighbours this argument array has five elements, ending at the null, so no
        // sixth value is supplied for the overhead field.
        Object[] args1 = {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(COORD_OVERHEAD_COSTS),null};
        newFieldDescription[i++] = new FieldDescription("coord_overhead_costs",1,COORD_OVERHEAD_COSTS,"getCoordOverheadCosts","getCoordOverheadCosts","setCoordOverheadCosts","setCoordOverheadCosts",args1);
        
        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(COORD_TOTAL_COSTS),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("coord_total_costs",1,COORD_TOTAL_COSTS,"getCoordTotalCosts","getCoordTotalCosts","setCoordTotalCosts","setCoordTotalCosts",initField);
        
        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(COORD_REQUESTED_CONTRIBUTION),null,new Double(999999999)};
        // Last coordinator field; by now 11 new description slots and 11 new shared entries are
        // filled.
        newFieldDescription[i++] = new FieldDescription("coord_requested_contribution",1,COORD_REQUESTED_CONTRIBUTION,"getCoordRequestedContribution","getCoordRequestedContribution","setCoordRequestedContribution","setCoordRequestedContribution",initField);

        //participants data
        newSharedDataIdx[j++] = i;      //share the field index
        // The participant block follows its own order (labour, travel, other, overhead, total,
        // requested, then assistance and equipment-type costs), which differs from the coordinator
        // block; field indices follow this write order.
        Object[] args2 = {new Integer(0),ResourceManager.getLocale(),new Double(0),new Integer(PART_PERSON_MONTHS),null,new Double(99999)};
        newFieldDescription[i++] = new FieldDescription("part_person_months",1,PART_PERSON_MONTHS,"getPartPersonMonths","getPartPersonMonths","setPartPersonMonths","setPartPersonMonths",args2);
        
        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(PART_LABOUR_COST),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("part_labour_cost",1,PART_LABOUR_COST,"getPartLabourCost","getPartLabourCost","setPartLabourCost","setPartLabourCost",initField);

        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(PART_TRAVEL_AND_SUBSISTENCE),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("part_travel_and_subsistence",1,PART_TRAVEL_AND_SUBSISTENCE,"getPartTravelAndSubsistence","getPartTravelAndSubsistence","setPartTravelAndSubsistence","setPartTravelAndSubsistence",initField);

        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(PART_OTHER_COSTS),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("part_other_costs",1,PART_OTHER_COSTS,"getPartOtherCosts","getPartOtherCosts","setPartOtherCosts","setPartOtherCosts",initField);
        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(PART_OVERHEAD_COSTS),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("part_overhead_costs",1,PART_OVERHEAD_COSTS,"getPartOverheadCosts","getPartOverheadCosts","setPartOverheadCosts","setPartOverheadCosts",initField);
        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(PART_TOTAL_COSTS),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("part_total_costs",1,PART_TOTAL_COSTS,"getPartTotalCosts","getPartTotalCosts","setPartTotalCosts","setPartTotalCosts",initField);
        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(PART_REQUESTED_CONTRIBUTION),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("part_requested_contribution",1,PART_REQUESTED_CONTRIBUTION,"getPartRequestedContribution","getPartRequestedContribution","setPartRequestedContribution","setPartRequestedContribution",initField);
        
        //participants data
        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(PART_TP_ASSISTANCE),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("part_third_party_assistance",1,PART_TP_ASSISTANCE,"getPartThirdPartyAssistance","getPartThirdPartyAssistance","setPartThirdPartyAssistance","setPartThirdPartyAssistance",initField);
        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(PART_DURABLE_EQUIPMENT),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("part_durable_equipment",1,PART_DURABLE_EQUIPMENT,"getPartDurableEquipment","getPartDurableEquipment","setPartDurableEquipment","setPartDurableEquipment",initField);
        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(PART_CONSUMABLES),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("part_consumables",1,PART_CONSUMABLES,"getPartConsumables","getPartConsumables","setPartConsumables","setPartConsumables",initField);
        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(PART_COMPUTING),null,new Double(999999999)};
        newFieldDescription[i++] = new FieldDescription("part_computing",1,PART_COMPUTING,"getPartComputing","getPartComputing","setPartComputing","setPartComputing",initField);
        newSharedDataIdx[j++] = i;      //share the field index
        initField = new Object[] {new Integer(2),ResourceManager.getLocale(),new Double(0),new Integer(PART_KNOWLEDGE),null,new Double(999999999)};
        // After this write i equals the inherited count plus 23 and j the inherited shared count
        // plus 23, exactly filling both grown arrays.
        newFieldDescription[i++] = new FieldDescription("part_knowledge_protection",1,PART_KNOWLEDGE,"getPartKnowledgeCosts","getPartKnowledgeCosts","setPartKnowledgeCosts","setPartKnowledgeCosts",initField);        

        // The grown arrays replace the inherited ones only here, so the parent's arrays stay in
        // place until every new slot is filled.
        sharedDataIdx=newSharedDataIdx;
        fieldDescription = newFieldDescription;
    }

    protected void initForm(){
        // Each call installs a fresh data object holding the constructor's zero defaults,
        // replacing any object set before.
        formObject = new TUACoordinatorProfileObject();
    }

    public void initGUI() {
        // The GUI is built around this form instance; getGUIClassName returns that class's simple
        // name as a string.
        formGUI = new TUACoordinatorProfileGUI(this);
    }

    /**
     * The string must stay equal to the simple name of the class built in initGUI; renaming one
     * without the other splits the two.
     */
    public String getGUIClassName() {
        return "TUACoordinatorProfileGUI";
    }
    
    public String getDefaultMainTitle() {
        // The title is looked up through ResourceManager with this form and the key "form_title".
        return ResourceManager.getLabel(this, "form_title");
    }

    public String getMainTitle() {
        // Always the default title; nothing in this class varies it.
        return getDefaultMainTitle();
    }

    /**
     * Adds nothing to mes and does not call super.checkData, so this form reports no validation
     * messages.
     */
    public void checkData(Vector mes) {
    }

    /**
     * Ignores the new value; a take-up measure change has no effect on this form.
     */
    public void takeUpMeasureChanged(String newValue) {
    }
    
 
    public void upgradeChanges(){

    	
        // Data already at the current version needs nothing; a stored version that is neither the
        // current one nor "0.9" also passes through unchanged and keeps its stored version string.
        if(prosubVersion.equals(serializedProsubVersion) )
            return;
        
        
  //upgrade from prosub 0.9: truncate fields to their new maximum lengths
		  if( serializedProsubVersion.equals("0.9") ){

		        // The cast to the parent object type suffices because every truncated text is an
		        // inherited field, and it succeeds for a TUACoordinatorProfileObject since that
		        // class extends it.
		        TUAParticipantProfileObject pso=(TUAParticipantProfileObject)getObject();
		        
		        String temp= pso.getRegNumWithResearchProg();
		        // Each text keeps only its first N characters when longer than N, so a
		        // 25-character value becomes its first 20; values at or under the limit are left
		        // as they are.
		        if( temp.length()>20 ){
		            pso.setRegNumWithResearchProg(temp.substring(0,20));
		        }
		        
		        
		        temp= pso.getAffName1();
		        if( temp.length()>20 ){
		            pso.setAffName1(temp.substring(0,20));
		        }
		        
		        temp= pso.getAffName2();
		        if( temp.length()>20 ){
		            pso.setAffName2(temp.substring(0,20));
		        }
		        
		        temp= pso.getAffName3();
		        if( temp.length()>20 ){
		            pso.setAffName3(temp.substring(0,20));
		        }
		    
		        // Limits differ per field: 20 for the registration number and affiliation names,
		        // 15 for postal box and cedex, 10 for post code and 40 for city.
		        temp= pso.getPostalBox();
		        if( temp.length()>15 ){
		            pso.setPostalBox( temp.substring(0,15));
		        }
		        
		        temp= pso.getPostCode();
		        if( temp.length()>10 ){
		            pso.setPostCode(temp.substring(0,10));
		        }
		        
		        temp= pso.getCedex();
		        if( temp.length()>15 ){
		            pso.setCedex( temp.substring(0,15));
		        }
		        
		        temp= pso.getCity();
		        if( temp.length()>40 ){
		            pso.setCity(temp.substring(0,40));
		        }

		   
		        // Set only after all truncations, so a later call returns at the version check and
		        // the truncation is not repeated.
		        serializedProsubVersion="1.1";

		  }

        }
}
