/*
 * Form screen that adds a new pasture or renames an existing one. onCreate binds the views, asks
 * for storage and camera permissions, then reads an optional "id" extra: -1 means add mode, and
 * any other value loads that pasture and fills in its name. On save the name is checked for a
 * clash with another farm and for emptiness, then the pasture is updated or inserted, the sync
 * state record is replaced with one whose mobile sync id is one higher, and the screen closes. Two
 * static-style helpers turn a content Uri into a Bitmap and a Bitmap into a Base64 JPEG string.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;
import ds.hy.bluetooth.bluetoothearcon.entity.State;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.StateManager;
import ds.hy.bluetooth.bluetoothearcon.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 牧场信息
 */
public class LivestockFarmInfomationActivity extends AppCompatActivity implements View.OnClickListener
{
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;

    @BindView(R.id.et_mcmc)
    EditText et_mcmc;

    @BindView(R.id.btn_wcbc)
    Button btn_wcbc;

    String path;

    Uri uri;

    /**
     * -1 in add mode, otherwise the id of the pasture being edited; saveLivestockFarmInfomation
     * uses it both to pick insert or update and to tell a name clash from the farm's own name.
     */
    long id;
    /**
     * Pasture loaded in edit mode; saving changes its name and writes this same object back.
     */
    Pasture pastureIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livestock_farm_infomation);
        // Binding must come before initView, which writes into et_mcmc.
        ButterKnife.bind(this);
        permission();
        initView();
        initListener();
        initData();
    }

    private void permission()
    {
        // 申请权限
        String[] strPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
        };
        int REQUEST_CODE_CONTACT = 101;
        // For each permission not yet granted, the whole array is requested again under code 101,
        // so two missing permissions lead to two requests.
        for (String str : strPermissions)
        {
            if (this.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED)
            {
                this.requestPermissions(strPermissions, REQUEST_CODE_CONTACT);
            }
        }
    }

    private void initView()
    {
        // Edit mode: the list's Edit passes the pasture's id; the form starts with its name.
        id = getIntent().getLongExtra("id", -1);
        if (id != -1) {
            pastureIntent = PastureManager.getInstance().getLivestockFarmInformationById(id);
            et_mcmc.setText(pastureIntent.getName());
        }
    }

    private void initListener()
    {
        ll_image_back.setOnClickListener(this);
        btn_wcbc.setOnClickListener(this);
    }

    private void initData()
    {

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {

            case R.id.ll_image_back:
                finish();
                break;

            case R.id.btn_wcbc:
                saveLivestockFarmInfomation();
                break;
            default:
                break;
        }

    }

    private void saveLivestockFarmInfomation()
    {
        String name = et_mcmc.getText().toString();
        // If another farm with this name already exists, saving stops here, before the empty-name
        // check runs. The edited farm keeping its own name is no clash.
        Pasture pasture1 = PastureManager.getInstance().searchLivestockFarmInformation(name);

        // id is boxed to a Long so equals compares values. Example: editing farm 5 named "A" finds
        // farm 5 itself, so the save goes on. In add mode id is -1, so any existing match blocks
        // the save.
        if(pasture1 != null && !pasture1.getId().equals(id)){

            CommonUtils.showToast(getResources().getString(R.string.ranchnamealreadyexists));
            return;
        }
        if( TextUtils.isEmpty(name)) {
            CommonUtils.showToast(getResources().getString(R.string.Farmnamecannotbeempty));
            return;
        }

        // In edit mode the loaded entity is reused so its other stored fields, such as the
        // current-farm flag, survive the update.
        Pasture pasture = id != -1 ? pastureIntent : new Pasture();
        pasture.setName(name);

        if (id != -1) {
            PastureManager.getInstance().updatePasture(pasture);
        } else {
            PastureManager.getInstance().insertPasture(pasture);
        }

        // 更新数据同步表
        State oldState = StateManager.getInstance().getState();
        State state = new State();
        state.setServerSyncId(oldState.getServerSyncId());
        state.setMobileSyncId(oldState.getMobileSyncId()+1);

        StateManager.getInstance().clearState();
        StateManager.getInstance().insertState(state);

        // Closing returns to the farm list, whose onResume reloads pastures and so shows the
        // change.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Returns null when the Uri cannot be opened; decodeStream may also give null for data it
     * cannot decode.
     */
    private Bitmap decodeUriAsBitmap(Uri uri){
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch(FileNotFoundException e){
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }
    /**
     * 将Bitmap 转换成Base64字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        // result stays null for a null bitmap or when an IOException occurs, so callers get either
        // a full string or null.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 100, so any alpha channel in the bitmap is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT breaks the output into lines, so the string contains newline
                // characters.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing a ByteArrayOutputStream a second time has no effect, so this repeat after
            // the try block is harmless.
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
}
