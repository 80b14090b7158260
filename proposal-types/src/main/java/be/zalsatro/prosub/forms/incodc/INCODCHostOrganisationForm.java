/*
 * Defines the Inco-dc host organisation page as a ProposalForm. initForm creates an
 * INCODCHostOrganisationObject to hold the values. initFieldDescription builds eighteen
 * FieldDescription entries, each tying a key of that object to its maximum length, its getter and
 * setter names and, for some keys, extra parameters. The gender choices come from ResourceManager
 * labels and the participant role choices come from getListofKeyLabelValues. The two counters each
 * get a six-slot numeric parameter set with a start of 0 and a ceiling of 999.9999. initGUI builds
 * INCODCHostOrganisationGUI, printing goes through FormPrint, and checkData adds no messages.
 */
package be.zalsatro.prosub.forms.incodc;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 * Class INCODCHostOrganisationForm 
 *
 * Form INCODCHostOrganisation
 *
 */

public class INCODCHostOrganisationForm extends ProposalForm {
    /**
     * Fixed stream id: changing it makes instances serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    static final long serialVersionUID = -3779545175077244567L;
    /**
     * Static fields are not part of serialized state, so getFormVersion reports the running
     * build's value, while serializedProsubVersion below is an instance field that is written with
     * each serialized form.
     */
    public static transient String prosubVersion="0.9";
    public String serializedProsubVersion="0.9";

    /**
     * Size of the fieldDescription array; initFieldDescription fills slots 0 to 17, so a new field
     * needs this count raised or its index throws ArrayIndexOutOfBoundsException.
     */
    private static final int NBR_FIELDS = 18; // Number of object fields
    public static final int MALE = 0;
    public static final int FEMALE = 1;

    Object [] fieldParam=null;

    // Database fields variables
    private static final int PARTICIPANT_ROLE_MAX  = 4;
    /**
     * Maximum lengths, each passed as the third FieldDescription argument for the field of the
     * same name, e.g. 110 for organisation_legal_name.
     */
    private static final int ORGANISATION_LEGAL_NAME_MAX  = 110;
    private static final int ORGANISATION_SHORT_NAME_MAX  = 20;
    private static final int DEPARTMENT_NAME_MAX  = 110;
    private static final int ORGANISATION_LANGUAGE1_MAX  = 20;
    private static final int ORGANISATION_LANGUAGE2_MAX  = 20;
    private static final int ORGANISATION_LANGUAGE3_MAX  = 20;

    private static final int AUTHORISED_TITLE_MAX  = 30;
    private static final int AUTHORISED_GENDER_MAX  = 1;
    private static final int AUTHORISED_FAMILY_NAME_MAX  = 55;
    private static final int AUTHORISED_FIRST_NAME_MAX  = 55;
    private static final int AUTHORISED_POSITION_MAX  = 55;
    private static final int AUTHORISED_TELEPHONE_MAX  = 20;
    private static final int AUTHORISED_FAX_MAX  = 20;
    private static final int AUTHORISED_EMAIL_MAX  = 55;
    private static final int SIGNATURE_DATE_MAX  = 10;

    /**
     * Both counters use a width of 3, passed both as the field maximum and as slot 3 of their
     * parameter array, a start value of 0 and a ceiling of 999.9999.
     */
    private static final int PARTICIPANT_NO_MAX  = 3;
    private static final double PARTICIPANT_NO_MAX_VALUE  = 999.9999;
    private static final double PARTICIPANT_NO_INIT_VALUE  = 0;
    private static final int CONTRACTOR_NO_MAX  = 3;
    private static final double CONTRACTOR_NO_MAX_VALUE  = 999.9999;
    private static final double CONTRACTOR_NO_INIT_VALUE  = 0;

    /**
     * Default constructor.
     */
    public INCODCHostOrganisationForm(){
        super();
    }

    /**
     * Constructor with a current container data
     */
    public INCODCHostOrganisationForm(ProposalFormContainer pfc){
        super(pfc);
    }

    /**
     * Provides the user friendly title for the form.
     */

