/*
 * Table model listing certificates in two columns: contact name and certificate id.
 * setStoresHolder and setCertificateStore replace the rows with one store's certificates, and
 * setALLCSinViewer gathers them from every holder in a MultiStoresHolder. All of them go through
 * addCSInModel, which decodes and appends.
 */
package be.zalsatro.prosub.components.certificates;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import prinevo.utils.asn1.ASN1Exception;

public class CertificateStoreTableViewerModel extends AbstractTableModel {
	
	private String[] columnNames = {"Subject Common Name","Serial Number"};
	/**
	 * Holds ProsubCertificate rows. The constructor always creates this vector through
	 * setStoresHolder, and getRowCount relies on that.
	 */
	private  Vector certificates = null;
	private StoresHolder sh = null;
	
	public CertificateStoreTableViewerModel(StoresHolder sh){	
		setStoresHolder(sh);
		
	}
	
    public void setStoresHolder(StoresHolder sh){
    	
    	this.sh = sh;
    	if (sh != null){	
    		setCertificateStore(sh.getCertificateStore());    		
    	} else {    		
    		setCertificateStore(null);
    	}    	
    }
    
    /**
     * Starts a fresh row list and appends each StoresHolder's store in turn, skipping values of
     * other types. With a null msh the rows are emptied and no change event is fired.
     */
    public void setALLCSinViewer(MultiStoresHolder msh){
    	certificates = new Vector();
    	if (msh != null){
			
			Enumeration enumeration = msh.elements();
			Object currentElement = null;
			
			while (enumeration.hasMoreElements()){
				currentElement = enumeration.nextElement();
				if (currentElement != null){
					if (currentElement instanceof StoresHolder){
						addCSInModel(((StoresHolder)currentElement).getCertificateStore());
						
					}
				}
			}
			fireTableDataChanged();
			
    	}
    }
    
    /**
     * With a null store the rows are emptied without a change event, since addCSInModel fires only
     * for a non-null store.
     */
    public void setCertificateStore(CS cs){
    	certificates = new Vector();
    	addCSInModel(cs);
    }
    
    /**
     * Appends rather than replaces, which lets setALLCSinViewer merge stores. An entry whose
     * certificate cannot be rebuilt is printed and skipped, so there can be fewer rows than
     * entries.
     */
    public void addCSInModel(CS cs){ 
    	if (cs != null){    		
    		Enumeration enumeration = cs.elements();
    		Object currentCert = null;
    		while (enumeration.hasMoreElements()){
    			currentCert = enumeration.nextElement();
    			if (currentCert != null){
    				if (currentCert instanceof CertificateCharacteristics){  		       
    					try {
    						certificates.addElement(
    								((CertificateCharacteristics)currentCert).getX509Certificate()
    						);
    					} catch (StupidPrineVoException e) {
    						e.printStackTrace();
    					} catch (ASN1Exception e) {
    						e.printStackTrace();
    					}   			       
    				}
    			}	     
    		}//end of while    	
    		fireTableDataChanged(); 
    	}//end if cs not null
    }
    
    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public int getRowCount() {
        return certificates.size();
    }

    
    /**
     * Any other column, or a row outside the list, gives null.
     */
    public Object getValueAt(int row, int col) {   
    	Object result = null;
    	ProsubCertificate currentCert = getCertificateAt(row);
    	if (currentCert != null){
    		switch (col) {
    			case 0 :
    				result = currentCert.getContactName();
    				break;
    			case 1 :
    				result=  currentCert.getCertId();
    				break;   
    		}	
    	}
    	return result;   
    }
    
    /**
     * An out-of-range row, such as row 3 of a three-row list, gives null instead of an exception.
     */
    public ProsubCertificate getCertificateAt(int row){
    	ProsubCertificate cert = null;
    	if ( row < certificates.size()
    			&&
    			row >= 0	
    	){
    		cert = (ProsubCertificate)certificates.elementAt(row);
    	}
    	return cert;
    }
    
}
