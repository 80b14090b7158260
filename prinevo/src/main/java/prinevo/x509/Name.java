package prinevo.x509;

import java.util.Enumeration;
import java.util.Vector;

import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.asn1.ASN1SetOf;
import prinevo.utils.asn1.ASN1String;

/**
 * Distinguished Name RDN Sequence.
 */
public class Name implements ASN1Interface
{
	/**
	 * Parallel to extraAttributeTypeValues: entry i of each vector belongs to the same attribute.
	 * Every add must append to both, or later lookups and encodings pair the wrong OID and value.
	 */
	private Vector extraAttributeTypes          = new Vector();
	private Vector extraAttributeTypeValues     = new Vector();

	/**
	 * The named attributes each hold at most one value. When decoding meets a repeated OID, the
	 * later value replaces the earlier one.
	 */
	private String commonName;
	private String surname;
	private String country;
	private String locality;
	private String stateOrProvince;
	private String streetAddress;
	private String organization;
	private String organizationalUnit;
	private String title;
	private String description;
	private String postalCode;
	private String telephoneNumber;
	private String emailAddress;


	/**
	 * Default constructor.
	 */
	public Name()
	{
	}

	/**
	 * Constructor.
	 * @parameter commonName	Common name (required)
	 * @parameter country		Country
	 * @parameter locality		Locality
	 * @parameter stateOrProvince	State / Province
	 * @parameter organization	Organization name
	 * @parameter organizationalUnit Organizational Unit name
	 * @exception ASN1Exception	commonName is null
	 */
	public Name(String commonName, String country, String locality, String stateOrProvince,
				String organization, String organizationalUnit) throws ASN1Exception
	{
		// setcommonName throws on null, so the constructor fails before any other field is set.
		setcommonName(commonName);
		setcountry(country);
		setlocality(locality);
		setstateOrProvince(stateOrProvince);
		setorganization(organization);
		setorganizationalUnit(organizationalUnit);
	}

	/**
	 * Constructor.
	 * @parameter commonName	Common name (required)
	 * @parameter country		Country
	 * @parameter locality		Locality
	 * @parameter stateOrProvince	State / Province
	 * @parameter streetAddress	Street address
	 * @parameter organization	Organization name
	 * @parameter organizationalUnit Organizational Unit name
	 * @parameter emailAddress	Email address
	 * @exception ASN1Exception	commonName is null
	 */
	public Name(String commonName, String country, String locality, String stateOrProvince, String streetAddress,
				String organization, String organizationalUnit, String emailAddress)
					throws ASN1Exception
	{
		setcommonName(commonName);
		setcountry(country);
		setlocality(locality);
		setstateOrProvince(stateOrProvince);
		setstreetAddress(streetAddress);
		setorganization(organization);
		setorganizationalUnit(organizationalUnit);
		setemailAddress(emailAddress);
	}

	/**
	 * Constructor.
	 * @parameter obj	ASN1Object representing RDN Sequence
	 * @exception ASN1Exception	Problem decoding ASN1Object
	 */
	public Name(ASN1Object obj) throws ASN1Exception
	{
		fromASN1Object(obj);
	}

