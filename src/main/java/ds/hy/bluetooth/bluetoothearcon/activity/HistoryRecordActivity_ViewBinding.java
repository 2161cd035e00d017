/*
 * Fills HistoryRecordActivity's view fields from a view tree on construction and sets them back to
 * null on unbind. The one-argument constructor searches the activity's whole window. So the
 * activity's layout must be in place before the binding is built. After unbind, the activity's
 * view fields are null until a new binding is made.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.widget.LoadingView;

/**
 * Assigns six views by id to HistoryRecordActivity's fields. findRequiredViewAsType throws if a
 * view is missing from the layout or has another type. loadingView is bound from the id loading.
 */
public class HistoryRecordActivity_ViewBinding implements Unbinder {
  private HistoryRecordActivity target;

  public HistoryRecordActivity_ViewBinding(HistoryRecordActivity target) {
    // The decor view is the root of the window, so every id below is found only if setContentView
    // has already run.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryRecordActivity_ViewBinding(HistoryRecordActivity target, View source) {
    this.target = target;

    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.btn_rwsc = Utils.findRequiredViewAsType(source, R.id.btn_rwsc, "field 'btn_rwsc'", Button.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", LoadingView.class);
    target.btn_qr = Utils.findRequiredViewAsType(source, R.id.btn_qr, "field 'btn_qr'", Button.class);
  }

  @Override
  public void unbind() {
    HistoryRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above instead of running
    // again.
    this.target = null;

    // From here on the activity's view fields read null, so code using them after unbind must not
    // assume views.
    target.ll_image_back = null;
    target.btn_rwsc = null;
    target.spinner = null;
    target.recyclerview = null;
    target.loadingView = null;
    target.btn_qr = null;
  }
}
