/*
 * Shows a vertical list of base-station entries for fixed-point checking, and opens a confirmation
 * dialog when a row's get-device callback fires. onCreate binds the views and then calls initView,
 * initListener and initData in that order. The order matters because the last two both use the
 * adapter that initView creates over the shared bluetoothEarcons list. The dialog's buttons only
 * dismiss it, and nothing is stored.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.adapter.FixedPointCheckAdapter;
import ds.hy.bluetooth.bluetoothearcon.dialog.FixedPointCheckDialogFragment;
import ds.hy.bluetooth.bluetoothearcon.entity.BluetoothEarcon;
import ds.hy.bluetooth.bluetoothearcon.listener.OnFixedPointCheckClickListener;
import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 名    称：定点盘点
 */
public class FixedPointCheckActivity extends AppCompatActivity implements View.OnClickListener, OnFixedPointCheckClickListener {

    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    FixedPointCheckAdapter fixedPointCheckAdapter;
    /**
     * Backing list given to the adapter in initView and passed again through setDatas in initData;
     * after onCreate it holds one placeholder entry.
     */
    List<BluetoothEarcon> bluetoothEarcons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_point_check);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        fixedPointCheckAdapter = new FixedPointCheckAdapter(this, bluetoothEarcons);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Passes 30 as the spacing that SpacesItemDecoration applies between rows.
        recyclerview.addItemDecoration(new SpacesItemDecoration(30));
        recyclerview.setAdapter(fixedPointCheckAdapter);
    }

    private void initListener() {
        ll_image_back.setOnClickListener(this);
        fixedPointCheckAdapter.setOnFixedPointCheckClickListener(this);
    }

    /**
     * Adds one empty BluetoothEarcon so the list shows a single row; the null check covers a call
     * made before initView has built the adapter.
     */
    private void initData() {
        BluetoothEarcon bluetoothEarcon = new BluetoothEarcon();
        bluetoothEarcons.add(bluetoothEarcon);
        if (fixedPointCheckAdapter != null) {
            fixedPointCheckAdapter.setDatas(bluetoothEarcons);
            fixedPointCheckAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetDeviceClick(View view, int position) {
        showFragmentDialog();
    }

    private void showFragmentDialog() {
        FixedPointCheckDialogFragment fixedPointCheckDialogFragment = new FixedPointCheckDialogFragment();
        // The title, detail text and button labels are set through chained setters before show();
        // the detail line is built from a fixed literal, not from the tapped row.
        fixedPointCheckDialogFragment.setResult("定点盘点确认")
                .setResultDetails("基站MAC：" + "92a7690a")
                .setLeftButtonStr("取消")
                .setRightButtonStr("确定");
        fixedPointCheckDialogFragment.show(getFragmentManager(), "定点盘点");
        // The listener is attached right after show(); both buttons only dismiss the dialog.
        fixedPointCheckDialogFragment.setOnButtonClickListener(new FixedPointCheckDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                fixedPointCheckDialogFragment.dismiss();
            }

            @Override
            public void onRightButtonClick(View v) {
                fixedPointCheckDialogFragment.dismiss();
            }
        });
    }

}
