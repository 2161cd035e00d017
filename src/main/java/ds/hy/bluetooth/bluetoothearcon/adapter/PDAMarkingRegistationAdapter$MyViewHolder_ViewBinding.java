/*
 * Connects a PDAMarkingRegistationAdapter.MyViewHolder to its row views: the constructor finds the
 * container and three text views by id in the inflated row and stores them in the holder's fields,
 * and unbind clears them again.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class PDAMarkingRegistationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PDAMarkingRegistationAdapter.MyViewHolder target;

  /**
   * Each lookup fails with an exception naming the quoted field if the id is missing from the row
   * or the view has another type, so the row layout must hold all four ids.
   */
  public PDAMarkingRegistationAdapter$MyViewHolder_ViewBinding(
      PDAMarkingRegistationAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ll_dbdjInfo = Utils.findRequiredViewAsType(source, R.id.ll_dbdjInfo, "field 'll_dbdjInfo'", LinearLayout.class);
    target.tv_dwbh = Utils.findRequiredViewAsType(source, R.id.tv_dwbh, "field 'tv_dwbh'", TextView.class);
    target.tv_ebbh = Utils.findRequiredViewAsType(source, R.id.tv_ebbh, "field 'tv_ebbh'", TextView.class);
    target.tv_dzbh = Utils.findRequiredViewAsType(source, R.id.tv_dzbh, "field 'tv_dzbh'", TextView.class);
  }

  @Override
  public void unbind() {
    PDAMarkingRegistationAdapter.MyViewHolder target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_dbdjInfo = null;
    target.tv_dwbh = null;
    target.tv_ebbh = null;
    target.tv_dzbh = null;
  }
}
