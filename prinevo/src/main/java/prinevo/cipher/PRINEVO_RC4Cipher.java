package prinevo.cipher;

import java.security.InvalidKeyException;
import java.security.Key;

import prinevo.ivgen.IV;
import prinevo.keygen.SecretKey;
import prinevo.prng.prng;
import prinevo.utils.Obfuscator;

/**
 * 
 * Class which implements the RC4
 * 
 */
public final class PRINEVO_RC4Cipher extends StreamCipher implements SymmetricCipher {
	private int readIndex;
	private int writeIndex;
	private byte[] cipherState = new byte[256];
	private byte[] obfuscationKey;

	/**
	 * <p>
	 * Constructs an PRINEVO_RC4Cipher
	 * </p>
	 * 
	 * @throws Exception
	 *             if the cipher cannot be created.
	 */
	public PRINEVO_RC4Cipher() throws Exception {
		super("RC4");
		if (Obfuscator.isObfuscatorOn()) {
			obfuscationKey = prng.weakrand.nextBytes(10);
		}
		// 1 = no session, 2 = encrypting, 3 = decrypting
		this.state = 1;
	}

	/**
	 * <p>
	 * Initialise the cipher for encryption with the given key.
	 * </p>
	 * 
	 * @param key
	 * @throws InvalidKeyException
	 *             if the key is not a SecretKey object
	 ***/
	public void initEncrypt(final Key key) throws InvalidKeyException {

		if (!(key instanceof SecretKey)) {
			throw new InvalidKeyException("PRINEVO_RC4Cipher::initEncrypt() can only be initialised by a SecretKey");
		}
		byte[] encryptionKey = ((SecretKey) key).getSecretKey();
		try {
			initialise(encryptionKey, true);
			this.state = 2;
		} catch (Exception e) {
			throw new InvalidKeyException("PRINEVO_RC4Cipher::initEncrypt() CipherException - failed to Init RC4 Cipher " + e.getMessage());
		}
	}

	/**
	 * <p>
	 * Override base class so that if an attempt is made to init RC4 with an IV
	 * an InvalidKeyException will be thrown.
	 * </p>
	 * 
	 * @param key
	 * @param iv
	 * @throws InvalidKeyException
	 *             always, RC4 takes no IV
	 */
	public void initEncrypt(final Key key, final IV iv) throws InvalidKeyException {
		throw new InvalidKeyException("PRINEVO_RC4Cipher::engineInitEncrypt() - RC4 cannot be initialised with an IV.");
	}

	/**
	 * <p>
	 * Initialise the cipher for decryption.
	 * </p>
	 * 
	 * @param key
	 * @throws InvalidKeyException
	 */
	public void initDecrypt(final Key key) throws InvalidKeyException {
		if (!(key instanceof SecretKey)) {
			throw new InvalidKeyException("PRINEVO_RC4Cipher::initDecrypt() can only be initialised by a SecretKey");
		}
		final byte[] encryptionKey = ((SecretKey) key).getSecretKey();
		try {
			this.initialise(encryptionKey, false);
			this.state = 3;
		} catch (Exception e) {
			throw new InvalidKeyException("PRINEVO_RC4Cipher::initDecrypt() CipherException - failed to initDecrypt RC4 Cipher " + e.getMessage());
		}

	}

	/**
	 * <p>
	 * Override base class so that if an attempt is made to init RC4 with an IV
	 * an InvalidKeyException will be thrown.
	 * </p>
	 * 
	 * @param key
	 * @param iv
	 * @throws InvalidKeyException
	 *             always, RC4 takes no IV
	 */
	public void initDecrypt(Key key, IV iv) throws InvalidKeyException {
		throw new InvalidKeyException("PRINEVO_RC4Cipher::initDecrypt() - RC4 cannot be initialised with an IV.");
	}

	/**
	 * <p>
	 * Initialise the cipher with the specified key.
	 * </p>
	 * 
	 * @param key
	 * @throws CipherException
	 *             if the key is empty or longer than 32 bytes
	 */
	protected void initialise(final byte[] key, final boolean encrypting) throws Exception {
		if (key.length <= 0 | key.length > 256 / 8) {
			throw new CipherException("PRINEVO_RC4Cipher::initialise(byte[], boolean) - Init bad key length");
		}
		this.readIndex = 0;
		this.writeIndex = 0;
		byte[] cs = this.cipherState;
		int i, j = 0, t, l = key.length;
		for (i = 0; i < 256; i++) {
			cs[i] = (byte) i;
		}
		for (i = 0; i < 256; i++) {
			j = (j + cs[i] + key[i % l]) & 0xff;
			t = cs[i];
			cs[i] = cs[j];
			cs[j] = (byte) t;
		}
		Obfuscator.Obfuscate(this.cipherState, obfuscationKey);
		return;
	}

