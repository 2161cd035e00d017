/*
 * Scans for Bluetooth LE advertisements whose device name starts with "EH", collects each new one
 * as an Earcon in a list shown in a RecyclerView, and on confirmation stores that list and creates
 * a MarkingRegistration for each number not yet registered. onCreate requests location
 * permissions, feeds GPS fixes to NVEmulator, builds the list view and prepares the scan settings.
 * onResume then starts scanning and reloads the farm name and the stored Earcon list, and onPause
 * and onDestroy stop scanning. Scan results arrive in SampleScanCallback, which drops numbers
 * already known to EarconManager or already in earconList, appends the rest to earconList and
 * posts a message so the handler refreshes the count. earconList is the state shared by the
 * dialog, the count handler and the record-saving helpers.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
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
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.adapter.EarconScanAdapter;
import ds.hy.bluetooth.bluetoothearcon.dialog.CommonDialogFragment;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecord;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecordDetail;
import ds.hy.bluetooth.bluetoothearcon.entity.Earcon;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordDetailManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.EarconManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.utils.LocationUtils;
import ds.hy.bluetooth.bluetoothearcon.utils.OnItemClickListener;
import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import rid.nvdevice.NVEmulator;

/**
 * 扫描登记
 */
public class RegisterEarconScanActivity extends Activity implements View.OnClickListener, OnItemClickListener {

