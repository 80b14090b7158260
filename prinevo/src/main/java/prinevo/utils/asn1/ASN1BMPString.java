package prinevo.utils.asn1;

import java.io.UnsupportedEncodingException;

/**
 * The BMPString i.e. the ASN.1 Basic Multilingual Plane string object uses the UniCode alphabet for character strings.
 * The BMPString represents characters in the range U+0000 to U+FFFF, which is the Basic Multilingual Plane of Unicode.
 *
 * @see ASN1Object
 * @see ASNTag
 */
public final class ASN1BMPString extends ASN1String {

  /** Construct an empty ASN1BMPString. */
	public ASN1BMPString() {
		super();
    setTag (ASN1.BMPString);  
  }
  
  /** Construct a ASN1BMPString initializing its value.
  * @param str the String that will be the value of this BMPString. */
  public ASN1BMPString(String str) throws ASN1Exception {
    super();
    setTag (ASN1.BMPString);
    setValue(str); 
  }
  
  /** Construct a ASN1BMPString initializing its value.
  * @param bytes a byte array containing the byte sequence of the unicode String.  
  * The bytes are assumed to be in UniCode Big Endian form. */
  public ASN1BMPString(byte[] bytes) throws ASN1Exception {
    super();
    setTag (ASN1.BMPString);
    setValue(bytes); 
  }

  /** Creates a copy of this ASN1BMPString. */
	public Object clone() {
    ASN1BMPString b = new ASN1BMPString();
    try {
      b.asnContext = new ASNContext(asnContext);
      b.asnTag = new ASNTag(asnTag);
      // A failure while copying is printed and the copy is returned as filled so far.
      b.setValue(getValue()); 
      b.setBERBytes(getBERBytes());      // performance improvement assuming that if cloning then the object does not change
    }
    catch (ASN1Exception a) {
      System.out.println("ASN1BMPString::clone() - "+ a.getMessage());
    }
    return b;
  }  
  
  // assignment

  /** Sets the value of this BMPString to a ISO 10646 string.  
  * @param str A String containing a ISO 10646 (UniCode) string. */
  public void setValue(String str) throws ASN1Exception {
    if (str == null) {
      throw new ASN1Exception("ASN1BMPString::setValue(String) - The BMP String value encoded is null.");
    }
    // A null string is rejected before the context is marked non-null, so a failed call leaves the
    // object unchanged.
    value = new String(str);
    asnContext.setNull(false);
  }
  
  /** Sets the value of this BMPString to a ISO 10646 string.  
  * @param bytes A byte array containing the byte sequence of a unicode String.  
  * The bytes are assumed to be in UniCode Big Endian form. */ 
  public void setValue(byte[] bytes) throws ASN1Exception {
    if (bytes == null) {
      throw new ASN1Exception("ASN1BMPString::setValue(byte[]) - The byte array representing the BMP String value encoded is null.");
    }
    try {
      // The bytes are decoded as big-endian UTF-16, two bytes per BMP character; malformed input
      // is replaced by String's decoder, not rejected.
      setValue (new String (bytes, "UnicodeBig"));
    }
    catch (UnsupportedEncodingException e) {
      throw new ASN1Exception("ASN1BMPString::setValue(byte[]) - Unicode encoding is not supported on this platform.");
    }
    asnContext.setNull(false);
  }  
  
}
