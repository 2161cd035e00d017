/*
 * Reads ear-tag ids from a Bluetooth reader whose name and address are kept in shared preferences,
 * lists the new ones, and on the bind button turns them into marking registration records for the
 * current farm. The BLE state and tag callbacks never touch views themselves; they pack a what
 * code and a bundle into messages for _mHandler, which updates the header, checks duplicates,
 * saves each new tag and refreshes the list. Two lists are shared: electronicNumbers holds every
 * stored number plus new reads for the duplicate check, while electronicNumberList holds only this
 * screen's reads and drives the adapter, count, swipe delete and binding. onCreate binds the views
 * before initView, initListener and initData run, since each uses the bound widgets; onDestroy
 * drops unbound reads and detaches both listeners.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import ds.hy.bluetooth.bluetoothearcon.adapter.ElectronicNumberAdapter;
import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;
import ds.hy.bluetooth.bluetoothearcon.dialog.EmailDialogFragment;
import ds.hy.bluetooth.bluetoothearcon.entity.ElectonicNumber;
import ds.hy.bluetooth.bluetoothearcon.entity.ElectronicNumber;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.entity.State;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.ElectonicNumberManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.ElectronicNumberManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.StateManager;
import ds.hy.bluetooth.bluetoothearcon.utils.CommonUtils;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;
import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rid.ptdevice.BleMonitor;
import rid.ptdevice.BleStateListener;
import rid.ptdevice.FUDevice;
import rid.ptdevice.Tag;
import rid.ptdevice.TagListener;

/**
 * 标记登记界面
 */
