package prinevo.utils.asn1;

import java.util.BitSet;

import prinevo.utils.Utils;

/**
 * The BitString ASN.1 object is composed of zero or more bits.  A rather
 * unique encoding is required for loading and storing this object, with a
 * header byte which specifies how many of the bits at the end are not used
 * (insignificant).
 *
 * @see ASN1Object
 * @see ASNTag
 */
public final class ASN1BitString extends ASN1Object {
  
  // private members

  private boolean[] booleanValue;
  /**
   * Layout: byte 0 holds the count of unused trailing bits in the last byte, and the data bytes
   * follow.
   */
  private byte[] derByteValue;   // The der encoding of the ASN1BitString object
                                        // includes a byte at the front for the number
                                        // of least bits not used in the last byte value.
  private int inSignificant = -1;  // if explicitly specify the byte array then make
                                           // sure to tell us how many bits are not being used

  /** An empty bit string with no value yet. */
  public ASN1BitString() {
    setTag(ASN1.BIT_STRING);
    booleanValue = null;
    derByteValue = null;
    inSignificant = -1;
  }  

  /**
   * Builds the bit string from one boolean per bit, first element being the most significant bit.
   */
  public ASN1BitString (boolean[] v) {
    setTag (ASN1.BIT_STRING);
    derByteValue = null;
    inSignificant = -1;

    setValue (v);
  }
  
  /** Convenience method that loads the byte array into the BitString 
      and sets the number of insignificant bits of the BitString to zero. 
      A null byte array leaves the BitString without a value.
      
      @param b a byte array to initialize the value of this BitString. */
  public ASN1BitString (byte[] b) {
    setTag (ASN1.BIT_STRING);
    derByteValue = null;
    inSignificant = -1;
    this.booleanValue = null;
    
    try {
      // A null array makes setValue throw, which is swallowed here, so the object is left without
      // a value.
      setValue (b, 0);
    }
    catch (ASN1Exception de) {
    }
  }
  
  /** Load the byte array into the BitString with as many significant bits as signalled by the
      integer value passed in.
      
      @param b a byte array to initialize the BitString.  
        The byte array can not be null.
      @param bitsNotUsed an integer indicating how many bits are unused in the ASN.1 BitString.
        The significant bits are listed from left to right (the first and most significant byte is 
        the one on the far-left).
        @throws ASN1Exception if the byte array is null. */
  public ASN1BitString (byte[] b, int bitsNotUsed) throws ASN1Exception {
    setTag (ASN1.BIT_STRING);
    derByteValue = null;
    booleanValue = null;
    inSignificant = -1;
    setValue (b, bitsNotUsed);
  }

  // assignment
 /** Convenience method that loads the boolean array into the BitString.
     The value of the BitString is reset. This value can also be set by the
   * setValue(byte[] b) method.  Using setValue(boolean[]) precludes you from knowing 
   * the number of insignificant bits in the BitString that are not being used.
   *
   * @param bool a boolean array to use to set the value of the BitString. */
  public void setValue (boolean[] bool) {
    derByteValue = null;
    inSignificant = -1;
    booleanValue = new boolean[bool.length];

    System.arraycopy (bool, 0, booleanValue, 0, bool.length);
    asnContext.setNull(false);
  }  
  
  
  /** Convenience method for setting the value of this ASN.1 BitString
    * Load the byte array into the BitString with 0 insignificant bits. 
    * @param b a byte array to initialize the value of this ASN1BitString.  
      The byte array can not be null.
     @throws ASN1Exception if the byte array is null. */    
  public void setValue (byte[] b) throws ASN1Exception {
    setValue(b, 0);
  }
  

  /** Convenience method that loads the byte array into the BitString.
     This value can also be set by the setValue(boolean[] b) method.
   *
   * @param b a byte array to initialize the BitString.  The byte array can not be null.
   * @param inSignificantBits an integer indicating how many bits are unused in the ASN.1 BitString.
     The significant bits are listed from left to right (the first and most 
     significant byte is the one on the far-left) */
  public void setValue (byte[] b, int inSignificantBits) throws ASN1Exception{
    if (b == null) {
      throw new ASN1Exception ("ASN1BitString::setValue(byte[], int) - byte[] parameter is null");
    }
    asnContext.setNull(false);
    derByteValue = new byte[b.length + 1];
    // The count is stored as the leading byte; DER requires 0 to 7.
    derByteValue[0] = (byte) inSignificantBits;
    inSignificant = inSignificantBits;
    booleanValue = null;
    System.arraycopy(b, 0, derByteValue, 1, b.length);
  }

