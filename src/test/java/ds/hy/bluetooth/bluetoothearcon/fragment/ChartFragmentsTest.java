package ds.hy.bluetooth.bluetoothearcon.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.entity.TagHour;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.TagHourManager;

@RunWith(RobolectricTestRunner.class)
public class ChartFragmentsTest {

    private static int nowHour;

    @Test
    public void checkRecordFragmentChartsItsRecord() {
        LineDataSet set = lineOf(CheckRecordFragment.newInstance("a", "b"));
        assertEquals("record", set.getLabel());
        assertEquals(4, set.getEntryCount());
        assertEquals(3f, set.getEntryForIndex(2).getX(), 0);
        assertEquals(15f, set.getEntryForIndex(2).getY(), 0);
        assertTrue(set.isDrawFilledEnabled());
        assertNotNull(set.getFillDrawable());
    }

    @Test
    public void exerciseFragmentChartsTheLastDay() {
        assertHours(lineOf(new ExerciseFragment("E1")), -5, -2);
    }

    @Test
    public void exerciseFragment2ChartsTheDayBefore() {
        assertHours(lineOf(new ExerciseFragment2("E1")), -40, -30);
    }

    @Test
    public void exerciseFragment3ChartsTwoDaysBefore() {
        assertHours(lineOf(new ExerciseFragment3("E1")), -60, -50);
    }

    /** The chart holds E1's rows of the given hours back, in order, as (hour of day, ydl). */
    private static void assertHours(LineDataSet set, int... hoursBack) {
        assertEquals("ExerciseRecord", set.getLabel());
        assertEquals(hoursBack.length, set.getEntryCount());
        for (int i = 0; i < hoursBack.length; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis((nowHour + hoursBack[i]) * 3600000L);
            assertEquals(calendar.get(Calendar.HOUR_OF_DAY), set.getEntryForIndex(i).getX(), 0);
            assertEquals(-10f * hoursBack[i], set.getEntryForIndex(i).getY(), 0);
        }
    }

    /**
     * Stores activity rows of ear tag E1 at hours back from now (-5 twice, ydl -10 times the
     * hours back) and of E2, starts the fragment in a host activity and answers its line.
     */
    private static LineDataSet lineOf(Fragment fragment) {
        nowHour = (int) (System.currentTimeMillis() / 3600000L);
        for (int back : new int[]{-2, -5, -5, -30, -40, -50, -60, -80}) {
            TagHourManager.getInstance().insertTagHour(new TagHour(null, "E1", nowHour + back, -10 * back, 0));
        }
        for (int back : new int[]{-3, -35, -55}) {
            TagHourManager.getInstance().insertTagHour(new TagHour(null, "E2", nowHour + back, 7, 0));
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        LineChart chart = fragment.getView().findViewById(R.id.lc_1);
        return chart.getData().getDataSetByIndex(0);
    }
}
