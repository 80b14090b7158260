/*
 * Converts bytes to and from Base64 text, either in one pass or a piece at a time. Encoding
 * gathers input in 3-byte groups in tobufferIn across toBase64Update calls and turns each full
 * group into four characters with getPemFromBytes. Each 76-character line ends with '\n', and
 * toBase64Final pads the last partial group with '='. Decoding gathers characters in 4-character
 * groups in frombufferIn, skips spaces and line breaks, and rejects other unknown codes. Each
 * group becomes bytes through getBytesFromPem, and decoding stops at the padded group. An instance
 * carries state between calls, so toBase64 and fromBase64 reset it first, and encode and decode
 * use a new instance each time.
 */
package prinevo.utils.coders;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import prinevo.utils.Utils;

public class Base64Coder
{
  private static final int LENGTH_OF_LINE  = 76; //usual 76 characters per output line
  private static final int TENSOR_STREAM   = 100;//keep a buffer for line jumps
  /**
   * Starts at 0 and only ever grows by 4 modulo 76, so it is always a multiple of 4 from 0 to 72.
   */
  private              int endOfLine;            //to complete the 76 when using toBase64Update
  /**
   * Number of input bytes, 0 to 2, waiting in tobufferIn between calls until a group of 3 is
   * complete.
   */
  private              int tobufferIndex;
  private              byte tobufferIn [] = new byte[3];
  /**
   * Number of characters, 0 to 3, waiting in frombufferIn between calls until a group of 4 is
   * complete.
   */
  private              int frombufferIndex;
  private              byte frombufferIn [] = new byte[4];
  //set once the padding has been read
  private              boolean finishedUnpadding = false;

  /**
   * Maps a 6-bit value to its character: 0 is 'A', 26 is 'a', 52 is '0', 62 is '+' and 63 is '/'.
   */
  private static byte base64LookUpb [] = {(byte)'A',
                                          (byte)'B', (byte)'C', (byte)'D', (byte)'E',
                                          (byte)'F', (byte)'G', (byte)'H', (byte)'I',
                                          (byte)'J', (byte)'K', (byte)'L', (byte)'M',
                                          (byte)'N', (byte)'O', (byte)'P', (byte)'Q',
                                          (byte)'R', (byte)'S', (byte)'T', (byte)'U',
                                          (byte)'V', (byte)'W', (byte)'X', (byte)'Y',
                                          (byte)'Z', (byte)'a', (byte)'b', (byte)'c',
                                          (byte)'d', (byte)'e', (byte)'f', (byte)'g',
                                          (byte)'h', (byte)'i', (byte)'j', (byte)'k',
                                          (byte)'l', (byte)'m', (byte)'n', (byte)'o',
                                          (byte)'p', (byte)'q', (byte)'r', (byte)'s',
                                          (byte)'t', (byte)'u', (byte)'v', (byte)'w',
                                          (byte)'x', (byte)'y', (byte)'z', (byte)'0',
                                          (byte)'1', (byte)'2', (byte)'3', (byte)'4',
                                          (byte)'5', (byte)'6', (byte)'7', (byte)'8',
                                          (byte)'9', (byte)'+', (byte)'/'
  };

  private static final byte PADDER = (byte)0x80; //-128
  //entries with:
  //  "bad things" = 0x77, .........................119
  //  "ignored entries CR (with LF)" = 0x79, .......121
  //  "ignored entries other chars" = 0x78, ........120
  //  "padder character" = 0x80, ...................-128
  //  "ignored entries just one" = 0x81, ...........-127
  private static final byte JUST_ONE = -127;
  /**
   * Indexed by ASCII code 0x00 to 0x7A. Letters, digits, '+' and '/' give their 6-bit value, '='
   * at 0x3D gives PADDER, space gives JUST_ONE, LF gives 120 and CR gives 121. Every other code in
   * range gives 119, which fromBase64Update rejects.
   */
  private static byte base64LookUpp [] = {119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 120, 119, 119, 121, 119, 119, //0x00
                                          119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, //0x10
                                          JUST_ONE, 119, 119, 119, 119, 119, 119, 119, 119, 119, 119, 62, 119, 119, 119, 63, //0x20
                                          52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 119, 119, 119, PADDER, 119, 119, //0x30
                                          119,  0,  1,  2,  3,  4,  5,  6,  7,  8,  9, 10, 11, 12, 13, 14, //0x40
                                          15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 119, 119, 119, 119, 119, //0x50
                                          119, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, //0x60
                                          41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51}; //0x70

