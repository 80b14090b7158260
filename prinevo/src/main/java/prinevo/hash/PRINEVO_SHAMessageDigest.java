/*
 * Computes a SHA-1 digest as a JCA MessageDigest engine, keeping each 32-bit word in a long masked
 * to 32 bits. engineUpdate collects bytes into a 64-byte buffer. Whenever the buffer fills, it
 * calls engineDigest with reset cleared, so the block is folded into the chaining state hash and
 * no output is produced. The final engineDigest, with reset set, pads the partial block through
 * MessagePad and compresses it. It then writes the five state words big-endian into 20 bytes and
 * restores the starting state. length counts the bytes of completed blocks, and padding adds the
 * bytes still waiting in the buffer.
 */
package prinevo.hash;

import java.security.MessageDigest;

public final class PRINEVO_SHAMessageDigest extends MessageDigest implements Cloneable {

  private static final int SHA_MESSAGE_DIGEST_LEN = 20;
  private static final int SHA_BLOCK_SIZE = 64;

  /**
   * All-zero sources that are copied over buffer and words to clear them and to lay down padding
   * zeros.
   */
  private static final byte[] zeroArray = new byte[ SHA_BLOCK_SIZE ];
  private static final long[] zeroLongArray = new long[ 80 ];
  /**
   * Round constants, one for each group of twenty rounds, indexed 0 to 3.
   */
  private static final long[] K ={ 1518500249L,1859775393L, 2400959708L, 3395469782L };


  /** length of input message, in bytes (one byte is 8 bits) */
  private long length;

  /**
   * The chaining state H(i) and the expanded message schedule words.
   *  */
  private long hash[];
  private long words[];

  /**
   * Next free index in buffer, from 0 to 64; reaching 64 triggers a block compression.
   */
  private int currentPosition;

  private byte[] buffer;
  /**
   * True for the caller-visible digest; it is set false around internal block compressions so that
   * engineDigest returns null and keeps the chaining state.
   */
  private boolean reset;

 /**
   * Clones this object.
   */
  public Object clone() {
    // The new instance starts with reset true and its own arrays; words is not carried over
    // because it is scratch space rebuilt on every compression.
    PRINEVO_SHAMessageDigest md = new PRINEVO_SHAMessageDigest();
    System.arraycopy(this.hash, 0, md.hash, 0, this.hash.length);
    System.arraycopy(this.buffer, 0, md.buffer, 0, this.buffer.length);
    md.currentPosition = this.currentPosition;
    md.length = this.length;
    return(md);
  }

  
  public PRINEVO_SHAMessageDigest() {
   super("SHA-1");
   hash = new long[5];
   words = new long[80];
   reset = true;
   buffer = new byte[SHA_BLOCK_SIZE];
   // Starting chaining state; engineReset loads the same five values.
   hash[0] = 1732584193L;
   hash[1] = 4023233417L;
   hash[2] = 2562383102L;
   hash[3] = 271733878L;
   hash[4] = 3285377520L;
   currentPosition = 0;
   length = 0L;
 }


