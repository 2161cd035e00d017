/*
 * Shows the stored marking registration for one animal, with three date tabs that page through
 * fragments for its earcon number. onCreate binds the views and then calls three methods in order.
 * initView looks up the record by the "animalNumber" intent extra and the farm name, fills the
 * header fields and photo, measures the tab cursor and builds the ViewPager. initListener wires
 * the back button and the three date tabs, and initData writes today's and the two previous days'
 * dates into those tabs. A tab click moves the pager, and each page change slides the cursor by
 * one tab width, using the offset and cursor width that InitImage stores in static fields.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.adapter.HistoryFragmentAdapter;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.fragment.ExerciseFragment;
import ds.hy.bluetooth.bluetoothearcon.fragment.ExerciseFragment2;
import ds.hy.bluetooth.bluetoothearcon.fragment.ExerciseFragment3;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/*
记录一次挂环后的信息：
标记登记信息；
*/
public class MarkingRegistrationDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    Long id;
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;

    @BindView(R.id.tv_dwbh)
    TextView tv_dwbh;
    @BindView(R.id.tv_ebbh)
    TextView tv_ebbh;
    @BindView(R.id.tv_dzbh)
    TextView tv_dzbh;
    @BindView(R.id.tv_dwpz)
    TextView tv_dwpz;
    @BindView(R.id.tv_dwyl)
    TextView tv_dwyl;
    @BindView(R.id.tv_lsbh)
    TextView tv_lsbh;
    @BindView(R.id.img_dwzp)
    ImageView img_dwzp;

    @BindView(R.id.tv_ebcj)
    TextView tv_ebcj;
    @BindView(R.id.tv_zypd)
    TextView tv_zypd;
    @BindView(R.id.tv_ddpd)
    TextView tv_ddpd;

    /**
     * 滑动图片
     */
    @BindView(R.id.img_cursor)
    ImageView img_cursor;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marking_registration_details);
        // Must run before initView, which writes into the bound views; ButterKnife.bind fills them
        // through MarkingRegistrationDetailsActivity_ViewBinding.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();

    }
    /**
     * All three start empty and are filled by initView; earconNumber is the value handed to the
     * fragments and returned by getEarconNumber.
     */
    String animalNumber = "";
    String earconNumber = "";
    String livestockFram = "";
    private void initView() {
        livestockFram = PastureManager.getInstance().searchLivestockFarmName("true");
        animalNumber = getIntent().getStringExtra("animalNumber");

        // The record is found by animal number together with the farm name read just above, and
        // every header field below comes from this one record.
        MarkingRegistration markingRegistration = MarkingRegistrationManager.getInstance().searchMarkingRegistrationByAnimalNumber(animalNumber,livestockFram);

        //1.头部初始化
        tv_dwbh.setText(markingRegistration.getAnimalNumber());
        tv_ebbh.setText(markingRegistration.getEarconNumber());
        // Kept in a field because initViewPager, called at the end of this method, passes it to
        // each of the three fragments; calling that earlier would give them an empty string.
        earconNumber = markingRegistration.getEarconNumber();
        tv_dzbh.setText(markingRegistration.getElectronicNumber());
        tv_dwpz.setText(markingRegistration.getAnimalVariety());
        // The month age is shown with a months suffix appended, so a stored 6 is displayed as 6
        // followed by the suffix.
        tv_dwyl.setText(markingRegistration.getAnimalMonthAge()+"个月");
        tv_lsbh.setText(markingRegistration.getBarnNumber());
        //      2.该动物的抓拍图片
            img_dwzp.setImageBitmap(CommonUtils.base64ToBitmap(markingRegistration.getAnimalBitmap()));
        //3.中间部分指标动态变化   也就是滑动图片


        //滑动图片
        InitImage();
        // InitImage must run first, because the page-change listener created inside initViewPager
        // copies offset and bmpW into its step width when it is constructed.
        this.initViewPager();
    }

    private void initListener() {
        ll_image_back.setOnClickListener(this);

        // Tab-to-page mapping: today's date label opens page 0, yesterday's opens page 1, and the
        // day before opens page 2, matching the dates set in initData.
        tv_ebcj.setOnClickListener(new txtListener(0));
        tv_zypd.setOnClickListener(new txtListener(1));
        tv_ddpd.setOnClickListener(new txtListener(2));


    }

    //初始化日期
    private void initData() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        long l1 = System.currentTimeMillis();//返回当前时间的long型
        // One day is 86,400,000 ms and two days are 172,800,000 ms; both fit in int, so the int
        // product does not overflow before it is subtracted from the long time.
        long l2 = System.currentTimeMillis()-60*60*24*1000;//返回当前时间前24小时的 long型
        long l3 = System.currentTimeMillis()-60*60*24*1000*2;//返回当前时间前48小时的 long型
        /**
         * 格式化输出时间
         */
        tv_ebcj.setText(sdf.format(new Date(l1)));
        tv_zypd.setText(sdf.format(new Date(l2)));
        tv_ddpd.setText(sdf.format(new Date(l3)));
    }

    @Override
    public void onClick(View v) {
        // Only the back container is handled here; the date tabs use their own txtListener
        // instances.
        switch (v.getId()){
            case R.id.ll_image_back:
                finish();
                break;
        }
    }
    /**
     * Returns the earcon number taken from the looked-up record, or an empty string if initView
     * has not run yet.
     */
    public String getEarconNumber(){
        return earconNumber;
    }
    /**
     * 滑动图片
     */
    private int currIndex;
    /**
     * Cursor width and left margin in pixels, both set by InitImage. They are static, so every
     * instance of this activity shares them, and myOnPageChangeListener reads them. currIndex
     * above holds the last selected page and starts at 0.
     */
    private static int bmpW;
    private static int offset;
    /**
     * Holds the three pages in tab order and is handed to the adapter.
     */
    private ArrayList fragments;

    public void InitImage() {
        // The cursor resource is decoded only to read its width; the bitmap itself is not kept.
        bmpW = BitmapFactory.decodeResource(getResources(), R.mipmap.bgborder).getWidth();// 获取游标图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each tab takes a third of the screen width. For screenW 1080 and bmpW 200, offset is
        // (360 - 200) / 2 = 80, which centres the cursor under the first tab; an image wider than
        // a third gives a negative offset.
        int screenW = dm.widthPixels;
        // 获取分辨率宽度
        offset = (screenW / 3 - bmpW) / 2;// 计算偏移量

        Log.i("screenW", String.valueOf(screenW));
        Log.i("bmpW", String.valueOf(bmpW));
        Log.i("offset", String.valueOf(offset));
        // 设置动画
        Matrix matrix = new Matrix();
        // Shifts the cursor right by offset so it starts under the first tab; later moves come
        // from the animations in onPageSelected.
        matrix.postTranslate(offset, 0);
        img_cursor.setImageMatrix(matrix);// 设置动画初始位置
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // 将要分页显示的View装入数组中
        fragments = new ArrayList();
        //加载各个子fragment
        ExerciseFragment exerciseFragment = new ExerciseFragment(earconNumber);
        ExerciseFragment2 exerciseFragment2 = new ExerciseFragment2(earconNumber);
        ExerciseFragment3 exerciseFragment3 = new ExerciseFragment3(earconNumber);



        // List order sets page order, so indices 0, 1 and 2 match the tabs tv_ebcj, tv_zypd and
        // tv_ddpd. All three pages get the same earcon number and differ only in their class.
        fragments.add(exerciseFragment);
        fragments.add(exerciseFragment2);
        fragments.add(exerciseFragment3);

        HistoryFragmentAdapter historyFragmentAdapter = new HistoryFragmentAdapter
                (getSupportFragmentManager(), fragments);
        // 填充ViewPager的数据适配器
        myViewPager.setAdapter(historyFragmentAdapter);
        //加载第一个页面
        myViewPager.setCurrentItem(0);
        // 页面变化时的监听器
        myViewPager.setOnPageChangeListener(new myOnPageChangeListener());
    }

    // 点击标签时切换到对应页面
    public class txtListener implements View.OnClickListener {
        private int index = 0;

        public txtListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // When the page actually changes, setCurrentItem fires onPageSelected, which also
            // moves the cursor.
            myViewPager.setCurrentItem(index);
        }
    }

    // 页面变化时的监听器
    public class myOnPageChangeListener implements ViewPager.OnPageChangeListener {
        // 初始偏移量+图片宽度
        private int one = offset * 2 + bmpW;

        /**
         * Scroll state and partial scrolling are ignored, so the cursor moves only once a page is
         * selected.
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        // 页面滑动时触发
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        // 页面选中时触发
        @Override
        public void onPageSelected(int position) {
            // one is the distance between tab positions: offset on both sides plus the cursor
            // width, for example 80 * 2 + 200 = 360, one third of a 1080-pixel screen. It was
            // fixed when this listener was built.
            Log.i("one", String.valueOf(one));
            // Animates from the old page's position to the new one, measured from the matrix
            // start; going from page 0 to page 2 runs from 0 to 720 pixels. currIndex must be read
            // here before it is updated below.
            Animation animation = new TranslateAnimation(one * currIndex, one
                    * position, 0, 0);
            // currIndex 滚动前页面
            // position 滚动完成页面
            currIndex = position;
            animation.setFillAfter(true);// 点击后图片停留在当前位置
            animation.setDuration(200);
            img_cursor.startAnimation(animation);
        }
    }

}
