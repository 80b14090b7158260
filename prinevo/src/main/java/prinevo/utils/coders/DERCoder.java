package prinevo.utils.coders;

import java.io.UnsupportedEncodingException;

import prinevo.mpa.mpa_num;
import prinevo.utils.Obfuscator;
import prinevo.utils.Utils;
import prinevo.utils.asn1.ASN1;
import prinevo.utils.asn1.ASN1Any;
import prinevo.utils.asn1.ASN1BMPString;
import prinevo.utils.asn1.ASN1BitString;
import prinevo.utils.asn1.ASN1Boolean;
import prinevo.utils.asn1.ASN1Choice;
import prinevo.utils.asn1.ASN1Enumerated;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1GeneralizedTime;
import prinevo.utils.asn1.ASN1IA5String;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Null;
import prinevo.utils.asn1.ASN1NumericString;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1PrintableString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.asn1.ASN1SequenceOf;
import prinevo.utils.asn1.ASN1Set;
import prinevo.utils.asn1.ASN1SetOf;
import prinevo.utils.asn1.ASN1String;
import prinevo.utils.asn1.ASN1T61String;
import prinevo.utils.asn1.ASN1Time;
import prinevo.utils.asn1.ASN1UTCTime;
import prinevo.utils.asn1.ASN1UniversalString;
import prinevo.utils.asn1.ASN1VisibleString;
import prinevo.utils.asn1.ASNStructured;

/**
 * 
 * Use this class to encode and decode ASN1 Objects using Distinguished Encoding
 * Rules. All methods of this class are static.
 */
public final class DERCoder {
  /** The length of the scratch byte array created by encode(). */
  private static final int DEFAULT_LENGTH = 16288;

  /**
   * This method encodes the passed <code>ASN1Interface</code> as a byte array
   * into DER format.
   * 
   * @param object
   *          - the <code>ASN1Interface</code> to encode.
   * @return - a byte array of the passed <code>ASN1Interface</code> encoded in
   *         DER format.
   * @exception CoderException
   */
  public static byte[] encode(ASN1Interface object) throws ASN1Exception,
      CoderException {
    return encode(object.toASN1Object());
  } // encode(ASN1Interface)

  /**
   * This method encodes the passed <code>ASN1Object</code> as a byte array into
   * DER format.
   * 
   * @param object
   *          - the <code>ASN1Object</code> to encode.
   * @return - a byte array of the passed <code>ASN1Object</code> encoded in DER
   *         format.
   * @exception CoderException
   */
  public static byte[] encode(ASN1Object object) throws CoderException {
    try {
      if (!isValid(object)) {
        return (new byte[0]);
      }

      byte[] temp = new byte[DEFAULT_LENGTH];

      int offset = -1;
      // A form longer than the scratch array runs past its start; it is then written again into
      // an array twice as long.
      while (offset < 0) {
        try {
          offset = encode(object, temp, temp.length);
        } catch (ArrayIndexOutOfBoundsException e) {
          temp = new byte[temp.length * 2];
        }
      }

      byte[] rc = new byte[temp.length - offset];
      System.arraycopy(temp, offset, rc, 0, temp.length - offset);
      return rc;
    } catch (Exception e) {
      throw new CoderException(e.getMessage());
    }
  } // encode(ASN1Object)

  /**
   * Write the passed <code>ASN1Object</code> according to DER into the passed
   * <code>byte[]</code>. The bytes are written starting at the passed
   * <code>index</code> and moving to the beginning of the passed
   * <code>byte[]</code>.
   * 
   * @param object
   *          - the <code>ASN1Object</code> to encode.
   * @param bytes
   *          - the byte array to write the <code>ASN1Object</code> into.
   * @param index
   *          - the offset in the <code>byte[]</code> to begin writing at.
   * @return - the <code>int</code> value representing the index of the last byte
   *         written into bytes.
   * @exception CoderException -
   *              the passed object did not encode properly using DER.
   */
  public static int encode(ASN1Object object, /* OUT */byte[] bytes, int index)
      throws CoderException {
    try {
      if (!isValid(object)) {
        return index;
      }

      if (object.isAny()) {
        return encode(((ASN1Any) object).getValue(), bytes, index);
      }

      // have to intelligently detect choices at run time.
      if (object.isChoice()) {
        return encode(((ASN1Choice) object).getValue(), bytes, index);
      }

      if (object == null) {
        throw new CoderException(
            " DERCoder::encode - Null ASN1Object parameter passed.");
      }

      byte[] encoding = object.getBERBytes();
      if (encoding != null) {
        try {
          // be sure this object is of tagged type before writing in its tag bits
          if (object.isTaggedType() == 1) {
            if (object.isSimple()) {
              encoding[0] = (byte) (0x80 | object.getTaggedType());
            } else {
              encoding[0] = (byte) (0xA0 | object.getTaggedType());
            }
          }
        } catch (Exception e) {
        }
        ;
        System.arraycopy(encoding, 0, bytes, index - encoding.length, encoding.length);
        return (index - encoding.length);
      } // if

      byte tag = (byte) object.getTagValue();

      switch (tag) {
      case 1: { // BOOLEAN
        index = encodeBoolean((ASN1Boolean) object, bytes, index);
        break;
      }
      case 2: { // INTEGER
        index = encodeInteger((ASN1Integer) object, bytes, index);
        break;
      }
      case 3: { // BIT STRING
        index = encodeBitString((ASN1BitString) object, bytes, index);
        break;
      }
      case 4: { // OCTET STRING
        index = encodeOctetString((ASN1OctetString) object, bytes, index);
        break;
      }
      case 5: { // NULL
        index = encodeNull((ASN1Null) object, bytes, index);
        break;
      }
      case 6: { // OBJECT IDENTIFIER
        index = encodeObjectIdentifier((ASN1ObjectIdentifier) object, bytes,
            index);
        break;
      }
      case 7: { // ObjectDescriptor
        throw new CoderException(
            " DERCoder::encode - ASN.1 ObjectDescriptor encoding not supported.");
      }
      case 8: { // EXTERNAL
        throw new CoderException(
            " DERCoder::encode - ASN.1 EXTERNAL encoding not supported.");
      }
      case 9: { // REAL
        throw new CoderException(
            " DERCoder::encode - ASN.1 REAL encoding not supported.");
      }
      case 10: { // ENUMERATED
        index = encodeEnumerated((ASN1Enumerated) object, bytes, index);
        break;
      }
      case 18: // NumericString
      case 19: // PrintableString
      case 20: // TeletexString
      case 22: // IA5String
      case 26: // VisibleString
      case 28: { // UniversalString
        index = encodeString((ASN1String) object, bytes, index);
        break;
      }
      case 30: { // BMPString
        index = encodeBMPString((ASN1String) object, bytes, index);
        break;
      }
      case 23: // UTCTime
      case 24: { // GeneralizedTime
        index = encodeTime((ASN1Time) object, bytes, index);
        break;
      }
      case 48: { // SEQUENCE
        /* Object instance matters, not type. */
        if (object instanceof ASN1Sequence) {
          return encodeSequence((ASN1Sequence) object, bytes, index);
        } else {
          return encodeSequence((ASN1SequenceOf) object, bytes, index);
        }
      }
      case 49: { // SET
        /* Object instance matters, not type. */
        if (object instanceof ASN1SetOf) {
          return encodeSet((ASN1SetOf) object, bytes, index);
        } else {
          return encodeSet((ASN1Set) object, bytes, index);
        }
      }
      default: {
        throw new CoderException(new StringBuffer(
            " DER encoding exception, unknown ASN Object type (").append(tag)
            .append(")").toString());
      }
      } // switch

      return index;
    } catch (ArrayIndexOutOfBoundsException e) {
      throw e; // the scratch array is too short: encode(ASN1Object) writes again into a longer one
    } catch (Exception e) {
      throw new CoderException(e.getMessage());
    }
  } // encode()

