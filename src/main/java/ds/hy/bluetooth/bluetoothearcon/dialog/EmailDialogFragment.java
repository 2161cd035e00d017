/*
 * Shows a two-button dialog with one line of text. The caller creates it with newInstance, chains
 * setResult and the two button-label setters, sets a listener, and then shows it. onCreateDialog
 * copies those fields into freshly inflated views, so a setter called after the dialog is built
 * does not change what is shown. onStart stretches the window to the screen width, makes the
 * background transparent and stops outside touches from closing it. Each button tap is passed to
 * the listener when one is set.
 */
package ds.hy.bluetooth.bluetoothearcon.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ds.hy.bluetooth.bluetoothearcon.R;

public class EmailDialogFragment extends DialogFragment {

    private Button mBtnLeft;
    private Button mBtnRight;

    private String mLeftButtonStr;
    private String mRightButtonStr;

    private OnButtonClickListener mOnButtonClickListener;
    private String mResult;
    TextView tv_contnet ;

    public EmailDialogFragment() {

    }

    /**
     * Returns this so calls can be chained; it must run before onCreateDialog for the text to
     * appear.
     */
    public EmailDialogFragment setResult(String result) {
        mResult = result;
        return this;
    }

    public EmailDialogFragment setLeftButtonStr(String leftButtonStr) {
        mLeftButtonStr = leftButtonStr;
        return this;
    }

    public EmailDialogFragment setRightButtonStr(String rightButtonStr) {
        mRightButtonStr = rightButtonStr;
        return this;
    }

    public static EmailDialogFragment newInstance() {
        EmailDialogFragment fragment = new EmailDialogFragment();
        Bundle args = new Bundle();
        // The Bundle is empty; the texts and the listener live only in fields.
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnButtonClickListener(OnButtonClickListener l) {
        mOnButtonClickListener = l;
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置宽度
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕信息
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width comes from the display metrics in pixels, while height keeps the window's current
        // attribute value.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景透明
        // This blocks only touches outside the dialog; the back key can still cancel it.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // With a null parent, any layout params on the XML root are not applied.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.email_dialog_fragment, null);
        mBtnLeft = rootView.findViewById(R.id.btn_left);
        mBtnRight = rootView.findViewById(R.id.btn_right);
        tv_contnet = rootView.findViewById(R.id.tv_contnet);
        // A label that was never set is null here, and the button then shows no text.
        mBtnLeft.setText(mLeftButtonStr);
        mBtnRight.setText(mRightButtonStr);
        tv_contnet.setText(mResult);

        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLeftButtonClick(v);
            }
        });
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRightButtonClick(v);
            }
        });

        builder.setView(rootView);
        // Create the AlertDialog object
        return builder.create();
    }

    private void doLeftButtonClick(View v) {
        // Without a listener a tap does nothing, and nothing here dismisses the dialog.
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onLeftButtonClick(v);
        }
    }

    private void doRightButtonClick(View v) {
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onRightButtonClick(v);
        }
    }


    /**
     * Receives the clicked button view; the implementer decides whether to dismiss.
     */
    public interface OnButtonClickListener {
        void onLeftButtonClick(View v);
        void onRightButtonClick(View v);
    }
}
