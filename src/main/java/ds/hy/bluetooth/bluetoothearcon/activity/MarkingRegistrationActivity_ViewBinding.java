/*
 * Binds five views of MarkingRegistrationActivity by id (back row, two text views, a button and a
 * SwipeRecyclerView) and clears them on unbind. Each lookup throws if its id is absent or the view
 * class differs, so a layout mismatch fails at bind time instead of leaving null fields. The
 * constructors are marked for the UI thread, and @CallSuper obliges any overriding unbind to call
 * this one, which may run only once.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import ds.hy.bluetooth.bluetoothearcon.R;

public class MarkingRegistrationActivity_ViewBinding implements Unbinder {
  private MarkingRegistrationActivity target;

  @UiThread
  public MarkingRegistrationActivity_ViewBinding(MarkingRegistrationActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkingRegistrationActivity_ViewBinding(MarkingRegistrationActivity target, View source) {
    this.target = target;

    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.tv_sbmc = Utils.findRequiredViewAsType(source, R.id.tv_sbmc, "field 'tv_sbmc'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.btn_bd = Utils.findRequiredViewAsType(source, R.id.btn_bd, "field 'btn_bd'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkingRegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_image_back = null;
    target.tv_sbmc = null;
    target.tv_count = null;
    target.btn_bd = null;
    target.recyclerView = null;
  }
}
