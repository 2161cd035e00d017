/*
 * Lists the task records (CheckRecord rows) of the current farm, filtered by a spinner into all,
 * current or history. From here the user can add, delete, open, review and upload tasks. Each
 * change ends in the same step: re-run searchResultListRW with the filter code in flagstate, pass
 * the new list to the adapter with setDatas, then call notifyDataSetChanged. Row clicks arrive
 * through the adapter's listener interfaces and open CheckRecordActivity or TaskReviewActivity for
 * a result, whose return triggers that reload. Upload collects the not-yet-uploaded details into
 * one JSON-RPC request and flags them once the server replies with a result.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.adapter.CheckRecordFragmentAdapter;
import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;
import ds.hy.bluetooth.bluetoothearcon.dialog.EmailDialogFragment;
import ds.hy.bluetooth.bluetoothearcon.dialog.InventotyDialogFragment;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecord;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecordDetail;
import ds.hy.bluetooth.bluetoothearcon.entity.ParamsUploadRecords;
import ds.hy.bluetooth.bluetoothearcon.entity.TaskRecord;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordDetailManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.http.ApiRetrofit;
import ds.hy.bluetooth.bluetoothearcon.http.ApiService;
import ds.hy.bluetooth.bluetoothearcon.http.UploadRecordsRequest;
import ds.hy.bluetooth.bluetoothearcon.http.UploadRecordsResponseResult;
import ds.hy.bluetooth.bluetoothearcon.listener.CommonOnItmClickListener;
import ds.hy.bluetooth.bluetoothearcon.listener.CommonOnItmClickListener2;
import ds.hy.bluetooth.bluetoothearcon.listener.CommonOnItmClickListener4;
import ds.hy.bluetooth.bluetoothearcon.utils.CommonUtils;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;
import ds.hy.bluetooth.bluetoothearcon.widget.LoadingView;
import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 历史记录界面
 */
