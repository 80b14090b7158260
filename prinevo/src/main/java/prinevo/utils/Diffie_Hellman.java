package prinevo.utils;

import java.security.SecureRandom;

import prinevo.mpa.Prime;
import prinevo.mpa.mpa_num;
import prinevo.prng.prng;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.DERCoder;
import prinevo.utils.pkcs.PKCS_3;

public final class Diffie_Hellman {
    private SecureRandom rand;
    private mpa_num p;
    private mpa_num g;
    private mpa_num x;
    private mpa_num publicValue;
    /**
     * Bit lengths recorded by the setters; a privateKeyLength of 0 makes genKeyPair size x from
     * the modulus.
     */
    private int modulusLength;
    private int privateKeyLength;

    public Diffie_Hellman(SecureRandom random) {
        rand = prng.default_prng;
        p = new mpa_num(0);
        g = new mpa_num(0);
        x = new mpa_num(0);
        publicValue = new mpa_num(0);
        rand = random;
    }

    public Diffie_Hellman(ASN1Object theASN1Object) throws Exception {
        rand = prng.default_prng;
        p = new mpa_num(0);
        g = new mpa_num(0);
        x = new mpa_num(0);
        publicValue = new mpa_num(0);
        fromASN1Object(theASN1Object);
    }

    public Diffie_Hellman(SecureRandom random, int modulusLength_in_bits) {
        rand = prng.default_prng;
        p = new mpa_num(0);
        g = new mpa_num(0);
        x = new mpa_num(0);
        publicValue = new mpa_num(0);
        rand = random;
        setModulusLength(modulusLength_in_bits);
    }

    public Diffie_Hellman(byte[] modulus, byte[] base, SecureRandom random) throws Exception {
        rand = prng.default_prng;
        p = new mpa_num(0);
        g = new mpa_num(0);
        x = new mpa_num(0);
        publicValue = new mpa_num(0);
        setModulus(modulus);
        setBase(base);
        setModulusLength(modulus.length);
        // Only this constructor keeps prng.default_prng when random is null; the other
        // SecureRandom constructors assign random as passed.
        if (random != null)
            rand = random;
    }

    public Diffie_Hellman(byte[] DERInput) throws Exception {
        rand = prng.default_prng;
        p = new mpa_num(0);
        g = new mpa_num(0);
        x = new mpa_num(0);
        publicValue = new mpa_num(0);
        fromASN1Object(DERCoder.decode(DERInput));
    }

    /**
     * The requested length is recorded before any value under 16 bits is raised to 16. The base is
     * drawn as modulusLength_in_bits/16 random bytes, so a 1024-bit prime gets a 64-byte base.
     */
    public void genParameters(int modulusLength_in_bits) throws Exception {
        setModulusLength(modulusLength_in_bits);
        if (modulusLength_in_bits < 16)
            modulusLength_in_bits = 16;
        Prime.prime_randomPrime(modulusLength_in_bits, p, rand);
        byte[] base = new byte[modulusLength_in_bits >>> 4];
        rand.nextBytes(base);
        g.mpa_make(base);
    }

    public byte[] getParameters() throws Exception {
        return DERCoder.encode(PKCS_3.encode(this));
    }

    /**
     * A privateKeyLength larger than the bit length of p is rejected before any random draw.
     */
    public void genKeyPair() throws Exception {
        int pLen_in_bits = p.mpa_bits();
        if (privateKeyLength > pLen_in_bits)
            throw new Exception(new StringBuffer(
                    "Diffie_Hellman::genKeypair() - the desired length of the private key ").append(privateKeyLength).append(" is greater than the length of the modulus ").append(pLen_in_bits).toString());
        byte[] xBuf;
        // Zero means x takes the byte length of p, so a 1024-bit p gives 128 random bytes; either
        // branch redraws while p.mpa_lessthan(x) holds.
        if (privateKeyLength == 0) {
            xBuf = new byte[pLen_in_bits >>> 3];
            do {
                rand.nextBytes(xBuf);
                x.mpa_make(xBuf);
            } while (p.mpa_lessthan(x));
        } else {
            xBuf = new byte[privateKeyLength >>> 3];
            do {
                rand.nextBytes(xBuf);
                x.mpa_make(xBuf);
            } while (p.mpa_lessthan(x));
        }
        // After the exponentiation x is masked and stays masked until deriveKey or getPrivateKey
        // reads it.
        publicValue = mpa_num.mpa_expm(g, x, p);
        Obfuscator.Remove(x);
        Obfuscator.Obfuscate(x);
    }

    public void genKeyPair(byte[] modulus, byte[] base, int privateKeyLength_in_bits) throws Exception {
        setModulus(modulus);
        setBase(base);
        if (privateKeyLength_in_bits != 0)
            setPrivateKeyLength(privateKeyLength_in_bits);
        genKeyPair();
    }