    /**
     * Bound by ButterKnife.bind in onCreate, so these views are null until setContentView and bind
     * have run.
     */
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_r_count)
    TextView tv_r_count;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    //扫描信号相关
    BluetoothManager btm;
    /**
     * Built once in initData and reused by every startScan call in onResume.
     */
    ScanSettings settings;
    /**
     * Taken from the default adapter in initData, so initData must have run before the first
     * onResume; null while Bluetooth is off, and then onResume, onPause and onDestroy skip it.
     */
    BluetoothLeScanner mBluetoothLeScanner;
    EarconScanAdapter earconAdapter;

    String flagScan = "1";

    /**
     * Lookup table for Bytes2HexString: index n, from 0 to 15, gives the ASCII character of that
     * hex digit.
     */
    private static final byte[] hex = "0123456789ABCDEF".getBytes();
    /**
     * Tags found in this scan session; it backs the adapter, the count text and the registration
     * dialog, and only grows while the activity lives.
     */
    List<Earcon> earconList = new ArrayList<>();
    /**
     * Tags already stored through EarconManager, reloaded on every onResume; a scanned name
     * matching one of these, ignoring case, is not added to earconList.
     */
    List<Earcon> earcons = new ArrayList<>();
    SampleScanCallback sampleScanCallback;

    /**
     * Farm name read from PastureManager in onResume and stamped on every new Earcon and
     * MarkingRegistration.
     */
    String livestockFram = "";

    /**
     * GPS listener registered in initPermissions and removed in onDestroy.
     */
    LocationListener locationListener;

    @BindView(R.id.btn_cj)
    Button btn_cj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_earcon_scan);

        ButterKnife.bind(this);

        // Order matters: views must be bound before initView and initListener use them, and
        // initData must create the scanner before onResume starts it.
        initPermissions();
        initView();
        initListener();
        initData();
    }

    /**
     * Asks for location permissions, adding background location above API 28, then on API 28 and
     * up, once fine location is granted, registers a GPS listener that hands every fix to
     * NVEmulator, and warns when GPS is off.
     */
    private void initPermissions() {
        //位置权限设置
        //安卓版本号小于等于28
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            // 请求定位权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] strings = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                ActivityCompat.requestPermissions(this, strings, 1);
            }

        } else {
            // 版本号大于28，还需请求后台定位权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] strings = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                ActivityCompat.requestPermissions(this, strings, 2);
            }
        }


        // API 28 takes the two-permission request above and also this GPS block; below 28 no
        // location listener is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationListener = new LocationListener() {
                // 当坐标改变时触发此函数
                @Override
                public void onLocationChanged(Location location) {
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
            // Zero minimum time and zero minimum distance ask for every fix the GPS provider
            // produces.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            }
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Toast.makeText(this, "请开启GPS！", Toast.LENGTH_SHORT).show();
            }

        }
        // Runs on every API level, after the optional listener registration.
        NVEmulator.init(this);
    }

    private void initView() {

        // The adapter is given earconList itself; the scan callback passes the same list again
        // through setDatas before each refresh.
        earconAdapter = new EarconScanAdapter(this, earconList);
        LinearLayoutManager ll = new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(ll);
        recyclerview.addItemDecoration(new SpacesItemDecoration(30));
        recyclerview.setAdapter(earconAdapter);
    }

    private void initListener() {
        ll_image_back.setOnClickListener(this);
        btn_cj.setOnClickListener(this);
    }

    private void initData() {

        //扫描事物回调接口
        sampleScanCallback = new SampleScanCallback();

        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // Low-latency mode with every match reported, so each advertisement reaches the callback
        // rather than only the first sighting of a device.
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setMatchMode(ScanSettings.MATCH_MODE_STICKY);
        // A report delay of zero delivers results one by one through onScanResult instead of in
        // batches to onBatchScanResults; it is only set when the adapter supports offloaded
        // batching.
        if (manager.getAdapter().isOffloadedScanBatchingSupported()) {
            builder.setReportDelay(0);
        }
        settings = builder.build();
        mBluetoothLeScanner = manager.getAdapter().getBluetoothLeScanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null filter list reports every nearby advertiser; the EH name check is applied in
        // SampleScanCallback.
        if (mBluetoothLeScanner != null) {
            mBluetoothLeScanner.startScan(null, settings, sampleScanCallback);
        }

        // Both lookups repeat on every resume, so returning to this screen picks up tags stored
        // elsewhere in the meantime.
        livestockFram = PastureManager.getInstance().searchLivestockFarmName("true");
        earcons = EarconManager.getInstance().getResultList();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back:
                finish();
                break;
            case R.id.btn_cj://采集
                showFragmentDialog();
                break;
        }
    }

    /**
     * Shows a confirmation dialog with the number of collected tags; Cancel closes the screen
     * without saving, Register stores the tags and then closes it.
     */
    private void showFragmentDialog() {
        CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
        commonDialogFragment.setResult(getResources().getString(R.string.Eartagcollectionregistrationconfirmation))
                .setResultDetails(getResources().getString(R.string.Numberofregistrationsforthiseartagcollection) + earconList.size())
                .setLeftButtonStr(getResources().getString(R.string.Cancel))
                .setRightButtonStr(getResources().getString(R.string.register));
        commonDialogFragment.show(getFragmentManager(), getResources().getString(R.string.Eartagcollectionregistrationconfirmation));

        commonDialogFragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                commonDialogFragment.dismiss();
                finish();
            }

            @Override
            public void onRightButtonClick(View v) {
                commonDialogFragment.dismiss();

                //存穿戴设备到全局
                EarconManager.getInstance().insertResultList(earconList);

                for (int i = 0; i < earconList.size(); i++) {
                    String earconNumber = earconList.get(i).getEarconNumber();

                    // Tags with an empty number get no registration row.
                    if (!TextUtils.isEmpty(earconNumber)) {
                        MarkingRegistration markingRegistration = MarkingRegistrationManager.getInstance().searchResultByEarcon(earconNumber);
                        // Only numbers with no existing registration get a new row, so registering
                        // the same tag twice leaves one record.
                        if (markingRegistration == null) {
                            MarkingRegistration markingRegistration1 = new MarkingRegistration();
                            markingRegistration1.setElectronicNumber("");
                            markingRegistration1.setLivestockFarmName(livestockFram);
                            // Marking date is stored as epoch milliseconds in text, while the
                            // other date fields hold formatted strings.
                            markingRegistration1.setMarkingDate(String.valueOf(System.currentTimeMillis()));
                            markingRegistration1.setEarconDate("");
                            markingRegistration1.setElectronicDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                            // The animal number is the last four characters of the tag number,
                            // e.g. EH001234 gives 1234; a shorter tag number is taken whole.
                            markingRegistration1.setAnimalNumber(earconNumber.substring(Math.max(0, earconNumber.length() - 4), earconNumber.length()));//耳牌标识
                            markingRegistration1.setEarconNumber(earconNumber);//耳牌编号
                            markingRegistration1.setAnimalVariety("牛");
                            // Month age is filled with today's date, and the fields after it get
                            // fixed defaults.
                            markingRegistration1.setAnimalMonthAge(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                            markingRegistration1.setBarnNumber("栏舍1");
                            markingRegistration1.setPidType(0);
                            markingRegistration1.setMale(0);
                            markingRegistration1.setT(System.currentTimeMillis());
                            markingRegistration1.setBirthday(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                            markingRegistration1.setFlag("");
                            MarkingRegistrationManager.getInstance().insertMarkingRegistration(markingRegistration1);
                        }
                    }
                }

                finish();
            }
        });


    }

    /**
     * Merges two Earcon lists keyed by earcon number, keeping order and letting the first
     * occurrence win. For listOne [A, B] and listTwo [B', C], where B' shares B's number, the
     * result is [A, B, C]. Duplicates within one list are dropped too, and entries with a null
     * number collapse to the first one, since HashSet accepts a single null.
     */
    public List<Earcon> mergeList(List<Earcon> listOne,
                                  List<Earcon> listTwo) {
        List<Earcon> mergedList = new ArrayList<>();
        Set<String> seenKeys = new HashSet<>();
        // 添加第一个列表的元素，并记录key
        for (Earcon entityA : listOne) {
            if (seenKeys.add(entityA.getEarconNumber())) {
                mergedList.add(entityA);
            }
        }
        // 只有当第二个列表中没有同名key时，才添加到最终列表中
        for (Earcon entityB : listTwo) {
            if (seenKeys.add(entityB.getEarconNumber())) {
                mergedList.add(entityB);
            }
        }
        return mergedList;
    }


    /**
     * Writes one CheckRecordDetail per collected tag that has a registration under the current
     * farm, copying the registration's animal fields and tagging each row with the given
     * checkRecord key. The lookup uses the PastureManager farm name held in livestockFram, and
     * the stored farm name is PastureManager's current farm too.
     */
    private void saveCheckRecordDetail(String checkRecord) {
        String livestockFarmName = PastureManager.getInstance().searchLivestockFarmName("true");
        for (int i = 0; i < earconList.size(); i++) {

            //根据耳牌编号找到这条数据
            String earconNumber = earconList.get(i).getEarconNumber();
            MarkingRegistration markingRegistration = MarkingRegistrationManager.getInstance().searchResultByEarconNumber(earconNumber, RegisterEarconScanActivity.this.livestockFram);

            // Tags without a registration are skipped, so the number of detail rows can be lower
            // than earconList.size().
            if (markingRegistration != null) {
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
                CheckRecordDetailManager.getInstance().insertResult(checkRecordDetail);
            }
        }
    }

    /**
     * Writes one CheckRecord summary with the current time, the size of earconList as its count
     * and flag 2; the checkRecord string is the key that saveCheckRecordDetail puts on its detail
     * rows.
     */
    private void saveCheckRecord(String checkRecord) {
        //存储盘点记录
        String livestockFarmName = PastureManager.getInstance().searchLivestockFarmName("true");
        CheckRecord checkRecord1 = new CheckRecord();
        checkRecord1.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        checkRecord1.setCount(earconList.size());
        checkRecord1.setFlag(2);
        checkRecord1.setLivestockFarmName(livestockFarmName);
        checkRecord1.setCheckRecord(checkRecord);
        CheckRecordManager.getInstance().insertResult(checkRecord1);
    }

    @Override
    public void onItemClick(View view, int pos) {
    }

    @Override
    public void onDeleteClick(int pos) {

    }

    //扫描回调
    private class SampleScanCallback extends ScanCallback {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batched results only go to the superclass, so tags are collected solely through
            // onScanResult.
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            @SuppressLint("MissingPermission") NVEmulator emulate = NVEmulator.getInstance();
            ScanRecord scanRecordBean = result.getScanRecord();
            // requireNonNull throws if the result carries no scan record.
            byte[] scanRecord = Objects.requireNonNull(scanRecordBean).getBytes();
            int rssidBm = result.getRssi();
            rssidBm = rssidBm < 0 ? -rssidBm : rssidBm;
            String deviceName = scanRecordBean.getDeviceName();

            // Only advertisers whose name begins with EH are handled; everything else returns
            // without touching the list.
            if (deviceName != null && ((deviceName.startsWith("EH")))) {

                //参缓区 电子标签号（耳牌）是否存在  不存在加入
                Earcon earconFlag = EarconManager.getInstance().searchResultByEarconNumber(deviceName);
                // A tag already known to EarconManager under this name ends processing here,
                // before any Earcon is built.
                if (earconFlag != null) {
                    return;
                } else {
                    Earcon earcon = new Earcon();
                    earcon.setEarconNumber(deviceName);
                    // The raw, normally negative RSSI from the result is what gets stored.
                    earcon.setRssi(result.getRssi());
                    earcon.setLivestockFarmName(livestockFram);
                    earcon.setGateway("");
                    earcon.setVersion("");
                    earcon.setMode("");

                    // Compared case-insensitively with the list loaded in onResume and with the
                    // tags already read in this session, so eh0001 matches a stored EH0001 and a
                    // repeated advertisement is listed once.
                    List<Earcon> known = mergeList(earcons, earconList);
                    for (int k = 0; k < known.size(); k++) {
                        //存在丢弃
                        if (deviceName.equalsIgnoreCase(known.get(k).getEarconNumber())) {
                            return;
                        }
                    }

                    // Appends to the list the adapter shows, then redraws the whole list.
                    earconList.add(earcon);
                    if (earconAdapter != null) {
                        earconAdapter.setDatas(earconList);
                        earconAdapter.notifyDataSetChanged();
                    }
                }
                // Reached only after a tag was appended; the handler then rewrites the count text,
                // and the collect button becomes visible once at least one tag exists.
                handler.sendEmptyMessage(1);

                btn_cj.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {

            super.onScanFailed(errorCode);
        }
    }

    /**
     * Created while the activity is constructed, so it is tied to that thread's looper; message 1
     * rewrites tv_count with the current size of earconList.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    if (earconList == null) {
                        return;
                    }
                    tv_count.setText(getResources().getString(R.string.Currently) + earconList.size() + getResources().getString(R.string.recordhasbeencollected));
                    break;
            }
        }
    };

    /**
     * Returns the bytes as uppercase hex, two characters per byte, or null for null input. The
     * shift sign-extends negative bytes, so the 0x0f mask is needed: 0xA3 gives (b >> 4) & 0x0f =
     * 10 and b & 0x0f = 3, producing A3.
     */
    private static String Bytes2HexString(byte[] b) {
        if (b == null) {
            return null;
        }
        byte[] buff = new byte[2 * b.length];
        for (int i = 0; i < b.length; i++) {
            buff[2 * i] = hex[(b[i] >> 4) & 0x0f];
            buff[2 * i + 1] = hex[b[i] & 0x0f];
        }
        return new String(buff);
    }

    /**
     * Joins two bytes big-endian: hi 0x01 and lo 0xFF give 256 + 255 = 511. Only lo is masked, so
     * a negative hi yields a negative result, e.g. hi 0x80 and lo 0x00 give -32768.
     */
    private static int buildUint16(byte hi, byte lo) {
        return (hi << 8) + (lo & 0xFF);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Broadcasts the PleaseStopService action to any registered receiver before the scan is
        // stopped.
        Intent intentService = new Intent("PleaseStopService");
        sendBroadcast(intentService);

        // Pairs with the startScan in onResume, so each resume runs one scan with this callback.
        if (mBluetoothLeScanner != null) {
            mBluetoothLeScanner.stopScan(sampleScanCallback);
        }

        flagScan = "1";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBluetoothLeScanner != null) {
            mBluetoothLeScanner.stopScan(sampleScanCallback);
        }
        flagScan = "1";
        LocationUtils.getInstance(this).removeLocationUpdatesListener();
        if (locationListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        }
    }
}
