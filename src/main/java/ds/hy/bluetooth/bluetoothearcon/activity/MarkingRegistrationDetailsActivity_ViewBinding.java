/*
 * Binds the thirteen views of MarkingRegistrationDetailsActivity into its fields and clears them
 * again. The one-argument constructor searches the activity's window decor view. The two-argument
 * form searches any given root, looking up each id and casting it to the field's type. unbind
 * releases the activity and nulls every field it set.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class MarkingRegistrationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private MarkingRegistrationDetailsActivity target;

  public MarkingRegistrationDetailsActivity_ViewBinding(
      MarkingRegistrationDetailsActivity target) {
    // The decor view is the root of the whole window, so the layout must already be set by
    // setContentView when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MarkingRegistrationDetailsActivity_ViewBinding(
      MarkingRegistrationDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view has another type. A layout change is therefore caught at bind time rather than showing
    // up later as a null field.
    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.tv_dwbh = Utils.findRequiredViewAsType(source, R.id.tv_dwbh, "field 'tv_dwbh'", TextView.class);
    target.tv_ebbh = Utils.findRequiredViewAsType(source, R.id.tv_ebbh, "field 'tv_ebbh'", TextView.class);
    target.tv_dzbh = Utils.findRequiredViewAsType(source, R.id.tv_dzbh, "field 'tv_dzbh'", TextView.class);
    target.tv_dwpz = Utils.findRequiredViewAsType(source, R.id.tv_dwpz, "field 'tv_dwpz'", TextView.class);
    target.tv_dwyl = Utils.findRequiredViewAsType(source, R.id.tv_dwyl, "field 'tv_dwyl'", TextView.class);
    target.tv_lsbh = Utils.findRequiredViewAsType(source, R.id.tv_lsbh, "field 'tv_lsbh'", TextView.class);
    target.img_dwzp = Utils.findRequiredViewAsType(source, R.id.img_dwzp, "field 'img_dwzp'", ImageView.class);
    target.tv_ebcj = Utils.findRequiredViewAsType(source, R.id.tv_ebcj, "field 'tv_ebcj'", TextView.class);
    target.tv_zypd = Utils.findRequiredViewAsType(source, R.id.tv_zypd, "field 'tv_zypd'", TextView.class);
    target.tv_ddpd = Utils.findRequiredViewAsType(source, R.id.tv_ddpd, "field 'tv_ddpd'", TextView.class);
    target.img_cursor = Utils.findRequiredViewAsType(source, R.id.img_cursor, "field 'img_cursor'", ImageView.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MarkingRegistrationDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this object no longer holds the activity.
    this.target = null;

    // Nulling the views lets the activity's layout be released even if the activity object itself
    // is still referenced.
    target.ll_image_back = null;
    target.tv_dwbh = null;
    target.tv_ebbh = null;
    target.tv_dzbh = null;
    target.tv_dwpz = null;
    target.tv_dwyl = null;
    target.tv_lsbh = null;
    target.img_dwzp = null;
    target.tv_ebcj = null;
    target.tv_zypd = null;
    target.tv_ddpd = null;
    target.img_cursor = null;
    target.myViewPager = null;
  }
}
