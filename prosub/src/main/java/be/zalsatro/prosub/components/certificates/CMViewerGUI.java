/*
 * Builds a Swing panel for managing certificates per user: a users list on the left and a tabbed
 * pane with a certificate viewer tab and a certificate request tab. Selection in the users list
 * and tab switches decide which user's CertificationForm is shown, each held as a CardLayout card
 * named after its user. Button clicks arrive as action commands in actionPerformed, which hands
 * import, export, user creation and deletion to the CertificateManager, and validate, save, print
 * and generate to the selected user's form. A nested list model keeps the "ALL" entry at index 0
 * and merges user list changes into it. A nested table model turns the certificate selected in the
 * store table into nine field/value rows.
 */
package be.zalsatro.prosub.components.certificates;

import be.zalsatro.prosub.forms.certification.CertificationForm;
import be.zalsatro.prosub.forms.certification.CertificationObject;
import be.zalsatro.prosub.managers.CertificateManager;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.pdf.custom.exception.StringTooLongInFormException;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;
import be.zalsatro.prosub.util.ProsubUtils;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import prinevo.x509.PRINEVO_X509Certificate;

/**
 * Listens to its own buttons, the users list, table model changes, users list changes from the
 * manager and tab switches; each callback leads to updateCertRequestGUI, updateDetailsTextArea or
 * the command dispatch in actionPerformed.
 */
public class CMViewerGUI extends JPanel implements ActionListener, ListSelectionListener, TableModelListener, UsersListListener, ChangeListener {

	
// Fields
	static String RES_FILE = "CMViewerGUI";
	
	// The CertificateManager is kept here to give acces to all the functionnalities of the CM 
	//	(especially important for the Import button).
	private CertificateManager cm = null;

	//	Stuff that is used by all the panels of the CM Management GUI	
	public static final Border emptyBorder5 = new EmptyBorder(5,5,5,5);
	protected static final Insets INSETS_NOR = new Insets(2,3,2,3);

	// Fields used for the button's command strings.
	private static transient String IMPORT_COMMAND = "Import";
	private static transient String EXPORT_COMMAND = "Export";
	private static transient String CREATE_USER_COMMAND = "Create User";
	private static transient String DELETE_USER_COMMAND = "Delete User";
	
	/**
	 * actionPerformed matches these strings with equals, so the command string, not the button
	 * object, decides what a click does.
	 */
	public static transient String VALIDATE_COMMAND = "Validate";
	public static transient String SAVE_COMMAND = "Save";
	public static transient String PRINT_COMMAND = "Print";
	public static transient String GENERATE_REQUEST_COMMAND = "Generate request";
	
	// Stuff used for the formating of the Certificate Request part's CardLayout elements.
	private static final transient String NOT_A_USER_CERTREQ_PANEL_NAME = "NOT_A_USER_PANEL";
	private static final transient String SINGLE_USERS_CERTREQ_PANEL_NAME = "SINGLE_USERS_PANEL";
	/**
	 * Inserted at index 0 of the users list. getSelectedUserCertificationForm returns null for it,
	 * and UsersListModel.updateUsersList keeps it when removing users that have gone.
	 */
	public static final transient String ALL_USERS = "ALL";

	// Fields for holding the StoreViewerTable, TextArea and UsersJL
	private JTable storeViewerTable = null;
	private JTable certificateFieldsTable = null;
	private JTextArea jta = null;
	/**
	 * Shared with StoresHolderViewer and with UsersListModel, which resets its selection to index
	 * 0 after each update.
	 */
	private JList usersListJL = null;
	
	// Those elements are for storing the certificate Request form panel
	// related stuff
	private JPanel requestAlbum = null;
	private JPanel cgsP = null;
	/**
	 * Index 0 holds the viewer tab and index 1 the request tab; updateCertRequestGUI only acts
	 * when index 1 is selected.
	 */
	private JTabbedPane tabbedPane = null;
	/**
	 * Kept so updateCertRequestGUI can switch cards in requestAlbum by user name.
	 */
	private CardLayout cl = null;
	
	// This group of buttons is for the pdf certificate request
	private JButton validateButton = null;
	
