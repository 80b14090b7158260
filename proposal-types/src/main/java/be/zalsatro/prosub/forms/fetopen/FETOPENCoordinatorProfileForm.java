/*
 * Extends the participant profile form with six cost fields, covering the coordinator's and the
 * participants' person-months, total costs and requested contribution. initFieldDescription first
 * lets the superclass fill fieldDescription and sharedDataIdx. It then copies both into arrays six
 * entries longer and appends the new descriptions, marking each new index as shared. Their
 * accessor names match methods of FETOPENCoordinatorProfileObject, which initForm installs as the
 * form's data object. checkData adds no messages.
 */
package be.zalsatro.prosub.forms.fetopen;

import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
* The FET-OPEN coordinator profile form.
*/

public class FETOPENCoordinatorProfileForm extends FETOPENParticipantProfileForm {

    static final long serialVersionUID = -3833728410184607729L;

    /**
     * Returned by getFormVersion. Being static, it is not part of the serialized object.
     */
    public static transient String prosubVersion = "1.1";
    /**
     * Unlike the static field, this instance field is written with the serialized object, so a
     * deserialized form carries the value it was saved with.
     */
    public String serializedProsubVersion = "1.1";

    //  Number new fields
    private final static transient int NBR_NEW_FIELDS = 6;

    //  Stored data Limits
    private final static transient int COORD_PERSON_MONTHS_MAX = 6;
    /**
     * Each limit is passed as entry 3 of its field's init array and matches the second number
     * given to that FieldDescription: 6 for person-months, 9 for costs.
     */
    private final static transient int COORD_TOTAL_MAX = 9;
    private final static transient int COORD_REQUESTED_MAX = 9;

    private final static transient int PART_PERSON_MONTHS_MAX = 6;
    private final static transient int PART_TOTAL_MAX = 9;
    private final static transient int PART_REQUESTED_MAX = 9;

    /**
     * Must stay at least the number of shared indexes written below, six. A smaller value makes
     * newSharedDataIdx overflow with ArrayIndexOutOfBoundsException.
     */
    private final static transient int NBR_SHARED_FIELDS = 6;

    protected String getFormName() {
        return "FET-OPEN Coordinator Profile";
    }

    protected String getFormVersion() {
        return prosubVersion;
    }

    /**
     * Appends the coordinator and participant cost fields, all shared,
     * to the inherited field description.
     **/
    protected void initFieldDescription() {
        // Must run first: it builds the inherited fieldDescription and sharedDataIdx arrays that
        // are copied and extended below.
        super.initFieldDescription();
        // Arrays cannot grow, so the inherited descriptions are copied into a longer array. After
        // the loop, i equals the old field count, which is where the first new field goes.
        FieldDescription[] newFieldDescription = new FieldDescription[fieldDescription.length + NBR_NEW_FIELDS];
        int i;
        for (i = 0; i < fieldDescription.length; i++) {
            newFieldDescription[i] = fieldDescription[i];
        }
        int[] newSharedDataIdx = new int[sharedDataIdx.length + NBR_SHARED_FIELDS];
        int j;
        for (j = 0; j < sharedDataIdx.length; j++) {
            newSharedDataIdx[j] = sharedDataIdx[j];
        }
        // Each new field's index is recorded as shared before i++ stores the field at that index.
        // For example, with 20 inherited fields and 5 shared indexes, the new fields land at 20 to
        // 25 and shared slots 5 to 10 hold 20 to 25.
        newSharedDataIdx[j++] = i;
        // Entry 0 is 0 for the person-month fields and 2 for the cost fields. Entry 3 repeats the
        // field's limit, and entry 5 is 999999999.0 in every field.
        Object[] initField = new Object[6];
        initField[0] = new Integer(0);
        initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(COORD_PERSON_MONTHS_MAX);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
        newFieldDescription[i++] = new FieldDescription("coord_person_months", 1, 6, "getCoordPersonMonths", "getCoordPersonMonths", "setCoordPersonMonths", "setCoordPersonMonths", initField);
        newSharedDataIdx[j++] = i;
        // A fresh array is built for each field, so the description created just above keeps its
        // own values.
        initField = new Object[6];
        initField[0] = new Integer(2);
        initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.00);
        initField[3] = new Integer(COORD_TOTAL_MAX);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
        newFieldDescription[i++] = new FieldDescription("coord_total_costs", 1, 9, "getCoordTotalCosts", "getCoordTotalCosts", "setCoordTotalCosts", "setCoordTotalCosts", initField);
        newSharedDataIdx[j++] = i;
        initField = new Object[6];
        initField[0] = new Integer(2);
        initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.00);
        initField[3] = new Integer(COORD_REQUESTED_MAX);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
        newFieldDescription[i++] = new FieldDescription("coord_requested_contribution", 1, 9, "getCoordRequestedContribution", "getCoordRequestedContribution", "setCoordRequestedContribution", "setCoordRequestedContribution", initField);
        newSharedDataIdx[j++] = i;
        initField = new Object[6];
        initField[0] = new Integer(0);
        initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.0);
        initField[3] = new Integer(PART_PERSON_MONTHS_MAX);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
        newFieldDescription[i++] = new FieldDescription("part_person_months", 1, 6, "getPartPersonMonths", "getPartPersonMonths", "setPartPersonMonths", "setPartPersonMonths", initField);

        newSharedDataIdx[j++] = i;
        initField = new Object[6];
        initField[0] = new Integer(2);
        initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.00);
        initField[3] = new Integer(PART_TOTAL_MAX);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
        newFieldDescription[i++] = new FieldDescription("part_total_costs", 1, 9, "getPartTotalCosts", "getPartTotalCosts", "setPartTotalCosts", "setPartTotalCosts", initField);
        newSharedDataIdx[j++] = i;
        initField = new Object[6];
        initField[0] = new Integer(2);
        initField[1] = ResourceManager.getLocale();
        initField[2] = new Double(0.00);
        initField[3] = new Integer(COORD_REQUESTED_MAX);
        initField[4] = null;
        initField[5] = new Double(999999999.0);
        newFieldDescription[i++] = new FieldDescription("part_requested_contribution", 1, 9, "getPartRequestedContribution", "getPartRequestedContribution", "setPartRequestedContribution", "setPartRequestedContribution", initField);

        // The new arrays replace the inherited ones only once all six fields are in place.
        sharedDataIdx = newSharedDataIdx;
        fieldDescription = newFieldDescription;
    }

    protected void initForm() {
        // Installs the coordinator data object, whose accessors carry the names listed in the
        // appended field descriptions.
        formObject = new FETOPENCoordinatorProfileObject();
    }


    public void initGUI() {
        formGUI = new FETOPENCoordinatorProfileGUI(this);
    }

    public String getGUIClassName() {
        return "FETOPENCoordinatorProfileGUI";
    }

    public String getDefaultMainTitle() {
        return ResourceManager.getLabel(this, "form_title");
    }

    public String getMainTitle() {
        return getDefaultMainTitle();
    }

    /**
     * Empty, so validation adds no messages to mes for this form.
     */
    public void checkData(Vector mes) {
    }
}
