/*
 * Drives the app's home screen under Robolectric against a test server that setUp starts and
 * tearDown stops around every test, with the app's server address pointed at it. The tests read
 * what the home screen shows after start and check the farm, animal types and sheds a first start
 * writes to the database. They follow the pasture spinner and each of the eight tiles to their
 * effects, and follow the boot service to the guide screen and on to home. Work posted to the main
 * looper only runs when a test idles it, so most steps are followed by idle().
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.contants.Constant;
import ds.hy.bluetooth.bluetoothearcon.entity.AnimalType;
import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;
import ds.hy.bluetooth.bluetoothearcon.entity.Shed;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.AnimalTypeManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.ShedManager;
import ds.hy.bluetooth.bluetoothearcon.service.BootService;
import ds.hy.bluetooth.bluetoothearcon.update.widget.AppUpdateHomeDialog;
import server.StandInServer;

/**
 * The home screen as the app starts it. Run alone it is the README's start command: it prints what
 * the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Answers the app's network calls; a new one is made in setUp, so each test starts from
     * version 1.8 with an empty note.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0);
        server.start();
        // Every test begins with the server reporting version 1.8; the update test raises it to
        // 1.9 to get the update dialog.
        server.setVersion("xmt", "1.8", "");
        // A fixed ANDROID_ID gives the app the same device identifier in every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // Set before any activity is built so the app's requests go to this server, with the path
        // appended to its base URL.
        Constant.SERVER_URL = server.url() + "/husbandry-customer";
    }

    @After
    public void tearDown() {
        // Stopping here keeps one test's server from running on into the next.
        server.stop();
    }

    /**
     * Runs every message already queued on the paused main looper, which is where screen updates
     * and click results land in these tests.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView adds item views only during layout, so the list is measured and laid out by
     * hand on a 1080 by 4000 pixel area. That height lets all eight tiles exist at once, so
     * getChildAt(i) is the i-th tile.
     */
    private static RecyclerView tiles(MainActivity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerview);
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView;
    }

    @Test
    public void startShowsVersionTilesAndPastures() {
        // The permission request takes the screen away and back, as on a device.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();
        // Runs whatever the start left queued before any view is read.
        idle();
        String version = ((TextView) activity.findViewById(R.id.tv_bbh)).getText().toString();
        RecyclerView recyclerView = tiles(activity);
        List<String> names = new ArrayList<>();
        // Child order follows layout order, so the names come out row by row, left tile before
        // right.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            names.add(((TextView) recyclerView.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        Spinner spinner = activity.findViewById(R.id.spinner);
        Pasture selected = (Pasture) spinner.getSelectedItem();
        // The three printed lines are what running this test alone shows: the version, the tile
        // names joined by " | ", and the current pasture with the spinner's item count.
        System.out.println("版本号: " + version);
        System.out.println("首页: " + String.join(" | ", names));
        System.out.println("当前牧场: " + selected.getName() + " (" + spinner.getCount() + ")");

        assertEquals("1.8", version);
        assertEquals(Arrays.asList("任务记录", "同步数据", "动物登记", "设备注册", "电子耳标注册",
                "有源耳标注册", "牧场管理", "联系我们"), names);
        // A start with an empty database seeds one pasture, so the spinner is expected to select
        // it.
        assertEquals("牧场1", selected.getName());
        // The first row's two tiles sit level.
        assertEquals(recyclerView.getChildAt(0).getTop(), recyclerView.getChildAt(1).getTop());
    }

    @Test
    public void firstStartSeedsFarmAsksPermissionsAndChecksVersion() throws Exception {
        // The dialog check at the end depends on the server now reporting 1.9, above the 1.8 used
        // elsewhere.
        server.setVersion("xmt", "1.9", "新版本");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        List<Pasture> pastures = PastureManager.getInstance().getPastureResult();
        assertEquals(1, pastures.size());
        // The string "true" looks up the pasture marked current; the seeded one is expected to be
        // it.
        assertEquals("牧场1", PastureManager.getInstance().searchLivestockFarmName("true"));
        List<String> types = new ArrayList<>();
        for (AnimalType type : AnimalTypeManager.getInstance().getAnimalTypeResult()) {
            types.add(type.getName());
        }
        assertEquals(Arrays.asList("牛", "羊"), types);
        List<String> sheds = new ArrayList<>();
        for (Shed shed : ShedManager.getInstance().searchShedByLivestockFarmName("牧场1")) {
            sheds.add(shed.getName());
        }
        assertEquals(Arrays.asList("栏舍1", "栏舍2"), sheds);
        // The camera permission must be among those in the last permission request the activity
        // made.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));

        Dialog dialog = null;
        // Polls for up to 10 s. Each pass sleeps 20 ms so work off the main thread can post back,
        // then idles the looper and takes the newest dialog. The loop ends early once a dialog
        // appears.
        for (long end = SystemClock.uptimeMillis() + 10000; dialog == null && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue(dialog instanceof AppUpdateHomeDialog);
    }

    @Test
    public void choosingAPastureMakesItTheOnlyCurrentOne() {
        // Two pastures with the east one current; the spinner is expected to list them in
        // insertion order, so position 1 is the west one.
        PastureManager.getInstance().insertPasture(new Pasture(null, "东牧场", true));
        PastureManager.getInstance().insertPasture(new Pasture(null, "西牧场", false));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.spinner);

        // Selecting position 1 should move the current flag to it and clear it on the other,
        // leaving exactly one current pasture.
        spinner.setSelection(1);
        idle();

        assertEquals("西牧场", PastureManager.getInstance().searchLivestockFarmName("true"));
        assertFalse(PastureManager.getInstance().searchLivestockFarmInformation("东牧场").isCurrentFarm());
    }

    @Test
    public void eachTileStartsItsScreen() {
        // Ordered as the tiles are, the same order startShowsVersionTilesAndPastures asserts for
        // the tile names.
        Class<?>[] screens = {HistoryRecordActivity.class, SynchrodataActivity.class, AnimalManagementActivity.class,
                SettingsActivity.class, MarkingRegistrationActivity.class, RegisterEarconScanActivity.class,
                LivestockFarmManagementActivity.class, ContactUsActivity.class};
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recyclerView = tiles(activity);
        for (int i = 0; i < screens.length; i++) {
            recyclerView.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i], intent).setup().get();
            assertNotNull(screen.findViewById(R.id.ll_image_back));
        }
    }

    @Test
    public void bootServiceStartsGuideWhichOpensHome() throws Exception {
        // Started twice, with start IDs 1 and 2, as a repeated system start would do.
        ServiceController<BootService> service = Robolectric.buildService(BootService.class).create()
                .startCommand(0, 1).startCommand(0, 2);
        Intent guide = null;
        // Waits up to 5 s for the service to start the guide; the start is recorded on the
        // application, not on an activity.
        for (long end = System.currentTimeMillis() + 5000; guide == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        service.destroy();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // No timer outlives the service, though it was started twice.
        Thread.sleep(100);
        // The 100 ms pause lets a start already under way land before the record is cleared, so
        // only starts made after destroy can show up in the next 1.5 s.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Thread.sleep(1500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The guide, built from the service's intent, must start the home screen and finish
        // itself.
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
