/*
 * Called through ButterKnife.bind(this, itemView) in MainRecycleViewAdapter.MyViewHolder's
 * constructor. It finds the tile's image and name views under the tile root, and each lookup
 * throws if the id is absent or the view has another type.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

/**
 * Binds each annotated MyViewHolder field to its view in the home grid's tile layout, and clears
 * the fields again on unbind.
 */
public class MainRecycleViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MainRecycleViewAdapter.MyViewHolder target;

  public MainRecycleViewAdapter$MyViewHolder_ViewBinding(MainRecycleViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    MainRecycleViewAdapter.MyViewHolder target = this.target;
    // Clearing target first makes any later unbind fail here, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_name = null;
  }
}
