/*
 * Hosts a chart fragment in a bare FragmentActivity and inspects the first data set of the
 * LineChart it inflates. The check covers the data set's label, its entry count, the coordinates
 * of one entry and whether fill is drawn.
 */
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

import ds.hy.bluetooth.bluetoothearcon.R;

@RunWith(RobolectricTestRunner.class)
public class ChartFragmentsTest {

    @Test
    public void checkRecordFragmentChartsItsRecord() {
        LineDataSet set = lineOf(CheckRecordFragment.newInstance("a", "b"));
        assertEquals("record", set.getLabel());
        assertEquals(4, set.getEntryCount());
        // Entries are read by position, so the third entry, at index 2, must sit at x 3 and y 15.
        assertEquals(3f, set.getEntryForIndex(2).getX(), 0);
        assertEquals(15f, set.getEntryForIndex(2).getY(), 0);
        assertTrue(set.isDrawFilledEnabled());
        assertNotNull(set.getFillDrawable());
    }

    /** Starts the fragment in a host activity and answers its line. */
    private static LineDataSet lineOf(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists for the lookup
        // below; getView would be null right after a plain commit.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        LineChart chart = fragment.getView().findViewById(R.id.lc_1);
        return chart.getData().getDataSetByIndex(0);
    }
}
