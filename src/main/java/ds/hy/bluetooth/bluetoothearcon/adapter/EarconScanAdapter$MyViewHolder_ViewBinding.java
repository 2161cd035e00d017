/*
 * Looks up the TextView with id tv_ebbh in the scan row view and stores it in the holder's tv_ebbh
 * field; unbind sets that field back to null.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class EarconScanAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EarconScanAdapter.MyViewHolder target;

  public EarconScanAdapter$MyViewHolder_ViewBinding(EarconScanAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_ebbh = Utils.findRequiredViewAsType(source, R.id.tv_ebbh, "field 'tv_ebbh'", TextView.class);
  }

  @Override
  public void unbind() {
    EarconScanAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ebbh = null;
  }
}
