/*
 * Fills the view fields of a HandheldInventoryActivity from a view tree and later clears them. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * looks up each id in source with findRequiredViewAsType, which fails if a view is missing or of
 * another type. unbind nulls every field it set and drops its target, so calling it a second time
 * throws IllegalStateException.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class HandheldInventoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private HandheldInventoryActivity target;

  public HandheldInventoryActivity_ViewBinding(HandheldInventoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HandheldInventoryActivity_ViewBinding(HandheldInventoryActivity target, View source) {
    this.target = target;

    // Each string argument names the field in the error raised when that lookup fails.
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.ll_del = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'll_del'", LinearLayout.class);
    target.img_dbtp = Utils.findRequiredViewAsType(source, R.id.img_dbtp, "field 'img_dbtp'", ImageView.class);
    target.tv_sbmc = Utils.findRequiredViewAsType(source, R.id.tv_sbmc, "field 'tv_sbmc'", TextView.class);
    target.tv_dwbh = Utils.findRequiredViewAsType(source, R.id.tv_dwbh, "field 'tv_dwbh'", TextView.class);
    target.tv_dzbh = Utils.findRequiredViewAsType(source, R.id.tv_dzbh, "field 'tv_dzbh'", TextView.class);
    target.tv_mac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tv_mac'", TextView.class);
    target.tv_dwpz = Utils.findRequiredViewAsType(source, R.id.tv_dwpz, "field 'tv_dwpz'", TextView.class);
    target.tv_dwyl = Utils.findRequiredViewAsType(source, R.id.tv_dwyl, "field 'tv_dwyl'", TextView.class);
    target.tv_lsbh = Utils.findRequiredViewAsType(source, R.id.tv_lsbh, "field 'tv_lsbh'", TextView.class);
    target.tv_pdsl = Utils.findRequiredViewAsType(source, R.id.tv_pdsl, "field 'tv_pdsl'", TextView.class);
  }

  @Override
  public void unbind() {
    HandheldInventoryActivity target = this.target;
    // Rejects a second unbind, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_info = null;
    target.ll_image_back = null;
    target.ll_del = null;
    target.img_dbtp = null;
    target.tv_sbmc = null;
    target.tv_dwbh = null;
    target.tv_dzbh = null;
    target.tv_mac = null;
    target.tv_dwpz = null;
    target.tv_dwyl = null;
    target.tv_lsbh = null;
    target.tv_pdsl = null;
  }
}
