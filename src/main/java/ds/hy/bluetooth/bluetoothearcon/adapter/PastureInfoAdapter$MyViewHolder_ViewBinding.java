/*
 * Connects a PastureInfoAdapter.MyViewHolder to its row views: the constructor finds the container
 * and two text views by id in the inflated row and stores them in the holder's fields, and unbind
 * clears them.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class PastureInfoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PastureInfoAdapter.MyViewHolder target;

  /**
   * Each id must exist in the row with the declared type or the lookup fails, naming the quoted
   * field in its message.
   */
  public PastureInfoAdapter$MyViewHolder_ViewBinding(PastureInfoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ll_mcxx = Utils.findRequiredViewAsType(source, R.id.ll_mcxx, "field 'll_mcxx'", LinearLayout.class);
    target.tv_mcmc = Utils.findRequiredViewAsType(source, R.id.tv_mcmc, "field 'tv_mcmc'", TextView.class);
    target.tv_dqmc = Utils.findRequiredViewAsType(source, R.id.tv_dqmc, "field 'tv_dqmc'", TextView.class);
  }

  @Override
  public void unbind() {
    PastureInfoAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_mcxx = null;
    target.tv_mcmc = null;
    target.tv_dqmc = null;
  }
}
