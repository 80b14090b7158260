package prinevo.utils.asn1;

/**
 * Encoding flags of one ASN.1 object. Copies are made field by field by the package-private copy
 * constructor.
 */
public final class ASNContext{

    // is the object an ASN.1 optional type
    private boolean isOptional;

    // is the object an ASN.1 any type which is resolved thru BER decoding
    private boolean isAny = false;

    // is the object an ASN.1 choice type which is resolved thru BER decoding
    private boolean isChoice = false;

    // is the object ASN.1 null?
    private boolean isNull = true;

    // is the object ASN.1 simple (ie. is value significant?)
    private boolean isSimple = true;

    // is the object an ASN.1 explicit/implicit tagged type
    private int isTaggedType;	// 1 = implicitly tagged, 2 = explicitly tagged, 0 = non-tagged

    // if is a tagged type, what is the tag value
    private int taggedType;

    /**
     * Defaults: untagged, not optional, not ANY, not CHOICE, simple, and null until a value is
     * set.
     */
    public ASNContext(){

        this.isOptional = false;
        this.isTaggedType = 0;

    }

	ASNContext( ASNContext cloneASNContext ){

        this.isTaggedType = cloneASNContext.isTaggedType();
        try{
            // taggedType is copied only for tagged contexts and stays 0 otherwise. The check makes
            // getTaggedType unable to throw here.
            if( this.isTaggedType() != 0 ){
                this.taggedType = cloneASNContext.getTaggedType();
            }
        }catch(Exception e){}
        this.isOptional = cloneASNContext.isOptional();
        this.isAny = cloneASNContext.isAny();
        this.isChoice= cloneASNContext.isChoice();
        this.isNull = cloneASNContext.isNull();
        this.isSimple = cloneASNContext.isSimple();

	}

    public void setOptional( boolean isOptional ){

        this.isOptional = isOptional;

    }
    
    /**
     * Unlike setExplicit, implicit tagging leaves isSimple unchanged.
     */
    public void setImplicit( int taggedType ){

        this.taggedType = taggedType;
        this.isTaggedType = 1;

    }

    public void setExplicit( int taggedType ){

        this.taggedType = taggedType;
        this.isTaggedType = 2;

	// The object is no longer simple, as it is an explicitly tagged object and not the underlying ASN.1 type
        this.setSimple( false );

    }

    /**
     * Keeps taggedType and does not restore isSimple after setExplicit. getTaggedType throws
     * afterwards.
     */
    public void removeTag(){

        this.isTaggedType = 0;

    }

    public boolean isOptional(){

        return( this.isOptional );

    }

    public int isTaggedType(){

        return( this.isTaggedType );

    }

    public boolean isAny(){

        return( this.isAny );

    }

    public boolean isChoice(){

        return( this.isChoice );

    }

    public boolean isNull(){

        return( this.isNull );

    }

    public boolean isSimple(){

        return( this.isSimple );

    }

    /**
     * Callers must check isTaggedType() first. It returns 0 when untagged, 1 when implicit and 2
     * when explicit.
     */
    public int getTaggedType() throws ASN1Exception{

        if( this.isTaggedType() != 0 ){
            return( this.taggedType );
        }

        throw new ASN1Exception("ASNContext::getTag() - this type is not tagged.");

    }

    public void setIsAny( boolean isAny ){
        
        this.isAny = isAny;

    }

    public void setIsChoice( boolean isChoice ){

        this.isChoice = isChoice;

    }

    public void setNull( boolean isNull ){

        this.isNull = isNull;

    }

    public void setSimple( boolean isSimple ){

        this.isSimple = isSimple;

    }

}
