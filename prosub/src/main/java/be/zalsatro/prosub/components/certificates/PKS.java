package be.zalsatro.prosub.components.certificates;

import be.zalsatro.prosub.managers.CertificateManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.Security;
import java.util.Enumeration;
import java.util.Hashtable;

import prinevo.cipher.CipherException;
import prinevo.keygen.KeyInitialisationException;
import prinevo.keygen.RSAPrivateKeyHolder;
import prinevo.keygen.RSAPublicKeyHolder;
import prinevo.security.provider.PRINEVO;
import prinevo.utils.Buffer;
import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.coders.CoderException;
import prinevo.utils.pkcs.PKCS_5;
import prinevo.utils.pkcs.PKCS_8;
import prinevo.x509.PRINEVO_X509Certificate;

/**
 * An alias table of RSA private keys ...<br>
 * this is a class that allows to handle a bunch of private keys (more precisely
 * RSAPrivateKeyHolders)<br>
 * the keys are associated to the base 16 value of their modulus; each value is
 * the PKCS#8 encrypted form of the private key<br>
 * the store can be handled thanks to several methods:
 * <ul>
 * <li>getTheStore(File,String): select the PKS in a PKS file or a PKS
 * folder</li>
 * <li>toDER() : creates the encrypted DER representation of the PKS</li>
 * <li>fromDER(byte[],String): create a PKS from its encrypted DER
 * representation</li>
 * <li>writeToDisk(): store the PKS to its PKS file</li>
 * </ul>
 * The pass phrase and the PKS file are not serialized.
 * 
 */
public class PKS extends Hashtable implements Serializable {
    static final long serialVersionUID = -5603343978428038065L;
    public static transient String DEFAULT_PKS_FILE_NAME = "PKS.ats";
    private transient File pksFile;
    private transient String passPhrase = null;
    
    private PKS(){	
    }

    /**
     * creates a Private Key Store (<=> an alias table of RSA private keys)
     * thanks to a password.
     * 
     * @param password
     */
    public PKS(String password) {
	super();
	passPhrase = password;
    }

    /**
     * Load a PKS that is stored in a file or in the folder pksFile
     * 
     * @param pksFile,
     *            can be a PKS file or a folder that should contain an
     *            PKS.DEFAULT_PKS_FILE_NAME file
     * @param passPhrase
     * @return the loaded PKS, or a new empty one if no PKS file exists
     * @throws CipherException
     * @throws StupidPrineVoException
     * @throws IOException
     * @throws ClassNotFoundException
     * @throws ASN1Exception
     */
    public static PKS getTheStore(File pksFile, String passPhrase)
	    throws CipherException, StupidPrineVoException, IOException,
	    ClassNotFoundException, ASN1Exception {
	PKS pks = null;
	Security.insertProviderAt(new PRINEVO(), 1);
	// if the specified pksFile is a directory
	if (pksFile.isDirectory()) {
	    final File potentialPKSFile = new File(pksFile,
		    PKS.DEFAULT_PKS_FILE_NAME);
	    // if there is a file, load from this file
	    if (!potentialPKSFile.exists()) {
		pks=new PKS();
	    } else
		pks = PKS.loadFromDisk(potentialPKSFile, passPhrase);
	    pks.setPKSFile(potentialPKSFile);
	} else if (pksFile.isFile()) {
	    pks = loadFromDisk(pksFile, passPhrase);
	    pks.setPKSFile(pksFile);
	} else {
	    pks=new PKS();
	    pks.setPKSFile(pksFile);

	}
	if (pks != null)
	    pks.passPhrase = passPhrase;
	return pks;
    }

    /**
     * computes the entry used by the Hashtable for a given private key
     * 
     * @param key
     */
    public String computeHashtableEntry(RSAPrivateKeyHolder key) {
	return (key.getModulus().toString(16));
    }

    /**
     * computes the entry used by the Hashtable for a given public key
     * 
     * @param key
     *            RSAPublicKeyHolder
     */
    public String computeHashtableEntry(RSAPublicKeyHolder key) {
	return (key.getModulus().toString(16));
    }

    /**
     * add all the entries of the passed PKS.<br>
     * If some entry was already present, it is lost ...
     * 
     * @param pksToAdd
     * @return the number of keys added
     * @throws ASN1Exception
     * @throws KeyInitialisationException
     * @throws CipherException
     * @throws StupidPrineVoException
     * @throws CoderException
     */
    public int mergePKS(PKS pksToAdd) throws ASN1Exception,
	    KeyInitialisationException, CipherException,
	    StupidPrineVoException, CoderException {
	int result = 0;
	final Enumeration enumeration = pksToAdd.keys();
	RSAPrivateKeyHolder pk = null;
	Object accessKey = null;
	while (enumeration.hasMoreElements()) {
	    accessKey = enumeration.nextElement();
	    pk = pksToAdd.getPrivateKey((String) accessKey);
	    add(pk);
	    result++;
	}
	return result;
    }

