package be.zalsatro.prosub.st;

import be.zalsatro.prosub.gwizard.WizardPanel;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.proposals.ProposalType;
import be.zalsatro.prosub.util.ProsubUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.event.ChangeEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.html.HTMLEditorKit;

/**
 * This class shows the list of files to be sealed.
 * It also display the button to add an delete a file to be sealed.
 */
public class SChooseFilePanel extends WizardPanel {
	//TODO: Consider allowing the users to choose only one file if they don't 
	// have an ROC
	// Styling info - the horizontal dimension
	private static final Dimension H_DIMENSION = new Dimension(10, 0);

	//Styling info - the vertical dimension
	private static final Dimension V_DIMENSION = new Dimension(0, 5);

	private static final String RES_FILE = "ProTool";
	private int nn = 0;

	//model information
	final int numberOfColumns = 2;
	final int file_name_cn = 0;
	final int application_cn = 1;

	//some labels from the resource file
	final String file_name_header =
		ResourceManager.getLabel(RES_FILE, "file_name_header");
	final String application_header =
		ResourceManager.getLabel(RES_FILE, "application_header");
	final String add_blabel = ResourceManager.getLabel(RES_FILE, "add_blabel");
	final String remove_blabel =
		ResourceManager.getLabel(RES_FILE, "remove_blabel");
	final String file_does_not_exists_dtitle =
		ResourceManager.getLabel(RES_FILE, "file_does_not_exists_dtitle");
	final String file_does_not_exists_dmessage =
		ResourceManager.getLabel(RES_FILE, "file_does_not_exists_dmessage");
	final String file_not_readable_dtitle =
		ResourceManager.getLabel(RES_FILE, "file_not_readable_dtitle");
	final String file_not_readable_dmessage =
		ResourceManager.getLabel(RES_FILE, "file_not_readable_dmessage");
	final String file_number_dmessage =
		ResourceManager.getLabel(RES_FILE, "file_number_dmessage");
	final String cant_remove_proposal_file =
		ResourceManager.getLabel(RES_FILE, "cant_remove_proposal_file");
	final String give_different_name =
		ResourceManager.getLabel(RES_FILE, "give_different_name");
	final String bad_argument =
		ResourceManager.getLabel(RES_FILE, "bad_argument");

	//TODO add tooltips.
	private JButton add_button = new JButton(add_blabel);
	private JButton remove_button = new JButton(remove_blabel);
	private JTable table = null;
	/**
	 * theFiles holds one FileInfo per table row, in row order. Row 0 is the proposal file, added
	 * once by receiveFocus. The table model reads and writes this vector directly.
	 */
	private final Vector theFiles = new Vector();
	/**
	 * Element 0 is set to theFiles itself in the constructor, so the wizard sees the live list,
	 * including later edits.
	 */
	private final Object[] resultObjects = new Object[1];
	private FileEditor fe = null;
	private FilesTableModel myModel = new FilesTableModel(this);
	boolean firstTime = true;

	//this is the proposal the user selected
	private ProposalType currentProposal = null;

	/** 
	* This creates the panel and lays out everything on the panel.
	* 
	* @param currentProposal this is the current proposal object used to display
	* the first line in the JTable
	* */
	public SChooseFilePanel(ProposalType currentProposal) {
		this.currentProposal = currentProposal;
		//set the border
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		//the text and the table share a grid so that both adjust to the
		//size of the panel
		JPanel subPanel = new JPanel();
		subPanel.setLayout(new GridLayout(2, 1));

		//the explanation text
		JTextPane msg = new JTextPane();
		msg.setEditable(false);
		msg.setContentType("text/html");
		msg.setEditorKit(new HTMLEditorKit());
		msg.setText(ResourceManager.getString(RES_FILE, "CHOOSE_FILE_PNL_TXT"));

		JScrollPane jsp = new JScrollPane(msg);
		subPanel.add(jsp);

		//Create the table and add it to the sub panel
		table = createTable();

		JScrollPane tablePane = new JScrollPane(table);
		subPanel.add(tablePane);

		//this panel goes in the center
		add(subPanel, BorderLayout.CENTER);
		// fe is only assigned inside createTable, through setUpFileEditor. The buttons must
		// therefore be built after the table, or the add listener would capture null.
		add(makeTheButtons(fe), BorderLayout.SOUTH);

		//for the wizard
		resultObjects[0] = theFiles;
		//TODO: Create a default file if there are no files already specified
	}

	private JTable createTable() {
		JTable table = new JTable(myModel);
		setUpFileEditor(table);
		return table;
	}
	
