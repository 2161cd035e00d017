/*
 * Captures the broadcasts CommonUtil sends through the application and checks their actions,
 * extras and order. Enabling key remapping sends an enable command and then two remap pairs, and
 * switching the scan service sends one intent aimed at a fixed package with the flag as an extra.
 * Disabling remapping sends only the enable command with 0.
 */
package realid.rfidlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    private static final String REMAP = "android.intent.extend.KEYBD_REMAP";
    private static final String SCAN = "android.intent.action.BARCODESCAN";

    @Test
    public void keyRemapAndScanSwitchAreBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing first leaves only this test's broadcasts in the list, so the indices below are
        // exact.
        shadowOf(app).clearBroadcastIntents();
        CommonUtil.changKeyCodeMapping(app, true);
        CommonUtil.switchIScan(app, false);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(4, sent.size());
        assertRemap(sent.get(0), "enable", 1, -1);
        assertRemap(sent.get(1), "remap", 260, 473);
        assertRemap(sent.get(2), "remap", 62, 66);
        assertEquals(SCAN, sent.get(3).getAction());
        assertEquals("com.android.auto.iscan", sent.get(3).getPackage());
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(sent.get(3).getBooleanExtra(SCAN, true));

        shadowOf(app).clearBroadcastIntents();
        CommonUtil.changKeyCodeMapping(app, false);
        sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertRemap(sent.get(0), "enable", 0, -1);
    }

    private void assertRemap(Intent intent, String cmd, int arg1, int arg2) {
        assertEquals(REMAP, intent.getAction());
        assertEquals(cmd, intent.getStringExtra("cmd"));
        // A missing extra reads as -1, which is how the enable commands are shown to carry no
        // arg2.
        assertEquals(arg1, intent.getIntExtra("arg1", -1));
        assertEquals(arg2, intent.getIntExtra("arg2", -1));
    }
}
