/*
 * Defines the shared session-state machine and factory for PRINEVO ciphers, plus byte-array
 * wrappers that subclasses fill in. The getInstance overloads look up an implementation class in
 * the installed PRINEVO security provider, build it by reflection and set its padding, mode and
 * feedback bits depending on which subclass it is. The state field is the only session state kept
 * here: every update and one-shot method checks it before delegating to the abstract offset/length
 * and final methods. The update/engineUpdate pair adapts those array-returning methods to a
 * caller-supplied output array and returns a count, or -1 instead of throwing.
 */
package prinevo.cipher;

import java.security.Key;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import prinevo.ivgen.IV;
import prinevo.padding.Padding;

/**
 * Base for all PRINEVO ciphers. A session starts with one of the init methods, which put the state
 * to ENCRYPT or DECRYPT. The encrypt and decrypt methods end it by putting the state back to
 * UNINITIALIZED.
 */
public abstract class Cipher
{
  /**
   * The state field holds one of these three values; every state check in this class compares
   * against them, and a new instance starts at UNINITIALIZED.
   */
  public static final int UNINITIALIZED = 1;
  public static final int ENCRYPT       = 2;
  public static final int DECRYPT       = 3;

  /**
   * Shared zero-length array; having no elements, it has no contents that could be changed through
   * the public reference.
   */
  public static final byte[] NullByte = new byte[0];

  /**
   * Stays 0 until setBlockSize is called; CipherInputStream sizes its buffers from this value and
   * CipherOutputStream treats 0 as 1.
   */
  protected int    blockSize;
  protected int    state = UNINITIALIZED;
  /**
   * Final and fixed, so the provider argument of the three-argument constructor can never change
   * what getProvider reports.
   */
  protected final String provider = "PRINEVO";
  /**
   * Left null by the no-argument and three-argument constructors, so getAlgorithm can return null
   * unless a subclass assigns it.
   */
  protected String algorithm;

  protected Cipher()
  {
    this.state = UNINITIALIZED;

  }

  public Cipher( String algorithm )
  {
    this.algorithm = algorithm;
    this.state      = UNINITIALIZED;
  }

  /**
   * The two flags are not stored. A provider other than PRINEVO only prints a console message, and
   * the instance still reports PRINEVO.
   */
  protected Cipher( boolean whitening,
                    boolean modecipher,
                    String  provider )
  {
    this.state   = UNINITIALIZED;
    if( !"PRINEVO".equals( provider ) )
      System.out.println( provider +
                          " is not a valid provider.  Default provider is PRINEVO." );
  }

  public String getAlgorithm()
  {
    return ( this.algorithm );
  }

  public final int getState()
  {
    return ( (int) this.state );
  }

  /**
   * No range check: any int is stored, and a value outside 1 to 3 makes encrypt and decrypt throw
   * and makes engineUpdate return -1.
   */
  public final void setState( int state )
  {
    this.state = state;
  }

  public final String getProvider()
  {
    return ( this.provider );
  }

  /**
   * Looks up the class name under "Cipher." + algorithm in the installed PRINEVO security provider
   * and creates it through its no-argument constructor, so each call gives a new, uninitialized
   * instance. Lookup and reflection failures come back as NoSuchAlgorithmException.
   */
  public static Cipher getInstance( String algorithm )
      throws Exception
  {
    // The key is "Cipher." followed by the algorithm name exactly as given; a missing entry yields
    // a null class name, reported as NoSuchAlgorithmException.
    String providerClass =
        Security.getProvider( "PRINEVO" ).getProperty( "Cipher." +
                                          algorithm );
    if( providerClass == null )
      throw new NoSuchAlgorithmException( "Cipher::getInstance() " +
                                          "- no such algorithm defined in PRINEVO.Cipher" + algorithm );
    Cipher CipherClass = null;

    try
    {
      // A class that is not a Cipher subclass fails the cast with ClassCastException, which none
      // of the catch blocks handle, so it escapes unwrapped.
      CipherClass = (Cipher) Class.forName( providerClass ).newInstance();
    }

    catch( ClassNotFoundException cnf )
    {
      throw new NoSuchAlgorithmException( "Cipher::getInstance() " +
                                          "- no such algorithm defined in PRINEVO.Cipher" + algorithm + "\n" + cnf.getMessage() );
    }
    catch( InstantiationException ie )
    {
      throw new NoSuchAlgorithmException( "Cipher::getInstance() " +
                                          "- Instantiation exception \n" + ie.getMessage() );
    }
    catch( IllegalAccessException iae )
    {
      throw new NoSuchAlgorithmException( "Cipher::getInstance() " +
                                          "- Illegal Access exception \n" + iae.getMessage() );
    }
    // The RSA test must come first: the RSA class is cast to BlockCipher, so it would also match
    // the second branch and get the default padding instead of PKCS#1. Ciphers that are not
    // BlockCipher are returned with no padding set.
    if( CipherClass instanceof PRINEVO_RSACipher )
    {
      ( (BlockCipher) CipherClass ).setPaddingAlgorithm( "PKCS#1" );
    }
    else if( CipherClass instanceof BlockCipher )
    {
      ( (BlockCipher) CipherClass ).setPaddingAlgorithm( Padding.DEFAULT_ALGORITHM );
    }
    return ( CipherClass );

  }

