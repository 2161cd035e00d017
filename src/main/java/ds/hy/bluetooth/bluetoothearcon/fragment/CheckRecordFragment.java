/*
 * Shows a screen with radar, bar and line chart views and fills only the line chart with built-in
 * sample points. A caller uses newInstance to store two strings in the fragment arguments, and
 * onCreate copies them into mParam1 and mParam2. onCreateView inflates the layout and has
 * ButterKnife assign the three chart fields. Only then does it call initLineChartYL, which sets up
 * data, axes, legend and value labels on mLineChart. initLineChartYR styles the same mLineChart a
 * different way. Calling it replaces the chart's data with its own set, which is plotted against
 * the right axis and has a custom legend.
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
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import ds.hy.bluetooth.bluetoothearcon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CheckRecordFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CheckRecordFragment extends Fragment {

    /**
     * Keys shared by newInstance and onCreate. Both must use the same key, or the stored strings
     * read back as null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * These fields are null until ButterKnife.bind runs in onCreateView, and are set back to null
     * when the binding is unbound.
     */
    @BindView(R.id.rc_1)
    RadarChart myradarchart;

    @BindView(R.id.bc_1)
    BarChart mybarchart;

    @BindView(R.id.lc_1)
    LineChart mLineChart;

    private String mParam1;
    private String mParam2;

    /**
     * The framework recreates fragments through this no-argument constructor, so state must travel
     * in the arguments Bundle rather than in constructor parameters.
     */
    public CheckRecordFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CheckRecordFragment.
     */
    public static CheckRecordFragment newInstance(String param1, String param2) {
        // Arguments set here survive when the framework recreates the fragment, unlike fields
        // assigned directly on the instance.
        CheckRecordFragment fragment = new CheckRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the plain constructor, and then
        // both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView=inflater.inflate(R.layout.fragment_check_record, container, false);
        // The bind must come before initLineChartYL, because mLineChart is null until it has run.
        ButterKnife.bind(this,rootView);
        initLineChartYL();
        return rootView;
    }
    //初始化标准折线图
    public void initLineChartYL(){
        //折线图数据
        List<Entry> entry=new ArrayList<>();
        // Each Entry is an (x, y) pair. The plotted set is (1,10), (2,8), (3,15) and (4,5), in the
        // data set labelled "record".
        Entry c1e1=new Entry(1f,10);
        Entry c1e2=new Entry(2f,8);
        Entry c1e3=new Entry(3f,15);
        Entry c1e4=new Entry(4f,5);
        entry.add(c1e1);
        entry.add(c1e2);
        entry.add(c1e3);
        entry.add(c1e4);
        List<Entry> entry1=new ArrayList<>();
        Entry c1e11=new Entry(5f,50);
        Entry c1e21=new Entry(8f,30);
        Entry c1e31=new Entry(12f,80);
        Entry c1e41=new Entry(15f,60);
        entry1.add(c1e11);
        entry1.add(c1e21);
        entry1.add(c1e31);
        entry1.add(c1e41);

        //设置折线
        LineDataSet data=new LineDataSet(entry,"record");
        //指定数据源
        LineData lineData=new LineData(data);
        // Data-set styling done after setData still takes effect, because the chart reads those
        // properties when it draws.
        mLineChart.setData(lineData);

        //设置填充线下部分是否填充颜色
        data.setDrawFilled(true);
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(getActivity() , R.drawable.chart_bg);
            data.setFillDrawable(drawable);
        }else{
            data.setFillColor(Color.parseColor("#35E5FF"));
        }


        mLineChart.setBackgroundColor(Color.WHITE);//图表的背景颜色
        //描述
        Description description = new Description();
        // getResources works here because onCreateView only runs while the fragment is attached to
        // an activity.
        description.setText(getResources().getString(R.string.RecardForm));//描述具体内容
        description.setTextColor(Color.BLUE);//描述字体颜色
        mLineChart.setDescription(description);
        //设置无数据情况下的文字
        mLineChart.setNoDataText("暂无数据");


        // 设置网格
        mLineChart.setDrawGridBackground(false);//是否绘制图表网格背景
        mLineChart.setGridBackgroundColor(Color.WHITE);//设置图表网格背景颜色

        // 设置边界
        mLineChart.setDrawBorders(false);//是否有边框框住图表
        mLineChart.setBorderColor(Color.GREEN);//图表边框线的颜色
        mLineChart.setBorderWidth(2f);//图表边的粗细值


        // Value labels are drawn only while the visible entry count stays under this limit. Four
        // points at default zoom is below 14, so the labels show.
        mLineChart.setMaxVisibleValueCount(14);//最大的显示个数


        // 设置轴
        XAxis xAxis = mLineChart.getXAxis();
        YAxis yAxis = mLineChart.getAxisLeft();

        // 不显示右侧Y轴
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        xAxis.setEnabled(true);//设置是否启用此轴

        xAxis.setDrawLabels(true);//是否显示X轴上的刻度，默认是true
        xAxis.setDrawAxisLine(true);//是否绘制轴线，默认是true
        xAxis.setDrawGridLines(false);//是否显示网格线，默认是true

        // Each reset clears the bound set just before it, so the x range comes from the data
        // again: 1 to 4 for these points.
        xAxis.setAxisMaximum(10);
        xAxis.resetAxisMaximum();
        xAxis.setAxisMinimum(1);
        xAxis.resetAxisMinimum();






        // Both spaces are percentages of the data range. For y values 5 to 15 the span is 10, so
        // 10% adds 1 on each side, giving an axis of about 4 to 16.
        yAxis.setSpaceTop(10);//顶部空出区域比例
        yAxis.setSpaceBottom(10);//底部空出区域比例
        // The false means the count is not forced, so the library picks about four rounded label
        // values.
        yAxis.setLabelCount(4,false);
        //强制设置为左侧线外侧
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        // The x-axis steps at least 1 between labels. The y-axis granularity is set but then
        // switched off, so y labels may fall on fractional values.
        xAxis.setGranularity(1f);
        yAxis.setGranularity(1f);
        yAxis.setGranularityEnabled(false);

        yAxis.setTextColor(Color.GRAY);//左侧Y轴数据字体颜色
        yAxis.setTextSize(10f);//Y轴数字字体大小
        yAxis.setTypeface(null);//设置Y轴字体风格

        yAxis.setGridColor(Color.GRAY);//设置网格线颜色

        yAxis.setGridLineWidth(1f);//设置网格线的宽度
        yAxis.setAxisLineColor(Color.BLACK);//设置Y轴的线
        yAxis.setAxisLineWidth(2f);//Y轴的粗细


        // The dashed grid uses 20px dashes, 10px gaps and a phase of 1.
        yAxis.enableGridDashedLine(20f, 10f, 1f);//设置虚线




        //设置上限线
        LimitLine ll = new LimitLine(6.5f, "上限");//位置和上限数据
        yAxis.addLimitLine(ll);
        yAxis.removeLimitLine(ll);

        yAxis.setDrawLimitLinesBehindData(false);//限制线不绘制在折线图的后面

        xAxis.setLabelRotationAngle(45f);  //设置X轴标签旋转角度

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //X轴的位置，分上下

        // The values scale against the left axis, the only y-axis left enabled above.
        data.setAxisDependency(YAxis.AxisDependency.LEFT);
        yAxis.setZeroLineColor(Color.BLUE);//Y轴0线的颜色

        // With drawing off, the zero-line colour and width have no visible effect.
        yAxis.setDrawZeroLine(false);//是否绘制0所在的网格线
        yAxis.setZeroLineWidth(10f);//设置Y轴0线的粗细

        Legend legend = mLineChart.getLegend();//图例相关
        legend.setEnabled(true);//设置是否启用图列（true：下面属性才有意义）
        legend.setTextColor(Color.GRAY);//字体颜色
        legend.setTextSize(12f);//字体大小
        legend.setTypeface(null);
        // This false is overridden by the later setWordWrapEnabled(true), since the last call
        // wins.
        legend.setWordWrapEnabled(false);//X轴或者Y轴轴坐标数据字体过大超出屏幕后，图代或者图列位置受其影响需要调整
        legend.setMaxSizePercent(1);//图例最多占图表的比例
        legend.setForm(Legend.LegendForm.CIRCLE);//图例类型
        legend.setFormSize(8f);
        legend.setXEntrySpace(6f);//图例与图例之间的空间
        legend.setYEntrySpace(0f);

        legend.setFormToTextSpace(5f);//图标和文字直接的空间
        legend.setWordWrapEnabled(true);//文字内容过多是否换行



