package prinevo.cipher;

import java.security.InvalidKeyException;
import java.security.Key;

import prinevo.ivgen.IV;
import prinevo.keygen.SecretKey;
import prinevo.padding.Padding;
import prinevo.prng.prng;
import prinevo.utils.Obfuscator;

public final class PRINEVO_DES3Cipher extends ModeCipher implements DESCipher, SymmetricCipher{
	private byte[] stuff = new byte[8];
	private byte[] obfuscationKey;
	private boolean bEncrypt,bInSession,bFastDes;
	/**
	 * The two 32-bit halves of the block in progress; des_core loads them, iperm, des3 and fperm
	 * change them in place, and des_core writes them back out.
	 */
	private int lo, hi;
	
	private static final int CHUNK_SIZE = 8;
	/**
	 * Raw SecretKey bytes from the last init call; the length (8, 16, 24, 128, 256 or 384) selects
	 * how initialise(boolean) fills the three stages.
	 */
	private byte[] theKey;
	private byte[][] key = new byte[3][CHUNK_SIZE];
	/**
	 * One schedule per stage: 16 rounds of 8 six-bit sub-keys, so 128 entries each.
	 */
	private int[][] ks = new int[3][128];
	private static final int SCHED_SIZE=128;
	
	public PRINEVO_DES3Cipher(String padding_type, String cipher_mode) throws Exception{
		super("Triple-DES",CHUNK_SIZE,padding_type,cipher_mode);
		// The mask is drawn once here and reused by every later initialise and des3 call on this
		// instance.
		if(Obfuscator.isObfuscatorOn())
			obfuscationKey = prng.weakrand.nextBytes(10);
	}
	
	public PRINEVO_DES3Cipher() throws Exception{
		super("Triple-DES",CHUNK_SIZE,Padding.DEFAULT_ALGORITHM,"ECB");
		if(Obfuscator.isObfuscatorOn())
			obfuscationKey = prng.weakrand.nextBytes(10);
	}
	
