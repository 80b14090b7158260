/*
 * Keeps certificates in a hashtable that is saved whole by Java serialization, each
 * CertificateCharacteristics under the radix-16 string of its serial number. getTheStore picks the
 * backing file and either loads a saved store or starts an empty one. add and getCertificate both
 * use computeStoreKey, so lookups match insertions, and writeToDisk saves the table to the
 * remembered file. An older layout keeps String pointers under fixed names; isOldStoreInstance
 * detects it and moveCCFromOldKeyToNewKey converts it. A CertificationForm shares the table under
 * its own key, so readers filter values by type.
 */
package be.zalsatro.prosub.components.certificates;

import be.zalsatro.prosub.forms.certification.CertificationForm;
import be.zalsatro.prosub.managers.CertificateManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Security;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import prinevo.security.provider.PRINEVO;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.coders.CoderException;
import prinevo.x509.PRINEVO_X509Certificate;

public class CS extends Hashtable{
	
	static final long serialVersionUID = -2106868008486310404L;
	
	public static transient String DEFAULT_CERTIFICATE_STORE_FILE_NAME = "CS.ats";
	/**
	 * Transient, so it is not written with the table; getTheStore and loadFromDisk set it after
	 * each creation or load, and writeToDisk needs it set.
	 */
	private transient File csFile = null;
	/**
	 * Fixed keys of the older layout; each holds a String naming the key of another entry.
	 */
	private static transient String fp5Root = "fp5root";
	private static transient String commissionCrypting = "commissioncrypting";
	private static transient String proposerSigning = "proposersigning";
	private static transient String usersTable = "users";
	private static transient String certRequestForm = "cert_request_form";
	
	private transient String  activeUserName = null;
		
	/**
	 * Registers the PRINEVO provider in first position, and insertProviderAt leaves the list
	 * unchanged if that provider name is already installed. Deserialization in loadFromDisk does
	 * not run this constructor.
	 */
	public CS() {
		Security.insertProviderAt(new PRINEVO(), 1);
	}
	
	public static CS getTheStore(File csFile)
	throws 
	CSException,
	StupidPrineVoException,
	IOException,
	ClassNotFoundException,
	CoderException, 
	ASN1Exception{
		CS cs = null;
		
		if (csFile.isDirectory()){
			File potentialCSFile = new File(csFile, DEFAULT_CERTIFICATE_STORE_FILE_NAME);
			if (potentialCSFile.exists() == false){
				cs = new CS(); // the store file will be created later, when writeToDisk will be called
			} else { // a store file already exists: reload it !
				cs = loadFromDisk(potentialCSFile);				
			}
			cs.setCSFile(potentialCSFile);
		}
		else if (csFile.isFile()){
			cs = loadFromDisk(csFile);
		} else {
			//the file doesn't exist yet: we create the store,
			//the file will be created when it is saved for the first time
			cs = new CS();
			cs.setCSFile(csFile);
		}
		
		return(cs);
	}
	
	public Vector getCertificateCharacteristicsOfType(int type ){
		Vector result = new Vector();
		Enumeration enumeration = elements();
		Object obj = null;
		while (enumeration.hasMoreElements()){
			obj = enumeration.nextElement();
			if (obj instanceof CertificateCharacteristics){
				if (((CertificateCharacteristics)obj).getLevelInHierarchy() == type){
					result.addElement(obj);
				}
			}
		}
		return result;
	}
	
	/**
	 * The element type depends on the layout: an older store yields ProsubCertificate objects for
	 * PERSONAL entries only, and an entry that cannot be rebuilt is printed and left out. A newer
	 * store yields the CertificateCharacteristics themselves, for every level.
	 */
	public Vector getListOfCerts(){
		Vector result = new Vector();
		
		if (isOldStoreInstance() == true){
			Vector ccV = getCertificateCharacteristicsOfType(CertificateCharacteristics.PERSONAL);
			int ccVSize = ccV.size();
			ProsubCertificate tempCert = null;
			for (int i = 0 ; i < ccVSize ; i++){
				try {
					tempCert = ((CertificateCharacteristics)ccV.elementAt(i)).getX509Certificate();
					result.addElement(tempCert);
				} catch (StupidPrineVoException e) {
					e.printStackTrace();
				} catch (ASN1Exception e) {
					e.printStackTrace();
				}				
			}
		} else {
			Enumeration enumeration = this.elements();
			Object obj = null;
			while (enumeration.hasMoreElements()){
				obj = enumeration.nextElement();
				if (obj instanceof CertificateCharacteristics){
					result.addElement(obj);
				}
			}
			
		}
		
		return result;
	}
	
	/**
	 * True only when commissioncrypting maps to a String; a store without that key, or one already
	 * converted, reports false.
	 */
	public boolean isOldStoreInstance(){
		boolean result = false;
		Object obj = get(commissionCrypting);
		if (obj != null){
			if (obj instanceof String){
				result = true;
			}
		}		
		return result;	
	}
	
	public void setCSFile(File newCSFile){
		csFile = newCSFile;
	}

	public File getCSFile(){	
		return csFile;
	}
	
	public String computeStoreKey(CertificateCharacteristics cc)
	throws StupidPrineVoException, ASN1Exception{
		String result = null;
		result = computeStoreKey(cc.getX509Certificate());		
		return result;
	}
	
	/**
	 * This radix-16 serial form is also what CertificateCharacteristics.setParentSN stores, so a
	 * parent serial can be passed straight to getCertificate.
	 */
	public String computeStoreKey(PRINEVO_X509Certificate cert)
	throws ASN1Exception{
		return cert.getSerialNumber().toString(16);		
	}
	
