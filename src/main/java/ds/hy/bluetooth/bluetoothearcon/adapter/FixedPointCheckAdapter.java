/*
 * Shows a list of BluetoothEarcon entries in a RecyclerView, one row per element, and forwards
 * taps on a row's ll_hqsb view to an OnFixedPointCheckClickListener with the row position.
 * onCreateViewHolder inflates the row layout, and MyViewHolder binds its views through
 * ButterKnife. onBindViewHolder then fills the texts and installs the click handler. getItemCount,
 * getItem and onBindViewHolder all read the same list reference, so it must be non-null.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.entity.BluetoothEarcon;
import ds.hy.bluetooth.bluetoothearcon.listener.OnFixedPointCheckClickListener;

import java.util.List;

public class FixedPointCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<BluetoothEarcon> bluetoothEarcons;
    private LayoutInflater layoutInflater;
    private OnFixedPointCheckClickListener onFixedPointCheckClickListener;

    public FixedPointCheckAdapter(Context context, List<BluetoothEarcon> bluetoothEarcons) {
        this.context = context;
        this.bluetoothEarcons = bluetoothEarcons;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.recyclerview_item_fixedpointcheck, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BluetoothEarcon bluetoothEarcon = bluetoothEarcons.get(position);
        if(holder instanceof MyViewHolder){
            if(holder instanceof MyViewHolder){
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                // Both texts are fixed literals, so every row shows the same two values; only the
                // reported position differs between rows.
                myViewHolder.tv_jzbh.setText("92A7690a");
                myViewHolder.tv_jwd.setText("120.123545,31.6554321");
                myViewHolder.ll_hqsb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is called without a null check, so
                        // setOnFixedPointCheckClickListener must run before any row's ll_hqsb is
                        // tapped; the position passed is the one the row had when it was last
                        // bound.
                        onFixedPointCheckClickListener.onGetDeviceClick(v,position);
                    }
                });
            }
        }
    }

    /**
     * Only swaps the reference; the caller has to notify the adapter afterwards for the
     * RecyclerView to redraw.
     */
    public void setDatas(List<BluetoothEarcon> bluetoothEarcons) {
        this.bluetoothEarcons = bluetoothEarcons;
    }

    @Override
    public int getItemCount() {
        return bluetoothEarcons.size();
    }

    public BluetoothEarcon getItem(int position) {
        return bluetoothEarcons.get(position);
    }

    public void setOnFixedPointCheckClickListener(OnFixedPointCheckClickListener onFixedPointCheckClickListener) {
        this.onFixedPointCheckClickListener = onFixedPointCheckClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_jzbh)
        TextView tv_jzbh;
        @BindView(R.id.tv_jwd)
        TextView tv_jwd;
        @BindView(R.id.ll_hqsb)
        LinearLayout ll_hqsb;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the matching _ViewBinding class for this holder and runs its
            // constructor, which fills the three @BindView fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

}
