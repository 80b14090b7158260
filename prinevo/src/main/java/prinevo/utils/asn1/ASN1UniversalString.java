/*
 * Holds an ASN.1 UniversalString. Any non-null String is accepted as it is, which lets
 * ASN1String's factories use this type as their final choice. A byte array is decoded as UTF-32BE
 * and then stored through the same String path. clone copies the context, tag, value and BER
 * bytes, printing a message rather than throwing on failure.
 */
package prinevo.utils.asn1;

public final class ASN1UniversalString extends ASN1String{

    public ASN1UniversalString(){

        super();
        super.setTag( ASN1.UniversalString );

    }

    public ASN1UniversalString( String stringValue ) throws ASN1Exception{

        super();
        super.setTag( ASN1.UniversalString );

        this.setValue( stringValue );

    }

    public ASN1UniversalString( byte[] stringValue ) throws ASN1Exception{

        super();
        super.setTag( ASN1.UniversalString );

        this.setValue( stringValue );

    }

    public Object clone(){

        ASN1UniversalString returnString = new ASN1UniversalString();

        try{
        	returnString.asnContext = new ASNContext( this.asnContext );
        	returnString.asnTag = new ASNTag( this.asnTag );
        	returnString.setValue( this.getValue() );
        	returnString.setBERBytes( this.getBERBytes() );
        }catch( ASN1Exception e ){
            System.out.println("ASN1UniversalString::clone() - "+e.getMessage());
        }

        return( returnString );

    }

    public void setValue( String stringValue ) throws ASN1Exception{

        if( stringValue == null ){
            throw new ASN1Exception("ASN1UniversalString::setValue(String) - The Universal String value encoded is null.");
        }

        // No character range is checked here, so this type can hold any text.
        this.value = new String( stringValue );
        super.asnContext.setNull( false );

    }

    public void setValue( byte[] stringValue ) throws ASN1Exception{

        if( stringValue == null ){
            throw new ASN1Exception("ASN1UniversalString::setValue(byte[]) - The byte array representing the Universal String value encoded is null.");
        }

        // The encoded form holds four bytes per character, most significant byte first, and is
        // decoded as such here.
        this.setValue( new String( stringValue, java.nio.charset.Charset.forName( "UTF-32BE" ) ) );
        super.asnContext.setNull( false );

    }

}
