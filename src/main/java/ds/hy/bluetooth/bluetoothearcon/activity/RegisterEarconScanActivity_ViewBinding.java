/*
 * Binds five views of RegisterEarconScanActivity (back row, two count texts, list and button) by
 * id, and nulls them on unbind. Each lookup throws on a missing id or a mismatched view class, so
 * construction either sets all five fields or fails. unbind clears target before the fields, so a
 * second call throws.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class RegisterEarconScanActivity_ViewBinding implements Unbinder {
  private RegisterEarconScanActivity target;

  public RegisterEarconScanActivity_ViewBinding(RegisterEarconScanActivity target) {
    // Searches the window's decor view, which holds the activity's layout only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterEarconScanActivity_ViewBinding(RegisterEarconScanActivity target, View source) {
    this.target = target;

    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_r_count = Utils.findRequiredViewAsType(source, R.id.tv_r_count, "field 'tv_r_count'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.btn_cj = Utils.findRequiredViewAsType(source, R.id.btn_cj, "field 'btn_cj'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterEarconScanActivity target = this.target;
    // Throws rather than clearing twice, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_image_back = null;
    target.tv_count = null;
    target.tv_r_count = null;
    target.recyclerview = null;
    target.btn_cj = null;
  }
}