  /** Encode an ASN1 BOOLEAN. */
  public static int encodeBoolean(ASN1Boolean object, byte[] bytes, int index) {
    // value to be encoded (1 byte)
    // length to be encoded (1 byte)
    // tag to be encoded (1 byte)

    if (object.getValue()) {
      bytes[--index] = (byte) 0xFF;
    } else {
      bytes[--index] = (byte) 0x00;
    }

    bytes[--index] = (byte) 0x01;
    bytes[--index] = (byte) 0x01;

    return index;
  } // encodeBoolean()

  /** Encode an ASN1 INTEGER. */
  public static int encodeInteger(ASN1Integer object, byte[] bytes, int index)
      throws Exception {
    byte[] value = null;

    // (a) Obtain bytearray of Integer, work out length.
    mpa_num x = object.getValue();
    if (Obfuscator.isElementObfuscated(x)) {
      Obfuscator.UnObfuscate(x);
      value = x.mpa_getbytearray(null);
      Obfuscator.Obfuscate(x);
    } else {
      value = x.mpa_getbytearray(null);
    }

    // (b) Calculate length bytes (suitable for pushing onto stack).
    /*
     * The value bytes are treated as unsigned, so if the high bit of the first
     * byte is set a zero byte must be added in front.
     */
    boolean addZeroByte = ((value[0] & 0x80) == 0x80);
    byte[] length_bytes = encodeLength(value.length, addZeroByte);

    // (c) Push value bytes.
    // Note bytes will be added here in same order they appear in array.
    System.arraycopy(value, 0, bytes, (index - value.length), (value.length));
    index -= value.length;

    // (d) Push length bytes
    System.arraycopy(length_bytes, 0, bytes, (index - length_bytes.length),
        (length_bytes.length));
    index -= length_bytes.length;

    // (e) Push tag
    bytes[--index] = (byte) 0x02;

    return index;
  } // encodeInteger()

  /** Encode an ASN1 BIT STRING. */
  public static int encodeBitString(ASN1BitString object, byte[] bytes,
      int index) throws Exception {
    byte[] value = null;
    byte[] length_bytes = null;

    // (a)

    value = object.getDERByteValue();

    // (b)

    length_bytes = encodeLength(value.length);

    // (c)

    System.arraycopy(value, 0, bytes, (index - value.length), (value.length));
    index -= value.length;

    // (d)

    System.arraycopy(length_bytes, 0, bytes, (index - length_bytes.length),
        (length_bytes.length));
    index -= length_bytes.length;

    // (e)

    bytes[--index] = (byte) 0x03;

    return index;
  } // encodeBitString()

  /** Encode an ASN1 OCTET STRING. */
  public static int encodeOctetString(ASN1OctetString object, byte[] bytes,
      int index) throws Exception {
    byte[] value = null;
    byte[] length_bytes = null;

    // (a)

    value = object.getValue();

    // (b)

    length_bytes = encodeLength(value.length);

    // (c)

    System.arraycopy(value, 0, bytes, (index - value.length), (value.length));
    index -= value.length;

    // (d)

    System.arraycopy(length_bytes, 0, bytes, (index - length_bytes.length),
        (length_bytes.length));
    index -= length_bytes.length;

    // (e)

    bytes[--index] = (byte) 0x04;

    return index;
  } // encodeOctetString()

  /** Encode an ASN1 NULL. */
  public static int encodeNull(ASN1Null object, byte[] bytes, int index)
      throws Exception {
    // (a)
    // ---- not needed

    // (b)
    // ---- not needed

    // (c)
    // ---- not needed

    // (d)

    bytes[--index] = (byte) 0x00;

    // (e)

    bytes[--index] = (byte) 0x05;

    return index;
  } // encodeNull()

  /** Encode an ASN1 OBJECT IDENTIFIER. */
  public static int encodeObjectIdentifier(ASN1ObjectIdentifier object,
      byte[] bytes, int index) throws Exception {
    byte[] value = null;
    byte[] length_bytes = null;

    // a) Get OID bytearray, work out length.

    value = encodeOID(object.getValue());

    // b) Calculate Length bytes.

    length_bytes = encodeLength(value.length);

    // c) Push Value bytes.

    System.arraycopy(value, 0, bytes, (index - value.length), (value.length));
    index -= value.length;

    // d) Push Length bytes

    System.arraycopy(length_bytes, 0, bytes, (index - length_bytes.length),
        (length_bytes.length));
    index -= length_bytes.length;

    // e) Push tag

    bytes[--index] = (byte) 0x06;

    return index;
  } // encodeObjectIdentifier()

