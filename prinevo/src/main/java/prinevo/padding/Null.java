/*
 * Zero padding. pad(byte[], byte[]) returns one block with zeros in front of the data. pad(byte[],
 * int) writes zeros after inputLen up to the next block boundary in the caller's array. unpad
 * strips zero bytes from the end, or from the front when symmetric is false. initialize() sets the
 * block size to 8.
 */
package prinevo.padding;

/**
 *
 *<H2>Padding scheme for Null or no padding scheme.</H2>
 *
 */
public class Null extends Padding{

    /**
     * Chooses which end unpad trims; the default true matches the trailing zeros written by
     * pad(byte[], int).
     */
    private boolean symmetric = true;

    /**
      * Creates a new Null object.
      */
    public Null(){
        initialize();
    }

    public void initialize(){
        initialize(8);
    }

    public void initialize(int blockSize){
        this.blockSize = blockSize;
    }

    public void initialize(int blockSize, boolean symmetric){
        this.blockSize = blockSize;
        this.symmetric = symmetric;
    }


    /**
     * adds padding bytes to the input array "in"
     * output array is 0 padded.
     */
    public byte[] pad(byte[] in, byte[] out) throws PaddingException{

        if(in.length==0) return new byte[0];

        if(out == null || out.length != blockSize){
            out = new byte[blockSize];
        }

        // Count of leading zeros; an input longer than the block makes this negative, and the copy
        // below then fails.
        int index = (out.length - in.length);

        for(int i = 0 ; i < index; i++){
            out[i] = (byte) 0;
        }

        System.arraycopy(in, 0, out, index, in.length);

        return out;
    }

    public byte[] pad(byte[] in, int inputLen) throws PaddingException{

        if(inputLen==0) return new byte[0];

        int diff = inputLen % blockSize;
        // With blockSize 8 and inputLen 13, diff is 5 and three zeros go at positions 13 to 15; an
        // exact multiple of the block adds none.
        byte padVal = (byte) (diff==0 ? 0 : (blockSize-diff));

        if(in.length < (inputLen + padVal)){
            throw new PaddingException("PKCS5::pad(byte[], int, int) - output array too short");
        }

        for(int i = 0 ; i < padVal;i++){
            in[inputLen+i] = (byte) 0;
        }

        return in;
    }


    /**
     * removes the padding bytes
     */
    public byte[] unpad(byte[] in) throws PaddingException{
        if(in.length%blockSize !=0) throw new PaddingException("padding.Null::pad(byte[] in) - the input buffer is not a multiple of the block size.");

        int startIndex = 0;

        if(symmetric){
            // Walks back past every trailing zero, so data that itself ends in zero bytes loses
            // them too, and an all-zero input gives an empty array.
            int i = in.length-1;

            while(i>=0 && in[i]==0) i--;

            byte [] out = new byte[i+1];
            System.arraycopy(in, 0, out, 0, i+1);
            return out;
        }

        while(startIndex<in.length && in[startIndex]==0) startIndex++;

        byte [] out = new byte[in.length-startIndex];
        System.arraycopy(in, startIndex, out, 0, out.length);

        return out;
    }


    /**
     * this returns how many padding bytes are needed to top off
     * the input that is the length provided.
     */
    public final int padLength(int byteLen){
        int div = byteLen%blockSize;
        // Example: byteLen 13 with blockSize 8 gives 3, and byteLen 16 gives 0.
        return div==0 ? 0 : blockSize - div;
    }

    public int padMinLength(){
        return 0;
    }

    public String paddingScheme(){
        return "Null";
    }
}
