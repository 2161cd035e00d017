/*
 * Shows and saves one animal marking record, either a new one or one loaded for editing by a
 * database id taken from the launching intent. onCreate asks for storage and camera permissions
 * and fills the form from the stored record. It then loads the variety, ear tag and shed
 * suggestions for the current farm and, when Bluetooth is present, binds reader listeners and
 * tries to connect. Reader state and tag reads arrive on listener callbacks and are forwarded as
 * messages to _mHandler, which is where those views get updated; barcode scans and
 * camera-then-crop photos return through onActivityResult. Saving checks for duplicates, inserts
 * or updates the record, bumps the mobile sync counter and closes the screen.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.daltavel.base.UHFManager;
import com.daltavel.base.UHFModuleType;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;
import ds.hy.bluetooth.bluetoothearcon.entity.AnimalType;
import ds.hy.bluetooth.bluetoothearcon.entity.Earcon;
import ds.hy.bluetooth.bluetoothearcon.entity.ElectonicNumber;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.entity.Shed;
import ds.hy.bluetooth.bluetoothearcon.entity.State;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.AnimalTypeManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.EarconManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.ElectonicNumberManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.ShedManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.StateManager;
import ds.hy.bluetooth.bluetoothearcon.uhf.BackResult;
import ds.hy.bluetooth.bluetoothearcon.uhf.GetRFIDThread;
import ds.hy.bluetooth.bluetoothearcon.utils.CommonUtils;
import ds.hy.bluetooth.bluetoothearcon.utils.MLog;
import ds.hy.bluetooth.bluetoothearcon.utils.MUtil;
import ds.hy.bluetooth.bluetoothearcon.utils.PhotoUtils;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;
import ds.hy.bluetooth.bluetoothearcon.utils.UriUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

import rid.ptdevice.BleMonitor;
import rid.ptdevice.BleStateListener;
import rid.ptdevice.FUDevice;
import rid.ptdevice.Tag;
import rid.ptdevice.TagListener;

/**
 * Besides the click listener it implements BackResult, whose postResult and postInventoryRate
 * receive UHF reads; the bound view fields exist only after ButterKnife.bind in onCreate.
 */