	/**
	 * Compares this name with another one. Attributes that are null
	 * in either name are not compared.
	 * @parameter value		The object to compare
	 * @return true if the values are the same
	 */
	public boolean equals(Object value)
	{
		Name other = new Name();
		ASN1ObjectIdentifier oid = new ASN1ObjectIdentifier();

		try
		{
			if (value == null)
				return false;
			// A value of a different type fails the cast and yields false.
			other = (Name) value;
		}
		catch (Exception ex)
		{
			return false;
		}

		// Both names must carry the same number of extra attributes before any field is compared.
		if (getNumExtraAttributes() != other.getNumExtraAttributes())
			return false;

		// A field is compared only when it is set on both sides. A name with just a common name
		// therefore equals any name with the same common name, and this relation is not
		// transitive.
		if ((commonName != null) && (other.commonName() != null))
			if (commonName.compareTo(other.commonName()) != 0)
				return false;

		if ((surname != null) && (other.surname() != null))
			if (surname.compareTo(other.surname()) != 0)
				return false;

		if ((country != null) && (other.country() != null))
			if (country.compareTo(other.country()) != 0)
				return false;

		if ((locality != null) && (other.locality() != null))
			if (locality.compareTo(other.locality()) != 0)
				return false;

		if ((stateOrProvince != null) && (other.stateOrProvince() != null))
			if (stateOrProvince.compareTo(other.stateOrProvince()) != 0)
				return false;

		if ((streetAddress != null) && (other.streetAddress() != null))
			if (streetAddress.compareTo(other.streetAddress()) != 0)
				return false;

		if ((organization != null) && (other.organization() != null))
			if (organization.compareTo(other.organization()) != 0)
				return false;

		if ((organizationalUnit != null) && (other.organizationalUnit() != null))
			if (organizationalUnit.compareTo(other.organizationalUnit()) != 0)
				return false;

		if ((title != null) && (other.title() != null))
			if (title.compareTo(other.title()) != 0)
				return false;

		if ((description != null) && (other.description() != null))
			if (description.compareTo(other.description()) != 0)
				return false;

		if ((postalCode != null) && (other.postalCode() != null))
			if (postalCode.compareTo(other.postalCode()) != 0)
				return false;

		if ((telephoneNumber != null) && (other.telephoneNumber() != null))
			if (telephoneNumber.compareTo(other.telephoneNumber()) != 0)
				return false;

		if ((emailAddress != null) && (other.emailAddress() != null))
			if (emailAddress.compareTo(other.emailAddress()) != 0)
				return false;

		Enumeration en1 = extraAttributeTypes.elements();
		Enumeration en2 = extraAttributeTypeValues.elements();
		// Each extra of this name is looked up in the other by OID, so the order of extras does
		// not matter. With duplicate OIDs, only the other name's first match is ever compared.
		while (en1.hasMoreElements())
		{
			oid = (ASN1ObjectIdentifier) en1.nextElement();
			ASN1Object o1;
			try
			{
				o1 = other.parseAttribute(oid);
			}
			catch (ASN1Exception ex)
			{
				return false;
			}

			if (o1 == null)
				return false;
			// en2 advances in step with en1 because the two vectors are parallel.
			ASN1Object o2 = (ASN1Object) en2.nextElement();
			if (!ASN1.compare(o1, o2))
				return false;
		}

		return true;
	}

	/**
	 * Converts this object to its ASN.1 representation
	 * (DER representation).
	 * @return A AN1Object representing this object
	 * @exception ASN1Exception	Problem encoding the ASN.1.
	 */
	public ASN1Object toASN1Object() throws ASN1Exception
	{
		// The RDN order is fixed: country first, then the other named fields, commonName and
		// emailAddress, then extras in the order added. Changing it changes the encoded bytes.
		// Decoding does not depend on this order.
		ASN1Sequence sequenceRDN = new ASN1Sequence();
		if (country != null)
			addRelativeDistinguishedName(sequenceRDN, OIDs.countryOID,
										ASN1String.getDirectoryString(country));
		if (locality != null)
			addRelativeDistinguishedName(sequenceRDN, OIDs.localityOID,
										ASN1String.getDirectoryString(locality));
		if (stateOrProvince != null)
			addRelativeDistinguishedName(sequenceRDN, OIDs.stateOrProvinceOID,
										ASN1String.getDirectoryString(stateOrProvince));
		if (streetAddress != null)
			addRelativeDistinguishedName(sequenceRDN, OIDs.streetAddressOID,
										ASN1String.getDirectoryString(streetAddress));
		if (organization != null)
			addRelativeDistinguishedName(sequenceRDN, OIDs.organizationOID,
										ASN1String.getDirectoryString(organization));
		if (organizationalUnit != null)
			addRelativeDistinguishedName(sequenceRDN, OIDs.organizationalUnitOID,
										ASN1String.getDirectoryString(organizationalUnit));
		if (title != null)
			addRelativeDistinguishedName(sequenceRDN, OIDs.titleOID,
										ASN1String.getDirectoryString(title));
		if (description != null)
			addRelativeDistinguishedName(sequenceRDN, OIDs.descriptionOID,
										ASN1String.getDirectoryString(description));
		if (postalCode != null)
			addRelativeDistinguishedName(sequenceRDN, OIDs.postalCodeOID,
										ASN1String.getDirectoryString(postalCode));
		if (telephoneNumber != null)
			addRelativeDistinguishedName(sequenceRDN, OIDs.telephoneNumberOID,
										ASN1String.getDirectoryString(telephoneNumber));
		if (surname != null)
			addRelativeDistinguishedName(sequenceRDN, OIDs.surnameOID,
										ASN1String.getDirectoryString(surname));
		if (commonName != null)
			addRelativeDistinguishedName(sequenceRDN, OIDs.commonNameOID,
										ASN1String.getDirectoryString(commonName));
		// The email address is encoded with getAppropriateASN1String, not as a directory string
		// like the other named fields.
		if (emailAddress != null)
			addRelativeDistinguishedName(sequenceRDN, OIDs.emailAddressOID,
										ASN1String.getAppropriateASN1String(emailAddress));
		for (int counter = 0; counter < extraAttributeTypes.size(); counter++)
		{
			addRelativeDistinguishedName(sequenceRDN,
										 (ASN1ObjectIdentifier) extraAttributeTypes.elementAt(counter),
										 (ASN1Object) extraAttributeTypeValues.elementAt(counter));
		}
		return sequenceRDN;
	}

