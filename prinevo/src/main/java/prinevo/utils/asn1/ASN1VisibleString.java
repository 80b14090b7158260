/*
 * Holds an ASN.1 VisibleString. Both setValue overloads reject only null: the String form stores a
 * copy of the text, and the byte[] form converts the bytes with Utils.toString instead of passing
 * them through setValue(String). clone copies the context, tag, value and BER bytes, and prints a
 * message rather than throwing if setValue fails.
 */
package prinevo.utils.asn1;

import prinevo.utils.Utils;

public final class ASN1VisibleString extends ASN1String{

    public ASN1VisibleString(){

        super();
        super.setTag( ASN1.VisibleString );

    }

    public ASN1VisibleString( String stringValue ) throws ASN1Exception{

        super();
        super.setTag( ASN1.VisibleString );

        this.setValue( stringValue );

    }

    public ASN1VisibleString( byte[] stringValue ) throws ASN1Exception{

        super();
        super.setTag( ASN1.VisibleString );

        this.setValue( stringValue );

    }

    public Object clone(){

        ASN1VisibleString returnString = new ASN1VisibleString();

        try{
        	returnString.asnContext = new ASNContext( this.asnContext );
        	returnString.asnTag = new ASNTag( this.asnTag );
        	returnString.setValue( this.getValue() );
        	returnString.setBERBytes( this.getBERBytes() );
        }catch( ASN1Exception e ){
            System.out.println("ASN1VisibleString::clone() - "+e.getMessage());
        }

        return( returnString );

    }

    public void setValue( String stringValue ) throws ASN1Exception{

        if( stringValue == null ){
            throw new ASN1Exception("ASN1VisibleString::setValue(String) - The VisibleString value encoded is null.");
        }

        // Since only null is rejected here, ASN1String.getSETString ends up with this type for any
        // non-null text.
        this.value = new String( stringValue );
        super.asnContext.setNull( false );

    }

    public void setValue( byte[] stringValue ) throws ASN1Exception{

        if( stringValue == null ){
            throw new ASN1Exception("ASN1VisibleString::setValue(byte[]) - The byte array representing the VisibleString value encoded is null.");
        }

        this.value = Utils.toString( stringValue );
        super.asnContext.setNull( false );

    }

}