    /**
     * Adds an RSA private Key to the current PKS.<br>
     * If the entry is already existing, the old value is returned (the
     * encrypted bytes, not the RSAPrivateKeyHolder)
     * !!! Unlike a simple Hashtable , If an other key has the same
     * BigInteger in modulus, the other key is also modified ...
     * 
     * @param key
     * @return null or the object that is replaced
     * @throws CoderException
     * @throws StupidPrineVoException
     * @throws CipherException
     */
    public Object add(RSAPrivateKeyHolder key)
	    throws StupidPrineVoException, CipherException,
	    CoderException {
	Object result = null;
	ASN1Object value = null;
	try {
	    value = PKCS_8.encode(new Buffer(passPhrase), key,
		    OIDs.pbeWithSHA1And3_KeyTripleDES_CBC);
	} catch (final Exception e) {
	    if (e instanceof CipherException)
		throw (CipherException) e;
	    else
		throw new StupidPrineVoException(
			"Could create ASN1Object in PKS when adding a private key ",
			e);
	}
	final byte[] theBytes = ASN1.toDER(value);
	String base16PublicKey = computeHashtableEntry(key);
	result = put(base16PublicKey, theBytes);
	return result;
    }

    /**
     * Adds an RSA private Key to the current PKS, encrypted with the given
     * pass phrase instead of the current one.<br>
     * If the entry is already existing, the old value is returned (the
     * encrypted bytes, not the RSAPrivateKeyHolder)
     * 
     * @param key
     * @param newPassPhrase
     * @return null or the object that is replaced
     * @throws CoderException
     * @throws KeyInitialisationException
     * @throws StupidPrineVoException
     * @throws ASN1Exception
     * @throws IOException
     * @throws CipherException
     */
    private synchronized Object add(RSAPrivateKeyHolder key, String
    newPassPhrase) throws CipherException, IOException,
    				  CoderException, ASN1Exception, StupidPrineVoException, KeyInitialisationException {
    	Object result = null;
    	ASN1Object value = null;
    	try {
    	    value = PKCS_8.encode(new Buffer(newPassPhrase), key,
    		    OIDs.pbeWithSHA1And3_KeyTripleDES_CBC);
    	} catch (final Exception e) {
    	    if (e instanceof CipherException)
    		throw (CipherException) e;
    	    else
    		throw new StupidPrineVoException(
    			"Could create ASN1Object in PKS when adding a private key, this key was previously loaded from the old PKS",
    			e);
    	}
    	final byte[] theBytes = ASN1.toDER(value);
    	String base16PublicKey = computeHashtableEntry(key);
    	result = put(base16PublicKey, theBytes);
    	return result;
    }

    
    public boolean checkKeysEquality(RSAPrivateKeyHolder oldKey ,RSAPrivateKeyHolder key ){
	boolean equals=true;
	if(! ((BigInteger)oldKey.getModulus()).equals(key.getModulus()) )
	    equals=false;
	if(! ((BigInteger)oldKey.getExponent1()).equals(key.getExponent1())
		&& ! ((BigInteger)oldKey.getExponent1()).equals(key.getExponent2()))
	    equals=false;
	if(! ((BigInteger)oldKey.getExponent2()).equals(key.getExponent2())
		&& ! ((BigInteger)oldKey.getExponent2()).equals(key.getExponent1()))
	    equals=false;
	return equals;
    }
   
    /**
     * @param certificateFile
     *            which contains a PRINEVO_X509Certificate
     * @return null or the corresponding privateKey
     * @throws IOException
     * @throws ASN1Exception
     * @throws CoderException
     * @throws StupidPrineVoException
     * @throws CipherException
     */
    public RSAPrivateKeyHolder getPrivateKey(File certificateFile)
	    throws CipherException, StupidPrineVoException, ASN1Exception,
	    CoderException, IOException {

	return getPrivateKey(CertificateManager
		.getCertificateFromX509File(certificateFile));
    }

    /**
     * @param certificate
     * @return null or the corresponding privateKey
     * @throws CipherException
     * @throws StupidPrineVoException
     * @throws CoderException
     */
    public RSAPrivateKeyHolder getPrivateKey(PRINEVO_X509Certificate certificate)
	    throws CipherException, StupidPrineVoException, CoderException {
	return getPrivateKey((RSAPublicKeyHolder) certificate.getPublicKey());
    }

