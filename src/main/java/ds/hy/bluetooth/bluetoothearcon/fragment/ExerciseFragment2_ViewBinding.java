/*
 * Binds ExerciseFragment2's three chart fields to views found by id in the given root view. The
 * constructor fails with a message naming the field if a view is missing or has the wrong type.
 * unbind clears the fields and the target reference.
 */
package ds.hy.bluetooth.bluetoothearcon.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;

import ds.hy.bluetooth.bluetoothearcon.R;

public class ExerciseFragment2_ViewBinding implements Unbinder {
    private ExerciseFragment2 target;

    public ExerciseFragment2_ViewBinding(ExerciseFragment2 target, View source) {
        this.target = target;

        target.myradarchart = Utils.findRequiredViewAsType(source, R.id.rc_1, "field 'myradarchart'", RadarChart.class);
        target.mybarchart = Utils.findRequiredViewAsType(source, R.id.bc_1, "field 'mybarchart'", BarChart.class);
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.lc_1, "field 'mLineChart'", LineChart.class);
    }

    @Override
    public void unbind() {
        ExerciseFragment2 target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myradarchart = null;
        target.mybarchart = null;
        target.mLineChart = null;
    }
}
