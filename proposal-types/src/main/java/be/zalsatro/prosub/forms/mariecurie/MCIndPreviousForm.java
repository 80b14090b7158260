/*
 * Describes a form about earlier proposals and contracts as fourteen field descriptions: two
 * yes/no choices, programme names and numbers, dates, a text field and a fellowship type list.
 * getDomNode writes each field as a CDATA text under a Form element. The two yes/no Booleans are
 * written as "0" for yes and "1" for false, and the other fields come from their named getters,
 * with dates formatted. setData reverses that mapping: it strips the two yes/no fields from the
 * incoming node, lets ProposalForm read the rest, then sets the Booleans itself. getDomNode needs
 * fieldDescription and formObject built first by initFieldDescription and initForm.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.FormPrint;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalObject;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.util.ProsubUtils;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
* Form class.
*/
public class MCIndPreviousForm extends ProposalForm {
	static final long serialVersionUID = -3779545175077244567L;
    /**
     * getFormVersion returns this class-wide value; being static, it is not serialized with an
     * instance.
     */
    public static transient String prosubVersion = "0.9";
	/**
	 * Travels with serialization, so a deserialized form keeps the version it was saved with.
	 */
	public String serializedProsubVersion ="0.9"; //not transient
	/**
	 * Row indices of the yes/no labels; getDomNode saves true as "0" and false as "1", the same
	 * numbers as these indices.
	 */
	public static final int YES_IDX = 0;
	public static final int NO_IDX = 1;
	/**
	 * fieldDescription size; initFieldDescription fills indices 0 to 13.
	 */
	private final static int NBR_FIELDS = 14;
	private final static int PROGRAMME_MAX = 16;
	private final static int PROPOSAL_NUMBER_MAX = 16;
	private final static int PROPOSAL_DIFFERENCES_MAX = 150;
	private final static int PROGRAMME_NAME_MAX = 25;
	private final static int CONTRACT_NUMBER_MAX = 20;

	/**
	* constructor
	*/
	public MCIndPreviousForm(){
	}

	/**
	* constructor
	* @param pfc form container
	*/
	public MCIndPreviousForm(ProposalFormContainer pfc){
		super(pfc);
	}
  
	/**
	* returns form name
	* @return form name
	*/
	protected String getFormName(){
	  return "MCIF Previous Proposals or Contracts";
	}

	/**
	* returns form version
	* @return form version
	*/
	protected String getFormVersion(){
	  return prosubVersion;
	}

	/**
	 * Reads the two yes/no fields back as getDomNode writes them, "0" for true and "1" for false,
	 * and the other fields as ProposalForm does.
	 */
	public void setData(Node data) {
		// Slot 0 is previous_proposals and slot 1 previous_contracts; a slot with no matching
		// field stays null, and that null is what gets set on the object.
		Boolean[] answers = new Boolean[2];
		// getElementsByTagName gives a live list covering all descendants, so it shrinks as fields
		// are removed below.
		NodeList fields = ((Element) data).getElementsByTagName("Field");
		// Walking backwards keeps the indices still to visit valid while fields are removed; if a
		// name appears twice, the copy earlier in the document is read last and wins.
		for (int i = fields.getLength() - 1; i >= 0; i--) {
			Element field = (Element) fields.item(i);
			int answer = field.getAttribute("name").equals("previous_proposals") ? 0
					: field.getAttribute("name").equals("previous_contracts") ? 1 : -1;
			if (answer < 0)
				continue;
			StringBuffer text = new StringBuffer();
			// The text may be split over several child nodes, so their values are joined before
			// the comparison.
			for (Node n = field.getFirstChild(); n != null; n = n.getNextSibling())
				text.append(n.getNodeValue());
			// Only "0" after trimming means yes: " 0 " gives true, while "1", an empty text or
			// anything else gives false.
			answers[answer] = Boolean.valueOf(text.toString().trim().equals("0"));
			// Removing the field keeps super.setData from treating it as an ordinary field.
			field.getParentNode().removeChild(field);
		}
		// The two Booleans are set only after ProposalForm has read the remaining fields.
		super.setData(data);
		((MCIndPreviousObject) getObject()).setPreviousProposals(answers[0]);
		((MCIndPreviousObject) getObject()).setPreviousContracts(answers[1]);
	}

