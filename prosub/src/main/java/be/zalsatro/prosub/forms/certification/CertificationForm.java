/*
 * Backs a certificate-request form: it describes the 31 editable fields of a CertificationObject,
 * validates them, and from valid data prints a PDF or builds a signed certificate request. Edits
 * reach valueChanged, which marks the form changed and clears both the canGenerateRequest and
 * canPrint flags. validateRequestData saves pending edits first, because checkData returns early
 * while the form is changed, and then lets checkData raise the flags. requestRequested and print
 * run only after that validation succeeds. makeTheRequest creates an RSA key pair, adds the
 * private key to the user's store, signs a request carrying custom extensions and writes it as DER
 * to a folder the user picks.
 */
package be.zalsatro.prosub.forms.certification;

import be.zalsatro.prosub.components.DisplayDialog;
import be.zalsatro.prosub.components.ProgressDialog;
import be.zalsatro.prosub.components.certificates.PKS;
import be.zalsatro.prosub.components.certificates.StoresHolder;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.gwizard.certificate.CertRequestWizard;
import be.zalsatro.prosub.managers.CertificateManager;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;
import be.zalsatro.prosub.util.KeyLabelObject;
import be.zalsatro.prosub.util.ProsubUtils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

import prinevo.keygen.RSAPrivateKeyHolder;
import prinevo.prng.bbs;
import prinevo.security.provider.PRINEVO;
import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.x509.PRINEVO_X509CertRequest;
import prinevo.x509.Name;
import prinevo.x509.extensions.Extension;
import prinevo.x509.extensions.ExtensionsException;
import prinevo.x509.extensions.SubjectAltName;

/**
 * This class handles all the certification form information.
 */
public class CertificationForm extends ProposalForm implements CertificateRequestListener {
	/**
	 * Fixed serialization id; changing it makes instances serialized under the current value
	 * unreadable.
	 */
	static final long serialVersionUID = -3833728410184607730L;
    public static transient String prosubVersion="0.9";
    /**
     * Being an instance field, unlike the static prosubVersion, this value is written out with
     * each serialized form.
     */
    public String serializedProsubVersion= "0.9";

    /**
     * Integer codes for two-way choices. Each pair uses 0 and 1, so the pairs share values and are
     * told apart only by the field they apply to.
     */
    public static final transient int MALE_VALUE   = 0;
    public static final transient int FEMALE_VALUE = 1;
    public static final transient int YES_VALUE = 0;
    public static final transient int NO_VALUE  = 1;
    public static final transient int DIRECT_VALUE   = 0;
    public static final transient int INDIRECT_VALUE = 1;
    /**
     * Size of the fieldDescription array; initFieldDescription fills slots 0 to 30, so adding a
     * field means raising this count.
     */
    private static final transient int NBR_FIELDS = 31;


    // Field specific length

    private static final transient int LEG_CERTIFICATE_MAX       = 10;
    /**
     * Maximum lengths passed as the third argument of each FieldDescription; list-backed fields
     * pass -1 instead.
     */
    private static final transient int LEG_REGNUMBERRESPROG_MAX  = 22;

    private static final transient int LEG_ORGNAME_MAX           = 110;
    private static final transient int LEG_SHORTNAME_MAX         = 20;
    private static final transient int LEG_STATUS_MAX            = 5;
    private static final transient int LEG_PRC_MAX               = 16;
    private static final transient int LEG_ACTIVITYTYPE_MAX      = 5;
    private static final transient int LEG_REGNUMBER_MAX         = 30;
    private static final transient int LEG_BUSAREA_MAX           = 5;

    private static final transient int ADD_DEPARTMENT_MAX        = 110;
    private static final transient int ADD_STREET_MAX            = 110;
    private static final transient int ADD_PBOX_MAX              = 55;
    private static final transient int ADD_PCODE_MAX             = 19;
    private static final transient int ADD_CEDEX_MAX             = 22;
    private static final transient int ADD_CITY_MAX              = 55;
    private static final transient int ADD_COUNTRYCODE_MAX       = 5;

    private static final transient int CON_TITLE_MAX             = 33;
    private static final transient int CON_FAMNAME_MAX           = 55;
    private static final transient int CON_FIRNAME_MAX           = 55;
    private static final transient int CON_ORGNAME_MAX           = 110;
    private static final transient int CON_DEPNAME_MAX           = 110;
    private static final transient int CON_STREET_MAX            = 110;
    private static final transient int CON_POSBOX_MAX            = 55;
    private static final transient int CON_POSCODE_MAX           = 19;
    private static final transient int CON_CEDEX_MAX             = 22;
    private static final transient int CON_CITY_MAX              = 55;
    private static final transient int CON_COUCODE_MAX           = 5;
    private static final transient int CON_TELNBR_MAX            = 19;    
    private static final transient int CON_FAXNBR_MAX            = 22;
    private static final transient int CON_EMAIL_MAX             = 55;    


    /**
     * Length limit for the date field, the last entry (slot 30) of the description array.
     */
    private static final transient int AUT_DATE_MAX            = 10;



    /**
     * These statics copy the CertificateManager references once, when this class initialises;
     * reassigning the manager's fields later does not update them.
     */
    public static transient String toSendDir = CertificateManager.toSendDir;
    public static transient String receivedDir = CertificateManager.receivedDir;
    static transient String certRequestToSendFileName = CertificateManager.certRequestToSendFileName;


    /**
     * Supplies the multi-store holder used to keep the generated private key, and persists it in
     * save().
     */
    private transient CertificateManager cm = null;

    // Set to true when cert validated, so a request can be generated
    private transient boolean canGenerateRequest = false;
    /**
     * Read by canPrintToPDF; it is always raised and cleared together with canGenerateRequest.
     */
    private transient boolean canPrint = false;

