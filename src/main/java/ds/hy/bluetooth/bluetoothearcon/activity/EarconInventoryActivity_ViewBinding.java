/*
 * Assigns EarconInventoryActivity's five view fields from views found by ID under a root view, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, so each ID must exist
 * in the layout that is set before binding.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.widget.ArcProgressBar;

public class EarconInventoryActivity_ViewBinding implements Unbinder {
  private EarconInventoryActivity target;

  public EarconInventoryActivity_ViewBinding(EarconInventoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EarconInventoryActivity_ViewBinding(EarconInventoryActivity target, View source) {
    this.target = target;

    target.recyclerBluetoothEaecon = Utils.findRequiredViewAsType(source, R.id.recyclerBluetoothEaecon, "field 'recyclerBluetoothEaecon'", RecyclerView.class);
    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", Button.class);
    // The progressBar field is the one field whose name differs from its view ID, arc.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.arc, "field 'progressBar'", ArcProgressBar.class);
    target.tv_clsl = Utils.findRequiredViewAsType(source, R.id.tv_clsl, "field 'tv_clsl'", TextView.class);
  }

  @Override
  public void unbind() {
    EarconInventoryActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerBluetoothEaecon = null;
    target.ll_image_back = null;
    target.btn_scan = null;
    target.progressBar = null;
    target.tv_clsl = null;
  }
}
