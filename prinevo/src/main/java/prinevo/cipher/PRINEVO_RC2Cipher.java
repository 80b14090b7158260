package prinevo.cipher;

import prinevo.utils.Utils;

/**
 * 
 * Class which implements the RC2 cipher.
 * 
 */
public final class PRINEVO_RC2Cipher extends ModeCipher implements SymmetricCipher {
	private static final int RC2_KEYSIZE = 128;
	private byte[] expandedKey = new byte[RC2_KEYSIZE];
	private int[] S = new int[RC2_KEYSIZE / 2];
	private static final int mask = 0x10000;
	private int T1 = 1024;
	private static final byte[] PITABLE = { (byte) 0xd9, (byte) 0x78, (byte) 0xf9, (byte) 0xc4, (byte) 0x19, (byte) 0xdd, (byte) 0xb5,
			(byte) 0xed, (byte) 0x28, (byte) 0xe9, (byte) 0xfd, (byte) 0x79, (byte) 0x4a, (byte) 0xa0, (byte) 0xd8, (byte) 0x9d,
			(byte) 0xc6, (byte) 0x7e, (byte) 0x37, (byte) 0x83, (byte) 0x2b, (byte) 0x76, (byte) 0x53, (byte) 0x8e, (byte) 0x62,
			(byte) 0x4c, (byte) 0x64, (byte) 0x88, (byte) 0x44, (byte) 0x8b, (byte) 0xfb, (byte) 0xa2, (byte) 0x17, (byte) 0x9a,
			(byte) 0x59, (byte) 0xf5, (byte) 0x87, (byte) 0xb3, (byte) 0x4f, (byte) 0x13, (byte) 0x61, (byte) 0x45, (byte) 0x6d,
			(byte) 0x8d, (byte) 0x09, (byte) 0x81, (byte) 0x7d, (byte) 0x32, (byte) 0xbd, (byte) 0x8f, (byte) 0x40, (byte) 0xeb,
			(byte) 0x86, (byte) 0xb7, (byte) 0x7b, (byte) 0x0b, (byte) 0xf0, (byte) 0x95, (byte) 0x21, (byte) 0x22, (byte) 0x5c,
			(byte) 0x6b, (byte) 0x4e, (byte) 0x82, (byte) 0x54, (byte) 0xd6, (byte) 0x65, (byte) 0x93, (byte) 0xce, (byte) 0x60,
			(byte) 0xb2, (byte) 0x1c, (byte) 0x73, (byte) 0x56, (byte) 0xc0, (byte) 0x14, (byte) 0xa7, (byte) 0x8c, (byte) 0xf1,
			(byte) 0xdc, (byte) 0x12, (byte) 0x75, (byte) 0xca, (byte) 0x1f, (byte) 0x3b, (byte) 0xbe, (byte) 0xe4, (byte) 0xd1,
			(byte) 0x42, (byte) 0x3d, (byte) 0xd4, (byte) 0x30, (byte) 0xa3, (byte) 0x3c, (byte) 0xb6, (byte) 0x26, (byte) 0x6f,
			(byte) 0xbf, (byte) 0x0e, (byte) 0xda, (byte) 0x46, (byte) 0x69, (byte) 0x07, (byte) 0x57, (byte) 0x27, (byte) 0xf2,
			(byte) 0x1d, (byte) 0x9b, (byte) 0xbc, (byte) 0x94, (byte) 0x43, (byte) 0x03, (byte) 0xf8, (byte) 0x11, (byte) 0xc7,
			(byte) 0xf6, (byte) 0x90, (byte) 0xef, (byte) 0x3e, (byte) 0xe7, (byte) 0x06, (byte) 0xc3, (byte) 0xd5, (byte) 0x2f,
			(byte) 0xc8, (byte) 0x66, (byte) 0x1e, (byte) 0xd7, (byte) 0x08, (byte) 0xe8, (byte) 0xea, (byte) 0xde, (byte) 0x80,
			(byte) 0x52, (byte) 0xee, (byte) 0xf7, (byte) 0x84, (byte) 0xaa, (byte) 0x72, (byte) 0xac, (byte) 0x35, (byte) 0x4d,
			(byte) 0x6a, (byte) 0x2a, (byte) 0x96, (byte) 0x1a, (byte) 0xd2, (byte) 0x71, (byte) 0x5a, (byte) 0x15, (byte) 0x49,
			(byte) 0x74, (byte) 0x4b, (byte) 0x9f, (byte) 0xd0, (byte) 0x5e, (byte) 0x04, (byte) 0x18, (byte) 0xa4, (byte) 0xec,
			(byte) 0xc2, (byte) 0xe0, (byte) 0x41, (byte) 0x6e, (byte) 0x0f, (byte) 0x51, (byte) 0xcb, (byte) 0xcc, (byte) 0x24,
			(byte) 0x91, (byte) 0xaf, (byte) 0x50, (byte) 0xa1, (byte) 0xf4, (byte) 0x70, (byte) 0x39, (byte) 0x99, (byte) 0x7c,
			(byte) 0x3a, (byte) 0x85, (byte) 0x23, (byte) 0xb8, (byte) 0xb4, (byte) 0x7a, (byte) 0xfc, (byte) 0x02, (byte) 0x36,
			(byte) 0x5b, (byte) 0x25, (byte) 0x55, (byte) 0x97, (byte) 0x31, (byte) 0x2d, (byte) 0x5d, (byte) 0xfa, (byte) 0x98,
			(byte) 0xe3, (byte) 0x8a, (byte) 0x92, (byte) 0xae, (byte) 0x05, (byte) 0xdf, (byte) 0x29, (byte) 0x10, (byte) 0x67,
			(byte) 0x6c, (byte) 0xba, (byte) 0xc9, (byte) 0xd3, (byte) 0x00, (byte) 0xe6, (byte) 0xcf, (byte) 0xe1, (byte) 0x9e,
			(byte) 0xa8, (byte) 0x2c, (byte) 0x63, (byte) 0x16, (byte) 0x01, (byte) 0x3f, (byte) 0x58, (byte) 0xe2, (byte) 0x89,
			(byte) 0xa9, (byte) 0x0d, (byte) 0x38, (byte) 0x34, (byte) 0x1b, (byte) 0xab, (byte) 0x33, (byte) 0xff, (byte) 0xb0,
			(byte) 0xbb, (byte) 0x48, (byte) 0x0c, (byte) 0x5f, (byte) 0xb9, (byte) 0xb1, (byte) 0xcd, (byte) 0x2e, (byte) 0xc5,
			(byte) 0xf3, (byte) 0xdb, (byte) 0x47, (byte) 0xe5, (byte) 0xa5, (byte) 0x9c, (byte) 0x77, (byte) 0x0a, (byte) 0xa6,
			(byte) 0x20, (byte) 0x68, (byte) 0xfe, (byte) 0x7f, (byte) 0xc1, (byte) 0xad };

