/*
 * Connects a MarkingRegistationAdapter.MyViewHolder to the eleven views in its row layout,
 * including two buttons, and releases them again. The constructor assigns the holder's fields
 * while the holder is constructed, and unbind sets each one back to null. A binding can be cleared
 * only once.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class MarkingRegistationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MarkingRegistationAdapter.MyViewHolder target;

  @UiThread
  public MarkingRegistationAdapter$MyViewHolder_ViewBinding(
      MarkingRegistationAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each call searches source for the id and casts the view to the stated type. A missing view
    // or a view of another class fails here, and the exception names the quoted field.
    target.ll_dbdjInfo = Utils.findRequiredViewAsType(source, R.id.ll_dbdjInfo, "field 'll_dbdjInfo'", LinearLayout.class);
    target.tv_dwbh = Utils.findRequiredViewAsType(source, R.id.tv_dwbh, "field 'tv_dwbh'", TextView.class);
    target.tv_ebbh = Utils.findRequiredViewAsType(source, R.id.tv_ebbh, "field 'tv_ebbh'", TextView.class);
    target.tv_dzbh = Utils.findRequiredViewAsType(source, R.id.tv_dzbh, "field 'tv_dzbh'", TextView.class);
    target.tv_pz = Utils.findRequiredViewAsType(source, R.id.tv_pz, "field 'tv_pz'", TextView.class);
    target.tv_yl = Utils.findRequiredViewAsType(source, R.id.tv_yl, "field 'tv_yl'", TextView.class);
    target.tv_lsbh = Utils.findRequiredViewAsType(source, R.id.tv_lsbh, "field 'tv_lsbh'", TextView.class);
    target.tv_dbrq = Utils.findRequiredViewAsType(source, R.id.tv_dbrq, "field 'tv_dbrq'", TextView.class);
    target.img_dbtp = Utils.findRequiredViewAsType(source, R.id.img_dbtp, "field 'img_dbtp'", ImageView.class);
    target.but_update = Utils.findRequiredViewAsType(source, R.id.but_update, "field 'but_update'", Button.class);
    target.but_delele = Utils.findRequiredViewAsType(source, R.id.but_delele, "field 'but_delele'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkingRegistationAdapter.MyViewHolder target = this.target;
    // target is copied to a local and cleared before the fields are touched, so the null check
    // above catches any repeated call.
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
    target.but_update = null;
    // All eleven fields are now null, so the holder keeps no reference to the row views.
    target.but_delele = null;
  }
}
