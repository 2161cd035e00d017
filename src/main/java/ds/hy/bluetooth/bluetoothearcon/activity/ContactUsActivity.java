/*
 * Shows the contact screen, whose only behaviour is a back row that finishes the activity.
 * onCreate keeps the bind-then-init order; initView and initData are empty, so all setup lies in
 * the layout and initListener.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;

/**
 * 联系我们
 */
public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // bind needs the layout set above; without it ll_image_back is not found and binding
        // throws.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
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
