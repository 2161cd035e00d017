/*
 * Runs classic Bluetooth discovery, lists found devices whose names start with PT or FU and are
 * exactly 10 characters long, and lets the user register one into the database-backed saved list
 * through ElectonicNumberManager. Two swipe lists share the screen: recyclerView shows
 * electonicNumberList, which is in memory and cleared per scan, and recyclerView2 shows the saved
 * rows, which are re-queried after each change. Taps on either list mark a device as current and
 * write its name and address to SPUtils under EXTRA_DEVICE_NAME and EXTRA_DEVICE_ADDRESS. The
 * data-type callback edits one saved row. Swipe-right delete menus confirm through a dialog. A
 * receiver registered in initView feeds scan results and resets the scan button when discovery
 * ends, and onDestroy cancels discovery and unregisters it.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.adapter.ElectonicNumberAdapter;
import ds.hy.bluetooth.bluetoothearcon.adapter.ElectonicNumberAdapter2;
import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;
import ds.hy.bluetooth.bluetoothearcon.dialog.EmailDialogFragment;
import ds.hy.bluetooth.bluetoothearcon.entity.ElectonicNumber;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.ElectonicNumberManager;
import ds.hy.bluetooth.bluetoothearcon.listener.CommonOnItmClickListener;
import ds.hy.bluetooth.bluetoothearcon.listener.CommonOnItmClickListener2;
import ds.hy.bluetooth.bluetoothearcon.listener.CommonOnItmClickListener3;
import ds.hy.bluetooth.bluetoothearcon.utils.CommonUtils;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;
import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rid.ptdevice.BleMonitor;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener
        , CommonOnItmClickListener, CommonOnItmClickListener2, CommonOnItmClickListener3 {
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.btn_scan)
    Button btn_scan;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    SwipeRecyclerView recyclerView2;
    /**
     * electonicNumberAdapter renders the current scan results; electonicNumberAdapter2 renders the
     * saved rows from ElectonicNumberManager.
     */
    ElectonicNumberAdapter electonicNumberAdapter;
    ElectonicNumberAdapter2 electonicNumberAdapter2;
    /**
     * True while discovery is believed to be running. startDiscovery and stopDiscovery set it, the
     * receiver clears it on ACTION_DISCOVERY_FINISHED, and onClick reads it to decide whether the
     * scan button starts or stops a scan.
     */
    boolean mScanning = false;
    /**
     * Used as SPUtils keys for the current device's address and name, not only as Intent extras.
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";//呼叫器地址
    public static String EXTRA_DEVICE_NAME = "device_name";//呼叫器名称
    public static String EXTRA_DATA_TYPE = "data_type";//呼叫器数据类型
    /**
     * Found devices for the current scan only; it is cleared at each startDiscovery and persisted
     * only when a row is tapped.
     */
    List<ElectonicNumber> electonicNumberList = new ArrayList<>();
    /**
     * Replaced by a fresh query in initView and in the saved-list handlers, so its initial empty
     * list is never shown.
     */
    List<ElectonicNumber> savedElectonicNumberList = new ArrayList<>();
    private BluetoothAdapter mBtAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must precede initView, which uses the bound views, and initView must
        // precede initListener, which needs the adapters it creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // The adapter receives the same list object, so entries added to or removed from
        // electonicNumberList show up after notifyDataSetChanged.
        electonicNumberAdapter = new ElectonicNumberAdapter(this, electonicNumberList);
        //给recyclerview增加自定义左滑
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置item之间的间隔
        recyclerView.addItemDecoration(new SpacesItemDecoration(30));
        recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        recyclerView.setAdapter(electonicNumberAdapter);

        // One receiver instance is registered twice, with separate filters for found devices and
        // discovery finished; the single unregisterReceiver in onDestroy removes both
        // registrations.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        this.registerReceiver(mBroadcastReceiver, filter);
        // Register for broadcasts when discovery has finished
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(mBroadcastReceiver, filter);
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBtAdapter = bluetoothManager.getAdapter();
        // Loaded once here to build adapter2; later handlers reload from the manager instead of
        // relying on this snapshot.
        savedElectonicNumberList = ElectonicNumberManager.getInstance().getElectonicNumberResult();
        electonicNumberAdapter2 = new ElectonicNumberAdapter2(this, savedElectonicNumberList);
        //给recyclerview增加自定义左滑
        recyclerView2.setSwipeMenuCreator(swipeMenuCreator2);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        //设置item之间的间隔
        recyclerView2.addItemDecoration(new SpacesItemDecoration(30));
        recyclerView2.setOnItemMenuClickListener(mMenuItemClickListener2);
        recyclerView2.setAdapter(electonicNumberAdapter2);
    }

    private void initListener() {
        btn_scan.setOnClickListener(this);
        ll_image_back.setOnClickListener(this);
        electonicNumberAdapter.setCommonOnItmClickListener(this);
        electonicNumberAdapter2.setCommonOnItmClickListener2(this);
        electonicNumberAdapter2.setCommonOnItmClickListener3(this);
    }

    private void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // A click on the scan button toggles discovery by mScanning; the back layout closes the
        // screen.
        switch (view.getId()) {
            case R.id.btn_scan:
                if (mScanning) {
                    stopDiscovery();
                } else {
                    startDiscovery();
                }
                break;
            case R.id.ll_image_back:
                finish();
                break;
        }
    }

    private void startDiscovery() {
        Log.println(Log.DEBUG, "fofia", "startDiscovery...");
        // Emptying the list resets the duplicate check in the receiver, so devices seen in an
        // earlier scan can be listed again.
        electonicNumberList.clear();
        // On API 28 and lower only fine and coarse location are requested (request code 1); above
        // that, background location is added (request code 2). requestPermissions only shows the
        // system prompt, and this method continues to start discovery in the same call without
        // waiting for the answer.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ActivityCompat.checkSelfPermission(SettingsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(SettingsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] strings = {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};
                ActivityCompat.requestPermissions(SettingsActivity.this, strings, 1);
            }
        } else {
            if (ActivityCompat.checkSelfPermission(SettingsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(SettingsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(SettingsActivity.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] strings = {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                ActivityCompat.requestPermissions(SettingsActivity.this, strings, 2);
            }
        }
        // On API 28 and above, a disabled GPS provider only produces a toast; discovery still
        // proceeds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // 判断GPS模块是否开启，如果没有则提示用户
            boolean gps = manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
            if (!gps)
                Toast.makeText(this, "请开启GPS！", Toast.LENGTH_SHORT).show();
        }
        // If discovery is already running, it counts as scanning; otherwise the flag takes
        // startDiscovery's result, so a false return leaves the button showing Start.
        if (!mBtAdapter.isDiscovering()) {
            mScanning = mBtAdapter.startDiscovery();
        } else {
            mScanning = true;
        }
        // While scanning, the button shows Finish_1 so that the next click routes to
        // stopDiscovery.
        if (mScanning)
            btn_scan.setText(getResources().getString(R.string.Finish_1));
        else
            btn_scan.setText(getResources().getString(R.string.Start));
    }

    private void stopDiscovery() {
        Log.println(Log.DEBUG, "fofia", "stopDiscovery...");
        mBtAdapter.cancelDiscovery();
        // The flag and text are reset at once; the later ACTION_FOUND-finished broadcast sets the
        // same values again, which is harmless.
        mScanning = false;
        btn_scan.setText(getResources().getString(R.string.Start));
    }

    @Override
    public void onItemClick(View view, int position) {
        // Handles a tap on a found device. Discovery is cancelled first, then the device is saved
        // unless a saved row with the same name exists, in which case only a toast is shown.
        mBtAdapter.cancelDiscovery();
        ElectonicNumber electonicNumber_result = electonicNumberList.get(position);
        ElectonicNumber electonicNumber = ElectonicNumberManager.getInstance().searchElectonicNumber(electonicNumber_result.getDeviceName());
        if (electonicNumber == null) {
            // After the insert, all saved rows are re-queried and updated so that only rows whose
            // name equals the tapped name have current set to true.
            ElectonicNumberManager.getInstance().insertElectonicNumber(electonicNumber_result);
            List<ElectonicNumber> savedNumberList = ElectonicNumberManager.getInstance().getElectonicNumberResult();
            for (int i = 0; i < savedNumberList.size(); i++) {
                ElectonicNumber electonicNumber1 = savedNumberList.get(i);
                if (electonicNumber_result.getDeviceName().equals(electonicNumber1.getDeviceName())) {
                    electonicNumber1.setCurrent(true);
                } else {
                    electonicNumber1.setCurrent(false);
                }
                ElectonicNumberManager.getInstance().updateElectonicNumber(electonicNumber1);
            }
            // The tapped device becomes the stored current device through its name and address.
            SPUtils spUtils = SPUtils.getUserSp(MainApplication.getContext());
            spUtils.putString(EXTRA_DEVICE_NAME, electonicNumberList.get(position).getDeviceName());
            spUtils.putString(EXTRA_DEVICE_ADDRESS, electonicNumberList.get(position).getAddress());
            // Adapter2 gets a fresh query so it shows the new row and the new current flags.
            List<ElectonicNumber> electonicNumberResult = ElectonicNumberManager.getInstance().getElectonicNumberResult();
            if (electonicNumberAdapter2 != null) {
                electonicNumberAdapter2.setDatas(electonicNumberResult);
                electonicNumberAdapter2.notifyDataSetChanged();
            }
        } else {
            CommonUtils.showToast("当前设备已注册");
        }
    }

    @Override
    public void onItemClick2(View view, int position) {
        mBtAdapter.cancelDiscovery();
        savedElectonicNumberList = ElectonicNumberManager.getInstance().getElectonicNumberResult();
        for (int i = 0; i < savedElectonicNumberList.size(); i++) {
            if (i == position) {
                savedElectonicNumberList.get(i).setCurrent(true);
                SPUtils spUtils = SPUtils.getUserSp(MainApplication.getContext());
                spUtils.putString(EXTRA_DEVICE_NAME, savedElectonicNumberList.get(position).getDeviceName());
                spUtils.putString(EXTRA_DEVICE_ADDRESS, savedElectonicNumberList.get(position).getAddress());
            } else {
                savedElectonicNumberList.get(i).setCurrent(false);
            }
            ElectonicNumberManager.getInstance().updateElectonicNumber(savedElectonicNumberList.get(i));
        }
        if (electonicNumberAdapter2 != null) {
            electonicNumberAdapter2.setDatas(savedElectonicNumberList);
            electonicNumberAdapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick3(View view, int position) {

    }

    @Override
    public void onCommonOnItmClickListener3(View view, int position, String dataSpinner) {
        mBtAdapter.cancelDiscovery();
        savedElectonicNumberList = ElectonicNumberManager.getInstance().getElectonicNumberResult();
        for (int i = 0; i < savedElectonicNumberList.size(); i++) {
            if (i == position) {
                savedElectonicNumberList.get(i).setDataType(dataSpinner);
                ElectonicNumberManager.getInstance().updateElectonicNumber(savedElectonicNumberList.get(i));
            }
        }
        if (electonicNumberAdapter2 != null) {
            electonicNumberAdapter2.setDatas(savedElectonicNumberList);
            electonicNumberAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * Broadcast Receiver that detects device discovery
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread for both registered actions, so it can update the list and
            // the button directly.
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                Log.println(Log.DEBUG, "fofia", "ACTION_FOUND!");
                // The found device arrives in the BluetoothDevice.EXTRA_DEVICE extra; its name can
                // be null, which the filter below rejects.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String deviceName = device.getName();
                Log.println(Log.DEBUG, "fofia", "name=" + deviceName);
                // Accepts only names of exactly 10 characters that start with PT or FU. Example:
                // "PT12345678" passes, "PT123" fails the length test and "AB12345678" fails the
                // prefix test.
                if (deviceName != null && (deviceName.startsWith("PT") || deviceName.startsWith("FU")) && deviceName.length() == 10) {
                    // A device already listed ends processing early. Both names are 10 characters
                    // long, so startsWith here matches only equal names, and repeated ACTION_FOUND
                    // broadcasts for one device add a single row.
                    for (int i = 0; i < electonicNumberList.size(); i++) {
                        if (electonicNumberList.get(i).getDeviceName().startsWith(deviceName))
                            return;
                    }
                    ElectonicNumber electonicNumber = new ElectonicNumber();
                    electonicNumber.setAddress(device.getAddress());
                    electonicNumber.setDeviceName(deviceName);
                    // New scan entries start with this fixed data-type label; the address and name
                    // come from the broadcast device.
                    electonicNumber.setDataType("原始数据");
                    electonicNumberList.add(electonicNumber);
                    if (electonicNumberAdapter != null) {
                        electonicNumberAdapter.setDatas(electonicNumberList);
                        electonicNumberAdapter.notifyDataSetChanged();
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                Log.println(Log.DEBUG, "fofia", "ACTION_DISCOVERY_FINISHED!");
                // Discovery ended, either on its own or after cancelDiscovery, so the flag and
                // button return to the idle state.
                mScanning = false;
                btn_scan.setText(R.string.Start);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discovery is cancelled before the reference is dropped; the null check lets this step be
        // skipped when no adapter was obtained.
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
            mBtAdapter = null;
        }
        BleMonitor.clearAll();
        // Matches the registrations made in initView; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mBroadcastReceiver);
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each delete button is dp_50 wide, and MATCH_PARENT makes it as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_50);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 具体的尺寸.
            // 右侧删除菜单
            SwipeMenuItem deleteItem = new SwipeMenuItem(SettingsActivity.this)
                    .setBackgroundColor(getResources().getColor(R.color.color_ed1919))
                    .setText(getResources().getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // Only the right-side menu gets an item, so swiping the other way shows nothing.
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed before acting; only a right-menu click opens the delete dialog.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                showFragmentDialog(adapterPosition);
            }
        }
    };

    /**
     * Confirms removal of a row from the scan list only; the database is not touched, so a saved
     * device stays saved.
     */
    private void showFragmentDialog(int adapterPosition) {
        EmailDialogFragment emailDialogFragment = EmailDialogFragment.newInstance();//创建对象
        emailDialogFragment.setResult("确认删除设备信息?")
                .setLeftButtonStr(getResources().getString(R.string.Cancel))
                .setRightButtonStr(getResources().getString(R.string.Sure));
        emailDialogFragment.show(getFragmentManager(), "确认删除设备信息");
        //处理按钮点击事件
        emailDialogFragment.setOnButtonClickListener(new EmailDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                emailDialogFragment.dismiss();
            }

            @Override
            public void onRightButtonClick(View v) {
                emailDialogFragment.dismiss();
                // Removes by the adapter position captured when the menu was clicked, then
                // re-binds the list to adapter1.
                electonicNumberList.remove(adapterPosition);
                if (electonicNumberAdapter != null) {
                    electonicNumberAdapter.setDatas(electonicNumberList);
                    electonicNumberAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Confirms deletion of a saved device from storage and then reloads adapter2 from the manager.
     */
    private void showFragmentDialog2(int adapterPosition) {
        EmailDialogFragment emailDialogFragment = EmailDialogFragment.newInstance();//创建对象
        emailDialogFragment.setResult("确认删除设备信息?")
                .setLeftButtonStr(getResources().getString(R.string.Cancel))
                .setRightButtonStr(getResources().getString(R.string.Sure));
        emailDialogFragment.show(getFragmentManager(), "确认删除设备信息");
        //处理按钮点击事件
        emailDialogFragment.setOnButtonClickListener(new EmailDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                emailDialogFragment.dismiss();
            }

            @Override
            public void onRightButtonClick(View v) {
                emailDialogFragment.dismiss();
                // The row is picked by index into a fresh query, which relies on that query having
                // the same order as the rows adapter2 displays.
                ElectonicNumber deleted = ElectonicNumberManager.getInstance().getElectonicNumberResult().get(adapterPosition);
                ElectonicNumberManager.getInstance().deleteElectonicNumber(deleted);
                // Deleting the current device also clears the stored current name and address.
                if (deleted.isCurrent()) {
                    SPUtils spUtils = SPUtils.getUserSp(MainApplication.getContext());
                    spUtils.putString(EXTRA_DEVICE_NAME, "");
                    spUtils.putString(EXTRA_DEVICE_ADDRESS, "");
                }
                if (electonicNumberAdapter2 != null) {
                    // The reload reflects the deletion; current flags of the other rows are left
                    // unchanged.
                    electonicNumberAdapter2.setDatas(ElectonicNumberManager.getInstance().getElectonicNumberResult());
                    electonicNumberAdapter2.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Same right-side delete button as swipeMenuCreator, attached to the saved list.
     */
    private SwipeMenuCreator swipeMenuCreator2 = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_50);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 具体的尺寸.
            // 右侧删除菜单
            SwipeMenuItem deleteItem = new SwipeMenuItem(SettingsActivity.this)
                    .setBackgroundColor(getResources().getColor(R.color.color_ed1919))
                    .setText(getResources().getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mMenuItemClickListener2 = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // Same handling as mMenuItemClickListener, but it routes to showFragmentDialog2 so the
            // deletion acts on stored rows.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                showFragmentDialog2(adapterPosition);
            }
        }
    };
}
