package prinevo.x509;

import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Date;
import java.util.Vector;

import prinevo.mpa.mpa_num;
import prinevo.security.cert.CertificateException;
import prinevo.security.cert.CertificateExpiredException;
import prinevo.security.cert.CertificateNotYetValidException;
import prinevo.security.cert.X509Certificate;
import prinevo.utils.OIDs;
import prinevo.utils.Utils;
import prinevo.utils.asn1.ASN1BitString;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Null;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.Base64Coder;
import prinevo.utils.coders.CoderException;
import prinevo.utils.coders.DERCoder;
import prinevo.x509.extensions.BasicConstraints;
import prinevo.x509.extensions.Extension;
import prinevo.x509.extensions.KeyUsage;
import prinevo.x509.utils.AlgorithmIdentifier;
import prinevo.x509.utils.IssuerAndSerialNumber;
import prinevo.x509.utils.SubjectPublicKeyInfo;
import prinevo.x509.utils.TBSCertificate;
import prinevo.x509.utils.Validity;

public class PRINEVO_X509Certificate
extends X509Certificate
implements ASN1Interface
{

    private TBSCertificate tbsCertificate;
    private AlgorithmIdentifier signatureAlgorithm;
    private byte[] signature;
    private byte[] tbsCertificateByte;
    private byte[] certificateByte;


    private static final String certBeginning_s = new String("-----BEGIN CERTIFICATE-----");
    private static final byte[] certBeginning_b = Utils.toBytes(certBeginning_s);
    private static final String certEnding_s = new String("-----END CERTIFICATE-----");
    private static final byte[] certEnding_b = Utils.toBytes(certEnding_s);
    private static final String certNewBeginning_s = new String("-----BEGIN NEW CERTIFICATE-----");
    private static final String certNewEnding_s = new String("-----END NEW CERTIFICATE-----");
    private static final String certX509Beginning_s = new String("-----BEGIN X509 CERTIFICATE-----");
    private static final String certX509Ending_s = new String("-----END X509 CERTIFICATE-----");
    private static final byte[] endOfLine = Utils.toBytes("\r\n");
    private static final byte[] begin_b = certBeginning_b;
    private static final byte[] end_b = certEnding_b;

    private static final int HASHSIZE = 16;
    private byte[] fingerprint = new byte[HASHSIZE];

    private static final SecureRandom serialRandom = new SecureRandom();

    private static int newSerialValue()
    {
        return serialRandom.nextInt() & Integer.MAX_VALUE;
    }


/**
 * Constructs an empty PRINEVO_X509Certificate object.
 */
    public PRINEVO_X509Certificate()
    {
    }

/**
 * Constructs a PRINEVO_X509Certificate object by parsing an ASN1Object.
 * @param	object	that is the certificate, it has already been decoded
 * @exceptions Exception	The ASN1Object could not be properly parsed
 * USAGE : PRINEVO_X509Certificate my_cert = new PRINEVO_X509Certificate(my_cert_asn1);
 */
    public PRINEVO_X509Certificate(ASN1Object object) throws Exception
    {
        fromASN1Object(object);
    }

/**
 * Constructs a PRINEVO_X509Certificate object by parsing a DER message.
 * @param	object	that is the certificate
 * @exceptions Exception	The DER message could not be parsed
 * USAGE : PRINEVO_X509Certificate my_cert = new PRINEVO_X509Certificate(my_cert_DER);
 */
    public PRINEVO_X509Certificate(byte[] object) throws Exception
    {
        fromDER(object);
    }

/**
 * Constructs a PRINEVO_X509Certificate object by specifying the TBSCertificate and
 * the signature of it.
 * @param	tbsCert	the TBSCertificate
 * @param	signatureAlgorithm	The algorithm used to sign the certificate
 * @param	signature	The signature bytes of the TBSCertificate
 * @exceptions CertificateException	The PRINEVO_X509Certificate should be properly formatted
 * USAGE : PRINEVO_X509Certificate my_cert = new PRINEVO_X509Certificate(tbsCert, signatureAlgorithm, signature);
 */
    public PRINEVO_X509Certificate(TBSCertificate tbsCert, AlgorithmIdentifier signatureAlgorithm, byte[] signature) throws CertificateException
  {
    setTBSCertificate(tbsCert);
    setSignatureAlgorithm(signatureAlgorithm);
    setSignature(signature);
    setTBSCertificateByte(null);
  }

  // get the AlgorithmParameter needed for the algorithm
  private static ASN1Object getParamForKey(PrivateKey pk) throws Exception
  {
    ASN1Object params=null;
    String keyAlg = pk.getAlgorithm();
    if (keyAlg.equals("RSA")) params= new ASN1Null();
    else if (keyAlg.equals("DSA")) 
      params=null;
    else throw new Exception("Unknown private key algorithm: "+keyAlg);
    return params;
  }


/**
 * Constructs a PRINEVO_X509Certificate object by specifying the CertificationRequest and
 * the name for the Issuer DN.
 * @param	cer	 The CertificationRequest to be signed
 * @param	issuer	 The name of the issuer
 * @param	oid	 The algorithm used to sign the certificate
 * @param	privateKey	 The issuer private key
 * @exceptions CertificateException	The PRINEVO_X509Certificate should be properly formatted
 * USAGE : PRINEVO_X509Certificate my_cert = new PRINEVO_X509Certificate(certReq, name, algorithmIdentifier, privateKey);
 */
    public PRINEVO_X509Certificate(PRINEVO_X509CertRequest cer, Name issuer, ASN1ObjectIdentifier oid, PrivateKey privateKey) throws CertificateException
    {
        try
    {
      PRINEVO_X509Extensions exts=null;
      PRINEVO_X509Extensions xtens = null;

      // Verify that the Certification request's signature is valid. it has to be.
      if (!cer.verify())
        throw new CertificateException("PRINEVO_X509Certificate::PRINEVO_X509Certificate - The certificate request does not verify properly. The private key used to sign it does not correspond to the public key embedded in the certificate request.");

      // set a date format to the current date:
      Date date_now = new Date();
      Date date_after = new Date(date_now.getYear()+1, date_now.getMonth(), date_now.getDate(), date_now.getHours(), date_now.getMinutes(), date_now.getSeconds());

      Validity valid = new Validity(date_now, date_after);
      // Create the Serial Number
      mpa_num serial = new mpa_num(newSerialValue()); 
      if ((exts = cer.getExtensions()) != null)
      {
	xtens = new PRINEVO_X509Extensions();
	xtens.addExtensions(exts);
      }

      ASN1Object params=getParamForKey(privateKey);
      // Set the tbsCertificate from the various elements
      setTBSCertificate(new TBSCertificate(0, serial, new AlgorithmIdentifier(oid, params), issuer, valid, cer.getName(), cer.getSubjectPublicKeyInfo(), null, null, xtens));
      setTBSCertificateByte(null);
      setSignatureAlgorithm(new AlgorithmIdentifier(oid, params));
      sign(privateKey);
    }
    catch (Exception e)
    {
        throw new CertificateException(e.getMessage());
    }
    }

/**
 * Constructs a PRINEVO_X509Certificate object by specifying the CertificationRequest, the name for
 * the Issuer DN and several other optional parameters
 * @param	cer	 The CertificationRequest to be signed
 * @param	issuer	 The name of the issuer
 * @param	oid	 The algorithm used to sign the certificate
 * @param	privateKey	 The issuer private key
 * @param	valid	 The validity of the certificate
 * @param	issuerUniqueId	 The flag for the issuer unique ID
 * @param	subjectUniqueId	 The flag for the subject unique ID
 * @param	ext	 The extensions for the certificate
 * @exceptions CertificateException	The PRINEVO_X509Certificate should be properly formatted
 * USAGE : PRINEVO_X509Certificate my_cert = new PRINEVO_X509Certificate(certReq, name, algorithmIdentifier, privateKey, valid, issuerUniqueId, subjectUniqueId, extensions);
 */
    public PRINEVO_X509Certificate(PRINEVO_X509CertRequest cer, Name issuer, ASN1ObjectIdentifier oid, PrivateKey privateKey, Validity valid, boolean[] issuerUniqueId, boolean[] subjectUniqueId, PRINEVO_X509Extensions ext) throws CertificateException
    {
    try
    {
      // Verify that the Certification request's signature is valid. it has to be.
      if (!cer.verify())
        throw new CertificateException("PRINEVO_X509Certificate::PRINEVO_X509Certificate - The certificate  request does not verify properly. The private key used to sign it does not correspond to the  public key embedded in the certificate request.");

      // Create the Serial Number
      mpa_num serial = new mpa_num(newSerialValue()); 

      if (valid == null)
      {
	// set a date format to the current date:
	Date date_now = new Date();
	Date date_after = new Date(date_now.getYear()+1, date_now.getMonth(), date_now.getDate(), date_now.getHours(), date_now.getMinutes(), date_now.getSeconds());
	valid = new Validity(date_now, date_after);
      }

      PRINEVO_X509Extensions certExt = null;
      // This will hold the union of the 
      // extensions from the certReq and the ones passed in as an argument
      PRINEVO_X509Extensions returnExt = null;  

      // get the extensions attached to the certificate request
      certExt = cer.getExtensions();

      // if an extension exists then returnExt will be set to a new
      // PRINEVO_X509Extensions
      if ((ext != null) || (certExt != null)) returnExt = new PRINEVO_X509Extensions();

      // add the arguments extension to the returnExt
      if (ext != null) returnExt.addExtensions(ext);
      // add the certReq extension to the returnExt
      if (certExt != null) returnExt.addExtensions(certExt);


      ASN1Object params=getParamForKey(privateKey);
      // Set the tbsCertificate from the various elements
      setTBSCertificate(new TBSCertificate(0, serial, new AlgorithmIdentifier(oid, params), issuer, valid, cer.getName(), cer.getSubjectPublicKeyInfo(), issuerUniqueId, subjectUniqueId, returnExt));
      setTBSCertificateByte(null);
      setSignatureAlgorithm(new AlgorithmIdentifier(oid, params));
      sign(privateKey);
    }
    catch (Exception e)
    {
        throw new CertificateException("PRINEVO_X509Certificate constructor - CertificateException - "+e.getMessage());
    }
    }

	/**
	 * return the size of the DER encoded certificate in bytes
	 */
    public int getSize() throws ASN1Exception, CoderException
    {
        return toDER().length;
    }


/**
 * Get the byte array representation of the PRINEVO_X509Certificate
 */
    public byte[] toDER() throws ASN1Exception, CoderException
    {
        return getCertificateByte();
    }


    public byte[] toPEM() throws CoderException, ASN1Exception
    {
        Base64Coder b64c =new Base64Coder();
        byte[] bsv;
        try
    {
            bsv = b64c.toBase64(this.toDER());
    }
    catch(Exception e)
    {
            throw new CoderException(e.getMessage());
    }
        byte[] ba = new byte[begin_b.length + bsv.length + end_b.length + endOfLine.length*2];
        System.arraycopy(begin_b,0,ba,0,begin_b.length);
        System.arraycopy(endOfLine,0,ba,begin_b.length,endOfLine.length);
        System.arraycopy(bsv,0,ba,begin_b.length + endOfLine.length ,bsv.length);
        System.arraycopy(endOfLine,0,ba,begin_b.length + endOfLine.length + bsv.length ,endOfLine.length);
        System.arraycopy(end_b,0,ba,begin_b.length + endOfLine.length*2 + bsv.length ,end_b.length);
        return ba;
    }

/**
 * Constructs a PRINEVO_X509Certificate from a byte array of the DER encoded ASN1 Certificate
 */
    public void fromDER(byte[] berMessage) throws ASN1Exception, CoderException
    {
        fromASN1Object(DERCoder.decode(berMessage));
        setCertificateByte(berMessage);
        byte[] byteCert = DERCoder.getComponent(berMessage, 0);
    try 
    {
        setTBSCertificateByte(byteCert);
    }
    catch (Exception e)
    {
        throw new CoderException(e.getMessage());
    }
    }

    public void fromPEM(byte[] pemBytes)
    throws Exception
    {
    String pemString = Utils.toString(pemBytes);
    int beg=0;
    int end=0;
    int p_begin=-1, len =0;

    if ((p_begin = pemString.indexOf(certBeginning_s)) != -1){
      len = certBeginning_s.length();
    }else if ((p_begin = pemString.indexOf(certNewBeginning_s)) != -1){
      len = certNewBeginning_s.length();
    }else if ((p_begin = pemString.indexOf(certX509Beginning_s)) != -1){
      len = certX509Beginning_s.length();
    }

    int p_end=-1;
    if ((p_end = pemString.indexOf(certEnding_s)) != -1){
    }else if ((p_end = pemString.indexOf(certNewEnding_s)) != -1){
    }else if ((p_end = pemString.indexOf(certX509Ending_s)) != -1){
    }
    
    if (((p_begin != -1) && (p_end != -1))) {
      beg=p_begin; end=p_end;
        
      // Cut off extra characters
      String newStuff = pemString.substring(beg+len, end);
	  // Now I can decode the bytes..
      fromDER((new Base64Coder()).fromBase64(Utils.toBytes(newStuff)));
    } else throw new Exception(" PRINEVO_X509Certificate::fromPEM - the byte array does not seem to be a valid PEM encoded certificate. It does not have -----BEGIN CERTIFICATE----- and -----END CERTIFICATE----- strings. (or a variant of this string).");
    } 

	/**
	 * Saves the certificate in DER format
	 * @param	filename	the name of the file to save in
	 */
    public void saveCertAsDER(String filename) throws Exception
  {
    Utils.saveMessage(this.toDER(), filename);
  }

	/**
	 * Saves the certificate in PEM format
	 * @param	filename	the name of the file to save in
	 */
  public void saveCertAsPEM(String filename)
  throws Exception
  {
    Utils.saveMessage(this.toPEM(), filename);
  }


/**
 * Sets the PRINEVO_X509Certificate from the Sequence.
 */
    public void fromASN1Object(ASN1Object obj) throws ASN1Exception
    {

        // Scrap the byte arrays( so that they need to be DERCoded again).
        certificateByte = null;
        tbsCertificateByte = null;
        ASN1Sequence seq = (ASN1Sequence)obj;
        try
    {
            setTBSCertificate(new TBSCertificate(seq.getComponent(0)));
    }
    catch (Exception e)
    {
            throw new ASN1Exception(e.getMessage());
    }
        setSignatureAlgorithm(new AlgorithmIdentifier(seq.getComponent(1)));
        setSignature(((ASN1BitString)(seq.getComponent(2))).getByteValue());
    }

/**
 * Get the ASN1Object representation of this PRINEVO_X509Certificate object
 */
    public ASN1Object toASN1Object() throws ASN1Exception
    {
        ASN1Sequence seq = new ASN1Sequence(3);
	 try
    {
	        seq.addComponent(tbsCertificate);
	}
	catch (Exception e)
	{
	    throw new ASN1Exception(e.getMessage());
	}
        seq.addComponent(signatureAlgorithm); 
        seq.addComponent( new ASN1BitString(signature,0));
        // If this is not done the DER is going to get Re-Encoded on the next
        // call to toDER.
        seq.setBERBytes(certificateByte);
        return seq;
    }

/**
 * Verifies the signature of the certificate with the given public key
 * @param	pk	the public key
 * @exceptions CertificateException	The verification cannot be performed
 */
    public boolean verify(PublicKey pk)
    throws CertificateException
    {
	try {

	    // check to see if the signature algorithm is the same if not then throw
	    if (!tbsCertificate.signature().getAlgorithm().equals( signatureAlgorithm.getAlgorithm()))
		throw new CertificateException("PRINEVO_X509Certificate::verify - The Signature Algorithm inside the certificate does not agree with the Signature Algorithm used to sign the certificate");


	    byte[] tbs = getTBSCertificateByte();
	    Signature sig = null;

	    if ((sig = (Signature) OIDs.getInstance(signatureAlgorithm.getAlgorithm(), "Signature")) == null)
	       throw new CertificateException("PRINEVO_X509Certificate::verify - The Signature Algorithm is not one of the available signature algorithms.");
	    
	    sig.initVerify(pk);
	    sig.update(tbs);
	    return (sig.verify(signature));
	    
	}catch (Exception e){
	      throw new CertificateException(e.getMessage());
	}
    }
	public boolean verify(PublicKey pk, String provider) throws CertificateException
	{
	if (!tbsCertificate.signature().getAlgorithm().equals( signatureAlgorithm.getAlgorithm())) 
	  {
       throw new CertificateException("PRINEVO_X509Certificate::verify - The Signature Algorithm is not one of the available signature algorithms.");
    }

    try{
	   
       Signature sig = null;
       if ((sig = (Signature) OIDs.getInstance(signatureAlgorithm, "Signature")) == null)
	throw new CertificateException("CertificationRequest::signCertificationRequest - The Signature Algorithm is not one of the available signature algorithms.");
       
        sig.initVerify(pk);
	sig.update(getTBSCertificateByte());
	return(sig.verify(signature));
    }
    catch (Exception e){
System.out.println("----------");
e.printStackTrace();
System.out.println("----------");
      throw new CertificateException("PRINEVO_X509Certificate::verify(PublicKey, String) - CertificateException - \n"+e.getMessage());
    }
	}

    /**
     * Checks that the certificate is currently valid. It is if 
		 * the current date is after the date and time specified for 
     * notBefore and before the date and time for notAfter
     */
    public void checkValidity()
    throws CertificateExpiredException, CertificateNotYetValidException
    {
        checkValidity(new Date());
    }

    /**
     * Checks that the specified date is within the certificate's 
     * validity period.
     */
    public void checkValidity(Date date)
    throws CertificateExpiredException, CertificateNotYetValidException
    {
      int status = tbsCertificate.valid().checkValidity(date);
      if (status==-1)
        throw new CertificateNotYetValidException("PRINEVO_X509Certificate::checkValidity - The certificate is not yet valid, "+date.toString()+" is before "+tbsCertificate.valid().getNotBefore());
      else if (status==1)
        throw new CertificateExpiredException("PRINEVO_X509Certificate::checkValidity - The certificate is expired, "+date.toString()+" is after "+tbsCertificate.valid().getNotAfter());
    }

/**
 * Checkes to see if the certificate is self signed.
 */
    public boolean isSelfSigned() throws CertificateException
    {
        if(tbsCertificate.issuer().equals(tbsCertificate.subject()))
            return verify(getPublicKey());
        else
            return false;
    }

/**
 * Gets the public key from the certificate.
 */
    public PublicKey getPublicKey()
    {
	    try{
	      return tbsCertificate.getSubjectPublicKeyInfo().getSubjectPublicKey();
    	}catch(Exception e){
      	return null;
    	}
    }

/**
 * Gets the version of the certificate
 */
    public int getVersion()
    {
        return tbsCertificate.version();
    }

/**
 * Gets the serialNumber of the certificate
 */
    public mpa_num getSerialNumber()
    {
        return tbsCertificate.serialNumber();
    }

/**
 * Gets the name of the issuer
 */
    public Name getIssuerDN()
    {
        return tbsCertificate.issuer();
    }

/**
 * Gets the name of the subject
 */
    public Name getSubjectDN()
    {
        return tbsCertificate.subject();
    }

/**
 * Sets the serial number of the certificate to the argument
 * @param	serialNumber	the serial number
 */
    public void setSerialNumber(mpa_num serialNumber)
    {
	tbsCertificate.setSerialNumber(serialNumber);
	tbsCertificateByte = null;
    }

/**
 * Gets the notBefore date from the PRINEVO_X509Certificate.
 */
    public Date getNotBefore() 
    {
        return tbsCertificate.valid().getNotBefore();
    }

/**
 * Gets the notAfter date from the PRINEVO_X509Certificate.
 */
    public Date getNotAfter()
    {
        return tbsCertificate.valid().getNotAfter();
    }

/**
 * Get's the byte array that was signed(to create the signature 
 * attached to the certificate.
 */
    public byte[] getTBSCertificate() throws CertificateException
    {
        return getTBSCertificateByte();
    }

/**
 * Get's the ASN1 version of the TBS
 */
	public TBSCertificate getASNTBSCertificate(){
		return tbsCertificate;
	}

/**
 * Get's the signature bytes of the certificate
 */
    public byte[] getSignature()
    {
        return signature;
    }

/**
 * Get's the name of the signature algorithm
 */
    public String getSigAlgName() throws CertificateException
  {
    return(signatureAlgorithm.getAlgorithm().getDescription());
  }

        public int[] getSigAlgOID() {
          return signatureAlgorithm.getAlgorithm().getValue();
	}

/**
 * Gets the SubjectPublicKeyInfo
 */
        public SubjectPublicKeyInfo getSubjectPublicKeyInfo()
        {
          return tbsCertificate.getSubjectPublicKeyInfo();
        }

/**
 * Get's the DER encoded parameters for the signature algorithm.
 */
	public byte[] getSigAlgParams() throws CertificateException
        {
	     try{
		 return DERCoder.encode(signatureAlgorithm.getParameters());
	     }
	     catch(Exception e)
	     {
		 throw new CertificateException(e.getMessage());
	     }
    }

/**
 * Get's the encoded representation of the certificate.
 */
    public byte[] getEncoded()
    throws CertificateException
    {
	    try{
                    return toDER();
	    }
	    catch(Exception e)
	    {
		    throw new CertificateException(e.getMessage());
	    }

    }

/**
 * Gives a hashCode to the certificate.
 */
    public int hashCode()
    {
	return getSerialNumber().hashCode();
    }

/**
 * Returns the certificate in a human readable format
 */
    public String toString()
    {
        String out = new String();
    String serial = new String();
        Name issuerDN;
        Name subjectDN;

        subjectDN = getSubjectDN();
        out +="This certificate belongs to: \n\n";
        out+=subjectDN.toString()+"\n";
        try
    {
            // print the serial number in hex
            serial = getSerialNumber().toString(16);
            out+="Serial Number: "+serial+"\n\n";
    }
        catch (Exception e){}
        out+="This certificate is valid from: \n  "+tbsCertificate.valid().toString()+"\n\n"; 
        out+="Certificate Fingerprint: ";
            String hex;
            
        if ((fingerprint=getFingerprint()) != null) {
          for (int i=0; i < fingerprint.length-1; i++) {
            hex = Integer.toHexString(Utils.toInt(fingerprint[i])).toUpperCase()+":";
            if (hex.length() == 9) hex = hex.substring(6,8)+":";
            if (hex.length() == 2) hex = "0"+hex;
            out+=hex;
          }
          hex = Integer.toHexString(Utils.toInt(fingerprint[fingerprint.length-1])).toUpperCase();
          if (hex.length() == 8) hex = hex.substring(6,8);
          if (hex.length() == 1) hex = "0"+hex;
          out += hex + "\n\n";
        } else {
          out += "The certificate fingerprint was not generated.\n\n";
        }
          
        issuerDN = getIssuerDN();
        out+="This certificate was issued by: \n\n";
        out+=issuerDN.toString()+"\n\n";
        return out;
    }

/**
 * signs the certificate with the private key.
 */
    public void sign(PrivateKey key)
    throws CertificateException
    {
  	try
  {
      Signature sig = null;
      if ((sig = (Signature) OIDs.getInstance(signatureAlgorithm, "Signature")) == null)
              throw new CertificateException("CertificationRequest::signCertificationRequest - The Signature Algorithm is not one of the available signature algorithms.");
      
    	byte[] content = getTBSCertificateByte();
    	sig.initSign(key);
    	sig.update(content);
    	setSignature(sig.sign());
  }
  catch (Exception e)
  {
        throw new CertificateException(e.getMessage());
  }
    }

    public byte[] getFingerprint()
    {
      try {
        MessageDigest md = MessageDigest.getInstance("MD5", "PRINEVO");
        md.update(getCertificateByte());
        fingerprint = md.digest();
      }
      catch (Exception e){
        fingerprint = null ;
      }
      return fingerprint;
    }

    private void setTBSCertificate(TBSCertificate tbs)
    {
        this.tbsCertificate = tbs;
    }

    private byte[] getTBSCertificateByte()
    throws CertificateException
    {
        if (tbsCertificateByte == null)
            setTBSCertificateByte(null);
        return tbsCertificateByte;
    }

    private void setTBSCertificateByte(byte[] b)
    	throws CertificateException
    {
	try{
    // null means the bytes are encoded from the tbsCertificate
      if (b == null){
        tbsCertificateByte = DERCoder.encode(tbsCertificate);
      }
      else {
        tbsCertificateByte = b;
      }
	}
	catch(Exception e)
	{
	    throw new CertificateException(e.getMessage());
	}
    }


    private void setCertificateByte(byte[] b)
    {
        try
    {
            if (b == null) {
        // We have to insert the tbsCertificateByte inside the DER.
        // There's no other way.
        if ((tbsCertificateByte == null) || (signature == null)) {
          certificateByte = DERCoder.encode(this.toASN1Object());
        } else {
          byte[] algo = DERCoder.encode(signatureAlgorithm);
          byte[] sign = DERCoder.encode(new ASN1BitString(signature,0));
          int len = tbsCertificateByte.length + algo.length + sign.length;
          byte[] ln = DERCoder.encodeLength(len);
          certificateByte = new byte[1+ln.length + len];
          int l = 0;
          certificateByte[l++] = 0x30;
          System.arraycopy(ln, 0, certificateByte, l, ln.length);
          l+=ln.length;
          System.arraycopy(tbsCertificateByte, 0, certificateByte, l, tbsCertificateByte.length);
          l+=tbsCertificateByte.length;
          System.arraycopy(algo, 0, certificateByte, l, algo.length);
          l+=algo.length;
          System.arraycopy(sign, 0, certificateByte, l, sign.length);
        }
      }
            else certificateByte = b;
    }
    catch (Exception e){}
    }

    private byte[] getCertificateByte()
    {
        if (certificateByte == null) 
            setCertificateByte(null);
        return certificateByte;
    }

    private void setSignatureAlgorithm(AlgorithmIdentifier ai)
    {
        signatureAlgorithm = ai;
    }

    private void setSignature(byte[] b)
    {
        signature = b;
    }

/*
  Methods for the X509Extensions interface
*/

  /**
   Gets the issuerUniqueID. if there is none returns null
  */
  public boolean[]  getIssuerUniqueID() throws CertificateException
  {
    return tbsCertificate.getIssuerUniqueId();
  }

  /**
   Gets the subjectUniqueID. If there is none returns null
  */
  public boolean[]  getSubjectUniqueID() throws CertificateException
  {
    return tbsCertificate.getSubjectUniqueId();
  }

  /**
   Returns the key usage fields, or null if there is no key usage extension
  */
  public boolean[] getKeyUsage() throws CertificateException
  {
    PRINEVO_X509Extensions ext = tbsCertificate.getExtensions();

    if (ext==null) 
      return null;
    Extension e = ext.getExtension(OIDs.keyUsage);
    if (e == null) return null;

    return ((KeyUsage) e).getFields();
  }

  /**
   Return -1 if there is no basic constraints extension, otherwise return the certificate path length. 
  */
  public int getBasicConstraints() throws CertificateException
  {
    PRINEVO_X509Extensions ext = tbsCertificate.getExtensions();

    if (ext==null) return -1;
    Extension e = ext.getExtension(OIDs.basicConstraints);
    if (e == null) return -1;

    return ((BasicConstraints) e).getPathLenConstraint();
  }

  /**
   Return the OID's of the extension that are marked as critical.
   Returns an empty Vector if there are no extensions.
  */

  public Vector getCriticalExtensionOIDs() throws CertificateException
  {
    PRINEVO_X509Extensions ext = tbsCertificate.getExtensions();

    if (ext==null) return new Vector();
    return ext.getCriticalExtensionOIDs();
  }

  /**
   Return the OID's of the extension that are not marked as critical.
   Returns an empty Vector if there are no extensions.
  */
  public Vector getNonCriticalExtensionOIDs() throws CertificateException
  {
    PRINEVO_X509Extensions ext = tbsCertificate.getExtensions();

    if (ext==null) return new Vector();
    return ext.getNonCriticalExtensionOIDs();
  }

  /**
	 * This method returns the value of the extension whose name is the string passed in the oid 
   * oid: a String representating the oid ("2.3.5.1.4") 
   * return : returns the byte array value of this extension <OCTECT.
   * Informative: These are the extension defined currently, 
   * authorityKeyIdentifier 
   * subjectKeyIdentifier 
   * keyUsage 
   * privateKeyUsagePeriod 
   * certificatePolicies 
   * policyMappings 
   * subjectAlternativeNames 
   * issuerAlternativeNames 
   * subjectDirectoryAttributes 
   * basicConstraints 
   * nameConstraints 
   * policyConstraints 
   * cRLDistributionPoints 
   * extKeyUsage 
   */
  public byte[] getExtensionValue(String strOID) throws CertificateException
  {
    PRINEVO_X509Extensions ext = tbsCertificate.getExtensions();

    if (ext==null) return null;

    try
    {
      return ext.getExtensionValue(strOID);
    }
    catch (Exception e)
    {
      throw new CertificateException(e.getMessage());
    }
  }

/**
 * Returns the extension that is asked for.
 * Use this instead of the getExtension method on the PRINEVO_X509Extensions
 * otherwise you will not necessarily be getting the right Extension object
 */
 public Extension getExtension(ASN1ObjectIdentifier oid) throws CertificateException
 {
   return ((getASNTBSCertificate()).getExtensions()).getExtension(oid);
 }

 public boolean equals(Object obj) {
   PRINEVO_X509Certificate c = (PRINEVO_X509Certificate) obj;

   IssuerAndSerialNumber cIssuer = new IssuerAndSerialNumber(this);
   IssuerAndSerialNumber objIssuer = new IssuerAndSerialNumber((PRINEVO_X509Certificate) c);
   return cIssuer.equals(objIssuer);
 }

}