    /**
     * Scratch holders overwritten by every makeAnExtension call; as statics they are shared by
     * every instance of this form.
     */
    private static transient ASN1ObjectIdentifier newExtOID;
    private static transient GenericExt newExtension;
    /**
     * Serves both as a folder name for plain-text value files and as the package prefix of the
     * resource bundles read in getListofKeyLabelValues.
     */
    public static final String VALUES_DIRECTORY="values";
    public static final String VALUES_FILES_EXT="txt";
    private static final String RES_FILE = "ProTool";
    /**
     * User name handed to the certificate-request wizard in requestRequested.
     */
    private transient String ownerUserName = null;

    /**
     * Constructor
     *
     * @param cm the certificate manager used by this form
     */
    public CertificationForm(CertificateManager cm) {
        super();
        // cm is assigned only after super() returns, so it is still null while the parent
        // constructor runs.
        initParam(cm);

    }

    /**
     * Only delegates to setCM; it exists as a separate step for the constructor to call.
     */
    public void initParam( CertificateManager cm) {
        setCM(cm);
    }

    public void setCM( CertificateManager cm){
        this.cm=cm;
    }
    public CertificateManager  getCM(){
        return this.cm;
    }

    /**
     * Must be set before requestRequested runs, since that method passes this value to the wizard.
     */
    public void setOwnerUserName(String newOwnerUserName){
        this.ownerUserName = newOwnerUserName;
    }

    public String getOwnerUserName(){
        return this.ownerUserName;
    }

    // a value was changed, the form must be validated again before a request or print
    public void valueChanged(Object oldValue, Object newValue) {
        // Clearing both flags makes canPrintToPDF refuse and forces validateRequestData to save
        // and run checkData again before a request or a print.
        changed = true;
        canGenerateRequest = false;
        canPrint = false;
    }


    /**
     * Instantiates the Form's FieldDesription[] object
     */
    protected void initFieldDescription() {
        // Each entry gives a resource key, a numeric code, a maximum length (-1 for list-backed
        // fields) and the accessor names as strings, which match the CertificationObject getters
        // and setters used elsewhere in this class.
        fieldDescription = new FieldDescription[NBR_FIELDS];
        // The class labels here are the values later compared by makeTheRequest,
        // case-insensitively against "class 2", and by showWhatToDoDialog against "Class 1".
        String[] certClassList = new String[] {"-","Class 1","Class 2"};
        fieldDescription[0] = new FieldDescription("legal_certificate", 4, -1, "getCertificateClass", "getCertificateClass", "setCertificateClass", "setCertificateClass", certClassList);
        fieldDescription[1] = new FieldDescription("legal_reg_num_with_research_prog", 0, LEG_REGNUMBERRESPROG_MAX, "getRegNumWithResearchProg", "getRegNumWithResearchProg", "setRegNumWithResearchProg", "setRegNumWithResearchProg");
        fieldDescription[2] = new FieldDescription("legal_org_legal_name", 0, LEG_ORGNAME_MAX, "getOrgLegalName", "getOrgLegalName", "setOrgLegalName", "setOrgLegalName");
        fieldDescription[3] = new FieldDescription("legal_short_name", 0, LEG_SHORTNAME_MAX, "getshort_name", "getshort_name", "setshort_name", "setshort_name");
        // Choices come from the values bundle for the current locale; if that bundle cannot be
        // read, getListofKeyLabelValues logs the error and null is passed on here.
        fieldDescription[4] = new FieldDescription("legal_status", 20, -1, "getLegalStatus", "getLegalStatus", "setLegalStatus", "setLegalStatus", getListofKeyLabelValues("legal_status"));
        fieldDescription[5] = new FieldDescription("legal_PRC", 0, LEG_PRC_MAX, "getLegalPRC", "getLegalPRC", "setLegalPRC", "setLegalPRC");
        fieldDescription[6] = new FieldDescription("legal_activity_type", 20, -1, "getActivityType", "getActivityType", "setActivityType", "setActivityType", getListofKeyLabelValues("organisation_type"));
        fieldDescription[7] = new FieldDescription("legal_registration_nr", 0, LEG_REGNUMBER_MAX, "getRegistrationNr", "getRegistrationNr", "setRegistrationNr", "setRegistrationNr");
        fieldDescription[8] = new FieldDescription("legal_business_area", 20, -1, "getBusinessArea", "getBusinessArea", "setBusinessArea", "setBusinessArea", getListofKeyLabelValues("business_area"));
        fieldDescription[9] = new FieldDescription("address_department", 0, ADD_DEPARTMENT_MAX, "getDepartment", "getDepartment", "setDepartment", "setDepartment");
        fieldDescription[10] = new FieldDescription("address_street", 0, ADD_STREET_MAX, "getStreet", "getStreet", "setStreet", "setStreet");
        fieldDescription[11] = new FieldDescription("address_PBox", 0, ADD_PBOX_MAX, "getPostalBox", "getPostalBox", "setPostalBox", "setPostalBox");
        fieldDescription[12] = new FieldDescription("address_postcode", 0, ADD_PCODE_MAX, "getPostCode", "getPostCode", "setPostCode", "setPostCode");
        fieldDescription[13] = new FieldDescription("address_cedex", 0, ADD_CEDEX_MAX, "getCedex", "getCedex", "setCedex", "setCedex");
        fieldDescription[14] = new FieldDescription("address_city", 0, ADD_CITY_MAX, "getCity", "getCity", "setCity", "setCity");
        fieldDescription[15] = new FieldDescription("address_country_code", 20, -1, "getCountryCode", "getCountryCode", "setCountryCode", "setCountryCode", getListofKeyLabelValues("Countries"));
        fieldDescription[16] = new FieldDescription("contact_title", 0, CON_TITLE_MAX, "getContactTitle", "getContactTitle", "setContactTitle", "setContactTitle");
        fieldDescription[17] = new FieldDescription("contact_familyname", 0, CON_FAMNAME_MAX, "getContactFamilyName", "getContactFamilyName", "setContactFamilyName", "setContactFamilyName");
        fieldDescription[18] = new FieldDescription("contact_firstname", 0, CON_FIRNAME_MAX, "getContactFirstName", "getContactFirstName", "setContactFirstName", "setContactFirstName");
        fieldDescription[19] = new FieldDescription("contact_organisation", 0, CON_ORGNAME_MAX, "getContactOrganisation", "getContactOrganisation", "setContactOrganisation", "setContactOrganisation");
        fieldDescription[20] = new FieldDescription("contact_department", 0, CON_DEPNAME_MAX, "getContactDepartment", "getContactDepartment", "setContactDepartment", "setContactDepartment");
        fieldDescription[21] = new FieldDescription("contact_street", 0, CON_STREET_MAX, "getContactStreet", "getContactStreet", "setContactStreet", "setContactStreet");
        fieldDescription[22] = new FieldDescription("contact_postalbox", 0, CON_POSBOX_MAX, "getContactPostalBox", "getContactPostalBox", "setContactPostalBox", "setContactPostalBox");
        fieldDescription[23] = new FieldDescription("contact_postcode", 0, CON_POSCODE_MAX, "getContactPostCode", "getContactPostCode", "setContactPostCode", "setContactPostCode");
        fieldDescription[24] = new FieldDescription("contact_cedex", 0, CON_CEDEX_MAX, "getContactCedex", "getContactCedex", "setContactCedex", "setContactCedex");
        fieldDescription[25] = new FieldDescription("contact_city", 0, CON_CITY_MAX, "getContactCity", "getContactCity", "setContactCity", "setContactCity");
        fieldDescription[26] = new FieldDescription("contact_country", 20, -1, "getContactCountry", "getContactCountry", "setContactCountry", "setContactCountry", getListofKeyLabelValues("Countries"));
        // The phone and fax entries use code 50 and still carry a maximum length, unlike the other
        // coded list fields, which pass -1.
        fieldDescription[27] = new FieldDescription("contact_telnumber", 50, CON_TELNBR_MAX, "getContactTelNumber", "getContactTelNumber", "setContactTelNumber", "setContactTelNumber");
        fieldDescription[28] = new FieldDescription("contact_faxnumber", 50, CON_FAXNBR_MAX, "getContactFaxNumber", "getContactFaxNumber", "setContactFaxNumber", "setContactFaxNumber");
        fieldDescription[29] = new FieldDescription("contact_email", 0, CON_EMAIL_MAX, "getContactEmail", "getContactEmail", "setContactEmail", "setContactEmail");
        fieldDescription[30] = new FieldDescription("date", 6, AUT_DATE_MAX, "getDate", "getDate", "setDate", "setDate");
    }



