/*
 * Holds an ASN.1 T61String and accepts only text in which every character lies between U+0000 and
 * U+00FF. The constructors set the tag and pass their input to setValue; the byte[] form widens
 * each byte to a character and reuses the String check. clone copies the context, tag, value and
 * BER bytes, and prints a message rather than throwing if setValue rejects the value.
 */
package prinevo.utils.asn1;

import java.io.UnsupportedEncodingException;

public final class ASN1T61String extends ASN1String{

    public ASN1T61String(){

        super();
        super.setTag( ASN1.T61String );

    }

    public ASN1T61String( String stringValue ) throws ASN1Exception{

        super();
        super.setTag( ASN1.T61String );

        this.setValue( stringValue );

    }

    public ASN1T61String( byte[] stringValue ) throws ASN1Exception{

        super();
        super.setTag( ASN1.T61String );

        this.setValue( stringValue );

    }

    public Object clone(){

        ASN1T61String returnString = new ASN1T61String();

        try{
        	returnString.asnContext = new ASNContext( this.asnContext );
        	returnString.asnTag = new ASNTag( this.asnTag );
        	returnString.setValue( this.getValue() );
        	returnString.setBERBytes( this.getBERBytes() );
        }catch( ASN1Exception e ){
            System.out.println("ASN1T61String::clone() - "+e.getMessage());
        }

        return( returnString );

    }

    public void setValue( String stringValue ) throws ASN1Exception{

        if( stringValue == null ){
            throw new ASN1Exception("ASN1T61String::setValue(String) - The T.61 String value encoded is null.");
        }

    	byte[] utf16 = null;

    	// convert stringValue to UTF-16 characters
    	try{
    		// UnicodeBigUnmarked is UTF-16 big-endian without a byte-order mark, so the bytes come
    		// in pairs, high byte first, starting at index 0.
    		utf16 = stringValue.getBytes("UnicodeBigUnmarked");
    	}catch( UnsupportedEncodingException e ){
    		// should never come here
    		this.value = new String( stringValue );
    		super.asnContext.setNull( false );
            return;
    	}

    	// every character must fit in a single byte (high byte of each UTF-16 unit is zero)
    	for( int i = 0; i < utf16.length; i += 2 ){
    		// For example, 'é' (U+00E9) gives bytes 00 E9 and passes, while '€' (U+20AC) gives 20
    		// AC and throws; the surrogate units of a supplementary character have non-zero high
    		// bytes and also throw.
    		if( utf16[i] != 0  ){
    	            throw new ASN1Exception("ASN1T61String::setValue(String) - This string - "+stringValue+" cannot be encoded as a T.61 String.");
    		}
    	}

    	this.value = new String(stringValue);
    	super.asnContext.setNull( false );

    }

    public void setValue( byte[] stringValue ) throws ASN1Exception{

        if( stringValue == null ){
            throw new ASN1Exception("ASN1T61String::setValue(byte[]) - The byte array representing the T.61 String value encoded is null.");
        }

        // The String(byte[], int) constructor with a high byte of 0 maps each byte to the char
        // with the same low 8 bits, so any non-null array passes the check in setValue(String).
        this.setValue( new String( stringValue, 0 ) );
        super.asnContext.setNull( false );

    }

}
