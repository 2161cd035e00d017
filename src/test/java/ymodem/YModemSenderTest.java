/*
 * Runs a YModemSender over a small temporary file and records what it reports. Each packet the
 * callback hands out goes into one queue and each error into another. The tests poll those queues
 * with timeouts, because the sender is a thread and sends on its own. Each block is checked byte
 * by byte against CRCs worked out apart from the sender. The tests play the receiver's go-ahead by
 * calling allowNextBlock after each block they take.
 */
package ymodem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class YModemSenderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final BlockingQueue<byte[]> packets = new LinkedBlockingQueue<>();
    private final BlockingQueue<IOException> errors = new LinkedBlockingQueue<>();

    /**
     * Each call creates the same file name in the fresh temporary folder, so a test can build only
     * one sender.
     */
    private YModemSender sender(byte[] content) throws Exception {
        File file = folder.newFile("a.bin");
        Files.write(file.toPath(), content);
        return new YModemSender(RuntimeEnvironment.getApplication(), file.getPath(), new YModemSender.SenderCallback() {
            @Override
            public void onPacket(byte[] packet) {
                packets.add(packet);
            }

            @Override
            public void onFinished() {
                // A finished transfer lands in the packet queue as the one-byte EOT packet, so the
                // tests see the end where a block would be.
                packets.add(YModemPacket.buildEotPacket());
            }

            @Override
            public void onError(IOException e) {
                errors.add(e);
            }
        });
    }

    /**
     * STX, sequence and its complement, the 1024-byte block, then its CRC-16/XMODEM (worked out
     * apart from the sender) high byte first.
     */
    private static void assertBlock(int sequence, byte[] block, int crc, byte[] packet) {
        // 1029 = 3 header bytes + 1024 data bytes + 2 CRC bytes.
        assertEquals(1029, packet.length);
        // The third byte is the sequence's ones' complement, e.g. sequence 2 gives 0x02, 0xFD.
        assertArrayEquals(new byte[] {2, (byte) sequence, (byte) ~sequence}, Arrays.copyOf(packet, 3));
        assertArrayEquals(block, Arrays.copyOfRange(packet, 3, 1027));
        assertArrayEquals(new byte[] {(byte) (crc >> 8), (byte) crc}, Arrays.copyOfRange(packet, 1027, 1029));
    }

    @Test
    public void fileGoesOutAsYmodemBlocks() throws Exception {
        byte[] content = new byte[1500];
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 7);
        YModemSender sender = sender(content);

        // Block 0 holds the name, a NUL, the size in decimal, a NUL, then the 32-character string.
        // Arrays.copyOf pads it with zeros to 1024 bytes.
        byte[] info = ("a.bin\0" + "1500\0" + "0123456789abcdef0123456789abcdef").getBytes();
        assertBlock(0, Arrays.copyOf(info, 1024), 0x182E,
                YModemPacket.buildFileInfoPacket("a.bin", sender.getFileSize(), "0123456789abcdef0123456789abcdef"));

        sender.start();
        // The first data block comes out after start with no allowNextBlock call.
        assertBlock(1, Arrays.copyOf(content, 1024), 0x0C7B, packets.poll(2, TimeUnit.SECONDS));
        sender.allowNextBlock();
        byte[] last = Arrays.copyOfRange(content, 1024, 2048);
        // 1500 - 1024 = 476 data bytes go in the last block. copyOfRange pads past the end with
        // zeros, and the fill turns the 548 bytes after them into SUB.
        Arrays.fill(last, 476, 1024, (byte) 26);  // SUB fill
        assertBlock(2, last, 0x270A, packets.poll(2, TimeUnit.SECONDS));
        sender.allowNextBlock();
        // The go-ahead after the last block yields EOT (byte 4), not a third block.
        assertArrayEquals(new byte[] {4}, packets.poll(2, TimeUnit.SECONDS));
    }

    @Test
    public void cancelStopsWithoutFinishing() throws Exception {
        YModemSender sender = sender(new byte[3000]);
        sender.start();
        // Waiting for block 1 makes cancel land while the sender waits for allowNextBlock.
        packets.poll(2, TimeUnit.SECONDS);
        sender.cancel();
        sender.join(2000);
        assertFalse(sender.isAlive());
        // Neither another block nor EOT may follow a cancel, and a cancel is not an error.
        assertNull(packets.poll());
        assertNull(errors.poll());
    }

    @Test
    public void cancelRightAfterStartEndsTheThread() throws Exception {
        YModemSender sender = sender(new byte[3000]);
        sender.start();
        // This cancel may come before any block is sent, so the test asserts only that the thread
        // ends without error.
        sender.cancel();
        sender.join(5000);
        assertFalse(sender.isAlive());
        assertNull(errors.poll());
    }

    @Test
    public void fileThatCannotBeOpenedIsReportedAsAnError() throws Exception {
        YModemSender sender = sender(new byte[10]);
        // The file is removed after the sender is built, so the failure shows up only when the
        // thread runs: one error and no packet.
        assertTrue(new File(folder.getRoot(), "a.bin").delete());
        sender.start();
        sender.join(5000);
        assertFalse(sender.isAlive());
        assertNotNull(errors.poll());
        assertNull(packets.poll());
    }
}
