/*
 * Robolectric tests that drive SynchrodataActivity against a local JSON-RPC server started for
 * each test. setUp writes that server's URL, plus "/husbandry-customer", into Constant.SERVER_URL
 * before the activity is built. Each test fills the address field and clicks the sync or version
 * button. It then polls with await, which idles the main looper between checks so that results
 * posted from background HTTP work get applied. Sync tests seed the greenDAO managers and post
 * another device's data through post, then check both the local tables and what the server stored.
 * replying builds scripted servers for busy, waiting and error replies, and TaskRecordScreensTest
 * reuses it.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.zxing.client.android.Intents;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.contants.Constant;
import ds.hy.bluetooth.bluetoothearcon.entity.AnimalType;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecordDetail;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;
import ds.hy.bluetooth.bluetoothearcon.entity.Shed;
import ds.hy.bluetooth.bluetoothearcon.entity.State;
import ds.hy.bluetooth.bluetoothearcon.entity.TaskType;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.AnimalTypeManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordDetailManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.ShedManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.StateManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.TaskTypeManager;
import ds.hy.bluetooth.bluetoothearcon.update.ProgressHorizonDialog;
import ds.hy.bluetooth.bluetoothearcon.update.widget.AppUpdateHomeDialog;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SynchrodataActivityTest {

    /**
     * Toast text shown when a sync run ends with nothing left to move. sync and the busy test wait
     * for it as the sign that a run has finished.
     */
    private static final String NOTHING_TO_DO = "无需上传或下载";
    private StandInServer server;
    private SynchrodataActivity activity;

    @Before
    public void setUp() throws Exception {
        // Puts a fixed ANDROID_ID into secure settings before the activity is built, so any read
        // of it during setup or sync sees this value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // Port 0 lets the system pick a free port, and url() then reports the actual one.
        server = new StandInServer(0);
        server.start();
        // Constant.SERVER_URL is static, so it must be set before buildActivity for setup to see
        // it, and it stays in place until the next setUp overwrites it.
        Constant.SERVER_URL = server.url() + "/husbandry-customer";
        activity = Robolectric.buildActivity(SynchrodataActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Frees the port, since every setUp starts a new server.
        server.stop();
    }

    /**
     * Two syncs run here. The first uploads only the pending record, merges both devices'
     * pastures, sheds, types and animals, and records the server's sync id. The second finds
     * nothing to do.
     */
    @Test
    public void syncUploadsLocalDataThenTakesTheServersData() throws Exception {
        // Another device uploaded a pasture with a shed and an animal before.
        post("{\"id\":1,\"jsonrpc\":\"2.0\",\"method\":\"UploadConfig\",\"params\":{\"deviceId\":\"OTHER\",\"mobileSyncId\":4,"
                + "\"pastures\":[{\"id\":1,\"name\":\"北牧场\",\"isCurrentFarm\":true,\"sheds\":[{\"id\":1,\"name\":\"北1棚\"}]}],"
                + "\"taskTypes\":[],\"styles\":[{\"id\":1,\"name\":\"安格斯\"}]}}");
        // Uses the names from the UploadConfig call so the animal lands in that pasture and shed;
        // both calls carry mobileSyncId 4, which the server's sync id later matches.
        post("{\"id\":1,\"jsonrpc\":\"2.0\",\"method\":\"UploadAnimals\",\"params\":{\"deviceId\":\"OTHER\",\"mobileSyncId\":4,"
                + "\"animals\":[{\"eid\":\"E-OTHER\",\"pid\":\"P-OTHER\",\"pasture\":\"北牧场\",\"shed\":\"北1棚\",\"style\":\"安格斯\",\"t\":5}]}}");
        // This device: the other's pasture with a shed of its own, one pasture with a shed, a task type, an animal type, a registration, a record
        // not yet uploaded and one already uploaded; an edit moved its mobileSyncId to 1.
        Pasture pasture = new Pasture(null, "南牧场", true);
        PastureManager.getInstance().insertPasture(pasture);
        ShedManager.getInstance().insertShed(new Shed(null, "南1棚", null, "南牧场"));
        PastureManager.getInstance().insertPasture(new Pasture(null, "北牧场", false));
        ShedManager.getInstance().insertShed(new Shed(null, "北2棚", null, "北牧场"));
        TaskTypeManager.getInstance().insertTaskType(new TaskType(null, "称重"));
        AnimalTypeManager.getInstance().insertAnimalType(new AnimalType(null, "西门塔尔"));
        MarkingRegistration registration = new MarkingRegistration();
        registration.setEarconNumber("E-HERE");
        registration.setElectronicNumber("P-HERE");
        registration.setLivestockFarmName("南牧场");
        registration.setBarnNumber("南1棚");
        MarkingRegistrationManager.getInstance().insertMarkingRegistration(registration);
        // rwsc false marks this record as not yet uploaded; the second record, with true, must not
        // be sent again.
        CheckRecordDetailManager.getInstance().insertResult(detail("1700000000000", false));
        CheckRecordDetailManager.getInstance().insertResult(detail("1600000000000", true));
        // Raises the local mobileSyncId from its stored value to 1, so the device counts as having
        // local changes to upload.
        State state = StateManager.getInstance().getState();
        state.setMobileSyncId(1);
        StateManager.getInstance().updateState(state);

        sync(server.url());

        // The address typed into the field is saved in the user prefs under "fwqdz".
        assertEquals(server.url(), SPUtils.getUserSp(activity).getString("fwqdz"));
        JsonArray records = server.stored("records");
        // Only the pending record reached the server: its rwmc "task" went out as taskId and its
        // checkRecord string as the numeric t, 1700000000000.
        assertEquals(1, records.size());
        assertEquals("task", records.get(0).getAsJsonObject().get("taskId").getAsString());
        assertEquals(1700000000000L, records.get(0).getAsJsonObject().get("t").getAsLong());
        // After a successful upload every local detail is flagged as uploaded, including the one
        // that already was.
        for (CheckRecordDetail detail : CheckRecordDetailManager.getInstance().searchCheckRecordDetailList()) {
            assertTrue(detail.getRwsc());
        }
        List<String> pastures = new ArrayList<>();
        for (Pasture p : PastureManager.getInstance().getPastureResult()) {
            pastures.add(p.getName());
        }
        Collections.sort(pastures);
        // "北牧场" existed both locally and on the server, so three inputs merge into two names
        // rather than three.
        assertEquals(List.of("北牧场", "南牧场"), pastures);
        assertEquals("南牧场", ShedManager.getInstance().searchShed("南1棚").getPastureName());
        // Shed 北1棚 came from the server and attaches to the local 北牧场, beside its own 北2棚.
        assertEquals("北牧场", ShedManager.getInstance().searchShed("北1棚").getPastureName());
        assertEquals("北牧场", ShedManager.getInstance().searchShed("北2棚").getPastureName());
        // One local task type plus the server's empty list gives 1. Animal types are 西门塔尔 locally
        // plus 安格斯 from the server, giving 2.
        assertEquals(1, TaskTypeManager.getInstance().getTaskTypeResult().size());
        assertEquals(2, AnimalTypeManager.getInstance().getAnimalTypeResult().size());
        // The other device's animal was downloaded with its pasture name intact.
        assertEquals("北牧场", MarkingRegistrationManager.getInstance().searchResultByEarcon("E-OTHER").getLivestockFarmName());
        assertEquals("P-HERE", MarkingRegistrationManager.getInstance().searchResultByEarcon("E-HERE").getElectronicNumber());
        State synced = StateManager.getInstance().getState();
        // mobileSyncId keeps the local 1, while serverSyncId takes the server's 4.
        assertEquals(1, synced.getMobileSyncId());
        assertEquals(4, synced.getServerSyncId());

        // Nothing changed since: the second sync uploads and downloads nothing.
        sync(server.url());
        assertEquals(4, StateManager.getInstance().getState().getServerSyncId());
        assertEquals(1, server.stored("records").size());
    }

    @Test
    public void unreachableServerShowsErrorAndKeepsLocalData() throws Exception {
        // Binding port 0 and closing the socket at once yields a port where nothing listens, so
        // the activity's connection fails.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        PastureManager.getInstance().insertPasture(new Pasture(null, "南牧场", true));
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_fwqdz)).setText("http://127.0.0.1:" + port);
        activity.findViewById(R.id.btnTB0).performClick();
        // The failure surfaces as a toast whose text starts with "StateResponseResult".
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("StateResponseResult"));
        // After the failure the spinner is hidden, the local pasture remains and serverSyncId is
        // still 0.
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(1, PastureManager.getInstance().getPastureResult().size());
        assertEquals(0, StateManager.getInstance().getState().getServerSyncId());
    }

    @Test
    public void busyAndWaitingRepliesAreRetriedWithoutBlockingTheScreen() throws Exception {
        // Four scripted replies: the first reports busy, the middle two report no work, and the
        // last repeats for any later call. The test checks only the order of the two wait messages
        // and the final toast.
        HttpServer busy = replying("{\"busy\":true}", "{\"busy\":false,\"mobileSyncId\":0,\"serverSyncId\":0}",
                "{\"busy\":false,\"mobileSyncId\":0,\"serverSyncId\":0}", "{\"busy\":false,\"mobileSyncId\":-1}");
        try {
            ((EditText) activity.findViewById(R.id.et_fwqdz)).setText("http://127.0.0.1:" + busy.getAddress().getPort());
            activity.findViewById(R.id.btnTB0).performClick();
            // Each wait shows its message: the UI thread is not held through the 3 s pause.
            TextView message = (TextView) ((ViewGroup) activity.findViewById(R.id.loading)).getChildAt(1);
            await(() -> "服务器忙,等待中...".contentEquals(message.getText()));
            await(() -> "等待服务器端处理...".contentEquals(message.getText()));
            await(() -> NOTHING_TO_DO.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            busy.stop(0);
        }
    }

    @Test
    public void errorRepliesStopTheSyncAndKeepLocalData() throws Exception {
        CheckRecordDetailManager.getInstance().insertResult(detail("1700000000000", false));
        PastureManager.getInstance().insertPasture(new Pasture(null, "南牧场", true));
        // This does not start with "{", so replying inserts it as a top-level error member instead
        // of under "result".
        String error = "\"error\":{\"code\":-32000,\"message\":\"失败\"}";
        // One server and one call counter serve both clicks, so the second click picks up at the
        // fifth reply. Replies one to four end in the upload error, and five to seven end in the
        // download error.
        HttpServer failing = replying("{\"busy\":false,\"mobileSyncId\":-1}", "{}", "{}", error,
                "{\"busy\":false,\"mobileSyncId\":0,\"serverSyncId\":0}", "{\"busy\":false,\"mobileSyncId\":0,\"serverSyncId\":5}", error);
        try {
            ((EditText) activity.findViewById(R.id.et_fwqdz)).setText("http://127.0.0.1:" + failing.getAddress().getPort());
            activity.findViewById(R.id.btnTB0).performClick();
            await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
            // The failed upload leaves the pending record unflagged, and the spinner is hidden
            // again.
            assertFalse(CheckRecordDetailManager.getInstance().searchCheckRecordDetailList().get(0).getRwsc());
            assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

            activity.findViewById(R.id.btnTB0).performClick();
            await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            // After the download error the current farm is still the local one.
            assertEquals("南牧场", PastureManager.getInstance().searchLivestockFarmName("true"));
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void scannedAddressFillsTheField() {
        activity.findViewById(R.id.ll_scan).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "127.0.0.1:8085"));
        assertEquals("http://127.0.0.1:8085", ((EditText) activity.findViewById(R.id.et_fwqdz)).getText().toString());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // The server offers version 1.9 under the key "xmt", which the test expects to be newer
        // than the app's.
        server.setVersion("xmt", "1.9", "修复同步");
        activity.findViewById(R.id.btn_version).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateHomeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V1.9", ((TextView) dialog.findViewById(R.id.tv_title_version_update)).getText().toString());
        assertEquals("修复同步", ((TextView) dialog.findViewById(R.id.tv_content_update)).getText().toString());
        // Clicking the dialog's bottom bar closes it and starts the download that ends with the
        // install intent.
        dialog.findViewById(R.id.rel_root_bottom_update).performClick();
        assertFalse(dialog.isShowing());
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, since a local captured
        // by a lambda must be effectively final.
        await(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install goes through a FileProvider content URI for the APK file in the app's
        // external files dir, whose bytes must equal the server's.
        assertEquals("content://ds.hy.bluetooth.bluetoothearcon.fileprovider/external_files/xml_1.9.apk", install[0].getData().toString());
        File apk = new File(activity.getExternalFilesDir(null), "xml_1.9.apk");
        assertArrayEquals(server.file("apk", "xmt_1.9.apk"), Files.readAllBytes(apk.toPath()));
        // The progress dialog was the last one shown, and it is hidden once the download is done.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressHorizonDialog);
        assertFalse(progress.isShowing());

        // The same version as the app's: no dialog.
        server.setVersion("xmt", "1.8", "同版本");
        // Clears the earlier dialogs so assertNull checks only this click.
        ShadowDialog.reset();
        activity.findViewById(R.id.btn_version).performClick();
        // No toast or dialog marks the end of this check, so the test waits for the log line that
        // reports the server's version.
        await(() -> ShadowLog.getLogsForTag("TOKENCLOUDTAG").stream().anyMatch(l -> l.msg.contains("serveVersion: 1.8")));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void versionCheckShowsServerMessageForOtherCodes() throws Exception {
        // No version was set on the server, so the reply carries another code and the activity
        // toasts the server's message naming "xmt".
        activity.findViewById(R.id.btn_version).performClick();
        await(() -> "没有版本信息：xmt".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    private void sync(String address) throws Exception {
        // Clears earlier toasts so the previous run's final toast is not mistaken for this run's
        // end.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_fwqdz)).setText(address);
        activity.findViewById(R.id.btnTB0).performClick();
        await(() -> NOTHING_TO_DO.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    /**
     * Builds, without inserting, a detail whose checkRecord key is also the time the upload sends
     * as t, with fixed task name and tag numbers.
     */
    private static CheckRecordDetail detail(String checkRecord, boolean uploaded) {
        CheckRecordDetail detail = new CheckRecordDetail();
        detail.setCheckRecord(checkRecord);
        detail.setRwmc("task");
        detail.setEarconNumber("E-HERE");
        detail.setElectronicNumber("P-HERE");
        detail.setRwsc(uploaded);
        return detail;
    }

    /**
     * A JSON-RPC server that answers the n-th call with the n-th reply member given ("result" when it
     * is a bare object), and every later call with the last.
     */
    static HttpServer replying(String... replies) throws Exception {
        // Bound to loopback with port 0 so each scripted server gets its own free port.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicInteger calls = new AtomicInteger();
        http.createContext("/", exchange -> {
            // Math.min clamps the index: with three replies, the sixth call (index 5) gets min(5,
            // 2) = 2, the last reply.
            String reply = replies[Math.min(calls.getAndIncrement(), replies.length - 1)];
            // A reply starting with "{" becomes the value of "result"; any other reply is inserted
            // as a raw member, for example an error member gives
            // {"jsonrpc":"2.0","id":1,"error":{...}}.
            byte[] body = ("{\"jsonrpc\":\"2.0\",\"id\":1," + (reply.startsWith("{") ? "\"result\":" : "") + reply + "}")
                    .getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as Content-Length, since multi-byte UTF-8 text makes
            // it differ from the string length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        return http;
    }

    /**
     * Posts a raw JSON-RPC call to the server root, as another device would, to seed server data.
     */
    private void post(String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and blocks until the server has answered.
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }

    /**
     * Runs the main looper's posted work until the condition holds, for at most 30 s.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Runs work posted to the main thread, such as callbacks that background threads hand
            // back to the UI.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The short sleep gives background threads time to make progress before the next
            // check.
            Thread.sleep(20);
        }
    }
}
