/*
 * Shows the animal-check menu and acts on its three rows: the back row closes the screen, one row
 * opens EarconInventoryActivity and the other opens FixedPointCheckActivity. onCreate binds the
 * views before registering this activity as their shared click listener, and onClick picks the
 * action by the tapped view's id.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;

/**
 * 动物盘点：转移盘点（EarconInventoryActivity）与定点盘点（FixedPointCheckActivity）的入口
 */
public class AnimalCheckActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.ll_zypd)
    LinearLayout ll_zypd;
    @BindView(R.id.ll_ddpd)
    LinearLayout ll_ddpd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animal_check);
        // bind fills the annotated fields from the layout set just above, so the
        // setOnClickListener calls below must come after it.
        ButterKnife.bind(this);
        ll_image_back.setOnClickListener(this);
        ll_zypd.setOnClickListener(this);
        ll_ddpd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back:
                finish();
                break;
            case R.id.ll_zypd://转移盘点
                startActivity(new Intent(this, EarconInventoryActivity.class));
                break;
            case R.id.ll_ddpd://定点盘点
                startActivity(new Intent(this, FixedPointCheckActivity.class));
                break;
        }
    }
}
