package prinevo.utils.asn1;

import java.util.Vector;

/**
 *
 * This is a generic class that represents the ASN.1 Sequence of named type.
 *
 */
public final class ASN1SequenceOf extends ASN1Object implements ASNStructured
{
	private Vector value;
	/**
	 * Every component must carry this tag value, compared by number only.
	 */
	private ASNTag componentType;


	public ASN1SequenceOf(ASNTag componentType)
	{
		super();

		asnContext.setSimple(false);
		setTag(ASN1.SEQUENCE);

		value = new Vector();

		this.componentType = componentType;
	}


	public Object clone()
	{
		// The element tag object is passed on, not copied, and the components are shared with the
		// copy.
		ASN1SequenceOf tmp = new ASN1SequenceOf(componentType);

		tmp.asnContext = new ASNContext(asnContext);
		tmp.asnTag = new ASNTag(asnTag);

		// Shallow copy of the component list.
		tmp.value = (Vector)value.clone();

		tmp.setBERBytes(getBERBytes());

		return tmp;
	}


	/**
	 * Returns a String representation of the ASN.1 sequence of.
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
		// Check for the same component ASN.1 type - in this case the type is going to be distinguished
		// as an integer representing the ASN.1 type tag.
		if(component.getTagValue() != componentType.getTagValue())
			throw(new ASN1Exception("ASN1SequenceOf::addComponent() - incorrect ASN.1 type"));

		if(component.isAny())
			throw(new ASN1Exception("ASN1SequenceOf::addComponent - can't add componet of type ANY to SEQUENCE OF."));

		// Stores the caller's object itself, not a clone as ASN1Sequence does, so later changes to
		// it show in this list.
		value.addElement(component);

		asnContext.setNull(false);
	}


	public ASN1Object getComponent(int componentIndex)
		throws ASN1Exception
	{
		// Only the upper bound is checked. A negative index fails inside Vector.
		if(componentIndex >= value.size())
			throw(new ASN1Exception("ASN1Sequence::getComponent(int index) - the index " + componentIndex + " is greater than the ASN1SequenceOf size " + value.size()));

		return (ASN1Object)value.elementAt(componentIndex);
	}


	public String getComponentType()
	{
		return componentType.getName();
	}


	public int getComponentType(int componentIndex)
	{
		// All components share one type, so the index is neither used nor range-checked.
		return componentType.getTagValue();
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