	public PRINEVO_DES3Cipher(String padding_type, String cipher_mode, int feedbackbit_length) throws Exception{
		this(padding_type,cipher_mode);
		setFeedBackBits(feedbackbit_length);
	}
	/**
	 * Precomputes the key-schedule
	 * @param out the buffer to store the key-schedule in
	 * @param in the buffer to initialise the key-schedule with
	 * @param encrypt the mode to initialise the key-schedule for
	 */
	public static void schedule(int out[], final byte[] in, final boolean encrypt){
		// Left-rotation amount applied to c and d after the sub-keys of the round with the same
		// index are written.
		final int shift[]=new int[]{ 1, 1, 2, 2, 2, 2, 2, 2, 1, 2, 2, 2, 2, 2, 2, 1 };
		
			int c, d, tt, a, b, l, j, t, p, q, x, y;
			// Key bytes are read little-endian, with in[0] the low byte of x and in[7] the high
			// byte of y, so in must hold at least 8 bytes.
			x = (in[0] & 0xff) + ((in[1] & 0xff)<<8) + ((in[2] & 0xff)<<16) + ((in[3] & 0xff)<<24);
			y = (in[4] & 0xff) + ((in[5] & 0xff)<<8) + ((in[6] & 0xff)<<16) + ((in[7] & 0xff)<<24);
			
			// permuted choice 1: split the key bits into the halves c and d
			p = (y & 0xf0f0f0f) + ((x & 0xf0f0f0f)<<4);
			q = (x & 0xf0f0f0f0) + ((y>>>4) & 0xf0f0f0f);
			p = (p>>>24) + ((p>>>8) & 0xff00) + ((p & 0xff00)<<8) + (p<<24);
			// The masked swaps regroup the key bits so that c ends up from q alone and d from p
			// plus four bits of q.
			t = (q ^ (q>>>9)) & 0x550055;	q ^= t + (t<<9);
			t = (p ^ (p>>>7)) & 0xaa00aa;	p ^= t + (t<<7);
			t = (q ^ (q>>>18)) & 0x3333;	q ^= t + (t<<18);
			t = (p ^ (p>>>14)) & 0xcccc;
			d = ((p ^ (t + (t<<14)))>>>8) + ((q>>>4) & 0xf000000);
			c = q & 0xfffffff;
			
			int round=16;
			// round counts down from 15 to 0, and the rotation at the end of each iteration uses
			// shift[round] for that same index.
			while(round-- > 0){
			l=shift[round];
			a=28-l;
			// decryption stores the sub keys in reverse round order
			j=(encrypt ? round : 15-round)<<3;
			
			// Example: for round 15, j is 120 when encrypting and 0 when decrypting; each round
			// fills out[j] to out[j+7].
			tt=0;
			// Each tt and b gathers six bits of c or d into bits 0x20 to 0x1, so every entry is in
			// 0..63 and can be XORed straight into a six-bit index in des3; the first four entries
			// of a round come from c, the last four from d.
			tt|=((c>>>8)&0x20)|((c>>>12)&0x10)|((c>>>7)&8)|
				((c>>>21)&4)|((c<<1) & 0x2)|((c>>>4)&0x1);
			b=((c<<3)&0x20)|((c>>>23)&0x10);
			b|=(c>>>11)&8|((c>>>3)&4)|((c>>>19)&2)|((c>>>9)&1);
			out[j++]=tt;
			out[j++]=b;
			tt=0;
			tt|=((c>>>17)&0x20)|((c>>>14)&0x10)|((c>>>8)&8)|
				((c>>>1)&4)|((c>>>24)&2)|((c>>>7)&0x1);
			b=((c>>>10)&0x20)|((c>>>2)&0x10);
			b|=(c>>>23)&8|((c>>>17)&4)|((c>>>11)&2)|((c>>>1)&1);
			out[j++]=tt;
			out[j++]=b;
			tt=0;
			tt|=((d>>>7)&0x20)|((d>>>19)&0x10)|((d<<1)&8)|
				((d>>>6)&4)|((d>>>17)&2)|((d>>>26)&0x1);
			b=((d<<4)&0x20)|((d>>>7)&0x10);
			b|=(d>>>19)&8|((d>>>14)&4)|((d>>>3)&2)|((d>>>19)&1);
			out[j++]=tt;
			out[j++]=b;
			tt=0;
			tt|=((d>>>10)&0x20)|((d>>>16)&0x10)|((d>>>7)&8)|
				((d>>>25)&4)|((d>>>4)&2)|((d>>>24)&0x1);
			b=((d>>>12)&0x20)|((d>>>9)&0x10);
			b|=(d>>>18)&8|((d>>>5)&4)|((d<<1)&2)|((d>>>3)&1);
			out[j++]=tt;
			out[j]=b;
			
			// Shifts c and d left by l and brings their bits from position a upward back to the
			// low end before the next round is extracted.
			c=(c<<l)|(c>>>a);
			d=(d<<l)|(d>>>a);
			}
		
	}
	
	/**
	 * Permutes the bits of lo and hi by masked swaps: each step XORs a word with a shifted copy,
	 * keeps the mask-selected differing bits in c, and flips them at both positions, which
	 * exchanges those bit pairs.
	 */
	private void iperm(){
		int a, b, c;
		
		a=lo; b=hi;
		c=((a>>>1)^b)&0x55555555; b^=c; a^=c<<1;
		c=(b^(b>>>12))&0xf0f0; b^=c+(c<<12);
		c=(a^(a>>>12))&0xf0f0; a^=c+(c<<12);
		c=(b^(b>>>6))&0xcc00cc; b^=c+(c<<6);
		c=(a^(a>>>6))&0xcc00cc; a^=c+(c<<6);
		c=(b^(b>>>3))&0xa0a0a0a; b^=c+(c<<3);
		c=(a^(a>>>3))&0xa0a0a0a; a^=c+(c<<3);
		c=(b^(b>>>3))&0x11111111; b^=c+(c<<3);
		c=(a^(a>>>3))&0x11111111; a^=c+(c<<3);
		lo = a;
		hi = b;
	}
	
	/**
	 * Applies a second fixed bit permutation with the same masked-swap steps; des_core runs it
	 * after des3, paired with iperm before.
	 */
	private void fperm(){
		int a, b, c;

		b=hi;
		a=lo;
		c=((b>>>4)^a)&0xf0f0f0f; a^=c; b^=c<<4;
		c=(a^(a>>>18))&0x3333; a^=c+(c<<18);
		c=(b^(b>>>18))&0x3333; b^=c+(c<<18);
		c=(a^(a>>>9))&0x550055; a^=c+(c<<9);
		c=(b^(b>>>9))&0x550055; b^=c+(c<<9);
		c=(a^(a>>>6))&0x3030303; a^=c+(c<<6);
		c=(b^(b>>>6))&0x3030303; b^=c+(c<<6);
		c=(a^(a>>>3))&0x11111111; a^=c+(c<<3);
		c=(b^(b>>>3))&0x11111111; b^=c+(c<<3);
		lo = a;
		hi = b;
	}
	
