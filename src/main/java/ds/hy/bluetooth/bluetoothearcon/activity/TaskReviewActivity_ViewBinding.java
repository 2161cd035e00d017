/*
 * Connects TaskReviewActivity to its views. A constructor finds the back-button row and four text
 * views and stores them in the activity's fields; unbind later clears those fields. The binding
 * keeps the activity in target so that unbind can reach it, and unbind can run only once.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

/**
 * Assigns five views by id to TaskReviewActivity's fields; findRequiredViewAsType throws if a view
 * is missing from the layout or has another type.
 */
public class TaskReviewActivity_ViewBinding implements Unbinder {
  private TaskReviewActivity target;

  public TaskReviewActivity_ViewBinding(TaskReviewActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TaskReviewActivity_ViewBinding(TaskReviewActivity target, View source) {
    this.target = target;

    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.tv_rwmc = Utils.findRequiredViewAsType(source, R.id.tv_rwmc, "field 'tv_rwmc'", TextView.class);
    target.tv_sbmc = Utils.findRequiredViewAsType(source, R.id.tv_sbmc, "field 'tv_sbmc'", TextView.class);
    target.tv_dwbh = Utils.findRequiredViewAsType(source, R.id.tv_dwbh, "field 'tv_dwbh'", TextView.class);
    target.tv_pdsl = Utils.findRequiredViewAsType(source, R.id.tv_pdsl, "field 'tv_pdsl'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskReviewActivity target = this.target;
    // Because target is cleared below, a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_image_back = null;
    target.tv_rwmc = null;
    target.tv_sbmc = null;
    target.tv_dwbh = null;
    target.tv_pdsl = null;
  }
}
