/*
 * Binds HandheldInventoryInfoActivity's back row and list by id and nulls them on unbind.
 * findRequiredViewAsType throws on a missing id or a wrong view class, so construction either
 * fills both fields or fails. unbind clears target before the fields, so a repeat call throws.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class HandheldInventoryInfoActivity_ViewBinding implements Unbinder {
  private HandheldInventoryInfoActivity target;

  public HandheldInventoryInfoActivity_ViewBinding(HandheldInventoryInfoActivity target) {
    // The decor view is the search root here, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HandheldInventoryInfoActivity_ViewBinding(HandheldInventoryInfoActivity target, View source) {
    this.target = target;

    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HandheldInventoryInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_image_back = null;
    target.recyclerView = null;
  }
}
