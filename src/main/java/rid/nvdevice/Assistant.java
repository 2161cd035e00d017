package rid.nvdevice;

/**
 * Static helpers for the ear-tag protocol: hex text, integers of given byte order, times counted
 * from 2020, half floats, bit strings and the CRC-8 of FVPacket frames.
 */
public class Assistant {
    /** 2020-01-01 00:00:00 UTC in epoch milliseconds. */
    static final long UTC2020_MILLIS = 1577836800000L;

    public static String toHexString(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    public static String toHexString(byte[] buff) {
        return toHexString(buff, 0, buff.length);
    }

    /** Two upper-case hex digits per byte, e.g. {0x0a, (byte) 0xff} gives "0AFF". */
    public static String toHexString(byte[] buff, int offset, int len) {
        StringBuilder builder = new StringBuilder();
        for (int i = offset; i < offset + len; i++) {
            builder.append(toHexString(buff[i]));
        }
        return builder.toString();
    }

    /** "0AFF" gives {0x0a, (byte) 0xff}; null for null, an odd length or a non-hex character. */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            bytes[i] = (byte) (hi << 4 | lo);
        }
        return bytes;
    }

    /** A new array holding len bytes from offset in reverse order. */
    public static byte[] reverseBytes(byte[] buff, int offset, int len) {
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = buff[offset + len - 1 - i];
        }
        return bytes;
    }

    /** len bytes, low byte first; 4 bytes give a signed int. */
    public static int toInt(byte[] buff, int offset, int len) {
        return (int) toLong(buff, offset, len);
    }

    /** len bytes, low byte first. */
    public static long toLong(byte[] buff, int offset, int len) {
        long value = 0;
        for (int i = len - 1; i >= 0; i--) {
            value = (value << 8) | (buff[offset + i] & 0xFF);
        }
        return value;
    }

    static long toLong(byte[] buff, int offset, int len, boolean littleEndian) {
        return littleEndian ? toLong(buff, offset, len) : toLong(reverseBytes(buff, offset, len), 0, len);
    }

    public static int toUInt16(byte[] buff, int offset, boolean littleEndian) {
        return (int) toLong(buff, offset, 2, littleEndian);
    }

    public static int toInt32(byte[] buff, int offset, boolean littleEndian) {
        return (int) toLong(buff, offset, 4, littleEndian);
    }

    public static long toUInt32(byte[] buff, int offset, boolean littleEndian) {
        return toLong(buff, offset, 4, littleEndian);
    }

    public static long toInt64(byte[] buff, int offset, boolean littleEndian) {
        return toLong(buff, offset, 8, littleEndian);
    }

    /** Seconds since 2020-01-01 00:00:00 UTC in 4 bytes, low byte first, as epoch milliseconds. */
    public static long parseUTC2020(byte[] buff, int offset) {
        return UTC2020_MILLIS + toUInt32(buff, offset, true) * 1000L;
    }

    /**
     * One byte of CRC-8 with the polynomial 0x07 (x^8 + x^2 + x + 1), most significant bit first.
     * The tree fixes no polynomial; FVPacket.toBytes and FVPacket.parse both use this one.
     */
    public static byte getCrc8(byte crc, byte b) {
        int c = (crc ^ b) & 0xFF;
        for (int i = 0; i < 8; i++) {
            c = (c & 0x80) != 0 ? (c << 1) ^ 0x07 : c << 1;
        }
        return (byte) c;
    }

    /** IEEE 754 half-precision float in 2 bytes, low byte first, e.g. 00 3C gives 1.0. */
    public static float float16(byte[] buff, int offset) {
        int h = toUInt16(buff, offset, true);
        int exp = (h >> 10) & 0x1F;
        float v = exp == 0 ? Math.scalb((float) (h & 0x3FF), -24)
                : Float.intBitsToFloat(((exp == 31 ? 0xFF : exp + 112) << 23) | ((h & 0x3FF) << 13));
        return (h & 0x8000) != 0 ? -v : v;
    }

    /** The 64 bits of value, most significant first. */
    public static String toBits(long value) {
        return String.format("%64s", Long.toBinaryString(value)).replace(' ', '0');
    }
}