	/**
	 * Adds an ASN1 object to an RDN sequence. The object to be added is identified
	 * by an ASN1OID.
	 * @param	seq		The RDN being build
	 * @param	oid		The OID to be added
	 * @param	obj		The object to be added
	 * @exception ASN1Exception	Problem encoding object
	 */
	private void addRelativeDistinguishedName(ASN1Sequence seq,
											  ASN1ObjectIdentifier oid,
											  ASN1Object obj) throws ASN1Exception
	{
		// Each attribute gets its own one-element SET, so this method never produces multi-valued
		// RDNs.
		ASN1SetOf seto = new ASN1SetOf(ASN1.SEQUENCE);
		ASN1Sequence rdn = new ASN1Sequence();
		rdn.addComponent(oid);
		rdn.addComponent(obj);
		seto.addComponent(rdn);
		seq.addComponent(seto);
	}

	/**
	 * Converts a distinguished name into a slightly more compact form.
	 * @param buf	The output buffer
	 * @param name	The name of the attribute
	 * @param value	The value of the attribute
	 */
	private static void stringSmall(StringBuffer buf, String name, String value)
	{
		int x;
		char ch;

		// Null values are skipped entirely, including their separator.
		if (value == null)
			return;
		if (buf.length() > 0)
			buf.append(',');
		buf.append(name);
		buf.append('=');
		int len = value.length();
		for (x = 0; x < len; x++)
		{
			ch = value.charAt(x);
			// Backslash and comma are escaped so the output can be split on unescaped commas. For
			// example, the value a,b\c is written as a\,b\\c. The equals sign is not escaped.
			if ((ch == '\\') || (ch == ','))
				buf.append('\\');
			buf.append(ch);
		}
	}

	/**
	 * Converts this distinguished name into a slightly more compact form.
	 * @return A comma separated string of attribute=value pairs
	 */
	public String toSmallString()
	{
		StringBuffer buf = new StringBuffer();
		// This order differs from both toASN1Object and toString.
		stringSmall(buf, "c", country());
		stringSmall(buf, "l", locality());
		stringSmall(buf, "st", stateOrProvince());
		stringSmall(buf, "street", streetAddress());
		stringSmall(buf, "postalCode", postalCode());
		stringSmall(buf, "o", organization());
		stringSmall(buf, "ou", organizationalUnit());
		stringSmall(buf, "telephoneNumber", telephoneNumber());
		stringSmall(buf, "title", title());
		stringSmall(buf, "sn", surname());
		stringSmall(buf, "cn", commonName());
		stringSmall(buf, "email", emailAddress());
		stringSmall(buf, "description", description());
		for (int counter = 0; counter < extraAttributeTypes.size(); counter++)
		{
			// Extras are written as the OID's string, then '=', then the value's toString, escaped
			// like the named fields.
			stringSmall(buf,
						extraAttributeTypes.elementAt(counter).toString(),
						extraAttributeTypeValues.elementAt(counter).toString());
		}

		return buf.toString();
	}

