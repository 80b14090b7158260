/*
 * Converts between Content objects and BER byte arrays: encoding is taken from the Content's own
 * BER stream, while decoding is a recursive descent over tag, length and content octets. The
 * central decode(ASN1Any, byte[], int) reads one tag byte, picks a type-specific decoder, stores
 * the result in the ASN1Any and returns the index just past the object, and the public decode
 * overloads wrap it. Constructed values (SEQUENCE, SET, constructed OCTET STRING, context-tagged
 * values) call back into that dispatcher for their elements. The type-specific decoders generally
 * take the index of the length octets and return the index following the object, and getLength and
 * getLengthOfLength supply the sizing they all use.
 */
package prinevo.utils.coders;

import prinevo.utils.Utils;
import prinevo.utils.asn1.ASN1;
import prinevo.utils.asn1.ASN1Any;
import prinevo.utils.asn1.ASN1BMPString;
import prinevo.utils.asn1.ASN1BitString;
import prinevo.utils.asn1.ASN1Boolean;
import prinevo.utils.asn1.ASN1Enumerated;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1GeneralizedTime;
import prinevo.utils.asn1.ASN1IA5String;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Null;
import prinevo.utils.asn1.ASN1NumericString;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1PrintableString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.asn1.ASN1SequenceOf;
import prinevo.utils.asn1.ASN1SetOf;
import prinevo.utils.asn1.ASN1T61String;
import prinevo.utils.asn1.ASN1UTCTime;
import prinevo.utils.asn1.ASN1UniversalString;
import prinevo.utils.asn1.ASN1VisibleString;
import prinevo.utils.pkcs.pkcs7.content.Content;

/** This final class contains methods to encode a Content to
 * a byte array and decode a byte array to an ASN1Object.
 *
 */

public final class BERCoder {

      /** Encodes any Content to an array of bytes containing the BER encoding
       *  of this Content.
       */
      public static byte[] encode(Content o) {
            // The BER bytes come entirely from the Content's own stream; no ASN.1 structure is
            // built or checked here.
            return o.getBERStream().toByteArray();
      }
      
      
      /** Decodes a byte array from position zero.
       * @return the ASN1Object that corresponds to this byte array.
       * @throws CoderException if the byte array contains an invalid ASN1Object
       */
      public static ASN1Object decode(byte[] data) throws CoderException {
            // Starts at index zero, so the array must begin with a tag byte; bytes after the first
            // complete object are not examined, because only the object is returned and not its
            // end index.
            return decode(data,0);
      }



      /** Decodes a byte array beginning at index pos
       * @param data the byte array containing the BER encoded ASN1Object
       * @param pos the position in data where the ASN1Object begins.
       * @return the ASN1Object that corresponds to this byte array.
       * @throws CoderException if the byte array contains an invalid ASN1Object
       */
      public static ASN1Object decode(byte[] data, int pos)
      throws CoderException {
            // The ASN1Any is a holder for whatever concrete type the dispatcher decodes; the end
            // index the dispatcher returns is dropped here.
            ASN1Any any = new ASN1Any();
            decode(any,data,pos);
            return any.getValue();
      }



