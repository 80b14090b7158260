package prinevo.padding;

  /*
      Each block must have at least 1 padding byte. Thus if the length of the block is divisable by
      blockSize, then add one more block of padding.

      Each padding byte has a value equal total number of padding bytes. Example if you are padding 2 bytes
      then the padding will be 0202.
   */


public class PKCS5 extends Padding{

    public final static int DEFAULT_SIZE = 8;

    public PKCS5(){
        this(DEFAULT_SIZE);
    }

    public PKCS5(int remainder){
        blockSize = remainder;
    }

    public void initialize(){
        initialize(DEFAULT_SIZE);
    }

    public void initialize(int remainder){
        minPaddingLength=0;
        blockSize = remainder;
    }

    public void initialize(int remainder, boolean public_mode){
        blockSize = remainder;
    }

    public byte[] pad(byte[] in, int inputLen) throws PaddingException{
        int diff = inputLen % blockSize;

        byte padVal = (byte) (diff==0 ? blockSize: (blockSize-diff));


        if(in.length < (inputLen + padVal)){
            throw new PaddingException("PKCS5::pad(byte[], int, int) - output array too short");
        }


        for(int i = 0 ; i < padVal;i++){
            in[inputLen+i] = padVal;
        }

        return in;
    }

    public byte[] pad(byte[] in, byte[] out) throws PaddingException{
        throw new PaddingException("PKCS1::pad(byte[], int) - this emthod is notimplemented. use PKCS_1.pad(byte[] in, byte[] out) instead.");
    }

    public byte[] unpad(byte[] in) throws PaddingException{

        int len = in.length;
        int unpadSize = -1;

        if(len < 1){
            throw new PaddingException("Un-Padding - padding is corrupted");
        }
        byte topByteValue = in[len-1];

        if(topByteValue>blockSize || topByteValue<1 || topByteValue>len){
            throw new PaddingException("Un-Padding - padding is corrupted");
        }
        unpadSize = len-topByteValue;

        byte [] out = new byte[unpadSize];

        System.arraycopy(in, 0, out, 0, out.length);

        for(int i = unpadSize ; i < len;i++){
            if(in[i]!=topByteValue){
                throw new PaddingException("PKCS5::unpad(byte[], byte[]) - padding values are corrupted : "+i+"["+topByteValue+"]");
            }
        }
        return out;
    }


    /**
     * this returns how many padding bytes are needed to top off
     * the input that is the length provided.
     */
    public int padLength(int byteLen){
        int div = byteLen%blockSize;
        return blockSize - div;
    }

    public String paddingScheme(){
        return Padding.PKCS5;
    }
}
