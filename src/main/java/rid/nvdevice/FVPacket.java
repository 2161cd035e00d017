/*
 * Encodes and decodes framed packets. A frame is SOF, then class, instruction, parameter length,
 * flag, parameters and a CRC8 seeded with 0xFF over those bytes, then EOF. Any SOF, EOF or ESC
 * byte inside the frame is sent as ESC followed by that byte with bit 7 set, and parse undoes this
 * with a 7-bit mask before checking length and CRC. The top two class bits give the packet type,
 * and the instruction's top bit marks that more fragments follow. The push methods fill parameters
 * little-endian at offsets the caller chooses.
 */
package rid.nvdevice;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class FVPacket {
    static final byte UART_SOF = (byte) (0x1A);
    static final byte UART_EOF = (byte) (0x17);
    static final byte UART_ESC = (byte) (0x1B);
    static final byte CRC8_PREFIX = (byte) (0xFF);

    byte m_cla;
    byte m_ins;
    byte m_flag;
    byte[] m_params;

    static byte XOR(byte a, byte b) {
        return (byte) (a ^ b);
    }

    static byte OR(byte a, byte b) {
        return (byte) (a | b);
    }

    static byte AND(byte a, byte b) {
        return (byte) (a & b);
    }
    /**
     * Seven bytes is the smallest frame: SOF, four header bytes, CRC and EOF. Input that is too
     * short, or a frame ending in a lone ESC, gives null; bad delimiters, length or CRC throw.
     */
    public static FVPacket parse(byte[] buff) throws Exception {
        if (buff == null || buff.length < 7) {
            return null;
        }
        if (buff[0] != UART_SOF || buff[(buff.length - 1)] != UART_EOF) {
            throw new Exception("应答信息格式错误!");
        }
        byte[] raw = new byte[(buff.length - 2)];
        int j = 0;
        int i = 1;
        while (i < buff.length - 1) {
            int i2 = i + 1;
            raw[j] = buff[i];
            if (raw[j] == UART_ESC) {
                if (i2 >= buff.length - 1) {
                    return null;
                }
                // Example: ESC 0x9A unescapes to 0x1A.
                raw[j] = AND(buff[i2], (byte) 127);
                i2++;
            }
            j++;
            i = i2;
        }
        // drop the unused tail left by escaped bytes
        raw = Arrays.copyOf(raw, j);
        // The data must cover the header's length byte: four header bytes, then the parameters,
        // then the CRC.
        int paramLen = raw[2] & 0xFF;
        if (raw.length < paramLen + 4 + 1) {
            throw new Exception("应答信息长度异常!");
        }
        byte crc8 = CRC8_PREFIX;
        for (int i3 = 0; i3 < raw.length - 1; i3++) {
            crc8 = Assistant.getCrc8(crc8, raw[i3]);
        }
        if (crc8 != raw[raw.length - 1]) {
            throw new Exception("应答信息校验失败!");
        }
        return new FVPacket(raw[0], raw[1], raw[3], raw, 4, paramLen);
    }

    /**
     * Returns the next free index; an escaped byte takes two slots, so 0x17 becomes 0x1B 0x97.
     */
    static int pushToUart(byte[] buff, int i, byte b) {
        if (b == UART_SOF || b == UART_EOF || b == UART_ESC) {
            int i2 = i + 1;
            buff[i] = UART_ESC;
            i = i2 + 1;
            buff[i2] = OR(b, (byte) 0x80);
        } else {
            buff[i] = b;
            i++;
        }
        return i;
    }

    public byte[] toBytes() {
        // The escaped frame must fit in 256 bytes; in the worst case every header, parameter and
        // CRC byte doubles.
        byte[] buff = new byte[256];
        byte crc = CRC8_PREFIX;
        buff[0] = UART_SOF;
        int i2 = pushToUart(buff, 1, m_cla);
        byte crc2 = Assistant.getCrc8(crc, m_cla);
        int i3 = pushToUart(buff, i2, m_ins);
        byte crc3 = Assistant.getCrc8(crc2, m_ins);
        byte plen = 0;
        if (m_params != null) {
            // Only the low 8 bits of the parameter count fit in the length byte.
            plen = (byte) m_params.length;
        }
        int i4 = pushToUart(buff, i3, plen);
        byte crc4 = Assistant.getCrc8(crc3, plen);
        int i5 = pushToUart(buff, i4, m_flag);
        byte crc5 = Assistant.getCrc8(crc4, m_flag);
        if (m_params != null && m_params.length > 0) {
            for (int i6 = 0; i6 < m_params.length; i6++) {
                i5 = pushToUart(buff, i5, m_params[i6]);
                crc5 = Assistant.getCrc8(crc5, m_params[i6]);
            }
        }
        int i7 = pushToUart(buff, i5, crc5);
        buff[i7] = UART_EOF;
        return Arrays.copyOf(buff, i7 + 1);
    }

    /**
     * A plen of zero or less leaves m_params null; toBytes then sends length 0, but push cannot
     * fill it.
     */
    public FVPacket(byte cla, byte ins, byte flag, int plen) {
        m_cla = cla;
        m_ins = ins;
        m_flag = flag;
        if (plen > 0) {
            m_params = new byte[plen];
        }
    }

    /**
     * Copies the range, so the packet does not share the caller's buffer.
     */
    public FVPacket(byte cla, byte ins, byte flag, byte[] buff, int start, int plen) {
        m_cla = cla;
        m_ins = ins;
        m_flag = flag;
        m_params = Arrays.copyOfRange(buff, start, start + plen);
    }

    public void push(int i, byte b) {
        m_params[i] = b;
    }

    /**
     * Little-endian: push(0, 0x12345678) writes 78 56 34 12.
     */
    public void push(int i, int num) {
        m_params[i] = (byte) (num & 0xFF);
        m_params[i + 1] = (byte) ((num >> 8) & 0xFF);
        m_params[i + 2] = (byte) ((num >> 16) & 0xFF);
        m_params[i + 3] = (byte) ((num >> 24) & 0xFF);
    }

    public void push(int i, long num) {
        m_params[i] = (byte) (num & 0xFF);
        m_params[i + 1] = (byte) ((num >> 8) & 0xFF);
        m_params[i + 2] = (byte) ((num >> 16) & 0xFF);
        m_params[i + 3] = (byte) ((num >> 24) & 0xFF);
        m_params[i + 4] = (byte) ((num >> 32) & 0xFF);
        m_params[i + 5] = (byte) ((num >> 40) & 0xFF);
        m_params[i + 6] = (byte) ((num >> 48) & 0xFF);
        m_params[i + 7] = (byte) ((num >> 56) & 0xFF);
    }

    /**
     * Takes a long so values up to 0xFFFFFFFF fit; only the low four bytes are written.
     */
    public void pushUInt32(int i, long num) {
        m_params[i] = (byte) (num & 0xFF);
        m_params[i + 1] = (byte) ((num >> 8) & 0xFF);
        m_params[i + 2] = (byte) ((num >> 16) & 0xFF);
        m_params[i + 3] = (byte) ((num >> 24) & 0xFF);
    }

    public void push(int i, short num) {
        m_params[i] = (byte) (num & 0xFF);
        m_params[i + 1] = (byte) ((num >> 8) & 0xFF);
    }

    public void push(int i, byte[] buffer) {
        for (int j = 0; j < buffer.length; j++) {
            m_params[j + i] = buffer[j];
        }
    }

    /**
     * Characters outside ASCII become '?', and neither a length nor a terminator is written.
     */
    public void pushASCII(int i, String str) {
        byte[] buffer = str.getBytes(StandardCharsets.US_ASCII);
        push(i, buffer);
    }

    /**
     * The top two class bits give the type: 00 command, 01 notify, 10 ACK, 11 NAK.
     */
    public boolean isCmd() {
        return (m_cla & 0xC0) == 0x00;
    }

    public boolean isNotify() {
        return (m_cla & 0xC0) == 0x40;
    }

    public boolean isAck() {
        return (m_cla & 0xC0) == 0x80;
    }

    public boolean isNak() {
        return (m_cla & 0xC0) == 0xC0;
    }

    /**
     * Drops the more-fragments bit; isLastPacket is true when that bit is clear.
     */
    public byte getIns() {
        return (byte) (m_ins & 0x7f);
    }

    public boolean isLastPacket() {
        return (m_ins & 0x80) == 0x00;
    }

    public byte getCla() {
        return (byte) (m_cla & 0x3f);
    }

    public int getParamLen() {
        if (m_params == null) {
            return 0;
        }
        return m_params.length;
    }

}