      /**
       * Decodes the one BER object whose tag byte is at pos, stores it in any and returns the
       * index of the first byte after it, including any end-of-contents octets it consumes. Only
       * one-octet tags are recognised; the tag byte picks the decoder, which is handed the index
       * of the length octets except where noted below.
       */
      public static int decode(ASN1Any any, byte[] data, int pos)
      throws CoderException {
            // simple stays true for primitive tags and for SEQUENCE and SET.
            boolean simple = true;
            // The byte is widened with its sign, so any tag from 0x80 upward becomes a negative
            // int that matches no case label and lands in the default branch, where
            // context-specific and private tags are handled.
            int tag = data[pos];
            // universal constructed encoding (other than SEQUENCE and SET):
            // clear the constructed bit and decode as non-simple
            if (((data[pos] & 0xa0) == 0x20) && (data[pos] != (byte)0x30) && 
                (data[pos] != (byte)0x31)) {
                  // Example: a constructed OCTET STRING tag 0x24 becomes 0x04 with simple false,
                  // so it reaches the OCTET STRING case and is decoded segment by segment.
                  // SEQUENCE 0x30 and SET 0x31 are excluded because their case labels already
                  // carry the constructed bit.
                  tag &= ~0x20;
                  simple   = false;
            }
            // From here pos indexes the first length octet.
            pos++;
            ASN1Object object = null;
            switch (tag) {
                  case 0x01: // ASN1.BOOLEAN :
                        object = new ASN1Boolean();
                        // The extra increment skips the length octet, taking it to be the single
                        // byte 0x01, so decodeBoolean receives the index of the value byte.
                        pos = decodeBoolean((ASN1Boolean)object,data,++pos);
                        break;
                  case 0x02: // ASN1.INTEGER:
                        object = new ASN1Integer();
                        pos = decodeInteger((ASN1Integer)object,data,pos);
                        break;
                  case 0x03: // ASN1.BIT_STRING:
                        object = new ASN1BitString();
                        pos = decodeBitString((ASN1BitString)object,data,pos,simple);
                        break;
                  case 0x04: // ASN1.OCTET_STRING:
                        object = new ASN1OctetString();
                        pos = decodeOctetString((ASN1OctetString)object,data,pos,simple);
                        break;
                  case 0x05: // ASN1.NULL:
                        object = new ASN1Null();
                        pos = decodeNull((ASN1Null)object,data,pos);
                        break;
                  case 0x06: // ASN1.OBJECT_IDENTIFIER:
                        object = decodeObjectIdentifier(data,pos);
                        // decodeObjectIdentifier returns the object rather than an index, so the
                        // end is computed here as length-octet index plus number of length octets
                        // plus content length; for 06 03 2A 03 04 at index 0 that is 1 + 1 + 3 =
                        // 5.
                        pos += getLength(data,pos) + getLengthOfLength(data,pos);
                        break;
                  case 0x0a: // ASN1.ENUMERATED:
                        object = new ASN1Enumerated();
                        pos = decodeEnumerated((ASN1Enumerated)object,data,pos);
                        break;
                  case 0x12: // ASN1.NUMERIC_STRING:
                        object = new ASN1NumericString();
                        pos = decodeNumericString((ASN1NumericString)object,data,pos,simple);
                        break;
                  case 0x13: // ASN1.PRINTABLE_STRING:
                        object = new ASN1PrintableString();
                        pos = decodePrintableString((ASN1PrintableString)object,data,pos,simple);
                        break;
                  case 0x14: // ASN1.T61_STRING:
                        object = new ASN1T61String();
                        pos = decodeT61String((ASN1T61String)object,data,pos,simple);
                        break;
                  case 0x16: // ASN1.IA5_STRING:
                        object = new ASN1IA5String();
                        pos =  decodeIA5String((ASN1IA5String)object,data,pos,simple);
                        break;
                  case 0x17: // ASN1.UTC_TIME:
                        object = new ASN1UTCTime();
                        pos = decodeUTCTime((ASN1UTCTime)object,data,pos);
                        break;
                  case 0x18: // ASN1.GENERALIZED_TIME:
                        object = new ASN1GeneralizedTime();
                        pos = decodeGeneralizedTime((ASN1GeneralizedTime)object,data,pos);
                        break;
                  case 0x1a: // ASN1.VISIBLE_STRING:
                        object = new ASN1VisibleString();
                        pos = decodeVisibleString((ASN1VisibleString)object,data,pos,simple);
                        break;
                  case 0x1c: // ASN1.UNIVERSAL_STRING:
                        object = new ASN1UniversalString();
                        pos = decodeUniversalString((ASN1UniversalString)object,data,pos,simple);
                        break;
                  case 0x1e: // ASN1.BMP_STRING:
                        object = new ASN1BMPString();
                        pos = decodeBMPString((ASN1BMPString)object,data,pos,simple);
                        break;
                  case 0x30: // ASN1.SEQUENCE:
                        object = new ASN1Sequence();
                        pos = decodeSequence((ASN1Sequence)object,data,pos);
                        break;
                  case 0x31: // ASN1.SET
                        // A zero length octet means an empty SET; with no first element to take a
                        // type from, the set is created with ASN1.INTEGER as its element type and
                        // only the length byte is consumed.
                        if (data[pos] == 0x00) {
                              object = new ASN1SetOf(ASN1.INTEGER);
                              ++pos;
                              break;
                        } else if ((data[pos] == (byte)0x80) &&
                                   (data[pos+1] == 0x00) && (data[pos+2] == 0x00)){
                              // The same empty SET in indefinite form: length 0x80 followed at
                              // once by the end-of-contents pair, so three bytes are consumed.
                              object = new ASN1SetOf(ASN1.INTEGER);
                              pos += 3;
                              break;
                        }
                        // index points at the tag of the first element, whose type becomes the
                        // element type of the whole ASN1SetOf; a tag ASN1.tag cannot map is
                        // reported as CoderException.
                        int index = pos + getLengthOfLength(data,pos);
                        try {
                              object = new ASN1SetOf(ASN1.tag(data[index]));
                        } catch (ASN1Exception e) {
                              throw new CoderException(e.getMessage());
                        }
                        // start is the length-octet index, kept so the raw encoding can be rebuilt
                        // once the end is known.
                        int start = pos;
                        pos = decodeSetOf((ASN1SetOf)object,data,pos);
                        // The buffer holds the tag plus everything from the length octets up to
                        // the end index. For 31 03 02 01 05 at index 0, start is 1 and decodeSetOf
                        // returns 5, so berbytes has 5 - 1 + 1 = 5 bytes, a copy of the whole
                        // encoding, which is stored with setBERBytes.
                        byte[] berbytes = new byte[pos-start + 1];
                        berbytes[0] = 0x31;
                        System.arraycopy(data,start,berbytes,1,berbytes.length-1);
                        object.setBERBytes(berbytes);
                        break;
                  default :
                        // Reached for tag bytes with no case of their own. Only tags with the top
                        // class bit set (context-specific or private) are taken as tagged values;
                        // any other unknown tag is rejected. data[pos-1] is the tag because pos
                        // has already moved past it.
                        if (((data[pos-1] & 0x80) == 0x80) || 
                            ((data[pos-1] & 0xa0) == 0xa0)) {
                              // ImplicitTag or ExplicitTag
                              int len = getLength(data,pos);
                              int llen = getLengthOfLength(data,pos);
                              // newpos is the second content byte; if the content is a nested
                              // object with a one-octet tag, its length octets begin there.
                              int newpos = pos + 1 + llen;
                              // len is -1 both for the indefinite form 0x80 and for a long form
                              // with more than four length octets.
                              if (len == -1) {
                                    // If the first content byte, compared as a signed byte, is no
                                    // greater than 0x31 and the inner length uses fewer than four
                                    // octets, the content is taken to be one complete nested
                                    // object, that is, an explicit tag.
                                    if ((data[pos + llen] <= 0x31) && 
                                        (getLengthOfLength(data,newpos) < 4)) {
                                          // possible explicitly tagged ASN.1 Object
                                          // nested within the undefined 
                                          // length object
                                          ASN1Any a = new ASN1Any();
                                          // pos-1 hands decodeExplicit the outer tag byte, which
                                          // it reads again to record the tag number and
                                          // constructed flag.
                                          pos = decodeExplicit(a,data,pos-1);
                                          // get the two end octets : 0x0000:
                                          if ((data[pos] == 0x00) && (data[pos+1] == 0x00)) {
                                                // An indefinite-length wrapper ends with its own
                                                // 0x00 0x00 pair after the inner object; the pair is
                                                // consumed only when it is present.
                                                pos += 2;
                                          }
                                          object = a.getValue();
                                          break;
                                    }
                                    // possible implicitly tagged ASN1OctetString
                                    object = new ASN1OctetString();
                                    // Otherwise the content is kept as raw octets of an
                                    // ASN1OctetString carrying the tag; for an indefinite length
                                    // decodeImplicit returns the index of the end-of-contents
                                    // pair, hence the two bytes added next.
                                    pos = decodeImplicit((ASN1OctetString)object,data,pos-1);
                                    pos += 2;
                              } else {
                                    // Definite length: first test whether the content starts with
                                    // a universal tag byte.
                                    if (data[pos + llen] <= 0x31) {
                                          int len2 = getLength(data,newpos);
                                          // 1 + len2 + llen2 is the complete 
                                          // size of the ASN1 Object
                                          int llen2 = getLengthOfLength(data,newpos);
                                          // The outer length must equal exactly one inner tag byte
                                          // plus the inner length octets plus the inner content.
                                          // Example: A0 03 02 01 05 has len 3, and the inner 02 01
                                          // 05 gives 1 + 1 + 1 = 3, so it is decoded as an
                                          // explicitly tagged INTEGER; a mismatch falls through to
                                          // the implicit case.
                                          if (len == (1 + len2 + llen2)) {
                                                // probable explicitly tagged Object
                                                ASN1Any a = new ASN1Any();
                                                pos = decodeExplicit(a,data,pos-1);
                                                object = a.getValue();
                                                break;
                                          }
                                    }
                                    // possible implicitly tagged ASN1OctetString
                                    object = new ASN1OctetString();
                                    // With a definite length decodeImplicit copies len bytes and
                                    // returns the index just after them.
                                    pos = decodeImplicit((ASN1OctetString)object,data,pos-1);
                              }
                        } else {
                              // The tag is printed as a signed byte, and the index shown is one
                              // past it.
                              throw new CoderException("BERCoder::decode - unknown BER tag : "+data[pos-1]+" at index "+pos);
                        }
            }
            // The sequence and set loops reuse one holder and read each value out with getValue
            // before the next call stores another.
            any.setValue(object);
            return pos;
      }



