/*
 * Fills the eight views of a CheckRecordFragmentAdapter.MyViewHolder from its row layout and nulls
 * them in unbind. It runs through ButterKnife.bind in the holder's constructor.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class CheckRecordFragmentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null check in unbind relies on this.
   */
  private CheckRecordFragmentAdapter.MyViewHolder target;

  public CheckRecordFragmentAdapter$MyViewHolder_ViewBinding(
      CheckRecordFragmentAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has another class. The quoted text names the
    // field in that error.
    target.tv_rq = Utils.findRequiredViewAsType(source, R.id.tv_rq, "field 'tv_rq'", TextView.class);
    target.tv_rwmc = Utils.findRequiredViewAsType(source, R.id.tv_rwmc, "field 'tv_rwmc'", TextView.class);
    target.tv_sl = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'tv_sl'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.btn_zx = Utils.findRequiredViewAsType(source, R.id.btn_zx, "field 'btn_zx'", Button.class);
    target.btn_gb = Utils.findRequiredViewAsType(source, R.id.btn_gb, "field 'btn_gb'", Button.class);
    target.btn_qy = Utils.findRequiredViewAsType(source, R.id.btn_qy, "field 'btn_qy'", Button.class);
    target.btn_sc = Utils.findRequiredViewAsType(source, R.id.btn_sc, "field 'btn_sc'", Button.class);
  }

  @Override
  public void unbind() {
    CheckRecordFragmentAdapter.MyViewHolder target = this.target;
    // Calling unbind twice fails here rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each of the eight view references held by the holder.
    target.tv_rq = null;
    target.tv_rwmc = null;
    target.tv_sl = null;
    target.ll_info = null;
    target.btn_zx = null;
    target.btn_gb = null;
    target.btn_qy = null;
    target.btn_sc = null;
  }
}