	/**
	 * Runs the three passes on lo and hi using ks[0], ks[1] and ks[2] in that order; each lookup
	 * indexes sp with six bits of the other half XORed with one sub-key.
	 */
	private void des3(){
		int a, b, t;
		b=lo;
		a=hi;
		
		//1st key schedule
		try{
			Obfuscator.UnObfuscate(ks[0],obfuscationKey);
		}catch(Exception e){
			System.out.println("PRINEVO_DES3Cipher::des3() - "+e.getMessage());
		}

		int[] subKeys=ks[0];
		// i grows by 16 per iteration, taking 0, 16, ..., 112: eight iterations of two rounds use
		// all 128 sub-keys. Since & binds tighter than ^, six bits of t are masked first and then
		// XORed with a sub-key already in 0..63.
		for(int i=0; i<=112;){	
			b^=sp[0][(((t=a)>>>27)|(t<<5))&0x3f^subKeys[i++]]|
				sp[1][(t>>>23)&0x3f^subKeys[i++]]|
				sp[2][(t>>>19)&0x3f^subKeys[i++]]|
				sp[3][(t>>>15)&0x3f^subKeys[i++]]|
				sp[4][(t>>>11)&0x3f^subKeys[i++]]|
				sp[5][(t>>>7)&0x3f^subKeys[i++]]|
				sp[6][(t>>>3)&0x3f^subKeys[i++]]|
				sp[7][((t<<1)|(t>>>31))&0x3f^subKeys[i++]];
			a^=sp[0][(((t=b)>>>27)|(t<<5))&0x3f^subKeys[i++]]|
				sp[1][(t>>>23)&0x3f^subKeys[i++]]|
				sp[2][(t>>>19)&0x3f^subKeys[i++]]|
				sp[3][(t>>>15)&0x3f^subKeys[i++]]|
				sp[4][(t>>>11)&0x3f^subKeys[i++]]|
				sp[5][(t>>>7)&0x3f^subKeys[i++]]|
				sp[6][(t>>>3)&0x3f^subKeys[i++]]|
				sp[7][((t<<1)|(t>>>31))&0x3f^subKeys[i++]];
		}
		
		//2nd key schedule
		
		//hide the used key schedule again with the mask
		if(Obfuscator.isObfuscatorOn()){
			try{
				// Re-masking the schedule just used before unmasking the next keeps at most one
				// stage schedule unmasked at a time.
				Obfuscator.Obfuscate(ks[0],obfuscationKey);
				//now get the NEXT key
				Obfuscator.UnObfuscate(ks[1],obfuscationKey);
			}catch(Exception e){
				System.out.println("PRINEVO_DES3Cipher::des3() - "+e.getMessage());
			}
		}
		subKeys=ks[1];
		for(int i=0; i<=112;){
			// This pass updates a first, from b, the opposite order to the first and third passes,
			// so the halves left by the first pass are taken in swapped roles with no explicit
			// swap.
			a^=sp[0][(((t=b)>>>27)|(t<<5))&0x3f^subKeys[i++]]|
				sp[1][(t>>>23)&0x3f^subKeys[i++]]|
				sp[2][(t>>>19)&0x3f^subKeys[i++]]|
				sp[3][(t>>>15)&0x3f^subKeys[i++]]|
				sp[4][(t>>>11)&0x3f^subKeys[i++]]|
				sp[5][(t>>>7)&0x3f^subKeys[i++]]|
				sp[6][(t>>>3)&0x3f^subKeys[i++]]|
				sp[7][((t<<1)|(t>>>31))&0x3f^subKeys[i++]];
			b^=sp[0][(((t=a)>>>27)|(t<<5))&0x3f^subKeys[i++]]|
				sp[1][(t>>>23)&0x3f^subKeys[i++]]|
				sp[2][(t>>>19)&0x3f^subKeys[i++]]|
				sp[3][(t>>>15)&0x3f^subKeys[i++]]|
				sp[4][(t>>>11)&0x3f^subKeys[i++]]|
				sp[5][(t>>>7)&0x3f^subKeys[i++]]|
				sp[6][(t>>>3)&0x3f^subKeys[i++]]|
				sp[7][((t<<1)|(t>>>31))&0x3f^subKeys[i++]];
		}
		
		
		//3rd key schedule
		
		//hide the used key schedule again with the mask
		if(Obfuscator.isObfuscatorOn()){
			try{
				Obfuscator.Obfuscate(ks[1],obfuscationKey);
				//now get the NEXT key
				Obfuscator.UnObfuscate(ks[2],obfuscationKey);
			}catch(Exception e){
				System.out.println("PRINEVO_DES3Cipher::des3() - "+e.getMessage());
			}
		}
		subKeys=ks[2];
		for(int i=0; i<=112;){
			b^=sp[0][(((t=a)>>>27)|(t<<5))&0x3f^subKeys[i++]]|
				sp[1][(t>>>23)&0x3f^subKeys[i++]]|
				sp[2][(t>>>19)&0x3f^subKeys[i++]]|
				sp[3][(t>>>15)&0x3f^subKeys[i++]]|
				sp[4][(t>>>11)&0x3f^subKeys[i++]]|
				sp[5][(t>>>7)&0x3f^subKeys[i++]]|
				sp[6][(t>>>3)&0x3f^subKeys[i++]]|
				sp[7][((t<<1)|(t>>>31))&0x3f^subKeys[i++]];
			a^=sp[0][(((t=b)>>>27)|(t<<5))&0x3f^subKeys[i++]]|
				sp[1][(t>>>23)&0x3f^subKeys[i++]]|
				sp[2][(t>>>19)&0x3f^subKeys[i++]]|
				sp[3][(t>>>15)&0x3f^subKeys[i++]]|
				sp[4][(t>>>11)&0x3f^subKeys[i++]]|
				sp[5][(t>>>7)&0x3f^subKeys[i++]]|
				sp[6][(t>>>3)&0x3f^subKeys[i++]]|
				sp[7][((t<<1)|(t>>>31))&0x3f^subKeys[i++]];
		}
		
		//hide the last key schedule again
		try{
			Obfuscator.Obfuscate(ks[2],obfuscationKey);
		}catch(Exception e){
			System.out.println("PRINEVO_DES3Cipher::des3() - "+e.getMessage());
		}
		
		hi=a;
		lo=b;
		
	}
	
	
	/**
	 * Processes one 8-byte block, reading inbuff[0..7] and writing outbuff[0..7]; the direction
	 * comes only from how initialise ordered the schedules.
	 */
	private void des_core(byte[] inbuff, byte[] outbuff){
		// Load the block as two big-endian words
		int i=0;
		// Bytes 0 to 3 become lo and bytes 4 to 7 become hi, most significant byte first.
		lo=  (inbuff[i++] & 0xff)<<24;
		lo|= (inbuff[i++] & 0xff)<<16;
		lo|= (inbuff[i++] & 0xff)<<8;
		lo|= inbuff[i++] & 0xff;
		hi=  (inbuff[i++] & 0xff)<<24;
		hi|= (inbuff[i++] & 0xff)<<16;
		hi|= (inbuff[i++] & 0xff)<<8;
		hi|= inbuff[i] & 0xff;
		// bFastDes skips both outer permutations together, so iperm and fperm are always applied
		// as a pair or not at all.
		if(!bFastDes)
			iperm();
		
		des3();
		
		if(!bFastDes)
			fperm();
		
		// hi goes out to bytes 0 to 3 and lo to bytes 4 to 7, the reverse of the load; for example
		// hi=0x01020304 gives outbuff[0..3] = 1, 2, 3, 4.
		i=3;
		outbuff[i--]=(byte)hi;
		outbuff[i--]=(byte)(hi>>>8);
		outbuff[i--]=(byte)(hi>>>16);
		outbuff[i]=(byte)(hi>>>24);
		outbuff[7]=(byte)lo;
		outbuff[6]=(byte)(lo>>>8);
		outbuff[5]=(byte)(lo>>>16);
		outbuff[4]=(byte)(lo>>>24);
	}
	