      /**
       * Reads the single value byte at pos: 0xff is true, 0x00 is false, and every other value,
       * nonzero or not, is rejected. Returns the index after the value byte.
       */
      public static int decodeBoolean(ASN1Boolean object,byte[] data,int pos)
      throws CoderException {
            try {
                  byte b = data[pos++];
                  if (b == (byte)0xff) {
                        object.setValue(true);
                  } else if (b == 0x00) {
                        object.setValue(false);
                  } else {
                        throw new CoderException("BERCoder::decodeBoolean(byte[], int) - ASN.1 Boolean does not decode properly at index "+pos+" with value "+b);
                  }
                  return pos;
            } catch (ASN1Exception e) {
                  throw new CoderException(e.getMessage());
            }
      }



      /**
       * Copies the content octets unchanged into the ASN1Integer; how they are interpreted is left
       * to setValue. checkLength runs before the buffer is allocated, so an indefinite or
       * overrunning length fails with CoderException instead of an array error.
       */
      public static int decodeInteger(ASN1Integer object,byte[] data,int pos)
      throws CoderException {
            try {
                  int len = getLength(data,pos);
                  checkLength(data,pos + getLengthOfLength(data,pos),len);
                  byte[] buff = new byte[len];
                  pos += getLengthOfLength(data,pos); // pos holds the index
                                                      // of first content byte
                  System.arraycopy(data,pos,buff,0,len);
                  object.setValue(buff);
                  // pos now points at the first content byte, so adding len gives the index after
                  // the INTEGER.
                  return pos + len;
            } catch (ASN1Exception e) {
                  throw new CoderException(e.getMessage());
            }
      }



