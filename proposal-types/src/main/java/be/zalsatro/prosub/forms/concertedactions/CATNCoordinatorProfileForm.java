/*
 * Extends the participant profile form with sixteen numeric fields, seven for coordinator costs
 * and nine for participant costs, whose values live in a CATNCoordinatorProfileObject.
 * initFieldDescription lets the parent build its field table first, copies that table and the
 * parent's shared-index table into larger arrays, and then appends one FieldDescription and one
 * shared index for each new field. initForm and initGUI create the data object and a
 * CATNCoordinatorProfileGUI for this form, and the title is the resource label "form_title". After
 * a saved form is read back, upgradeChanges compares the version it was saved with against the
 * running version. For a form saved as 0.9 it moves the part_ values into the inherited
 * participant fields and shortens texts that are too long.
 */
package be.zalsatro.prosub.forms.concertedactions;

import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

public class CATNCoordinatorProfileForm extends CATNParticipantProfileForm {

	/**
	 * Fixed serialisation identifier: if it changes, standard Java deserialisation refuses forms
	 * saved with the old value.
	 */
	static final long serialVersionUID = -3833728410184607729L;

	// Version string
	public static transient String prosubVersion = "1.1";
	// Used during deserialising.
	public String serializedProsubVersion = "1.1";
	// Number of fields added
	private static final transient int NBR_NEW_FIELDS = 16;

	/**
	 * Coordinator width limits. The values, 6 for person months and 9 for money amounts, are the
	 * same numbers written as literals in the FieldDescription calls below, so a new limit has to
	 * be set in both places.
	 */
	private static final transient int COORD_PERSON_MONTHS_MAX = 6;
	private static final transient int COORD_LABOUR_MAX = 9;
	private static final transient int COORD_TRAVEL_MAX = 9;
	private static final transient int COORD_OTHER_MAX = 9;
	private static final transient int COORD_TOTAL_MAX = 9;
	private static final transient int COORD_REQUESTED_MAX = 9;
	private static final transient int COORD_COMPUTING_MAX = 9;

	// Participant fields
	private static final transient int PART_PERSON_MONTHS_MAX = 6;
	/**
	 * Participant width limits, with the same 6 for person months and 9 for amounts as the literal
	 * widths in the participant blocks below.
	 */
	private static final transient int PART_LABOUR_MAX = 9;
	private static final transient int PART_TRAVEL_MAX = 9;
	private static final transient int PART_OTHER_MAX = 9;
	private static final transient int PART_OVERHEAD_MAX = 9;
	private static final transient int PART_TOTAL_MAX = 9;
	private static final transient int PART_REQUESTED_MAX = 9;
	private static final transient int PART_TP_ASSISTANCE_MAX = 9;
	private static final transient int PART_COMPUTING_MAX = 9;

	/**
	 * Every appended field also has its index recorded as shared, so this must equal
	 * NBR_NEW_FIELDS (7 coordinator plus 9 participant fields = 16). If it is too small,
	 * newSharedDataIdx[j++] throws ArrayIndexOutOfBoundsException.
	 */
	private static final transient int NBR_SHARED_FIELDS = 16;

	protected String getFormName() {
		return "CATNCoordinatorProfile";
	}

	/**
	 * Returns the version of the running code, not the serializedProsubVersion a saved form
	 * carries.
	 */
	protected String getFormVersion() {
		return prosubVersion;
	}

