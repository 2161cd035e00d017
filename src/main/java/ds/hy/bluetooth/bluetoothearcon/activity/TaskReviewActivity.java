package ds.hy.bluetooth.bluetoothearcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
public class TaskReviewActivity extends AppCompatActivity {

    /** The keys under which the reader screens save the chosen reader. */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    public static String EXTRA_DEVICE_NAME = "device_name";

    String checkRecord;
    String rwmc;
    int flagstate;
    TextView tv_sbmc;
    TextView tv_dwbh;
    TextView tv_pdsl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_review);
        checkRecord = getIntent().getStringExtra("checkRecord");
        rwmc = getIntent().getStringExtra("rwmc");
        flagstate = getIntent().getIntExtra("flagstate", 0);
        tv_sbmc = findViewById(R.id.tv_sbmc);
        tv_dwbh = findViewById(R.id.tv_dwbh);
        tv_pdsl = findViewById(R.id.tv_pdsl);
        ((TextView) findViewById(R.id.tv_rwmc)).setText(rwmc);
        tv_pdsl.setText("" + CheckRecordDetailManager.getInstance().searchResultList(checkRecord).size());
        findViewById(R.id.ll_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        connectReader();
    }

    /**
     * As in HandheldInventoryActivity: the reader saved in settings, its tags handed to the main
     * thread.
     */
    private void connectReader() {
        tv_sbmc.setText(getResources().getText(R.string.title_disconnected));
        if (BleMonitor.getAdapter() == null) {
            CommonUtils.showToast("Bluetooth is not available");
            return;
        }
        FUDevice.bindTagListener(new TagListener() {
            @Override
            public void onMessageReceived(final Tag tag, FUDevice device) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveAnimal(tag.getId());
                    }
                });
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

    private void saveAnimal(String tagid) {
        String livestockFarmName = PastureManager.getInstance().searchLivestockFarmName("true");
        MarkingRegistration markingRegistration = MarkingRegistrationManager.getInstance().searchMarkingRegistrationByElectronicNumber(tagid, livestockFarmName);
        if (markingRegistration == null) {
            CommonUtils.showToast(getResources().getString(R.string.PleaseAnimalIDregistration));
            return;
        }
        tv_dwbh.setText(markingRegistration.getAnimalNumber());
        List<CheckRecordDetail> checkRecordDetailList = CheckRecordDetailManager.getInstance().searchResultList(checkRecord);
        for (CheckRecordDetail checkRecordDetail : checkRecordDetailList) {
            if (tagid.equals(checkRecordDetail.getElectronicNumber())) {
                return;
            }
        }
        CheckRecordDetailManager.getInstance().insertResult(new CheckRecordDetail(null, livestockFarmName, checkRecord,
                markingRegistration.getAnimalNumber(), markingRegistration.getEarconNumber(), markingRegistration.getElectronicNumber(),
                markingRegistration.getRuminationNumber(), markingRegistration.getAnimalVariety(), markingRegistration.getAnimalMonthAge(),
                markingRegistration.getBarnNumber(), markingRegistration.getAnimalBitmap(), rwmc, null, null, false));
        CheckRecord task = CheckRecordManager.getInstance().searchResultByCheckRecord(checkRecord);
        task.setCount(checkRecordDetailList.size() + 1);
        CheckRecordManager.getInstance().updateResult(task);
        tv_pdsl.setText("" + task.getCount());
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("flagstate", flagstate));
        finish();
    }
}