      /**
       * The first content byte is the count of unused bits in the last octet and is passed to
       * setValue separately; the remaining len-1 bytes are the bits. The fUniversal flag is not
       * read here.
       */
      public static int decodeBitString(ASN1BitString object,byte[] data,int pos, boolean fUniversal)
      throws CoderException {
            try {
                  int len = getLength(data,pos);
                  checkLength(data,pos + getLengthOfLength(data,pos),len);
                  // A zero length leaves no room for the unused-bits byte, so it is rejected
                  // before len-1 is used as an array size.
                  if (len < 1) {
                        throw new CoderException("BERCoder::decodeBitString - invalid length "+len+" at index "+pos);
                  }
                  byte[] buff = new byte[len-1];
                  pos += getLengthOfLength(data,pos); // pos holds the index
                                                      // of first content byte
                  System.arraycopy(data,pos+1,buff,0,buff.length);
                  // data[pos++] reads the unused-bits byte and moves pos to the first bit byte, so
                  // the return adds only buff.length. Example: 03 02 07 80 gives unused bits 7,
                  // buff {0x80} and end index 4.
                  object.setValue(buff,data[pos++]);
                  return pos + buff.length; // index following this ASN1Object
            } catch (ASN1Exception e) {
                  throw new CoderException(e.getMessage());
            }
      }



      public static int decodeOctetString(ASN1OctetString object,byte[] data,
      int pos,boolean simple) throws CoderException {
            // For a primitive string the content octets are copied directly. For a constructed one
            // the content is a series of nested OCTET STRING encodings, each decoded by recursion,
            // so nesting of any depth is followed, and each segment's value is passed in order to
            // setValue on the outer object.
            if (!simple) {
                  // the String is actually constructed out of other
                  // primitively Encoded Octet Strings.
                  object.setSimple(false);

                  int len = getLength(data,pos);
                  if (len == -1 ) {         //undefined length
                        pos += 1;           // skipped the length byte
                        // Segments are read until a 0x00 0x00 pair stands where the next segment
                        // tag would be.
                        while (((data[pos] == 0x00) & (data[pos+1] == 0x00)) == false) {
                              ASN1OctetString os = new ASN1OctetString();
                              // The constructed bit of each segment's own tag decides whether that
                              // segment is itself split further.
                              boolean simpleOS = ((data[pos] & 0x20) != 0x20);
                              pos += 1;   // skip the tag byte
                              pos = decodeOctetString(os,data,pos,simpleOS);
                              object.setValue(os.getValue());
                        }
                        pos += 2; // skip the two octets : 0x0000
                  } else {
                        // lastByte is the index just after the outer content; the loop stops once
                        // a segment ends at or beyond it, and that segment end is returned.
                        int lastByte = pos + getLengthOfLength(data,pos) + len;
                        pos += getLengthOfLength(data,pos);
                        while (pos < lastByte) {
                              ASN1OctetString os = new ASN1OctetString();
                              boolean simpleOS = ((data[pos] & 0x20) != 0x20);
                              pos += 1;   // skip the tag byte
                              pos = decodeOctetString(os,data,pos,simpleOS);
                              object.setValue(os.getValue());
                        }
                  }

                  return pos;
            } else {
                  int len = getLength(data,pos);
                  // In the primitive form an indefinite length fails here, since checkLength
                  // rejects the -1 that getLength returns for it.
                  checkLength(data,pos + getLengthOfLength(data,pos),len);
                  byte[] buff = new byte[len];
                  pos += getLengthOfLength(data,pos); // pos holds the index
                                                      // of first content byte
                  System.arraycopy(data,pos,buff,0,buff.length);
                  object.setValue(buff);
                  return pos + buff.length;
            }
      }



      /**
       * pos is the length octet, which for NULL must be zero; no content follows, so the index
       * after that octet is returned.
       */
      public static int decodeNull(ASN1Null object,byte[] data,int pos)
      throws CoderException {
            if (data[pos++] != 0x00) {
                  throw new CoderException("BERCoder::decodeNull(ASN1Null, byte[], int) - ASN.1 Null does not decode properly at index "+pos);
            }
            return pos;
      }



      /**
       * Builds the dotted-decimal form of the identifier and looks it up with
       * ASN1ObjectIdentifier.getASN1ObjectIdentifier, returning the object instead of an end
       * index. Any exception, including one from the lookup or from an empty content, is rethrown
       * as CoderException with the same message.
       */
      public static ASN1ObjectIdentifier decodeObjectIdentifier(byte[] data,int pos)
      throws CoderException {
            try {
                  int len = getLength(data,pos);
                  checkLength(data,pos + getLengthOfLength(data,pos),len);
                  byte[] buff = new byte[len];
                  pos += getLengthOfLength(data,pos); // pos holds the index
                                                      // of first content byte
                  System.arraycopy(data,pos,buff,0,buff.length);
                  int j = 2;
                  // There is at most one arc per content byte, plus one more because the first
                  // byte holds two arcs.
                  int[] intbuff = new int[buff.length + 1];
                  // The first byte encodes 40 * first + second; e.g. 0x2A = 42 gives 42 % 40 = 2
                  // and (42 - 2) / 40 = 1, so arcs 1 and 2.
                  intbuff[1] = Utils.toInt(buff[0]) % 40;
                  intbuff[0] = (Utils.toInt(buff[0]) - intbuff[1]) / 40;
                  int n = 0;
                  for (int i=1;i<buff.length;i++) {
                        // Later arcs are base-128 with the high bit marking continuation: seven
                        // bits are shifted in per byte, and an arc is stored when a byte with the
                        // high bit clear ends it. Example: 86 48 gives (6 << 7) + 0x48 = 840.
                        n = (n << 7) + (buff[i] & 0x7f);
                        if ((buff[i] & 0x80) != 0x80) {
                              intbuff[j++] = n;
                              n = 0;
                        }
                  }
                  String dot = new String(".");
                  StringBuffer Buffer = new StringBuffer("");
                  // Arcs are joined with dots; the last one is appended afterwards so there is no
                  // trailing dot.
                  for (int i=0;i<j-1;i++) {
                        Buffer.append(Integer.toString(intbuff[i])).append(dot);
                  }
                  Buffer.append(Integer.toString(intbuff[j-1]));
                  return ASN1ObjectIdentifier.getASN1ObjectIdentifier(Buffer.toString());
            } catch (Exception e) {
                  throw new CoderException(e.getMessage());
            }
      }



