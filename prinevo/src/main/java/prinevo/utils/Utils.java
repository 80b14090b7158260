package prinevo.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Static helpers shared by the library: byte/string conversions, byte order, comparisons,
 * DES parity and file input/output.
 */
public final class Utils
{
	private Utils()
	{
	}

	/** One char per byte (ISO-8859-1); the exact inverse of toBytes. */
	public static String toString(byte[] bytes)
	{
		return new String(bytes, StandardCharsets.ISO_8859_1);
	}

	/** One byte per char (ISO-8859-1); the exact inverse of toString. */
	public static byte[] toBytes(String s)
	{
		return s.getBytes(StandardCharsets.ISO_8859_1);
	}

	/** Overwrites the array with zeros; null is ignored. */
	public static void clear(byte[] bytes)
	{
		if (bytes != null)
			Arrays.fill(bytes, (byte) 0);
	}

	/** Reads min(8, b.length - off) bytes big-endian from b at off. */
	public static long byteArrayToLong(byte[] b, int off)
	{
		long value = 0;
		int n = Math.min(8, b.length - off);
		for (int i = 0; i < n; i++)
			value = (value << 8) | (b[off + i] & 0xff);
		return value;
	}

	/** Writes the low min(8, b.length - off) bytes of value big-endian into b at off. */
	public static void longToByteArray(long value, byte[] b, int off)
	{
		int n = Math.min(8, b.length - off);
		for (int i = n - 1; i >= 0; i--)
		{
			b[off + i] = (byte) value;
			value >>>= 8;
		}
	}

	/** The unsigned value 0..255 of a byte. */
	public static int toInt(byte b)
	{
		return b & 0xff;
	}

	/** Sets the low bit of every byte so that each byte has odd parity (DES keys). */
	public static void setParity(byte[] key)
	{
		for (int i = 0; i < key.length; i++)
		{
			int high = key[i] & 0xfe;
			key[i] = (byte) ((Integer.bitCount(high) & 1) == 0 ? high | 1 : high);
		}
	}

	public static boolean cmpByteArrays(byte[] a, byte[] b)
	{
		return Arrays.equals(a, b);
	}

	public static boolean cmpIntArrays(int[] a, int[] b)
	{
		return Arrays.equals(a, b);
	}

	public static String dateToString(Date date)
	{
		if (date == null)
			return "null";
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z").format(date);
	}

	/**
	 * The bits of a BIT STRING, most significant first, without the unused bits of the last
	 * byte; an unused count of -1 counts as 0.
	 */
	public static boolean[] toBooleans(byte[] bits, int unused)
	{
		if (unused < 0)
			unused = 0;
		int n = Math.max(0, bits.length * 8 - unused);
		boolean[] result = new boolean[n];
		for (int i = 0; i < n; i++)
			result[i] = (bits[i >> 3] & (0x80 >> (i & 7))) != 0;
		return result;
	}

	/** Sorts a[lo..hi] in unsigned lexicographic order (the DER order of a SET OF). */
	public static void QuickSort(byte[][] a, int lo, int hi)
	{
		if (lo >= hi)
			return;
		byte[] pivot = a[(lo + hi) >>> 1];
		int i = lo, j = hi;
		while (i <= j)
		{
			while (Arrays.compareUnsigned(a[i], pivot) < 0)
				i++;
			while (Arrays.compareUnsigned(a[j], pivot) > 0)
				j--;
			if (i <= j)
			{
				byte[] t = a[i];
				a[i++] = a[j];
				a[j--] = t;
			}
		}
		QuickSort(a, lo, j);
		QuickSort(a, i, hi);
	}

	public static byte[] loadMessage(String path) throws IOException
	{
		try (FileInputStream in = new FileInputStream(path))
		{
			return in.readAllBytes();
		}
	}

	public static void saveMessage(byte[] data, String path) throws IOException
	{
		try (FileOutputStream out = new FileOutputStream(path))
		{
			out.write(data);
		}
	}
}
