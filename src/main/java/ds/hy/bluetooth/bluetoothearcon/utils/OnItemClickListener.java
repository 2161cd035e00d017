/*
 * Receives item taps with their view and position, and delete taps with the position only.
 */
package ds.hy.bluetooth.bluetoothearcon.utils;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onDeleteClick(int position);
}
