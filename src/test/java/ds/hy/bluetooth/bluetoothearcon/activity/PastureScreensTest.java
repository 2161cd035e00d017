/*
 * Covers the pasture list screen, its add, edit and delete flows, and the farm details screen;
 * each test seeds the database through the managers before building activities. The helpers share
 * one pattern: act on a view, then idle the main looper. store writes a pasture and openList
 * builds the list. row and marked read one list row, and pressMenu and save click. startNext
 * builds the form from the intent the list last started. Assertions read back through
 * PastureManager, so they check what was stored and not only what is shown.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.dialog.EmailDialogFragment;
import ds.hy.bluetooth.bluetoothearcon.entity.LivestockFarmInformation;
import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.LivestockFramInfomationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.StateManager;

@RunWith(RobolectricTestRunner.class)
public class PastureScreensTest {

    /**
     * Returns the inserted object because tests later read its id, which the insert is expected to
     * fill in.
     */
    private static Pasture store(String name, boolean current) {
        Pasture pasture = new Pasture();
        pasture.setName(name);
        pasture.setCurrentFarm(current);
        PastureManager.getInstance().insertPasture(pasture);
        return pasture;
    }

    private static LivestockFarmManagementActivity openList() {
        LivestockFarmManagementActivity activity = Robolectric.buildActivity(LivestockFarmManagementActivity.class).setup().get();
        // Idling lets the list's adapter fill its rows before any row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(Activity list, int position) {
        SwipeRecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out; the lists
        // here hold two rows at most, so both are present.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Presses a swipe menu item as a finger does: the library's menu view reports it to the activity. */
    private static void pressMenu(Activity list, int position, int menu) {
        ViewGroup right = row(list, position).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        right.getChildAt(menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity startNext(Activity from) {
        // Takes and removes the last started intent, then always builds the farm form from it,
        // whatever class the intent names; add and edit both lead there.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity next = Robolectric.buildActivity(LivestockFarmInfomationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /**
     * Types a name and presses save. The form either shows a refusal toast and stays open, or
     * saves and finishes.
     */
    private static void save(Activity form, String name) {
        ((TextView) form.findViewById(R.id.et_mcmc)).setText(name);
        form.findViewById(R.id.btn_wcbc).performClick();
    }

    private static boolean marked(Activity list, int position) {
        // A row counts as current when its mark view is visible.
        return row(list, position).findViewById(R.id.tv_dqmc).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listMarksCurrentFarmAndTapMakesItTheOnlyCurrent() {
        // Row 1 holds the current farm at first, so the tap on row 0 must move both the mark and
        // the stored flag.
        Pasture first = store("牧场1", false);
        Pasture second = store("牧场2", true);
        LivestockFarmManagementActivity list = openList();
        assertEquals("牧场1", ((TextView) row(list, 0).findViewById(R.id.tv_mcmc)).getText().toString());
        assertFalse(marked(list, 0));
        assertTrue(marked(list, 1));

        row(list, 0).findViewById(R.id.ll_mcxx).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(marked(list, 0));
        assertFalse(marked(list, 1));
        assertTrue(PastureManager.getInstance().getLivestockFarmInformationById(first.getId()).isCurrentFarm());
        assertFalse(PastureManager.getInstance().getLivestockFarmInformationById(second.getId()).isCurrentFarm());
    }

    @Test
    public void addSavesFarmAndRaisesMobileSyncIdRefusingEmptyAndExistingNames() {
        store("牧场1", true);
        // Read before the add so the final check can expect exactly one more.
        int syncId = StateManager.getInstance().getState().getMobileSyncId();
        LivestockFarmManagementActivity list = openList();
        list.findViewById(R.id.ll_add).performClick();
        Activity form = startNext(list);

        // An empty name and an existing name are each refused with a toast; neither adds a row nor
        // closes the form.
        save(form, "");
        assertEquals("牧场名称不能为空", ShadowToast.getTextOfLatestToast());
        save(form, "牧场1");
        assertEquals("牧场名称已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PastureManager.getInstance().getPastureResult().size());
        assertFalse(form.isFinishing());

        save(form, "牧场2");
        assertTrue(form.isFinishing());
        // The new farm is expected after the existing one, at index 1.
        assertEquals("牧场2", PastureManager.getInstance().getPastureResult().get(1).getName());
        assertEquals(syncId + 1, StateManager.getInstance().getState().getMobileSyncId());
    }

    @Test
    public void editRenamesTheSwipedFarmWithoutAddingOne() {
        Pasture first = store("牧场1", true);
        store("牧场2", false);
        LivestockFarmManagementActivity list = openList();
        // Item 0 of the first row's swipe menu opens the form filled with that farm's name.
        pressMenu(list, 0, 0);
        Activity form = startNext(list);
        assertEquals("牧场1", ((TextView) form.findViewById(R.id.et_mcmc)).getText().toString());

        // Renaming to another farm's name is refused. The valid rename then changes the same row,
        // so the count stays at 2 and the farm keeps its current flag.
        save(form, "牧场2");
        assertEquals("牧场名称已存在", ShadowToast.getTextOfLatestToast());
        save(form, "新牧场");

        assertTrue(form.isFinishing());
        assertEquals(2, PastureManager.getInstance().getPastureResult().size());
        Pasture edited = PastureManager.getInstance().getLivestockFarmInformationById(first.getId());
        assertEquals("新牧场", edited.getName());
        assertTrue(edited.isCurrentFarm());
    }

    @Test
    public void deleteAsksFirstAndRemovesOnlyOnSure() {
        store("牧场1", true);
        store("牧场2", false);
        LivestockFarmManagementActivity list = openList();
        // The delete dialog is found by this string, which is also the text it shows.
        String tag = list.getString(R.string.Areyousuretodeletetheranch);

        pressMenu(list, 0, 1);
        EmailDialogFragment dialog = (EmailDialogFragment) list.getFragmentManager().findFragmentByTag(tag);
        assertEquals(tag, ((TextView) dialog.getDialog().findViewById(R.id.tv_contnet)).getText().toString());
        // The left button cancels, so both farms remain.
        dialog.getDialog().findViewById(R.id.btn_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PastureManager.getInstance().getPastureResult().size());

        pressMenu(list, 0, 1);
        dialog = (EmailDialogFragment) list.getFragmentManager().findFragmentByTag(tag);
        // The right button confirms. Once the current farm is deleted, the remaining one is
        // expected to show as current in row 0.
        dialog.getDialog().findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Pasture> left = PastureManager.getInstance().getPastureResult();
        assertEquals(1, left.size());
        assertEquals("牧场2", left.get(0).getName());
        assertTrue(marked(list, 0));
    }

    @Test
    public void detailsShowTheStoredFarm() {
        LivestockFarmInformation farm = new LivestockFarmInformation();
        farm.setLivestockFarmName("北坡牧场");
        farm.setLongitude("116.40");
        farm.setLatitude("39.90");
        farm.setAnimalSpecies("牛");
        farm.setPrincipal("张三");
        farm.setPhoneNumber("13800000000");
        farm.setEmail("farm@example.com");
        LivestockFramInfomationManager.getInstance().insertLivestockFarmInformation(farm);

        // The details screen loads the farm by the id passed under the "id" extra.
        Intent intent = new Intent().putExtra("id", farm.getId());
        Activity details = Robolectric.buildActivity(LivestockFarmInfoDetailsActivity.class, intent).setup().get();

        // Paired by index with shown below: each view must show the field stored above.
        int[] ids = {R.id.tv_mcmc, R.id.tv_jd, R.id.tv_wd, R.id.tv_dwzl, R.id.tv_fzr, R.id.tv_sjh, R.id.tv_yx};
        String[] shown = {"北坡牧场", "116.40", "39.90", "牛", "张三", "13800000000", "farm@example.com"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) details.findViewById(ids[i])).getText().toString());
        }
    }
}