  /** Sets the BitString to the value of the BitS (i.e. bit set). 
      @param bits a bit set which we want to create an ASN.1 BitString for. */
  public void setValue(BitSet bits) {
    derByteValue = null;
    inSignificant = -1;

    // BitSet.size() is the allocated capacity, a multiple of 64, not the highest set bit; the
    // extra false bits are trimmed later in getDERByteValue.
    int size = bits.size();
    boolean[] bool = new boolean[size];

    for (int i=0; i<size; i++) {
      if (bits.get(i)) {
        bool[i] = true;
      } 
    }

    setValue(bool);
    if (booleanValue != null) asnContext.setNull(false);
  }
  
  
  /** Create the byte array representation of this BitString. 
      A free byte is used at the front of this this array that indicates 
      how many bits are not used in the least significant byte of the
      array.
      @return A byte array representing the bit string. */
  public byte[] getDERByteValue() {
    int bitLength = 0;  // counts the number of significant bits in the
                        // bitstring
    if (derByteValue != null) {
      // Once set or computed, the cached array itself is returned, not a copy.
      return derByteValue;
    }
    else {
      bitLength = booleanValue.length;
      // find out how much of the last byte or bytes we can trim
      while (bitLength > 0 && (booleanValue[bitLength-1] == false)) {
        bitLength--;
      }

      // An all-false or empty value encodes as the single count byte 0.
      if (bitLength == 0) {
        derByteValue = new byte[1];
        derByteValue[0] = 0;
        return derByteValue;
      }

      // array is 1 plus number of bytes required to hold bitlength
      int byteLength = 1 + (bitLength/8) + ((bitLength % 8 == 0) ? 0 : 1);
      derByteValue = new byte[byteLength];

      // for each byte
      for (int i=1; i<byteLength; i++) {
        // for each bit within the byte
        for (int j=0; j<8; j++) {
          // Bits are packed most significant first: bit j of a byte sets mask 0x80 >> j.
          byte bv = (byte) (1 << (7-j));
          int currentBit = (i-1) * 8 + j;
          // as long as there are used bits set the byte.
          if ((currentBit < bitLength) && (booleanValue[currentBit] == true)) {
           derByteValue[i] |= bv;
          }
        }
      }

      // set the junk count
      int junkCount = (7 - (bitLength -1) % 8);
      derByteValue[0] = (byte) junkCount;

      byte[] b = new byte[byteLength];
      System.arraycopy(derByteValue, 0, b, 0, byteLength);

      return b;
    }
  }

  /** Also returns the byte array representation of this BitString; however unlike,
      getDERByteValue(), this does not contain prepended byte that specifies the 
      number of insignificant (unused) bits at the end of the array. */
  public byte[] getByteValue() {
    // Called first to make sure derByteValue is filled before it is copied without the count byte.
    getDERByteValue();
    byte[] tmp = new byte[derByteValue.length - 1];
    System.arraycopy(derByteValue, 1, tmp, 0, tmp.length);
    return tmp;
  }

  /** Returns the boolean array representation of this BitString. Each bit in
   * the BitString is represented by a value of true or false in the
   * boolean array. */
  public boolean[] getBooleanValue() {
    if (booleanValue == null) {
      try {
        // Built lazily from the bytes; on failure the message is printed and null is returned.
        booleanValue = Utils.toBooleans(getByteValue(), inSignificant);
      } 
      catch (Exception be) {
        System.out.println(be.getMessage());
      }
    }
    return booleanValue;
  }
  
  /** Returns the number of bits in this ASN1BitString.  This
      method returns the number of bits in the internal
      boolean array, building it from the bytes if needed. */
  public int getNumBits() {
    return getBooleanValue().length;
  }

  /** Compare to another BitString. Return true when both of the byte
   * arrays for the BitStrings represent the bits. false otherwise.
   *
   * @param v BitString to compare.
   * @return true when both of the byte arrays for the BitStrings represent
   * the same bits. */
  public boolean equals(ASN1BitString v)
  {
    // Compares DER forms, so {true} and {true,false} are equal: both encode as 07 80.
    return Utils.cmpByteArrays(this.getDERByteValue(), v.getDERByteValue());
  }

  /** Creates a copy of this ASN.1 BitString.
      Use one of two different contructors based on whether the data of the BitString was
      set as a byte or a boolean array.  Note - the bit array is only created in memory if
      the getBooleanValue method is called.*/
  public Object clone() {
    ASN1Object bitString = null;

    try {
      // A boolean form, if present, is preferred; otherwise the bytes and the unused-bit count are
      // copied.
      if (booleanValue != null) {
        bitString = new ASN1BitString(booleanValue);
      }
      else {
        bitString = new ASN1BitString(getByteValue(), inSignificant);
      }
      bitString.asnContext = new ASNContext(asnContext);
      bitString.setBERBytes(getBERBytes());      // performance improvement assuming that if cloning then the object does not change
    } 
    catch (Exception a) {
      System.out.println("ASN1BitString::clone() - "+ a.getMessage());
    }

    return bitString;
  }

  /** Returns this BitString as a String of boolean values.
      Boolean value of true is represented by a '1' in the String and false
      is represented by a '0' in the String. */
  public String toString() {
    getBooleanValue();
    if (booleanValue == null) {
      return new String("null");
    }

    int length = booleanValue.length;
    String bitString = new String("");
    for (int i=0; i < length; i++) {
      // First bit on the left: {true,false,true} gives "101".
      bitString += booleanValue[i] ? "1" : "0";
    }
    return bitString;
  }
}
