/*
 * Keeps a key ring of per-user certificate and private key stores in a MultiStoresHolder, and runs
 * the Swing dialogs to create and remove users, check passwords, import files and export stores.
 * The dialog entry points, such as importSomething, exportSomething and createNewUser, first store
 * the closest parent Frame in the shared static parentF. They then ask for a user name and
 * password, open that user's PKS through initPKS, change the user's CS or PKS, and save the key
 * ring through storeMultiStoresHolder. The fields cs, pks and sh cache the last store looked up,
 * and many methods overwrite them, so callers read them right after the call that set them.
 * Imports pass through loadFromDisk, which tries a serialized store, a PKCS#7 file, a DER
 * certificate and then a password-protected PKS, before doImport merges the result. Two nested
 * classes build the table that shows, certificate by certificate, the outcome of importing a
 * certificate store.
 */
package be.zalsatro.prosub.managers;

import be.zalsatro.prosub.Application;
import be.zalsatro.prosub.components.certificates.CS;
import be.zalsatro.prosub.components.certificates.CertificateCharacteristics;
import be.zalsatro.prosub.components.certificates.CertificateStoreTableViewerModel;
import be.zalsatro.prosub.components.certificates.IncompatibleKeysException;
import be.zalsatro.prosub.components.certificates.InvalidUserNameException;
import be.zalsatro.prosub.components.certificates.MultiStore;
import be.zalsatro.prosub.components.certificates.MultiStoresHolder;
import be.zalsatro.prosub.components.certificates.PKAndProsubCertificate;
import be.zalsatro.prosub.components.certificates.PKS;
import be.zalsatro.prosub.components.certificates.ProsubCertificate;
import be.zalsatro.prosub.components.certificates.StorePassWordException;
import be.zalsatro.prosub.components.certificates.StoresHolder;
import be.zalsatro.prosub.components.certificates.StupidPrineVoException;
import be.zalsatro.prosub.components.certificates.UsersListEvent;
import be.zalsatro.prosub.components.certificates.UsersListListener;
import be.zalsatro.prosub.util.ProsubUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import prinevo.cipher.CipherException;
import prinevo.keygen.RSAPrivateKeyHolder;
import prinevo.security.cert.CertificateException;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.coders.CoderException;
import prinevo.utils.pkcs.pkcs7.CertificateChain;
import prinevo.x509.PRINEVO_X509Certificate;

public class CertificateManager
{
	/**
	 * Resource bundle name for ResourceManager.getString wherever strings are looked up by name,
	 * including the static dialog helpers, which have no instance to pass.
	 */
	private static final String RES_FILE = "CertificateManager";
	/**
	 * Sentinel that loadFromDisk returns when the user stops retrying a wrong password.
	 * importSomething compares the loaded object with it through equals, so it shows the no-import
	 * warning instead of the unrecognised-file message.
	 */
	private static final String BAD_PASSWORD = "bad password" ;
	/** What a key or certificate file may hold: the program's own classes, and the JDK's values and collections that they hold. */
	public static final ObjectInputFilter STORE_CLASSES = ObjectInputFilter.Config.createFilter("be.zalsatro.prosub.**;prinevo.**;java.lang.*;java.util.*;java.math.*;!*");
	/**
	 * Codes returned by checkFileType. It starts from UNCHECKED_FILE_TYPE and ends with
	 * OTHER_OBJECT, UNRECOGNISED, CS or P7C.
	 */
	public static final int UNCHECKED_FILE_TYPE = 0;
	public static final int OTHER_OBJECT_FILE_TYPE = 1;
	public static final int UNRECOGNISED_FILE_TYPE = 2;
	public static final int CS_FILE_TYPE = 3;
	public static final int P7C_FILE_TYPE = 4;
	public static final int PKS_FILE_TYPE = 5;
	public static final int CUSTOM_PFX_FILE_TYPE = 6;
	private static final Dimension H_DIMENSION = new Dimension(10, 0);
	/**
	 * A 5-pixel vertical gap placed between the radio buttons of the export and target-user
	 * dialogs.
	 */
	private static final Dimension V_DIMENSION = new Dimension(0, 5);

	public static transient String trustedCertificateDirName = "certif";

	static String defaultApplicationTrustedRootFileName = "topca.crt";

	static String certificateStoreFileName = CS.DEFAULT_CERTIFICATE_STORE_FILE_NAME;

	static String privateKeyStoreFileName = PKS.DEFAULT_PKS_FILE_NAME;

	static String expectedPersonalCertificateFileName ="certificate.der";

	/**
	 * File name the constructor looks for in the user's home directory. Its parent directory is
	 * where the import and export file choosers open.
	 */
	static String EXPECTED_PWC_CERTIFICATE_FILE_NAME = "client.p7c";

	public static transient String commissionCryptingP7CCertificateFileName = "ec.p7c";

	public static transient String certRequestToSendFileName = "CertificateRequest.der";
	public static transient String toSendDir = "toSend";
	public static transient String receivedDir = "received";

	/**
	 * Status texts for the third column of the import results table.
	 * CSImportResultsModel.isCellEditable compares cells with IMPORTED_STRING, so only the rows
	 * that failed open the explanation editor.
	 */
	public static final transient String IMPORTED_STRING = "IMPORTED";
	public static final transient String NOT_IMPORTED_STRING = "SHOW PROBLEM?";


	/**
	 * Shared by all instances and by the static dialog helpers, so the last setParentFrame call
	 * decides which window owns every later dialog. Methods that test it for null print to
	 * standard error instead of showing a dialog; others pass it to JOptionPane even when it is
	 * null.
	 */
	static transient Frame parentF = null;

	/**
	 * The path is relative, so the trusted-certificate directory is resolved against the process
	 * working directory, not the user's home.
	 */
	public static File trustedCertificateDir = new File(trustedCertificateDirName);

	/**
	 * Trusted root certificate expected at certif/topca.crt under the working directory.
	 */
	public static File defaultApplicationTrustedRoot = new File(trustedCertificateDir, defaultApplicationTrustedRootFileName);

	File workingDir = null;
	File certificateStoreFile = null;
	public File privateKeyStoreFile = null;
	public File privateKeyMultiStoreFile = null;
	public File personalCertificateFile = null;

	/**
	 * Certificate file at certif/ec.p7c. getCommissionCryptingCertificate builds the same path
	 * again from the name fields and does not read this field.
	 */
	public static File commissionCryptingP7CCertificateFile = new File(trustedCertificateDir, commissionCryptingP7CCertificateFileName);

	/**
	 * Caches of the last certificate store, private key store and stores holder looked up. initCS,
	 * initPKS, getStoresHolder, getAStoresHolder and getACS overwrite them, and several methods
	 * read pks right after initPKS instead of using its return value.
	 */
	CS cs = null;
	PKS pks =null;
	/**
	 * The key ring, holding the stores holders by user type and name. It is the object the
	 * constructor receives, and storeMultiStoresHolder saves it.
	 */
	MultiStoresHolder msh = null;
	StoresHolder sh = null;
	/**
	 * When set, it fills the name field of requestNewUNPWD in advance. Otherwise that field starts
	 * with the system user.name property.
	 */
	private String currentUserName = null;
	/**
	 * Created by the first addUsersListListener call, so fireUsersListChangedEvent has to allow
	 * for null.
	 */
	private java.util.Vector usersListListeners = null;
	private boolean secondRequest = false;
	/**
	 * When set, storeMultiStoresHolder saves through this application's file-save handler instead
	 * of writing the key ring itself.
	 */
	private Application application = null;
	
	// Words Wrap Size (in characters)
	private static int wws = 45;

	/**
	 * Keeps the given key ring and points personalCertificateFile at client.p7c in the user's home
	 * directory. No file is read here.
	 */
	public CertificateManager(MultiStoresHolder keyRing)
	{
		msh = keyRing;

		String certDirPath= System.getProperty("user.home");

		File userHome = new File(certDirPath);
		personalCertificateFile = new File(userHome, EXPECTED_PWC_CERTIFICATE_FILE_NAME);
	}

	/**
	 * Same as the one-argument constructor, plus the Application that storeMultiStoresHolder
	 * passes saving to.
	 */
	public CertificateManager(Application applic, MultiStoresHolder msh)
	{
		this(msh);
		this.application = applic;
	}

	public String getCurrentUser()
	{
		return currentUserName;
	}

	private void setCurrentUser(String cu)
	{
		currentUserName = cu;
	}

	/**
	 * Names of users of type MultiStore.PROTOOL_USER, read from the key ring on each call. The
	 * user dialogs fill their combo boxes from it, and requestNewUNPWD uses it to refuse a name
	 * that is already taken.
	 */
	public Vector getProtoolUserList()
	{
		return msh.getUsers(MultiStore.PROTOOL_USER);
	}

	/**
	 * Sends a new UsersListEvent to each registered listener in the order they were added, and
	 * does nothing if none was added. Called after a user is created or removed.
	 */
	public void fireUsersListChangedEvent()
	{
		if(usersListListeners != null)
		{
			int size = usersListListeners.size();
			for(int i = 0 ; i < size ; i++)
				((UsersListListener)usersListListeners.elementAt(i)).usersListChanged(new UsersListEvent());
		}
	}

	/**
	 * This class offers no way to remove a listener. A listener added twice is kept twice and
	 * notified twice.
	 */
	public void addUsersListListener(UsersListListener l)
	{
		// Create the listener list
		if ( usersListListeners == null) {
			usersListListeners = new Vector();
		}

		// Add the new listener
		usersListListeners.addElement(l);
	}	

