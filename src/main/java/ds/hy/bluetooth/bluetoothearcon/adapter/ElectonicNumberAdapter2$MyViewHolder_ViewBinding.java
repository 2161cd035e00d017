/*
 * Attaches the five views of an electronic-number row to the holder: the device name, address and
 * data-type TextViews, the data Spinner and the LinearLayout container. unbind releases all five
 * and makes the binding unusable.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class ElectonicNumberAdapter2$MyViewHolder_ViewBinding implements Unbinder {
  private ElectonicNumberAdapter2.MyViewHolder target;

  public ElectonicNumberAdapter2$MyViewHolder_ViewBinding(ElectonicNumberAdapter2.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is by id within source and is checked against the expected class, so the row
    // layout must contain all five ids with these widget types.
    target.tv_deviceName = Utils.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'tv_deviceName'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_sjlx = Utils.findRequiredViewAsType(source, R.id.tv_sjlx, "field 'tv_sjlx'", TextView.class);
    target.data_spinner = Utils.findRequiredViewAsType(source, R.id.data_spinner, "field 'data_spinner'", Spinner.class);
    target.ll_item_info = Utils.findRequiredViewAsType(source, R.id.ll_item_info, "field 'll_item_info'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ElectonicNumberAdapter2.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind throws rather than clearing twice.
    this.target = null;

    target.tv_deviceName = null;
    target.tv_address = null;
    target.tv_sjlx = null;
    target.data_spinner = null;
    target.ll_item_info = null;
  }
}
