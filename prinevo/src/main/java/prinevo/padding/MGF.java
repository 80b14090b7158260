/*
 * Builds a mask of any requested length by hashing the seed followed by a 4-byte counter and
 * joining the digests in counter order. The digest algorithm is chosen by name at construction,
 * and its single MessageDigest instance is reused by every getMask call on the object.
 */
package prinevo.padding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MGF {
    private MessageDigest digest;
    public MGF(String digest) throws NoSuchAlgorithmException{
        this.digest = MessageDigest.getInstance(digest);
    }

    public byte[] getMask(byte[] Z, int masklen){
        boolean isOffMax = true;
        byte [] mask = new byte[masklen];
        byte [] C = new byte[4];
        byte [] T = new byte[Z.length + C.length];
        int pos = 0;
        int i1 = 0;
        int i2 = 0;
        int i = 0;
        int c = 0;

        while(isOffMax){
            i1 = c;

            // big-endian 4-byte counter
            for(i = 0;i<4; i++){
                // Fills C from the last byte backwards, so a counter of 258 gives 00 00 01 02.
                C[(3-i)] = (byte)(i1%256);
                i1/=256;
            }

            System.arraycopy(Z, 0, T, 0, Z.length);
            System.arraycopy(C, 0, T, Z.length, 4);

            byte[] digest = this.digest.digest(T);
            i2 = 0;
            // With a 20-byte digest and masklen 30, counter 0 supplies 20 bytes and counter 1 the
            // last 10.
            while((i2 <digest.length) && isOffMax){
                if(pos < masklen){
                    mask[pos++] = digest[i2];
                }else{
                    isOffMax = false;
                }
                i2++;
            }
            c++;
        }

        return mask;
    }
}
