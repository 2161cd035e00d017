/*
 * Assigns EarconRecyclerViewActivity's list and back-button fields from views found by ID, using
 * the window's decor view as the root when no root is given. unbind nulls both fields and may be
 * called only once.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class EarconRecyclerViewActivity_ViewBinding implements Unbinder {
  private EarconRecyclerViewActivity target;

  public EarconRecyclerViewActivity_ViewBinding(EarconRecyclerViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EarconRecyclerViewActivity_ViewBinding(EarconRecyclerViewActivity target, View source) {
    this.target = target;

    target.recyclerBluetoothEaecon = Utils.findRequiredViewAsType(source, R.id.recyclerBluetoothEaecon, "field 'recyclerBluetoothEaecon'", RecyclerView.class);
    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EarconRecyclerViewActivity target = this.target;
    // Because target was already set to null by an earlier unbind, a repeated call throws here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerBluetoothEaecon = null;
    target.ll_image_back = null;
  }
}
