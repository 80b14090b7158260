package be.zalsatro.prosub.components.certificates;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

import prinevo.utils.asn1.ASN1Exception;

/**
 * MultiStoresHolder is a particular type of MultiStore whose values are
 * StoresHolder objects, each stored under the entry key built from a
 * user type and a user name.
 *
 */

public class MultiStoresHolder extends MultiStore {

	static final long serialVersionUID = -3638109106837348497L;

	public static transient String EXPECTED_FILE_NAME = "MultiStoresHolder.ats";

	public static transient String multiStoreRadix = "CS";

	public static transient String fp5UserName = "fp5";
	public static transient String commissionCryptingUserName = "protool";

	/**
	 * Creates or instanciates from a file the current MultiStoresHolder.
	 *
	 */

	public static MultiStoresHolder createMultiStoreHolder(File file)
			throws IllegalAccessException, InstantiationException,
			ClassNotFoundException, IOException {

		MultiStoresHolder msh =
			(MultiStoresHolder)MultiStore.createMultiStore(
				file, "be.zalsatro.prosub.components.certificates.MultiStoresHolder"
			);

		return msh;
	}

	/**
	 * Sets the store holder for user name <code>userName</code>.
	 *
	 */

	public Object putStoresHolder(String userName, StoresHolder sh)
		throws InvalidUserNameException {

		return this.putStoresHolder(
			MultiStore.PROTOOL_USER,
			userName,
			sh
		);
	}

	/**
	 * Sets the store holder for a store with user type <code>type</code>
	 * and linked to a user name <code>userName</code>.
	 *
	 */

	public Object putStoresHolder(String type, String userName, StoresHolder sh)
		throws InvalidUserNameException {

		Object result = null;

		String keyUN = MultiStore.prepareStoreEntryKey(type, userName);

		result = super.put(keyUN, sh);

		return result;
	}

	/**
	 * Gets the stores holder of user type MultiStore.PROTOOL_USER
	 * for user name <code>userName</code>.
	 *
	 */

	public StoresHolder getStoresHolder(String userName)
		throws InvalidUserNameException {

		StoresHolder result = this.getStoresHolder(MultiStore.PROTOOL_USER, userName);
		if (result != null)
			result.setActiveUserName(userName);
		return result;
	}

	/**
	 * Gets the stores holder for <code>userName</code> from this hashtable.
	 *
	 */

	public StoresHolder getStoresHolder(String type, String userName)
		throws InvalidUserNameException {

		StoresHolder result = null;

		if (type == null)
			result = this.getStoresHolder(userName);
		else {
			String keyUN = MultiStore.prepareStoreEntryKey(type, userName);
			result = (StoresHolder)super.get(keyUN);
		}

		if (result != null)
			result.setActiveUserName(userName);

		return result;
	}

	/**
	 * Gets the certificate whose serial number is <code>serialNumber</code>
	 * among the certificates issued for user <code>userName</code>.
	 *
	 */

	public ProsubCertificate getCertificate(String userName, String serialNumber)
		throws StupidPrineVoException, ASN1Exception,
			ClassNotFoundException, InvalidUserNameException {

		ProsubCertificate result = null;

		StoresHolder sh = this.getStoresHolder(userName);
		if (sh == null)
			return result;

		CS cs = sh.getCertificateStore();

		result = cs.getCertificate(serialNumber);

		return result;
	}

	/**
	 * Returns the user name, of any type, of the store holding the certificate
	 * whose serial number is <code>serialNumber</code>, or <code>null</code>.
	 *
	 */

	public String getStoreUserName(String serialNumber)
		throws StupidPrineVoException, ASN1Exception {

		String result = null;

		ProsubCertificate cert = null;

		Enumeration keys = this.keys();

		Object currentStore = null;
		Object currentKey = null;
		CS currentCS = null;

		while (keys.hasMoreElements() && cert == null) {
			currentKey = keys.nextElement();
			currentStore = this.get(currentKey);
			if (currentStore instanceof StoresHolder) {
				currentCS = ((StoresHolder) currentStore).getCertificateStore();
				if (currentCS != null) {
					cert = currentCS.getCertificate(serialNumber);
				}
			}
		}

		if (cert != null) {
			result = MultiStore.getUserName((String) currentKey);
		}

		return result;
	}


}
