/*
 * Callback pair for two separate click actions on the same item.
 */
package ds.hy.bluetooth.bluetoothearcon.listener;

import android.view.View;

public interface CommonOnItmClickListener2 {

    void onItemClick2(View view, int position);

    void onItemClick3(View view, int position);
}