  public Base64Coder()
  {
    tobufferIndex    = 0;
    tobufferIn       = new byte[3];
    frombufferIndex  = 0;
    frombufferIn     = new byte[4];
    endOfLine        = 0;
    finishedUnpadding = false;
  }

  /**
   * Order 0 takes the top six bits of the first byte, orders 1 and 2 straddle byte boundaries, and
   * order 3 takes the low six bits of the third byte. For the group 0x4D 0x00 0x00, order 0 gives
   * (0x4C>>>2)=19, which is 'T', and order 1 gives (0x01<<4)=16, which is 'Q'.
   */
  private static byte getPemFromBytes(byte [] in, int base, int order)
    throws Exception
  {
    switch(order)
    {
      case 0:
        return base64LookUpb[((in[base]&0xFC)>>>2)];
      case 1:
        return base64LookUpb[(((in[base]&0x03)<<4)|((in[base+1]&0xF0)>>>4))];
      case 2:
        return base64LookUpb[(((in[base+1]&0x0F)<<2)|((in[base+2]&0xC0)>>>6))];
      case 3:
        return base64LookUpb[(in[base+2]&0x3F)];

      default:
        throw
        new CoderException("Base64Coder::getPemFromBytes - passed the wrong order = "+order);
    }
  }

  /**
   * Reads the 6-bit values of already validated characters and returns output byte 0, 1 or 2 of
   * the group. For "TQ==", order 0 gives (19<<2)|(16>>>4)=77, which is 0x4D.
   */
  private static byte getBytesFromPem(byte [] in, int base, int order)
    throws Exception
  {
    switch(order)
    {
      case 0:
        //  b64[0] = ..aaaaaa, b64[1] = ..bbbbbb, b64[2] = ..cccccc, b64[3] = ..dddddd
        // |aaaaaabb|bbbbcccc|ccdddddd|
        return (byte)(((base64LookUpp[in[base]]<<2)|((base64LookUpp[in[base+1]]&0x30)>>>4)));
      case 1:
        //  b64[0] = ..aaaaaa, b64[1] = ..bbbbbb, b64[2] = ..cccccc, b64[3] = ..dddddd
        // |aaaaaabb|bbbbcccc|ccdddddd|
        return (byte)((((base64LookUpp[in[base+1]]&0x0F)<<4)|((base64LookUpp[in[base+2]]&0x3C)>>>2)));
      case 2:
        //  b64[0] = ..aaaaaa, b64[1] = ..bbbbbb, b64[2] = ..cccccc, b64[3] = ..dddddd
        // |aaaaaabb|bbbbcccc|ccdddddd|
        return (byte)((((base64LookUpp[in[base+2]]&0x03)<<6)|base64LookUpp[in[base+3]]));

      default:
        throw
        new CoderException("Base64Coder::getBytesFromPem - passed the wrong order = "+order);
    }
  }

  public byte [] fromBase64Update(byte in[]) throws Exception
  { return fromBase64Update(in, 0, in.length); }

  public byte [] fromBase64Update(byte in)    throws Exception
  {
    byte b[] = new byte[1];
    b[0]=in;
    return fromBase64Update(b, 0, 1);
  }

