/*
 * Displays a list of BluetoothEarcon records in a RecyclerView, one row per element, with each
 * row's tv_ebbh text set to the record's MAC id. The adapter keeps the caller's list by reference,
 * so onBindViewHolder, getItemCount and getItem all read whichever list the constructor or
 * setDatas last supplied. A click on a row goes to the OnItemClickListener, if one is set, with
 * the row's position at click time.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.entity.BluetoothEarcon;
import ds.hy.bluetooth.bluetoothearcon.utils.OnItemClickListener;

import java.util.List;

/**
 * Earcon清点适配器
 */

public class EarconInventoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<BluetoothEarcon> bluetoothEarcons;
    private OnItemClickListener onItemClickListener;

    public EarconInventoryAdapter(Context context, List<BluetoothEarcon> bluetoothEarcons) {
        this.context = context;
        this.bluetoothEarcons = bluetoothEarcons;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's own layout attributes be
        // resolved against the RecyclerView, which then adds the view itself.
        View view = layoutInflater.inflate(R.layout.recyclerview_item_earcon, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BluetoothEarcon bluetoothEarcon = bluetoothEarcons.get(position);
        if (holder instanceof MyViewHolder) {
            if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.tv_ebbh.setText(bluetoothEarcon.getMacId()  );
                // A new listener is set on every bind and replaces the one a recycled row carried.
                // It reads getAdapterPosition when the tap happens instead of capturing position,
                // so it reports where the row sits after later inserts or removals.
                myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks that arrive before setOnItemClickListener is called are ignored.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, myViewHolder.getAdapterPosition());
                        }
                    }
                });

            }
        }
    }

    public void setDatas(List<BluetoothEarcon> bluetoothEarcons) {
        this.bluetoothEarcons = bluetoothEarcons;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return bluetoothEarcons.size();
    }

    public BluetoothEarcon getItem(int position) {
        return bluetoothEarcons.get(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_ebbh)
        TextView tv_ebbh;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