    protected String getFormName(){
        return "Inco-dc Host Organisation";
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
    protected void initFieldDescription() {
            // Each assignment below makes a new array, so no two field descriptions share one
            // parameter array.
            Object [] fieldParam = null;
            Object [][] fieldParam2 = null;

            fieldDescription = new FieldDescription[NBR_FIELDS];
            // Each entry gives the object key, an int code, the maximum length, a null, and then
            // the getter and setter names twice. The names are plain strings that match methods of
            // INCODCHostOrganisationObject, and the compiler does not check them, so a rename
            // there must be repeated here.
            fieldDescription[0] = new FieldDescription(
                "organisation_legal_name",0, ORGANISATION_LEGAL_NAME_MAX,null,
                "getOrganisationLegalName","getOrganisationLegalName",
                "setOrganisationLegalName","setOrganisationLegalName");
            fieldDescription[1] = new FieldDescription(
                "organisation_short_name",0, ORGANISATION_SHORT_NAME_MAX,null,
                "getOrganisationShortName","getOrganisationShortName",
                "setOrganisationShortName","setOrganisationShortName");
            fieldDescription[2] = new FieldDescription(
                "department_name",0, DEPARTMENT_NAME_MAX,null,
                "getDepartmentName","getDepartmentName",
                "setDepartmentName","setDepartmentName");
            fieldDescription[3] = new FieldDescription(
                "organisation_language1",0, ORGANISATION_LANGUAGE1_MAX,null,
                "getOrganisationLanguage1","getOrganisationLanguage1",
                "setOrganisationLanguage1","setOrganisationLanguage1");
            fieldDescription[4] = new FieldDescription(
                "organisation_language2",0, ORGANISATION_LANGUAGE2_MAX,null,
                "getOrganisationLanguage2","getOrganisationLanguage2",
                "setOrganisationLanguage2","setOrganisationLanguage2");
            fieldDescription[5] = new FieldDescription(
                "organisation_language3",0, ORGANISATION_LANGUAGE3_MAX,null,
                "getOrganisationLanguage3","getOrganisationLanguage3",
                "setOrganisationLanguage3","setOrganisationLanguage3");
            fieldDescription[6] = new FieldDescription(
                "authorised_title",0, AUTHORISED_TITLE_MAX,null,
                "getAuthorisedTitle","getAuthorisedTitle",
                "setAuthorisedTitle","setAuthorisedTitle");
            // Row i holds the label and the mnemonic for choice i: Ms in row 0, Mr in row 1.
            fieldParam2 = new String [2][2];   // for Gender: key and labels
            fieldParam2[0][0] = ResourceManager.getLabel(this,"Ms");
            // The table is a String array at runtime, so storing any other type would throw
            // ArrayStoreException; appending to a StringBuffer turns the mnemonic into text first.
            fieldParam2[0][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this,"Ms")));
            fieldParam2[1][0] = ResourceManager.getLabel(this,"Mr");
            fieldParam2[1][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this,"Mr")));
            // This is the only entry given a two-dimensional table, the gender rows built just
            // above; its maximum length is 1.
            fieldDescription[7] = new FieldDescription(
                "authorised_gender",10, AUTHORISED_GENDER_MAX,null,
                "getAuthorisedGender","getAuthorisedGender",
                "setAuthorisedGender","setAuthorisedGender",fieldParam2);
            fieldDescription[8] = new FieldDescription(
                "authorised_family_name",0, AUTHORISED_FAMILY_NAME_MAX,null,
                "getAuthorisedFamilyName","getAuthorisedFamilyName",
                "setAuthorisedFamilyName","setAuthorisedFamilyName");
            fieldDescription[9] = new FieldDescription(
                "authorised_first_name",0, AUTHORISED_FIRST_NAME_MAX,null,
                "getAuthorisedFirstName","getAuthorisedFirstName",
                "setAuthorisedFirstName","setAuthorisedFirstName");
            fieldDescription[10] = new FieldDescription(
                "authorised_position",0, AUTHORISED_POSITION_MAX,null,
                "getAuthorisedPosition","getAuthorisedPosition",
                "setAuthorisedPosition","setAuthorisedPosition");
            fieldDescription[11] = new FieldDescription(
                "authorised_telephone",50, AUTHORISED_TELEPHONE_MAX,null,
                "getAuthorisedTelephone","getAuthorisedTelephone",
                "setAuthorisedTelephone","setAuthorisedTelephone");
            fieldDescription[12] = new FieldDescription(
                "authorised_fax",50, AUTHORISED_FAX_MAX,null,
                "getAuthorisedFax","getAuthorisedFax",
                "setAuthorisedFax","setAuthorisedFax");
            fieldDescription[13] = new FieldDescription(
                "authorised_email",0, AUTHORISED_EMAIL_MAX,null,
                "getAuthorisedEmail","getAuthorisedEmail",
                "setAuthorisedEmail","setAuthorisedEmail");
            // A one-element Boolean array holding false is the signature date's extra parameter.
            fieldParam=new Boolean[1];
            fieldParam[0]=new Boolean(false);
            fieldDescription[14] = new FieldDescription(
                "signature_date",6, SIGNATURE_DATE_MAX,null,
                "getSignatureDate","getSignatureDate",
                "setSignatureDate","setSignatureDate",fieldParam);
            // The role choices come from the list named ParticipantRole; the value is capped at
            // PARTICIPANT_ROLE_MAX, which is 4.
            fieldParam=getListofKeyLabelValues("ParticipantRole");
            fieldDescription[15] = new FieldDescription(
                "participant_role",20,PARTICIPANT_ROLE_MAX,null,
                "getParticipantRole","getParticipantRole",
                "setParticipantRole","setParticipantRole",fieldParam);
            // The six slots hold an Integer 0, the ResourceManager locale, the start value 0.0,
            // the width 3, null and the ceiling 999.9999; the contractor entry repeats this layout
            // with its own constants.
            fieldParam = new Object[6];
            fieldParam[0]= new Integer(0);  // Not a currency but argumnent required
            fieldParam[1]= ResourceManager.getLocale();
            fieldParam[2]= new Double(PARTICIPANT_NO_INIT_VALUE);
            fieldParam[3]= new Integer(PARTICIPANT_NO_MAX);
            fieldParam[4]= null;
            fieldParam[5]= new Double(PARTICIPANT_NO_MAX_VALUE);
            fieldDescription[16] = new FieldDescription(
                         "participant_no", 1, PARTICIPANT_NO_MAX,null,
                         "getParticipantNo","getParticipantNo",
                         "setParticipantNo","setParticipantNo",fieldParam);
            fieldParam = new Object[6];
            fieldParam[0]= new Integer(0);  // Not a currency but argumnent required
            fieldParam[1]= ResourceManager.getLocale();
            fieldParam[2]= new Double(CONTRACTOR_NO_INIT_VALUE);
            fieldParam[3]= new Integer(CONTRACTOR_NO_MAX);
            fieldParam[4]= null;
            fieldParam[5]= new Double(CONTRACTOR_NO_MAX_VALUE);
            fieldDescription[17] = new FieldDescription(
                         "contractor_no", 1, CONTRACTOR_NO_MAX,null,
                         "getContractorNo","getContractorNo",
                         "setContractorNo","setContractorNo",fieldParam);
    }
    /**
     * Initialize the form pojo
     */

    protected void initForm(){
        // Creates the object whose keys and methods the field descriptions name; its constructor
        // seeds defaults such as 0 for participant_no and contractor_no.
        formObject = new INCODCHostOrganisationObject ();
    }
/**
 * The GUI and title come from INCODCHostOrganisationGUI and the bundle; there is no help set.
 */
public void initGUI(){
  formGUI = new INCODCHostOrganisationGUI(this);
}

public String getHelpSet(){
  return null;
}

/**
 * Returns the simple name of the class that initGUI builds, so the two must be changed together.
 */
public String getGUIClassName(){
  return "INCODCHostOrganisationGUI";
}

public String getDefaultMainTitle(){
  // Reads the form_title label found for this form, unlike getFormName, which returns fixed
  // English text.
  return ResourceManager.getLabel(this, "form_title");
}

public ProposalPrint getPrintObject(){
  // Each call makes a new FormPrint that wraps this form.
  return new FormPrint(this);
}

/**
 * Leaves mes untouched, so this form adds no validation messages.
 */
public void checkData(Vector mes){
  return;
}

/** The type of this form's page in the flat file. */
public String getMainAcronym() {
  // The information RTD form in this package returns "4".
  return "3";
}
}
