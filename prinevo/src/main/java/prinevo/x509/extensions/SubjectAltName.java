/*
 * Wraps a single GeneralNames collection that every add and get method forwards to, so the
 * extension holds no state of its own besides that collection. getExtensionValue DER-encodes the
 * whole collection into the octet string an extension carries, and setExtensionValue goes the
 * other way, replacing the collection with one built from the decoded bytes. Any failure in either
 * direction is rethrown as an ExtensionsException carrying only the original message.
 */
package prinevo.x509.extensions;

import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.coders.DERCoder;
import prinevo.x509.Name;
import prinevo.x509.utils.EDIPartyName;
import prinevo.x509.utils.GeneralNames;
import prinevo.x509.utils.OtherName;

/** The subject alternative name extension allows identities to be
 *	bound to the certificate subject other than the subject name in
 *	the certificate itself.
 */
public class SubjectAltName extends Extension {
	private GeneralNames generalNames;

	public SubjectAltName() {
		super(OIDs.subjectAltName);
		this.generalNames = new GeneralNames();
	}

	/**
	 * The given collection is kept by reference, not copied, so later changes made by the caller
	 * show up in this extension's encoding; a null here makes every later add and get call throw.
	 */
	public SubjectAltName(GeneralNames generalNames) {
		super(OIDs.subjectAltName);
		this.generalNames = generalNames;
	}

	public GeneralNames getGeneralNames() {
		return generalNames;
	}

	public void addDomainName(String domainName) throws ExtensionsException {
		// Only the exact one-space string is refused; null, the empty string and other whitespace
		// are passed on to addDNSName unchecked.
		if (" ".equals(domainName))
			throw new ExtensionsException("SubjectAltName::addDomainName(String) - the parmaeter cannot be the space character.");
		else 
			generalNames.addDNSName(domainName);
	}

	public void addOtherName(OtherName otherName) {
		generalNames.addOtherName(otherName);
	}

	public void addEmailAddress(String emailAddress) {
		generalNames.addRFC822Name(emailAddress);
	}

	public void addDirectoryName(Name name) {
		generalNames.addDirectoryName(name);
	}

	public void addEDIPartyName(EDIPartyName edi) {
		generalNames.addEDIPartyName(edi);
	}

	public void addUniformResourceIdentifier(String uniformResourceIdentifier) {
		generalNames.addUniformResourceIdentifier(uniformResourceIdentifier);
	}

	public void addIPAddress(byte[] address) {
		generalNames.addIPAddress(address);
	}

	public void addRegisteredID(ASN1ObjectIdentifier registeredID) {
		generalNames.addRegisteredID(registeredID);
	}

	public OtherName[] getOtherNames() {
		return generalNames.getOtherNames();
	}

	public String[] getDomainNames() {
		return generalNames.getDNSNames();
	}

	public String[] getEmailAddresses() {
		return generalNames.getRFC822Names();
	}

	public Name[] getDirectoryNames() {
		return generalNames.getDirectoryNames();
	}

	public EDIPartyName[] getEDIPartyNameNames() {
		return generalNames.getEDIPartyNames();
	}

	public String[] getUniformResourceIdentifiers() {
		return generalNames.getUniformResourceIdentifiers();
	}
	
	public ASN1OctetString[] getIPAddresses() {
		return generalNames.getIPAddresses();
	}

	public ASN1ObjectIdentifier[] getRegisteredIDs() {
		return generalNames.getRegisteredIDs();
	}

	public ASN1OctetString getExtensionValue() throws ExtensionsException {
		try {
			return new ASN1OctetString(DERCoder.encode(generalNames));
		} catch (Exception e) {
			throw new ExtensionsException(e.getMessage());
		}
	}

	public void setExtensionValue(ASN1OctetString extensionValue)
	throws ExtensionsException {
		try {
			// The decoded collection replaces the old one outright, so names added before are
			// lost; if decoding or construction throws, the assignment is skipped and the previous
			// collection stays.
			generalNames = new GeneralNames(DERCoder.decode(extensionValue.getValue()));
		} catch (Exception e) {
			throw new ExtensionsException(e.getMessage());
		}
	}
}