  /** Encode an ASN1 ENUMERATED. */
  public static int encodeEnumerated(ASN1Enumerated object, byte[] bytes,
      int index) throws Exception {
    byte[] x = null;
    byte[] length_bytes = null;

    // (a)
    int bignum = object.getValue();

    if (bignum == 0) {
      x = new byte[1];
      x[0] = 0;
    } else {
      byte[] temp = new byte[4];
      int value = bignum % 256;
      int i = 3;
      while (bignum != 0) {
        temp[i] = (byte) value;
        bignum = bignum / 256;
        value = bignum % 256;
        i--;
      }
      x = new byte[3 - i];
      System.arraycopy(temp, i + 1, x, 0, 3 - i);
    }

    // (b)

    length_bytes = encodeLength(x.length);

    // (c)

    System.arraycopy(x, 0, bytes, (index - x.length), (x.length));
    index -= x.length;

    // (d)

    System.arraycopy(length_bytes, 0, bytes, (index - length_bytes.length),
        (length_bytes.length));
    index -= length_bytes.length;

    // (e)

    bytes[--index] = (byte) 0x0A;

    return index;
  } // encodeEnumerated()

  /**
   * Encode an ASN1 CHARACTER STRING. Note this works for NUMERIC STRING,
   * PRINTABLE STRING, TELETEX STRING, IA5 STRING, VISIBLE STRING, and UNIVERSAL
   * STRING.
   */
  public static int encodeString(ASN1String object, byte[] bytes, int index)
      throws Exception {
    byte[] x = null;
    byte[] length_bytes = null;

    // (a)

    x = Utils.toBytes(object.getValue());

    // (b)

    length_bytes = encodeLength(x.length);

    // (c)

    System.arraycopy(x, 0, bytes, (index - x.length), (x.length));
    index -= x.length;

    // (d)

    System.arraycopy(length_bytes, 0, bytes, (index - length_bytes.length),
        (length_bytes.length));
    index -= length_bytes.length;

    // (e)

    bytes[--index] = (byte) object.getTagValue();

    return index;
  } // encodeString()

  /** Encodes an ASN1BMPString. */
  public static int encodeBMPString(ASN1String object, byte[] bytes, int index)
      throws Exception {
    byte[] x = null;
    byte[] length_bytes = null;

    // (a) Get value bytes

    String asString = object.getValue();

    try {
      x = asString.getBytes("UnicodeBigUnmarked");
    }
    catch (UnsupportedEncodingException e) {
      throw new CoderException(
          "DERCoder::encode(byte[]) - Unicode encoding is not supported on this platform.");
    }

    // (b) Get length bytes

    length_bytes = encodeLength(x.length);

    // (c) Push value

    System.arraycopy(x, 0, bytes, (index - x.length), (x.length));
    index -= x.length;

    // (d) Push length

    System.arraycopy(length_bytes, 0, bytes, (index - length_bytes.length),
        (length_bytes.length));
    index -= length_bytes.length;

    // (e) Push tag

    bytes[--index] = (byte) 0x1E;

    return index;
  } // encodeBMPString()

  /** Encode an ASN1 UTC TIME or GENERALIZED TIME. */
  public static int encodeTime(ASN1Time object, byte[] bytes, int index)
      throws Exception {
    byte[] x = null;
    byte[] length_bytes = null;

    // (a)

    x = Utils.toBytes(object.getValue());

    // (b)

    length_bytes = encodeLength(x.length);

    // (c)

    System.arraycopy(x, 0, bytes, (index - x.length), (x.length));
    index -= x.length;

    // (d)

    System.arraycopy(length_bytes, 0, bytes, (index - length_bytes.length),
        (length_bytes.length));
    index -= length_bytes.length;

    // (e)

    bytes[--index] = (byte) object.getTagValue();

    return index;
  } // encodeTime()

  /**
   * Not all components of a sequence have to exist. Non-existent components are
   * represented as <code>ASN1Object</code>s that return true to a call to
   * <code>isNull()</code>
   */
  public static int encodeSequence(ASN1Object object, byte[] bytes, int i)
      throws Exception {
    int numComponents = ((ASNStructured) object).getSize();
    int end = i;

    for (int j = numComponents - 1; j >= 0; j--) {
      // get next sequence element
      ASN1Object nextObject = ((ASNStructured) object).getComponent(j);
      // encode and place the value of this component
      int start = i;

      i = encode(nextObject, bytes, i);

      // an absent optional component wrote nothing, so it gets no tag
      switch (i == start ? 0 : nextObject.isTaggedType()) {
      case 1: // implicitly tagged: replace the tag byte
        if (nextObject.isSimple()) {
          bytes[i] = (byte) (nextObject.getTaggedType() | 0x80);
        } else {
          bytes[i] = (byte) (nextObject.getTaggedType() | 0xA0);
        }
        break;
      case 2: // explicitly tagged: wrap in a new length and tag
        byte[] length = encodeLength(start - i);

        System.arraycopy(length, 0, bytes, i - length.length, length.length);
        i = i - length.length;

        if (nextObject.isSimple()) {
          bytes[--i] = (byte) (nextObject.getTaggedType() | 0x80);
        } else {
          bytes[--i] = (byte) (nextObject.getTaggedType() | 0xA0);
        }
        break;
      } // switch
    }

    // Length.
    byte[] encodedLength = encodeLength(end - i);
    System.arraycopy(encodedLength, 0, bytes, (i - encodedLength.length),
        (encodedLength.length));
    i = i - encodedLength.length;

    bytes[--i] = (byte) object.getTagValue();
    return i;
  } // encodeSequence()

