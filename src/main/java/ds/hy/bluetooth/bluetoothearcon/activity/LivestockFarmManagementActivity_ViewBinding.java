/*
 * Binds three views of LivestockFarmManagementActivity by id, the list being a SwipeRecyclerView,
 * and clears them on unbind. Each lookup throws if the id is absent or the view's class does not
 * match, so a plain RecyclerView under R.id.recyclerView would fail here. The @UiThread marks
 * place both constructors on the main thread, and @CallSuper requires any overriding unbind to
 * call this one, which may run once.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import ds.hy.bluetooth.bluetoothearcon.R;

public class LivestockFarmManagementActivity_ViewBinding implements Unbinder {
  private LivestockFarmManagementActivity target;

  @UiThread
  public LivestockFarmManagementActivity_ViewBinding(LivestockFarmManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivestockFarmManagementActivity_ViewBinding(LivestockFarmManagementActivity target,
      View source) {
    this.target = target;

    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivestockFarmManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_add = null;
    target.recyclerView = null;
    target.ll_image_back = null;
  }
}
