/*
 * Tests FUDevice over Robolectric's shadow GATT. connect binds tag and state listeners, starts the
 * reader for an address, gives the shadow a notify characteristic with a client-configuration
 * descriptor and a user-description descriptor, and then reports the connection. Notifications are
 * pushed as text lines through the GATT callback and must reach the tag listener as parsed Tag
 * objects. Teardown clears BleMonitor and unbinds both listeners so neither callbacks nor readers
 * carry into the next test, and the last test calls parseRecord directly to check how each record
 * type's data becomes an id.
 */
package rid.ptdevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class FUDeviceTest {
    private static final String ADDRESS = "00:11:22:33:44:55";
    /**
     * JUnit creates a new instance for each test, so these lists start empty every time.
     */
    private final List<Tag> tags = new ArrayList<>();
    private final List<Integer> states = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notifier;

    @After
    public void tearDown() {
        BleMonitor.clearAll();
        FUDevice.bindTagListener(null);
        BleMonitor.bindStateListener(null);
    }

    /** Starts the reader the way the screens do and lets the shadow gatt connect and discover. */
    private BluetoothGattDescriptor connect() {
        // The listeners are bound before start, so the first connection state and any early tag
        // are recorded.
        BleMonitor.bindStateListener((state, g) -> states.add(state));
        FUDevice.bindTagListener((tag, device) -> tags.add(tag));
        FUDevice device = FUDevice.getInstance(ADDRESS);
        assertTrue(device.start());
        gatt = device.mGatt;
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString("0003CDD0-0000-1000-8000-00805F9B0131"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifier = new BluetoothGattCharacteristic(UUID.fromString("0003CDD1-0000-1000-8000-00805F9B0131"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattDescriptor ccc = new BluetoothGattDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE);
        notifier.addDescriptor(ccc);
        notifier.addDescriptor(new BluetoothGattDescriptor(
                UUID.fromString("00002901-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_READ));
        service.addCharacteristic(notifier);
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notifier);
        shadowGatt.notifyConnection(ADDRESS);
        return ccc;
    }

    private void notify(String text) {
        byte[] value = text.getBytes();
        notifier.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notifier, value);
    }

    @Test
    public void connectedReaderEnablesNotificationsAndHandsOnTags() {
        BluetoothGattDescriptor ccc = connect();
        // A single CONNECTED state shows that start and discovery reported nothing before or
        // beyond it.
        assertEquals(List.of(BluetoothProfile.STATE_CONNECTED), states);
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, ccc.getValue());
        // Only the 0x2902 descriptor must receive ENABLE_NOTIFICATION_VALUE, and the 0x2901
        // descriptor must be left unwritten.
        assertNull(notifier.getDescriptor(UUID.fromString("00002901-0000-1000-8000-00805f9b34fb")).getValue());

        notify(":FDXB-S=982000123456789,T=36.5\r\n");
        assertEquals(1, tags.size());
        assertEquals("982000123456789", tags.get(0).getId());
        // The T=36.5 field after the comma is kept as an attribute with the float value 36.5.
        assertEquals(36.5f, tags.get(0).getAttr("T"));
    }

    @Test
    public void malformedOrShortRecordsAreDropped() {
        connect();
        notify(":NOEQUALSIGN\r\n");
        notify("FDXB-S=982000123456789");
        // A line with no '=', one without the leading ':' and a record too short for an id all
        // produce no tag.
        notify(":A=1");
        assertTrue(tags.isEmpty());
        // A line without \r\n is still accepted as long as it starts with ':' and carries a type
        // and an id.
        notify(":BARCODE-S=ABC123");
        assertEquals("ABC123", tags.get(0).getId());
    }

    @Test
    public void droppedOrRemovedReadersCloseTheirGatt() {
        connect();
        BluetoothGatt first = gatt;
        // the link drops with a timeout status: the gatt is closed and start connects anew
        shadowOf(first).getGattCallback().onConnectionStateChange(first, 8, BluetoothProfile.STATE_DISCONNECTED);
        assertTrue(shadowOf(first).isClosed());
        FUDevice device = FUDevice.getInstance(ADDRESS);
        assertTrue(device.start());
        gatt = device.mGatt;
        // start after the closed gatt must open a new one, not reuse the old object.
        assertNotSame(first, gatt);
        shadowOf(gatt).notifyConnection(ADDRESS);

        // A reader for a second address exists when clearAll runs, which must still close the
        // first reader's gatt.
        FUDevice.getInstance("00:11:22:33:44:77");
        BleMonitor.clearAll();
        assertTrue(shadowOf(gatt).isClosed());
        notify(":BARCODE-S=ABC123");  // a late notification is dropped
        assertTrue(tags.isEmpty());
    }

    @Test
    public void recordTypesParseTheirData() {
        // AID of 982 000123456789, low byte first, then three trailer bytes
        assertEquals("982000123456789", FUDevice.parseRecord("fdxb=15CD5B0780F50000010203").getId());
        // Plain HDX takes the same low-byte-first AID bytes, while the -S form already holds the
        // decimal id and passes it through.
        assertEquals("982000123456789", FUDevice.parseRecord("HDX=15CD5B0780F50000").getId());
        assertEquals("036000000000042", FUDevice.parseRecord("HDX-S=036000000000042").getId());
        // BARCODE data is hex-encoded text, so 414243 gives ABC.
        assertEquals("ABC", FUDevice.parseRecord("BARCODE=414243").getId());
        assertEquals("0A1B2C3D4E", FUDevice.parseRecord("ID64=0a1b2c3d4e").getId());
        // ID64 data comes back upper-cased, but two bytes are too few and that record parses to
        // null.
        assertNull(FUDevice.parseRecord("ID64=0a1b"));
        // An unknown type keeps its name as the tag type and its data unchanged as the id.
        Tag other = FUDevice.parseRecord("UHF=E2801160");
        assertEquals("UHF", other.getTagType());
        assertEquals("E2801160", other.getId());
    }
}
