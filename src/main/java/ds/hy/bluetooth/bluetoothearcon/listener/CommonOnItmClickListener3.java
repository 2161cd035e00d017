/*
 * Item click callback that also passes a string value along with the position.
 */
package ds.hy.bluetooth.bluetoothearcon.listener;

import android.view.View;

public interface CommonOnItmClickListener3 {

    void onCommonOnItmClickListener3(View view, int position, String strValue);
}