  /**
   * Continues any partial group left by the previous call and returns the bytes of the groups
   * completed in this call. A full group gives three bytes, and a padded group gives one or two.
   * After padding, finishedUnpadding ends the loop, and later calls return no bytes until
   * fromBase64 clears the flag.
   */
  public byte [] fromBase64Update(byte [] in, int d, int length)
    throws Exception
  {
    byte otherBlock [] = new byte[3];
    // Each 4 characters give at most 3 bytes, so length+2 is enough even when up to 3 characters
    // carried over complete a group here.
    byte block [] = new byte[length+2];

    int j, copy;
    int bindex=0;
    do
    {
      //1. get into frombufferIn those elements for getting a group of 4
      //----------------------------------------------------------------------------
      copy = (length>(4-frombufferIndex)) ? 4-frombufferIndex : length;
      // Copies only what the pending group still needs. With 3 characters buffered and 10
      // supplied, 1 is copied here and 9 stay for the next pass of the loop.
      System.arraycopy(in,d,frombufferIn,frombufferIndex,copy);
      length         -= copy;
      frombufferIndex = (frombufferIndex+copy)%4;
      d+=copy;
      //----------------------------------------------------------------------------

      //2. check that the buffered elements are ok
      //----------------------------------------------------------------------------
      int filled = ((frombufferIndex == 0) && (copy > 0)) ? 4 : frombufferIndex;
      // frombufferIndex is 0 both right after a group is completed and when nothing was copied,
      // and copy>0 tells the two apart. filled is therefore the number of buffered characters to
      // check.
      for(j=0; j<filled; j++)
      {
        //.... check that are valid
        switch(base64LookUpp[frombufferIn[j]])
        {
          case 119:
               throw
               new CoderException(" Base64Coder::fromBase64Update - Incorrect Base64 entry on the input at index " +
                                            (d-4+j)+" with value "+frombufferIn[j]);
          case PADDER:
               // a padding entry is checked once its group is complete
               if(!finishedUnpadding && filled == 4)
               {
                 // Accepts padding only as "xxx=" (j is 3) or "xx==" (j is 2 and index 3 is also
                 // '='). The scan reaches the first '=' first, so '=' in the first two places, or
                 // "xx=y", raises an error.
                 if((j!=3) && ((j!=2) || (base64LookUpp[frombufferIn[3]] != PADDER)))
                   throw
                   new CoderException(" Base64Coder::fromBase64Update - Incorrect Padding entry on the input at index " +
                                                (d-4+j)+" with value "+frombufferIn[j]);
                 // The padded group may be followed by at most two more characters in this call.
                 if(length > 2)
                   throw new CoderException(" Base64Coder::fromBase64Update - Padding appears before the end of the input at index " + (d-4+j));
                 // j-1 data bytes come before the padding: "TQ==" has j 2 and gives one byte, and
                 // "TWE=" has j 3 and gives two.
                 for(int k = 0; k < j-1; k++)
                    otherBlock [k] = getBytesFromPem(frombufferIn, 0, k);
                 //-------- copy block to block[bindex..bindex+j-2]
                 System.arraycopy(otherBlock,0,block,bindex,j-1);
                 bindex += j-1;
                 finishedUnpadding = true;
               }
               break;
          // Ignored character: shift the rest of the group left and step the index back by one,
          // since +3 mod 4 equals -1; the entry shifted into j is checked next. A CR drops only
          // itself; the LF that follows, now or in a later call, goes through the 120 case.
          case JUST_ONE:
          case 120://the rest
          case 121://CR
               if(j < 3) System.arraycopy(frombufferIn,j+1,frombufferIn,j,3-j);
               frombufferIndex=(frombufferIndex+3)%4;
               filled--;
               j--;
               break;
          default:
        }
      }
      //----------------------------------------------------------------------------

      //3. make translation
      //----------------------------------------------------------------------------
      if((filled == 4) && !finishedUnpadding)//so no padder found
      {
        //.... make the conversion
        for(j = 0; j < 3; j++)
           otherBlock [j] = getBytesFromPem(frombufferIn, 0, j);
        //-------- copy block to block[bindex..bindex+2];
        System.arraycopy(otherBlock,0,block,bindex,3);
        bindex += 3;
      }
      //----------------------------------------------------------------------------
    }
    while((length > 0) && !finishedUnpadding);

    //4. copy to out
    //----------------------------------------------------------------------------
    byte out[] = new byte[bindex];
    System.arraycopy(block,0,out,0,bindex);
    //----------------------------------------------------------------------------

    return out;
  }

  /**
   * DataInputStream.readLine splits the input into lines and removes the CR and LF terminators.
   * Each non-empty line goes through fromBase64Update, so a group may span lines. Characters of an
   * unfinished last group stay buffered and give no bytes. An empty array gives an empty result.
   */
  public byte [] fromBase64Final(byte in[])
    throws Exception
  {
    String st;
    ByteArrayOutputStream out          = new ByteArrayOutputStream();
    DataInputStream       deb_in_line
      = new DataInputStream(new ByteArrayInputStream(in,0,in.length));

    while((st = deb_in_line.readLine()) != null)
      if(st.length() > 0)
        out.write(fromBase64Update(getBytes(st)));

    return out.toByteArray();
  }