    /**
     * The private key is looked up by the modulus of the public key only: two
     * keys sharing the same modulus share the same entry.
     * 
     * @param publicKey
     * @return null or the corresponding private Key
     * @throws CipherException
     * @throws StupidPrineVoException
     * @throws CoderException
     */
    public RSAPrivateKeyHolder getPrivateKey(RSAPublicKeyHolder publicKey)
	    throws CipherException, StupidPrineVoException, CoderException {
	return getPrivateKey(computeHashtableEntry(publicKey));
    }

    /**
     * @param base16PublicKey
     *            the BigInteger in Base 16 of the module of a public key (the
     *            related private key is searched)
     * @return null or the corresponding private Key
     * @throws CipherException
     * @throws StupidPrineVoException
     * @throws CoderException
     */
    public RSAPrivateKeyHolder getPrivateKey(String base16PublicKey)
	    throws CipherException, StupidPrineVoException, CoderException {
	final byte[] theBytes = (byte[]) get(base16PublicKey);
	if (theBytes == null) {
	    
	    return null;
	}
	final ASN1Object value = ASN1.fromDER(theBytes);

	PrivateKey priv = null;
	try {
	    priv = PKCS_8.decode(new Buffer(passPhrase), value);
	} catch (final Exception e) {
	    if (e instanceof CipherException)
		throw (CipherException) e;
	    else
		throw new StupidPrineVoException(
			"Could not decode a private key thanks to the given password", e);
	}
	return (RSAPrivateKeyHolder) priv;
    }

    /**
     * Tells whether the private key matching the public key of the given
     * certificate is in the store
     * 
     * @param x509Certif
     *            A certificate which has the corresponding public key
     * @return true if the private key is there
     * @throws CipherException
     * @throws StupidPrineVoException
     * @throws CoderException
     */
    public boolean isTheCorrespondingPrivateKeyThere(
	    PRINEVO_X509Certificate x509Certif) throws CipherException,
	    StupidPrineVoException, CoderException {
	return getPrivateKey(x509Certif) != null;
    }

    public void setPKSFile(File newPKSFile) {
	pksFile = newPKSFile;
    }

    public File getPKSFile() {
	return pksFile;
    }

    /**
     * MUST be used with caution : if the PKS exists on disk, it has to be saved
     * with the new password.
     * 
     * @param pp
     * @throws CipherException if a key cannot be decoded or encrypted again; the
     *             keys and the pass phrase are then left as they were
     */
    public synchronized void setPassPhrase(String pp) throws CipherException {
	if (!passPhrase.equals(pp)) {
	    final Hashtable oldEntries = new Hashtable(this);
	    int reEncrypted = 0;
	    Enumeration keys = keys();
	    	//A value which has the password will be put again for each key.
	    	Object currentKey = null;
	    	RSAPrivateKeyHolder rpkh = null;
	    	    while (keys.hasMoreElements()) {
	    		currentKey = keys.nextElement();
			try {
	    	    
	    		    rpkh = getPrivateKey((String) currentKey);
	    		    add(rpkh, pp);
	    		    reEncrypted++;
	    	    
			} catch (CipherException e){
			    e.printStackTrace();
			} catch (ClassCastException e){
			    e.printStackTrace();
			} catch (KeyInitialisationException e){
			    e.printStackTrace();
			} catch (CoderException e){
			    e.printStackTrace();
			} catch (ASN1Exception e){
			    e.printStackTrace();
			} catch (StupidPrineVoException e){
			    e.printStackTrace();
			} catch (IOException e) {
			    e.printStackTrace();
			}
	    	}
	    if (reEncrypted < size()) {
		putAll(oldEntries);
		throw new CipherException("PKS::setPassPhrase - a private key could not be encrypted with the new pass phrase");
	    }
	}
	passPhrase = pp;
    }

    public String getPassWord() {
	return passPhrase;
    }

    /**
     * Writes the PKS to pksFile<br>
     * It is an encrypted file thanks to password.
     * 
     * @throws ASN1Exception
     * @throws StupidPrineVoException
     * @throws CipherException
     * @throws IOException
     */
    public void writeToDisk() throws CipherException,
	    StupidPrineVoException, ASN1Exception, IOException {
	final ByteArrayOutputStream baos = new ByteArrayOutputStream();
	final ObjectOutputStream oos = new ObjectOutputStream(baos);
	oos.writeObject(this);
	oos.close();
	final byte[] clearPKCSByteArray = baos.toByteArray();
	baos.close();
	ASN1Object value = null;
	try {
	    value = PKCS_5.encode(new Buffer(passPhrase),
		    clearPKCSByteArray);
	} catch (final Exception e) {
	    if (e instanceof CipherException)
		throw (CipherException) e;
	    else
		throw new StupidPrineVoException(
			"Could not encode the private key store thanks to the given password", e);
	}
	ASN1.save(value, pksFile.getCanonicalPath());
    }

