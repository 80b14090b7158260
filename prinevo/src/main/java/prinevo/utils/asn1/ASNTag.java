/*
 * Pairs an ASN.1 tag number with a type name. The copy constructor duplicates both, and the
 * getters are final, so subclasses cannot change how the tag is read.
 */
package prinevo.utils.asn1;

public final class ASNTag{

    // the ASN.1 tag value
    private int asnTag;

    // the ASN.1 Type name
    private String asnName;

    public ASNTag(){
    
	    // A value of -1 with a null name marks a tag that has not been set yet.
	    this.asnTag = -1;
	    this.asnName = null;
	    
    }

    public ASNTag( int asnTag, String asnName ){

        this.asnTag = asnTag;
        this.asnName = asnName;

    }

    public ASNTag( ASNTag clone ){

        this.asnTag = clone.getTagValue();
        this.asnName = clone.getName();

    }

    final public int getTagValue(){
    
        return( this.asnTag );
        
    }
    
    final public String getName(){
    
        return( this.asnName );
        
    }

}