  /** Encode an ASN1 SET; the component encodings are sorted as DER requires. */
  public static int encodeSet(ASN1Object object, byte[] bytes, int i)
      throws Exception {
    int numComponents = ((ASNStructured) object).getSize();
    int end = i; // where this object ends
    byte[][] encodings = new byte[numComponents][];

    for (int j = numComponents - 1; j >= 0; j--) {
      ASN1Object nextObject = ((ASNStructured) object).getComponent(j);
      int start = i;

      i = encode(nextObject, bytes, i);

      // an absent optional component wrote nothing, so it gets no tag
      switch (i == start ? 0 : nextObject.isTaggedType()) {
      case 1: // implicitly tagged: replace the tag byte
        if (nextObject.isSimple()) {
          bytes[i] = (byte) (nextObject.getTaggedType() | 0x80);
        } else {
          bytes[i] = (byte) (nextObject.getTaggedType() | 0xA0);
        }
        break;
      case 2: // explicitly tagged: wrap in a new length and tag
        byte[] length = encodeLength(start - i);

        System.arraycopy(length, 0, bytes, i - length.length, length.length);
        i = i - length.length;

        if (nextObject.isSimple()) {
          bytes[--i] = (byte) (nextObject.getTaggedType() | 0x80);
        } else {
          bytes[--i] = (byte) (nextObject.getTaggedType() | 0xA0);
        }
        break;
      } // switch

      encodings[j] = new byte[start - i];
      System.arraycopy(bytes, i, encodings[j], 0, start - i);
    }

    if (numComponents > 1) {
      Utils.QuickSort(encodings, 0, encodings.length - 1);
    }

    {
      int k = end;

      for (int j = numComponents - 1; j >= 0; j--) {
        System
            .arraycopy(encodings[j], 0, bytes, k - encodings[j].length,
                encodings[j].length);
        k = k - encodings[j].length;
      }
      i = k;
    }

    // Length.
    byte[] encodedLength = encodeLength(end - i);
    System.arraycopy(encodedLength, 0, bytes, (i - encodedLength.length),
        (encodedLength.length));
    i = i - encodedLength.length;

    // Tag set.
    bytes[--i] = (byte) object.getTagValue();

    return i;
  } // encodeSet()

  public static byte[] encodeOID(int x[]) throws Exception {
    // The first two arcs are combined into one value: x[0] * 40 + x[1]
    if ((x[0] < 0 || x[0] > 2)
        || ((x[0] != 2) && (x[1] < 0 || x[1] > 39))
        || (x.length < 2)) {
      throw new CoderException(new StringBuffer(
          "DERCoder::encodeOID - integer array for Object Identifier begins improperly ")
          .append(x[0]).append("  ").append(x[1]).toString());
    }

    // setup the return byte array
    byte[] temp = new byte[(x.length - 2) * 5 + 1];
    // the first value is x[0]*40+x[1];
    temp[0] = (byte) (x[0] * 40 + x[1]);
    int l = 1;

    for (int i = 2; i < x.length; i++) {
      // for xi, put seven bits in each byte; every byte but the last has the
      // high order bit set, so the end of xi is where that bit is clear.
      int xi = x[i];
      byte[] xiBytes = new byte[5];
      int value = xi % 128;
      int j = 4;
      while (xi != 0 || j == 4) {
        if (j == 4) {
          xiBytes[j] = (byte) value;
        } else {
          xiBytes[j] = (byte) (value + 128);
        }
        xi /= 128;
        value = xi % 128;
        j--;
      } // while

      System.arraycopy(xiBytes, j + 1, temp, l, 4 - j);
      l = l + 4 - j;
    }

    byte[] u = new byte[l];
    System.arraycopy(temp, 0, u, 0, l);
    return u;
  } // encodeOID()

  /** Encode's the passed length according to DER rules. */
  public static final byte[] encodeLength(int a) throws Exception {
    if (a < 128) {
      // return a single byte.
      byte[] temp = new byte[1];
      temp[0] = (byte) a;
      return temp;
    }
    byte[] temp = new byte[4];
    int i = 0;
    while (a > 0) {
      temp[3 - i] = (byte) (a & 0xFF);
      a /= 256;
      i++;
    }
    // First byte. Indicates how many bytes long this length field will be.
    byte[] returnbytes = new byte[i + 1];
    returnbytes[0] = (byte) (0x80 | i);
    System.arraycopy(temp, 4 - i, returnbytes, 1, i);
    return returnbytes;
  } // encodeLength(int)

  /**
   * Like encodeLength(int), with one additional parameter. Used for integers,
   * whose value bytes are unsigned: if the left-most bit of the value is set
   * (which could be interpreted as negative), the length is incremented and
   * the returned byte[] is padded at its end with a 00000000 byte, which then
   * precedes the value.
   */
  private static byte[] encodeLength(int a, boolean b) throws Exception {
    int f = a;
    if (b) {
      f++;
    }

    byte[] length_bytes = null;

    if (f >= 128) {
      byte[] a_temp = new byte[4];
      int i = 0;
      while (f > 0) // Convert to base 256.
      {
        a_temp[3 - i] = (byte) (f & 0xFF);
        f = f / 256;
        i++;
      }

      // First byte indicates how many bytes long the Length will be.
      length_bytes = new byte[i + 1];
      length_bytes[0] = (byte) (0x80 | i);
      System.arraycopy(a_temp, 4 - i, length_bytes, 1, i);
    } else {
      // Short form length of one byte.
      length_bytes = new byte[1];
      length_bytes[0] = (byte) f;
    }

    // make a fresh byte array with an additional 0 to the end of it
    // if needed.
    if (b) {
      byte[] temp = new byte[length_bytes.length + 1];
      System.arraycopy(length_bytes, 0, temp, 0, length_bytes.length);
      temp[temp.length - 1] = 0;
      return temp;
    } else {
      return length_bytes;
    }
  } // encodeLength(int, boolean)

  static public ASN1Object decode(byte[] message) throws CoderException {
    return decode(message, 0);
  } // decode(byte[])