	/**
	 * <p>
	 * Constructs an PRINEVO_RC2Cipher that uses PKCS#5 padding in ECB mode.
	 * </p>
	 * 
	 */
	public PRINEVO_RC2Cipher() throws Exception {
		super("RC2", 8, /* block size */
		"PKCS#5", "ECB");
		for (int i = 0; i < RC2_KEYSIZE; i++) {
			expandedKey[i] = 0;
		}
	}

	/**
	 * <p>
	 * Constructs an PRINEVO_RC2Cipher that uses the given padding method.
	 * </p>
	 * 
	 * @param paddingName
	 *            the padding that the cipher should use.
	 * @param blockModeName
	 *            one of ECB, CBC, OFB, CFB
	 * @throws Exception
	 *             if Padding named does not exist.
	 */
	public PRINEVO_RC2Cipher(final String paddingName, final String blockModeName) throws Exception {
		super("RC2", 8, /* block size */
		paddingName, blockModeName);
		for (int i = 0; i < RC2_KEYSIZE; i++) {
			expandedKey[i] = 0;
		}
	}

	/**
	 * <p>
	 * Constructs an PRINEVO_RC2Cipher that uses the given padding method.
	 * </p>
	 * 
	 * @param paddingName
	 *            the padding that the cipher should use.
	 * @param blockModeName
	 *            one of ECB, CBC, OFB, CFB
	 * @param feedbackBits
	 *            the number of feedback bits to use.
	 * @throws Exception
	 *             if Padding named does not exist.
	 */
	public PRINEVO_RC2Cipher(final String paddingName, final String blockModeName, final int feedbackBits) throws Exception {
		this(paddingName, blockModeName);
		this.setFeedBackBits(feedbackBits);
	}

