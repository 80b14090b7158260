/*
 * Shows a certificate store in three stacked panes: a table of certificates, a table of the fields
 * of the selected certificate, and a read-only text area with the value of the selected field.
 * Selection flows downward through listeners. The fields model listens to the certificate table's
 * selection and model, and this panel listens to the fields table to refresh the text area from
 * column 1 of its selected row. The store comes either from one StoresHolder or from a
 * MultiStoresHolder whose shown user follows a JList.
 */
package be.zalsatro.prosub.components.certificates;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class StoresHolderViewer extends JPanel implements ListSelectionListener, TableModelListener{

	
    private JTable  storeViewerTable=null;
    private JTable  certificateFieldsTable=null;
    private JTextArea jta=null;
    
    public StoresHolderViewer(StoresHolder sh){
    	super();
    	buildGUI(new CertificateStoreTableViewerModel(sh));
    }
    
    
    /**
     * The model built here also tracks usersJL, which is what lets getSelectedUser return a name.
     */
    public StoresHolderViewer(MultiStoresHolder msh, JList usersJL){
    	super();
    	buildGUI(new CertificateStoreTableViewerModelAndListener(msh, usersJL));
    }
    
    
    private void buildGUI(CertificateStoreTableViewerModel csvtm){
    	setLayout(new GridLayout(3, 1));
		JLabel certsL = new JLabel("List of certificates for the selected user");
		// The three panes must be built in this order, since the fields pane reads
		// storeViewerTable and the details pane reads certificateFieldsTable.
		JScrollPane certsSP =  makeTheCertificateStoreViewerTablePanel(csvtm);
		JPanel certsFP = new JPanel();
		certsFP.setLayout(new BoxLayout(certsFP, BoxLayout.Y_AXIS));
		certsFP.add(certsL);
		certsFP.add(certsSP);
		add(certsFP);
		JLabel fieldsL = new JLabel("Selected Certificate fields");
		JScrollPane fieldsSP =  makeTheCertificateFieldsTablePanel();
		JPanel fieldsFP = new JPanel();
		fieldsFP.setLayout(new BoxLayout(fieldsFP , BoxLayout.Y_AXIS));
		fieldsFP.add(fieldsL);
		fieldsFP.add(fieldsSP);
		add(fieldsFP);
		JLabel fieldsDetailsL = new JLabel("Selected Certificate fields details");
		JScrollPane fieldsDetailsSP =  makeFieldsDetailsPanel();
		JPanel fieldsDetailsFP = new JPanel();
		fieldsDetailsFP.setLayout(new BoxLayout(fieldsDetailsFP, BoxLayout.Y_AXIS));
		fieldsDetailsFP.add(fieldsDetailsL);
		fieldsDetailsFP.add(fieldsDetailsSP);
		add(fieldsDetailsFP);
    }
    
    private JScrollPane makeTheCertificateStoreViewerTablePanel(CertificateStoreTableViewerModel cstvm){
    	storeViewerTable = new JTable(cstvm);
    	storeViewerTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	storeViewerTable.setRowSelectionAllowed(true);
    	storeViewerTable.setColumnSelectionAllowed(false);
    	storeViewerTable.setCellSelectionEnabled(false);
    	JScrollPane jsp = new JScrollPane(storeViewerTable);
    	return jsp;
    }
    
    
    
    private JScrollPane makeTheCertificateFieldsTablePanel(){
    	ProsubCertificate certificate = null;
    	// The fields model starts on the first certificate, before any row is selected.
    	certificate = ((CertificateStoreTableViewerModel)storeViewerTable.getModel()).getCertificateAt(0);
    	CertificateTableFieldsModel ctvm = new CertificateTableFieldsModel(certificate, storeViewerTable);
    	certificateFieldsTable = new JTable(ctvm);
    	JScrollPane jp = new JScrollPane(certificateFieldsTable);
    	ListSelectionModel selectModel = storeViewerTable.getSelectionModel();
    	// Both listeners are added before the initial selection below, so the fields model hears
    	// the selection of row 0.
    	selectModel.addListSelectionListener(ctvm);
    	storeViewerTable.getModel().addTableModelListener(ctvm);
    	if (storeViewerTable.getRowCount() > 0)
    		storeViewerTable.setRowSelectionInterval(0,0);
    	if (certificateFieldsTable.getRowCount() > 1)
    		certificateFieldsTable.setRowSelectionInterval(1,1);
    	return jp;
    }
    
    private JScrollPane makeFieldsDetailsPanel(){
    	int row = certificateFieldsTable.getSelectedRow();
		Object o = row < 0 ? null : certificateFieldsTable.getModel().getValueAt(row, 1);
    	// Shows the text "null" when no field row is selected or its value is null; 30 rows and 5
    	// columns set the preferred size.
    	jta = new JTextArea(o!=null?o.toString():"null",30,5);
    	jta.setMargin(new Insets(5,5,5,5));
		jta.setWrapStyleWord(true);
		jta.setLineWrap(true);
		jta.setEditable(false);
    	Font f = new Font(Font.MONOSPACED, Font.BOLD, 12);
    	jta.setFont(f);
    	JScrollPane jp = new JScrollPane(jta);
    	certificateFieldsTable.getSelectionModel().addListSelectionListener(this);
    	certificateFieldsTable.getModel().addTableModelListener(this);
    	return jp;
    }
    
    
	public void valueChanged(ListSelectionEvent lse){
    	Object o = lse.getSource();
    	// JTable's default selection model is a DefaultListSelectionModel, so selection changes in
    	// the fields table pass this test.
    	if (o instanceof DefaultListSelectionModel)
    		updateDetailsTextArea();
    }
	
	
	public void tableChanged(TableModelEvent e){
    	updateDetailsTextArea();
    }
	
	
	private void updateDetailsTextArea(){
    	int row = certificateFieldsTable.getSelectedRow();
    	TableModel tb = certificateFieldsTable.getModel();
    	Object o = row < 0 ? null : tb.getValueAt(row, 1);
    	jta.setText(o!=null?o.toString():"null");
    }
	
	
    public ProsubCertificate getSelectedCertificate(){
    	ProsubCertificate result = null;
    	CertificateStoreTableViewerModel cstvm = (CertificateStoreTableViewerModel)storeViewerTable.getModel();
    	int selectedRow = storeViewerTable.getSelectedRow();
    	// With no selected row, for instance on an empty store, no certificate is looked up and
    	// null is returned.
    	if (selectedRow >= 0){ // Sometimes it is indeed -1!
    		result = cstvm.getCertificateAt(selectedRow);
    	}
    	return result;
    }
    
    // returns null if it can't find any!
    public String getSelectedUser(){
    	String result = null;
    	CertificateStoreTableViewerModel cstvm = (CertificateStoreTableViewerModel)storeViewerTable.getModel();
    	// Only the model built by the MultiStoresHolder constructor knows a user; with a single
    	// StoresHolder this stays null.
    	if (cstvm instanceof CertificateStoreTableViewerModelAndListener){
    		result = ((CertificateStoreTableViewerModelAndListener)cstvm).getSelectedUser();
    	}
    	return result;
    }
    
    public JTable getStoreViewerTable(){
    	return storeViewerTable;
    }
    
}
