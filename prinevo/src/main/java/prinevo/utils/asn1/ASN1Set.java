package prinevo.utils.asn1;

import java.util.BitSet;
import java.util.Vector;

/**
 *
 * This is a generic class that represents the ASN.1 Set type.
 *
 */
public final class ASN1Set extends ASN1Object implements ASNStructured
{
	private Vector value;
	/**
	 * Records which tag values are present, so that duplicates can be rejected.
	 */
	private BitSet bitSet;
	private boolean anyDefinedBy = false;
	/**
	 * Maps a tag value to the component's position in value. Because it is sized 50, tag values
	 * must be below 50, and positions are held as bytes.
	 */
	private byte[] lookup;

	public ASN1Set()
	{
		super();

		asnContext.setSimple(false);
		setTag(ASN1.SET);

		value = new Vector();
		bitSet = new BitSet();
		lookup = new byte[50]; //make this big enough for all known tags
	}


	public Object clone()
	{
		ASN1Set tmp = new ASN1Set();

		tmp.asnContext = new ASNContext(asnContext);
		tmp.asnTag = new ASNTag(asnTag);

		tmp.anyDefinedBy = anyDefinedBy;
		// The bit set and lookup are copied, so adding to either set leaves the other untouched;
		// the components themselves stay shared.
		tmp.bitSet = (BitSet)bitSet.clone();
		byte[] i = new byte[lookup.length];
		System.arraycopy(lookup, 0, i, 0, lookup.length);
		tmp.lookup = i;

		// Shallow copy of the component list.
		tmp.value = (Vector)value.clone();

		tmp.setBERBytes(getBERBytes());

		return tmp;
	}


	/**
	 * Returns a String representation of the ASN.1 set.
	 *
	 * @return	the string representation of the set.
	 */
	public String toString()
	{
		String s = new String();

		for(int i = 0; i < getSize(); i++)
		{
			s += ((ASN1Object)value.elementAt(i)).toString();
		}

		return s;
	}


	public void addComponent(ASN1Interface component)
		throws ASN1Exception
	{
		addComponent(component.toASN1Object());
	}


	public void addComponent(ASN1Object component)
		throws ASN1Exception
	{
		// Check for the same ASN.1 type - in this case the type is going to be distinguished
		// as an integer representing the ASN.1 type tag.
		byte currentComponentType = (byte)component.getTagValue();

		// 2 = INTEGER, 6 = OBJECT IDENTIFIER
		if((currentComponentType == 2) || (currentComponentType == 6))
			anyDefinedBy = true;

		if(component.isAny())
		{
			if(!anyDefinedBy)
				throw(new ASN1Exception("ASN1Sequence::addComponent - ASN.1 ANY DEFINED BY must be defined by an ASN.1 INTEGER or OBJECT IDENTIFIER."));

			anyDefinedBy = false;
		}

		// Each tag value may appear only once in a SET.
		if(bitSet.get(currentComponentType) != false)
			throw(new ASN1Exception("ASN1Sequence::addComponent - all types in a SET must be distinct."));

		// Stores the caller's object itself, not a clone.
		value.addElement(component);
		lookup[currentComponentType] = (byte)(value.size() - 1);

		bitSet.set(currentComponentType);

		asnContext.setNull(false);
	}


	public ASN1Object getComponent(ASNTag asnTag)
	{
		// An absent tag reads as position 0, so call containsKey first to tell it apart from a
		// real first component.
		byte componentIndex = lookup[asnTag.getTagValue()];
		return (ASN1Object)value.elementAt(componentIndex);
	}


	public ASN1Object getComponent(int componentIndex)
		throws ASN1Exception
	{
		if(componentIndex >= value.size())
			throw(new ASN1Exception("ASN1Set::getComponent(int index) - the index " + componentIndex + " is greater than the ASN1Set size " + value.size()));

		return (ASN1Object)value.elementAt(componentIndex);
	}


	public boolean containsKey(int tag)
	{
		return (bitSet.get(tag));
	}


	/**
	 * Returns the size of the ASN.1 set.
	 *
	 * @return	the number of components in the set.
	 */
	public int getSize()
	{
		return value.size();
	}
}