  protected byte[] engineDigest() {

    // A full buffer here comes from a block compression, so its 64 bytes are added to length;
    // otherwise this is the final call and the partial block must be padded first.
    if (currentPosition != SHA_BLOCK_SIZE)
      MessagePad();
    else
      length = length + SHA_BLOCK_SIZE;

    int i;
    long a, b, c, d, e, t;

    /** Go through the M(i) portion of message, get the info out of the buffer  */
    for (i = 0; i < 16; i++){
        // Packs four buffer bytes big-endian into one unsigned word; a negative byte becomes 128
        // plus its low seven bits, so -1 (0xFF) adds 255.
        if (buffer[(i << 2) ] < 0)
          words[i] = 128 + (buffer[(i << 2)]&127);
        else words[i] = buffer[(i << 2) ];
        words[i] <<=  8;
        if (buffer[(i << 2) + 1 ] < 0)
          words[i] +=  128 + (buffer[(i << 2) + 1] & 127);
        else words[i] += buffer[(i << 2) + 1];
        words[i] <<=  8;
        if (buffer[(i << 2) + 2 ] < 0)
          words[i] += 128 +  (buffer[(i << 2) + 2] & 127);
        else words[i] += buffer[(i << 2) + 2];
        words[i] <<= 8;  
        if (buffer[(i << 2) + 3 ] < 0)
          words[i] += 128 + (buffer[(i << 2) + 3] &127);
        else words[i] += buffer[(i << 2) + 3];
      }
      
    a = hash[0];
    b = hash[1];
    c = hash[2];
    d = hash[3];
    e = hash[4];

   /** This is the first **/
   for (int a1 = 0 ; a1 < 16; a1++) {
    // In rounds 0-15 each round sums rotate-left-5 of a, the choose function of b, c and d, e, the
    // message word and K[0], then masks the sum to 32 bits. Each of the six terms is below 2^32,
    // so the long sum cannot overflow before masking.
    t =  ((a << 5) & 0xffffffffL)+ (a >>> 27) + (b&c) + (~b&0xffffffffL&d) +
                                              e + words[a1] + K[0];
      t &= 0xffffffffL;
      e = d;
      d = c;
      // Rotates b left by 30 into c, using the same shift-mask-add pattern as the rotate by 5.
      c = (b << 30) & 0xffffffffL;
      c += (b >>> 2);
      b = a;
      a = t; }
    
    for (int w = 16 ; w <=19; w++) {
       // Rounds 16-79 extend the schedule: each new word is the XOR of words w-3, w-8, w-14 and
       // w-16, rotated left by one.
       t = words[w-3] ^ words[w-8] ^ words[w-14] ^ words[w-16];
       words[w] = ((t << 1) & 0xffffffffL)+ (t >>> 31);
       t = ((a << 5) & 0xffffffffL)+ (a >>> 27) + (b&c) + (~b&0xffffffffL&d) +
                                              e + words[w] + K[0];
       t &= 0xffffffffL;
       e = d;
       d = c;
       c = (b << 30) & 0xffffffffL;
       c += (b >>> 2);
       b = a;
       a = t;
    }
    
    /** This is the second **/
    for (int w = 20 ; w <=39; w++) {
       t = words[w-3] ^ words[w-8] ^ words[w-14] ^ words[w-16];
       words[w] = ((t << 1) & 0xffffffffL)+ (t >>> 31);
       // Rounds 20-39 use the parity b^c^d with K[1].
       t =  ((a << 5) & 0xffffffffL)+ (a >>> 27) + (b^c^d) +
                                              e + words[w] + K[1];
       t &= 0xffffffffL;
       e = d;
       d = c;
       c = (b << 30) & 0xffffffffL;
       c += (b >>> 2);
       b = a;
       a = t;
    }
    
    /** This is the third */
    for (int w = 40 ; w <= 59; w++) {
       t = words[w-3] ^ words[w-8] ^ words[w-14] ^ words[w-16];
       words[w] = ((t << 1) & 0xffffffffL)+ (t >>> 31);
       // Rounds 40-59 use the majority of b, c and d with K[2].
       t =  ((a << 5) & 0xffffffffL)+ (a >>> 27) + ((b&c)|(b&d)|(c&d)) +
                                              e + words[w] + K[2];
       t &= 0xffffffffL;
       e = d;
       d = c;
       c = (b << 30) & 0xffffffffL;
       c += (b >>> 2);
       b = a;
       a = t;
    }

    /** This is the fourth */

    for (int w = 60 ; w <= 79; w++) {
       t = words[w-3] ^ words[w-8] ^ words[w-14] ^ words[w-16];
       words[w] = ((t << 1) & 0xffffffffL)+ (t >>> 31);
       // Rounds 60-79 return to parity, with K[3].
       t =  ((a << 5) & 0xffffffffL)+ (a >>> 27) + (b^c^d) +
                                              e + words[w] + K[3];
       t &= 0xffffffffL;
       e = d;
       d = c;
       c = (b << 30) & 0xffffffffL;
       c += (b >>> 2);
       b = a;
       a = t;
    }
    
   
    /** update hash buffer */
    hash[0] += a;
    hash[1] += b;
    hash[2] += c;
    hash[3] += d;
    hash[4] += e;

    // The feed-forward sums are masked back to 32 bits so the state stays in the unsigned word
    // range.
    hash[0] &= 0xffffffffL;
    hash[1] &= 0xffffffffL;
    hash[2] &= 0xffffffffL;
    hash[3] &= 0xffffffffL;
    hash[4] &= 0xffffffffL;


    
    // Only the final call yields output; internal compressions take the else branch and return
    // null.
    if (this.reset) {

        /*
        ** Extract the byte representation
        */
        byte[] returnBytes = new byte[SHA_MESSAGE_DIGEST_LEN];
        
        for (int h = 0; h < 5; h++) {
          int pos = h << 2;
          // Writes each word big-endian, putting the low byte at pos+3 and shifting hash[h] right
          // as it goes; this destroys the state, and engineReset restores it below.
          returnBytes[pos+3] =  (byte) Math.abs(0xFF & hash[h]);
          hash[h] >>= 8;
          returnBytes[pos+2] = (byte)Math.abs(0xFF & hash[h]);
          hash[h] >>= 8;
          returnBytes[pos+1] = (byte)Math.abs(0xFF & hash[h]);
          hash[h] >>= 8;
          returnBytes[pos] = (byte)Math.abs(0xFF & hash[h]);
        }

        /*
        ** Reset intermediate data structures, cleaning up the effect of the digest
        */
        System.arraycopy(zeroArray, 0, buffer, 0, SHA_BLOCK_SIZE);
        System.arraycopy(zeroLongArray, 0, words, 0, 80);
        
        currentPosition = 0;

        // Restores the starting state and a zero length so the object can hash a new message.
        engineReset();
        return returnBytes;

    } else {
    
    System.arraycopy(zeroArray, 0, buffer, 0, SHA_BLOCK_SIZE);
    System.arraycopy(zeroLongArray, 0, words, 0, 80);

    currentPosition = 0;

    return null;

    }
  }