	/**
	 * Converts to a string representation.
	 * There could be some problems if items were added to the extraAttributes list.
	 * These extra attributes can only be represented as OIDs and Strings.
	 * @return String representation of this object.
	 */
	public String toString()
	{
		String value;
		String out = new String();

		// Each entry ends in a newline plus two spaces, which indent the next label. Only the Name
		// label carries its own leading indent, so when the common name is null the first line
		// starts unindented.
		if ((value = commonName()) != null)
			out += "  Name:           " + value + "\n  ";
		if ((value = surname()) != null)
			out += "Surname:        " + value + "\n  ";
		if ((value = telephoneNumber()) != null)
			out += "Telephone No:   " + value + "\n  ";
		if ((value = postalCode()) != null)
			out += "Postal Code:    " + value + "\n  ";
		if ((value = description()) != null)
			out += "Description:    " + value + "\n  ";
		if ((value = title()) != null)
			out += "Title:          " + value + "\n  ";
		if ((value = organizationalUnit()) != null)
			out += "Org. Unit:      " + value + "\n  ";
		if ((value = organization()) != null)
			out += "Organisation:   " + value + "\n  ";
		if ((value = streetAddress()) != null)
			out += "Address:        " + value + "\n  ";
		if ((value = locality()) != null)
			out += "Locality:       " + value + "\n  ";
		if ((value = stateOrProvince()) != null)
			out += "State/Province: " + value + "\n  ";
		if ((value = country()) != null)
			out += "Country:        " + value + "\n  ";
		if ((value = emailAddress()) != null)
			out += "Email:          " + value + "\n\n  ";

		// Extras are printed by value only; their OIDs are not shown.
		Enumeration en = extraAttributeTypeValues.elements();
		while (en.hasMoreElements())
		{
			out += ((ASN1Object) en.nextElement()).toString() + "\n  ";
		}

		return out;
	}

	/**
	 * Returns the common name, organisation and email address of this entity.
	 * @return short string representation of this entity.
	 */
	public String getIssuerString()
	{
		String value;
		String out = new String();

		if ((value = commonName()) != null)
			out += "  Name:           " + value + "\n  ";
		if ((value = organization()) != null)
			out += "Organisation:   " + value + "\n  ";
		if ((value = emailAddress()) != null)
			out += "Email:          " + value + "\n\n  ";

		return out;
	}

	/**
	 * Converts from an ASN.1 representation.
	 * @parameter obj	ASN1Object representing RDN Sequence
	 * @exception ASN1Exception	Problem decoding ASN1Object
	 */
	public void fromASN1Object(ASN1Object obj) throws ASN1Exception
	{
		// obj must be a SEQUENCE of SETs, each holding a SEQUENCE of an OID and a value. Any other
		// shape fails with ClassCastException, not ASN1Exception. Fields are not cleared first,
		// and extras are appended, so decoding twice into one Name duplicates the extras.
		ASN1Sequence RDNSequence = (ASN1Sequence) obj;
		ASN1ObjectIdentifier oid;

		int size = RDNSequence.getSize();
		for (int counter1 = 0; counter1 < size; counter1++)
		{
			ASN1SetOf seto = (ASN1SetOf) RDNSequence.getComponent(counter1);
			// Only the first element of each SET is read; further values in a multi-valued RDN are
			// dropped.
			ASN1Sequence rdn = (ASN1Sequence) seto.getComponent(0);
			oid = (ASN1ObjectIdentifier) rdn.getComponent(0);

			ASN1Object attributeValue = rdn.getComponent(1);
			// Values of the named attributes must be ASN1String, or the cast fails.
			if (oid.equals(OIDs.emailAddressOID))
				emailAddress = ((ASN1String) attributeValue).getValue();
			else if (oid.equals(OIDs.countryOID))
				country = ((ASN1String) attributeValue).getValue();
			else if (oid.equals(OIDs.localityOID))
				locality = ((ASN1String) attributeValue).getValue();
			else if (oid.equals(OIDs.stateOrProvinceOID))
				stateOrProvince = ((ASN1String) attributeValue).getValue();
			else if (oid.equals(OIDs.streetAddressOID))
				streetAddress = ((ASN1String) attributeValue).getValue();
			else if (oid.equals(OIDs.organizationOID))
				organization = ((ASN1String) attributeValue).getValue();
			else if (oid.equals(OIDs.organizationalUnitOID))
				organizationalUnit = ((ASN1String) attributeValue).getValue();
			else if (oid.equals(OIDs.titleOID))
				title = ((ASN1String) attributeValue).getValue();
			else if (oid.equals(OIDs.descriptionOID))
				description = ((ASN1String) attributeValue).getValue();
			else if (oid.equals(OIDs.postalCodeOID))
				postalCode = ((ASN1String) attributeValue).getValue();
			else if (oid.equals(OIDs.telephoneNumberOID))
				telephoneNumber = ((ASN1String) attributeValue).getValue();
			else if (oid.equals(OIDs.surnameOID))
				surname = ((ASN1String) attributeValue).getValue();
			else if (oid.equals(OIDs.commonNameOID))
				commonName = ((ASN1String) attributeValue).getValue();
			else
			{
				// Unrecognised OIDs keep their raw value, so toASN1Object writes them back
				// unchanged.
				extraAttributeTypes.addElement(oid);
				extraAttributeTypeValues.addElement(attributeValue);
			}
		}

	}

