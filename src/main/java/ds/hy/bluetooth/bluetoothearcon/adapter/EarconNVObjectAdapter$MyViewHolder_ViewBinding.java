/*
 * Connects the NVObject adapter holder's tv_ebbh field to the row view's TextView with that id,
 * and releases it when unbind is called.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class EarconNVObjectAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EarconNVObjectAdapter.MyViewHolder target;

  public EarconNVObjectAdapter$MyViewHolder_ViewBinding(EarconNVObjectAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_ebbh = Utils.findRequiredViewAsType(source, R.id.tv_ebbh, "field 'tv_ebbh'", TextView.class);
  }

  @Override
  public void unbind() {
    EarconNVObjectAdapter.MyViewHolder target = this.target;
    // Because target is nulled on the first unbind, a repeated call reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ebbh = null;
  }
}
