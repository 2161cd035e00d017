/*
 * Fills three charts from the activity's layout with fixed sample series. onCreate sets the
 * layout, then runs initLineChart, initBarChart and initRadarChart in turn. Each of these finds
 * its chart view by id, stores it in a field, builds a list of entries, wraps it in a data set and
 * a data object, and hands that to the chart. showChart puts a 13-point series on the line chart
 * and sets its colours, gestures, highlighting, axes, legend and value labels. It reads
 * mLineChart, so initLineChart must have run before it.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import ds.hy.bluetooth.bluetoothearcon.R;

import java.util.ArrayList;
import java.util.List;

public class MPAndroidChartActivity extends AppCompatActivity {

    /**
     * Assigned in initLineChart and read again by showChart; before initLineChart runs it is null,
     * and showChart would throw a NullPointerException.
     */
    LineChart mLineChart;
    BarChart mybarchart;
    RadarChart myradarchart;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the init methods run, because findViewById returns null
        // until a content view holds those ids.
        setContentView(R.layout.activity_mpandroidchart);//设置布局文件 activity_mpandroidchart

        initLineChart();
        initBarChart();
        initRadarChart();
    }

    /**
     * Radar entries carry only a value; the chart places them by their list position around the
     * axes, so these five entries give five spokes with values 0, 5, 10, 15 and 20.
     */
    private void initRadarChart() {
        myradarchart= findViewById(R.id.rc_1);//得到实例对象
        List<RadarEntry> list = new ArrayList<>();//定义没有数据的集合
        //定义数据Entry对象(点)
        RadarEntry da1 = new RadarEntry(0);
        RadarEntry da2 = new RadarEntry(5);
        RadarEntry da3 = new RadarEntry(10);
        RadarEntry da4= new RadarEntry(15);
        RadarEntry da5 = new RadarEntry(20);
        // entry存放的是点
        list.add(da1);
        list.add(da2);
        list.add(da3);
        list.add(da4);
        list.add(da5);
        // RadarData starts with no sets and receives one through addDataSet, unlike the line
        // chart, which passes its set to the LineData constructor.
        RadarData radarData=new RadarData();//线的管理类
        RadarDataSet radarDataSet=new RadarDataSet(list,"radar");
        radarData.addDataSet(radarDataSet);//添加线
        myradarchart.setData(radarData);//虽图表的线
    }
    /**
     * 初始化折现图,显示数据
     */
    public void initLineChart() {
        mLineChart = findViewById(R.id.lc_1);//得到实例对象
        List<Entry> entry=new ArrayList<>();//此集合存放的是点 没有数据
        //定义数据Entry对象(点)
        Entry c1e1=new Entry(10,0);
        Entry c1e2=new Entry(20,5);
        Entry c1e3=new Entry(30,10);
        Entry c1e4=new Entry(40,15);
        //entry存放的是点
        entry.add(c1e1);
        entry.add(c1e2);
        entry.add(c1e3);
        entry.add(c1e4);

        LineDataSet data=new LineDataSet(entry,"linechart");//线
        LineData lineData=new LineData(data);//线的管理类
        mLineChart.setData(lineData);//虽图表的线
    }

    /**
     * 显示柱状图
     */
    public void initBarChart() {
        mybarchart= findViewById(R.id.bc_1);//得到实例对象
        List<BarEntry> list = new ArrayList<>();//定义没有数据的集合
        //定义数据Entry对象(点)
        BarEntry da1 = new BarEntry(0,5);
        BarEntry da2 = new BarEntry(5,6);
        BarEntry da3 = new BarEntry(10,10);
        BarEntry da4 = new BarEntry(15,12);
        BarEntry da5 = new BarEntry(20,15);
        //Entry存放的是点
        list.add(da1);
        list.add(da2);
        list.add(da3);
        list.add(da4);
        list.add(da5);
        BarData data = new BarData();
        BarDataSet set=new BarDataSet(list,"barchar");//柱子 set里边必须添加数据源

        data.addDataSet(set);
        mybarchart.setData(data);//虽图表的柱子

    }

    /**
     * 显示曲线图
     */
    public void showChart() {
        //模拟数据
        float[] dataObjects = new float[]{1, 2, 3, 4, 5, 6, 7, 6, 5, 4, 3, 2, 1 };

        List<Entry> entries = new ArrayList<Entry>();
        //设置数据
        for (int j = 0; j < dataObjects.length; j++) {
            float val = dataObjects[j];
            entries.add(new Entry(j, val));
        }

        LineDataSet lineDataSet = new LineDataSet(entries, "Label1");
        // Four colours for one line: the set reuses them in turn along the line rather than giving
        // one colour to the whole series.
        lineDataSet.setColors(Color.BLACK,Color.GRAY,Color.RED,Color.GREEN);		//设置曲线的颜色

        LineData lineData = new LineData(lineDataSet);
        // The data set is attached here, before it is styled; the later calls on lineDataSet
        // change this same attached object.
        mLineChart.setData(lineData);

        //背景色
        mLineChart.setBackgroundColor(Color.WHITE);

        //设置描述(右下角)
        Description description = new Description();
        description.setText("××表");
        description.setTextColor(Color.RED);
        mLineChart.setDescription(description);

        //暂无数据时显示
        mLineChart.setNoDataText("暂无数据");

        //不显示网格背景
        mLineChart.setDrawGridBackground(false);
        //设置网格颜色
        mLineChart.setGridBackgroundColor(Color.WHITE);
        //borders
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderColor(Color.GREEN);
        mLineChart.setBorderWidth(2f);

        //define max visible entries
        mLineChart.setMaxVisibleValueCount(14);

        mLineChart.setTouchEnabled(true);

        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);//设置X轴和Y轴同时缩放，false则不缩放
        mLineChart.setScaleXEnabled(true);//允许X轴缩放
        mLineChart.setScaleYEnabled(true);//允许Y轴缩放
        mLineChart.setPinchZoom(true);//设为true： X轴和Y轴自动同时缩放；false： X轴和Y轴单独缩放
        mLineChart.setDoubleTapToZoomEnabled(true);//开启双击屏幕缩放

        mLineChart.setDragDecelerationEnabled(true);//设置惯性拖动
        mLineChart.setDragDecelerationFrictionCoef(0.9f);//惯性拖动减速摩擦系数，范围在[0,1]之间

        // Every callback body is empty; code that should react to a gesture goes into the matching
        // method.
        mLineChart.setOnChartGestureListener(new OnChartGestureListener() {
            //监听图表手势操作
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });

        //当拖拽图表时高亮显示
        mLineChart.setHighlightPerDragEnabled(true);
        //当点击图表时高亮显示
        mLineChart.setHighlightPerTapEnabled(true);
        //最大允许高亮显示的距离
        mLineChart.setMaxHighlightDistance(500f);

        //设置数据的高亮显示开关：如开启显示高亮线，高亮点等
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setDrawHighlightIndicators(true);
        lineDataSet.setDrawHorizontalHighlightIndicator(true);
        lineDataSet.setDrawVerticalHighlightIndicator(true);
        //设置高亮颜色
        lineDataSet.setHighLightColor(Color.BLACK);

        //指定图表默认高亮显示的位置，参数（x,dataSetIndex）
        mLineChart.highlightValue(1f, 0);


        //定义单点选择监听
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        //x轴和y轴
        XAxis xAxis = mLineChart.getXAxis();
        YAxis yAxis = mLineChart.getAxisLeft();
        // With the right axis off, only the left axis shows labels; the data set is tied to the
        // left axis further down to match.
        mLineChart.getAxisRight().setEnabled(false);

        xAxis.setEnabled(true);
        xAxis.setDrawLabels(true);//设置是否绘制标签
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);//不绘制x轴的竖向网格线

        //设置x轴最大最小值后又重置
        xAxis.setAxisMaximum(10f);
        xAxis.resetAxisMaximum();
        xAxis.setAxisMinimum(1f);
        xAxis.resetAxisMinimum();
        // The padding is a percentage of the data range: y runs from 1 to 7, a span of 6, so 10%
        // adds 0.6 at each end before the labels are rounded.
        yAxis.setSpaceTop(10f);
        yAxis.setSpaceBottom(10f);
        //y轴标签数量
        yAxis.setLabelCount(4, false);
        //y轴标签位置取值：OUTSIDE_CHART和INSIDE_CHART
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        // The x step of 1 keeps x labels on whole indices when zoomed in; the y granularity is
        // switched off again two lines below, so the y steps come from the label count.
        xAxis.setGranularity(1f);
        yAxis.setGranularity(1f);
        yAxis.setGranularityEnabled(false);//是否开启y轴最小间隔
        // 设置轴标签颜色

        yAxis.setTextColor(Color.RED);
        yAxis.setTextSize(10);
        yAxis.setTypeface(null);
        yAxis.setGridColor(Color.GRAY);
        yAxis.setGridLineWidth(1);//网格线宽度
        yAxis.setAxisLineColor(Color.RED);
        xAxis.setAxisLineColor(Color.RED);
        yAxis.setAxisLineWidth(2);//轴线宽度
        // Dashes are 20 px long with 10 px gaps, starting at phase 1.
        yAxis.enableGridDashedLine(20f,10f,1);//设置y轴网格为破折线
        LimitLine ll = new LimitLine(6.5f, "上限");
        yAxis.addLimitLine(ll);//添加限制线后又移除
        yAxis.removeLimitLine(ll);
        yAxis.setDrawLimitLinesBehindData(false);
        xAxis.setLabelRotationAngle(45f);//x轴标签旋转45度
        //x轴位置取值:BOTH_SIDED TOP BOTTOM TOP_INSIDE BOTTOM_INSIDE
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //数据依赖左侧y轴
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);


        // The zero line is switched off, so the width and colour set below only show if it is
        // switched on again.
        yAxis.setDrawZeroLine(false);//是否绘制0所在的网格线
        yAxis.setZeroLineWidth(10f);//0所在网格线宽度
        yAxis.setZeroLineColor(Color.BLUE);//0所在网格线颜色

        //获取图例对象
        Legend legend = mLineChart.getLegend();
        //设置是否显示图例
        legend.setEnabled(true);
        legend.setTextColor(Color.GRAY);//图例文字颜色
        legend.setTextSize(12f);//图例文字大小
        legend.setTypeface(null);//字体样式
        legend.setWordWrapEnabled(false);//是否支持自动换行

        // A value of 1 lets the legend use the full chart size before it is cut off.
        legend.setMaxSizePercent(1f);//图例最多占图表的百分比

        legend.setForm(Legend.LegendForm.CIRCLE);//图例形状
        legend.setFormSize(8f);//图标圆点大小
        legend.setXEntrySpace(6f);//每个entry圆点之间的间距
        legend.setYEntrySpace(0f);//间距
        legend.setFormToTextSpace(5f);//图例标签和圆点距离
        // This later call overrides the earlier setWordWrapEnabled(false), so wrapping ends up on.
        legend.setWordWrapEnabled(true);//图例过多是否换行
        //设置自定义图例后又重置
        legend.setCustom(new LegendEntry[]{new LegendEntry("label1",Legend.LegendForm.CIRCLE,10f,5f,null,Color.RED),
                new LegendEntry("label2",Legend.LegendForm.CIRCLE,10f,5f,null,Color.GRAY),
                new LegendEntry("label3",Legend.LegendForm.CIRCLE,10f,5f,null,Color.RED)});
        // After the reset the legend is built again from the data sets, so it shows the single
        // entry "Label1".
        legend.resetCustom();

        mLineChart.invalidate();
        mLineChart.setLogEnabled(false);//关闭logcat中MPAndroidChart相关日志
        lineData.setValueTextColor(Color.RED);//设置数值显示颜色
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.BLACK);
        colors.add(Color.GRAY);
        colors.add(Color.RED);
        colors.add(Color.GREEN);
        // This list replaces the single red set above; the colours repeat by value index, so the
        // value at x = 6 uses index 6 % 4 = 2, red.
        lineData.setValueTextColors(colors);//设置每个值显示颜色
        lineData.setValueTextSize(12f);//点上的数值大小
        lineData.setValueTypeface(null);
        // The override builds its label by string concatenation of the float, so a value of 7
        // returns "7.0￥".
        lineData.setValueFormatter(new ValueFormatter() {//点上的标注格式转换
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value+"￥";
            }
        });
        lineData.setDrawValues(true);//是否绘制值（点上的值，比如对应y轴值）

        //关闭y轴最大最小值的自动缩放
        mLineChart.setAutoScaleMinMaxEnabled(false);
        //屏幕旋转时不保持缩放/平移位置
        mLineChart.setKeepPositionOnRotation(false);
    }

}
