/*
 * Robolectric tests of iScanInterface against an IDataManager that each test registers as the
 * context's "idata" system service before building the interface. They check three things. Scan
 * results reach a registered listener and stop after it is unregistered. Settings read back
 * through getBooleanValue or a system property, and a config import fails. A QR code image file
 * decodes through both decode calls.
 */
package com.example.iscandemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.IScanListener;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.idata.IDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import realid.rfidlib.CommonUtil;

@RunWith(RobolectricTestRunner.class)
public class iScanInterfaceTest {

    /** The device's "idata" system service, played by the stand-in engine. */
    private IDataManager installEngine(Application app) {
        IDataManager engine = new IDataManager();
        // Robolectric's shadow of the base context returns this object from
        // getSystemService("idata"); every test installs it before constructing iScanInterface.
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
        // Delivery is synchronous: the list is checked right after putScanResult returns, with no
        // looper idling.
        assertTrue(engine.putScanResult("6901234567892", 3, null));
        assertEquals(1, got.size());
        assertEquals("6901234567892", got.get(0));

        scan.unregisterScan(listener);
        // After unregisterScan, a new scan and result must leave the list at its one earlier
        // entry.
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

        // enableBackKey(true) must appear as the system property set to "1", read back through
        // CommonUtil.
        scan.enableBackKey(true);
        assertEquals("1", CommonUtil.getSystemProp("persist.sys.udef.backkey"));
        // An import from a path whose folder does not exist returns false instead of throwing.
        assertFalse(scan.userImportConfig(app.getFilesDir() + "/missing/config.txt"));
    }

    @Test
    public void imageFileDecodesThroughBothCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installEngine(app);
        iScanInterface scan = new iScanInterface(app);
        BitMatrix code = new QRCodeWriter().encode("EH0001", BarcodeFormat.QR_CODE, 200, 200);
        // The QR matrix is drawn one pixel per matrix position, black where set and white
        // elsewhere, so the image is exactly the 200 by 200 matrix.
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = new File(app.getFilesDir(), "code.jpg");
        // Saved as lossy JPEG, so both decode calls must still read the code from a compressed
        // file.
        ImageIO.write(image, "jpg", file);
        assertEquals("EH0001", scan.decodeImage(file.getPath()));
        assertEquals("EH0001", scan.decodeImagePlus(file.getPath()));
    }
}
