/*
 * Item click callback that receives the clicked view and its position.
 */
package ds.hy.bluetooth.bluetoothearcon.listener;

import android.view.View;

public interface CommonOnItmClickListener4 {
    void onCommonOnItmClickListener4(View view, int position);
}
