/*
 * Callbacks for marking registration items: open, edit and delete. Each one passes the record's
 * Long id.
 */
package ds.hy.bluetooth.bluetoothearcon.listener;

import android.view.View;

public interface OnMarkingRegistrationClickListener {

    void onItemClick(View view, int position, Long id);

    void onEditClick(int position, Long id);

    void onDeleteClick(int position, Long id);
}
