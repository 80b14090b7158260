/*
 * Holds attributes as two parallel vectors in which index i of the type list belongs to index i of
 * the value list, and maps them to and from a SET OF SEQUENCE { type, SET { value } }. An object
 * passed to fromASN1Object is cached and handed back unchanged by toASN1Object until addAttribute
 * clears the cache, after which the structure is rebuilt from the vectors. Only one value per
 * attribute is kept.
 */
package prinevo.x509.utils;

import java.util.Enumeration;
import java.util.Vector;

import prinevo.utils.asn1.ASN1;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.asn1.ASN1Set;
import prinevo.utils.asn1.ASN1SetOf;

public class Attributes implements ASN1Interface {
	private Vector attributeTypes;
	private Vector attributeTypeValues;
	private ASN1Object asnObj;

	public Attributes() {
		attributeTypes = new Vector();
		attributeTypeValues = new Vector();
	}

	public Attributes(ASN1Object asnObj) 
	throws ASN1Exception {
		fromASN1Object(asnObj);
	}

	public ASN1Object parseAttribute(ASN1ObjectIdentifier attributeType) 
	throws ASN1Exception {

	int i;
	ASN1Object retObj;

		// Linear search by type; with duplicate types the first match wins, and null means the
		// type is absent.
		for (i=0; i<attributeTypes.size(); i++) {
			if (attributeType.equals((ASN1ObjectIdentifier)attributeTypes.elementAt(i))) {
				retObj = (ASN1Object)attributeTypeValues.elementAt(i);
				return retObj;
			}
		}

		return null;
	}

	public void addAttribute(ASN1ObjectIdentifier attributeType, ASN1Object asnObj)
	throws ASN1Exception {
		// Dropping the cache forces the next toASN1Object call to rebuild from the vectors, so the
		// new pair is included.
		this.asnObj = null;

		attributeTypes.addElement(attributeType);
		attributeTypeValues.addElement(asnObj);
	}

	public Enumeration getAttributeTypes() {
		return attributeTypes.elements();
	}

	public Enumeration getAttributeTypeValues() {
		return attributeTypeValues.elements();
	}

	public int getNumberAttributes() {
		return attributeTypes.size();
	}

	public ASN1Object toASN1Object() 
	throws ASN1Exception {

	ASN1Sequence seq;
	ASN1Set set;
	ASN1SetOf asnSetOf;
	int i;
	
		if (asnObj != null)
			return asnObj;

		asnSetOf = new ASN1SetOf(ASN1.SEQUENCE);
		for (i=0; i<attributeTypes.size(); i++) {
			seq = new ASN1Sequence();
			set = new ASN1Set();
			set.addComponent((ASN1Object)attributeTypeValues.elementAt(i));
			seq.addComponent((ASN1ObjectIdentifier)attributeTypes.elementAt(i));
			seq.addComponent(set);
			asnSetOf.addComponent(seq);
		}
		return asnSetOf;
	}

	public void fromASN1Object(ASN1Object asnObj) 
	throws ASN1Exception {

	int i,size;
	ASN1Sequence seq;
	ASN1SetOf asnSetOf;
	ASN1SetOf valueSet;

		this.asnObj = asnObj;
		asnSetOf = (ASN1SetOf) asnObj;
		size = asnSetOf.getSize();

		attributeTypes = new Vector(size);
		attributeTypeValues = new Vector(size);

		for (i=0; i<size; i++) {
			seq = (ASN1Sequence)asnSetOf.getComponent(i);
			// Only component 0 of each value set is kept, so an attribute decoded with several
			// values re-encodes with just the first once the cache is cleared.
			valueSet = (ASN1SetOf)seq.getComponent(1);
			attributeTypes.addElement((ASN1ObjectIdentifier)seq.getComponent(0));
			attributeTypeValues.addElement(valueSet.getComponent(0));
		}
	}
}
