/*
 * Runs a Bluetooth LE scan that counts ear tags for the active pasture and, once the user
 * confirms, saves the count as an inventory record. onCreate requests location permissions and
 * feeds GPS fixes to NVEmulator, then loads the farm name and builds low-latency scan settings.
 * The scan button toggles flagScan between "1" (idle) and "2" (scanning). Each scan result whose
 * device name starts with "EH" passes through onNext, which drops repeats and refreshes both the
 * list and, through the handler, the arc progress. Stopping opens a confirmation dialog whose
 * confirm button writes one CheckRecord plus one CheckRecordDetail per registered tag, all under a
 * shared key.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.adapter.EarconNVObjectAdapter;
import ds.hy.bluetooth.bluetoothearcon.adapter.EarconScanAdapter;
import ds.hy.bluetooth.bluetoothearcon.dialog.CommonDialogFragment;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecord;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecordDetail;
import ds.hy.bluetooth.bluetoothearcon.entity.Earcon;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordDetailManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.utils.OnItemClickListener;
import ds.hy.bluetooth.bluetoothearcon.utils.OnScanListener;
import ds.hy.bluetooth.bluetoothearcon.widget.ArcProgressBar;
import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rid.nvdevice.NVEmulator;

/**
 * Implements OnScanListener so that onNext can serve as the single sink for scan results;
 * SampleScanCallback forwards each individual result to it.
 */
