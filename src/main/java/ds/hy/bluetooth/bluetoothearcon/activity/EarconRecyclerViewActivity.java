/*
 * Shows the stored BluetoothEarcon records from BluetoothEarconManager in a vertical, spaced list,
 * with a back control that closes the screen. onCreate binds the views, then initView loads the
 * list and builds the adapter. initListener registers this activity on that adapter, so it must
 * run after initView. The list is loaded once and is not reloaded while the screen is open, and
 * item or delete clicks change nothing.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.adapter.EarconInventoryAdapter;
import ds.hy.bluetooth.bluetoothearcon.entity.BluetoothEarcon;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.BluetoothEarconManager;
import ds.hy.bluetooth.bluetoothearcon.utils.OnItemClickListener;
import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class EarconRecyclerViewActivity extends Activity implements View.OnClickListener, OnItemClickListener {
    @BindView(R.id.recyclerBluetoothEaecon)
    RecyclerView recyclerBluetoothEaecon;
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    private static final String TAG = "EarconRecyclerViewActivity";
    List<BluetoothEarcon> bluetoothEarcons = new ArrayList<>();
    private EarconInventoryAdapter earconInventoryAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earcon_recycler_view);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // Replaces the empty list from the field initializer with whatever list the manager
        // returns; the adapter is given that same list.
        bluetoothEarcons = BluetoothEarconManager.getInstance().getBluetoothEarconResult();
        earconInventoryAdapter = new EarconInventoryAdapter(this, bluetoothEarcons);
        recyclerBluetoothEaecon.setAdapter(earconInventoryAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerBluetoothEaecon.setLayoutManager(linearLayoutManager);
        recyclerBluetoothEaecon.addItemDecoration(new SpacesItemDecoration(30));
    }

    private void initListener() {
        ll_image_back.setOnClickListener(this);
        // Would dereference a null adapter if it ran before initView.
        earconInventoryAdapter.setOnItemClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back:
                // Back is the only click this activity handles.
                finish();
                break;
        }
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
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
