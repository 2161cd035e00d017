/*
 * Runs a handheld UHF RFID stock count. A trigger key turns the reader on or off, and each tag EPC
 * that arrives through postResult is matched to a marking registration on the current farm and
 * listed once. The activity registers itself with the GetRFIDThread singleton as the result
 * callback, and it moves every list and adapter change onto the UI thread with runOnUiThread.
 * Leaving through the back view opens a dialog; confirming writes one check record plus one detail
 * row per listed animal, and both share a timestamp key. onResume saves the reader's SLR inventory
 * mode and onPause restores it, stops inventory and powers the reader off.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltavel.base.UHFManager;
import com.daltavel.base.UHFModuleType;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.adapter.PDAMarkingRegistationAdapter;
import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;
import ds.hy.bluetooth.bluetoothearcon.dialog.CommonDialogFragment;
import ds.hy.bluetooth.bluetoothearcon.entity.BluetoothEarcon;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecord;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecordDetail;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordDetailManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.uhf.BackResult;
import ds.hy.bluetooth.bluetoothearcon.uhf.GetRFIDThread;
import ds.hy.bluetooth.bluetoothearcon.utils.MLog;
import ds.hy.bluetooth.bluetoothearcon.utils.MUtil;
import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Implements BackResult so GetRFIDThread can deliver tag reads to postResult; the inventory rate
 * callback is left empty.
 */
