/*
 * Encodes a message into one block as 0 || maskedSeed || maskedDB. DB is the SHA-1 hash of an
 * empty label, then zero bytes, a 0x01 byte and the message. A random 20-byte seed drives MGF to
 * mask DB, and a mask derived from maskedDB hides the seed. unpad rebuilds the seed first, then
 * DB, and checks the result. The block size comes from the constructor or initialize(int), with a
 * default of 128 bytes.
 */
package prinevo.padding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import prinevo.prng.prng;
import prinevo.utils.Utils;

public class OAEP extends Padding{

    public static final int DEFAULT_BLOCK_SIZE = 128; //bytes

    public static final int HASH_LENGTH = 20; //bytes

    private static final String UNPAD_ERROR = "OAEP::unpad(byte[]) - decryption error.";

    public OAEP(){
        this(DEFAULT_BLOCK_SIZE);
    }

    public OAEP(int keysize){
        initialize(keysize);
    }

    public void initialize(int keysize){
        blockSize = keysize;
        minPaddingLength = 42;
    }

    public void initialize(){
    }

    /**
     * The boolean is ignored; only the block size changes.
     */
    public void initialize(int blockSize, boolean merp){
        this.blockSize = blockSize;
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

        byte [] DB = new byte[blockSize-1-HASH_LENGTH];
        // Number of zero padding bytes. With blockSize 128 and a 10-byte input it is 76, so zeros
        // fill DB[20..95], the 0x01 marker sits at DB[96] and the message fills DB[97..106] of the
        // 107-byte DB.
        int endLen = blockSize-2 - in.length -2*HASH_LENGTH;


        for(int i=HASH_LENGTH; i < endLen + HASH_LENGTH;i++){
            DB[i] = 0;
        }

        DB[endLen + HASH_LENGTH] = 1;

        byte [] label = new byte[0];
        MessageDigest dig = null;

        try{
            // Hash of the empty label; it fills the first HASH_LENGTH bytes of DB and unpad
            // compares against it.
            label = hash(label);
        }catch(Exception e){
            throw new PaddingException(e.getMessage());
        }

        System.arraycopy(label, 0, DB, 0, HASH_LENGTH);

        System.arraycopy(in, 0, DB, (endLen + HASH_LENGTH+1), in.length);

        byte [] seed = null;
        try{
            // Uses this object's generator, or prng.default_prng when that is null, which the prng
            // overload of setRandomGenerator permits.
            seed = new byte[HASH_LENGTH];
            (rand != null ? rand : prng.default_prng).nextBytes(seed);
            dig = null;
        }catch(Exception e){
            throw new PaddingException(e.getMessage());
        }

        MGF gen = null;
        try{
            gen = new MGF("SHA");
        }catch(Exception e){
            throw new PaddingException(e.getMessage());
        }

        // DB's mask comes from the seed, and the seed's mask below comes from maskedDB, so unpad
        // must undo them in the opposite order.
        byte [] mask = gen.getMask(seed, blockSize-1-HASH_LENGTH);

        byte [] maskedDB = new byte[blockSize-1-HASH_LENGTH];
        for(int i = 0 ; i < DB.length;i+=8){
            Utils.longToByteArray(Utils.byteArrayToLong(DB, i)^Utils.byteArrayToLong(mask, i), maskedDB, i);
        }

        mask = gen.getMask(maskedDB, HASH_LENGTH);


        byte [] maskedSeed = new byte[HASH_LENGTH];
        for(int i = 0 ; i < maskedSeed.length;i+=8){
            Utils.longToByteArray(Utils.byteArrayToLong(seed, i)^Utils.byteArrayToLong(mask, i), maskedSeed, i);
        }

        label = new byte[maskedSeed.length+maskedDB.length];

        // maskedSeed || maskedDB, written after the leading 0 byte
        System.arraycopy(maskedSeed, 0, label, 0, maskedSeed.length);
        System.arraycopy(maskedDB, 0, label, maskedSeed.length, maskedDB.length);

        // Offset 1 keeps out[0] as the leading zero, so maskedSeed fills out[1..20] and maskedDB
        // the rest.
        System.arraycopy(label, 0, out, 1, label.length);

        return out;
    }