	/**
	 * Adds another attribute to this name.
	 * @parameter oid	The OID associated with 'attr' attribute value
	 * @parameter attr	Attribute value
	 * @exception ASN1Exception	Problem encoding the ASN1Object
	 */
	public void addAttribute(ASN1ObjectIdentifier oid, ASN1Object attr)
							 throws ASN1Exception
	{
		// Neither argument is checked for null or for a duplicate OID.
		extraAttributeTypes.addElement(oid);
		extraAttributeTypeValues.addElement(attr);
	}

	/**
	 * Adds another attribute to this name, stored as a directory string.
	 * @parameter oid	The OID associated with the attribute value
	 * @parameter value	Attribute value
	 * @exception ASN1Exception	Problem encoding the ASN1Object
	 */
	public void addAttribute(String oid, String value)
							 throws ASN1Exception
	{
		extraAttributeTypes.addElement(new ASN1ObjectIdentifier(oid));
		// The value is wrapped as a directory string, the same encoding used for most named
		// fields.
		extraAttributeTypeValues.addElement(ASN1String.getDirectoryString(value));
	}

	/**
	 * Extracts the attribute associated with the OID.
 	 * Returns an ASN1Object that is associated with the OID supplied.
 	 * @param	oid		The OID which identifies an ASN.1 data type
 	 * @return	ASN1Object the data type associated with `oid'
	 */
	public ASN1Object parseAttribute(ASN1ObjectIdentifier oid) throws ASN1Exception
	{
		for (int counter = 0; counter < extraAttributeTypes.size(); counter++)
		{
			try
			{
				// The first entry with a matching OID wins. Any exception here, including the
				// NullPointerException from a null oid, is rethrown as ASN1Exception. A null oid
				// with no extras returns null instead.
				if (oid.equals((ASN1ObjectIdentifier) extraAttributeTypes.elementAt(counter)))
					return (ASN1Object) extraAttributeTypeValues.elementAt(counter);
			}
			catch (Exception ex)
			{
				throw new ASN1Exception(ex.getMessage());
			}
		}
		//	If an error occurs it will throw an exception, therefore if we are here
		//	and have not returned an ASN1Object then we will return JavaNULL.
		return null;
	}

	/**
	 * Returns the number of extra attributes included in this Name.
 	 * @return	number of extra attributes
	 */
	public int getNumExtraAttributes()
	{
		return extraAttributeTypes.size();
	}

	/**
	 * Resets all named attributes; extra attributes are kept.
	 */
	public void reset()
	{
		// After a reset, the common name is null even though the constructors require it, and
		// toASN1Object then leaves it out.
		commonName = null;
		surname = null;
		country = null;
		locality = null;
		stateOrProvince = null;
		streetAddress = null;
		organization = null;
		organizationalUnit = null;
		title = null;
		description = null;
		postalCode = null;
		telephoneNumber = null;
		emailAddress = null;
	}

	// Getters

	/**
	 * Returns `commonName' element of Name.
	 * @return Common name
	 */
	public String commonName()
	{
		return commonName;
	}