	/**
	 * <p>
	 * Mode specific initialisation; RC2 needs none.
	 * </p>
	 * 
	 * @param encrypting
	 *            true if the instance is to encrypt, false to decrypt.
	 */
	protected void initialise(boolean encrypting) throws ModeException {
		return;
	}

	/**
	 * <p>
	 * Initialise instance with Key/IV (if required)
	 * </p>
	 * 
	 * @param encryptionKey
	 *            the key used to intialise the Mode instance
	 * @param encrypting
	 *            true if initialising for encryption, false if initialising for
	 *            decryption.
	 */
	protected void initialise(byte[] encryptionKey, boolean encrypting) {
		expandKey(encryptionKey);
		return;
	}

	// builds the key schedule S; the supplied key bytes are cleared afterwards
	private void expandKey(byte[] encryptionKey) {
		int i, j, n = (T1 + 7) / 8;
		byte m = (byte) (255 % (int) Math.pow(2, (8 + T1 - 8 * n)) & 0xff);
		int keylen = encryptionKey.length;
		System.arraycopy(encryptionKey, 0, expandedKey, 0, encryptionKey.length);
		Utils.clear(encryptionKey);
		for (i = keylen; i < RC2_KEYSIZE; i++) {
			j = (expandedKey[i - 1] + expandedKey[i - keylen]) & 0xff;
			expandedKey[i] = (byte) (PITABLE[j] & 0xff);
		}
		expandedKey[RC2_KEYSIZE - n] = (byte) (PITABLE[expandedKey[RC2_KEYSIZE - n] & m & 0xff] & 0xff);
		for (i = RC2_KEYSIZE - n - 1; i >= 0; i--) {
			expandedKey[i] = PITABLE[(expandedKey[i + 1] ^ expandedKey[i + n & 0xff]) & 0xff];
		}
		for (i = 0; i < RC2_KEYSIZE / 2; i++) {
			int iword = expandedKey[2 * i] & 0xff;
			int jword = (expandedKey[2 * i + 1] << 8) & 0xffff;
			S[i] = iword | jword;
		}
	}

	/**
	 * <p>
	 * Sets the "effective" key length for the current key.
	 * </p>
	 * 
	 * @param effectivekeylen
	 *            the number of bits to set the key's effective size to.
	 */
	public void setEffectiveKeyLength(int effectivekeylen) {
		T1 = effectivekeylen;
	}

	/**
	 * <p>
	 * Encrypts a single block of data. <br>
	 * The ECB mode blocksize is 8 bytes.
	 * </p>
	 * 
	 * @param cleartext
	 *            the data to be encrypted.
	 * @param ciphertext
	 *            the encrypted data
	 */
	protected int mode_encrypt(byte[] cleartext, byte[] ciphertext) throws ModeException {
		if (cleartext.length == 0) {
			return 0;
		}

		int i, t, iWS;
		int[] R = new int[8];
		int[] W = new int[4];

		// transpose byte array to 16 bit words
		R[0] = (cleartext[0] & 0xff) | ((cleartext[1] & 0xff) << 8);
		R[1] = (cleartext[2] & 0xff) | ((cleartext[3] & 0xff) << 8);
		R[2] = (cleartext[4] & 0xff) | ((cleartext[5] & 0xff) << 8);
		R[3] = (cleartext[6] & 0xff) | ((cleartext[7] & 0xff) << 8);

		W[0] = R[0];
		W[1] = R[1];
		W[2] = R[2];
		W[3] = R[3];

		for (i = 0; i < 16; i++) {
			iWS = i << 2; // S index
			// mix each word, then rotate it left within 16 bits
			t = W[0] + (W[1] & ~W[3]) + (W[2] & W[3]) + S[iWS] << 1;
			W[0] = ((t & 0x10000) >> 16 | t) & 0xffff;
			t = W[1] + (W[2] & ~W[0]) + (W[3] & W[0]) + S[iWS + 1] << 2;
			W[1] = ((t & 0x30000) >> 16 | t) & 0xffff;
			t = W[2] + (W[3] & ~W[1]) + (W[0] & W[1]) + S[iWS + 2] << 3;
			W[2] = ((t & 0x70000) >> 16 | t) & 0xffff;
			t = W[3] + (W[0] & ~W[2]) + (W[1] & W[2]) + S[iWS + 3] << 5;
			W[3] = ((t & 0x1f0000) >> 16 | t) & 0xffff;

			if (i == 4 || i == 10) {
				W[0] += (S[W[3] & 63] & 0xffff);
				W[1] += (S[W[0] & 63] & 0xffff);
				W[2] += (S[W[1] & 63] & 0xffff);
				W[3] += (S[W[2] & 63] & 0xffff);
			}
		}
		// transpose 16 bit words to byte array
		ciphertext[0] = (byte) W[0];
		ciphertext[1] = (byte) (W[0] >>> 8);
		ciphertext[2] = (byte) W[1];
		ciphertext[3] = (byte) (W[1] >>> 8);
		ciphertext[4] = (byte) W[2];
		ciphertext[5] = (byte) (W[2] >>> 8);
		ciphertext[6] = (byte) W[3];
		ciphertext[7] = (byte) (W[3] >>> 8);

		return ciphertext.length;
	}

