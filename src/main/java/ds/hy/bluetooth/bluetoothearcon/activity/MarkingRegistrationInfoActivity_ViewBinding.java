/*
 * Binds the thirteen views of MarkingRegistrationInfoActivity into its fields and clears them in
 * unbind, the same way as the details binding. The fields mix EditText, AutoCompleteTextView,
 * Spinner, Button, ImageView, TextView and LinearLayout types. Each view is checked against its
 * field's declared type when it is looked up.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class MarkingRegistrationInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private MarkingRegistrationInfoActivity target;

  public MarkingRegistrationInfoActivity_ViewBinding(
      MarkingRegistrationInfoActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MarkingRegistrationInfoActivity_ViewBinding(
      MarkingRegistrationInfoActivity target, View source) {
    this.target = target;

    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.et_dwbh = Utils.findRequiredViewAsType(source, R.id.et_dwbh, "field 'et_dwbh'", EditText.class);
    // et_ebbh and et_lsbh are bound as AutoCompleteTextView despite their prefix, so the layout
    // must declare them with that type or binding throws.
    target.et_ebbh = Utils.findRequiredViewAsType(source, R.id.et_ebbh, "field 'et_ebbh'", AutoCompleteTextView.class);
    target.et_dzbh = Utils.findRequiredViewAsType(source, R.id.et_dzbh, "field 'et_dzbh'", EditText.class);
    // The field name and layout id differ here: autoCompletedwpz comes from
    // R.id.autoCompleteTextView, so a change to that id in the layout needs this line and the
    // unbind line changed too.
    target.autoCompletedwpz = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'autoCompletedwpz'", AutoCompleteTextView.class);
    target.et_dwyl = Utils.findRequiredViewAsType(source, R.id.et_dwyl, "field 'et_dwyl'", EditText.class);
    target.et_lsbh = Utils.findRequiredViewAsType(source, R.id.et_lsbh, "field 'et_lsbh'", AutoCompleteTextView.class);
    target.img_dwzp = Utils.findRequiredViewAsType(source, R.id.img_dwzp, "field 'img_dwzp'", ImageView.class);
    target.btn_wcbc = Utils.findRequiredViewAsType(source, R.id.btn_wcbc, "field 'btn_wcbc'", Button.class);
    target.male_spinner = Utils.findRequiredViewAsType(source, R.id.male_spinner, "field 'male_spinner'", Spinner.class);
    target.et_flag = Utils.findRequiredViewAsType(source, R.id.et_flag, "field 'et_flag'", EditText.class);
    target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    target.tv_connectState = Utils.findRequiredViewAsType(source, R.id.tv_connectState, "field 'tv_connectState'", TextView.class);
  }

  @Override
  public void unbind() {
    MarkingRegistrationInfoActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so any access to these views after unbind sees
    // null.
    target.ll_image_back = null;
    target.et_dwbh = null;
    target.et_ebbh = null;
    target.et_dzbh = null;
    target.autoCompletedwpz = null;
    target.et_dwyl = null;
    target.et_lsbh = null;
    target.img_dwzp = null;
    target.btn_wcbc = null;
    target.male_spinner = null;
    target.et_flag = null;
    target.ll_scan = null;
    target.tv_connectState = null;
  }
}
