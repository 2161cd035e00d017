/*
 * Binds PdaInventoryActivity's back row, list and count text by id and nulls them on unbind. A
 * missing id or a view of another class throws during construction. The binding keeps its target
 * until unbind, which clears target first so a second call throws.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ds.hy.bluetooth.bluetoothearcon.R;

public class PdaInventoryActivity_ViewBinding implements Unbinder {
  private PdaInventoryActivity target;

  public PdaInventoryActivity_ViewBinding(PdaInventoryActivity target) {
    // Decor-view search root: call this only after setContentView, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PdaInventoryActivity_ViewBinding(PdaInventoryActivity target, View source) {
    this.target = target;

    target.ll_image_back = Utils.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_pdsl = Utils.findRequiredViewAsType(source, R.id.tv_pdsl, "field 'tv_pdsl'", TextView.class);
  }

  @Override
  public void unbind() {
    PdaInventoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_image_back = null;
    target.recyclerview = null;
    target.tv_pdsl = null;
  }
}
