/*
 * Runs a handheld inventory session. It connects to the reader whose name and address are stored
 * in user preferences. Each tag id the reader sends is matched to a registered animal of the
 * current farm; that animal is shown and added to a list without duplicates. The reader's
 * listeners only post messages to _mHandler, so views and markingRegistrationList are changed in
 * one place. Leaving goes through a confirmation dialog: confirming with a non-empty list writes
 * one CheckRecord plus one CheckRecordDetail per animal under a shared time-based key, then closes
 * the screen. The delete button drops the last added animal.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;
import ds.hy.bluetooth.bluetoothearcon.dialog.CommonDialogFragment;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecord;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecordDetail;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordDetailManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.utils.CommonUtils;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;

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
 * 名    称：手持盘点
 */
public class HandheldInventoryActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.ll_del)
    LinearLayout ll_del;
    @BindView(R.id.img_dbtp)
    ImageView img_dbtp;
    @BindView(R.id.tv_sbmc)
    TextView tv_sbmc;
    @BindView(R.id.tv_dwbh)
    TextView tv_dwbh;
    @BindView(R.id.tv_dzbh)
    TextView tv_dzbh;
    @BindView(R.id.tv_mac)
    TextView tv_mac;
    @BindView(R.id.tv_dwpz)
    TextView tv_dwpz;
    @BindView(R.id.tv_dwyl)
    TextView tv_dwyl;
    @BindView(R.id.tv_lsbh)
    TextView tv_lsbh;
    @BindView(R.id.tv_pdsl)
    TextView tv_pdsl;

    /**
     * What-codes and bundle keys shared by the listeners, connectTag and _mHandler; STATE_FAILED
     * is also posted when no reader address is saved.
     */
    public final static int MESSAGE_STATE_CHANGE = 1;
    public final static String DEVICE_NAME = "DEVICE_NAME";
    public final static String BT_STATE = "BT_STATE";
    public final static int STATE_CONNECTING = 1;
    public final static int STATE_CONNECTED = 2;
    public final static int STATE_FAILED = 17;

    /**
     * What-code for a tag read; the tag id travels in the bundle under TAG_CONTENT.
     */
    public final static int MESSAGE_TTF = 2;
    public final static String TAG_CONTENT = "TAG_CONTENT";

    /**
     * Preference keys from which initData reads the chosen reader's address and name.
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    public static String EXTRA_DEVICE_NAME = "device_name";
    /**
     * Set on each handled tag read; the save methods reuse the last value, so it is still empty if
     * no tag was processed.
     */
    String livestockFarmName = "";
    private String mDeviceAddress = "";
    private String mDeviceName = "";

    /**
     * Taken from the launching intent's "lsbh" extra and appended to the saved record's date text.
     */
    String lsbh;
    /**
     * Animals counted in this session, in order of first read; a tag already present is not added
     * again, and ll_del removes from the end.
     */
    List<MarkingRegistration> markingRegistrationList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handheld_inventory);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // Null when the intent has no "lsbh" extra, and string concatenation then appends the text
        // "null" to the saved date.
        lsbh = getIntent().getStringExtra("lsbh");
    }

    private void initListener() {
        ll_info.setOnClickListener(this);
        ll_image_back.setOnClickListener(this);
        ll_del.setOnClickListener(this);
    }

    private void initData() {
        // With no adapter, no listener is bound and no connection is tried, so the views keep
        // their layout defaults.
        if (BleMonitor.getAdapter() == null) {
            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            return;
        }
        // This listener posts MESSAGE_STATE_CHANGE with the reader's state. BluetoothProfile's
        // connecting and connected states have the values of STATE_CONNECTING and STATE_CONNECTED;
        // a dropped link shows as disconnected.
        BleStateListener stateListener = new BleStateListener() {
            @Override
            public void onChange(int state, BluetoothGatt gatt) {
                BluetoothDevice device = gatt.getDevice();
                Log.i("FOFIA", "stateListener:" + device.getName() + "state:" + state);
                if (device != null) {
                    Message msg = _mHandler.obtainMessage(MESSAGE_STATE_CHANGE);
                    Bundle bundle = new Bundle();
                    bundle.putInt(BT_STATE, state == BluetoothProfile.STATE_DISCONNECTED ? STATE_FAILED : state);
                    msg.setData(bundle);
                    _mHandler.sendMessage(msg);
                }
            }
        };
        BleMonitor.bindStateListener(stateListener);
        SPUtils spUtils = SPUtils.getUserSp(MainApplication.getContext());
        mDeviceName = spUtils.getString(EXTRA_DEVICE_NAME);
        mDeviceAddress = spUtils.getString(EXTRA_DEVICE_ADDRESS);
        // An empty saved address posts a failure at once; connectTag is still called afterwards
        // with that empty address.
        if (TextUtils.isEmpty(mDeviceAddress)) {
            Message msg = _mHandler.obtainMessage(MESSAGE_STATE_CHANGE);
            Bundle bundle = new Bundle();
            bundle.putInt(BT_STATE, STATE_FAILED);
            msg.setData(bundle);
            _mHandler.sendMessage(msg);
        }
        // Only the tag id is posted; the lookup and view updates happen in _mHandler.
        TagListener tagListener = new TagListener() {
            @Override
            public void onMessageReceived(final Tag tag, FUDevice device) {
                Message msg = _mHandler.obtainMessage(MESSAGE_TTF);
                Bundle bundle = new Bundle();
                bundle.putString(TAG_CONTENT, tag.getId());
                msg.setData(bundle);
                _mHandler.sendMessage(msg);
            }
        };
        FUDevice.bindTagListener(tagListener);
        connectTag();
    }

    /**
     * Built while the activity is constructed, so handleMessage runs on the main thread, where
     * views may be updated.
     */
    private final Handler _mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    int deviceState = msg.getData().getInt(BT_STATE);
                    // No bundle in this class carries DEVICE_NAME, so this is null and only
                    // reaches the log.
                    String deviceName = msg.getData().getString(DEVICE_NAME);
                    Log.i("FOFIA", "_mHandler:" + deviceName + ",state:" + deviceState);
                    // Any other state value, such as a disconnecting state, leaves the title as it
                    // was.
                    switch (deviceState) {
                        case STATE_CONNECTING:
                            tv_sbmc.setText(getResources().getText(R.string.title_connecting).toString());
                            break;
                        case STATE_CONNECTED:
                            tv_sbmc.setText(mDeviceName);
                            break;
                        case STATE_FAILED:
                            tv_sbmc.setText(getResources().getText(R.string.title_disconnected).toString());
                            break;
                    }
                    break;
                case MESSAGE_TTF:
                    // 获取返回值
                    String tagid = msg.getData().getString(TAG_CONTENT);
                    // The farm flagged "true" is looked up on every read and kept for the save
                    // step.
                    livestockFarmName = PastureManager.getInstance().searchLivestockFarmName("true");
                    MarkingRegistration markingRegistration = MarkingRegistrationManager.getInstance().searchMarkingRegistrationByElectronicNumber(tagid, livestockFarmName);
                    // An unregistered tag only shows a toast; the views and the count keep showing
                    // the previous animal.
                    if (markingRegistration == null) {
                        CommonUtils.showToast(getResources().getString(R.string.PleaseAnimalIDregistration));
                        return;
                    }
                    tv_dzbh.setText(tagid);
                    tv_mac.setText(mDeviceAddress);
                    tv_dwbh.setText(markingRegistration.getAnimalNumber());
                    tv_dwpz.setText(markingRegistration.getAnimalVariety());
                    tv_dwyl.setText(markingRegistration.getAnimalMonthAge());
                    tv_lsbh.setText(markingRegistration.getBarnNumber());
                    // The stored picture is a Base64 string, decoded and then cropped to a circle;
                    // when it is empty, the placeholder image is shown instead.
                    String base64Bitmap = markingRegistration.getAnimalBitmap();
                    if (!TextUtils.isEmpty(base64Bitmap)) {
                        Bitmap bitmap = toRoundBitmap(CommonUtils.base64ToBitmap(base64Bitmap));
                        img_dbtp.setImageBitmap(bitmap);
                    } else {
                        img_dbtp.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.hand_nodata));
                    }
                    // Linear scan by electronic number, so a tag read several times counts once;
                    // for example, reads A, B, A leave two entries and show 2.
                    Boolean tagIdFlag = false;
                    for (int i = 0; i < markingRegistrationList.size(); i++) {
                        if (tagid.equals(markingRegistrationList.get(i).getElectronicNumber())) {
                            tagIdFlag = true;
                        }
                    }
                    if(!tagIdFlag){
                        markingRegistrationList.add(markingRegistration);
                    }
                    tv_pdsl.setText("" + markingRegistrationList.size());
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts CONNECTING, then CONNECTED or FAILED depending on what device.start() returns; the
     * messages queue on the handler and are shown in that order. start() runs on the calling
     * thread. An exception is printed and swallowed, so a throw after the connecting message
     * leaves that title until the state listener posts another state.
     */
    void connectTag() {
        try {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_info:
                Intent intentHandheldInventoryInfo = new Intent(this, HandheldInventoryInfoActivity.class);
                // The cast succeeds because the field is created as an ArrayList; the extra is
                // written as parcelables, so every MarkingRegistration must be Parcelable.
                intentHandheldInventoryInfo.putParcelableArrayListExtra("MarkingRegistrationList", (ArrayList<? extends Parcelable>) markingRegistrationList);
                startActivity(intentHandheldInventoryInfo);
                break;
            case R.id.ll_image_back:
                // Back does not finish directly; the dialog's buttons decide whether to save
                // before closing.
                showFragmentDialog();
                break;
            case R.id.ll_del:
                // Removes the last list entry, which is the latest new tag and not necessarily the
                // animal on screen, and then resets the detail views; with an empty list, only the
                // reset happens.
                if (markingRegistrationList.size() > 0) {
                    markingRegistrationList.remove(markingRegistrationList.size() - 1);
                }
                tv_pdsl.setText("" + markingRegistrationList.size());
                tv_dwbh.setText(getResources().getString(R.string.AnimalID1));
                tv_mac.setText("");
                tv_dwpz.setText("");
                tv_dwyl.setText("");
                tv_lsbh.setText("");
                tv_dzbh.setText("");
                img_dbtp.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.hand_nodata));
                break;
        }
    }

    private void showFragmentDialog() {
        CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
        // The detail text is the label followed directly by the count; for example, three animals
        // give the label then 3.
        commonDialogFragment.setResult(getResources().getString(R.string.handinventoryconfirmation))
                .setResultDetails(getResources().getString(R.string.Theamountofthisinventory) + markingRegistrationList.size())
                .setLeftButtonStr(getResources().getString(R.string.Cancel))
                .setRightButtonStr(getResources().getString(R.string.Sure));
        commonDialogFragment.show(getFragmentManager(), getResources().getString(R.string.handinventoryconfirmation));
        commonDialogFragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                commonDialogFragment.dismiss();
                finish();
            }

            @Override
            public void onRightButtonClick(View v) {
                commonDialogFragment.dismiss();
                // Both saves use one key, the current time in milliseconds as text, which ties the
                // header row to its detail rows; an empty list writes nothing.
                if(markingRegistrationList.size()>0){
                    String checkRecordFlag = "" + System.currentTimeMillis();
                    saveCheckRecord(checkRecordFlag);
                    saveCheckRecordDetail(checkRecordFlag);
                }
                finish();
            }
        });
    }

    /**
     * The date field is the current time as "yyyy-MM-dd HH:mm:ss" with lsbh appended and no
     * separator; the count is the de-duplicated list size, and flag 2 is stored as given.
     */
    private void saveCheckRecord(String checkRecordFlag) {
        CheckRecord checkRecord = new CheckRecord();
        checkRecord.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + lsbh);
        checkRecord.setCount(markingRegistrationList.size());
        checkRecord.setFlag(2);
        checkRecord.setLivestockFarmName(livestockFarmName);
        checkRecord.setCheckRecord(checkRecordFlag);
        CheckRecordManager.getInstance().insertResult(checkRecord);
    }

    /**
     * Each animal is looked up again by electronic number within livestockFarmName, so each detail
     * row copies the stored registration as it is at save time; an entry no longer found is
     * skipped.
     */
    private void saveCheckRecordDetail(String checkRecordFlag) {
        for (int i = 0; i < markingRegistrationList.size(); i++) {
            String tagformId = markingRegistrationList.get(i).getElectronicNumber();
            MarkingRegistration markingRegistration = MarkingRegistrationManager.getInstance().searchMarkingRegistrationByElectronicNumber(tagformId, livestockFarmName);
            if (markingRegistration != null) {
                CheckRecordDetail checkRecordDetail = new CheckRecordDetail();
                checkRecordDetail.setLivestockFarmName(livestockFarmName);
                checkRecordDetail.setCheckRecord(checkRecordFlag);
                checkRecordDetail.setAnimalNumber(markingRegistration.getAnimalNumber());
                checkRecordDetail.setEarconNumber(markingRegistration.getEarconNumber());
                checkRecordDetail.setElectronicNumber(markingRegistration.getElectronicNumber());
                checkRecordDetail.setRuminationNumber(markingRegistration.getRuminationNumber());
                checkRecordDetail.setAnimalVariety(markingRegistration.getAnimalVariety());
                checkRecordDetail.setAnimalMonthAge(markingRegistration.getAnimalMonthAge());
                checkRecordDetail.setBarnNumber((markingRegistration.getBarnNumber()));
                checkRecordDetail.setAnimalBitmap(markingRegistration.getAnimalBitmap());
                CheckRecordDetailManager.getInstance().insertResult(checkRecordDetail);
            }
        }
    }

    /**
     * Stretches the source to 400x400, ignoring its aspect ratio; for example, an 800x600 photo is
     * squeezed first. It then draws a filled circle of radius 200 at (200,200) and draws the
     * picture with SRC_IN, so only pixels inside the circle keep the image and the corners stay
     * transparent. reset() clears the anti-alias flag, so only the circle's edge is anti-aliased.
     */
    public Bitmap toRoundBitmap(Bitmap source) {
        source = Bitmap.createScaledBitmap(source, 400, 400, true);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        canvas.drawCircle(200, 200, 200, paint);

        paint.reset();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(source, 0, 0, paint);

        return bitmap;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The global listeners point at this screen; unbound so it is not kept and fed after it
        // is gone.
        FUDevice.bindTagListener(null);
        BleMonitor.bindStateListener(null);
    }

}
