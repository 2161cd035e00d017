/*
 * Binds three LinearLayout fields of AnimalCheckActivity to views looked up by id. The search
 * starts from the window's decor view unless another source view is given. unbind nulls those
 * fields and clears the target, and a second unbind throws IllegalStateException.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class AnimalCheckActivity_ViewBinding implements Unbinder {
  private AnimalCheckActivity target;

  public AnimalCheckActivity_ViewBinding(AnimalCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnimalCheckActivity_ViewBinding(AnimalCheckActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if the view is not a LinearLayout.
    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.ll_zypd = Utils.findRequiredViewAsType(source, R.id.ll_zypd, "field 'll_zypd'", LinearLayout.class);
    target.ll_ddpd = Utils.findRequiredViewAsType(source, R.id.ll_ddpd, "field 'll_ddpd'", LinearLayout.class);

  }

  @Override
  public void unbind() {
    AnimalCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_image_back = null;
    target.ll_zypd = null;
    target.ll_ddpd = null;

  }
}