  public void engineReset() {
    hash[0] = 1732584193L;
    hash[1] = 4023233417L;
    hash[2] = 2562383102L;
    hash[3] = 271733878L;
    hash[4] = 3285377520L;
    length = 0L;
    currentPosition = 0;
    return;
  }



  public void engineUpdate(byte input) {
    // A full block is compressed at once, so currentPosition never stays at 64 between calls.
    buffer[currentPosition++] = input;
    if (currentPosition == SHA_BLOCK_SIZE) {
      this.reset = false;
      engineDigest();
      this.reset = true;
    }
  }

  public void engineUpdate(byte[] buf, int offset, int len) {
    // The local variable refers to the same array as the field.
    byte[] buffer = this.buffer;
    int partialLen;

    // Fills the buffer block by block. For example, with currentPosition 60 and len 10, 4 bytes
    // complete the block and it is compressed, then the other 6 go to index 0 and the loop ends. A
    // len of 0 does nothing.
    while (len != 0) {
      partialLen = SHA_BLOCK_SIZE - currentPosition;

      if (len >= partialLen) {

        System.arraycopy(buf, offset, buffer, currentPosition, partialLen);

        len -= partialLen;

        currentPosition += partialLen;

        offset += partialLen;

        if (currentPosition == SHA_BLOCK_SIZE) {
          this.reset = false;
          engineDigest();
          this.reset = true;
        }

      } else {
        System.arraycopy(buf, offset, buffer, currentPosition, len);

        currentPosition += len;
        len = 0;
      }
    }
  }
  
   /**
    * Appends 0x80, then zeros, then the message length in bits in the last eight bytes, as a
    * big-endian 64-bit count.
    */
   private void MessagePad() {
    // Total message bytes: the full blocks already counted in length plus the bytes waiting in the
    // buffer.
    long total = currentPosition + length;
    byte[] buffer = this.buffer;
    // Marker byte after the data; at least one slot is free because currentPosition is below 64
    // whenever padding runs.
    buffer[currentPosition++] = (byte) (0x80);

    // The zero bytes and the eight length bytes still fit in this block.
    if (currentPosition <= 56) {

      // Zeros indices up to 59, and bytes 56-63 then receive the bit length. For example, the 3
      // bytes "abc" give 0x80 at index 3, zeros at 4-59, and 24 bits in 56-63, so buffer[63] is
      // 24.
      System.arraycopy(zeroArray, 0, buffer, currentPosition,
                       60 - currentPosition);

      // Shifting left by 3 turns the byte count into a bit count.
      total <<= 3;

      buffer[63] = (byte)(total & 0xff);        /* yep, we need these casts here */
      total >>= 8;
      buffer[62] = (byte)(total & 0xff);
      total >>= 8;
      buffer[61] = (byte)(total & 0xff);
      total >>= 8;
      buffer[60] = (byte)(total & 0xff);
      total >>= 8;
      buffer[59] = (byte)(total & 0xff);
      total >>= 8;
      buffer[58] = (byte)(total & 0xff);
      total >>= 8;
      buffer[57] = (byte)(total & 0xff);
      total >>= 8;
      buffer[56] = (byte)(total & 0xff);

      length = 0;

    } else if (currentPosition > 56) {

      // There is no room for the length, so the rest of this block is zeroed and compressed as an
      // internal block. A second block of zeros ending in the length is then built.
      if (currentPosition < 64) {
        System.arraycopy(zeroArray, 0, buffer, currentPosition,
                         63 - currentPosition);
      }

      // Set to 64 so the inner engineDigest skips padding. That call adds 64 to length and resets
      // currentPosition to 0, but total was computed earlier and is unaffected.
      currentPosition = 64;
      this.reset = false;
      engineDigest();
      this.reset = true;

      System.arraycopy(zeroArray, 0, buffer, 0, 60);

      total <<= 3;

      buffer[63] = (byte) (total & 0xff);
      total >>= 8;
      buffer[62] = (byte) (total & 0xff);
      total >>= 8;
      buffer[61] = (byte) (total & 0xff);
      total >>= 8;
      buffer[60] = (byte) (total & 0xff);
      total >>= 8;
      buffer[59] = (byte) (total & 0xff);
      total >>= 8;
      buffer[58] = (byte) (total & 0xff);
      total >>= 8;
      buffer[57] = (byte) (total & 0xff);
      total >>= 8;
      buffer[56] = (byte) (total & 0xff);
    }
  }

  
}