	/**
	 * The four request buttons are always enabled or disabled together by updateButtonsEnabled.
	 */
	private JButton saveButton = null;
	private JButton printButton = null;
	private JButton generateRequestButton = null;

	
// Construction	
	public CMViewerGUI(CertificateManager cm) {
		super();
		this.cm = cm;
		// A static call on CertificateManager, so the registration is made at class level and is
		// not tied to the cm argument.
		CertificateManager.setParentFrame(this);
		
		setBorder(emptyBorder5);

		setLayout(new BorderLayout());
		
		// The users panel must be built before the viewer tab, because buildImportPanel passes
		// usersListJL to StoresHolderViewer and calls addListSelectionListener on it, which would
		// throw a NullPointerException while the field is still null.
		JPanel jp = buildUsersPanel();
		add(jp, BorderLayout.WEST);		
		
		tabbedPane = new JTabbedPane();
		tabbedPane.addTab("Certificate Manager", null, buildCertViewerPanel(), "Certificate Manager");
		tabbedPane.setSelectedIndex(0);
		
		JPanel certRequestPanel = buildCertificateRequestGUI();
		
		// Added second, so this tab is index 1, the index updateCertRequestGUI tests.
		tabbedPane.addTab("Certificate Request", null, certRequestPanel, "Certificate Request");
		
		add(tabbedPane, BorderLayout.CENTER);
		
		// We listen to the tab events. Our job is to make sure there is a
		// panel with the good user's Certificate Request form when the user is
		// on the request panel.
		tabbedPane.addChangeListener(this);
	}

// construction - my funcs
	
	public JPanel buildCertificateRequestGUI(){
		// The request tab is a CardLayout album that starts with only a placeholder card.
		// updateCertRequestGUI adds one card per user the first time that user's form is shown,
		// and the four request buttons sit under the album.
		JPanel result = null;
		
		result = new JPanel();
		result.setLayout(new BorderLayout());
		
		// We add a cardlayout in the panel.  Each card will contain the
		// certificate request GUI part for a user.
		requestAlbum = new JPanel();
		cl = new CardLayout();
		requestAlbum.setLayout(cl);
		
		JPanel notAUser = new JPanel();
		notAUser.add(new JLabel("Please select a user!"));
		
		// The placeholder is shown whenever no form exists for the selection, for example when
		// "ALL" is selected.
		requestAlbum.add(notAUser, NOT_A_USER_CERTREQ_PANEL_NAME);
		
		result.add(BorderLayout.CENTER, requestAlbum);
		// This call also fills the four button fields, which updateButtonsEnabled uses, so it has
		// to run before any tab change can reach updateCertRequestGUI.
		result.add(BorderLayout.SOUTH, makeSVGButtonsPanel());

		return result;
	}
	
	/**
	 * Labels come from the ResourceManager under keys looked up for this object; each button's
	 * action command is one of the public constants that actionPerformed dispatches on.
	 */
	private JPanel makeSVGButtonsPanel() {
		JPanel result = new JPanel();
		validateButton = new JButton(ResourceManager.getLabel(this, "validate_button_label"));
		validateButton.setActionCommand(CMViewerGUI.VALIDATE_COMMAND);
		validateButton.addActionListener(this);
		result.add(validateButton);
		saveButton = new JButton(ResourceManager.getLabel(this, "save_button_label"));
		saveButton.setActionCommand(CMViewerGUI.SAVE_COMMAND);
		saveButton.addActionListener(this);
		result.add(saveButton);
		printButton = new JButton(ResourceManager.getLabel(this, "print_button_label"));
		printButton.setActionCommand(CMViewerGUI.PRINT_COMMAND);
		printButton.addActionListener(this);
		result.add(printButton);
		generateRequestButton =  new JButton(ResourceManager.getLabel(this, "generate_request_button_label"));
		generateRequestButton.setActionCommand(CMViewerGUI.GENERATE_REQUEST_COMMAND);
		generateRequestButton.addActionListener(this);
		result.add(generateRequestButton);
		return result;
	}
	
