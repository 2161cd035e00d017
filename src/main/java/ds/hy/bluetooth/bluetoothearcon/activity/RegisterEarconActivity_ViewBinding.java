/*
 * Binds RegisterEarconActivity's back row, SwipeRecyclerView list and button by id and clears them
 * on unbind. findRequiredViewAsType throws if an id is missing or its view has another class, so
 * the layout must supply a SwipeRecyclerView under R.id.recyclerView. The constructors are marked
 * for the UI thread; unbind may run once, and @CallSuper requires overrides to call it.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import ds.hy.bluetooth.bluetoothearcon.R;

public class RegisterEarconActivity_ViewBinding implements Unbinder {
  private RegisterEarconActivity target;

  @UiThread
  public RegisterEarconActivity_ViewBinding(RegisterEarconActivity target) {
    // Uses the decor view, valid only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterEarconActivity_ViewBinding(RegisterEarconActivity target, View source) {
    this.target = target;

    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.btn_bd = Utils.findRequiredViewAsType(source, R.id.btn_bd, "field 'btn_bd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterEarconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_image_back = null;
    target.recyclerView = null;
    target.btn_bd = null;
  }
}
