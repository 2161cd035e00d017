/*
 * Robolectric tests of the Tabac and Eink wrappers over a UHF module. Tabac calls return 0 on
 * success and 1 on failure, and fill the caller's map or list only on success. Eink returns
 * booleans and writes its data at a word address that carries an added high part. It retries a
 * refused write a bounded number of times and reads inventory results from a buffer.
 */
package custom.interfaces;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daltavel.base.UHFManager;
import com.daltavel.base.UHFModuleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UhfInterfacesTest {

    /**
     * Written to bank 0x2 in the first test and expected back as the tid of every tag read there.
     */
    private static final String TID = "E2801170000002A1B2C3D4E5";

    @Test
    public void tabacTurnsModuleAnswersIntoCodes() {
        Tabac tabac = new Tabac(UHFModuleType.SLR_MODULE);
        try {
            assertEquals(0, tabac.powerOn());
            assertEquals(0, tabac.setPower(20));
            Map<String, Object> power = new HashMap<>();
            assertEquals(0, tabac.getPower(power));
            // getPower stores the level under the key "powder", spelled as the code reads it.
            assertEquals(20, power.get("powder"));
            assertEquals(0, tabac.writeTag(0x2, 0, 12, "00000000", TID));
            assertEquals(0, tabac.writeTag(0x3, 2, 4, "00000000", "ABCD1234"));

            List<Map<String, String>> tags = new ArrayList<>();
            assertEquals(0, tabac.readTags(0x3, 2, 4, "00000000", tags));
            assertEquals("ABCD1234", tags.get(0).get("data"));
            assertEquals(TID, tags.get(0).get("tid"));
            List<String> tids = new ArrayList<>();
            assertEquals(0, tabac.readTagTids(tids));
            assertEquals(TID, tids.get(0));

            // The range depends on the module type: 30 at most for SLR_MODULE, 33 for UM_MODULE.
            Map<String, Object> range = new HashMap<>();
            assertEquals(0, tabac.getPowerRange(range));
            assertEquals(30, range.get("max"));
            range.clear();
            assertEquals(0, new Tabac(UHFModuleType.UM_MODULE).getPowerRange(range));
            assertEquals(33, range.get("max"));
        } finally {
            // Runs even when an assertion fails, so the module is not left powered on after this
            // test.
            assertEquals(0, new Tabac(UHFModuleType.SLR_MODULE).powerOff());
        }
    }

    @Test
    public void tabacReportsFailureWithoutTouchingResults() {
        Tabac tabac = new Tabac(UHFModuleType.SLR_MODULE);
        // Powered off, every call returns 1 and leaves the map and list untouched, as the
        // emptiness checks below confirm.
        tabac.powerOff();
        Map<String, Object> map = new HashMap<>();
        assertEquals(1, tabac.setPower(20));
        assertEquals(1, tabac.getPower(map));
        assertEquals(1, tabac.getPowerRange(map));
        assertTrue(map.isEmpty());
        List<Map<String, String>> tags = new ArrayList<>();
        assertEquals(1, tabac.readTags(0x3, 0, 4, "00000000", tags));
        assertEquals(1, tabac.readTagTids(new ArrayList<>()));
        assertEquals(1, tabac.writeTag(0x3, 0, 4, "00000000", "ABCD1234"));
        tabac.powerOn();
        try {
            // Even with power on, a count of 3 words at address 0 is refused by both reading and
            // writing.
            assertEquals(1, tabac.readTags(0x3, 0, 3, "00000000", tags));
            assertEquals(1, tabac.writeTag(0x3, 0, 3, "00000000", "ABCD1234"));
            assertTrue(tags.isEmpty());
        } finally {
            tabac.powerOff();
        }
    }

    @Test
    public void einkWritesAtOffsetAddressAndInventories() {
        Eink eink = new Eink();
        assertTrue(eink.powerOn());
        try {
            // 10 characters make 2 words; the offset keeps word 6 as the address.
            assertTrue(eink.writeTag(6, "0123456789"));
            assertEquals("01234567", eink.readTag(6, 2));
            // Reading through uhfManager at bank 0x3, word 6, count 2, shows that the data sits at
            // word 6 of that bank.
            assertEquals("01234567", eink.uhfManager.readTag("00000000", 0, 0, 0, "", 0x3, 6, 2));

            eink.startInventoryTag();
            // startInventoryTag switches the module to inventory model 4.
            assertEquals(4, eink.uhfManager.slrInventoryModelGet());
            String[] read = {TID, "3000E2001234", "-50"};
            // readTagFromBuffer hands back the buffered entry with the same contents; after
            // stopInventory the buffer yields null.
            eink.uhfManager.putTagToBuffer(read);
            assertArrayEquals(read, eink.readTagFromBuffer());
            assertTrue(eink.stopInventory());
            assertNull(eink.readTagFromBuffer());
        } finally {
            eink.powerOff();
        }
    }

    @Test
    public void einkRetriesFailedWriteAtOffsetAddress() {
        Eink eink = new Eink();
        // One-element arrays serve as counters the anonymous module can update, since captured
        // locals must be effectively final.
        int[] calls = new int[1];
        int[] busy = {2};
        int[] address = new int[1];
        // A module that refuses the first writes while it is busy.
        eink.uhfManager = new UHFManager() {
            @Override
            public boolean writeTag(String accessPassword, int filterMem, int filterOffset, int filterLength,
                                    String filterData, int mem, int wordPtr, int wordCount, String data) {
                address[0] = wordPtr;
                // Refuses while the call count stays at or below busy: with busy 2, calls 1 and 2
                // fail and call 3 succeeds, giving 3 calls.
                return ++calls[0] > busy[0];
            }
        };
        assertTrue(eink.writeTag(6, "ABCD"));
        assertEquals(3, calls[0]);
        // The wordPtr that Eink passes keeps word 6 in its low part, under the high part
        // 0x25000000.
        assertEquals(0x25000006, address[0]);

        calls[0] = 0;
        busy[0] = 100;
        // A module that never accepts makes writeTag give up after 11 calls, the first try plus 10
        // retries, and return false.
        assertFalse(eink.writeTag(6, "ABCD"));
        assertEquals(11, calls[0]);
    }
}
