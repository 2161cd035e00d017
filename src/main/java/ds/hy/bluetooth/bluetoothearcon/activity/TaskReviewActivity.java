/*
 * Adds animals read by a Bluetooth reader to one check task. initData binds a TagListener, then
 * starts the reader whose address and name are stored in user preferences. Each tag id is posted
 * through _mHandler to the main thread, where saveAnimal matches it against the active farm's
 * registrations, inserts a detail row and updates the task count. onDestroy unbinds the listener.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecord;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecordDetail;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordDetailManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.utils.CommonUtils;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;

import java.util.List;

import rid.ptdevice.BleMonitor;
import rid.ptdevice.FUDevice;
import rid.ptdevice.Tag;
import rid.ptdevice.TagListener;

/**
 * 执行任务：从已保存的读卡器读取动物，当前牧场已登记的动物按电子编号记入该任务一次，任务数量随之更新；
 * 返回时带回 "flagstate"
 */
public class TaskReviewActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.tv_rwmc)
    TextView tv_rwmc;
    @BindView(R.id.tv_sbmc)
    TextView tv_sbmc;
    @BindView(R.id.tv_dwbh)
    TextView tv_dwbh;
    @BindView(R.id.tv_pdsl)
    TextView tv_pdsl;

    /**
     * The message code for a tag read, and the only one handleMessage acts on.
     */
    public final static int MESSAGE_TTF = 2;
    public final static String TAG_CONTENT = "TAG_CONTENT";

    /** The keys under which the reader screens save the chosen reader. */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    public static String EXTRA_DEVICE_NAME = "device_name";

    /**
     * Task key from the intent; the detail lookups and each new detail row use it.
     */
    String checkRecord;
    String rwmc;
    int flagstate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_review);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        checkRecord = getIntent().getStringExtra("checkRecord");
        rwmc = getIntent().getStringExtra("rwmc");
        // Not used here except to be handed back in the result; 0 when absent.
        flagstate = getIntent().getIntExtra("flagstate", 0);
        tv_rwmc.setText(rwmc);
        // The counter starts from the rows already stored for this task, so reopening the task
        // continues its count.
        tv_pdsl.setText("" + CheckRecordDetailManager.getInstance().searchResultList(checkRecord).size());
    }

    private void initListener() {
        ll_image_back.setOnClickListener(this);
    }

    /**
     * As in HandheldInventoryActivity: the reader saved in settings, its tags handed to the main
     * thread through _mHandler.
     */
    private void initData() {
        // The disconnected title stays unless the reader starts and the saved name replaces it.
        tv_sbmc.setText(getResources().getText(R.string.title_disconnected));
        // Without a Bluetooth adapter no listener is bound and the reader is never started.
        if (BleMonitor.getAdapter() == null) {
            CommonUtils.showToast("Bluetooth is not available");
            return;
        }
        // The callback touches neither views nor the database; it only copies the tag id into a
        // message so that saveAnimal runs on _mHandler's thread.
        FUDevice.bindTagListener(new TagListener() {
            @Override
            public void onMessageReceived(final Tag tag, FUDevice device) {
                Message msg = _mHandler.obtainMessage(MESSAGE_TTF);
                Bundle bundle = new Bundle();
                bundle.putString(TAG_CONTENT, tag.getId());
                msg.setData(bundle);
                _mHandler.sendMessage(msg);
            }
        });
        SPUtils spUtils = SPUtils.getUserSp(MainApplication.getContext());
        try {
            if (FUDevice.getInstance(spUtils.getString(EXTRA_DEVICE_ADDRESS)).start()) {
                tv_sbmc.setText(spUtils.getString(EXTRA_DEVICE_NAME));
            }
        } catch (Exception e) {
            // No reader saved: its empty address is no Bluetooth address.
            e.printStackTrace();
        }
    }

    /**
     * Built with no Looper argument during activity construction, so it runs on the main thread
     * and handles tag reads one at a time in arrival order.
     */
    private final Handler _mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_TTF:
                    saveAnimal(msg.getData().getString(TAG_CONTENT));
                    break;
            }
        }
    };

    /**
     * Adds the animal behind tagid to this task at most once. Tags not registered in the farm
     * returned by searchLivestockFarmName("true") only raise a toast. A known animal's number is
     * shown even when it is already in the task.
     */
    private void saveAnimal(String tagid) {
        String livestockFarmName = PastureManager.getInstance().searchLivestockFarmName("true");
        MarkingRegistration markingRegistration = MarkingRegistrationManager.getInstance().searchMarkingRegistrationByElectronicNumber(tagid, livestockFarmName);
        if (markingRegistration == null) {
            CommonUtils.showToast(getResources().getString(R.string.PleaseAnimalIDregistration));
            return;
        }
        tv_dwbh.setText(markingRegistration.getAnimalNumber());
        // Read before the insert, so its size counts the rows without the new one.
        List<CheckRecordDetail> checkRecordDetailList = CheckRecordDetailManager.getInstance().searchResultList(checkRecord);
        for (CheckRecordDetail checkRecordDetail : checkRecordDetailList) {
            // Duplicate check by electronic number: a repeated read of a tag already in this task
            // returns before any write.
            if (tagid.equals(checkRecordDetail.getElectronicNumber())) {
                return;
            }
        }
        CheckRecordDetail checkRecordDetail = new CheckRecordDetail();
        checkRecordDetail.setLivestockFarmName(livestockFarmName);
        checkRecordDetail.setCheckRecord(checkRecord);
        checkRecordDetail.setAnimalNumber(markingRegistration.getAnimalNumber());
        checkRecordDetail.setEarconNumber(markingRegistration.getEarconNumber());
        checkRecordDetail.setElectronicNumber(markingRegistration.getElectronicNumber());
        checkRecordDetail.setRuminationNumber(markingRegistration.getRuminationNumber());
        checkRecordDetail.setAnimalVariety(markingRegistration.getAnimalVariety());
        checkRecordDetail.setAnimalMonthAge(markingRegistration.getAnimalMonthAge());
        checkRecordDetail.setBarnNumber(markingRegistration.getBarnNumber());
        checkRecordDetail.setAnimalBitmap(markingRegistration.getAnimalBitmap());
        checkRecordDetail.setRwmc(rwmc);
        CheckRecordDetailManager.getInstance().insertResult(checkRecordDetail);
        CheckRecord task = CheckRecordManager.getInstance().searchResultByCheckRecord(checkRecord);
        // The count is derived instead of re-queried: 3 stored rows before this read give a count
        // of 4.
        task.setCount(checkRecordDetailList.size() + 1);
        CheckRecordManager.getInstance().updateResult(task);
        tv_pdsl.setText("" + task.getCount());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // setResult precedes finish so the caller receives RESULT_OK with the flagstate it sent.
        setResult(RESULT_OK, new Intent().putExtra("flagstate", flagstate));
        finish();
    }

    /** Reads after the screen is gone belong to no task. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FUDevice.bindTagListener(null);
    }
}
