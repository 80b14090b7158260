package prinevo.cipher;

import java.security.InvalidKeyException;
import java.security.Key;

import prinevo.ivgen.IV;
import prinevo.keygen.SecretKey;
import prinevo.padding.Padding;
import prinevo.prng.prng;
import prinevo.utils.Obfuscator;

/**
 * The Data Encryption Standard cipher.
 */
public final class PRINEVO_DESCipher extends ModeCipher implements DESCipher, SymmetricCipher
{
   private byte [] key;
   private int [] ks;
   
   private byte [] theKey;       // inbound key
   private byte [] bFusser;
   
   private byte [] stuff = new byte[8];
   private boolean bFastDes;

   private int lo, hi;
   
   private static final int CHUNK_SIZE = 8, SCHED_SIZE = 128;
   
   public PRINEVO_DESCipher(String padAlgorithm, String cipherMode) throws Exception {
      super("DES", CHUNK_SIZE, padAlgorithm, cipherMode);
      
      state = 1;
      
      key = new byte[CHUNK_SIZE];
      ks = new int[SCHED_SIZE];
      
      // when set, the initial and final permutations are skipped
      bFastDes = false;
      
      // if we are using the obfuscator, allocate us a fuse byte array
      if(Obfuscator.isObfuscatorOn()) {
         bFusser = prng.weakrand.nextBytes(10);
      }
   }
   
   public PRINEVO_DESCipher(String padAlgorithm, String cipherMode, int feedBackSize) throws Exception {
      this(padAlgorithm, cipherMode);            // construct at first
      
      setFeedBackBits(feedBackSize);      // and add feedback as necessary
   }
   
   public PRINEVO_DESCipher() throws Exception {
      super("DES", CHUNK_SIZE, Padding.DEFAULT_ALGORITHM, "ECB");
      state = 1;
      
      key = new byte[CHUNK_SIZE];
      ks = new int[SCHED_SIZE];
      
      // when set, the initial and final permutations are skipped
      bFastDes = false;
      
      // if we are using the obfuscator, allocate us a fuse byte array
      if(Obfuscator.isObfuscatorOn()) {
         bFusser = prng.weakrand.nextBytes(10);
      }
   }
   
