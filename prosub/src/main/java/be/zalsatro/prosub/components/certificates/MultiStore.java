package be.zalsatro.prosub.components.certificates;

import be.zalsatro.prosub.managers.ResourceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Generic and serializable hashtable subclass holding a group of other
 * stores. Its keys are entry keys built from a user type and a user name
 * (see <code>prepareStoreEntryKey</code>), its values are the stores
 * belonging to these users.
 *
 */

public abstract class MultiStore extends Hashtable implements Serializable {
	
	static final long serialVersionUID = -2297171619811447446L;
	
	public static transient String multiStoreExtension = ".ats";
	
	// file this multi store is serialized to, set when it is created or loaded
	public transient File  multiStoreFile = null;
	
	public static transient String domainSeparator = ".";
	
	public static transient String PROTOOL_USER = "user";
	public static transient String COMMISSION_CRYPTING = "commissioncrypting";
	public static transient String FP5_ROOT = "fp5root";
	
	
	/**
	 * Checks whether a user name <code>un</code> is well formed. The user name
	 * must not contain the domainSeparator character (the point <code>.</code>),
	 * since it separates the user type from the user name in entry keys.
	 *
	 * Returns <code>null</code> if the user name is valid, otherwise the
	 * error message.
	 *
	 */
	
	public static String isValidUserName(String un) {
		
		String result = null;
		
		try {
			prepareStoreEntryKey(un);
		} catch (InvalidUserNameException e) {
			result = e.getMessage();
		}
		return result;
	}
	
	
	
	/**
	 * Creates correct internal key <code>userName</code> by prepending the given type
	 * to the user name and adding the special character separator.
	 *
	 */
	
	public static String prepareStoreEntryKey(String userType, String userName)
		throws InvalidUserNameException {
		
		if (userName.indexOf(domainSeparator) != -1)
			throw new InvalidUserNameException(ResourceManager.getString("Stores", "no_point_in_userName"));
		
		return userType+domainSeparator+userName;
	}
	
	
	
	/**
	 * Creates correct internal key <code>userName</code> by prepending the given type
	 * "user" to the user name and adding the special character separator.
	 *
	 */
	
	public static String prepareStoreEntryKey(String userName)
		throws InvalidUserNameException {
		
		return prepareStoreEntryKey(PROTOOL_USER, userName);
	}
	
	
	
	/**
	 * Retrieves the real user name from an entry key <code>userName</code>.
	 *
	 */
	
	public static String getUserName(String key) {
		
		String result = null;
		
		int index = key.lastIndexOf(domainSeparator);
		if (index != -1) {
			result = key.substring(index+1, key.length());
		}
		return result;
	}
	
	
	
	/**
	 * Retrieves the vector of user names whose entry key begin with <code>type</code>.
	 *
	 */
	
	public Vector getUsers(String type) {
		
		Vector result = new Vector();
		Enumeration enumeration = this.keys();
		
		Object key = null;
		
		while (enumeration.hasMoreElements()) {
			key = enumeration.nextElement();
			
			if (key instanceof String) {
				
				if (((String)key).startsWith(type))
					result.addElement(getUserName((String)key));
			}
		}
		return result;
	}
	
	
	
	/**
	 * Helper method to create or load the multi store from its ats file. If no
	 * such file exists yet, a new multi store is created.
	 */
	
	public static MultiStore createMultiStore(File file, String className)
		throws IllegalAccessException, InstantiationException,
			ClassNotFoundException, IOException {
		
		MultiStore result = null;
		
		if (file.isDirectory()) {
			
			// the argument is a directory holding the serialized multi stores
			
			String potentialMultiStoreFileName = className.substring(className.lastIndexOf(".")+1, className.length())+multiStoreExtension;
			File potentialMultiStoreFile	   = new File(file, potentialMultiStoreFileName);
			
			if (!potentialMultiStoreFile.exists()) {
				
				// no serialized multi store of this class yet: create one from scratch
				
				result = (MultiStore)Class.forName(className).newInstance();
			}
			else {
				// load the serialized multi store of this class from the directory
				
				result = MultiStore.loadFromFile(potentialMultiStoreFile);
			}
			
			// in both cases the multi store is bound to its file in the directory
			
			result.multiStoreFile = potentialMultiStoreFile;
			
		}
		else if (file.isFile()) {
			
			// the argument is the file holding the serialized multi store
			
			result = MultiStore.loadFromFile(file);
			result.multiStoreFile = file;
		}
		else {
			// neither a directory nor a file exists: create a new multi store
			// and save it to the given file
			
			result = (MultiStore)Class.forName(className).newInstance();
			result.multiStoreFile = file;
			result.storeToFile();
		}
		
		return result;
	}
	
	
	
	/**
	 * Serializes this multi store.
	 *
	 */
	
	public void storeToFile() throws IOException {
		
		FileOutputStream fos 	= new FileOutputStream(this.multiStoreFile);
		try {
			ObjectOutputStream oos	= new ObjectOutputStream(fos);
			
			oos.writeObject(this);
			
			oos.close();
		} finally {
			fos.close();
		}
	}
	
	
	
	/**
	 * Loads MultiStore from disk.
	 *
	 */
	
	public static MultiStore loadFromFile(File file)
		throws ClassNotFoundException, IOException {
		
		MultiStore result = null;
		
		FileInputStream fis = new FileInputStream(file);
		try {
			ObjectInputStream ois = new ObjectInputStream(fis);			
			
			result = (MultiStore)ois.readObject();
			
			ois.close();
		} finally {
			fis.close();
		}
		
		return result;
	}
	
	
	
	/**
	 * Returns the String version of this multi store.
	 *
	 */
	
	public String toString() {
		
		String result = "";
		Enumeration keys = this.keys();
		Object ht = null;
		Object o = null;
		int i = 0;
		
		while (keys.hasMoreElements())  {
			i++;
			o = keys.nextElement();
			ht = this.get(o);
			if (ht instanceof Hashtable) {
				result+= i+" "+o.toString()+" has "+((Hashtable)ht).size()+" elements in his store"+"\n";
			}
			else {
				result+= i+" "+o.toString()+" is a "+ht.getClass()+"\n";
			}
		}
		
		if (result.equals("")) result = "This store is empty";
		
		return result;
	}
	
}
