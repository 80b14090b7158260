package prinevo.utils.asn1;

import prinevo.utils.Utils;

/**
 * The IA5String i.e. the ASN.1 International Alphabet 5 object uses the ASCII character set.
 *
 * @see ASN1Object
 * @see ASNTag
 */
public final class ASN1IA5String extends ASN1String {

  /** Construct an empty ASN1IA5String. */
  public ASN1IA5String() {
    super();
    setTag (ASN1.IA5String);  
  }
  
  /** Construct a ASN1IA5String and initialize its value to a String
  * @param str a String object containing the IA5String value (i.e. String of IA5 characters). */
  public ASN1IA5String(String str) throws ASN1Exception {
    super();
    setTag (ASN1.IA5String);
    setValue(str); 
  }
  
  /** Construct a ASN1IA5String and initialize its value to a String off of
  * bytes contained in a byte array. 
  * @param b A byte array for the IA5String value (i.e. String of IA5 characters). */
  public ASN1IA5String(byte[] b) throws ASN1Exception {
    super();
    setTag (ASN1.IA5String);
    setValue(b); 
  }
  
  /** Creates a copy of this ASN1IA5String. */
	public Object clone() {
    // A failure while copying is printed and the copy is returned as filled so far.
    ASN1IA5String b = new ASN1IA5String();
    try {    
      b.asnContext = new ASNContext(asnContext);
      b.asnTag = new ASNTag(asnTag);
      b.setValue(getValue()); 
      b.setBERBytes(getBERBytes());      // performance improvement assuming that if cloning then the object does not change     
    }  
    catch (ASN1Exception a) {    
        System.out.println("ASN1IA5String::clone() - "+ a.getMessage());
    }
    return b;
  }  
  
  // assignment

  /** Set the ASN1IA5String to a String containing IA5 characters
   * @param str set the value of the ASN.1 String object using an IA5 string
   */
  public void setValue(String str) throws ASN1Exception {
    // A null string is rejected, so a failed call leaves any earlier value in place.
    if (str != null) {
      value = new String(str);
      asnContext.setNull(false);
    }
    else {
      throw new ASN1Exception("ASN1IA5String::setValue(String) - The IA5String value encoded is null.");
    }
  }
  
  /** Set the ASN1IA5String to the corresponding character with the same ASCII code 
   * as the bytes in the byte array. 
   * @param b A byte array containing IA5 text. */
  public void setValue(byte[] b) throws ASN1Exception {
    if (b != null) {
      // The bytes are turned into the text value by Utils.toString, and the object is then marked
      // as holding a value.
      value = Utils.toString(b);
      asnContext.setNull(false);
    }   
    else {
      throw new ASN1Exception("ASN1IA5String::setValue(byte[]) - The byte array representing the IA5String value encoded is null.");
    }   
  }  
  
}
