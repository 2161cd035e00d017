/*
 * Finds SynchrodataActivity's views by id and assigns them to its fields: the server-address text
 * field, the back layout, two buttons, the scan layout and a LoadingView. The one-argument
 * constructor searches from the window's decor view. unbind nulls all six fields and throws
 * IllegalStateException if called a second time.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.widget.LoadingView;

public class SynchrodataActivity_ViewBinding implements Unbinder {
  private SynchrodataActivity target;

  public SynchrodataActivity_ViewBinding(SynchrodataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SynchrodataActivity_ViewBinding(SynchrodataActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing or the view has another type.
    target.et_fwqdz = Utils.findRequiredViewAsType(source, R.id.et_fwqdz, "field 'et_fwqdz'", EditText.class);
    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.btnTB0 = Utils.findRequiredViewAsType(source, R.id.btnTB0, "field 'btnTB0'", Button.class);
    target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    target.btn_version = Utils.findRequiredViewAsType(source, R.id.btn_version, "field 'btn_version'", Button.class);
    // The field loadingView is bound to the layout id loading, so the field name and the id
    // differ.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    SynchrodataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_fwqdz = null;
    target.ll_image_back = null;
    target.btnTB0 = null;
    target.ll_scan = null;
    target.btn_version = null;
    target.loadingView = null;
  }
}
