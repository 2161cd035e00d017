/*
 * Static helpers for the reader protocol: hex text, little- or big-endian integers held one byte
 * per int, the CRC-8 of command frames, the CRC-16 of FDX-B frames and bit arrays of raw frames.
 */
package rid.ptdevice;

public class Assistant
{
	/** Two upper-case hex digits per value, e.g. {0x0a, 0xff} gives "0AFF". */
	public static String toHexString(int[] arr, int offset, int len)
	{
		StringBuilder builder = new StringBuilder();
		for (int i = offset; i < offset + len; i++)
			builder.append(String.format("%02X", arr[i] & 0xff));
		return builder.toString();
	}

	/** "0AFF" gives {0x0a, 0xff}; a character that is not hex throws NumberFormatException. */
	public static int[] hexStringToInts(String strHex)
	{
		String str = strHex.trim();
		int[] ints = new int[str.length() / 2];
		for (int i = 0; i < ints.length; i++)
			ints[i] = Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
		return ints;
	}

	public static long toInt64(int[] arr, int offset, boolean littleEndian)
	{
		return toLong(arr, offset, 8, littleEndian);
	}

	public static long toUInt32(int[] arr, int offset, boolean littleEndian)
	{
		return toLong(arr, offset, 4, littleEndian);
	}

	static long toLong(int[] arr, int offset, int len, boolean littleEndian)
	{
		long value = 0;
		for (int i = 0; i < len; i++)
			value = (value << 8) | (arr[littleEndian ? offset + len - 1 - i : offset + i] & 0xff);
		return value;
	}

	/**
	 * CRC-8 with the polynomial 0x07 (x^8 + x^2 + x + 1), most significant bit first, starting
	 * from seed. The tree fixes no polynomial; the frames that CommandHandler writes and reads use
	 * this one.
	 */
	public static int getCrc8(int seed, int[] arr, int offset, int len)
	{
		int crc = seed & 0xff;
		for (int i = offset; i < offset + len; i++)
		{
			crc ^= arr[i] & 0xff;
			for (int j = 0; j < 8; j++)
				crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xff : (crc << 1) & 0xff;
		}
		return crc;
	}

	/**
	 * The CRC-16 of ISO 11785 FDX-B frames (CRC-CCITT, polynomial 0x1021 taken least significant
	 * bit first as 0x8408, initial value 0), which the frame stores low byte first.
	 */
	public static int getCrc16L(int[] arr, int offset, int len)
	{
		int crc = 0;
		for (int i = offset; i < offset + len; i++)
		{
			crc ^= arr[i] & 0xff;
			for (int j = 0; j < 8; j++)
				crc = (crc & 1) != 0 ? (crc >> 1) ^ 0x8408 : crc >> 1;
		}
		return crc;
	}

	/** Reverses the bit order of every byte in place. */
	public static void reverseByteBits(int[] arr)
	{
		for (int i = 0; i < arr.length; i++)
			arr[i] = reverseByteBits(arr[i]);
	}

	/** Returns the byte with its bit order reversed, e.g. 0x01 gives 0x80. */
	public static int reverseByteBits(int b)
	{
		return Integer.reverse(b & 0xff) >>> 24;
	}

	/** Bit i is bit i % 8 of byte offset + i / 8, least significant bit first. */
	public static BitArray createBits(int[] arr, int offset, int byteCount)
	{
		BitArray bits = new BitArray(byteCount * 8);
		for (int i = 0; i < byteCount * 8; i++)
			bits.set(i, (arr[offset + i / 8] >> (i % 8)) & 1);
		return bits;
	}
}
