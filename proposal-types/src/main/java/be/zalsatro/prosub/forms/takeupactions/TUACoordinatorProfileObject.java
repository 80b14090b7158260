/*
 * Holds the coordinator form's 23 budget figures as Integer values under string keys in the
 * inherited key-value store, alongside the participant profile data it extends. The constructor
 * puts 0 under each of these keys, each getter casts what get returns to Integer, and each setter
 * puts the given value back under the same key. The getter and setter names are the ones
 * TUACoordinatorProfileForm lists in its field descriptions, while the key a method uses can
 * differ from its name, as getPartLabourCost reading "partLabourCosts" shows.
 */
package be.zalsatro.prosub.forms.takeupactions;

public class TUACoordinatorProfileObject extends TUAParticipantProfileObject {
    
	/**
	 * Fixed stream identifier; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	static final long serialVersionUID = -6128501986403245215L;

	/** Gives every key a default before any setter runs: "" for texts, 0 for numbers, 1 for
	 * "affiliated", the moment of creation for dates and NO_ASSOCIATE for "associatedPartNumber". */
	public TUACoordinatorProfileObject() {
		// The superclass constructor runs before these puts, and each key here is the exact string
		// its getter and setter use, so a fresh object answers 0 from every budget getter.
		put("partPersonMonths", new Integer(0));
		put("partLabourCosts", new Integer(0));
		put("partTravelAndSubsistence", new Integer(0));
		// The key "partAssistance" backs the third-party assistance accessors.
		put("partAssistance", new Integer(0));
		put("partDurableEquipment", new Integer(0));
		put("partConsumables", new Integer(0));
		put("partComputing", new Integer(0));
		put("partKnowledge", new Integer(0));
		put("partOtherCosts", new Integer(0));
		put("partOverheadCosts", new Integer(0));
		put("partTotalCosts", new Integer(0));
		put("partRequestedContribution", new Integer(0));
		put("coordPersonMonths", new Integer(0));
		put("coordLabourCosts", new Integer(0));
		put("coordTravelAndSubsistence", new Integer(0));
		put("coordDurableEquipment", new Integer(0));
		put("coordConsumables", new Integer(0));
		put("coordComputing", new Integer(0));
		put("coordKnowledge", new Integer(0));
		put("coordOtherCosts", new Integer(0));
		put("coordOverheadCosts", new Integer(0));
		put("coordTotalCosts", new Integer(0));
		put("coordRequestedContribution", new Integer(0));
    }
    
    // getters
    public Integer getPartPersonMonths(){
        // The cast throws ClassCastException if a value other than an Integer was stored under the
        // key.
        return (Integer)get("partPersonMonths");
    }
    
    public Integer getPartLabourCost(){
        // The key is plural while the method name is singular; setPartLabourCost writes the same
        // key.
        return (Integer)get("partLabourCosts");
    }
    
    public Integer getPartTravelAndSubsistence(){
        return (Integer)get("partTravelAndSubsistence");
    }
    
    public Integer getPartThirdPartyAssistance(){
        return (Integer)get("partAssistance");
    }

    public Integer getPartDurableEquipment(){
        return (Integer)get("partDurableEquipment");
    }
    
    public Integer getPartConsumables(){
        return (Integer)get("partConsumables");
    }
    
    public Integer getPartComputing(){
        return (Integer)get("partComputing");
    }

    public Integer getPartKnowledgeCosts(){
        // Reads "partKnowledge", the key behind both knowledge-cost accessors.
        return (Integer)get("partKnowledge");
    }

    public Integer getPartOtherCosts(){
        return (Integer)get("partOtherCosts");
    }
        
    public Integer getPartOverheadCosts (){
        return (Integer)get("partOverheadCosts");
    }

    public Integer getPartTotalCosts(){
        return (Integer)get("partTotalCosts");
    }

    public Integer getPartRequestedContribution(){
        return (Integer)get("partRequestedContribution");
    }
    