    public byte[] pad(byte[] in, int inputLen) throws PaddingException{
       throw new PaddingException("OAEP::pad(byte[], int) - this emthod is notimplemented. use PKCS_1.pad(byte[] in, byte[] out) instead.");
            }

    public byte[] unpad(byte[] in) throws PaddingException{
        if(in == null || in.length==0) return new byte[0];

        byte [] maskedSeed = new byte[HASH_LENGTH];
        System.arraycopy(in, 1, maskedSeed, 0, HASH_LENGTH);

        byte [] maskedDB = new byte[in.length-1-HASH_LENGTH];
        // Offset 21 is 1 + HASH_LENGTH, where maskedDB starts in the encoded block.
        System.arraycopy(in, 21, maskedDB, 0, (in.length-1-HASH_LENGTH));

        MGF gen = null;
        try{
            gen = new MGF("SHA");
        }catch(Exception e){
            throw new PaddingException(e.getMessage());
        }

        // The seed mask depends only on maskedDB, so the seed is recovered before DB's mask can be
        // rebuilt.
        byte [] mask = gen.getMask(maskedDB, HASH_LENGTH);

        byte [] seed = new byte[HASH_LENGTH];

        for(int i = 0 ; i < seed.length;i+=8){
            Utils.longToByteArray(Utils.byteArrayToLong(maskedSeed, i)^Utils.byteArrayToLong(mask, i), seed, i);
        }

        byte [] mask2 = gen.getMask(seed, (in.length-HASH_LENGTH-1));

        byte [] DB = new byte[blockSize-1-HASH_LENGTH];
        for(int i = 0 ; i < DB.length;i+=8){
            Utils.longToByteArray(Utils.byteArrayToLong(maskedDB, i)^Utils.byteArrayToLong(mask2, i), DB, i);
        }

        byte [] label = new byte[0];
        MessageDigest dig = null;

        try{
            label = hash(label);
        }catch(Exception e){
            throw new PaddingException(e.getMessage());
        }

        byte [] hash = new byte[HASH_LENGTH];
        System.arraycopy(DB, 0, hash, 0, HASH_LENGTH);

        // Scanning starts after the label hash and stops just past the first byte equal to 1,
        // leaving index at the first message byte.
        int index = 20;

        while(index<DB.length){
            if(DB[index]!=0 && DB[index]==1){
                index++;
                break;
            }
            index++;
        }

        // All three checks are combined before one throw, so every failure reports the same
        // UNPAD_ERROR message.
        boolean valid = in[0]==0;
        valid &= DB[index-1]==1;
        valid &= MessageDigest.isEqual(label, hash);

        if(!valid) throw new PaddingException(UNPAD_ERROR);

        byte [] message = new byte[DB.length-index];

        System.arraycopy(DB, index, message, 0, (DB.length-index));

        return message;
    }

    public byte[] hash(byte[] in) throws Exception{
        MessageDigest dig = null;
        try{
            // SHA names SHA-1 in the standard providers, which gives the 20 bytes HASH_LENGTH
            // expects.
            dig = MessageDigest.getInstance("SHA");
            byte [] out = dig.digest(in);
            return out;
        }catch(NoSuchAlgorithmException e){
            throw new NoSuchAlgorithmException("OAEP::hash(byte[]) - SHA not found - "+e.getMessage());
        }
    }

    public void setRandomGenerator(prng rand){
        this.rand = rand;
    }

    public int padLength(int byteLen){
        return blockSize-byteLen;
    }

    public String paddingScheme(){
        return Padding.OAEP;
    }

}