public class MarkingRegistrationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 当前电子耳标列表
     */
    List<ElectronicNumber> electronicNumbers = new ArrayList<>();
    /**
     * Tags read on this screen only, in arrival order; the adapter, the count, the swipe delete
     * and saveMarkingRegistrationInfo all work from this list.
     */
    List<ElectronicNumber> electronicNumberList = new ArrayList<>();
    /**
     * 控件
     */
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.tv_sbmc)
    TextView tv_sbmc;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.btn_bd)
    Button btn_bd;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    private ElectronicNumberAdapter electronicNumberAdapter;
    //牧场名称
    String livestockFram = "";

    /**
     * This and MESSAGE_TTF are the two message codes _mHandler handles; any other code falls
     * through its switch with no effect.
     */
    static public final int MESSAGE_STATE_CHANGE = 1;
    static public String EXTRA_DEVICE_ADDRESS = "device_address";
    static public String EXTRA_DEVICE_NAME = "device_name";
    public static final String DEVICE_NAME = "DEVICE_NAME";
    public static final String BT_STATE = "BT_STATE";
    private String mDeviceAddress = "";

    // Device connection state
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    /**
     * Header state codes carried under BT_STATE. connectTag and initData send them directly, and
     * the BLE listener maps a disconnect to STATE_FAILED, which shows the not-connected text. Any
     * other value leaves the header unchanged.
     */
    public static final int STATE_FAILED = 17;

    private String mDeviceName = "";

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the activity, the main thread. The listeners below can post from any thread,
     * and the view updates still run here.
     */
    private final Handler _mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    int state = msg.getData().getInt(BT_STATE);
                    String deviceName = msg.getData().getString(DEVICE_NAME);
                    Log.i("FOFIA", "_mHandler:" + deviceName + ",state:" + state);
                    // For example, connectTag posts STATE_CONNECTING and then STATE_CONNECTED, so
                    // the header shows the connecting text and then the saved device name.
                    switch (state) {
                        case STATE_CONNECTING:
                            tv_sbmc.setText(getResources().getText(R.string.title_connecting).toString());
                            break;
                        case STATE_CONNECTED:
                            tv_sbmc.setText(mDeviceName);
                            break;

                        case STATE_FAILED:
                            tv_sbmc.setText("未连接");
                            break;
                        default:
                            break;
                    }
                    break;
                // It carries one tag id under TAG_CONTENT.
                case MESSAGE_TTF:
                    String strContent="";
                    // The data type is looked up by the saved device name on every tag. Raw data
                    // keeps the trimmed id as received, Ascii decodes it as hex through
                    // hexToAscii, and any other type leaves strContent empty.
                    ElectonicNumber electonicNumber = ElectonicNumberManager.getInstance().searchElectonicNumber(mDeviceName);
                    if (("原始数据").equals(electonicNumber.getDataType())){
                        strContent = msg.getData().getString(TAG_CONTENT).trim();
                    }else if (("Ascii").equals(electonicNumber.getDataType())){
                        strContent = hexToAscii(msg.getData().getString(TAG_CONTENT).trim());
                    }
                    // The new record carries the farm name read in initView.
                    ElectronicNumber electronicNumber = new ElectronicNumber();
                    electronicNumber.setElectronicNumber(strContent);
                    electronicNumber.setLivestockFarmName(livestockFram);
                    Boolean flag = false;
                    // Duplicates are judged against the stored numbers read in initView and the tags
                    // read since. On a match, only a toast is shown and nothing is added or saved.
                    for (int i = 0; i < electronicNumbers.size(); i++) {
                        if (strContent.equals(electronicNumbers.get(i).getElectronicNumber())) {
                            flag = true;
                        }
                    }
                    if (!flag) {
                        // A new tag is kept in the displayed list and saved to the database at
                        // once, before the bind button is pressed; onDestroy removes it again if
                        // it was not bound.
                        electronicNumberList.add(electronicNumber);
                        electronicNumbers.add(electronicNumber);
                        ElectronicNumberManager.getInstance().insertElectronicNumber(electronicNumber);
                        if (electronicNumberAdapter != null) {
                            electronicNumberAdapter.setDatas(electronicNumberList);
                            electronicNumberAdapter.notifyDataSetChanged();
                        }
                        // The count shows this screen's reads only, not the stored total.
                        tv_count.setText(electronicNumberList.size() + "");
                        btn_bd.setVisibility(View.VISIBLE);
                    } else {
                        CommonUtils.showToast("电子耳标已注册");
                    }

                    break;
            }
        }
    };

    public static final String TAG_CONTENT = "TAG_CONTENT";
    public static final int MESSAGE_TTF = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marking_registration);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    /**
     * electronicNumbers is replaced here by the stored list while electronicNumberList stays
     * empty, so the count starts at 0 even when numbers are already stored.
     */
    private void initView() {
        //获取牧场名称
        livestockFram = PastureManager.getInstance().searchLivestockFarmName("true");
        // Read once per screen; the handler adds each new tag to it for the duplicate check.
        electronicNumbers = ElectronicNumberManager.getInstance().getElectronicNumberResult();
        //初始化电子耳标recyclerView
        electronicNumberAdapter = new ElectronicNumberAdapter(this, electronicNumberList);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(30));
        tv_count.setText("0");
    }

    /**
     * Runs after initView, so the swipe menu creator is already set when the adapter is attached,
     * which is the order the swipe library expects.
     */
    private void initListener() {
        btn_bd.setOnClickListener(this);
        ll_image_back.setOnClickListener(this);
        recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        recyclerView.setAdapter(electronicNumberAdapter);
    }

    /**
     * Without a Bluetooth adapter nothing is bound or connected. Otherwise it registers the state
     * and tag listeners, reads the saved device and connects. An empty address still reaches
     * connectTag after a not-connected message is queued.
     */
    private void initData() {
        if (BleMonitor.getAdapter() == null) {

            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            return;
        }

        BleStateListener stateListener = new BleStateListener() {
            @Override
            public void onChange(int state, BluetoothGatt gatt) {
                BluetoothDevice device = gatt.getDevice();
                Log.i("FOFIA", "stateListener:" + device.getName() + "state:" + state);
                if (device != null) {
                    //监听设备
                    Message msg = _mHandler.obtainMessage(MESSAGE_STATE_CHANGE);
                    // BluetoothProfile's connecting and connected states have the values of
                    // STATE_CONNECTING and STATE_CONNECTED; a dropped link shows as not connected.
                    Bundle bundle = new Bundle();
                    bundle.putInt(BT_STATE, state == BluetoothProfile.STATE_DISCONNECTED ? STATE_FAILED : state);
                    msg.setData(bundle);
                    _mHandler.sendMessage(msg);

                }
            }
        };
        BleMonitor.bindStateListener(stateListener);

        // These reads come before connectTag, which uses mDeviceAddress; onResume reads the same
        // keys again later.
        SPUtils sp = SPUtils.getUserSp(MainApplication.getContext());
        mDeviceName = sp.getString(EXTRA_DEVICE_NAME);
        mDeviceAddress = sp.getString(EXTRA_DEVICE_ADDRESS);
        if (TextUtils.isEmpty(mDeviceAddress)) {

            Message msg = _mHandler.obtainMessage(MESSAGE_STATE_CHANGE);
            Bundle bundle = new Bundle();
            bundle.putInt(BT_STATE, STATE_FAILED);
            msg.setData(bundle);
            _mHandler.sendMessage(msg);

        }
        // Only the tag id is passed on; the reader device argument is not used, and all list work
        // waits for the handler.
        TagListener tagListener = new TagListener() {
            @Override
            public void onMessageReceived(Tag tag, FUDevice device) {
                Message msg = _mHandler.obtainMessage(MESSAGE_TTF);
                Bundle bundle = new Bundle();
                bundle.putString(TAG_CONTENT, tag.getId());
                msg.setData(bundle);
                _mHandler.sendMessage(msg);
            }
        };
        // The tag listener is bound statically on FUDevice, and onDestroy binds null in its place.
        FUDevice.bindTagListener(tagListener);
        connectTag();
    }

    /**
     * connect to device
     */
    void connectTag() {
        //Connect device
        //设备连接
        try {


            // Messages are queued in order, so the connecting state is handled before the result
            // of start(): connected when it returns true, not connected when false. An exception
            // from getInstance or start is only printed, leaving the header at the last state
            // handled.
            FUDevice device = FUDevice.getInstance(mDeviceAddress);
            Message msg = _mHandler.obtainMessage(MESSAGE_STATE_CHANGE);
            Bundle bundle = new Bundle();
            bundle.putInt(BT_STATE, STATE_CONNECTING);
            msg.setData(bundle);
            _mHandler.sendMessage(msg);

            if (device.start()) {
                msg = _mHandler.obtainMessage(MESSAGE_STATE_CHANGE);
                // Each message gets its own bundle, so the connecting one keeps its state.
                bundle = new Bundle();
                bundle.putInt(BT_STATE, STATE_CONNECTED);
                msg.setData(bundle);
                _mHandler.sendMessage(msg);

            } else {
                msg = _mHandler.obtainMessage(MESSAGE_STATE_CHANGE);
                bundle = new Bundle();
                bundle.putInt(BT_STATE, STATE_FAILED);
                msg.setData(bundle);
                _mHandler.sendMessage(msg);

            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and on every return to the screen. It refreshes the name the handler
        // uses for the header and the data type lookup, but it does not reconnect.
        super.onResume();
        SPUtils sp = SPUtils.getUserSp(MainApplication.getContext());
        mDeviceName = sp.getString(EXTRA_DEVICE_NAME);
        mDeviceAddress = sp.getString(EXTRA_DEVICE_ADDRESS);
    }

    //OnClickListener
    @Override
    public void onClick(View v) {
        // Bind saves the tags and closes the screen; back only closes it.
        switch (v.getId()) {
            case R.id.btn_bd:
                saveMarkingRegistrationInfo();
                break;
            case R.id.ll_dbxz:
                Intent intentMarkingRegistrationInfo = new Intent(MarkingRegistrationActivity.this, MarkingRegistrationInfoActivity.class);
                startActivity(intentMarkingRegistrationInfo);
                break;
            case R.id.ll_image_back:
                finish();
                break;
        }
    }

    //保存标记登记信息
    private void saveMarkingRegistrationInfo() {
        // Each non-empty id with no registration for this farm becomes one record; ids already
        // registered for the farm are skipped.
        for (int i = 0; i < electronicNumberList.size(); i++) {
            String dzbh = electronicNumberList.get(i).getElectronicNumber();
            if (!TextUtils.isEmpty(dzbh)) {
                MarkingRegistration markingRegistrationByElectronicNumber = MarkingRegistrationManager.getInstance().searchMarkingRegistrationByElectronicNumber(dzbh, livestockFram);
                if (markingRegistrationByElectronicNumber == null) {
                    MarkingRegistration markingRegistration = new MarkingRegistration();
                    markingRegistration.setElectronicNumber(dzbh);
                    markingRegistration.setLivestockFarmName(livestockFram);
                    // The marking date is epoch milliseconds as text while the electronic date is
                    // formatted; the remaining fields get fixed defaults.
                    markingRegistration.setMarkingDate(String.valueOf(System.currentTimeMillis()));
                    markingRegistration.setEarconDate("");
                    markingRegistration.setElectronicDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));//添加日期
                    // The animal number is the last four characters, for example "E2001234" gives
                    // "1234". An id shorter than four characters is taken whole.
                    markingRegistration.setAnimalNumber(dzbh.substring(Math.max(0, dzbh.length() - 4), dzbh.length()));
                    markingRegistration.setEarconNumber("");
                    markingRegistration.setAnimalVariety("牛");
                    // The month-age field is set to today's date as yyyy-MM-dd.
                    markingRegistration.setAnimalMonthAge(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));//出生日期
                    markingRegistration.setBarnNumber("栏舍1");
                    markingRegistration.setPidType(0);
                    markingRegistration.setMale(0);
                    markingRegistration.setT(System.currentTimeMillis());
                    markingRegistration.setBirthday(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    markingRegistration.setFlag("");
                    MarkingRegistrationManager.getInstance().insertMarkingRegistration(markingRegistration);
                }
            }
        }

        // After the loop the stored state is replaced by a copy with the same server sync id and a
        // mobile sync id one higher, for example 5 becomes 6. This runs even when no record was
        // inserted.
        State state = StateManager.getInstance().getState();//获取ID
        State stateInfo = new State();
        stateInfo.setServerSyncId(state.getServerSyncId());
        stateInfo.setMobileSyncId(state.getMobileSyncId() + 1);
        StateManager.getInstance().clearState();
        StateManager.getInstance().insertState(stateInfo);
        // Finishing leads to onDestroy, which now finds a registration for each bound tag and so
        // keeps its stored number.
        finish();
    }

    //滑动删除
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // Every row gets the same single red delete item on its right side, as wide as dp_60
            // and as tall as the row.
            SwipeMenuItem deleteItem = new SwipeMenuItem(MarkingRegistrationActivity.this)
                    .setBackgroundColor(getResources().getColor(R.color.color_ed1919))
                    .setText(getResources().getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_60))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // Only the right-side menu has an item, so only that direction opens the delete
            // confirmation.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                showFragmentDialog(adapterPosition);
            }
        }
    };

    //删除电子耳标确认
    private void showFragmentDialog(int position) {
        // The position is fixed when the dialog is built and is read again only when the user
        // confirms.
        EmailDialogFragment emailDialogFragment = EmailDialogFragment.newInstance();
        emailDialogFragment.setResult(getResources().getString(R.string.Confirmtodeletethemarkingregistrationinformation)).
                setLeftButtonStr(getResources().getString(R.string.Cancel)).setRightButtonStr(getResources().getString(R.string.Sure));
        emailDialogFragment.show(getFragmentManager(), getResources().getString(R.string.Confirmtodeletethemarkingregistrationinformation));
        emailDialogFragment.setOnButtonClickListener(new EmailDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                emailDialogFragment.dismiss();
            }

            @Override
            public void onRightButtonClick(View view) {
                emailDialogFragment.dismiss();
                // position refers to the displayed list
                ElectronicNumber selected = electronicNumberList.get(position);
                // The entry leaves the database and both lists, so the same tag can be read and
                // added again; the count is then reset from the remaining list.
                ElectronicNumberManager.getInstance().deleteElectronicNumber(selected);
                electronicNumberList.remove(selected);
                electronicNumbers.remove(selected);
                if (electronicNumberAdapter != null) {
                    electronicNumberAdapter.setDatas(electronicNumberList);
                    electronicNumberAdapter.notifyDataSetChanged();
                }
                if (electronicNumberList != null) {
                    tv_count.setText(electronicNumberList.size() + "");
                } else {
                    tv_count.setText("0");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tags read here but not bound are forgotten with the screen, so a later visit can read
        // and bind them again.
        for (ElectronicNumber electronicNumber : electronicNumberList) {
            if (MarkingRegistrationManager.getInstance().searchMarkingRegistrationByElectronicNumber(electronicNumber.getElectronicNumber(), livestockFram) == null) {
                ElectronicNumberManager.getInstance().deleteElectronicNumber(electronicNumber);
            }
        }
        FUDevice.bindTagListener(null);
        BleMonitor.bindStateListener(null);
    }

    /**
     * Parses the whole string as one hex number and writes its bytes as ASCII, for example "4142"
     * gives bytes 0x41 and 0x42 and so "AB". BigInteger drops leading zero bytes, so "004142" also
     * gives "AB", and it adds a zero byte in front when the first byte is 0x80 or more. Text that
     * is empty or not hex throws, is printed, and yields an empty string.
     */
    public String hexToAscii(String hexStr) {
        StringBuilder output = new StringBuilder("");
        try {
            byte[] bytes = new BigInteger(hexStr, 16).toByteArray();
            output.append(new String(bytes, "ASCII"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output.toString();
    }
}
