package prinevo.padding;

import prinevo.prng.prng;

/**
 *<H3> Padding Scheme as explained in RFC(3447)  <a href="http://www.ietf.org/rfc/rfc3447.txt">
  # PKCS #1 v2.1: RSA Cryptography Standard</a> and RFC(2313) <a href="http://www.ietf.org/rfc/rfc2313.txt">
  # PKCS #1 v1.5:RSA Encryption Version 1.5</a > </H3>
 * <p><b>8.1  Encryption-Block Formatting </b>
   <br>
   <br>
   <li>A block type BT, a padding string PS, and the data D shall be formatted into an octet string EB, the encryption block.
   <br>
   EB=00||BT||PS||00||D (7)
   <br>
   where
   </li>
   <li>- EB is the encryption block,</li>
   <li>- BT is the block type (0,1 or 2),</li>
   <li>- PS is the padding string, consisting of k-3-||D|| octices. For block type
   <br>
   00, the octets shall have value 00; for block type 01, they shall have value FF;
   <br>
   and for block type 02, they shall be pseudorandomly generate</li>
   <li>- D is the data.</li>
   <br>
   <br>
   <b>
   The value of the block type implicitly identifies which operation (encryption or signature) will be applied to the block (see 10.1.1 and 11.1)
   <br>
   - use PUBLIC_BLOCK when encrypting to Key B.
   <br>
   - use PRIVATE_BLOCK when encrypting to the Key A. (and not Signing).
   <br>
   It is recommended that all parties use block type 02 when poducing encryption blocks for public key operations</b>
   <br>
   <br>
 */
public class PKCS1 extends Padding{

    public final static int DEFAULT_BLOCK_SIZE = 128;
    private byte BlockType;
    private boolean UsingPublicKey;
    public static final byte PRIVATE_BLOCK_00 = 0;
    public static final byte PRIVATE_BLOCK_01 = (byte) 1;
    public static final byte PUBLIC_BLOCK_02 = (byte) 2;
    public static final byte PRIVATE_BLOCK = PRIVATE_BLOCK_01;
    public static final byte PUBLIC_BLOCK = PUBLIC_BLOCK_02;
    public static final int MIN_PADDING_LEN = 8;
    public static final int PADDING_START = 2;
    public static final int PADDING_END = PADDING_START+MIN_PADDING_LEN;
    private static final String UNPAD_ERROR = "PKCS1::unpad(byte[]) - decryption error.";

    public PKCS1(){
        this(DEFAULT_BLOCK_SIZE);
    }

    public PKCS1(int keySize){
        this(keySize, true);
    }

    public PKCS1(int keySize, boolean isPublicKey){
        initialize(keySize, isPublicKey);
    }

    public void initialize(int blockSize, boolean isPublic){
        this.blockSize = blockSize;
        minPaddingLength = 1+MIN_PADDING_LEN+2;
        this.UsingPublicKey = isPublic;
        if(isPublic){
            BlockType = PUBLIC_BLOCK_02;
        }else{
            BlockType = PRIVATE_BLOCK_01;
        }
    }

    public void initialize(int blockSize){
        initialize(blockSize, true);
    }

    public void initialize(){
        initialize(DEFAULT_BLOCK_SIZE);
    }


    /**
     * adds padding bytes to the input array "in"
     *
     */
    public byte[] pad(byte[] in, byte[] out) throws PaddingException{

        if(out == null || out.length!=blockSize){
            out = new byte[blockSize];
        }

        out[0] = (byte) 0;
        out[1] = BlockType;

        if(in.length > blockSize-minPaddingLength){
            throw new PaddingException("PKCS1::pad(byte[], byte[]) - input is too long for the block size.");
        }

        int index = blockSize-1-(in.length);
        byte [] randomByte = new byte[1];
        try{

            if(UsingPublicKey){
                for(int i = PADDING_START; i < index; i++){
                    rand.nextBytes(randomByte);
                    while(randomByte[0]==(byte)0){
                        rand.nextBytes(randomByte);
                    }
                    out[i] = randomByte[0];
                }
            }else{
                for(int i = PADDING_START; i < index; i++){
                    out[i] = (byte) 0xFF;
                }
            }
        }catch(Exception e){
            throw new PaddingException(e.getMessage());
        }

        out[index++] = (byte)0;

        System.arraycopy(in, 0, out, index, in.length);

        return out;
    }

    public byte[] pad(byte[] in, int inputLen) throws PaddingException{
        throw new PaddingException("PKCS1::pad(byte[], int) - this emthod is notimplemented. use PKCS_1.pad(byte[] in, byte[] out) instead.");
            }

    public byte[] unpad(byte[] in) throws PaddingException{
        if(in == null || in.length==0) return new byte[0];

        if(in.length < blockSize || in.length < PADDING_END) throw new PaddingException(UNPAD_ERROR);

        int bad = (in[0] & 0xFF) | ((in[1] ^ BlockType) & 0xFF);
        int start = PADDING_START;
        if(BlockType!=PRIVATE_BLOCK_00){
            for(int i = PADDING_START; i < PADDING_END; i++){
                bad |= ((in[i] & 0xFF) - 1) >>> 31;
            }
            start = PADDING_END;
        }

        // locate the first zero separator without stopping early
        int found = 0;
        int sepIndex = 0;
        for(int i = start; i < blockSize; i++){
            int isZero = ((in[i] & 0xFF) - 1) >>> 31;
            int first = isZero & ~found & 1;
            sepIndex |= (-first) & i;
            found |= isZero;
        }
        bad |= found ^ 1;

        if(bad != 0) throw new PaddingException(UNPAD_ERROR);

        int index = sepIndex + 1;

        byte [] out = new byte[(blockSize-index)];
        System.arraycopy(in, index, out, 0, out.length);

        return out;
    }

    public void setRandomGenerator(prng rand){
        this.rand = rand;
    }

    public int padLength(int byteLen){
        return blockSize-byteLen;
    }

    public String paddingScheme(){
        return Padding.PKCS1;
    }

}
