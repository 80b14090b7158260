/*
 * Defines the Marie Curie individual fellowship form for the applicant's administrative details:
 * names, gender, nationalities, birth data, postal address and contact details.
 * initFieldDescription builds a table of 21 FieldDescription entries. Each entry names a field,
 * gives its maximum length, and names the getter and setter on MCIndApplicantAdmInfoObject that
 * read and write it, with option data for the gender buttons and the country lists. initForm
 * supplies that value object, initGUI builds an MCIndApplicantAdmInfoGUI for this form, and
 * getPrintObject returns a FormPrint of it.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Vector;

/**
 * Describes form fields relative to individual's administrative details
 * used for MARIE CURIE INDIVIDUAL FELLOWSHIPS.
 *
 */
public class MCIndApplicantAdmInfoForm extends ProposalForm
{
  static final long serialVersionUID = -3779545175077244567L;

  /**
   * getFormVersion reports the class-wide prosubVersion, while the instance field
   * serializedProsubVersion is written out with each serialized form; both start at "0.9".
   */
  public static transient String prosubVersion="0.9";     // Used for serialisation compatibility
  public String serializedProsubVersion="0.9";
  
  /**
   * Gender values. In initFieldDescription the button label row for "applicant_mr" sits at index 0
   * and the row for "applicant_ms" at index 1, in the same order as these constants.
   */
  public final static int MALE = 0;
  public final static int FEMALE = 1;

  /**
   * Must equal the number of entries initFieldDescription fills, which are indices 0 to 20.
   * Filling index 21 or higher would throw ArrayIndexOutOfBoundsException, and a larger size would
   * leave null slots.
   */
  private static final int NBR_FIELDS = 21;
  
  // Maximum length of String fields
  private static final int
      APP_TITLE_MAX      	        = 33,
      APP_FAMNAME_MAX    	        = 20,  
      APP_BIRTHFAMNAME_MAX        = 55,
      APP_FIRNAME_MAX    	        = 20,
      APP_BIRTHCITY_MAX           = 55,
      APP_STREET_MAX     	        = 90,  
      APP_POBOX_MAX     	        = 15,
      APP_POSCODE_MAX          	= 10,
      APP_CEDEX_MAX               = 15,
      APP_CITY_MAX             	= 40,
      APP_TELNBR_MAX    	        = 19,
      APP_FAXNBR_MAX    	        = 22,
      APP_EMAIL_MAX    	        	= 55,
      APP_HOMEPAGE_MAX     	    = 55;

    /**
     * Static, so every instance shares it. Each initFieldDescription call replaces it with the
     * result of getListofKeyLabelValues("Countries"), and the same array goes to all five
     * country-code fields.
     */
    static private Object[] countryCodes;
    
  /**
   * Creates a default MCIndApplicantAdmInfo Form.
   */
  public MCIndApplicantAdmInfoForm()
  {
  }

  /**
   * Creates an MCIndApplicantAdmInfo Form.
   * @param pfc a container for proposal forms.
   */
  public MCIndApplicantAdmInfoForm(ProposalFormContainer pfc)
  {
    super(pfc);
  }
  
  /**
  *  Returns the proposal form name.
  */
  protected String getFormName()
  {
    return "MCIF Applicant Administrative Info";
  }

  /**
  *  Returns the proposal form version
  */
  protected String getFormVersion()
  {
    return prosubVersion;
  }
  
