/*
 * Read-only view of an initialization vector: copy out, size, and encoded bytes.
 */
package prinevo.ivgen;

public
interface IV {

	public int getIV(byte[] vector)
		throws IVGeneratorException;

	public int getIVSize() throws IVGeneratorException;

	public byte[] getEncoded()
		throws IVGeneratorException;

}