	/**
	 * Returns `surname' element of Name.
	 * @return surname
	 */
	public String surname()
	{
		return surname;
	}

	/**
	 * Returns `country' element of Name.
	 * @return Country
	 */
	public String country()
	{
		return country;
	}

	/**
	 * Returns `locality' element of Name.
	 * @return Locality
	 */
	public String locality()
	{
		return locality;
	}

	/**
	 * Returns `stateOrProvince' element of Name.
	 * @return State / Province
	 */
	public String stateOrProvince()
	{
		return stateOrProvince;
	}

	/**
	 * Returns the `streetAddress' element of Name.
	 * @return Street address
	 */
	public String streetAddress()
	{
		return streetAddress;
	}

	/**
	 * Returns the `organization' element of Name.
	 * @return Organization name
	 */
	public String organization()
	{
		return organization;
	}

	/**
	 * Returns the `organizationalUnit' element of Name.
	 * @return Organizational Unit name
	 */
	public String organizationalUnit()
	{
		return organizationalUnit;
	}

	/**
	 * Returns the `title' element of Name.
	 * @return Title
	 */
	public String title()
	{
		return title;
	}

	/**
	 * Returns the `description' element of Name.
	 * @return Description
	 */
	public String description()
	{
		return description;
	}

	/**
	 * Returns the `postalCode' element of Name.
	 * @return Postal Code
	 */
	public String postalCode()
	{
		return postalCode;
	}

	/**
	 * Returns the `telephoneNumber' element of Name.
	 * @return Telephone number
	 */
	public String telephoneNumber()
	{
		return telephoneNumber;
	}

	/**
	 * Returns the `emailAddress' element of Name.
	 * @return Email address
	 */
	public String emailAddress()
	{
		return emailAddress;
	}

	// Setters

	/**
	 * Sets `commonName' element.
	 * @param name	Common name
	 * @exception ASN1Exception		Name is null.
	 */
	public void setcommonName(String name) throws ASN1Exception
	{
		// This is the only setter that rejects null. The default constructor and fromASN1Object
		// can still leave commonName unset.
		if (name == null)
			throw new ASN1Exception("Name::setcommonName(String) - Common Name is a required component of a Distinguished Name.");
		commonName = name;
	}

	/**
	 * Sets `surname' element.
	 * @param name	Surname
	 */
	public void setsurname(String name)
	{
		// The other setters accept null, which drops that attribute from the encoding and from all
		// string forms.
		surname = name;
	}

	/**
	 * Sets `country' element.
	 * @param name	Country name
	 */
	public void setcountry(String name)
	{
		country = name;
	}

	/**
	 * Sets `locality' element.
	 * @param name	Locality name
	 */
	public void setlocality(String name)
	{
		locality = name;
	}

	/**
	 * Sets `state or province' element.
	 * @param name	State or Province
	 */
	public void setstateOrProvince(String name)
	{
		stateOrProvince = name;
	}

	/**
	 * Sets `street address' element.
	 * @param name	Address
	 */
	public void setstreetAddress(String name)
	{
		streetAddress = name;
	}

	/**
	 * Sets `organization' element.
	 * @param name	Organisation
	 */
	public void setorganization(String name)
	{
		organization = name;
	}

	/**
	 * Sets `organizational Unit' element.
	 * @param name	Organizational Unit name
	 */
	public void setorganizationalUnit(String name)
	{
		organizationalUnit = name;
	}

	/**
	 * Sets `title' element.
	 * @param name	Title
	 */
	public void settitle(String name)
	{
		title = name;
	}

	/**
	 * Sets `description' element.
	 * @param name	Description
	 */
	public void setdescription(String name)
	{
		description = name;
	}

	/**
	 * Sets `postal code' element.
	 * @param name	Postal code
	 */
	public void setpostalCode(String name)
	{
		postalCode = name;
	}

	/**
	 * Sets `telephone number' element.
	 * @param name	Telephone number
	 */
	public void settelephoneNumber(String name)
	{
		telephoneNumber = name;
	}

	/**
	 * Sets `email address' element.
	 * @param name	E-Mail address
	 */
	public void setemailAddress(String name)
	{
		emailAddress = name;
	}
}
