package be.zalsatro.prosub.proposals;

import be.zalsatro.prosub.Application;
import be.zalsatro.prosub.Main;
import be.zalsatro.prosub.components.FormTabbedPane;
import be.zalsatro.prosub.components.ProgressDialog;
import be.zalsatro.prosub.flatfile.FlatFile;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalFormContainer;
import be.zalsatro.prosub.forms.ProposalObject;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.pdf.custom.Parameters;
import be.zalsatro.prosub.pdf.custom.PdfParam;
import be.zalsatro.prosub.pdf.custom.ProsubAndPdf;
import be.zalsatro.prosub.pdf.custom.exception.StringTooLongInFormException;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;
import be.zalsatro.prosub.plugin.PluginClassLoader;
import be.zalsatro.prosub.plugin.PluginManager;
import be.zalsatro.prosub.util.NewObjectInputStream;
import be.zalsatro.prosub.util.ProsubUtils;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.help.HelpSet;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class ProposalType implements Serializable, ProposalFormContainer{
	
	//the next serialVersionUID was auto-generated, please do not change it arbitrarily!
	static final transient long serialVersionUID = -450923692401672213L;
	
	/**
	 * Resource file used for the messages, and name of the validity check log file.
	 */
	private static final transient String RES_FILE = "ProTool";
	private static final transient String VALIDITY_LOGFILE = "Validity_Check.log";
	
	//this object is necessary because of several methods in this class
	protected static transient ProgressDialog pDialog;
	
	protected static transient String pDialogTitle = ResourceManager.getString(RES_FILE, "PRN_DLG_TITLE");
	protected static transient String pDialogMessage = ResourceManager.getString(RES_FILE, "PRN_DLG_MESSAGE");
	
	/**
	 * Panel containing everything to edit data.
	 */
	protected transient JPanel mainPanel = null;
	
	/**
	 * Reference to the Plug-In manager.
	 */
	protected transient PluginManager manager = null;
	
	/**
	 * Tabbed Pane used to move from one form to another.
	 */
	private transient FormTabbedPane tabPane = null;
	
	protected ProposalHeader propData;
	
	/**
	 * List of forms that are contained in this ProposalType.
	 */
	private Vector forms = new Vector();
	
	private transient File fileName= null;
	
	public ProposalType() {
		this.propData = new ProposalHeader();
	}
	
	/**
	 * Accepts the plug-in manager for future use.
	 * @param manager The plug-in manager.
	 */
	public void setManager(PluginManager manager) {
		this.manager = manager;
	}
	
	/**
	 * Should return the long name of this proposal type.
	 * @return The long name of this proposal type.
	 */
	public abstract String getLongName();
	
	/**
	 * Should return the short name of this proposal type.
	 * @return The short name of this proposal type.
	 */
	public abstract String getShortName();
	
	/**
	 * Initializes the data of the proposal. For example, it should add all the
	 * forms needed in this proposal type.
	 */
	public abstract void init();
	
	/**
	 * Loads data from the file.
	 * @param file The file to load the data from.
	 */
	public ProposalType load(File file) {		
		ProposalType result = null;
		try (FileInputStream fileIn = new FileInputStream(file);
			NewObjectInputStream in =
				new NewObjectInputStream(
					fileIn,
					getClass().getClassLoader())) {
			in.readObject();		// Read Proposal type name
			result = (ProposalType)in.readObject();
			result.setContainerToForms();
			result.upgradeChanges();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Loads data from a DOM node.
	 * @param proposalData Reference to the proposal data contained in XML.
	 */
	public void load(Node proposalData) {
		try {
			setData(proposalData);
			this.setContainerToForms();
			upgradeChanges();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads Data from a DOM node and transfers it to the Proposal Objects
	 * corresponding to this ProposalType.
	 * @param data Reference to the proposal data contained in XML.
	 */
	protected abstract void setData(Node data);

	/**
	 * The Form elements directly under the node, in document order: what getDomNode wrote for
	 * each form (or each participant, under a cost summary).
	 */
	protected static Vector getFormNodes(Node data) {
		Vector result = new Vector();
		for (Node n = data.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals("Form"))
				result.addElement(n);
		return result;
	}

	/**
	 * Fills a cost summary (a form whose object holds the participants' forms, the coordinator's
	 * first and the total line last) from the node its getDomNode wrote: the first participant
	 * node into the coordinator's form, each other one into a participant added as the add
	 * action adds one; then numbers them.
	 */
	protected void setCostSummaryData(ProposalForm costSummary, Node node) {
		Vector nodes = getFormNodes(node);
		((ProposalForm) getParticipants(costSummary).elementAt(0)).setData((Node) nodes.elementAt(0));
		for (int i = 1; i < nodes.size(); i++)
			addParticipantData((Node) nodes.elementAt(i));
		numberParticipants(costSummary);
	}

	/** The participants' forms of a cost summary: its object's getParticipants(). */
	protected static Vector getParticipants(ProposalForm costSummary) {
		try {
			return (Vector) ProsubUtils.findMethod(costSummary.getObject(), "getParticipants").invoke(costSummary.getObject(), (Object[]) null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Numbers a cost summary's participants in their order, the coordinator 1 (the numbers are
	 * not saved), and gives the associated contractors the number of the contractor before them.
	 */
	protected static void numberParticipants(ProposalForm costSummary) {
		try {
			Vector participants = getParticipants(costSummary);
			for (int i = 0; i < participants.size() - 1; i++) {
				ProposalObject participant = ((ProposalForm) participants.elementAt(i)).getObject();
				ProsubUtils.findMethod(participant, "setparticipant_number").invoke(participant, new Object[] { new Integer(i + 1) });
			}
			ProsubUtils.findMethod(costSummary.getObject(), "setAssociatedContractorNumber").invoke(costSummary.getObject(), (Object[]) null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Whether the proposal has participants to add, remove and move: whether it has a cost summary. */
	public boolean hasParticipants() {
		return getCostSummary() != null;
	}

	/** The first form whose object holds the participants' forms, or null. */
	protected ProposalForm getCostSummary() {
		for (int i = 0; i < getNumberOfForms(); i++)
			if (ProsubUtils.findMethod(getForm(i).getObject(), "getParticipants") != null)
				return getForm(i);
		return null;
	}

	/** Adds a new participant's form. */
	public void addParticipant() {
		addParticipantForm(newParticipantForm());
	}

	/** A new form of the class of the cost summary's total line, which is a participant's. */
	private ProposalForm newParticipantForm() {
		try {
			return (ProposalForm) getParticipants(getCostSummary()).lastElement().getClass().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Puts the participant's form before the total line, adds its tab and numbers the participants. */
	protected void addParticipantForm(ProposalForm participant) {
		Vector participants = getParticipants(getCostSummary());
		participant.setContainer(this);
		participants.insertElementAt(participant, participants.size() - 1);
		addForm(participant);
		participantsChanged();
	}

	/**
	 * Adds as a participant the form of a participant-profile proposal that getDomNode wrote,
	 * when the proposal is of the named type; another proposal is refused.
	 */
	protected void insertParticipant(Node toInsert, String participantProfileName) {
		String name = ((Element) toInsert).getAttribute("name");
		if (!name.equals(participantProfileName))
			throw new IllegalArgumentException(name);
		addParticipantData((Node) getFormNodes(toInsert).elementAt(0));
	}

	/** Adds a participant whose form's node getDomNode wrote. */
	private void addParticipantData(Node data) {
		ProposalForm participant = newParticipantForm();
		participant.setData(data);
		addParticipantForm(participant);
	}

	/** Removes the participant of the selected tab, unless it is the coordinator. */
	public void removeSelectedParticipant() {
		int row = getSelectedParticipantRow();
		if (row > 0)
			removeParticipant(row);
	}

	protected void removeParticipant(int row) {
		Vector participants = getParticipants(getCostSummary());
		ProposalForm participant = (ProposalForm) participants.elementAt(row);
		participants.removeElementAt(row);
		deleteForm(participant.getObject());
		participantsChanged();
	}

	/** Moves the participant of the selected tab up or down, never above the coordinator nor below the total line. */
	public void moveSelectedParticipant(boolean up) {
		int row = getSelectedParticipantRow();
		int upper = up ? row - 1 : row;
		if (row > 0 && upper > 0 && upper + 1 < getParticipants(getCostSummary()).size() - 1)
			switchParticipants(upper);
	}

	/** Switches the participants at row and row + 1, and their tabs. */
	protected void switchParticipants(int row) {
		Vector participants = getParticipants(getCostSummary());
		Object upper = participants.elementAt(row);
		participants.setElementAt(participants.elementAt(row + 1), row);
		participants.setElementAt(upper, row + 1);
		switchTabs(((ProposalForm) upper).getObject());
		participantsChanged();
	}

	/** Numbers the participants again and shows the cost summary and the tabs' titles anew. */
	protected void participantsChanged() {
		numberParticipants(getCostSummary());
		getCostSummary().updateGUI();
		if (tabPane != null)
			tabPane.setSelectedIndex(tabPane.getSelectedIndex());
	}

	/** The row among the participants of the selected tab's form, or -1 when it is none of theirs. */
	private int getSelectedParticipantRow() {
		return tabPane == null ? -1 : getParticipants(getCostSummary()).indexOf(tabPane.getSelectedForm());
	}

	/** Fills a new set of the type's forms, in the order init() gives them, each from its node. */
	protected void setFormsData(Node data) {
		setHeaderData(data);
		init();
		Vector nodes = getFormNodes(data);
		for (int i = 0; i < nodes.size(); i++)
			getForm(i).setData((Node) nodes.elementAt(i));
	}

	/**
	 * Fills a new set of the type's forms from the summary's node, the first, and a cost
	 * summary's node, the second, which holds the coordinator and the participants.
	 */
	protected void setSummaryAndCostSummaryData(Node data, int costSummaryPos) {
		setHeaderData(data);
		init();
		Vector nodes = getFormNodes(data);
		getForm(0).setData((Node) nodes.elementAt(0));
		setCostSummaryData(getForm(costSummaryPos), (Node) nodes.elementAt(1));
	}

	/** Takes the creation and modification dates that getDomNode wrote on the proposal's node. */
	protected void setHeaderData(Node data) {
		Element root = (Element) data;
		getProposalHeader().setCreationDate(root.getAttribute("creation_date"));
		getProposalHeader().setModificationDate(root.getAttribute("modification_date"));
	}
	
	/**
	 * Saves the actual Data to an XML Document
	 * @param doc Reference to the DOM document to save the data to.
	 */
	public Node save(Document doc) {
		updateCurrentObject();
		getProposalHeader().setModificationDate(
			ResourceManager.formatDate(
				new Date()));

		Node result = getDomNode(doc);

		return result;
	}
	
	/**
	 * Saves the actual Data to an XML document.
	 * @param doc Reference to the DOM document to save the data to.
	 */
	public Node export(Document doc) {
		updateCurrentObject();
		Node result = getDomNode(doc);
		return result;
	}
	
	/**
	 * Saves the actual Data to an Object Output-Stream.
	 * @param out The OutputStream to save the data to.
	 */
	public void save(ObjectOutputStream out) throws IOException {
		updateCurrentObject();
		getProposalHeader().setModificationDate(
			ResourceManager.formatDate(
				new Date()));
			
		out.writeObject(this);
	}
	
	/**
	 * Saves Data to an XML Dom Node.
	 * @param doc Reference to the Document to be used as "Factory" for the creation of the nodes.
	 * @return A Node filled up with the data contained in this ProposalType.
	 */
	protected abstract Node getDomNode(Document doc);
	
	public boolean acceptInsert() {
		return false;
	}
	
	public void insert(Node toInsert) {
	}
	
	public boolean acceptImport() {
		return false;
	}
	
	public void importData(Node toImport) {
	}
	
	/**
	 * Redefine this method in subclasses ProposalType when printing in pdf is
	 * not supported.
	 * @return true if the data can be printed.
	 */
	public boolean canBePrinted() {
		return true;
	}

	/**
	 * Prints all forms of this proposal into the given pdf file, reporting
	 * progress to the dialog and the result to the communicator.
	 */
	protected void printInPdf (ProgressDialog pDialog, Communicator communicator, PrintStream logStream, File outFile ) {
		
		boolean hasDialog = pDialog != null;	
		boolean hasLog = logStream != null;	
			
		//for printing
		try {		
			
			if (hasDialog)
				pDialog.increment();
			ProsubAndPdf pap = getPdfObject(ResourceManager.getLocale());
			if (hasLog)
				logStream.println("ProsubAndPdf object created");

			if (hasDialog)
				pDialog.increment();			
			PdfParam pdfPrm = getPdfParam(ResourceManager.getLocale());
			if (hasLog)
				logStream.println("PdfParam object created");
	
			
			//Create the Vector of PDFpages needed (not sure this will work)
			//would need some hash or something, a vector of pages to use for each
			//page type, that could grow when a page type is printed more than once
			if (hasDialog)
				pDialog.increment();			
			Vector print_forms = new Vector();
			Hashtable formPhysicalPage = new Hashtable(forms.size());
		
			//add the necessary pages
			String className = "";
			int pageTypeNumber = 0;
			if (hasDialog)
				pDialog.increment();			
			Hashtable pageCopies = new Hashtable();
			Hashtable printedAreas = new Hashtable();
			for (int i=0; i<forms.size(); i++) {			

				className = forms.elementAt(i).getClass().getName();

				Parameters p = (Parameters)pdfPrm.get(className);
				if (p == null) {
					throw new RuntimeException("Bug in the form "
					+ "implementation : PDF Parameter for form "
					+ className + " was null.");
				} else {
					pageTypeNumber = p.pagenumber;
				}
				
				Integer printingArea = (Integer)pdfPrm.get("print_area_"+className);
				
				boolean printed = false;
				Vector thisPageCopies = (Vector)pageCopies.get(new Integer(pageTypeNumber));
				if(thisPageCopies == null)
				{
					thisPageCopies = new Vector();
					pageCopies.put(new Integer(pageTypeNumber), thisPageCopies);
				}
				
				for(int j = 0; !printed && (j<thisPageCopies.size()); ++j)
				{
					Integer thisPageCopyNumber = (Integer)thisPageCopies.elementAt(j);
					//version 1 : if the page exists already and the printing area is still free
					Vector thisCopyPrintedAreas = ((Vector)printedAreas.get(thisPageCopyNumber));
					if(!thisCopyPrintedAreas.contains(printingArea))
					{
						thisCopyPrintedAreas.addElement(printingArea);
						//this is the page to be used
						Vector v = new Vector();
						v.addElement(thisPageCopyNumber);
						formPhysicalPage.put(forms.elementAt(i), v);
						printed = true;
					}
				}
				//if not yet done, version 2: add a copy of the page
				if(!printed)
				{
					int number = pageTypeNumber;
					if(thisPageCopies.size() != 0) //if it's not the first copy, a new one must be added
					{
						number = pap.addCopyOfPage(pageTypeNumber);
					}
					thisPageCopies.addElement(new Integer(number));
					Vector v = new Vector();
					v.addElement(new Integer(number));
					formPhysicalPage.put(forms.elementAt(i), v);
					Vector v1 = new Vector();
					v1.addElement(printingArea);
					printedAreas.put(new Integer(number), v1);
				}
				
				if (hasDialog)
					pDialog.increment();			
			}//end of for (forms.size)
			if (hasLog)
				logStream.println("Extra pages added to Pdf object");

			//printing!			
			pageCopies=null;
			printedAreas=null;
			
			for (int i=0; i<forms.size(); i++) {	
				if (hasLog)
					logStream.print("Printing form ");
				if (hasLog)
					logStream.println(forms.elementAt(i).getClass().getName());

				ProposalPrint pp = ((ProposalForm)forms.elementAt(i)).getPrintObject();
				if (hasDialog)
					pDialog.increment();			
				Vector pages =
					pp.print(pap, pdfPrm, (Vector) formPhysicalPage.get(forms.elementAt(i)));
				if (hasDialog)
					pDialog.increment();			
				//if some print functions uses some more than one page, some
				//pages might have to be removed
				//the pages might be removed because we know we're dealing with them one
				//by one, and if there is more than one page after this idx, it means
				//additionnal pages have been added, and they were not meant to be used
				Integer firstElement = (Integer)pages.firstElement();
				if (pages.size() != ((Vector)formPhysicalPage.get(forms.elementAt(i))).size()) {
					Enumeration keys = formPhysicalPage.keys();
					while(keys.hasMoreElements()) {
						ProposalForm key = (ProposalForm)keys.nextElement();
						Vector v = (Vector)formPhysicalPage.get(key);
						if(v.firstElement().equals(firstElement)) {
							formPhysicalPage.put(key,pages);					
						}
					}
				}
				if (hasDialog)
					pDialog.increment();			
				if (hasLog)
					logStream.println("Done.");
			}
			
			printExceptionFields(pap, pdfPrm, formPhysicalPage);
			pap.endeverything(outFile.getPath());
			if (hasDialog)
				pDialog.increment();			
			
			if (hasLog)
				logStream.println("All forms printed");
		} catch (StringTooLongInFormException e) {
			if (hasLog)
				logStream.println("StringTooLongInFormException occured.");
			e.printStackTrace();

			// Display popup to tell the user what field need to be modified
			e.getMessage();
			String fieldName =
				ResourceManager.getString(e.getForm().getGUIClassName(),
					e.getFieldName());
			String txt = e.getText();

			String opTitle = ResourceManager.getString(RES_FILE, "PRN_DLG_FAILURE_TITLE");
			StringBuffer opMessage = new StringBuffer(
				ResourceManager.getString(RES_FILE, "PRN_DLG_FAILURE_MESSAGE")
				+"\n"
				+ResourceManager.getString(RES_FILE, "ERROR_TOOLONG_STRING1")
				+" \""
				+fieldName
				+"\""
				+ResourceManager.getString(RES_FILE, "ERROR_TOOLONG_STRING2")
				+" \""
				+e.getForm().getMainTitle()
				+"\" "
				+ResourceManager.getString(RES_FILE, "ERROR_TOOLONG_STRING3")
				+txt.substring(0, Math.min(10, txt.length()))
				+(txt.length() < 10 ? "" : "...")
				+ResourceManager.getString(RES_FILE, "ERROR_TOOLONG_STRING4")
				);
			    
			// wrap lines after 60 characters and indent each line
			int sentence = 0;
			for(int i = 0; i < opMessage.length();i++)
			{
				sentence++;
				if ( sentence > 60 ) {			
					if ( opMessage.charAt(i) == ' ' )
						opMessage.setCharAt(i,'\n');
				}
				if ( opMessage.charAt(i) == '\n' ) {
					sentence = 0;
					opMessage.insert(i+1,"      ");
					i = i+6;
				}
			}
			if (communicator != null)
				communicator.showMessage(
					opTitle,
					opMessage.toString(),
					2);
			
			if (hasDialog)
				pDialog.remove();
	  return;	   
		} catch (IOException e) {
			if (hasLog)
				logStream.println("IOException occured.");
			e.printStackTrace();
			
			String opTitle = ResourceManager.getString(RES_FILE, "PRN_DLG_FAILURE_TITLE");
			String opMessage = ResourceManager.getString(RES_FILE, "PRN_DLG_FAILURE_MESSAGE")
									+"\n"
									+ResourceManager.getString(RES_FILE, "ERROR_IO");
			if (communicator != null)
				communicator.showMessage(opTitle, opMessage, 2);
			if (hasDialog)
				pDialog.remove();
			return;
		} catch (PdfException e) {
			if (hasLog)
				logStream.println("PdfException occured.");
			e.printStackTrace();
			
			String opTitle = ResourceManager.getString(RES_FILE, "PRN_DLG_FAILURE_TITLE");
			String opMessage = ResourceManager.getString(RES_FILE, "PRN_DLG_FAILURE_MESSAGE")
									+"\n"
									+ResourceManager.getString(RES_FILE, "ERROR_PDF");
			if (communicator != null)
				communicator.showMessage(opTitle, opMessage, 2);
			System.out.println(e);
			if (hasDialog)
				pDialog.remove();
			return;
		} catch (RuntimeException | Error e) {
			if (hasLog)
				logStream.println("an Error occured.");
			e.printStackTrace();
			
			String opTitle = ResourceManager.getString(RES_FILE, "PRN_DLG_FAILURE_TITLE");
			String opMessage = ResourceManager.getString(RES_FILE, "PRN_DLG_FAILURE_MESSAGE")
									+"\n"
									+ResourceManager.getString(RES_FILE, "ERROR_UNKNOWN")
									+"\n"
									+e.getMessage();
			if (communicator != null)
				communicator.showMessage(opTitle, opMessage, 2);
			if (hasDialog)
				pDialog.remove();
			return;
		}
		if (hasDialog)
			pDialog.remove();
		if (communicator != null)
			communicator.showMessage(
				ResourceManager.getLabel(RES_FILE, "PRN_DLG_SUCCESS_TITLE"),
				ResourceManager.getLabel(RES_FILE, "PRN_DLG_SUCCESS_MESSAGE")+"\n"+outFile.getName(),
				3);
	}
	
	/**
	 * Indicates how many times the pDialog will have to be incremented
	 * in the process of printing one form. This number
	 * must be overcharged in subclasses if this number is different.
	 */
	protected int getFormPrintHops() {
		return 4;
	}
	
	/**
	 * Indicates how many times the pDialog will have to be incremented
	 * in the "global" process of printing the proposal. This number
	 * must be overcharged in subclasses if this number is different.
	 */
	protected int getProposalPrintHops() {
		return 5;
	}
	
	/**
	 * Starts the progress dialog and prints the proposal in a separate thread.
	 */
	public final void printInPdf (Application app, Communicator comm, File outFile) {
		
		pDialog = app.getProgressDialog();

		int PROGRESS_STEPS = getProposalPrintHops() + forms.size()*getFormPrintHops();
		pDialog.init(PROGRESS_STEPS,pDialogTitle,pDialogMessage);
		Thread t1 = new Thread(pDialog);
		t1.start();
		
		Thread t = new Thread(new PrintingThread(comm, System.err,outFile));
		t.start();
	}
	
	public final void printInPdf(File outFile) {
		printInPdf(null, null,null,outFile);
	}
	
	/** The name of the type's template and of its parameters in the plug-in, without extension. */
	protected abstract String getPDFFileKey();

	/**
	 * The type's template, getPDFFileKey() + ".pdf", which the plug-in manager extracted from
	 * the plug-in to extensions/<plug-in id>/.
	 */
	protected ProsubAndPdf getTemplatePdf() throws PdfException, IOException {
		String pluginId = ((PluginClassLoader) getClass().getClassLoader()).getPluginDescription().getPluginId();
		return new ProsubAndPdf(new File(new File(Main.EXTENSION_PATH, pluginId), getPDFFileKey() + ".pdf"));
	}

	/** The places of the template's fields: getPDFFileKey() + ".properties" in the plug-in. */
	protected PdfParam getTemplateParam(Locale locale) {
		return PdfParam.getPdfParam(((PluginClassLoader) getClass().getClassLoader()).getLocalisedProperties(getPDFFileKey(), locale));
	}

	/**
	 * Should return the required pdf Object used for printing the form
	 */
	public abstract ProsubAndPdf getPdfObject(Locale locale) throws PdfException, IOException;
	
	/**
	 * Should return the required pdf print parameters used for printing the
	 * forms
	 */
	public abstract PdfParam getPdfParam(Locale locale);
	/**
	 * Returns the name of the HelpSet for the problem type
	 */
	protected abstract String getHelpSet();
	
	/**
	 * Takes all HelpSets from all Forms and returns it
	 * as one array of HelpSets
	 * @return HelpSets of the Forms in this Object
	 */
	public final HelpSet[] getHelpSets() {
		Vector result = new Vector(10);
		String temp = getHelpSet();
		PluginClassLoader classLoader =
			(PluginClassLoader) getClass().getClassLoader();
		HelpSet tempHS = classLoader.getHelpSet(temp);
		if (tempHS != null) {
			result.addElement(tempHS);
		}
		if (forms != null) {
			for (int i = 0; i < forms.size(); i++) {
				temp = ((ProposalForm) forms.elementAt(i)).getHelpSet();
				if (temp != null) {
					tempHS = classLoader.getHelpSet(temp);
					if (tempHS != null) {
						result.addElement(tempHS);
					}
				}
			}
		}
		HelpSet[] resArray = new HelpSet[result.size()];
		result.copyInto(resArray);
		return resArray;
	}
	
	/**
	 * Builds the main panel which will contain all GUI elements necessary to
	 * edit the data. All GUIs should be set in the necessary forms.
	 */
	protected void buildMainPanel() {
		if (forms != null) {
			mainPanel = new JPanel();
			mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
			mainPanel.setLayout(new BorderLayout());

			tabPane = new FormTabbedPane();
			tabPane.setTabPlacement(SwingConstants.TOP);
			for (int i = 0; i < forms.size(); i++) {
				ProposalForm form = (ProposalForm) forms.elementAt(i);
				if (form != null) {
					tabPane.addTab(form.getMainTitle(), form);
				}
			}
			tabPane.setSelectedIndex(0);
			mainPanel.add(tabPane, BorderLayout.CENTER);
		}
	}
	
	/**
	 * Returns the main panel which will contain all GUI elements necessary
	 * to edit the data.
	 */
	public JPanel getMainPanel(boolean rebuildMainPanel) {
		if (mainPanel == null || rebuildMainPanel) {
			buildMainPanel();
		}
		return mainPanel;
	}
	
	/**
	 * Returns the main panel which will contain all GUI elements necessary
	 * to edit the data.
	 */
	public JPanel getMainPanel() {
		return getMainPanel(false);
	}
	
	/**
	 * Returns the input stream to the fdf file
	 */
	public abstract InputStream getFlatFileInputStream();

	/**
	 * The flat file of the layout FF_<name> and the form data FormData_<name> of the plug-in,
	 * with a page of each form, which the form fills.
	 */
	protected InputStream getFlatFileInputStream(String name) {
		PluginClassLoader loader = (PluginClassLoader) getClass().getClassLoader();
		FlatFile flatFile = new FlatFile(loader.getLocalisedInputStream("FF_" + name, "properties", ResourceManager.getLocale()),
			loader.getLocalisedInputStream("FormData_" + name, "properties", ResourceManager.getLocale()));
		for (int i = 0; i < getNumberOfForms(); i++)
			getForm(i).printInFF(flatFile);
		return flatFile.getInputStream();
	}
	
	/**
	 * Gives control to the GUI to the current tab, so that the data stored in the
	 * GUI will be saved in the object.
	 */
	public void updateCurrentObject() {
		if (tabPane != null) {
			ProposalForm pf = tabPane.getSelectedForm();
			if (pf != null) {
				pf.updateObject();
			}
		}
	}
	
	/**
	 * Redefine in subclasses ProposalType when only the HEader can be sealed.
	 *
	 * @return true if the data can be sealed.
	 */
	public boolean canBeSealed() {
		return true;
	}
	
	/**
	 * Checks the data in the proposal and returns a list of messages to be
	 * displayed to the user. The list contains either error messages for
	 * missing data, or information about valid data, that will help the user
	 * to be sure that he's sending a proposal with everything correctly
	 * filled.
	 * The list is also written to a log file in the working directory.
	 * @return The list of messages.
	 */
	public Vector checkData(String workingdir) {
		Vector messages = new Vector();
		DateFormat dfd = DateFormat.getDateInstance(DateFormat.LONG, ResourceManager.getLocale());
		DateFormat dft = DateFormat.getTimeInstance(DateFormat.LONG, ResourceManager.getLocale());
		messages.addElement(new String("System date: "+dfd.format(new Date())));
		messages.addElement(new String("System time: "+dft.format(new Date())));
		messages.addElement(new String("------------------------------------------------------------"));
		messages.addElement(new String("Proposal Type    : "+getLongName()));
		messages.addElement(new String("Proposal Acronym : "+getProposalAcronym()));
		messages.addElement(new String("------------------------------------------------------------"));
		for(int i = 0; i < forms.size(); i++){
			messages.addElement(new String("Form : "+((ProposalForm)forms.elementAt(i)).getMainTitle()));
			((ProposalForm)forms.elementAt(i)).checkData(messages);
		}
		checkDataSpecific(messages);
		//write a file
		try {
			PrintWriter pw = new PrintWriter(new FileWriter(workingdir+VALIDITY_LOGFILE));
			for(int i = 0; i < messages.size(); i++){
				pw.println((String)messages.elementAt(i));
			}
			pw.flush();
			pw.close();
		} catch(IOException ioe){
			ioe.printStackTrace();
		}
		return messages;
	}
	
	/**
	 * This method must be overcharged in case of further validity checks
	 * specific to this proposal type.
	 * @param messages
	 */
	public void checkDataSpecific(Vector messages){
		
	}

	/**
	 * This method should be used to update internal data in case anything
	 * was changed while loading, etc.
	 */
	public void upgradeChanges() {
		
	}
	
	public String toString() {
		return getShortName();
	}
	
	public boolean hasChanged() {
		// We check for change in forms
		int i=0, l=forms.size();
		while(i<l && !((ProposalForm)forms.elementAt(i)).hasChanged()) {
			i++;
		}
		return (i<l);
	}
	
	public void setChanged(boolean changed) {
		if (changed) {
			// Default behavior: insert one change made to first form
			if (forms != null && forms.size() > 0) {
				((ProposalForm)forms.firstElement()).setChanged(true);
			}
		} else {
			// Reset change in all forms
			for(int i=0; i<forms.size();i++)
				((ProposalForm)forms.elementAt(i)).setChanged(false);
		}
	}
	
	/**
	 * Returns the Acronym used to identify the proposal in the filename 
	 * for the PDF doc
	 */
	public String getProposalAcronym() {
		buildAcronym();
		return this.propData.getAcronym();
	}

	/**
	 * Builds the Acronym used to identify the proposal in the filename 
	 * for the PDF doc
	 */
	protected abstract void buildAcronym();
	
	
	public ProposalHeader getProposalHeader(){
		return propData;
	}
	
	//FORM MANAGEMENT METHODS
	public int getNumberOfForms() {
		return (forms == null ? 0 : forms.size());
	}
	public void addForm(int pos, ProposalForm proForm) {
		if (forms == null) {
			forms = new Vector();
		}
		if (pos > forms.size()) {
			addForm(proForm);
		} else {
			forms.insertElementAt(proForm, pos);
			if (tabPane != null) {
				tabPane.insertTab(proForm, pos);
			}
		}
	}
	public void addForm(ProposalForm proForm) {
		if (forms == null) {
			forms = new Vector();
		}
		forms.addElement(proForm);
		if (tabPane != null) {
			tabPane.addTab(proForm.getMainTitle(), proForm);
		}
	}
	public ProposalForm getForm(int i) {
		return (i < forms.size() ? (ProposalForm) forms.elementAt(i) : null);
	}
	/**
	 * Returns the ProposalForm associated to the name in parameter
	 * @param className Name of the requested form
	 * @return requested form associated to the name passed in parameter
	 */
	protected ProposalForm getForm(String className) {
		boolean found = false;
		int i = 0;
		while (!found && i < getNumberOfForms()) {
			if (getForm(i).getClass().getName().equals(className)) {
				found = true;
			} else {
				i++;
			}
		}
		return (found ? getForm(i) : null);
	}
	/**
	 * Deletes forms that contains the object passed in parameter
	 * @param proObject
	 */
	public void deleteForm(ProposalObject proObject) {
		if (forms != null) {
			for (int i = 0; i < forms.size(); i++) {
				if (((ProposalForm) forms.elementAt(i)).getObject() == proObject) {
					deleteForm(i);
				}
			}
		}
	}
	/**
	 * Deletes a ProposalForm at index idx in forms vector
	 * @param idx
	 */
	private void deleteForm(int idx) {
		if (tabPane != null) {
			tabPane.removeTab((ProposalForm) forms.elementAt(idx));
		}
		forms.removeElementAt(idx);
	}
	public void updateForm(ProposalObject proObject) {
		if (forms != null) {
			for (int i = 0; i < forms.size(); i++) {
				if (((ProposalForm) forms.elementAt(i)).getObject()
					== proObject) {
						((ProposalForm) forms.elementAt(i)).updateGUI();
				}
			}
		}
	}
	public void showForm(ProposalObject proObject) {
		tabPane.setSelectedComponent(proObject);
	}

	/**
	 * Swaps the form holding the given object with the following one,
	 * both in the form list and in the tabbed pane.
	 */
	public void switchTabs(ProposalObject proObject) {
		if (forms != null) {
			//the idx returned by the tab manager is not good if there are some tabs not displayed...
			int formIndex = -1;
			for (int i = 0; i < forms.size(); i++) {
				ProposalObject formObject = ((ProposalForm) forms.elementAt(i)).getObject();
				if (formObject == proObject) {
					formIndex = i;
				}
			}
			//test whether the form was moved and move it back
			if(formIndex != -1) {
				switchForms(formIndex);
				tabPane.switchTabs(formIndex);
			}
		}
	}
	private void switchForms(int index) {
		int nextIndex = index + 1;
		ProposalForm pf = (ProposalForm) forms.elementAt(index);
		forms.setElementAt(forms.elementAt(nextIndex), index);
		forms.setElementAt(pf, nextIndex);
	}
	protected void setContainerToForms() {
		for (int i = 0; i < forms.size(); i++) {
			((ProposalForm) forms.elementAt(i)).setContainer(this);
		}
	}
	
	protected class PrintingThread implements Runnable{
		private File outFile;
		private Communicator com;
    	private PrintStream errStream;
		public PrintingThread(Communicator communicator, PrintStream errStream, File file){
			this.outFile = file;
			this.com=communicator;
        	this.errStream = errStream;
		}
		public void run(){
			printInPdf(pDialog, com, errStream, outFile);
		}
	}
	
	/**
	 * Redefine this method for proposals with PSI print function
	 * @param pap The pdf object being printed.
	 * @param pdfParam The print parameters.
	 * @param typeOfPages The physical pages used by each form.
	 */
	protected void printExceptionFields(ProsubAndPdf pap, PdfParam pdfParam, Hashtable typeOfPages)
 		throws PdfException
  {
  }

	public void setFileName(File file ) {
		fileName = file;
	}
	
	public File getFileName() {
		return fileName;
	}

}