   /**
    * Builds the 128-entry key schedule for an 8-byte key, in forward order
    * when doEncrypt is set and in reverse order otherwise.
    */
   public static final void schedule (int [] schedule, byte [] key, boolean doEncrypt) {
      int i;
      final int [] shifts = {1,1,2,2,2,2,2,2,1,2,2,2,2,2,2,1};
      
      int c_ip, d_ip;
      int c4, c8, d;
      int partialBlock;
      
      c_ip = (int)key[0] & 255;
      c_ip = c_ip + ((int)key[1] & 255) * 256;
      c_ip = c_ip + ((int)key[2] & 255) * 65536;
      c_ip = c_ip + ((int)key[3] & 255) * 16777216;
      
      d_ip = (int)key[4] & 255;
      d_ip = d_ip + ((int)key[5] & 255) * 256;
      d_ip = d_ip + ((int)key[6] & 255) * 65536;
      d_ip = d_ip + ((int)key[7] & 255) * 16777216;
      
      c4 = (d_ip & 0xf0f0f0f) + ((c_ip & 0xf0f0f0f) << 4);
      c8 = (c_ip & 0xf0f0f0f0) + ((d_ip >>> 4) & 0xf0f0f0f);
      
      // byte swap
      c_ip = (c4 >>> 24) + ((c4 >>> 8) & 0xff00);
      c_ip += ((c4 & 0xff00) << 8);
      c_ip += (c4 << 24);
      
      partialBlock = c8 ^ (c8 >>> 9);
      partialBlock = partialBlock & 5570645;
      c8 ^= partialBlock + (partialBlock << 9);
      
      partialBlock = c_ip ^ (c_ip >>> 7);
      partialBlock = partialBlock & 11141290;
      c_ip ^= partialBlock + (partialBlock << 7);
      
      partialBlock = c8 ^ (c8 >>> 18);
      partialBlock = partialBlock & 13107;
      c8 ^= partialBlock + (partialBlock << 18);
      
      partialBlock = c_ip ^ (c_ip >>> 14);
      partialBlock = partialBlock & 52428;
      c_ip ^= partialBlock + (partialBlock << 14);
      
      d = (c_ip >>> 8) + ((c8 >>> 4) & 0xf000000);
      c_ip = c8 & 0xfffffff;
      
      /*
       * Build the 16 sub-keys from the two 28-bit halves, rotating
       * both halves after each one.
       */
      for(i = 16; i-- > 0;)
      {
         int shift = shifts[i];
         int rshift = 28 - shift;
         int index = (doEncrypt) ? i << 3 : (15 - i) << 3;
         
         schedule[index] =
         ((c_ip >>> 8) & 32) |
         ((c_ip >>> 12) & 16) |
         ((c_ip >>> 7) & 8) |
         ((c_ip >>> 21) & 4) |
         ((c_ip << 1) & 2) |
         ((c_ip >>> 4) & 1);
         schedule[index&0xff] &= 0xff;
         
         schedule[index + 1] =
         ((c_ip << 3) & 32) |
         ((c_ip >>> 23) & 16) |
         ((c_ip >>> 11) & 8) |
         ((c_ip >>> 3) & 4) |
         ((c_ip >>> 19) & 2) |
         ((c_ip >>> 9) & 1);
         schedule[index + 1]  &= 0xff;
         
         schedule[index + 2] =
         ((c_ip >>> 17) & 32) |
         ((c_ip >>> 14) & 16) |
         ((c_ip >>> 8) & 8) |
         ((c_ip >>> 1) & 4) |
         ((c_ip >>> 24) & 2) |
         ((c_ip >>> 7) & 1);
         schedule[index + 2]  &= 0xff;
         
         schedule[index + 3] =
         ((c_ip >>> 10) & 32) |
         ((c_ip >>> 2) & 16) |
         ((c_ip >>> 23) & 8) |
         ((c_ip >>> 17) & 4) |
         ((c_ip >>> 11) & 2) |
         ((c_ip >>> 1) & 1);
         schedule[index + 3]  &= 0xff;
         
         schedule[index + 4] =
         ((d >>> 7) & 32) |
         ((d >>> 19) & 16) |
         ((d << 1) & 8) |
         ((d >>> 6) & 4) |
         ((d >>> 17) & 2) |
         ((d >>> 26) & 1);
         schedule[index + 4]  &= 0xff;
         
         schedule[index + 5] =
         ((d << 4) & 32) |
         ((d >>> 7) & 16) |
         ((d >>> 19) & 8) |
         ((d >>> 14) & 4) |
         ((d >>> 3) & 2) |
         ((d >>> 19) & 1);
         schedule[index + 5]  &= 0xff;
         
         schedule[index + 6] =
         ((d >>> 10) & 32) |
         ((d >>> 16) & 16) |
         ((d >>> 7) & 8) |
         ((d >>> 25) & 4) |
         ((d >>> 4) & 2) |
         ((d >>> 24) & 1);
         schedule[index + 6]  &= 0xff;
         
         schedule[index + 7] =
         ((d >>> 12) & 32) |
         ((d >>> 9) & 16) |
         ((d >>> 18) & 8) |
         ((d >>> 5) & 4) |
         ((d << 1) & 2) |
         ((d >>> 3) & 1);
         schedule[index + 7] &= 0xff;
         
         c_ip = c_ip << shift | c_ip >>> rshift;
         d = d << shift | d >>> rshift;
      }
      
   }
   
