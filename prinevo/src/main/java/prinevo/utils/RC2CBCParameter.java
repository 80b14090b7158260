/*
 * Holds the parameters for RC2 in CBC mode, an IV and an effective key length, and converts them
 * to and from ASN.1. A length of 32 is written as a bare octet string holding the encoded IV. Any
 * other length is written as a sequence of an integer version followed by that octet string. The
 * EKB table converts lengths below 256 to versions and back, while lengths of 256 and above are
 * stored unchanged as the version.
 */
package prinevo.utils;

import prinevo.ivgen.IV;
import prinevo.ivgen.IVHolder;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;

public final class RC2CBCParameter implements ASN1Interface {
    /* Maps effective key lengths to RC2 parameter versions */
    private static final byte[] EKB = {-67, 86, -22, -14, -94, -15, -84, 42, -80, -109, -47, -100, 27, 51, -3,
            -48, 48, 4, -74, -36, 125, -33, 50, 75, -9, -53, 69, -101, 49, -69, 33, 90, 65, -97,
            -31, -39, 74, 77, -98, -38, -96, 104, 44, -61, 39, 95, -128, 54, 62, -18, -5, -107, 26,
            -2, -50, -88, 52, -87, 19, -16, -90, 63, -40, 12, 120, 36, -81, 35, 82, -63, 103, 23,
            -11, 102, -112, -25, -24, 7, -72, 96, 72, -26, 30, 83, -13, -110, -92, 114, -116, 8,
            21, 110, -122, 0, -124, -6, -12, 127, -118, 66, 25, -10, -37, -51, 20, -115, 80, 18,
            -70, 60, 6, 78, -20, -77, 53, 17, -95, -120, -114, 43, -108, -103, -73, 113, 116, -45,
            -28, -65, 58, -34, -106, 14, -68, 10, -19, 119, -4, 55, 107, 3, 121, -119, 98, -58, -41,
            -64, -46, 124, 106, -117, 34, -93, 91, 5, 93, 2, 117, -43, 97, -29, 24, -113, 85, 81,
            -83, 31, 11, 94, -123, -27, -62, 87, 99, -54, 61, 108, -76, -59, -52, 112, -78, -111,
            89, 13, 71, 32, -56, 79, 88, -32, 1, -30, 22, 56, -60, 111, 59, 15, 101, 70, -66, 126,
            45, 123, -126, -7, 64, -75, 29, 115, -8, -21, 38, -57, -121, -105, 37, 84, -79, 40,
            -86, -104, -99, -91, 100, 109, 122, -44, 16, -127, 68, -17, 73, -42, -82, 46, -35, 118,
            92, 47, -89, 28, -55, 9, 105, -102, -125, -49, 41, 57, -71, -23, 76, -1, 67, -85};
    public static final int EFFECTIVE_KEY_LENGTH_DEFAULT = 32;
    /**
     * 32 is the length encoded without a version, so it round-trips through the short octet-string
     * form.
     */
    private int effectiveKeyLength = 32;
    private IV iv;

    /**
     * Leaves iv null, so toASN1Object fails with an ASN1Exception until an IV is supplied another
     * way.
     */
    public RC2CBCParameter() {
    }

    public RC2CBCParameter(ASN1Object asn1object) throws ASN1Exception {
        fromASN1Object(asn1object);
    }

    public RC2CBCParameter(IV iv) {
        this.iv = iv;
    }

    public RC2CBCParameter(IV iv, int effectiveKeyLength) {
        this.iv = iv;
        this.effectiveKeyLength = effectiveKeyLength;
    }

    public int getEffectiveKeyLength() {
        return effectiveKeyLength;
    }

    public IV getIV() {
        return iv;
    }

    public void fromASN1Object(ASN1Object asnObj) throws ASN1Exception {
        byte[] value;
        int tag = asnObj.getTagValue();
        // Tag 4 is an ASN.1 OCTET STRING: the IV alone, which implies the default length of 32.
        if (tag == 4) {
            ASN1OctetString asnStr = (ASN1OctetString) asnObj;
            value = asnStr.getValue();
            effectiveKeyLength = 32;
        } else if (tag == 48) {
            ASN1Sequence seq = (ASN1Sequence) asnObj;
            ASN1Integer asnInt = (ASN1Integer) seq.getComponent(0);
            effectiveKeyLength = calculateEKL(asnInt.getIntValue());
            ASN1OctetString asnOctet = (ASN1OctetString) seq.getComponent(1);
            value = asnOctet.getValue();
        } else {
            throw new ASN1Exception("RC2CBCParameter::fromASN1Object(ASn1Object asnObj) - The RC2-CBC parameters do not conform to the ASN.1 structure from the RC2 rfc. In particular the tag is " + tag);
        }
        // Any failure building the IV is rethrown as an ASN1Exception carrying only the message.
        try {
            iv = new IVHolder("RC2", value);
        } catch (Exception e) {
            throw new ASN1Exception(e.getMessage());
        }
    }

    public ASN1Object toASN1Object() throws ASN1Exception {
        byte[] encoded;
        try {
            encoded = iv.getEncoded();
        } catch (Exception e) {
            throw new ASN1Exception(e.getMessage());
        }
        // Must mirror fromASN1Object, which maps a bare octet string back to 32.
        if (effectiveKeyLength == 32) {
            return new ASN1OctetString(encoded);
        }
        ASN1Sequence asnSeq = new ASN1Sequence(2);
        asnSeq.addComponent(new ASN1Integer(calculateVersion()));
        asnSeq.addComponent(new ASN1OctetString(encoded));
        return asnSeq;
    }

    /**
     * Inverts calculateVersion: version 300 is above 255 and is returned as is, while smaller
     * versions are looked up by their position in EKB.
     */
    private int calculateEKL(int version) {
        if (version > 255) {
            return version;
        } else {
            for (int j = 0; j < EKB.length; j++) {
                if (version == (EKB[j] & 0xff)) {
                    return j;
                }
            }

            // A version below 256 that matches no table entry yields a length of 0.
            return 0;
        }
    }

    private int calculateVersion() {
        // For lengths from 0 to 255 the table gives the version; a negative length would throw
        // ArrayIndexOutOfBoundsException.
        if (effectiveKeyLength < 256) {
            return EKB[effectiveKeyLength] & 0xff;
        } else {
            return effectiveKeyLength;
        }
    }
}
