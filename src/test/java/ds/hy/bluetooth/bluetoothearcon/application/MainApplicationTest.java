package ds.hy.bluetooth.bluetoothearcon.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import ds.hy.bluetooth.bluetoothearcon.entity.State;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.GreenDaoManager;
import ds.hy.bluetooth.bluetoothearcon.uhf.BackResult;
import ds.hy.bluetooth.bluetoothearcon.uhf.GetRFIDThread;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startLeavesOneStateRowAndFirstFlag() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MainApplication.getMainApplication());
        assertStateRow();
        assertEquals(0, SPUtils.getUserSp(app).getInt("first", 1));

        app.onCreate();
        assertStateRow();
    }

    private void assertStateRow() {
        java.util.List<State> states = GreenDaoManager.getInstance().getSession().getStateDao().loadAll();
        assertEquals(1, states.size());
        assertEquals(0, states.get(0).getServerSyncId());
        assertEquals(0, states.get(0).getMobileSyncId());
    }

    @Test
    public void rfidThreadHandsBufferedReadToBackResult() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        GetRFIDThread thread = GetRFIDThread.getInstance();
        assertTrue(thread.isAlive());

        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<String[]> got = new AtomicReference<>();
        thread.setBackResult(new BackResult() {
            @Override
            public void postResult(String[] datas) {
                got.set(datas);
                latch.countDown();
            }

            @Override
            public void postInventoryRate(long count) {
            }
        });
        app.getUhfMangerImpl().powerOn();
        app.getUhfMangerImpl().startInventoryTag();
        app.getUhfMangerImpl().putTagToBuffer(new String[]{"E2801160", "3000E2001234", "-50"});
        thread.setSearchTag(true);
        thread.setIfPostMsg(true);
        try {
            assertTrue(latch.await(5, TimeUnit.SECONDS));
            assertEquals("3000E2001234", got.get()[1]);
        } finally {
            thread.setIfPostMsg(false);
            thread.setSearchTag(false);
            app.getUhfMangerImpl().powerOff();
        }
    }
}