	/**
	 * Does nothing; the key schedule is built by initialise(boolean).
	 */
	protected void initialise(byte[] key, boolean encrypt)throws ModeException{
	}
	
	/**
	 * Resets the state of the cipher, performing the key schedule.
	 */
	protected void initialise(boolean encrypt)throws ModeException{
		
		
		// Cleared for the pre-scheduled lengths, so schedule is not run for them.
		boolean needSchedule = true;
		
		switch (theKey.length) {
		
		case 8:
			// Single DES
			System.arraycopy(theKey,0,key[0],0,8);
			System.arraycopy(theKey,0,key[1],0,8);
			System.arraycopy(theKey,0,key[2],0,8);
			break;
			
		// 16 bytes K1|K2 give the stage keys K1, K2, K1.
		case 16:
		
			// 2 key Triple-DES
			System.arraycopy(theKey,0,key[0],0,8);
			System.arraycopy(theKey,8,key[1],0,8);
			System.arraycopy(theKey,0,key[2],0,8);
			break;
			
		// 24 bytes K1|K2|K3 run K1, K2, K3 when encrypting and K3, K2, K1 when decrypting, so the
		// stage order is reversed here rather than in des3.
		case 24:
		
			// 3 key Triple-DES
			System.arraycopy(theKey,8,key[1],0,8);
			if(encrypt){
				System.arraycopy(theKey,0,key[0],0,8);
				System.arraycopy(theKey,16,key[2],0,8);
			} else {
				System.arraycopy(theKey,0,key[2],0,8);
				System.arraycopy(theKey,16,key[0],0,8);
			}
			break;
			
		// Lengths 128, 256 and 384 treat theKey as already-expanded schedules, one 128-entry block
		// per DES key, with the same stage orders as the 8, 16 and 24 cases.
		case 128:
			// Pre schedule single DES
			System.arraycopy(theKey,0,ks[0],0,128);
			System.arraycopy(theKey,0,ks[1],0,128);
			System.arraycopy(theKey,0,ks[2],0,128);
			needSchedule = false;
			break;
			
		case 256:
			// Presceduled 2-Key 3-DES.
			System.arraycopy(theKey,0,ks[0],0,128);
			System.arraycopy(theKey,128,ks[1],0,128);
			System.arraycopy(theKey,0,ks[2],0,128);
			needSchedule = false;
			break;
			
		case 384:
			// Presceduled 3-Key 3-DES.
			System.arraycopy(theKey,128,ks[1],0,128);
			if(encrypt){
				System.arraycopy(theKey,0,ks[0],0,128);
				System.arraycopy(theKey,256,ks[2],0,128);
			} else {
				System.arraycopy(theKey,0,ks[2],0,128);
				System.arraycopy(theKey,256,ks[0],0,128);
			}
			needSchedule = false;
			break;					
			
		default:
			// Any other length, including zero, throws before key, ks or bInSession is changed.
			throw new ModeException("PRINEVO_DES3Cipher::initialise(boolean) - Init bad key length.");
		}
		
		if(needSchedule){
			// The middle stage is scheduled for the opposite direction, giving
			// encrypt-decrypt-encrypt when encrypt is true and decrypt-encrypt-decrypt when false.
			schedule(ks[0],key[0],encrypt);
			schedule(ks[1],key[1],!encrypt);
			schedule(ks[2],key[2],encrypt);
		}
		
        try{
		// Masking comes after scheduling because schedule reads key and writes ks unmasked, while
		// des3 unmasks every schedule before use.
		if(Obfuscator.isObfuscatorOn()){
		        //obfuscate the keys
			Obfuscator.Obfuscate(key[0],obfuscationKey);
			Obfuscator.Obfuscate(key[1],obfuscationKey);
			Obfuscator.Obfuscate(key[2],obfuscationKey);
			
		        //scramble the schedule
			Obfuscator.Obfuscate(ks[0],obfuscationKey);
			Obfuscator.Obfuscate(ks[1],obfuscationKey);
			Obfuscator.Obfuscate(ks[2],obfuscationKey);
		}
	}catch(Exception e){
		throw new ModeException("PRINEVO_DES3Cipher::initialise(boolean) - "+e.getMessage());
	}
		
		bInSession = true;
	}
	
	
	/**
	 * Rejects anything but a SecretKey, creates padding and mode on first use, gives the mode no
	 * IV, builds the encryption schedules and sets state to 2; any later failure is rethrown as
	 * InvalidKeyException.
	 */
	public void initEncrypt(Key key)throws InvalidKeyException{
		if(key instanceof SecretKey){
			theKey = ((SecretKey)key).getSecretKey();
		} else {
			throw new InvalidKeyException("PRINEVO_DES3Cipher::initEncrypt(Key) can only be initialised by a SecretKey");
		}
		try{
			// pad and mode are created only while null, so later init calls reuse the ones built
			// first.
			if(pad==null && paddingAlgorithm!=null)
				pad = Padding.getInstance(paddingAlgorithm);
			
			if(mode==null){
				mode = Mode.getInstance(cipher_mode);
				mode.initialise(this);
			}
			
			mode.initEncrypt(null);
			initialise(true);
			state=2;
		}catch(Exception e){
			throw new InvalidKeyException("PRINEVO_DES3Cipher::initEncrypt(Key) - failed to initialise mode "+e.getMessage());
		}
		
	}
	
