/*
 * Assigns four views of EarconCollectionActivity (scan button, back row, list and count text) from
 * a view tree by id, and nulls them on unbind. findRequiredViewAsType throws if any id is missing
 * or its view is of another class, so all four fields are non-null once construction succeeds.
 * unbind may be called once; it drops its target reference first.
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

public class EarconCollectionActivity_ViewBinding implements Unbinder {
  private EarconCollectionActivity target;

  public EarconCollectionActivity_ViewBinding(EarconCollectionActivity target) {
    // Decor-view search, valid only after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public EarconCollectionActivity_ViewBinding(EarconCollectionActivity target, View source) {
    this.target = target;

    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", Button.class);
    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  public void unbind() {
    EarconCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_scan = null;
    target.ll_image_back = null;
    target.recyclerview = null;
    target.tv_count = null;
  }
}