    /**
     * Initialises the object field
     * Provide a new Certification Object
     */
    protected void initForm() {
        // Each call replaces formObject with a fresh, empty CertificationObject.
        formObject = new CertificationObject();
    }


    /**
     * Initialise the GUI object
     * Provide a new Certification GUI Object
     */
    public void initGUI() {
        // The GUI is built with this form and then registers it as its certificate-request
        // listener, so request actions in the GUI come back to this class.
        formGUI = new CertificationGUI(this);
        ((CertificationGUI)formGUI).addCertificateRequestListener(this);
    }

    public String getHelpSet()
    {
        return ResourceManager.getString("CertificationForm","helpset");
    }

    /**
     * Gets the GUI Class Name for the Certification
     *
     * @return String containing the GUI Class Name
     */
    public String getGUIClassName() {
        return "CertificationGUI";
    }


    /**
     * Gets the Main Title that will be attributed to the Form's Internal Frame
     *
     * @return String containing the Default Main Title
     */
    public String getDefaultMainTitle() {
        return ResourceManager.getString(this,"form_title");
    }

    /**
     * Gets the Form's Main Title
     *
     * @return the Certification Form Main Title
     */
    public String  getMainTitle(){
        return mainTitle;
    }



    /**
     * Checks Certification validation to print to PDF
     * If all the required Certification information are present, print becomes allowed
     *
     * @return Object indicating whether printing is allowed or denied
     * @see ProposalForm#canPrintToPDF()
     */
    public Object canPrintToPDF() {

        // A null result means printing is allowed; otherwise the returned string is the reason
        // shown to the user.
        Object result = null;
        if (!canPrint) {
            result = ResourceManager.getString("CertificationForm", "not_validated_message");
        }
        return result;
    }

    /**
     * Instantiates and returns a new Certification Print object
     *
     * @return ProposalPrint containing the Certification Print Object
     * @see ProposalForm#getPrintObject()
     */
    public ProposalPrint getPrintObject() {
        return new CertificationPrint(this);
    }


    /**
     * Prints the certification to PDF document
     *
     * @return File containing the print result
     * @exception IOException
     */
    public File print() throws IOException, PdfException {
        // Shows a six-step progress dialog, validates silently, then hands the dialog to
        // CertificationPrint so it can advance the remaining steps. The dialog is disposed in
        // finally even if printing throws. The result is null when validation fails.
        File result = null;
        // set progress dialog
        ProgressDialog pd = new ProgressDialog(ProsubUtils.getClosestFrameParent(formGUI), true);
        pd.init(6, "Certificate request printing", "Please wait while your certificate request is printed...");
        Thread pdt = new Thread(pd);
        pdt.start();
        // real work here
        try {
            // Passing false suppresses the list of messages on success; the error popup still
            // appears on failure.
            if (validateRequestData(false)) {
                pd.increment();
                result = ((CertificationPrint)getPrintObject()).print(pd);
            }
        } finally {
            pd.dispose();
        }
        return result;
    }


