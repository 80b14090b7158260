package prinevo.utils.pkcs;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import prinevo.cipher.Cipher;
import prinevo.ivgen.IV;
import prinevo.ivgen.IVHolder;
import prinevo.keygen.SecretKey;
import prinevo.keygen.SecretKeyHolder;
import prinevo.utils.Assert;
import prinevo.utils.Buffer;
import prinevo.utils.BufferException;
import prinevo.utils.OIDs;
import prinevo.utils.Utils;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.x509.utils.AlgorithmIdentifier;

public final class PassPhraseProtect {

	/**
	 * Use PKCS#5 password-based encryption
	 */

	private static int PKCS_5 = 5;

	/**
	 * Use PKCS#12 password-based encryption
	 */

	private static int PKCS_12 = 12;

	private static int DES = 1;

	private static int RC4 = 2;

	private static int RC2 = 3;

	private static int MIN_PASSWD_LENGTH = 8;

	/**
	 * The number of hash iterations used when deriving new key material
	 */

	private static final int DEFAULT_ITERATIONS = 2048;

	/**
	 * The hash function used for key generation
	 */

	private MessageDigest hash;

	/**
	 * The cipher used to encrypt the message
	 */

	private Cipher cipher;

	/**
	 * The length of the key used with the cipher. Possible values are: Triple-DES :
	 * 24 or 16, DES : 8 (56 bits) RC4 : 16 or 5 (128 or 40 bits) RC2 : 16 or 5
	 * (128 or 40 bits)
	 */

	private int keyLength;

	/**
	 * The type of password-based encryption used. This can be PKCS#5 or PKCS#12.
	 */

	private int pkcsType = PKCS_12;

	/**
	 * The cipher type used. This can be DES, RC2 or RC4
	 */

	private int cipherType = DES;

	/**
	 * In PKCS#12 key generation, the digest size in bits
	 */

	private int digestBits = 160;

	/**
	 * In PKCS#12 key generation, the block size in bits
	 */

	private int blockBits = 512;

	/**
	 * The salt used in key derivation
	 */

	Buffer salt;

	/**
	 * The key used to encrypt the message
	 */

	Buffer key;

	/**
	 * The initialisation vector
	 */

	Buffer IV;

	/**
	 * The number of iterations of the hash function used to derive the key
	 */

	int iteration;

	/**
	 * The size of the IV buffer
	 */

	public static final int IV_SIZE = 8;

	/**
	 * The size of the salt buffer
	 */

	public static final int SALT_SIZE = 8;

	/**
	 * The size of the key buffer
	 */

	public static final int KEY_SIZE = 8;

	private static final int LOW = 1;

	private static final int MEDIUM = 2;

	private static final int HIGH = 3;

	public PassPhraseProtect() {
	};

	/**
	 * Encrypts a given byte array with a password-based algorithm (PKCS#5 or
	 * PKCS#12, defaulting to pbeWithSHA1And3_KeyTripleDES_CBC) and returns the
	 * algorithm identifier and the encrypted data as an ASN1Sequence.
	 */

	public ASN1Object encode(byte[] passwd, byte[] message, ASN1ObjectIdentifier alg) throws Exception {

		// Set up the hash and cipher according to the algorithm type
		if (alg == null) {
			alg = OIDs.pbeWithSHA1And3_KeyTripleDES_CBC;
		}

		setUpCipherAndHash(alg);

		// Generate the key material for processing the message
		if (pkcsType == PKCS_12) {
			generateKeyMaterialPKCS12(passwd, message, -1);
		} else {
			generateKeyMaterialPKCS5(new Buffer(passwd), message, -1);
		}

		// Return the result as an ASN1Sequence
		ASN1Sequence asn1 = new ASN1Sequence(2);

		/**
		 * Build the algorithm identifer
		 */

		ASN1Sequence temp = new ASN1Sequence();

		temp.addComponent(new ASN1OctetString(getSalt()));

		temp.addComponent(new ASN1Integer(getIteration()));

		AlgorithmIdentifier algId = new AlgorithmIdentifier(alg, temp);

		// Encrypt the message
		byte[] result;

		if (cipherType == RC4) {
			cipher.initEncrypt(getSecretKey());
		} else {
			cipher.initEncrypt(getSecretKey(), getIV());
		}

		result = cipher.encrypt(message);

		asn1.addComponent(algId);
		asn1.addComponent(new ASN1OctetString(result));

		return asn1;
	}

	/**
	 * Decodes an encrypted message created by the encode method.
	 */

