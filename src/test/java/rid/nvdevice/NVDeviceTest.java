/*
 * Drives NVDevice against Robolectric's shadow GATT. Setup connects the device, gives the shadow a
 * service with a write characteristic and a notify characteristic that carries a
 * client-configuration descriptor, and then reports the connection. Each command runs on its own
 * thread through a FutureTask: send waits until the shadow holds a new write and returns it as
 * hex, and deliver plays a reply built by FVPacket into the GATT callback as a notification. The
 * tests then read the task's result or its failure, so a command must wait for an acked, CRC-valid
 * reply to its own instruction.
 */
package rid.nvdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NVDeviceTest {
    private static final String ADDRESS = "00:11:22:33:44:77";
    private NVDevice device;
    private BluetoothGatt gatt;
    private ShadowBluetoothGatt shadowGatt;
    private BluetoothGattCharacteristic notifier;

    @Before
    public void connect() {
        device = NVDevice.getInstance(ADDRESS);
        assertTrue(device.connect());
        // The shadow can only be reached through this gatt object, so connect must already have
        // created it.
        gatt = device.mGatt;
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString("0dae2f98-bb96-11ec-8422-0242ac120002"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0dae2f99-bb96-11ec-8422-0242ac120002"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notifier = new BluetoothGattCharacteristic(UUID.fromString("0dae2f9a-bb96-11ec-8422-0242ac120002"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifier.addDescriptor(new BluetoothGattDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifier);
        shadowGatt = shadowOf(gatt);
        shadowGatt.addDiscoverableService(service);
        // This lets the device's request for notifications on this characteristic succeed in the
        // shadow.
        shadowGatt.allowCharacteristicNotification(notifier);
        // The connection is reported last, after the service and the notification permission are
        // in place, so whatever the device does on connect finds them.
        shadowGatt.notifyConnection(ADDRESS);
    }

    @After
    public void tearDown() {
        // Runs after each test so that state kept by BleMonitor does not carry into the next
        // test's connect.
        BleMonitor.clearAll();
    }

    /** Runs a command on its own thread and returns the frame it wrote, as hex. */
    private String send(FutureTask<?> command) throws Exception {
        // The loop below compares references, so it ends as soon as the shadow holds a different
        // array from this one.
        byte[] before = shadowGatt.getLatestWrittenBytes();
        new Thread(command).start();
        // This waits at most 200 polls of 5 ms, about one second; if nothing new is written, the
        // old frame is returned and the hex check fails.
        for (int i = 0; i < 200 && shadowGatt.getLatestWrittenBytes() == before; i++) Thread.sleep(5);
        return Assistant.toHexString(shadowGatt.getLatestWrittenBytes());
    }

    private void deliver(byte[] value) {
        // The value is set on the characteristic as well as passed to the callback, so code
        // reading either one sees the same frame.
        notifier.setValue(value);
        shadowGatt.getGattCallback().onCharacteristicChanged(gatt, notifier, value);
    }

    private static byte[] packet(int cla, int ins, int... params) {
        // Replies carry RSP_HOST_FLAG and are built by FVPacket, so their check byte and escaping
        // come from the same encoder and not from hand-written bytes.
        FVPacket packet = new FVPacket((byte) cla, (byte) ins, NVDevice.RSP_HOST_FLAG, params.length);
        for (int i = 0; i < params.length; i++) packet.push(i, (byte) params[i]);
        return packet.toBytes();
    }

    private static <T> FutureTask<T> task(Callable<T> call) {
        return new FutureTask<>(call);
    }

    @Test
    public void pushRequestIsAckedAndNotifiedTagsReachTheListener() throws Exception {
        List<NVTag> tags = new ArrayList<>();
        NVDeviceListener listener = new NVDeviceListener() {
            @Override public void onNotifyTag(NVTag tag) { tags.add(tag); }
            @Override public void onNotifyState(RecordInfo info) { }
            @Override public void onNotifyTagCount(int count) { }
            @Override public void onNotifyRecord(Record record) { }
        };
        // requestPush returns nothing, so the task yields null and only its completion matters.
        FutureTask<Void> push = task(() -> { device.requestPush(NVDevice.PUSHTYPE_TAGS, listener); return null; });
        // The request frame is checked while the task still waits, before any ack has arrived.
        assertEquals("1A030A0431020000000117", send(push));
        deliver(packet(0x83, 0x0a));
        // get returns only once the ack for instruction 0x0a has been taken, and throws if two
        // seconds pass first.
        push.get(2, TimeUnit.SECONDS);

        // notify: an ISO 11784 tag, 982 000123456789, rssi TLV 80, time TLV 1000 s after 2020
        deliver(packet(0x43, 0x05, 0x18, 0x15, 0xCD, 0x5B, 0x07, 0x80, 0xF5, 0, 0, 0x61, 80, 0x96, 4, 0xE8, 0x03, 0, 0));
        assertEquals(1, tags.size());
        assertEquals("FX982000123456789", tags.get(0).getId());
        assertEquals(80, tags.get(0).getRssi());
        // The tag time is the 1577836800000 ms base plus the TLV value 0xE8, 0x03, read low byte
        // first as 1000 s, that is 1000000 ms.
        assertEquals(1577836800000L + 1000000L, tags.get(0).getActiveTime());
    }

    @Test
    public void onlyAnAckWithAGoodCrcAnswersACommand() throws Exception {
        FutureTask<Date> time = task(device::getTime);
        assertEquals("1A010700314617", send(time));
        // 0x17 and 0x1a in the value travel escaped
        deliver(packet(0x81, 0x07, 0x17, 0x1a, 0x30, 0x40, 0x50, 0x01, 0, 0));
        // The eight value bytes are read low byte first, so 17 1A 30 40 50 01 00 00 becomes
        // 0x015040301A17 ms; this matches only if the escaped 0x17 and 0x1a come back unescaped.
        assertEquals(new Date(0x015040301A17L), time.get(2, TimeUnit.SECONDS));

        time = task(device::getTime);
        send(time);
        // cla 0xC1 instead of 0x81 for the same instruction is not an ack, so the command must
        // fail with that message rather than parse the single byte.
        deliver(packet(0xC1, 0x07, 0x05));
        assertFailure("BLE response not ack!", time);

        time = task(device::getTime);
        send(time);
        byte[] bad = packet(0x81, 0x07, 0, 0, 0, 0, 0, 0, 0, 0);
        // Flipping the low bit of the second-to-last byte spoils the check, so the reply is
        // ignored and the command times out as if nothing came.
        bad[bad.length - 2] ^= 0x01;  // CRC
        deliver(bad);
        assertFailure("BLE no response!", time);
    }

    @Test
    public void commandsTakeOnlyTheirOwnReplies() throws Exception {
        FutureTask<Date> time = task(device::getTime);
        send(time);
        // With no reply at all, getTime fails by itself; the next command starts after that, and
        // the only reply it sees is the stale time frame.
        assertFailure("BLE no response!", time);
        FutureTask<DeviceInfo> state = task(() -> device.getDeviceInfo(4));
        send(state);
        deliver(packet(0x81, 0x07, 0, 0, 0, 0, 0, 0, 0, 0));  // the time, too late
        // The reply for instruction 0x07 must not satisfy getDeviceInfo, whose own reply uses 0x03
        // below, so it times out.
        assertFailure("BLE no response!", state);

        state = task(() -> device.getDeviceInfo(4));
        send(state);
        // module flag 1 (GSM fitted), module state 0x41 (GSM and power ready), work state 5
        deliver(packet(0x80, 0x03, 1, 0, 0, 0, 0x41, 0, 5, 0));
        assertTrue(state.get(2, TimeUnit.SECONDS).isGsmReady());
    }

    @Test
    public void aLinkLostWithAnErrorStatusClosesTheClient() {
        // A disconnect with the non-zero status 8 must leave the device reporting itself
        // disconnected and the gatt closed.
        shadowGatt.getGattCallback().onConnectionStateChange(gatt, 8, BluetoothProfile.STATE_DISCONNECTED);
        assertFalse(device.isConnected());
        assertTrue(shadowGatt.isClosed());
    }

    @Test
    public void aGatewayRecordKeepsItsRssiAndMotionCount() throws Exception {
        FutureTask<Record> read = task(() -> device.getRecord(1));
        send(read);
        // layout 0, record 1, collection, time, tag 01..06, then volt 3600 with rssi 70, and motion count 1000
        deliver(packet(0x83, 0x09, 0, 0, 0, 0, 1, 0, 0, 0, 4, 3, 2, 1, 0xE8, 3, 0, 0, 0, 0, 1, 2, 3, 4, 5, 6,
                0x08, 0x10, 0x0E, 70, 0x04, 0xE8, 3, 0, 0));
        Record record = read.get(2, TimeUnit.SECONDS);
        assertEquals(3600, record.getVolt());
        assertEquals(70, record.getTag().getRssi());
        // The motion option's history holds the single value 1000, which is the motion TLV's 0xE8,
        // 0x03 read low byte first.
        assertEquals(Collections.singletonList(1000), record.getOption(TLV.TLV_TYPE_MOTION).getIntHistories(false, 4));
    }

    private static void assertFailure(String message, FutureTask<?> command) throws Exception {
        try {
            command.get(2, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException e) {
            // Only the prefix is compared, so a message may carry more after it; the full message
            // is the text shown if the assertion fails.
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().startsWith(message));
        }
    }
}
