/*
 * Reads ciphertext or plaintext on demand by feeding the wrapped stream through a cipher that must
 * already be in ENCRYPT or DECRYPT state. readCrypted pulls at most one block at a time from the
 * source into tmp and passes it through cipher.update, then keeps the result in buffer between
 * readIndex and maxIndex. The read and skip methods serve from that window and refill it only when
 * it is empty. At end of input the matching final method runs once and closed blocks any further
 * refill.
 */
package prinevo.cipher;

import java.io.IOException;
import java.io.InputStream;

public class CipherInputStream extends InputStream
{

  private InputStream in;
  private Cipher     cipher;
  private boolean    encrypting;
  private boolean    closed;
  private byte[]     buffer;
  private byte[]     tmp;
  private byte[]     empty = new byte[ 0 ];
  private int        readIndex;
  private int        maxIndex;

  public CipherInputStream( InputStream in, Cipher cipher )
      throws CipherException
  {
    this.in = in;
    checkState: {
      if( cipher.getState() == Cipher.DECRYPT )
        break checkState;
      // The assignment happens inside the test, so encrypting is set only here; a DECRYPT cipher
      // leaves before it and keeps the default false.
      if( encrypting = cipher.getState() == Cipher.ENCRYPT )
        break checkState;
      throw new CipherException( "Cipher not in ENCRYPT or DECRYPT state." );
    }
    this.cipher = cipher;
    // Update output goes into a window of two blocks. After the final call, buffer is replaced by
    // whatever array the cipher returns.
    buffer      = new byte[ 2 * cipher.getBlockSize() ];
    tmp         = new byte[ cipher.getBlockSize() ];
  }

  public synchronized int read()
      throws IOException
  {
    if( readIndex >= maxIndex )
      readCrypted();
    if( readIndex >= maxIndex )
      return -1;
    else
      return 255 & buffer[ readIndex++ ];
  }

  public final int read( byte buffer[] )
      throws IOException
  {
    return read( buffer, 0, buffer.length );
  }

  public synchronized int read( byte buffer[], int off, int len )
      throws IOException
  {
    if( readIndex >= maxIndex )
      readCrypted();
    if( readIndex >= maxIndex )
      return -1;
    // Returns only what is buffered now, so a read can return fewer than len bytes even when more
    // input remains.
    int qty = Math.min( maxIndex - readIndex, len );
    System.arraycopy( this.buffer, readIndex, buffer, off, qty );
    readIndex += qty;
    return qty;
  }

  public synchronized long skip( long n )
      throws IOException
  {
    if( n <= 0L )
    {
      return 0L;
    }
    else
    {
      if( readIndex >= maxIndex )
        readCrypted();
      // Skips only within the current window; at end of data it returns 0.
      int qty = (int) Math.min( maxIndex - readIndex, n );
      readIndex += qty;
      return qty;
    }
  }

  public synchronized int available()
      throws IOException
  {
    // Counts only processed bytes already buffered, not bytes still waiting in the wrapped stream.
    return maxIndex - readIndex;
  }

  public void close()
      throws IOException
  {
    // Closes only the wrapped stream; no final cipher step runs here.
    in.close();
  }

  private void readCrypted()
      throws IOException
  {
    if( closed )
      return;
    // Keeps reading while the window is empty, because update can return 0 while the cipher holds
    // a partial block. The loop ends when output appears or end of input sets closed.
    for( ; readIndex >= maxIndex && !closed; )
    {
      int len = in.read( tmp );
      try
      {
        if( len == -1 )
        {
          buffer = encrypting ? cipher.encryptFinal( empty ) :
              cipher.decryptFinal( empty );
          readIndex = 0;
          maxIndex  = buffer.length;
          closed    = true;
        }
        else
        {
          readIndex = 0;
          maxIndex  = cipher.update( tmp, 0, len, buffer, 0 );
        }
      }
      catch( Exception cripex )
      {
        System.err.println( "Cipher exception: " + cripex );
        cripex.printStackTrace();
        throw new IOException( "Error crypting data (" + cripex + ")." );
      }
    }

  }
}