	/**
	 * <p>
	 * Decrypts a single block of data. <br>
	 * The ECB mode blocksize is 8 bytes.
	 * </p>
	 * 
	 * @param ciphertext
	 *            the data to be decrypted.
	 * @param cleartext
	 *            the decrypted data
	 */
	protected int mode_decrypt(byte[] ciphertext, byte[] cleartext) throws ModeException {
		if (ciphertext.length == 0) {
			return 0;
		}

		int i, iWS;
		int[] R = new int[8];
		int[] W = new int[4];

		// transpose byte array to 16 bit words
		R[0] = (ciphertext[0] & 0xff) | ((ciphertext[1] & 0xff) << 8);
		R[1] = (ciphertext[2] & 0xff) | ((ciphertext[3] & 0xff) << 8);
		R[2] = (ciphertext[4] & 0xff) | ((ciphertext[5] & 0xff) << 8);
		R[3] = (ciphertext[6] & 0xff) | ((ciphertext[7] & 0xff) << 8);

		W[0] = R[0];
		W[1] = R[1];
		W[2] = R[2];
		W[3] = R[3];

		for (i = 15; i >= 0; i--) {
			if (i == 4 || i == 10) {
				W[3] = (W[3] - (S[W[2] & 63] & 0xffff)) & 0xffff;
				W[2] = (W[2] - (S[W[1] & 63] & 0xffff)) & 0xffff;
				W[1] = (W[1] - (S[W[0] & 63] & 0xffff)) & 0xffff;
				W[0] = (W[0] - (S[W[3] & 63] & 0xffff)) & 0xffff;
			}

			iWS = i << 2; // S index
			W[3] = (0xffff & (((W[3] >>> 5) | ((W[3] << 11) & 0xffff)) - (W[0] & ~W[2]) - (W[1] & W[2]) - S[iWS + 3]));
			W[2] = (0xffff & (((W[2] >>> 3) | ((W[2] << 13) & 0xffff)) - (W[3] & ~W[1]) - (W[0] & W[1]) - S[iWS + 2]));
			W[1] = (0xffff & (((W[1] >>> 2) | ((W[1] << 14) & 0xffff)) - (W[2] & ~W[0]) - (W[3] & W[0]) - S[iWS + 1]));
			W[0] = (0xffff & (((W[0] >>> 1) | ((W[0] << 15) & 0xffff)) - (W[1] & ~W[3]) - (W[2] & W[3]) - S[iWS]));
		}

		// transpose 16 bit words to byte array
		cleartext[0] = (byte) W[0];
		cleartext[1] = (byte) (W[0] >>> 8);
		cleartext[2] = (byte) W[1];
		cleartext[3] = (byte) (W[1] >>> 8);
		cleartext[4] = (byte) W[2];
		cleartext[5] = (byte) (W[2] >>> 8);
		cleartext[6] = (byte) W[3];
		cleartext[7] = (byte) (W[3] >>> 8);

		return cleartext.length;
	}
}