  /**
   * @param message -
   *          bytearray containing generic ASN1 X encoded as BER, DER or similar.
   * @param offset -
   *          message[offset] is first byte of sequence/set encoding that needs to
   *          be decoded
   * @return Reconstructed <code>ASN1Object</code>.
   */
  static public ASN1Object decode(byte[] message, int offset)
      throws CoderException {
    ASN1Object retVal = null;

    // Tag byte tells what type of object this is.
    byte tag = message[offset++];

    switch (tag) {
    case 1: {
      // Boolean.
      retVal = new ASN1Boolean();
      offset = decodeBoolean((ASN1Boolean) retVal, message, ++offset);
      break;
    }
    case 2: {
      // Large Integer.
      retVal = new ASN1Integer();
      offset = decodeInteger((ASN1Integer) retVal, message, offset);
      break;
    }
    case 3: {
      // Bit String.
      retVal = new ASN1BitString();
      offset = decodeBitString((ASN1BitString) retVal, message, offset);
      break;
    }
    case 4: {
      // Octet String
      retVal = new ASN1OctetString();
      offset = decodeOctetString((ASN1OctetString) retVal, message, offset);
      break;
    }
    case 5: {
      // Null.
      retVal = new ASN1Null();
      offset = decodeNull((ASN1Null) retVal, message, offset);
      break;
    }
    case 6: {
      // Object identifer.
      retVal = decodeObjectIdentifier(message, offset);
      int oid_length = getLength(message, offset)
          + getLengthOfLength(message, offset);

      offset = offset + oid_length;

      break;
    }
    case 10: {
      // enumerated
      retVal = new ASN1Enumerated();
      offset = decodeEnumerated((ASN1Enumerated) retVal, message, offset);
      break;
    }
    case 18: {
      // numeric string
      retVal = new ASN1NumericString();
      offset = decodeNumericString((ASN1NumericString) retVal, message, offset);
      break;
    }
    case 19: {
      // Printable string
      retVal = new ASN1PrintableString();
      offset = decodePrintableString((ASN1PrintableString) retVal, message,
          offset);
      break;
    }
    case 20: {
      // t61 string
      retVal = new ASN1T61String();
      offset = decodeT61String((ASN1T61String) retVal, message, offset);
      break;
    }
    case 22: {
      // IA5 Strings
      retVal = new ASN1IA5String();
      offset = decodeIA5String((ASN1IA5String) retVal, message, offset);
      break;
    }
    case 26: {
      // Visible strings
      retVal = new ASN1VisibleString();
      offset = decodeVisibleString((ASN1VisibleString) retVal, message, offset);
      break;
    }
    case 28: {
      // universal Strings
      retVal = new ASN1UniversalString();
      offset = decodeUniversalString((ASN1UniversalString) retVal, message,
          offset);
      break;
    }
    case 30: {
      // BMP strings
      retVal = new ASN1BMPString();
      offset = decodeBMPString((ASN1BMPString) retVal, message, offset);
      break;
    }
    case 23: {
      // UTC Time
      retVal = new ASN1UTCTime();
      offset = decodeUTCTime((ASN1UTCTime) retVal, message, offset);
      break;
    }
    case 24: {
      // Generalized Time
      retVal = new ASN1GeneralizedTime();
      offset = decodeGeneralizedTime((ASN1GeneralizedTime) retVal, message,
          offset);
      break;
    }
    case 48: {
      // Sequence.
      retVal = new ASN1Sequence();
      offset = decodeSequence((ASN1Sequence) retVal, message, offset);
      break;
    }
    case 49: {
      // Set.
      // an empty set is represented as a set of integers
      if (message[offset] == 0) {
        retVal = new ASN1SetOf(ASN1.INTEGER);
        offset++;
      }

      else {
        // the type of the set is taken from the tag of its first component
        byte tagType = message[offset + getLengthOfLength(message, offset)];
        try {
          retVal = new ASN1SetOf(ASN1.tag(tagType));
        } catch (ASN1Exception ae) {
          throw new CoderException(ae.getMessage());
        }

        // keep the complete encoding of the set for later re-encoding
        int start = offset;
        offset = decodeSetOf((ASN1SetOf) retVal, message, offset);
        byte[] bytes = new byte[(offset - start + 1)];
        bytes[0] = 49;
        System.arraycopy(message, start, bytes, 1, bytes.length - 1);
        retVal.setBERBytes(bytes);
      }
      break;
    }
    default: {
      byte tagByte = message[offset - 1];
      if (((tagByte & 0x080) == 0x80) || ((tagByte & 0x0A0) == 0xA0)) {
        // context specific class; message[offset] holds the length bytes
        int len = getLength(message, offset);
        int lenLen = getLengthOfLength(message, offset);

        // if outer length == inner length + 1 and inner tag is at most SET then
        // explicit, else, implicit.
        if (((len == (1 + getLength(message, offset + 1 + lenLen) + getLengthOfLength(
            message, offset + 1 + lenLen))))
            & (message[offset + lenLen] <= 0x31)) {
          retVal = decodeExplicit(message, offset - 1);
          offset = offset + len; // increase offset by the length of the object
          // we've just built

        } else // implicit tag
        {
          ASN1OctetString os = new ASN1OctetString();

          offset = offset + decodeImplicit(os, message, offset - 1);

          retVal = os;

        } // implicit
        break;

      }
      throw new CoderException(new StringBuffer(
          "DERCoder::decode - unknown DER tag : ").append(message[0])
          .append(" at index ").append(offset).toString());
    }
    } // switch

    return retVal;

  } // decode()

  /** Decode an ASN1 Boolean. */
  public static int decodeBoolean(ASN1Boolean object, byte[] message, int offset)
      throws CoderException {
    try {
      byte a = message[offset++];
      if (a == (byte) 0xFF) {
        object.setValue(true);
      } else if (a == (byte) 0x00) {
        object.setValue(false);
      } else {
        throw new CoderException(new StringBuffer(
            "DERCoder::decodeBoolean(byte[], int) - ASN.1 Boolean does not decode properly at index ")
            .append(offset).append(" with value ").append(a).toString());
      }
      return offset;
    } // try
    catch (ASN1Exception e) {
      throw new CoderException(e.getMessage());
    } // catch
  } // decodeBoolean()

  /** Decode an ASN1 Integer. */
  public static int decodeInteger(ASN1Integer object, byte[] message, int offset)
      throws CoderException {
    try {
      int value_length = getLength(message, offset);
      if (value_length < 0) {
        throw new CoderException(new StringBuffer(
            "DERCoder::decodeInteger - ASN.1 Integer length is invalid at index ")
            .append(offset).toString());
      }
      byte[] value = new byte[value_length];
      offset += getLengthOfLength(message, offset);

      System.arraycopy(message, offset, value, 0, value_length);

      object.setValue(value);
      offset += value_length;

      return offset;
    } // setValue can raise ASN1Exception
    catch (ASN1Exception e) {
      throw new CoderException(e.getMessage());
    } // catch
  } // decodeInteger()

  /** Decode an ASN1 Bit String. */
  public static int decodeBitString(ASN1BitString object, byte[] z, int i)
      throws CoderException {
    try {
      int value_length = getLength(z, i);
      byte[] v = new byte[value_length - 1];
      byte freebits = 0;
      i = i + getLengthOfLength(z, i);
      System.arraycopy(z, i + 1, v, 0, v.length);
      // first content byte is the number of unused bits
      freebits = z[i++];
      object.setValue(v, freebits);
      i = i + v.length;
      return i;
    } // setValue can raise ASN1Exception when the passed in byte array is
    // invalid.
    catch (ASN1Exception e) {
      throw new CoderException(e.getMessage());
    } // catch
  } // decodeBitString()

