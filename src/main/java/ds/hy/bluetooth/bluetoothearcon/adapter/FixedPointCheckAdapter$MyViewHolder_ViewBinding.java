/*
 * Connects a FixedPointCheckAdapter.MyViewHolder to the three views inside its row layout and
 * releases them again. The constructor fills the holder's fields while the holder is being built,
 * and unbind reverses that.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class FixedPointCheckAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FixedPointCheckAdapter.MyViewHolder target;

  @UiThread
  public FixedPointCheckAdapter$MyViewHolder_ViewBinding(FixedPointCheckAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given type; a missing view
    // fails here, and the quoted field name appears in the message.
    target.tv_jzbh = Utils.findRequiredViewAsType(source, R.id.tv_jzbh, "field 'tv_jzbh'", TextView.class);
    target.tv_jwd = Utils.findRequiredViewAsType(source, R.id.tv_jwd, "field 'tv_jwd'", TextView.class);
    target.ll_hqsb = Utils.findRequiredViewAsType(source, R.id.ll_hqsb, "field 'll_hqsb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixedPointCheckAdapter.MyViewHolder target = this.target;
    // Reading target into a local and then clearing it makes a second unbind throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jzbh = null;
    target.tv_jwd = null;
    target.ll_hqsb = null;
  }
}
