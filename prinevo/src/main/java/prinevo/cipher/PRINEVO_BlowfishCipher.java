package prinevo.cipher;

import prinevo.padding.Padding;
import prinevo.utils.Utils;

/**
 Implementation of the blowfish cipher.
 
 The blowfish cipher requires four S boxes of 256 entries in addition to the 
 P array of 18 entries.  These must be preloaded with a fixed list of constants.
 At initialisation of the cipher, the key bits are XOR-ed into the P array.
 Then encryption takes place and replaces entries in the table.  At this point,
 the key is part of the state of the boxes during encryption.
 */
public final class PRINEVO_BlowfishCipher extends ModeCipher implements BlowfishCipher, SymmetricCipher {
   
   private int[] parray = new int[18];
   private int[] sbox1 = new int[256];
   private int[] sbox2 = new int[256];
   private int[] sbox3 = new int[256];
   private int[] sbox4 = new int[256];
   
   public PRINEVO_BlowfishCipher() throws Exception {
      super("Blowfish", 8, Padding.DEFAULT_ALGORITHM, "ECB");
   }
   
   public PRINEVO_BlowfishCipher(String padding_algorithm, String cipher_mode) throws Exception  {
      super("Blowfish", 8, padding_algorithm, cipher_mode);
   }
   
   /** Not used by this cipher; the key is set up in initialise(byte[], boolean). */
   protected void initialise(boolean forwards) throws ModeException {
   }
   
   /**
   Preloading of the arrays and XOR-eing of key bits.
   */
   protected void initialise(byte[] key, boolean forward) throws ModeException {
      System.arraycopy(BlowfishCipher.parray, 0, parray, 0, 18);
      System.arraycopy(BlowfishCipher.sbox1,  0, sbox1,   0, 256);
      System.arraycopy(BlowfishCipher.sbox2,  0, sbox2,   0, 256);
      System.arraycopy(BlowfishCipher.sbox3,  0, sbox3,   0, 256);
      System.arraycopy(BlowfishCipher.sbox4,  0, sbox4,   0, 256);
      
      // length of the key
      int key_len = key.length;
      
      int k = 0;
      int tempInt;
      
      // xor the parray with the cipher key
      for (int i = 0; i < parray.length; ++i) {
         tempInt = 0;
         for (int j = 0; j < 4; ++j) {
            tempInt <<= 8;
            tempInt |= (int)key[(k++) % key_len] & 0xFF;
         }
         
         parray[i] ^= tempInt;
      }
      
      // now use the cipher to encrypt itself, chaining each result into the next.
      long encrLong = 0;
      
      // update the boxes
      for (int i = 0; i < parray.length; i += 2) {
         encrLong = encrypt(encrLong);
         parray[i] = (int)(encrLong >> 32);
         parray[i + 1] = (int)(encrLong & 0xFFFFFFFFL);
      }
      for (int i = 0; i < sbox1.length; i += 2) {
         encrLong = encrypt(encrLong);
         sbox1[i] = (int)(encrLong >> 32);
         sbox1[i + 1] = (int)(encrLong & 0xFFFFFFFFL);
      }
      for (int i = 0; i < sbox2.length; i += 2) {
         encrLong = encrypt(encrLong);
         sbox2[i] = (int)(encrLong >> 32);
         sbox2[i + 1] = (int)(encrLong & 0xFFFFFFFFL);
      }
      for (int i = 0; i < sbox3.length; i += 2) {
         encrLong = encrypt(encrLong);
         sbox3[i] = (int)(encrLong >> 32);
         sbox3[i + 1] = (int)(encrLong & 0xFFFFFFFFL);      
      }
      for (int i = 0; i < sbox4.length; i += 2) {
         encrLong = encrypt(encrLong);
         sbox4[i] = (int)(encrLong >> 32);
         sbox4[i + 1] = (int)(encrLong & 0xFFFFFFFFL);
      }
   }
   
