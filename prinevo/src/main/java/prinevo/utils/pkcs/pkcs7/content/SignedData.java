package prinevo.utils.pkcs.pkcs7.content;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;

import prinevo.utils.OIDException;
import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.asn1.ASN1SetOf;
import prinevo.utils.coders.BERCoder;
import prinevo.utils.coders.CoderException;
import prinevo.utils.coders.DERCoder;
import prinevo.utils.coders.DERInterface;
import prinevo.utils.pkcs.PKCSException;
import prinevo.utils.pkcs.pkcs7.CertificateChain;
import prinevo.utils.pkcs.pkcs7.ContentInfo;
import prinevo.utils.pkcs.pkcs7.SignerInfo;
import prinevo.x509.PRINEVO_X509CRL;
import prinevo.x509.PRINEVO_X509Certificate;
import prinevo.x509.utils.AlgorithmIdentifier;
import prinevo.x509.utils.IssuerAndSerialNumber;

/**
* A class representing a PKCS #7 Signed Data message.
*/
public class SignedData extends Content implements DERInterface
{
//Internal fields
private int version = 1;										// PKCS 7 Version
private AlgorithmIdentifier digestAlgorithm;					// Algorithm used for the digests computed on the contents
       													        // and on the authenticated attributes.
private Content content;										// The content of the SignedData Message.
private CertificateChain certificates;									// The certificate chain for this SignedData object.
/**
 * Starts as an empty array, so the length checks never need a null check.
 */
private PRINEVO_X509CRL[] crls                      = new PRINEVO_X509CRL[0];
private SignerInfo signerInfo;											// The SignerInfo object for this SignedData object.
private byte[] signedDataBytes;											// The byte array containing the DER encoding of this
        															    // SignedData object.

/**
* The SignedData object constructor.
*/
public SignedData()
{
	// No stream is started here. It starts once a digest algorithm is set.
	contentType = OIDs.signedData;
}

/**
* The SignedData object constructor.
* @param signedDataBytes A byte array containing the DER encoding of a SignedData object.
* @exception ASN1Exception Thrown if there is an error in parsing the DER
*                           encoding of the SignedData object.
* @exception CoderException Thrown if there is an error in parsing the DER
*                           encoding of the SignedData object.
*/
public SignedData( byte[] signedDataBytes )
		throws ASN1Exception,
			   CoderException
{
	contentType = OIDs.signedData;
	fromDER( signedDataBytes );
}

/**
* The SignedData object constructor.
* @param signedDataASN1Object An ASN1Object containing the parsed DER encoding of a SignedData object.
* @exception ASN1Exception Thrown if there is an error in parsing the DER
*                           encoding of the SignedData object.
*/
public SignedData( ASN1Object signedDataASN1Object )
		throws ASN1Exception
{
	contentType = OIDs.signedData;
	fromASN1Object( signedDataASN1Object );
}

/**
* The SignedData object constructor.
* @param digestAlgorithm The AlgorithmIdentifier for the digest algorithm used.
* @exception ASN1Exception Thrown if there is an error in parsing the DER
*                           encoding of the AlgorithmIdentifier.
* @exception CoderException Thrown if there is an error in parsing the DER
*                           encoding of the AlgorithmIdentifier.
* @exception OIDException Thrown if there there is a problem creating the object that represents the message digest
*							algorithm.
*/
public SignedData( AlgorithmIdentifier digestAlgorithm )
		throws ASN1Exception,
			   CoderException,
			   OIDException
{
	// contentType must be set before setDigestAlgorithm(), because setup() encodes it into the
	// stream header.
	contentType = OIDs.signedData;
	setDigestAlgorithm( digestAlgorithm );
}

/**
* The SignedData object constructor.
* @param digestAlgorithm The String name of the digest algorithm to be used.
* @exception ASN1Exception Thrown if there is an error in parsing the DER
*                           encoding of the AlgorithmIdentifier.
* @exception CoderException Thrown if there is an error in parsing the DER
*                           encoding of the AlgorithmIdentifier.
* @exception NoSuchAlgorithmException Thrown in the the specific algorithm is not available.
*/
public SignedData( String digestAlgorithm )
		throws ASN1Exception,
			   CoderException,
			   NoSuchAlgorithmException
{
	// Same ordering as above: setup() reads contentType.
	contentType = OIDs.signedData;
	setDigestAlgorithm( digestAlgorithm );
}

/**
* Method used to verify an opaque SignedData message. This does NOT
* verify certificate paths, use the X509Validator instead.
* @return True if the SignedData message is verified, False otherwise.
* @exception Exception Thrown if the SignerInfo for this SignedData
*							   message is null, there is no certificate chain, or no
*							   matching certificate is found in it.
*/
public boolean verify()
		throws Exception
{
	boolean rv = true;
	PRINEVO_X509Certificate cert = null;

	if ( signerInfo == null )
		throw new Exception( "SignedData::verify() - the SignerInfo for this SignedData object is null." );

	IssuerAndSerialNumber ias = signerInfo.getIssuerAndSerialNumber();

	if ( certificates == null )
		throw new Exception( "SignedData::verify() - there is no certificate chain for this object." );

	// A missing matching certificate throws instead of returning false.
	if ( ( cert = certificates.getCertificate( ias ) ) != null )
		rv = verify( cert );
	else
		throw new Exception( "SignedData::verify() - cannot find a cert" +
							 " in the cert chain that corresponds with the" +
							 " IssuerAndSerialNumner." );

	return rv;
}

/**
* Method used to verify an opaque SignedData message with a PublicKey
* specified to be used for the verification. This does NOT verify certificate
* paths, use the X509Validator instead.
* @param pubKey The PublicKey to use for the verification.
* @return True if the SignedData message is verified, False otherwise.
* @exception Exception Thrown if the SignerInfo member is not set or there is a problem parsing operating
*							on the data that has been signed.
*/
public boolean verify( PublicKey pubKey )
		throws Exception
{
	if ( signerInfo != null )
	{
		return( signerInfo.verify( pubKey ) );
	}
	throw new Exception( "SignedData::verify(" +
						 "PublicKey pubKey) - the SignerInfo for this SignedData object is null." );
}

/**
* Method used to verify an opaque SignedData message with a Java X509Certificate
* specified to be used for the verification. This does NOT verify certificate
* paths, use the X509Validator instead.
* @param cert The Java X509Certificate to use for the verification.
* @return True if the SignedData message is verified, False otherwise.
* @exception Exception Thrown if the SignerInfo member is not set or there is a problem parsing operating
*							on the data that has been signed.
*/
public boolean verify( PRINEVO_X509Certificate cert )
		throws Exception
{
	return( verify( cert.getPublicKey() ) );
}

/**
*
* Method which verifies that the ASN.1 Content passed in was what
*                  was signed. This <b>does not</b> verify the certificate chain,
*                  use the X509Validator to do this.
* @param content The Content object that represents what was signed.
* @exception PKCSException Thrown if the content is not a Data type.
* @exception Exception Thrown if the SignerInfo member is not set or there is a problem parsing operating
*							on the data that has been signed.
* @return True if the signature is valid, False otherwise.
*/
public boolean verify( Content content )
		throws Exception
{
	this.content = content;
	// The digest is reset so that earlier updates don't mix into this check. The content field and
	// the digest are changed even when the type is rejected below.
	digest.reset();

	if ( content.getContentType().equals( OIDs.data ) )
	{
		// The cast is only reached after the Data OID check.
		digest.update( ( ( Data )content ).getData() );
		return verify();
	}
	throw new PKCSException( "SignedData::" +
							 "verify(Content content) - only the Data content" +
							 " type is supported." );
}

/**
* The method used to generate the digital signature contained in
* the SignerInfo and finish the encoding of this SignedData object.
* @param key The PrivateKey to use for the signing.
* @exception Exception Thrown if there is a problem accessing the SignerInfo object, any of the component objects,
*							or accessing the private key.
*/
public void sign(   PrivateKey key )
	throws Exception
{
	// sign() relies on setup() having written the header. setup() only runs from
	// setDigestAlgorithm(), so a digest algorithm must be set first.
	signerInfo.sign( key );
	process();
}

/**
* Method used to get the Java X509Certificate object that represents the
* signing object.
* @return A Java X509Certificate object.
*/
public PRINEVO_X509Certificate getSigningCertificate()
{
	// Both certificates and signerInfo must be set before calling this.
	return certificates.getCertificate( signerInfo.getIssuerAndSerialNumber() );
}

/**
* Method used to set the digest algorithm for this SignedData
* object. This is packaged in an AlgorithmIdentifier.
* @param digestAlgorithm The AlgorithmIdentifier object that represents the digest algorithm for this SignedData object.
* @exception CoderException Thrown if there are problems parsing DER objects.
* @exception OIDException Thrown if there there is a problem creating the object that represents the message digest
*							algorithm.
* @exception ASN1Exception Thrown if there are problems using ASN.1 objects.
*/
public void setDigestAlgorithm( AlgorithmIdentifier digestAlgorithm )
	throws CoderException,
		   OIDException,
		   ASN1Exception
{
	this.digestAlgorithm = digestAlgorithm;
	// The MessageDigest is looked up from the identifier's OID, so both stay consistent.
	setDigest( ( MessageDigest )OIDs.getInstance( digestAlgorithm.getAlgorithm(), "MessageDigest" ) );
	setup();
}

/**
* Method used to set the digest algorithm for this SignedData
* object.
* @param digestAlgorithm The string name of the algorithm to use.
* @exception NoSuchAlgorithmException Thrown if the algorithm is not available.
* @exception CoderException Thrown if there is an error in
*                           parsing the DER encoding of the Algorithm Identifier.
* @exception ASN1Exception Thrown if there are problems using ASN.1 objects.
*/
public void setDigestAlgorithm( String digestAlgorithm )
	throws NoSuchAlgorithmException,
		   CoderException,
		   ASN1Exception
{
	// Matching is case-insensitive, with "sha1" and "sha-1" treated alike. For other names the
	// AlgorithmIdentifier stays as it was, but getInstance still uses the given name.
	if ( digestAlgorithm.toLowerCase().equals( "md2" ) )
		this.digestAlgorithm = AlgorithmIdentifier.md2;
	else if ( digestAlgorithm.toLowerCase().equals( "md5" ) )
		this.digestAlgorithm = AlgorithmIdentifier.md5;
	else if ( digestAlgorithm.toLowerCase().equals( "sha1" ) || digestAlgorithm.toLowerCase().equals( "sha-1" ) )
		this.digestAlgorithm = AlgorithmIdentifier.sha1;

	setDigest( MessageDigest.getInstance( digestAlgorithm ) );
	setup();
}

/**
* Method used to return the digest algorithm used to be used in
* generating the digest of the content as well as the digest of the
* concatenated authenticated attributes.
* @return An AlgorithmIdentifier object that represents the message digest algorithm.
*/
public AlgorithmIdentifier getDigestAlgorithm()
{
	return digestAlgorithm;
}

/**
* Method that sets the MessageDigest to use for signing the data in
* the SignedData object.
* @param digest The MessageDigest object to use.
*/
public void setDigest( MessageDigest digest )
{
	this.digest = digest;
}

/**
* Method that returns the MessageDigest used for signing the data in
* the SignedData object.
* @return The MessageDigest object.
*/
public MessageDigest getDigest()
{
	return digest;
}

/**
* Method used to get the content of this Signed Data object.
* @return The Content object that represents the content that is signed.
*/
public Content getContent()
{
	return content;
}

/**
* Method used to set the ContentInfo of the
* Signed Data message that this is signing.
* @param contentInfo The ContentInfo object that represents what this SignedData object is signing.
*/
public void setContentInfo( ContentInfo contentInfo )
{
	content = contentInfo.getContent();
	// The content is given this object's digest so that both hash with the same MessageDigest.
	content.setDigest( digest );
}

/**
* Method used to set the Content of the
* Signed Data message that this is signing.
* @param content The Content object that represents what this SignedData object is signing.
*/
public void setContent(   Content content )
{
	this.content = content;
	this.content.setDigest( digest );
}

/**
* Method used to set the Signed Data
* message to be clear signed or not.
* @param clearSigned True if the Signed Data message is to be clear signed.
*/
public void setClearSigned( boolean clearSigned )
{
	if ( clearSigned )
	{
		// Needs a content to be set already. Passing false leaves the content unchanged.
		content.setContentNull();
	}
}

/**
* Method used to return the CertificateChain
* contained in this Signed Data object.
* @return A CertificateChain which represents the certificate chain sent with this SignedData message.
*/
public CertificateChain getCertificates()
{
	return certificates;
}

/**
* Method used to set the CertificateChain for
* this Signed Data Message.
* @param certificates The CertificateChain that represents a certificate chain that is associated with a
*							 CertificateChain.
*/
public void setCertificates( CertificateChain certificates )
{
	this.certificates = certificates;
}

/**
* Method used to set the SignerInfo object for this
* Signed Data message.
* @param signerInfo The SignerInfo object that represents the SignerInfo object for this SignedData object.
*/
public void setSignerInfo( SignerInfo signerInfo )
{
	this.signerInfo = signerInfo;
	// This copies the current digest algorithm, content and digest into the SignerInfo, so those
	// should be set before calling it.
	this.signerInfo.setDigestAlgorithm( getDigestAlgorithm() );
	this.signerInfo.setContent( content );
	this.signerInfo.setDigest( digest );
}

/**
* Method used to return the SignerInfo member from this SignedData object.
* @return A SignerInfo object that represents the SignerInfo for this SignedData message.
*/
public SignerInfo getSignerInfo()
{
	return signerInfo;
}

/**
* A helper method that initializes the ByteArrayOutputStream and writes the
* content type, the version number and the digest algorithm to it.
* @exception CoderException If there are problems parsing DER objects.
* @exception ASN1Exception If there are problems using ASN.1 objects.
*/
private void setup()
		throws CoderException, ASN1Exception
{
	isContentNull = false;
	// Each call starts a fresh stream, so setting the digest algorithm again throws away any
	// header written before.
	os = new ByteArrayOutputStream();

	// The stream is opened as a ContentInfo SEQUENCE, an explicit [0] and a SignedData SEQUENCE,
	// each with indefinite length (0x80). process() must close all three with end-of-contents
	// pairs, so setup() has to run before process().
	os.write( 0x30 );				//Start the Sequence
	os.write( 0x80 ); 				// Indefinite Length Encoding.
	tmpArray = DERCoder.encode( contentType );
	os.write( tmpArray, 0, tmpArray.length );

	//Start EXPLICIT Tag 0
	os.write( 0xa0 );
	os.write( 0x80 );
	os.write( 0x30 );				// write out the SignedData Sequence
	os.write( 0x80 );				// write out the indefinite Length Encoding.
	//This is the beginning of the signed data, which gets DER encoded
	tmpArray = DERCoder.encode( new ASN1Integer( version ) );
	os.write( tmpArray, 0, tmpArray.length );
	
	// An unset digest algorithm is encoded as an empty SET rather than being left out, so the
	// field is always present.
	ASN1SetOf digAlgSetOf = new ASN1SetOf( ASN1.SEQUENCE );
	if( digestAlgorithm != null )
	{
		digAlgSetOf.addComponent( digestAlgorithm );
	}
	tmpArray = DERCoder.encode( digAlgSetOf );
	os.write( tmpArray, 0, tmpArray.length );
}

/**
* Helper method that finishes off encoding the content and writes it to the
* stream that was started by the setup() method.
* @exception CoderException Thrown if there is an error in
*                           parsing the DER encoding of the Algorithm Identifier.
* @exception IOException Thrown if there are problems with a stream.
* @exception ASN1Exception If there are problems using ASN.1 objects.
*/
private void process()
		throws CoderException, IOException, ASN1Exception
{
	content.getBERStream().writeTo( os );

	// End of the Content - EndOfContent
	os.write( 0x00 );
	os.write( 0x00 );
	
	if ( !content.isContentNull() )
	{
		// Two more EndOfContent markers when the content is present
		os.write( ( byte )0x00 );
		os.write( ( byte )0x00 );
		os.write( ( byte )0x00 );
		os.write( ( byte )0x00 );
	}
	
	// Now write out the CertificateChain, implicitly tagged [0].
	if ( certificates != null )
	{
		tmpArray = DERCoder.encode( certificates.toASN1Object() );
		// The DER SET OF tag is overwritten with 0xA0 (context-specific, constructed, tag 0) to
		// make the field an implicit [0]. The length bytes are kept as they are.
		tmpArray[ 0 ] = ( byte )0xA0;
		os.write( tmpArray, 0, tmpArray.length );
	}

	// Now write out the CRL SET OF, implicitly tagged [1].
	if ( crls.length != 0 )
	{
		ASN1SetOf crlsSetOf = new ASN1SetOf( ASN1.SEQUENCE );
		for( int i = 0; i < crls.length; i++ )
		{
			crlsSetOf.addComponent( crls[i] );
		}
		tmpArray = DERCoder.encode( crlsSetOf );
		// Same retagging as for certificates, with 0xA1 giving implicit [1]. Fields go out in the
		// order certificates, crls, signerInfos.
		tmpArray[ 0 ] = ( byte )0xa1;
		os.write( tmpArray, 0, tmpArray.length );
	}
	
	ASN1SetOf signerSetOf = new ASN1SetOf( ASN1.SEQUENCE );
	if( signerInfo != null )
	{
		signerSetOf.addComponent( signerInfo );
	}
	tmpArray = DERCoder.encode( signerSetOf );
	os.write( tmpArray, 0, tmpArray.length );

	// The three pairs below close, innermost first, the three indefinite-length constructs opened
	// in setup().
	os.write( 0x00 ); 	//End of SignedData Sequence.
	os.write( 0x00 );
	os.write( 0x00 ); 	//End of Explicitly Tagged Object. [0]
	os.write( 0x00 );
	os.write( 0x00 ); 	//End of the outer Sequence
	os.write( 0x00 );
}

/**
 * Decodes the ASN1Object into a SignedData object.
 * @param encoded The ASN1Object that represents the DER decoded object of the SignedData object.
 * @throws ASN1Exception If there is any error parsing the SignedData object.
 */
public void fromASN1Object( ASN1Object encoded )
throws ASN1Exception
{
	try
	{
		// Cleared so that toASN1Object() does not reuse bytes from an earlier fromDER() call.
		signedDataBytes = null;
		
		ASN1Sequence obj = ( ASN1Sequence )encoded;

		if ( !( (ASN1ObjectIdentifier)obj.getComponent( 0 ) ).equals( OIDs.signedData ) )
			throw new ASN1Exception( "SignedData::fromASN1Object - the ASN.1" +
								 " object been parsed into the SignedData" +
								 " object is not a SignedData object." );

		obj = ( ASN1Sequence )obj.getComponent( 1 );

		if ( ( obj.isTaggedType() != 2 ) ||
				( obj.getTaggedType() != 0 ) )
			throw new ASN1Exception( "SignedData::fromASN1Object - the content" +
								 " component of the ASN.1 Signed Data object" +
								 " is not  explicitly tagged 0." );

		if ( ( ( ASN1Integer )obj.getComponent( 0 ) ).getIntValue() != 1 )
			throw new ASN1Exception( "SignedData::fromASN1Object - the version" +
								 " the ASN.1 Signed Data object is not 1." );

		// Components 0 to 2 are version, digestAlgorithms and contentInfo, so the optional fields
		// start at index 3.
		int componentNumber = 3;
		// Only the first digest algorithm is kept. It is set before setContent() so that the
		// content receives this algorithm's MessageDigest.
		ASN1SetOf digestAlgorithms = ( ASN1SetOf )obj.getComponent( 1 );
		if( digestAlgorithms.getSize() > 0 )
		{
			setDigestAlgorithm( new AlgorithmIdentifier( digestAlgorithms.getComponent( 0 ) ) );
		}
		
		ASN1Sequence encapContent = ( ASN1Sequence )obj.getComponent( 2 );
		Content c = ( Content )OIDs.getInstance(
						( ASN1ObjectIdentifier )encapContent.getComponent( 0 ), "Content" );
		setContent( c );
		// A contentInfo holding only its type has no content, so the content object gets just the
		// type.
		if ( encapContent.getSize() > 1 )
		{
			c.fromASN1Object( encapContent );
		}
		
		ASN1Object cur = obj.getComponent( componentNumber++ );
		if ( ( cur.isTaggedType() == 1 ) &&
				( cur.getTaggedType() == 0 ) )
		{
			// Implicitly tagged certificates: rebuild them as a SET OF
			tmpArray = ( ( ASN1OctetString )cur ).getValue();
			byte[] lenStart                 = DERCoder.encodeLength( tmpArray.length );
			byte[] tmpBuffer                = new byte[ 1 + lenStart.length + tmpArray.length ];
			tmpBuffer[0]                    = ( byte )0x31;
			System.arraycopy( lenStart, 0, tmpBuffer, 1, lenStart.length );
			System.arraycopy( tmpArray, 0, tmpBuffer, 1 + lenStart.length,
							  tmpArray.length );
			setCertificates( new CertificateChain( tmpBuffer ) );
			cur = obj.getComponent( componentNumber++ );
		}
		else if ( ( cur.isTaggedType() == 2 ) &&
		       ( cur.getTaggedType() == 0 ) )
		{
			// In the explicit form, at most two certificates are read. A second one is assumed
			// when the next component is neither implicit [1] nor a SET (0x31).
			CertificateChain cc = new CertificateChain();
			PRINEVO_X509Certificate cert    = new PRINEVO_X509Certificate( cur );
			cc.addCertificate( cert );
			cur                             = obj.getComponent( componentNumber++ );
			if ( ( cur.isTaggedType() != 1 ||
			       cur.getTaggedType() != 1 ) &&
                 cur.getTagValue() != 0x31 )
			{
				cert                    = new PRINEVO_X509Certificate( cur );
				cc.addCertificate( cert );
                
				// After a second certificate, move on to the CRLs or signer info that follow.
				cur                     = obj.getComponent( componentNumber++ );
			}
            setCertificates( cc );
		}
        
        if ( cur == null )
            return;
        
		if ( ( cur.isTaggedType() == 1 ) &&
				( cur.getTaggedType() == 1 ) )
		{
			// Implicitly tagged CRLs: rebuild them as a SET OF
			tmpArray = ( ( ASN1OctetString )cur ).getValue();
			byte[] lenStart                 = DERCoder.encodeLength( tmpArray.length );
			byte[] tmpBuffer                = new byte[ 1 + lenStart.length + tmpArray.length ];
			tmpBuffer[0]                    = ( byte )0x31;
			System.arraycopy( lenStart, 0, tmpBuffer, 1, lenStart.length );
			System.arraycopy( tmpArray, 0, tmpBuffer, 1 + lenStart.length,
							  tmpArray.length );
			ASN1SetOf cs = ( ASN1SetOf )DERCoder.decode( tmpBuffer );
			crls    = new PRINEVO_X509CRL[cs.getSize()];
			for( int i = 0; i < cs.getSize(); i++ )
			{
				crls[i]  = new PRINEVO_X509CRL();
				crls[i].fromASN1Object( cs.getComponent( i ) );
			}
			// componentNumber is not advanced here because nothing is read after signerInfos.
			cur = obj.getComponent( componentNumber );
		}
		
		ASN1SetOf signerInfos = ( ASN1SetOf )cur;
		// Only the first SignerInfo is kept. An empty set leaves signerInfo unchanged.
		if ( signerInfos.getSize() > 0 )
			setSignerInfo( new SignerInfo( signerInfos.getComponent( 0 ) ) );
	}
	catch ( Exception e )
	{
		// Every failure, including casts on an unexpected structure, becomes an ASN1Exception that
		// carries only the message.
		throw new ASN1Exception( e.getMessage() );
	}
}

/**
 * Encodes the SignedData object into an ASN1Object.
 * @return An ASN1Object that represents the DER encoding of the SignedData object.
 * @throws ASN1Exception If there is any error in the encoding of the SignedData object.
 */
public ASN1Object toASN1Object()
throws ASN1Exception
{
	ASN1Sequence signedData = new ASN1Sequence();
	signedData.addComponent( contentType );

	ASN1Sequence signedDataSeq = new ASN1Sequence();
	signedDataSeq.addComponent( new ASN1Integer( version ) );
	
	ASN1SetOf digestAlgs = new ASN1SetOf( ASN1.SEQUENCE );
	if( digestAlgorithm != null )
	{
		digestAlgs.addComponent( digestAlgorithm );
	}
	signedDataSeq.addComponent( digestAlgs );
	signedDataSeq.addComponent( content );

	int componentNumber = 3;
	if( certificates != null )
	{
		signedDataSeq.addComponent( certificates.toASN1Object() );
		// Index 3 is the first slot after contentInfo. CRLs then take 3 or 4, depending on whether
		// certificates are present.
		signedDataSeq.setImplicit( componentNumber++, 0 );
	}
	
	if( crls.length != 0 )
	{
		ASN1SetOf crlsSetOf = new ASN1SetOf( ASN1.SEQUENCE );
		for( int i = 0; i < crls.length; i++ )
		{
			crlsSetOf.addComponent( crls[i] );
		}
		signedDataSeq.addComponent( crlsSetOf );
		signedDataSeq.setImplicit( componentNumber++, 1 );
	}
	
	ASN1SetOf signerInfosSetOf = new ASN1SetOf( ASN1.SEQUENCE );
	if( signerInfo != null )
	{
		signerInfosSetOf.addComponent( signerInfo );
	}
	signedDataSeq.addComponent( signerInfosSetOf );
		
	signedData.addComponent( signedDataSeq );
	// Wraps component 1 (the SignedData sequence) in an explicit [0], as the ContentInfo layout
	// requires.
	signedData.setExplicit( 1, 0 );
	
	// This is null unless the object was built by fromDER().
	signedData.setBERBytes( signedDataBytes );
	return signedData;
}

/**
 * This method decodes the SignedDataObject from a byte array containing the DER encoding of the SignedData object.
 * @param encoded A byte array containing the DER encoding of the SignedData object. 
 * @throws ASN1Exception If there is an error in parsing the DER encoding of the SignedData object.
 * @throws CoderException If there is an error in parsing the DER encoding of the SignedData object.
 */
public void fromDER(    byte[] encoded )
throws ASN1Exception,
CoderException
{
	fromASN1Object( BERCoder.decode( encoded ) );
	
	// Re-read the certificates directly from the encoded bytes, retagged as a SET OF.
	byte[] certs = DERCoder.getComponent(
        DERCoder.getComponent(
        DERCoder.getComponent(
        encoded, 1 ), 0 ), 3 );
	// Retagging the implicit [0] as SET OF lets CertificateChain parse it.
	if ( certs[ 0 ] == ( byte )0xA0 )
	{
		certs[ 0 ]                              = ( byte )0x31;
		certificates                    = new CertificateChain( certs );
	}
	// Kept so toASN1Object() can hand back the received encoding unchanged.
	signedDataBytes = encoded;
}
}
