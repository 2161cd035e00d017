/*
 * Holds ContactUsActivity from construction until unbind, which nulls its back-row field and may
 * run only once.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

/**
 * Assigns ContactUsActivity's back button by id; findRequiredViewAsType throws if it is missing
 * from the layout or has another type.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
    this.target = target;

    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactUsActivity target = this.target;
    // Throws on a repeat call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_image_back = null;
  }
}
