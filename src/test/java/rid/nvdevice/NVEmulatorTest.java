package rid.nvdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NVEmulatorTest {
    private static final long HOUR = 3600 * 1000L;
    private static final int HOUR_TICK = 470000;

    /** Manufacturer data of company 0xF1FA: tag id 01..06 (sent reversed), sample byte, diff, sample id, TLVs, one spare byte. */
    private static byte[] advert(int sample, int sampleId, int... tlvs) {
        byte[] packet = new byte[15 + tlvs.length];
        byte[] head = {(byte) (packet.length - 1), (byte) 0xFF, (byte) 0xFA, (byte) 0xF1, 1, 2, 3, 4, 5, 6, (byte) sample, 0, 0, (byte) sampleId};
        System.arraycopy(head, 0, packet, 0, head.length);
        for (int i = 0; i < tlvs.length; i++) packet[14 + i] = (byte) tlvs[i];
        return packet;
    }

    private static NVEmulator emulator() {
        NVEmulator.init(Robolectric.buildActivity(Activity.class).get());
        return NVEmulator.getInstance();
    }

    @Test
    public void advertsBecomePingOptionsAndHourObjects() {
        NVEmulator emulator = emulator();
        // real time, patch total 5: voltage 3600, motion count 1000, version 2 in mode 0x80
        NVEmulator.ParseResult live = emulator.parseBT(
                advert(0x00, 5, 0x42, 0x10, 0x0E, 0x24, 0xE8, 0x03, 0, 0, 0x52, 2, 0x80), 67, HOUR_TICK * HOUR);
        assertTrue(live.isOK());
        assertEquals(5, live.getPatchTotal());
        List<NVObject> items = live.getItems();
        assertEquals(2, items.size());
        NVObject ping = items.get(0);
        assertEquals(NVObject.TYPE_TAGPING, ping.getType());
        assertEquals("ET060504030201", ping.getTagFormId());
        assertEquals(emulator.getDeviceId(), ping.getGatewayFormId());
        assertEquals(67, ping.getField("rs"));
        NVObject options = items.get(1);
        assertEquals(NVObject.TYPE_TAGOPTIONS, options.getType());
        assertEquals(3600, options.getField("v"));
        assertEquals(1000, options.getField("mc"));
        assertEquals(2, options.getField("version"));
        assertEquals(0x80, options.getField("mode"));

        // history, one bit per minute, sampled at minute 59: 64 rumination bits fill the hour
        NVEmulator.ParseResult history = emulator.parseBT(advert(0x20, 1,
                0x8B, 8, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF), 67, HOUR_TICK * HOUR + 59 * 60000);
        assertEquals(1, history.getParsedCount());
        NVObject hour = history.getItems().get(0);
        assertEquals(NVObject.TYPE_TAGHOUR, hour.getType());
        assertEquals(HOUR_TICK, hour.getHourFormId());
        assertEquals(0x0FFFFFFFFFFFFFFFL, hour.getField("ru"));
        assertEquals(1, history.getItems().size());
    }

    @Test
    public void hourMotionComesFromCountsNearBothEnds() {
        NVEmulator emulator = emulator();
        // one bit for two minutes, sampled at minute 59: its pair, minute 0 of the next hour, is no motion flag
        emulator.parseBT(advert(0x30, 1, 0x59, 0xFF), 67, HOUR_TICK * HOUR + 59 * 60000);
        // sampled at the next hour's minute 4: bits fill the hour; motion counts (36 minutes apart,
        // each 100 below the next) are 800 at minute -8 and 1000 at minute +4
        NVEmulator.ParseResult next = emulator.parseBT(advert(0x30, 2, 0x5D, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF,
                0x84, 10, 0xE8, 0x03, 0, 0, 0, 0xBC, 0, 0xBC, 0, 0xBC), 67, (HOUR_TICK + 1) * HOUR + 4 * 60000);
        assertEquals(1, next.getItems().size());
        NVObject hour = next.getItems().get(0);
        assertEquals(HOUR_TICK, hour.getHourFormId());
        assertEquals((1000 - 800) * 60 / 72, hour.getField("mc"));

        // 48-minute samples: the hour's start count at minute -43 but its end count only at +50, so no motion for it
        emulator = emulator();
        emulator.parseBT(advert(0x20, 1, 0x84, 10, 0xE8, 0x03, 0, 0, 0, 0xBC, 0, 0xBC, 0, 0xBC), 67, HOUR_TICK * HOUR + 5 * 60000);
        List<NVObject> later = emulator.parseBT(advert(0x20, 2, 0x84, 10, 0xD0, 0x07, 0, 0, 0, 0xBC, 0, 0xBC, 0, 0xBC),
                67, (HOUR_TICK + 4) * HOUR + 14 * 60000).getItems();
        assertEquals(2, later.size());
        for (NVObject h : later) {
            assertTrue(h.getHourFormId() > HOUR_TICK + 1);
        }
    }

    @Test
    public void foreignOrShortAdvertsFail() {
        NVEmulator emulator = emulator();
        byte[] other = advert(0, 0);
        other[2] = 0x4C;  // another company
        assertFalse(emulator.parseBT(other, 50).isOK());
        byte[] cut = advert(0, 0, 0x42, 0x10, 0x0E);
        cut[0] = 40;  // says longer than it is
        assertFalse(emulator.parseBT(cut, 50).isOK());
        assertFalse(emulator.parseBT(advert(0x01, 0, 1, 2, 3), 50).isOK());  // motion data cut short
    }
}
