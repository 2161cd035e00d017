/*
 * Fills the seven view fields of a CheckRecordAdapter.MyViewHolder from the row layout and clears
 * them again in unbind. ButterKnife.bind in MyViewHolder's constructor creates this class, so the
 * constructor runs once per created holder.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class CheckRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled until unbind. Setting it to null there lets a second unbind call
   * be detected.
   */
  private CheckRecordAdapter.MyViewHolder target;

  public CheckRecordAdapter$MyViewHolder_ViewBinding(CheckRecordAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.ll_item_info = Utils.findRequiredViewAsType(source, R.id.ll_item_info, "field 'll_item_info'", LinearLayout.class);
    target.tv_dwbh = Utils.findRequiredViewAsType(source, R.id.tv_dwbh, "field 'tv_dwbh'", TextView.class);
    target.tv_ebbh = Utils.findRequiredViewAsType(source, R.id.tv_ebbh, "field 'tv_ebbh'", TextView.class);
    target.tv_dzbh = Utils.findRequiredViewAsType(source, R.id.tv_dzbh, "field 'tv_dzbh'", TextView.class);
    target.tv_pz = Utils.findRequiredViewAsType(source, R.id.tv_pz, "field 'tv_pz'", TextView.class);
    target.tv_yl = Utils.findRequiredViewAsType(source, R.id.tv_yl, "field 'tv_yl'", TextView.class);
    target.img_dbtp = Utils.findRequiredViewAsType(source, R.id.img_dbtp, "field 'img_dbtp'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckRecordAdapter.MyViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.ll_item_info = null;
    target.tv_dwbh = null;
    target.tv_ebbh = null;
    target.tv_dzbh = null;
    target.tv_pz = null;
    target.tv_yl = null;
    target.img_dbtp = null;
  }
}
