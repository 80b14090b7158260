package prinevo.signatures;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.DSAParams;

import prinevo.dsa.DSA;
import prinevo.dsa.PRINEVO_SignValues;
import prinevo.dsa.SignValues;
import prinevo.keygen.DSAPrivateKeyHolder;
import prinevo.keygen.DSAPublicKeyHolder;
import prinevo.mpa.mpa_num;
import prinevo.utils.Obfuscator;
import prinevo.utils.asn1.ASN1BitString;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.DERCoder;

/**
 * J/CRYPTO implementation of the Signature Algorithm Service Provider
 * Interface (SPI) which allows to sign or verify data using DSA signatures.
 * @see java.security.SignatureSpi
 */
public final class PRINEVO_DSASignature
        extends Signature {

	private final int DSA_SIGNATURE_LENGTH = 40;
	private final int HALF_DSA_SIGNATURE_LENGTH = 20;
	
	private DSAPublicKeyHolder publicKey;
	private DSAPrivateKeyHolder privateKey;
	private PRINEVO_SignValues values;

	/**
	 * Constructor initializes the DSASignature with its corresponding MessageDigest
	 * method.
	 */
	public PRINEVO_DSASignature()
	throws Exception {
		super( "DSA" );
	}

	/**
	 * Instance of PRINEVO SHA1 message digest algorithm.
	 */
	private MessageDigest hash = MessageDigest.getInstance( "SHA-1", "PRINEVO" );
	private mpa_num p;
	private mpa_num q;
	private mpa_num g;
	private mpa_num y;
	
	/**
	 * Initialise DSA signature class for signature verification using a public key.
	 * 
	 * @param key Public key used to verify signatures
	 * @exception InvalidKeyException if the key is not valid.
	 */
	protected void engineInitVerify( PublicKey key )
	throws InvalidKeyException {
		if ( key == null )
			throw new InvalidKeyException( "PublicKey for PRINEVO_DSASignature.InitVerify() is null." );
		if ( !( key instanceof DSAPublicKeyHolder ) )
			throw new InvalidKeyException( "PublicKey for PRINEVO_DSASignature.InitVerify() is not a DSAPublicKeyHolder." );
		this.publicKey = (DSAPublicKeyHolder)key;
		this.privateKey = null;
		hash.reset();

		DSAParams aux = publicKey.getParams();

		p = (mpa_num)aux.getP();
		q = (mpa_num)aux.getQ();
		g = (mpa_num)aux.getG();
		y = (mpa_num)publicKey.getY();
		Obfuscator.ifElementUnobfuscatedObfuscate(y);
	}

	/**
	 * Initialise DSA signature class for signature generation using a private key.
	 * 
	 * @param key Private key used to sign documents
	 * @exception InvalidKeyException if the key is not valid.
	 */
	protected void engineInitSign( PrivateKey key )
	throws InvalidKeyException {
		if ( key == null )
			throw new InvalidKeyException( "PrivateKey for PRINEVO_DSASignature.InitSign() is null." );
		this.publicKey = null;
		this.privateKey = (DSAPrivateKeyHolder)key;
		hash.reset();

		q = (mpa_num)privateKey.getParams().getQ();
	}

	/**
	 * Update the current hash value with byte b (see MessageDigest).
	 * 
	 * @param b Byte used to update hash algorithm.
	 * @exception SignatureException if the hash object is not initialised.
	 */
	protected void engineUpdate(byte b)
			throws SignatureException {
		if(hash==null)
			throw new SignatureException("Hash function not initialised within PRINEVO_DSASignature.");
		hash.update(b);
	}

	/**
	 * Update the current hash value with the given subarray of bytes (see MessageDigest).
	 * 
	 * @param b Array of bytes used to update hash algorithm.
	 * @param off Offset into the array used to update the algorithm with selected bytes.
	 * @param len Number of bytes used to update the algorithm.
	 * @exception SignatureException if the hash object is not initialised.
	 */
	protected void engineUpdate(byte b[],int off,int len)
	throws SignatureException {
		if(hash==null)
			throw new SignatureException("Hash function not initialised within PRINEVO_DSASignature.");
		hash.update(b, off, len);
	}

	/**
	 * Finalise signature generation operation on the hash value, using current
	 * private key.
	 * @exception SignatureException if the hash object is not initialised.
	 * @see prinevo.dsa.DSA
	 * @see prinevo.dsa.PRINEVO_SignValues
	 * @see prinevo.dsa.SignValues
	 */
	protected byte[] engineSign()
	throws SignatureException {
		if(hash==null)
			throw new SignatureException("Hash function not initialised within PRINEVO_DSASignature.");
		return rawSign(hash.digest());
	}


	/**
	 * Raw DSA signature algorithm.  Input bytes are directly signed.
	 * 
	 * @param in digest bytes to be signed
	 * @exception SignatureException
	 */
	public byte[] rawSign(byte[] in)
	throws SignatureException {
		mpa_num s = null;
		mpa_num m;
		mpa_num sign;

		// ensure we are initialised correctly
		if (hash == null) {
			throw new SignatureException("Hash function not initialised within PRINEVO_DSASignature.");
		}
		if (privateKey == null) {
			throw new SignatureException("Error - DSASignature was not initialised to sign with a PrivateKey.");
		}
		// sign values (k, r) are used for exactly one signature
		PRINEVO_SignValues signValues = values;
		values = null;
		try {
			if (signValues == null)
				signValues = (PRINEVO_SignValues)DSA.generateSignValues(privateKey);
			m = new mpa_num(in);
			Obfuscator.ifElementObfuscatedUnobfuscate(signValues.getKInverse());
			sign = mpa_num.mpa_mul(signValues.getKInverse(), m);
			Obfuscator.ifElementUnobfuscatedObfuscate(signValues.getKInverse());
			Obfuscator.ifElementObfuscatedUnobfuscate(signValues.getS1());
			mpa_num.mpa_add(sign, signValues.getS1(), sign);
			Obfuscator.ifElementUnobfuscatedObfuscate(signValues.getS1());
			s = mpa_num.mpa_mod(sign, q);
		} catch (Exception exc) {
			throw new SignatureException("engineSign -  "+exc.getMessage());
		}	
		ASN1Sequence seq = new ASN1Sequence(2);
		try
		{
			//////////////////////UNOBFUSCATING DSA SIGNATURE VALUES//////////////
			Obfuscator.ifElementObfuscatedUnobfuscate(signValues.getR());
			ASN1Integer asn1R = new ASN1Integer(signValues.getR());
			Obfuscator.ifElementUnobfuscatedObfuscate(signValues.getR());
			ASN1Integer asn1S = new ASN1Integer(s);
			seq.addComponent(asn1R);
			seq.addComponent(asn1S);
			////////////////////////////////////////////////////////////
			return DERCoder.encode( seq );
		}
		catch( Exception exc) {
			throw new SignatureException("CoderException - "+exc.getMessage());
		}
	} //rawSign


	/**
	 * Verify a signature on the current hash value with current public key.    
	 * 
	 * @param signature Signature to be verified
	 * @return true if the signature matches the public key, false otherwise
	 * @exception SignatureException if the hash object is not initialised.
	 */
	protected boolean engineVerify( byte[] signature )
	throws SignatureException {
		if(hash==null)
			throw new SignatureException("Hash function not initialised within PRINEVO_DSASignature.");
		return rawVerify(signature, hash.digest());
	}

	/**
	 * Raw DSA signature verification algorithm.  Input bytes are directly verified. 
	 * 
	 * @param signature DER encoded signature
	 * @param in digest bytes the signature is checked against
	 * @exception SignatureException
	 */
	public boolean rawVerify( byte[] signature, byte[] in )
	throws SignatureException {
		byte[] rawR = new byte[HALF_DSA_SIGNATURE_LENGTH];
		byte[] rawS = new byte[HALF_DSA_SIGNATURE_LENGTH];
		byte[] r2 = new byte[DSA_SIGNATURE_LENGTH];
		mpa_num r1 = null;
		mpa_num s1 = null;
		mpa_num w = null;
		mpa_num u1 = null;
		mpa_num u2 = null;
		mpa_num v = null;
		ASN1Sequence seq = null;
		ASN1OctetString asn1OctetString = null;
		ASN1Integer asn1IntegerR = null;
		ASN1Integer asn1IntegerS = null;
		ASN1BitString asn1BitString = null;
		ASN1Object decodedSig = null;

		try {
			decodedSig = DERCoder.decode( signature );
			// tag 3: the sequence is wrapped in a BIT STRING
			if( decodedSig.getTagValue() == 3 ){
				asn1BitString = (ASN1BitString)decodedSig;
				seq = (ASN1Sequence)DERCoder.decode(asn1BitString.getByteValue());
			}else{
				seq = (ASN1Sequence)decodedSig;
			}
		} catch( Exception exc) {
			throw new SignatureException("PRINEVO_DSASignature::engineVerify(): "+exc.getMessage());
		}		
		try
		{	
			if (seq.getSize()==1)
			{	
				asn1OctetString = (ASN1OctetString)seq.getComponent(0);
				r2 = asn1OctetString.getValue();
						System.arraycopy(r2,0,rawR,0,HALF_DSA_SIGNATURE_LENGTH);
						System.arraycopy(r2,HALF_DSA_SIGNATURE_LENGTH,rawS,0,HALF_DSA_SIGNATURE_LENGTH);
				r1 = new mpa_num(rawR);
				s1 = new mpa_num(rawS);
			}else{
				asn1IntegerR = (ASN1Integer)seq.getComponent(0);
				asn1IntegerS = (ASN1Integer)seq.getComponent(1);
				r1 = asn1IntegerR.getValue();
				s1 = asn1IntegerS.getValue();
			}
		}
		catch( Exception exc ){
			throw new SignatureException("PRINEVO_DSASignature::engineVerify(): The signature byte array or the digest byte array is too long.");
		}
		try
		{
			mpa_num e = new mpa_num(in);
			w = mpa_num.mpa_mod(mpa_num.mpa_mulinv(s1, q), q);
			u1 = mpa_num.mpa_mod(mpa_num.mpa_mul(e, w), q);
			u2 = mpa_num.mpa_mod(mpa_num.mpa_mul(r1, w), q);
			mpa_num g32 = mpa_num.mpa_expm(g, u1, p);
			Obfuscator.ifElementObfuscatedUnobfuscate(y);
			mpa_num y32 = mpa_num.mpa_expm(y, u2, p);
			Obfuscator.ifElementUnobfuscatedObfuscate(y);
			v = mpa_num.mpa_mod(mpa_num.mpa_mod(mpa_num.mpa_mul(g32, y32), p), q);
		} catch (Exception exc) {
			throw new SignatureException("PRINEVO_DSASignature::engineVerify(): "+exc.getMessage());
		}		
		return (v.mpa_equal(r1) ? true:false);	
	} //rawVerify

	/**
	 * Sets the signature's values to use during the next regular signature generation.
	 * @param values Values used to generate a regular signature
	 */
	public void setSignValues(SignValues values){
		this.values = (PRINEVO_SignValues)values;
	}

	//not yet implemented
	protected void engineSetParameter( String param, Object value )
	throws InvalidParameterException {
		throw new InvalidParameterException("Method not yet implemented.");
	}

	//not yet implemented
	protected Object engineGetParameter( String param )
	throws InvalidParameterException {
		throw new InvalidParameterException("Method not yet implemented.");
	}

} //PRINEVO_DSASignature
