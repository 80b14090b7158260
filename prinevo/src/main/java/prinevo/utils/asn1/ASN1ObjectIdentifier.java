package prinevo.utils.asn1;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import prinevo.utils.Assert;
import prinevo.utils.OIDs;

/**
 * This class represents the ASN.1 ObjectIdentifier ASN.1 type.
 *
 */
public final class ASN1ObjectIdentifier extends ASN1Object
{
	private int[] value;
	private String description;
	/**
	 * Parallel registry: the OID string at index i in oidStrings belongs to the instance at index
	 * i in asn1Objects. Only the (String, String) constructor adds entries.
	 */
	private static Vector oidStrings = new Vector(20,10);
	private static Vector asn1Objects = new Vector(20,10);

	public ASN1ObjectIdentifier()
	{
		super();

		setTag(ASN1.OBJECT_IDENTIFIER);
	}


	public ASN1ObjectIdentifier(int[] value)
		throws ASN1Exception
	{
		super();

		setTag(ASN1.OBJECT_IDENTIFIER);

		setValue(value);
	}


	/**
	 * Parse errors are printed rather than thrown, and the instance is registered in either case.
	 */
	public ASN1ObjectIdentifier(String value, String description)
	{
		super();

		setTag(ASN1.OBJECT_IDENTIFIER);
		try
		{
			setValue(value);
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}

		this.description = new String(description);

		//add this OID and ASN1Object to the static array.
		oidStrings.addElement(new String(value));
		asn1Objects.addElement(this);
	}


	public ASN1ObjectIdentifier(String value)
		throws ASN1Exception
	{
		super();

		setTag(ASN1.OBJECT_IDENTIFIER);

		setValue(value);
	}


	public Object clone()
	{
		ASN1ObjectIdentifier tmp = new ASN1ObjectIdentifier();

		try
		{
			tmp.asnContext = new ASNContext(asnContext);
			tmp.asnTag = new ASNTag(asnTag);

			// The array is copied because setValue(int[]) keeps its argument by reference.
			if (value != null)
			{
				int[] i = new int[value.length];
				System.arraycopy(value, 0, i, 0, value.length);

				tmp.setValue(i);
			}
			tmp.description = description;
		}
		catch(ASN1Exception e)
		{
			System.out.println("ASN1ObjectIdentifier::clone() - " + e.getMessage());
		}

		return tmp;
	}


	/**
	 * Gets a reference to the ASN1ObjectIdentifier represented by the OID string.
	 * If the OID is not currently "known" a new, unregistered instance is returned.
	 *
	 * @param	oid	The OID string for which to get a reference to.
	 * @return	The reference to the represented OID.
	 */
	public static ASN1ObjectIdentifier getASN1ObjectIdentifier(String oid)
		throws Exception
	{
		Assert.isNotNull(oid);

		OIDs.initialised();

		int size = oidStrings.size();
		// Linear scan with an exact string match. If an OID was registered twice, the first
		// instance wins. The registered instance itself is returned, so all callers share it.
		for(int i = 0; i < size; i++)
		{
			if(((String)oidStrings.elementAt(i)).equals(oid))
				return (ASN1ObjectIdentifier)(asn1Objects.elementAt(i));
		}

		// An unknown OID gets a fresh instance that is not added to the registry.
		return(new ASN1ObjectIdentifier(oid));
	}


	/**
	 * Method for getting a <code>String</code> representation of the ASN1ObjectIdentifier.
	 *
	 * @return	a <code>String</code> representation of all the integers that form the OID.
	 */
	public String toString()
	{
		String oid = null;
		int n;

		if (value == null)
			return new String("null");

		n = value.length;

		// Example: {1, 2, 840} gives "1.2.840"; an empty array gives "".
		oid = new String("");

		for(int i = 0; i < (n-1); i++)
			oid = oid + "" + value[i] + ".";

		if(n != 0)
			oid = oid + "" + value[n-1];

		return oid;
	}


	public String getDescription()
	{
		if (description != null)
			return description;

		return toString();
	}


	/**
	 * Requires at least two components, none negative. The array is kept by reference, unlike
	 * getValue(), which returns a copy.
	 */
	public void setValue(int[] value)
		throws ASN1Exception
	{
		// Check for at least 2 components
		if(value.length < 2)
			throw(new ASN1Exception("ASN1ObjectIdentifier::setValue(int[]) - Improperly formed OID: must have at least 2 components."));

		for(int i = 0; i < value.length; i++)
			if(value[i] < 0)
				throw(new ASN1Exception("ASN1ObjectIdentifier::setValue(int[]) - Improperly formed OID: cannot have negative values."));

		this.value = value;

		asnContext.setNull(false);
	}


	public void setValue(String tmpValue)
		throws ASN1Exception
	{
		// StringTokenizer skips empty fields, so "1..2" parses as {1, 2}; a leading or trailing
		// dot is likewise ignored.
		StringTokenizer tokens = new StringTokenizer(tmpValue, ".", false);
		int count = tokens.countTokens();

		// Check for at least 2 components
		if(count < 2)
			throw(new ASN1Exception("ASN1ObjectIdentifier::setValue(String) - Improperly formed OID: must have at least 2 components."));

		int[] value = new int[count];

		try
		{
			for(int i = 0; i < count; i++)
			{
				// A component beyond int range raises NumberFormatException and is reported as an
				// improperly formed OID.
				value[i] = (new Integer(tokens.nextToken())).intValue();

				if(value[i] < 0)
					throw(new ASN1Exception("ASN1ObjectIdentifier::setValue(String) - Improperly formed OID: cannot have negative values."));
			}

			this.value = value;
			asnContext.setNull(false);
		}
		catch (NumberFormatException e)
		{
			throw(new ASN1Exception("ASN1ObjectIdentifier::setValue(String) - Improperly formed OID."));
		}
		catch (NoSuchElementException e)
		{
			throw(new ASN1Exception("ASN1ObjectIdentifier::setValue(String) - Improperly formed OID."));
		}
	}


	public int[] getValue()
	{
		// Returns a copy, so callers cannot alter this OID through the result.
		int[] temp = new int[value.length];
		System.arraycopy(value, 0, temp, 0, value.length);
		return temp;
	}


	/**
	 * Match this OID against a given OID.
	 *
	 * @param	OIDToMatch	The OID to match.
	 * @return	true if this and OIDToMatch match, false otherwise.
	 */
	public boolean equals(ASN1ObjectIdentifier OIDToMatch)
	{
		// This overloads equals(Object) rather than overriding it, so it is chosen only when the
		// argument's static type is ASN1ObjectIdentifier. Empty OIDs never match, not even each
		// other.
		boolean matches = false;
		int[] L1;
		int[] L2;

		L1 = this.value;
		L2 = OIDToMatch.value;
		if ( (L1 == null) || (L2 == null) )
			return matches;

		if ( (L1.length == 0) || (L2.length == 0) )
			return matches;

		if (L1.length == L2.length)
		{
			matches = true;
			for(int i = 0; i < L1.length && matches; i++)
			{
				matches = (L1[i] == L2[i]);
			}
		}

		return matches;
	}
}
