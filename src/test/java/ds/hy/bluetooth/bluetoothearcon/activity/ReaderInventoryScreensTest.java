/*
 * Exercises the reader settings screens and both inventory screens under Robolectric. setUp grants
 * the Bluetooth connect permission, makes 牧场1 the current pasture and registers three animals: two
 * on 牧场1 and one on 牧场2. That lets tests tell counted animals from animals on another farm.
 * tearDown resets the BLE monitor and the RFID thread's post flag, which are static state that
 * outlives a test. Readers are found by sending the discovery broadcast, handheld tags arrive
 * through the shadow GATT callback, and PDA tags are pushed into the UHF buffer. After each of
 * these the main looper is idled so the screen catches up.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;
import ds.hy.bluetooth.bluetoothearcon.dialog.CommonDialogFragment;
import ds.hy.bluetooth.bluetoothearcon.dialog.EmailDialogFragment;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecord;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecordDetail;
import ds.hy.bluetooth.bluetoothearcon.entity.ElectonicNumber;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordDetailManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.ElectonicNumberManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.uhf.GetRFIDThread;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;
import rid.ptdevice.BleMonitor;

@RunWith(RobolectricTestRunner.class)
public class ReaderInventoryScreensTest {
    /**
     * MAC address of the handheld reader whose GATT connection the handheld test drives.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";

    @Before
    public void setUp() {
        // Granted up front so the screens have the Bluetooth connect permission when they start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        Pasture pasture = new Pasture();
        pasture.setName("牧场1");
        pasture.setCurrentFarm(true);
        PastureManager.getInstance().insertPasture(pasture);
        // A001 and A002 belong to the current farm and B001 to 牧场2; the inventory tests expect
        // only the first two to count.
        animal("A001", "982000123456789", "牧场1");
        animal("A002", "982000123456790", "牧场1");
        animal("B001", "982000123456791", "牧场2");
    }

    @After
    public void tearDown() {
        // Both are static, so leaving them set would carry readers and the post flag into the next
        // test.
        BleMonitor.clearAll();
        GetRFIDThread.getInstance().setIfPostMsg(false);
    }

    private static void animal(String number, String electronic, String farm) {
        MarkingRegistration animal = new MarkingRegistration();
        animal.setAnimalNumber(number);
        animal.setElectronicNumber(electronic);
        // The ear tag number is the animal number with E in front, so A002 shows as EA002 in the
        // PDA list.
        animal.setEarconNumber("E" + number);
        animal.setAnimalVariety("西门塔尔");
        animal.setAnimalMonthAge("12");
        animal.setBarnNumber("L1");
        animal.setLivestockFarmName(farm);
        MarkingRegistrationManager.getInstance().insertMarkingRegistration(animal);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SPUtils prefs() {
        // The same user preferences the settings screens write the chosen reader to.
        return SPUtils.getUserSp(MainApplication.getContext());
    }

    private static View row(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        // Scrolling first gets the row laid out, since findViewHolderForAdapterPosition returns
        // null for rows that are not.
        recyclerView.scrollToPosition(position);
        idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void found(Activity activity, String name, String address) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        // Delivers the device found broadcast carrying the named device, as a scan would.
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
    }

    @Test
    public void settingsRegistersChoosesRetypesAndDeletesReaders() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.btn_scan).performClick();
        // Pressing scan turns the button's label into the finish text while the scan runs.
        assertEquals(settings.getString(R.string.Finish_1), text(settings.getWindow().getDecorView(), R.id.btn_scan));
        found(settings, "PT12345678", "00:11:22:33:44:01");
        found(settings, "XX12345678", "00:11:22:33:44:02");
        found(settings, "FU123", "00:11:22:33:44:03");
        found(settings, "FU12345678", "00:11:22:33:44:04");
        // Of the four names found, only two are expected in the list, with FU12345678 second; the
        // later checks show PT12345678 in the first row.
        assertEquals(2, ((RecyclerView) settings.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("FU12345678", text(row(settings, R.id.recyclerView, 1), R.id.tv_deviceName));

        // Tapping a found reader registers it. After the second tap FU12345678 is the only current
        // one, stored with the default data type and saved as the chosen reader in preferences.
        row(settings, R.id.recyclerView, 0).findViewById(R.id.ll_item_info).performClick();
        row(settings, R.id.recyclerView, 1).findViewById(R.id.ll_item_info).performClick();
        idle();
        List<ElectonicNumber> saved = ElectonicNumberManager.getInstance().getElectonicNumberResult();
        assertEquals(2, saved.size());
        assertEquals("原始数据", saved.get(0).getDataType());
        assertFalse(saved.get(0).isCurrent());
        assertTrue(saved.get(1).isCurrent());
        assertEquals("FU12345678", prefs().getString(SettingsActivity.EXTRA_DEVICE_NAME));
        assertEquals("00:11:22:33:44:04", prefs().getString(SettingsActivity.EXTRA_DEVICE_ADDRESS));

        // Tapping the first registered reader moves current back to PT12345678 and overwrites the
        // stored name.
        row(settings, R.id.recyclerView2, 0).findViewById(R.id.ll_item_info).performClick();
        idle();
        assertTrue(ElectonicNumberManager.getInstance().getElectonicNumberResult().get(0).isCurrent());
        assertEquals("PT12345678", prefs().getString(SettingsActivity.EXTRA_DEVICE_NAME));

        ((Spinner) row(settings, R.id.recyclerView2, 1).findViewById(R.id.data_spinner)).setSelection(1);
        // Spinner position 1 sets the second reader's data type to Ascii, in both the database and
        // its row.
        idle();
        assertEquals("Ascii", ElectonicNumberManager.getInstance().getElectonicNumberResult().get(1).getDataType());
        assertEquals("Ascii", text(row(settings, R.id.recyclerView2, 1), R.id.tv_sjlx));

        // Cancel keeps the current reader.
        ViewGroup menu = row(settings, R.id.recyclerView2, 0).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        // Item 0 of the swipe menu opens the confirm dialog, which is tagged with its question.
        menu.getChildAt(0).performClick();
        idle();
        EmailDialogFragment dialog = (EmailDialogFragment) settings.getFragmentManager().findFragmentByTag("确认删除设备信息");
        dialog.getDialog().findViewById(R.id.btn_left).performClick();
        idle();
        assertEquals("PT12345678", prefs().getString(SettingsActivity.EXTRA_DEVICE_NAME));

        // Confirming deletes the current reader and leaves FU12345678 alone. The stored name is
        // cleared to an empty string rather than left pointing at the deleted reader.
        menu.getChildAt(0).performClick();
        idle();
        dialog = (EmailDialogFragment) settings.getFragmentManager().findFragmentByTag("确认删除设备信息");
        dialog.getDialog().findViewById(R.id.btn_right).performClick();
        idle();
        saved = ElectonicNumberManager.getInstance().getElectonicNumberResult();
        assertEquals(1, saved.size());
        assertEquals("FU12345678", saved.get(0).getDeviceName());
        assertEquals("", prefs().getString(SettingsActivity.EXTRA_DEVICE_NAME));
        assertEquals(1, ((RecyclerView) settings.findViewById(R.id.recyclerView2)).getAdapter().getItemCount());
    }

    @Test
    public void settingTapOnFoundReaderSavesItAndCloses() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The first press starts a scan and a reader is found. The next two presses stop and
        // restart the scan, which must empty the list, so row 0 no longer exists.
        setting.findViewById(R.id.btn_scan).performClick();
        found(setting, "FS12345678", "00:11:22:33:44:07");
        setting.findViewById(R.id.btn_scan).performClick();
        setting.findViewById(R.id.btn_scan).performClick();
        idle();
        assertNull(((RecyclerView) setting.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0));
        // Found again after the restart, the reader can be tapped; the tap stores its name and
        // address and closes the screen.
        found(setting, "FS12345678", "00:11:22:33:44:07");
        row(setting, R.id.recyclerView, 0).findViewById(R.id.ll_item_info).performClick();
        assertEquals("FS12345678", prefs().getString(SettingActivity.EXTRA_DEVICE_NAME));
        assertEquals("00:11:22:33:44:07", prefs().getString(SettingActivity.EXTRA_DEVICE_ADDRESS));
        assertTrue(setting.isFinishing());
    }

    /** The reader notifies one tag line over its characteristic, as FUDevice receives it. */
    private static void notifyTag(BluetoothGatt gatt, BluetoothGattCharacteristic notifier, String id) {
        // Each line is :FDXB-S= followed by the tag number and ending in CR LF.
        byte[] value = (":FDXB-S=" + id + "\r\n").getBytes();
        notifier.setValue(value);
        // Calls the callback the app registered on this connection directly, the way a
        // notification from the reader would arrive.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notifier, value);
        idle();
    }

    @Test
    public void handheldInventoryCountsRegisteredTagsAndSavesTheRecord() {
        // The stored reader is what the handheld screen connects to and names. The extra carries
        // L1, the barn number set on every animal above.
        prefs().putString(SettingsActivity.EXTRA_DEVICE_NAME, "FU12345678");
        prefs().putString(SettingsActivity.EXTRA_DEVICE_ADDRESS, ADDRESS);
        HandheldInventoryActivity handheld = Robolectric.buildActivity(HandheldInventoryActivity.class,
                new Intent().putExtra("lsbh", "L1")).setup().get();
        idle();
        assertEquals("FU12345678", text(handheld.getWindow().getDecorView(), R.id.tv_sbmc));

        // The screen's connect attempt is the first GATT recorded for this device.
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)).getBluetoothGatts().get(0);
        // Builds a service with a notify characteristic and its 0x2902 client configuration
        // descriptor. Discovery is allowed to find it and notification is allowed before the
        // connection is reported.
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString("0003CDD0-0000-1000-8000-00805F9B0131"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notifier = new BluetoothGattCharacteristic(UUID.fromString("0003CDD1-0000-1000-8000-00805F9B0131"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifier.addDescriptor(new BluetoothGattDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifier);
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notifier);
        shadowGatt.notifyConnection(ADDRESS);
        idle();

        // The same tag read twice counts once: A001's details show and the count is 1.
        notifyTag(gatt, notifier, "982000123456789");
        notifyTag(gatt, notifier, "982000123456789");
        View screen = handheld.getWindow().getDecorView();
        assertEquals("A001", text(screen, R.id.tv_dwbh));
        assertEquals("西门塔尔", text(screen, R.id.tv_dwpz));
        assertEquals(ADDRESS, text(screen, R.id.tv_mac));
        assertEquals("1", text(screen, R.id.tv_pdsl));
        // B001 is registered to 牧场2, not the current farm, so it is refused with the registration
        // toast and the count stays 1.
        notifyTag(gatt, notifier, "982000123456791");
        assertEquals(handheld.getString(R.string.PleaseAnimalIDregistration), ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(screen, R.id.tv_pdsl));
        // A002 raises the count to 2; A001 again adds nothing.
        notifyTag(gatt, notifier, "982000123456790");
        notifyTag(gatt, notifier, "982000123456789");
        assertEquals("2", text(screen, R.id.tv_pdsl));
        shadowGatt.notifyDisconnection(ADDRESS);
        idle();
        // Disconnecting replaces the reader name with the disconnected title.
        assertEquals(handheld.getString(R.string.title_disconnected), text(screen, R.id.tv_sbmc));

        handheld.findViewById(R.id.ll_info).performClick();
        Intent intent = shadowOf(handheld).getNextStartedActivity();
        HandheldInventoryInfoActivity info = Robolectric.buildActivity(HandheldInventoryInfoActivity.class, intent).setup().get();
        idle();
        // The info screen lists the reads in order, with A002 second.
        assertEquals("A002", text(row(info, R.id.recyclerView, 1), R.id.tv_dwbh));

        // The delete view removes one read. The saved record later holds only A001, so the one
        // removed is A002, the last read.
        handheld.findViewById(R.id.ll_del).performClick();
        assertEquals("1", text(screen, R.id.tv_pdsl));
        handheld.findViewById(R.id.ll_image_back).performClick();
        idle();
        CommonDialogFragment dialog = (CommonDialogFragment) handheld.getFragmentManager()
                .findFragmentByTag(handheld.getString(R.string.handinventoryconfirmation));
        // Confirming the exit dialog saves one check record for the current farm, with count 1 and
        // one detail row, then closes the screen.
        dialog.getDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(handheld.isFinishing());
        List<CheckRecord> records = CheckRecordManager.getInstance().getResultList();
        assertEquals(1, records.size());
        assertEquals(1, records.get(0).getCount());
        assertEquals("牧场1", records.get(0).getLivestockFarmName());
        List<CheckRecordDetail> details = CheckRecordDetailManager.getInstance().searchResultList(records.get(0).getCheckRecord());
        assertEquals(1, details.size());
        assertEquals("A001", details.get(0).getAnimalNumber());
    }

    /** Presses the side key, waits the 2.5 s before inventory starts, and lets the reader's thread hand on the EPCs until two animals are listed. */
    private static PdaInventoryActivity pdaRun(ActivityController<PdaInventoryActivity> screen, String... epcs) throws InterruptedException {
        PdaInventoryActivity pda = screen.get();
        // Key code 138 is the key the screen reacts to; the press must turn on the RFID thread's
        // posting.
        pda.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 138));
        assertTrue(GetRFIDThread.getInstance().isIfPostMsg());
        // Idling for 2500 ms moves the paused looper's clock forward, which runs the delayed start
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        for (String epc : epcs) {
            // Each tag goes in as three fields with the EPC in the middle; the animal number is
            // used as the EPC.
            MainApplication.getMainApplication().getUhfMangerImpl().putTagToBuffer(new String[]{"E2801160", epc, "-50"});
        }
        // Polls every 50 ms for up to 5 s, because tags pass through the reader's own thread; the
        // loop stops once the count reads 2. It returns even if the count never gets there, and
        // the caller's asserts then fail.
        long end = System.currentTimeMillis() + 5000;
        do {
            Thread.sleep(50);
            idle();
        } while (System.currentTimeMillis() < end && !"2".equals(text(pda.getWindow().getDecorView(), R.id.tv_pdsl)));
        return pda;
    }

    @Test
    public void pdaInventoryListsKnownAnimalsOnceAndSavesOnSure() throws InterruptedException {
        // Of five reads, the unknown EPC, the repeat of A001 and B001 from the other farm are
        // expected to be dropped, leaving A001 and A002.
        PdaInventoryActivity pda = pdaRun(Robolectric.buildActivity(PdaInventoryActivity.class).setup(), "A001", "UNKNOWN", "A001", "B001", "A002");
        RecyclerView list = pda.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("EA002", text(row(pda, R.id.recyclerview, 1), R.id.tv_ebbh));

        pda.findViewById(R.id.ll_image_back).performClick();
        idle();
        // The confirm dialog is tagged with the PDA confirmation text; its right button saves.
        CommonDialogFragment dialog = (CommonDialogFragment) pda.getFragmentManager()
                .findFragmentByTag(pda.getString(R.string.pdainventoryconfirmation));
        dialog.getDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(pda.isFinishing());
        List<CheckRecord> records = CheckRecordManager.getInstance().getResultList();
        assertEquals(1, records.size());
        // One record with count 2 and one detail row per listed animal.
        assertEquals(2, records.get(0).getCount());
        assertEquals(3, records.get(0).getFlag());
        assertEquals(2, CheckRecordDetailManager.getInstance().searchResultList(records.get(0).getCheckRecord()).size());
    }

    @Test
    public void pdaInventoryAfterReturningListsReadsAndCancelSavesNothing() throws InterruptedException {
        // Taking the screen through pause, stop, restart, start and resume before the key press
        // checks that reads are still listed after returning to it.
        PdaInventoryActivity pda = pdaRun(Robolectric.buildActivity(PdaInventoryActivity.class).setup()
                .pause().stop().restart().start().resume(), "A001", "A002");
        assertEquals(2, ((RecyclerView) pda.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        pda.findViewById(R.id.ll_image_back).performClick();
        idle();
        CommonDialogFragment dialog = (CommonDialogFragment) pda.getFragmentManager()
                .findFragmentByTag(pda.getString(R.string.pdainventoryconfirmation));
        // The left button closes the screen without saving any record.
        dialog.getDialog().findViewById(R.id.btn_left).performClick();
        assertTrue(pda.isFinishing());
        assertTrue(CheckRecordManager.getInstance().getResultList().isEmpty());
    }
}