   /** Initial permutation of the block held in lo and hi. */
   private void iperm()
   {
      int iperm1 = lo, iperm2 = hi;
      
      int iphTemp;
      
      iphTemp = iperm2 ^ (iperm1 >>> 1);
      iphTemp = iphTemp & 1431655765;
      iperm2 = iperm2 ^ iphTemp;
      iperm1 = iperm1 ^ (iphTemp << 1);
      iphTemp = iperm2 ^ (iperm2 >>> 12);
      iphTemp = iphTemp & 61680;
      iperm2 = iperm2 ^ (iphTemp + (iphTemp << 12));
      iphTemp = iperm1 ^ (iperm1 >>> 12);
      iphTemp = iphTemp & 61680;
      iperm1 = iperm1 ^ (iphTemp + (iphTemp << 12));
      iphTemp = iperm2 ^ (iperm2 >>> 6);
      iphTemp = iphTemp & 13369548;
      iperm2 = iperm2 ^ (iphTemp + (iphTemp << 6));
      iphTemp = iperm1 ^ (iperm1 >>> 6);
      iphTemp = iphTemp & 13369548;
      iperm1 = iperm1 ^ (iphTemp + (iphTemp << 6));
      iphTemp = iperm2 ^ (iperm2 >>> 3);
      iphTemp = iphTemp & 168430090;
      iperm2 = iperm2 ^ (iphTemp + (iphTemp << 3));
      iphTemp = iperm1 ^ (iperm1 >>> 3);
      iphTemp = iphTemp & 168430090;
      iperm1 = iperm1 ^ (iphTemp + (iphTemp << 3));
      iphTemp = iperm2 ^ (iperm2 >>> 3);
      iphTemp = iphTemp & 286331153;
      iperm2 = iperm2 ^ (iphTemp + (iphTemp << 3));
      iphTemp = iperm1 ^ (iperm1 >>> 3);
      iphTemp = iphTemp & 286331153;
      iperm1 = iperm1 ^ (iphTemp + (iphTemp << 3));
      lo = iperm1;
      hi = iperm2;
   }
   
   
   /** Final permutation of the block held in hi and lo. */
   private void fperm()
   {
      int fp1 = hi, fp2 = lo;
      int fphTemp;
      fphTemp = fp2 ^ (fp1 >>> 4);
      fphTemp = fphTemp & 252645135;
      fp2 = fp2 ^ fphTemp;
      fp1 = fp1 ^ (fphTemp << 4);
      fphTemp = fp2 ^ (fp2 >>> 18);
      fphTemp = fphTemp & 13107;
      fp2 = fp2 ^ (fphTemp + (fphTemp << 18));
      fphTemp = fp1 ^ (fp1 >>> 18);
      fphTemp = fphTemp & 13107;
      fp1 = fp1 ^ (fphTemp + (fphTemp << 18));
      fphTemp = fp2 ^ (fp2 >>> 9);
      fphTemp = fphTemp & 5570645;
      fp2 = fp2 ^ (fphTemp + (fphTemp << 9));
      fphTemp = fp1 ^ (fp1 >>> 9);
      fphTemp = fphTemp & 5570645;
      fp1 = fp1 ^ (fphTemp + (fphTemp << 9));
      fphTemp = fp2 ^ (fp2 >>> 6);
      fphTemp = fphTemp & 50529027;
      fp2 = fp2 ^ (fphTemp + (fphTemp << 6));
      fphTemp = fp1 ^ (fp1 >>> 6);
      fphTemp = fphTemp & 50529027;
      fp1 = fp1 ^ (fphTemp + (fphTemp << 6));
      fphTemp = fp2 ^ (fp2 >>> 3);
      fphTemp = fphTemp & 286331153;
      fp2 = fp2 ^ (fphTemp + (fphTemp << 3));
      fphTemp = fp1 ^ (fp1 >>> 3);
      fphTemp = fphTemp & 286331153;
      fp1 = fp1 ^ (fphTemp + (fphTemp << 3));
      hi = fp1;
      lo = fp2;
   }
   
   /** The sixteen DES rounds over lo and hi, using the key schedule in ks. */
   protected void desl()
   {
      // deobfuscate the 'ks' scheduling array
      try {
         Obfuscator.UnObfuscate(ks, bFusser);
      }
      catch (Exception o_ex) {
         System.out.println("PRINEVO_DESCipher::desl() - " + o_ex.getMessage());
      }
      
      int [] ip_kperm = ks;
      int ip1 = lo, ip2 = hi;
      
      for(int i = 0; i <= 112;)      // each pass does two rounds and consumes 16 schedule entries
      {
         ip1 = ip1 ^
         (
         DESCipher.sp[0][((ip2 >>> 27) | (ip2 << 5)) & 63 ^ ip_kperm[i++]] |
         DESCipher.sp[1][((ip2 >>> 23) & 63) ^ ip_kperm[i++]] |
         DESCipher.sp[2][((ip2 >>> 19) & 63) ^ ip_kperm[i++]] |
         DESCipher.sp[3][((ip2 >>> 15) & 63) ^ ip_kperm[i++]] |
         DESCipher.sp[4][((ip2 >>> 11) & 63) ^ ip_kperm[i++]] |
         DESCipher.sp[5][((ip2 >>> 7) & 63) ^ ip_kperm[i++]] |
         DESCipher.sp[6][((ip2 >>> 3) & 63) ^ ip_kperm[i++]] |
         DESCipher.sp[7][((ip2 << 1) | (ip2 >>> 31)) & 63 ^ ip_kperm[i++]]);
         
         ip2 = ip2 ^
         (
         DESCipher.sp[0][((ip1 >>> 27) | (ip1 << 5)) & 63 ^ ip_kperm[i++]] |
         DESCipher.sp[1][((ip1 >>> 23) & 63) ^ ip_kperm[i++]] |
         DESCipher.sp[2][((ip1 >>> 19) & 63) ^ ip_kperm[i++]] |
         DESCipher.sp[3][((ip1 >>> 15) & 63) ^ ip_kperm[i++]] |
         DESCipher.sp[4][((ip1 >>> 11) & 63) ^ ip_kperm[i++]] |
         DESCipher.sp[5][((ip1 >>> 7) & 63) ^ ip_kperm[i++]] |
         DESCipher.sp[6][((ip1 >>> 3) & 63) ^ ip_kperm[i++]] |
         DESCipher.sp[7][((ip1 << 1) | (ip1 >>> 31)) & 63 ^ ip_kperm[i++]]);
      }
      lo = ip1;
      hi = ip2;
      
      // re obfuscate
      try {
         Obfuscator.Obfuscate(ks, bFusser);
      }
      catch (Exception o_ex) {
         System.out.println("PRINEVO_DESCipher::desl() - " + o_ex.getMessage());
      }
   }
   
