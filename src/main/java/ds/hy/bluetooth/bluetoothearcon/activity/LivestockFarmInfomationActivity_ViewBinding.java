/*
 * Butter Knife binding for the pasture form: the constructors look up the back row, the name field
 * and the save button by id and store them in the activity's fields. unbind() nulls those three
 * fields and refuses to run twice.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class LivestockFarmInfomationActivity_ViewBinding implements Unbinder {
  private LivestockFarmInfomationActivity target;

  @UiThread
  public LivestockFarmInfomationActivity_ViewBinding(LivestockFarmInfomationActivity target) {
    // The one-argument form searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivestockFarmInfomationActivity_ViewBinding(LivestockFarmInfomationActivity target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view throws here, naming the field in the message.
    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.et_mcmc = Utils.findRequiredViewAsType(source, R.id.et_mcmc, "field 'et_mcmc'", EditText.class);
    target.btn_wcbc = Utils.findRequiredViewAsType(source, R.id.btn_wcbc, "field 'btn_wcbc'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivestockFarmInfomationActivity target = this.target;
    // After the first unbind() target is null, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_image_back = null;
    target.et_mcmc = null;
    target.btn_wcbc = null;
  }
}