	/**
	 * Builds the DOM node of the form; yes/no fields are saved as "0" (yes) or "1" (no)
	 * and dates as "dd/MM/yyyy HH:mm:ss".
	 */
	public Node getDomNode(Document doc) {
		// Produces what setData reads back: a Form element with name and version attributes and
		// one Field child per description, in fieldDescription order.
		Element result = doc.createElement("Form");
		// A missing name or version aborts with a RuntimeException before any field is written.
		if (getFormName() == null) {
			throw new RuntimeException("name is null for form " + toString());
		}
		if (getFormVersion() == null) {
			throw new RuntimeException("version is null for form " + toString());
		}
		result.setAttribute("name", getFormName());
		result.setAttribute("version", getFormVersion());
		ProposalObject obj = getObject();
		// Each field gets its own try, so a failure is logged with the failing field's name before
		// it is rethrown.
		for (int i = 0; i < fieldDescription.length; ++i) {
		try {
			Element field = doc.createElement("Field");
			field.setAttribute("name", fieldDescription[i].getName());
			// Stays empty when a getter fails or returns null, which gives an empty CDATA section.
			String val = "";
			if (fieldDescription[i].getName().equals("previous_proposals")) {
				// A null Boolean makes booleanValue throw a NullPointerException, which the
				// RuntimeException handler below logs with the field name and rethrows.
				Boolean value = ((MCIndPreviousObject)obj).getPreviousProposals();
		    // true becomes "0" (YES_IDX) and false "1" (NO_IDX), the exact text setData tests for.
		    val = (value.booleanValue() == true) ? "0" : "1";
			} else if (fieldDescription[i].getName().equals("previous_contracts")) {
				Boolean value = ((MCIndPreviousObject)obj).getPreviousContracts();
		    val = (value.booleanValue() == true) ? "0" : "1";
			} else {
				// The remaining fields are read by reflection, calling the getter named in the
				// description on formObject with no arguments.
				Method getObjectMethod = ProsubUtils.findMethod(formObject, fieldDescription[i].getObjectGetMethodName ());
				Object value = null;
				try {
					value = getObjectMethod.invoke (formObject, null);
				}
				catch (Exception e) {
					// A failing getter is only logged; value stays null and the field is written
					// empty.
					e.printStackTrace ();
				}
				if (value == null) {
					System.err.println ("value was null for " + getObjectMethod);
				}
				if (value != null) {
					// Type 6 is the code given to the date descriptions in initFieldDescription,
					// so the value is cast to Date and formatted day first with a 24-hour time.
					if (fieldDescription [i].getType () == 6) {
		        DateFormat saveDateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		        val = saveDateTimeFormat.format((Date) value).toString();
	        } else {
					  val = value.toString ();
				  }
				}
			}
			// Putting the text in a CDATA section lets values containing characters such as < or &
			// be stored without escaping.
			Text txt = doc.createCDATASection ("");
			txt.setData (val);
			field.appendChild (txt);
			result.appendChild (field);
		} catch (RuntimeException  e) { //print debug information
		  System.err.println("An exception was thrown during production of DOM node for the field " + fieldDescription [i].getName() + " of form " + getFormName());
		  System.err.println();
		  e.printStackTrace();
		  // Rethrowing ends the whole build, so no partial Form node is returned.
		  throw e;
		} catch (Error  e) { //print debug information
		  System.err.println("An error occured during production of DOM node for the field " + fieldDescription [i].getName() +  " of form " + getFormName());
		  System.err.println();
		  e.printStackTrace();
		  throw e;
		}
  } // for ...
	return result;
	}

	/**
	* returns help set
	* @return help set
	*/
	public String getHelpSet(){
	  return null;
	}

	/**
	* returns gui class name
	* @return gui class name
	*/
	public String getGUIClassName(){
	  // Names the GUI class; initGUI builds MCIndPreviousGUI directly.
	  return "MCIndPreviousGUI";
	}

	/**
	* returns default main title
	* @return default main title
	*/
	public String getDefaultMainTitle(){
	  return ResourceManager.getLabel(this, "form_title");
	}

	/**
	* returns print object
	* @return print object
	*/
	public ProposalPrint getPrintObject(){
	  return new FormPrint(this);
	}

