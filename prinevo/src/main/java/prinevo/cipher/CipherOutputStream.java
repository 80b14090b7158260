/*
 * Passes everything written through the given cipher and forwards the output to the wrapped
 * stream. Each write calls cipher.update into a fresh array sized to hold the input plus one
 * block, then writes only the count that update returned. close checks the cipher's current state,
 * runs the matching final method, writes its result and closes the underlying stream. Every cipher
 * failure surfaces as an IOException.
 */
package prinevo.cipher;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CipherOutputStream extends FilterOutputStream
{

  private byte[]        single;
  private byte[]        singleSpare;
  private Cipher        cipher;
  private int           state;
  private int           blockSize;
  private static byte[] empty = new byte[ 0 ];
  /**
   * A single instance made at construction is thrown for every write failure, so its stack trace
   * always points to the constructor.
   */
  private IOException   ioe   = new IOException(
      "CipherException - error in updating cipher session " );

  public CipherOutputStream( OutputStream out, Cipher cipher )
      throws Exception
  {
    super( out );
    this.cipher = cipher;
    single      = new byte[ 1 ];
    state       = cipher.getState();
    blockSize   = cipher.getBlockSize();
    // A block size of 0 becomes 1, so the single-byte write still gets a non-empty output array.
    if( blockSize == 0 )
      blockSize = 1;
    checkState: {
      if( state == Cipher.ENCRYPT )
        break checkState;
      if( state == Cipher.DECRYPT )
        break checkState;
      throw
          new CipherException( "CipherOutputStream::CipherInputStream: not in ENCRYPT or DECRYPT state." );
    }
  }

  public synchronized void write( int ch )
      throws IOException
  {
    byte[] buf = new byte[ blockSize ];
    single[ 0 ] = (byte) ch;
    try
    {
      int len = cipher.update( single, 0, 1, buf, 0 );
      out.write( buf, 0, len );
    }
    catch( Exception cex )
    {
      throw ioe;
    }
  }

  public synchronized void write( byte b[], int off, int len )
      throws IOException
  {
    // Room for this input plus one block of data the cipher may hold back. Example: len 10 with
    // blockSize 8 gives an 18-byte array.
    byte[] buf = new byte[ len + blockSize ];
    try
    {
      int outputLen = cipher.update( b, off, len, buf, 0 );
      out.write( buf, 0, outputLen );
    }
    catch( Exception cex )
    {
      throw ioe;
    }
  }

  public synchronized void close()
      throws IOException
  {
    byte[] finalOutput = null;
    try
    {
      // The state is read again here rather than taken from the field saved at construction. The
      // UNINITIALIZED IOException thrown below is caught by the outer catch and replaced with the
      // "failed to update" message.
      if( cipher.getState() != Cipher.UNINITIALIZED )
      {
        if( cipher.getState() == Cipher.ENCRYPT )
          finalOutput = cipher.encryptFinal( empty );
        if( cipher.getState() == Cipher.DECRYPT )
          finalOutput = cipher.decryptFinal( empty );
        out.write( finalOutput );
        out.close();
      }
      else
      {
        throw new IOException(
            "CipherOutputStream:: close(): CipherException - cipher in UNITIALISED mode." );
      }
    }
    catch( Exception cex )
    {
      // Errors while closing during cleanup are dropped so that the generic exception below is the
      // one reported.
      try
      {
        out.close();
      }
      catch( IOException closeEx )
      {
      }
      throw new IOException(
          "CipherOutputStream:: close(): CipherException - cipher failed to update." );
    }
  }
}
