/*
 * Builds a dialog with a message, a task-name field and two buttons, and hands each click to an
 * OnButtonClickListener; the right-button click also passes the trimmed name. The setters return
 * the fragment so calls can be chained, and they store values in plain fields that onCreateDialog
 * copies into the views once. The dialog is an AlertDialog wrapping the inflated layout, and
 * onStart restyles it.
 */
package ds.hy.bluetooth.bluetoothearcon.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ds.hy.bluetooth.bluetoothearcon.R;

/**
 * 任务名录入框：标题、任务名输入和两个按钮。The setters must be called before the dialog is shown,
 * because onCreateDialog reads the fields once.
 */
public class InventotyDialogFragment extends DialogFragment {

    private String mLeftButtonStr;
    private String mRightButtonStr;
    private String mResult;

    private OnButtonClickListener mOnButtonClickListener;

    public static InventotyDialogFragment newInstance() {
        InventotyDialogFragment fragment = new InventotyDialogFragment();
        // The arguments bundle stays empty; the message and button texts live only in the fields.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public InventotyDialogFragment setResult(String result) {
        mResult = result;
        return this;
    }

    public InventotyDialogFragment setLeftButtonStr(String leftButtonStr) {
        mLeftButtonStr = leftButtonStr;
        return this;
    }

    public InventotyDialogFragment setRightButtonStr(String rightButtonStr) {
        mRightButtonStr = rightButtonStr;
        return this;
    }

    public void setOnButtonClickListener(OnButtonClickListener l) {
        mOnButtonClickListener = l;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after the dialog exists, so getDialog is not null here. The transparent
        // window leaves only the inflated layout's own background visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside no longer cancels the dialog, but the back key still can.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent, since the AlertDialog takes the view through setView.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.inventoty_dialog_fragment, null);
        Button btnLeft = rootView.findViewById(R.id.btn_left);
        Button btnRight = rootView.findViewById(R.id.btn_right);
        final EditText et_rwmc = rootView.findViewById(R.id.et_rwmc);
        ((TextView) rootView.findViewById(R.id.tv_contnet)).setText(mResult);
        btnLeft.setText(mLeftButtonStr);
        btnRight.setText(mRightButtonStr);
        // Neither button dismisses the dialog; the listener does.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing and the dialog stays open.
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onLeftButtonClick(v);
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) {
                    // The name is read at click time and trimmed, so "  Pen 3 " arrives as "Pen
                    // 3", and a blank field arrives as "".
                    mOnButtonClickListener.onRightButtonClick(v, et_rwmc.getText().toString().trim());
                }
            }
        });
        return new AlertDialog.Builder(getActivity()).setView(rootView).create();
    }

    /**
     * onRightButtonClick receives the entered task name, trimmed.
     */
    public interface OnButtonClickListener {
        void onLeftButtonClick(View v);
        void onRightButtonClick(View v, String s);
        void onItemSelectedListener(String s);
    }
}