    /**
     * Creates a new PKS from a PKS file
     * 
     * @param pksFile
     * @param passPhrase
     * @return the loaded PKS
     * @throws StupidPrineVoException
     * @throws ASN1Exception
     * @throws CipherException
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static PKS loadFromDisk(File pksFile,
	    String passPhrase) throws CipherException,
	    StupidPrineVoException, ClassNotFoundException, ASN1Exception, IOException {
	Security.insertProviderAt(new PRINEVO(), 1);
	final ASN1Object value = ASN1.load(pksFile.getCanonicalPath());
	byte[] clearPKCSByteArray = null;
	try {
	    clearPKCSByteArray = PKCS_5
		    .decode(new Buffer(passPhrase), value);
	} catch (final Exception e) {
	    if (e instanceof CipherException)
		throw (CipherException) e;
	    else
		throw new StupidPrineVoException(
			"Could not decode the private key store thanks to the given password", e);
	}
	final ByteArrayInputStream bais = new ByteArrayInputStream(
		clearPKCSByteArray);
	final ObjectInputStream ois = new ObjectInputStream(bais);
	ois.setObjectInputFilter(CertificateManager.STORE_CLASSES);

	final PKS pks = (PKS) (ois.readObject());
	pks.setPKSFile(pksFile);
	ois.close();
	bais.close();
	pks.passPhrase = passPhrase;
	return pks;
    }

    /**
     * Returns the current PKS encrypted thanks to its password, in DER-format
     * 
     * @return the encrypted DER bytes
     * @throws IOException
     * @throws StupidPrineVoException
     * @throws CipherException
     * @throws CoderException 
     */
    public byte[] toDER() throws CipherException,
	    StupidPrineVoException, CoderException, IOException {
	Security.insertProviderAt(new PRINEVO(), 1);
	final ByteArrayOutputStream baos = new ByteArrayOutputStream();
	final ObjectOutputStream oos = new ObjectOutputStream(baos);
	oos.writeObject(this);
	oos.close();
	final byte[] clearPKCSByteArray = baos.toByteArray();
	baos.close();
	ASN1Object value = null;
	try {
	    value = PKCS_5.encode(new Buffer(passPhrase),
		    clearPKCSByteArray);
	} catch (final Exception e) {
	    if (e instanceof CipherException)
		throw (CipherException) e;
	    else
		throw new StupidPrineVoException(
			"Could not encode the private key store thanks to the given password", e);
	}
	byte[] encodedBytes = ASN1.toDER(value);
	return encodedBytes;
    }

    /**
     * Creates a new PKS from its encrypted DER-format
     * 
     * @param pksBytes
     * @param pp
     * @return the loaded PKS
     * @throws ASN1Exception
     * @throws IOException
     * @throws CoderException 
     * @throws StupidPrineVoException 
     * @throws CipherException 
     * @throws ClassNotFoundException 
     */
    public static PKS fromDER(byte[] pksBytes,
	    String pp) throws ClassNotFoundException, CipherException, StupidPrineVoException, IOException, CoderException, ASN1Exception {
	Security.insertProviderAt(new PRINEVO(), 1);
	final ASN1Object value = ASN1.fromDER(pksBytes);
	byte[] clearPKCSByteArray = null;
	try {
	    clearPKCSByteArray = PKCS_5
		    .decode(new Buffer(pp), value);
	} catch (final Exception e) {
	    if (e instanceof CipherException)
		throw (CipherException) e;
	    else
		throw new StupidPrineVoException(
			"Could not decode the private key store thanks to the given password", e);
	}
	final ByteArrayInputStream bais = new ByteArrayInputStream(
		clearPKCSByteArray);
	final ObjectInputStream ois = new ObjectInputStream(bais);
	ois.setObjectInputFilter(CertificateManager.STORE_CLASSES);
	final PKS pks = (PKS) (ois.readObject());
	ois.close();
	bais.close();
	pks.passPhrase = pp;
	return pks;
    }

    public String toString() {
	String result = "Size = " + size() + "\n";
	final Enumeration enumeration = keys();
	Object key = null;
	RSAPrivateKeyHolder pkh = null;
	while (enumeration.hasMoreElements()) {
	    key = enumeration.nextElement();
	    if (key instanceof String) {
		try {
		    pkh = getPrivateKey((String) key);
		    result += key + " : " + pkh + "\n";
		} catch (CipherException e) {
		    result += key + " BAD PASSWORD" + "\n";
		} catch (Exception e) {
		    result += key + " exception " + e.getMessage() + "\n";
		}

	    } else
		result += key + ", class : " + key.getClass() + "\n";
	}
	return result;
    }

}
