/*
 * Supplies a wheel's item count, an item view per index and a view for empty slots. It also lets
 * DataSetObserver instances register and unregister.
 */
package ds.hy.bluetooth.bluetoothearcon.view.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
