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
 * Qualifications form with fifteen fields, stored in a MCIndApplicantQualObject whose accessor
 * names match the strings passed below.
 */
public class MCIndApplicantQualForm extends ProposalForm
{
		static final long serialVersionUID = -3779545175077244567L;

		/**
		 * Static fields are never serialized, so only serializedProsubVersion travels with a
		 * serialized form.
		 */
		public static transient String prosubVersion="0.9";
		public String serializedProsubVersion="0.9";


		/**
		 * Number of serializable fields in this form.
		 */
		private final static int NBR_FIELDS = 15;

		/**
		 * Object used for parameterisation of the {@link FieldDescription}s.
		 */
		Object[] fieldParam=null;

		/**
		 * Maximum number of characters for the qua_postuni field.
		 */
		private static final int QUA_POSTUNI_MAX = 55;

		/**
		 * Maximum number of characters for the qua_yposgra field.
		 */
		private static final int QUA_YPOSGRA_MAX = 10;

		/**
		 * Maximum number of characters for the qua_yposdoc field.
		 */
		private static final int QUA_YPOSDOC_MAX = 10;

		/**
		 * Maximum number of characters for the qua_yphdstu field.
		 */
		private static final int QUA_YPHDSTU_MAX = 10;

		/**
		 * Maximum number of characters for the qua_ypaidwk field.
		 */
		private static final int QUA_YPAIDWK_MAX = 10;

		/**
		 * Maximum value for the qua_yposgra field.
		 */
		private static final int QUA_YPOSGRA_MAXVALUE = 99;

		/**
		 * Maximum value for the qua_yposdoc field.
		 */
		private static final int QUA_YPOSDOC_MAXVALUE = 99;

		/**
		 * Maximum value for the qua_yphdstu field.
		 */
		private static final int QUA_YPHDSTU_MAXVALUE = 99;

		/**
		 * Maximum value for the qua_ypaidwk field.
		 */
		private static final int QUA_YPAIDWK_MAXVALUE = 99;

		/**
		 * Maximum number of characters for the qua_orgname field.
		 */
		private static final int QUA_ORGNAME_MAX = 90;

		/**
		 * Maximum number of characters for the qua_towncit field.
		 */
		private static final int QUA_TOWNCIT_MAX = 40;

		/** Reference to an array containing the country codes/labels */
		private static Object[] countryCodes;



		public MCIndApplicantQualForm()
		{
		}

		public MCIndApplicantQualForm(ProposalFormContainer pfc)
		{
			super(pfc);
		}

		protected String getFormName()
		{
			return "MCIF Applicant Qualifications";
		}

		protected String getFormVersion()
		{
			return prosubVersion;
		}