	/**
	 * Same steps as initEncrypt(Key), but the mode receives iv.
	 */
	public void initEncrypt(Key key, IV iv)throws InvalidKeyException{
		if(key instanceof SecretKey){
			theKey = ((SecretKey)key).getSecretKey();
		} else {
			throw new InvalidKeyException("PRINEVO_DES3Cipher::initEncrypt(Key, IV) can only be initialised by a SecretKey");
		}
		
		try{
			if(pad==null && paddingAlgorithm!=null)
				pad = Padding.getInstance(paddingAlgorithm);
			
			if(mode==null){
				mode = Mode.getInstance(cipher_mode);
				mode.initialise(this);
			}
			
			mode.initEncrypt(iv);
			initialise(true);
			state=2;
		}catch(Exception e){
			throw new InvalidKeyException("PRINEVO_DES3Cipher::initEncrypt(Key, IV) - failed to initialise mode "+e.getMessage());
		}
	}
	
	/**
	 * Stores the key, prepares padding and mode, gives the mode no IV for decryption and sets
	 * state to 3.
	 */
	public void initDecrypt(Key key)throws InvalidKeyException{
		if(key instanceof SecretKey){
			theKey = ((SecretKey)key).getSecretKey();
		} else {
			throw new InvalidKeyException("PRINEVO_DES3Cipher::initDecrypt(Key) can only be initialised by a SecretKey");
		}
		try{
			if(pad==null && paddingAlgorithm!=null)
				pad = Padding.getInstance(paddingAlgorithm);

			if(mode==null){
				mode = Mode.getInstance(cipher_mode);
				mode.initialise(this);
			}
			mode.initDecrypt(null);
			
			state=3;
		}catch(Exception e){
			throw new InvalidKeyException("PRINEVO_DES3Cipher::initDecrypt(Key) CipherException - failed to Init 3-DES Cipher "+e.getMessage());
		}
	}
	
