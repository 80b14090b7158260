/*
 * Holds the state every ASN.1 type shares: a tag naming its type, a context holding the tagging,
 * optional, simple and null flags, and the BER bytes last stored for it. Most accessors forward to
 * the tag or the context. The component methods throw here, so only structured subclasses that
 * override them accept components.
 */
package prinevo.utils.asn1;

/**
 * Base class of the ASN.1 types.
 *
 */
public abstract class ASN1Object implements Cloneable
{
	protected ASNTag asnTag;
	protected ASNContext asnContext;
	private byte[] berBytes;


	/**
	 * Both helpers exist before any subclass code runs, so subclass constructors can call setTag
	 * and the asnContext setters right after super().
	 */
	protected ASN1Object()
	{
		asnTag = new ASNTag();
		asnContext = new ASNContext();
	}


	public abstract Object clone();
	public abstract String toString();


	public int getTagValue()
	{
		return asnTag.getTagValue();
	}


	public ASNTag getTag()
	{
		return asnTag;
	}


	/**
	 * Stores the given tag object itself; the clone methods replace it with a new ASNTag so copies
	 * do not share it.
	 */
	protected void setTag(ASNTag asnTag)
	{
		this.asnTag = asnTag;
	}


	public String getName()
	{
		return asnTag.getName();
	}


	public void addComponent(ASNTag tag)
		throws ASN1Exception
	{
		throw(new ASN1Exception("Error: addComponent() only applies to structured types"));
	}


	public ASN1Object getComponent(int componentIndex)
		throws ASN1Exception
	{
		throw(new ASN1Exception("Error: getComponent() only applies to structured types"));
	}


	public int getComponentType(int componentIndex)
		throws ASN1Exception
	{
		throw(new ASN1Exception("Error: getComponentType only applies to structured types"));
	}


	public void setImplicit(int tagClass)
		throws ASN1Exception
	{
		// Accepts tag classes 0 through 48 inclusive before handing the value to the context.
		if((tagClass < 0) || (tagClass > 48))
			throw(new ASN1Exception("ASN1Object::setImplicit(int tag) - tag: " +tagClass +" is out of bounds"));

		asnContext.setImplicit(tagClass);
	}


	public void setExplicit(int tagClass)
		throws ASN1Exception
	{
		// Accepts tag classes 0 through 49 inclusive.
		if((tagClass < 0) || (tagClass > 49))
			throw(new ASN1Exception("ASN1Object::setExplicit(int tag) - tag: " + tagClass + "  is out of bounds"));

		asnContext.setExplicit(tagClass);
	}


	public void removeTag()
	{
		asnContext.removeTag();
	}


	public boolean isOptional()
	{
		return asnContext.isOptional();
	}


	public void setOptional(boolean value)
	{
		asnContext.setOptional(value);
	}


	public int isTaggedType()
	{
		return asnContext.isTaggedType();
	}


	public int getTaggedType()
		throws ASN1Exception
	{
		return asnContext.getTaggedType();
	}


	public boolean isAny()
	{
		return asnContext.isAny();
	}


	public boolean isChoice()
	{
		return asnContext.isChoice();
	}


	public boolean isNull()
	{
		return asnContext.isNull();
	}


	public boolean isSimple()
	{
		return asnContext.isSimple();
	}


	public void setSimple(boolean simple)
	{
		asnContext.setSimple(simple);
	}


	/**
	 * Delegates to ASN1.compare; o must be an ASN1Object, otherwise the cast throws
	 * ClassCastException.
	 */
	public boolean equals(Object o)
	{
		return(ASN1.compare(this, (ASN1Object)o));
	}


	/**
	 * Returns the stored array itself, so callers and clones that received it share the same
	 * bytes.
	 */
	public byte[] getBERBytes()
	{
		return berBytes;
	}


	public void setBERBytes(byte[] berBytes)
	{
		this.berBytes = berBytes;
	}
}