public class EarconInventoryActivity extends Activity implements View.OnClickListener, OnItemClickListener, OnScanListener {
    @BindView(R.id.recyclerBluetoothEaecon)
    RecyclerView recyclerBluetoothEaecon;
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.btn_scan)
    Button btn_scan;
    @BindView(R.id.arc)
    ArcProgressBar progressBar;
    @BindView(R.id.tv_clsl)
    TextView tv_clsl;
    EarconScanAdapter earconAdapter;
    SampleScanCallback sampleScanCallback;
    BluetoothLeScanner mBluetoothLeScanner;
    ScanSettings settings;
    LocationListener locationListener;// 位置监听,onDestroy中移除
    private static final String TAG = "EarconInventoryActivity";
    /**
     * "1" means the next press of btn_scan starts a scan and "2" means it stops one; onPause and
     * onDestroy force it back to "1".
     */
    String flagScan = "1";//1是start   2是Finish
    /**
     * Set to the local time, formatted yyyy-MM-dd HH:mm:ss, when a scan starts.
     */
    String startDate = "";///开始时间
    String endDate = "";///结束时间
    /**
     * Shared by the adapter, onNext, the handler and both save methods. It is cleared at each scan
     * start, so its size is the count for a single run.
     */
    List<Earcon> earconList = new ArrayList<>();
    /**
     * Read from the intent extra "lsbh", shown in tv_clsl and appended to the saved record's date
     * text.
     */
    String lsbh;///流水编号
    List<MarkingRegistration> markingRegistrationResult = new ArrayList<>();
    private EarconNVObjectAdapter earconNVObjectAdapter;
    /**
     * Farm name from PastureManager; it is stamped on every Earcon and limits the registration
     * lookup in saveCheckRecordDetail.
     */
    String livestockFram = "";///牧场名字
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earcon_inventory);
        ButterKnife.bind(this);
        // Order matters: initView creates earconAdapter, and initListener registers on it, so
        // swapping the two would dereference a null adapter.
        initPermissions();
        initView();
        initListener();
        initData();
    }

    private void initPermissions() {
        // On API 28 and below, fine and coarse location are requested with request code 1; above
        // 28, background location is added and code 2 is used. requestPermissions returns at once,
        // so the code below runs before the user answers.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {//28以及28以下
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] strings = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                ActivityCompat.requestPermissions(this, strings, 1);
            }
        } else {//大于28即android Q  使用新的权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] strings = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                ActivityCompat.requestPermissions(this, strings, 2);
            }
        }
        // Only on API 28 and above, and once fine location is granted, is a GPS listener
        // registered, with a 0 ms and 0 m minimum, so every new fix is handed to the NVEmulator
        // singleton.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 获取定位管理服务
            LocationManager locationManager = (LocationManager) getSystemService(
                      Context.LOCATION_SERVICE);
            // 位置监听，把新位置交给NVEmulator
            locationListener = new LocationListener() {
                // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
                @Override
                public void onStatusChanged( String provider, int status,
                                             Bundle extras) {
                }

                // Provider被enable时触发此函数，比如GPS被打开
                @Override
                public void onProviderEnabled( String provider) {
                }

                // Provider被disable时触发此函数，比如GPS被关闭
                @Override
                public void onProviderDisabled( String provider) {
                }

                // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
                @Override
                public void onLocationChanged(Location location) {
                    NVEmulator.getInstance().setLocation(location);
                }
            };
            //最小更新间隔为0毫秒，最小更新距离为0米
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        0, 0, locationListener);
            }
            // The listener stays registered even when GPS is off; the toast only prompts the user
            // to turn it on.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Toast.makeText(this, "请开启GPS！", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every API level, after any location listener has been registered.
        NVEmulator.init(this);
    }

    private void initView() {
       // The adapter wraps the same earconList instance that onNext later passes back through
       // setDatas.
       earconAdapter = new EarconScanAdapter(this, earconList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerBluetoothEaecon.setLayoutManager(linearLayoutManager);
        recyclerBluetoothEaecon.addItemDecoration(new SpacesItemDecoration(30));
        recyclerBluetoothEaecon.setAdapter(earconAdapter);
        // If the extra is absent, lsbh is null, and saveCheckRecord's string concatenation then
        // appends the text "null" to the date.
        lsbh = getIntent().getStringExtra("lsbh");
        tv_clsl.setText(lsbh);
    }

    private void initListener() {
        ll_image_back.setOnClickListener(this);
        earconAdapter.setOnItemClickListener(this);
        btn_scan.setOnClickListener(this);
    }

    private void initData() {
        livestockFram = PastureManager.getInstance().searchLivestockFarmName("true");
        markingRegistrationResult = MarkingRegistrationManager.getInstance().searchResultByLivestockFarmName(livestockFram);
        // Progress is later set to the raw tag count rather than a percentage, against this
        // maximum of 100.
        progressBar.setMaxProgress(100);
        sampleScanCallback = new SampleScanCallback();
        BluetoothManager mBluetoothManager = (BluetoothManager) this.getSystemService(BLUETOOTH_SERVICE);
        // Low-latency mode, with every matching advertisement reported and sticky matching.
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setScanMode(android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setCallbackType(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setMatchMode(android.bluetooth.le.ScanSettings.MATCH_MODE_STICKY);
        if (mBluetoothManager.getAdapter().isOffloadedScanBatchingSupported()) {
            // The default setting for report delay is 0. Set it to higher value to enable off loaded scan batching on chipset with hardware scan batching recipes.
            builder.setReportDelay(0);
        }
        settings = builder.build();
        mBluetoothLeScanner = mBluetoothManager.getAdapter().getBluetoothLeScanner();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back:
                finish();
                break;
            case R.id.btn_scan:
                // Start branch: the list is cleared first so that the count covers only this run.
                // startScan is posted to the handler, so it runs after onClick returns. Because no
                // filters are passed, every advertisement reaches the callback, and filtering
                // happens by name in onNext.
                if ("1".equals(flagScan)){
                    // Bluetooth off: the adapter gave no LE scanner, so no scan can start.
                    if (mBluetoothLeScanner == null) {
                        break;
                    }
                    earconList.clear();//////清除刚扫描到的蓝牙数结果
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mBluetoothLeScanner.startScan(null, settings,sampleScanCallback);
                        }
                    });
                    btn_scan.setText(getResources().getString(R.string.Finish_1));
                    flagScan = "2";
                    startDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                }else {
                    btn_scan.setText(getResources().getString(R.string.Start));
                    flagScan = "1";
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mBluetoothLeScanner.stopScan(sampleScanCallback);
                        }
                    });
                    showFragmentDialog();
                }
                break;
        }
    }//////点击事件

    /**
     * Both dialog buttons dismiss it and finish the activity; only the right ("Sure") button
     * saves. The dialog's title string doubles as its fragment tag.
     */
    private void showFragmentDialog() {
        final CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
        commonDialogFragment.setResult(getResources().getString(R.string.Transitioninventoryconfirmation))
                .setResultDetails(getResources().getString(R.string.Theamountofthisinventory)+earconList.size())
                .setLeftButtonStr(getResources().getString(R.string.Cancel))
                .setRightButtonStr(getResources().getString(R.string.Sure));
        commonDialogFragment.show(getFragmentManager(), getResources().getString(R.string.Transitioninventoryconfirmation));
        commonDialogFragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                commonDialogFragment.dismiss();
             finish();
            }

            @Override
            public void onRightButtonClick(View v) {
                commonDialogFragment.dismiss();
                // Current time in milliseconds as a decimal string. The same key goes on the
                // header record and on every detail row, so the details can be joined back to
                // their record.
                String checkRecordFlag = ""+System.currentTimeMillis();
                // The header is written before the details, and both complete synchronously before
                // finish().
                saveCheckRecord(checkRecordFlag);////保存盘点表
                saveCheckRecordDetail(checkRecordFlag);////保存盘点详情表
                finish();
            }
        });
    }

    /**
     * For each scanned tag, the tag's device name is used to look up a MarkingRegistration within
     * livestockFram, and tags without a registration are skipped. With 5 tags scanned and 3
     * registered, for example, CheckRecord.count is 5 but only 3 detail rows are written. The farm
     * name stamped on each row is PastureManager's current farm, the same as livestockFram.
     */
    private void saveCheckRecordDetail(String checkRecordFlag) {
        String livestockFarmName = PastureManager.getInstance().searchLivestockFarmName("true");
        for (int i = 0; i < earconList.size(); i++) {
            String tagformId = earconList.get(i).getEarconNumber();
            MarkingRegistration markingRegistration = MarkingRegistrationManager.getInstance().searchResultByEarconNumber(tagformId,livestockFram);
            if (markingRegistration!=null){
                CheckRecordDetail checkRecordDetail = new CheckRecordDetail();
                checkRecordDetail.setLivestockFarmName(livestockFarmName);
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
     * count is every tag scanned, registered or not, and flag is always 1 here.
     */
    private void saveCheckRecord(String checkRecordFlag) {
        String livestockFarmName = PastureManager.getInstance().searchLivestockFarmName("true");
        CheckRecord checkRecord = new CheckRecord();
        // There is no separator: with lsbh "A01", the value is the formatted time immediately
        // followed by "A01".
        checkRecord.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())+lsbh);
        checkRecord.setCount(earconList.size());
        checkRecord.setFlag(1);
        checkRecord.setLivestockFarmName(livestockFarmName);
        checkRecord.setCheckRecord(checkRecordFlag);
        CheckRecordManager.getInstance().insertResult(checkRecord);
    }

    /**
     * recycler点击事件
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * 删除list数据
     */
    @Override
    public void onDeleteClick(int position) {
    }
    /**
     * 蓝牙回调
     */
    private class SampleScanCallback extends ScanCallback {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        /**
         * Only single results are forwarded to onNext. Batched results and scan failures only call
         * super, so nothing reaches the list through those paths.
         */
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            onNext(result);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    }
    @Override
    public void onNext(ScanResult result) {
        ScanRecord scanRecordBean = result.getScanRecord();
        String deviceName = scanRecordBean.getDeviceName();
        // The "EH" prefix check is case-sensitive, while the duplicate check below ignores case.
        // An Earcon is built before the duplicate check. On a repeat, for example "EH0012" seen a
        // second time, the method returns and the RSSI from the first sighting is kept.
        if (deviceName != null && deviceName.startsWith("EH")) {//判断设备名字
            Earcon earcon = new Earcon();
            earcon.setEarconNumber(deviceName);
            earcon.setRssi(result.getRssi());
            earcon.setLivestockFarmName(livestockFram);
            earcon.setGateway("");
            earcon.setVersion("");
            earcon.setMode("");
            // Linear search, so each advertisement costs one comparison per tag already found.
            for (int i = 0; i < earconList.size(); i++) {
                if (deviceName.equalsIgnoreCase(earconList.get(i).getEarconNumber())) {//如果，已经扫描到耳标
                    return;
                }
            }
            earconList.add(earcon);
            if (earconAdapter!=null){
                // Passes the same list back and triggers a full rebind of every row.
                earconAdapter.setDatas(earconList);
                earconAdapter.notifyDataSetChanged();
            }
            // Message 1 makes the handler refresh the arc's progress and text from the list size.
            handler.sendEmptyMessage(1);
        }
    }
    @Override
    public void onFinish() {
    }
    /**
     * Lookup table that maps a nibble value of 0 to 15 to its uppercase hex digit.
     */
    private static final byte[] hex = "0123456789ABCDEF".getBytes();
    /**
     * Converts each byte into two hex characters, high nibble first, and returns null for null
     * input. Masking with 0x0f removes sign extension: (byte)0xF0 >> 4 is -1, and -1 & 0x0f is 15,
     * which gives 'F'. So {0x1A, (byte)0xF0} yields "1AF0".
     */
    private static String Bytes2HexString(byte[] b) {
        if (b == null) return null;
        byte[] buff = new byte[2 * b.length];
        for (int i = 0; i < b.length; i++) {
            buff[2 * i] = hex[(b[i] >> 4) & 0x0f];
            buff[2 * i + 1] = hex[b[i] & 0x0f];
        }
        return new String(buff);
    }

    /**
     * Only the low byte is masked, so the high byte keeps its sign. h=0x01 with l=(byte)0xFF gives
     * 256 + 255 = 511, while h=(byte)0x80 with l=0 gives -32768.
     */
    private static int buildUint16(byte h, byte l) {
        return (h << 8) + (l & 0xff);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this activity, so
     * startScan, stopScan and the progress updates run on that thread. Only what == 1 is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                progressBar.setProgress(earconList.size());
                progressBar.setFirstText(earconList.size()+"");
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops the scan and resets the flag and the button, so the next press starts a fresh run
        // that clears the list.
        if (mBluetoothLeScanner != null) {
            mBluetoothLeScanner.stopScan(sampleScanCallback);
        }
        flagScan = "1";
        btn_scan.setText(getResources().getString(R.string.Start));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same stop and reset as in onPause, for the case where the activity is destroyed.
        if (mBluetoothLeScanner != null) {
            mBluetoothLeScanner.stopScan(sampleScanCallback);
        }
        flagScan = "1";
        if (locationListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        }
    }
}