      /**
       * Folds the content octets big-endian into an int, each byte taken as unsigned: 01 00 gives
       * 256, and a single ff gives 255.
       */
      public static int decodeEnumerated(ASN1Enumerated object,byte[] data,int pos)
      throws CoderException {
            int len = getLength(data,pos);
            checkLength(data,pos + getLengthOfLength(data,pos),len);
            byte[] buff = new byte[len];
            pos += getLengthOfLength(data,pos); // pos holds the index
                                                // of first content byte
            System.arraycopy(data,pos,buff,0,buff.length);
            int n=0;
            for (int i=0;i<buff.length;i++) {
                  n = (n << 8) + (buff[i]&0xff);
            }
            object.setValue(n);
            return pos+buff.length;
      }



      /**
       * The simple flag is not read, so the content octets are passed to setValue as they stand;
       * indefinite lengths fail in checkLength.
       */
      public static int decodeNumericString(ASN1NumericString object,byte[] data,int pos,boolean simple)
      throws CoderException {
            try {
                  int len = getLength(data,pos);
                  checkLength(data,pos + getLengthOfLength(data,pos),len);
                  byte[] buff = new byte[len];
                  pos += getLengthOfLength(data,pos); // pos holds the index
                                                      // of first content byte
                  System.arraycopy(data,pos,buff,0,buff.length);
                  object.setValue(buff);
                  return pos + buff.length;
            } catch (ASN1Exception e) {
                  throw new CoderException(e.getMessage());
            }
      }



      /**
       * Same copy pattern as decodeNumericString: content octets go to setValue as they stand and
       * the simple flag is not read.
       */
      public static int decodePrintableString(ASN1PrintableString object,byte[] data,int pos,boolean simple)
      throws CoderException {
            try {
                  int len = getLength(data,pos);
                  checkLength(data,pos + getLengthOfLength(data,pos),len);
                  byte[] buff = new byte[len];
                  pos += getLengthOfLength(data,pos); // pos holds the index
                                                      // of first content byte
                  System.arraycopy(data,pos,buff,0,buff.length);
                  object.setValue(buff);
                  return pos + buff.length;
            } catch (ASN1Exception e) {
                  throw new CoderException(e.getMessage());
            }
      }



      /**
       * Same copy pattern as decodeNumericString, for an ASN1IA5String.
       */
      public static int decodeIA5String(ASN1IA5String object,byte[] data,int pos,boolean simple)
      throws CoderException {
            try {
                  int len = getLength(data,pos);
                  checkLength(data,pos + getLengthOfLength(data,pos),len);
                  byte[] buff = new byte[len];
                  pos += getLengthOfLength(data,pos); // pos holds the index
                                                      // of first content byte
                  System.arraycopy(data,pos,buff,0,buff.length);
                  object.setValue(buff);
                  return pos + buff.length;
            } catch (ASN1Exception e) {
                  throw new CoderException(e.getMessage());
            }
      }



      /**
       * Same copy pattern as decodeNumericString, for an ASN1VisibleString.
       */
      public static int decodeVisibleString(ASN1VisibleString object,byte[] data,int pos,boolean simple)
      throws CoderException {
            try {
                  int len = getLength(data,pos);
                  checkLength(data,pos + getLengthOfLength(data,pos),len);
                  byte[] buff = new byte[len];
                  pos += getLengthOfLength(data,pos); // pos holds the index
                                                      // of first content byte
                  System.arraycopy(data,pos,buff,0,buff.length);
                  object.setValue(buff);
                  return pos + buff.length;
            } catch (ASN1Exception e) {
                  throw new CoderException(e.getMessage());
            }
      }



      /**
       * Same copy pattern as decodeNumericString, for an ASN1T61String.
       */
      public static int decodeT61String(ASN1T61String object,byte[] data,int pos,boolean simple)
      throws CoderException {
            try {
                  int len = getLength(data,pos);
                  checkLength(data,pos + getLengthOfLength(data,pos),len);
                  byte[] buff = new byte[len];
                  pos += getLengthOfLength(data,pos); // pos holds the index
                                                      // of first content byte
                  System.arraycopy(data,pos,buff,0,buff.length);
                  object.setValue(buff);
                  return pos + buff.length;
            } catch (ASN1Exception e) {
                  throw new CoderException(e.getMessage());
            }
      }



