/*
 * Binds the single tv_ebbh view of an EarconCollectionAdapter.MyViewHolder and clears it in
 * unbind.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class EarconCollectionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EarconCollectionAdapter.MyViewHolder target;

  public EarconCollectionAdapter$MyViewHolder_ViewBinding(
      EarconCollectionAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tv_ebbh = Utils.findRequiredViewAsType(source, R.id.tv_ebbh, "field 'tv_ebbh'", TextView.class);
  }

  @Override
  public void unbind() {
    EarconCollectionAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws here instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ebbh = null;
  }
}