	/**
	 * Does nothing unless the request tab is showing. stateChanged calls it again when the user
	 * switches to that tab, so a selection changed while on the viewer tab is picked up then.
	 * Example: with "ALL" selected, no form is found, the placeholder card is shown and all four
	 * buttons are disabled.
	 */
	public void updateCertRequestGUI(){
		if (tabbedPane.getSelectedIndex() == 1){
			// The user name doubles as the card name, so a panel added once for a user is found
			// again by cl.show on later visits.
			String userName = (String) usersListJL.getSelectedValue();
			CertificationForm cf = getSelectedUserCertificationForm();
			if (cf != null){
				// The form's GUI panel is built only once and then reused
				JPanel gui = cf.getGUIMainPanel();
				// The form builds its panel the first time and keeps it; later calls reuse the
				// same panel.
				if (gui == null){
					gui = cf.constructGUIMainPanel();
				}
				// The isAncestorOf check makes sure each user's panel is added to the album only
				// once, no matter how often the user is selected.
				if (! requestAlbum.isAncestorOf(gui)){
					requestAlbum.add(gui, userName);
				}
				cl.show(requestAlbum, userName);
				updateButtonsEnabled(true);
			} else {
				cl.show(requestAlbum, NOT_A_USER_CERTREQ_PANEL_NAME);
				updateButtonsEnabled(false);
			}
		}
	}
	
	/**
	 * updateCertRequestGUI enables the buttons only when it found a form for the selected user.
	 */
	public void updateButtonsEnabled(boolean shouldEnable) {
		validateButton.setEnabled(shouldEnable);
		printButton.setEnabled(shouldEnable);
		saveButton.setEnabled(shouldEnable);
		generateRequestButton.setEnabled(shouldEnable);
	}

	/**
	 * Returns null when nothing is selected, when "ALL" is selected, when getACS throws
	 * InvalidUserNameException (its stack trace is printed) or when getACS returns null. Otherwise
	 * it returns the request form from the object getACS returned and stamps it with the selected
	 * user name.
	 */
	public CertificationForm getSelectedUserCertificationForm(){
		CertificationForm result = null;
		String userName = (String) usersListJL.getSelectedValue();
		
		// Calling equals on the constant works even when userName is null, because the constant is
		// the receiver.
		if (! CMViewerGUI.ALL_USERS.equals(userName)){
			CS cs = null;
			if (userName != null) {
				try {
					cs = cm.getACS(null, userName);
				} catch (InvalidUserNameException e) {
					e.printStackTrace();
				}
	
				if (cs != null) {
					result = cs.getCertRequestForm(cm);
				}
			}
		}
		if (result != null){
			// The owner name is set again on every call, so the form carries the currently
			// selected name each time a command uses it.
			result.setOwnerUserName(userName);
		}
		return result;
	}
	
	public JPanel buildCertViewerPanel(){
		JPanel result = new JPanel();
		result.setLayout(new BoxLayout(result, BoxLayout.X_AXIS));
		result.add(buildImportPanel());
		return result;
	}
	
