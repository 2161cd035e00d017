/*
 * Fills four view fields of AnimalManagementActivity from a view tree by id and clears them again
 * on unbind. Utils.findRequiredViewAsType throws when an id is absent or the view has another
 * class, so a layout mismatch shows up at bind time. The binding keeps its target until unbind,
 * which may be called only once.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class AnimalManagementActivity_ViewBinding implements Unbinder {
  private AnimalManagementActivity target;

  @UiThread
  public AnimalManagementActivity_ViewBinding(AnimalManagementActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnimalManagementActivity_ViewBinding(AnimalManagementActivity target, View source) {
    this.target = target;

    target.ll_dbxz = Utils.findRequiredViewAsType(source, R.id.ll_dbxz, "field 'll_dbxz'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimalManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_dbxz = null;
    target.recyclerView = null;
    target.ll_image_back = null;
    target.tv_count = null;
  }
}