	/**
	 * <p>
	 * Encrypt the data in the input byte array and finalise encryption.
	 * </p>
	 * 
	 * @param inputBytes
	 *            the bytes to be encrypted
	 * @return the encrypted bytes. The number of bytes returned may differ from
	 *         the number input depending on implementation.
	 * @throws CipherException
	 */
	public byte[] encryptFinal(final byte[] inputBytes) throws CipherException {
		if (this.state == 1) {
			throw new CipherException("PRINEVO_RC4Cipher::encryptFinal(byte[]) - Session not started");
		} else if (this.state != 2) {
			throw new CipherException("PRINEVO_RC4Cipher::encryptFinal(byte[]) - Session is currently decrypting");
		}

		try {
			byte[] result = null;
			if (inputBytes != null) {
				result = this.cryptoUpdate(inputBytes, 0, inputBytes.length);
			}
			this.state = 1;
			return result;
		} catch (Exception e) {
			throw new CipherException("PRINEVO_RC4Cipher::encryptFinal(byte[]) - " + e.getMessage());
		}
	}

	/**
	 * <p>
	 * Decrypts the data in the input byte array and finalise decryption.
	 * </p>
	 * 
	 * @param inputBytes
	 *            the bytes to be decrypted
	 * @return the decrypted bytes. The number of bytes returned may differ from
	 *         the number input depending on implementation.
	 * @throws CipherException
	 */
	public byte[] decryptFinal(final byte[] inputBytes) throws CipherException {
		if (this.state == 1) {
			throw new CipherException("PRINEVO_RC4Cipher::decryptFinal(byte[]) - Session not started");
		} else if (this.state != 3) {
			throw new CipherException("PRINEVO_RC4Cipher::decryptFinal(byte[]) - Session is currently decrypting");
		}
		try {
			byte[] result = null;
			if (inputBytes != null) {
				result = this.cryptoUpdate(inputBytes, 0, inputBytes.length);
			}
			this.state = 1;
			return result;
		} catch (Exception e) {
			throw new CipherException("PRINEVO_RC4Cipher::encryptFinal(byte[]) - " + e.getMessage());
		}
	}

	/**
	 * <p>
	 * Encrypt the data in the input byte array
	 * </p>
	 * 
	 * @param inBytes
	 * @param offset
	 * @param length
	 * @throws CipherException
	 */
	public byte[] encryptUpdate(final byte[] inBytes, final int offset, final int length) throws CipherException {
		if (this.state == 1) {
			throw new CipherException("PRINEVO_RC4Cipher::encryptUpdate(byte[], int, int) - Session not started");
		} else if (this.state != 2) {
			throw new CipherException("PRINEVO_RC4Cipher::encryptUpdate(byte[], int, int) - Session is currently decrypting");
		}
		try {
			return cryptoUpdate(inBytes, offset, length);
		} catch (Exception e) {
			throw new CipherException("PRINEVO_RC4Cipher::encryptUpdate(byte[], int, int) - " + e.getMessage());
		}
	}

	/**
	 * <p>
	 * Decrypts the data in the input byte array
	 * </p>
	 * 
	 * @param inBytes
	 * @param offset
	 * @param length
	 * @throws CipherException
	 */
	public byte[] decryptUpdate(final byte[] inBytes, final int offset, final int length) throws CipherException {
		if (this.state == 1) {
			throw new CipherException("PRINEVO_RC4Cipher::decryptUpdate(byte[], int, int) - Session not started");
		} else if (this.state != 3) {
			throw new CipherException("PRINEVO_RC4Cipher::decryptUpdate(byte[], int, int) - Session is currently encrypting");
		}

		try {
			return cryptoUpdate(inBytes, offset, length);
		} catch (Exception e) {
			throw new CipherException("PRINEVO_RC4Cipher::decryptUpdate(byte[], int, int) - " + e.getMessage());
		}
	}

	private byte[] cryptoUpdate(final byte[] inBytes, final int offset, final int length) throws Exception {
		byte[] outBytes = new byte[length];
		Obfuscator.UnObfuscate(this.cipherState, obfuscationKey);
		byte[] cState = this.cipherState;
		int i, x, y = this.readIndex, z = this.writeIndex, t;
		for (i = 0; i < length; i++) {
			y = (y + 1) & 0xff;
			z = (z + cState[y]) & 0xff;
			t = cState[y];
			cState[y] = cState[z];
			cState[z] = (byte) t;
			x = (cState[y] + cState[z]) & 0xff;
			outBytes[i] = (byte) (inBytes[offset + i] ^ cState[x]);
		}
		this.readIndex = y;
		this.writeIndex = z;
		Obfuscator.Obfuscate(this.cipherState, obfuscationKey);
		return outBytes;
	}
}
