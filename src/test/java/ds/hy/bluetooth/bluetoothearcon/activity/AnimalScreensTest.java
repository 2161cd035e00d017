/*
 * Robolectric tests of the animal registration screens, with records stored through the greendao
 * managers. They cover the animal list with delete and edit, and the single registration form with
 * its refusals, reader input, ear tag scan and photo crop. They also cover the batch screen that
 * lists tags read from a BLE reader, the details screen charting three days of hourly readings,
 * and the farm ear tag list. Helpers seed the current farm and records and deliver a saved
 * reader's tag record as a GATT notification. They also run the main looper and answer
 * confirmation dialogs.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;
import ds.hy.bluetooth.bluetoothearcon.dialog.EmailDialogFragment;
import ds.hy.bluetooth.bluetoothearcon.entity.AnimalType;
import ds.hy.bluetooth.bluetoothearcon.entity.Earcon;
import ds.hy.bluetooth.bluetoothearcon.entity.ElectonicNumber;
import ds.hy.bluetooth.bluetoothearcon.entity.ElectronicNumber;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;
import ds.hy.bluetooth.bluetoothearcon.entity.Shed;
import ds.hy.bluetooth.bluetoothearcon.entity.TagHour;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.AnimalTypeManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.EarconManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.ElectonicNumberManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.ElectronicNumberManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.ShedManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.StateManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.TagHourManager;
import ds.hy.bluetooth.bluetoothearcon.utils.CommonUtils;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;
import rid.ptdevice.BleMonitor;
import rid.ptdevice.FUDevice;

/** A tall screen, so that every row of a list is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AnimalScreensTest {
    /**
     * Matches the pasture marked as current farm; records under 牧场2 must stay off this farm's
     * lists.
     */
    private static final String FARM = "牧场1";
    /**
     * Saved as the reader's address and used to look up the remote device whose GATT connection
     * the screens open.
     */
    private static final String READER = "00:11:22:33:44:55";

    /**
     * As on a device, the shared Pictures folder lies in external storage; FileProvider forgets
     * the folders of an earlier test.
     */
    @Before
    public void setUp() throws Exception {
        // Points the public directories at the external storage root, where writePhoto later
        // resolves the Pictures folder.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The map is a private static field, so reflection reads it with a null instance before
        // clearing it.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        // The monitor and both listeners are static, so without this a screen from one test would
        // still receive reader events in the next.
        BleMonitor.clearAll();
        FUDevice.bindTagListener(null);
        BleMonitor.bindStateListener(null);
    }

    private static void idle() {
        // Runs everything posted to the main looper, so UI updates made from callbacks are visible
        // to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void farm() {
        Pasture pasture = new Pasture();
        pasture.setName(FARM);
        pasture.setCurrentFarm(true);
        PastureManager.getInstance().insertPasture(pasture);
    }

    private static MarkingRegistration reg(String animal, String earcon, String electronic, String farm) {
        MarkingRegistration registration = new MarkingRegistration();
        registration.setAnimalNumber(animal);
        registration.setEarconNumber(earcon);
        registration.setElectronicNumber(electronic);
        // Every seeded registration gets the variety 牛, which the details test expects to see
        // shown.
        registration.setAnimalVariety("牛");
        registration.setLivestockFarmName(farm);
        MarkingRegistrationManager.getInstance().insertMarkingRegistration(registration);
        return registration;
    }

    private static void earcon(String number, String farm) {
        Earcon earcon = new Earcon();
        earcon.setEarconNumber(number);
        earcon.setLivestockFarmName(farm);
        EarconManager.getInstance().insertResult(earcon);
    }

    /** The reader chosen in the settings: its name and address saved, its data type raw. */
    private static void savedReader() {
        SPUtils sp = SPUtils.getUserSp(MainApplication.getContext());
        sp.putString("device_name", "FU-Reader");
        sp.putString("device_address", READER);
        ElectonicNumber reader = new ElectonicNumber();
        reader.setDeviceName("FU-Reader");
        reader.setAddress(READER);
        // How a tag record becomes an electronic number follows this data type; the last batch
        // test changes it to Ascii.
        reader.setDataType("原始数据");
        ElectonicNumberManager.getInstance().insertElectonicNumber(reader);
    }

    /** The saved reader, connected by the screen, sends one tag record as a GATT notification. */
    private static void readTag(String id) {
        // Taking the first GATT the shadow device recorded relies on the open screen having
        // already connected to the saved reader.
        BluetoothGatt gatt = shadowOf(BleMonitor.getAdapter().getRemoteDevice(READER)).getBluetoothGatts().get(0);
        // Reports the connection first, so the screen sees the reader as connected before data
        // arrives.
        shadowOf(gatt).notifyConnection(READER);
        BluetoothGattCharacteristic notifier = new BluetoothGattCharacteristic(
                UUID.fromString("0003CDD1-0000-1000-8000-00805F9B0131"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // The record is text: the prefix :FDXB-S=, the id and CR LF, set on the characteristic and
        // also passed as the value.
        byte[] value = (":FDXB-S=" + id + "\r\n").getBytes();
        notifier.setValue(value);
        // The callback is invoked directly, as the Bluetooth stack would on a notification; idle()
        // then lets the screen's posted updates run.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notifier, value);
        idle();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String save(Activity form) {
        // btn_wcbc is the save button; refusals show only as a toast, so the latest toast text is
        // returned.
        form.findViewById(R.id.btn_wcbc).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static View row(Activity list, int position) {
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // fail here.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static void answer(Activity screen, int message, int button) {
        idle();
        // The dialog is found by its message text used as fragment tag; btn_left dismisses it and
        // btn_right confirms, as the delete test shows.
        EmailDialogFragment dialog = (EmailDialogFragment) screen.getFragmentManager().findFragmentByTag(screen.getString(message));
        dialog.getDialog().findViewById(button).performClick();
        idle();
    }

    private static int syncId() {
        // A successful save or binding raises this id by exactly one, which the tests compare
        // against a value taken beforehand.
        return StateManager.getInstance().getState().getMobileSyncId();
    }

    @Test
    public void animalListShowsFarmRegistrationsDeletesOnSureAndOpensTheForm() {
        farm();
        MarkingRegistration first = reg("0001", "EH0001", "E0001", FARM);
        reg("0002", "", "", FARM);
        reg("0003", "", "", "牧场2");
        ElectronicNumberManager.getInstance().insertElectronicNumber(new ElectronicNumber(null, "E0001", FARM));
        earcon("EH0001", FARM);
        AnimalManagementActivity list = open(AnimalManagementActivity.class, null);
        // Only the two registrations of the current farm are counted and listed.
        assertEquals("2", text(list, R.id.tv_count));
        assertEquals("0001", ((TextView) row(list, 0).findViewById(R.id.tv_dwbh)).getText().toString());

        // The edit button of row 1 opens the form with that record's id as the long extra "id".
        row(list, 1).findViewById(R.id.but_update).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(MarkingRegistrationInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(list.markingRegistrations.get(1).getId().longValue(), edit.getLongExtra("id", -1));
        // The add entry opens the same form with no id extra.
        list.findViewById(R.id.ll_dbxz).performClick();
        assertFalse(shadowOf(list).getNextStartedActivity().hasExtra("id"));

        row(list, 0).findViewById(R.id.but_delele).performClick();
        // Answering left keeps all three records; answering right on the same row deletes it.
        answer(list, R.string.Confirmtodeletethemarkingregistrationinformation, R.id.btn_left);
        assertEquals(3, MarkingRegistrationManager.getInstance().getMarkingRegistrationResult().size());
        row(list, 0).findViewById(R.id.but_delele).performClick();
        answer(list, R.string.Confirmtodeletethemarkingregistrationinformation, R.id.btn_right);

        assertNull(MarkingRegistrationManager.getInstance().getMarkingRegistrationById(first.getId()));
        // Deleting the registration also removes its electronic number E0001 and its ear tag
        // EH0001, and the count drops to 1.
        assertTrue(ElectronicNumberManager.getInstance().getElectronicNumberResult().isEmpty());
        assertTrue(EarconManager.getInstance().getResultList().isEmpty());
        assertEquals("1", text(list, R.id.tv_count));
        assertEquals(1, rows(list));
    }

    @Test
    public void newRegistrationFromReaderIsStoredAfterRefusals() {
        farm();
        savedReader();
        reg("0001", "EH9999", "111", FARM);
        earcon("EH0001", FARM);
        AnimalTypeManager.getInstance().insertAnimalType(new AnimalType(null, "羊"));
        int syncId = syncId();
        Activity form = open(MarkingRegistrationInfoActivity.class, null);

        // Saves are refused in turn for the animal number 0001, the ear tag EH9999 and the
        // electronic number 111, each already held by the seeded record.
        type(form, R.id.et_dwbh, "0001");
        assertEquals("动物编号已存在", save(form));
        type(form, R.id.et_dwbh, "");
        type(form, R.id.et_ebbh, "EH9999");
        assertEquals("耳标号已存在", save(form));
        type(form, R.id.et_ebbh, "");
        type(form, R.id.et_dzbh, "111");
        assertEquals("电子编号已存在", save(form));
        // Numbers shorter than four characters are taken whole as the animal number.
        type(form, R.id.et_ebbh, "E12");
        type(form, R.id.et_dzbh, "22");
        // With no variety chosen the save is refused, and by then the animal number has already
        // followed the electronic number 22.
        assertEquals("动物品种不能为空", save(form));
        assertEquals("22", text(form, R.id.et_dwbh));
        type(form, R.id.et_ebbh, "");
        type(form, R.id.et_dzbh, "");
        type(form, R.id.et_dwbh, "");
        // With all three numbers empty, the refusal is still for the missing variety.
        assertEquals("动物品种不能为空", save(form));

        readTag("982000123456789");
        // The read id fills the electronic number, and its last four digits, 6789, become the
        // animal number checked below.
        assertEquals("982000123456789", text(form, R.id.et_dzbh));
        BluetoothGatt gatt = shadowOf(BleMonitor.getAdapter().getRemoteDevice(READER)).getBluetoothGatts().get(0);
        shadowOf(gatt).notifyDisconnection(READER);
        idle();
        // Disconnecting shows 未连接 as the connection state, while the values already read stay in
        // the form.
        assertEquals("未连接", text(form, R.id.tv_connectState));
        assertEquals("6789", text(form, R.id.et_dwbh));
        type(form, R.id.et_ebbh, "EH0001");
        type(form, R.id.autoCompleteTextView, "羊");
        ((Spinner) form.findViewById(R.id.male_spinner)).setSelection(1);
        idle();
        type(form, R.id.et_dwyl, "6");
        type(form, R.id.et_lsbh, "栏舍9");
        type(form, R.id.et_flag, "A");
        form.findViewById(R.id.btn_wcbc).performClick();

        // A successful save finishes the form.
        assertTrue(form.isFinishing());
        MarkingRegistration saved = MarkingRegistrationManager.getInstance().searchMarkingRegistration("6789", FARM);
        assertEquals("EH0001", saved.getEarconNumber());
        assertEquals("982000123456789", saved.getElectronicNumber());
        assertEquals("羊", saved.getAnimalVariety());
        assertEquals(0, saved.getMale());
        assertEquals(LocalDate.now().minusMonths(6).toString(), saved.getAnimalMonthAge());
        assertEquals("栏舍9", saved.getBarnNumber());
        assertEquals("A", saved.getFlag());
        // A known variety is not added again; a new shed is.
        assertEquals(1, AnimalTypeManager.getInstance().getAnimalTypeResult().size());
        List<Shed> sheds = ShedManager.getInstance().searchShedByLivestockFarmName(FARM);
        assertEquals("栏舍9", sheds.get(sheds.size() - 1).getName());
        // The save raises the sync id by exactly one.
        assertEquals(syncId + 1, syncId());
    }

    @Test
    public void editFormShowsTheRecordAndSavingUpdatesIt() {
        farm();
        MarkingRegistration stored = reg("0005", "EH0005", "E0005", FARM);
        stored.setMale(0);
        stored.setAnimalMonthAge(LocalDate.now().minusMonths(4).toString());
        stored.setBarnNumber("栏舍1");
        stored.setFlag("A");
        MarkingRegistrationManager.getInstance().updateMarkingRegistration(stored);
        // Opening with the id extra loads the stored record: the date four months back shows as
        // age 4, and male 0 as spinner position 1.
        Activity form = open(MarkingRegistrationInfoActivity.class, new Intent().putExtra("id", stored.getId()));
        assertEquals("0005", text(form, R.id.et_dwbh));
        assertEquals("EH0005", text(form, R.id.et_ebbh));
        assertEquals("E0005", text(form, R.id.et_dzbh));
        assertEquals("牛", text(form, R.id.autoCompleteTextView));
        assertEquals("4", text(form, R.id.et_dwyl));
        assertEquals("栏舍1", text(form, R.id.et_lsbh));
        assertEquals(1, ((Spinner) form.findViewById(R.id.male_spinner)).getSelectedItemPosition());

        type(form, R.id.autoCompleteTextView, "羊");
        type(form, R.id.et_lsbh, "栏舍2");
        // Saving in edit mode updates the same record, so the count stays at 1 and the untouched
        // male and flag are kept.
        form.findViewById(R.id.btn_wcbc).performClick();

        assertTrue(form.isFinishing());
        assertEquals(1, MarkingRegistrationManager.getInstance().getMarkingRegistrationResult().size());
        MarkingRegistration updated = MarkingRegistrationManager.getInstance().getMarkingRegistrationById(stored.getId());
        assertEquals("羊", updated.getAnimalVariety());
        assertEquals("栏舍2", updated.getBarnNumber());
        assertEquals(0, updated.getMale());
        assertEquals("A", updated.getFlag());
    }

    @Test
    public void scannedEarTagAndCroppedPhotoAreSavedWithTheRegistration() throws Exception {
        farm();
        earcon("EH123456789012345", FARM);
        MarkingRegistrationInfoActivity form = open(MarkingRegistrationInfoActivity.class, null);

        form.findViewById(R.id.ll_scan).performClick();
        Intent scan = shadowOf(form).getNextStartedActivity();
        // AB999 is not taken: the ear tag stays empty and the not-collected toast appears.
        shadowOf(form).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "AB999"));
        assertEquals("", text(form, R.id.et_ebbh));
        assertEquals("未采集到耳标", ShadowToast.getTextOfLatestToast());
        // This result is filled in as the farm's stored ear tag EH123456789012345, and its last
        // four characters, 2345, become the animal number.
        shadowOf(form).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "XX123456789012345"));
        assertEquals("EH123456789012345", text(form, R.id.et_ebbh));
        assertEquals("2345", text(form, R.id.et_dwbh));

        form.findViewById(R.id.img_dwzp).performClick();
        Intent camera = shadowOf(form).getNextStartedActivity();
        // The camera result starts a crop that asks for 200 pixels wide, after the 640 pixel photo
        // has been written to the Uri given as EXTRA_OUTPUT.
        writePhoto(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 640);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(form).getNextStartedActivity();
        assertEquals(200, crop.getIntExtra("outputX", 0));
        writePhoto(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 200);
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, null);

        type(form, R.id.autoCompleteTextView, "牛");
        form.findViewById(R.id.btn_wcbc).performClick();
        MarkingRegistration saved = MarkingRegistrationManager.getInstance().searchMarkingRegistration("2345", FARM);
        assertEquals("EH123456789012345", saved.getEarconNumber());
        // The stored photo is the 200 pixel crop, not the 640 pixel original.
        assertEquals(200, CommonUtils.base64ToBitmap(saved.getAnimalBitmap()).getWidth());
    }

    /** What the camera and the crop do: a square JPEG written to the Pictures file of the given Uri. */
    private static void writePhoto(Uri uri, int size) throws Exception {
        // The file name is the Uri's last path segment, inside the public Pictures folder that
        // setUp redirects.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void batchRegistrationListsEachReadTagOnceAndRegistersThem() {
        farm();
        savedReader();
        int syncId = syncId();
        Activity batch = open(MarkingRegistrationActivity.class, null);
        // Reading the same id twice lists it once and shows the already-registered toast.
        readTag("982000123450001");
        readTag("982000123450001");
        assertEquals("电子耳标已注册", ShadowToast.getTextOfLatestToast());
        readTag("982000123450002");
        assertEquals("2", text(batch, R.id.tv_count));
        assertEquals(2, rows(batch));
        // Each listed tag is stored as an electronic number as soon as it is read, before any
        // binding.
        assertEquals(2, ElectronicNumberManager.getInstance().getElectronicNumberResult().size());

        // Binding registers each listed tag with the last four digits of its id as animal number,
        // variety 牛 and shed 栏舍1, then finishes the screen.
        batch.findViewById(R.id.btn_bd).performClick();
        assertTrue(batch.isFinishing());
        for (String animal : new String[]{"0001", "0002"}) {
            MarkingRegistration saved = MarkingRegistrationManager.getInstance().searchMarkingRegistration(animal, FARM);
            assertEquals("98200012345" + animal, saved.getElectronicNumber());
            assertEquals("牛", saved.getAnimalVariety());
            assertEquals("栏舍1", saved.getBarnNumber());
        }
        assertEquals(2, MarkingRegistrationManager.getInstance().getMarkingRegistrationResult().size());
        // The whole batch raises the sync id by one, not by one per tag.
        assertEquals(syncId + 1, syncId());
    }

    @Test
    public void batchRegistrationForgetsUnboundTagsShowsTheReaderStateAndBindsShortIds() {
        farm();
        savedReader();
        ElectonicNumber reader = ElectonicNumberManager.getInstance().searchElectonicNumber("FU-Reader");
        // With the data type Ascii, the id 000000000313233 is bound below under the number 123.
        reader.setDataType("Ascii");
        ElectonicNumberManager.getInstance().updateElectonicNumber(reader);
        ActivityController<MarkingRegistrationActivity> left = Robolectric.buildActivity(MarkingRegistrationActivity.class).setup();
        readTag("000000000313233");
        // Going back without binding must forget the tag: the new screen lists the same id again
        // as one row instead of refusing it.
        left.get().findViewById(R.id.ll_image_back).performClick();
        left.pause().stop().destroy();
        Activity batch = open(MarkingRegistrationActivity.class, null);
        readTag("000000000313233");
        assertEquals(1, rows(batch));
        BluetoothGatt gatt = shadowOf(BleMonitor.getAdapter().getRemoteDevice(READER)).getBluetoothGatts().get(0);
        shadowOf(gatt).notifyDisconnection(READER);
        idle();
        // The device name field shows 未连接 once the reader disconnects.
        assertEquals("未连接", text(batch, R.id.tv_sbmc));

        batch.findViewById(R.id.btn_bd).performClick();
        // Binding after the disconnect still registers the listed tag, with 123 as both its
        // electronic and its animal number.
        assertEquals("123", MarkingRegistrationManager.getInstance().searchMarkingRegistrationByElectronicNumber("123", FARM).getAnimalNumber());
    }

    @Test
    public void detailsShowTheRecordAndChartItsThreeDays() {
        farm();
        reg("0007", "EH0007", "E0007", FARM);
        // Hours since the epoch: the readings sit 2, 30 and 50 hours back, with y values equal to
        // those counts.
        int nowHour = (int) (System.currentTimeMillis() / 3600000L);
        for (int back : new int[]{2, 30, 50}) {
            TagHourManager.getInstance().insertTagHour(new TagHour(null, "EH0007", nowHour - back, back, 0));
        }
        // A reading of another ear tag, which no chart may show.
        TagHourManager.getInstance().insertTagHour(new TagHour(null, "EH0008", nowHour - 3, 99, 0));
        MarkingRegistrationDetailsActivity details = open(MarkingRegistrationDetailsActivity.class,
                new Intent().putExtra("animalNumber", "0007"));
        assertEquals("0007", text(details, R.id.tv_dwbh));
        assertEquals("EH0007", text(details, R.id.tv_ebbh));
        assertEquals("E0007", text(details, R.id.tv_dzbh));
        assertEquals("牛", text(details, R.id.tv_dwpz));

        int[] tabs = {R.id.tv_ebcj, R.id.tv_zypd, R.id.tv_ddpd};
        int[] ydl = {2, 30, 50};
        for (int page = 0; page < 3; page++) {
            // Each tab selects its ViewPager page; page 0 holds only the reading 2 hours back,
            // page 1 the one 30 back and page 2 the one 50 back.
            details.findViewById(tabs[page]).performClick();
            idle();
            assertEquals(page, ((ViewPager) details.findViewById(R.id.myViewPager)).getCurrentItem());
            LineDataSet line = line(details, page);
            assertEquals(1, line.getEntryCount());
            // x is the reading's hour of day; ydl here equals its hours back from now.
            Calendar hour = Calendar.getInstance();
            hour.setTimeInMillis((nowHour - ydl[page]) * 3600000L);
            // The expected hour of day is taken in the default time zone, the same zone the chart
            // is expected to use.
            assertEquals(hour.get(Calendar.HOUR_OF_DAY), line.getEntryForIndex(0).getX(), 0);
            assertEquals(ydl[page], line.getEntryForIndex(0).getY(), 0);
        }
    }

    private static LineDataSet line(MarkingRegistrationDetailsActivity details, int page) {
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, which
        // locates that page's fragment.
        Fragment fragment = details.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.myViewPager + ":" + page);
        return ((LineChart) fragment.getView().findViewById(R.id.lc_1)).getData().getDataSetByIndex(0);
    }

    /** Hourly readings over three days, on a clock at local noon: each day's window crosses midnight. */
    @Test
    public void detailsChartsRunByHourAndKeepTheirTagWhenRecreated() {
        TimeZone zone = TimeZone.getDefault();
        int nowHour = (int) (System.currentTimeMillis() / 3600000L);
        // The offset puts local time at noon: with UTC hour 3 it is (36 - 3) % 24 = 9, so GMT+9
        // reads 12:00; with UTC hour 20 it gives GMT+16.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + (36 - nowHour % 24) % 24 + ":00"));
        try {
            farm();
            reg("0009", "EH0009", "", FARM);
            // Seventy hourly readings, 1 to 70 hours back, fill all three day windows.
            for (int back = 1; back <= 70; back++) {
                TagHourManager.getInstance().insertTagHour(new TagHour(null, "EH0009", nowHour - back, back, 0));
            }
            ActivityController<MarkingRegistrationDetailsActivity> controller = Robolectric.buildActivity(
                    MarkingRegistrationDetailsActivity.class, new Intent().putExtra("animalNumber", "0009")).setup();
            int[] tabs = {R.id.tv_ebcj, R.id.tv_zypd, R.id.tv_ddpd};
            // Every tab is visited first, so all three pages have been built before recreate().
            for (int tab : tabs) {
                controller.get().findViewById(tab).performClick();
                idle();
            }
            // recreate() destroys and rebuilds the activity; each restored page must still chart
            // this animal with at least 22 entries in strictly rising x.
            controller.recreate();
            idle();
            for (int page = 0; page < 3; page++) {
                controller.get().findViewById(tabs[page]).performClick();
                idle();
                LineDataSet line = line(controller.get(), page);
                assertTrue(line.getEntryCount() >= 22);
                for (int i = 1; i < line.getEntryCount(); i++) {
                    assertTrue(line.getEntryForIndex(i - 1).getX() < line.getEntryForIndex(i).getX());
                }
            }
        } finally {
            // The default zone is process-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void farmEarTagsAreListedDeletedUnlessRegisteredAndRegistered() {
        farm();
        earcon("EH1", FARM);
        earcon("EH2", FARM);
        earcon("EH3", FARM);
        earcon("EH4", "牧场2");
        reg("0001", "EH1", "", FARM);
        int syncId = syncId();
        RegisterEarconActivity tags = open(RegisterEarconActivity.class, null);
        // Only the current farm's three ear tags are listed; EH4 of 牧场2 is not.
        assertEquals(3, rows(tags));
        assertEquals("EH1", ((TextView) row(tags, 0).findViewById(R.id.tv_ebbh)).getText().toString());

        // EH1 is held by a registration, so its delete is refused with a toast and the row stays.
        swipeDelete(tags, 0);
        assertEquals("该耳标已登记，请先解绑", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(tags));
        // EH2 is unregistered, so confirming removes both its row and its stored entry.
        swipeDelete(tags, 1);
        assertEquals(2, rows(tags));
        assertNull(EarconManager.getInstance().searchResult("EH2", FARM));

        // Binding registers the remaining unregistered tag EH3 for this farm and raises the sync
        // id by one.
        tags.findViewById(R.id.btn_bd).performClick();
        assertTrue(tags.isFinishing());
        assertEquals(2, MarkingRegistrationManager.getInstance().getMarkingRegistrationResult().size());
        MarkingRegistration registered = MarkingRegistrationManager.getInstance().searchResultByEarconNumber("EH3");
        assertEquals(FARM, registered.getLivestockFarmName());
        assertTrue(registered.getT() > 0);
        assertEquals(syncId + 1, syncId());
    }

    private static void swipeDelete(Activity list, int position) {
        // The swipe menu's right side holds the delete action as its first child; clicking it
        // opens the confirmation, which is answered with btn_right.
        ViewGroup right = row(list, position).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        right.getChildAt(0).performClick();
        idle();
        answer(list, R.string.Areyousuretodeletetherancheartag, R.id.btn_right);
    }
}
