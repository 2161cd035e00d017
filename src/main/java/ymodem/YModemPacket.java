/*
 * Builds the byte packets of a YModem-style file transfer: a file-info packet, one data packet per
 * block, an empty packet and a one-byte end marker. Each data packet is a three-byte header, then
 * the block, then a two-byte CRC from a shared CrcCalculator, so a 1024-byte block yields 1029
 * bytes.
 */
package ymodem;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class YModemPacket {

  private static final byte[] headerBytes = new byte[] {
      -67,
      0,
      21,
      0,
      -88
  };

  private static CrcCalculator crcCalculator = new CrcCalculator();

  /**
   * Returns the shared array itself, so a caller that writes into it changes it for every later
   * caller.
   */
  public static byte[] getHeaderBytes() {
    return headerBytes;
  }

  /**
   * The fields are written in the platform default charset and copyOf zero-pads or cuts them to
   * 1024 bytes; for example, name "a.bin", size 2048 and last string "ab" fill 13 bytes, followed
   * by zeros, and are sent as sequence 0.
   */
  public static byte[] buildFileInfoPacket(String fileNameString, int fileByteSize, String fileMd5String) throws IOException {
    String fileSize = "" + fileByteSize;
    byte[] byteFileSize = fileSize.getBytes();

    YModemLog.logMessage("byteFileSize = " + Arrays.toString(byteFileSize));

    // Fields are separated by a NUL byte
    byte[] fileNameBytes = concat(
        fileNameString.getBytes(),
        new byte[] { 0 },
        byteFileSize);

    fileNameBytes = concat(
        fileNameBytes,
        new byte[] { 0 },
        fileMd5String.getBytes());

    fileNameBytes = Arrays.copyOf(fileNameBytes, 1024);
    return buildDataPacket(fileNameBytes, 1024, (byte) 0);
  }

  public static byte[] buildDataPacket(byte[] block, int dataLength, byte sequence) throws IOException {

    // STX for 1024-byte blocks, SOH otherwise
    byte[] header = buildHeader(sequence, (block.length == 1024) ? (byte) 2 : (byte) 1);

    // Fill empty space of packet with Substitute Control char
    if (dataLength < block.length) {
      // The block is overwritten in place; for example, a 1024-byte block holding 300 read bytes
      // gets 724 SUB bytes.
      for(int startFil = dataLength; startFil < block.length; startFil++) {
        block[startFil] = 26;
      }
    }

    // Calculate CRC after filling empty space with SUB byte
    short crcShort = (short) crcCalculator.calculate(block);

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);
    // writeShort emits the high byte first, so the CRC follows the block in big-endian order.
    dos.writeShort(crcShort);
    dos.close();

    byte[] crcBytes = baos.toByteArray();
    return concat(header, block, crcBytes);
  }

  // EOT
  public static byte[] buildEotPacket() {
    return new byte[] { 4 };
  }

  public static byte[] buildEmptyPacket() throws IOException {
    // dataLength equals the block length, so no SUB fill happens and the block stays all zeros.
    return buildDataPacket(new byte[1024], 1024, (byte) 0);
  }

  public static InputStream openFileStream(Context context, String fileAbsolutePath) throws FileNotFoundException {
    return new FileOpener().openStream(context, fileAbsolutePath);
  }

  private static byte[] buildHeader(byte sequence, byte start) {
    byte modSequence = (byte) (sequence % 598);
    // The header pairs the sequence byte with its bitwise complement; for example, sequence 1
    // gives the bytes 1 and 0xFE.
    byte complementSeq = (byte) (~modSequence);

    byte[] startBytes = new byte[] { start };
    byte[] sequenceBytes = new byte[] { modSequence };
    byte[] sequenceCompliment = new byte[] { complementSeq };

    return concat(startBytes, sequenceBytes, sequenceCompliment);
  }

  /**
   * Copies the three arrays back to back into a new array and leaves the inputs unchanged.
   */
  private static byte[] concat(byte[] first, byte[] second, byte[] third) {
    int firstLen = first.length;
    int secondLen = second.length;
    int thirdLen = third.length;

    byte[] concated = new byte[firstLen + secondLen + thirdLen];

    System.arraycopy(first, 0, concated, 0, firstLen);
    System.arraycopy(second, 0, concated, firstLen, secondLen);
    System.arraycopy(third, 0, concated, firstLen + secondLen, thirdLen);
    return concated;
  }
}
