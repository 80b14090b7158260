/*
 * Models the basicConstraints extension as a cA flag plus an optional path length, where -1 means
 * there is no path length. getExtensionValue writes a sequence that holds the boolean only when cA
 * is true and the integer only when a path length is set. It rejects a path length without cA.
 * setExtensionValue resets both fields, then reads them back by position from the decoded sequence
 * and applies the same cA rule.
 */
package prinevo.x509.extensions;

import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1Boolean;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.DERCoder;

public class BasicConstraints extends Extension
{
	//*************************************************************************
	//*************************************************************************
	// Members
	//*************************************************************************
	//*************************************************************************
	private boolean cA = false;
	/**
	 * -1 marks the path length as absent; setPathLenConstraint rejects negatives, so -1 comes only
	 * from this default or a decode reset.
	 */
	private int pathLenConstraint = -1;
	private static final int DEFAULT_LENGTH = -1;

	//*************************************************************************
	//*************************************************************************
	// Public Constructors
	//*************************************************************************
	//*************************************************************************
	public BasicConstraints()
	{
		super(OIDs.basicConstraints);
	}

	public BasicConstraints(boolean cA)
	{
		super(OIDs.basicConstraints);
		setCA(cA);
	}

	/**
	 * Can throw because a negative pathLenConstraint is rejected by setPathLenConstraint.
	 */
	public BasicConstraints(boolean cA, int pathLenConstraint) throws ExtensionsException
	{
		super(OIDs.basicConstraints);
		setCA(cA);
		setPathLenConstraint(pathLenConstraint);
	}

	//*************************************************************************
	//*************************************************************************
	// Setters
	//*************************************************************************
	//*************************************************************************
	public void setCA(boolean cA)
	{
		this.cA = cA;
	}

	public boolean getCA()
	{
		return cA;
	}

	public void setPathLenConstraint(int pathLenConstraint) throws ExtensionsException
	{
		// Zero is accepted and -1 throws, so once set, a path length cannot be cleared back to
		// absent through this setter.
		if (pathLenConstraint < 0)
			throw new ExtensionsException("BasicConstraints::setPathLengthConstraint(int num) - " +
				"the pathLenConstraint must be greater than 0. In this case it is " + pathLenConstraint);

		this.pathLenConstraint = pathLenConstraint;
	}

	public int getPathLenConstraint()
	{
		return pathLenConstraint;
	}

	//*************************************************************************
	//*************************************************************************
	// To get the ASN1 Extension value
	//*************************************************************************
	//*************************************************************************
	/**
	 * <br> BasicConstraints ::= SEQUENCE
	 * <br> {
	 * <br> &nbsp;&nbsp; cA BOOLEAN DEFAULT FALSE,
	 * <br> &nbsp;&nbsp; pathLenConstraint INTEGER OPTIONAL
	 * <br> }
	 * @return the DER encoded extension value.
	 * @throws ExtensionsException
	 */
	public ASN1OctetString getExtensionValue() throws ExtensionsException
	{
		try
		{
			ASN1Sequence seq = new ASN1Sequence();
			// cA has DEFAULT FALSE, so under DER the boolean is written only when true; false
			// gives no component.
			if (cA)
				seq.addComponent(new ASN1Boolean(cA));

 			// Throwing inside the try sends this message through the catch below, which rewraps it
 			// with the same text.
 			if (!cA && pathLenConstraint != DEFAULT_LENGTH)
				throw new ExtensionsException("BasicConstraints::getExtensionValue() - " +
					"The pathLenConstraint can only be set if the cA field is true.");

			if (pathLenConstraint != DEFAULT_LENGTH)
				seq.addComponent(new ASN1Integer(pathLenConstraint));

			return new ASN1OctetString(DERCoder.encode(seq));

		} catch (Exception exception)
		{
			throw new ExtensionsException(exception.getMessage());
		}
	}

	public void setExtensionValue(ASN1OctetString value) throws ExtensionsException
	{
		try
		{
			ASN1Sequence seq = (ASN1Sequence)DERCoder.decode(value.getValue());
			// Resetting first means an empty decoded sequence gives cA false and no path length,
			// whatever the object held before.
			cA = false;
			pathLenConstraint = BasicConstraints.DEFAULT_LENGTH;
				// if 2 then this has pathLenConstraint, otherwise not
			if (seq.getSize() > 0)
			{
				// Position 0 is read as the cA boolean; a second component at position 1 is read
				// as the path length, so a two-element sequence such as (TRUE, 3) gives cA true
				// and length 3.
				cA = ((ASN1Boolean)seq.getComponent(0)).getValue();
				pathLenConstraint = BasicConstraints.DEFAULT_LENGTH;
			}

			if (seq.getSize() == 2)
				pathLenConstraint = ((ASN1Integer)seq.getComponent(1)).getIntValue();

			// A decoded path length with cA false is rejected, as in encoding; the fields have
			// already been overwritten when this throws.
			if (!cA && pathLenConstraint != DEFAULT_LENGTH)
				throw new ExtensionsException("BasicConstraints::setExtensionValue() - " +
					"The pathLenConstraint can only be set if the cA field is true.");
		} catch(Exception exception)
		{
			throw new ExtensionsException(exception.getMessage());
		}
	}
}
