package com.example.iscandemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.IScanListener;

import com.idata.IDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayList;
import java.util.List;

import realid.rfidlib.CommonUtil;

@RunWith(RobolectricTestRunner.class)
public class iScanInterfaceTest {

    /** The device's "idata" system service, played by the stand-in engine. */
    private IDataManager installEngine(Application app) {
        IDataManager engine = new IDataManager();
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        context.setSystemService("idata", engine);
        return engine;
    }

    @Test
    public void scanReachesRegisteredListener() {
        Application app = RuntimeEnvironment.getApplication();
        IDataManager engine = installEngine(app);
        iScanInterface scan = new iScanInterface(app);
        assertNotEquals(0, scan.getEngineType());

        List<String> got = new ArrayList<>();
        IScanListener listener = (data, type) -> got.add(data);
        scan.registerScan(listener);
        scan.open();
        scan.scan_start();
        assertTrue(engine.putScanResult("6901234567892", 3, null));
        assertEquals(1, got.size());
        assertEquals("6901234567892", got.get(0));

        scan.unregisterScan(listener);
        scan.scan_start();
        engine.putScanResult("6901234567892", 3, null);
        assertEquals(1, got.size());
    }

    @Test
    public void settingsReachEngineAndSystem() {
        Application app = RuntimeEnvironment.getApplication();
        installEngine(app);
        iScanInterface scan = new iScanInterface(app);
        scan.continuousScan(true);
        scan.enableFailurePlayBeep(true);
        scan.setReleaseDecode(true);
        assertFalse(scan.getBooleanValue("key_continus_scan"));
        assertFalse(scan.getBooleanValue("key_fail_beep"));
        assertTrue(scan.getBooleanValue("decode_enable_laseronly"));

        scan.enableBackKey(true);
        assertEquals("1", CommonUtil.getSystemProp("persist.sys.udef.backkey"));
        assertFalse(scan.userImportConfig(app.getFilesDir() + "/missing/config.txt"));
    }

    @Test
    public void withoutServiceEngineCallsAreSkipped() {
        iScanInterface scan = new iScanInterface(RuntimeEnvironment.getApplication());
        assertEquals(0, scan.getEngineType());
        scan.open();
        scan.scan_start();
        scan.scan_stop();
        scan.close();
    }
}
