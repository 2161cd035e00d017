/*
 * Connects a PDMarkingRegistationAdapter.MyViewHolder to its row views: the constructor finds the
 * container, seven text views and one image view by id in the inflated row and stores them in the
 * holder's fields, and unbind sets each of them back to null. ButterKnife.bind in the holder's
 * constructor reaches this class, so it runs once per created holder.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class PDMarkingRegistationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PDMarkingRegistationAdapter.MyViewHolder target;

  /**
   * Every id must exist in the row layout with the declared view type, otherwise the lookup fails
   * with an exception whose message names the quoted field.
   */
  public PDMarkingRegistationAdapter$MyViewHolder_ViewBinding(
      PDMarkingRegistationAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ll_dbdjInfo = Utils.findRequiredViewAsType(source, R.id.ll_dbdjInfo, "field 'll_dbdjInfo'", LinearLayout.class);
    target.tv_dwbh = Utils.findRequiredViewAsType(source, R.id.tv_dwbh, "field 'tv_dwbh'", TextView.class);
    target.tv_ebbh = Utils.findRequiredViewAsType(source, R.id.tv_ebbh, "field 'tv_ebbh'", TextView.class);
    target.tv_dzbh = Utils.findRequiredViewAsType(source, R.id.tv_dzbh, "field 'tv_dzbh'", TextView.class);
    target.tv_pz = Utils.findRequiredViewAsType(source, R.id.tv_pz, "field 'tv_pz'", TextView.class);
    target.tv_yl = Utils.findRequiredViewAsType(source, R.id.tv_yl, "field 'tv_yl'", TextView.class);
    target.tv_lsbh = Utils.findRequiredViewAsType(source, R.id.tv_lsbh, "field 'tv_lsbh'", TextView.class);
    target.tv_dbrq = Utils.findRequiredViewAsType(source, R.id.tv_dbrq, "field 'tv_dbrq'", TextView.class);
    target.img_dbtp = Utils.findRequiredViewAsType(source, R.id.img_dbtp, "field 'img_dbtp'", ImageView.class);
  }

  @Override
  public void unbind() {
    PDMarkingRegistationAdapter.MyViewHolder target = this.target;
    // Guards against a second unbind, which finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_dbdjInfo = null;
    target.tv_dwbh = null;
    target.tv_ebbh = null;
    target.tv_dzbh = null;
    target.tv_pz = null;
    target.tv_yl = null;
    target.tv_lsbh = null;
    target.tv_dbrq = null;
    target.img_dbtp = null;
  }
}
