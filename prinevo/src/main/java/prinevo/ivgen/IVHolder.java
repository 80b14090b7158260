/*
 * Holds a copy of an initialization vector in a Buffer, built either from raw bytes or from
 * another IV, and hands the bytes back out on request. Any failure while building or reading is
 * rethrown as IVGeneratorException.
 */
package prinevo.ivgen;

import prinevo.utils.Buffer;

public final
class IVHolder	implements IV {

	Buffer		IV;
	String	algorithm;

	public IVHolder(String algorithm, byte[] vector)
	throws IVGeneratorException {
		this.algorithm = algorithm;
		try {
			// A null vector makes vector.length throw NullPointerException, which the catch below
			// turns into IVGeneratorException.
			IV = new Buffer(vector.length);
			IV.addToBuf(vector);
		} catch (Exception e) {
			throw new IVGeneratorException(" Problem setting up IV - "+e.getMessage());
		}
	}
	

	public IVHolder(String algorithm, IV vector)
	throws IVGeneratorException
	{
		this.algorithm = algorithm;
		try {
			IV = new Buffer(vector.getIVSize());
			// Copies the source IV through a temporary array of its reported size, so later
			// changes to the source do not reach this holder through that array.
			byte [] buf= new byte[vector.getIVSize()];
			vector.getIV(buf);
			IV.addToBuf(buf);
		} catch (Exception e) {
			throw new IVGeneratorException(" Problem setting up IV - "+e.getMessage());
		}
	}

	public int         getIV(byte[] vector) 
			throws IVGeneratorException 
	{
		if (vector == null)
			throw new IVGeneratorException("PRINEVO_DES3IVGenerator::getIV(byte[]) - parameter is null.");
		try {
		IV.getBuf(vector);
		} catch (Exception e) {	
			throw new IVGeneratorException("IVHolder::getIV(byte[]) - "+e.getMessage());
		}
		// Reports the stored size, not the length of the array the caller passed.
		return IV.size();
	}


	public	int getIVSize() 
		throws IVGeneratorException 
	{
		return IV.size();	
	}
	public	String	getAlgorithm()
	{
		return	algorithm;
	}

	public	byte[] getEncoded()
	throws IVGeneratorException
	{
		byte[] b = new byte[IV.size()];
		
		try {
		IV.getBuf(b);
		
		} catch (Exception e) {
			throw new IVGeneratorException("IVHolder::getEncoded() - "+e.getMessage());
		} 
		return b;
	}

}