	/**
	* initializes field description
	*/
	protected void initFieldDescription(){
		fieldDescription = new FieldDescription[NBR_FIELDS];
		Object[] params = null;

		// previous_proposals
		String[][] butLabels = new String[2][2];
		butLabels[YES_IDX][0] = ResourceManager.getLabel(this, "yes");
		butLabels[NO_IDX][0] = ResourceManager.getLabel(this, "no");
		butLabels[YES_IDX][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "yes")));
		butLabels[NO_IDX][1] = new String(new StringBuffer().append(ResourceManager.getMnemonic(this, "no")));
		// The limit passed is the number of options, 2; the same butLabels array is reused for
		// previous_contracts, so changing its rows changes both fields.
		fieldDescription[0] = new FieldDescription("previous_proposals", 10, butLabels.length, null, "getPreviousProposals", "getPreviousProposals", "setPreviousProposals", "setPreviousProposals", butLabels);

		// name_progr1
		fieldDescription[1] = new FieldDescription("name_progr1", 0, PROGRAMME_MAX, "getNameProgramme1", "getNameProgramme1", "setNameProgramme1", "setNameProgramme1");

		// date_progr1
		params = new Boolean[1];
		params[0] = new Boolean(true);
		// Date fields take type 6 and a single Boolean true, and getDomNode formats them as dates.
		fieldDescription[2] = new FieldDescription("date_progr1", 6, -1, null, "getDateProgramme1", "getDateProgramme1", "setDateProgramme1", "setDateProgramme1", params);

		// proposal_number_progr1
		fieldDescription[3] = new FieldDescription("proposal_number_progr1", 0, PROPOSAL_NUMBER_MAX, "getProposalNumberProgramme1", "getProposalNumberProgramme1", "setProposalNumberProgramme1", "setProposalNumberProgramme1");

		// name_progr2
		fieldDescription[4] = new FieldDescription("name_progr2", 0, PROGRAMME_MAX, "getNameProgramme2", "getNameProgramme2", "setNameProgramme2", "setNameProgramme2");

		// date_progr2
		params = new Boolean[1];
		params[0] = new Boolean(true);
		fieldDescription[5] = new FieldDescription("date_progr2", 6, -1, null, "getDateProgramme2", "getDateProgramme2", "setDateProgramme2", "setDateProgramme2", params);

		// proposal_number_progr2
		fieldDescription[6] = new FieldDescription("proposal_number_progr2", 0, PROPOSAL_NUMBER_MAX, "getProposalNumberProgramme2", "getProposalNumberProgramme2", "setProposalNumberProgramme2", "setProposalNumberProgramme2");

		// proposals_differences
		fieldDescription[7] = new FieldDescription("proposals_differences", 2, PROPOSAL_DIFFERENCES_MAX, "getProposalsDifferences", "getProposalsDifferences", "setProposalsDifferences", "setProposalsDifferences");

		// previous_contracts (shares the yes/no labels)
		fieldDescription[8] = new FieldDescription("previous_contracts", 10, butLabels.length, null, "getPreviousContracts", "getPreviousContracts", "setPreviousContracts", "setPreviousContracts", butLabels);

		// programme_name
		fieldDescription[9] = new FieldDescription("programme_name", 0, PROGRAMME_NAME_MAX, "getProgrammeName", "getProgrammeName", "setProgrammeName", "setProgrammeName");

		// contract_number
		fieldDescription[10] = new FieldDescription("contract_number", 0, CONTRACT_NUMBER_MAX, "getContractNumber", "getContractNumber", "setContractNumber", "setContractNumber");

		// type_of_fellowship
		fieldDescription[11] = new FieldDescription("type_of_fellowship", 20, -1, "getFellowshipType", "getFellowshipType", "setFellowshipType", "setFellowshipType", getListofKeyLabelValues("MCITypeOfFellowship"));

		// contract_from
		params = new Boolean[1];
		params[0] = new Boolean(true);
		fieldDescription[12] = new FieldDescription("contract_from", 6, 0, null, "getContractFrom", "getContractFrom", "setContractFrom", "setContractFrom", params);

		// contract_to
		params = new Boolean[1];
		params[0] = new Boolean(true);
		fieldDescription[13] = new FieldDescription("contract_to", 6, 0, null, "getContractTo", "getContractTo", "setContractTo", "setContractTo", params);
	}

	/**
	* initializes form data structure
	*/
	protected void initForm(){
	  // getDomNode calls the getters named in initFieldDescription on this object, so those
	  // methods must exist on MCIndPreviousObject.
	  formObject = new MCIndPreviousObject();
	}

	/**
	* initializes form graphical user interface
	*/
	public void initGUI(){
		// The GUI is given this form at construction.
		formGUI = new MCIndPreviousGUI(this);
	}

	/**
	* checks form data and populates error message vector
	*@param mes vector to hold error messages
	*/
	public void checkData(Vector mes){
	}

	/** The type of this form's page in the flat file. */
	public String getMainAcronym() {
		return "7";
	}

}