  /**
   * Accepts only ModeCipher implementations. Padding is set to the default before the mode is
   * applied. Any other cipher is built and then discarded with a CipherException.
   */
  public static Cipher getInstance( String algorithm,
                                    String mode )
      throws Exception
  {
    String providerClass = null;
    Cipher C1      = null;
    providerClass = Security.getProvider(
        "PRINEVO" ).
        getProperty( "Cipher." + algorithm );

    try
    {
      C1 = (Cipher) Class.forName( providerClass ).newInstance();
    }
    catch( ClassNotFoundException cnf )
    {
      throw new NoSuchAlgorithmException( "Cipher::getInstance() " +
                                          "- no such algorithm defined in PRINEVO::IVGenerator." + algorithm + "\n" + cnf.getMessage() );
    }
    catch( InstantiationException ie )
    {
      throw new NoSuchAlgorithmException( "Cipher::getInstance() " +
                                          "- Instantiation exception \n" + ie.getMessage() );
    }
    catch( IllegalAccessException iae )
    {
      throw new NoSuchAlgorithmException( "Cipher::getInstance() " +
                                          "- Illegal Access exception \n" + iae.getMessage() );
    }
    // ModeCipher instances are also cast to BlockCipher here, so this branch relies on every
    // ModeCipher being a BlockCipher.
    if( C1 instanceof ModeCipher )
    {
      ( (BlockCipher) C1 ).setPaddingAlgorithm( Padding.DEFAULT_ALGORITHM );
      ( (ModeCipher) C1 ).setCipherMode( mode );
    }
    else
    {
      throw new CipherException(
          "Cipher::getInstance(String alg, String mode) " +
          "- Cannot specify a mode for this Cipher class." );

    }

    return ( C1 );
  }

  /**
   * Same lookup as the mode overload, but the caller chooses the padding. An RSA instance with a
   * null mode gets only the padding. An RSA instance with a non-null mode is accepted only if it
   * is also a ModeCipher; otherwise it ends in CipherException.
   */
  public static Cipher getInstance( String algorithm,
                                    String mode,
                                    String padAlg )
      throws Exception
  {
    String providerClass = null;
    Cipher C1      = null;
    providerClass = Security.getProvider(
        "PRINEVO" ).
        getProperty( "Cipher." + algorithm );
    try
    {
      C1 = (Cipher) Class.forName( providerClass ).newInstance();
    }
    catch( ClassNotFoundException cnf )
    {
      throw new NoSuchAlgorithmException( "Cipher::getInstance() " +
                                          "- no such algorithm defined in PRINEVO::IVGenerator." + algorithm + "\n" + cnf.getMessage() );
    }
    catch( InstantiationException ie )
    {
      throw new NoSuchAlgorithmException( "Cipher::getInstance() " +
                                          "- Instantiation exception \n" + ie.getMessage() );
    }
    catch( IllegalAccessException iae )
    {
      throw new NoSuchAlgorithmException( "Cipher::getInstance() " +
                                          "- Illegal Access exception \n" + iae.getMessage() );
    }
    if( C1 instanceof PRINEVO_RSACipher &&
        mode == null )
    {
      ( (BlockCipher) C1 ).setPaddingAlgorithm( padAlg );
    }
    else if( C1 instanceof ModeCipher )
    {
      ( (BlockCipher) C1 ).setPaddingAlgorithm( padAlg );
      ( (ModeCipher) C1 ).setCipherMode( mode );
    }
    else
    {
      throw new CipherException(
          "Cipher::getInstance(String alg, String padAlg, String mode) " +
          "- Cannot specify a mode for this Cipher class." );

    }

    return ( C1 );
  }