  /**
   * Clears the decoding index and the padding flag before decoding all of in. tobufferIndex is not
   * reset here.
   */
  public byte [] fromBase64(byte [] in) throws Exception
  {
    /*
    reset the instances data
    */

    endOfLine        = 0;
    frombufferIndex  = 0;
    Utils.clear(tobufferIn);
    Utils.clear(frombufferIn);
    finishedUnpadding = false;
    return fromBase64Final(in);
  }

  /**
   * Starts the output on a fresh line and encodes all of in through toBase64Final. frombufferIndex
   * is not reset here.
   */
  public byte [] toBase64(byte [] in)
    throws Exception
  {
    /*
    reset the instances data
    */

    endOfLine        = 0;
    tobufferIndex    = 0;
    Utils.clear(tobufferIn);
    Utils.clear(frombufferIn);
    finishedUnpadding = false;
    return toBase64Final(in);
  }

  public byte [] toBase64Update(byte in)
    throws Exception
  {
    byte b[] = new byte[1];
    b[0]=in;
    return toBase64Update(b, 0, 1);
  }

  /**
   * A 4/3 increase produces the deb stream, a one byte plus every-line-jump
   * and a final '=' if the endOfLine is 76, the rest will be ok, with two '\n'
   *
   * @param in     byte []
   * @param d      int
   * @param length int
   * @return byte []
   * @throws Exception
   */
  public byte [] toBase64Update(byte [] in, int d, int length)
    throws Exception
  {
    // Sized as the input plus a third for 4/3 growth, one byte per 76 for newlines, the bytes
    // already pending, 2 spare and one per 100. For 3 new bytes with none pending this is
    // 3+1+0+0+2+0=6, enough for four characters and a newline.
    byte block [] = new byte[length + (length/3) + (length/LENGTH_OF_LINE) +
                             tobufferIndex + 2 + (length/TENSOR_STREAM)];
    int bindex = 0, copy;
    byte otherBlock [] = new byte[4];
    do
    {
      //1. get into tobufferIn those elements for getting a group of 3
      //----------------------------------------------------------------------------
      copy = (length>(3-tobufferIndex)) ? 3-tobufferIndex : length;
      System.arraycopy(in, d, tobufferIn, tobufferIndex, copy);
      length       -= copy;
      // Wraps to 0 both when a group is completed and when length is 0, and the check below uses
      // copy>0 to tell these apart.
      tobufferIndex = (tobufferIndex+copy)%3;
      d+=copy;
      //----------------------------------------------------------------------------

      //2. make translation
      //----------------------------------------------------------------------------
      if((tobufferIndex == 0) && (copy > 0))//so all the buffer was found
      {
        //.... make the conversion
        for(int j = 0; j < 4; j++)
           otherBlock [j] = getPemFromBytes(tobufferIn, 0, j);
        //.... add to block
        if((LENGTH_OF_LINE - endOfLine) > 4)
        {
          System.arraycopy( otherBlock,0,block,bindex,4);
          bindex     += 4;
        }
        else
        {
          // Here the group reaches column 76, so a '\n' goes in after the character that fills the
          // line and the output grows by 5. With endOfLine at 72, 76-72 is 4 and the newline
          // follows all four characters.
          switch(LENGTH_OF_LINE - endOfLine)
          {
            case 4:
                System.arraycopy( otherBlock,0,block,bindex,4);
                block [bindex+4] = (byte)'\n';
                break;
            case 3:
                System.arraycopy( otherBlock,0,block,bindex,3);
                block [bindex+3] = (byte)'\n';
                System.arraycopy( otherBlock,3,block,bindex+4,1);
                break;
            case 2:
                System.arraycopy( otherBlock,0,block,bindex,2);
                block [bindex+2] = (byte)'\n';
                System.arraycopy( otherBlock,2,block,bindex+3,2);
                break;
            case 1:
                System.arraycopy( otherBlock,0,block,bindex,1);
                block [bindex+2] = (byte)'\n';
                System.arraycopy( otherBlock,1,block,bindex+2,3);
          }
          bindex     += 5;
        }
        // After a full line this wraps to 0: 72+4 is 76, and 76 mod 76 is 0.
        endOfLine = (endOfLine+4)%LENGTH_OF_LINE;
      }
      //----------------------------------------------------------------------------
    }
    while(length > 0);

    //copy to out
    //----------------------------------------------------------------------------
    byte out[] = new byte[bindex];
    System.arraycopy(block, 0, out, 0, bindex);
    //----------------------------------------------------------------------------

    return out;
  }