  protected void initFieldDescription()
  {

    fieldDescription = new FieldDescription[NBR_FIELDS];

    // Loaded before any FieldDescription is built, because entries 4, 5, 6, 9 and 15 take this
    // array as their option list.
    countryCodes = getListofKeyLabelValues("Countries");
    

   	// Each entry passes its getter and setter names as strings that match methods of
   	// MCIndApplicantAdmInfoObject one for one. Renaming a method there needs the same change here,
   	// and the compiler cannot catch a mismatch.
   	fieldDescription[0] = new FieldDescription("title",
		0,
		APP_TITLE_MAX,
		null,
		"getTitle","getTitle",
		"setTitle","setTitle");
  	
    // Each row holds one gender button: column 0 is the label, and column 1 is the mnemonic
    // character turned into a String by String.valueOf.
    String[][] butLabels = new String[2][2];
  	butLabels[0][0] = ResourceManager.getLabel(this,"applicant_mr");
    butLabels[1][0] = ResourceManager.getLabel(this,"applicant_ms");
    butLabels[0][1] = String.valueOf(ResourceManager.getMnemonic(this,"applicant_mr"));
    butLabels[1][1] = String.valueOf(ResourceManager.getMnemonic(this,"applicant_ms"));
    
    // Passes 2 as its maximum instead of an APP_*_MAX constant, and takes butLabels as its extra
    // argument.
    fieldDescription[1] = new FieldDescription("gender",
		10,
		2,
		null,
		"getGender","getGender",
		"setGender","setGender",
        	butLabels
	);
    
   	fieldDescription[2] = new FieldDescription("familyname",
		0,
		APP_FAMNAME_MAX,
		null,
		"getFamilyName","getFamilyName",
		"setFamilyName","setFamilyName");
    

    
    fieldDescription[3] = new FieldDescription("firstname",
      0,
      APP_FIRNAME_MAX,
      null,
      "getFirstName","getFirstName",
      "setFirstName","setFirstName");
      
    // Fields with no length constant pass -1 as their maximum. The country-code fields also add
    // countryCodes as their option list.
    fieldDescription[4] = new FieldDescription("first_nat_code",
      20,
      -1,
      null,
      "getFirstNatCode","getFirstNatCode",
      "setFirstNatCode","setFirstNatCode",
        countryCodes
    );
    
    fieldDescription[5] = new FieldDescription("second_nat_code",
      20,
      -1,
      null,
      "getSecondNatCode","getSecondNatCode",
      "setSecondNatCode","setSecondNatCode",
        countryCodes
    );
    
    fieldDescription[6] = new FieldDescription("residence_country_code",
      20,
      -1,
      null,
      "getResidenceCouCode","getResidenceCouCode",
      "setResidenceCouCode","setResidenceCouCode",
        countryCodes
    );
    
	// The only date field on this form. Like the country fields it passes -1, but it takes no
	// option array.
	fieldDescription[7] = new FieldDescription("birth_date",
      6,
      -1,
      null,
      "getBirthDate","getBirthDate",
      "setBirthDate","setBirthDate");
      
    fieldDescription[8] = new FieldDescription("birth_city",
      0,
      APP_BIRTHCITY_MAX,
      null,
      "getBirthCity","getBirthCity",
      "setBirthCity","setBirthCity");
      
    fieldDescription[9] = new FieldDescription("birth_country_code",
      20,
      -1,
      null,
      "getBirthCouCode","getBirthCouCode",
      "setBirthCouCode","setBirthCouCode",
        countryCodes
    );
    
	fieldDescription[10] = new FieldDescription("pobox",
		0,
		APP_POBOX_MAX,
		null,
		"getPoBox","getPoBox",
		"setPoBox","setPoBox");
  	
	fieldDescription[11] = new FieldDescription("street",
		0,
		APP_STREET_MAX,
		null,
		"getStreet","getStreet",
		"setStreet","setStreet");
		
	fieldDescription[12] = new FieldDescription("postcode",
		0,
		APP_POSCODE_MAX,
		null,
		"getPostCode","getPostCode",
		"setPostCode","setPostCode");
    
	fieldDescription[13] = new FieldDescription("cedex",
		0,
		APP_CEDEX_MAX,
		null,
		"getCedex","getCedex",
		"setCedex","setCedex");
		
	fieldDescription[14] = new FieldDescription("city",
  	0,
  	APP_CITY_MAX,
  	null,
  	"getCity","getCity",
  	"setCity","setCity");
    
	// All other entries pass null here; this one passes a help identifier read through
	// ResourceManager.getString.
	fieldDescription[15] = new FieldDescription("country_code",
  	20,
  	-1,
  	ResourceManager.getString(this,"essai_help_id"),
  	"getCouCode","getCouCode",
  	"setCouCode","setCouCode",
    	countryCodes
	);
	
	fieldDescription[16] = new FieldDescription("telnumber",
  	50,
  	APP_TELNBR_MAX,
  	null,
  	"getTelNumber","getTelNumber",
  	"setTelNumber","setTelNumber");    
    
	fieldDescription[17] = new FieldDescription("faxnumber",
    50,
    APP_FAXNBR_MAX,
    null,
    "getFaxNumber","getFaxNumber",
    "setFaxNumber","setFaxNumber");   
    

	fieldDescription[18] = new FieldDescription("email",
    0,
    APP_EMAIL_MAX,
    null,
    "getEmail","getEmail",
    "setEmail","setEmail");
    
	fieldDescription[19] = new FieldDescription("homepage",
	0,
	APP_HOMEPAGE_MAX,
	null,
	"getHomepage","getHomepage",
	"setHomepage","setHomepage");      
	
	// Placed last at index 20 even though it belongs beside familyname. Inserting it elsewhere
	// would shift the index of every entry after it.
	fieldDescription[20] = new FieldDescription("birth_family_name",
  	0,
  	APP_BIRTHFAMNAME_MAX,
  	null,
  	"getBirthFamilyName","getBirthFamilyName",
  	"setBirthFamilyName","setBirthFamilyName");

  }


  protected void initForm()
  {
    // Creates a fresh value object, so its constructor defaults apply to every key it sets.
    formObject = new MCIndApplicantAdmInfoObject();
  }
 
  public void initGUI()
  {
    formGUI = new MCIndApplicantAdmInfoGUI(this);
  }  
  
  @Override
  public String getMainAcronym() {
    return "2";
  }

  @Override
  public String getHelpSet()
  {
    return null;
  }

  @Override
  public String getGUIClassName()
  {
    // Must name the class that initGUI instantiates, so keep the two in step if the GUI class is
    // renamed.
    return "MCIndApplicantAdmInfoGUI";
  }

  @Override
  public String getDefaultMainTitle()
  {
    return ResourceManager.getLabel(this, "form_title");
  }

  /**
  * checkData is checking the validity of the data and outputs messages
  * in given Vector.
  * If an error is found, this must be added to the vector.
  */
  public void checkData(Vector mes)
  {
  }

  @Override
  public ProposalPrint getPrintObject() {
    return new FormPrint(this);
  }

}
