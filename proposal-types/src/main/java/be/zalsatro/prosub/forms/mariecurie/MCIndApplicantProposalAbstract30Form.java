package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalPrint;

import java.util.Vector;

/**
 * Form with two free-text fields, text1 and text2, stored in a
 * MCIndApplicantProposalAbstract30Object.
 */
public class MCIndApplicantProposalAbstract30Form extends ProposalForm
{
		static final long serialVersionUID = -3779545175077244567L;

		/**
		 * Static fields are never serialized, so only serializedProsubVersion travels with a
		 * serialized form; getFormVersion reports the static value.
		 */
		public static transient String prosubVersion="0.9";
		public String serializedProsubVersion="0.9";


		/**
		 * Number of serializable fields in this form.
		 */
		private final static int NBR_FIELDS = 2;

		/**
		 * Object used for parameterisation of the {@link FieldDescription}s.
		 */
		Object[] fieldParam=null;

		/**
		 * Maximum number of characters for the text1 field.
		 */
		private static final int TEXT1_MAX = 1500;

		/**
		 * Maximum number of lines for the text1 field.
		 */
		private static final int TEXT1_LINES_MAX = 10;

		/**
		 * Maximum number of characters per line for the text1 field.
		 */
		private static final int TEXT1_CHAR_PER_LIGNE_MAX = 100;

		/**
		 * Maximum number of characters for the text2 field.
		 */
		private static final int TEXT2_MAX = 1000;

		/**
		 * Maximum number of lines for the text2 field.
		 */
		private static final int TEXT2_LINES_MAX = 10;

		/**
		 * Maximum number of characters per line for the text2 field.
		 */
		private static final int TEXT2_CHAR_PER_LIGNE_MAX = 100;


		public MCIndApplicantProposalAbstract30Form()
		{
		}

		public MCIndApplicantProposalAbstract30Form(ProposalFormContainer pfc)
		{
			super(pfc);
		}

		protected String getFormName()
		{
			return "MCIF Proposal Abstract for Category 30";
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
			// This local shadows the instance field of the same name, so the instance field stays
			// null.
			Object[] fieldParam=null;
			Object[][] fieldParam2=null;

			// define the number of fields in the form
			this.fieldDescription = new FieldDescription[NBR_FIELDS];

			// declare all the fields with following parameters:
			// 		- field name
			//		- field type
			//		- max size of the contents
			//		- binding object, used to communicate between proposal form and the GUI,
			//		- getter method for the GUI
			//		- getter method for the proposal form
			//		- setter method for the GUI
			//		- setter method for the proposal form
			//		- parameters, used by the GUI in order to render or validates his input

			fieldParam = new Integer[3];
			// The three entries are, in order, total characters, lines and characters per line.
			fieldParam[0] = new Integer(TEXT1_MAX);
			fieldParam[1] = new Integer(TEXT1_LINES_MAX);
			fieldParam[2] = new Integer(TEXT1_CHAR_PER_LIGNE_MAX);
			// The index must stay below NBR_FIELDS (2): adding a field without raising it throws
			// ArrayIndexOutOfBoundsException. The name strings match getText1 and setText1 of
			// MCIndApplicantProposalAbstract30Object, so renaming either side needs both changed.
			this.fieldDescription[0] = new FieldDescription("text1", 2, TEXT1_MAX, null,
				"getText1", "getText1",
				"setText1", "setText1",
				fieldParam);

			// A fresh array, so text1 and text2 never share one parameter object.
			fieldParam = new Integer[3];
			fieldParam[0] = new Integer(TEXT2_MAX);
			fieldParam[1] = new Integer(TEXT2_LINES_MAX);
			fieldParam[2] = new Integer(TEXT2_CHAR_PER_LIGNE_MAX);
			this.fieldDescription[1] = new FieldDescription("text2", 2, TEXT2_MAX, null,
				"getText2", "getText2",
				"setText2", "setText2",
				fieldParam);

		}

		/** initForm<br>
		 * Initialises the content of the form.
		 */
		protected void initForm()
		{
			// instantiates the matching object that stores the contents of this form.
			this.formObject = new MCIndApplicantProposalAbstract30Object();
		}

		public void initGUI()
		{
			formGUI = new MCIndApplicantProposalAbstract30GUI(this);
		}

		public String getHelpSet()
		{
			return null;
		}

		public String getGUIClassName()
		{
			return "MCIndApplicantProposalAbstract30GUI";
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
			return "8";
		}
}
