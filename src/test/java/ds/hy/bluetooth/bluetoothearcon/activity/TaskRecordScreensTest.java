/*
 * Robolectric tests for the task screens: the HistoryRecordActivity list and its buttons,
 * CheckRecordActivity details, TaskReviewActivity storing tag reads, and the record upload button.
 * setUp makes 牧场1 the current pasture. task and detail insert records directly through the
 * managers, and open builds the list screen and idles the main looper. list forces a layout so
 * rows exist before they are read. read injects a characteristic notification through the shadow
 * GATT for the saved reader address. tearDown clears static reader state in BleMonitor and
 * FUDevice so a destroyed screen's listener does not reach the next test.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.UUID;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecord;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecordDetail;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordDetailManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;
import rid.ptdevice.BleMonitor;
import rid.ptdevice.FUDevice;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TaskRecordScreensTest {

    /**
     * Saved as device_address; read looks up the GATT opened to this address.
     */
    private static final String READER = "00:11:22:33:44:55";

    @Before
    public void setUp() {
        // 牧场1 is the current pasture, so tasks of 牧场2 must stay off the list.
        PastureManager.getInstance().insertPasture(new Pasture(null, "牧场1", true));
        PastureManager.getInstance().insertPasture(new Pasture(null, "牧场2", false));
    }

    @After
    public void tearDown() {
        BleMonitor.clearAll();
        FUDevice.bindTagListener(null);
    }

    /**
     * The key's last character gives the day of the task's date and the count is five times the
     * key, so key "2" gives day 02 and count 10.
     */
    private static CheckRecord task(String key, String name, int flag, String farm) {
        CheckRecord task = new CheckRecord();
        task.setCheckRecord(key);
        task.setRwmc(name);
        task.setDate("2026-12-0" + key.charAt(key.length() - 1) + " 08:00:00");
        task.setCount(5 * Integer.parseInt(key));
        task.setFlag(flag);
        task.setLivestockFarmName(farm);
        CheckRecordManager.getInstance().insertResult(task);
        return task;
    }

    /**
     * The task name is fixed, and the tag numbers derive from the animal, so "A1" gives P-A1 and
     * E-A1. The key links the detail to its task.
     */
    private static CheckRecordDetail detail(String key, String animal, boolean uploaded) {
        CheckRecordDetail detail = new CheckRecordDetail();
        detail.setCheckRecord(key);
        detail.setRwmc("称重");
        detail.setAnimalNumber(animal);
        detail.setElectronicNumber("P-" + animal);
        detail.setEarconNumber("E-" + animal);
        detail.setRwsc(uploaded);
        CheckRecordDetailManager.getInstance().insertResult(detail);
        return detail;
    }

    private static HistoryRecordActivity open() {
        HistoryRecordActivity activity = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerview);
        // Without a measure and layout the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null. Rerunning it on each call picks up
        // adapter changes.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 5000);
        return recyclerView;
    }

    private static View row(Activity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Position 0 shows all of the current farm's tasks, 1 only flag 1 and 2 only flag 2, as the
     * first test shows.
     */
    private static void filter(Activity activity, int position) {
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialog() {
        // Idles first so a dialog shown through posted work already exists.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listShowsTheCurrentFarmsTasksByFilter() {
        task("1", "称重", 1, "牧场1");
        task("2", "防疫", 2, "牧场1");
        task("3", "别处", 1, "牧场2");
        HistoryRecordActivity activity = open();

        // The 牧场2 task is excluded. Row 0 is task 2, ahead of task 1, with count 10 from 5 × 2.
        assertEquals(2, list(activity).getAdapter().getItemCount());
        View first = row(activity, 0);
        assertEquals("防疫", text(first, R.id.tv_rwmc));
        assertEquals("2026-12-02 08:00:00", text(first, R.id.tv_rq));
        assertEquals("10", text(first, R.id.tv_sl));
        filter(activity, 1);
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("称重", text(row(activity, 0), R.id.tv_rwmc));
        filter(activity, 2);
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("防疫", text(row(activity, 0), R.id.tv_rwmc));
    }

    @Test
    public void newTaskNeedsANameAndCancelClosesTheScreen() {
        HistoryRecordActivity activity = open();
        activity.findViewById(R.id.btn_qr).performClick();
        Dialog dialog = dialog();
        // Confirming with an empty name shows a toast and saves nothing.
        click(dialog.getWindow().getDecorView(), R.id.btn_right);
        assertEquals("请输入任务名", ShadowToast.getTextOfLatestToast());
        assertTrue(CheckRecordManager.getInstance().getResultList().isEmpty());

        ((EditText) dialog.findViewById(R.id.et_rwmc)).setText("称重");
        click(dialog.getWindow().getDecorView(), R.id.btn_right);
        List<CheckRecord> tasks = CheckRecordManager.getInstance().getResultList();
        assertEquals(1, tasks.size());
        assertEquals("称重", tasks.get(0).getRwmc());
        // A new task starts with flag 1 and count 0 and belongs to the current farm.
        assertEquals(1, tasks.get(0).getFlag());
        assertEquals(0, tasks.get(0).getCount());
        assertEquals("牧场1", tasks.get(0).getLivestockFarmName());
        assertEquals("称重", text(row(activity, 0), R.id.tv_rwmc));

        activity.findViewById(R.id.btn_qr).performClick();
        // The left button of the new-task dialog finishes the whole screen, not just the dialog.
        click(dialog().getWindow().getDecorView(), R.id.btn_left);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseEnableAndDeleteATask() {
        CheckRecord task = task("1", "称重", 1, "牧场1");
        detail("1", "A1", false);
        HistoryRecordActivity activity = open();
        View row = row(activity, 0);
        // An active task with flag 1 hides its enable button. Pausing sets flag 2 and hides the
        // execute button instead.
        assertEquals(View.GONE, row.findViewById(R.id.btn_qy).getVisibility());

        click(row, R.id.btn_gb);
        assertEquals(2, CheckRecordManager.getInstance().getResultById(task.getId()).getFlag());
        row = row(activity, 0);
        assertEquals(View.GONE, row.findViewById(R.id.btn_zx).getVisibility());
        click(row, R.id.btn_qy);
        assertEquals(1, CheckRecordManager.getInstance().getResultById(task.getId()).getFlag());

        // Under the flag-1 filter, pausing a task removes it from the shown list.
        filter(activity, 1);
        click(row(activity, 0), R.id.btn_gb);
        assertEquals(0, list(activity).getAdapter().getItemCount());

        filter(activity, 0);
        // The left button of the delete dialog keeps the task. The right button deletes the task
        // together with its details.
        click(row(activity, 0), R.id.btn_sc);
        click(dialog().getWindow().getDecorView(), R.id.btn_left);
        assertEquals(1, CheckRecordManager.getInstance().getResultList().size());
        click(row(activity, 0), R.id.btn_sc);
        click(dialog().getWindow().getDecorView(), R.id.btn_right);
        assertTrue(CheckRecordManager.getInstance().getResultList().isEmpty());
        assertTrue(CheckRecordDetailManager.getInstance().searchCheckRecordDetailList().isEmpty());
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void rowOpensTheTasksDetailsAndBackReloadsTheList() {
        task("1", "称重", 1, "牧场1");
        detail("1", "A1", false);
        detail("2", "B1", false);
        HistoryRecordActivity activity = open();
        filter(activity, 1);
        click(row(activity, 0), R.id.ll_info);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckRecordActivity.class.getName(), intent.getComponent().getClassName());

        CheckRecordActivity details = Robolectric.buildActivity(CheckRecordActivity.class, intent).setup().get();
        // Only the detail with key "1" belongs to this task; B1 has key "2".
        assertEquals(1, list(details).getAdapter().getItemCount());
        assertEquals("A1", text(row(details, 0), R.id.tv_dwbh));
        // Inserted while the details screen is open, so the list can only show it after reloading
        // on return.
        task("3", "防疫", 1, "牧场1");
        click(details.getWindow().getDecorView(), R.id.ll_image_back);
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        // Handing back the RESULT_OK result makes the list reload, picking up the new task.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        assertEquals(2, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void executeStoresEachRegisteredAnimalReadFromTheReaderOnce() {
        task("1", "称重", 1, "牧场1");
        MarkingRegistration animal = new MarkingRegistration();
        animal.setAnimalNumber("A1");
        animal.setElectronicNumber("982000123456789");
        animal.setLivestockFarmName("牧场1");
        MarkingRegistrationManager.getInstance().insertMarkingRegistration(animal);
        // The saved reader address and name make TaskReviewActivity connect to READER and show
        // "R1".
        SPUtils sp = SPUtils.getUserSp(RuntimeEnvironment.getApplication());
        sp.putString("device_address", READER);
        sp.putString("device_name", "R1");
        HistoryRecordActivity activity = open();
        click(row(activity, 0), R.id.btn_zx);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("称重", intent.getStringExtra("rwmc"));

        ActivityController<TaskReviewActivity> controller = Robolectric.buildActivity(TaskReviewActivity.class, intent).setup();
        TaskReviewActivity review = controller.get();
        assertEquals("R1", text(review.getWindow().getDecorView(), R.id.tv_sbmc));
        // A registered tag is stored. An unregistered tag only toasts. Reading the first tag again
        // adds no second detail.
        read(":FDXB-S=982000123456789");
        read(":FDXB-S=982000000000001");
        assertEquals(review.getString(R.string.PleaseAnimalIDregistration), ShadowToast.getTextOfLatestToast());
        read(":FDXB-S=982000123456789");

        List<CheckRecordDetail> details = CheckRecordDetailManager.getInstance().searchResultList("1");
        assertEquals(1, details.size());
        assertEquals("A1", details.get(0).getAnimalNumber());
        assertEquals("称重", details.get(0).getRwmc());
        // The task's count rises to 1, and after returning, the list row shows it too.
        assertEquals(1, CheckRecordManager.getInstance().searchResultByCheckRecord("1").getCount());
        assertEquals("1", text(review.getWindow().getDecorView(), R.id.tv_pdsl));
        review.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(review).getResultIntent());
        assertEquals("1", text(row(activity, 0), R.id.tv_sl));

        // Once the screen is gone, a read stores nothing into the task.
        controller.destroy();
        // Clearing the id makes the insert create a new registration rather than reuse the first
        // one's row.
        animal.setId(null);
        animal.setElectronicNumber("982000000000001");
        MarkingRegistrationManager.getInstance().insertMarkingRegistration(animal);
        read(":FDXB-S=982000000000001");
        // A now-registered tag read after the screen is gone still leaves one detail.
        assertEquals(1, CheckRecordDetailManager.getInstance().searchResultList("1").size());
    }

    /** The reader notifies a record on its characteristic, as over the air. */
    private static void read(String record) {
        // Takes the first GATT opened to READER, which the review screen's connection created.
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(READER)).getBluetoothGatts().get(0);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                UUID.fromString("0003CDD1-0000-1000-8000-00805F9B0131"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        characteristic.setValue(record.getBytes());
        // Calls the app's GATT callback directly, as an incoming notification would.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void uploadSendsDetailsNotYetUploadedToTheSavedServer() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        detail("1700000000000", "A1", false);
        detail("1600000000000", "B1", true);
        StandInServer server = new StandInServer(0);
        server.start();
        try {
            HistoryRecordActivity activity = open();
            activity.findViewById(R.id.btn_rwsc).performClick();
            // With no address saved, the click only toasts, and nothing reaches the server.
            assertEquals("请配置服务器地址", ShadowToast.getTextOfLatestToast());
            assertEquals(0, server.stored("records").size());

            // An error in the reply flags nothing.
            HttpServer failing = SynchrodataActivityTest.replying("\"error\":{\"code\":-32000,\"message\":\"失败\"}");
            upload(activity, "http://127.0.0.1:" + failing.getAddress().getPort());
            failing.stop(0);
            assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
            // The failed upload leaves the one pending detail unflagged.
            assertEquals(1, CheckRecordDetailManager.getInstance().searchCheckRecordDetailList().stream().filter(d -> !d.getRwsc()).count());

            // Only the pending detail is sent. Its task name becomes taskId, its key becomes t,
            // and its electronic number becomes pid.
            upload(activity, server.url());
            assertEquals(1, server.stored("records").size());
            JsonObject record = server.stored("records").get(0).getAsJsonObject();
            assertEquals("称重", record.get("taskId").getAsString());
            assertEquals(1700000000000L, record.get("t").getAsLong());
            assertEquals("P-A1", record.get("pid").getAsString());
            for (CheckRecordDetail detail : CheckRecordDetailManager.getInstance().searchCheckRecordDetailList()) {
                assertTrue(detail.getRwsc());
            }
        } finally {
            server.stop();
        }
    }

    private static void upload(Activity activity, String address) throws InterruptedException {
        // Saves the address under "fwqdz", then waits until the loading view hides, idling the
        // main looper each round, for at most 30 s.
        SPUtils.getUserSp(activity).putString("fwqdz", address);
        activity.findViewById(R.id.btn_rwsc).performClick();
        long end = System.currentTimeMillis() + 30000;
        while (activity.findViewById(R.id.loading).getVisibility() == View.VISIBLE) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
