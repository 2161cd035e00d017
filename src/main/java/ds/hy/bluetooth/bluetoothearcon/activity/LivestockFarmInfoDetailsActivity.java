/*
 * Shows the saved details of one farm, looked up by the database id passed as the "id" extra. When
 * a real id arrives, initView copies the record's text fields into the labels and decodes its
 * Base64 image into the picture. Without the extra, the layout's default content stays. The back
 * row closes the screen.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.entity.LivestockFarmInformation;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.LivestockFramInfomationManager;
import ds.hy.bluetooth.bluetoothearcon.utils.CommonUtils;

/**
 * 牧场详情
 */
public class LivestockFarmInfoDetailsActivity extends AppCompatActivity implements View.OnClickListener{

    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.img_mctp)
    ImageView img_mctp;
    @BindView(R.id.tv_mcmc)
    TextView tv_mcmc;
    @BindView(R.id.tv_jd)
    TextView tv_jd;
    @BindView(R.id.tv_wd)
    TextView tv_wd;
    @BindView(R.id.tv_dwzl)
    TextView tv_dwzl;
    @BindView(R.id.tv_fzr)
    TextView tv_fzr;
    @BindView(R.id.tv_sjh)
    TextView tv_sjh;
    @BindView(R.id.tv_yx)
    TextView tv_yx;

    /**
     * Boxed Long filled from getLongExtra. The comparison with -1 unboxes it.
     */
    Long id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livestock_farm_info_details);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // -1 is the default when the extra is missing, and then no lookup is done.
        id = getIntent().getLongExtra("id",-1);
        if(id != -1) {
            // The record fetched by id is read field by field, so the lookup must return a record
            // for this id.
            LivestockFarmInformation livestockFarmInformationIntent = LivestockFramInfomationManager.getInstance().getLivestockFarmInformationById(id);
            tv_mcmc.setText(livestockFarmInformationIntent.getLivestockFarmName());
            // Longitude and latitude are stored as text and shown exactly as saved.
            tv_jd.setText(livestockFarmInformationIntent.getLongitude());
            tv_wd.setText(livestockFarmInformationIntent.getLatitude());
            tv_dwzl.setText(livestockFarmInformationIntent.getAnimalSpecies());
            tv_fzr.setText(livestockFarmInformationIntent.getPrincipal());
            tv_sjh.setText(livestockFarmInformationIntent.getPhoneNumber());
            tv_yx.setText(livestockFarmInformationIntent.getEmail());
            String animalBitmap = livestockFarmInformationIntent.getLivestockFarmBitmap();
            // The farm picture is stored as a Base64 string, and CommonUtils turns it back into a
            // Bitmap for the image view.
            Bitmap bitmap = CommonUtils.base64ToBitmap(animalBitmap);
            img_mctp.setImageBitmap(bitmap);
        }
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