	// inialise FieldDescription
	protected void initFieldDescription() {
		// The parent must fill fieldDescription and sharedDataIdx first. The new entries go after
		// its last index, so the parent's fields keep their positions.
		super.initFieldDescription();
		// Sized for the parent's fields plus the sixteen blocks below. Adding a block without
		// raising NBR_NEW_FIELDS makes newFieldDescription[i++] overflow.
		FieldDescription[] newFieldDescription =
			new FieldDescription[fieldDescription.length + NBR_NEW_FIELDS];
		int i;
		// When this copy finishes, i equals the parent's field count, which is the index the first
		// new field takes.
		for (i = 0; i < fieldDescription.length; i++) {
			newFieldDescription[i] = fieldDescription[i];
		}
		int[] newSharedDataIdx = new int[sharedDataIdx.length + NBR_SHARED_FIELDS];
        int j;
        // Leaves j at the parent's shared-index count. Each block writes the current i into
        // newSharedDataIdx[j] before i advances. For example, with 20 parent fields and 5 shared
        // indices, coord_person_months takes index 20 with newSharedDataIdx[5] = 20, and
        // part_computing ends at 35 with newSharedDataIdx[20] = 35.
        for (j = 0; j < sharedDataIdx.length; j++) {
            newSharedDataIdx[j]=sharedDataIdx[j];
        }

		// Each field gets its own new six-slot array, so no two FieldDescriptions share one.
		Object[] initField;
		//----------------------------------------------------------------------------
		// Coodinators data
		//----------------------------------------------------------------------------
		// Coord person months
		newSharedDataIdx[j++] = i;
		// Person-month fields are the only ones with 0 in slot 0 and 6 in slot 3; the cost fields
		// have 2 and 9. Slot 3 always equals the width argument passed to the constructor. Slots
		// 2, 4 and 5 hold 0.0, null and 999999999.0 for all sixteen fields.
		initField = new Object[6];
		initField[0] = new Integer(0);
		// The locale is read when the table is built and kept in the array.
		initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(6);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
		// The getter and setter names given here are accessors that CATNCoordinatorProfileObject
		// declares. The key the value sits under is chosen there, not here.
		newFieldDescription[i++] = new FieldDescription(
			"coord_person_months",
            1,
			6,
			"getCoordPersonMonths",
            "getCoordPersonMonths",
			"setCoordPersonMonths",
            "setCoordPersonMonths",
			initField);
		// Coord labour_cost
		newSharedDataIdx[j++] = i;
		// The coordinator cost blocks that follow repeat this layout with the cost settings (2,
		// locale, 0.0, 9, null, 999999999.0) and differ only in field and accessor names.
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(9);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
		// Its accessors store under coordLabourCosts, which has a trailing s that this field name
		// lacks.
		newFieldDescription[i++] = new FieldDescription(
			"coord_labour_cost",
            1,
			9,
			"getCoordLabourCost",
            "getCoordLabourCost",
			"setCoordLabourCost",
            "setCoordLabourCost",
			initField);
		//Coord travel and subsistence
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(9);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
		newFieldDescription[i++] = new FieldDescription(
			"coord_travel_and_subsistence",
            1,
			9,
			"getCoordTravelAndSubsistence",
            "getCoordTravelAndSubsistence",
			"setCoordTravelAndSubsistence",
            "setCoordTravelAndSubsistence",
			initField);
		//Coord computing
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(9);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
		newFieldDescription[i++] = new FieldDescription(
			"coord_computing",
            1,
			9,
			"getCoordComputing",
            "getCoordComputing",
			"setCoordComputing",
            "setCoordComputing",
			initField);
		//Coord other costs
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(9);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
		newFieldDescription[i++] = new FieldDescription(
			"coord_other_costs",
            1,
			9,
			"getCoordOtherCosts",
            "getCoordOtherCosts",
			"setCoordOtherCosts",
            "setCoordOtherCosts",
			initField);
		//Coord total costs
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(9);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
		newFieldDescription[i++] = new FieldDescription(
			"coord_total_costs",
            1,
			9,
			"getCoordTotalCosts",
            "getCoordTotalCosts",
			"setCoordTotalCosts",
            "setCoordTotalCosts",
			initField);
		//Coord requested contribution
		newSharedDataIdx[j++] = i;
		// Last coordinator block: after it, i has grown by seven and j by seven.
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(9);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
		newFieldDescription[i++] = new FieldDescription(
			"coord_requested_contribution",
            1,
			9,
			"getCoordRequestedContribution",
            "getCoordRequestedContribution",
			"setCoordRequestedContribution",
            "setCoordRequestedContribution",
			initField);
		//----------------------------------------------------------------------------
		// Participants data
		//----------------------------------------------------------------------------
		// Participants person months
		newSharedDataIdx[j++] = i;
		// The participant blocks follow the same layout: person months first with 0 and 6, then
		// eight cost fields. For forms saved as 0.9, upgradeChanges copies these part_ values into
		// the inherited participant fields.
		initField = new Object[6];
		initField[0] = new Integer(0);
		initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(6);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
		newFieldDescription[i++] = new FieldDescription(
			"part_person_months",
            1,
			6,
			"getPartPersonMonths",
            "getPartPersonMonths",
			"setPartPersonMonths",
            "setPartPersonMonths",
			initField);
		// Participants labour_cost
		newSharedDataIdx[j++] = i;
		// Its accessors store under partLabourCosts.
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(9);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
		newFieldDescription[i++] = new FieldDescription(
			"part_labour_cost",
            1,
			9,
			"getPartLabourCost",
            "getPartLabourCost",
			"setPartLabourCost",
            "setPartLabourCost",
			initField);
		//Participants travel and subsistence
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(9);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
		newFieldDescription[i++] = new FieldDescription(
			"part_travel_and_subsistence",
            1,
			9,
			"getPartTravelAndSubsistence",
            "getPartTravelAndSubsistence",
			"setPartTravelAndSubsistence",
            "setPartTravelAndSubsistence",
			initField);
		//Participants other costs
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(9);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
		newFieldDescription[i++] = new FieldDescription(
			"part_other_costs",
            1,
			9,
			"getPartOtherCosts",
            "getPartOtherCosts",
			"setPartOtherCosts",
            "setPartOtherCosts",
			initField);
		//Participant overhead
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(9);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
		newFieldDescription[i++] = new FieldDescription(
			"part_overhead_costs",
            1,
			9,
			"getPartOverheadCosts",
            "getPartOverheadCosts",
			"setPartOverheadCosts",
            "setPartOverheadCosts",
			initField);
		//Participants total costs
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(9);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
		// After a 0.9 upgrade, this value becomes the parent's total costs, which
		// CATNCostSummaryObject.getTotalCosts adds up over its participants.
		newFieldDescription[i++] = new FieldDescription(
			"part_total_costs",
            1,
			9,
			"getPartTotalCosts",
            "getPartTotalCosts",
			"setPartTotalCosts",
            "setPartTotalCosts",
			initField);
		//Participants requested contribution
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(9);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
		// After a 0.9 upgrade, this value becomes the parent's requested contribution, summed by
		// CATNCostSummaryObject.getTotalRequestedContribution.
		newFieldDescription[i++] = new FieldDescription(
			"part_requested_contribution",
            1,
			9,
			"getPartRequestedContribution",
            "getPartRequestedContribution",
			"setPartRequestedContribution",
            "setPartRequestedContribution",
			initField);
		//Participant third party assistance
		newSharedDataIdx[j++] = i;
		// Its accessors read and write the key partAssistance.
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(9);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
		newFieldDescription[i++] = new FieldDescription(
			"part_third_party_assistance",
            1,
			9,
			"getPartThirdPartyAssistance",
            "getPartThirdPartyAssistance",
			"setPartThirdPartyAssistance",
            "setPartThirdPartyAssistance",
			initField);
		//Participants computing
		newSharedDataIdx[j++] = i;
		initField = new Object[6];
		initField[0] = new Integer(2);
		initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(9);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
		newFieldDescription[i++] = new FieldDescription(
			"part_computing",
            1,
			9,
			"getPartComputing",
            "getPartComputing",
			"setPartComputing",
            "setPartComputing",
			initField);
        // Both tables are replaced together so that sharedDataIdx points into the same field list
        // that fieldDescription now holds.
        sharedDataIdx=newSharedDataIdx;
		fieldDescription = newFieldDescription;
		return;
	}

