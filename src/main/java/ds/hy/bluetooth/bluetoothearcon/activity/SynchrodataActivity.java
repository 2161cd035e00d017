/*
 * Runs a two-way sync between the device's local database and a JSON-RPC 2.0 server whose address
 * the user types or scans. A press on the sync button sends a State query. Depending on the reply,
 * the code uploads local config, animals and unsent task records in a chain, then polls the
 * server. When the server's sync id differs from the stored one, downloadConfig replaces the local
 * pasture, shed, task-type and animal-type tables, and DownloadAnimalsInterface replaces the
 * animal list and the local State. Each step makes its network call on Rx's io scheduler, handles
 * the reply on the UI thread and calls the next step from onNext.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;
import ds.hy.bluetooth.bluetoothearcon.entity.Animal;
import ds.hy.bluetooth.bluetoothearcon.entity.AnimalType;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecordDetail;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.entity.Params;
import ds.hy.bluetooth.bluetoothearcon.entity.ParamsState;
import ds.hy.bluetooth.bluetoothearcon.entity.ParamsUploadAnimals;
import ds.hy.bluetooth.bluetoothearcon.entity.ParamsUploadConfig;
import ds.hy.bluetooth.bluetoothearcon.entity.ParamsUploadRecords;
import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;
import ds.hy.bluetooth.bluetoothearcon.entity.Shed;
import ds.hy.bluetooth.bluetoothearcon.entity.State;
import ds.hy.bluetooth.bluetoothearcon.entity.TaskRecord;
import ds.hy.bluetooth.bluetoothearcon.entity.TaskType;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.AnimalTypeManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordDetailManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.ShedManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.StateManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.TaskTypeManager;
import ds.hy.bluetooth.bluetoothearcon.http.ApiRetrofit;
import ds.hy.bluetooth.bluetoothearcon.http.ApiService;
import ds.hy.bluetooth.bluetoothearcon.http.DownloadAnimalsRequest;
import ds.hy.bluetooth.bluetoothearcon.http.DownloadAnimalsResponseResult;
import ds.hy.bluetooth.bluetoothearcon.http.DownloadConfigResult;
import ds.hy.bluetooth.bluetoothearcon.http.DownloadConfigRequest;
import ds.hy.bluetooth.bluetoothearcon.http.ResponseDownloadConfigResult;
import ds.hy.bluetooth.bluetoothearcon.http.StateRequest;
import ds.hy.bluetooth.bluetoothearcon.http.StateResponseResult;
import ds.hy.bluetooth.bluetoothearcon.http.UploadAnimalsRequest;
import ds.hy.bluetooth.bluetoothearcon.http.UploadAnimalsResponseResult;
import ds.hy.bluetooth.bluetoothearcon.http.UploadConfigRequest;
import ds.hy.bluetooth.bluetoothearcon.http.UploadConfigResponseResult;
import ds.hy.bluetooth.bluetoothearcon.http.UploadRecordsRequest;
import ds.hy.bluetooth.bluetoothearcon.http.UploadRecordsResponseResult;
import ds.hy.bluetooth.bluetoothearcon.update.UpdateAppService;
import ds.hy.bluetooth.bluetoothearcon.update.impl.UpdateAppServiceImpl;
import ds.hy.bluetooth.bluetoothearcon.utils.CommonUtils;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;
import ds.hy.bluetooth.bluetoothearcon.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Sync screen. Pressing btnTB0 runs one sync. A first State query decides whether the device must
 * upload config, animals and records. pollStateInterface then polls the server, and when its server
 * sync id has moved on it downloads config and animals and stores the server's State as the new
 * local one.
 */