      /**
       * Same copy pattern as decodeNumericString, for an ASN1UniversalString; the bytes are not
       * regrouped here.
       */
      public static int decodeUniversalString(ASN1UniversalString object,byte[] data,int pos,boolean simple)
      throws CoderException {
            try {
                  int len = getLength(data,pos);
                  checkLength(data,pos + getLengthOfLength(data,pos),len);
                  byte[] buff = new byte[len];
                  pos += getLengthOfLength(data,pos); // pos holds the index
                                                      // of first content byte
                  System.arraycopy(data,pos,buff,0,buff.length);
                  object.setValue(buff);
                  return pos + buff.length;
            } catch (ASN1Exception e) {
                  throw new CoderException(e.getMessage());
            }
      }



      /**
       * Same copy pattern as decodeNumericString, for an ASN1BMPString; the bytes are not
       * regrouped here.
       */
      public static int decodeBMPString(ASN1BMPString object,byte[] data,int pos,boolean simple)
      throws CoderException {
            try {
                  int len = getLength(data,pos);
                  checkLength(data,pos + getLengthOfLength(data,pos),len);
                  byte[] buff = new byte[len];
                  pos += getLengthOfLength(data,pos); // pos holds the index
                                                      // of first content byte
                  System.arraycopy(data,pos,buff,0,buff.length);
                  object.setValue(buff);
                  return pos + buff.length;
            } catch (ASN1Exception e) {
                  throw new CoderException(e.getMessage());
            }
      }



      /**
       * The content octets are turned into a String with Utils.toString and handed to setValue; no
       * format check is made in this method.
       */
      public static int decodeUTCTime(ASN1UTCTime object,byte[] data,int pos)
      throws CoderException {
            int len = getLength(data,pos);
            checkLength(data,pos + getLengthOfLength(data,pos),len);
            byte[] buff = new byte[len];
            pos += getLengthOfLength(data,pos); 
            System.arraycopy(data,pos,buff,0,buff.length);
            object.setValue(Utils.toString(buff));
            return pos + buff.length;
      }



      /**
       * Same as decodeUTCTime, for an ASN1GeneralizedTime.
       */
      public static int decodeGeneralizedTime(ASN1GeneralizedTime object,byte[] data,int pos)
      throws CoderException {
            int len = getLength(data,pos);
            checkLength(data,pos + getLengthOfLength(data,pos),len);
            byte[] buff = new byte[len];
            pos += getLengthOfLength(data,pos); 
            System.arraycopy(data,pos,buff,0,buff.length);
            object.setValue(Utils.toString(buff));
            return pos + buff.length;
      }



      /**
       * Decodes each element through the dispatcher and adds it with addComponent. With a definite
       * length elements are decoded until pos reaches pos2, the end of the content, and pos2 is
       * returned; with an indefinite length they are decoded until the 0x00 0x00 end-of-contents
       * pair, which is then skipped.
       */
      public static int decodeSequence(ASN1Sequence object,byte[] data,int pos)
      throws CoderException {
            int len = getLength(data,pos);
            if (len != -1) {
                  // pos2 is the length-octet index plus the number of length octets plus the
                  // content length, the index just after the SEQUENCE.
                  int pos2 = pos + len + getLengthOfLength(data,pos);
                  pos += getLengthOfLength(data,pos);
                  try {
                        while (pos < pos2) {
                              // decode(data, pos) discards the element's end index, so the next
                              // line works out the element size from its header.
                              object.addComponent(decode(data,pos));
                              // Element size is one tag byte plus its length octets plus its
                              // content length; e.g. 02 01 05 advances by 1 + 1 + 1 = 3. This step
                              // is exact for elements with a one-octet tag and a definite length.
                              pos += 1 + getLengthOfLength(data,pos+1)
                                     + getLength(data,pos+1);
                        }
                  } catch (ASN1Exception e) {
                        throw new CoderException(e.getMessage());
                  }
                  // pos2 is returned rather than pos, so the result is always the declared end of
                  // the SEQUENCE.
                  return pos2; // the index following this ASN1Object in data[]
            } else {    // Undefined length case
                  pos += 1;   // skip the length byte
                  try {
                        // One holder serves every element: each value is read out with getValue
                        // before the next decode call stores the following one.
                        ASN1Any any = new ASN1Any();
                        while (((data[pos] == 0x00) & 
                                (data[pos+1] == 0x00)) == false) {
                              // Here the dispatcher's returned index is used directly, so elements
                              // of indefinite length are followed as well.
                              pos = decode(any,data,pos);
                              object.addComponent(any.getValue());
                        }
                  } catch (ASN1Exception e) {
                        throw new CoderException(e.getMessage());
                  }
                  // Skips the end-of-contents pair so the returned index follows the SEQUENCE.
                  pos += 2;
                  return pos;
            }
      }