	public byte[] decode(byte[] passwd, ASN1Object mesg) throws Exception {

		ASN1Sequence seq = (ASN1Sequence) mesg;
		AlgorithmIdentifier algId = new AlgorithmIdentifier(seq.getComponent(0));

		ASN1ObjectIdentifier alg = algId.getAlgorithm();
		ASN1Sequence algParam = (ASN1Sequence) algId.getParameters();

		byte[] salt = ((ASN1OctetString) algParam.getComponent(0)).getValue();

		int iter = ((ASN1Integer) algParam.getComponent(1)).getIntValue();

		byte[] encoded = ((ASN1OctetString) seq.getComponent(1)).getValue();

		setUpCipherAndHash(alg);

		// Generate the key material for processing the message
		if (pkcsType == PKCS_12) {
			generateKeyMaterialPKCS12(passwd, salt, iter);
		} else {
			generateKeyMaterialPKCS5(new Buffer(passwd), salt, iter);
		}

		// Recover the message
		if (cipherType == RC4) {
			cipher.initDecrypt(getSecretKey());
		} else {
			cipher.initDecrypt(getSecretKey(), getIV());
		}

		return cipher.decrypt(encoded);
	}

	/**
	 * Sets up the cipher and hash function and the other parameters used in the
	 * algorithm.
	 */

	private void setUpCipherAndHash(ASN1ObjectIdentifier type) throws Exception {

		cipherType = DES;
		pkcsType = PKCS_12;

		if (type.equals(OIDs.pbeWithSHA1And3_KeyTripleDES_CBC)) {

			// PKCS-12
			cipher = Cipher.getInstance("Triple-DES", "CBC");
			hash = MessageDigest.getInstance("SHA1");
			keyLength = 24;

		} else if (type.equals(OIDs.pbeWithSHA1And2_KeyTripleDES_CBC)) {

			// PKCS-12
			cipher = Cipher.getInstance("Triple-DES", "CBC");
			hash = MessageDigest.getInstance("SHA1");
			keyLength = 16;

		} else if (type.equals(OIDs.pbeWithSHA1And128BitRC4)) {

			// PKCS-12
			cipher = Cipher.getInstance("RC4");
			hash = MessageDigest.getInstance("SHA1");
			keyLength = 16;
			cipherType = RC4;

		} else if (type.equals(OIDs.pbeWithSHA1And40BitRC4)) {

			// PKCS-12
			cipher = Cipher.getInstance("RC4");
			hash = MessageDigest.getInstance("SHA1");
			keyLength = 5;
			cipherType = RC4;

		} else if (type.equals(OIDs.pbeWithSHA1And128BitRC2_CBC)) {

			// PKCS-12
			cipher = Cipher.getInstance("RC2", "CBC");
			hash = MessageDigest.getInstance("SHA1");
			keyLength = 16;
			cipherType = RC2;

		} else if (type.equals(OIDs.pbeWithSHA1And40BitRC2_CBC)) {

			// PKCS-12
			cipher = Cipher.getInstance("RC2", "CBC");
			hash = MessageDigest.getInstance("SHA1");
			keyLength = 5;
			cipherType = RC2;

		} else if (type.equals(OIDs.pbeWithMD2AndDES_CBC)) {

			// PKCS-5
			cipher = Cipher.getInstance("DES", "CBC");
			hash = MessageDigest.getInstance("MD2");
			keyLength = 8;
			pkcsType = PKCS_5;
			digestBits = 160;

		} else if (type.equals(OIDs.pbeWithMD5AndDES_CBC)) {

			// PKCS-5
			cipher = Cipher.getInstance("DES", "CBC");
			hash = MessageDigest.getInstance("MD5");
			keyLength = 8;
			pkcsType = PKCS_5;
			digestBits = 160;

		} else
			throw new Exception("PassPhraseProtect::encode(byte[], byte[], AlgorithmIdentifier) - The message-encrypting "
					+ "algorithm, " + type + ", is not recognised or not " + "implemented");

	}

	/**
	 * Generates the key materials (the key, the IV and the salt) used in secret-key
	 * cryptography using the PKCS#5 standard for password-based cryptography.
	 */

	private void generateKeyMaterialPKCS5(Buffer pwd, byte[] salt, int iter) throws Exception {

		byte[] hashResult = null;
		byte[] key = new byte[8]; // DES KEY AND IV ARE 8 bytes
		byte[] IV = new byte[8];
		byte[] tempSalt = new byte[8];
		byte[] tpwd;

		Assert.isNotNull(pwd);
		Assert.isNotNull(salt);
		tpwd = new byte[pwd.size()];
		pwd.getBuf(tpwd);

		this.salt = new Buffer(8); // HARDCODED

		if (iter == -1) {

			// HARDCODED: The default iteration count is used

			this.iteration = DEFAULT_ITERATIONS;

			// A random salt is generated
			new SecureRandom().nextBytes(tempSalt);

		} else {
			this.iteration = iter;
			tempSalt = salt;
		}

		this.salt.addToBuf(tempSalt);

		/**
		 * Hash the password and the salt
		 */

		hash.update(tpwd);
		hash.update(tempSalt);

		Utils.clear(tempSalt);
		hashResult = hash.digest();

		/**
		 * Apply the remaining hash iterations
		 */

		for (int i = 0; i < (iteration - 1); i++) {
			hashResult = hash.digest(hashResult);
		}

		// Now we break up the material into a key and IV and push them onto a buffer
		this.key = new Buffer(KEY_SIZE);
		this.IV = new Buffer(IV_SIZE);

		System.arraycopy(hashResult, 0, key, 0, KEY_SIZE);
		Utils.setParity(key);
		this.key.addToBuf(key);

		System.arraycopy(hashResult, IV_SIZE, IV, 0, IV_SIZE);
		this.IV.addToBuf(IV);

		// Clear all the buffers created holding sensitive material
		Utils.clear(key);
		Utils.clear(IV);
		Utils.clear(tpwd);
		Utils.clear(hashResult);
	}

