/*
 * Mode is the base for block-cipher modes: it holds an input buffer one cipher block long, an
 * output buffer, the ModeCipher doing the block work, and a feedback width in bits. getInstance
 * looks up a class name under "Mode." plus the name in the PRINEVO provider's properties and
 * builds it with the no-argument constructor, so initialise must run before any encrypt or decrypt
 * call, because in, out and c are only set there. The one-shot encrypt and decrypt reset the input
 * buffer, allocate a new output buffer, and hand the whole input to the subclass's encryptFinal or
 * decryptFinal. The byte and whole-array update overloads all route into the abstract
 * offset-and-length form.
 */
package prinevo.cipher;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;

import prinevo.ivgen.IV;
import prinevo.utils.Buffer;

public abstract class Mode
{
		protected Buffer in;
		protected Buffer out;
		protected ModeCipher c;
		/**
		 * Defaults to 64 and is changed only through setModeFeedBack.
		 */
		protected int bits = 64;

		public Mode (ModeCipher mc) throws ModeException
		{
			initialise (mc);
		}

		public Mode ()
		{
		}

		/**
		 * Looks up the class name under "Mode." plus the name in the PRINEVO provider and builds
		 * it with reflection.
		 */
		public static Mode getInstance (String mod) throws NoSuchAlgorithmException
		{
				Provider prov = Security.getProvider("PRINEVO");
				String cmnd = prov.getProperty ("Mode." + mod);
				if (cmnd == null)
						throw new NoSuchAlgorithmException ("Mode::getInstance() - no such mode defined" +
																		" in PRINEVO::Mode." + mod);

				try {
						Class c = Class.forName (cmnd);
						// The no-argument constructor leaves c, in and out unset, so callers must
						// pass the result to initialise before using it.
						Object inst = c.newInstance();
						return (Mode) inst;
				} catch (ClassNotFoundException e) {
						throw new NoSuchAlgorithmException ("Mode::getInstance() - no such mode defined" +
																		" in PRINEVO::Mode." + mod + "\n" + e.getMessage());
				} catch (InstantiationException e) {
						throw new NoSuchAlgorithmException ("Mode::getInstance() - Instantiation exception " +
																		"\n" + e.getMessage());
				} catch (IllegalAccessException e) {
						throw new NoSuchAlgorithmException ("Mode::getInstance() - Illegal Access exception " +
																		"\n" + e.getMessage());
				}
						
		}
		
		public void initialise (ModeCipher mc) throws ModeException
		{
        // Replaces any earlier cipher; a failure from getBlockSize or Buffer is rethrown as
        // ModeException carrying only its message.
        c = mc;
        try {      
            in = new Buffer (c.getBlockSize());
            out = new Buffer();
        } catch (Exception e) { throw new ModeException ("Mode::initialise(ModeCipher) - " + e.getMessage());}
    }
		
    /**
     * Reads c for the upper bound, so initialise must come first; with an 8-byte block the
     * accepted values are 8, 16, ... 64, while 12, 0 and 72 are rejected.
     */
    protected void setModeFeedBack(int bits) throws ModeException
    {
		    /* Only multiples of 8 bits are supported */
        if (((bits % 8) != 0) || (bits < 8) || (bits > (c.getBlockSize() << 3)))
            throw new ModeException ("Mode::setModeFeedBack(int) - CFB Mode Error : "
                                      + "Feedback size invalid : " + bits);
        this.bits = bits;
    }
    
		public abstract void initEncrypt(IV iv) throws ModeException;
    public abstract void initDecrypt(IV iv) throws ModeException;
    public byte[] encrypt(byte[] inp) throws ModeException
    {
			if(inp!=null) {
					in.resetBuf();
					// Capacity rounds up to whole blocks and adds a full block when the input is
					// already aligned: with an 8-byte block, 13 bytes gives 13 + 3 = 16, and 16
					// bytes gives 16 + 8 = 24.
					try{out = new Buffer(inp.length + (c.getBlockSize() - ((inp.length)%(c.getBlockSize()))));}
	        catch (Exception jce) { throw new ModeException ("Mode::encrypt(byte[] ) - " + jce.getMessage());}
					return encryptFinal(inp);
			}
			else return Cipher.NullByte;
    }

    public byte[] encryptUpdate(byte b) throws ModeException
    {
	byte[] tmp = new byte[1];
	tmp[0] = b;
	return encryptUpdate(tmp,0,1);
    }
    
	public byte[] encryptUpdate(byte[] inp) throws ModeException
    {
			if(inp!=null)
      	return encryptUpdate(inp, 0, inp.length);
      else
      	return Cipher.NullByte;
    }
    
    public abstract byte[] encryptUpdate(byte[] inp , int offset, int len) throws ModeException;
    
	public byte[] decrypt(byte[] inp) throws ModeException
    {
			if(inp!=null) {
					in.resetBuf();
					// No extra block is reserved here, unlike encrypt; the output buffer is sized
					// to the input length.
					try{out = new Buffer(inp.length);}catch (Exception jce) { throw new ModeException ("Mode::decrypt(byte[]) - " + jce.getMessage());}
					return decryptFinal(inp);
			}
			else return Cipher.NullByte;
    }
    
		public byte[] decryptUpdate(byte b) throws ModeException
    {
			byte[] temp = new byte[1];
			temp[0]=b;
			return decryptUpdate(temp,0,1);
    }
    
	public byte[] decryptUpdate(byte[] inp) throws ModeException
    {
			if(inp!=null) 
				return decryptUpdate(inp,0,inp.length);
			else
				return Cipher.NullByte;
    }
    
    public abstract byte[] decryptUpdate(byte[] inp , int offset, int len) throws ModeException;
		public abstract byte[] encryptFinal(byte[] inp) throws ModeException;
		public abstract byte[] decryptFinal(byte[] inp) throws ModeException;
    
    
    /* Shifts arr1 left by 'index' bytes and fills its tail with the first 'index' bytes of arr2. */
    static void shiftArrays (byte arr1[] , byte arr2[] , int index)
    /* Requires : Index is smaller than the size of array arr1 */
    {
        // For example, with an 8-byte arr1 and index 3, bytes 3..7 move to 0..4, then arr2[0..2]
        // fill positions 5..7; arr2 must hold at least index bytes.
        System.arraycopy (arr1 , index , arr1 , 0 , arr1.length - index);
        System.arraycopy (arr2 , 0 , arr1 , arr1.length - index , index);
    }

}
