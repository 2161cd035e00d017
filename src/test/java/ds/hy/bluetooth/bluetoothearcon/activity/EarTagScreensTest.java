/*
 * Drives the ear-tag screens under Robolectric by feeding made-up BLE advertisements to every scan
 * callback the shadow LE scanner holds. It then checks the lists, counters and dialogs each screen
 * shows, and the records its database managers store. Each test starts with two pastures, the
 * second one marked current, and an enabled Bluetooth adapter whose LE scanner is kept in a field.
 * The helpers start screens, click views and press dialog buttons, and each one idles the main
 * looper afterwards so posted UI work has run before any assertion reads a view. Several tests
 * loop over the three scanning screens and destroy each controller before building the next, so
 * the location listeners and scans of one screen are not counted for the next.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.adapter.EarconInventoryAdapter;
import ds.hy.bluetooth.bluetoothearcon.entity.BluetoothEarcon;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecord;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecordDetail;
import ds.hy.bluetooth.bluetoothearcon.entity.Earcon;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;
import ds.hy.bluetooth.bluetoothearcon.entity.TagOptions;
import ds.hy.bluetooth.bluetoothearcon.entity.TagPing;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.BluetoothEarconManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordDetailManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.EarconManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.TagOptionsManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.TagPingManager;
import ds.hy.bluetooth.bluetoothearcon.utils.OnItemClickListener;

/** The BLE ear-tag screens, fed by Robolectric's LE scanner with scan records built here. */
@RunWith(RobolectricTestRunner.class)
public class EarTagScreensTest {
    /**
     * Name of the pasture marked current in setup. Screens are expected to write it onto the
     * records they store, and to ignore registrations made under any other pasture name.
     */
    private static final String FARM = "牧场1";
    /**
     * Taken from the adapter in setup. Its shadow's list of scan callbacks shows whether a screen
     * is scanning, and it is the list that advertise feeds.
     */
    private BluetoothLeScanner scanner;

    @Before
    public void currentFarmAndBluetoothOn() {
        // A non-current pasture is inserted first, so the screens must pick the pasture flagged
        // current rather than the first one stored. The other-farm test also uses its name.
        Pasture other = new Pasture();
        other.setName("牧场2");
        other.setCurrentFarm(false);
        PastureManager.getInstance().insertPasture(other);
        Pasture pasture = new Pasture();
        pasture.setName(FARM);
        pasture.setCurrentFarm(true);
        PastureManager.getInstance().insertPasture(pasture);
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Scanning screens need an enabled adapter. The Bluetooth-off test disables it itself and
        // turns it back on at the end.
        shadowOf(adapter).setEnabled(true);
        scanner = adapter.getBluetoothLeScanner();
    }

    /**
     * Stores a marking registration whose animal number is the earcon number with "A" in front:
     * "ET060504030201" gives "AET060504030201", which the collection test later reads back from
     * the check-record detail.
     */
    private static void register(String earconNumber, String farm) {
        MarkingRegistration registration = new MarkingRegistration();
        registration.setEarconNumber(earconNumber);
        registration.setAnimalNumber("A" + earconNumber);
        registration.setLivestockFarmName(farm);
        MarkingRegistrationManager.getInstance().insertMarkingRegistration(registration);
    }

    /** An advertisement holding a complete local name. */
    private static byte[] named(String name) {
        // Builds one advertising data structure: a length byte counting the type byte plus the
        // text, then type 0x09 (complete local name), then the ASCII text. For "EH0001" the array
        // is 8 bytes long and starts with 7.
        byte[] text = name.getBytes(StandardCharsets.US_ASCII);
        byte[] record = new byte[text.length + 2];
        record[0] = (byte) (text.length + 1);
        record[1] = 0x09;
        System.arraycopy(text, 0, record, 2, text.length);
        return record;
    }

    /** Real-time manufacturer data of company 0xF1FA from tag 01..06: voltage 3600, rumination count 300. */
    private static byte[] tagAdvert() {
        // The first byte, 22, counts the 0xFF type byte and the 21 bytes after it, so the array
        // holds 23 bytes. The two bytes after the type give the company identifier low byte first,
        // as the advertising format requires.
        return new byte[]{22, (byte) 0xFF, (byte) 0xFA, (byte) 0xF1, 1, 2, 3, 4, 5, 6, 0, 0, 0, 5,
                0x42, 0x10, 0x0E, 0x0C, 0x2C, 0x01, 0, 0, 0};
    }