  /**
   * Applies default padding, then the mode, then the feedback bit count, in that order, to
   * ModeCipher instances only.
   */
  public static Cipher getInstance( String algorithm,
                                    String mode,
                                    int    feedBackBits )
      throws Exception
  {
    String providerClass = null;
    Cipher C1      = null;
    providerClass = Security.getProvider(
        "PRINEVO" ).
        getProperty( "Cipher." + algorithm );
    try
    {
      C1 = (Cipher) Class.forName( providerClass ).newInstance();
    }
    catch( ClassNotFoundException cnf )
    {
      throw new NoSuchAlgorithmException( "Cipher::getInstance() " +
                                          "- no such algorithm defined in PRINEVO::IVGenerator." + algorithm + "\n" + cnf.getMessage() );
    }
    catch( InstantiationException ie )
    {
      throw new NoSuchAlgorithmException( "Cipher::getInstance() " +
                                          "- Instantiation exception \n" + ie.getMessage() );
    }
    catch( IllegalAccessException iae )
    {
      throw new NoSuchAlgorithmException( "Cipher::getInstance() " +
                                          "- Illegal Access exception \n" + iae.getMessage() );
    }
    if( C1 instanceof ModeCipher )
    {
      ( (BlockCipher) C1 ).setPaddingAlgorithm( Padding.DEFAULT_ALGORITHM );
      ( (ModeCipher) C1 ).setCipherMode( mode );
      ( (ModeCipher) C1 ).setFeedBackBits( feedBackBits );
    }
    else
    {
      throw new CipherException(
          "Cipher::getInstance(String alg, String mode, int bitlength) " +
          "- Cannot specify a mode for this Cipher class." );

    }

    return ( C1 );
  }

  public abstract void initEncrypt( Key key )
      throws KeyException;

  public abstract void initEncrypt( Key key, IV iv )
      throws KeyException;

  public abstract void initDecrypt( Key key )
      throws KeyException;

  public abstract void initDecrypt( Key key, IV iv )
      throws KeyException;

  /**
   * One-shot operation that requires ENCRYPT. If encryptFinal throws, the reset below is skipped
   * and the state stays ENCRYPT.
   */
  public final byte[] encrypt( byte[] inBytes )
      throws CipherException
  {
    byte[] outBytes = null;

    // UNINITIALIZED gets its own message. Every other non-ENCRYPT value, including undefined ones,
    // is reported as decrypting.
    if( this.state == UNINITIALIZED )
      throw new CipherException( "Cipher::encrypt(byte[]) - Session not started" );
    else
      if( this.state != ENCRYPT )
        throw new CipherException(
            "Cipher::encrypt(byte[]) - Session is currently decrypting" );

    outBytes = encryptFinal( inBytes );
    // The byte cast widens back to the int 1, so the stored value is plain UNINITIALIZED.
    this.state = (byte) UNINITIALIZED;
    return ( outBytes );
  }

  public final byte[] decrypt( byte[] inBytes )
      throws CipherException
  {
    byte[] outBytes = null;

    if( this.state == UNINITIALIZED )
      throw new CipherException( "Cipher::decrypt(byte[]) - Session not started" );
    else
      if( this.state != DECRYPT )
        throw new CipherException(
            "Cipher::decrypt(byte[]) - Session is currently encrypting" );
    // Only a successful decryptFinal reaches the reset below; an exception leaves the state at
    // DECRYPT.
    outBytes = decryptFinal( inBytes );
    this.state = (byte) UNINITIALIZED;
    return ( outBytes );
  }

  /**
   * Wraps the byte in a one-element array and delegates to the offset form with offset 0, length
   * 1; unlike encrypt, it leaves the state unchanged.
   */
  public final byte[] encryptUpdate( byte input )
      throws CipherException
  {
    byte[] outBytes    = null;
    byte[] singleByte = new byte[1];

    if( this.state == UNINITIALIZED )
      throw new CipherException(
          "Cipher::encryptUpdate(byte[]) - Session not started" );
    else
      if( this.state != ENCRYPT )
        throw new CipherException(
            "Cipher::encryptUpdate(byte[]) - Session is currently decrypting" );

    singleByte[ 0 ] = input;
    outBytes        = encryptUpdate( singleByte, 0, 1 );
    return ( outBytes );
  }