  /** Decode an ASN1 Octet String. */
  public static int decodeOctetString(ASN1OctetString object, byte[] x, int i)
      throws CoderException {
    int value_length = getLength(x, i);
    byte[] v = new byte[value_length];
    i = i + getLengthOfLength(x, i);
    System.arraycopy(x, i, v, 0, v.length);
    object.setValue(v);
    i = i + v.length;
    return i;
  } // decodeOctetString()

  /** Decode an ASN1 Null. */
  public static int decodeNull(ASN1Null object, byte[] x, int i)
      throws CoderException {
    if (x[i++] != 0x00) {
      throw new CoderException(
          new StringBuffer(
              "DERCoder::decodeNull(ASN1Null, byte[], int) - ASN.1 Null does not decode properly at index ")
              .append(i).toString());
    }
    return i;
  } // decodeNull()

  /** Decode an ASN1 Object Identifier. */
  public static ASN1ObjectIdentifier decodeObjectIdentifier(byte[] x, int i)
      throws CoderException {
    try {
      int value_length = getLength(x, i);
      byte[] v = new byte[value_length];
      i = i + getLengthOfLength(x, i);
      System.arraycopy(x, i, v, 0, v.length);
      int numsubIdentifiers = v.length + 1;
      int subIdentifiers[] = new int[numsubIdentifiers];

      subIdentifiers[1] = (Utils.toInt(v[0])) % 40;
      subIdentifiers[0] = ((Utils.toInt(v[0])) - subIdentifiers[1]) / 40;

      int next_value = 0;
      int k = 2;

      for (int j = 1; j < v.length; j++) {
        int values = v[j]; // want bits 1-7 only
        next_value = (next_value << 7) + (values & 0x7F);
        if ((values & 0x80) != 0x80) {
          subIdentifiers[k++] = next_value;
          next_value = 0;
        }
      }

      // build the dotted form, with no trailing '.'
      String splitter = new String(".");
      StringBuffer s = new StringBuffer("");
      for (int m = 0; m < (k - 1); m++) {
        s.append(Integer.toString(subIdentifiers[m])).append(splitter);
      }
      s.append(Integer.toString(subIdentifiers[k - 1]));

      return ASN1ObjectIdentifier.getASN1ObjectIdentifier(s.toString());
    } // Getting an object identifier from it's ASCII representation can raise
    // an exception when the string representation is improper.
    catch (Exception e) {
      throw new CoderException(e.getMessage());
    } // catch
  } // decodeObjectIdentifier()

  /** Decode an ASN1 Enumerated. */
  public static int decodeEnumerated(ASN1Enumerated object, byte[] message,
      int i) throws CoderException {
    int value_length = getLength(message, i);
    byte[] k = new byte[value_length];
    i = i + getLengthOfLength(message, i);
    System.arraycopy(message, i, k, 0, k.length);
    int value = 0;
    for (int j = 0; j < k.length; j++) {
      value = (value << 8) + (k[j] & 0xFF);
    }
    object.setValue(value);
    i = i + k.length;
    return i;
  } // decodeEnumerated()

  /** Decode an ASN1 Numeric String. */
  public static int decodeNumericString(ASN1NumericString object, byte[] message,
      int i) throws CoderException {
    try {
      int value_length = getLength(message, i);
      byte[] k = new byte[value_length];
      i = i + getLengthOfLength(message, i);
      System.arraycopy(message, i, k, 0, k.length);
      object.setValue(k);
      i = i + k.length;
      return i;
    } // setValue raises ASN1Exception when the bytes do not encode a
    // NumericString.
    catch (ASN1Exception e) {
      throw new CoderException(e.getMessage());
    } // catch
  } // decodeNumericString()

  /** Decode an ASN1 Printable String. */
  public static int decodePrintableString(ASN1PrintableString object,
      byte[] message, int i) throws CoderException {
    try {
      int value_length = getLength(message, i);
      byte[] k = new byte[value_length];
      i = i + getLengthOfLength(message, i);
      System.arraycopy(message, i, k, 0, k.length);
      object.setValue(k);
      i = i + k.length;
      return i;
    } // setValue raises ASN1Exception when the bytes do not encode a
    // PrintableString.
    catch (ASN1Exception e) {
      throw new CoderException(e.getMessage());
    } // catch
  } // decodePrintableString()

  /** Decode an ASN1 IA5 String. */
  public static int decodeIA5String(ASN1IA5String object, byte[] message, int i)
      throws CoderException {
    try {
      int value_length = getLength(message, i);
      byte[] k = new byte[value_length];
      i = i + getLengthOfLength(message, i);
      System.arraycopy(message, i, k, 0, k.length);
      object.setValue(k);
      i = i + k.length;
      return i;
    } // setValue raises ASN1Exception when the bytes do not encode an
    // IA5String.
    catch (ASN1Exception e) {
      throw new CoderException(e.getMessage());
    } // catch
  } // decodeIA5String()

  /** Decode an ASN1 Visible String. */
  public static int decodeVisibleString(ASN1VisibleString object,
      byte[] message, int i) throws CoderException {
    try {
      int value_length = getLength(message, i);
      byte[] k = new byte[value_length];
      i = i + getLengthOfLength(message, i);
      System.arraycopy(message, i, k, 0, k.length);
      object.setValue(k);
      i = i + k.length;
      return i;
    } // setValue raises ASN1Exception when the bytes do not encode a
    // VisibleString.
    catch (ASN1Exception e) {
      throw new CoderException(e.getMessage());
    } // catch
  } // decodeVisibleString()

  /** Decode an ASN1 T61 String. */
  public static int decodeT61String(ASN1T61String object, byte[] message, int i)
      throws CoderException
  {
    try {
      int value_length = getLength(message, i);
      byte[] k = new byte[value_length];
      i = i + getLengthOfLength(message, i);
      System.arraycopy(message, i, k, 0, k.length);
      object.setValue(k);
      i = i + k.length;
      return i;
    } // setValue raises ASN1Exception when the bytes do not encode a
    // T61String.
    catch (ASN1Exception e) {
      throw new CoderException(e.getMessage());
    } // catch
  } // decodeT61String()

