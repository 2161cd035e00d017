/*
 * Binds an EarconAdapter.MyViewHolder's two text views on construction and nulls them in unbind. A
 * second unbind throws.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class EarconAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EarconAdapter.MyViewHolder target;

  public EarconAdapter$MyViewHolder_ViewBinding(EarconAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tv_ebbh = Utils.findRequiredViewAsType(source, R.id.tv_ebbh, "field 'tv_ebbh'", TextView.class);
    target.tv_wg = Utils.findRequiredViewAsType(source, R.id.tv_wg, "field 'tv_wg'", TextView.class);
  }

  @Override
  public void unbind() {
    EarconAdapter.MyViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ebbh = null;
    target.tv_wg = null;
  }
}
