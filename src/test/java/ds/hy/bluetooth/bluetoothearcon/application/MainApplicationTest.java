/*
 * Checks application start-up: the app registers itself as the static instance, leaves exactly one
 * State row with both sync ids at zero and stores 0 under the "first" preference, and a second
 * onCreate keeps that single row.
 */
package ds.hy.bluetooth.bluetoothearcon.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ds.hy.bluetooth.bluetoothearcon.entity.State;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.GreenDaoManager;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startLeavesOneStateRowAndFirstFlag() {
        // Robolectric creates the application and runs its onCreate before the test body, so the
        // first checks see what start-up left.
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MainApplication.getMainApplication());
        assertStateRow();
        assertEquals(0, SPUtils.getUserSp(app).getInt("first", 1));

        // A second start must not add a State row, because assertStateRow fails on any count but
        // one.
        app.onCreate();
        assertStateRow();
    }

    private void assertStateRow() {
        java.util.List<State> states = GreenDaoManager.getInstance().getSession().getStateDao().loadAll();
        assertEquals(1, states.size());
        assertEquals(0, states.get(0).getServerSyncId());
        assertEquals(0, states.get(0).getMobileSyncId());
    }
}
