/*
 * Fills five MainActivity fields (list, spinner, two menu rows and a text view) by id from a view
 * tree, and nulls them on unbind. findRequiredViewAsType throws when an id is missing or the view
 * is of another class, so after construction every field is non-null. unbind works once: it drops
 * target first, and a second call finds it null and throws.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Only valid after setContentView, as the decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.ll_fcxx = Utils.findRequiredViewAsType(source, R.id.ll_fcxx, "field 'll_fcxx'", LinearLayout.class);
    target.ll_fcgl = Utils.findRequiredViewAsType(source, R.id.ll_fcgl, "field 'll_fcgl'", LinearLayout.class);
    target.tv_bbh = Utils.findRequiredViewAsType(source, R.id.tv_bbh, "field 'tv_bbh'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.spinner = null;
    target.ll_fcxx = null;
    target.ll_fcgl = null;
    target.tv_bbh = null;
  }
}
