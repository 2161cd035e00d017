/*
 * Runs a Bluetooth LE ear-tag collection screen. A button toggles a scan, and NVEmulator parses
 * each advertisement. Every parsed item is written to the TagHour, TagPing or TagOptions table by
 * its type; when its tag id matches a registered ear tag of the current farm, it is also added
 * once to the on-screen list. That list, nvObjects, is shared by the scan callback, the
 * RecyclerView adapter, the count label (refreshed through the Handler) and the save step.
 * onCreate first requests permissions, starts a GPS listener that feeds fixes to NVEmulator and
 * calls NVEmulator.init, then builds the scanner and loads the registrations. Stopping the scan
 * opens a confirmation dialog whose confirm button saves one CheckRecord plus one
 * CheckRecordDetail per listed tag, linked by a millisecond timestamp string, before the activity
 * closes.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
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
import ds.hy.bluetooth.bluetoothearcon.adapter.EarconCollectionAdapter;
import ds.hy.bluetooth.bluetoothearcon.dialog.CommonDialogFragment;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecord;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecordDetail;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.entity.TagHour;
import ds.hy.bluetooth.bluetoothearcon.entity.TagOptions;
import ds.hy.bluetooth.bluetoothearcon.entity.TagPing;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordDetailManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.TagHourManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.TagOptionsManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.TagPingManager;
import ds.hy.bluetooth.bluetoothearcon.utils.LocationUtils;
import ds.hy.bluetooth.bluetoothearcon.utils.OnItemClickListener;
import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import rid.nvdevice.NVEmulator;
import rid.nvdevice.NVObject;

/**
 * 耳标采集:蓝牙采集数据,这里包含了tagHour,tag_ping,tagOptions三张表
 */
public class EarconCollectionActivity extends Activity implements View.OnClickListener, OnItemClickListener {

