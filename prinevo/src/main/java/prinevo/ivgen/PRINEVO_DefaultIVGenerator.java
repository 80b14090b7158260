/*
 * Generates random initialization vectors and also acts as the IV it produced, so generateIV
 * returns this object. The size comes from the constructor, initialize, setIVSize or setIV. The
 * random source is the shared default PRNG unless initialize supplies another one.
 */
package prinevo.ivgen;

import java.security.SecureRandom;

import prinevo.prng.prng;
import prinevo.utils.Buffer;
import prinevo.utils.BufferException;
import prinevo.utils.Utils;

public final
class PRINEVO_DefaultIVGenerator extends IVGenerator implements IV {

	private	Buffer		iv;
	private	SecureRandom	rand = prng.default_prng;	
    	private	boolean		reset = false;

	private static final int DEFAULT_IV_SIZE = 8;

	private	int	ivSize =  DEFAULT_IV_SIZE;	

	public		PRINEVO_DefaultIVGenerator()
	{
		super("Default");
	}

	public		PRINEVO_DefaultIVGenerator(int vectorSize)
	{
		super("Triple-DES");
		ivSize = vectorSize;
	}

	public	void	initialize(int vectorSize, SecureRandom random)
	{
		if(random != null)
			rand = random; 

      		// A size of -1 restores the default of 8, unless setIVSize already set a size, in
      		// which case that size is kept; any other value replaces the size.
      		if(vectorSize == -1 && !reset)
         		ivSize = DEFAULT_IV_SIZE;
      		else if(vectorSize != -1)
         		ivSize = vectorSize;
	}
	
	public IV generateIV()
	throws IVGeneratorException
	{
		try {
			byte[]	arena = new byte[ivSize];
			rand.nextBytes(arena);

			// Redraws the whole array until its last byte is nonzero.
			while (	arena[ ivSize-1 ] == 0 ) {
				rand.nextBytes(arena);
			}
			if (iv == null)
				iv = new Buffer(ivSize);
			// Reuses the existing Buffer, created at the current ivSize on first use.
			iv.resetBuf();		
			iv.addToBuf(arena,0 , arena.length);
			Utils.clear(arena);	/*	Clear it for security	*/
		} catch (BufferException e) {
			throw new IVGeneratorException("PRINEVO_DefaultIVGenerator::generateIV() - IVGenerator failure, "+e.getMessage());
		} catch (Exception e) {
			throw new IVGeneratorException("PRINEVO_DefaultIVGenerator::generateIV() - Problem generating the IV, "+e.getMessage());
		}

		// Returning this means a later generateIV or setIV also changes what earlier callers hold.
		return	this;
	}
	public void setIV(byte[] buf) throws IVGeneratorException {
		try {
			// Replaces the Buffer and makes the size match the supplied bytes; a null array fails
			// here and is reported as IVGeneratorException.
			iv = new Buffer(buf.length);
			ivSize = buf.length;
			iv.addToBuf(buf,0 , buf.length);
		} catch (Exception e) {
			throw new IVGeneratorException("PRINEVO_DefaultIVGenerator::setIV(byte[]) - IVGenerator failure, "+e.getMessage());
		}

	}
	public int getIV(byte[] vector) throws IVGeneratorException {
		if(iv == null) 
			throw new IVGeneratorException("PRINEVO_DefaultIVGenerator::getIV(byte[]) - IV has not yet been generated.");
		try {
			iv.getBuf(vector);
		} catch (Exception e) {	
			throw new IVGeneratorException("PRINEVO_DefaultIVGenerator::getIV(byte[]) - "+e.getMessage());
		
		}
		return iv.size();
	}

	public int getIVSize() throws IVGeneratorException {
		if(iv == null) 
			throw new IVGeneratorException("PRINEVO_DefaultIVGenerator::getIVSize() - IV has not yet been generated.");
		return iv.size();
	}
		
		
	public	void		setIVSize(int vectorSize)
	{
		ivSize = vectorSize;
		reset = true;
	}

	public byte[] getEncoded() throws IVGeneratorException {
		if(iv == null) 
			throw new IVGeneratorException("PRINEVO_DefaultIVGenerator::getEncoded() - IV has not yet been generated.");
		
		byte[] b = new byte[iv.size()];	
		try {
			iv.getBuf(b);
		} catch (Exception e) {
			// A copy error is printed rather than thrown, and the array is returned either way.
			System.out.println("PRINEVO_DESIVGenerator::getEncoded() - "+e.getMessage());
		}
		return b;
	}

	
}
