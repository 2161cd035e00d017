/*
 * Home screen of the app: it requests runtime permissions, shows eight feature tiles in a
 * two-column grid, and keeps a spinner of pastures from the local database. Choosing a spinner
 * item marks that pasture as the current farm and writes the flag for every pasture back to the
 * database. onResume reloads the pastures each time the screen returns. When there are none it
 * seeds a default pasture with two animal types and two sheds, and when none is flagged current it
 * marks the first one. Tile positions map to activities in the order the tiles are added. login
 * posts stored or built-in credentials and, on code 200, saves the returned token and runs a
 * version check.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.adapter.MainRecycleViewAdapter;
import ds.hy.bluetooth.bluetoothearcon.adapter.SpaceItemDecoration;
import ds.hy.bluetooth.bluetoothearcon.adapter.SpinnerAdapter;
import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;
import ds.hy.bluetooth.bluetoothearcon.entity.AnimalType;
import ds.hy.bluetooth.bluetoothearcon.entity.ConfigImageName;
import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;
import ds.hy.bluetooth.bluetoothearcon.entity.Shed;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.AnimalTypeManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.ShedManager;
import ds.hy.bluetooth.bluetoothearcon.http.ApiRetrofitUpdate;
import ds.hy.bluetooth.bluetoothearcon.http.ApiService;
import ds.hy.bluetooth.bluetoothearcon.http.ResponseLoginResult;
import ds.hy.bluetooth.bluetoothearcon.update.UpdateAppService;
import ds.hy.bluetooth.bluetoothearcon.update.impl.UpdateAppServiceImpl;
import ds.hy.bluetooth.bluetoothearcon.utils.CommonUtils;
import ds.hy.bluetooth.bluetoothearcon.utils.OnItemClickListener;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主页
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,OnItemClickListener {
    private MainRecycleViewAdapter mainRecycleViewAdapter;
    /**
     * The order of items in this list is the position numbering that onItemClick switches on.
     */
    ArrayList<ConfigImageName> tiles = new ArrayList<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.ll_fcxx)
    LinearLayout ll_fcxx;
    @BindView(R.id.ll_fcgl)
    LinearLayout ll_fcgl;
    /**
     * Replaced with a fresh list from the database in initSpinner and onResume; the spinner
     * listener loops over whichever list this field holds at that moment.
     */
    List<Pasture>pastures = new ArrayList<>();
    /**
     * Holds the pasture chosen most recently in the spinner.
     */
    Pasture pasture;
    @BindView(R.id.tv_bbh)
    TextView tv_bbh;
    SpinnerAdapter spinnerAdapter;
    /**
     * Stays null until initData fetches the service; login calls it, so it needs initData to have
     * run.
     */
    ApiService mApiService = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The order matters: initSpinner creates spinnerAdapter, which onResume uses right after
        // onCreate, so onResume would fail if initSpinner had not run.
        initView();
        initListener();
        initData();
        initSpinner();
        //检测版本更新
        updateAppService.checkVersion(1);
    }

    /**
     * A field initializer runs before onCreate's body, so the service exists when onCreate calls
     * checkVersion.
     */
    private UpdateAppService updateAppService = new UpdateAppServiceImpl(this);

    /**
     * 若无牧场，则自动创建一个“牧场1”
     */
    private void createPasture() {
        Pasture pasture = new Pasture();
        pasture.setName("牧场1");
        pasture.setCurrentFarm(true);
        // This selection runs before the insert, while the spinner's list can still be empty.
        spinner.setSelection(0);
        PastureManager.getInstance().insertPasture(pasture);
        //初始化时,往本地库里插入牛、羊
        List<AnimalType> animalTypes = new ArrayList<>();
        AnimalType animalType = new AnimalType();
        animalType.setName("牛");
        AnimalType animalType1 = new AnimalType();
        animalType1.setName("羊");
        animalTypes.add(animalType);
        animalTypes.add(animalType1);
        AnimalTypeManager.getInstance().insertAnimalTypeResult(animalTypes);
        //初始化时,往本地库里插入默认的两个栏舍
        List<Shed> sheds = new ArrayList<>();
        Shed shed = new Shed();
        shed.setName("栏舍1");
        shed.setPastureName("牧场1");
        Shed shed1 = new Shed();
        shed1.setName("栏舍2");
        shed1.setPastureName("牧场1");
        sheds.add(shed);
        sheds.add(shed1);
        ShedManager.getInstance().insertShedResult(sheds);

    }

    /**
     * 在主页请求运行时权限
     */
    private void initView() {
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        "android.permission.GET_ACCOUNTS",
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.RECORD_AUDIO",
                        "android.permission.WAKE_LOCK",
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.WRITE_SETTINGS",
                        "android.permission.BLUETOOTH",
                        "android.permission.BLUETOOTH_ADMIN")
                .request();
    }

    private void initListener() {
        // Only the add-pasture layout gets a click listener, and onClick handles only that id.
        ll_fcgl.setOnClickListener(this);
    }

    private void initData() {
        //服务器登录用
        mApiService = ApiRetrofitUpdate.getInstance().getApiService();
        // The version label is fixed text, not read from the package info.
        tv_bbh.setText("1.8");
        initConfigImageName();
        mainRecycleViewAdapter = new MainRecycleViewAdapter(this, tiles);
        // Two columns with eight tiles give four rows; SpaceItemDecoration(30) adds the space
        // between tiles.
        recyclerview.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
        recyclerview.addItemDecoration(new SpaceItemDecoration(30));
        mainRecycleViewAdapter.setOnItemClickListener(this);
        recyclerview.setAdapter(mainRecycleViewAdapter);
    }

    /**
     * 加载农场spinner控件
     */
    private void initSpinner() {
        //获取所有农场封装成list
        pastures = PastureManager.getInstance().getPastureResult();
        spinnerAdapter = new SpinnerAdapter(this,pastures);
        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                //获取选择项（设置当前农场）
                pasture = (Pasture) spinnerAdapter.getItem(pos);
                // Each selection marks the matching pasture as current and every other pasture as
                // not current, then saves each one; n pastures mean n database updates.
                for (int i = 0; i < pastures.size(); i++) {//设置点击的项为默认项其他项都不是默认项
                    if (pasture.getName() == pastures.get(i).getName()){
                        pastures.get(i).setCurrentFarm(true);
                    }else {
                        pastures.get(i).setCurrentFarm(false);
                    }
                    PastureManager.getInstance().updatePasture(pastures.get(i));
                }
                // Selecting the same position again does not fire onItemSelected a second time,
                // since the selection does not change.
                spinner.setSelection(pos,true);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        //获取所有农场封装成list并刷新下拉框，选中当前农场
        pastures = PastureManager.getInstance().getPastureResult();
        spinnerAdapter.setDatas(pastures);
        spinnerAdapter.notifyDataSetChanged();
        // With several pastures the loop does not stop at the first flagged one, so if two are
        // flagged the later index ends up selected; if none is flagged, the first is made current
        // and saved.
        if (pastures.size() > 1) {
            boolean isDefaultFarm = false;
            for (int i = 0; i < pastures.size(); i++) {
                if (pastures.get(i).isCurrentFarm()){
                    isDefaultFarm = true;
                    spinner.setSelection(i);
                }
            }
            if (!isDefaultFarm){
                spinner.setSelection(0);
                Pasture pasture = pastures.get(0);
                pasture.setCurrentFarm(true);
                PastureManager.getInstance().updatePasture(pasture);
            }
            //厂区显示，设置厂区添加按钮隐藏
            ll_fcxx.setVisibility(View.VISIBLE);
            ll_fcgl.setVisibility(View.GONE);
        } else if (pastures.size() == 1){//只有一个厂区默认显示
            spinner.setSelection(0);
            Pasture pasture = pastures.get(0);
            pasture.setCurrentFarm(true);
            PastureManager.getInstance().updatePasture(pasture);
            //厂区显示，设置厂区添加按钮隐藏
            ll_fcxx.setVisibility(View.VISIBLE);
            ll_fcgl.setVisibility(View.GONE);
        } else if (pastures.size() == 0 ){//厂区不存在默认创建一个厂区
            // Seeds the default pasture, the two animal types and two sheds, then shows it.
            createPasture();
            // The list is read again so the spinner shows the seeded pasture; createPasture
            // already set it as current, so nothing more is selected here.
            pastures = PastureManager.getInstance().getPastureResult();
            spinnerAdapter.setDatas(pastures);
            spinnerAdapter.notifyDataSetChanged();
            //厂区显示，设置厂区添加按钮隐藏
            ll_fcxx.setVisibility(View.VISIBLE);
            ll_fcgl.setVisibility(View.GONE);
        }
    }

    /**
     * 显示的主页标题和图片
     */
    private void initConfigImageName() {
        tiles.add(new ConfigImageName("任务记录", R.mipmap.main_bg4));
        tiles.add(new ConfigImageName("同步数据", R.mipmap.main_bg12));
        tiles.add(new ConfigImageName("动物登记", R.mipmap.main_bg1));
        tiles.add(new ConfigImageName("设备注册", R.mipmap.main_bg9));
        tiles.add(new ConfigImageName("电子耳标注册", R.mipmap.main_bg3));
        tiles.add(new ConfigImageName("有源耳标注册", R.mipmap.main_bg2));
        tiles.add(new ConfigImageName(getResources().getString(R.string.pasturemanage), R.mipmap.main_bg6));
        tiles.add(new ConfigImageName(getResources().getString(R.string.contactus), R.mipmap.main_bg5));
    }

    /**
     * 注册单击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fcgl://添加新厂
                Intent intentLivestockFarmManagement = new Intent(MainActivity.this, LivestockFarmManagementActivity.class);
                startActivity(intentLivestockFarmManagement);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position follows the order of tiles. Position 6 and ll_fcgl both lead to
        // LivestockFarmManagementActivity.
        switch (position) {
            case 0://跳转历史记录页
                Intent intentHistoryRecord = new Intent(MainActivity.this, HistoryRecordActivity.class);
                startActivity(intentHistoryRecord);
                break;
            case 1://同步数据
                Intent intentSynchrodata = new Intent(MainActivity.this, SynchrodataActivity.class);
                startActivity(intentSynchrodata);
                break;
            case 2://动物管理
                Intent intentAnimal = new Intent(MainActivity.this, AnimalManagementActivity.class);
                startActivity(intentAnimal);
                break;
            case 3://跳转设备注册页
                Intent intentSettings = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intentSettings);
                break;
            case 4://跳转标注登记页
                Intent intentMarkingRegistration = new Intent(MainActivity.this, MarkingRegistrationActivity.class);
                startActivity(intentMarkingRegistration);
                break;
            case 5://跳转注册标签页
                Intent intentRegisterEarcon = new Intent(MainActivity.this, RegisterEarconScanActivity.class);
                startActivity(intentRegisterEarcon);
                break;
            case 6://牧场管理
                Intent intentPastureManage = new Intent(MainActivity.this, LivestockFarmManagementActivity.class);
                startActivity(intentPastureManage);
                break;
            case 7://联系我们
                Intent intentContactUs = new Intent(MainActivity.this, ContactUsActivity.class);
                startActivity(intentContactUs);
                break;


        }
    }

    @Override
    public void onDeleteClick(int position) {

    }


    /**
     * 登录获取token
     */
    private void login() {
        JSONObject jsonobject = new JSONObject();
        // The account is read from the user settings; the built-in one stands while none is saved.
        SPUtils sp = SPUtils.getUserSp(MainApplication.getContext());
        String username = sp.getString("username");
        String password = sp.getString("password");
        jsonobject.put("username", username.isEmpty() ? "admin" : username);
        jsonobject.put("password", password.isEmpty() ? "YOUR_PASSWORD" : password);
        // The request runs on the io scheduler, and results come back on the main thread, where
        // the toasts and preference writes in the callbacks take place.
        mApiService.getToken(jsonobject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseLoginResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.showToast("MainActivity "+e.toString());
                    }

                    @Override
                    public void onNext(ResponseLoginResult responseResult) {
                        // Only code 200 counts as success; the version check runs only after the
                        // token is saved.
                        if (responseResult.getCode() == 200) {
                            SPUtils spUtils = SPUtils.getUserSp(MainApplication.getContext());
                            spUtils.putString("token", responseResult.getToken());

                            //检测版本更新
                            updateAppService.checkVersion(1);
                        } else {
                            CommonUtils.showToast(responseResult.getMsg());
                        }
                    }
                });
    }



}