	/**
	 * Builds the titled users panel: the list of user names with "ALL" first, and the Create User
	 * and Delete User buttons below it.
	 */
	private JPanel buildUsersPanel(){
		JPanel result = new JPanel();
		
		result.setLayout(new BorderLayout());
		TitledBorder tb = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
														   "Users",
														   TitledBorder.CENTER,
														   TitledBorder.DEFAULT_JUSTIFICATION);
		result.setBorder(BorderFactory.createCompoundBorder(tb,
															BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		
		JPanel usersFP = new JPanel();
		usersFP.setLayout(new BoxLayout(usersFP, BoxLayout.Y_AXIS));
		JLabel usersL = new JLabel("Users list");
		Vector usersList = (Vector) cm.getProtoolUserList();
		// A null list from the manager becomes an empty Vector, so the list still shows the "ALL"
		// entry.
		if (usersList == null){
			usersList = new Vector();
		}
		usersList.insertElementAt(ALL_USERS, 0);
		// The model copies the elements in order, so index 0 of the list is "ALL".
		UsersListModel ulm = new UsersListModel(this, usersList); 
		usersListJL = new JList(ulm);
		// From here on, usersListChanged is called with list changes from the manager.
		cm.addUsersListListener(this);
		// The initial selection is "ALL". The panel's own list selection listener is added later
		// in buildImportPanel, so this selection does not reach valueChanged.
		usersListJL.setSelectedIndex(0);
		JScrollPane usersSP = new JScrollPane(usersListJL);
		
		usersFP.add(usersL);
		usersFP.add(usersSP);
		
		result.add(BorderLayout.CENTER, usersFP);
		
		JPanel buttonsPanel = new JPanel();
		// Two rows and one column with 2-pixel gaps stack the two buttons at equal size.
		buttonsPanel.setLayout(new GridLayout(2,1,2,2));
		buttonsPanel.setBorder(BorderFactory.createEmptyBorder(5,0,0,0));
		JButton cjb = new JButton("Create User");
		cjb.setActionCommand(CREATE_USER_COMMAND);		
		cjb.addActionListener(this);
		buttonsPanel.add(cjb);
		JButton djb = new JButton("Delete User");
		djb.setActionCommand(DELETE_USER_COMMAND);		
		djb.addActionListener(this);
		buttonsPanel.add(djb);
		
		result.add(BorderLayout.SOUTH, buttonsPanel);
		
		return result;
	}
	
	/**
	 * Builds the titled viewer area: the StoresHolderViewer in the center and the Import and
	 * Export buttons on the east side.
	 */
	private JPanel buildImportPanel(){
		JPanel mainPanel = new JPanel();
		
		mainPanel.setLayout(new BorderLayout());
		TitledBorder tb = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
														   "Certificate Viewer",
														   TitledBorder.CENTER,
														   TitledBorder.DEFAULT_JUSTIFICATION);
		mainPanel.setBorder(BorderFactory.createCompoundBorder(tb,
															   BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		
		MultiStoresHolder msh = cm.getMultiStoresHolder();
		
		// We feed the StoresHolderViewer the msh and a reference to the
		// usersListJL so that it can properly tune it's models.
		StoresHolderViewer viewersPanel = new StoresHolderViewer(msh, usersListJL);
		
		// Kept because actionPerformed refreshes this table's model after an import and
		// CertificateTableFieldsModel reads its selected row.
		storeViewerTable = viewersPanel.getStoreViewerTable();
		
		// valueChanged tells these events apart from other selection events by their source.
		usersListJL.addListSelectionListener(this);		

		// The strings "Center" and "East" are the same values as BorderLayout.CENTER and
		// BorderLayout.EAST.
		mainPanel.add("Center", viewersPanel);
		mainPanel.add("East", buildTheImportButtonPanel());
		return mainPanel;
	}
	
	/**
	 * Events whose source is the JList update the request panel, and events whose source is a
	 * DefaultListSelectionModel update the details area. An event from any other source is
	 * ignored.
	 */
	public void valueChanged(ListSelectionEvent lse) {
		// Selection model events refresh the details area, users list
		// events refresh the certificate request panel.
		Object o = lse.getSource();
		if (o instanceof DefaultListSelectionModel){
			updateDetailsTextArea();
		}
		if (o instanceof JList){
			updateCertRequestGUI();
		}
	}
	
	/**
	 * Switching to the request tab shows the form for the current selection; switching away
	 * reaches updateCertRequestGUI, which does nothing because index 1 is no longer selected.
	 */
	public void stateChanged(ChangeEvent e){
		updateCertRequestGUI();
	}
	public  void tableChanged(TableModelEvent e) {
		updateDetailsTextArea();
	}
	
	/**
	 * Shows the value column (index 1) of the selected row of the fields table in the text area,
	 * or the text "null" when that value is null. For example, the "Valid to" row, index 3, shows
	 * a date string built by buildDateString.
	 */
	private void updateDetailsTextArea(){
		int row = certificateFieldsTable.getSelectedRow();
		TableModel tb = certificateFieldsTable.getModel();
		Object o = tb.getValueAt(row, 1);
		jta.setText((o != null)?o.toString():"null");
	}
	
	/**
	 * The buttons sit at the south of a BorderLayout, so they stay at the bottom of the east
	 * column; the border adds 5 pixels of padding at the top and left.
	 */
	private JPanel buildTheImportButtonPanel(){
		
		JPanel result = new JPanel();
		
		result.setLayout(new BorderLayout());

		JPanel innerPanel = new JPanel();
		
		innerPanel.setLayout(new GridLayout(2,1,2,2));
		
		//	Build, bind and add the action identifier to the button
		JButton importButton = new JButton(ResourceManager.getLabel(this, "import_button_label"));
		importButton.setActionCommand(IMPORT_COMMAND);		
		importButton.addActionListener(this);
		innerPanel.add(importButton);
		
		JButton exportButton = new JButton(ResourceManager.getLabel(this, "export_button_label"));
		exportButton.setActionCommand(EXPORT_COMMAND);		
		exportButton.addActionListener(this);
		innerPanel.add(exportButton);

		//	Add the buttons to the bottom of the panel
		result.add(BorderLayout.SOUTH, innerPanel);
		result.setBorder(BorderFactory.createEmptyBorder(5,5,0,0));
		return result;
	}

	/**
	 * Checks the commands in a fixed order with equals and runs only the first match; a command
	 * matching none of the constants does nothing.
	 */
	public void actionPerformed(ActionEvent ae) {
		String command = ae.getActionCommand();
		
		if (command.equals(IMPORT_COMMAND)){
			
			cm.importSomething(this);
			
			String selectedUser = (String) usersListJL.getSelectedValue();
			
			((CertificateStoreTableViewerModelAndListener) storeViewerTable.getModel()).updateView();
		}
		else {
			if (command.equals(EXPORT_COMMAND)){
				// Export, user creation and user removal are handled by the manager. The users
				// list shown here changes only through usersListChanged, which this panel
				// registered for with the manager.
				cm.exportSomething(this);			
			}
			else {
				if (command.equals(CREATE_USER_COMMAND)){
					cm.createNewUser(this);
				}
				else {
					if (command.equals(DELETE_USER_COMMAND)){
						cm.removeAUser(this);
					}
					else {
						if (command.equals(VALIDATE_COMMAND)){
							getSelectedUserCertificationForm().validateRequestData(true);
						}
						else {
							if (command.equals(SAVE_COMMAND)){
								try {
									// Any Exception or Error from save leads to the same failure
									// dialog; the success dialog appears only when save returns
									// normally.
									getSelectedUserCertificationForm().save();
									JOptionPane.showMessageDialog(ProsubUtils.getClosestFrameParent(this), 
																  "Your Certificate Request form data has been saved in your Key ring file", 
																  "Saved", JOptionPane.INFORMATION_MESSAGE);
								} catch (Exception e) {
									JOptionPane.showMessageDialog(ProsubUtils.getClosestFrameParent(this), 
																  "Save of your Certificate Request form data failed", 
																  "Save failed", JOptionPane.ERROR_MESSAGE);
								} catch (Error e) {
									JOptionPane.showMessageDialog(ProsubUtils.getClosestFrameParent(this), 
																  "Save of your Certificate Request form data failed", 
																  "Save failed", JOptionPane.ERROR_MESSAGE);
								}
							}
							else {
								if (command.equals(PRINT_COMMAND)) {
										try {
											// print returns the written file. A null result shows
											// no message.
											File outputFile = getSelectedUserCertificationForm().print();
											
											try {
												// getCanonicalPath can throw IOException. The inner
												// catch then shows String.valueOf(outputFile), the
												// plain path, so the user still sees where the file
												// went.
												if (outputFile != null){
													JOptionPane.showMessageDialog(ProsubUtils.getClosestFrameParent(this),
																				  "Your request has been printed to ".concat(outputFile.getCanonicalPath()),
																				  "Print result",
																				  JOptionPane.INFORMATION_MESSAGE);
												}
											} catch (IOException ioe){
												ioe.printStackTrace();
												JOptionPane.showMessageDialog(ProsubUtils.getClosestFrameParent(this),
																			  "Your request has been printed to ".concat(String.valueOf(outputFile)),
																			  "Print result",
																			  JOptionPane.INFORMATION_MESSAGE);
											}
											
										} catch (StringTooLongInFormException stlife){
											System.err.println("StringTooLongInFormException occured when printing certificate request.");
											stlife.printStackTrace();
											stlife.getMessage();
											// The field name from the exception is used as a key
											// into the "CertificationGUI" resources to get the
											// text shown to the user.
											String fieldName = ResourceManager.getString("CertificationGUI", stlife.getFieldName());
											String txt = stlife.getText();
											String opTitle = "Error";
											StringBuffer opMessage = new StringBuffer();
											opMessage.append("The transfer of the certificate request data in the ");
											opMessage.append("pdf file failed :\n");
											opMessage.append("The information you put in the field ");
											opMessage.append(fieldName);
											opMessage.append(" in the certificate request form (currently :[");
											opMessage.append(txt);
											opMessage.append(") doesn't fit in his reserved place in the PDF file. \n");
											opMessage.append("Make it more concise and retry printing.");
											// With a null parent, JOptionPane uses its default
											// frame. The message is wrapped by wordWrapString with
											// a width argument of 60.
											JOptionPane.showMessageDialog(null, ProsubUtils.wordWrapString(opMessage, 60),
																		opTitle,
																		JOptionPane.ERROR_MESSAGE);
										} catch (IOException ioe){
											// An IOException raised while writing the pdf is
											// reported with a hint that the pdf file may be open
											// in another application.
											System.err.println("IOException occured in Certificate request printing.");
											ioe.printStackTrace();
											String opTitle = "Error";
											StringBuffer opMessage = new StringBuffer();
											opMessage.append("The transfer of the certificate request data in the ");
											opMessage.append("pdf file failed :\n");
											opMessage.append("Make sure the proposition PDF file is NOT open by another application.");
											JOptionPane.showMessageDialog(null, ProsubUtils.wordWrapString(opMessage, 60),
																		opTitle,
																		JOptionPane.ERROR_MESSAGE);
										} catch (PdfException pe){
											// A PdfException and an Error both get the same
											// general message asking the user to report the
											// problem.
											System.err.println("PdfException occured in Certificate request print.");
											pe.printStackTrace();
											String opTitle = "Error";
											StringBuffer opMessage = new StringBuffer();
											opMessage.append("A problem occured when transfering the certificate ");
											opMessage.append("request data in a pdf file.  Please contact the ProTool helpdesk ");
											opMessage.append("to report this problem.");
											JOptionPane.showMessageDialog(null, ProsubUtils.wordWrapString(opMessage, 60),
																		opTitle,
																		JOptionPane.ERROR_MESSAGE);
										} catch (Error e){
											System.err.println("Error occured in Certificate request print.");
											e.printStackTrace();
											String opTitle = "Error";
											StringBuffer opMessage = new StringBuffer();
											opMessage.append("A problem occured when transfering the certificate ");
											opMessage.append("request data in a pdf file.  Please contact the ProTool helpdesk ");
											opMessage.append("to report this problem.");
											JOptionPane.showMessageDialog(null, ProsubUtils.wordWrapString(opMessage, 60),
																		opTitle,
																		JOptionPane.ERROR_MESSAGE);
										}
								}
								else {
									if (command.equals(GENERATE_REQUEST_COMMAND)) {
										CertificationForm cf = getSelectedUserCertificationForm();
										// getObject is read only after updateObject has run, so
										// whatever updateObject changes is in the object
										// requestRequested receives.
										cf.updateObject();
										cf.requestRequested((CertificationObject) cf.getObject());
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Merges the manager's current list into the existing model instead of rebuilding it. The cast
	 * holds because buildUsersPanel installs a UsersListModel.
	 */
	public void usersListChanged(UsersListEvent e) {
		((UsersListModel)usersListJL.getModel()).updateUsersList(cm.getProtoolUserList());
	}

// Classes
	private static class UsersListModel extends DefaultListModel{
		/**
		 * A static nested class has no implicit outer instance, so it keeps this reference to
		 * reach usersListJL.
		 */
		final CMViewerGUI viewer;
		public UsersListModel(CMViewerGUI viewer, Vector users){
			super();
			this.viewer = viewer;
			setValues(users);
		}

		/**
		 * Clears the model and copies the users in order, so positions in the Vector become list
		 * indexes.
		 */
		public void setValues(Vector users){
			this.removeAllElements();
			int userSize = users.size();
			for (int i=0; i<userSize; i++){
				addElement(users.elementAt(i));
			}
		}
		
		/**
		 * The first pass removes every entry except "ALL" that is missing from the new list. The
		 * second pass appends new names that are not yet present. Example: the model holds ALL, a,
		 * b and the new list is b, c; the first pass leaves ALL, b and the second gives ALL, b, c.
		 * A duplicate in the new list is added once, and "ALL" in the new list is not added again.
		 */
		public void updateUsersList(Vector newUsersList){
			// Avoid to refresh the entire list but update affected things only
			Enumeration enumeration = Collections.enumeration(Collections.list(elements()));
			Object nextUser = null;
			while (enumeration.hasMoreElements()){
				nextUser = enumeration.nextElement();
				if (! nextUser.equals(ALL_USERS) && !newUsersList.contains(nextUser)){
					removeElement(nextUser);
				}
			}


			int vectSize = newUsersList.size();
			for (int i=0; i < vectSize; i++){
				nextUser = newUsersList.elementAt(i);
				if (! contains(nextUser))
				{
					addElement(nextUser);
				}
			}
			
			// The selection goes back to "ALL" after every update, and the JList passes any change
			// of selection on to valueChanged.
			viewer.usersListJL.setSelectedIndex(0);
			fireContentsChanged(this, 0, size());

			// The list is invalidated and its parent, the scroll pane's viewport, is validated
			// again so the layout reflects the new number of entries.
			viewer.usersListJL.invalidate();
			viewer.usersListJL.getParent().validate();
		}	
	}
	
	/**
	 * A two-column, nine-row table model for the certificate selected in the store table. Both
	 * selection events and table data events read the selected row and fetch the certificate at
	 * that row from the store table's model.
	 */
	private static class CertificateTableFieldsModel extends AbstractTableModel implements ListSelectionListener, TableModelListener {
		final CMViewerGUI viewer;
		private String[] columnNames;
		private String[] fieldNames;
		/**
		 * These row constants index fieldNames and must follow its order; for example row 6 is
		 * "Serial Number".
		 */
		private final int issuer_row = 0, subject_row = 1, from_row = 2, to_row = 3, class_row = 4, email_row = 5, certid_row = 6, legal_entity_row = 7, contact_person_row = 8;
		private ProsubCertificate certificate;
		/**
		 * The sizes 15 and 14 match the indexes 0 to 14 written by buildLegalEntity and 0 to 13
		 * written by buildContactPerson.
		 */
		private String[] legalEntityArray;
		private String[] contactPersonArray;
		private String legalEntityString;
		private String contactPersonString;
		/**
		 * The one calendar is reused by every buildDateString call, which is why that method is
		 * synchronized.
		 */
		private GregorianCalendar cal;
	
		CertificateTableFieldsModel(CMViewerGUI viewer, PRINEVO_X509Certificate certificate) {
			super();
			this.viewer = viewer;
			columnNames = new String[] {"Field Name", "Field Value"};
			fieldNames = new String[] {"Issuer", "Subject", "Valid from", "Valid to", "Class", "E-mail", "Serial Number", "Legal entity", "Contact person"};
			this.certificate = null;
			// The arrays and the calendar are set up before setCertificate, because setCertificate
			// immediately builds the summary strings from them.
			legalEntityArray = new String[15];
			contactPersonArray = new String[14];
			legalEntityString = null;
			contactPersonString = null;
			cal = new GregorianCalendar();
			setCertificate(certificate);
		}
		
		public void valueChanged(ListSelectionEvent e) {
			int selectedRow = viewer.storeViewerTable.getSelectedRow();
			
			// A row of -1 means nothing is selected, which clears the certificate so the value
			// column shows null.
			if (selectedRow != -1){
				setCertificate((PRINEVO_X509Certificate)((CertificateStoreTableViewerModelAndListener) viewer.storeViewerTable.getModel()).getCertificateAt(selectedRow));			
				}
			else {
				setCertificate(null);
			}
		}
		
		public void tableChanged(TableModelEvent e) {
			int selectedRow = viewer.storeViewerTable.getSelectedRow();
			
			if (selectedRow != -1){
				setCertificate((PRINEVO_X509Certificate)((CertificateStoreTableViewerModelAndListener) viewer.storeViewerTable.getModel()).getCertificateAt(selectedRow));			
				}
				else {
					setCertificate(null);
				}
		}
		
		public void setCertificate(PRINEVO_X509Certificate certificate) {
			// The certificate must be a ProsubCertificate or null; any other
			// PRINEVO_X509Certificate fails this cast. The summary strings are rebuilt before
			// listeners are notified.
			this.certificate = (ProsubCertificate) certificate;
			// The summary strings are rebuilt before fireTableDataChanged, so listeners reading
			// getValueAt see values that match the new certificate.
			buildLegalAndContact();
			fireTableDataChanged();
		}
		
		/**
		 * Formats a date as day/month/year. The day is not padded; the month is converted from
		 * Calendar's 0-based value and padded to two digits. Example: the 5th of March gives month
		 * 2, which is below 9, so the text is "5/03/" followed by the year. October, month 9,
		 * gives "10" with no padding.
		 */
		public synchronized String buildDateString(Date d){
			cal.setTime(d);
			String dayS = Integer.toString(cal.get(GregorianCalendar.DAY_OF_MONTH));
			int month = cal.get(GregorianCalendar.MONTH);
			String monthS;
			if (month < 9){
				monthS = "0" + Integer.toString(month+1);
			}
			else {
				monthS = Integer.toString(month+1);
			}
			String yearS = Integer.toString(cal.get(GregorianCalendar.YEAR));
			
			return dayS + "/" + monthS + "/" + yearS;
		}

		/**
		 * Both arrays are filled before either string is joined.
		 */
		private void buildLegalAndContact(){
			buildLegalEntity();
			buildContactPerson();

			legalEntityString = buildString(legalEntityArray);
			contactPersonString = buildString(contactPersonArray);
		}
		
		/**
		 * With a null certificate the array keeps the previous certificate's values, but
		 * getValueAt returns null for every value cell while no certificate is set.
		 */
		private void buildLegalEntity(){
			if (this.certificate != null){
				legalEntityArray[0] = certificate.getCN();
				legalEntityArray[1] = certificate.getO();
				legalEntityArray[2] = certificate.getOU();
				legalEntityArray[3] = certificate.getPOBox();
				legalEntityArray[4] = certificate.getStreet();
				legalEntityArray[5] = certificate.getL();
				legalEntityArray[6] = certificate.getC();
				legalEntityArray[7] = certificate.getPostCode();
				legalEntityArray[8] = certificate.getCedex();
				legalEntityArray[9] = certificate.getRegNumWithResearchProg();
				legalEntityArray[10] = certificate.getRegistrationNr();
				legalEntityArray[11] = certificate.getLegalStatus();
				legalEntityArray[12] = certificate.getActivityType();
				legalEntityArray[13] = certificate.getBusinessArea();
				legalEntityArray[14] = certificate.getLegalPRC();
			}
		}
		
		private void buildContactPerson(){
			if (this.certificate != null){
				contactPersonArray[0] = certificate.getContactTitle();
				contactPersonArray[1] = certificate.getContactName();
				contactPersonArray[2] = certificate.getContactOrganisation();
				contactPersonArray[3] = certificate.getContactDepartment();
				contactPersonArray[4] = certificate.getContactPostalBox();
				contactPersonArray[5] = certificate.getContactStreet();
				contactPersonArray[6] = certificate.getContactCity();
				contactPersonArray[7] = certificate.getContactCountry();
				contactPersonArray[8] = certificate.getContactPostCode();
				contactPersonArray[9] = certificate.getContactCedex();
				contactPersonArray[10] = certificate.getContactTelNumber();
				contactPersonArray[11] = certificate.getContactFaxNumber();
				contactPersonArray[12] = certificate.getContactEMail();
				contactPersonArray[13] = certificate.getContactDescription();
			}
		}
		
		/**
		 * Joins the non-null entries, each followed by a newline, and skips nulls. Example: "A",
		 * null, "B" gives "A\nB\n", and an array of only nulls gives an empty string.
		 */
		private String buildString(String[] strings){
			StringBuffer sb = new StringBuffer();
			for (int i=0;i<strings.length;i++){
				if (strings[i] != null){
					sb.append(strings[i] + "\n");
				}
			}
			return sb.toString();
		}
		
		public int getColumnCount() {
			return columnNames.length;
		}
		
		public String getColumnName(int col) {
			return columnNames[col];
		}
		
		public int getRowCount() {
			return fieldNames.length;
		}
		
		/**
		 * Column 0 returns the row label and column 1 the value; any other column returns null.
		 * Issuer and subject give the common name of their DN, the two validity dates go through
		 * buildDateString, and the serial number is shown in base 16, so a serial of 255 appears
		 * as "ff".
		 */
		public java.lang.Object getValueAt(int row, int col) {		
			switch (col){
				case 0 : return fieldNames[row];
							 
				case 1 : if (certificate == null)
						{
							return null;
						}
						else {
							switch(row){
								case issuer_row : return ((PRINEVO_X509Certificate) certificate).getIssuerDN().commonName();
								case subject_row : return ((PRINEVO_X509Certificate) certificate).getSubjectDN().commonName();
								case from_row : return buildDateString(((PRINEVO_X509Certificate) certificate).getNotBefore());
								case to_row : return buildDateString(((PRINEVO_X509Certificate) certificate).getNotAfter());
								case class_row : return certificate.getCertificateClass();
								case email_row : return certificate.getContactEMail();
								case certid_row : return ((PRINEVO_X509Certificate) certificate).getSerialNumber().toString(16);
								case legal_entity_row : return this.legalEntityString;
								case contact_person_row : return this.contactPersonString;
								
								default : return null;
							}
						}
			}
			
			return null;
		}
		
		private String getCertLabel(String key) {
			return "";
		}

		private String getLabel(String key) { 	
			return "";
		}
	}
}
