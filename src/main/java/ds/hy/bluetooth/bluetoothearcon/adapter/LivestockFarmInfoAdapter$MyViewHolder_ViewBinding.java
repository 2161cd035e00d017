/*
 * Connects a LivestockFarmInfoAdapter.MyViewHolder to the six views in its row layout and releases
 * them again. The constructor fills the holder's fields while the holder is being built, and
 * unbind sets them back to null.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class LivestockFarmInfoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LivestockFarmInfoAdapter.MyViewHolder target;

  @UiThread
  public LivestockFarmInfoAdapter$MyViewHolder_ViewBinding(LivestockFarmInfoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts it to the given type; a missing view fails
    // here, naming the quoted field in the message.
    target.ll_mcxx = Utils.findRequiredViewAsType(source, R.id.ll_mcxx, "field 'll_mcxx'", LinearLayout.class);
    target.tv_mcmc = Utils.findRequiredViewAsType(source, R.id.tv_mcmc, "field 'tv_mcmc'", TextView.class);
    target.tv_dwzl = Utils.findRequiredViewAsType(source, R.id.tv_dwzl, "field 'tv_dwzl'", TextView.class);
    target.tv_fzr = Utils.findRequiredViewAsType(source, R.id.tv_fzr, "field 'tv_fzr'", TextView.class);
    target.img_mctp = Utils.findRequiredViewAsType(source, R.id.img_mctp, "field 'img_mctp'", ImageView.class);
    target.tv_dqmc = Utils.findRequiredViewAsType(source, R.id.tv_dqmc, "field 'tv_dqmc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivestockFarmInfoAdapter.MyViewHolder target = this.target;
    // Clearing target right after the check makes a repeated unbind throw rather than null the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_mcxx = null;
    target.tv_mcmc = null;
    target.tv_dwzl = null;
    target.tv_fzr = null;
    target.img_mctp = null;
    target.tv_dqmc = null;
  }
}
