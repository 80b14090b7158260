/*
 * Builds and reads a certificatePolicies extension that carries exactly one PolicyInformation: a
 * policy OID held as a dotted string, plus optional PolicyQualifiers. Encoding nests the OID and
 * qualifiers in an inner sequence placed inside an outer sequence. Decoding reads only the first
 * PolicyInformation. addCPSPointer and addUserNotice create the qualifiers object when it is
 * absent, while the no-argument constructor creates an empty one up front.
 */
package prinevo.x509.extensions;

import prinevo.utils.Assert;
import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.DERCoder;
import prinevo.x509.utils.PolicyQualifiers;
import prinevo.x509.utils.UserNotice;

public class CertificatePolicies extends Extension
{
	//*************************************************************************
	//*************************************************************************
	// Members
	//*************************************************************************
	//*************************************************************************
	private String certPolicyId = "1.2.372.98001.4.1.2.3.4";
	
	// optional qualifiers of the policy (CPS pointer and/or user notice)
	private PolicyQualifiers policyQualifiers;

	private static final String empty = new String("null");

	//*************************************************************************
	//*************************************************************************
	// Public Constructors
	//*************************************************************************
	//*************************************************************************
	public CertificatePolicies()
	{
		// Because the qualifiers object is created here, getExtensionValue includes it in the
		// encoding even when nothing was added; the String constructor leaves it null, so its
		// encoding omits qualifiers.
		super(OIDs.certificatePolicies);
		policyQualifiers = new PolicyQualifiers();
	}

	public CertificatePolicies(String certPolicyId)
	{
		super(OIDs.certificatePolicies);
		this.certPolicyId = certPolicyId;
	}
	
	//*************************************************************************
	//*************************************************************************
	// Setters
	//*************************************************************************
	//*************************************************************************
	public void setCertPolicyId(String certPolicyId) throws Exception
	{
		Assert.isNotNull(certPolicyId);
		this.certPolicyId = certPolicyId;
	}

	public void addCPSPointer(String cPSPointer) throws ExtensionsException
	{
		// Lazy creation lets a CPS pointer be added after the String constructor or a decode that
		// left the qualifiers null.
		if (policyQualifiers == null)
			policyQualifiers = new PolicyQualifiers();
		policyQualifiers.addCPSPointer(cPSPointer);
	}
	
	public String getCPSPointer() throws ExtensionsException
	{
		// Returns null when there is no qualifiers object at all; otherwise PolicyQualifiers
		// decides the result.
		if (policyQualifiers != null)
			return policyQualifiers.getCPSPointer();
		
		return null;
	}
	
	public void addUserNotice(UserNotice userNotice) throws ExtensionsException
	{
		// Same lazy creation as addCPSPointer, so either call can come first.
		if (policyQualifiers == null)
			policyQualifiers = new PolicyQualifiers();
		policyQualifiers.addUserNotice(userNotice);
	}
	
	public UserNotice getUserNotice() throws ExtensionsException
	{
		if (policyQualifiers != null)
			return policyQualifiers.getUserNotice();
		
		return null;
	}
	
	public void setPolicyInformation(PolicyQualifiers policyQualifiers) throws Exception
	{
		// Replaces any qualifiers built up by earlier add calls.
		Assert.isNotNull(policyQualifiers);
		this.policyQualifiers = policyQualifiers;
	}

	//*************************************************************************
	//*************************************************************************
	// Getters
	//*************************************************************************
	//*************************************************************************
	public String getCertPolicyId()
	{
		return certPolicyId;
	}

	public PolicyQualifiers getPolicyQualifiers()
	{
		return policyQualifiers;
	}

	//*************************************************************************
	//*************************************************************************
	// To get the ASN1 Extension value
	//*************************************************************************
	//*************************************************************************
	/**
	 * CertificatePolicies ::= SEQUENCE SIZE (1..MAX) OF PolicyInformation
	 * @return the DER encoded extension value.
	 * @throws ExtensionsException
	 */
	public ASN1OctetString getExtensionValue() throws ExtensionsException
	{
		// A null id can arrive through the String constructor; it is checked before the try so the
		// message is thrown directly.
		if (certPolicyId == null)
			throw new ExtensionsException("CertificatePolicies::getExtensionValue() - " +
				"certPolicyId must be set, argument is not OPTIONAL.");

		try
		{
			ASN1Sequence seq = new ASN1Sequence();
			// PolicyInformation Object
			ASN1Sequence tmpSeq = new ASN1Sequence();
			// policy ID is an OID
			{
				// The dotted string is turned into an OID here, so any failure building it is
				// rethrown through the catch as an ExtensionsException.
				ASN1ObjectIdentifier tmpOID = new ASN1ObjectIdentifier(certPolicyId);
				tmpSeq.addComponent(tmpOID);
			}

			// PolicyQualifiers - can have CPSPointer or UserNotice or both
			if (policyQualifiers != null)
				tmpSeq.addComponent(policyQualifiers);
			
			// add PolicyInformation to Sequence
			seq.addComponent(tmpSeq);

			// The result has a single PolicyInformation, which matches the SIZE (1..MAX) lower
			// bound.
			return new ASN1OctetString(DERCoder.encode(seq));

		} catch (Exception exception)
		{
			throw new ExtensionsException(exception.getMessage());
		}
	}

	/**
	 * ExtensionValue ::= ANY OCTET STRING
	 * @param value
	 * @throws ExtensionsException
	 */
	public void setExtensionValue(ASN1OctetString value) throws ExtensionsException
	{
		try
		{
			// the OCTET STRING contains an extensionValue this is a SEQUENCE
			//  with one extension - this gets the PolicyInformation sequence for that extension
			ASN1Sequence tmpSeq = ((ASN1Sequence)((ASN1Sequence)DERCoder.decode(
					value.getValue())).getComponent(0));
			// Only component 0 of the outer sequence is read, so any further PolicyInformation
			// entries are ignored; its first element is the policy OID, stored back as a string.
			certPolicyId = ((ASN1ObjectIdentifier)tmpSeq.getComponent(0)).toString();
			
			// Exactly two elements means qualifiers are present. Otherwise they are set to null,
			// so qualifiers from before the call do not survive.
			if (tmpSeq.getSize() == 2)
				policyQualifiers = new PolicyQualifiers(tmpSeq.getComponent(1));
			else
				policyQualifiers = null;
		} catch(Exception exception)
		{
			throw new ExtensionsException(exception.getMessage());
		}
	}
}