   /*
    * Runs one 8-byte block from inData through DES into ret.
    */
   private void des_core(byte[] inData, byte[] ret) {
      lo = ((int)inData[3] & 255) + ((int)inData[2] & 255) * 256 + ((int)inData[1] & 255) * 65536 + ((int)inData[0] & 255) * 16777216;
      hi = ((int)inData[7] & 255) + ((int)inData[6] & 255) * 256 + ((int)inData[5] & 255) * 65536 + ((int)inData[4] & 255) * 16777216;
      
      // fast mode skips the initial and final permutations
      if(!bFastDes) {
         iperm();
      }
      
      desl();
      if(!bFastDes) {
         fperm();
      }
      
      ret[3] = (byte)hi;
      ret[2] = (byte)(hi >>> 8);
      ret[1] = (byte)(hi >>> 16);
      ret[0] = (byte)(hi >>> 24);
      ret[7] = (byte)lo;
      ret[6] = (byte)(lo >>> 8);
      ret[5] = (byte)(lo >>> 16);
      ret[4] = (byte)(lo >>> 24);
   }
   
   protected void initialise(byte[] key, boolean forwards) throws ModeException {
   }
   
   /*
    * Sets up ks from theKey: an 8-byte key is scheduled, a 128-entry key
    * is taken as the schedule itself.
    */
   protected void initialise(boolean forwards) throws ModeException {
      switch(theKey.length) {
         case SCHED_SIZE:
            for(int i = 0; i < SCHED_SIZE; i++) {
               ks[i] = (int)theKey[i] & 255;
            }
            break;
         case CHUNK_SIZE:
            System.arraycopy(theKey, 0, key, 0, CHUNK_SIZE);
            schedule(ks, key, forwards);
            
            try {
               if(Obfuscator.isObfuscatorOn()) {
                  // obfuscate both arrays if appropriate
                  Obfuscator.Obfuscate(key, bFusser);
                  Obfuscator.Obfuscate(ks, bFusser);
               }
            }
            catch (Exception o_ex) {
               throw new ModeException("PRINEVO_DESCipher::initialise(boolean) - " + o_ex.getMessage());
            }
            break;
         default:
            throw new ModeException("PRINEVO_DESCipher::initialise(boolean) - Init bad key length");
      }
   }
   
   /**
   Initialise a DES cipher with the shared secret key that is contained in 
   the supplied key object.
   
   @param theUsableKey shared secret key
   @throws InvalidKeyException if key is not a prinevo.keygen.SecretKey
   */
   public void initEncrypt(Key theUsableKey) throws InvalidKeyException {
      if(!(theUsableKey instanceof SecretKey)) {
         throw new InvalidKeyException("PRINEVO_DESCipher::initEncrypt(Key) can only be initialised by a SecretKey");
      }
      
      theKey = ((SecretKey)theUsableKey).getSecretKey();
      try {
         if(pad == null && paddingAlgorithm != null) {
            pad = Padding.getInstance(paddingAlgorithm);
         }
         if(mode == null) {
            mode = Mode.getInstance(cipher_mode);
            mode.initialise(this);
         }
         
         // encryption mode, no IV given
         mode.initEncrypt(null);
         
         // now trouble ourselves with the key - it is possible for the key to be simply
         // the schedule, as well as the key itself.
         initialise(true);
         state = 2;
         
      } catch (Exception ec_ex) {
         throw new InvalidKeyException("PRINEVO_DESCipher::initEncrypt(Key) - failed to initialise mode " + ec_ex.getMessage());
      }
   }
   
