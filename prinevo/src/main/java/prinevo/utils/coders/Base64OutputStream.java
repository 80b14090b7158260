/*
 * Encodes bytes to Base64, or decodes them after setToBase64Coding(false), as they are written,
 * and passes each result straight to the wrapped stream. Partial groups wait in the one
 * Base64Coder between writes, so close is what emits the final padded group. close then closes the
 * wrapped stream even if that final step fails.
 */
package prinevo.utils.coders;

import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends OutputStream
{
  private OutputStream out;
  private Base64Coder b64coder;
  private boolean toBase64Coding;
  private int state;
  private static final byte [] empty = new byte[0];

  public Base64OutputStream(OutputStream out)
    throws Exception
  {
    this.out = out;
    b64coder = new Base64Coder();
    toBase64Coding = true;
  }

  /**
   * The coder keeps pending data separately for each direction, and the flag picks which one each
   * later call uses.
   */
  public final void setToBase64Coding(boolean value)
  { this.toBase64Coding = value; }

  public synchronized void write(int b)
    throws IOException
  {
    // Any exception from the coder is rethrown as IOException carrying only its message.
    try
    {
      byte out [] = toBase64Coding ? b64coder.toBase64Update((byte)b)
                                 : b64coder.fromBase64Update((byte)b);
      this.out.write(out,0,out.length);
    }
    catch(Exception cre)
    { throw new IOException("Base64OutputStream:: write(byte): CoderException - "+cre.getMessage()); }
  }

  public synchronized void write(byte b[], int off, int len)
    throws IOException
  {
    try
    {
      byte out [] = toBase64Coding ? b64coder.toBase64Update(b, off, len)
                                 : b64coder.fromBase64Update(b, off, len);
      this.out.write(out,0,out.length);
    }
    catch(Exception cre)
    { throw new IOException("Base64OutputStream:: write(byte[], int, int): CoderException - "+cre.getMessage()); }
  }

  public synchronized void close()
    throws IOException
  {
    try
    {
      // toBase64Final(empty) pads and ends the group left over from earlier writes, and
      // fromBase64Final(empty) yields no bytes.
      byte out [] = toBase64Coding ? b64coder.toBase64Final(empty)
                                 : b64coder.fromBase64Final(empty);
      this.out.write(out,0,out.length);
    }
    catch(Exception cre)
    { throw new IOException("Base64OutputStream:: close(): CoderException - "+cre.getMessage()); }
    finally
    { this.out.close(); }
  }
}
