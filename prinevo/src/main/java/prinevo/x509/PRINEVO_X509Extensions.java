package prinevo.x509;

import java.util.Vector;

import prinevo.utils.Assert;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.x509.extensions.Extension;
import prinevo.x509.extensions.ExtensionsException;

/**
 * Container for a list of extensions.
 */
public final class PRINEVO_X509Extensions {

	/**
	 * Holds Extension objects in insertion order, so index-based lookups follow the order of
	 * adding. addExtension keeps every OID in the list unique.
	 */
	private Vector extensions = new Vector();

	/**
	 * Adds an extension to the list.
	 * @param ext	Extension to be added
	 * @exception Exception	Extension is null or Extension with the
	 *						same OID already exists
	 */
	public void addExtension(Extension ext) throws Exception
	{
		Assert.isNotNull(ext);
		ASN1ObjectIdentifier oid = ext.getExtensionOID();
		int size = extensions.size();
		for (int counter = 0; counter < size; counter++)
		{
			// The duplicate check runs before the append, so a rejected extension leaves the list
			// unchanged.
			if (((Extension) extensions.elementAt(counter)).getExtensionOID().equals(oid))
				throw new ExtensionsException("PRINEVO_X509Extensions::addExtension(Extension) - " + ext.getExtensionOID().toString() +
						" already exists in Extensions list.");
		}
		extensions.addElement(ext);
	}

	/**
	 * Adds the extensions to the list.
	 * @param exts	Extensions to be added
	 * @exception Exception	Extensions are null or one or more extensions with
	 *						the same OID already exists
	 */
	public void addExtensions(PRINEVO_X509Extensions exts) throws Exception
	{
		Assert.isNotNull(exts);

		// The count is read once. This method is not atomic: extensions copied before the first
		// duplicate OID stay in this list when the exception is thrown.
		int nExts = exts.getNumberExtensions();
		for (int counter = 0; counter < nExts; counter++)
		{
			Extension ext = exts.getExtension(counter);
			addExtension(ext);
		}
	}

	/**
	 * Gets the reference to the Extension at the given index.
	 * @param index	Index of the Extension
	 * @return Reference to the Extension
	 * @exception ExtensionsException	index is out of range
	 */
	public Extension getExtension(int index) throws ExtensionsException
	{
		// Negative or too-large indexes are reported as ExtensionsException instead of reaching
		// the Vector's own bounds check.
		if (index >= 0 && index < extensions.size())
			return (Extension) extensions.elementAt(index);
		else
			throw new ExtensionsException("PRINEVO_X509Extensions::getExtension() - index `" + index + "' is out or range.");
	}

	/**
	 * Gets the reference to the Extension with the given unique OID.
	 * @param oid	OID of the Extension
	 * @return Reference to the Extension
	 */
	public Extension getExtension(ASN1ObjectIdentifier oid)
	{
		int size = extensions.size();

		for (int counter = 0; counter < size; counter++)
		{
			Extension ext = (Extension) extensions.elementAt(counter);
			if (ext.getExtensionOID().equals(oid))
				return ext;
		}

		// Returns null when no extension carries the OID. OIDs are unique, so at most one can
		// match.
		return null;
	}

	/**
	 * Returns the number of Extensions in the list.
	 * @return Number of Extensions in the list
	 */
	public int getNumberExtensions()
	{
		return extensions.size();
	}

	/**
	 * Gets a list of critical Extension OIDs.
	 * @return List of critical Extension OIDs
	 */
	public Vector getCriticalExtensionOIDs()
	{
		int size = extensions.size();
		// A new Vector of OID strings is built on each call. Together, the critical and
		// non-critical lists cover every extension exactly once.
		Vector oids = new Vector();

		for (int counter = 0; counter < size; counter++)
		{
			Extension ext = (Extension) extensions.elementAt(counter);
			if (ext.isCritical())
				oids.addElement(ext.getExtensionOID().toString());
		}
		return oids;
	}

	/**
	 * Gets a list of non-critical Extension OIDs.
	 * @return List of non-critical Extension OIDs
	 */
	public Vector getNonCriticalExtensionOIDs()
	{
		int size = extensions.size();
		Vector oids = new Vector();

		for (int counter = 0; counter < size; counter++)
		{
			Extension ext = (Extension) extensions.elementAt(counter);
			if (!ext.isCritical())
				oids.addElement(ext.getExtensionOID().toString());
		}
		return oids;
	}

	/**
	 * Gets the ASN1 value of the Extension.
	 * @param OID	OID of the Extension value to be returned.
	 * @return ASN1 value of Extension, or null if the OID is not in the list
	 */
	public byte[] getExtensionValue(String OID) throws Exception
	{
		int size = extensions.size();
		// The string is converted to an OID once, before the scan, rather than once per element.
		ASN1ObjectIdentifier oid = ASN1ObjectIdentifier.getASN1ObjectIdentifier(OID);

		for (int counter = 0; counter < size; counter++)
		{
			Extension ext = (Extension) extensions.elementAt(counter);
			ASN1ObjectIdentifier extOid = ext.getExtensionOID();
			if (extOid.equals(oid))
			{
				return ext.getExtensionValue().getValue();
			}
		}
		// The OID was not found in the list, therefore return a null reference.
		return null;
	}
}