public class MarkingRegistrationInfoActivity extends AppCompatActivity implements View.OnClickListener, BackResult {
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.et_dwbh)
    EditText et_dwbh;
    @BindView(R.id.et_ebbh)
    AutoCompleteTextView et_ebbh;
    @BindView(R.id.et_dzbh)
    EditText et_dzbh;
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView autoCompletedwpz;
    @BindView(R.id.et_dwyl)
    EditText et_dwyl;
    @BindView(R.id.male_spinner)
    Spinner male_spinner;
    @BindView(R.id.et_lsbh)
    AutoCompleteTextView et_lsbh;
    @BindView(R.id.et_flag)
    EditText et_flag;
    @BindView(R.id.tv_connectState)
    TextView tv_connectState;

    @BindView(R.id.img_dwzp)
    ImageView img_dwzp;
    /**
     * Request code for the crop step, which is started only after the camera returns RESULT_OK;
     * onActivityResult tells the steps apart by these codes.
     */
    private static final int CROP_CODE = 19;
    /**
     * Request code for the camera capture, which writes its full-size photo to uri.
     */
    private static final int CAMERA_CODE = 20;


    @BindView(R.id.btn_wcbc)
    Button btn_wcbc;
    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;

    /**
     * Label of the spinner entry last chosen; male is derived from it by matching the label in
     * onItemSelected.
     */
    String maleStr = "";
    int male = 1;  //0雌性 1雄性
    /**
     * Record loaded in initView when an id was passed; when editing, saving compares its ear tag
     * and electronic numbers with the form.
     */
    MarkingRegistration markingRegistrationIntent;
    /**
     * Database id from the intent, or -1 for a new record; saveMarkingRegistrationInfo branches
     * between update and insert on this value, and its first duplicate checks only reject when it
     * is -1.
     */
    Long id;
    /**
     * Base64 JPEG of a photo taken on this screen; when non-empty it replaces animalBitmap at save
     * time.
     */
    String bitmapIO = "";
    /**
     * Base64 photo of the loaded record, kept so that an edit without a new photo saves the old
     * picture unchanged.
     */
    String animalBitmap = "";
    /**
     * Current farm name, read in initData; every farm-scoped query and each new record and shed
     * use it.
     */
    String livestockFram = "";

    UHFManager uhfmanager;

    /**
     * ButterKnife.bind must come before initView and initData because both read bound views;
     * initView also sets id, which the save path relies on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marking_registration_info);
        ButterKnife.bind(this);
        permission();
        initView();
        initListener();
        initData();


    }

    /**
     * Storage and camera permissions used by the photo capture and the shared Pictures file.
     */
    final static String[] strPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * As soon as any one of the three is not granted, all three are requested together with code
     * 101, once for each missing permission the loop finds.
     */
    private void permission() {
        int REQUEST_CODE_CONTACT = 101;
        for (String str : strPermissions
        ) {
            //验证是否许可权限
            if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                requestPermissions(strPermissions, REQUEST_CODE_CONTACT);
            }
        }
    }


    /**
     * Private app file that the cropped photo is written to; before Android 11 the crop step is
     * also given this path as its output.
     */
    String path;
    /**
     * Content URI for icon.jpeg in the public Pictures directory, built through UriUtils; the
     * camera writes its capture here and the cropped image is read back from here.
     */
    Uri uri;


    /**
     * Builds the two photo locations, then loads the record and copies its fields into the form
     * only when the intent carries an id other than -1. A stored sex of 0 selects spinner position
     * 1 and 1 selects position 0, the order the sex listener in initData maps back. The stored
     * birthday is shown as whole months through obtainAgeinMonths, and a record without a photo
     * shows the default drawable.
     */
    private void initView() {
        path = getFilesDir().getPath() + "/icon.jpeg";
        File fileUri = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "icon.jpeg");
        uri = UriUtils.getUriForFile(MainApplication.getContext(), fileUri);
        Intent intent = getIntent();
        id = intent.getLongExtra("id", -1);
        if (id != -1) {
            markingRegistrationIntent = MarkingRegistrationManager.getInstance().getMarkingRegistrationById(id);
            et_dwbh.setText(markingRegistrationIntent.getAnimalNumber());
            et_ebbh.setText(markingRegistrationIntent.getEarconNumber());
            et_dzbh.setText(markingRegistrationIntent.getElectronicNumber());
            autoCompletedwpz.setText(markingRegistrationIntent.getAnimalVariety());
            long animalMonthAge = obtainAgeinMonths(markingRegistrationIntent.getAnimalMonthAge());
            if (markingRegistrationIntent.getMale() == 0) {
                male_spinner.setSelection(1);
            } else if (markingRegistrationIntent.getMale() == 1) {
                male_spinner.setSelection(0);
            }
            et_dwyl.setText(animalMonthAge + "");
            et_lsbh.setText(markingRegistrationIntent.getBarnNumber());
            et_flag.setText(markingRegistrationIntent.getFlag());
            animalBitmap = markingRegistrationIntent.getAnimalBitmap();
            if (!TextUtils.isEmpty(animalBitmap)) {
                img_dwzp.setImageBitmap(CommonUtils.base64ToBitmap(animalBitmap));
            } else {
                img_dwzp.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.dbxz));
            }
        }

    }

    /**
     * Turns a stored yyyy-MM-dd birthday into complete months up to today, so the form shows the
     * age that saveMarkingRegistrationInfo later turns back into a date. A birthday exactly three
     * months back gives 3, one a day short of that gives 2, and an empty string gives 0.
     */
    public long obtainAgeinMonths(String animalMonthAge) {
        if (!TextUtils.isEmpty(animalMonthAge)) {
            LocalDate currentDate = LocalDate.now();
            // Expects year, month and day separated by hyphens, the same layout as the
            // SimpleDateFormat used when saving.
            String[] times = animalMonthAge.split("-");
            LocalDate otherDate = LocalDate.of(Integer.valueOf(times[0]), Integer.valueOf(times[1]), Integer.valueOf(times[2]));
            return ChronoUnit.MONTHS.between(otherDate, currentDate);
        }
        return 0;
    }


    /**
     * All four clickable views share onClick, which switches on the view id.
     */
    private void initListener() {
        ll_image_back.setOnClickListener(this);
        img_dwzp.setOnClickListener(this);
        btn_wcbc.setOnClickListener(this);
        ll_scan.setOnClickListener(this);
    }

    /**
     * Reads the farm name first because the ear tag and shed queries are filtered by it. Then it
     * attaches three suggestion adapters and the sex listener, and, when a Bluetooth adapter
     * exists, binds the reader listeners and tries a connection. The variety list covers all
     * farms; the ear tag and shed lists are per farm.
     */
    private void initData() {
        livestockFram = PastureManager.getInstance().searchLivestockFarmName("true");


        List<AnimalType> animalTypes = AnimalTypeManager.getInstance().getAnimalTypeResult();
        List<String> types = new ArrayList<String>();
        for (int i = 0; i < animalTypes.size(); i++) {
            types.add(animalTypes.get(i).getName());
        }


        ArrayAdapter<String> adapterAutoComplete = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, types);
        autoCompletedwpz.setAdapter(adapterAutoComplete);

        // Opening the list on focus lets the user pick without typing; the ear tag and shed fields
        // do the same.
        autoCompletedwpz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    autoCompletedwpz.showDropDown();
                }
            }
        });

        List<Earcon> earconList = EarconManager.getInstance().searchResultByLivestockFarmName(livestockFram);
        List<MarkingRegistration> markingRegistrationList = MarkingRegistrationManager.getInstance().searchResultByLivestockFarmName(livestockFram);
        // Ear tag suggestions are the farm's collected tags minus those already used by a
        // registration, so only unassigned tags are offered.
        List<String> earconNumbers = mergeList(markingRegistrationList, earconList);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, earconNumbers);
        et_ebbh.setAdapter(adapter);
        et_ebbh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_ebbh.showDropDown();
                }
            }
        });

        List<Shed> sheds = ShedManager.getInstance().searchShedByLivestockFarmName(livestockFram);
        List<String> shedListString = new ArrayList<String>();
        for (int i = 0; i < sheds.size(); i++) {
            shedListString.add(sheds.get(i).getName());
        }

        ArrayAdapter<String> adaptersheds = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, shedListString);
        et_lsbh.setAdapter(adaptersheds);


        // Keeps the picked variety text in stringTextView; saving reads the field's own text
        // instead.
        autoCompletedwpz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stringTextView = parent.getItemAtPosition(position).toString();
            }
        });

        et_lsbh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    et_lsbh.showDropDown();
                }
            }
        });

        // Maps by label rather than by position: 公 sets male to 1, 母 sets it to 0, and any other
        // label leaves male unchanged.
        male_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String[] dwxb = getResources().getStringArray(R.array.dwxb);
                maleStr = dwxb[pos];
                if ("公".equals(maleStr)) {
                    male = 1;
                } else if ("母".equals(maleStr)) {
                    male = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Without a Bluetooth adapter only a toast is shown; no listener is bound and no
        // connection is tried, so the state label keeps its layout text.
        if (BleMonitor.getAdapter() == null) {
            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
        } else {
            BleStateListener stateListener = new BleStateListener() {
                @Override
                public void onChange(int state, BluetoothGatt gatt) {
                    // BluetoothProfile's connecting and connected states have the values of
                    // STATE_CONNECTING and STATE_CONNECTED; a dropped link shows as not connected.
                    BluetoothDevice dev = gatt.getDevice();
                    Log.i("FOFIA", "stateListener:" + dev.getName() + "state:" + state);
                    if (dev != null) {
                        // The callback only posts a message; the handler updates the label on its
                        // own thread.
                        Message msg = _mHandler.obtainMessage(MESSAGE_STATE_CHANGE);
                        Bundle bundle = new Bundle();
                        // A disconnect (profile value 0) becomes STATE_FAILED; other values pass
                        // through unchanged, so disconnecting (3) reaches the handler's default
                        // branch and leaves the label as it was.
                        bundle.putInt(BT_STATE, state == BluetoothProfile.STATE_DISCONNECTED ? STATE_FAILED : state);
                        msg.setData(bundle);
                        _mHandler.sendMessage(msg);
                    }
                }
            };
            BleMonitor.bindStateListener(stateListener);


            // Reader name and address come from shared preferences under the EXTRA_ keys; the name
            // also selects how tag data is decoded in the handler.
            SPUtils spUtils = SPUtils.getUserSp(MainApplication.getContext());
            mDeviceName = spUtils.getString(EXTRA_DEVICE_NAME);
            mDeviceAddress = spUtils.getString(EXTRA_DEVICE_ADDRESS);
            // With no stored address the label shows not connected at once; connectTag still runs
            // afterwards.
            if (TextUtils.isEmpty(mDeviceAddress)) {
                Message msg = _mHandler.obtainMessage(MESSAGE_STATE_CHANGE);
                Bundle bundle = new Bundle();
                bundle.putInt(BT_STATE, STATE_FAILED);
                msg.setData(bundle);
                _mHandler.sendMessage(msg);
            }

            // Tag reads forward only the tag id string; the handler decides between raw and ASCII
            // display.
            TagListener tagListener = new TagListener() {
                @Override
                public void onMessageReceived(Tag tag, FUDevice fudev) {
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
    }

    /**
     * Filled from preferences in initData before connectTag uses the address.
     */
    private String mDeviceAddress = "";
    private String mDeviceName = "";

    /**
     * Posts CONNECTING, then CONNECTED or FAILED depending on whether start returns true, and the
     * handler receives them in that order. An exception is only printed, which leaves the label at
     * whatever was posted last.
     */
    void connectTag() {
        try {
            FUDevice fudev = FUDevice.getInstance(mDeviceAddress);
            Message msg = _mHandler.obtainMessage(MESSAGE_STATE_CHANGE);
            Bundle bundle = new Bundle();
            bundle.putInt(BT_STATE, STATE_CONNECTING);
            msg.setData(bundle);
            _mHandler.sendMessage(msg);
            if (fudev.start()) {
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

    /**
     * Message codes and bundle keys shared by the listeners, connectTag and _mHandler; state codes
     * and message codes are read in separate switches, so STATE_CONNECTING and
     * MESSAGE_STATE_CHANGE both being 1 does not clash.
     */
    public static final String BT_STATE = "BT_STATE";
    public static final String DEVICE_NAME = "DEVICE_NAME";
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    /**
     * 17 lies outside the profile values 0 to 3 that the state listener passes through, so a
     * failure can't be mistaken for one of them.
     */
    public static final int STATE_FAILED = 17;
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_TTF = 2;
    public static final int MESSAGE_UFH = 3;
    public static final int MESSAGE_SHOW = 4;
    public static final int MESSAGE_CANCEL = 5;
    public static final String TAG_CONTENT = "TAG_CONTENT";
    public static final String TAG_UHF_TID = "TAG_UHF_TID";
    /**
     * Preference keys for the reader's name and address, read in initData.
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    public static String EXTRA_DEVICE_NAME = "device_name";

    /**
     * Created while the activity is constructed on the main thread, so it runs there; listener
     * messages and the delayed runnables of startOrStopRFID all update views through it.
     */
    private final Handler _mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:

                    int newState = msg.getData().getInt(BT_STATE);
                    String devName = msg.getData().getString(DEVICE_NAME);
                    Log.i("FOFIA", "_mHandler:" + devName + ",state:" + newState);
                    switch (newState) {
                        case STATE_CONNECTING:
                            tv_connectState.setText(getResources().getText(R.string.title_connecting).toString());
                            break;
                        case STATE_CONNECTED:
                            tv_connectState.setText(getResources().getText(R.string.title_connected).toString());
                            break;
                        case STATE_FAILED:
                            tv_connectState.setText("未连接");
                            break;
                        default:
                            break;
                    }
                    break;
                case MESSAGE_TTF:

                    String strContent = "";
                    // The reader's configured data type decides the display: raw keeps the tag id
                    // as sent, Ascii hex-decodes it through hexToAscii, and any other type leaves
                    // the electronic number empty.
                    ElectonicNumber electonicNumber = ElectonicNumberManager.getInstance().searchElectonicNumber(mDeviceName);
                    if ("原始数据".equals(electonicNumber.getDataType())) {
                        strContent = msg.getData().getString(TAG_CONTENT).trim();

                    } else if ("Ascii".equals(electonicNumber.getDataType())) {
                        strContent = hexToAscii(msg.getData().getString(TAG_CONTENT).trim());
                    }
                    et_dzbh.setText(strContent);
                    // Fills the animal number from the last four characters only while it is still
                    // empty, so a typed number is kept; content E2003412 gives 3412, and content
                    // of four characters or fewer fills nothing.
                    if (TextUtils.isEmpty(et_dwbh.getText().toString())&&strContent.length() >4 ) {
                        et_dwbh.setText(strContent.substring(strContent.length() - 4, strContent.length()));
                    }
                    break;
                case MESSAGE_SHOW:
                    MUtil.showProgressDialog(getString(R.string.init_msg), MarkingRegistrationInfoActivity.this);
                    break;
                case MESSAGE_CANCEL:
                    MUtil.cancleDialog();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_image_back:
                finish();
                break;
            // Because EXTRA_OUTPUT is set, the camera writes the full-size photo to uri instead of
            // returning a thumbnail; onActivityResult then starts the crop.
            case R.id.img_dwzp:
                //调用系统相机
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intentCamera, CAMERA_CODE);

                break;
            case R.id.btn_wcbc:
                saveMarkingRegistrationInfo();
                break;
            case R.id.ll_scan:
                // The scan result comes back through onActivityResult under
                // IntentIntegrator.REQUEST_CODE.
                com.google.zxing.integration.android.IntentIntegrator integrator = new com.google.zxing.integration.android.IntentIntegrator(this);
                integrator.setDesiredBarcodeFormats();
                integrator.setCaptureActivity(CaptureActivity.class);
                integrator.setPrompt("请对准二维码");//底部的提示文字，设为""可以置空
                integrator.setCameraId(0);//前置或者后置摄像头
                integrator.setBeepEnabled(true);//扫描成功的「哔哔」声
                integrator.setBarcodeImageEnabled(true);//是否保留扫码成功时候的截图
                integrator.initiateScan();
                break;

        }
    }

    /**
     * Checks run in this order: ear tag, electronic number and animal number must be unused, then
     * the variety must not be empty. Any failure shows a toast and returns with nothing written.
     * Otherwise it builds a fresh record from the form, updates or inserts it, bumps the sync
     * counter and finishes the activity.
     */
    private void saveMarkingRegistrationInfo() {
        String dwbh = et_dwbh.getText().toString();
        String ebbh = et_ebbh.getText().toString();
        String dzbh = et_dzbh.getText().toString();
        String dwpz = autoCompletedwpz.getText().toString();
        String dwyl = et_dwyl.getText().toString();
        String lsbh = et_lsbh.getText().toString();
        String etflag = et_flag.getText().toString();
        if (!TextUtils.isEmpty(ebbh)) {
            //检测耳标号是否重复
            //耳标编号跟动物ID相同

            MarkingRegistration markingRegistrationByEarconNumber = MarkingRegistrationManager.getInstance().searchResultByEarconNumber(ebbh);
            // For edits the lookup still runs but its result is ignored; edits are checked again
            // further down, against this farm and only when the value changed.
            if (markingRegistrationByEarconNumber != null && id == -1) {

                CommonUtils.showToast(getResources().getString(R.string.Eartagnumberalreadyexists));
                return;
            }
            et_dwbh.setText(ebbh.substring(Math.max(0, ebbh.length() - 4)));

        }
        if (!TextUtils.isEmpty(dzbh)) {
            //检测电子标号是否重复
            MarkingRegistration markingRegistrationByElectronicNumber = MarkingRegistrationManager.getInstance().searchMarkingRegistrationByElectronicNumber(dzbh);
            if (markingRegistrationByElectronicNumber != null && id == -1) {
                CommonUtils.showToast(getResources().getString(R.string.ElectronicNumberralreadyexists));
                return;
            }
            et_dwbh.setText(dzbh.substring(Math.max(0, dzbh.length() - 4)));

        }

        // The animal number is rejected as a duplicate only for new records; edits never check it.
        if (!TextUtils.isEmpty(dwbh)) {
            //检测动物编号是否重复
            MarkingRegistration markingRegistrationByDwbh = MarkingRegistrationManager.getInstance().searchMarkingRegistration(dwbh);
            if (markingRegistrationByDwbh != null && id == -1) {
                CommonUtils.showToast(getResources().getString(R.string.animalnumberalreadyexists));
                return;
            }
        }

        if (TextUtils.isEmpty(dwpz)) {
            CommonUtils.showToast(getResources().getString(R.string.Animalspeciescannotbeempty));
            return;
        }

        // An age in months becomes a birth date counted back from today and is stored as both
        // month age and birthday; entering 5 stores the date five months back, which
        // obtainAgeinMonths turns back into 5. An empty age stores an empty string.
        String formattedDate = "";
        if (!TextUtils.isEmpty(dwyl)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = new GregorianCalendar();
            calendar.add(Calendar.MONTH, -Integer.parseInt(dwyl));
            formattedDate = sdf.format(calendar.getTime());
        }

        MarkingRegistration markingRegistration = new MarkingRegistration();
        markingRegistration.setAnimalNumber(dwbh);
        markingRegistration.setEarconNumber(ebbh);
        markingRegistration.setElectronicNumber(dzbh);
        markingRegistration.setAnimalVariety(dwpz);
        markingRegistration.setAnimalMonthAge(formattedDate);
        markingRegistration.setBarnNumber(lsbh);
        // T and the marking date both hold the save time in milliseconds, the marking date as a
        // decimal string.
        markingRegistration.setT(System.currentTimeMillis());
        markingRegistration.setMale(male);
        markingRegistration.setBirthday(formattedDate);
        markingRegistration.setFlag(etflag);
        // A new photo wins; otherwise the loaded record's photo is kept, which is empty for a new
        // record saved without a photo.
        if (!TextUtils.isEmpty(bitmapIO)) {
            markingRegistration.setAnimalBitmap(bitmapIO);
        } else {
            markingRegistration.setAnimalBitmap(animalBitmap);
        }
        markingRegistration.setLivestockFarmName(livestockFram);
        markingRegistration.setMarkingDate(String.valueOf(System.currentTimeMillis()));


        // updateMarkingRegistration receives the loaded row's id together with the new field
        // values.
        if (id != -1) {
            markingRegistration.setId(id);
            // Only a changed ear tag is checked, and only against this farm, so saving an
            // unchanged record never trips on its own value.
            if (!TextUtils.isEmpty(ebbh) && !ebbh.equals(markingRegistrationIntent.getEarconNumber())) {
                MarkingRegistration markingRegistrationByEarconNumber = MarkingRegistrationManager.getInstance().searchResultByEarconNumber(ebbh, livestockFram);
                if (markingRegistrationByEarconNumber != null) {
                    CommonUtils.showToast(getResources().getString(R.string.Eartagnumberalreadyexists));
                    return;
                }
            }
            if (!TextUtils.isEmpty(dzbh) && !dzbh.equals(markingRegistrationIntent.getElectronicNumber())) {
                //检测电子标号是否重复
                MarkingRegistration markingRegistrationByElectronicNumber = MarkingRegistrationManager.getInstance().searchMarkingRegistrationByElectronicNumber(dzbh, livestockFram);
                if (markingRegistrationByElectronicNumber != null) {
                    CommonUtils.showToast(getResources().getString(R.string.ElectronicNumberralreadyexists));
                    return;
                }
            }

            MarkingRegistrationManager.getInstance().updateMarkingRegistration(markingRegistration);

        } else {

            // A variety or shed already known is not added again to the suggestion lists.
            boolean typeExists = false;
            // Scans the whole list without stopping early; the OR keeps the flag true once any
            // name matches.
            for (AnimalType type : AnimalTypeManager.getInstance().getAnimalTypeResult()) {
                typeExists |= dwpz.equals(type.getName());
            }
            boolean shedExists = false;
            for (Shed farmShed : ShedManager.getInstance().searchShedByLivestockFarmName(livestockFram)) {
                shedExists |= lsbh.equals(farmShed.getName());
            }

            // The empty check keeps blank varieties and sheds out of the suggestion tables, and
            // only new records add to them.
            if (!TextUtils.isEmpty(dwpz) && !typeExists) {
                AnimalType animalType = new AnimalType();
                animalType.setName(dwpz);
                AnimalTypeManager.getInstance().insertAnimalType(animalType);
            }

            if (!TextUtils.isEmpty(lsbh) && !shedExists) {
                Shed shed = new Shed();
                shed.setName(lsbh);
                shed.setPastureName(livestockFram);
                ShedManager.getInstance().insertShed(shed);
            }

            MarkingRegistrationManager.getInstance().insertMarkingRegistration(markingRegistration);

        }
        // After each successful write the server sync id is copied over and the mobile sync id
        // goes up by one, then the State rows are cleared and the new row is inserted; server 4
        // and mobile 7 become 4 and 8.
        State state = StateManager.getInstance().getState();
        State state1 = new State();
        state1.setServerSyncId(state.getServerSyncId());
        state1.setMobileSyncId(state.getMobileSyncId() + 1);
        StateManager.getInstance().clearState();
        StateManager.getInstance().insertState(state1);
        finish();

    }

    /**
     * Handles the barcode scan, the camera capture and the crop. The scan branch runs for any
     * result code, and a cancelled scan has no contents, so it changes nothing; the camera and
     * crop branches run only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentIntegrator.REQUEST_CODE) {

            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
                if (scanResult.getContents() != null) {
                    String result = scanResult.getContents();
                    // Scanned text becomes an EH-prefixed tag number: a 17-character result has
                    // its first two characters replaced, as AB123456789012345 to
                    // EH123456789012345, while any other length gets EH put in front, as 12345 to
                    // EH12345.
                    if (result.length() == 17) {
                        result = "EH" + result.substring(2);
                    } else {
                        result = "EH" + result;
                    }
                    // The tag is accepted only if it was collected for this farm; otherwise the
                    // field is cleared and a toast is shown.
                    Earcon resultEarcon = EarconManager.getInstance().searchResult(result, livestockFram);
                    if (resultEarcon != null) {
                        et_ebbh.setText(result);
                        if (TextUtils.isEmpty(et_dwbh.getText().toString()) && result.length() > 4) {
                            et_dwbh.setText(result.substring(result.length() - 4, result.length()));
                        }
                    } else {
                        et_ebbh.setText("");
                        CommonUtils.showToast(getResources().getString(R.string.Eartagswerenotcollected));
                    }

                    Log.d("扫码返回: ", result);
                }

            }

        }
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_CODE) {
                Intent cropIntent;
                // From Android 11 the crop writes back over the same content URI; earlier versions
                // are given the private file path parsed as a URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    cropIntent = PhotoUtils.startPhotoZoom(uri, uri, 200, 200);
                } else {
                    cropIntent = PhotoUtils.startPhotoZoom(uri, Uri.parse(path), 200, 200);
                }
                startActivityForResult(cropIntent, CROP_CODE);//再录制截取图片


            }
            // The cropped image is read from uri, shown, kept as Base64 for saving, and also
            // written as JPEG to path.
            if (requestCode == CROP_CODE) {
                Bitmap fromFile = decodeUriAsBitmap(uri);
                img_dwzp.setImageBitmap(fromFile);
                // A null bitmap clears the picture and gives a null bitmapIO, which
                // TextUtils.isEmpty treats as empty, so saving then falls back to animalBitmap.
                bitmapIO = bitmapToBase64(fromFile);

                PhotoUtils.save(fromFile, new File(path), Bitmap.CompressFormat.JPEG, false);
            }
        }

    }

    /**
     * 通过uri获取图片
     *
     * @param uri
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            // Returns null when the URI can't be opened; decodeStream also returns null for data
            // it can't decode, so callers get null in both cases.
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * bitmap转为base64
     *
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Null in gives null out. The bitmap is compressed as JPEG at quality 100 and encoded with
        // Base64.DEFAULT, which wraps lines; initView passes such stored strings to
        // CommonUtils.base64ToBitmap.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still works after
                // close and the second close in finally does nothing.
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Returns the ear tag numbers from list2, the farm's collected tags, that do not occur among
     * list1's registrations; list1 serves only to strike matches. Registrations A, B and tags B, C
     * give C.
     */
    public List<String> mergeList(List<MarkingRegistration> list1, List<Earcon> list2) {
        List<String> earconNumbersList1 = new ArrayList<>();
        List<String> earconNumbersList2 = new ArrayList<>();

        for (int i = 0; i < list1.size(); i++) {
            earconNumbersList1.add(list1.get(i).getEarconNumber());
        }

        for (int i = 0; i < list2.size(); i++) {
            earconNumbersList2.add(list2.get(i).getEarconNumber());
        }

        // Removal is by value: each match drops the first equal element from each list.
        for (int i = earconNumbersList1.size() - 1; i >= 0; i--) {
            String o1 = earconNumbersList1.get(i);
            for (int j = earconNumbersList2.size() - 1; j >= 0; j--) {
                String o2 = earconNumbersList2.get(j);

                if (o1.equals(o2)) {
                    earconNumbersList1.remove(o1);
                    earconNumbersList2.remove(o2);
                }
            }
        }

        return earconNumbersList2;
    }

    /**
     * Only logs the inventory mode field, which nothing in this class changes from -1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MLog.e("startOrStopRFID: " + slrInventoryMode);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader's listeners are global: unbound here, they no longer hold this screen.
        FUDevice.bindTagListener(null);
        BleMonitor.bindStateListener(null);
    }


    /**
     * Toggles UHF inventory using GetRFIDThread's post flag. Starting powers on and, 2.5 s later
     * through the handler and only if not stopped since, starts inventory; the progress dialog
     * closes 2.5 s after that. Stopping stops inventory and powers off.
     */
    public void startOrStopRFID() {
        // The thread's post flag doubles as the on/off state: while it is false the reader is
        // taken as stopped, so this call starts it.
        boolean flag = !GetRFIDThread.getInstance().isIfPostMsg();
        if (flag) {
            MUtil.showProgressDialog(getString(R.string.init_msg), this);
            MainApplication.getMainApplication().getUhfMangerImpl().powerOn();

            _mHandler.postDelayed(new Runnable() {
                public void run() {
                    MUtil.cancleDialog();
                }
            }, 5000);
            _mHandler.postDelayed(new Runnable() {
                public void run() {
                    if (!GetRFIDThread.getInstance().isIfPostMsg()) {
                        return;
                    }
                    MainApplication.getMainApplication().getUhfMangerImpl().slrInventoryModeSet(0);
                    MainApplication.getMainApplication().getUhfMangerImpl().startInventoryTag();
                }
            }, 2500);
        } else {

            MainApplication.getMainApplication().getUhfMangerImpl().stopInventory();
            MainApplication.getMainApplication().getUhfMangerImpl().powerOff();
        }
        // Stored after both delayed runnables are posted but before either can run, since they
        // wait in this handler's queue on the same thread; at 2.5 s the start check therefore sees
        // true unless a stop came in between.
        GetRFIDThread.getInstance().setIfPostMsg(flag);
    }

    /**
     * Logs every key release and returns false without calling super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.e("keyCode", "keyCode =" + keyCode);
        return false;
    }

    /**
     * Separate from GetRFIDThread's flag, which is the one startOrStopRFID reads and writes.
     */
    boolean isIfPostMsg = true;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Last variety picked from the suggestion list.
     */
    String stringTextView = "";


    /**
     * Receives a tag row whose index 1 is the EPC and index 2 the RSSI text; views are touched
     * only inside runOnUiThread. The EPC replaces the animal number, and a null row changes
     * nothing.
     */
    @Override
    public void postResult(String[] tagData) {
        if (tagData != null) {
            String epc = tagData[1];

            // Only progressAndRssi[0] is used, and only in the log line.
            int[] progressAndRssi = convertRssiToPrgress(tagData[2]);

            MLog.e("postResult: " + tagData[2]);

            Objects.requireNonNull(this).runOnUiThread(new Runnable() {
                public void run() {
                    et_dwbh.setText(epc);
                    MLog.e("postResult :  playSound " + progressAndRssi[0]);
                }
            });
        } else {

            Objects.requireNonNull(this).runOnUiThread(new Runnable() {
                public void run() {

                }

            });
        }

    }

    /**
     * Clamp bounds for the UM module's RSSI in convertRssiToPrgress.
     */
    private short maxValue = -29;
    private short minValue = -70;

    /**
     * Returns {progress, raw RSSI}; both stay 0 for a module type other than UM or SLR.
     */
    private int[] convertRssiToPrgress(String rssiStr) {
        int rssi = 0;
        int progressAndRssi[] = new int[2];
        progressAndRssi[0] = 0;
        progressAndRssi[1] = 0;
        if (UHFModuleType.UM_MODULE == UHFManager.getType()) {
            // UM reports four hex characters, high byte then low byte; the formula equals the
            // pair's value minus 65536, in tenths. For FE0C, Hb 254 and Lb 12 give ((254-255)*256
            // + (12-256))/10 = -50.
            int Hb = Integer.parseInt(rssiStr.substring(0, 2), 16);
            int Lb = Integer.parseInt(rssiStr.substring(2, 4), 16);
            rssi = ((Hb - 256 + 1) * 256 + (Lb - 256)) / 10;
            if (rssi >= maxValue) {
                rssi = maxValue;
            } else if (rssi <= minValue) {
                rssi = minValue;
            }

            // After clamping to -70..-29 the value is shifted up by 81 for UM510, giving 11..52,
            // or by 71 otherwise, giving 1..42; -50 becomes 31 or 21.
            if (MainApplication.ifUM510) {
                rssi = rssi - (minValue - 11);
            } else {
                rssi = rssi - (minValue - 1);
            }
            progressAndRssi[0] = rssi;
            progressAndRssi[1] = ((Hb - 256 + 1) * 256 + (Lb - 256)) / 10;
            Log.e("tag", "rssi = " + rssi);
        } else if (UHFModuleType.SLR_MODULE == UHFManager.getType()) {
            // SLR reports a decimal value; progress is its distance from -70, so -50 gives 20,
            // while index 1 keeps -50.
            int intgerBit = Integer.parseInt(rssiStr);
            rssi = Math.abs(intgerBit + 70);
            progressAndRssi[0] = rssi;
            progressAndRssi[1] = intgerBit;
        }
        return progressAndRssi;
    }

    @Override
    public void postInventoryRate(long inventoryRate) {

    }

    String strContent = "";

    /**
     * Hex text is parsed as one number and its big-endian bytes are read as ASCII, so 414243 gives
     * ABC. Leading 00 bytes vanish in BigInteger, and a first byte of 80 or more gains a 00 sign
     * byte in front. Empty or unparsable input returns an empty string.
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


    /**
     * Read only by the log line in onResume.
     */
    int slrInventoryMode = -1;

}