   protected long encrypt(long clearData) {
      int left, right;
      left = (int)(clearData >> 32);    // upper 32 bits
      right = (int)(clearData & 0xFFFFFFFFL);
      left ^= parray[0];
      right ^= roundFunction(left) ^ parray[1];
      left ^= roundFunction(right) ^ parray[2];
      right ^= roundFunction(left) ^ parray[3];
      left ^= roundFunction(right) ^ parray[4];
      right ^= roundFunction(left) ^ parray[5];
      left ^= roundFunction(right) ^ parray[6];
      right ^= roundFunction(left) ^ parray[7];
      left ^= roundFunction(right) ^ parray[8];
      right ^= roundFunction(left) ^ parray[9];
      left ^= roundFunction(right) ^ parray[10];
      right ^= roundFunction(left) ^ parray[11];
      left ^= roundFunction(right) ^ parray[12];
      right ^= roundFunction(left) ^ parray[13];
      left ^= roundFunction(right) ^ parray[14];
      right ^= roundFunction(left) ^ parray[15];
      left ^= roundFunction(right);
      left ^= parray[16];
      right ^= parray[17];
      
      // the halves are swapped on output
      long encrData = (long)right;
      encrData <<= 32;
      encrData |= (0x00000000FFFFFFFFL & (long)left);
      
      return(encrData);
      
   }
   
   /** calculates the Feistel function for this cipher - uses the knowledge of 
   how the boxes are arranged */
   private int roundFunction(int input) {
      int b1 = input & 0x000000FF, b2 = (input >> 8) & 0x000000FF, b3 = (input >> 16) & 0x000000FF, b4 = (input >> 24) & 0x000000FF;
      input = sbox1[b4] + sbox2[b3];
      input = input ^ sbox3[b2];
      input = input + sbox4[b1];
      return(input);
   }
   
   protected long decrypt(long encrData) {
      int left, right;
      left = (int)(encrData >> 32);    // upper 32 bits
      right = (int)(encrData & 0xFFFFFFFFL);
      left ^= parray[17];
      right ^= roundFunction(left) ^ parray[16];
      left ^= roundFunction(right) ^ parray[15];
      right ^= roundFunction(left) ^ parray[14];
      left ^= roundFunction(right) ^ parray[13];
      right ^= roundFunction(left) ^ parray[12];
      left ^= roundFunction(right) ^ parray[11];
      right ^= roundFunction(left) ^ parray[10];
      left ^= roundFunction(right) ^ parray[9];
      right ^= roundFunction(left) ^ parray[8];
      left ^= roundFunction(right) ^ parray[7];
      right ^= roundFunction(left) ^ parray[6];
      left ^= roundFunction(right) ^ parray[5];
      right ^= roundFunction(left) ^ parray[4];
      left ^= roundFunction(right) ^ parray[3];
      right ^= roundFunction(left) ^ parray[2];
      left ^= roundFunction(right);
      left ^= parray[1];
      right ^= parray[0];
      
      // the halves are swapped on output
      long clearData = (long)right;
      clearData = clearData << 32;
      clearData |= (0x00000000FFFFFFFFL & (long)left);
      
      return(clearData);
      
   }
   
   protected int mode_decrypt(byte[] ciphertext, byte[] cleartext) throws ModeException {
      if (ciphertext.length == 0) {
         return(0);
      }
      
      int theOffset = 0;
      Utils.longToByteArray(decrypt(Utils.byteArrayToLong(ciphertext, theOffset)), cleartext, theOffset);
      return(cleartext.length);
   }
   
   protected int mode_encrypt(byte[] cleartext, byte[] ciphertext) throws ModeException {
      if (cleartext.length == 0) {
         return(0);
      }
      
      int theOffset = 0;
      Utils.longToByteArray(encrypt(Utils.byteArrayToLong(cleartext, theOffset)), ciphertext, theOffset);
      return(ciphertext.length);
   }
   
}