	/**
	 * Try to load the certificate store associated to the user given in argument.
	 * If no stores holder exists for this user, the last loaded certificate store
	 * is returned.
	 */
	public CS initCS(String type, String userName)
	{
		// A null type means MultiStore.PROTOOL_USER, as in every method here that takes a type.
		if(type == null)
			type = MultiStore.PROTOOL_USER;
		CS result = null;
		if(msh != null)
		{
			try
			{
				sh = msh.getStoresHolder(type, userName);
				if (sh != null)
					cs = sh.getCertificateStore();
				result = cs;
			}
			catch(InvalidUserNameException iune)
			{
				// An unknown user name is only printed and gives null. A null key ring also gives
				// null.
				iune.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Saves the key ring and reports whether it worked. An IOException is printed and gives false,
	 * with a warning dialog when a parent frame is known.
	 */
	public boolean storeMultiStoresHolder()
	{
		boolean res = true;
		try
		{
			// The EventObject carries this manager as its source for the application's save
			// handler.
			if(application != null)
				application.handleFileSave(new java.util.EventObject(this));
			else
				msh.storeToFile();
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
			res = false;

			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						"A problem occurred when updating your Key ring file.",
						"Key ring update failed",
						JOptionPane.WARNING_MESSAGE);
		}

		return res;
	}

	/**
	 * Init the PKS associated with user userName and with passPhrase passPhrase.
	 *
	 * @param userName the user whose private key store have to
	 * 			be loaded.
	 * @param passPhrase the pass phrase associated with the private key store file
	 */
	public PKS initPKS(String userName, String passPhrase) throws InvalidUserNameException,
	StorePassWordException
	{
		PKS result = null;

		// pks is cleared first, so after any failure the field is null.
		// getThePrivateKeyStorePassPhrase, getPrivateKey and addPersonalCertificateToStore test
		// the field for exactly that.
		pks = null;
		// A null key ring, user name or passphrase skips the lookup and returns null, with no
		// dialog.
		if(msh != null && userName != null && passPhrase != null)
		{
			try
			{
				pks = msh.getStoresHolder(userName).getPrivateKeyStore(passPhrase);
				result = pks;
			}
			catch(CipherException ce)
			{
				// A CipherException means the passphrase did not decrypt the store. The user is
				// warned, and the caller receives a StorePassWordException.
				JOptionPane.showMessageDialog(parentF,
						"The password you provided do not give access to " + userName +
						"'s private key store.",
						"Wrong password",
						JOptionPane.WARNING_MESSAGE);
				ce.printStackTrace();
				throw new StorePassWordException("Bad user/password pair");
			}
			catch(InvalidUserNameException iune)
			{
				JOptionPane.showMessageDialog(parentF,
						"There is no such a user name", "Unknown user", JOptionPane.WARNING_MESSAGE);
				iune.printStackTrace();
				// The unknown-user exception is thrown again after the warning, so callers can
				// tell it apart from a bad password.
				throw iune;
			}
			catch(Exception e)
			{
				// Any other failure is only printed and gives null, with no dialog, for example a
				// stores holder lookup that fails in an unexpected way.
				e.printStackTrace();
			}
		}
		return result;
	}


	/**
	 * Finds the nearest Frame around the component through ProsubUtils and stores it in the shared
	 * static field. That frame becomes the owner of all later dialogs.
	 */
	public static  void setParentFrame(Component compWithParentFrame)
	{
		parentF = ProsubUtils.getClosestFrameParent(compWithParentFrame);
		parentF = parentF ;
	}

	public MultiStoresHolder getMultiStoresHolder() 
	{
		return msh;
	}

	/**
	 * Looks up the holder and caches it in sh. Unlike getAStoresHolder, it returns null when the
	 * user has none.
	 */
	public StoresHolder getStoresHolder(String type, String userName) throws InvalidUserNameException
	{
		if(type == null)
			type = MultiStore.PROTOOL_USER;
		sh = msh.getStoresHolder(type, userName);
		return sh;
	}

	/**
	 * When the user has no holder, an empty StoresHolder is created and put into the key ring
	 * under this type and name, so the caller always gets one. The key ring is not saved here.
	 */
	public StoresHolder getAStoresHolder(String type, String userName) throws InvalidUserNameException
	{
		if(type == null)
			type = MultiStore.PROTOOL_USER;

		sh = getStoresHolder(type, userName);
		if(sh == null)
		{
			sh = new StoresHolder();
			msh.putStoresHolder(type, userName, sh);
		}
		return sh;
	}

	/**
	 * Return the certificate store associated to the user userName.
	 */
	public CS getCS(String type, String userName)
	{
		if(type == null)
			type = MultiStore.PROTOOL_USER;
		// Returns the cs field after initCS. When the user has no holder, that is still the store
		// from an earlier lookup.
		initCS(type, userName);
		return this.cs;
	}

	/**
	 * Creates whatever is missing on the way: a holder through getAStoresHolder and, when that
	 * holder has no certificate store, an empty CS attached to it. The cs cache changes only in
	 * that second case.
	 */
	public CS getACS(String type, String userName) throws InvalidUserNameException
	{
		if(type == null)
			type = MultiStore.PROTOOL_USER;

		sh = getAStoresHolder(type, userName);
		CS newCS = sh.getCertificateStore();
		if(newCS == null)
		{
			newCS = new CS();
			cs = newCS;
			sh.setCertificateStore(newCS);
		}
		return newCS;
	}

	/**
	 * Return the private key store associated to the user userName
	 * @param passPhrase the pass phrase to use
	 */
	public PKS getPKS(String userName, String passPhrase)  throws InvalidUserNameException, StorePassWordException
	{
		// Same as initPKS, and the result is also kept in pks.
		pks = initPKS(userName, passPhrase);
		return pks;
	}

	public File getPersonalCertificateFile()
	{
		return personalCertificateFile;
	}


	/**
	 * unpwd holds the user name at index 0 and the password at index 1. Gives false for a null
	 * array or when initPKS throws for an unknown user or a wrong password. Opening the store also
	 * leaves it in pks.
	 */
	public boolean isValid(String[] unpwd)
	{
		boolean result = true;

		if(unpwd != null)
		{
			try{
				pks = initPKS(unpwd[0], unpwd[1]);
				result = true;
			}
			catch(InvalidUserNameException iune)
			{
				result = false;
				iune.printStackTrace();
			}
			catch(StorePassWordException spwe)
			{
				result = false;
				spwe.printStackTrace();
			}
		}
		else
			result = false;

		return result;
	}

	/**
	 * serialNumber and userName identify the personal certificate
	 * for which the private key has to be loaded.
	 *
	 * @return the private key matching the personal certificate, or null
	 * if the certificate is not present in the certificate store.
	 *
	 * @param passPhrase the pass phrase of the private key store hosting the
	 * private key to load
	 */
	public RSAPrivateKeyHolder getPersonalPrivateKey(String serialNumber, String userName, String passPhrase) 
		throws IOException, InvalidUserNameException, ClassNotFoundException, CipherException, 
		StupidPrineVoException, StorePassWordException, ASN1Exception, CoderException
	{
		// Finds the certificate by user and serial number first, and opens the user's PKS with the
		// passphrase only when that certificate exists.
		RSAPrivateKeyHolder result = null;
		ProsubCertificate cert = msh.getCertificate(userName, serialNumber);
		// A missing certificate shows the no_personal_certificate_in_store message and gives null.
		// Otherwise the key matching the certificate comes from the user's private key store.
		if(cert != null)
			result = msh.getStoresHolder(userName).getPrivateKeyStore(passPhrase).getPrivateKey(cert);
		else
			showMessage("no_personal_certificate_in_store", null, JOptionPane.WARNING_MESSAGE, null);
		return result;
	}

	public ProsubCertificate getCertificate(String user, String serialNumber) 
		throws ClassNotFoundException, InvalidUserNameException, StupidPrineVoException, ASN1Exception, CoderException
	{
		return msh.getCertificate(user, serialNumber);
	}


	/**
	 * Export flow: check the user's name and password, ask for a separate password for the
	 * exported file, let the user choose what to export and where, then write the object with Java
	 * serialization. Nothing is written if the first dialog, the object choice or the file chooser
	 * is cancelled, or if no object comes back.
	 */
	public void exportSomething(Component cParent)
	{
		setParentFrame(cParent);
		// request for the user and password name/holder
		String[] unpwd = getThePrivateKeyStorePassPhrase(cParent, null);

		if(unpwd != null)
		{
			// A cancelled password dialog gives null here, and that null is passed on as the
			// export password.
			String newPassWord = requestPassPhraseOnly(cParent, "password_for_exported_file_message");

			Object objToExport = getObjectToExport(unpwd, newPassWord);

			if(objToExport != null)
			{
				String exportDefaultFileName = null;
				// The default name depends on the exported type: SH.ats for a whole stores holder,
				// or the class's expected file name for a key and certificate pair.
				if(objToExport instanceof StoresHolder)
					exportDefaultFileName = "SH.ats";
				if(objToExport instanceof PKAndProsubCertificate)
					exportDefaultFileName = PKAndProsubCertificate.EXPECTED_FILE_NAME;

				// The chooser opens in the directory of personalCertificateFile, which is the
				// user's home directory.
				File selected = new File(getPersonalCertificateFile().getParent(), exportDefaultFileName);
				selected = getSelectedFile(selected);

				if(selected != null)
				{
					FileOutputStream fos = null;
					ObjectOutputStream oos = null;

					try
					{
						fos = new FileOutputStream(selected);

						oos = new ObjectOutputStream(fos);
						oos.writeObject(objToExport);
						oos.flush();
					}
					catch(IOException ioe)
					{
						ioe.printStackTrace();
						// oos is non-null after this point only when writing succeeded, and that
						// decides whether the success message below is shown.
						oos = null;
						JOptionPane.showMessageDialog(parentF,
								"There was an problem during the export procedure:\n" + ioe,
								"Failure",
								JOptionPane.ERROR_MESSAGE);
					}

					if(fos != null)
					{
						try
						{
							fos.close();
						}
						catch(IOException ioe)
						{
							ioe.printStackTrace();
						}
					}

					if(oos != null)
					{
						try
						{
							fos.close();
							JOptionPane.showMessageDialog(parentF,
									"The export was successfully performed to the following file:\n" + selected,
									"Success",
									JOptionPane.INFORMATION_MESSAGE);
						}
						catch(IOException ioe)
						{
							ioe.printStackTrace();
							JOptionPane.showMessageDialog(parentF,
									"There was an problem during the export procedure:\n" + ioe,
									"Failure",
									JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			}
		}
	}

	/**
	 * Asks whether to export the user's whole StoresHolder or one certificate with its private
	 * key. The first choice returns the holder as it is stored. The second asks which certificate,
	 * reads its key from the user's PKS with the login password, and wraps both in a
	 * PKAndProsubCertificate whose key is set under the export password. Returns null on cancel,
	 * when no certificate is chosen, or after an error.
	 */
	private Object getObjectToExport(String[] unpwd, String exportPassword)
	{
		Object result = null;
		// create the components
		javax.swing.JPanel rbP = new JPanel();
		rbP.setLayout(new BoxLayout(rbP, BoxLayout.Y_AXIS));
		rbP.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));
		javax.swing.JLabel question = new JLabel(ResourceManager.getString(this, "target_object_export_question"));
		rbP.add(question);
		rbP.add(Box.createRigidArea(V_DIMENSION));

		// The first radio button starts selected, so pressing OK without changing it exports the
		// whole holder.
		JRadioButton jrPKSAndCS = new JRadioButton(ResourceManager.getString(this, "PKS_and_CS_export") + 
				" " + unpwd[0], true);
		rbP.add(jrPKSAndCS);
		rbP.add(Box.createRigidArea(V_DIMENSION));

		JRadioButton jrCert = new JRadioButton(ResourceManager.getString(this, "cert_and_key_export") + 
				" " + unpwd[0], false);
		rbP.add(jrCert);

		ButtonGroup bg = new ButtonGroup();
		bg.add(jrPKSAndCS);
		bg.add(jrCert);
		int option = JOptionPane.showConfirmDialog(parentF, 
				rbP, 
				ResourceManager.getString(this, "target_object_export_title"), 
				JOptionPane.OK_CANCEL_OPTION, 
				JOptionPane.QUESTION_MESSAGE,
				null);

		if(option == JOptionPane.OK_OPTION)
		{
			if(jrPKSAndCS.isSelected())
			{
				try
				{
					StoresHolder shToExport = getStoresHolder(null, unpwd[0]);
					result = shToExport; 
				}
				catch(InvalidUserNameException iune)
				{
					iune.printStackTrace();
				}
			}
			else // Export Type is about client certificate and key
			{
				try
				{
					ProsubCertificate pc = getSelectedCertificate(parentF, unpwd[0]);
					if(pc != null)
					{
						PKAndProsubCertificate papc = new PKAndProsubCertificate();
						// getPKS opens the store again with the password the caller has already
						// checked, and getPrivateKey returns the key matching the chosen
						// certificate.
						papc.setPrivateKey(getPKS(unpwd[0], unpwd[1]).getPrivateKey(pc), exportPassword);
						papc.setProsubCertificate(pc);
						result = papc;
					}
				}
				catch(IncompatibleKeysException ike)
				{
					ike.printStackTrace();
					JOptionPane.showMessageDialog(parentF,
							"This exception should not have occur due to design choices." +
							"\nJust try again your export.\n" + ike,
							"Unexpected problem!",
							JOptionPane.WARNING_MESSAGE);
				}
				catch(StorePassWordException spwe)
				{
					spwe.printStackTrace();
					JOptionPane.showMessageDialog(parentF,
							"This exception should not have occur due to design choices." +
							"\nJust try again your export.\n" + spwe,
							"Unexpected problem!",
							JOptionPane.WARNING_MESSAGE);
				}
				catch(InvalidUserNameException iune)
				{
					iune.printStackTrace();
					JOptionPane.showMessageDialog(parentF,
							"This exception should not have occur due to design choices." +
							"\nJust try again your export.\n" + iune,
							"Unexpected problem!",
							JOptionPane.WARNING_MESSAGE);
				}
				catch(CoderException ce)
				{
					ce.printStackTrace();
					JOptionPane.showMessageDialog(parentF,
							"This exception should not have occur: something like toDer(fromDer) failed." +
							"\nJust try again your export.\n" + ce,
							"Unexpected problem!",
							JOptionPane.WARNING_MESSAGE);
				}
				catch(ASN1Exception ae)
				{
					ae.printStackTrace();
					JOptionPane.showMessageDialog(parentF,
							"This exception should not have occur: something like toDer(fromDer) failed." +
							"\nJust try again your export.\n" + ae,
							"Unexpected problem!",
							JOptionPane.WARNING_MESSAGE);
				}
				catch(StupidPrineVoException siune)
				{
					siune.printStackTrace();
					JOptionPane.showMessageDialog(parentF,
							"This exception should not have occur: something like toDer(fromDer) failed." +
							"\nJust try again your export.\n" + siune,
							"Unexpected problem!",
							JOptionPane.WARNING_MESSAGE);
				}
				catch(CipherException ce)
				{
					ce.printStackTrace();
					JOptionPane.showMessageDialog(parentF,
							"This exception should not have occur: something like toDer(fromDer) failed." +
							"\nJust try again your export.\n" + ce,
							"Unexpected problem!",
							JOptionPane.WARNING_MESSAGE);
				}
			}
		}
		else // option != JOptionPane.OK_OPTION
		{
			result = null;
		}	

		return result;
	}

	/**
	 * Opens a save dialog with target as both the starting location and the proposed file.
	 */
	public File getSelectedFile(File target)
	{
		JFileChooser jfc = new JFileChooser(target);
		jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);

		jfc.setSelectedFile(target);

		int jfcRes = jfc.showSaveDialog(parentF);

		// a cancelled dialog still holds the preset file, so only an approval gives a file
		File selected = null;
		if(jfcRes == JFileChooser.APPROVE_OPTION)
			selected = jfc.getSelectedFile();
		return selected;
	}	

	/**
	 * Shows the user's certificates in a table and returns the one on the selected row when Yes is
	 * pressed. With no row selected, getSelectedRow gives -1, which getCertificateAt turns into
	 * null. No or closing the dialog also gives null.
	 */
	public ProsubCertificate getSelectedCertificate(Component cParent, String userName) throws InvalidUserNameException
	{
		setParentFrame(cParent);
		ProsubCertificate result = null;

		CertificateStoreTableViewerModel model = new CertificateStoreTableViewerModel(getMultiStoresHolder().getStoresHolder(userName));

		JTable jt = new JTable(model);
		JScrollPane jsp = new JScrollPane(jt);
		javax.swing.JPanel jp = new JPanel();
		jp.setLayout(new BoxLayout(jp, BoxLayout.Y_AXIS));

		javax.swing.JLabel jl = new javax.swing.JLabel("Please select the certificate you want to export!");
		jp.add(jl);
		jp.add(jsp);
		int option = JOptionPane.showOptionDialog(parentF, jp, "Certificate selection", JOptionPane.YES_NO_OPTION, 
				JOptionPane.QUESTION_MESSAGE, null, null, null);

		if(option == JOptionPane.YES_OPTION)
			result = model.getCertificateAt(jt.getSelectedRow());

		return result;
	}


	/**
	 * An information dialog only, shown before the import file chooser, listing the kinds of file
	 * that are accepted.
	 */
	public void showImportPossibilities(Component cParent)
	{
		setParentFrame(cParent);
		javax.swing.JLabel message1 = new javax.swing.JLabel("Below are the files you can import.");
		javax.swing.JLabel message2 = new javax.swing.JLabel("Although the actual name of the file doesn't matter to Protool,");
		javax.swing.JLabel message3 = new javax.swing.JLabel("the most common filenames are mentioned:");
		Vector importPossibilities = new Vector();
		importPossibilities.addElement(" * A Certificate File: client.p7c");
		importPossibilities.addElement(" * A Certificate Store File (CS): keyring.ats ");
		javax.swing.JLabel message4 = new javax.swing.JLabel("Please note that you will only be able to import your certificate if");
		javax.swing.JLabel message5 = new javax.swing.JLabel("you choose the certificate store file -keyring.ats-");
		javax.swing.JLabel message6 = new javax.swing.JLabel("and the user name used to request the certificate.");
		javax.swing.JList jl = new javax.swing.JList(importPossibilities);
		JScrollPane jsp = new JScrollPane(jl);

		javax.swing.JPanel jp = new JPanel();
		jp.setLayout(new BoxLayout(jp, BoxLayout.Y_AXIS));

		jp.add(message1);
		jp.add(message2);
		jp.add(message3);
		jp.add(Box.createRigidArea(new Dimension(10,10)));
		jp.add(jsp);
		jp.add(Box.createRigidArea(new Dimension(10,10)));
		jp.add(message4);
		jp.add(message5);
		jp.add(message6);

		JOptionPane.showMessageDialog(parentF, jp, "Import INFO", JOptionPane.INFORMATION_MESSAGE);
	}


	/**
	 * Merges an object from loadFromDisk into a target user's stores. It first asks whether to use
	 * an existing user, checked by password, or a new one. It then handles each supported type
	 * separately: a single certificate, a certificate store, a stores holder, a key with its
	 * certificate, or a private key store. The type checks are separate ifs, so an object that
	 * matches none of them does nothing after the user dialog.
	 */
	private void doImport(Object obj)
	{
		if(obj != null)
		{
			// request for the user and password name/holder
			String[] unpwd = provideTargetUNPWD(parentF);

			// unpwd is null when the user cancels, when the password check fails twice, or when
			// user creation fails.
			if(unpwd != null)
			{
				if(obj instanceof ProsubCertificate)
				{
					try
					{
						// The certificate is added only when the user's PKS holds its private key.
						this.addPersonalCertificateToStore((ProsubCertificate)obj, unpwd[0], unpwd[1]);
					}
					catch(StorePassWordException spwe)
					{
						JOptionPane.showMessageDialog(parentF, 
								"Your certificate could not be imported because\n" +
								"you did not provided the right password for the private key\n" +
								"store of " + unpwd[0],
								"Import failed",
								JOptionPane.WARNING_MESSAGE);
					}
					// The key ring is saved again after the attempt, whether or not the
					// certificate was added.
					storeMultiStoresHolder();
				}

				// A certificate from the imported store is kept only if the user's PKS holds the
				// matching private key, and it is then added as a PERSONAL certificate. For
				// example, if the store holds three certificates and two have keys, those two are
				// added, the key ring is saved, and the table shows two IMPORTED rows and one
				// NOT_IMPORTED_STRING row that explains the failure on a double-click.
				if(obj instanceof CS)
				{
					Vector listOfCertToImport = ((CS)obj).getListOfCerts();
					int certNum = listOfCertToImport.size();
					ProsubCertificate currentCert = null;
					PKS targetUserPKS = null;

					Vector successOutputCerts = new Vector();
					Vector noPrivateKeyOutputCerts = new Vector();

					try
					{
						// get the current PKS
						targetUserPKS = getPKS(unpwd[0], unpwd[1]);

						// getACS creates the user's holder and certificate store if they are
						// missing, so there is always a store to add to.
						CS targetUserCS = getACS(null, unpwd[0]);

						for(int i = 0; i < certNum; i++)
						{
							currentCert = (ProsubCertificate)listOfCertToImport.elementAt(i);
							// A failure on one certificate is shown and the loop moves on to the
							// next. That certificate then appears in neither result list.
							try
							{
								if(targetUserPKS.isTheCorrespondingPrivateKeyThere(currentCert))
								{
									targetUserCS.add(new CertificateCharacteristics(CertificateCharacteristics.PERSONAL, currentCert));
									successOutputCerts.addElement(currentCert);
								}
								else
								{
									noPrivateKeyOutputCerts.addElement(currentCert);
								}
							}
							catch(CipherException siune)
							{
								siune.printStackTrace();
								JOptionPane.showMessageDialog(parentF,
										siune + "\nUnexpected excpetion occured for the following cert import:\n" +
										currentCert,
										"Unexpected problem!",
										JOptionPane.WARNING_MESSAGE);
							}
							catch(CoderException siune)
							{
								siune.printStackTrace();
								JOptionPane.showMessageDialog(parentF,
										siune + "\nUnexpected excpetion occured for the following cert import:\n" +
										currentCert,
										"Unexpected problem!",
										JOptionPane.WARNING_MESSAGE);
							}
							catch(ASN1Exception siune)
							{
								siune.printStackTrace();
								JOptionPane.showMessageDialog(parentF,
										siune + "\nUnexpected excpetion occured for the following cert import:\n" +
										currentCert,
										"Unexpected problem!",
										JOptionPane.WARNING_MESSAGE);
							}
							catch(StupidPrineVoException siune)
							{
								siune.printStackTrace();
								JOptionPane.showMessageDialog(parentF,
										siune + "\nUnexpected excpetion occured for the following cert import:\n" +
										currentCert,
										"Unexpected problem!",
										JOptionPane.WARNING_MESSAGE);
							}
						}

						// Tests the size of the imported store, not the number of certificates
						// added. A store whose certificates have no matching keys still gets the
						// results table, with every row failed.
						if(listOfCertToImport.size() > 0)
						{
							// update the key ring
							if(successOutputCerts.size() > 0)
								storeMultiStoresHolder();

							// Create the generic model for the JTable 
							CSImportResultsModel cirm = new CSImportResultsModel(this);
							// Successful rows come first, then the rows without a private key.
							cirm.addResult(successOutputCerts, true);
							cirm.addResult(noPrivateKeyOutputCerts, false);

							JTable jt = new JTable(cirm);
							CSImportResultsCellEditor circe = new CSImportResultsCellEditor(this, new javax.swing.JButton("Editor"));
							// The Status column gets the button editor, so a double-click on a
							// failed row explains why the certificate was not imported.
							// isCellEditable keeps IMPORTED rows closed.
							TableColumn tc = jt.getColumn("Status");
							tc.setCellEditor(circe);


							JScrollPane jsp = new JScrollPane(jt);

							JOptionPane.showMessageDialog(parentF, jsp, "Import results",
									JOptionPane.INFORMATION_MESSAGE);

						}
						else
						{
							JOptionPane.showMessageDialog(parentF,
									"The certificate store you provided did not contain any personal certificate" +
									"\nthat has to be imported into Protool.",
									"Import result",
									JOptionPane.INFORMATION_MESSAGE);
						}
					}
					catch(StorePassWordException spwsuneNotExpected)
					{
						spwsuneNotExpected.printStackTrace();
						JOptionPane.showMessageDialog(parentF,
								"This exception should not have occur due to design choices." +
								"\nJust try again your import.\n" + spwsuneNotExpected,
								"Unexpected problem!",
								JOptionPane.WARNING_MESSAGE);
					}
					catch(InvalidUserNameException siuneNotExpected)
					{
						siuneNotExpected.printStackTrace();
						JOptionPane.showMessageDialog(parentF,
								"This exception should not have occur due to design choices." +
								"\nJust try again your import.\n" + siuneNotExpected,
								"Unexpected problem!",
								JOptionPane.WARNING_MESSAGE);
					}
				}

				// The user's PKS is opened with the login password and the imported holder's PKS
				// is merged into it. Then each entry of the imported certificate store is copied
				// into the user's store under the same key, and the key ring is saved. Any
				// exception here, including a wrong password, ends this branch with a dialog
				// naming the exception class.
				if(obj instanceof StoresHolder)
				{
					try
					{
						PKS userPKS = getPKS(unpwd[0], unpwd[1]);
						// initPKS returns null without throwing when the key ring or an argument
						// is null, or after an unexpected error. That case is only logged here.
						if(userPKS == null)
						{
							System.err.println("Invalid state (CertificateManager import #01)");
						}
						else
						{
							// When the imported holder has nothing in storesHolderPKS, nothing is
							// merged and a warning is shown instead.
							PKS newPKS = ((StoresHolder)obj).storesHolderPKS;
							if(newPKS != null)
							{
								userPKS.mergePKS(newPKS);								

								StoresHolder userSH = getAStoresHolder(null, unpwd[0]);
								userSH.setPrivateKeyStore(userPKS);

								CS newCS = ((StoresHolder)obj).getCertificateStore();
								CS userCS = getACS(null, unpwd[0]);

								java.util.Enumeration certCharKeys = null;
								if(newCS != null)
								{
									certCharKeys = newCS.keys();

									// import the certificates from the imported stores holder
									Object nextKey = null;
									while(certCharKeys.hasMoreElements())
									{
										nextKey = certCharKeys.nextElement();
										// The entry's key is reused as it is, so the imported
										// certificate lands under the same key in the user's
										// store.
										userCS.put(nextKey, newCS.get(nextKey));
									}
								}
								storeMultiStoresHolder();

								JOptionPane.showMessageDialog(parentF,
										"The provided certificate store and its corresponding" +
										" private key store have been successfully imported!",
										"Import success",
										JOptionPane.INFORMATION_MESSAGE);
							}
							else
							{
								JOptionPane.showMessageDialog(parentF,
										"As the provided password doesn't give access to the private key,"+ 
										" nothing was imported!",
										"Import failure",
										JOptionPane.WARNING_MESSAGE);
							}
						}
					}
					catch(Exception spwsune)
					{
						spwsune.printStackTrace();
						JOptionPane.showMessageDialog(parentF,
								"Here is the problem: " + spwsune.getClass(),
								"Import failure",
								JOptionPane.WARNING_MESSAGE);
					}

				}

				// The key is taken from the imported pair and added to the user's PKS, which is
				// attached to the user's holder again. The certificate is added to the user's
				// certificate store, and the key ring is saved.
				if(obj instanceof PKAndProsubCertificate)
				{
					try
					{
						PKS userPKS = getPKS(unpwd[0], unpwd[1]);
						if(userPKS == null)
						{
							System.err.println("Invalid state (CertificateManager import #02)");
						}
						else
						{
							RSAPrivateKeyHolder rpkh = ((PKAndProsubCertificate)obj).getPrivateKey();
							// A null key from the pair means nothing is imported, and a warning is
							// shown.
							if(rpkh != null)
							{
								userPKS.add(rpkh);

								StoresHolder userSH = getAStoresHolder(null, unpwd[0]);
								userSH.setPrivateKeyStore(userPKS);

								CS userCS = getACS(null, unpwd[0]);

								// import the certificate
								userCS.add(((PKAndProsubCertificate)obj).getProsubCertificate());

								storeMultiStoresHolder();
								JOptionPane.showMessageDialog(parentF,
										"Your certificate and its corresponding" +
										" private key have been successfully imported!",
										"Import success",
										JOptionPane.INFORMATION_MESSAGE);
							}
							else
							{
								JOptionPane.showMessageDialog(parentF,
										"As the provided password doesn't give access to the private key,"+ 
										" nothing was imported!",
										"Import failure",
										JOptionPane.WARNING_MESSAGE);
							}
						}
					}
					catch(Exception spwsune)
					{
						spwsune.printStackTrace();
						JOptionPane.showMessageDialog(parentF,
								"Here is the problem: " + spwsune.getClass(),
								"Import failure",
								JOptionPane.WARNING_MESSAGE);
					}

				}
				// When getPKS gives no store, the user takes over the imported store, with its
				// passphrase set to the user's password. Otherwise the imported keys are merged
				// into the existing store. Either way the store is attached to the user's holder
				// and the key ring is saved.
				if(obj instanceof PKS)
				{
					try
					{
						PKS userPKS = getPKS(unpwd[0], unpwd[1]);
						if(userPKS == null)
						{
							// Just take the private keys of the given PKS
							((PKS)obj).setPassPhrase(unpwd[1]);
							userPKS = (PKS)obj;
						}
						else
						{
							// If there is already a userPKS, merge the imported keys into it
							userPKS.mergePKS((PKS)obj);
						}

						getAStoresHolder(null, unpwd[0]).setPrivateKeyStore(userPKS);
						storeMultiStoresHolder();

						JOptionPane.showMessageDialog(parentF,
								"The PKS has been successfully imported",
								"Import success",
								JOptionPane.INFORMATION_MESSAGE);

					}
					catch(CipherException spwsune)
					{
						spwsune.printStackTrace();
						JOptionPane.showMessageDialog(parentF,
								"Here is the problem: " + spwsune.getClass(),
								"Import failure",
								JOptionPane.WARNING_MESSAGE);
					}

					catch(Exception e)
					{
						e.printStackTrace();
						JOptionPane.showMessageDialog(parentF,
								"Here is the problem: " + e.getClass(),
								"Import failure",
								JOptionPane.WARNING_MESSAGE);
					}
				}
			}
			else
			{
				// The user didn't provided a valid UN/PWD pair
				JOptionPane.showMessageDialog(parentF,
						"You didn't provide a valid username/password pair.\n"+
						"The import could not occur. Try again.",
						"Import failure",
						JOptionPane.WARNING_MESSAGE);
			}
		}
		else
		{
			// Reached with a null object, meaning loadFromDisk found nothing usable. The text is
			// shown in a wrapping, read-only area with a fixed size of 300 by 350, inside a scroll
			// pane.
			String message1 = "The file you pointed out was not recognised and could not be loaded by Protool.";
			String message2 = "Please check that the file you provided is among the import possibilities that are " +
				"displayed on the first panel that you can see when you push the IMPORT button of the certificate " +
				"manager.";
			String message3 = "If after having checked the above, you still fail to import your file, " +
				"please contact the Certificate Service Provider (CSP) at support@certificates.example and ask them to re" +
				"submit your Certificate. Please inform them as well about the nature of the problem and when your " +
				"Certificate was requested (Date and Time), which class (1 or 2) you requested and for which Email " +
				"address.";
			
			String message = message1;
			message += "\n\n";
			message += message2;
			message += "\n\n";
			message += message3;
			
			JTextArea jta = new JTextArea(message);
			jta.setLineWrap(true);
			jta.setEditable(false);
			jta.setWrapStyleWord(true);
			jta.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
			
			Dimension d = new Dimension(300, 350);
			jta.setMinimumSize(d);
			jta.setPreferredSize(d);
			
			JScrollPane jsp = new JScrollPane(jta);
			jsp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5,5,5,5)));
			
			JOptionPane.showMessageDialog(parentF, jsp, 
					"Import failure", JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Import entry point: it explains which files are accepted, lets the user pick one, loads it
	 * with loadFromDisk and passes it to doImport. A key ring file is split by user, asking for
	 * each user whether to import. Returns the key ring, which is changed in place, whatever
	 * happened.
	 */
	public MultiStoresHolder importSomething(Component cParent)
	{
		setParentFrame(cParent);
		// provide some details on imported files
		showImportPossibilities(cParent);

		// The chooser opens in the user's home directory, the parent of personalCertificateFile.
		JFileChooser jfc = new JFileChooser(new File(getPersonalCertificateFile().getParent()));
		jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int jfcRes = jfc.showDialog(parentF, "Import");

		// Any chooser result other than cancel goes on, including an error close. A missing file
		// then leaves obj null and ends in the not-recognised dialog.
		if(jfcRes != JFileChooser.CANCEL_OPTION)
		{
			File theFileToImport = jfc.getSelectedFile();
			Object obj = null;
			if(theFileToImport != null && theFileToImport.exists())
			{
				obj = loadFromDisk(theFileToImport);
			}

			if(obj != null && obj instanceof MultiStoresHolder)
			{
				MultiStoresHolder newMSH = (MultiStoresHolder)obj;

				java.util.Enumeration enumeration = newMSH.keys();
				Object currentKey = null;
				int option = 0;
				while(enumeration.hasMoreElements())
				{
					currentKey = enumeration.nextElement();
					// Only String keys are offered. Each accepted entry gets its own password
					// prompt through initPasswordProtectedObject before doImport.
					if(currentKey instanceof String)
					{
						option = JOptionPane.showConfirmDialog(parentF,
								"Do you want to import the stores of the following user: " + 
								currentKey, "Import?", JOptionPane.YES_NO_OPTION);
						if(option == JOptionPane.YES_OPTION)
						{
							Object objToImport = newMSH.get(currentKey);
							initPasswordProtectedObject(objToImport);
							doImport(objToImport);
						}
					}
				}
			}
			else if(obj != null && BAD_PASSWORD.equals(obj))
			{
				// The user chose not to retry after a wrong password, so nothing is imported.
				JOptionPane.showMessageDialog(parentF,
						ResourceManager.getString(RES_FILE, "no_object_imported"),
						ResourceManager.getString(RES_FILE, "no_object_imported_title"),
						JOptionPane.WARNING_MESSAGE);
			}
			else
			{
				doImport(obj);
			}
		}
		return getMultiStoresHolder();
	}

	/**
	 * Tries to read the file, in this order, as a serialized store, a PKCS#7 certificate file, a
	 * DER X.509 certificate and a password-protected PKS, and keeps the first that works. Returns
	 * that object, the BAD_PASSWORD string when the user stops retrying a wrong password, or null.
	 * A key-and-certificate pair or a stores holder found by deserialization also triggers a
	 * password prompt.
	 */
	public Object loadFromDisk(File file)
	{
		Object result = null;

		// Check if the file holds one of the serialized store types
		if(result == null)
		{
			FileInputStream fis = null;
			ObjectInputStream ois = null;

			try
			{
				fis = new FileInputStream(file);

				ois = new ObjectInputStream(fis);
				// The filter has to be set before readObject. A class outside the allowed packages
				// is rejected, and that rejection ends in the generic catch below, leaving result
				// null.
				ois.setObjectInputFilter(STORE_CLASSES);
				result = ois.readObject();
			}
			catch(StreamCorruptedException sce)
			{
				// The file is not Java serialization data, so the next formats are tried.
				System.err.println("Not a CS file...");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			try
			{
				if(ois != null)
					ois.close();
				if(fis != null)
					fis.close();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			// Any other deserialized type, a serialized PKS included, is dropped so that the next
			// formats get a chance.
			if(!(result instanceof CS) && !(result instanceof PKAndProsubCertificate)
					&& !(result instanceof StoresHolder) && !(result instanceof MultiStoresHolder))
				result = null;	
		}

		// else check that the file is a valid p7c personal certificate file
		if(result == null)
		{
			try
			{
				// Any exception here only means the file is not a PKCS#7 chain, and the X.509
				// attempt follows.
				result = getPersonalCertificateFromP7CFile(file);
			}
			catch(Exception e)
			{
				System.err.println("Not a P7C file... " + e.getMessage() + " " + e.getClass());
			}
		}

		// else check that the file is a valid x509 certificate file
		if(result == null)
		{
			try
			{
				result = getCertificateFromX509File(file);
			}
			catch(Exception cce)
			{
				System.err.println("Not a x509 file... " + cce.getMessage() + " " + cce.getClass());
			}
		}

		// Password protected content: the user has to provide a deciphering password.
		if(result == null || result instanceof PKAndProsubCertificate || result instanceof StoresHolder)
		{
			// nothing has been found -> try the password protected PKS file if any
			if(result == null)
			{
				String passPhrase = null;
				boolean retry = true;

				// Loops until the file opens, the user gives up after a CipherException, or
				// another error stops it. Giving up stores BAD_PASSWORD, and another error leaves
				// null.
				while(retry)
				{
					passPhrase = requestPassPhraseOnly(parentF, "password_for_imported_file_message");

					try
					{
						result = PKS.loadFromDisk(file, passPhrase);
						retry = false;
					}
					catch(CipherException ce)
					{
						int option = JOptionPane.showConfirmDialog(parentF,
								ResourceManager.getString(RES_FILE, "bad_password_retry"),
								ResourceManager.getString(RES_FILE, "bad_password_title"),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE);
						if(option == JOptionPane.YES_OPTION)
							retry = true;
						else
						{
							retry = false;
							// Returning the sentinel instead of null lets importSomething show a
							// wrong-password message rather than the unrecognised-file one.
							result = BAD_PASSWORD;
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
						retry = false;
					}
				}
			}
			else
			{
				// The pair or holder needs the user's password. The prompt's outcome does not
				// change result.
				initPasswordProtectedObject(result);
			}
		}

		return result;
	}

	/**
	 * Asks for the password of a deserialized key-and-certificate pair or stores holder and tries
	 * to open its private key with it. A CipherException gives a warning and one more attempt; a
	 * second failure only warns. For other objects the prompt is still shown but nothing is
	 * opened. Nothing is returned, so callers continue whatever the outcome.
	 */
	private void initPasswordProtectedObject(Object result)
	{
		String passPhrase;
		RSAPrivateKeyHolder prk = null;
		PKS testPKS = null;
		passPhrase = requestPassPhraseOnly(parentF, "password_for_imported_file_message");

		try
		{
			if(result instanceof PKAndProsubCertificate)
			{
				prk = ((PKAndProsubCertificate)result).getPrivateKey(passPhrase);
			}
			if(result instanceof StoresHolder)
			{
				testPKS = ((StoresHolder)result).getPrivateKeyStore(passPhrase);
			}
		}
		catch(CipherException ce)
		{
			JOptionPane.showMessageDialog(parentF,
					ResourceManager.getString(this, "bad_password"),
					ResourceManager.getString(this, "bad_password_title"),
					JOptionPane.WARNING_MESSAGE);

			passPhrase = requestPassPhraseOnly(parentF, "password_for_imported_file_message");
			try
			{
				if(result instanceof PKAndProsubCertificate)
				{
					prk = ((PKAndProsubCertificate)result).getPrivateKey(passPhrase);
				}
				if(result instanceof StoresHolder)
				{
					testPKS = ((StoresHolder)result).getPrivateKeyStore(passPhrase);
				}
			}
			catch(CipherException ee)
			{
				JOptionPane.showMessageDialog(parentF,
						ResourceManager.getString(this, "bad_password"),
						ResourceManager.getString(this, "bad_password_title"),
						JOptionPane.WARNING_MESSAGE);
			}
			catch(Exception ee)
			{
				ee.printStackTrace();
				JOptionPane.showMessageDialog(parentF,
						"UnexpectedException = " + ee.getClass(),
						"Unexpected exception",
						JOptionPane.WARNING_MESSAGE);
			}
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
			JOptionPane.showMessageDialog(parentF,
					"UnexpectedException = " + ee.getClass(),
					"Unexpected exception",
					JOptionPane.WARNING_MESSAGE);
		}
	}


	/**
	 * Classifies a file without keeping its content. Any object Java deserialization can read
	 * gives CS_FILE_TYPE if it is a CS and OTHER_OBJECT_FILE_TYPE if not. A file that cannot be
	 * deserialized is tried as a PKCS#7 certificate file, giving P7C_FILE_TYPE, and anything else
	 * is UNRECOGNISED_FILE_TYPE.
	 */
	public int checkFileType(File file)
	{
		int result = UNCHECKED_FILE_TYPE;
		Object o = null;

		// Check if the file belongs to the CS file type

		if(UNCHECKED_FILE_TYPE == result)
		{
			FileInputStream fis = null;
			ObjectInputStream ois = null;

			try
			{
				fis = new FileInputStream(file);

				ois = new ObjectInputStream(fis);
				o = ois.readObject();
				// For example, a serialized StoresHolder gives OTHER_OBJECT_FILE_TYPE. A DER file
				// lacks the serialization header, fails with StreamCorruptedException, and so goes
				// on to the PKCS#7 check.
				result = (o instanceof CS) ? CS_FILE_TYPE : OTHER_OBJECT_FILE_TYPE;

			}
			catch(StreamCorruptedException sce)
			{}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				if(ois != null)
					ois.close();
				if(fis != null)
					fis.close();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		// else check that the file is a valid personal certificate file
		if(UNCHECKED_FILE_TYPE == result)
		{
			try
			{
				// The result is set only if parsing does not throw, so any exception leaves
				// UNCHECKED, which becomes UNRECOGNISED below.
				o = getPersonalCertificateFromP7CFile(file);
				result = P7C_FILE_TYPE;
			}
			catch(Exception e)
			{
				// Do nothing
			}
		}
		if(UNCHECKED_FILE_TYPE == result)
			result = UNRECOGNISED_FILE_TYPE;

		return result;
	}

	/**
	 * Reads the personal certificate from a PKCS#7 file and adds it to the user's certificate
	 * store when the user's PKS holds its key. Each failure is reported here, as a dialog when a
	 * parent frame is known and on standard error otherwise, and none reaches the caller.
	 */
	public void importPersonalCertificateFromP7CFile(File p7cFile, String userName, String passPhrase)
	{
		try
		{
			ProsubCertificate certificate = getPersonalCertificateFromP7CFile(p7cFile);
			addPersonalCertificateToStore(certificate, userName, passPhrase);
		}
		catch(java.io.IOException ioe)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this,"file_not_found_or_not_accessible") + "\n" +
						p7cFile + "\n" +
						ioe.getMessage() + "\n" +
						ioe.getClass(),
						ResourceManager.getString(this, "file_not_found_or_not_accessible_title"),
						JOptionPane.WARNING_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + "\n" + p7cFile + "\n" + ioe);
			ioe.printStackTrace();
		}
		catch(prinevo.utils.coders.CoderException coderException)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "corrupted_certificate_file") +
						"\nFile was: " + p7cFile + "\n" +
						"Exception was: " + coderException.getClass(),
						ResourceManager.getString(this, "corrupted_certificate_file_title"),
						JOptionPane.ERROR_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + "\n" + p7cFile);
			coderException.printStackTrace();
		}
		catch(prinevo.utils.asn1.ASN1Exception asn1Exception)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "bad_certificate_file") + "\n" + 
						p7cFile + "\n" +
						asn1Exception.getMessage() + "\n" +
						asn1Exception.getClass() + "\n",
						ResourceManager.getString(this, "bad_certificate_file_title"),
						JOptionPane.ERROR_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + "\n" + p7cFile);
			asn1Exception.printStackTrace();
		}
		catch(prinevo.utils.pkcs.PKCSException pkcsException)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "bad_certificate_file") + "\n" +
						p7cFile + "\n" +
						pkcsException.getMessage() + "\n" +
						pkcsException.getClass() + "\n",
						ResourceManager.getString(this, "bad_certificate_file_title"),
						JOptionPane.ERROR_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + "\n" + p7cFile);
			pkcsException.printStackTrace();
		}
		catch(StorePassWordException spwe)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "bad_password") + "\n" +
						"\n" +
						spwe.getMessage() + "\n",
						ResourceManager.getString(this, "bad_password_title"),
						JOptionPane.ERROR_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_password") + "\n");
			spwe.printStackTrace();
		}
		catch(CertificateException ce)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "bad_certificate_file") + "\n" +
						p7cFile + "\n" +
						ce.getMessage() + "\n" +
						ce.getClass() + "\n",
						ResourceManager.getString(this, "bad_certificate_file_title"),
						JOptionPane.ERROR_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + "\n" + p7cFile);
			ce.printStackTrace();
		}
		catch(StupidPrineVoException siune)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "bad_certificate_file") + "\n" +
						p7cFile + "\n" +
						siune.getMessage() + "\n" +
						siune.getClass() + "\n",
						ResourceManager.getString(this, "bad_certificate_file_title"),
						JOptionPane.ERROR_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + "\n" + p7cFile);
			siune.printStackTrace();
		}		
	}

	/**
	 * Same as the PKCS#7 import, but reading a single DER X.509 certificate. ASN.1 errors are
	 * reported as a corrupted file rather than as a bad one.
	 */
	public void importPersonalCertificateFromx509File(File x509File, String userName, String passPhrase)
	{
		try
		{
			ProsubCertificate certificate = getCertificateFromX509File(x509File);
			addPersonalCertificateToStore(certificate, userName, passPhrase);
		}
		catch(java.io.IOException ioe)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this,"file_not_found_or_not_accessible") + "\n" +
						x509File + "\n" +
						ioe.getMessage() + "\n" +
						ioe.getClass(),
						ResourceManager.getString(this, "file_not_found_or_not_accessible_title"),
						JOptionPane.WARNING_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + "\n" + x509File + "\n" + ioe);
			ioe.printStackTrace();
		}
		catch(StorePassWordException spwe)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "bad_password") + "\n" +
						"\n" +
						spwe.getMessage() + "\n",
						ResourceManager.getString(this, "bad_password_title"),
						JOptionPane.ERROR_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_password") + "\n");
			spwe.printStackTrace();
		}
		catch(prinevo.utils.coders.CoderException coderException)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "corrupted_certificate_file") +
						"\nFile was: " + x509File + "\n" +
						"Exception was: " + coderException.getClass(),
						ResourceManager.getString(this, "corrupted_certificate_file_title"),
						JOptionPane.ERROR_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + "\n" + x509File);
			coderException.printStackTrace();
		}
		catch(prinevo.utils.asn1.ASN1Exception asn1Exception)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "corrupted_certificate_file") +
						"\nFile was: " + x509File + "\n" +
						"Exception was: " + asn1Exception.getClass(),
						ResourceManager.getString(this, "corrupted_certificate_file_title"),
						JOptionPane.ERROR_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + "\n" + x509File);
			asn1Exception.printStackTrace();
		}
	}

	/**
	 * Opens the user's PKS through initPKS and reads the field it sets, which is null after a
	 * failure. So a store that could not be opened gives a null key.
	 */
	public RSAPrivateKeyHolder getPrivateKey(ProsubCertificate certificate, String userName, String passPhrase)  throws InvalidUserNameException, CipherException, StupidPrineVoException, CoderException, StorePassWordException
	{
		RSAPrivateKeyHolder pkh = null;

		initPKS(userName, passPhrase);
		if(pks != null)
			pkh = pks.getPrivateKey(certificate);

		return pkh;
	}

	/**
	 * Reads certif/ec.p7c, relative to the working directory, through the PKCS#7 loader. Any
	 * failure is reported, by dialog when a parent frame is known, and gives null.
	 */
	public ProsubCertificate getCommissionCryptingCertificate()
	{
		File p7cFile = null;
		try
		{
			p7cFile = new File(trustedCertificateDirName, commissionCryptingP7CCertificateFileName);
			return getPersonalCertificateFromP7CFile(p7cFile);
		}
		catch(prinevo.utils.asn1.ASN1Exception bad)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "bad_certificate_file") + "\n" +
						p7cFile + "\n" +
						bad.getMessage() + "\n" +
						bad.getClass() + "\n",
						ResourceManager.getString(this, "bad_certificate_file_title"),
						JOptionPane.WARNING_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file"));
			bad.printStackTrace();

			return null;
		}
		catch(prinevo.utils.coders.CoderException ce)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "bad_certificate_file") + "\n" +
						p7cFile + "\n" +
						ce.getMessage() + "\n" +
						ce.getClass() + "\n",
						ResourceManager.getString(this, "bad_certificate_file_title"),
						JOptionPane.WARNING_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + "\n" + p7cFile);
			ce.printStackTrace();

			return null;
		}
		catch(StupidPrineVoException siune)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "bad_certificate_file") + "\n" +
						p7cFile + "\n" +
						siune.getMessage() + "\n" +
						siune.getClass() + "\n",
						ResourceManager.getString(this, "bad_certificate_file_title"),
						JOptionPane.WARNING_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + "\n" + p7cFile);
			siune.printStackTrace();

			return null;
		}
		catch(CertificateException ce)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "bad_certificate_file") + "\n" +
						p7cFile + "\n" +
						ce.getMessage() + "\n" +
						ce.getClass() + "\n",
						ResourceManager.getString(this, "bad_certificate_file_title"),
						JOptionPane.WARNING_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + "\n" + p7cFile);
			ce.printStackTrace();

			return null;
		}
		catch(prinevo.utils.pkcs.PKCSException pe)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "bad_certificate_file") + "\n" +
						p7cFile + "\n" +
						pe.getMessage() + "\n" +
						pe.getClass() + "\n",
						ResourceManager.getString(this, "bad_certificate_file_title"),
						JOptionPane.WARNING_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + "\n" + p7cFile);
			pe.printStackTrace();

			return null;
		}
		catch(java.io.IOException ioe)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "bad_certificate_file") + "\n" +
						p7cFile + "\n" +
						ioe.getMessage() + "\n" +
						ioe.getClass() + "\n",
						ResourceManager.getString(this, "bad_certificate_file_title"),
						JOptionPane.WARNING_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + "\n" + p7cFile);
			ioe.printStackTrace();

			return null;
		}
	}


	/**
	 * Adds the certificate to the user's certificate store, which is created if missing, only when
	 * the user's PKS holds the matching private key, and then saves the key ring. A wrong password
	 * reaches the caller as StorePassWordException, and other failures are reported here. If
	 * initPKS returns no store without throwing, nothing happens.
	 */
	public void addPersonalCertificateToStore(ProsubCertificate x509Certif, String userName, String passPhrase) throws StorePassWordException
	{

		try
		{
			initPKS(userName, passPhrase);
			if(pks != null)
			{
				// A certificate without its private key is refused, with a dialog or a message on
				// standard error.
				if(pks.isTheCorrespondingPrivateKeyThere(x509Certif))
				{
					getACS(null, userName).add(x509Certif);
					storeMultiStoresHolder();
					if(parentF != null)
						JOptionPane.showMessageDialog(parentF, 
								ResourceManager.getString(this, "import_successful") +
								"\n" +
								x509Certif,
								ResourceManager.getString(this, "import_successful_title"),
								JOptionPane.PLAIN_MESSAGE);
					else
						System.err.println(ResourceManager.getString(this, "import_successful") + "\n" + x509Certif);
				}
				else
				{
					if(parentF != null)
						JOptionPane.showMessageDialog(parentF, 
								ResourceManager.getString(this, "no_corresponding_private_key") +
								"\n" +
								x509Certif,
								ResourceManager.getString(this, "no_corresponding_private_key_title"),
								JOptionPane.WARNING_MESSAGE);
					else
						System.err.println(ResourceManager.getString(this, "no_corresponding_private_key") + "\n" + x509Certif);
				}
			}
		}
		catch(prinevo.cipher.CipherException ce)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "corrupted_certificate_file") +
						"\n" +
						"Exception was: " + ce.getClass(),
						ResourceManager.getString(this, "corrupted_certificate_file_title"),
						JOptionPane.ERROR_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + "\n");
			ce.printStackTrace();
		}
		catch(prinevo.utils.coders.CoderException ce)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ProsubUtils.wordWrapString(new StringBuffer(ResourceManager.getString(this, "corrupted_certificate_file")), wws) +
						"\n" +
						"Exception was: " + ce.getClass(),
						ResourceManager.getString(this, "corrupted_certificate_file_title"),
						JOptionPane.ERROR_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + "\n");
			ce.printStackTrace();
		}
		catch(InvalidUserNameException iue)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						iue.getMessage(),
						"Invalid user name",
						JOptionPane.ERROR_MESSAGE);
			else
				System.err.println(iue.getMessage() + "\n");
			iue.printStackTrace();
		}
		catch(prinevo.utils.asn1.ASN1Exception ae)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "bad_certificate_file") + "\n" +
						x509Certif,
						ResourceManager.getString(this, "bad_certificate_file_title"),
						JOptionPane.WARNING_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + 
						"\n" + x509Certif + "\n" + ae);
			ae.printStackTrace();
		}
		catch(StupidPrineVoException siune)
		{
			if(parentF != null)
				JOptionPane.showMessageDialog(parentF, 
						ResourceManager.getString(this, "bad_certificate_file") + "\n" +
						x509Certif,
						ResourceManager.getString(this, "bad_certificate_file_title"),
						JOptionPane.WARNING_MESSAGE);
			else
				System.err.println(ResourceManager.getString(this, "bad_certificate_file") + 
						"\n" + x509Certif + "\n" + siune);
			siune.printStackTrace();
		}
	}

	/**
	 * Adds one key to the user's PKS, opened with the passphrase. Failures, or no store, show the
	 * import_key_problem message through showMessage. This method does not save the key ring.
	 */
	public void importPrivateKeys(RSAPrivateKeyHolder pkh, String userName, String passPhrase)
	{
		try
		{
			initPKS(userName, passPhrase);
			if(pks != null)
			{
				pks.add(pkh);
			}
			else
				showMessage("import_key_problem", null, JOptionPane.WARNING_MESSAGE, null);
		}
		catch(StupidPrineVoException siune)
		{
			showMessage("import_key_problem", 
					"\n\n" + siune.getMessage() + "\n" + siune.getClass(), 
					JOptionPane.WARNING_MESSAGE, siune);
		}
		catch(StorePassWordException spwe)
		{
			showMessage("import_key_problem", 
					"\n\n" + spwe.getMessage() + "\n" + spwe.getClass(), 
					JOptionPane.WARNING_MESSAGE, spwe);
		}
		catch(InvalidUserNameException iune)
		{
			showMessage("import_key_problem", 
					"\n\n" + iune.getMessage() + "\n" + iune.getClass(), 
					JOptionPane.WARNING_MESSAGE, iune);
		}
		catch(CipherException ce)
		{
			showMessage("import_key_problem", 
					"\n\n" + ce.getMessage() + "\n" + ce.getClass(), 
					JOptionPane.WARNING_MESSAGE, ce);
		}
		catch(CoderException ce)
		{
			showMessage("import_key_problem", 
					"\n\n" + ce.getMessage() + "\n" + ce.getClass(), 
					JOptionPane.WARNING_MESSAGE, ce);
		}
	}	

	/**
	 * Looks up message_key and message_key plus "_title" in the resources, for example
	 * import_key_problem and import_key_problem_title, and appends additional_message when it is
	 * present. Without a parent frame it prints the message and the exception to standard error
	 * instead. A non-null exception always has its stack trace printed.
	 */
	public void showMessage(String message_key, String additional_message, int message_type, Exception e)
	{
		if(parentF != null)
			JOptionPane.showMessageDialog(parentF, 
					ResourceManager.getString(this, message_key) +
					(additional_message != null ? additional_message : ""),
					ResourceManager.getString(this, message_key + "_title"),
					message_type);
		else
			System.err.println(ResourceManager.getString(this, message_key) + 
					"\n" + e);
		if(e != null)
			e.printStackTrace();
	}


	/**
	 * Reads the whole file as bytes and decodes them as one DER certificate. Decoding errors reach
	 * the caller through the declared exceptions.
	 */
	public static ProsubCertificate getCertificateFromX509File(File x509File) throws java.io.IOException, prinevo.utils.asn1.ASN1Exception, prinevo.utils.coders.CoderException
	{
		ProsubCertificate certificate = new ProsubCertificate();
		byte[] caDer = prinevo.utils.Utils.loadMessage(x509File.getCanonicalPath());
		((PRINEVO_X509Certificate)certificate).fromDER(caDer);

		return certificate;
	}

	/**
	 * This method loads the certificate from the given p7c file by converting its
	 * content to a certificate chain and building the personal certificate from it.
	 */
	public static  ProsubCertificate getPersonalCertificateFromP7CFile(File p7cFile) throws StupidPrineVoException, java.io.IOException, CertificateException, prinevo.utils.pkcs.PKCSException, prinevo.utils.asn1.ASN1Exception, prinevo.utils.coders.CoderException
	{
		// The file is read into a buffer sized by available() and then parsed as a PKCS#7
		// certificate chain.
		java.io.FileInputStream fis = new java.io.FileInputStream(p7cFile);
		byte [] theBytes = new byte[fis.available()];
		fis.read(theBytes);
		fis.close();

		// Only the chain's certificate is used to build the returned ProsubCertificate.
		CertificateChain cc = CertificateChain.fromP7C(theBytes);

		ProsubCertificate certificate = getPersonalCertSignedByATrustedCAAuthority(cc);

		return certificate;
	}

	/**
	 * Builds a ProsubCertificate from the certificate of the given chain,
	 * without any verification.
	 * ASN1 and coder failures are rethrown, a plain Exception from the
	 * ProsubCertificate constructor is wrapped in a StupidPrineVoException,
	 * anything else is logged and null is returned.
	 */
	public static ProsubCertificate getPersonalCertSignedByATrustedCAAuthority(CertificateChain cc) throws prinevo.utils.coders.CoderException, prinevo.utils.asn1.ASN1Exception, StupidPrineVoException
	{
		ProsubCertificate personalCertificate = null;
		try
		{
			// Just charge the certificate, no verification
			personalCertificate = new ProsubCertificate(cc.getCertificate());
		}catch(Exception e)
		{
			            // The class name is compared exactly, so a subclass of Exception is not
			            // wrapped. For example, a runtime exception from the constructor is only
			            // printed, and null is returned.
			            if (e instanceof ASN1Exception) throw (ASN1Exception)e;
				    if (e instanceof CoderException) throw (CoderException)e;
				    if (e.getClass().getName().equals ("java.lang.Exception")) throw new StupidPrineVoException ("Exception thrown by the ProsubCertificate super constructor", e);
			System.err.println ("Invalid state (CertificateManager import #03)");
			e.printStackTrace();
		}
		return personalCertificate;
	}


	/**
	 * @return the new user name provided by the user, or null if the dialog was cancelled.
	 */
	public static String requestNewUserName(Component cParent)
	{
		// Returns the field text exactly as typed, possibly empty, on OK, and null otherwise. The
		// name is not checked here.
		setParentFrame(cParent);
		String result = null;

		Box box = new Box(BoxLayout.Y_AXIS);

		// Get the user name
		javax.swing.JLabel message1 = new JLabel(ResourceManager.getString(RES_FILE, "username_only_message"));
		box.add(message1);

		javax.swing.JPanel jp1 = new JPanel();

		javax.swing.JLabel jl1 = new JLabel(ResourceManager.getString(RES_FILE, "username"));
		jp1.add(jl1);

		JTextField jtf1 = new JTextField(18);
		jp1.add(jtf1);
		box.add(jp1);

		int option = JOptionPane.showConfirmDialog(parentF, 
				box, 
				ResourceManager.getString(RES_FILE, "username_title"), 
				JOptionPane.OK_CANCEL_OPTION);


		if(option == JOptionPane.OK_OPTION)
		{
			result = jtf1.getText();
		}
		return result;
	}

	/**
	 * @return the password provided by the user.
	 */
	public static String requestPassPhraseOnly(Component cParent, String messageResourceKey)
	{
		// Returns null on cancel or close, and the typed characters, possibly an empty string, on
		// OK. messageResourceKey chooses the explanation shown above the field, such as
		// password_for_imported_file_message.
		setParentFrame(cParent);
		String result = null;

		Box box = new Box(BoxLayout.Y_AXIS);

		// First just ask for a password
		javax.swing.JLabel message2 = new JLabel(ResourceManager.getString(RES_FILE, messageResourceKey));
		box.add(message2);

		javax.swing.JPanel jp2 = new JPanel();

		javax.swing.JLabel jl2 = new JLabel(ResourceManager.getString(RES_FILE, "password"));
		jp2.add(jl2);

		JPasswordField jpf2 = new JPasswordField(18);
		jp2.add(jpf2);
		box.add(jp2);

		int option = JOptionPane.showConfirmDialog(parentF, 
				box, 
				ResourceManager.getString(RES_FILE, "password_title"), 
				JOptionPane.OK_CANCEL_OPTION);


		if(option == JOptionPane.OK_OPTION)
		{
			result = new String(jpf2.getPassword());
		}


		return result;
	}
	
	/**
	 * Asks which user to remove, then asks for a final confirmation that shows the consequences,
	 * removes that user's entry from the key ring and saves it. Does nothing if there are no users
	 * or either dialog is not confirmed.
	 */
	public void removeAUser(Component cParent)
	{
		setParentFrame(cParent);
		Vector pul = getProtoolUserList();

		if (pul.size() > 0)
		{

			javax.swing.JComboBox jcb;

			Box box = new Box(BoxLayout.Y_AXIS);

			// ask for a user though a JComboBox
			javax.swing.JLabel message1 = new JLabel(ResourceManager.getString(RES_FILE, "select_user_to_remove_message"));
			box.add(message1);

			JPanel jp1 = new JPanel();
			javax.swing.JLabel jl1 = new JLabel(ResourceManager.getString(RES_FILE, "username"));
			jp1.add(jl1);

			jcb = new javax.swing.JComboBox(pul);


			jp1.add(jcb);
			box.add(jp1);


			int option = JOptionPane.showConfirmDialog(parentF, 
					box, 
					ResourceManager.getString(RES_FILE, "select_user_title"), 
					JOptionPane.OK_CANCEL_OPTION);

			if(option != JOptionPane.OK_OPTION)
				return;

			String targetUser = (String)jcb.getSelectedItem();

			// Very last confirmation?
			String message = targetUser + " user will be removed from the users list.\n";
			message += ProsubUtils.wordWrapString(new StringBuffer(ResourceManager.getString(RES_FILE, "consequence_message")), wws);
			message += "\n\n";
			message += "Do you really want to delete " + targetUser + " ?";

			int confOption = JOptionPane.showConfirmDialog(parentF, message, "Confirm", 
					JOptionPane.YES_NO_OPTION);

			if(confOption != JOptionPane.YES_OPTION)
				return;

			String targetUserKey = null;
			try
			{		
				// The key ring is keyed by MultiStore.prepareStoreEntryKey of the name, not by the
				// name itself. The save and the listener notification happen even when no entry
				// matched.
				targetUserKey =  MultiStore.prepareStoreEntryKey(targetUser);
				if(msh.containsKey(targetUserKey))
					msh.remove(targetUserKey);

				storeMultiStoresHolder();
				fireUsersListChangedEvent();
			}
			catch(InvalidUserNameException siune)
			{
				siune.printStackTrace();
				JOptionPane.showMessageDialog(parentF,
						"This exception should not have occur due to design choices." +
						"\nJust try again your import.\n" + siune,
						"Unexpected problem!",
						JOptionPane.WARNING_MESSAGE);
			}			
		}
	}

	/**
	 * Creates a new user with an empty private key store.
	 *
	 * @return an array of String with the new username and password provided by the user,
	 * 	or null if no user was created.
	 * 	- the first element is the user name 
	 * 	- the second stands for the password. 
	 */
	public String[] createNewUser(Component cParent)
	{
		// Asks for a new name and a password typed twice, creates an empty PKS protected by that
		// password, and attaches it to a new or existing holder for that name. It then saves the
		// key ring, notifies list listeners and makes the new store current. Returns the name and
		// password, or null when cancelled or on failure.
		setParentFrame(cParent);
		String[] result = null;

		String[] unpwd = requestNewUNPWD(parentF);

		if(unpwd != null)
		{
			// create the new PKS
			PKS newPKS = new PKS(unpwd[1]);
			try
			{
				// add it to the current multistore
				getAStoresHolder(null, unpwd[0]).setPrivateKeyStore(newPKS);
				storeMultiStoresHolder();

				fireUsersListChangedEvent();

				// set the current pks
				pks = newPKS;

				result = unpwd;
			}
			catch(Exception iune)
			{
				iune.printStackTrace();
				JOptionPane.showMessageDialog(parentF,
						"Could not create new user because " + iune.getMessage(),
						"User not created",
						JOptionPane.ERROR_MESSAGE);
			}
		}
		if(result != null)
		{
			JOptionPane.showMessageDialog(parentF,
					"The following user has been created: " + result[0],
					"User created",
					JOptionPane.INFORMATION_MESSAGE);
		}
		return result;
	}

	/**
	 * Asks for a new user name and for the password twice, and asks again
	 * until the input is valid or the dialog is cancelled.
	 *
	 * @return an array of String with the new username and password provided by the user,
	 * 	or null if the dialog was cancelled.
	 * 	- the first element is the user name 
	 * 	- the second stands for the password. 
	 */
	public String[] requestNewUNPWD(Component cParent)
	{
		// Checks in this order: the name must not be in getProtoolUserList, it must pass
		// MultiStore.isValidUserName, the two passwords must be equal, and the password must be
		// longer than 7 characters. Each failure shows a message and calls this method again, so
		// the user tries again until the input is valid or the dialog is cancelled, each retry
		// adding one level of recursion.
		setParentFrame(cParent);
		String[] result = null;
		// Three slots: the name, the password, and the repeated password used only for the
		// equality check. Only the first two are returned.
		String[] unpwd = new String[3];

		Box box = new Box(BoxLayout.Y_AXIS);

		// First get the user name
		javax.swing.JLabel message1 = new JLabel(ResourceManager.getString(RES_FILE, "username_message"));
		box.add(message1);

		javax.swing.JPanel jp1 = new JPanel();

		javax.swing.JLabel jl1 = new JLabel(ResourceManager.getString(RES_FILE, "username"));
		jp1.add(jl1);

		// Filled in advance with currentUserName when it is set, and with the system user.name
		// property otherwise.
		JTextField jtf1 = new JTextField(currentUserName != null ? currentUserName : 
				System.getProperty("user.name"), 18);
		jp1.add(jtf1);

		box.add(jp1);

		// Then Two passwords

		javax.swing.JLabel message2 = new JLabel(ResourceManager.getString(RES_FILE, "password_message"));
		box.add(message2);
		javax.swing.JPanel jp2 = new JPanel();
		javax.swing.JLabel jl2 = new JLabel(ResourceManager.getString(RES_FILE, "password"));
		jp2.add(jl2);

		JPasswordField jpf2 = new JPasswordField(18);
		jp2.add(jpf2);

		box.add(jp2);

		javax.swing.JLabel message3 = new JLabel(ResourceManager.getString(RES_FILE, "password_message"));
		box.add(message3);
		javax.swing.JPanel jp3 = new JPanel();
		javax.swing.JLabel jl3 = new JLabel(ResourceManager.getString(RES_FILE, "password"));
		jp3.add(jl3);

		JPasswordField jpf3 = new JPasswordField(18);
		jp3.add(jpf3);

		box.add(jp3);


		int option = JOptionPane.showConfirmDialog(parentF, 
				box, 
				ResourceManager.getString(RES_FILE, "password_title"), 
				JOptionPane.OK_CANCEL_OPTION);


		if(option == JOptionPane.OK_OPTION)
		{
			unpwd[0] = jtf1.getText();
			unpwd[1] = new String(jpf2.getPassword());
			unpwd[2] = new String(jpf3.getPassword());

			// Check that the user doesn't have yet a key store
			if(!getProtoolUserList().contains(unpwd[0]))
			{
				// A null result means the name is valid. Any other value is the error text shown
				// to the user.
				String validity = MultiStore.isValidUserName(unpwd[0]);
				if(validity == null)
				{
					if(unpwd[1].equals(unpwd[2]))
					{
						// Longer than 7 means at least 8 characters: "abcdefg" is refused and
						// "abcdefgh" is accepted.
						if(unpwd[1].length() > 7)
						{
							result = new String[2];
							result[0] = unpwd[0];
							result[1] = unpwd[1];
						}
						else
						{
							JOptionPane.showMessageDialog(parentF, "Password must have at least 8 characters",
									"Invalid password",
									JOptionPane.ERROR_MESSAGE);
							result = requestNewUNPWD(parentF);
						}
					}
					else
					{
						JOptionPane.showMessageDialog(parentF, "You should enter two times the same password",
								"Invalid password",
								JOptionPane.ERROR_MESSAGE);
						result = requestNewUNPWD(parentF);
					}
				}
				else
				{
					JOptionPane.showMessageDialog(parentF, validity,
							"Invalid user name",
							JOptionPane.ERROR_MESSAGE);
					result = requestNewUNPWD(parentF);
				}
			}
			else
			{
				JOptionPane.showMessageDialog(parentF, "This user has already a private key store,\n" +
						"please choose another user name",
						"Invalid user name",
						JOptionPane.ERROR_MESSAGE);
				result = requestNewUNPWD(parentF);
			}
		}

		return result;
	}

	/**
	 * @return an array of String with the username and the password provided by the user.
	 * 	the first element is the user name while the second stands for the password.
	 */
	public String[] requestKeyStorePassPhrase(Component cParent, String userName)
	{
		// With a user name given, the name is shown read-only and only the password is asked for.
		// With null, the user picks from the PROTOOL_USER list. Returns the name and password on
		// OK, or null otherwise, without checking the password.
		setParentFrame(cParent);
		String[] result = null;
		Vector pul = null;
		if(userName == null)
			pul = getProtoolUserList();

		// An empty user list gives a warning and null.
		if(userName == null && pul.size() <= 0)
		{
			JOptionPane.showMessageDialog(parentF, "There is no user!",
					"User selection failure",
					JOptionPane.WARNING_MESSAGE);
		}
		else
		{
			javax.swing.JComboBox jcb = null;
			JTextField jtf1 = null;

			Box box = new Box(BoxLayout.Y_AXIS);

			// ask for a user though a JComboBox
			javax.swing.JLabel message1 = new JLabel(ResourceManager.getString(RES_FILE, "username_message"));
			box.add(message1);

			JPanel jp1 = new JPanel();
			javax.swing.JLabel jl1 = new JLabel(ResourceManager.getString(RES_FILE, "username"));
			jp1.add(jl1);

			if(userName != null)
			{
				// A user name is already given: show it read-only and only ask for the password
				jtf1 = new JTextField(userName);
				jtf1.setEditable(false);
				jp1.add(jtf1);
			}
			else
			{
				jcb = new javax.swing.JComboBox(pul);
				jp1.add(jcb);
			}

			box.add(jp1);

			// Then the password

			javax.swing.JLabel message2 = new JLabel(ResourceManager.getString(RES_FILE, "password_message"));
			box.add(message2);

			javax.swing.JPanel jp2 = new JPanel();
			javax.swing.JLabel jl2 = new JLabel(ResourceManager.getString(RES_FILE, "password"));
			jp2.add(jl2);

			JPasswordField jpf2 = new JPasswordField(18);
			jp2.add(jpf2);

			box.add(jp2);


			int option = JOptionPane.showConfirmDialog(parentF, 
					box, 
					ResourceManager.getString(RES_FILE, "password_title"), 
					JOptionPane.OK_CANCEL_OPTION);

			if(option == JOptionPane.OK_OPTION)
			{
				result = new String[2];
				if(userName != null)
					result[0] = userName;
				else
					result[0] = (String)jcb.getSelectedItem();
				result[1] = new String(jpf2.getPassword());
			}
		}
		return result;
	}

	/**
	 * Lets the user choose between an existing user, whose password
	 * getThePrivateKeyStorePassPhrase checks, and a new one created by createNewUser. Returns the
	 * name and password either way, or null on cancel or failure.
	 */
	public String[] provideTargetUNPWD(Component cParent)
	{
		setParentFrame(cParent);
		String[] unpwd = null;

		// create the components
		javax.swing.JPanel rbP = new JPanel();
		rbP.setLayout(new BoxLayout(rbP, BoxLayout.Y_AXIS));
		rbP.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));
		javax.swing.JLabel question = new JLabel(ResourceManager.getString(this, "target_user_question"));
		rbP.add(question);

		JRadioButton jrExistingUser = new JRadioButton(ResourceManager.getString(this, "existing_target_user_message"), true);

		rbP.add(jrExistingUser);

		rbP.add(Box.createRigidArea(V_DIMENSION));
		JRadioButton jrNewUser = new JRadioButton(ResourceManager.getString(this, "new_target_user_message"), false);
		rbP.add(jrNewUser);

		ButtonGroup bg = new ButtonGroup();
		bg.add(jrExistingUser);
		bg.add(jrNewUser);

		int option = JOptionPane.showConfirmDialog(parentF, 
				rbP, 
				ResourceManager.getString(this, "target_user_question_title"), 
				JOptionPane.OK_CANCEL_OPTION, 
				JOptionPane.QUESTION_MESSAGE,
				null);

		if(option == JOptionPane.OK_OPTION)
		{
			if(jrExistingUser.isSelected())
			{
				unpwd = getThePrivateKeyStorePassPhrase(parentF, null);
			}
			else
			{
				unpwd = createNewUser(parentF);
			}
		}
		else
			unpwd = null;

		return unpwd;
	}


	/**
	 * Check the user/password given by the user. If the
	 * provided user/password pair is incorrect, request it once more.
	 *
	 * @return an array of String with the username and the password provided by the user.
	 * 	the first element is the user name while the second stands for the password.
	 */
	public String[] getThePrivateKeyStorePassPhrase(Component cParent, String userName)
	{
		setParentFrame(cParent);
		String[] result = null;
		String[] unpwd = requestKeyStorePassPhrase(parentF, userName);

		if(unpwd != null)
		{
			try
			{
				// The exceptions are ignored because initPKS has already shown its warning and
				// left pks null, which is what the next check tests.
				pks = initPKS(unpwd[0], unpwd[1]);
			}
			catch(StorePassWordException spwe){}
			catch(InvalidUserNameException sc){}

			if(pks == null)  // maybe it just failed (bad pass phrase, no pks, ...)
			{
				unpwd = requestKeyStorePassPhrase(parentF, userName);

				if(unpwd != null)
				{
					try
					{
						pks = initPKS(unpwd[0], unpwd[1]);
					}
					catch(StorePassWordException spwe)
					{
						System.err.println ("Invalid state (CertificateManager import #04)");
						spwe.printStackTrace();
					}
					catch(InvalidUserNameException sc)
					{
						System.err.println ("Invalid state (CertificateManager import #05)");
						sc.printStackTrace();
					}
				}
			}
			// The result is the pair that opened the store, which is the second pair after a
			// retry. A cancelled retry or a second failure gives null.
			if(pks != null)
				result = unpwd;
		}

		return result;
	}

	/**
	 * Table model over two parallel vectors: row i shows certificates[i] and importResults[i], a
	 * Boolean telling whether that certificate was imported. Both vectors must grow together, and
	 * each add method here adds to both.
	 */
	private static class CSImportResultsModel extends AbstractTableModel 
	{
		final CertificateManager manager;
		private String[] columnNames;
		private java.util.Vector certificates;
		private java.util.Vector importResults;

		public CSImportResultsModel(CertificateManager manager)
		{
			this.manager = manager;
			String[] internalArray = {"Subject Common Name",
				"Serial Number",
				"Status"};
			columnNames = internalArray;
			certificates = null;
			importResults = null;
			certificates = new java.util.Vector();
			importResults = new java.util.Vector();
		}

		/**
		 * Builds rows from an existing vector, all with the same result flag. That vector itself
		 * holds the rows, so later addResult calls append to it.
		 */
		public CSImportResultsModel(CertificateManager manager, java.util.Vector certs, boolean success)
		{
			this.manager = manager;
			String[] internalArray = {"Subject Common Name",
				"Serial Number",
				"Status"};
			columnNames = internalArray;
			certificates = null;
			importResults = null;
			certificates = certs;
			importResults = new java.util.Vector();
			int certificatesSize = certificates.size();
			for(int i = 0 ; i < certificatesSize ; i++)
				importResults.addElement(new Boolean(success));
		}

		public void addResult(java.util.Vector vect, boolean success)
		{
			int vectSize = vect.size();

			for(int i = 0 ; i < vectSize ; i++)
			{
				certificates.addElement(vect.elementAt(i));
				importResults.addElement(new Boolean(success));
			}
		}

		public void add(ProsubCertificate pc, boolean success)
		{
			certificates.addElement(pc);
			importResults.addElement(new Boolean(success));
		}

		public int getColumnCount()
		{
			return columnNames.length;
		}

		public String getColumnName(int col)
		{
			return columnNames[col];
		}

		public int getRowCount()
		{
			return certificates.size();
		}

		/**
		 * Column 0 shows getContactName, column 1 getCertId, and column 2 the status text chosen
		 * by the row's Boolean flag.
		 */
		public Object getValueAt(int row, int col) 
		{
			Object result = null;
			ProsubCertificate currentCert = getCertificateAt(row);
			boolean success = ((Boolean)importResults.elementAt(row)).booleanValue();

			if(currentCert != null)
			{
				switch(col)
				{
					case 0:
						result = currentCert.getContactName();
						break;
					case 1:
						result = currentCert.getCertId();
						break;
					case 2:
						result = (success ? CertificateManager.IMPORTED_STRING : CertificateManager.NOT_IMPORTED_STRING);
						break;
				}
			}
			return result;
		}

		/**
		 * Returns null for a row outside 0..size-1, such as the -1 from a table with no selection.
		 */
		public ProsubCertificate getCertificateAt(int row)
		{
			ProsubCertificate cert = null;
			if(row < certificates.size() && row >= 0)
				cert = (ProsubCertificate)certificates.elementAt(row);
			return cert;
		}

		/**
		 * Implementing from abstract superclass AbstractTableModel
		 * Only the status column of certificates that were not imported is editable
		 */
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			boolean result = false;
			if(columnIndex == 2 && !(this.getValueAt(rowIndex, columnIndex).equals(CertificateManager.IMPORTED_STRING)))
				result = true;
			return result;
		}
	}

	/**
	 * Cell editor for the Status column. Instead of editing, it shows a dialog saying that the
	 * target user's PKS lacks the key for the certificate on that row.
	 */
	public static class CSImportResultsCellEditor extends DefaultCellEditor
	{
		final CertificateManager manager;
		private boolean isAPEditing;
		private ProsubCertificate pc;

		/**
		 * Constructor
		 */
		public CSImportResultsCellEditor(CertificateManager manager, JButton b) 
		{
			// DefaultCellEditor needs an editor component in its constructor, so a check box is
			// passed and then replaced by the given button.
			super(new javax.swing.JCheckBox());
			this.manager = manager;
			isAPEditing = false;
			pc = null;
			editorComponent = b;
			// Editing, and so the explanation, starts only on a double-click.
			setClickCountToStart(2);

			// Show why the certificate could not be imported
			b.addActionListener(new java.awt.event.ActionListener() 
					{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					JOptionPane.showMessageDialog(CertificateManager.parentF,
							"The private key store of the target user does not contain the\n" +
							"private key corresponding to the public key contained in the following\n" +
							"certificate:\n\n" +
							pc,
							"Certificate import failure",
							JOptionPane.WARNING_MESSAGE);
					fireEditingStopped(); //Make the renderer reappear.
				}
					});
		}

		/**
		 * Made public; it only calls the inherited method, which tells the table to stop editing
		 * and show the renderer again.
		 */
		public void fireEditingStopped()
		{
			super.fireEditingStopped();
		}

		/**
		 * This is the value of the cell
		 *
		 * Implementing from abstract superclass DefaultCellEditor
		 */
		public Object getCellEditorValue() 
		{
			// The value passed to the model when editing stops. The model keeps
			// AbstractTableModel's default setValueAt, which ignores it, so the cell keeps its
			// status text.
			return "SHOW INFO?";
		}

		/**
		 * Returns the component that should be added to the client's 
		 * Component hierarchy.
		 *
		 * Overiding from superclass
		 */
		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int column) 
		{
			// Get the certificate in the table the user wants to edit
			pc = ((CSImportResultsModel)table.getModel()).getCertificateAt(row);

			((JButton)editorComponent).setText("Salut");
			// Simulate a click to trigger the button action
			((JButton)editorComponent).doClick(10);

			// The dialog has already been shown and closed when the button is returned, because
			// doClick runs the action listener on this thread and the message dialog is modal.
			return editorComponent;
		}

	}
}