	/**
	 * Generates the key materials (the key, the IV and the salt) according to the
	 * PKCS#12 standard.
	 */

	private void generateKeyMaterialPKCS12(byte[] pwd, byte[] salt, int iter) throws Exception {
		// Use a random salt and the default iteration count if none has been specified
		if (iter == -1) {
			salt = new byte[SALT_SIZE];
			new SecureRandom().nextBytes(salt);
			iter = DEFAULT_ITERATIONS;
		}

		// First generate the key
		byte[] keyBytes = generateMaterialPKCS12(pwd, salt, iter, (byte) 1, keyLength);
		byte[] ivBytes;

		// Generate the IV only if needed, i.e. not for RC4
		if (cipherType == DES || cipherType == RC2) {

			// If keys are used for DES they should have odd parity
			if (cipherType == DES) {
				Utils.setParity(keyBytes);
			}

			// Now the IV
			ivBytes = generateMaterialPKCS12(pwd, salt, iter, (byte) 2, 8);

			IV = new Buffer(ivBytes);
		}

		key = new Buffer(keyBytes);
	}

	/**
	 * Generates one key material (of arbitrary length) using the algorithm
	 * specified in the PKCS#12 standard. The type of material to be generated is
	 * specified in the 'id' parameter. This is 1 for the key and 2 for the IV.
	 */

	private byte[] generateMaterialPKCS12(byte[] passwd, byte[] salt, int iter, byte id, int kSizeBytes) throws Exception {
		byte[] diversifier; // The diversifier byte string
		byte[] S, P, D, I;
		byte[] A, B, tempResult, bitD;
		byte[][] c;
		int k; // The number of v-byte blocks in I

		diversifier = new byte[blockBits / 8];

		for (int i = 0; i < blockBits / 8; i++) {
			diversifier[i] = id;
		}

		// generateKeyMaterialPKCS12 has already replaced an unspecified (-1) count and salt.
		this.iteration = iter;

		/**
		 * Push the salt onto the buffer
		 */

		this.salt = new Buffer(salt);

		/**
		 * The block size v in bytes
		 */

		int tempLength = blockBits / 8;

		/**
		 * 1. Generate a string S of length v(floor(s/v) + 1) bytes consisting of the
		 * salt repeated and truncated as necessary.
		 */

		S = concatenate(salt, tempLength * (salt.length / tempLength + 1) * 8);

		/**
		 * 2. Generate a string P of length v(floor(p/v) + 1) bytes consisting of the
		 * password repeated and truncated as necessary.
		 */

		P = concatenate(passwd, tempLength * (passwd.length / tempLength + 1) * 8);

		/**
		 * 3. Concatenate S and P to form a string I. 4. Set c to the number of digest
		 * blocks needed for the key length.
		 */

		// Set up the variables.
		I = new byte[S.length + P.length];

		// Concatenate the salt and password
		System.arraycopy(S, 0, I, 0, S.length);
		System.arraycopy(P, 0, I, S.length, P.length);

		c = new byte[keyLength / (digestBits / 8) + 1][digestBits / 8];

		k = salt.length / (blockBits / 8) + passwd.length / (blockBits / 8) + 2;

		/**
		 * 5. For each of the c blocks: 6. Set A = H^r(D + I), r being the iteration
		 * count. 7. Concatenate copies of A to form a string B of v bytes. 8. Replace
		 * each v-byte block I_j of I by I_j + B + 1 (big-number addition modulo 2^v).
		 */

		// Create the A array
		for (int i = 0; i < c.length; i++) { // 5.

			// Generate Ai
			hash.reset();
			hash.update(diversifier); // 6.
			A = hash.digest(I);

			// Iterate Ai
			for (int j = 1; j < iteration; j++) {
				A = hash.digest(A);
			}

			c[i] = A;

			// 7.
			B = concatenate(A, blockBits);

			// 8.
			bitD = new byte[blockBits / 8];

			for (int j = 0; j < k; j++) {

				// Get the particular value of I + j
				System.arraycopy(I, j * bitD.length, bitD, 0, bitD.length);

				tempResult = bitD;

				int acc = 1, m;

				// Perform result = bitD + B + 1
				for (m = blockBits / 8 - 1; m >= 0; m--) {
					acc += (bitD[m] & 0xFF) + (B[m] & 0xFF);
					tempResult[m] = (byte) (acc & 0xFF);
					acc >>>= 8;
				}

				// Now paste the result into I
				System.arraycopy(tempResult, 0, I, j * tempResult.length, tempResult.length);
			}
		}

		// Now concatenate the Ai's into an array of n bytes
		D = new byte[digestBits / 8 * c.length];
		for (int i = 0; i < c.length; i++) {
			System.arraycopy(c[i], 0, D, i * digestBits / 8, digestBits / 8);
		}

		byte[] result = new byte[kSizeBytes];
		System.arraycopy(D, 0, result, 0, kSizeBytes);

		return result;
	}

