/*
 * Tests the classic Bluetooth side against Robolectric's shadow RFCOMM socket. Setup marks a
 * remote device as bonded and keeps the socket its service record yields, and startCollector binds
 * a state listener and waits for STATE_CONNECTED before the collector is used. Each command runs
 * on its own thread through a FutureTask: send reads the written frame byte by byte up to ETB, and
 * reply feeds a CommandHandler-encoded response into the socket's input, so a test sends before it
 * replies. Other tests decode raw records with no socket at all, or check that BTMonitor parses
 * lines and that its threads end after disconnect.
 */
package rid.ptdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import rid.ptdevice.BTManager.RecordCollector;
import rid.ptdevice.CommandHandler.CommandPacket;

@RunWith(RobolectricTestRunner.class)
public class BTManagerTest {
    private static final String ADDRESS = "00:11:22:33:44:66";
    private BluetoothSocket rfcomm;
    private ShadowBluetoothSocket socket;
    private RecordCollector collector;

    @Before
    public void bondedReader() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        // Robolectric hands every RFCOMM client the same socket
        rfcomm = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // The shadow gives direct access to both streams: getOutputStreamSink holds what the code
        // writes, and getInputStreamFeeder supplies what it reads.
        socket = shadowOf(rfcomm);
    }

    @After
    public void tearDown() {
        // The worker is read before clearAll so it can still be interrupted afterward.
        Thread worker = collector == null ? null : collector._thread;
        BTManager.clearAll();
        if (worker != null) worker.interrupt();  // wakes the worker that waits for a command
        // Unbinding the listener keeps later state changes away from this test's latch or queue.
        BTManager.bindStateListener(null);
    }

    private RecordCollector startCollector() throws Exception {
        // The listener is bound before startCollector, so a connection reported at once is not
        // missed.
        CountDownLatch connected = new CountDownLatch(1);
        BTManager.bindStateListener(new BTManager.StateListener() {
            @Override
            public void onChange(int state, BluetoothDevice device) {
                if (state == BTManager.STATE_CONNECTED) connected.countDown();
            }
        });
        collector = BTManager.startCollector(ADDRESS);
        // Waits up to five seconds for STATE_CONNECTED; the test fails if it never comes.
        assertTrue(connected.await(5, TimeUnit.SECONDS));
        return collector;
    }

    /** Runs a command on its own thread and returns the frame it wrote, as hex. */
    private <T> String send(FutureTask<T> command) throws Exception {
        new Thread(command).start();
        InputStream sink = socket.getOutputStreamSink();
        StringBuilder hex = new StringBuilder();
        int b;
        do {
            while (sink.available() == 0) Thread.sleep(5);  // a pipe's blocking read wakes only once a second
            // Reading one byte at a time consumes nothing past the frame's first ETB.
            b = sink.read();
            hex.append(String.format("%02X", b));
        } while (b != CommandHandler.ETB);
        return hex.toString();
    }

    /** A reader's response frame: error code, params, CRC-8, escaped as the reader sends it. */
    private void reply(int errorCode, int... params) throws Exception {
        // The error code is split into its high and low byte, so reply(0x0105) passes 1 and 5; the
        // params are then copied into the packet's own array.
        CommandPacket packet = new CommandPacket(errorCode >> 8, errorCode & 0xff, params.length);
        System.arraycopy(params, 0, packet.getParams(), 0, params.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new CommandHandler(packet).writeTo(out);
        socket.getInputStreamFeeder().write(out.toByteArray());
    }

    private static <T> FutureTask<T> task(Callable<T> call) {
        return new FutureTask<>(call);
    }

    @Test
    public void collectorCommandsGoOutAsFramesAndResponsesParse() throws Exception {
        RecordCollector collector = startCollector();

        FutureTask<Integer> count = task(collector::getRecordCount);
        // The whole request frame is fixed byte for byte here; the count itself is only parsed
        // once the reply below arrives.
        assertEquals("1AFFFFFFFF21010004410100001017", send(count));
        reply(0, 0x1a, 0x01, 0, 0);  // 0x1a goes out escaped
        // The params 0x1a, 0x01, 0, 0 read low byte first give 0x011A, which is 282.
        assertEquals(282, (int) count.get(5, TimeUnit.SECONDS));

        FutureTask<String> record = task(() -> collector.getRecord(0).getId());
        assertEquals("1AFFFFFFFF2101000841020400000000008717", send(record));
        // The first eight data bytes are the same ones the HDX case below turns into the same
        // 15-digit id.
        reply(0, 0x10, 0, 0, 0, RecordCollector.RT_FDXB, 11,
                0x15, 0xCD, 0x5B, 0x07, 0x80, 0xF5, 0x00, 0x00, 1, 0, 0);
        assertEquals("982000123456789", record.get(5, TimeUnit.SECONDS));

        FutureTask<Date> time = task(collector::getTime);
        send(time);
        reply(0, 24, 5, 17, 8, 30, 15);
        // Date's deprecated constructor counts years from 1900 and months from zero, so the
        // reply's year byte 24 and month byte 5 correspond to 124 and 4.
        assertEquals(new Date(124, 4, 17, 8, 30, 15), time.get(5, TimeUnit.SECONDS));

        FutureTask<Integer> tasks = task(collector::getTaskCount);
        send(tasks);
        reply(0, 2, 0, 0, 1);
        // 2, 0, 0, 1 read low byte first give 0x01000002.
        assertEquals(0x01000002, (int) tasks.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void deviceErrorsAndBadFramesThrowTheirCodes() throws Exception {
        RecordCollector collector = startCollector();

        FutureTask<Date> time = task(collector::getTime);
        send(time);
        // A reply with an error code and no params must make getTime throw a DeviceException
        // carrying 0x0105 instead of returning a date.
        reply(0x0105);
        assertErrorCode(0x0105, time);

        FutureTask<Integer> count = task(collector::getRecordCount);
        send(count);
        // This frame is written by hand rather than by CommandHandler, and the collector must
        // reject it with code 0x20b.
        socket.getInputStreamFeeder().write(new byte[] {0x1a, -1, -1, -1, -1, 0x21, 1, 0, 8, 0, 0, 4, 0, 5, 0, 0, 0, 0x55, 0x17});
        assertErrorCode(0x20b, count);
    }

    @Test
    public void lostLinkReconnectsAndRemovedCollectorClosesItsSocket() throws Exception {
        RecordCollector collector = startCollector();
        BlockingQueue<Integer> states = new ArrayBlockingQueue<>(16);
        BTManager.bindStateListener(new BTManager.StateListener() {
            @Override
            public void onChange(int state, BluetoothDevice device) {
                states.add(state);
            }
        });
        socket.getOutputStreamSink().close();  // the link breaks: the next command cannot be written
        // The task is never joined; only the states that its failed write causes are checked.
        new Thread(task(collector::getRecordCount)).start();
        // The states must arrive in this order, lost, then connecting, then connected, each within
        // five seconds.
        assertEquals((Integer) BTManager.STATE_LOST, states.poll(5, TimeUnit.SECONDS));
        assertEquals((Integer) BTManager.STATE_CONNECTING, states.poll(5, TimeUnit.SECONDS));
        assertEquals((Integer) BTManager.STATE_CONNECTED, states.poll(5, TimeUnit.SECONDS));

        Thread worker = collector._thread;  // idle, waiting for a command
        // Removing the address must end the idle worker and close its socket; join gives it up to
        // five seconds before the checks.
        BTManager.remove(ADDRESS);
        worker.join(5000);
        assertFalse(worker.isAlive());
        assertFalse(rfcomm.isConnected());
    }

    private static void assertErrorCode(int code, FutureTask<?> command) throws Exception {
        try {
            command.get(6, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException e) {
            // The cause must be a DeviceException; any other type fails here with a
            // ClassCastException.
            assertEquals(code, ((DeviceException) e.getCause()).getErrorCode());
        }
    }

    @Test
    public void recordsGiveTheIdOfTheirType() {
        // A raw record holds four leading values, then the record type, the data length and the
        // data; ID64 data comes back as upper-case hex.
        int[] id64 = {0, 0, 0, 0, RecordCollector.RT_ID64, 5, 0x0a, 0x1b, 0x2c, 0x3d, 0x4e};
        assertEquals("0A1B2C3D4E", RecordCollector.Record.BuildRecord(id64).getId());
        int[] barcode = {0, 0, 0, 0, RecordCollector.RT_BARCODE, 3, 'A', 'B', '7'};
        assertEquals("AB7", RecordCollector.Record.BuildRecord(barcode).getId());
        // HDX data holds the same eight AID bytes as the FDX-B reply above, followed by trailer
        // bytes, and gives the same id.
        int[] hdx = {0, 0, 0, 0, RecordCollector.RT_HDX, 11, 0x15, 0xCD, 0x5B, 0x07, 0x80, 0xF5, 0, 0, 0, 0, 0};
        assertEquals("982000123456789", RecordCollector.Record.BuildRecord(hdx).getId());
        // An unknown type 0x33 with no data gives an empty id, not null or an exception.
        assertEquals("", RecordCollector.Record.BuildRecord(new int[] {0, 0, 0, 0, 0x33, 0}).getId());
        assertEquals("T01", RecordCollector.TaskRecord.BuildRecord("T01").getId());
    }

    @Test
    public void id64FrameIsFoundPastBit64AndReverses() {
        // the 64-bit frame of 0A1B2C3D4E at bits 60-123 of 128, with ones around it
        ID64 id = ID64.parseFDX(Assistant.createBits(Assistant.hexStringToInts("FFFFFFFFFFFFFF1F0028B8D3C1B6BCF5"), 0, 16));
        assertEquals("0A1B2C3D4E", id.getId());
        // reverse changes the id in place and reverses the bit order within each byte while
        // keeping the byte order, so 0A becomes 50, 1B becomes D8 and 4E becomes 72.
        id.reverse();
        assertEquals("50D834BC72", id.getId());
    }

    @Test
    public void hitagRecordDecodesItsFdxbFrameAndChecksTheCrc() {
        int[] raws = new int[30];
        // As above, the type is at index 4 and the length at index 5, with data from index 6, so
        // index 11 is data byte 5.
        raws[4] = RecordCollector.RT_HITAGS;
        raws[5] = 24;
        raws[6 + 5] = 0x48;  // config: 128-bit tag-talks-first, biphase
        // ISO 11785 frame of 982 000123456789, as the tag stores it
        System.arraycopy(Assistant.hexStringToInts("00351B3ED78203AF804029966C040203"), 0, raws, 14, 16);
        assertEquals("982000123456789", ((RecordCollector.HitagsRecord) RecordCollector.Record.BuildRecord(raws)).getFDXB().getId());
        raws[20] ^= 0x10;  // one id bit off
        // With a bit of the stored frame changed, getFDXB answers null instead of a wrong id.
        assertNull(((RecordCollector.HitagsRecord) RecordCollector.Record.BuildRecord(raws)).getFDXB());
    }

    @Test
    public void btMonitorStreamsRecordsToItsListener() throws Exception {
        BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
        BTMonitor monitor = new BTMonitor() {
            @Override
            public void onReceive(String type, String content) {
                received.add(type + "=" + content);
            }
        };
        monitor.connect(ADDRESS);
        // The stream mixes a prefix before ':', a line with no '=' and a final line ending in a
        // plain \n, and only the two well-formed records may reach onReceive.
        socket.getInputStreamFeeder().write("noise:FDXB-S=982000123456789\r\n:BROKEN\r\n:BARCODE-S=AB7\n".getBytes());
        assertEquals("FDXB-S=982000123456789", received.poll(5, TimeUnit.SECONDS));
        assertEquals("BARCODE-S=AB7", received.poll(5, TimeUnit.SECONDS));
        monitor.clearAll();
    }

    @Test
    public void btMonitorThreadsDisconnectedRightAfterConnectEnd() throws Exception {
        rfcomm.close();  // every connect fails, so a thread that goes on retries forever
        BTMonitor monitor = new BTMonitor();
        // Threads alive before the loop are recorded, so only those the loop starts are checked.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        for (int i = 0; i < 10; i++) {
            monitor.connect(ADDRESS);
            monitor.disconnect(ADDRESS);
        }
        List<Thread> started = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (!before.contains(t) && t.getClass().getName().equals("rid.ptdevice.BTMonitor$ClientThread")) started.add(t);
        for (Thread t : started) {
            t.join(5000);
            // Each must end within five seconds of its disconnect, even though all of its connects
            // keep failing.
            assertFalse(t.isAlive());
        }
    }
}