public class PdaInventoryActivity extends AppCompatActivity implements View.OnClickListener ,BackResult{
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_pdsl)
    TextView tv_pdsl;
    List<BluetoothEarcon> bluetoothEarcons = new ArrayList<>();
    /**
     * Holds the name of the farm flagged "true" in PastureManager, re-read on every tag read and
     * stamped on saved rows. It is empty until a tag arrives, but nothing is saved while the list
     * is empty.
     */
    String livestockFram = "";
    PDAMarkingRegistationAdapter  pdaMarkingRegistationAdapter;
    /**
     * Animals found in this session, at most one per animal number compared without case; both the
     * adapter and the count label read this list.
     */
    List<MarkingRegistration> markingRegistrationResult = new ArrayList<>();
    /**
     * Built without a Looper argument, so it runs on the thread that creates the activity, the UI
     * thread. Message 1 refreshes the count label, and the delayed reader start-up tasks are also
     * posted here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tv_pdsl.setText("" + markingRegistrationResult.size());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pda_inventory);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // The adapter is given the same list object that postResult appends to, and it is
        // refreshed after each append.
        pdaMarkingRegistationAdapter = new PDAMarkingRegistationAdapter(this,markingRegistrationResult);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addItemDecoration(new SpacesItemDecoration(30));
        recyclerview.setAdapter(pdaMarkingRegistationAdapter);
    }

    private void initListener() {
        ll_image_back.setOnClickListener(this);
    }

    private void initData() {
        // Registers this activity as the receiver of tag reads and turns tag forwarding on;
        // onPause turns it off and onResume turns it on again.
        GetRFIDThread.getInstance().setBackResult(this);
        GetRFIDThread.getInstance().setSearchTag(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back:
                showFragmentDialog();
                break;
        }
    }
    private void showFragmentDialog() {
        CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
        commonDialogFragment.setResult(getResources().getString(R.string.pdainventoryconfirmation)).setResultDetails(getResources().getString(R.string.Theamountofthisinventory) + markingRegistrationResult.size()).setLeftButtonStr(getResources().getString(R.string.Cancel)).setRightButtonStr(getResources().getString(R.string.Sure));
        commonDialogFragment.show(getFragmentManager(), getResources().getString(R.string.pdainventoryconfirmation));
        commonDialogFragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                // Cancel also leaves the screen, so the scanned list is discarded without saving.
                commonDialogFragment.dismiss();
                finish();
            }

            @Override
            public void onRightButtonClick(View v) {
                commonDialogFragment.dismiss();
                // Nothing is written when no animal was found, so an empty count never produces a
                // record.
                if (markingRegistrationResult.size() > 0) {
                    // One millisecond string is the key for the header and every detail row, which
                    // links them together.
                    String checkRecordFlag = "" + System.currentTimeMillis();
                    saveCheckRecord(checkRecordFlag);
                    saveCheckRecordDetail(checkRecordFlag);
                }
                finish();
            }
        });
    }
    private void saveCheckRecord(String checkRecordFlag){
        CheckRecord checkRecord = new CheckRecord();
        // The record time is stored to the second, while the key uses milliseconds.
        checkRecord.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // The count covers every list entry, one detail row each.
        checkRecord.setCount(markingRegistrationResult.size());
        // Flag 3 is written for every record saved from this screen.
        checkRecord.setFlag(3);
        checkRecord.setLivestockFarmName(livestockFram);
        checkRecord.setCheckRecord(checkRecordFlag);
        CheckRecordManager.getInstance().insertResult(checkRecord);
    }
    private void saveCheckRecordDetail(String checkRecordFlag){
        // Walks the list in scan order; each non-null entry becomes one row with the same farm
        // name and key as the header.
        for (int i = 0; i < markingRegistrationResult.size(); i++) {
            MarkingRegistration markingRegistration = markingRegistrationResult.get(i);
            if (markingRegistration != null) {
                CheckRecordDetail checkRecordDetail = new CheckRecordDetail();
                checkRecordDetail.setLivestockFarmName(livestockFram);
                checkRecordDetail.setCheckRecord(checkRecordFlag);
                checkRecordDetail.setAnimalNumber(markingRegistration.getAnimalNumber());
                checkRecordDetail.setEarconNumber(markingRegistration.getEarconNumber());
                checkRecordDetail.setElectronicNumber(markingRegistration.getElectronicNumber());
                checkRecordDetail.setRuminationNumber(markingRegistration.getRuminationNumber());
                checkRecordDetail.setAnimalVariety(markingRegistration.getAnimalVariety());
                checkRecordDetail.setAnimalMonthAge(markingRegistration.getAnimalMonthAge());
                checkRecordDetail.setBarnNumber(markingRegistration.getBarnNumber());
                checkRecordDetail.setAnimalBitmap(markingRegistration.getAnimalBitmap());
                CheckRecordDetailManager.getInstance().insertResult(checkRecordDetail);
            }
        }
    }
    /**
     * 监听PDA侧滑按键按下
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("idata", "onKeyDown");
        // Only these four key codes toggle the reader. super is not called and false is returned,
        // so the key is reported as not handled.
        if (keyCode == 138 || keyCode == 134 || keyCode == 191 || keyCode == 183) {
            startOrStopRFID();
        }
        return false;
    }

    /**
     * 开始或停止rfid模块扫描
     */
    private void startOrStopRFID() {
        // flag is the new state: true when the reader is not posting yet, so this press starts
        // scanning, and false when this press stops it.
        boolean flag = !GetRFIDThread.getInstance().isIfPostMsg();
        if (flag) {
            MUtil.showProgressDialog(getString(R.string.init_msg), this);
            //打开RFID模块
            MainApplication.getMainApplication().getUhfMangerImpl().powerOn();

            // The mode and inventory commands are sent 2.5 s after powerOn, through the handler so
            // that this thread stays free, and only if no key press or pause has stopped the reader
            // since. The progress dialog closes a further 2.5 s later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MUtil.cancleDialog();
                }
            }, 5000);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!GetRFIDThread.getInstance().isIfPostMsg()) {
                        return;
                    }
                    //处于标签寻找模式且连续模式
                    MainApplication.getMainApplication().getUhfMangerImpl().slrInventoryModeSet(0);

                    MainApplication.getMainApplication().getUhfMangerImpl().startInventoryTag();
                }
            }, 2500);
        } else {
            // Inventory is stopped before power is cut.
            MainApplication.getMainApplication().getUhfMangerImpl().stopInventory();
            MainApplication.getMainApplication().getUhfMangerImpl().powerOff();
        }

        // The flag is stored after both branches, so the start task due 2.5 s later sees true
        // unless onPause or another press has cleared it in the meantime.
        GetRFIDThread.getInstance().setIfPostMsg(flag);
    }
    /**
     * 监听PDA侧滑按键抬起
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.e("keyCode", "keyCode =" + keyCode);
        return false;
    }

    /***RFID数据返回**/
    @Override
    public void postResult(String[] tagData) {
        // tagData must hold at least three entries: index 1 is the EPC and index 2 is the RSSI
        // string given to convertRssiToPrgress.
        if (tagData != null) {
            String epc = tagData[1];
            int[] progressAndRssi = convertRssiToPrgress(tagData[2]);
            MLog.e("postResult: " + tagData[2]);
            // Runs on the UI thread because it changes the list and the adapter.
            // requireNonNull(this) never throws, since this is never null.
            Objects.requireNonNull(this).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(epc)) {
                        // The farm name is re-read for each tag, so a farm change during the
                        // session affects later lookups and the name that is saved.
                        livestockFram = PastureManager.getInstance().searchLivestockFarmName("true");
                        // The EPC is looked up as an animal number within the current farm.
                        MarkingRegistration markingRegistration = MarkingRegistrationManager.getInstance().searchMarkingRegistrationByAnimalNumber(epc, livestockFram);
                        // An EPC that no registration on this farm matches is not listed.
                        boolean isAdd = markingRegistration != null;
                        // The loop checks every entry without breaking early, and any
                        // case-insensitive match on animal number blocks the add.
                        for (int i = 0; i < markingRegistrationResult.size(); i++) {
                            if(epc.equalsIgnoreCase(markingRegistrationResult.get(i).getAnimalNumber())){
                                isAdd = false;
                            }
                        }
                        if (isAdd) {
                            markingRegistrationResult.add(markingRegistration);
                            if (pdaMarkingRegistationAdapter != null){
                                pdaMarkingRegistationAdapter.setDatas(markingRegistrationResult);
                                pdaMarkingRegistationAdapter.notifyDataSetChanged();
                            }
                            // Message 1 makes the handler show the new list size.
                            handler.sendEmptyMessage(1);
                        }
                    }
                    // The computed progress value is only logged.
                    MLog.e("postResult :  playSound " + progressAndRssi[0]);
                }
            });
        } else {
            Objects.requireNonNull(this).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  ;
                }
            });
        }
    }

    /**
     * Stays -1 until onResume reads the reader's current SLR mode.
     */
    int slrInventoryMode = -1;

    /**
     * 将读到的信号强度值转换为进度条的进度
     *
     * @param rssi
     * @return
     */
    private int[] convertRssiToPrgress(String rssi) {
        int progress = 0;

        int[] progressAndRssi = new int[2];
        if (UHFModuleType.UM_MODULE == UHFManager.getType()) {
            // For the UM module, rssi must hold at least four hex digits or parsing throws.
            // Example "FDB0": Hb=253, Lb=176, so (253-256+1)*256 + (176-256) = -592, and integer
            // division by 10 truncates this to -59.
            int Hb = Integer.parseInt(rssi.substring(0, 2), 16);
            int Lb = Integer.parseInt(rssi.substring(2, 4), 16);
            int rssi1 = ((Hb - 256 + 1) * 256 + (Lb - 256)) / 10;
            progress = rssi1;
            //如果超出最大或最小值而将其设为边界值
            if (progress >= this.maxValue)
                progress = this.maxValue;
            else if (progress <= this.minValue)
                progress = this.minValue;
            // Shifts the clamped value upward: -59 becomes -59+71 = 12, or -59+81 = 22 when
            // ifUM510 is set, so -70 maps to 1 or to 11.
            if (MainApplication.ifUM510)
                progress -= minValue - 11;
            else
                progress -= minValue - 1;
            progressAndRssi[0] = progress;

            // The second slot keeps the unclamped, unshifted value.
            progressAndRssi[1] = rssi1;

            Log.e("tag", "rssi = " + progress);
        } else if (UHFModuleType.SLR_MODULE == UHFManager.getType()) {
            // For the SLR module the string is parsed as a decimal number: "-50" gives |-50+70| =
            // 20, and "-80" gives 10 because of the absolute value.
            int intgerBit = Integer.parseInt(rssi);
            progress = Math.abs(intgerBit + 70);
            progressAndRssi[0] = progress;
            progressAndRssi[1] = intgerBit;
        }
        return progressAndRssi;
    }

    /**
     * Clamp bounds used by the UM branch of convertRssiToPrgress.
     */
    private short maxValue = -29;
    private short minValue = -70;

    @Override
    public void postInventoryRate(long rate) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Saves the reader's SLR mode before a key press sets mode 0, so onPause can put it back.
        slrInventoryMode = MainApplication.getMainApplication().getUhfMangerImpl().slrInventoryModelGet();
        MLog.e("startOrStopRFID: "+slrInventoryMode);
        // Forwarding is turned off in onPause, so it is turned on again here.
        GetRFIDThread.getInstance().setSearchTag(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing both flags stops tag forwarding and makes the next key press start the reader
        // again.
        GetRFIDThread.getInstance().setSearchTag(false);
        GetRFIDThread.getInstance().setIfPostMsg(false);
        // The saved mode is written back only if it differs from the current one.
        if(slrInventoryMode!=MainApplication.getMainApplication().getUhfMangerImpl().slrInventoryModelGet()){
            MainApplication.getMainApplication().getUhfMangerImpl().slrInventoryModeSet(slrInventoryMode);
        }
        // Stop and power-off run on every pause, even if the reader was never started.
        MainApplication.getMainApplication().getUhfMangerImpl().stopInventory();
        MainApplication.getMainApplication().getUhfMangerImpl().powerOff();
    }
}