    /** The host reports an advertisement to every scan running now. */
    private void advertise(byte[] record) {
        // Every result comes from the same device address, with an RSSI of -67 and a zero
        // timestamp. The collection test expects the stored ping to hold 67, the magnitude of that
        // RSSI.
        ScanResult result = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                ScanRecord.parseFromBytes(record), -67, 0);
        // The callback list is copied so that a screen which starts or stops a scan while handling
        // the result cannot change the collection during the loop.
        for (ScanCallback callback : new ArrayList<>(shadowOf(scanner).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        // Screens may post list and counter updates to the main thread; idling runs them before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and becoming visible, so its
        // lists have been laid out and their rows can be looked up.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the confirmation dialog on screen and returns the dialog. */
    private static Dialog press(int button) {
        // Only the most recently shown dialog is used, so the caller must have just opened the
        // confirmation it wants to answer.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(button));
        return dialog;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static View row(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so callers ask only for rows already on screen after setup and idling.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The order matters: subList(1, 3) in the leaving-during-a-scan test picks the collection and
     * inventory screens and leaves out the registration screen, which in the first test receives
     * advertisements without any button press.
     */
    private static final List<Class<? extends Activity>> SCANNING = Arrays.asList(
            RegisterEarconScanActivity.class, EarconCollectionActivity.class, EarconInventoryActivity.class);

    private static List<?> gpsListeners() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager records each listener registered for location updates, so the
        // size of this list is the number of GPS requests the screens have open.
        return shadowOf(manager).getLocationUpdateListeners();
    }

    @Test
    public void activeTagRegistrationListsNewTagsOnceAndStoresThemOnRegister() {
        // A tag already stored as an earcon must not be offered again for registration.
        Earcon known = new Earcon();
        known.setEarconNumber("EH0002");
        EarconManager.getInstance().insertResult(known);
        RegisterEarconScanActivity activity = start(RegisterEarconScanActivity.class, null);
        // Four advertisements: EH0001, a repeat of EH0001, the already known EH0002, and AB0003,
        // whose prefix differs. Only the first EH0001 should give a row, hence the count of 1.
        advertise(named("EH0001"));
        advertise(named("EH0001"));
        advertise(named("EH0002"));
        advertise(named("AB0003"));

        assertEquals("当前已采集1条记录", text(activity.findViewById(R.id.tv_count)));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals("EH0001", text(row(activity, R.id.recyclerview, 0).findViewById(R.id.tv_ebbh)));
        View collect = activity.findViewById(R.id.btn_cj);
        assertEquals(View.VISIBLE, collect.getVisibility());
        click(collect);
        assertEquals("本次耳标采集登记数量：1", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_details)));
        press(R.id.btn_right);

        assertTrue(activity.isFinishing());
        Earcon stored = EarconManager.getInstance().searchResultByEarconNumber("EH0001");
        assertEquals(FARM, stored.getLivestockFarmName());
        // Two earcons: the known EH0002 plus the newly registered EH0001.
        assertEquals(2, EarconManager.getInstance().getResultList().size());
        MarkingRegistration registration = MarkingRegistrationManager.getInstance().searchResultByEarconNumber("EH0001", FARM);
        // The registration's animal number is the earcon number without its "EH" prefix: "EH0001"
        // gives "0001".
        assertEquals("0001", registration.getAnimalNumber());
        assertEquals(1, MarkingRegistrationManager.getInstance().getMarkingRegistrationResult().size());
    }

    @Test
    public void cancellingTheRegistrationStoresNothing() {
        RegisterEarconScanActivity activity = start(RegisterEarconScanActivity.class, null);
        advertise(named("EH0001"));
        click(activity.findViewById(R.id.btn_cj));
        // btn_left is the cancel side of the confirmation, and it still closes the screen.
        press(R.id.btn_left);

        assertTrue(activity.isFinishing());
        assertTrue(EarconManager.getInstance().getResultList().isEmpty());
        assertTrue(MarkingRegistrationManager.getInstance().getMarkingRegistrationResult().isEmpty());
    }

    @Test
    public void collectionListsRegisteredTagsStoresTheirRecordsAndSavesACheckRecord() {
        register("ET060504030201", FARM);
        EarconCollectionActivity activity = start(EarconCollectionActivity.class, null);
        // The collection screen must not scan until its scan button is pressed.
        assertTrue(shadowOf(scanner).getScanCallbacks().isEmpty());
        click(activity.findViewById(R.id.btn_scan));
        advertise(tagAdvert());
        // The same tag advertised twice must still give a single row.
        advertise(tagAdvert());

        // The row shows the tag number taken from the manufacturer data. It matches the
        // registration made above under the current farm.
        assertEquals("ET060504030201", text(row(activity, R.id.recyclerview, 0).findViewById(R.id.tv_ebbh)));
        assertEquals("当前已采集1条记录", text(activity.findViewById(R.id.tv_count)));
        TagPing ping = TagPingManager.getInstance().getTagPingResult().get(0);
        assertEquals("ET060504030201", ping.getEbbh());
        assertEquals(67, ping.getRssi());
        TagOptions options = TagOptionsManager.getInstance().getTagOptionsResult().get(0);
        assertEquals(3600, options.getDy());
        assertEquals(300, options.getFczsc());

        // A second press stops the scan, removing its callback, and opens the save confirmation
        // that is answered below.
        click(activity.findViewById(R.id.btn_scan));
        assertTrue(shadowOf(scanner).getScanCallbacks().isEmpty());
        press(R.id.btn_right);
        CheckRecord record = CheckRecordManager.getInstance().getResultList().get(0);
        assertEquals(1, record.getCount());
        assertEquals(FARM, record.getLivestockFarmName());
        List<CheckRecordDetail> details = CheckRecordDetailManager.getInstance().searchResultList(record.getCheckRecord());
        // The detail takes its animal number from the registration, which register built as "A"
        // plus the earcon number.
        assertEquals("AET060504030201", details.get(0).getAnimalNumber());
        assertEquals(1, details.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unregisteredOrOtherFarmTagsAreNotCollected() {
        // The tag is registered under the non-current pasture, so it must be skipped. The named
        // advertisement that follows has no registration at all.
        register("ET060504030201", "牧场2");
        EarconCollectionActivity activity = start(EarconCollectionActivity.class, null);
        click(activity.findViewById(R.id.btn_scan));
        advertise(tagAdvert());
        advertise(named("EH0001"));

        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        click(activity.findViewById(R.id.btn_scan));
        // Confirming with nothing collected must not create an empty check record.
        press(R.id.btn_right);
        assertTrue(CheckRecordManager.getInstance().getResultList().isEmpty());
    }

    @Test
    public void transitInventoryCountsTagsOnceAndSavesTheRecordOfTheCurrentFarm() {
        register("EH0001", FARM);
        // The "lsbh" extra is shown in tv_clsl, and the later assertions expect it at the end of
        // the saved record's date string.
        EarconInventoryActivity activity = start(EarconInventoryActivity.class, new Intent().putExtra("lsbh", "A01"));
        assertEquals("A01", text(activity.findViewById(R.id.tv_clsl)));
        click(activity.findViewById(R.id.btn_scan));
        advertise(named("EH0001"));
        advertise(named("EH0001"));
        // Unlike collection, the inventory also counts the unregistered EH0002, giving 2 rows. The
        // repeated EH0001 is not counted again and AB0003 is not counted at all.
        advertise(named("EH0002"));
        advertise(named("AB0003"));

        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerBluetoothEaecon)).getAdapter().getItemCount());
        click(activity.findViewById(R.id.btn_scan));
        assertEquals("本次盘点数量：2", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_details)));
        press(R.id.btn_right);

        CheckRecord record = CheckRecordManager.getInstance().getResultList().get(0);
        assertEquals(2, record.getCount());
        assertTrue(record.getDate().endsWith("A01"));
        assertEquals(FARM, record.getLivestockFarmName());
        List<CheckRecordDetail> details = CheckRecordDetailManager.getInstance().searchResultList(record.getCheckRecord());
        // Only the registered EH0001 gets a detail row, even though the count is 2.
        assertEquals(1, details.size());
        assertEquals("EH0001", details.get(0).getEarconNumber());
        assertEquals(FARM, details.get(0).getLivestockFarmName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bleTagListShowsTheStoredTags() {
        BluetoothEarcon earcon = new BluetoothEarcon();
        earcon.setMacId("92A7690A0001");
        // A single tag is stored, so the list is expected to show it at position 0.
        BluetoothEarconManager.getInstance().insertBluetoothEarconResult(Collections.singletonList(earcon));
        EarconRecyclerViewActivity activity = start(EarconRecyclerViewActivity.class, null);

        assertEquals("92A7690A0001", text(row(activity, R.id.recyclerBluetoothEaecon, 0).findViewById(R.id.tv_ebbh)));
        final int[] tapped = {-1};
        RecyclerView list = activity.findViewById(R.id.recyclerBluetoothEaecon);
        ((EarconInventoryAdapter) list.getAdapter()).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tapped[0] = position;
            }

            @Override
            public void onDeleteClick(int position) {
            }
        });
        click(row(activity, R.id.recyclerBluetoothEaecon, 0));
        assertEquals(0, tapped[0]);
        click(activity.findViewById(R.id.ll_image_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fixedPointRowOpensTheConfirmationWhoseButtonsCloseIt() {
        FixedPointCheckActivity activity = start(FixedPointCheckActivity.class, null);
        View row = row(activity, R.id.recyclerview, 0);
        // Nothing was stored before the screen opened, so this row's content comes from the screen
        // itself.
        assertEquals("92A7690a", text(row.findViewById(R.id.tv_jzbh)));

        // Each pass reopens the confirmation from the row, so both buttons are checked to close
        // the dialog without closing the screen.
        for (int button : new int[]{R.id.btn_left, R.id.btn_right}) {
            click(row.findViewById(R.id.ll_hqsb));
            assertEquals("定点盘点确认", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_contnet)));
            assertFalse(press(button).isShowing());
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void animalCheckEntriesOpenTheirInventories() {
        AnimalCheckActivity activity = start(AnimalCheckActivity.class, null);
        click(activity.findViewById(R.id.ll_zypd));
        // getNextStartedActivity returns and consumes the intent the shadow recorded, so the
        // second lookup sees only the fixed-point launch.
        Intent transit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EarconInventoryActivity.class.getName(), transit.getComponent().getClassName());
        // Starting the target with the recorded intent checks that the screen opens with whatever
        // extras the entry supplied.
        start(EarconInventoryActivity.class, transit);
        click(activity.findViewById(R.id.ll_ddpd));
        Intent fixed = shadowOf(activity).getNextStartedActivity();
        assertEquals(FixedPointCheckActivity.class.getName(), fixed.getComponent().getClassName());
        start(FixedPointCheckActivity.class, fixed);
        click(activity.findViewById(R.id.ll_image_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanningScreensAskForGpsFixesOnlyWithLocationPermission() {
        // With fine location denied, none of the scanning screens may register for location
        // updates.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        for (Class<? extends Activity> screen : SCANNING) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            assertTrue(screen.getSimpleName(), gpsListeners().isEmpty());
            // Each controller is torn down before the next screen is built, so one screen's
            // listeners cannot be counted for another.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void scanningScreensRemoveTheirGpsListenerWhenClosed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        for (Class<? extends Activity> screen : SCANNING) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // Exactly one listener per screen. Since the list is checked empty after every
            // teardown, a count above one would mean the screen registered twice.
            assertEquals(screen.getSimpleName(), 1, gpsListeners().size());
            controller.pause().stop().destroy();
            assertTrue(screen.getSimpleName(), gpsListeners().isEmpty());
        }
    }

    /** The adapter object outlives the test (the reader library keeps it), so it is turned back on. */
    @Test
    public void scanningScreensOpenAndCloseWithBluetoothOff() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is disabled and BLE scanning without Bluetooth is switched off, so no LE
        // scan can start.
        shadowOf(adapter).setEnabled(false);
        shadowOf(adapter).setBleScanAlwaysAvailable(false);
        try {
            for (Class<? extends Activity> screen : SCANNING) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
                View scan = controller.get().findViewById(R.id.btn_scan);
                // Not every scanning screen has a scan button, so the click is skipped where the
                // lookup returns null.
                if (scan != null) {
                    click(scan);
                    // The label stays at Start, showing that the press did not put the screen into
                    // a scanning state.
                    assertEquals(controller.get().getString(R.string.Start), text(scan));
                }
                controller.pause().stop().destroy();
            }
        } finally {
            // The restore sits in finally, so a failed assertion still leaves the adapter on for
            // later tests.
            shadowOf(adapter).setEnabled(true);
            shadowOf(adapter).setBleScanAlwaysAvailable(true);
        }
    }

    @Test
    public void leavingDuringAScanEndsItAndTheButtonOffersStartAgain() {
        for (Class<? extends Activity> screen : SCANNING.subList(1, 3)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            View scan = controller.get().findViewById(R.id.btn_scan);
            click(scan);
            // Pausing mid-scan must stop the scan, resuming alone must not restart it, and the
            // button must go back to Start.
            controller.pause().resume();
            assertTrue(shadowOf(scanner).getScanCallbacks().isEmpty());
            assertEquals(controller.get().getString(R.string.Start), text(scan));
            controller.pause().stop().destroy();
        }
    }
}