public class SynchrodataActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.btnTB0)
    Button btnTB0;
    @BindView(R.id.et_fwqdz)
    EditText et_fwqdz;
    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;
    @BindView(R.id.btn_version)
    Button btn_version;
    @BindView(R.id.loading)
    LoadingView loadingView;
    ApiService mApiService;
    /**
     * Device id sent in every request: the ANDROID_ID in upper case, set once in initData and
     * empty before onCreate runs.
     */
    String sbm = "";
    /**
     * User preferences store, where the server address is kept under the key fwqdz; initView sets
     * it and stateInterface fetches it again before writing.
     */
    SPUtils spUtils = null;
    String livestockFram = "";
    /**
     * Reply to the first State query; only stateInterface reads it, to choose between the upload
     * chain and going straight to polling.
     */
    State firstServerState = null;
    /**
     * Last State returned to pollStateInterface. DownloadAnimalsInterface writes this object as the
     * local State, so it must be the answer that started the download.
     */
    State polledServerState = null;
    /**
     * Timer made by timerControl; null whenever no periodic poll is scheduled, which is how
     * stopTimer knows there is nothing to cancel.
     */
    private Timer timer = null;

    /**
     * Sync phase reported to the server through ParamsState.setFinished. It is 0 before any sync,
     * 1 once the upload phase is done or skipped, and 2 once the download phase has stored its
     * data. A value of 2 makes the next pollStateInterface answer end the loop.
     */
    int finished = 0;

    /**
     * Handles the version check behind btn_version; it is built with this activity.
     */
    private UpdateAppService updateAppService = new UpdateAppServiceImpl(SynchrodataActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synchrodata);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which reads et_fwqdz.
        ButterKnife.bind(this);
        // The screen stays on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
        initListener();
        initData();
    }

    /**
     * Restores the saved server address into et_fwqdz; when none is saved, the field's current
     * text from the layout is saved instead, so the key fwqdz holds a value from the first launch
     * on.
     */
    private void initView() {
        spUtils = SPUtils.getUserSp(MainApplication.getContext());
        String fwqdz = spUtils.getString("fwqdz");
        if (!TextUtils.isEmpty(fwqdz)) {
            et_fwqdz.setText(fwqdz);
        } else {
            spUtils.putString("fwqdz", et_fwqdz.getText().toString());
        }
    }

    private void initListener() {
        ll_image_back.setOnClickListener(this);
        btn_version.setOnClickListener(this);
        ll_scan.setOnClickListener(this);
        btnTB0.setOnClickListener(this);
    }

    /**
     * Computes the device id and farm name once; each request built later reads sbm instead of
     * querying Settings again.
     */
    private void initData() {
        sbm = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase();
        livestockFram = PastureManager.getInstance().searchLivestockFarmName("true");
    }

    /**
     * Routes the four bound views; only btnTB0 starts network work, and btn_version hands off to
     * updateAppService.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_image_back:
                finish();
                break;
            case R.id.ll_scan:
                // The scan opens CaptureActivity through ZXing's IntentIntegrator; the result
                // comes back in onActivityResult under IntentIntegrator.REQUEST_CODE.
                IntentIntegrator integrator = new IntentIntegrator(SynchrodataActivity.this);
                integrator.setDesiredBarcodeFormats();
                integrator.setCaptureActivity(CaptureActivity.class);
                integrator.setPrompt("请对准二维码");
                integrator.setCameraId(0);
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(true);
                integrator.initiateScan();
                break;
            case R.id.btn_version:
                updateAppService.checkVersion(1);
                break;
            case R.id.btnTB0:
                stateInterface();
                break;
            default:

                break;
        }
    }

    /**
     * Starts one sync. Whatever is in the address field is saved first, so an empty field is saved
     * too, but only a non-empty one gets the success toast.
     */
    private void stateInterface() {
        String fwqdz = et_fwqdz.getText().toString();
        spUtils = SPUtils.getUserSp(MainApplication.getContext());
        spUtils.putString("fwqdz", fwqdz);
        if (!TextUtils.isEmpty(fwqdz)) {
            CommonUtils.showToast("服务器地址保存成功");
        }
        loadingView.showLoading("获取状态中...");
        StateRequest stateRequest = new StateRequest();
        // Every request here uses JSON-RPC id 1; each reply reaches its own subscriber, so the id
        // is never used to match answers.
        stateRequest.setId(1);
        stateRequest.setJsonrpc("2.0");
        stateRequest.setMethod("State");
        ParamsState paramsState = new ParamsState();
        paramsState.setDeviceId(sbm);  //设备码
        // The local State supplies both sync ids; unlike pollStateInterface, this query leaves
        // finished unset.
        State state = StateManager.getInstance().getState();
        paramsState.setMobileSyncId(state.getMobileSyncId());  //当前手机id
        paramsState.setServerSyncId(state.getServerSyncId()); //当前服务id
        paramsState.setDeviceType("PDA");  //设备类型

        stateRequest.setParams(paramsState);
        ApiService mApiService = ApiRetrofit.getInstance().getApiService();
        mApiService.stateInterface(stateRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StateResponseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.hideLoading();
                        // A network or parse failure ends the sync with the exception text in a
                        // toast, and no retry is scheduled.
                        CommonUtils.showToast("StateResponseResult " + e.toString());
                    }

                    @Override
                    public void onNext(StateResponseResult stateResponseResult) {
                        // Stored before the busy test, so a busy reply still replaces the previous
                        // value.
                        firstServerState = stateResponseResult.getResult();
                        if (!firstServerState.getBusy()) {//服务器空闲
                            State state = StateManager.getInstance().getState();
                            // A differing mobile sync id sends the device through the whole upload
                            // chain. Equal ids skip it, set finished to 1 and poll after 3 s.
                            // Example: local mobile id 4 and server mobile id 3 start
                            // UploadConfigInterface.
                            if (firstServerState.getMobileSyncId() != state.getMobileSyncId()) {//手机编号是否一致
                                // 不一致需要上传
                                UploadConfigInterface();
                            } else {
                                finished = 1;
                                later(false);
                            }
                        } else {//服务器繁忙,延迟3000毫秒再执行查询接口
                            loadingView.showLoading("服务器忙,等待中...");
                            // While the server is busy, the whole first query repeats every 3 s,
                            // so the address is saved again and the toast shows again on each
                            // round.
                            later(true);
                        }
                    }
                });
    }

    /**
     * First upload step: sends every local pasture with its sheds, every task type and every
     * animal type, along with the local sync ids, then chains UploadAnimalsInterface.
     */
    private void UploadConfigInterface() {
        loadingView.showLoading("词汇表上传接口中...");
        UploadConfigRequest uploadConfig = new UploadConfigRequest();
        uploadConfig.setId(1);
        uploadConfig.setJsonrpc("2.0");
        uploadConfig.setMethod("UploadConfig");
        ParamsUploadConfig paramsUploadConfig = new ParamsUploadConfig();
        paramsUploadConfig.setDeviceId(sbm);
        State state = StateManager.getInstance().getState();
        paramsUploadConfig.setMobileSyncId(state.getMobileSyncId());  //当前手机id
        paramsUploadConfig.setServerSyncId(state.getServerSyncId()); //当前服务id
        List<Pasture> pastures = PastureManager.getInstance().getPastureResult();
        // Each pasture goes up with its sheds, which the download hands back with it.
        for (Pasture pasture : pastures) {
            pasture.setSheds(ShedManager.getInstance().searchShedByLivestockFarmName(pasture.getName()));
        }
        List<TaskType> taskTypes = TaskTypeManager.getInstance().getTaskTypeResult();
        List<AnimalType> animalTypes = AnimalTypeManager.getInstance().getAnimalTypeResult();
        paramsUploadConfig.setPastures(pastures);
        paramsUploadConfig.setTaskTypes(taskTypes);
        // Animal types travel in the styles field, the same field downloadConfig reads them back
        // from.
        paramsUploadConfig.setStyles(animalTypes);
        uploadConfig.setParams(paramsUploadConfig);
        ApiService mApiService = ApiRetrofit.getInstance().getApiService();
        mApiService.uploadConfigInterface(uploadConfig).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadConfigResponseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request here only hides the spinner, with no message, and
                        // nothing further is called.
                        loadingView.hideLoading();
                    }

                    @Override
                    public void onNext(UploadConfigResponseResult responseResult) {
                        // A reply with a null result ends the chain here with a toast, so no
                        // animals or records are uploaded.
                        if (stoppedByError(responseResult.getResult(), "上传失败")) {
                            return;
                        }
                        UploadAnimalsInterface();
                    }
                });
    }

    /**
     * Second upload step: builds an Animal from each MarkingRegistration that
     * searchResultByLivestockFarmName returns for each local pasture name, and sends them all in
     * one request.
     */
    private void UploadAnimalsInterface() {
        loadingView.showLoading("动物列表上传中...");
        UploadAnimalsRequest uploadAnimals = new UploadAnimalsRequest();
        uploadAnimals.setId(1);
        uploadAnimals.setJsonrpc("2.0");
        uploadAnimals.setMethod("UploadAnimals");
        ParamsUploadAnimals paramsUploadAnimals = new ParamsUploadAnimals();
        paramsUploadAnimals.setDeviceId(sbm);
        State state = StateManager.getInstance().getState();
        paramsUploadAnimals.setMobileSyncId(state.getMobileSyncId());  //当前手机id
        paramsUploadAnimals.setServerSyncId(state.getServerSyncId()); //当前服务id
        List<Pasture> pastures = PastureManager.getInstance().getPastureResult();
        List<Animal> animals = new ArrayList<Animal>();
        for (int i = 0; i < pastures.size(); i++) {
            List<MarkingRegistration> markingRegistrations = MarkingRegistrationManager.getInstance().searchResultByLivestockFarmName(pastures.get(i).getName());
            for (int j = 0; j < markingRegistrations.size(); j++) {
                MarkingRegistration markingRegistration = markingRegistrations.get(j);
                Animal a = new Animal();
                a.setId(markingRegistration.getId());
                a.setEid(markingRegistration.getEarconNumber());
                // The mapping runs the reverse of DownloadAnimalsInterface: the earcon number goes
                // as eid, the electronic number as pid, the barn as shed and the animal number as
                // shortId.
                a.setPid(markingRegistration.getElectronicNumber());
                a.setStyle(markingRegistration.getAnimalVariety());
                a.setShed(markingRegistration.getBarnNumber());
                a.setPasture(markingRegistration.getLivestockFarmName());
                a.setShortId(markingRegistration.getAnimalNumber());
                a.setT(markingRegistration.getT());
                a.setMale(markingRegistration.getMale());
                a.setBirthday(markingRegistration.getBirthday());
                a.setFlag(markingRegistration.getFlag());
                // pidType is always sent as 0 here, whatever the registration holds.
                a.setPidType(0);
                animals.add(a);
            }
        }
        paramsUploadAnimals.setAnimals(animals);
        uploadAnimals.setParams(paramsUploadAnimals);
        ApiService mApiService = ApiRetrofit.getInstance().getApiService();
        mApiService.uploadAnimalsInterface(uploadAnimals).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadAnimalsResponseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.hideLoading();
                        CommonUtils.showToast("上传失败");
                    }

                    @Override
                    public void onNext(UploadAnimalsResponseResult responseResult) {
                        if (stoppedByError(responseResult.getResult(), "上传失败")) {
                            return;
                        }
                        // Task records are sent only after the server has accepted the animals.
                        UploadRecordsInterface();
                    }
                });
    }

    /**
     * Last upload step: sends a TaskRecord for each check-record detail whose rwsc flag is false.
     * Its parameters carry only the device id and no sync ids.
     */
    private void UploadRecordsInterface() {
        loadingView.showLoading("任务记录上传中...");
        UploadRecordsRequest uploadRecords = new UploadRecordsRequest();
        uploadRecords.setId(1);
        uploadRecords.setJsonrpc("2.0");
        uploadRecords.setMethod("UploadRecords");
        ParamsUploadRecords paramsUploadRecords = new ParamsUploadRecords();
        paramsUploadRecords.setDeviceId(sbm);
        List<TaskRecord> records = new ArrayList<TaskRecord>();
        // The same list is read again in onNext, so the entries marked there are exactly the ones
        // read here.
        List<CheckRecordDetail> checkRecordDetailList = CheckRecordDetailManager.getInstance().searchCheckRecordDetailList();
        for (int i = 0; i < checkRecordDetailList.size(); i++) {
            CheckRecordDetail checkRecordDetail = checkRecordDetailList.get(i);
            if (!checkRecordDetail.getRwsc()) {//未上传
                TaskRecord tr = new TaskRecord();
                tr.setTaskId(checkRecordDetail.getRwmc());//任务表id
                // Long.valueOf needs checkRecord to hold a decimal number; any other text throws
                // NumberFormatException before the request is sent.
                tr.setT(Long.valueOf(checkRecordDetail.getCheckRecord()));
                tr.setPid(checkRecordDetail.getElectronicNumber());    //动物电子编号
                tr.setEid(checkRecordDetail.getEarconNumber());    //动物耳标编号
                tr.setTemperature(27315);    //任务记录开氏度
                records.add(tr);
            }
        }
        paramsUploadRecords.setRecords(records);
        uploadRecords.setParams(paramsUploadRecords);
        ApiService mApiService = ApiRetrofit.getInstance().getApiService();
        mApiService.uploadRecordsInterface(uploadRecords).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UploadRecordsResponseResult>() {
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
                // A reply without a result carries the server's error: the sync stops there and
                // nothing is marked, as on a failed request.
                if (stoppedByError(responseResult.getResult(), "上传失败")) {
                    return;
                }
                // Every detail in the list is marked and saved, including ones already flagged, so
                // rwsc true keeps each of them out of the next upload.
                for (int i = 0; i < checkRecordDetailList.size(); i++) {
                    checkRecordDetailList.get(i).setRwsc(true);
                    CheckRecordDetailManager.getInstance().updateResult(checkRecordDetailList.get(i));
                }
                // With uploading done, polling starts 3 s later and reports finished 1.
                finished = 1;
                later(false);
            }
        });
    }

    /**
     * A reply without a result carries the server's error: the sync stops there with the message,
     * and true tells the caller to change nothing.
     */
    private boolean stoppedByError(Object result, String message) {
        // Any non-null result counts as success; its contents are not checked here.
        if (result != null) {
            return false;
        }
        loadingView.hideLoading();
        CommonUtils.showToast(message);
        return true;
    }

    /**
     * Sends the first query again (first) or the polling query 3 s from now, on the UI thread; the
     * wait runs on Rx's timer thread, so the UI thread keeps drawing meanwhile.
     */
    private void later(final boolean first) {
        // Observable.timer emits a single tick with the value 0, which is ignored; only the delay
        // matters.
        Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        if (first) {
                            stateInterface();
                        } else {
                            pollStateInterface();
                        }
                    }
                });
    }

    /**
     * Runs pollStateInterface every 5 s on the UI thread, starting at once. stopTimer cancels it.
     */
    private void timerControl() {
        // Each call makes a new Timer and keeps only the newest in timer, so stopTimer cancels
        // just that one.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own thread, so the poll is posted to the
                // UI thread, where loadingView can be updated.
                runOnUiThread(new Runnable() {     // UI thread
                    @Override
                    public void run() {
                        pollStateInterface();
                    }
                });
            }
        }, 0, 5 * 1000);
    }

    /**
     * Polling query: it sends the same State request as stateInterface plus finished, and its
     * reply decides between downloading, waiting again or ending the sync.
     */
    private void pollStateInterface() {
        loadingView.showLoading("获取状态中...");
        StateRequest stateRequest = new StateRequest();
        stateRequest.setId(1);
        stateRequest.setJsonrpc("2.0");
        stateRequest.setMethod("State");
        ParamsState paramsState = new ParamsState();
        paramsState.setDeviceId(sbm);  //设备码
        State state = StateManager.getInstance().getState();
        paramsState.setMobileSyncId(state.getMobileSyncId());  //当前手机id
        paramsState.setServerSyncId(state.getServerSyncId()); //当前服务id
        paramsState.setDeviceType("PDA");  //设备类型
        paramsState.setFinished(finished);

        stateRequest.setParams(paramsState);
        ApiService mApiService = ApiRetrofit.getInstance().getApiService();
        mApiService.stateInterface(stateRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StateResponseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.hideLoading();
                        CommonUtils.showToast("StateResponseResult " + e.toString());
                    }

                    @Override
                    public void onNext(StateResponseResult stateResponseResult) {
                        // finished 2 means this is the poll scheduled after a download; the reply
                        // is not read, and the sync ends here.
                        if (finished == 2) {
                            loadingView.hideLoading();
                            CommonUtils.showToast("无需上传或下载");
                        } else {
                            polledServerState = stateResponseResult.getResult();
                            if (!polledServerState.getBusy()) {//服务器空闲
                                State state = StateManager.getInstance().getState();
                                // If the mobile ids still differ at this point, the sync ends with
                                // the no-work toast instead of uploading again.
                                if (state.getMobileSyncId() == polledServerState.getMobileSyncId()) {//手机编号是否一致
                                    if (polledServerState.getServerSyncId() != 0) {
                                        // Example: local State mobile 5, server 7, and a reply of
                                        // mobile 5, server 8, start downloadConfig. After the
                                        // download the local State becomes mobile 5, server 8, and
                                        // the next poll ends the loop.
                                        if (polledServerState.getServerSyncId() != state.getServerSyncId()) {//服务端有更新,需要下载
                                            downloadConfig();
                                        } else {
                                            loadingView.hideLoading();
                                            CommonUtils.showToast("无需上传或下载");
                                        }
                                    } else if (polledServerState.getServerSyncId() == 0) {//等待服务器端处理
                                        // A server sync id of 0 makes the code poll again after 3
                                        // s, with no cap on the number of rounds.
                                        loadingView.showLoading("等待服务器端处理...");
                                        later(false);
                                    }
                                } else {
                                    loadingView.hideLoading();
                                    CommonUtils.showToast("无需上传或下载");
                                }
                            } else {//服务器忙,延迟3000毫秒再执行查询接口
                                loadingView.showLoading("服务器忙,等待中... ");
                                // Busy replies keep polling instead of restarting from
                                // stateInterface, so the upload decision is not made a second
                                // time.
                                later(false);
                            }
                        }
                    }
                });
    }

    /**
     * First download step: its request carries only the device id. It replaces the local config
     * tables with the server's, then chains DownloadAnimalsInterface.
     */
    private void downloadConfig() {
        SPUtils.getUserSp(MainApplication.getContext()).getInt("first", 1);
        loadingView.showLoading("词汇表下载中...");
        DownloadConfigRequest downloadConfigRequest = new DownloadConfigRequest();
        downloadConfigRequest.setId(1);
        downloadConfigRequest.setJsonrpc("2.0");
        downloadConfigRequest.setMethod("DownloadConfig");
        Params p = new Params();
        p.setDeviceId(sbm);
        downloadConfigRequest.setParams(p);
        ApiService mApiService = ApiRetrofit.getInstance().getApiService();
        mApiService.downloadConfig(downloadConfigRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseDownloadConfigResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.hideLoading();
                        CommonUtils.showToast("SynchrodataActivity " + e.toString());
                    }

                    @Override
                    public void onNext(ResponseDownloadConfigResult responseResult) {
                        // An error reply stops the sync before anything local is cleared.
                        if (stoppedByError(responseResult.getResult(), "下载失败")) {
                            return;
                        }
                        // All four tables are emptied first, so the server's lists replace the
                        // local rows rather than merge with them.
                        PastureManager.getInstance().clearPasture();
                        TaskTypeManager.getInstance().clearTaskType();
                        AnimalTypeManager.getInstance().clearAnimalType();
                        ShedManager.getInstance().clearShed();
                        DownloadConfigResult result = responseResult.getResult();
                        List<TaskType> taskTypesDownloadConfig = result.getTaskTypes();
                        List<AnimalType> animalTypesDownloadConfig = result.getStyles();
                        List<Pasture> pasturesDownloadConfig = result.getPastures();

                        TaskTypeManager.getInstance().insertTaskTypeResult(taskTypesDownloadConfig);
                        AnimalTypeManager.getInstance().insertAnimalTypeResult(animalTypesDownloadConfig);
                        for (int x = 0; x < pasturesDownloadConfig.size(); x++) {
                            Pasture pasture1 = pasturesDownloadConfig.get(x);

                            PastureManager.getInstance().insertPasture(pasture1);
                            List<Shed> shedList = pasture1.getSheds();
                            for (int j = 0; j < shedList.size(); j++) {
                                // Sheds are stored as new Shed objects holding only their name and
                                // the owning pasture's name, so each shed is tied to its pasture
                                // by name alone.
                                Shed shed = new Shed();
                                shed.setName(shedList.get(j).getName());
                                shed.setPastureName(pasture1.getName());
                                ShedManager.getInstance().insertShed(shed);
                            }
                        }
                        // Animals are fetched only once the config is stored.
                        DownloadAnimalsInterface();
                    }
                });
    }

    /**
     * Last download step: replaces all local marking registrations with the server's animals,
     * saves polledServerState as the local State, and schedules one more poll.
     */
    private void DownloadAnimalsInterface() {
        loadingView.showLoading("动物列表下载中...");
        DownloadAnimalsRequest downloadAnimalsRequest = new DownloadAnimalsRequest();
        downloadAnimalsRequest.setId(1);
        downloadAnimalsRequest.setJsonrpc("2.0");
        downloadAnimalsRequest.setMethod("DownloadAnimals");
        Params p = new Params();
        p.setDeviceId(sbm);
        downloadAnimalsRequest.setParams(p);
        ApiService mApiService = ApiRetrofit.getInstance().getApiService();
        mApiService.downloadAnimalsInterface(downloadAnimalsRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DownloadAnimalsResponseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.hideLoading();
                        CommonUtils.showToast("下载失败");
                    }

                    @Override
                    public void onNext(DownloadAnimalsResponseResult responseResult) {
                        if (stoppedByError(responseResult.getResult(), "下载失败")) {
                            return;
                        }
                        MarkingRegistrationManager.getInstance().clearMarkingRegistrations();
                        // Set before the final later call, so the poll it schedules reports 2, and
                        // that poll's reply ends the loop.
                        finished = 2;
                        List<Animal> animals = responseResult.getResult().getAnimals();
                        List<MarkingRegistration> markingRegistrations = new ArrayList<MarkingRegistration>();
                        for (int i = 0; i < animals.size(); i++) {
                            Animal a = animals.get(i);
                            MarkingRegistration mr = new MarkingRegistration();
                            mr.setEarconNumber(a.getEid());//耳牌编号
                            mr.setElectronicNumber(a.getPid());//电子号牌
                            mr.setAnimalVariety(a.getStyle());//动物品种
                            mr.setBarnNumber(a.getShed());//棚圈号
                            mr.setLivestockFarmName(a.getPasture());//牧场名称
                            // The timestamp t is stored twice: as a decimal string in markingDate
                            // and as a number in t. The birthday likewise fills both month age and
                            // birthday.
                            mr.setMarkingDate(String.valueOf(a.getT()));//标记日期
                            mr.setAnimalMonthAge(a.getBirthday());//动物实际月龄
                            mr.setAnimalNumber(a.getShortId());//动物编号
                            // pidType is taken from the server here, while uploads always send 0.
                            mr.setPidType(a.getPidType());
                            mr.setMale(a.getMale());
                            mr.setBirthday(a.getBirthday());
                            mr.setFlag(a.getFlag());
                            mr.setT(a.getT());
                            markingRegistrations.add(mr);
                        }
                        MarkingRegistrationManager.getInstance().insertMarkingRegistrationResult(markingRegistrations);
                        // Writing the polled State makes the local server sync id equal the
                        // server's, so a later sync downloads again only after the server's id
                        // moves on.
                        StateManager.getInstance().clearState();
                        StateManager.getInstance().insertState(polledServerState);
                        later(false);
                    }
                });
    }

    /**
     * Cancels the periodic poll and clears timer; a second call finds null and does nothing. A
     * poll already posted to the UI thread still runs.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onPause() {
        // Timer-driven polling stops whenever the activity leaves the foreground, and nothing here
        // starts it again on return.
        super.onPause();
        stopTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only ZXing scan results are handled; a cancelled scan yields null contents and leaves
        // the field as it was.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null && result.getContents() != null) {
                String contents = result.getContents();
                et_fwqdz.setText("http://" + contents);
            }
        }
    }

    /**
     * Returns the names in xzcjdzpList that match no name in allList, in their original order.
     * Each name from allList, taken back to front, is compared with every remaining name of the
     * second list, and every equal copy is removed from both lists. Example: allList names [A, B]
     * and xzcjdzpList names [B, C, B] give [C].
     */
    public List<String> mergeList(List<Pasture> allList, List<Pasture> xzcjdzpList) {
        List<String> stringListOne = new ArrayList<>();
        List<String> stringListTwo = new ArrayList<>();
        for (int i = 0; i < allList.size(); i++) {
            stringListOne.add(allList.get(i).getName());
        }
        for (int i = 0; i < xzcjdzpList.size(); i++) {
            stringListTwo.add(xzcjdzpList.get(i).getName());
        }
        for (int j = stringListOne.size() - 1; j >= 0; j--) {
            String str = stringListOne.get(j);
            for (int k = stringListTwo.size() - 1; k >= 0; k--) {
                String strSid = stringListTwo.get(k);
                if (str.equals(strSid)) {
                    stringListOne.remove(str);
                    stringListTwo.remove(strSid);
                }
            }
        }
        return stringListTwo;
    }
}
