/*
 * Pairs an algorithm object identifier with optional parameters held in an ASN1Any and converts
 * that pair to and from a two-component ASN.1 SEQUENCE. Parsing keeps the first component as the
 * identifier and takes the second only when the sequence has exactly two components. The static
 * constants for common digests and RSA carry an ASN.1 NULL as their parameters.
 */
package prinevo.x509.utils;

import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1;
import prinevo.utils.asn1.ASN1Any;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Null;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1Sequence;

public final class AlgorithmIdentifier implements ASN1Interface {
	private ASN1ObjectIdentifier algorithm;
	/**
	 * Initialised here so it exists before fromASN1Object runs from the parsing constructor, and
	 * so a null parameters argument still leaves an empty Any to encode and compare.
	 */
	private ASN1Any parameters = new ASN1Any(); 

	/**
	 * These instances are shared; fromASN1Object is public and overwrites the fields, so calling
	 * it on one of them changes it for every user.
	 */
	public static final AlgorithmIdentifier sha1 = new AlgorithmIdentifier(OIDs.sha1,new ASN1Null()); 
	public static final AlgorithmIdentifier md5 = new AlgorithmIdentifier(OIDs.md5,new ASN1Null()); 
	public static final AlgorithmIdentifier md2 = new AlgorithmIdentifier(OIDs.md2,new ASN1Null()); 
	public static final AlgorithmIdentifier rsaEncryption = new AlgorithmIdentifier(OIDs.rsaEncryption,new ASN1Null());

	public AlgorithmIdentifier(ASN1ObjectIdentifier algorithm, ASN1Object parameters) {
		this.algorithm = algorithm;
		if (parameters != null)
			this.parameters.setValue(parameters);
	}

	public AlgorithmIdentifier(ASN1Object algorithmIdentifier) 
	throws ASN1Exception {
		fromASN1Object(algorithmIdentifier);
	}

	public ASN1ObjectIdentifier getAlgorithm() {
		return algorithm;
	}

	public ASN1Object getParameters()
	throws ASN1Exception {
		return parameters.getValue();
	}

	public ASN1Object toASN1Object() 
	throws ASN1Exception {

	ASN1Sequence algorithmIDASN1;
	
		if (algorithm == null)
			throw new ASN1Exception("AlgorithmIdentifier::toASN1Object - the algorithm hasn't been set yet");

		algorithmIDASN1 = new ASN1Sequence(2);
		algorithmIDASN1.addComponent(algorithm);
		algorithmIDASN1.addComponent(parameters);
		algorithmIDASN1.setOptional(1,true);

		return algorithmIDASN1;
	}

	public void fromASN1Object(ASN1Object algorithmIdentifier) 
	throws ASN1Exception {
        algorithm = (ASN1ObjectIdentifier) 
			((ASN1Sequence)algorithmIdentifier).getComponent(0);
        // Any size other than two leaves parameters as they were, which for a fresh object is the
        // empty Any.
        if (((ASN1Sequence)algorithmIdentifier).getSize() == 2)
            parameters.setValue(
				((ASN1Sequence)algorithmIdentifier).getComponent(1));
	}

	public boolean equals(Object object) {
		if (!(object instanceof AlgorithmIdentifier))
			return false;

	AlgorithmIdentifier ai = (AlgorithmIdentifier)object;
	boolean retValue = false;

		try {

			// An ASN1Exception from getParameters is swallowed here, leaving the result false.
			retValue =  (algorithm.equals(ai.getAlgorithm()) && 
					ASN1.compare(parameters,ai.getParameters()));

		} catch (ASN1Exception e) {}

		return retValue;
	}

	public String toString() {
	String temp = new StringBuffer(algorithm.toString()).append('\n').toString();

		return new StringBuffer(temp).append(parameters.toString()).toString();
	}
}
