/*
 * Builds an ASN.1 SEQUENCE as an ordered Vector of components, each stored as a clone of the
 * object the caller passed. addComponent enforces two ordering rules through state kept between
 * calls: an optional component may not be followed by one of the same type, and an ANY component
 * needs an INTEGER or OBJECT IDENTIFIER added before it. The index-based setters act on the stored
 * copies.
 */
package prinevo.utils.asn1;

import java.util.Vector;

/**
 *
 * This is a generic class that represents the ASN.1 Sequence named type.
 *
 */
public final class ASN1Sequence extends ASN1Object implements ASNStructured
{
	private Vector value;
	private boolean anyDefinedBy = false;
	/**
	 * Tag of the most recent component if that component was optional, or 0 after a mandatory one;
	 * the next addComponent checks against it.
	 */
	private int lastOptional;


	public ASN1Sequence()
	{
		super();

		asnContext.setSimple(false);
		setTag(ASN1.SEQUENCE);

		value = new Vector();
	}


	public ASN1Sequence(int size)
	{
		super();

		asnContext.setSimple(false);
		setTag(ASN1.SEQUENCE);

		value = new Vector(size);
	}


	public Object clone()
	{
		ASN1Sequence tmp = new ASN1Sequence();

		tmp.asnContext = new ASNContext(asnContext);
		tmp.asnTag = new ASNTag(asnTag);

		// Both ordering flags are copied, so later additions to the copy follow the same rules as
		// the original.
		tmp.anyDefinedBy = anyDefinedBy;
		tmp.lastOptional = lastOptional;

		// Shallow copy of the component list.
		tmp.value = (Vector)value.clone();

		tmp.setBERBytes(getBERBytes());

		return tmp;
	}


	/**
	 * Returns a String representation of the ASN.1 sequence.
	 *
	 * @return	the string representation of the sequence.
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


	/**
	 * Returns the size of the ASN.1 sequence.
	 *
	 * @return	the number of components in the sequence.
	 */
	public int getSize()
	{
		return value.size();
	}


	public void addComponent(ASN1Interface component)
		throws ASN1Exception
	{
		addComponent(component.toASN1Object());
	}


	public void addComponent(ASN1Object component)
		throws ASN1Exception
	{
		int currentComponentType = component.getTagValue();

		// Adding an optional untagged INTEGER sets lastOptional to 2, so an INTEGER added right
		// after it throws here; a mandatory component in between resets the value to 0 and lets
		// the INTEGER through.
		if(currentComponentType == lastOptional)
			throw(new ASN1Exception("ASN1Sequence::addComponent - an optional component can not be followed by an ASN.1 component of the same type."));

		if(component.isOptional())
		{
			if(component.isTaggedType() != 0)
				lastOptional = component.getTaggedType();
			else
				lastOptional = currentComponentType;
		}
		else
		{
			lastOptional = 0;
		}

		// 2 = INTEGER, 6 = OBJECT IDENTIFIER
		if((currentComponentType == 2) || (currentComponentType == 6))
			anyDefinedBy = true;

		// anyDefinedBy is never cleared, so once an INTEGER or OBJECT IDENTIFIER is added, every
		// later ANY component is accepted.
		if(component.isAny() && !anyDefinedBy)
			throw(new ASN1Exception("ASN1Sequence::addComponent - ASN.1 ANY DEFINED BY must be defined by an ASN.1 INTEGER or OBJECT IDENTIFIER."));

		// The stored element is a clone, so changes must go through getComponent or the
		// index-based setters, not through the caller's original reference.
		value.addElement(component.clone());

		asnContext.setNull(false);
	}


	public ASN1Object getComponent(int componentIndex)
		throws ASN1Exception
	{
		// Only the upper bound is checked; a negative index reaches Vector.elementAt, which throws
		// ArrayIndexOutOfBoundsException.
		if(componentIndex >= value.size())
			throw(new ASN1Exception("ASN1Sequence::getComponent(int index) - the index " + componentIndex + " is greater than the ASN1Sequence size " + value.size()));

		return (ASN1Object)value.elementAt(componentIndex);
	}


	public int getComponentType(int componentIndex)
		throws ASN1Exception
	{
		if(componentIndex >= value.size())
			throw(new ASN1Exception("ASN1Sequence::getComponentType(int index) - the index " + componentIndex + " is greater than the ASN1Sequence size " + value.size()));

		return ((ASN1Object)value.elementAt(componentIndex)).getTagValue();
	}


	public void setImplicit(int componentIndex, int tagClass)
		throws ASN1Exception
	{
		getComponent(componentIndex).setImplicit(tagClass);
	}


	public void setExplicit(int componentIndex, int tagClass)
		throws ASN1Exception
	{
		getComponent(componentIndex).setExplicit(tagClass);
	}


	public void setOptional(int componentIndex, boolean value)
		throws ASN1Exception

	{
		getComponent(componentIndex).setOptional(value);
	}


	public boolean isOptional(int componentIndex)
		throws ASN1Exception

	{
		return getComponent(componentIndex).isOptional();
	}
}