public class HistoryRecordActivity extends FragmentActivity implements View.OnClickListener, CommonOnItmClickListener, CommonOnItmClickListener2, CommonOnItmClickListener4{

    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.btn_rwsc)
    Button btn_rwsc;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loading)
    LoadingView loadingView;
    @BindView(R.id.btn_qr)
    Button btn_qr;
    /**
     * Replaced by a fresh query result on every reload. The adapter only sees the new list after
     * setDatas, and position-based handlers index this list, so both must stay in step.
     */
    List<CheckRecord> checkRecords = new ArrayList<>();
    CheckRecordFragmentAdapter checkRecordFragmentAdapter;

    /**
     * Farm name that scopes every task query and is stored on each new task. It is resolved once
     * in initView.
     */
    String livestockFram = "";
    /**
     * Holds the last value the task-name dialog reports through onItemSelectedListener.
     */
    String selectedItem = "";

    String rwjlStr = "";
    /**
     * Filter code: 0 for "全部", 1 for "当前", 2 for "历史". It mirrors the spinner choice, selects the
     * query on each reload, and is passed to the child screens.
     */
    int flagstate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_record);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // The lookup must run before any query, because every searchResultListRW call filters by
        // this name.
        livestockFram = PastureManager.getInstance().searchLivestockFarmName("true");
        this.checkRecordFragmentAdapter = new CheckRecordFragmentAdapter(this,checkRecords);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addItemDecoration(new SpacesItemDecoration(30));
        // The adapter starts with an empty list. Rows appear once the spinner's selection listener
        // loads data.
        checkRecordFragmentAdapter.setDatas(checkRecords);
        recyclerview.setAdapter(checkRecordFragmentAdapter);
    }

    private void initListener() {
        ll_image_back.setOnClickListener(this);
        this.checkRecordFragmentAdapter.setCommonOnItmClickListener(this);
        this.checkRecordFragmentAdapter.setCommonOnItmClickListener2(this);
        this.checkRecordFragmentAdapter.setCommonOnItmClickListener4(this);
        btn_qr.setOnClickListener(this);
        btn_rwsc.setOnClickListener(this);
    }

    private void initData() {
        spinner.setSelection(0);
        // This list is not passed to the adapter here. The adapter still holds the initial empty
        // list until the selection listener calls setDatas.
        checkRecords = CheckRecordManager.getInstance().searchResultListRW(0, livestockFram);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // 获取任务记录筛选项
                String[] rwjl = getResources().getStringArray(R.array.rwjl);
                // 获取所选项的值
                rwjlStr = rwjl[pos];
                // Each spinner label maps to a filter code, and the same code is given to the
                // query and stored in flagstate. A label matching none of the three leaves both
                // unchanged, but the adapter is still refreshed.
                if("全部".equals(rwjlStr)){
                    checkRecords = CheckRecordManager.getInstance().searchResultListRW(0, livestockFram);
                    flagstate = 0;
                }else if("当前".equals(rwjlStr)){
                    checkRecords = CheckRecordManager.getInstance().searchResultListRW(1, livestockFram);
                    flagstate = 1;
                }else if("历史".equals(rwjlStr)){
                    checkRecords = CheckRecordManager.getInstance().searchResultListRW(2, livestockFram);
                    flagstate =2;
                }
                checkRecordFragmentAdapter.setDatas(checkRecords);
                checkRecordFragmentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back:
                finish();
                break;
            case R.id.btn_rwsc:
                // Upload runs only if a server address is saved under "fwqdz" in the user
                // preferences. An empty or missing value stops it with a toast.
                String fwqdz = SPUtils.getUserSp(MainApplication.getContext()).getString("fwqdz");
                if(TextUtils.isEmpty(fwqdz)){
                    CommonUtils.showToast("请配置服务器地址");
                }else {
                    //上传任务
                    UploadRecordsInterface();
                }
                break;
            case R.id.btn_qr:
                //显示任务名录入框
                showFragmentDialog();
                break;
        }
    }

    /**
     * Builds a JSON-RPC 2.0 request (id 1, method "UploadRecords") with the device id and one
     * TaskRecord per detail whose rwsc flag is false. It sends the request on an io thread and
     * handles the reply on the main thread. The loading view is hidden in both onError and onNext.
     */
    private void UploadRecordsInterface() {
        loadingView.showLoading("任务记录上传中...");
        UploadRecordsRequest uploadRecordsRequest = new UploadRecordsRequest();
        uploadRecordsRequest.setId(1);
        uploadRecordsRequest.setJsonrpc("2.0");
        uploadRecordsRequest.setMethod("UploadRecords");

        ParamsUploadRecords params = new ParamsUploadRecords();
        // The Android ID, upper-cased, serves as the device id sent to the server.
        String sbm = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID).toUpperCase();
        params.setDeviceId(sbm);
        List<TaskRecord> taskRecords = new ArrayList<>();
        // Declared final so the subscriber can flag these same objects after a successful reply.
        final List<CheckRecordDetail> checkRecordDetailList = CheckRecordDetailManager.getInstance().searchCheckRecordDetailList();
        for(int i =0;i<checkRecordDetailList.size();i++){
            CheckRecordDetail checkRecordDetail = checkRecordDetailList.get(i);
            // Details already flagged as uploaded are skipped, so with nothing pending the request
            // carries an empty records list.
            if(!checkRecordDetail.getRwsc()){
                TaskRecord taskRecord = new TaskRecord();
                taskRecord.setTaskId(checkRecordDetail.getRwmc());
                // The record key is parsed as a long. Keys made in saveCheckRecord are millisecond
                // strings, so "12345" becomes 12345L. A non-numeric key would throw
                // NumberFormatException.
                taskRecord.setT(Long.valueOf(checkRecordDetail.getCheckRecord()));
                taskRecord.setPid(checkRecordDetail.getElectronicNumber());
                taskRecord.setEid(checkRecordDetail.getEarconNumber());
                // Every record is sent with the same fixed temperature value, 27315.
                taskRecord.setTemperature(27315);
                taskRecords.add(taskRecord);
            }
        }
        params.setRecords(taskRecords);
        uploadRecordsRequest.setParams(params);

        final ApiService mApiService = ApiRetrofit.getInstance().getApiService();
        mApiService.uploadRecordsInterface(uploadRecordsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadRecordsResponseResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.hideLoading();
                        CommonUtils.showToast("StateResponseResult " + e.toString());
                    }

                    @Override
                    public void onNext(UploadRecordsResponseResult responseResult) {
                        loadingView.hideLoading();
                        // A reply without a result carries the server's error: nothing is
                        // flagged, so the same details go into the next upload.
                        if (responseResult.getResult() == null) {
                            CommonUtils.showToast("上传失败");
                            return;
                        }
                        // Flags every detail fetched before the request, including ones that were
                        // already flagged. Each detail is persisted through updateResult.
                        for(int i =0;i<checkRecordDetailList.size();i++){
                            checkRecordDetailList.get(i).setRwsc(true);
                            CheckRecordDetailManager.getInstance().updateResult(checkRecordDetailList.get(i));
                        }
                    }
                });
    }

    private void showFragmentDialog() {
        final InventotyDialogFragment inventotyDialogFragment = InventotyDialogFragment.newInstance();
        // Sets up the task-name dialog with its title and its cancel and confirm labels.
        inventotyDialogFragment.setResult("任务记录").setLeftButtonStr(getResources().getString(R.string.Cancel)).setRightButtonStr(getResources().getString(R.string.Sure));
        inventotyDialogFragment.show(this.getFragmentManager(), "任务记录");
        inventotyDialogFragment.setOnButtonClickListener(new InventotyDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                inventotyDialogFragment.dismiss();
                // Cancelling this dialog dismisses it and also closes the whole screen.
                finish();
            }
            @Override
            public void onRightButtonClick(View v, String s) {
                // An empty name keeps the dialog open and saves nothing.
                if(TextUtils.isEmpty(s)){
                    CommonUtils.showToast("请输入任务名");
                    return;
                }
                inventotyDialogFragment.dismiss();
                // The current time in milliseconds, as a string, becomes the key that links the
                // new task to its details. The same key later goes to the child screens and to the
                // delete lookup.
                String checkRecordFlag = "" + System.currentTimeMillis();
               saveCheckRecord(checkRecordFlag,s);
                // The new task is saved first so that this reload, under the active filter, can
                // include it.
                if(flagstate == 0) {
                    checkRecords = CheckRecordManager.getInstance().searchResultListRW(0, livestockFram);
                }else if(flagstate == 1) {
                    checkRecords = CheckRecordManager.getInstance().searchResultListRW(1, livestockFram);
                }else if(flagstate == 2) {
                    checkRecords = CheckRecordManager.getInstance().searchResultListRW(2, livestockFram);
                }
                checkRecordFragmentAdapter.setDatas(checkRecords);
                checkRecordFragmentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemSelectedListener(String sr) {
                selectedItem = sr;
            }
        });
    }

    private void saveCheckRecord(String checkRecordFlag,String rwbh) {
        CheckRecord checkRecord = new CheckRecord();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDate = simpleDateFormat.format(new Date());
        checkRecord.setDate(currentDate);
        checkRecord.setRwmc(rwbh);
        checkRecord.setCount(0);
        // New tasks start with a count of 0 and flag 1.
        checkRecord.setFlag(1);
        checkRecord.setLivestockFarmName(livestockFram);
        checkRecord.setCheckRecord(checkRecordFlag);
        CheckRecordManager.getInstance().insertResult(checkRecord);
    }

    /**
     * Confirmation dialog for deleting the task at a list position. Confirming removes the
     * CheckRecord and then its details, which are found by the task's key.
     */
    private void showFragmentDialog(final int position) {
        final EmailDialogFragment emailDialogFragment = EmailDialogFragment.newInstance();
        emailDialogFragment.setResult("确认删除打标任务信息?").setLeftButtonStr(getResources().getString(R.string.Cancel)).setRightButtonStr(getResources().getString(R.string.Sure));
        emailDialogFragment.show(this.getFragmentManager(), "确认删除打标任务信息?");
        emailDialogFragment.setOnButtonClickListener(new EmailDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                emailDialogFragment.dismiss();
            }
            @Override
            public void onRightButtonClick(View v) {
                emailDialogFragment.dismiss();
                // The position indexes the current checkRecords, which is valid only while it
                // matches what the adapter shows.
                CheckRecord checkRecord = checkRecords.get(position);
                CheckRecordManager.getInstance().deleteCheckRecord(checkRecords.get(position));
                List<CheckRecordDetail> checkRecordDetailList = CheckRecordDetailManager.getInstance().searchResultList(checkRecord.getCheckRecord());
                // Details are deleted only when the lookup returns a list.
                if(checkRecordDetailList!=null) {
                    CheckRecordDetailManager.getInstance().deleteCheckRecordDetailList(checkRecordDetailList);
                }
                if(flagstate == 0) {
                    checkRecords = CheckRecordManager.getInstance().searchResultListRW(0, livestockFram);
                }else if(flagstate == 1) {
                    checkRecords = CheckRecordManager.getInstance().searchResultListRW(1, livestockFram);
                }else if(flagstate == 2) {
                    checkRecords = CheckRecordManager.getInstance().searchResultListRW(2, livestockFram);
                }
                checkRecordFragmentAdapter.setDatas(checkRecords);
                checkRecordFragmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 跳转返回后的监听
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 comes from opening a task (onItemClick) and 1002 from reviewing one (onItemClick2).
        // Other request codes are ignored.
        if(requestCode == 1001 || requestCode == 1002){
            if(resultCode == RESULT_OK){
                if(data!=null){
                    // This local value shadows the field. The returned filter code, default 0,
                    // picks the query while the field keeps the spinner's value.
                    int flagstate = data.getIntExtra("flagstate",0);
                    if(flagstate == 0) {
                        checkRecords = CheckRecordManager.getInstance().searchResultListRW(0, livestockFram);
                    }else if(flagstate == 1) {
                        checkRecords = CheckRecordManager.getInstance().searchResultListRW(1, livestockFram);
                    }else if(flagstate == 2) {
                        checkRecords = CheckRecordManager.getInstance().searchResultListRW(2, livestockFram);
                    }
                    checkRecordFragmentAdapter.setDatas(checkRecords);
                    checkRecordFragmentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intentCheckRecord = new Intent(this, CheckRecordActivity.class);
        // The child screen receives the task key and the current filter code, and the filter code
        // is expected back when the screen returns.
        intentCheckRecord.putExtra("checkRecord",checkRecords.get(position).getCheckRecord());
        intentCheckRecord.putExtra("flagstate",flagstate);
        startActivityForResult(intentCheckRecord, 1001);
    }

    @Override
    public void onItemClick2(View view, int position) {
        Intent intentTaskReview = new Intent(this, TaskReviewActivity.class);
        intentTaskReview.putExtra("checkRecord",checkRecords.get(position).getCheckRecord());
        intentTaskReview.putExtra("rwmc",checkRecords.get(position).getRwmc());
        // The review screen also receives the task name and the string "1" under "flag".
        intentTaskReview.putExtra("flag","1");
        intentTaskReview.putExtra("flagstate",flagstate);
        startActivityForResult(intentTaskReview, 1002);
    }

    /**
     * Reloads the list under the current filter without using the clicked position.
     */
    @Override
    public void onItemClick3(View view, int position) {
        if(flagstate == 0) {
            checkRecords = CheckRecordManager.getInstance().searchResultListRW(0, livestockFram);
        }else if(flagstate == 1) {
            checkRecords = CheckRecordManager.getInstance().searchResultListRW(1, livestockFram);
        }else if(flagstate == 2) {
            checkRecords = CheckRecordManager.getInstance().searchResultListRW(2, livestockFram);
        }
        checkRecordFragmentAdapter.setDatas(checkRecords);
        checkRecordFragmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommonOnItmClickListener4(View view, int position) {
        // Delete clicks go through the confirmation dialog rather than deleting at once.
        showFragmentDialog(position);
    }

}