  public byte [] toBase64Update(byte [] in) throws Exception
  { return toBase64Update(in,0,in.length); }

  /**
   * Encodes in, then completes 1 or 2 pending bytes with zero bytes and overwrites the characters
   * they produce with '='. The result is made to end with a newline. Setting endOfLine to 0 makes
   * the next encode start a new line, and the padding update brings tobufferIndex back to 0.
   */
  public byte [] toBase64Final(byte [] in)
    throws Exception
  {
    //Add zero's if something left

    byte out [] = toBase64Update(in, 0, in.length);
    byte padd[] = null;
    byte last[] = null;
    byte outer1[]= null;
    switch(tobufferIndex)
    {
      // Adds a newline only when out is non-empty and does not already end with one, so empty
      // input gives an empty result.
      case 0: endOfLine = 0;
              if(out.length > 0 && out[out.length-1]!='\n')
              {
                outer1 = new byte[out.length+1];
                System.arraycopy( out,0,outer1,0,out.length);
                outer1[out.length]='\n';
                return outer1;
              }
              return out;
      // Two zero bytes complete the group, and its last two characters become '='. For 0x4D the
      // group encodes to "TQAA", which becomes "TQ==".
      case 1:
              padd = new byte[2];
              padd [0] = 0; padd [1] = 0;
              last = toBase64Update(padd);
              // last is 5 bytes when the group closed a line. The update has then already wrapped
              // endOfLine to 0, with the newline at index 4, so the padding still goes at indices
              // 2 and 3.
              if(last.length == 4)
              {
                last[2] = '='; last[3] = '=';
              }
              else
              {
                switch(endOfLine)
                {
                 case 0: last[2] = '='; last[3] = '='; break;
                 case 1: last[2] = '='; last[4] = '='; break;
                 case 2:
                 case 3: last[3] = '='; last[4] = '='; break;
                }
              }
              if(last[last.length-1]=='\n')
              {
                outer1 = new byte[out.length + last.length];
                System.arraycopy( out,0,outer1,0,out.length);
                System.arraycopy( last,0,outer1,out.length,last.length);
              }
              else
              {
                outer1 = new byte[out.length + last.length+1];
                System.arraycopy( out,0,outer1,0,out.length);
                System.arraycopy( last,0,outer1,out.length,last.length);
                outer1[out.length+last.length] = '\n';
              }
              endOfLine = 0;
              return outer1;

      // One zero byte completes the group, and only its last character becomes '='.
      case 2:
              padd = new byte[1];
              padd [0] = 0;
              last = toBase64Update(padd);
              if(last.length == 4) last[3] = '=';
                              else
                              {
                                switch(endOfLine)
                                {
                                 case 0: last[3] = '='; break;
                                 case 1:
                                 case 2:
                                 case 3: last[4] = '='; break;
                                }
                              }
              if(last[last.length-1]=='\n')
              {
                outer1 = new byte[out.length + last.length];
                System.arraycopy( out,0,outer1,0,out.length);
                System.arraycopy( last,0,outer1,out.length,last.length);
              }
              else
              {
                outer1 = new byte[out.length + last.length+1];
                System.arraycopy( out,0,outer1,0,out.length);
                System.arraycopy( last,0,outer1,out.length,last.length);
                outer1[out.length+last.length] = '\n';
              }
              endOfLine = 0;
              return outer1;
      default: return out;
    }
  }

  /**
   * Keeps the low 8 bits of each char, which restores the bytes that readLine turned into chars.
   */
  private static byte [] getBytes(String s)
  {
    byte bbbb[] = new byte[s.length()];
    for(int i=0; i<s.length(); i++) bbbb[i]=(byte)s.charAt(i);
    return bbbb;
  }

  /**
   * Encodes the given bytes to Base64, split into lines of 76 characters.
   *
   * @throws Exception
   * @param in byte []
   * @return byte []
   */
  public static byte [] encode(byte [] in)
    throws Exception
  {
    // A new instance for each call, so the static helpers share no state and need no reset.
    Base64Coder b64 = new Base64Coder();
    return b64.toBase64(in);
  }

  public static byte [] decode(byte [] in)
    throws Exception
  {
    Base64Coder b64 = new Base64Coder();
    return b64.fromBase64(in);
  }
}