    // setters
    public void setPartPersonMonths(Integer value){
        // Stores the value as given; no range or width check happens in this setter.
        put("partPersonMonths",value);
    }
    
    public void setPartLabourCost(Integer value){
        put("partLabourCosts",value);
    }

    public void setPartTravelAndSubsistence(Integer value){
        put("partTravelAndSubsistence",value);
    }

    
    public void setPartThirdPartyAssistance(Integer value) {
        put("partAssistance",value);
    }
    
    public void setPartDurableEquipment(Integer value) {
        put("partDurableEquipment",value);
    }
    
    public void setPartConsumables(Integer value) {
        put("partConsumables",value);
    }
        
    public void setPartComputing(Integer value) {
        put("partComputing",value);
    }
    
    public void setPartKnowledgeCosts(Integer value){
        put("partKnowledge",value);
    }

    public void setPartOtherCosts (Integer value){
        put("partOtherCosts",value);
    }
    
    public void setPartOverheadCosts (Integer value){
        put("partOverheadCosts",value);
    }
    public void setPartTotalCosts(Integer value){
        put("partTotalCosts",value);
    }
    public void setPartRequestedContribution(Integer value){
        put("partRequestedContribution",value);
    }
    
    //getters
    
    public Integer getCoordPersonMonths(){
        // Coordinator getters follow the participant pattern: a cast of the stored value, with
        // ClassCastException on a non-Integer.
        return (Integer)get("coordPersonMonths");
    }

    public Integer getCoordLabourCost(){
        // As on the participant side, the key is plural though the method name is singular.
        return (Integer)get("coordLabourCosts");
    }

    public Integer getCoordTravelAndSubsistence(){
        return (Integer)get("coordTravelAndSubsistence");
    }
    
    public Integer getCoordDurableEquipment(){
        return (Integer)get("coordDurableEquipment");
    }
    
    public Integer getCoordConsumables(){
        return (Integer)get("coordConsumables");
    }
        
    public Integer getCoordComputing(){
        return (Integer)get("coordComputing");
    }
    
    public Integer getCoordKnowledgeCosts(){
        // Reads "coordKnowledge", the key written by setCoordKnowledgeCosts.
        return (Integer)get("coordKnowledge");
    }

    public Integer getCoordOtherCosts (){
        return (Integer)get("coordOtherCosts");
    }
    
    public Integer getCoordOverheadCosts (){
        return (Integer)get("coordOverheadCosts");
    }
    
    public Integer getCoordTotalCosts(){
        return (Integer)get("coordTotalCosts");
    }
    
    public Integer getCoordRequestedContribution(){
        return (Integer)get("coordRequestedContribution");
    }

    // setters

    public void setCoordPersonMonths(Integer value){
        // Coordinator setters, like the participant ones, store the value under the key unchanged.
        put("coordPersonMonths",value);
    }
    
    public void setCoordLabourCost(Integer value){
        put("coordLabourCosts",value);
    }
    
    public void setCoordTravelAndSubsistence(Integer value){
        put("coordTravelAndSubsistence",value);
    }
    
    public void setCoordDurableEquipment(Integer value) {
        put("coordDurableEquipment",value);
    }
    
    public void setCoordConsumables(Integer value) {
        put("coordConsumables",value);
    }
        
    public void setCoordComputing(Integer value) {
        put("coordComputing",value);
    }
    
    public void setCoordKnowledgeCosts(Integer value) {
        put("coordKnowledge",value);
    }

    public void setCoordOtherCosts (Integer value){
        put ("coordOtherCosts",value);
    }
    
    public void setCoordOverheadCosts (Integer value){
        put ("coordOverheadCosts",value);
    }
    
    public void setCoordTotalCosts(Integer value){
        put("coordTotalCosts",value);
    }

    public void setCoordPorcentageRequested(Integer value){
        put("coordPorcentRequested",value);
    }

    public void setCoordRequestedContribution(Integer value){
        put("coordRequestedContribution",value);
    }    
}
