/*
 * Holds an ASN.1 SET OF as an ordered Vector of ASN1Object elements, each of which must carry the
 * tag value of the component type given at construction. addComponent checks each element before
 * appending it, getComponent and getSize read the list back, and toString joins the elements' own
 * strings with no separator. The set is marked non-simple and non-null on creation, so an empty
 * set still counts as present.
 */
package prinevo.utils.asn1;

import java.util.Vector;

public final class ASN1SetOf extends ASN1Object implements ASNStructured{

    // the ASN.1 value
    private Vector value;

    // the component type of the SET OF
    private ASNTag  componentType;

    public ASN1SetOf(ASNTag compType){

        super();
        super.setTag( ASN1.SET );

	    this.componentType = compType;
	    this.value = new Vector();

        super.asnContext.setSimple( false );
        super.asnContext.setNull( false );

    }

    public Object clone(){

        ASN1SetOf newestSetOf = new ASN1SetOf( componentType );

    	newestSetOf.asnContext = new ASNContext( this.asnContext );
    	newestSetOf.asnTag = new ASNTag( this.asnTag );
        // Vector.clone copies the list but not its elements, so the copy and the original share
        // the same component objects.
        newestSetOf.value = (Vector) this.value.clone();
    	newestSetOf.setBERBytes( this.getBERBytes() );

    	return(newestSetOf);

    }

	public String toString(){

        String sequenceOfVal = new String();

        for( int i = 0; i <  this.getSize(); i++){
            sequenceOfVal += ((ASN1Object)(this.value.elementAt(i))).toString();
        }

        return( sequenceOfVal );

    }

    public void addComponent( ASN1Interface newComponent ) throws ASN1Exception{

        this.addComponent( newComponent.toASN1Object() );

    }

    public void addComponent( ASN1Object newComponent ) throws ASN1Exception{

        if(newComponent.isAny()){
            throw new ASN1Exception("ASN1SequenceOf::addComponent - can't add componet of type ANY to SEQUENCE OF.");
        }

    	// Only tag numbers are compared, so a component type with tag value 2 accepts any element
    	// whose tag value is 2, whatever its name.
    	if( newComponent.getTagValue() != this.componentType.getTagValue() ){
            throw new ASN1Exception("ASN1SetOf::addComponent() - Incorrect ASN.1 type");
    	}

	    this.value.addElement( newComponent );

    }

    public ASN1Object getComponent( int index ) throws ASN1Exception{

        // A negative index passes this check and then fails inside Vector.elementAt with
        // ArrayIndexOutOfBoundsException instead of ASN1Exception.
        if( index >= this.value.size() ){
        	throw new ASN1Exception("ASN1SetOf::getComponent(int index) - the index "+index+" is greater than the ASN1SetOf size "+this.value.size());
        }

        return( (ASN1Object)this.value.elementAt( index ) );

    }

    public int getSize(){

        return( this.value.size() );

    }

    public String getComponentType(){

        return( this.componentType.getName() );

    }

}