		/** initFieldDescription<br>
		 * Initialises the fieldDescription array.
		 */
		protected void initFieldDescription()
		{
			// Indices 0 to 14 fill this array exactly; a new field needs NBR_FIELDS raised first.
			fieldDescription = new FieldDescription[NBR_FIELDS];

			// countryCodes is static, so every instance that runs this method replaces the list
			// seen by all forms of this class. Fields 11 and 14 both receive this same reference.
			countryCodes = this.getListofKeyLabelValues("Countries");


			// This assigns the instance field fieldParam, unlike the text-only forms, which use a
			// local.
			fieldParam = new Boolean[1];
			fieldParam[0] = new Boolean(false);

			// Only university_award_date gets the false flag; the next three dates get true.
			fieldDescription[0] = new FieldDescription("university_award_date", 6, -1, null,
			"getUniAwardDate","getUniAwardDate",
			"setUniAwardDate","setUniAwardDate",
			fieldParam);


			// the following date fields share the same parameter array
			fieldParam = new Boolean[1];
			fieldParam[0] = new Boolean(true);

			// Fields 1 to 3 hold one shared array, so changing its element changes all three.
			fieldDescription[1] = new FieldDescription("doc_progress_award_date", 6, -1, null,
			"getDocProgAwardDate","getDocProgAwardDate",
			"setDocProgAwardDate","setDocProgAwardDate",
			fieldParam);


			fieldDescription[2] = new FieldDescription("doctorate_award_date", 6, -1, null,
			"getDocAwardDate","getDocAwardDate",
			"setDocAwardDate","setDocAwardDate",
			fieldParam);


			fieldDescription[3] = new FieldDescription("post_university_date", 6, -1, null,
			"getPostUniAwardDate","getPostUniAwardDate",
			"setPostUniAwardDate","setPostUniAwardDate",
			fieldParam);


			// Plain text field: the null is the binding object and no parameter array is passed.
			fieldDescription[4] = new FieldDescription("post_university_qualification", 0, QUA_POSTUNI_MAX, null,
			"getPostUniQualification","getPostUniQualification",
			"setPostUniQualification","setPostUniQualification");


			Object[] initField = new Object[6];
			initField[0] = new Integer(0);
			// The locale is read once, while the descriptions are built; a later change is seen
			// only if this method runs again.
			initField[1] = ResourceManager.getLocale();
			initField[2] = new Double(0);
			initField[3] = new Integer(10);
			initField[4] = null;
			initField[5] = new Double(99);

			// Unlike the text fields, no binding argument is passed here: the four strings are the
			// GUI and form getters and setters, then the parameter array.
			fieldDescription[5] = new FieldDescription("post_graduate_research_years", 1, QUA_YPOSGRA_MAX, "getPostGradResYears",
			"getPostGradResYears",
			"setPostGradResYears",
			"setPostGradResYears",
			initField);


			// Each year field gets its own fresh six-entry array, so these four never share
			// parameters, unlike the date fields.
			initField = new Object[6];
			initField[0] = new Integer(0);
			initField[1] = ResourceManager.getLocale();
			initField[2] = new Double(0);
			initField[3] = new Integer(10);
			initField[4] = null;
			initField[5] = new Double(99);

			fieldDescription[6] = new FieldDescription("post_doctoral_research_years", 1, QUA_YPOSDOC_MAX, "getPostDocResYears",
			"getPostDocResYears",
			"setPostDocResYears",
			"setPostDocResYears",
			initField);


			initField = new Object[6];
			initField[0] = new Integer(0);
			initField[1] = ResourceManager.getLocale();
			initField[2] = new Double(0);
			initField[3] = new Integer(10);
			initField[4] = null;
			initField[5] = new Double(99);

			fieldDescription[7] = new FieldDescription("phd_studies_research_years", 1, QUA_YPHDSTU_MAX, "getPhdStudiesResYears",
			"getPhdStudiesResYears",
			"setPhdStudiesResYears",
			"setPhdStudiesResYears",
			initField);


			initField = new Object[6];
			initField[0] = new Integer(0);
			initField[1] = ResourceManager.getLocale();
			initField[2] = new Double(0);
			initField[3] = new Integer(10);
			initField[4] = null;
			initField[5] = new Double(99);

			fieldDescription[8] = new FieldDescription("paid_contract_research_years", 1, QUA_YPAIDWK_MAX, "getPaidContractResYears",
			"getPaidContractResYears",
			"setPaidContractResYears",
			"setPaidContractResYears",
			initField);


			fieldDescription[9] = new FieldDescription("diploma_institution_name", 0, QUA_ORGNAME_MAX, null,
			"getDiplomaInstName","getDiplomaInstName",
			"setDiplomaInstName","setDiplomaInstName");


			fieldDescription[10] = new FieldDescription("diploma_institution_city", 0, QUA_TOWNCIT_MAX, null,
			"getDiplomaInstCity","getDiplomaInstCity",
			"setDiplomaInstCity","setDiplomaInstCity");


			// Country fields take the shared static list instead of a maximum size, which is -1
			// here.
			fieldDescription[11] = new FieldDescription("diploma_institution_country_code", 20, -1, null,
			"getDiplomaInstCouCode","getDiplomaInstCouCode",
			"setDiplomaInstCouCode","setDiplomaInstCouCode",
			countryCodes);


			fieldDescription[12] = new FieldDescription("research_institution_name", 0, QUA_ORGNAME_MAX, null,
			"getResearchInstName","getResearchInstName",
			"setResearchInstName","setResearchInstName");


			fieldDescription[13] = new FieldDescription("research_institution_city", 0, QUA_TOWNCIT_MAX, null,
			"getResearchInstCity","getResearchInstCity",
			"setResearchInstCity","setResearchInstCity");


			fieldDescription[14] = new FieldDescription("research_institution_country_code", 20, -1, null,
			"getResearchInstCouCode","getResearchInstCouCode",
			"setResearchInstCouCode","setResearchInstCouCode",
			countryCodes);

		}

		/** initForm<br>
		 * Initialises the content of the form.
		 */
		protected void initForm()
		{
			// instantiates the matching object that stores the contents of this form.
			this.formObject = new MCIndApplicantQualObject();
		}

		public void initGUI()
		{
			formGUI = new MCIndApplicantQualGUI(this);
		}

		public String getHelpSet()
		{
			return null;
		}

		public String getGUIClassName()
		{
			return "MCIndApplicantQualGUI";
		}

		public String getDefaultMainTitle()
		{
			return ResourceManager.getLabel(this, "form_title");
		}

		public ProposalPrint getPrintObject()
		{
			return new FormPrint(this);
		}

		/**
		 * Adds nothing to messages, so this form reports no validation errors.
		 */
		public void checkData(Vector messages)
		{
		}

		/** The type of this form's page in the flat file. */
		public String getMainAcronym() {
			return "3";
		}
}
