/*
 * Robolectric test that RmMoudleApi turns each call made while the port is open into one text line
 * written to the port path, which here is an ordinary file in the app's files directory so the
 * lines can be read back.
 */
package android.rmapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RmMoudleApiTest {

    @Test
    public void callsReachSerialPortAsWritten() throws Exception {
        File port = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ttyS1");
        assertTrue(port.createNewFile());
        RmMoudleApi api = new RmMoudleApi();
        assertTrue(api.setPort(port.getPath()));
        assertTrue(api.setBaudRate(115200));
        api.open();
        api.HSURM_WRITEISO_TAG("00000000", 3, 2, 2, "ABCD1234", null);
        api.HSURM_SETFREQUENCY_POINT(new int[]{902, 928}, 2, 1, null);
        api.HSURM_POWER_SCALE_SET_TEST(1, 2, 3, 4, 5, 6, null);
        api.IDATA_Quantity_Notification(7);
        api.close();
        // Made after close(), this call must add nothing: the file has to hold exactly the four
        // lines sent while the port was open.
        api.HSURM_GET_INFO(null);
        assertEquals(Arrays.asList("writeTag 00000000 3 2 2 ABCD1234", "setFrequencyPoint [902, 928] 2 1",
                "setPowerScale 1 2 3 4 5 6", "notifyQuantity 7"), Files.readAllLines(port.toPath()));
    }
}
