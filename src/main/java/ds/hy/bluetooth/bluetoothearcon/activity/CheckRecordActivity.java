/*
 * Lists the detail rows of one check record, named by the "checkRecord" extra, loaded through
 * CheckRecordDetailManager into a CheckRecordAdapter. onCreate binds views, then reads the extras,
 * wires the back button and fills the list, in that order, because initData needs checkRecord. The
 * back row and the system back key both go through onBackPressed.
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
import ds.hy.bluetooth.bluetoothearcon.adapter.CheckRecordAdapter;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordDetailManager;
import ds.hy.bluetooth.bluetoothearcon.listener.CommonOnItmClickListener;
import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

/**
 * 任务明细：列出 extra "checkRecord" 所指任务的明细；返回时带回 "flagstate"
 */
public class CheckRecordActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Not used by this screen; it is read from the starting intent and handed back unchanged in
     * the result.
     */
    int flagstate;
    String checkRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_record);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // Defaults to 0 when the caller sends no flagstate, and that 0 is then what the result
        // carries.
        flagstate = getIntent().getIntExtra("flagstate", 0);
        checkRecord = getIntent().getStringExtra("checkRecord");
    }

    private void initListener() {
        ll_image_back.setOnClickListener(this);
    }

    private void initData() {
        CheckRecordAdapter checkRecordAdapter = new CheckRecordAdapter(this, CheckRecordDetailManager.getInstance().searchResultList(checkRecord));
        // The rows open nothing; the listener only keeps a tap from failing.
        checkRecordAdapter.setCommonOnItmClickListener(new CommonOnItmClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new SpacesItemDecoration(30));
        recyclerview.setAdapter(checkRecordAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // setResult comes before finish so the caller receives RESULT_OK with the flagstate it
        // sent.
        setResult(RESULT_OK, new Intent().putExtra("flagstate", flagstate));
        finish();
    }
}
