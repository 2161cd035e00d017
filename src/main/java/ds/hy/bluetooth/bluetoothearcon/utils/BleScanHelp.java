/*
 * The constructor takes a Context but stores and does nothing with it.
 */
package ds.hy.bluetooth.bluetoothearcon.utils;

import android.content.Context;

public class BleScanHelp {

    public BleScanHelp(Context mContext) {
    }
}