// 刷新
        mLineChart.invalidate();





        //点中文字的样式
        lineData.setValueTextColor(Color.GRAY);
        // These value styles come after invalidate() but still appear on the first draw.
        // invalidate only schedules a redraw, and the view is not yet laid out while onCreateView
        // runs.
        lineData.setValueTextColor(Color.GRAY);//点中文字的颜色

        // 每个点显示的文字大小
        lineData.setValueTextSize(12f);
        //每个点显示的文字样式
        lineData.setValueTypeface(null);

        // The override returns the float's default string followed by ￥, so a value of 10 gives
        // "10.0￥".
        lineData.setValueFormatter(new ValueFormatter() {
                // 设置折线上显示数据的格式。如果不设置，将默认显示float数据
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                                ViewPortHandler viewPortHandler) {
                    return value+"￥";
                }
            });




        // Draws each point's value next to it, styled by the lineData settings above.
        lineData.setDrawValues(true);//设置是否绘制数据对象（就是在点旁边显示此点的值）

// X轴滑动后不会自动自适应最佳Y值
        mLineChart.setAutoScaleMinMaxEnabled(false);
        // With false, the visible position is not kept when the device rotates.
        mLineChart.setKeepPositionOnRotation(false);

};
        //实测
        public void initLineChartYR(){
            //折线图数据
            List<Entry> entry=new ArrayList<>();
            // These four points, (5,50), (8,30), (12,80) and (15,60), become the chart's only data
            // set. setData below replaces any data set already on mLineChart.
            Entry c1e1=new Entry(5f,50);
            Entry c1e2=new Entry(8f,30);
            Entry c1e3=new Entry(12f,80);
            Entry c1e4=new Entry(15f,60);
            entry.add(c1e1);
            entry.add(c1e2);
            entry.add(c1e3);
            entry.add(c1e4);
            LineDataSet data=new LineDataSet(entry,"记录");
            //指定数据源
            LineData lineData=new LineData(data);
            mLineChart.setData(lineData);

            //设置填充线下部分是否填充颜色
            data.setDrawFilled(true);


            // A plain fill colour is used on every API level, with no drawable branch as in
            // initLineChartYL.
            data.setFillColor(Color.parseColor("#35E5FF"));


            mLineChart.setBackgroundColor(Color.WHITE);//图表的背景颜色
            //描述
            Description description = new Description();
            description.setText("采食记录表");//描述具体内容
            description.setTextColor(Color.BLUE);//描述字体颜色
            mLineChart.setDescription(description);
            //设置无数据情况下的文字
            mLineChart.setNoDataText("暂无数据");


            // 设置网格
            mLineChart.setDrawGridBackground(false);//是否绘制图表网格背景
            mLineChart.setGridBackgroundColor(Color.WHITE);//设置图表网格背景颜色

            // 设置边界
            mLineChart.setDrawBorders(false);//是否有边框框住图表
            mLineChart.setBorderColor(Color.GREEN);//图表边框线的颜色
            mLineChart.setBorderWidth(2f);//图表边的粗细值


            mLineChart.setMaxVisibleValueCount(14);//最大的显示个数


            // 设置轴
            XAxis xAxis = mLineChart.getXAxis();
            // This method configures the right y-axis; the left axis keeps whatever settings it
            // already has.
            YAxis yAxis = mLineChart.getAxisRight();


            xAxis.setEnabled(true);//设置是否启用此轴

            xAxis.setDrawLabels(true);//是否显示X轴上的刻度，默认是true
            xAxis.setDrawAxisLine(true);//是否绘制轴线，默认是true
            xAxis.setDrawGridLines(false);//是否显示网格线，默认是true

            xAxis.setAxisMaximum(10);
            xAxis.resetAxisMaximum();
            xAxis.setAxisMinimum(1);
            xAxis.resetAxisMinimum();






            // The y data runs from 30 to 80, a span of 50, so 10% top and bottom space gives an
            // axis of about 25 to 85.
            yAxis.setSpaceTop(10);//顶部空出区域比例
            yAxis.setSpaceBottom(10);//底部空出区域比例
        yAxis.setLabelCount(4,false);
            //强制设置为右侧线外侧
            yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

            xAxis.setGranularity(1f);
            yAxis.setGranularity(1f);
            yAxis.setGranularityEnabled(false);

        yAxis.setTextColor(Color.RED);//右侧Y轴数据字体颜色
        yAxis.setTextSize(10f);//Y轴数字字体大小
            yAxis.setTypeface(null);//设置Y轴字体风格

            yAxis.setGridColor(Color.GRAY);//设置网格线颜色

            yAxis.setGridLineWidth(1f);//设置网格线的宽度
            yAxis.setAxisLineColor(Color.RED);//设置Y轴的线
            yAxis.setAxisLineWidth(2f);//Y轴的粗细


            yAxis.enableGridDashedLine(20f, 10f, 1f);//设置虚线




            //设置上限线
            LimitLine ll = new LimitLine(6.5f, "上限");//位置和上限数据
            yAxis.addLimitLine(ll);
            yAxis.removeLimitLine(ll);

            yAxis.setDrawLimitLinesBehindData(false);//限制线不绘制在折线图的后面

            xAxis.setLabelRotationAngle(45f);  //设置X轴标签旋转角度

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //X轴的位置，分上下

            // The values are scaled against the right axis configured above, not the left one.
            data.setAxisDependency(YAxis.AxisDependency.RIGHT);
            yAxis.setZeroLineColor(Color.BLUE);//Y轴0线的颜色



            yAxis.setDrawZeroLine(false);//是否绘制0所在的网格线
            yAxis.setZeroLineWidth(10f);//设置Y轴0线的粗细

            Legend legend = mLineChart.getLegend();//图例相关
            legend.setEnabled(true);//设置是否启用图列（true：下面属性才有意义）
            legend.setTextColor(Color.GRAY);//字体颜色
            legend.setTextSize(12f);//字体大小
            legend.setTypeface(null);
            legend.setWordWrapEnabled(false);//X轴或者Y轴轴坐标数据字体过大超出屏幕后，图代或者图列位置受其影响需要调整
            legend.setMaxSizePercent(1);//图例最多占图表的比例
            legend.setForm(Legend.LegendForm.CIRCLE);//图例类型
            legend.setFormSize(8f);
            legend.setXEntrySpace(6f);//图例与图例之间的空间
            legend.setYEntrySpace(0f);

            legend.setFormToTextSpace(5f);//图标和文字直接的空间
            legend.setWordWrapEnabled(true);//文字内容过多是否换行

//  设置图列分类
                LegendEntry[] legendEntry = new LegendEntry[]{

                        new LegendEntry("原始数据" ,
                                Legend.LegendForm.LINE , 10f , 5f , null ,Color.GREEN
                        ),
                        new LegendEntry("活动量变化" ,
                                Legend.LegendForm.LINE , 10f , 5f , null ,Color.BLUE
                        ),
                        new LegendEntry("2小时活动变化" ,
                                Legend.LegendForm.LINE , 10f , 5f , null ,Color.RED
                        )

                };
                // setCustom replaces the legend built from the data sets with these three fixed
                // entries, even though the chart holds a single data set.
                legend.setCustom(legendEntry);



// 刷新
            mLineChart.invalidate();





            //起到一个调色盘的作用，当我们设置数据的时候需要绘制很多条线的时候，就会用到这个
            //点中文字的样式
            lineData.setValueTextColor( Color.RED);
            // The colours are used per entry by index modulo the list size, and they override the
            // red set just above. The point at x=5 is black, x=8 gray, x=12 red and x=15 green.
            List<Integer> colors=new ArrayList<>();
            colors.add(Color.BLACK);
            colors.add(Color.GRAY);
            colors.add(Color.RED);
             colors.add(Color.GREEN);
            lineData.setValueTextColors(colors);//给每一条线设置不同的颜色

            // 每个点显示的文字大小
            lineData.setValueTextSize(12f);
            //每个点显示的文字样式
            lineData.setValueTypeface(null);

            lineData.setValueFormatter(new ValueFormatter() {
                // 设置折线上显示数据的格式。如果不设置，将默认显示float数据
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                                ViewPortHandler viewPortHandler) {
                    // Same format as in initLineChartYL: a value of 80 gives "80.0￥".
                    return value+"￥";
                }
            });




            lineData.setDrawValues(true);//设置是否绘制数据对象（就是在点旁边显示此点的值）

// X轴滑动后不会自动自适应最佳Y值
            mLineChart.setAutoScaleMinMaxEnabled(false);
            // Neither the y range nor the position is adjusted after scrolling or rotation.
            mLineChart.setKeepPositionOnRotation(false);

    };
}
