/*
 * Reads a wrapped stream and returns its bytes Base64-decoded, or encoded after
 * setFromBase64Coding(false). readMore reads up to four raw bytes at a time into tmp and passes
 * them through one Base64Coder. The result goes into buffer, from which read, skip and available
 * serve bytes from readIndex up to maxIndex. At end of input the coder's final step runs and
 * closed is set, after which reads return -1 once buffer is used up.
 */
package prinevo.utils.coders;

import java.io.IOException;
import java.io.InputStream;

public class Base64InputStream extends InputStream
{
  private InputStream in;
  private Base64Coder b64coder;
  private boolean fromBase64Coding;
  private boolean closed;
  private static final byte [] empty = new byte[0];
  private byte buffer [];
  private byte tmp [];
  private int readIndex, maxIndex;

  public Base64InputStream(InputStream in)
  {
    this.in = in;
    b64coder = new Base64Coder();
    fromBase64Coding = true;
    buffer = new byte[8];
    tmp = new byte[4];
  }

  public final void setFromBase64Coding(boolean value)
  { this.fromBase64Coding = value; }

  public synchronized int read()
    throws IOException
  {
    if (readIndex >= maxIndex)
      readMore();

    if (readIndex >= maxIndex)
      return -1;

    // Masking to 0..255 keeps a data byte from being mistaken for the -1 end marker.
    return 0xFF & buffer[readIndex++];
  }

  public final int read(byte[] buf) throws IOException
  { return read(buf, 0, buf.length); }

  public synchronized int read(byte[] b, int off, int len)
    throws IOException
  {
    if (readIndex >= maxIndex)
      readMore();

    if (readIndex >= maxIndex)
      return -1;

    // Returns at most what is buffered, which can be fewer than len even when more input remains.
    int n = Math.min(maxIndex-readIndex, len);
    System.arraycopy(buffer, readIndex, b, off, n);
    readIndex += n;
    return n;
  }

  public synchronized long skip(long n)
    throws IOException
  {
    if (n <= 0)
      return 0;

    if (readIndex >= maxIndex)
      readMore();

    // Skips only within buffer, so fewer than n bytes may be skipped even before the end of input.
    int avail = (int) Math.min(maxIndex-readIndex, n);
    readIndex += avail;
    return avail;
  }

  /**
   * Counts only coder output already in buffer, not data still in the wrapped stream.
   */
  public synchronized int available()
    throws IOException
  { return maxIndex-readIndex; }

  public void close()
    throws IOException
  { in.close(); }

  private void readMore()
    throws IOException
  {
    if (closed)
      return;

    // Loops because one coder update can yield no bytes, for example four characters that include
    // line breaks.
    while ((readIndex >= maxIndex) && (!closed))
    {
      int tmpRead = in.read(tmp);
      // Coder errors are reported as IOException, the only checked exception InputStream methods
      // may throw.
      try
      {
        if (tmpRead == -1)
        {
          // fromBase64Final of an empty array gives no bytes, while toBase64Final pads and ends
          // the bytes still pending in the encoder.
          buffer = fromBase64Coding ? b64coder.fromBase64Final(empty)
                                  : b64coder.toBase64Final(empty);
          readIndex = 0;
          maxIndex  = buffer.length;
          closed = true;
        }
        else
        {
          readIndex = 0;
          buffer = fromBase64Coding ?
                   b64coder.fromBase64Update(tmp,0,tmpRead)
                   :
                   b64coder.toBase64Update(tmp,0,tmpRead);
          maxIndex = buffer.length;
        }
      }
      catch(IOException ie)
      { throw ie; }
      catch (Exception e)
      {
        System.err.println("Cipher exception: "+e);
        e.printStackTrace();
        throw new IOException("Error crypting data ("+e+").");
      }
    }
  }
}
