/*
 * Starts the chart demo screen and checks the data each of its three charts holds. The line chart
 * should have one labelled set of four points, the bar chart a single set of five bars, and the
 * radar chart five entries.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ds.hy.bluetooth.bluetoothearcon.R;

@RunWith(RobolectricTestRunner.class)
public class MPAndroidChartActivityTest {

    @Test
    public void startHandsEachChartItsDataSets() {
        MPAndroidChartActivity activity = Robolectric.buildActivity(MPAndroidChartActivity.class).setup().get();

        LineDataSet line = ((LineChart) activity.findViewById(R.id.lc_1)).getData().getDataSetByIndex(0);
        assertEquals("linechart", line.getLabel());
        assertEquals(4, line.getEntryCount());
        // Index 3 is the last of the four line points, expected at x 40 and y 15.
        Entry last = line.getEntryForIndex(3);
        assertEquals(40f, last.getX(), 0);
        assertEquals(15f, last.getY(), 0);

        BarData bars = ((BarChart) activity.findViewById(R.id.bc_1)).getData();
        assertEquals(1, bars.getDataSetCount());
        assertEquals(5, bars.getDataSetByIndex(0).getEntryCount());
        // Index 4 is the fifth and last bar; the radar's last entry, also at index 4, is checked
        // the same way.
        assertEquals(15f, bars.getDataSetByIndex(0).getEntryForIndex(4).getY(), 0);

        RadarDataSet radar = ((RadarChart) activity.findViewById(R.id.rc_1)).getData().getDataSetByIndex(0);
        assertEquals(5, radar.getEntryCount());
        assertEquals(20f, radar.getEntryForIndex(4).getY(), 0);
    }
}
