/*
 * Shows exercise records for one earcon number as a line chart. The earcon number travels in the
 * arguments Bundle and onCreate reads it back. onCreateView inflates the layout and binds the
 * chart views with ButterKnife, and only then calls initLineChartYL, which needs mLineChart bound.
 * initLineChartYL queries TagHour rows, drops repeated jlsj values and keeps rows whose jlsj
 * (hours since the epoch) falls strictly between three and two days ago. It then plots ydl against
 * the local hour of day and styles the chart, axes, legend and value labels.
 */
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
 * 运动记录界面
 */
public class ExerciseFragment3 extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Key under which the earcon-number constructor stores earconNumber; onCreate reads it back.
     */
    private static final String ARG_EARCON_NUMBER = "earconNumber";

    /**
     * These fields are filled by ButterKnife.bind in onCreateView through the generated binding,
     * and they are null before that and after unbind.
     */
    @BindView(R.id.rc_1)
    RadarChart myradarchart ;
    @BindView(R.id.bc_1)
    BarChart mybarchart ;
    @BindView(R.id.lc_1)
    LineChart mLineChart;       //折线图
    /**
     * Stays empty until the constructor or the arguments set it, and it is the only key passed to
     * the TagHour query.
     */
    private String earconNumber="";

    private String mParam1;
    private String mParam2;

    /**
     * Used by newInstance and by the system when it recreates the fragment; earconNumber then
     * stays empty unless the arguments hold it.
     */
    public ExerciseFragment3() {
    }
    /**
     * earconNumber is kept in the arguments Bundle too, so a fragment the system recreates reads
     * it back in onCreate.
     */
    public ExerciseFragment3(String earconNumber) {
        this.earconNumber=earconNumber;
        Bundle args = new Bundle();
        args.putString(ARG_EARCON_NUMBER, earconNumber);
        setArguments(args);
    }

    /**
     * Stores only param1 and param2, so a fragment made here runs the TagHour query with an empty
     * earconNumber.
     */
    public static ExerciseFragment3 newInstance(String param1, String param2) {
        ExerciseFragment3 fragment = new ExerciseFragment3 ();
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
            // getString gives null for a key that isn't in the Bundle, so these stay null when the
            // earconNumber constructor was used.
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // The current value is the fallback, so arguments without this key, such as those from
            // newInstance, keep the empty string.
            earconNumber = getArguments().getString(ARG_EARCON_NUMBER, earconNumber);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_check_record, container, false);
        // Binding has to happen before initLineChartYL, which calls methods on mLineChart.
        ButterKnife.bind(this, rootView);

        initLineChartYL(); //添加折线图

        return rootView;
    }
    public void initLineChartYL(){

        // The returned list is changed in place by the de-duplication below.
        List<TagHour> tagHourList = TagHourManager.getInstance().searchResultByEarconNumber(earconNumber);

        // Keeps the first row for each jlsj and removes later rows whose getJlsj() compares == to
        // it. j runs from the end downward, so a removal never shifts an index still to be
        // checked, and size() is read again on each pass. Example: jlsj 5, 7, 5, 5 becomes 5, 7,
        // because i = 0 removes index 3 and then index 2.
        for(int i=0;i<(tagHourList.size()-1);i++){//去重
            for(int j=(tagHourList.size()-1); j>i; j--){
                if(tagHourList.get(j).getJlsj() == tagHourList.get(i).getJlsj()){
                    tagHourList.remove(j);
                }
            }
        }

        // curTime is a long, so the subtractions run in long arithmetic and the integer division
        // floors to whole hours before the float conversion. Example: curTime 360,000,000 ms gives
        // startHour 28 and endHour 52, so only rows with jlsj 29 to 51 pass the strict test below.
        long curTime = System.currentTimeMillis();
        // 只取三天前到两天前之间的记录（以小时为单位）
        float startHour = (curTime-3*24*60*60*1000)/3600000;
        float endHour = (curTime-2*24*60*60*1000)/3600000;
        List<TagHour> tagHourLists =new ArrayList<>();
        for (int i = 0; i < tagHourList.size(); i++) {
            if (tagHourList.get(i).getJlsj()>startHour && tagHourList.get(i).getJlsj()<endHour){
                tagHourLists.add(tagHourList.get(i));
            }
        }
        List<Entry> entry=new ArrayList<Entry>();
        for (int i = 0; i < tagHourLists.size(); i++) {
            // Turns hours since the epoch back into milliseconds, and the L suffix keeps the
            // product in long arithmetic. Example: jlsj 52 gives 187,200,000 ms.
            long xlsj= tagHourLists.get(i).getJlsj()*3600000L;        /*小时转换为毫秒*/
            Calendar calendar= Calendar.getInstance();
            calendar.setTimeInMillis(xlsj);
            // This is the local hour, 0 to 23, in the device time zone. The 23-hour window can
            // cross midnight, so the entries are sorted by x below.
            float hour=calendar.get(Calendar.HOUR_OF_DAY);  //取一天中的小时作为横轴


            float ydl= tagHourLists.get(i).getYdl();
            Entry cle1 = new Entry(hour, ydl); //折线图横轴依据为时间
            entry.add(cle1);
        }
        // Example: rows at 22:00, 23:00, 00:00 and 01:00 give x values 22, 23, 0 and 1, which are
        // plotted in the order 0, 1, 22, 23.
        Collections.sort(entry, new EntryXComparator());
        LineDataSet data = new LineDataSet(entry, "ExerciseRecord");
        LineData lineData = new LineData(data);
        // The chart keeps this LineDataSet object, so fill, axis dependency and value settings
        // made on data and lineData after this call still show on the next draw.
        mLineChart.setData(lineData);
        //填充图背景颜色
        data.setDrawFilled(true);
        // Devices at API 18 or newer get the chart_bg drawable as the fill, and older ones get a
        // plain colour. getActivity() is usable here because onCreateView runs while the fragment
        // is attached.
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.chart_bg);
            data.setFillDrawable(drawable);
        } else {
            data.setFillColor(Color.parseColor("#35E5FF"));
        }


        mLineChart.setBackgroundColor(Color.WHITE);  //设置输入折线图的背景颜色



        //下面添加各种属性
        Description description = new Description();
        description.setText(getResources().getString(R.string.RecardForm));
        description.setTextColor(Color.BLUE);
        mLineChart.setDescription(description);// 设置图表的描述文字
        mLineChart.setNoDataText("暂无数据");// 没有数据的时候显示，如果不设置这项，没有数据的时候会显示”No chart data available“

        mLineChart.setDrawGridBackground(false); // 是否显示表格颜色
        mLineChart.setGridBackgroundColor(Color.WHITE); // 表格的颜色
        mLineChart.setDrawBorders(false); // 不显示边框
        mLineChart.setBorderColor(Color.GREEN);
        mLineChart.setBorderWidth(2f);

        //下面修改坐标等属性
        mLineChart.setMaxVisibleValueCount(14);  //在折线上显示的标签的最大个数

        //获取x轴的标签
        XAxis xAxis = mLineChart.getXAxis();
        //获取y轴左侧的标签
        YAxis yAxis = mLineChart.getAxisLeft();
        //获取y轴右侧的标签
        YAxis yAxis_right= mLineChart.getAxisRight();
        // With the right axis off, only the left axis draws labels, and the data set is tied to
        // the left axis further down.
        yAxis_right.setEnabled(false);  //设置y轴右侧的标签不显示（默认是显示的）

        // 设置是否显示x坐标轴
        xAxis.setEnabled(true);
        // 设置是否显示X坐标轴上的刻度文字
        xAxis.setDrawLabels(true);
        // 设置是否显示X坐标轴的竖向的边线
        xAxis.setDrawAxisLine(true);
        // 设置是否显示X坐标轴上的刻度竖向的细线
        xAxis.setDrawGridLines(false);

        // Each bound is set and then reset, so both the x minimum and the x maximum end up
        // computed from the hours actually present in the data.
        xAxis.setAxisMaximum(24f);
        xAxis.resetAxisMaximum();
        // 设置X轴最小值后又重置为自动计算
        xAxis.setAxisMinimum(1f);
        xAxis.resetAxisMinimum();

        // 设置Y轴多余的距离,这样图表的高度会大于顶部最大值和底部最小值的差
        yAxis.setSpaceTop(10f);
        yAxis.setSpaceBottom(10f);
        // 设置Y轴绘制的刻度线条数
        yAxis.setLabelCount(4, false);
        // 设置显示在图表左侧的刻度值
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        // 设置X坐标轴的最小间隔
        xAxis.setGranularity(1f);
        // 设置Y轴坐标数据的最小间隔
        yAxis.setGranularity(1f);
        // 设置间隔是否可用
        yAxis.setGranularityEnabled(false);
        // 设置Y坐标值的文字颜色
        yAxis.setTextColor(Color.GRAY);
        // 设置Y坐标值的文字字体大小
        yAxis.setTextSize(10.0f);
        // 设置Y坐标值文字的字体
        yAxis.setTypeface(null);



        // 设置网格线颜色
        yAxis.setGridColor(Color.GRAY);
        // 设置网格线的宽度
        yAxis.setGridLineWidth(1.0f);
        // 设置坐标轴的线的颜色
        yAxis.setAxisLineColor(Color.BLACK);
        // 设置坐标轴的线的宽度
        yAxis.setAxisLineWidth(2f);

        //设置网格的虚实线
        yAxis.enableGridDashedLine(20f, 10f, 1f);  //(lineLength,spaceLength,phase)

        // 添加限制线（由于是y轴，那么这根Limit Line就是一根水平线）
        LimitLine ll = new LimitLine(6.5f, "上限");
        // The line is removed right after it is added, so no limit line is drawn and
        // setDrawLimitLinesBehindData has nothing to act on.
        yAxis.addLimitLine(ll);
        // 删除一根添加的限制线
        yAxis.removeLimitLine(ll);
        // 设置限制线绘制在折线的前面
        yAxis.setDrawLimitLinesBehindData(false);


        // 设置X坐标值旋转的角度,这样点多的时候X的坐标数字就不会挤在一起
        xAxis.setLabelRotationAngle(45f);

        // 设置X坐标轴在图表底部显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置数据显示在图表左侧
        data.setAxisDependency(YAxis.AxisDependency.LEFT);

        // 设置是否显示Y轴的零线
        yAxis.setDrawZeroLine(false);
        // 设置零线的宽度
        yAxis.setZeroLineWidth(10f);
        // 设置零线的颜色
        yAxis.setZeroLineColor(Color.BLUE);

        //下面设置比例图标
        Legend legend = mLineChart.getLegend();
        // 设置显示比例图例
        legend.setEnabled(true);
        // 设置比例图例的文字颜色
        legend.setTextColor(Color.GRAY);
        // 设置比例图例的文字的大小
        legend.setTextSize(12f);
        // 设置比例图例的文字的样式
        legend.setTypeface(null);
        // 设置比例块换行
        legend.setWordWrapEnabled(false);

        //设置最大值的最大百分比限制
        legend.setMaxSizePercent(1f);

        /*
        六边形：LegendForm.DEFAULT, LegendForm.SQUARE,圆：#LegendForm.CIRCLE,线形：LegendForm.LINE
         */
        legend.setForm(Legend.LegendForm.CIRCLE);  //样式
        legend.setFormSize(8.0f);
        legend.setXEntrySpace(6.0f);
        legend.setYEntrySpace(0.0f);
        legend.setFormToTextSpace(5.0f);
        // This overrides the earlier setWordWrapEnabled(false), so legend entries do wrap.
        legend.setWordWrapEnabled(true);

        // invalidate only schedules a redraw on the UI thread. That redraw runs after this method
        // returns, so the value-label settings below still take effect.
        mLineChart.invalidate();  //最主要的一步


        lineData.setValueTextColor(Color.GRAY);

        lineData.setValueTextColor(Color.GRAY);
        //下面设置字的属性
        lineData.setValueTextSize(12f); // 设置每个点上面显示的数字的大小
        lineData.setValueTypeface(null); // 设置每个点上面显示数字的字体
        // Appends the ￥ sign to the float's default string form. Example: 12.0 becomes "12.0￥" and
        // 6.5 becomes "6.5￥".
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry,
                                            int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value+"￥";
            }
        });

        lineData.setDrawValues(true);

        // 不自动按可见范围缩放Y轴
        mLineChart.setAutoScaleMinMaxEnabled(false);

        mLineChart.setKeepPositionOnRotation(false);  //旋转屏幕时不保持缩放和位置
    }

 }
