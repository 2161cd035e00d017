/*
 * Dialog with a horizontal bar that shows download progress. The base class takes the layout id,
 * and renderContent binds the bar that setProgress later moves.
 */
package ds.hy.bluetooth.bluetoothearcon.update;

import android.content.Context;
import android.widget.ProgressBar;

import ds.hy.bluetooth.bluetoothearcon.R;

//下载进度条对话框
public class ProgressHorizonDialog extends AbstractBaseDialog{
    private ProgressBar progressBar;//进度条控件

    public ProgressHorizonDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_progress_horizon;
    }

    @Override
    public void renderContent() {
        progressBar = findViewById(R.id.pb);
    }

    /**
     * 设置进度
     * @param progress
     */
    public void setProgress(int progress){
        // progressBar is assigned only in renderContent, so that must have run before this is
        // called.
        progressBar.setProgress(progress);
    }
}