	/**
	 * This method is introduced to ensure that the value of a field is saved when
	 * the focus is lost, otherwise the value would be lost.
	 */
	public void stopEditing(){
		// Commits any open cell edit into the model, so the value typed or chosen is in theFiles
		// before it is read.
		table.editingStopped(new ChangeEvent(this));
	}

	//Get the closest frame parent so we can paint message boxes
	private Frame getClosestFrameParent() {
		return ProsubUtils.getClosestFrameParent(this);
	}

	//make the buttons
	private JPanel makeTheButtons(final FileEditor fe) {
		JPanel result = new JPanel();

		//TODO: Make add button tooltip reasonable
		//TODO: Make remove button tooltip reasonable

		add_button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// A row is added only when the list is empty or the last row already holds a
				// chosen file, so the user cannot stack several empty rows at the end.
				if(theFiles.size() == 0 || !((FileInfo)theFiles.lastElement()).getFile().getPath().equals(FileInfo.NO_FILE_NAME)){ //check whether the last file is not an empty row
					// setAFileEditing works as a reentry guard: it returns the previous flag, so
					// this body runs only when no file edit was already in progress.
					if (!fe.setAFileEditing(true)) { //false is returned if edition was started
						int row = myModel.addAFile();
						// Starting the edit makes the table call getTableCellEditorComponent,
						// which records editingRow. showFileDialog needs that row to be above 0.
						table.editCellAt(row, table.convertColumnIndexToView(file_name_cn));
						fe.showFileDialog();
						// Commits the result: the table reads getCellEditorValue and stores it
						// through setValueAt in column 0. If no file was accepted, the row's
						// previous file is written back.
						fe.fireEditingStopped();
						// Clear the guard so the next add or browse is accepted.
						fe.setAFileEditing(false);
						//update the table
						table.invalidate();
						table.getParent().validate();
					}
				}
			}
		});

		remove_button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// getSelectedRow gives -1 with no selection, which falls into the warning branch
				// just like row 0.
				int rowToRemove = table.getSelectedRow();
				//only remove if there is more than 1 row - the first row contains 
				//the proposal
				if (rowToRemove > 0) {
					// An open edit is committed into its own row before the rows below move up.
					stopEditing();
					myModel.removeFile(rowToRemove);
					//clear the selection since our selected row is now non-existant
					table.clearSelection();
					//update the table
					table.invalidate();
					table.getParent().validate();
				} else {
					JOptionPane.showMessageDialog(
						getClosestFrameParent(),
						cant_remove_proposal_file,
						bad_argument,
						JOptionPane.WARNING_MESSAGE);
				}
			}
		});

		result.add(add_button);
		result.add(remove_button);
		return result;
	}

	private void setUpFileEditor(JTable table) {
		//set up the cell editor of the file column as a button
		//to let the user browse for a file
		JButton b = new JButton("");
		//this should have the same look and feel as the table
		b.setBackground(Color.white);
		b.setBorderPainted(false);
		b.setMargin(new Insets(0, 0, 0, 0));
		//set up the file editor
		final FileEditor fileEditor = new FileEditor(this, b, table);
		// Kept in fe so the add button drives this same editor.
		fe = fileEditor;
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!fe.setAFileEditing(true)) { //false is returned if edition was started
					fileEditor.showFileDialog();
					fileEditor.setAFileEditing(false);
					table.invalidate();
					table.getParent().validate();
				}
			}
		});
		// Merely moving the mouse over the editor button also opens the chooser. The editing flag
		// stops a second dialog while one is open.
		b.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				if (!fe.setAFileEditing(true)) { //false is returned if edition was started
					fileEditor.showFileDialog();
					// The edit ends with the dialog, so the button no longer lies under the pointer.
					fileEditor.fireEditingStopped();
					fileEditor.setAFileEditing(false);
					table.invalidate();
					table.getParent().validate();
				}
			}
		});

		// The column is looked up by its identifier, which defaults to the header text from
		// getColumnName. This key must match columnNames[0].
		TableColumn tc = table.getColumn(file_name_header);
		tc.setCellEditor(fileEditor);
	}

	/**
	 * Checks that every added file exists and is readable, and displays a
	 * message for each file that is not.
	 * @return boolean - false if a file does not exist or is not readable.
	 */
	public boolean validatePanel() {
		boolean result = true;
		
		// Commit an open edit first, so a file chosen but not yet committed is checked too.
		stopEditing();
		//TODO: Add symantic checks later - should be flexible 
		
		for (int i = 1; i < theFiles.size(); i++) {
			// Row 0, the proposal, is skipped. position is the 1-based row number shown to the
			// user, e.g. index 2 is reported as file 3.
			FileInfo fi = (FileInfo) theFiles.elementAt(i);
			int position = i + 1;
			if (!fi.getFile().exists()) {
				JOptionPane.showMessageDialog(
					getClosestFrameParent(),
					file_does_not_exists_dmessage
						+ "\n\n"
						+ fi
						+ "\n\n"
						+ file_number_dmessage
						+ " "
						+ position,
					file_does_not_exists_dtitle,
					JOptionPane.WARNING_MESSAGE);
				result = false;
			}
			// A missing file also fails canRead, so it produces two warnings.
			if (!fi.getFile().canRead()) {
				JOptionPane.showMessageDialog(
					getClosestFrameParent(),
					file_not_readable_dmessage
						+ "\n\n"
						+ fi
						+ "\n\n"
						+ file_number_dmessage
						+ " "
						+ position,
					file_not_readable_dtitle,
					JOptionPane.WARNING_MESSAGE);
				result = false;
			}
		}
		return result;
	}

	public boolean showHelpButton() {
		return false;
	}
	
	public void displayHelp(){
		
	}
	public Object[] getObjects() {
		return resultObjects;
	}
	public void receiveFocus() {
		// We want to set the first fileinfo in the table since it is
		// the only one valid at this point.
		if(firstTime){
			// firstTime makes sure the proposal row is added only on the first visit; later visits
			// keep the existing rows.
			FileInfo fi = getProposalFileToSeal();
			myModel.addAFile(fi);
			firstTime = false;
		}
		table.requestFocus();
	}

	//get the proposal file to seal
	private FileInfo getProposalFileToSeal() {
		FileInfo fi = null;
		if(currentProposal != null && currentProposal.getFileName() != null ){
			fi = new FileInfo(currentProposal.getFileName());
		}
		else{
			// Without a proposal or its file name, row 0 falls back to this fixed name.
			fi = new FileInfo("proposal_part_a");
		}
		
		fi.setApplication("Form A of the proposal to open with Protool");
		return fi;
	}
	//The table model used for our own table
	private static class FilesTableModel extends AbstractTableModel {
		final SChooseFilePanel panel;
		final String[] columnNames;
		private Vector changeListeners;
		FilesTableModel(SChooseFilePanel panel) {
			this.panel = panel;
			columnNames = new String[2];
			changeListeners = new Vector();
			setColumnName(ResourceManager.getLocale());
			initRows();
		}
		public void initRows() {
			
		}
		
		public void setColumnName(Locale locale) {
			columnNames[0] = panel.file_name_header;
			columnNames[1] = panel.application_header;
		}
		//add a row 
		//return the row number that was inserted
		public int addAFile() {
			panel.theFiles.addElement(new FileInfo());
			// Rows are appended, so the returned index is always the last row.
			return panel.theFiles.size() - 1;
		}

		public int addAFile(FileInfo fi) {
			panel.theFiles.addElement(fi);
			return panel.theFiles.size() - 1;
		}

		public void removeFile(int rowToRemove) {
			// Out-of-range indexes are ignored rather than thrown.
			if (rowToRemove >= 0 && rowToRemove < panel.theFiles.size()) {
				panel.theFiles.removeElementAt(rowToRemove);
				fireTableRowsDeleted(rowToRemove, rowToRemove);
			}
		}

		public int getColumnCount() {
			return columnNames.length;
		}
		
		public int getRowCount() {
			return panel.theFiles.size();
		}
		
		public String getColumnName(int col) {
			return columnNames[col];
		}
		public Object getValueAt(int row, int col) {
			switch (col) {
				case 0 : //the file
					return ((FileInfo) panel.theFiles.elementAt(row)).getFile();
				case 1 : //the application
					return ((FileInfo) panel.theFiles.elementAt(row))
						.getApplication();
				default :
					return "no value";
			}
		}
		//set the file or the application of the given row
		public void setValueAt(Object value, int row, int col) {
			switch (col) {
				case 0 : //the file name
					FileInfo fi =
						((FileInfo) panel.theFiles.elementAt(row))
							.setFile((File) value);
					// The FileInfo returned by setFile is written back into the same row.
					panel.theFiles.setElementAt(fi, row);
					break;
				case 1 : //the application
					((FileInfo) panel.theFiles.elementAt(row))
						.setApplication((String) value);
					break;
				default :
					break;
			}
		}
		public Class getColumnClass(int c) {
			// Every branch, including the fallback, reports String.
			try {
				switch (c) {
					case 0 : 
						return Class.forName("java.lang.String");
					case 1 : 
						return Class.forName("java.lang.String");
					default :
						return Class.forName("java.lang.String");
				}
			} catch (ClassNotFoundException e) {
				return ("Hello").getClass();
			}
		}
		public boolean isCellEditable(int row, int col) {
			//all fields are editable except the PROPOSAL_INDEX field.
			//PROPOSAL INDEX is 0
			boolean result = true;
			// Row 0 is the proposal file; its name and application cannot be changed in the table.
			if (row == 0) {
				result = false;
			}
			return result;
		}
	}
	//a table editor for the file name
	private static class FileEditor extends DefaultCellEditor {
		final SChooseFilePanel panel;
		int filenum;
		private boolean isAPEditing;
		int editingRow;
		private boolean isAFileEditing;
		private boolean finished;
		private File result;
		public FileEditor(SChooseFilePanel panel, JButton b, JTable jtable) {
			//unfort calling super means we have to deal with a checkbox
			super(new JCheckBox());
			this.panel = panel;
			isAPEditing = false;
			editingRow = -1;
			isAFileEditing = false;
			finished = false;
			result = null;
			//we want to glue in our own component here so we do so
			editorComponent = b;
			// A single click starts editing, so one click on a file cell shows the button.
			setClickCountToStart(1);
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					fireEditingStopped();
					System.out.println("In the action listener " + getResult());
				}
			});
		}
		public Component getTableCellEditorComponent(
			JTable table,
			Object value,
			boolean isSelected,
			int row,
			int column) {
			// Records which row is edited so showFileDialog can refuse row 0. value is the File
			// from getValueAt column 0. It becomes the result, so committing without a new choice
			// writes the same file back.
			editingRow = row;
			//it's is just for one purpose - we need the file - so set it to the result
			setResult((File) value);
			((JButton) editorComponent).setText(getResult().getPath());
			return editorComponent;
		}
		
		public synchronized boolean isGetCompFinished() {
			return finished;
		}
		public synchronized void setGetComp(boolean isFinished) {
			finished = isFinished;
		}
		public synchronized File getResult() {
			return result;
		}
		
		public synchronized void setResult(File file) {
			result = file;
		}
		public void fireEditingStopped() {
			//now let the table know that cell changed
			panel.table.editingStopped(new ChangeEvent(this));
			super.fireEditingStopped();
		}
		//If we have to recieve a click on this cell then we want it to mean something
		// - this method has this function
		public synchronized boolean setAFileEditing(boolean bool) {
			// Returns the old flag. False means the caller now holds the flag and must reset it
			// with false afterwards. If editing was already on, the table's current edit is
			// stopped first.
			boolean previous = isAFileEditing;
			//if it was editing already then the table editing is stopped
			if (previous) {
				panel.table.editingStopped(new ChangeEvent(this));
			}
			isAFileEditing = bool;
			return previous;
		}
		public void showFileDialog() {
			//only browse for a file if the row editing is not the first row
			if (editingRow > 0) { // do not do it for the proposal
				// The chooser opens at the row's current file.
				JFileChooser jfc = new JFileChooser(getResult());

				//TODO: Set this message up using resource file.
				if (jfc.showDialog(panel.getClosestFrameParent(), "Add") == JFileChooser.APPROVE_OPTION)
					// Only a non-null selection that passes the duplicate check replaces the result.
					updateValueInTable(jfc.getSelectedFile());
			}
		}
		public void updateValueInTable(File file){
			//don't do anything for a null file or equal file
			if(file != null){
				if(!checkWetherFileExistAlready(file)){
					setResult(file);
				}
			}			
		}
		
		public boolean checkWetherFileExistAlready(File file){
			
			//first check whether the file is a flat file
			if(file != null && "flat.dat".equals(file.getName())){
				return true;
			}
			//check whether the filename is already present in the vector or not.  
			for(int i=0; i<panel.theFiles.size(); i++){
				// The same file already listed is rejected without a message. A listed file with
				// the same name in another directory is rejected with a warning. Both checks
				// include row 0 and the row being edited.
				if(((FileInfo)panel.theFiles.elementAt(i)).getFile().equals(file)){
					return true;
				}
				else{
					//don't allow files which are of same name.
					if(((FileInfo)panel.theFiles.elementAt(i)).getFile().getName().equals(file.getName())){
						JOptionPane.showMessageDialog( panel.getClosestFrameParent(), panel.give_different_name, panel.bad_argument, JOptionPane.WARNING_MESSAGE);
						return true;
					}
				}
				
			}
			return false;
		}
		
		//Get the file here then
		public Object getCellEditorValue() {
			// This is the value the table stores into column 0 when editing stops.
			System.out.println("in getCellEditorValue() " + getResult());
			return getResult();
		}
	}
}