	// initailise formObject
	protected void initForm() {
		// Its constructor gives each of the added keys an Integer 0.
		formObject = new CATNCoordinatorProfileObject();
	}

	public void initGUI() {
		// The new GUI is handed this form.
		formGUI = new CATNCoordinatorProfileGUI(this);
	}

	public String getGUIClassName() {
		return "CATNCoordinatorProfileGUI";
	}

	public String getDefaultMainTitle() {
		// The label is looked up through ResourceManager for this form.
		return ResourceManager.getLabel(this, "form_title");
	}

	public String getMainTitle() {
		// No title of its own beyond the default label.
		return getDefaultMainTitle();
	}

	/**
	 * Adds nothing to mes and does not call the superclass's check, so this form reports no
	 * messages.
	 */
	public void checkData(Vector mes) {
	}

	/**
	 * Returns at once when the saved and running versions match. Otherwise only a form saved as
	 * "0.9" is changed; any other saved version is left as it is. At the end the stored version is
	 * set to "1.1", so a second call returns at the first check.
	 */
	public void upgradeChanges() {
		// If the version we are running is the same as the version in the serialized form
		// then nothing to do
		if (prosubVersion.equals(serializedProsubVersion))
			return;

		// perform any upgrade/transform changes to the format of the saved object
		// to make it compatable with this version of prosub

		if (serializedProsubVersion.equals("0.9")) {

			// The casts to CATNParticipantProfileObject below go through the inherited participant
			// accessors, so the values move from part_ keys into the parent's keys within this one
			// object.
			CATNCoordinatorProfileObject pso = (CATNCoordinatorProfileObject) getObject();
			// Copy data from part_ fields to the participant profile fields
			int temp1 = pso.getPartPersonMonths() == null ? 0 : pso.getPartPersonMonths().intValue();
			
			((CATNParticipantProfileObject) pso).setPersonMonths(new Integer(temp1));
			// A null value is stored as 0. For example, a missing part labour cost becomes Integer
			// 0, so the parent's field is never left null by this copy.
			temp1 = pso.getPartLabourCost() == null ? 0 : pso.getPartLabourCost().intValue();
			((CATNParticipantProfileObject) pso).setLabourCost(new Integer(temp1));
			temp1 = pso.getPartTravelAndSubsistence() == null ? 0 : pso.getPartTravelAndSubsistence().intValue();
			((CATNParticipantProfileObject) pso).setTravelAndSubsistence(new Integer(temp1));
			temp1 = pso.getPartThirdPartyAssistance() == null ? 0 : pso.getPartThirdPartyAssistance().intValue();
			((CATNParticipantProfileObject) pso).setThirdPartyAssistance(new Integer(temp1));
			temp1 = pso.getPartComputing() == null ? 0 : pso.getPartComputing().intValue();
			((CATNParticipantProfileObject) pso).setComputing(new Integer(temp1));
			temp1 = pso.getPartOtherCosts() == null ? 0 : pso.getPartOtherCosts().intValue();
			((CATNParticipantProfileObject) pso).setOtherCosts(new Integer(temp1));
			temp1 = pso.getPartOverheadCosts() == null ? 0 : pso.getPartOverheadCosts().intValue();
			((CATNParticipantProfileObject) pso).setOverheadCosts(new Integer(temp1));
			temp1 = pso.getPartTotalCosts() == null ? 0 : pso.getPartTotalCosts().intValue();
			((CATNParticipantProfileObject) pso).setTotalCosts(new Integer(temp1));
			temp1 = pso.getPartRequestedContribution() == null ? 0 : pso.getPartRequestedContribution().intValue();
			((CATNParticipantProfileObject) pso).setRequestedContribution(new Integer(temp1));
			// Truncate text fields to their maximum lengths
			String temp;
			// A text longer than its limit keeps only its first characters. A 26-character
			// registration number keeps its first 20 and a 50-character city its first 40; shorter
			// texts are not changed. The limits are 20 for the registration number and the three
			// affiliation names, 15 for the postal box and cedex, 10 for the post code, and 40 for
			// the city.
			temp = ((CATNParticipantProfileObject) pso).getRegNumWithResearchProg();
			if (temp.length() > 20)
				((CATNParticipantProfileObject) pso).setRegNumWithResearchProg(temp.substring(0, 20));
			temp = ((CATNParticipantProfileObject) pso).getAffName1();
			if (temp.length() > 20)
				((CATNParticipantProfileObject) pso).setAffName1(temp.substring(0, 20));
			temp = ((CATNParticipantProfileObject) pso).getAffName2();
			if (temp.length() > 20)
				((CATNParticipantProfileObject) pso).setAffName2(temp.substring(0, 20));
			temp = ((CATNParticipantProfileObject) pso).getAffName3();
			if (temp.length() > 20)
				((CATNParticipantProfileObject) pso).setAffName3(temp.substring(0, 20));
			temp = ((CATNParticipantProfileObject) pso).getPostalBox();
			if (temp.length() > 15)
				((CATNParticipantProfileObject) pso).setPostalBox(temp.substring(0, 15));
			temp = ((CATNParticipantProfileObject) pso).getPostCode();
			if (temp.length() > 10)
				((CATNParticipantProfileObject) pso).setPostCode(temp.substring(0, 10));
			temp = ((CATNParticipantProfileObject) pso).getCedex();
			if (temp.length() > 15)
				((CATNParticipantProfileObject) pso).setCedex(temp.substring(0, 15));
			temp = ((CATNParticipantProfileObject) pso).getCity();
			if (temp.length() > 40)
				((CATNParticipantProfileObject) pso).setCity(temp.substring(0, 40));
			temp = ((CATNParticipantProfileObject) pso).getOrgType();
			// Set the serializedProsubVersion to current version to prevent the upgradeChanges
			// method from transforming next time.
			serializedProsubVersion = "1.1";
		} // end 0.9
	}
}
