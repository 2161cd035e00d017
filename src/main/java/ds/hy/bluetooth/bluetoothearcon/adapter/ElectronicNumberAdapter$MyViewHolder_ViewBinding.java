/*
 * Binds the holder's tv_dzbh field to the TextView with id tv_dzbh in the electronic-number row,
 * and sets that field to null again on unbind.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class ElectronicNumberAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ElectronicNumberAdapter.MyViewHolder target;

  public ElectronicNumberAdapter$MyViewHolder_ViewBinding(ElectronicNumberAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_dzbh = Utils.findRequiredViewAsType(source, R.id.tv_dzbh, "field 'tv_dzbh'", TextView.class);
  }

  @Override
  public void unbind() {
    ElectronicNumberAdapter.MyViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dzbh = null;
  }
}