      /**
       * Handles ASN1SequenceOf with the same element stepping as the definite branch of
       * decodeSequence; there is no indefinite-length branch, and the end computed from the
       * declared length is what is returned.
       */
      public static int decodeSequenceOf(ASN1SequenceOf object,byte[] data,int pos)
      throws CoderException {
            int pos2 = pos + getLength(data,pos) + getLengthOfLength(data,pos);
            pos += getLengthOfLength(data,pos);
            try {
                  while (pos < pos2) {
                        object.addComponent(decode(data,pos));
                        pos += 1 + getLengthOfLength(data,pos+1) + getLength(data,pos+1);
                  }
            } catch (ASN1Exception e) {
                  throw new CoderException(e.getMessage());
            }
            return pos2; // the index following this ASN1Object in data[]
      }



      /**
       * Mirrors decodeSequence for an ASN1SetOf, with the same definite and indefinite branches;
       * the outer try turns an ASN1Exception from addComponent in the definite branch into
       * CoderException.
       */
      public static int decodeSetOf(ASN1SetOf object,byte[] data,int pos)
      throws CoderException {
            try {
                  int len = getLength(data,pos);
                  if (len != -1) {
                        int pos2 = pos + len + getLengthOfLength(data,pos);
                        pos += getLengthOfLength(data,pos);
                        while (pos < pos2) {
                              object.addComponent(decode(data,pos));
                              pos += 1 + getLengthOfLength(data,pos+1) + getLength(data,pos+1);
                        }
                        return pos2; // the index following this ASN1Object in data[]
                  } else {
                        pos += 1;   // skip the length byte
                        try {
                              ASN1Any any = new ASN1Any();
                              while (((data[pos] == 0x00) &
                                      (data[pos+1] == 0x00)) == false) {
                                    pos = decode(any,data,pos);
                                    object.addComponent(any.getValue());
                              }
                        } catch (ASN1Exception e) {
                              throw new CoderException(e.getMessage());
                        }
                        pos += 2;
                        return pos;
                  }
            } catch (ASN1Exception e) {
                  throw new CoderException(e.getMessage());
            }
      }



      //this method tries to decode an ASN1OctetString since an ASN1OctetString can be implicitly tagged for various types.
      public static int decodeImplicit(ASN1OctetString object,byte[] data,int pos)
      throws CoderException {
            // Reads the tag byte at pos and takes the content as raw octets of an ASN1OctetString
            // that records the tag number and constructed flag. A definite length copies exactly
            // len bytes and returns the index after them; an indefinite one returns the index of
            // the closing 0x00 0x00 pair.
            try {
                  byte tag = data[pos++];
                  // The constructed bit gives the simple flag and only the low five bits, the tag
                  // number, are kept: 0xA3 gives tag 3 with simple false, 0x83 gives tag 3 with
                  // simple true.
                  boolean simple = ((tag & 0x20) == 0x00);
                  tag &= 0x1f;
                  int llen = getLengthOfLength(data,pos);
                  // llen counts the first length byte too, so at most three long-form length
                  // octets are accepted.
                  if (llen <= 4) {
                        int len = getLength(data,pos);
                        byte[] buff = null;
                        if (len != -1) {
                              // problem : what if the length here
                              // does not belong to this implicitly tagged
                              // object ?
                              checkLength(data,pos + llen,len);
                              buff = new byte[len];
                              pos += llen; // pos holds the index
                                           // of first content byte
                              System.arraycopy(data,pos,buff,0,buff.length);
                        } else {
                              // we can still decode an implicitly tagged object
                              // do we know how long would this object be ?
                              // we must trust the BER encoding, since we have
                              // no way of knowing as to how long the length
                              // should be in two bytes.
                              ++pos; // we skipped the length byte
                              // Indefinite length: the first 0x00 0x00 pair found in the following
                              // bytes ends the content, found by scanning one byte at a time.
                              int fPos = pos; // first primitive
                              int end = pos;
                              while ((data[end] != 0x00) ||
                                     (data[end+1] != 0x00)) {
                                    ++end;
                              }
                              --end; // step back to the last content octet.
                              buff = new byte[end-fPos+1];
                              System.arraycopy(data,fPos,buff,0,buff.length);
                              // len is set to the content length so the shared return gives the
                              // index of the end-of-contents pair. Example: 80 41 42 00 00 with
                              // pos at 41 stops the scan at the first 00, steps back to 42, and
                              // gives buff {41, 42}, len 2 and a return index at the first 00.
                              len = end + 1 - fPos;
                        }
                        object.setValue(buff);
                        object.setImplicit(tag);
                        object.setSimple(simple);
                        return pos + len;
                  } else {
                        throw new CoderException("BERCoder::decodeImplicit - have a byte array whoose length is of the order 4294967296. This must not be an implicitly tagged object.");
                  }
            } catch (Exception e) {
                  // Every exception, a CoderException from checkLength included, is rethrown as a
                  // new CoderException carrying only the message.
                  throw new CoderException(e.getMessage());
            }
      }



      public static int decodeExplicit(ASN1Any any,byte[] data,int pos)
      throws CoderException {
            // Reads the wrapper tag at pos, skips its length octets without using the length,
            // decodes the inner object into the same holder through the dispatcher, and marks the
            // holder with the wrapper's tag number and simple flag. The returned index is the end
            // of the inner object, so end-of-contents octets of an indefinite wrapper are left to
            // the caller.
            try {
                  byte tag = data[pos++];
                  boolean simple = ((tag & 0x20) == 0x00);
                  tag &= 0x1f;
                  pos += getLengthOfLength(data,pos);
                  pos = decode(any,data,pos);
                  any.setExplicit(tag);
                  any.setSimple(simple);
                  return pos;
            } catch (ASN1Exception e) {
                  throw new CoderException(e.getMessage());
            }
      }



