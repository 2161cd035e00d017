/*
 * Callback for a device-fetch click, given the view and item position.
 */
package ds.hy.bluetooth.bluetoothearcon.listener;

import android.view.View;

public interface OnFixedPointCheckClickListener {

    void onGetDeviceClick(View view, int position);
}
