/*
 * Binds the holder's tv_ebbh field to the TextView with id tv_ebbh found inside the row view, and
 * sets that field back to null on unbind.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class EarconInventoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EarconInventoryAdapter.MyViewHolder target;

  public EarconInventoryAdapter$MyViewHolder_ViewBinding(EarconInventoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_ebbh = Utils.findRequiredViewAsType(source, R.id.tv_ebbh, "field 'tv_ebbh'", TextView.class);
  }

  @Override
  public void unbind() {
    EarconInventoryAdapter.MyViewHolder target = this.target;
    // Reading the target and nulling it first makes unbinding one-shot: any second call sees null
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ebbh = null;
  }
}