  /** Decode an ASN1 Universal String. */
  public static int decodeUniversalString(ASN1UniversalString object,
      byte[] message, int i) throws CoderException
  {
    try {
      int value_length = getLength(message, i);
      byte[] k = new byte[value_length];
      i = i + getLengthOfLength(message, i);
      System.arraycopy(message, i, k, 0, k.length);
      object.setValue(k);
      i = i + k.length;
      return i;
    } // setValue raises ASN1Exception when the bytes do not encode a
    // UniversalString.
    catch (ASN1Exception e) {
      throw new CoderException(e.getMessage());
    } // catch
  } // decodeUniversalString()

  /** Decode an ASN1 BMP String. */
  public static int decodeBMPString(ASN1BMPString object, byte[] message, int i)
      throws CoderException
  {
    try {
      int value_length = getLength(message, i);
      byte[] k = new byte[value_length];
      i = i + getLengthOfLength(message, i);
      System.arraycopy(message, i, k, 0, k.length);
      object.setValue(k);
      i = i + k.length;
      return i;
    } // setValue raises ASN1Exception when the bytes do not encode a
    // BMPString.
    catch (ASN1Exception e) {
      throw new CoderException(e.getMessage());
    } // catch
  } // decodeBMPString()

  /** Decode an ASN1 UTC Time. */
  public static int decodeUTCTime(ASN1UTCTime object, byte[] message, int i)
      throws CoderException
  {
    int value_length = getLength(message, i);
    byte[] k = new byte[value_length];
    i = i + getLengthOfLength(message, i);
    System.arraycopy(message, i, k, 0, k.length);
    object.setValue(Utils.toString(k));
    i = i + k.length;
    return i;
  } // decodeUTCTime()

  /** Decode an ASN1 Generalized Time. */
  public static int decodeGeneralizedTime(ASN1GeneralizedTime object,
      byte[] message, int i) throws CoderException
  {
    int value_length = getLength(message, i);
    byte[] k = new byte[value_length];
    i = i + getLengthOfLength(message, i);
    System.arraycopy(message, i, k, 0, k.length);
    object.setValue(Utils.toString(k));
    i = i + k.length;
    return i;
  } // decodeGeneralizedTime()

  /** Decode an ASN1 Sequence. */
  public static int decodeSequence(ASN1Sequence object, byte[] message, int i)
      throws CoderException
  {
    int tempi = i;
    int length_length = getLengthOfLength(message, i);
    int seqlen = getLength(message, i); // excluding tag or length bytes
    i = i + length_length; // Put at the tag byte of the first component
    while ((i - tempi) < (seqlen + length_length))
    {
      try {
        ASN1Object o = decode(message, i);
        object.addComponent(o);
      } catch (ASN1Exception ae) {
        throw new CoderException(ae.getMessage());
      }
      // Increase by tag byte + length bytes + component length.
      i = i + getLengthOfLength(message, i + 1) + getLength(message, i + 1) + 1;
    }
    return tempi + seqlen + length_length;
  } // decodeSequence()

  /** Decode an ASN1 Sequence Of. */
  public static int decodeSequenceOf(ASN1SequenceOf object, byte[] message, int i)
      throws CoderException
  {
    int tempi = i;
    int lenBytes = getLengthOfLength(message, i);
    int seqLen = getLength(message, i);
    i = i + lenBytes;
    while ((i - tempi) < (seqLen + lenBytes)) {
      try {
        object.addComponent(decode(message, i));
      } catch (ASN1Exception ae) {
        throw new CoderException(ae.getMessage());
      }
      i = i + getLengthOfLength(message, i + 1) + getLength(message, i + 1) + 1;
    }
    return tempi + seqLen + lenBytes;
  } // decodeSequenceOf()

  /** Decode an ASN1 Set Of. */
  public static int decodeSetOf(ASN1SetOf object, byte[] message, int i)
      throws CoderException
  {
    int tempi = i;
    int lenBytes = getLengthOfLength(message, i);
    int setLen = getLength(message, i);
    i = i + lenBytes;
    while ((i - tempi) < (setLen + lenBytes)) {
      try {
        object.addComponent(decode(message, i));
      } catch (ASN1Exception ae) {
        throw new CoderException(ae.getMessage());
      }
      i = i + getLengthOfLength(message, i + 1) + getLength(message, i + 1) + 1;
    }
    return tempi + setLen + lenBytes;
  } // decodeSetOf()

  public static int decodeImplicit(ASN1OctetString object, byte[] message, int i)
      throws CoderException
  // returns the index after the decoded bytes
  {
    try {
      // i is at the tag byte; push i forward one to the length byte
      i++;
      byte tag = (byte) ((message[i - 1] & 0xFF) & 0x1F); // decode tag bits
      boolean e = ((message[i - 1] & 0xFF & 0x20) == 0) ? true : false;

      int lenLen = getLengthOfLength(message, i);

      // first bound check to ensure that what's following the tag byte is readable
      if (lenLen > 4) {
        throw new CoderException("DERCoder::decodeImplicit - have a byte array whoose length is of the order 4294967296. This must not be an implicitly tagged object.");
      }

      // now read the length
      int len = getLength(message, i);
      // Get that byte array.
      byte[] z = new byte[len];

      System.arraycopy(message, i + lenLen, z, 0, len); // extract OS representation sans tag

      i = i + lenLen + len;

      // Set object's value to the OS
      object.setValue(z);
      object.setImplicit(tag);
      object.setSimple(e);

    } // try
    catch (Exception e) {
      throw new CoderException(e.getMessage());
    } // catch
    return (i);
  } // decodeImplicit()

  /** Decode an ASN1 Implicitly Tagged Object. */
  public static ASN1Object decodeImplicit(ASN1OctetString object, byte tag)
      throws CoderException {

    ASN1Object decoded = null;
    byte[] encoded = null;
    try {
      // Now that we know the tag to use, let's use decode(bytes[])!

      // first get length of inner OS.
      byte[] z = object.getValue();
      byte[] m = encodeLength(z.length);
      encoded = new byte[1 + m.length + z.length];

      encoded[0] = tag;

      System.arraycopy(m, 0, encoded, 1, m.length);

      System.arraycopy(z, 0, encoded, 1 + m.length, z.length);

      decoded = decode(encoded);
    } // try
    catch (Exception e) {
      throw new CoderException(e.getMessage());
    } // catch
    return decoded;
  } // decodeImplicit(ASN1OctetString)