    /**
     * Performs the Certification Data Validation
     * Filters the mandatory fields
     *
     *
     * @param mes Vector that will contain all the check results
     */
    public void checkData(Vector mes) {

        // While unsaved edits exist, nothing is checked and both flags stay false.
        // validateRequestData saves first so that this guard passes.
        if (hasChanged()) {
            return;
        }
        // Some checks below clear this flag and block request generation. Others only add an
        // advisory message, such as PO box, post code, cedex, EC registration number, PRC,
        // activity type, business area and the registration-number warning.
        boolean shouldAllowCertificateGeneration = true;
        CertificationObject pso = (CertificationObject)  getObject();
        if (pso == null) {
            return;
        }
        // Each label loaded here is the text that counts as "not filled in": a field is treated as
        // missing when it is null or when its trimmed value equals the trimmed label.
        String strEmptyShortName               = ResourceManager.getLabel(this, "empty_legal_short_name").trim();
        String strEmptyLegalName               = ResourceManager.getLabel(this, "empty_legal_org_legal_name").trim();
        String strEmptyDepartment              = ResourceManager.getLabel(this, "empty_org_unit").trim();
        String strEmptyPoBox                   = ResourceManager.getLabel(this, "empty_po_box").trim();
        String strEmptyStreet                  = ResourceManager.getLabel(this, "empty_address_street").trim();
        String strEmptyCity                    = ResourceManager.getLabel(this, "empty_address_city").trim();
        String strEmptyCountry                 = ResourceManager.getLabel(this, "empty_address_country_code").trim();
        String strEmptyPostCode                = ResourceManager.getLabel(this, "empty_address_postcode").trim();
        String strEmptyCedex                   = ResourceManager.getLabel(this, "empty_cedex").trim();
        String strEmptyCertificateClass        = ResourceManager.getString(this, "empty_certificate_class").trim();
        String strEmptyRegNumInEC              = ResourceManager.getLabel(this, "empty_reg_num_with_ec").trim();
        String strEmptyRegistrationNumber      = ResourceManager.getLabel(this, "empty_leg_reg_num").trim();
        String strEmptyLegalStatus             = ResourceManager.getLabel(this, "empty_legal_status").trim();
        String strEmptyActivityType            = ResourceManager.getLabel(this, "empty_activity_type").trim();
        String strEmptyBusinessArea            = ResourceManager.getLabel(this, "empty_legal_business_area").trim();
        String strEmptyIfPRC                   = ResourceManager.getLabel(this, "empty_legal_PRC").trim();
        String strEmptySigFirstName            = ResourceManager.getLabel(this, "empty_sig_first_name").trim();
        String strEmptySigLastName             = ResourceManager.getLabel(this, "empty_sig_last_name").trim();
        String strEmptySigTitle                = ResourceManager.getLabel(this, "empty_sig_title").trim();
        String strEmptySigOrg                  = ResourceManager.getLabel(this, "empty_sig_org").trim();
        String strEmptySigOrgUnit              = ResourceManager.getLabel(this, "empty_sig_org_unit").trim();
        String strEmptySigPoBox                = ResourceManager.getLabel(this, "empty_sig_po_box").trim();
        String strEmptySigStreet               = ResourceManager.getLabel(this, "empty_sig_street").trim();
        String strEmptySigLocality             = ResourceManager.getLabel(this, "empty_sig_locality").trim();
        String strEmptySigCountry              = ResourceManager.getLabel(this, "empty_sig_country").trim();
        String strEmptySigPostalCode           = ResourceManager.getLabel(this, "empty_sig_postal_code").trim();
        String strEmptySigCedex                = ResourceManager.getLabel(this, "empty_sig_cedex").trim();
        String strEmptySigPhone                = ResourceManager.getLabel(this, "empty_sig_phone").trim();
        String strEmptySigFaxNum               = ResourceManager.getLabel(this, "empty_sig_fax_num").trim();
        String strEmptySigEmail                = ResourceManager.getLabel(this, "empty_sig_email").trim();
        String strEmptyDate                    = ResourceManager.getLabel(this, "empty_date").trim();

        // check
        if (pso.getshort_name() == null || pso.getshort_name().trim().equals(strEmptyShortName)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_short_name")));
        }
        // Advisory only. It is reported only when the legal status is set and is not exactly
        // "INO". For example, status "INO" with an empty number gives no message, while status
        // "PRC" with an empty number does.
        if ((pso.getRegistrationNr() == null || pso.getRegistrationNr().equals("")) && (pso.getLegalStatus() != null && !pso.getLegalStatus().equals("INO"))) {
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_reg_number")));
        }



        if (pso.getOrgLegalName() == null || pso.getOrgLegalName().trim().equals(strEmptyLegalName)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_legal_org_legal_name")));
        }
        if (pso.getDepartment() == null || pso.getDepartment().trim().equals(strEmptyDepartment)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_legal_department")));
        }
        // PO box is advisory: it adds a message but leaves request generation allowed.
        if (pso.getPostalBox() == null || pso.getPostalBox().trim().equals(strEmptyPoBox)) {
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_legal_po_box")));
        }
        if (pso.getStreet() == null || pso.getStreet().trim().equals(strEmptyStreet)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_street")));
        }
        if (pso.getCity() == null || pso.getCity().trim().equals(strEmptyCity)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_legal_city")));
        }
        if (pso.getCountryCode() == null || pso.getCountryCode().trim().equals(strEmptyCountry)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_legal_country")));
        }
        // Postal code and cedex are advisory, like the PO box.
        if (pso.getPostCode() == null || pso.getPostCode().trim().equals(strEmptyPostCode)) {
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_legal_postalCode")));
        }
        if (pso.getCedex() == null || pso.getCedex().trim().equals(strEmptyCedex)) {
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_legal_cedex")));
        }
        if (pso.getCertificateClass() == null || pso.getCertificateClass().trim().equals(strEmptyCertificateClass)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_legal_certificate_class")));
        }
        // Advisory: a missing EC registration number does not block generation.
        if (pso.getRegNumWithResearchProg() == null || pso.getRegNumWithResearchProg().trim().equals(strEmptyRegNumInEC)) {
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_legal_reg_num_with_ec")));
        }

        // A blank status also counts as missing. Otherwise, when a GUI exists and the status
        // equals its PRCValue, an empty PRC field adds an advisory message.
        if (pso.getLegalStatus() == null || pso.getLegalStatus().trim().equals(strEmptyLegalStatus) ||  pso.getLegalStatus().trim().equals("")) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_legal_status")));
        } else {
            if ( formGUI != null && pso.getLegalStatus().trim().equals(((CertificationGUI)formGUI).PRCValue) && (pso.getLegalPRC() == null || pso.getLegalPRC().trim().equals(strEmptyIfPRC))) {
                mes.addElement(new String(ResourceManager.getLabel(this, "missing_legal_PRC")));
            }
        }
        // Activity type and business area are advisory; a blank value also counts as missing here.
        if (pso.getActivityType() == null || pso.getActivityType().trim().equals(strEmptyActivityType) || pso.getActivityType().trim().equals("")) {
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_legal_activity_type")));
        }
        if (pso.getBusinessArea() == null || pso.getBusinessArea().trim().equals(strEmptyBusinessArea) || pso.getBusinessArea().trim().equals("")) {
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_legal_business_area")));
        }
        // Signatory name, title, organisation, unit, street, city, country, phone, fax and email
        // all block generation when missing.
        if (pso.getContactFirstName() == null || pso.getContactFirstName().trim().equals(strEmptySigFirstName)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_contact_first_name")));
        }
        if (pso.getContactFamilyName() == null || pso.getContactFamilyName().trim().equals(strEmptySigLastName)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_contact_family_name")));
        }
        if (pso.getContactTitle() == null || pso.getContactTitle().trim().equals(strEmptySigTitle)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_contact_title")));
        }
        if (pso.getContactOrganisation() == null || pso.getContactOrganisation().trim().equals(strEmptySigOrg)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_sig_org_legal_name")));
        }
        if (pso.getContactDepartment() == null || pso.getContactDepartment().trim().equals(strEmptySigOrgUnit)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_sig_org_unit")));
        }
        // Signatory PO box, postal code and cedex only add messages.
        if (pso.getContactPostalBox() == null || pso.getContactPostalBox().trim().equals(strEmptySigPoBox)) {
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_sig_po_box")));
        }
        if (pso.getContactStreet() == null || pso.getContactStreet().trim().equals(strEmptySigStreet)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_sig_street")));
        }
        if (pso.getContactCity() == null || pso.getContactCity().trim().equals(strEmptySigLocality)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_sig_city")));
        }
        if (pso.getContactCountry() == null || pso.getContactCountry().trim().equals(strEmptySigCountry)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_sig_country")));
        }
        if (pso.getContactPostCode() == null || pso.getContactPostCode().trim().equals(strEmptySigPostalCode)) {
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_sig_postalCode")));
        }
        if (pso.getContactCedex() == null || pso.getContactCedex().trim().equals(strEmptySigCedex)) {
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_sig_cedex")));
        }
        if (pso.getContactTelNumber() == null || pso.getContactTelNumber().trim().equals(strEmptySigPhone)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_sig_phone")));
        }
        if (pso.getContactFaxNumber() == null || pso.getContactFaxNumber().trim().equals(strEmptySigFaxNum)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_sig_fax")));
        }
        if (pso.getContactEmail() == null || pso.getContactEmail().trim().equals(strEmptySigEmail)) {
            shouldAllowCertificateGeneration = false;
            mes.addElement(new String(ResourceManager.getLabel(this, "missing_sig_email")));
        }

