/*
 * Wraps a PKCS#10-style certification request and offers ways to build, sign, verify and serialize
 * it. The public constructors all funnel into one private constructor with a request info and a
 * signature algorithm. When none is given, the algorithm is derived from the public key type.
 * Output through toDER/toPEM requires a prior sign(). PEM output always uses the "NEW CERTIFICATE
 * REQUEST" armor, while fromPEM accepts both the plain and the NEW forms. Extensions live in the
 * info's attributes under the extension-request attribute and are read or appended there.
 */
package prinevo.x509;

import java.security.PrivateKey;
import java.security.PublicKey;

import prinevo.security.cert.CertificateException;
import prinevo.utils.Assert;
import prinevo.utils.OIDs;
import prinevo.utils.Utils;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Null;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.Base64Coder;
import prinevo.utils.coders.DERCoder;
import prinevo.x509.extensions.Extension;
import prinevo.x509.utils.AlgorithmIdentifier;
import prinevo.x509.utils.Attributes;
import prinevo.x509.utils.CertificationRequest;
import prinevo.x509.utils.CertificationRequestInfo;
import prinevo.x509.utils.SubjectPublicKeyInfo;
import prinevo.x509.utils.x509;

public final class PRINEVO_X509CertRequest
    implements ASN1Interface
{


    public PRINEVO_X509CertRequest()
    {
        certRequest = new CertificationRequest();
    }



    private static AlgorithmIdentifier getAlgIDForKey(PublicKey key)
        throws Exception
    {
        String alg = key.getAlgorithm();
        // Only "RSA" and "DSA" keys are handled. RSA gets MD5-with-RSA and an explicit ASN.1 NULL
        // parameter, DSA gets DSA-with-SHA1 and no parameter, and any other algorithm throws.
        if (alg.equals("RSA"))
	{
	    return new AlgorithmIdentifier(OIDs.md5WithRSAEncryption, new ASN1Null());
	}
        else if (alg.equals("DSA"))
	{
	    return new AlgorithmIdentifier(OIDs.dsaWithSha1,null);
	}
        else
	{
	    throw new Exception("Unknown public key algorithm: "+alg);
	}
    }


    public PRINEVO_X509CertRequest(Name name, PublicKey key)
        throws Exception
    {
        // Version 0 and null attributes are fixed here. A request made this way has no attribute
        // set for addExtension to write into unless CertificationRequestInfo creates one.
        this (new CertificationRequestInfo(0, name, new SubjectPublicKeyInfo(key), null),
	      getAlgIDForKey(key));
    }


    public PRINEVO_X509CertRequest(ASN1Object object)
	throws Exception
    {
	fromASN1Object(object);
    }



    private static ASN1Object getParamForKey(PublicKey key)
        throws Exception
    {
        String alg = key.getAlgorithm();
        // Matches the parameter choices of getAlgIDForKey, so a caller-chosen algorithm OID still
        // gets NULL parameters for RSA keys and none for DSA keys.
        if (alg.equals("RSA"))
	{
	    return new ASN1Null();
	}
        else if (alg.equals("DSA"))
	{
	    return null;
	}
        else
	{
	    throw new Exception("Unknown public key algorithm: "+alg);
	}
    }


    public PRINEVO_X509CertRequest(Name name, PublicKey key, ASN1ObjectIdentifier sigAlg)
        throws Exception
    {
        this (new CertificationRequestInfo(0, name, new SubjectPublicKeyInfo(key), null),
	      new AlgorithmIdentifier(sigAlg, getParamForKey(key)));
    }



    public PRINEVO_X509CertRequest(int version, Name name, PublicKey key, Attributes attrib, AlgorithmIdentifier sigAlg)
        throws Exception
    {
        this (new CertificationRequestInfo(version, name, new SubjectPublicKeyInfo(key), attrib),
	      sigAlg);

    }




    private PRINEVO_X509CertRequest(CertificationRequestInfo info, AlgorithmIdentifier algorithm)
        throws Exception
    {
        certRequest = new CertificationRequest(info,algorithm);
    }



    public void sign(PrivateKey key)
        throws Exception
    {
        certRequest.signCertificationRequest(key);
    }



    public boolean verify()
        throws Exception
    {
        return(CertificationRequest.verifyCertificationRequest(certRequest));
    }




    public CertificationRequest getCertificateRequest()
    {
        return certRequest;
    }



    public CertificationRequestInfo getCertificationRequestInfo()
    {
        return certRequest.getCertificationRequestInfo();
    }



    public AlgorithmIdentifier getSignatureAlgorithm()
    {
        return certRequest.getSignatureAlgorithm();
    }



    public byte[] getSignature()
    {
        return certRequest.getSignature();
    }



    public Name getName()
    {
        return certRequest.getName();
    }



    public SubjectPublicKeyInfo getSubjectPublicKeyInfo()
    {
        return certRequest.getSubjectPublicKeyInfo();
    }



    public ASN1Object toASN1Object()
        throws ASN1Exception
    {
        ASN1Object asn1Object = null;

        try
	{
	    asn1Object = certRequest.toASN1Object();
	}
        catch (Exception exception)
	{
	    throw new ASN1Exception(exception.getMessage());
	}
        return asn1Object;
    }



    public void fromASN1Object(ASN1Object object)
        throws ASN1Exception
    {
        try
	{
	    certRequest = new CertificationRequest(object);
	}
        catch (Exception exception)
	{
	    throw new ASN1Exception(exception.getMessage());
	}
    }



    public byte[] toPEM()
        throws Exception
    {
        // The request must be signed first, because an unsigned request has no signature to
        // encode.
        if (!certRequest.isSigned())
	{
	    throw new CertificateException("PRINEVO_X509CertRequest::toPEM() - The " +
					   "CertificationRequest has not been signed.");
	}

        Base64Coder base64Coder = new Base64Coder();
        byte[] byteArray = base64Coder.toBase64(DERCoder.encode(this));

        // Layout is header, CRLF, base64 body, CRLF, footer. The array size therefore adds two
        // line endings; for example, a 100-byte body needs begin_b.length + 100 + end_b.length + 4
        // bytes.
        byte[] pemByteArray = new byte[begin_b.length + byteArray.length + end_b.length + endOfLine.length*2];

        System.arraycopy(begin_b,0,pemByteArray,0,begin_b.length);
        System.arraycopy(endOfLine,0,pemByteArray,begin_b.length,endOfLine.length);

        System.arraycopy(byteArray,0,pemByteArray,begin_b.length+endOfLine.length,byteArray.length);

        System.arraycopy(endOfLine,0,pemByteArray,begin_b.length+endOfLine.length+byteArray.length,endOfLine.length);
        // The footer offset is the header, the body and both line endings.
        System.arraycopy(end_b,0,pemByteArray,begin_b.length+byteArray.length+endOfLine.length*2,end_b.length);

        return pemByteArray;

    }




    public byte[] toDER()
        throws Exception
    {
        try
	{
	    // Applies the same signed-only rule as toPEM. The catch only rethrows, so callers see the
	    // original exception type.
	    if (!certRequest.isSigned())
	    {
		throw new CertificateException("PRINEVO_X509CertRequest::toDER() - The " +
					       "CertificationRequest has not been signed.");
	    }
	    return certRequest.toDER();
	}
        catch (Exception e)
	{
	    throw e;
	}
    }


    public void fromDER(byte byteArray[])
        throws Exception
    {
        try
	{
	    // Decodes into the existing certRequest object, whereas fromPEM and fromASN1Object replace
	    // it with a new one.
	    certRequest.fromDER(byteArray);
	}
        catch (Exception e)
	{
	    throw e;
	}
    }



    public void fromPEM(byte[] pemByteArray)
        throws java.lang.Exception
    {
        int beginIndex = 0;
        int endIndex = 0;
        String pemString = null;

        boolean isNewFormat = false;

        pemString = Utils.toString(pemByteArray);

        // The plain header is tried first. Only when it is missing is the NEW header searched for,
        // and the flag records which header length to skip.
        if ((beginIndex = pemString.indexOf(certReqBeginning_s)) == -1)
	{
	    beginIndex = pemString.indexOf(certNewReqBeginning_s);
	    isNewFormat = true;
	}

        // The footer is looked up on its own, so the header and footer forms need not match.
        if ((endIndex = pemString.indexOf(certReqEnding_s)) == -1)
	{
	    endIndex = pemString.indexOf(certNewReqEnding_s);
	}

        // The non-short-circuit OR is harmless here because both operands are plain comparisons. A
        // missing header or footer rejects the input.
        if ((beginIndex == -1) | (endIndex == -1))
	{
	    throw new Exception(" PRINEVO_X509CertRequest::fromPEM - " +
				"the byte array does not seem to be a " +
				"valid PEM encoded byte array.");
	}

        int headerLength;

        if (isNewFormat)
	{
	    headerLength = certNewReqBeginning_b.length;
	}
        else
	{
	    headerLength = certReqBeginning_b.length;
	}

        byte[] entityByteArray;

        // The text from just after the header up to the footer, including surrounding line breaks,
        // is handed to the base64 decoder.
        String entity_s = pemString.substring(beginIndex + headerLength, endIndex);

        entityByteArray = Utils.toBytes(entity_s);

        Base64Coder base64Coder = new Base64Coder();

        byte[] derByteArray = base64Coder.fromBase64(entityByteArray);

        fromASN1Object(DERCoder.decode(derByteArray));

    }


    public void saveCertRequestAsDER(String fileName)
        throws Exception
    {
        Utils.saveMessage(this.toDER(),fileName);
    }



    public void saveCertRequestAsPEM(String fileName)
        throws Exception
    {
        Utils.saveMessage(this.toPEM(),fileName);
    }





    public void setFaulty()
        throws CertificateException
    {
        // Allowed only on a constructed request that is not yet signed, so that an already-signed
        // request stays as it is.
        if (certRequest == null)
	{
	    throw new CertificateException("PRINEVO_X509Certificate::setFaulty - " +
					   "the certificate request has yet " +
					   "to be constructed.");
	}

        if (certRequest.isSigned())
	{
	    throw new CertificateException("PRINEVO_X509Certificate::setFaulty - " +
					   "has already been signed.");
	}

        certRequest.setFaulty();
    }



    public PRINEVO_X509Extensions getExtensions()
        throws Exception
    {
        Attributes attributes =
            certRequest.getCertificationRequestInfo().getAttributes();

        // Null signals "no extensions" both when the attribute set is absent and when it is empty.
        // The extension-request attribute itself may still be missing, and then decodeExtensions
        // receives null.
        if (attributes == null || attributes.getNumberAttributes() == 0)
	{
	    return null;
	}

        ASN1Object extensionASN1 =
            attributes.parseAttribute(OIDs.extensionReq);

        return x509.decodeExtensions(extensionASN1);
    }



    public void addExtension(Extension extension)
        throws Exception
    {

        Assert.isNotNull(extension);

        Attributes attributes =
            certRequest.getCertificationRequestInfo().getAttributes();

        ASN1Object extensionASN1 =
            attributes.parseAttribute(OIDs.extensionReq);

        // On first use a new sequence holding the encoded extension is stored as the
        // extension-request attribute. Later calls append to the sequence returned by
        // parseAttribute.
        if (extensionASN1 == null)
	{
	    ASN1Sequence extensionSequence = new ASN1Sequence();

	    extensionSequence.addComponent(x509.encode(extension));

	    attributes.addAttribute(OIDs.extensionReq,extensionSequence);
	}
        else
	{
	    ASN1Sequence extensionSequence = (ASN1Sequence) extensionASN1;
	    extensionSequence.addComponent(x509.encode(extension));

	}
    }



    private CertificationRequest certRequest;

    private static final String certNewReqBeginning_s = new String("-----BEGIN NEW CERTIFICATE REQUEST-----");
    private static final String certNewReqEnding_s = new String("-----END NEW CERTIFICATE REQUEST-----");

    private static final String certReqBeginning_s = new String("-----BEGIN CERTIFICATE REQUEST-----");
    private static final String certReqEnding_s = new String("-----END CERTIFICATE REQUEST-----");

    private static final byte[] certNewReqBeginning_b = Utils.toBytes(certNewReqBeginning_s);
    private static final byte[] certNewReqEnding_b = Utils.toBytes(certNewReqEnding_s);

    private static final byte[] certReqBeginning_b = Utils.toBytes(certReqBeginning_s);
    private static final byte[] certReqEnding_b = Utils.toBytes(certReqEnding_s);

    private static final byte []endOfLine = Utils.toBytes("\r\n");

    /**
     * These point to the NEW-form markers, so every PEM output uses that armor whatever form was
     * read.
     */
    private static final byte[] begin_b = certNewReqBeginning_b;
    private static final byte[] end_b = certNewReqEnding_b;
}
