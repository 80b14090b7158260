package prinevo.security.provider;

import java.security.Provider;

import prinevo.prng.prng;

/**
 * J/CRYPTO Security Provider is the root class. In its constructor, the
 * algorithms available in this implementation of the provider are declared and
 * initialised.
 *
 * @see java.security.Provider
 */
public final class PRINEVO
        extends Provider {

	/**
	 * Constant to indicate that version 1.0.2 of Java is in use.
	 */
	public final static String JAVA_VERSION_102 = "1.0.2";
	
	/**
	 * Constant to indicate that version 1.1 of Java is in use.
	 */
	public final static String JAVA_VERSION_11 = "1.1";
	
	/**
	 * Constant to indicate that version 1.1 of Java is in use, from an
	 * Applet context.
	 */
	public final static String JAVA_VERSION_11_applet = "1.1 applet";

    private static String javaVersion = JAVA_VERSION_11;
    private static String info = "J/CRYPTO Security Provider v3.2.0 - JDK "+javaVersion ;
    private static double version = 3.2;

    /**
     * Constructor. The algorithms available in this implementation of the
     * provider are declared and initialised.
     */
    public PRINEVO () {
	  super("PRINEVO", version, info);

      // initialize Cipher engines
      put("Cipher.DES", "prinevo.cipher.PRINEVO_DESCipher");
      put("Cipher.Triple-DES", "prinevo.cipher.PRINEVO_DES3Cipher");
      put("Cipher.RSA", "prinevo.cipher.PRINEVO_RSACipher");
      put("Cipher.RC4", "prinevo.cipher.PRINEVO_RC4Cipher");
      put("Cipher.RC2", "prinevo.cipher.PRINEVO_RC2Cipher");
      put("Cipher.IDEA", "prinevo.cipher.PRINEVO_IDEACipher");
      put("Cipher.Blowfish", "prinevo.cipher.PRINEVO_BlowfishCipher");

      // initialize IVGenerators
      put("IVGenerator.Blowfish", "prinevo.ivgen.PRINEVO_DefaultIVGenerator");
      put("IVGenerator.DES", "prinevo.ivgen.PRINEVO_DefaultIVGenerator");
      put("IVGenerator.Triple-DES", "prinevo.ivgen.PRINEVO_DefaultIVGenerator");
      put("IVGenerator.RC2", "prinevo.ivgen.PRINEVO_DefaultIVGenerator");
      put("IVGenerator.IDEA", "prinevo.ivgen.PRINEVO_DefaultIVGenerator");

      // initialize KeyGenerators
      put("KeyGenerator.DES", "prinevo.keygen.PRINEVO_DESKeyGenerator");
      put("KeyGenerator.Triple-DES", "prinevo.keygen.PRINEVO_DES3KeyGenerator");
      put("KeyGenerator.RC4", "prinevo.keygen.PRINEVO_RC4KeyGenerator");
      put("KeyGenerator.RC2", "prinevo.keygen.PRINEVO_RC2KeyGenerator");
      put("KeyGenerator.Blowfish", "prinevo.keygen.PRINEVO_BlowfishKeyGenerator");
      put("KeyGenerator.IDEA", "prinevo.keygen.PRINEVO_IDEAKeyGenerator");

      // initialize KeyPairGenerators
      put("KeyPairGenerator.RSA", "prinevo.keygen.PRINEVO_RSAKeyPairGenerator");
      put("KeyPairGenerator.DSA", "prinevo.keygen.PRINEVO_DSAKeyPairGenerator");

      // initialize MessageDigests
      put("MessageDigest.MD5", "prinevo.hash.PRINEVO_MD5MessageDigest");
      put("MessageDigest.MD2", "prinevo.hash.PRINEVO_MD2MessageDigest");
      put("MessageDigest.SHA-1", "prinevo.hash.PRINEVO_SHAMessageDigest");
      put("MessageDigest.SHA1", "prinevo.hash.PRINEVO_SHAMessageDigest");
      put("MessageDigest.SHA", "prinevo.hash.PRINEVO_SHAMessageDigest");
      put("MessageDigest.SHA-256", "prinevo.hash.PRINEVO_SHA256MessageDigest");
      put("MessageDigest.SB-SHA-1", "com.certicom.securebuilder.hash.SB_SHA1MessageDigest");
      put("MessageDigest.SB-SHA1", "com.certicom.securebuilder.hash.SB_SHA1MessageDigest");
      put("MessageDigest.SB-SHA", "com.certicom.securebuilder.hash.SB_SHA1MessageDigest");

      // initialize Modes
      put("Mode.CBC", "prinevo.cipher.CBCMode");
      put("Mode.ECB", "prinevo.cipher.ECBMode");
      put("Mode.CFB", "prinevo.cipher.CFBMode");
      put("Mode.OFB", "prinevo.cipher.OFBMode");

      // initialize Paddings
      put("Padding.PKCS#1", "prinevo.padding.PKCS1");
      put("Padding.PKCS#5", "prinevo.padding.PKCS5");
      put("Padding.OAEP", "prinevo.padding.OAEP");
      put("Padding.NULL", "prinevo.padding.Null");
      put("Padding.Null", "prinevo.padding.Null");

      // initialize Signature
      put("Signature.RSAwithMD5", "prinevo.signatures.PRINEVO_RSAwithMD5Signature");
      put("Signature.RSAwithMD2", "prinevo.signatures.PRINEVO_RSAwithMD2Signature");
      put("Signature.RSAwithSHA-1", "prinevo.signatures.PRINEVO_RSAwithSHASignature");
      put("Signature.RSAwithSHA-256", "prinevo.signatures.PRINEVO_RSAwithSHA256Signature");
      put("Signature.DSA", "prinevo.signatures.PRINEVO_DSASignature");

      // seed the PRNGs
      try { 
        byte[] seed = new byte[1];
        prng.weakrand.prng_seed( seed );
      }
      catch( Exception exc) {
        System.out.println( exc.getMessage() );
      } 
    }
	
	
	/**
	 * Return the java version being used.  This returns one of the constants
	 * defined in this class:  JAVA_VERSION_102, JAVA_VERSION_11, JAVA_VERSION_11_applet
	 * @return the java version constant being used.
	 */
	public static String getJavaVersion() {
		return javaVersion;
	}

}