  public final byte[] decryptUpdate( byte input )
      throws CipherException
  {
    byte[] outBytes    = null;
    byte[] singleByte = new byte[1];

    if( this.state == UNINITIALIZED )
      throw new CipherException(
          "Cipher::decryptUpdate(byte[]) - Session not started" );
    else
      if( this.state != DECRYPT )
        throw new CipherException(
            "Cipher::decryptUpdate(byte[]) - Session is currently encrypting" );

    singleByte[ 0 ] = input;
    outBytes        = decryptUpdate( singleByte, 0, 1 );
    return ( outBytes );
  }

  /**
   * Covers the whole array; a null argument passes the state check and then fails on
   * inBytes.length with NullPointerException.
   */
  public final byte[] encryptUpdate( byte[] inBytes )
      throws CipherException
  {
    byte[] outBytes = null;

    if( this.state == UNINITIALIZED )
      throw new CipherException(
          "Cipher::encryptUpdate(byte[]) - Session not started" );
    else
      if( this.state != ENCRYPT )
        throw new CipherException(
            "Cipher::encryptUpdate(byte[]) - Session is currently decrypting" );

    outBytes = encryptUpdate( inBytes, 0, inBytes.length );
    return ( outBytes );
  }

  public final byte[] decryptUpdate( byte[] inBytes )
      throws CipherException
  {
    byte[] outBytes = null;

    if( this.state == UNINITIALIZED )
      throw new CipherException(
          "Cipher::decryptUpdate(byte[]) - Session not started" );
    else
      if( this.state != DECRYPT )
        throw new CipherException(
            "Cipher::decryptUpdate(byte[]) - Session is currently encrypting" );

    outBytes = decryptUpdate( inBytes, 0, inBytes.length );
    return ( outBytes );
  }

  /**
   * encrypt and decrypt are the only shown callers that reset the state after a final call.
   * CipherInputStream and CipherOutputStream call the Final methods directly, so any reset there
   * is up to the subclass.
   */
  public abstract byte[] encryptUpdate( byte[] inBytes, int offset, int length )
      throws CipherException;

  public abstract byte[] encryptFinal( byte[] inBytes )
      throws CipherException;

  public abstract byte[] decryptUpdate( byte[] inBytes, int offset, int length )
      throws CipherException;

  public abstract byte[] decryptFinal( byte[] inBytes )
      throws CipherException;


  /**
   * Returns the number of bytes written into out, 0 when the cipher produced nothing, or -1 on any
   * failure.
   */
  public final int update( byte[] in, int inOffset, int inLength,
                           byte[] out, int outOffset )
  {
    return engineUpdate( in, inOffset, inLength, out, outOffset );
  }

  /**
   * Picks the direction from the current state and turns every failure into -1 instead of an
   * exception. Example: output of 16 bytes, out.length 20, outOffset 8 gives 12 free bytes, fewer
   * than 16, so -1 is returned, nothing is copied, and the bytes the cipher already produced are
   * not kept.
   */
  protected int engineUpdate( byte[] in, int inOffset, int inLength,
                              byte[] out, int outOffset )
  {
    byte[] output = null;
    try
    {
      if( getState() == ENCRYPT )
        output = encryptUpdate( in, inOffset, inLength );
      else if( getState() == DECRYPT )
        output = decryptUpdate( in, inOffset, inLength );
      else
        return ( -1 );
    }
    catch( Exception e )
    {
      // the cause is not passed back; the caller only sees -1
      return ( -1 );
    }
    // An empty result returns 0 before the space check, so out is not examined at all in that
    // case.
    if( output.length == 0 )
      return ( 0 );
    else if( out.length - outOffset < output.length )
    {
      return ( -1 );
    }
    else
    {
      System.arraycopy( output, 0, out, outOffset, output.length );
      return ( output.length );
    }
  }




  /**
   * Not final and unvalidated, so a subclass may override it and any int, including 0 or a
   * negative value, is stored.
   */
  public void setBlockSize( int b )
  {
    this.blockSize = b;
  }

  public final int getBlockSize()
  {
    return ( this.blockSize );
  }

  /**
   * Returns the same field as getBlockSize.
   */
  protected final int engineBlockSize()
  {
    return ( this.blockSize );

  }
}
