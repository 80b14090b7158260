/*
 * Keeps a user's certificate store and private key store in one Hashtable under two fixed keys,
 * and saves or loads the whole table with Java object serialization. The certificate store is kept
 * as the object itself. The private key store is kept only as its DER bytes and is rebuilt with a
 * passphrase on each read. The transient fields, the active user name and the last key store set
 * or decoded, are not written, so a holder read back by fromFile starts with both null.
 */
package be.zalsatro.prosub.components.certificates;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

import prinevo.cipher.CipherException;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.coders.CoderException;

public class StoresHolder extends Hashtable implements Serializable{

	static final long serialVersionUID = 7432917862209260006L;
	
	public static final transient String CERTIFICATE_STORE_KEY = "certificate_store"; 
	public static final transient String PRIVATE_KEY_STORE_KEY = "private_key_store";
	public static final transient String DEFAULT_STORES_HOLDER_FILE_NAME = "SH.ats";
	
	public transient String activeUserName = null;
	/**
	 * Last key store set or successfully decoded; it is cleared at the start of each set or get,
	 * so a failed encode or decode leaves it null.
	 */
	public transient PKS storesHolderPKS = null;

	public CS setCertificateStore(CS cs) {
		return (CS)put(CERTIFICATE_STORE_KEY, cs);
	}
	
	public CS getCertificateStore(){
		return (CS)get(CERTIFICATE_STORE_KEY);
	}
	
	public PKS setPrivateKeyStore(PKS pks) 
		throws ClassNotFoundException, ASN1Exception, IOException, CoderException, StupidPrineVoException, CipherException{
		storesHolderPKS=null;
		PKS result = null;
		byte[] bytesResult = null;
		byte[] pksBytes = pks.toDER();
		// super.put returns the earlier DER bytes, or null if no key store was stored yet.
		bytesResult=(byte[])super.put(PRIVATE_KEY_STORE_KEY, pksBytes);
		storesHolderPKS=pks;
		if (bytesResult!=null)
			result = PKS.fromDER(bytesResult, pks.getPassWord());
		return result;
	}
	
	public PKS getPrivateKeyStore(String passPhrase) 
		throws ASN1Exception, CoderException, IOException, StupidPrineVoException, ClassNotFoundException, CipherException{
		storesHolderPKS = null;
		PKS result = null;
		Object obj = super.get(PRIVATE_KEY_STORE_KEY);
		if (obj!=null){
			result =PKS.fromDER((byte[])obj, passPhrase);
		}
		storesHolderPKS=result;
		return result;
	}
	
	public boolean isPKSThere(){
		return (super.get(PRIVATE_KEY_STORE_KEY)!=null);
	}
		
	public String getActiveUserName(){
		return activeUserName;
	}
	
	public void setActiveUserName(String newActiveUserName){
		this.activeUserName=newActiveUserName;
	}
	
	public void merge(StoresHolder newSH){
	}
	
	
	public byte[] getBytes() throws IOException{
		byte[] result = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(this);
		// Closing the object stream before toByteArray flushes its buffered data into baos.
		oos.close();
		baos.close();
		result=baos.toByteArray();
		return result;
	}
	
    public void toFile(File output) throws IOException{
 		FileOutputStream fos = new FileOutputStream(output);
 		try {
 			fos.write(getBytes());
 		} finally {
 			fos.close();
 		}
 	}
     
    public static StoresHolder fromFile(File input) throws ClassNotFoundException, IOException{
 		StoresHolder result = null;
 		FileInputStream fis = new FileInputStream(input);
 		try {
 			ObjectInputStream ois = new ObjectInputStream(fis);
 			// Throws ClassCastException if the file holds a serialized object of another type.
 			result = (StoresHolder)ois.readObject();
			ois.close();
		} finally {
			fis.close();
		}
 		return result;
 	}
    
	
}
