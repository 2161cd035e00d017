/*
 * Supplies one row per Pasture from the backing list, each a spinner_item layout whose tv_item
 * shows that pasture's name, and setDatas swaps the list.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;

import java.util.List;

public class SpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private List<Pasture> pastures;

    public SpinnerAdapter(Context pContext, List<Pasture> pastures) {
        mContext = pContext;
        this.pastures = pastures;
    }
    public void setDatas(List<Pasture> pastures) {
        this.pastures = pastures;
    }

    @Override
    public int getCount() {
        return pastures.size();
    }

    @Override
    public Object getItem(int position) {
        return pastures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so index 2 has id 2 and ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; getDropDownView is not overridden, so BaseAdapter's
        // default builds drop-down rows with this same method.
        View view = LayoutInflater.from(mContext).inflate(R.layout.spinner_item, null);
        if (null != view) {
            TextView item = view.findViewById(R.id.tv_item);
            item.setText(pastures.get(position).getName());
        }
        return view;
    }
}