      public static int getLength(byte[] data,int pos) {
            // Returns the content length coded at pos: the byte itself below 0x80, -1 for 0x80
            // (indefinite), otherwise a long form whose low seven bits count the big-endian length
            // octets that follow; more than four such octets also gives -1. Example: 82 01 2C
            // gives two octets and 0x012C = 300.
            if (data[pos] >= 0x00) { // length is less than 0x80
                  return data[pos];
            }
            if (data[pos] == (byte)0x80) { // undefined length with 1 byte.
                  return -1;
            }
            // Adding 128 to the negative byte leaves its low seven bits: 0x82, read as -126, gives
            // 2.
            int lol = data[pos]+128;
            if (lol > 4) {
                  return -1;
            }
            byte[] buff = new byte[lol];
            System.arraycopy(data,pos+1,buff,0,buff.length);
            int len=0;
            for (int i=0;i<buff.length;i++) {
                  // With four octets and the top bit set the result is a negative int, which
                  // checkLength then rejects.
                  len = (len << 8) + (buff[i]&0xff);
            }
            return len;
      }



      private static void checkLength(byte[] data,int pos,int len)
      throws CoderException {
            // Rejects a negative length, which covers the -1 for indefinite or over-long forms,
            // and any length that would run past the end of data counting from pos, the first
            // content byte. Comparing against data.length - pos keeps the test free of overflow in
            // pos + len.
            if ((len < 0) || (len > data.length - pos)) {
                  throw new CoderException("BERCoder - invalid length "+len+" at index "+pos);
            }
      }



      public static int getLengthOfLength(byte[] data,int pos) {
            // Number of bytes the length field takes, the first byte included: 1 for the short
            // form, 1 + n for a long form with n octets, and 1 for 0x80 because n is then zero.
            // Unlike getLength it applies no four-octet limit.
            if (data[pos] >= 0x00) { // length is less than 0x80
                  return 1;
            }
            int lol = data[pos]+128;
            return lol+1;
      }



      // This method returns the number of components in a ASN1Constructed
      // object.
      private static int getNumComponents(byte[] data) throws Exception {
            // Counts elements by stepping over each one's tag and length. For SEQUENCE or SET
            // input the header is skipped first and the declared length must reach exactly to the
            // end of the array; any tag byte not listed below throws.
            int len = data.length;
            int pos = 0;
            int n = 0;
            if ((data[pos] == ASN1.SEQUENCE.getTagValue()) || 
                (data[pos] == ASN1.SET.getTagValue())) {
                  // complete ASN.1 Object with tag and length 
                  pos++;
                  len = getLength(data,pos);
                  pos += getLengthOfLength(data,pos);
                  if ((pos + len) != data.length) {
                        throw new CoderException(new StringBuffer("Invalid short ASN.1 object [").append(pos).append(" + ").append(len).append(" != ").append(data.length).append("]").toString());
                  }
            }
            while (pos < len) {
                  int j = data[pos];
                  switch (j) {
                        case 0x01: // ASN1.BOOLEAN
                              n++;
                              // BOOLEAN is taken to occupy exactly three bytes: tag, length 0x01
                              // and one value byte.
                              pos += 3;
                              break;
                        case 0x02: // ASN1.INTEGER
                        case 0x03: // ASN1.BIT_STRING
                        case 0x04: // ASN1.OCTET_STRING
                        case 0x06: // ASN1.OBJECT_IDENTIFIER
                        case 0x13: // ASN1.PRINTABLE_STRING
                        case 0x14: // ASN1.T61_STRING
                        case 0x16: // ASN1.IA5_STRING
                        case 0x17: // ASN1.UTC_TIME
                        case 0x30: // ASN1.SEQUENCE
                        case 0x31: // ASN1.SET
                              n++;
                              pos++;
                              // The step is the tag byte, plus the length octets, plus the content
                              // length, the same sizing the sequence decoders use.
                              pos += getLengthOfLength(data,pos) + getLength(data,pos);
                              break;
                        case 0x05: // ASN1.NULL
                              n++;
                              // NULL occupies two bytes, its tag and a zero length.
                              pos += 2;
                              break;
                        default :
                              throw new CoderException(new StringBuffer("BERCoder decode exception, unknown ASN1 type (").append(data[pos]).append(").").toString());
                  }
            }
            return n;
      }



      private static boolean isValid(ASN1Object obj) throws Exception {
            // A null object is acceptable only when it is optional, and then false is returned; a
            // non-optional null throws ASN1Exception, and any non-null object gives true.
            if (obj.isNull()) {
                  if (obj.isOptional()) {
                        return false;
                  } else {
                        throw new ASN1Exception("BERCoder::encode - The ASN.1 Object is null and the Object is not the optional component of a constructed ASN.1 object.");
                  }
            }
            return true;
      }



      public static void writeFile(byte[] data,String filename) throws Exception {
            // Writes the bytes to the named file through Utils.saveMessage; any failure
            // propagates, as the method declares throws Exception.
            Utils.saveMessage(data,filename);
      }



}
