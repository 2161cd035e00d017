/*
 * Fills a device-list row holder with the row's name text, address text and clickable layout, all
 * found under the row's root view. unbind sets those three fields back to null, and calling it
 * twice throws IllegalStateException because target is cleared on the first call.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class ElectonicNumberAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ElectonicNumberAdapter.MyViewHolder target;

  /**
   * Reached through ButterKnife.bind(this, itemView) in the holder's constructor. Each lookup
   * throws if the id is missing or the view has another type.
   */
  public ElectonicNumberAdapter$MyViewHolder_ViewBinding(ElectonicNumberAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_deviceName = Utils.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'tv_deviceName'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.ll_item_info = Utils.findRequiredViewAsType(source, R.id.ll_item_info, "field 'll_item_info'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ElectonicNumberAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_deviceName = null;
    target.tv_address = null;
    target.ll_item_info = null;
  }
}