	/**
	 * Repeats the data, truncating the last copy, to produce a byte string of
	 * length bits.
	 */

	private byte[] concatenate(byte[] data, int length) {

		byte[] result = new byte[length / 8];
		if (data.length == 0) {
			return result;
		}
		int times = result.length / data.length;

		for (int i = 0; i < times; i++) {
			System.arraycopy(data, 0, result, i * data.length, data.length);
		}

		// Now the remaining bytes
		System.arraycopy(data, 0, result, times * data.length, result.length - times * data.length);

		return result;
	}

	/**
	 * Utility methods
	 */

	/**
	 * Returns a pass phrase from the user as a Buffer via the keyboard. This
	 * Buffer can then be used to convert to an ASCII array if needed and used in
	 * ciphers to generate keys such as DES PBE (password-based encryption)
	 */

	public static Buffer getPassPhrase() throws Exception {
		char c;
		int read;
		Buffer pwd = new Buffer();

		// Read in the password up to the end of the line or the end of the input
		try {

			while ((read = System.in.read()) != -1 && (c = (char) read) != '\n' && c != '\r') {
				pwd.addToBuf((byte) c);
			}

			return pwd;
		}

		catch (BufferException e) {
			throw new Exception(e.getMessage());
		}

		catch (IOException e) {
			throw new Exception(e.getMessage());
		}

	}

	/**
	 * Returns the secret key generated according to a password.
	 */

	public SecretKey getSecretKey() throws Exception {

		byte[] temp = new byte[key.size()];
		key.getBuf(temp);

		if (cipherType == DES)
			return new SecretKeyHolder("DES", temp);
		else if (cipherType == RC4)
			return new SecretKeyHolder("RC4", temp);
		else if (cipherType == RC2)
			return new SecretKeyHolder("RC2", temp);
		else
			return null;
	}

	/**
	 * Returns the IV generated according to a password
	 */

	public IV getIV() throws Exception {
		byte[] temp = new byte[IV.size()];
		IV.getBuf(temp);

		return new IVHolder("DES", temp);
	}

	/**
	 * Returns the salt generated by this generator.
	 */

	public byte[] getSalt() throws Exception {

		byte[] temp = new byte[salt.size()];
		salt.getBuf(temp);

		return temp;
	}

	/**
	 * Returns the number of iterations used to generate the key and the IV.
	 */

	public int getIteration() {
		return iteration;
	}

	/**
	 * Checks whether a user-given password is strong under one of three policies.
	 * Returns true if the password is strong and false otherwise. A password
	 * shorter than 8 characters is always weak. Under LOW any longer password is
	 * strong. Under MEDIUM the password must also contain both upper and lower
	 * case letters and a digit. Otherwise it must contain both cases, a digit and
	 * a character that is neither a letter nor a digit.
	 */

	public static boolean checkPasswd(String passwd, int policy) {
		boolean result = false;
		int digit = 0;
		int char_case = 0; // 1 or 0

		if (passwd.length() >= MIN_PASSWD_LENGTH) {

			// LOW policy means that the password is strong if it is of length MIN

			if (policy == LOW)
				return true;

			// Policy other than LOW means we perform further checks

			else {

				String lower = passwd.toLowerCase();
				String upper = passwd.toUpperCase();

				if (passwd.equals(lower) || passwd.equals(upper)) {
					return false;
				}

				else {

					// Check each letter
					for (int i = 0; i < passwd.length(); i++) {

						char c = passwd.charAt(i);

						if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
							if (c >= '0' && c <= '9')
								digit = 1;
							else
								char_case = 1;
							if (policy == MEDIUM && digit != 0)
								return true;
							if (digit != 0 && char_case != 0)
								return true;
						}
					}
				}
			}
		}

		return result;
	}

}
