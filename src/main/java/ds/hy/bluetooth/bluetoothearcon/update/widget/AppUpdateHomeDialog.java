/*
 * Shows an app-update prompt with a version title, update notes, an update button and a cancel
 * button. renderContent looks up the four views and routes both button clicks to this dialog's
 * onClick. The setters that touch views depend on the fields filled there. An update tap is
 * forwarded to the caller's listener, and a cancel tap dismisses the dialog.
 */
package ds.hy.bluetooth.bluetoothearcon.update.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.update.AbstractBaseDialog;

/**
 * *         自定义的update主页面的提示dialog框。
 * *         加载更新版本的一些简单的文字提示语句
 */

public class AppUpdateHomeDialog extends AbstractBaseDialog implements View.OnClickListener {
    /**
     * 底部update按钮
     */
    private RelativeLayout relUpdate, relCancle;
    /**
     * 版本号 & 更新语
     */
    private TextView tvVersion, tvUpdateContent;
    private View.OnClickListener updateOnclick;

    public AppUpdateHomeDialog(Context ctx) {
        super(ctx);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_update_app_tip;
    }

    @Override
    public void renderContent() {
        tvVersion = findViewById(R.id.tv_title_version_update);
        tvUpdateContent = findViewById(R.id.tv_content_update);

        relUpdate = findViewById(R.id.rel_root_bottom_update);
        relUpdate.setOnClickListener(this);
        relCancle = findViewById(R.id.rel_update_cancle);
        relCancle.setOnClickListener(this);
    }

    /**
     * Adds a "V" prefix only when it is missing, so "2.1" becomes "V2.1" and "V2.1" stays as it
     * is. The check is case-sensitive, so "v2.1" becomes "Vv2.1". A null argument throws.
     */
    public void setVersionTv(String valueVersion) {
        if (valueVersion.startsWith("V")) {
            tvVersion.setText(valueVersion);
        } else {
            tvVersion.setText(String.format("V%s", valueVersion));
        }
    }

    public void setUpdateContentTv(String valueContent) {
        tvUpdateContent.setText(valueContent);
    }

    public void setUpdateOnclick(View.OnClickListener updateOnclick) {
        this.updateOnclick = updateOnclick;
    }

    /**
     * ** 强制 更新    弹框点击外部无法取消---不显示取消按钮
     *
     * @param forceUpdate
     */
    public void setUpdateCancle(boolean forceUpdate) {
        // This call passes false, false whatever the flag is. Only the cancel button's visibility
        // depends on forceUpdate.
        settingDialogCancelAndOutside(false, false);
        if (forceUpdate) {
            relCancle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_root_bottom_update:
                // With no listener set, tapping update does nothing.
                if (updateOnclick != null) updateOnclick.onClick(v);
                break;
            case R.id.rel_update_cancle:
                if (isShowing()) dismiss();
                break;

        }
    }
}