  public static ASN1Object decodeExplicit(byte[] message, int index)
      throws CoderException {
    try {
      ASN1Object retval;
      index++;
      boolean o = ((message[index - 1] & 0xFF & 0x20) == 0) ? true : false;
      byte z = (byte) ((message[index - 1] & 0xFF) & 0x1F);
      index = index + getLengthOfLength(message, index);
      retval = decode(message, index);
      retval.setExplicit(z);
      retval.setSimple(o);

      return retval;
    } // decode(message,int) can fail when passing an improper ASN.1 tag.
    catch (ASN1Exception e) {
      throw new CoderException(e.getMessage());
    } // catch
  } // decodeExplicit()

  /**
   * Returns the length encoded in the length bytes beginning at
   * <code>message[i]</code>.
   * Post-condition: value returned is -1 when an unreadable length is specified
   * or the length runs past the end of <code>message</code>, and a true length
   * is returned otherwise.
   */
  public static int getLength(byte[] message, int i) {
    // get the byte at i
    byte b = message[i];

    // if the first bit is not set, it's just a one byte whole number
    if (b >= 0) {
      if (b > message.length - i - 1) {
        return -1;
      }
      return b;
    } else {
      // it's a length byte specifying how many OTHER length bytes we need
      int len = b + 128; // => length of actual length bytes

      // now we must read len bytes at next index
      if (len > 4) {
        return -1; // way too many, the program is not able to read this
      }
      byte[] z = new byte[len];
      System.arraycopy(message, i + 1, z, 0, z.length);
      // now convert to ints
      int sum = 0;
      for (int l = 0; l < z.length; l++) {
        sum = (sum << 8) + (z[l] & 0xFF); // min len = 0.
      }
      if (sum < 0 || sum > message.length - i - 1 - len) {
        return -1;
      }
      return sum;
    }
  } // getLength(byte[], int)

  /**
   * Returns the number of length bytes beginning at <code>z[i]</code>.
   */
  public static int getLengthOfLength(byte[] z, int i) {
    byte b_length = z[i]; // LENGTH byte is at index i
    if (b_length >= 0) {
      return 1;
    } else {
      return b_length + 128 + 1;
    }
  } // getLengthOfLength(byte[], int)

  /**
   * Retrieves the encoding of a component found in the significant bytes of
   * the passed <code>byte[]</code>. The significant bytes are assumed to
   * begin at index 0.
   * 
   * @param index
   *          - the <code>int</code> value of the component to retrieve.
   * @return - the <code>byte[]</code> representing the retrieved component.
   */
  public static byte[] getComponent(byte[] bytes, int index)
      throws CoderException {
    // i is at the length byte of the first component
    int z = 1;
    int i = z + getLengthOfLength(bytes, z) + 1;
    for (int j = 0; j < index; j++) {
      int lenbyte = getLengthOfLength(bytes, i);
      int len = getLength(bytes, i);
      i = i + len + lenbyte + 1;
    }

    int lenbyte = getLengthOfLength(bytes, i);
    int tempi = i--;
    int len = getLength(bytes, tempi);
    int comp_len = len + lenbyte + 1;
    byte[] temp = new byte[comp_len];
    System.arraycopy(bytes, i, temp, 0, comp_len);
    return temp;
  } // getComponent()

  /**
   * @param message -
   *          bytearray containing generic ASN1 X encoded as BER, DER or similar.
   * @return Number of top-level components in the ASN1 object (if applicable,
   *         ignore any implicit components). Example, if encoded Dsa signature
   *         was passed in, function returns 2.
   */
  private static int getNumComponents(byte[] message) throws Exception {
    int numcomp = 0;
    int i = 0;
    int len = message.length; // ensure length is message length for now
    byte tag_type;

    // Start with tag of sequence/set
    if ((message[i] == ASN1.SEQUENCE.getTagValue()) || (message[i] == ASN1.SET.getTagValue())) {
      i++;
      len = getLength(message, i);
      i += getLengthOfLength(message, i);
      if (i + len != message.length) {
        throw new CoderException(new StringBuffer("Invalid short ASN.1 object [")
            .append(i).append(" + ").append(len).append(" != ").append(
                message.length).append("]").toString());
      }
    }

    // Seek right to the end.
    while (i < len) {
      // Tag indicates type of next object.
      tag_type = message[i];

      // Depending on type, will have different length handling.
      switch (tag_type) {
      case 1: // BOOLEAN
      { // Simply ignore.
        i += 3;
        break;
      }

      case 5: // NULL
      {
        i += 2;
        break;
      }

      case 19: // PrintableString
      case 20: // T61String
      case 22: // IA5String
      case 23: // UTCTime
      case 2: // INTEGER
      case 3: // BIT STRING
      case 4: // OCTET STRING
      case 6: // OBJECT IDENTIFIER
      case 48: // SEQUENCE
      case 49: { // SET
        // These cases all have one byte to ignore, then a length, then the
        // actual length bytes.
        i++;
        i += getLengthOfLength(message, i) + getLength(message, i);
        break;
      }

      default: {
        throw new CoderException(
            new StringBuffer(
                "DERCoder decode exception, unknown ASN1 type (").append(
                message[i]).append(").").toString());
      }
      } // switch

      numcomp++;
    } // while

    return numcomp;
  } // getNumComponents()

  /** Returns true if the object specified should be encoded. */
  private static boolean isValid(ASN1Object object) throws Exception {
    if (!object.isNull()) {
      return true;
    } // if
    if (!object.isOptional()) {
      throw new ASN1Exception(
          "DERCoder::encode - The ASN.1 Object is null and the Object is not the optional component of a constructed ASN.1 object.");
    } // if
    return false;
  } // isValid()

  /**
   * This method writes the passed <code>byte[]</code> into a file with the
   * filename of <code>namePath</code>.
   * 
   * @param bytes
   *          - the <code>byte[]</code> to write to disk.
   * @param namePath
   *          - the path and file name of the output file.
   * @exception Exception
   */
  public static void writeFile(byte[] bytes, String namePath) throws Exception {
    Utils.saveMessage(bytes, namePath);
  } // writeFile()

} // DERCoder