    /**
     * checkPublicValue screens the peer value first; the shared secret is the byte array of peer^x
     * mod p.
     */
    public byte[] deriveKey(byte[] otherPublicValue) throws Exception {
        mpa_num y = new mpa_num(otherPublicValue);
        checkPublicValue(y);
        Obfuscator.UnObfuscate(x);
        mpa_num t = mpa_num.mpa_expm(y, x, p);
        byte[] rv = t.mpa_getbytearray(null);
        Obfuscator.Obfuscate(x);
        return rv;
    }

    /**
     * Uses the supplied private key instead of x and leaves the stored key and its mask untouched.
     */
    public byte[] deriveKey(byte[] otherPublicValue, byte[] privateKey) throws Exception {
        mpa_num y = new mpa_num(otherPublicValue);
        checkPublicValue(y);
        mpa_num myPrivateKey = new mpa_num(privateKey);
        mpa_num t = mpa_num.mpa_expm(y, myPrivateKey, new mpa_num(p));
        byte[] rv = t.mpa_getbytearray(null);
        return rv;
    }

    /**
     * Any failure during conversion is swallowed and yields an empty array.
     */
    public byte[] getPublicValue() {
        try {
            return publicValue.mpa_getbytearray(null);
        } catch (Exception exception) {
        }
        return new byte[0];
    }

    public byte[] getPrivateKey() throws Exception {
        Obfuscator.ifElementObfuscatedUnobfuscate(x);
        byte[] rv = x.mpa_getbytearray(null);
        Obfuscator.ifElementUnobfuscatedObfuscate(x);
        return rv;
    }

    /**
     * DER SEQUENCE that holds the public value as its single INTEGER.
     */
    public byte[] getASNPublicValue() throws Exception {
        ASN1Sequence t = new ASN1Sequence(1);
        t.addComponent(new ASN1Integer(publicValue));
        return DERCoder.encode(t);
    }

    public byte[] getASNPrivateKey() throws Exception {
        ASN1Sequence t = new ASN1Sequence(1);
        t.addComponent(new ASN1Integer(x));
        return DERCoder.encode(t);
    }

    public byte[] getModulus() throws Exception {
        return p.mpa_getbytearray(null);
    }

    public byte[] getBase() throws Exception {
        return g.mpa_getbytearray(null);
    }

    public int getModulusLength() {
        return modulusLength;
    }

    public int getPrivateKeyLength() {
        return privateKeyLength;
    }

    /**
     * A conversion failure is swallowed, so no error reaches the caller.
     */
    public void setModulus(byte[] modulus) {
        try {
            p.mpa_make(modulus);
        } catch (Exception exception) {
        }
    }

    public void setBase(byte[] base) {
        try {
            g.mpa_make(base);
        } catch (Exception exception) {
        }
    }

    public void setPrivateKeyLength(int privateKeyLength_in_bits) {
        privateKeyLength = privateKeyLength_in_bits;
    }

    public void setModulusLength(int modulusLength_in_bits) {
        modulusLength = modulusLength_in_bits;
    }

    /**
     * Accepts only 1 < y < p, then rejects any y whose square mod p equals 1; for y = p - 1 the
     * square is 1, so that value is refused.
     */
    private void checkPublicValue(mpa_num y) throws Exception {
        mpa_num one = new mpa_num(1);
        if (!one.mpa_lessthan(y) || !y.mpa_lessthan(p))
            throw new Exception("Diffie_Hellman::deriveKey() - the other public value is out of range");
        mpa_num sq = mpa_num.mpa_expm(new mpa_num(y), new mpa_num(2), new mpa_num(p));
        if (!one.mpa_lessthan(sq) && !sq.mpa_lessthan(one))
            throw new Exception("Diffie_Hellman::deriveKey() - the other public value is out of range");
    }

    /**
     * Reads a SEQUENCE of p, g and an optional third INTEGER holding the private key length; at
     * any other size the length is 0, so genKeyPair later sizes x from p.
     */
    private void fromASN1Object(ASN1Object theASN1Object) throws Exception {
        ASN1Sequence t = (ASN1Sequence) theASN1Object;
        byte[] p = ((ASN1Integer) theASN1Object.getComponent(0)).getValue().mpa_getbytearray(null);
        byte[] g = ((ASN1Integer) theASN1Object.getComponent(1)).getValue().mpa_getbytearray(null);
        int l = 0;
        if (t.getSize() == 3)
            l = ((ASN1Integer) theASN1Object.getComponent(2)).getIntValue();
        setPrivateKeyLength(l);
        setModulus(p);
        setBase(g);
    }
}
