/*
 * Butter Knife binding that fills nine view fields of LivestockFarmInfoDetailsActivity from its
 * layout and clears them again. The constructors look up each view by id under a source view and
 * assign it straight into the activity's package-visible fields. unbind() nulls those same fields
 * and can run only once per binding.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class LivestockFarmInfoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; it stays set until unbind() runs, and null
   * afterwards marks the binding as cleared.
   */
  private LivestockFarmInfoDetailsActivity target;

  @UiThread
  public LivestockFarmInfoDetailsActivity_ViewBinding(LivestockFarmInfoDetailsActivity target) {
    // With no source view given, the lookups search the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivestockFarmInfoDetailsActivity_ViewBinding(LivestockFarmInfoDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent or the view is of another type, and the
    // quoted field name goes into that error message.
    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.tv_mcmc = Utils.findRequiredViewAsType(source, R.id.tv_mcmc, "field 'tv_mcmc'", TextView.class);
    target.tv_jd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tv_jd'", TextView.class);
    target.tv_wd = Utils.findRequiredViewAsType(source, R.id.tv_wd, "field 'tv_wd'", TextView.class);
    target.tv_dwzl = Utils.findRequiredViewAsType(source, R.id.tv_dwzl, "field 'tv_dwzl'", TextView.class);
    target.tv_fzr = Utils.findRequiredViewAsType(source, R.id.tv_fzr, "field 'tv_fzr'", TextView.class);
    target.tv_sjh = Utils.findRequiredViewAsType(source, R.id.tv_sjh, "field 'tv_sjh'", TextView.class);
    target.tv_yx = Utils.findRequiredViewAsType(source, R.id.tv_yx, "field 'tv_yx'", TextView.class);
    target.img_mctp = Utils.findRequiredViewAsType(source, R.id.img_mctp, "field 'img_mctp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivestockFarmInfoDetailsActivity target = this.target;
    // A second unbind() fails here rather than silently nulling fields of an activity this binding
    // no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_image_back = null;
    target.tv_mcmc = null;
    target.tv_jd = null;
    target.tv_wd = null;
    target.tv_dwzl = null;
    target.tv_fzr = null;
    target.tv_sjh = null;
    target.tv_yx = null;
    target.img_mctp = null;
  }
}
