package ds.hy.bluetooth.bluetoothearcon.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

//对话框基类：子类给出布局并在 renderContent 中查找控件
public abstract class AbstractBaseDialog extends Dialog {

    public AbstractBaseDialog(Context context) {
        super(context);
    }

    public abstract int getLayout();

    public abstract void renderContent();

    /**
     * The layout is set and its views looked up when the dialog is first shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        renderContent();
    }

    //设置对话框能否取消、点击外部能否取消
    public void settingDialogCancelAndOutside(boolean cancelable, boolean canceledOnTouchOutside) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
}
