/*
 * Shows a two-button dialog with a headline text and a details text, for example a check result
 * together with its breakdown. The caller builds it with newInstance, chains setResult,
 * setResultDetails and the two label setters, and sets a listener before showing it.
 * onCreateDialog copies all four strings into freshly inflated views at creation time, so later
 * setter calls leave the visible text unchanged. onStart makes the window full width and
 * transparent and disables closing by an outside touch. Button taps go to the listener only when
 * one is set.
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

public class FixedPointCheckDialogFragment extends DialogFragment {

    private Button mBtnLeft;
    private Button mBtnRight;

    private String mLeftButtonStr;
    private String mRightButtonStr;

    private OnButtonClickListener mOnButtonClickListener;
    private String mResult;
    TextView tv_contnet ;
    private String mResultDetails;
    TextView tv_detail ;

    public FixedPointCheckDialogFragment() {

    }

    /**
     * Returns this for chaining; it must run before onCreateDialog to take effect.
     */
    public FixedPointCheckDialogFragment setResult(String result) {
        mResult = result;
        return this;
    }

    /**
     * Fills tv_details, which is separate from the headline set by setResult.
     */
    public FixedPointCheckDialogFragment setResultDetails(String resultDetails) {
        mResultDetails = resultDetails;
        return this;
    }


    public FixedPointCheckDialogFragment setLeftButtonStr(String leftButtonStr) {
        mLeftButtonStr = leftButtonStr;
        return this;
    }

    public FixedPointCheckDialogFragment setRightButtonStr(String rightButtonStr) {
        mRightButtonStr = rightButtonStr;
        return this;
    }

    public static FixedPointCheckDialogFragment newInstance() {
        FixedPointCheckDialogFragment fragment = new FixedPointCheckDialogFragment();
        Bundle args = new Bundle();
        // The arguments Bundle stays empty; every value is held only in fields.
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
        // Uses the screen width in pixels and keeps the height already in the window attributes.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景透明
        // The back key is unaffected and can still cancel the dialog.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated without a parent, so layout params on the XML root are ignored.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.fixedpointcheck_dialog_fragment, null);
        mBtnLeft = rootView.findViewById(R.id.btn_left);
        mBtnRight = rootView.findViewById(R.id.btn_right);
        tv_contnet = rootView.findViewById(R.id.tv_contnet);
        // The view is looked up under R.id.tv_details, while the field is named tv_detail.
        tv_detail = rootView.findViewById(R.id.tv_details);
        mBtnLeft.setText(mLeftButtonStr);
        mBtnRight.setText(mRightButtonStr);
        tv_contnet.setText(mResult);
        // A null details string leaves that view empty.
        tv_detail.setText(mResultDetails);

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
        // A missing listener makes the tap a no-op, and the dialog stays open.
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
     * Called with the clicked view; dismissing the dialog is left to the implementer.
     */
    public interface OnButtonClickListener {
        void onLeftButtonClick(View v);
        void onRightButtonClick(View v);
    }
}
