package be.zalsatro.prosub.components.certificates;

import javax.swing.JList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CertificateStoreTableViewerModelAndListener extends CertificateStoreTableViewerModel 
implements ListSelectionListener, ListDataListener{
	
	private MultiStoresHolder msh = null;
	private JList usersListJL = null;
	
	public CertificateStoreTableViewerModelAndListener(MultiStoresHolder msh,JList usersListJL){		
		// Starts empty. The superclass constructor runs before msh is set, so updateView fills the
		// rows afterwards.
		super(null);		
		this.msh = msh;
		this.usersListJL = usersListJL;
		usersListJL.addListSelectionListener(this);
		usersListJL.getModel().addListDataListener(this);
		updateView();
	}
	
	/**
	 * ask usersListJL for selected user name and calls updateView with it
	 */
	public void updateView(){
		
		if (usersListJL != null){
			
			String user = null;
			try{
				 // A selection index past the model end, during list changes, is treated as no
				 // selection, which shows all stores.
				 user = (String)usersListJL.getSelectedValue();
			} catch (ArrayIndexOutOfBoundsException e){
			}
			updateView(user);		
		}
		else {
			updateView(null);
		}
	}
	
	/**
	 * updates the view with the certificate store(s) of the selected user
	 * @param selectedUser null or "ALL" means that we want a view on the
	 * certificates of all the stores.
	 */
	public void updateView(String selectedUser){
		if (selectedUser == null){
			selectedUser = "ALL";
		}
		if (selectedUser.equals("ALL")){
			setALLCSinViewer(msh); 
		}
		else if (msh != null){
			try {
				// For an unknown user the trace is printed and the rows stay as they were.
				setCertificateStore(  msh.getStoresHolder(selectedUser).getCertificateStore());
			} catch (InvalidUserNameException e) {
				e.printStackTrace();
			}
		}    	
	}
	
	
	/**
	 * Every list event rebuilds the rows from scratch.
	 */
	public void valueChanged(ListSelectionEvent lsl){
		updateView();
		fireTableDataChanged();
	}
	
	//ListDataListener's callback
	
	public void contentsChanged(ListDataEvent e){
		updateView();
		fireTableDataChanged();
	}
	
	public void intervalAdded(ListDataEvent e){
		updateView();
		fireTableDataChanged();
	}
	
	public void intervalRemoved(ListDataEvent e){
		updateView();
		fireTableDataChanged();
		
	}
	
	/**
	 * calls usersListJL.getSelectedValue()
	 * or
	 * return null if usersListJL is null
	 * @return the selected user name, or null
	 */
	public String getSelectedUser(){		
		String result = null;
		
		if (usersListJL != null){			
			result = (String)usersListJL.getSelectedValue();
		}
		
		return result; 
	}	
}
