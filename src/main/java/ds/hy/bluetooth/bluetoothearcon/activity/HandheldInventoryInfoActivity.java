/*
 * Shows a vertical list of marking registrations that the launching screen hands over as a
 * Parcelable list under the extra "MarkingRegistrationList". The list is read once in initView and
 * given straight to the adapter, so nothing here reloads or changes it. The back row is the only
 * control, and it closes the screen.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.adapter.MarkingRegistationAdapter;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

import java.util.ArrayList;

/**
 * 手持盘点信息界面
 */
public class HandheldInventoryInfoActivity extends AppCompatActivity implements View.OnClickListener{

    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ArrayList<MarkingRegistration> markingRegistrationList = new ArrayList<>();
    private MarkingRegistationAdapter markingRegistationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handheld_inventory_info);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView and initListener, which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        // getParcelableArrayListExtra returns null when the extra is absent, so the adapter can
        // receive null rather than an empty list.
        markingRegistrationList = intent.getParcelableArrayListExtra("MarkingRegistrationList");
        markingRegistationAdapter = new MarkingRegistationAdapter(HandheldInventoryInfoActivity.this,markingRegistrationList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The item decoration gets a spacing value of 30, the same value the history screen uses.
        recyclerView.addItemDecoration(new SpacesItemDecoration(30));
        recyclerView.setAdapter(markingRegistationAdapter);
    }

    private void initListener() {
        ll_image_back.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back:
                finish();
                break;
        }
    }
}