    @BindView(R.id.btn_scan)
    Button btn_scan;
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_count)
    TextView tv_count;

    /**
     * Only the scan button and onPause/onDestroy change this; "2" is set only after startScan ran
     * on a non-null scanner, so the stop branch of onClick always has a scanner to stop.
     */
    String flagScan = "1";//1:表示没有扫描,2:表示扫描中
    BluetoothManager btm;
    BluetoothLeScanner mBluetoothLeScanner;// 蓝牙扫描
    SampleScanCallback sampleScanCallback;// 蓝牙扫描回调
    ScanSettings settings;//蓝牙扫描设置
    LocationListener locationListener;// 后台定位监听,onDestroy中移除

    /**
     * Holds only registered tags, each at most once by case-insensitive tag id; the same list
     * instance goes to the adapter, is read by the count label and the dialog, and is iterated
     * when saving.
     */
    List<NVObject> nvObjects = new ArrayList<>();//扫描成功的数据
    /**
     * Loaded once in initData, so registrations added while this screen is open are not matched by
     * the scan callback.
     */
    List<MarkingRegistration> markingRegistrationResult = new ArrayList<>();//注册耳标数据
    EarconCollectionAdapter earconCollectionAdapter;//适配器
    /**
     * Filled in initData; used as the key for every registration lookup and stored on every saved
     * check record.
     */
    String livestockFarmName = "";


    /**
     * Created with the no-argument constructor while the activity is built, so messages run on
     * that thread's looper; a message with what 1 sets the label to the Currently string, the list
     * size and the recordhasbeencollected string, e.g. three listed tags put 3 between the two
     * strings.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tv_count.setText(getResources().getString(R.string.Currently) + nvObjects.size() + getResources().getString(R.string.recordhasbeencollected));
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earcon_collection);
        ButterKnife.bind(this);
        // initPermissions ends with NVEmulator.init, so the emulator is set up before the scan
        // button can start a scan, and initView creates the adapter that the scan callback later
        // refreshes.
        initPermissions();
        initView();
        initListener();
        initData();
    }


    // 判断系统版本，申请权限
    private void initPermissions() {
        // Request code 1 covers fine and coarse location on Android 9 and below, code 2 adds
        // background location from Android 10; a request is made only when at least one listed
        // permission is missing, and the answer arrives asynchronously, so the code below runs
        // before the user has replied.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            // android 9.0及以下申请权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] strings = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                ActivityCompat.requestPermissions(this, strings, 1);
            }
        } else {
            // android 10及以上还需申请后台定位权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] strings = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                ActivityCompat.requestPermissions(this, strings, 2);
            }
        }
        //后台定位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            // Only onLocationChanged does work; the three provider and status callbacks are left
            // empty.
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // 当前位置坐标更变时会调用
                    NVEmulator.getInstance().setLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }
            };
            // Zero minimum time and distance ask for every GPS fix; each fix is passed on to
            // NVEmulator. Without fine location (not yet answered) no fixes are asked for.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            }

            // A disabled GPS provider only produces a toast; scanning still works, and this
            // listener simply passes no fixes to NVEmulator.
            boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!ok) {
                Toast.makeText(this, "请开启GPS！", Toast.LENGTH_SHORT).show();
            }
        }
        NVEmulator.init(this);
    }


    private void initView() {
        // The adapter gets the same nvObjects instance the scan callback appends to, so setDatas
        // plus notifyDataSetChanged is enough to show newly found tags.
        earconCollectionAdapter = new EarconCollectionAdapter(this, nvObjects);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addItemDecoration(new SpacesItemDecoration(30));
        recyclerview.setAdapter(earconCollectionAdapter);
    }

    private void initListener() {
        ll_image_back.setOnClickListener(this);
        btn_scan.setOnClickListener(this);
    }

    private void initData() {
        //查找当前养殖场名称
        livestockFarmName = PastureManager.getInstance().searchLivestockFarmName("true");
        //查找所有注册耳标数据
        markingRegistrationResult = MarkingRegistrationManager.getInstance().searchResultByLivestockFarmName(livestockFarmName);

        //初始化蓝牙扫描
        sampleScanCallback = new SampleScanCallback();
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);

        // Low-latency mode, every match reported and sticky matching set how often results reach
        // onScanResult.
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setMatchMode(ScanSettings.MATCH_MODE_STICKY);
        // A report delay of 0 makes the scanner hand each result straight to onScanResult instead
        // of batching them to onBatchScanResults; it is set only when the adapter supports
        // offloaded batching.
        if (manager.getAdapter().isOffloadedScanBatchingSupported()) {
            builder.setReportDelay(0);
        }
        settings = builder.build();
        // Fetched once here; when Bluetooth is off this is null and stays null until the activity
        // is recreated, which the null checks in onClick, onPause and onDestroy allow for.
        mBluetoothLeScanner = manager.getAdapter().getBluetoothLeScanner();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back:
                finish();
                break;
            case R.id.btn_scan:
                if ("1".equals(flagScan)) {
                    //未扫描----》开始扫描
                    // Bluetooth off: the adapter gave no LE scanner, so no scan can start.
                    if (mBluetoothLeScanner == null) {
                        break;
                    }
                    // The null filter list reports every advertising device; narrowing to ear tags
                    // happens later in parseBT and in the registration match inside the callback.
                    mBluetoothLeScanner.startScan(null, settings, sampleScanCallback);
                    btn_scan.setText(getResources().getString(R.string.Finish_1));
                    flagScan = "2";
                } else {
                    //扫描中----》点击结束
                    Intent intentService = new Intent("PleaseStopService");
                    sendBroadcast(intentService);
                    btn_scan.setText(getResources().getString(R.string.Start));
                    flagScan = "1";
                    mBluetoothLeScanner.stopScan(sampleScanCallback);
                    //打开保存到本地的弹框
                    showFragmentDialog();
                }
                break;
        }
    }


    /**
     * The details line shows the string Theamountofthisinventory followed by nvObjects.size(),
     * e.g. 12 listed tags shows that text then 12; both buttons dismiss the dialog and finish the
     * activity, but only the right button saves.
     */
    private void showFragmentDialog() {
        CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
        commonDialogFragment.setResult(getResources().getString(R.string.Fixedpointinventoryconfirmation))
                .setResultDetails(getResources().getString(R.string.Theamountofthisinventory) + nvObjects.size())
                .setLeftButtonStr(getResources().getString(R.string.Cancel))
                .setRightButtonStr(getResources().getString(R.string.Sure));
        commonDialogFragment.show(getFragmentManager(), getResources().getString(R.string.Fixedpointinventoryconfirmation));
        commonDialogFragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                commonDialogFragment.dismiss();
                finish();
            }

            @Override
            public void onRightButtonClick(View v) {
                commonDialogFragment.dismiss();
                // With an empty list nothing is written, not even the summary record; otherwise
                // the millisecond timestamp string created below is the key shared by the summary
                // record and its detail rows.
                if (nvObjects.size() > 0) {
                    //表示有记录
                    String checkRecordFlag = "" + System.currentTimeMillis();
                    //1.保存检测记录
                    saveCheckRecord(checkRecordFlag);
                    //2.保存详细数据
                    saveCheckRecordDetail(checkRecordFlag);
                }
                finish();
            }
        });
    }

    /**
     * 保存盘点记录到数据库
     *
     * @param checkRecordFlag 盘点的标记
     */
    private void saveCheckRecord(String checkRecordFlag) {
        // The flag is fixed at 2 for records saved here, and the count is the number of listed
        // tags, which can exceed the number of detail rows saved afterwards.
        CheckRecord checkRecord = new CheckRecord();
        // Formatted with the default locale and time zone as year-month-day followed by 24-hour
        // hours, minutes and seconds.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        checkRecord.setDate(currentTime);
        checkRecord.setCount(nvObjects.size());
        checkRecord.setFlag(2);
        checkRecord.setLivestockFarmName(livestockFarmName);
        checkRecord.setCheckRecord(checkRecordFlag);
        CheckRecordManager.getInstance().insertResult(checkRecord);
    }

    /**
     * 保存盘点详细记录到数据库
     *
     * @param checkRecordFlag 盘点的标记
     */
    private void saveCheckRecordDetail(String checkRecordFlag) {
        // Each tag is looked up again in the database by ear tag number and farm; a tag without a
        // match is skipped, so fewer detail rows than the record's count may be written.
        for (int i = 0; i < nvObjects.size(); i++) {
            String tagformId = nvObjects.get(i).getTagFormId();
            //根据标识查找耳标编号
            MarkingRegistration markingRegistration = MarkingRegistrationManager.getInstance().searchResultByEarconNumber(tagformId, livestockFarmName);
            if (null != markingRegistration) {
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


    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onDeleteClick(int position) {

    }

    // 蓝牙扫描回调
    private class SampleScanCallback extends ScanCallback {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }

        // callbackType: 回调类型， result：扫描结果
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // parseBT receives the raw advertisement bytes and a positive RSSI; one advertisement
            // can yield several items, and each is handled by the loop below.
            NVEmulator emulate = NVEmulator.getInstance();
            // requireNonNull throws a NullPointerException out of the callback if the result
            // carries no scan record.
            byte[] data = Objects.requireNonNull(result.getScanRecord()).getBytes();//蓝牙广播数据
            int rssi = result.getRssi();
            // Android reports RSSI as negative dBm; the sign is flipped before parsing, e.g. -67
            // becomes 67, and a value of 0 or above passes unchanged.
            if (rssi < 0) rssi = -rssi;
            NVEmulator.ParseResult results = emulate.parseBT(data, rssi);
            if (results.hasData()) {
                List<NVObject> nvObjectList = results.getItems();
                for (NVObject item : nvObjectList) {
                    // The inner loop does not stop at the first match; isAdd just ends false if
                    // any listed tag has the same id, ignoring case.
                    boolean isAdd = true;
                    for (int i = 0; i < nvObjects.size(); i++) {
                        if (item.getTagFormId().equalsIgnoreCase(nvObjects.get(i).getTagFormId())) {
                            isAdd = false;
                        }
                    }
                    if (isAdd) {
                        // 只收录已注册的耳标
                        for (int i = 0; i < markingRegistrationResult.size(); i++) {
                            //根据标识查找耳标编号
                            String tagformId = markingRegistrationResult.get(i).getEarconNumber();
                            // Compared with equals, so the case must match exactly here.
                            if (tagformId.equals(item.getTagFormId())) {
                                nvObjects.add(item);
                                if (earconCollectionAdapter != null) {
                                    earconCollectionAdapter.setDatas(nvObjects);
                                    earconCollectionAdapter.notifyDataSetChanged();
                                }
                                // The count label is refreshed through the handler instead of
                                // being set directly here.
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }
                    // Database writes run for every parsed item, whether or not it is registered
                    // or already listed, so a tag's data is written again each time it is parsed;
                    // types other than 1, 2 and 3 are not stored.
                    switch (item.getType()) {
                        case 1:
                            // 小时数据
                            TagHour tagHour = new TagHour();
                            tagHour.setEbbh(item.getTagFormId());
                            tagHour.setJlsj(item.getHourFormId());
                            // A field is copied only when the parser returned it with the type it
                            // writes (Integer, a Long for the "ru" bits); otherwise the entity field
                            // keeps its default.
                            if (item.getField("mc") instanceof Integer) {
                                // Integer.parseInt of String.valueOf just yields the same int that
                                // the instanceof check already confirmed.
                                tagHour.setYdl(Integer.parseInt(String.valueOf(item.getField("mc"))));
                            }
                            if (item.getField("ru") instanceof Long) {
                                tagHour.setFcbz(Long.parseLong(String.valueOf(item.getField("ru"))));
                            }
                            TagHourManager.getInstance().insertTagHour(tagHour);
                            break;
                        case 2:
                            // 包装传输数据
                            TagPing tagPing = new TagPing();
                            tagPing.setEbbh(item.getTagFormId());
                            tagPing.setWgbh(item.getGatewayFormId());
                            // The record time is the parsed item's own timestamp, formatted with
                            // the same pattern as CheckRecord dates, not the moment the
                            // advertisement arrived.
                            String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.getTimeFormId());
                            tagPing.setJlsj(currentTime);
                            if (item.getField("rs") instanceof Integer) {
                                tagPing.setRssi(Integer.parseInt(String.valueOf(item.getField("rs"))));
                            }
                            // Longitude and latitude are stored as text without a type check; if
                            // getField returns null, String.valueOf stores the four letters
                            // "null".
                            tagPing.setJd(String.valueOf(item.getField("lo")));
                            tagPing.setWd(String.valueOf(item.getField("la")));
                            TagPingManager.getInstance().insertTagPing(tagPing);
                            break;
                        case 3:
                            // 实时数据
                            TagOptions tagOptions = new TagOptions();
                            tagOptions.setEbbh(item.getTagFormId());
                            if (item.getField("v") instanceof Integer) {
                                tagOptions.setDy(Integer.parseInt(String.valueOf(item.getField("v"))));
                            }
                            if (item.getField("bt") instanceof Integer) {
                                tagOptions.setTw(Integer.parseInt(String.valueOf(item.getField("bt"))));
                            }
                            if (item.getField("bt2") instanceof Integer) {
                                tagOptions.setYswd(Integer.parseInt(String.valueOf(item.getField("bt2"))));
                            }
                            if (item.getField("rc") instanceof Integer) {
                                tagOptions.setFczsc(Integer.parseInt(String.valueOf(item.getField("rc"))));
                            }
                            if (item.getField("mc") instanceof Integer) {
                                tagOptions.setYdzl(Integer.parseInt(String.valueOf(item.getField("mc"))));
                            }
                            TagOptionsManager.getInstance().insertTagOptions(tagOptions);
                            break;
                    }
                }
            }

        }
    }

    /**
     * Uppercase hex digits indexed by a 4-bit value from 0 to 15.
     */
    private static final byte[] hex = "0123456789ABCDEF".getBytes();

    /**
     * Returns null for null input and an empty string for an empty array; each byte becomes two
     * characters, high nibble first, and masking after the shift keeps negative bytes in range:
     * (byte) 0xA5 is -91, shifts to -6, and -6 & 0x0f is 10, giving 'A' and then '5'.
     */
    private static String Bytes2HexString(byte[] b) {
        byte[] buff;
        if (b == null) {
            return null;
        }
        buff = new byte[2 * b.length];
        for (int i = 0; i < b.length; i++) {
            buff[2 * i] = hex[(b[i] >> 4) & 0x0f];
            buff[2 * i + 1] = hex[b[i] & 0x0f];
        }
        return new String(buff);
    }

    /**
     * Joins two bytes high byte first: b2 is masked to 0..255 but b1 keeps its sign, e.g. 0x01 and
     * 0xFF give 256 + 255 = 511, while 0x80 and 0x00 give -32768.
     */
    private static int buildUint16(byte b1, byte b2) {
        return (b1 << 8) + (b2 & 0xFF);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The scan is stopped whenever the activity leaves the foreground, and the flag and the
        // button are reset so the next click starts a new scan.
        if (mBluetoothLeScanner != null) {
            mBluetoothLeScanner.stopScan(sampleScanCallback);
        }
        flagScan = "1";
        btn_scan.setText(getResources().getString(R.string.Start));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPause normally stopped the scan already; stopScan is called again here regardless.
        if (mBluetoothLeScanner != null) {
            mBluetoothLeScanner.stopScan(sampleScanCallback);
        }
        flagScan = "1";
        // 移除后台定位监听
        LocationUtils.getInstance(this).removeLocationUpdatesListener();
        if (locationListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        }
    }

}
