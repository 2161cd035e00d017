/*
 * Connects ExerciseFragment3's three chart fields to the views with IDs rc_1, bc_1 and lc_1 under
 * the given root, and fails if one is absent or of another type. unbind clears those fields and
 * the stored target, and a second unbind call throws IllegalStateException.
 */
package ds.hy.bluetooth.bluetoothearcon.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;

import ds.hy.bluetooth.bluetoothearcon.R;

public class ExerciseFragment3_ViewBinding implements Unbinder {
    private ExerciseFragment3 target;

    public ExerciseFragment3_ViewBinding(ExerciseFragment3 target, View source) {
        this.target = target;

        target.myradarchart = Utils.findRequiredViewAsType(source, R.id.rc_1, "field 'myradarchart'", RadarChart.class);
        target.mybarchart = Utils.findRequiredViewAsType(source, R.id.bc_1, "field 'mybarchart'", BarChart.class);
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.lc_1, "field 'mLineChart'", LineChart.class);
    }

    @Override
    public void unbind() {
        ExerciseFragment3 target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myradarchart = null;
        target.mybarchart = null;
        target.mLineChart = null;
    }
}
