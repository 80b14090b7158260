/*
 * Models an X.509 certificate revocation list as three parts: the to-be-signed list, the outer
 * signature algorithm and the signature bytes. It is built either from those parts or by decoding
 * DER. Two encodings are cached: the to-be-signed bytes, which verify() signs over, and the
 * whole-list bytes, which getEncoded() returns. After a DER read both caches hold the received
 * bytes rather than a re-encoding. When built from parts, the to-be-signed bytes are encoded at
 * construction and the full encoding is made only on first request. Lookups such as issuer, dates
 * and revocation status are passed to the to-be-signed list.
 */
package prinevo.x509;

import java.security.PublicKey;
import java.security.Signature;
import java.util.Date;

import prinevo.mpa.mpa_num;
import prinevo.security.cert.CRLException;
import prinevo.security.cert.CertificateException;
import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1BitString;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.CoderException;
import prinevo.utils.coders.DERCoder;
import prinevo.utils.coders.DERInterface;
import prinevo.x509.utils.AlgorithmIdentifier;
import prinevo.x509.utils.TBSCertList;

public final class PRINEVO_X509CRL
    implements ASN1Interface, DERInterface
{


    public PRINEVO_X509CRL()
    {
    }

    /**
     * The to-be-signed list must be set before setTBSCertListByte(null), because that call encodes
     * the current tbsCertList at once. crlByte stays null here, so the full encoding is produced
     * lazily by getEncoded().
     */
    public PRINEVO_X509CRL(TBSCertList tbsCertList, AlgorithmIdentifier signatureAlgorithm, byte[] signatureByte)
    {
        setTBSCertList(tbsCertList);
        setSignatureAlgorithm(signatureAlgorithm);
        setSignature(signatureByte);
        setTBSCertListByte(null);
    }



    public void fromASN1Object(ASN1Object object)
        throws ASN1Exception
    {
        // Clears any earlier full encoding, so that toASN1Object() re-encodes from the parsed
        // fields unless fromDER later sets it again.
        crlByte = null;

        ASN1Sequence asn1Sequence = (ASN1Sequence) object;

        try
	{
	    setTBSCertList(new TBSCertList(asn1Sequence.getComponent(0)));
	}
        catch (Exception exception)
	{
	    throw new ASN1Exception(exception.getMessage());
	}

        setSignatureAlgorithm(new AlgorithmIdentifier(asn1Sequence.getComponent(1)));
        setSignature(((ASN1BitString) asn1Sequence.getComponent(2)).getByteValue());

    }





    public ASN1Object toASN1Object()
        throws ASN1Exception
    {
        ASN1Sequence asn1Sequence = new ASN1Sequence(3);

        asn1Sequence.addComponent(tbsCertList);
        asn1Sequence.addComponent(signatureAlgorithm);
        asn1Sequence.addComponent(new ASN1BitString(signature, 0));

        // reuse the original encoding when the CRL was read from DER
        asn1Sequence.setBERBytes(crlByte);

        return asn1Sequence;

    }


    public void fromDER(byte byteArray [])
        throws ASN1Exception, CoderException
    {
        // Keeps the raw to-be-signed bytes taken directly from the input, so that verification
        // covers the exact received bytes.
        setTBSCertListByte(DERCoder.getComponent(byteArray, 1));

        fromASN1Object(DERCoder.decode(byteArray));
        // This must come after fromASN1Object, which resets crlByte to null; in the other order
        // the cached encoding would be lost.
        setCRLByte(byteArray);
    }



    public int getVersion()
    {
        return tbsCertList.getVersion();
    }




    public boolean isRevoked(mpa_num certificateSN)
    {
        return tbsCertList.isRevoked(certificateSN);
    }



    public boolean isRevoked(PRINEVO_X509Certificate certificate)
    {
        // A match needs both the serial number in the list and the same issuer name. A serial
        // listed by a different issuer gives false.
        if (tbsCertList.isRevoked(certificate.getSerialNumber()) &&
                getIssuerDN().equals(certificate.getIssuerDN()))
	{
	    return true;
	}
        else
	{
	    return false;
	}
    }



    public boolean verify(PublicKey publicKey)
        throws CRLException
    {
        try
	{
	    // Rejects the list when the algorithm named inside the signed content differs from the
	    // outer one. Like every other failure in this block, it is rethrown as CRLException.
	    if (!tbsCertList.getSignature().getAlgorithm().
		    equals(signatureAlgorithm.getAlgorithm()))
	    {
		throw new CertificateException("PRINEVO_X509CRL::verify - The Signature Algorithm inside the " +
					       "CRL does not agree with the Signature Algorithm used" +
					       " to sign the CRL");
	    }

	    byte[] tbscertListByte = getTBSCertListByte();

	    Signature signature;
	    // OIDs.getInstance gives null for an algorithm it cannot map to a Signature, and that case
	    // is turned into an exception rather than a false result.
	    if ((signature = (Signature) OIDs.getInstance(signatureAlgorithm.getAlgorithm(), "Signature")) == null)
	    {
		throw new CertificateException("PRINEVO_X509Certificate::verify - The Signature " +
					       "Algorithm is not one of the available signature algorithms.");
	    }

	    signature.initVerify((PublicKey) publicKey);
	    signature.update(tbscertListByte);

	    return signature.verify(this.signature);
	}
        catch (Exception exception)
	{
	    throw new CRLException(exception.getMessage());
	}
    }


    public byte[] getSignature()
    {
        return signature;
    }




    public String getSigAlgName()
        throws CertificateException
    {
        return signatureAlgorithm.getAlgorithm().getDescription();
    }



    public int[] getSigAlgOID()
    {
        return signatureAlgorithm.getAlgorithm().getValue();
    }



    public byte[] getSigAlgParams()
    {
        try
	{
	    // Any encoding failure, such as absent parameters that cannot be encoded, yields null
	    // instead of an exception.
	    return DERCoder.encode(signatureAlgorithm.getParameters());
	}
        catch (Exception exception)
	{
	    return null;
	}

    }




    public Name getIssuerDN()
    {
        return tbsCertList.getIssuerDN();
    }




    public Date getThisUpdate()
    {
        return tbsCertList.getThisUpdate();
    }





    public Date getNextUpdate()
    {
        return tbsCertList.getNextUpdate();
    }




    public byte[] getEncoded()
        throws CertificateException
    {
        try
	{
	    // If lazy encoding fails, setCRLByte swallows the error, so this returns null rather than
	    // throwing.
	    return getCRLByte();
	}
        catch (Exception exception)
	{
	    throw new CertificateException(exception.getMessage());
	}
    }




    public byte[] getTBSCertList()
    {
        return getTBSCertListByte();
    }



    private void setTBSCertList(TBSCertList tbsCertList)
    {
        this.tbsCertList = tbsCertList;
    }




    private void setTBSCertListByte(byte[] tbsCertListByte)
    {
        try
	{
	    // A null argument means "encode the current tbsCertList". Encoding errors are silently
	    // ignored, which leaves the field unchanged.
	    if (tbsCertListByte == null)
	    {
		this.tbsCertListByte = DERCoder.encode(tbsCertList);
	    }
	    else
	    {
		this.tbsCertListByte = tbsCertListByte;
	    }
	}
        catch (Exception exception)
	{
	}
    }



    private byte[] getTBSCertListByte()
    {
        // Encoded once on demand and then cached, so changes to tbsCertList after the first call
        // are not reflected.
        if (tbsCertListByte == null)
	{
	    setTBSCertListByte(null);
	}
        return tbsCertListByte;
    }


    private void setCRLByte(byte[] crlByte)
    {
        try
	{
	    // A null argument means "encode this whole object through DER". Failures leave crlByte as
	    // it was, possibly null.
	    if (crlByte == null)
	    {
		this.crlByte = DERCoder.encode(this);
	    }
	    else
	    {
		this.crlByte = crlByte;
	    }
	}
        catch (Exception exception)
	{
	}
    }



    private byte[] getCRLByte()
    {
        if (crlByte == null)
	{
	    setCRLByte(null);
	}
        return crlByte;
    }



    private void setSignatureAlgorithm(AlgorithmIdentifier signatureAlgorithm)
    {
        this.signatureAlgorithm = signatureAlgorithm;
    }



    private void setSignature(byte signature[])
    {
        this.signature = signature;
    }



    private TBSCertList tbsCertList;
    private AlgorithmIdentifier signatureAlgorithm;
    private byte signature[];

    private byte[] tbsCertListByte;
    private byte[] crlByte;


}