	/**
	 * Serializes the whole table, request form included, over the contents of csFile. The
	 * transient file and user name are not saved.
	 */
	public void writeToDisk()
	throws IOException{
		FileOutputStream fos  = new FileOutputStream(csFile);	
		try {
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(this);
			oos.close();
		} finally {
			fos.close();
		}
	}
	
	/**
	 * Reads one object and casts it to CS, so a file holding another type fails with
	 * ClassCastException. csFile is then set again from the path that was read.
	 */
	public static CS loadFromDisk(File csFile)
	throws IOException, ClassNotFoundException{
		FileInputStream fis = new FileInputStream(csFile);		
		try {
			ObjectInputStream ois = new ObjectInputStream(fis);
			CS cs = (CS)ois.readObject();
			cs.setCSFile(csFile);		
			ois.close();		
			return cs;
		} finally {
			fis.close();
		}
	}
	
	public static CS loadFromDisk(File csFile, String userName)
	throws IOException, ClassNotFoundException{
		FileInputStream fis = new FileInputStream(csFile);		
		try {
			ObjectInputStream ois = new ObjectInputStream(fis);
			CS cs = (CS)ois.readObject();
			cs.setCSFile(csFile);		
			ois.close();		
			return cs;
		} finally {
			fis.close();
		}
	}
	
	/**
	 * clear store of old key roots of trust, move the proposer signing certificate
	 * and remove entries whose key is not their serial number.
	 */
	public boolean moveCCFromOldKeyToNewKey()
	throws StupidPrineVoException, ASN1Exception{
		boolean result = false;
		
		PRINEVO_X509Certificate cert = null;
		String key = null;
		// The proposersigning value is the old key of the proposer's entry. That entry is re-added
		// under its serial key, then the pointer and the old key are removed.
		key = (String)get(proposerSigning);
		if (key != null){
			result = true;
			CertificateCharacteristics cc = (CertificateCharacteristics)get(key);
			add(cc);
			remove(proposerSigning);
			remove(key);
		}
		key = (String)get(commissionCrypting);
		if (key != null){
			result = true;
			remove(key);
			remove(commissionCrypting);
		}
		
		key = (String)get(fp5Root);
		if (key != null){
			result = true;
			remove(fp5Root);
			remove(key);
		}
		
		// Any remaining entry stored under something other than its computed serial key is
		// removed, not re-keyed. Values of other types, such as the request form, keep their keys.
		Enumeration keys = keys();
		Object currentKey = null;
		Object value = null;
		String newKey = null;
		while (keys.hasMoreElements()){
			currentKey = keys.nextElement();
			value = get(currentKey);
			if (value instanceof CertificateCharacteristics){
				newKey = computeStoreKey((CertificateCharacteristics)value);
				if (newKey.equals(currentKey) == false){
					result = true;
					remove(currentKey);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * serialNumber must be in the computeStoreKey form, and a missing key gives null. The request
	 * form key would raise ClassCastException.
	 */
	public ProsubCertificate getCertificate(String serialNumber)
	throws StupidPrineVoException, ASN1Exception{
		ProsubCertificate result = null;
		CertificateCharacteristics cc = (CertificateCharacteristics)get(serialNumber);
		if (cc != null){
			result = cc.getX509Certificate();			
		}
		return result;
	}
	
	/**
	 * Wraps the certificate as a trusted PERSONAL entry and replaces any entry with the same
	 * serial. It returns the previous value, or null when the serial was new.
	 */
	public CertificateCharacteristics add(PRINEVO_X509Certificate cert)
	throws StupidPrineVoException, CoderException, ASN1Exception{
		CertificateCharacteristics result = null;
		String certStoreKey = computeStoreKey(cert);
		CertificateCharacteristics cc = new CertificateCharacteristics(
				CertificateCharacteristics.PERSONAL, cert, true);
		result = (CertificateCharacteristics)put(certStoreKey, cc);
		return result;
	}
	
	public CertificateCharacteristics add(CertificateCharacteristics cc)
	throws StupidPrineVoException, ASN1Exception{
		CertificateCharacteristics result = null;
		String certStoreKey = computeStoreKey(cc);
		result = (CertificateCharacteristics)put(certStoreKey, cc);
		return result;
	}
	
	public Object setCertRequestForm(CertificationForm cf){
		return put(certRequestForm, cf);
	}
	
	/**
	 * An absent form is built from cm, and a stored one is re-bound to cm. Either way it is put
	 * back, so the next writeToDisk saves it.
	 */
	public CertificationForm getCertRequestForm(CertificateManager cm){
		CertificationForm cf = null;
		cf = (CertificationForm)get(certRequestForm);
		if (cf == null){
			cf = new CertificationForm(cm);
		} else {
			cf.initParam(cm);
			
		}
		setCertRequestForm(cf);
		return cf;
	}
	
	  public String getActiveUserName(){
	  	return this.activeUserName;
	  }
	  
	  public void setActiveUserName(String newActiveUserName){
	  	activeUserName = newActiveUserName;
	  }
	
	public String toString(){
		String result = "";
		Enumeration keys = this.keys();
		Object o = null;
		int i =0;
		while (keys.hasMoreElements()){
			i++;
			o = keys.nextElement();
			 result = 
				result
				.concat(String.valueOf(i))
				.concat(" ")
				.concat("key: ")
				.concat(String.valueOf(o))
				.concat(", value: ")
				.concat(String.valueOf(this.get(o) ))
				.concat("\n");
		}		
		return result;
	}
	
}