        // The flags are only ever raised here. Clearing them is left to valueChanged, which also
        // marks the form changed.
        if (shouldAllowCertificateGeneration) {
            canGenerateRequest = true;
            canPrint           = true;
        }

    }



    /**
     * Validates with no success popup and opens the request wizard only when validation passes.
     * The wizard receives the closest frame, this form and the owner user name.
     */
    public void requestRequested(CertificationObject co) {
        if (validateRequestData( false)) {
            // certificate object is also passed, could be used later

            CertRequestWizard.run( ProsubUtils.getClosestFrameParent(formGUI), this, getOwnerUserName());
        }
    }

    /**
     * Returns the written request file, or null when the user cancels the folder choice or any
     * step throws. Steps in order: refresh the object, pick a folder, generate the keys, store the
     * private key, build and sign the request, save the form, write the DER file, then show the
     * next-step instructions.
     */
    public File makeTheRequest(String userName, String passWord, Frame parentFrame) {

        String certReqFileName = "CertificateRequest.der";
        updateObject();

        // The result is null when the user cancels; the chooser keeps asking until a folder is
        // accepted or the user cancels.
        File outputRequestDirectory = askUserForDirectory(ResourceManager.getString(this, "CHOOSE_DIR_CERT_REQUEST"), certReqFileName);
        if (outputRequestDirectory != null) {
            File outputRequestFile = new File (outputRequestDirectory, certReqFileName);
            ProgressDialog pd = new ProgressDialog(parentFrame, true);
            pd.init(13,"Generating your Certificate Request","Please wait...");
            Thread pdt = new Thread(pd);
            pdt.start();
            pd.increment();
            try
                {
                    String algorithm="RSA";
                    ASN1ObjectIdentifier algorithmOID = OIDs.sha256WithRSAEncryption;

                    pd.increment();
                    // Position 1 makes this the most-preferred security provider, so the RSA
                    // getInstance below resolves to it first. insertProviderAt leaves the list
                    // unchanged if the provider is already installed.
                    Security.insertProviderAt(new PRINEVO(), 1);
                    pd.increment();
                    KeyPairGenerator keygen= KeyPairGenerator.getInstance(algorithm);
                    pd.increment();
                    // The key size follows the certificate class, compared ignoring case: "Class
                    // 2" gives 3072 bits, while "Class 1" or "-" gives 2048. A null class throws,
                    // and the catch blocks below turn that into a null result.
                    if ((((CertificationObject)formObject).getCertificateClass()).equalsIgnoreCase("class 2")){
                        keygen.initialize(3072, new bbs());
                    }else{
                        keygen.initialize(2048, new bbs());
                    }
                    pd.increment();
                    KeyPair keys = keygen.generateKeyPair();
                    pd.increment();
                    PrivateKey priv = keys.getPrivate();
                    PublicKey pub = keys.getPublic();
                    pd.increment();
                    // Opens the named user's private key store with the given password, adds the
                    // new key and sets the store back on the holder; save() below is the step that
                    // calls cm.storeMultiStoresHolder.
                    StoresHolder sh = cm.getMultiStoresHolder().getStoresHolder(userName);
                    PKS pks = sh.getPrivateKeyStore(passWord);
                    // This cast holds only when the generator's provider produces
                    // RSAPrivateKeyHolder keys, which is why the PRINEVO provider is inserted
                    // first.
                    pks.add((RSAPrivateKeyHolder)(priv));
                    pd.increment();
                    sh.setPrivateKeyStore(pks);
                    pd.increment();

                    // The request is built from the public key with all its extensions before it
                    // is signed with the matching private key; adding extensions after signing
                    // would leave them outside the signature.
                    PRINEVO_X509CertRequest myCertRequest = makeTheRequestWithExtensions((CertificationObject) getObject(),pub, algorithmOID);
                    pd.increment();
                    myCertRequest.sign(priv);
                    pd.increment();
                    // save() throws a RuntimeException when storing fails; the generic catch below
                    // takes it, and the DER file is then not written.
                    save();
                    pd.increment();

                    myCertRequest.saveCertRequestAsDER(outputRequestFile.getCanonicalPath());
                    pd.increment();
                    // The progress dialog is closed before the instructions dialog opens; the
                    // finally block disposes it again on every path.
                    pd.dispose();
                    showWhatToDoDialog(outputRequestFile);
                    return outputRequestFile;
                }
            catch (NoSuchAlgorithmException e)
                {
                    // Failures are only logged to standard error, and the caller receives null.
                    System.err.println("Please contact the helpDesk: Exception in CertificationForm");
                    e.printStackTrace();
                }
            catch (ASN1Exception e)
                {
                    System.err.println("Please contact the helpDesk: Exception in CertificationForm");
                    ( e).printStackTrace();
                }
            catch (IOException e)
                {
                    System.err.println("Please contact the helpDesk: Exception in CertificationForm");
                    e.printStackTrace();
                }
            catch (Exception e)
                {
                    System.err.println("Please contact the helpDesk: Exception in CertificationForm");
                    e.printStackTrace();
                }
            finally
                {
                    pd.dispose();
                }
        }
        return null;
    }

    /**
     * Builds a modal 650 by 400 dialog. It picks the "Class 1" text or, for any other class, the
     * second text. Every <file_name> in the text is replaced with the file's canonical path, or
     * with its plain path when that lookup fails.
     */
    protected void showWhatToDoDialog( File result) {
        String txt=null;
        String title = null;
        String certClass = ((CertificationObject)formObject).getCertificateClass();
        String fileName = result.toString() ;
        try { fileName = result.getCanonicalPath();} catch (IOException e) { }
        title = ResourceManager.getString(this,"WHAT_NEXT_TITLE");
        Frame f = ProsubUtils.getClosestFrameParent( formGUI);
        final JDialog jd = new JDialog( f,title, true);
        if (certClass.equalsIgnoreCase("Class 1")){
            txt = ResourceManager.getString(this,"WHAT_NEXT_TXT1");
        }else{
            txt = ResourceManager.getString(this,"WHAT_NEXT_TXT2");
        }
        JTextPane msg = new JTextPane();
        msg.setEditable(false);
        msg.setContentType("text/html");
        // The HTML editor kit lets the resource text use markup.
        msg.setEditorKit(new HTMLEditorKit());
        Hashtable h = new Hashtable();
        h.put("<file_name>",fileName);
        msg.setText( ProsubUtils.substitute(txt,h).toString());
        // The read-only pane takes the dialog's background colour, so the message reads as plain
        // dialog text.
        msg.setBackground(jd.getBackground());
        JScrollPane scrMessage = new JScrollPane(msg);

        JButton jb = new JButton("OK");
        jb.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent e) {
                    jd.dispose();
                }
            });
        JPanel jp = new JPanel();
        jp.add( jb);
        Container c = jd.getContentPane();
        c.setLayout( new BorderLayout());
        c.add(scrMessage, BorderLayout.CENTER);
        c.add( jp, BorderLayout.SOUTH);
        centerOnScreen( jd, f, 650, 400);
        // The dialog is modal, so this call returns only once the dialog has been closed, for
        // example by OK.
        jd.show();
    }

    // centers the window on the screen with the given size
    private static void centerOnScreen(Window toPosition, Frame owner, int width, int height) {
            if (toPosition != null) {
        Dimension d = new Dimension(width, height);
        Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
        toPosition.setBounds((s.width-d.width)/2,(s.height-d.height)/2, d.width,d.height);
            }
    }


    /**
     * The subject name carries the short name, country, city, organisation legal name and
     * department, and the signatory email goes into the subject alternative name. Every other
     * value becomes a custom string extension with its own identifier, display name and critical
     * flag.
     */
    private static PRINEVO_X509CertRequest makeTheRequestWithExtensions(CertificationObject co, PublicKey pub, ASN1ObjectIdentifier algorithmOID) throws Exception {
    // Obtain from the certification object all required information needed to generate the Certificate Request
        String organisationLegalName           = co.getOrgLegalName();   //the org. legal name
        String organisationUnit                = co.getDepartment(); //the org. unit
        String commonShortName                 = co.getshort_name();  //short name
        String street                          = co.getStreet();   //the org. street
        String locality                        = co.getCity();   //the org. city (locality)
        String country                         = co.getCountryCode();   //the org. country code
        String postalCode                      = co.getPostCode(); // the postal code
        String certficateClass                 = co.getCertificateClass();   //class 1 or 2
        String regNumWithResearchProg          = co.getRegNumWithResearchProg();   // reg num with EC
        String legalStatus                     = co.getLegalStatus();  // INO, PRC
        String legalPRC                        = co.getLegalPRC();   //if PRC need to specify authority
        String activityType                    = co.getActivityType();   //activity type
        String registrationNr                  = co.getRegistrationNr(); //the reg number
        // Registration number rules: null becomes "INO"; an empty number with status "INO" also
        // becomes "INO"; otherwise the number is trimmed, and a result that is then empty becomes
        // "N/A". For example, "" with status "PRC" gives "N/A", and "  " with status "INO" also
        // gives "N/A".
        if ((registrationNr == null) ||(registrationNr.equalsIgnoreCase("") && legalStatus.equalsIgnoreCase("INO"))){
             registrationNr = "INO";
         }
        registrationNr = registrationNr.trim();
        if (registrationNr == null || registrationNr.equals("")){
            registrationNr = "N/A";
        }
        String businessArea                    = co.getBusinessArea();
        co.getCostBasis();
        String poBox                           = co.getPostalBox();
        String cedex                           = co.getCedex();
        // other data contained in the object is not required...can be needed for later use
    // signatory data
        String signTitle                       = co.getContactTitle();   //signatory title
        // The signatory name is the first name and family name joined by one space.
        String signCommonContactName           = co.getContactFirstName() + " "+ co.getContactFamilyName();   //signatory name
        String signStreet                      = co.getContactStreet();      //signatory street
        String signLocality                    = co.getContactCity();      //signatory city
        String signCountry                     = co.getContactCountry();      //signatory country
        String signPostalCode                  = co.getContactPostCode();  //signtory postal code
        String signPhone                       = co.getContactTelNumber();   //signatory phone
        String signEmail                       = co.getContactEmail();   //signatory email
        String signFax                         = co.getContactFaxNumber();   //signatory fax number
        String signOrganisation                = co.getContactOrganisation();   //the sig org. name
        String signOrganisationUnit            = co.getContactDepartment(); //the sig org. unit
        String signPoBox                       = co.getContactPostalBox();   //signatory PO box (if necessarry?)
        String signCedex                       = co.getContactCedex();  // the cedex
        // Fixed text sent as the value of the signatory description extension.
        String signDescription                 = "Signatory and Organisation Info";  // the description

    // build subject name
        Name subjectName = new Name();
        subjectName.setcommonName(commonShortName);
        subjectName.setcountry(country);
        subjectName.setlocality(locality);
        subjectName.setorganization(organisationLegalName);
        subjectName.setorganizationalUnit(organisationUnit);

        // The signatory email appears only here, not among the custom extensions.
        SubjectAltName altName = new SubjectAltName();
        altName.addEmailAddress(signEmail);

        PRINEVO_X509CertRequest theCertRequest = new PRINEVO_X509CertRequest(subjectName, pub, algorithmOID);
        theCertRequest.addExtension(altName);

        // Street, certificate class, legal status and most signatory data are marked critical. PO
        // box, postal code, cedex, EC number, activity type, business area, PRC, fax and signatory
        // postal details are not.
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.25",street ,"Legal Entity Street",true));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.8",poBox,"PO Box",false));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.10",postalCode,"Postal Code",false));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.9",cedex,"Cedex",false));

        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.1",certficateClass,"Certificate Class",true));
        // Critical unless the legal status is "INO" in any letter case; for example, status "PRC"
        // makes it critical.
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.3",registrationNr,"Registration Number",!legalStatus.equalsIgnoreCase("INO")));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.2",regNumWithResearchProg,"Legal Registration Number with the EC",false));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.4",legalStatus,"Legal Status Extension",true));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.5",activityType,"Activity Type",false));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.6",businessArea,"Business Area",false));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.7",legalPRC,"PRC Specification",false));

        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.11",signCommonContactName,"Signatory Name",true));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.12",signTitle,"Title",true));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.13",signOrganisation,"Signatory Organisation Name",true));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.14",signOrganisationUnit,"Signatory Organisation Unit",true));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.15",signPoBox,"Signatory PO Box",false));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.16",signStreet,"Signatory STREET",true));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.17",signLocality,"Signatory Locality",true));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.18",signCountry,"Signatory Country",true));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.19",signPostalCode,"Signatory Postal Code",false));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.20",signCedex ,"Signatory Cedex",false));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.21",signFax,"Signatory Fax Number",false));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.22",signDescription ,"Signatory Description",true));
        theCertRequest.addExtension(makeAnExtension("1.3.6.1.4.1.4144.1.23",signPhone ,"Signatory Phone",true));

        return theCertRequest;
    }

    /**
     * Returns the extension it has just built. The static fields keep pointing at the last
     * extension made until the next call replaces them.
     */
    private static GenericExt makeAnExtension(String oid, String extValue, String extensionName, boolean isCritical) throws ExtensionsException, ASN1Exception {
        newExtOID = new ASN1ObjectIdentifier(oid);
        newExtension = new GenericExt(newExtOID);
        newExtension.setValue(extValue);
        newExtension.setExtensionName(extensionName);
        ((Extension) newExtension).setCritical(isCritical);
    return newExtension;
    }


    /**
     * Returns the trimmed, non-blank lines of the file in order. For example, lines "A", "" and "
     * B " give {"A", "B"}. On any error it logs the problem and returns null.
     */
    protected Object[] getListofValues(File file) {

        Object[] result=null;


        try {
            Vector vec = new Vector();
            BufferedReader in = new BufferedReader(new FileReader(file));

            try {
                String s;
                while ((s= in.readLine()) != null){
                    if (!s.trim().equals("")) vec.addElement(s.trim());
                }
            } finally {
                // Closing in the inner finally releases the reader even when readLine throws.
                in.close();
            }
            result = new String[vec.size()];
            vec.copyInto((String[]) result);

        }
        catch (FileNotFoundException e) {
        System.err.println("Unexpected exception in Certification Form");
        e.printStackTrace();
            } catch (IOException e) {
        System.err.println("Unexpected exception in Certification Form");
        e.printStackTrace();
        } catch (Exception e) {
        System.err.println("Unexpected exception in Certification Form");
        e.printStackTrace();
        }
        return result;
    }

    /**
     * The locale-specific file is tried first, then the plain one. For example, name "Countries"
     * with language "fr" looks for ./values/Countries_fr.txt, then ./values/Countries.txt,
     * relative to the working directory.
     */
    public Object[] getListofValues (String name){
        String lang = ResourceManager.getLocale().getLanguage();
        String filePath = "."+File.separator+VALUES_DIRECTORY;
        String fileName = name+"_"+lang+"."+VALUES_FILES_EXT;
        File file = new File(filePath, fileName);

        // The fallback file is not checked for existence; if it is absent, the reader's
        // FileNotFoundException is caught and null is returned.
        if (!file.exists()){
            fileName = name+"."+VALUES_FILES_EXT;
            file = new File(filePath, fileName);
        }
        return getListofValues (file);
    }

    /**
     * Builds one key/label pair per key of the values.<name> bundle for the current locale. The
     * order is whatever getKeys enumerates, which ResourceBundle does not tie to file order. On
     * failure it logs and returns null.
     */
    protected KeyLabelObject[] getListofKeyLabelValues(String name){

        KeyLabelObject[] result=null;
        Vector v = new Vector();
        String bundleName = "";
        try {
            bundleName = VALUES_DIRECTORY+"."+name;
            ResourceBundle myResources = ResourceBundle.getBundle(bundleName, ResourceManager.getLocale());
            Enumeration e = myResources.getKeys();
            while ( e.hasMoreElements() ){
                String key = (String)e.nextElement();
                String value = myResources.getString(key);
                v.addElement( new KeyLabelObject( key, value));
            }

            result = new KeyLabelObject[v.size()];
            v.copyInto((KeyLabelObject[]) result);
        }
        catch (Exception e){
        System.err.println("Unexpected exception in Certification Form");
        e.printStackTrace();
            }

        return result;
    }

    /**
     * Refreshes the object, then stores all key stores through cm. Success clears changed; failure
     * throws, and the validation flags are not touched either way.
     */
    public void save() {
            updateObject();
            if (cm.storeMultiStoresHolder()) {
            changed = false;
            return;
        }
        throw new RuntimeException("Save Failed");
    }



    // display success messages when validation is successfull
    public boolean validateRequestData( boolean showSuccessMessage) {
        // Shows a wait cursor, saves pending edits, and runs checkData. On failure it shows an
        // error popup followed by the message list; on success the list is shown only when
        // showSuccessMessage is true. Exceptions appear as an error popup, Errors are only
        // printed, and the cursor is reset in finally.
        Vector messages = new Vector();
        try
            {
                ProsubUtils.getClosestFrameParent( formGUI).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                if (changed) {
                    // Saving first is required: checkData returns at once while the form is
                    // changed, which would leave the flags false.
                    save();
                }

                checkData(messages);
                // Messages may be present even when generation is allowed, since advisory checks
                // add messages without blocking.
                if (!canGenerateRequest) {
                    // show all the messages in one popup
                    JOptionPane.showMessageDialog( ProsubUtils.getClosestFrameParent( formGUI),
                                                   ResourceManager.getString(this, "not_validated_message"),
                        ResourceManager.getString(this, "not_validated_title"), JOptionPane.ERROR_MESSAGE);

                    ProsubUtils.getClosestFrameParent( formGUI).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    DisplayDialog.showDisplayDialog(ProsubUtils.getClosestFrameParent( formGUI), null, "Proposal Validation", messages);
                } else if ( showSuccessMessage) {
                    ProsubUtils.getClosestFrameParent( formGUI).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    DisplayDialog.showDisplayDialog(ProsubUtils.getClosestFrameParent( formGUI), null, "Proposal Validation", messages);
                }
            }
        catch(Exception e)
            {
                e.printStackTrace();
                JOptionPane.showMessageDialog( ProsubUtils.getClosestFrameParent( formGUI),
                                               String.valueOf(e.getMessage()),
                    ResourceManager.getString(this, "not_validated_title"), JOptionPane.ERROR_MESSAGE);
            }
        catch(Error e)
            {
                e.printStackTrace();
            }
        finally
            {
                ProsubUtils.getClosestFrameParent( formGUI).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        // This returns whatever checkData last set, or false when no check has run since the last
        // edit.
        return canGenerateRequest;
    }

    public void updateGUI() {
        super.updateGUI();
    }
    /**
     * Proposes CertificateRequest.der in the working directory and loops until a folder is
     * accepted or the user cancels. A selected file is replaced by its parent folder. If the
     * target file already exists in that folder, the user must confirm overwriting; otherwise the
     * chooser opens again.
     */
    private File askUserForDirectory(String dialogTitle, String targetFileName) {
        File res=null;
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle( dialogTitle);
        File showSavedName = new File("CertificateRequest.der");
        // This is recorded so the cleanup at the end deletes the proposed file only if it did not
        // exist before the dialog.
        boolean savedNameExisted = showSavedName.exists();

        chooser.setSelectedFile(showSavedName); // to see the filename proposed
        boolean cancel =false;
        boolean found =false;
        while (!cancel && !found) {
             int returnVal = chooser.showDialog( ProsubUtils.getClosestFrameParent( formGUI),ResourceManager.getString(this, "CHOOSE_DIR_BUTTON"));
             // 1 is JFileChooser.CANCEL_OPTION.
             boolean cancelPressed = (returnVal==1);
             if (!cancelPressed) {
                 res = chooser.getSelectedFile();
                 if (!res.isDirectory()) {
                     res= new File( res.getParent());
                 }
                 if (targetFileName != null) {
                     File fileToTest = new File( res, targetFileName);
                     if (fileToTest != null && fileToTest.exists()) {
                    String fileName = fileToTest.toString();
                    try { fileName = fileToTest.getCanonicalPath();} catch (IOException e) { }
                         Hashtable h = new Hashtable();
                         h.put("<file_name>",fileName);
                         StringBuffer opMessage = ProsubUtils.substitute( ResourceManager.getString(this, "EXISTING_FILE_IN_DIRECTORY" ), h);
                         String opTitle = ResourceManager.getString(this, "EXISTING_FILE_IN_DIRECTORY_TITLE");
                         int confirmation = JOptionPane.showConfirmDialog( ProsubUtils.getClosestFrameParent(formGUI),ProsubUtils.wordWrapString(opMessage,40), opTitle,JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
                         // Answering No leaves found false, so the loop shows the chooser again.
                         if (confirmation == JOptionPane.YES_OPTION) found=true;
                     }
                     else {
                         if (fileToTest != null) found=true;
                     }
                 }
             }
             else cancel =true;
        }
        // On cancel the last selection is discarded, so the caller gets null.
        if (!found) res=null;
        if (!savedNameExisted) showSavedName.delete();
            return res;
        }
}
