package prinevo.utils.asn1;

import prinevo.utils.Utils;
import prinevo.utils.coders.Base64Coder;
import prinevo.utils.coders.CoderException;
import prinevo.utils.coders.DERCoder;

/**
 * Defines constants and utility methods related to ASN.1.
 *
 * @see ASN1Object
 * @see ASNTag
 */
public final class ASN1 {
   
  // private members
  
  private static final Base64Coder myBase64Coder = new Base64Coder();
  
  // class variables

  public static final ASNTag DEFAULT          = new ASNTag (-1, "DEFAULT");
  public static final ASNTag BOOLEAN          = new ASNTag (1, "BOOLEAN");           
  public static final ASNTag INTEGER          = new ASNTag (2, "INTEGER");   
  public static final ASNTag BIT_STRING       = new ASNTag (3, "BIT_STRING");
  public static final ASNTag OCTET_STRING     = new ASNTag (4, "OCTET_STRING");
  public static final ASNTag NULL             = new ASNTag (5, "NULL");
  public static final ASNTag OBJECT_IDENTIFIER= new ASNTag (6, "OBJECT_IDENTIFIER");
  public static final ASNTag ENUMERATED       = new ASNTag (10, "ENUMERATED");
  public static final ASNTag NumericString    = new ASNTag (18, "NumericString");
  public static final ASNTag PrintableString  = new ASNTag (19, "PrintableString");
  public static final ASNTag T61String        = new ASNTag (20, "T61String");
  public static final ASNTag IA5String        = new ASNTag (22, "IA5String");
  public static final ASNTag UTCTime          = new ASNTag (23, "UTCTime");
  public static final ASNTag GeneralizedTime  = new ASNTag (24, "GeneralizedTime");
  public static final ASNTag UniversalString  = new ASNTag (28, "UniversalString");
  public static final ASNTag VisibleString    = new ASNTag (26, "VisibleString");
  public static final ASNTag BMPString        = new ASNTag (30, "BMPString");
  public static final ASNTag SEQUENCE         = new ASNTag (48, "SEQUENCE");         
  public static final ASNTag SET              = new ASNTag (49, "SET_OF");

