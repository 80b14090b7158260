package prinevo.cipher;

import java.math.BigInteger;

/**
 * Blowfish's initial P-array and S-boxes: the hexadecimal digits of the fraction of pi, taken
 * in order 32 bits at a time (P1..P18, then S1[0]..S4[255]).
 */
public interface BlowfishCipher
{
	int[] parray = PiDigits.words(0, 18);
	int[] sbox1 = PiDigits.words(18, 256);
	int[] sbox2 = PiDigits.words(18 + 256, 256);
	int[] sbox3 = PiDigits.words(18 + 512, 256);
	int[] sbox4 = PiDigits.words(18 + 768, 256);

	/** The fraction of pi to 1042 words, by Machin's formula pi = 16 atan(1/5) - 4 atan(1/239). */
	final class PiDigits
	{
		private static final int WORDS = 18 + 4 * 256, GUARD = 64, BITS = WORDS * 32 + GUARD;
		private static BigInteger fraction;

		private PiDigits()
		{
		}

		static synchronized int[] words(int from, int count)
		{
			if (fraction == null)
			{
				BigInteger pi = atanInverse(5).shiftLeft(4).subtract(atanInverse(239).shiftLeft(2));
				fraction = pi.shiftRight(GUARD).subtract(BigInteger.valueOf(3).shiftLeft(WORDS * 32));
			}
			int[] words = new int[count];
			for (int i = 0; i < count; i++)
				words[i] = fraction.shiftRight((WORDS - 1 - from - i) * 32).intValue();
			return words;
		}

		/** atan(1/x) scaled by 2^BITS. */
		private static BigInteger atanInverse(int x)
		{
			BigInteger x2 = BigInteger.valueOf((long) x * x);
			BigInteger power = BigInteger.ONE.shiftLeft(BITS).divide(BigInteger.valueOf(x));
			BigInteger sum = power;
			for (int k = 1; power.signum() != 0; k++)
			{
				power = power.divide(x2);
				BigInteger term = power.divide(BigInteger.valueOf(2 * k + 1));
				sum = (k & 1) == 1 ? sum.subtract(term) : sum.add(term);
			}
			return sum;
		}
	}
}
