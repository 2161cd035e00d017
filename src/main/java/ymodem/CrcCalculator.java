package ymodem;

/**
 * The CRC-16 that YMODEM blocks carry: CRC-CCITT with polynomial 0x1021, initial value 0, most
 * significant bit first (the XMODEM form).
 */
public class CrcCalculator {
  public int calculate(byte[] data) {
    int crc = 0;
    for (byte b : data) {
      crc ^= (b & 0xFF) << 8;
      for (int i = 0; i < 8; i++) {
        crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
      }
    }
    return crc;
  }
}
