/*
 * Generated-style ButterKnife binding that assigns CheckRecordFragment's three chart fields from
 * the inflated view by id, and clears them again on unbind. Construction fails with an exception
 * if any id is missing or has the wrong view type.
 */
package ds.hy.bluetooth.bluetoothearcon.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;

import ds.hy.bluetooth.bluetoothearcon.R;

public class CheckRecordFragment_ViewBinding implements Unbinder {
    private CheckRecordFragment target;

    public CheckRecordFragment_ViewBinding(CheckRecordFragment target, View source) {
        this.target = target;

        target.myradarchart = Utils.findRequiredViewAsType(source, R.id.rc_1, "field 'myradarchart'", RadarChart.class);
        target.mybarchart = Utils.findRequiredViewAsType(source, R.id.bc_1, "field 'mybarchart'", BarChart.class);
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.lc_1, "field 'mLineChart'", LineChart.class);
    }

    @Override
    public void unbind() {
        CheckRecordFragment target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myradarchart = null;
        target.mybarchart = null;
        target.mLineChart = null;
    }
}
