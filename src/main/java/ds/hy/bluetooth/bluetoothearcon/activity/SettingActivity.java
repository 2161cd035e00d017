/*
 * Lists nearby Bluetooth devices found by adapter discovery, filtered by name, and saves the one
 * the user taps to user shared preferences before closing the screen. onCreate binds the views,
 * builds the list adapter and registers one receiver for device-found and discovery-finished
 * broadcasts. The scan button toggles discovery: starting clears the list, asks for location
 * permissions and starts the adapter. The receiver appends matching devices to the list that the
 * adapter shows, and resets the button when discovery ends. startDiscovery, stopDiscovery and the
 * finish broadcast keep mScanning and the button label in step, and onDestroy cancels discovery
 * and unregisters the receiver.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.adapter.ElectonicNumberAdapter;
import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;
import ds.hy.bluetooth.bluetoothearcon.entity.ElectonicNumber;
import ds.hy.bluetooth.bluetoothearcon.listener.CommonOnItmClickListener;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;
import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rid.ptdevice.BleMonitor;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener, CommonOnItmClickListener {
    /**
     * Preference keys under which onItemClick saves the chosen device's name and address, so other
     * code can read the selection back with the same keys.
     */
    public static String EXTRA_DEVICE_NAME  = "device_name";
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;

    @BindView(R.id.btn_scan)
    Button btn_scan;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shows electonicNumberList; it is created in initView, so it is null only until onCreate
     * reaches that call.
     */
    ElectonicNumberAdapter electonicNumberAdapter;

    private BluetoothAdapter mBtAdapter;
    /**
     * Decides whether the scan button stops or starts discovery and which label it shows.
     */
    boolean mScanning = false;
    /**
     * Backing list shared by the adapter and the broadcast receiver; each new scan clears it.
     */
    List<ElectonicNumber> electonicNumberList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Binding must come before initView and initListener, which use the bound views.
        ButterKnife.bind(this);
        // initView must run before initListener because it creates the adapter that initListener
        // attaches the item listener to.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        electonicNumberAdapter = new ElectonicNumberAdapter(this, electonicNumberList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(30));
        recyclerView.setAdapter(electonicNumberAdapter);

        IntentFilter filter;

        // Register for broadcasts when a device is discovered
        filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // Both registrations use the same receiver, which branches on the intent action.
        registerReceiver(mBroadcastReceiver, filter);

        // Register for broadcasts when discovery has finished
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mBroadcastReceiver, filter);

        BluetoothManager bluetoothManager = (BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter used to start and cancel discovery; onDestroy sets it to null after
        // cancelling.
        mBtAdapter = bluetoothManager.getAdapter();
    }

    private void initListener() {
        btn_scan.setOnClickListener(this);
        ll_image_back.setOnClickListener(this);
        electonicNumberAdapter.setCommonOnItmClickListener(this);
    }

    private void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // While mScanning is true the scan button stops discovery; otherwise it starts a fresh
        // one.
        switch (v.getId()) {
            case R.id.btn_scan:
                if (mScanning)
                    stopDiscovery();
                else startDiscovery();
                break;
            case R.id.ll_image_back:
                finish();
                break;
        }
    }

    private void startDiscovery() {
        Log.println(Log.DEBUG, "fofia", "startDiscovery...");
        // Each scan starts with an empty list, so the receiver's duplicate check compares only
        // against devices found in this scan.
        electonicNumberList.clear();
        electonicNumberAdapter.notifyDataSetChanged();
        // On Android 9 and below only fine and coarse location are checked; later versions also
        // check background location. Request codes 1 and 2 tell the two requests apart, and
        // discovery below goes on without waiting for the user's answer.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
            if (ActivityCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSIONS_LOCATION = {android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION};
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSIONS_LOCATION,
                        1
                );
            }
        } else {
            if (ActivityCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED
                    ) {
                String[] PERMISSIONS_LOCATION = {android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        };
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSIONS_LOCATION,
                        2
                );
            }
        }

        // From Android 9 on, a short toast asks the user to turn on GPS when that provider is off;
        // discovery still starts.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gpsEnabled) {
                Toast toast = Toast.makeText(
                        this,
                        "请开启GPS！",
                        Toast.LENGTH_SHORT);
                toast.show();
            }
        }

        // A discovery already running counts as scanning. Otherwise mScanning takes the return
        // value of startDiscovery, so a false return leaves the button showing Start.
        if (!mBtAdapter.isDiscovering()) {
            mScanning = mBtAdapter.startDiscovery();
        } else mScanning = true;

        if (mScanning) btn_scan.setText(getResources().getString(R.string.Finish_1));
        else btn_scan.setText(getResources().getString(R.string.Start));
    }

    // Stop scanning for bluetooth devices
    private void stopDiscovery() {
        Log.println(Log.DEBUG, "fofia", "stopDiscovery...");
        // The flag and label are reset at once rather than waiting for the discovery-finished
        // broadcast, which sets the same state again.
        mBtAdapter.cancelDiscovery();
        mScanning = false;
        btn_scan.setText(getResources().getString(R.string.Start));
    }

    @Override
    public void onItemClick(View view, int position) {
        // Get the selected device entry
        ElectonicNumber electonicNumber = electonicNumberList.get(position);

        // Discovery is cancelled because the screen finishes right after.
        mBtAdapter.cancelDiscovery();

        // The choice is passed on through user preferences under the EXTRA_ keys rather than as a
        // result intent.
        SPUtils spUtils = SPUtils.getUserSp(MainApplication.getContext());
        spUtils.putString(EXTRA_DEVICE_NAME, electonicNumber.getDeviceName());
        spUtils.putString(EXTRA_DEVICE_ADDRESS, electonicNumber.getAddress());

        finish();
    }

    // Receives ACTION_FOUND and ACTION_DISCOVERY_FINISHED broadcasts
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                Log.println(Log.DEBUG, "fofia", "ACTION_FOUND!");
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // getName can return null, which the check below excludes.
                String deviceName = device.getName();
                Log.println(Log.DEBUG, "fofia", "name=" + deviceName);
                // Only names exactly 10 characters long that start with PT, FU or FS are kept. For
                // example, "PT12345678" passes, while "PT123" (5 characters) and "AB12345678" do
                // not.
                if (deviceName!= null &&
                        (deviceName .startsWith("PT")
                        || deviceName .startsWith("FU")
                        || deviceName .startsWith("FS"))
                        && deviceName.length() == 10) {
                    // The new device is skipped when any listed name starts with its name. All
                    // listed names are 10 characters, so this amounts to an exact name match, and
                    // two devices with the same name but different addresses show up once.
                    boolean bFind = false;
                    for (int i = 0; i< electonicNumberList.size(); i++) {
                        if (electonicNumberList.get(i).getDeviceName().startsWith(deviceName)) {
                            bFind = true;
                            break;
                        }
                    }

                    if (!bFind) {
                        ElectonicNumber electonicNumber = new ElectonicNumber();
                        electonicNumber.setAddress(device.getAddress());
                        electonicNumber.setDeviceName(deviceName);
                        electonicNumberList.add(electonicNumber);
                        // setDatas is given the same list the adapter already holds, and then the
                        // whole list is redrawn.
                        if (electonicNumberAdapter != null) {
                            electonicNumberAdapter.setDatas(electonicNumberList);
                            electonicNumberAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
            // When discovery is finished
            else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                Log.println(Log.DEBUG, "fofia", "ACTION_DISCOVERY_FINISHED!");
                // Discovery ended, either on its own or after a cancel, so the flag and button
                // return to the idle state.
                mScanning = false;
                btn_scan.setText(R.string.Start);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check keeps a second destroy path from touching the adapter after it has been
        // cleared here.
        if (null != mBtAdapter) {
            mBtAdapter.cancelDiscovery();
            mBtAdapter = null;
        }

        // After clearing BleMonitor, the single unregister below removes the receiver for both
        // filters registered in initView.
        BleMonitor.clearAll();

        // Unregister broadcast listeners
        unregisterReceiver(mBroadcastReceiver);
    }
}