  /** Compares two ASN.1 objects for equality.  The equality of structured
      and choice objects is defined by the equality of the components they are made up of.
      For primitive objects to be equal they have to be of the same ASN.1 tag and
      have equal values.  
      
      @param a The first ASN.1 object to compare.
      @param b The second ASN.1 object to compare.
      @return true if the two objects are equal; otherwise return false. */
  public static boolean compare(ASN1Object a, ASN1Object b) {
    // Tags are compared first, so objects of different types never reach the casts below; a null
    // argument throws here because this is outside the try.
    int t = a.getTagValue();
    if (t != b.getTagValue()) return false;
    try {
      switch (t) {
        case 1: // Bool
          if (((ASN1Boolean) a).getValue() != ((ASN1Boolean) b).getValue()) return false;
          break;
        case 2: // Integer
          if (!((ASN1Integer) a).getValue().mpa_equal(((ASN1Integer) b).getValue())) return false;
          break;
        case 3: // Bitstring
          if (!((ASN1BitString) a).equals((ASN1BitString) b)) return false;
          break;
        case 4: // Octetstring
          if (!Utils.cmpByteArrays(((ASN1OctetString) a).getValue(), ((ASN1OctetString) b).getValue())) return false;
          break;
        case 5: // Null
          break;
        case 6: // OID
          if (!((ASN1ObjectIdentifier) a).equals((ASN1ObjectIdentifier) b)) return false;
          break;
        case 18: // NumericString
        case 19: // PrintableString
        case 20: // T61String
        case 22: // IA5String
        case 26: // VisibleString
        case 28: // Universalstring
        case 30: // BMPString
          // String values must match exactly, character by character and case-sensitive, for the
          // two strings to be equal.
          if (((ASN1String) a).getValue().compareTo(((ASN1String) b).getValue()) != 0)
            return false;
          return true;
        case 23: // UTCTime
        case 24: // GeneralizedTime
          if (((ASN1Time) a).getValue().compareTo( ((ASN1Time) b).getValue()) != 0)
            return false;
          return true;
        // Components are compared pairwise and in order, so a nested mismatch anywhere returns
        // false.
        case 48: { // Sequence
          int sz = ((ASNStructured) a).getSize();
          if (sz != ((ASNStructured) b).getSize())
            return false;
          for (int i=0; i < sz; i++)
            if (!compare(((ASNStructured) a).getComponent(i), ((ASNStructured) b).getComponent(i)))
              return false;
          break;
        }
        // SET OF is compared by position, like SEQUENCE, so the same elements in a different order
        // count as unequal.
        case 49: { // Set Of
          int sz = ((ASNStructured) a).getSize();
          if (sz != ((ASNStructured) b).getSize())
            return false;
          for (int i=0; i < sz; i++)
            if (!compare(((ASNStructured) a).getComponent(i), ((ASNStructured) b).getComponent(i)))
              return false;
          break;
        }
        // Any other tag value, including ENUMERATED (10), is reported as unequal even for
        // identical objects.
        default:
          return false;
      }
    }
    catch (Exception e) {
      return false;
    }
    return true;
  }
  
  
  /** Helper function for loading DER encoded ASN1 objects from a file.
      The DER object is decoded with the DERCoder.
      
      @param filename the name of the DER encoded file to read.
      @return The ASN1Object read from the file.
      @see prinevo.utils.coders.DERCoder#decode */
  public static ASN1Object load (String filename) throws ASN1Exception {
    // Any read or decode failure is rethrown as ASN1Exception carrying only the message of the
    // original exception.
    try {
      return DERCoder.decode(Utils.loadMessage(filename)); 
    }
    catch (Exception e) { throw new ASN1Exception (e.getMessage()); }
  }
  
  
  /** Helper function for saving ASN1Object to a file in DER encoded form. 
      
      @param o The ASN1Object to save.
      @param filename The filename of the file to save it to.
      @see prinevo.utils.coders.DERCoder#encode */
  public static void save (ASN1Object o, String filename) throws ASN1Exception {
    // Encoding or write failures are rethrown as ASN1Exception carrying only the original message.
    try {
      Utils.saveMessage(DERCoder.encode(o), filename);
    }
    catch (Exception e) { throw new ASN1Exception (e.getMessage()); }
  }
  
  
  /** Encode the given ASN1Object in DER.
    * @param o the ASN1Object to encode in DER form.
    * @return A byte array containing the DER encoded ASN1Object 
    * @see prinevo.utils.coders.DERCoder#encode */
  public static byte[] toDER (ASN1Object o) throws CoderException {
    return DERCoder.encode(o);
  }
  
  
  /* Decode a byte array containing a DER object into an ASN1 object.
    @param buff A byte array containing the DER object to parse.
    @return the decoded ASN1Object
    @see prinevo.utils.coders.DERCoder#decode */
  public static ASN1Object fromDER (byte[] buff) throws CoderException {
    return DERCoder.decode(buff);  
  }  
  
  
  /** Encode the ASN1 object into PEM form.
    * @param o the ASN1Object to convert into PEM form.
    * @return The byte array representation of the PEM form.
    * @see prinevo.utils.coders.Base64Coder#toBase64 */
  public static byte[] toPEM (ASN1Object o) throws Exception {
    // One coder instance is shared by all callers, so concurrent PEM conversions take turns on its
    // lock.
    synchronized (myBase64Coder) {
      return myBase64Coder.toBase64(DERCoder.encode(o));
    }
  }
  
  
  /** Decode a PEM object into an ASN1Object.
    * @param buff A byte array containing the PEM object to parse.
    * @return The ASN1Object representation of the PEM artifact.
    * @see prinevo.utils.coders.Base64Coder#fromBase64 */
  public static ASN1Object fromPEM(byte[] buff) throws Exception {
    // The shared coder is used under the same lock as toPEM.
    synchronized (myBase64Coder) {
      return DERCoder.decode(myBase64Coder.fromBase64(buff));
    }
  }
  
  
  /** Converts a byte value into the corresponding ASN.1 tag.
  @param b byte value corresponding to the ASN.1 tag value.
  @return The ASNTag corresponding to the byte value.
  @throws ASN1Exception if b does not map to one of the tags supported by this implementation of ASN.1. */
  public static ASNTag tag(byte b) throws ASN1Exception {
    // Only the tags listed below are recognised; any other byte, including 10, throws. 48 and 49
    // are the DER identifier bytes for SEQUENCE and SET, which have the constructed bit set.
    switch (b) {
      case 1:  return BOOLEAN;
      case 2:  return INTEGER;
      case 3:  return BIT_STRING;
      case 4:  return OCTET_STRING;
      case 5:  return NULL;
      case 6:  return OBJECT_IDENTIFIER;
      case 18: return NumericString;
      case 19: return PrintableString;
      case 20: return T61String;
      case 22: return IA5String;
      case 23: return UTCTime;
      case 24: return GeneralizedTime;
      case 26: return VisibleString;
      case 28: return UniversalString;
      case 30: return BMPString;
      case 48: return SEQUENCE;
      case 49: return SET;
      default: 
        throw new ASN1Exception("ASN1::tag(byte) - This tag "+ b+ " is not one of the standard ASN.1 tags supported by J/CRYPTO.");  
    }
  } 
  
}
