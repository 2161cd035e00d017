package ds.hy.bluetooth.bluetoothearcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.adapter.CheckRecordAdapter;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordDetailManager;
import ds.hy.bluetooth.bluetoothearcon.listener.CommonOnItmClickListener;
import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

/**
 * 任务明细：列出 extra "checkRecord" 所指任务的明细；返回时带回 "flagstate"
 */
public class CheckRecordActivity extends AppCompatActivity {

    int flagstate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_record);
        flagstate = getIntent().getIntExtra("flagstate", 0);
        String checkRecord = getIntent().getStringExtra("checkRecord");
        CheckRecordAdapter checkRecordAdapter = new CheckRecordAdapter(this, CheckRecordDetailManager.getInstance().searchResultList(checkRecord));
        // The rows open nothing; the listener only keeps a tap from failing.
        checkRecordAdapter.setCommonOnItmClickListener(new CommonOnItmClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new SpacesItemDecoration(30));
        recyclerview.setAdapter(checkRecordAdapter);
        findViewById(R.id.ll_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("flagstate", flagstate));
        finish();
    }
}
