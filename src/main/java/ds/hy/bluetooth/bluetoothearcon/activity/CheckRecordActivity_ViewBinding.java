/*
 * Binds and unbinds CheckRecordActivity's two views; the binding holds the activity until unbind
 * clears both fields and its own reference.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

/**
 * Assigns CheckRecordActivity's back button and detail list by id; findRequiredViewAsType throws
 * if a view is missing from the layout or has another type.
 */
public class CheckRecordActivity_ViewBinding implements Unbinder {
  private CheckRecordActivity target;

  public CheckRecordActivity_ViewBinding(CheckRecordActivity target) {
    // Searches the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CheckRecordActivity_ViewBinding(CheckRecordActivity target, View source) {
    this.target = target;

    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckRecordActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_image_back = null;
    target.recyclerview = null;
  }
}