	/**
	 * Same steps as initDecrypt(Key), but the mode receives iv.
	 */
	public void initDecrypt(Key key, IV iv)throws InvalidKeyException{
		if(key instanceof SecretKey){
			theKey = ((SecretKey)key).getSecretKey();
		} else {
			throw new InvalidKeyException("PRINEVO_DES3Cipher::initDecrypt(Key, IV) can only be initialised by a SecretKey");
		}
		try{
			if(pad==null && paddingAlgorithm!=null)
				pad = Padding.getInstance(paddingAlgorithm);
		
			if(mode==null){
				mode = Mode.getInstance(cipher_mode);
				mode.initialise(this);
			}
			mode.initDecrypt(iv);
			state=3;
		}catch(Exception e){
			throw new InvalidKeyException("PRINEVO_DES3Cipher::initDecrypt(Key, IV) - engineInitDecrypt: failed to initialise mode "+e.getMessage());
		}
	}
	
	/**
	 * Called by the mode per block: empty input returns 0 without touching res, otherwise one
	 * block is processed and res.length is returned as the byte count.
	 */
	protected int mode_encrypt(byte[] arg, byte[] res)throws ModeException{
			
		if(arg.length==0)
			return 0;
			
		// Process one block with Triple-DES
		des_core(arg,res);
		return res.length;
	}
	
	/**
	 * Uses the same des_core as mode_encrypt; decryption differs only through the schedule order
	 * that initialise(false) sets up.
	 */
	protected int mode_decrypt(byte[] arg, byte[] res)throws ModeException{
			
		if(arg.length==0)
			return 0;
			
		// Process one block with Triple-DES
		des_core(arg,res);
		return res.length;
	}
	
}
