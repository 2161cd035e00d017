package ds.hy.bluetooth.bluetoothearcon.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.github.mikephil.charting.utils.EntryXComparator;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.entity.TagHour;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.TagHourManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Use the {@link ExerciseFragment2#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ExerciseFragment2 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_EARCON_NUMBER = "earconNumber";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.lc_1)
    LineChart mLineChart;

    /**
     * BarChart图表
     */
    @BindView(R.id.bc_1)
    BarChart mybarchart;

    /**
     * 雷达图
     */
    @BindView(R.id.rc_1)
    RadarChart myradarchart;

    private String earconNumber = "";

    public ExerciseFragment2() {
        // Required empty public constructor
    }

    /**
     * earconNumber is kept in the arguments Bundle too, so a fragment the framework re-creates
     * with the no-argument constructor reads it back in onCreate.
     */
    public ExerciseFragment2(String earconNumber) {
        this.earconNumber = earconNumber;
        Bundle args = new Bundle();
        args.putString(ARG_EARCON_NUMBER, earconNumber);
        setArguments(args);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ExerciseFragment2.
     */
    public static ExerciseFragment2 newInstance(String param1, String param2) {
        // param1 and param2 go into the arguments Bundle, which survives re-creation. This factory
        // never sets earconNumber.
        ExerciseFragment2 fragment = new ExerciseFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance (mParam1 and mParam2) or from the earconNumber
        // constructor; they are null only for the bare no-argument constructor.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            earconNumber = getArguments().getString(ARG_EARCON_NUMBER, earconNumber);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_check_record, container, false);

        //初始化控件
        ButterKnife.bind(this, rootView);

        // Must run after ButterKnife.bind because it dereferences mLineChart. The chart is rebuilt
        // each time the view is created.
        initLineChartYL();

        return rootView;
    }

    /**
     * Loads the TagHour records for earconNumber and keeps one per getJlsj() value, treated as
     * whole hours since the epoch. Records from the day before the last 24 hours are plotted as
     * getYdl() against the local hour of day.
     */
    public void initLineChartYL() {

        List<TagHour> tagHourList = TagHourManager.getInstance().searchResultByEarconNumber(earconNumber);

        //去除重复的小时
        for (int i = 0; i < tagHourList.size() - 1; i++) {
            // j walks down from the end, so removing index j never shifts an index still to be
            // checked, and the earliest record for each getJlsj() value is kept. An empty list
            // skips the outer loop because size() - 1 is -1.
            for (int j = tagHourList.size() - 1; j > i; j--) {
                if (tagHourList.get(j).getJlsj() == tagHourList.get(i).getJlsj()) {
                    tagHourList.remove(j); // 一定是数组长度减一开始，先删除数组后边的数据
                }
            }
        }


        long current = System.currentTimeMillis();
        // Both bounds are whole hours since the epoch; the long division truncates before the
        // float conversion. Example: a clock of 180,000,000 ms gives startHour = (180,000,000 -
        // 172,800,000) / 3,600,000 = 2 and endHour = 26.
        float startHour =  (current - 2*24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        float endHour =  (current - 24 * 60 * 60 * 1000) / (60 * 60 * 1000);

        List<TagHour> tagHourLists = new ArrayList<>();
        for (int i = 0; i < tagHourList.size(); i++) {
            // Both bounds are exclusive, so records stamped exactly at startHour or
            // endHour are left out.
            if (tagHourList.get(i).getJlsj() > startHour && tagHourList.get(i).getJlsj() < endHour) {
                tagHourLists.add(tagHourList.get(i));
            }
        }

        //转换为图表数据
        List<Entry> entry = new ArrayList<>();
        for (int i = 0; i < tagHourLists.size(); i++) {
            long xlsj = tagHourLists.get(i).getJlsj() * (60 * 60 * 1000L);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(xlsj);
            // x is the hour of day, 0 to 23, in the device's default time zone, not the absolute
            // hour, so the axis reads like a clock.
            float hour = calendar.get(Calendar.HOUR_OF_DAY);
            float ydl = tagHourLists.get(i).getYdl();
            Entry cle1 = new Entry(hour, ydl);
            entry.add(cle1);
        }
        // The window may cross local midnight; the chart needs its entries sorted by x.
        Collections.sort(entry, new EntryXComparator());

        LineDataSet data = new LineDataSet(entry, "ExerciseRecord"); // add entries to dataset
        LineData lineData = new LineData(data);
        mLineChart.setData(lineData);

        //-----------------------------------------------------------
        //填充色什么的
        data.setDrawFilled(true);    //设置画出填充色
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.chart_bg);
            data.setFillDrawable(drawable);
        } else {
            data.setFillColor(Color.parseColor("#35E5FF"));
        }
        //------------------------------------------------------------


        //-------------------------------------------------------------
        //设置图表背景
        mLineChart.setBackgroundColor(Color.WHITE);

        //设置描述文本
        Description description = new Description();
        description.setText(getResources().getString(R.string.RecardForm));
        description.setTextColor(Color.BLUE);
        mLineChart.setDescription(description);

        mLineChart.setNoDataText("暂无数据");
        //设置是否绘制图表内的背景
        mLineChart.setDrawGridBackground(false);
        //设置网格背景颜色
        mLineChart.setGridBackgroundColor(Color.WHITE);
        //设置是否绘制图表边框的线
        mLineChart.setDrawBorders(false);
        //设置图表边框线条的颜色
        mLineChart.setBorderColor(Color.GREEN);
        //设置图表边框线条的粗细
        mLineChart.setBorderWidth(2);
        // Value labels are drawn only while fewer than 14 entries are visible.
        mLineChart.setMaxVisibleValueCount(14);
        //---------------------------------------------------------------
        //获取x轴，y轴，和右侧的y轴
        XAxis xAxis = mLineChart.getXAxis();
        YAxis yAxis = mLineChart.getAxisLeft();
        YAxis yAxisRight = mLineChart.getAxisRight();

        // disable dual axis (only use LEFT axis)
        yAxisRight.setEnabled(false);

        //-------------------------x轴的设置--------------------------------
        xAxis.setEnabled(true);
        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        //设置显示区域最大
        xAxis.setAxisMaximum(24f);
        //恢复为自动计算的最大值
        xAxis.resetAxisMaximum();
        //设置最小值
        xAxis.setAxisMinimum(1f);
        //恢复为自动计算的最小值
        xAxis.resetAxisMinimum();


        //----------------------------------------------------------------------
        //--------------------------y轴的设置---------------------------------
        //设置y轴顶部和底部的留白
        yAxis.setSpaceTop(10);
        yAxis.setSpaceBottom(10);
        yAxis.setLabelCount(4, false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        //设置刻度间隔
        xAxis.setGranularity(1f);
        yAxis.setGranularity(1f);
        // Granularity is switched off again, so the y interval of 1 set just above does not
        // constrain the labels.
        yAxis.setGranularityEnabled(false);

        //设置字体颜色
        yAxis.setTextColor(Color.GRAY);
        yAxis.setTextSize(10);
        yAxis.setTypeface(null);

        yAxis.setGridColor(Color.GRAY);
        yAxis.setGridLineWidth(1f);

        yAxis.setAxisLineColor(Color.BLACK);
        yAxis.setAxisLineWidth(2f);

        yAxis.enableGridDashedLine(20f, 10f, 1f);    //虚线
        //---------------------------------------------------------------
        //y轴上的限制线
        LimitLine ll = new LimitLine(6.5f, "上限");
        yAxis.addLimitLine(ll);
        // Added and removed straight away, so no limit line is drawn.
        yAxis.removeLimitLine(ll);
        yAxis.setDrawLimitLinesBehindData(false);
        //------------------------------------------------------------------
        //设置X轴显示的方向和标签旋转角度
        xAxis.setLabelRotationAngle(45f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        data.setAxisDependency(YAxis.AxisDependency.LEFT);
        yAxis.setDrawZeroLine(false);
        //画基线
        yAxis.setZeroLineWidth(10f);
        yAxis.setZeroLineColor(Color.BLUE);

        //----------------------设置图例---------------------------
        Legend legend = mLineChart.getLegend();
        //是否绘制图例
        legend.setEnabled(true);
        //设置图例字体颜色
        legend.setTextColor(Color.GRAY);
        //设置图例字体大小
        legend.setTextSize(12f);
        //设置图例字体
        legend.setTypeface(null);
        //设置图例区域是否自动换行
        legend.setWordWrapEnabled(false);
        //图例区域最多覆盖的区域
        legend.setMaxSizePercent(1f);
        //设置图例的形状：CIRCLE,方块，线条
        legend.setForm(Legend.LegendForm.CIRCLE);
        //设置图例形状大小
        legend.setFormSize(8f);
        //图例条目之间的水平和垂直间距
        legend.setXEntrySpace(6f);
        legend.setYEntrySpace(0f);
        //图例形状到文本的距离
        legend.setFormToTextSpace(5f);
        legend.setWordWrapEnabled(true);

        // invalidate only schedules a redraw, so the value-text settings below still take effect
        // on that draw.
        mLineChart.invalidate();    //重新绘制
        lineData.setValueTextColor(Color.GRAY);
        lineData.setValueTextColor(Color.GRAY);
        lineData.setValueTextSize(12);
        lineData.setValueTypeface(null);

        // Each plotted value is shown with ￥ appended, for example 3.0 becomes "3.0￥".
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "￥";
            }
        });
        lineData.setDrawValues(true);

        mLineChart.setAutoScaleMinMaxEnabled(false);

        //如果不想让图表固定在当前的显示位置，请设置此值
        mLineChart.setKeepPositionOnRotation(false);

    }

}
