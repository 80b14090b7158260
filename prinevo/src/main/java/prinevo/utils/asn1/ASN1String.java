/*
 * Base for the ASN.1 character string types. It holds the value as a Java String, and its static
 * factories pick a concrete string type by trying constructors in a fixed order and returning the
 * first one that does not throw. Subclasses supply setValue(String), which decides what each type
 * accepts; setValue(byte[]) here sets the value through Utils.toString and clears the null flag.
 */
package prinevo.utils.asn1;

import prinevo.utils.Utils;

public abstract class ASN1String extends ASN1Object{

    // The string value
    protected String value;

    /**
     * Six types are tried in the order written. Only the last, ASN1UniversalString, is built
     * outside a try, so its constructor's ASN1Exception, raised for null, is the one error that
     * reaches the caller.
     */
    public static ASN1String getAppropriateASN1String( String stringValue ) throws ASN1Exception{

    	// return the first ASN.1 String type that stringValue can be encoded as (ie. doesn't throw and Exception)
    	try{
	        return( new ASN1NumericString( stringValue ) );
    	}catch(Exception e){}

    	try{
	        return( new ASN1PrintableString( stringValue ) );
    	}catch(Exception e){}

    	try{
	        return( new ASN1IA5String( stringValue ) );
    	}catch(Exception e){}

    	try{
	        return( new ASN1T61String( stringValue ) );
    	}catch(Exception e){}

    	try{
	        return( new ASN1BMPString( stringValue ) );
    	}catch(Exception e){}

	    return( new ASN1UniversalString( stringValue ) );

    }

    /**
     * Same scheme with four candidates: failures of the first three are swallowed, and only a
     * failure of the ASN1UniversalString constructor is reported.
     */
    public static ASN1String getDirectoryString( String stringValue ) throws ASN1Exception{

    	// return the first ASN.1 String type that stringValue can be encoded as (ie. doesn't throw and Exception)
    	try{
	        return( new ASN1PrintableString( stringValue ) );
    	}catch(Exception e){}

    	try{
	        return( new ASN1T61String( stringValue ) );
    	}catch(Exception e){}

	    try{
	        return( new ASN1BMPString( stringValue ) );
    	}catch(Exception e){}

    	return( new ASN1UniversalString( stringValue ) );

    }

    public static ASN1String getSETString(String stringValue) throws ASN1Exception{

        try{
	        return( new ASN1VisibleString( stringValue ) );
        }catch(Exception e){
	        return( new ASN1BMPString( stringValue ) );
        }

    }

    abstract public void setValue( String stringValue ) throws ASN1Exception;

    public void setValue( byte[] stringValue ) throws ASN1Exception{

        if( stringValue == null ){
        	throw new ASN1Exception("ASN1IA5String::setValue(byte[]) - The byte array representing the IA5String value encoded is null.");
        }

        this.value = Utils.toString( stringValue );
        super.asnContext.setNull( false );

    }

    public String toString(){

        return( this.value );

    }

    public String getValue(){

        return( this.value );

    }

    public int getLength(){

        // This counts UTF-16 code units, so a character outside the Basic Multilingual Plane
        // counts as 2.
        return( this.value.length() );

    }


}