   /**
   Initialise a DES cipher with the shared secret key that is contained in 
   the supplied key object.
   
   @param theUsableKey shared secret key
   @param theIV the IV with which to initialise the mode of execution of DES
   @throws InvalidKeyException if key is not a prinevo.keygen.SecretKey
   */
   public void initEncrypt(Key theUsableKey, IV theIV) throws InvalidKeyException {
      if(!(theUsableKey instanceof SecretKey)) {
         throw new InvalidKeyException("PRINEVO_DESCipher::initEncrypt(Key, IV) can only be initialised by a SecretKey");
      }
      
      theKey = ((SecretKey)theUsableKey).getSecretKey();
      try {
         if(pad == null && paddingAlgorithm != null) {
            pad = Padding.getInstance(paddingAlgorithm);
         }
         if(mode == null) {
            mode = Mode.getInstance(cipher_mode);
            mode.initialise(this);
         }
         
         // encryption mode
         mode.initEncrypt(theIV);
         
         // now trouble ourselves with the key - it is possible for the key to be simply
         // the schedule, as well as the key itself.
         initialise(true);
         state = 2;
         
      } catch (Exception ec_ex) {
         throw new InvalidKeyException("PRINEVO_DESCipher::initEncrypt(Key, IV) - failed to initialise mode " + ec_ex.getMessage());
      }
   }

   public void initDecrypt(Key theUsableKey) throws InvalidKeyException {
      if(!(theUsableKey instanceof SecretKey)) {
         throw new InvalidKeyException("PRINEVO_DESCipher::initDecrypt(Key) can only be initialised by a SecretKey");
      }
      
      // obtain the internal key (byte array)
      theKey = ((SecretKey)theUsableKey).getSecretKey();
      try {
         if(pad == null && paddingAlgorithm != null) {
            pad = Padding.getInstance(paddingAlgorithm);
         }
         if(mode == null) {
            // ModeCipher::mode
            mode = Mode.getInstance(cipher_mode);
            mode.initialise(this);
         }
         
         // decryption mode
         mode.initDecrypt(null);
         state = 3;
         
      } catch(Exception x) {
         throw new InvalidKeyException("PRINEVO_DESCipher::initDecrypt(Key) - failed to initialise mode " + x.getMessage());
      }
   }
   
   /**
   Initialise a DES cipher for decryption with the shared secret key that is
   contained in the supplied key object, and with an IV for the mode.
   
   @param theUsableKey shared secret key
   @param theIV the IV with which to initialise the mode of execution of DES
   @throws InvalidKeyException if key is not a prinevo.keygen.SecretKey
   */
   public void initDecrypt(Key theUsableKey, IV theIV) throws InvalidKeyException {
      if(!(theUsableKey instanceof SecretKey)) {
         throw new InvalidKeyException("PRINEVO_DESCipher::initDecrypt(Key, IV) can only be initialised by a SecretKey");
      }
      
      theKey = ((SecretKey)theUsableKey).getSecretKey();
      try {
         if(pad == null && paddingAlgorithm != null) {
            pad = Padding.getInstance(paddingAlgorithm);
         }
         if(mode == null) {
            mode = Mode.getInstance(cipher_mode);
            mode.initialise(this);
         }
         
         // decryption mode
         mode.initDecrypt(theIV);
         state = 3;
         
      } catch(Exception x) {
         throw new InvalidKeyException("PRINEVO_DESCipher::initDecrypt(Key, IV) - failed to initialise mode " + x.getMessage());
      }
   }

   protected int mode_encrypt(byte[] cleartext, byte[] ciphertext) throws ModeException {
      if(cleartext.length == 0) {
         return(0);
      }
      des_core(cleartext, ciphertext);
      return(ciphertext.length);
   }
   
   protected int mode_decrypt(byte[] ciphertext, byte[] cleartext) throws ModeException {
      if(ciphertext.length == 0) {
         return(0);
      }
      des_core(ciphertext, cleartext);
      return(cleartext.length);
   }
}
