/*
 * Renders a list of Earcon objects in a RecyclerView, one row each, with tv_ebbh showing
 * getEarconNumber. The adapter reads the caller's list directly, so onBindViewHolder, getItemCount
 * and getItem see the list most recently set through the constructor or setDatas. Each row's click
 * is relayed to an OnItemClickListener, when present, together with the row's current adapter
 * position.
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
import ds.hy.bluetooth.bluetoothearcon.entity.Earcon;
import ds.hy.bluetooth.bluetoothearcon.utils.OnItemClickListener;

import java.util.List;

/**
 * 蓝牙扫描到的eaconAdapter
 */

public class EarconScanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<Earcon> earconList;
    private OnItemClickListener onItemClickListener;

    public EarconScanAdapter(Context context, List<Earcon> earconList) {
        this.context = context;
        this.earconList = earconList;
        // One inflater is created here and reused for every row that onCreateViewHolder builds.
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.recyclerview_item_earcon_scan_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // position comes from the RecyclerView and lies between 0 and getItemCount() minus 1; for
        // a list of 3 Earcons, rows 0, 1 and 2 are bound.
        Earcon earcon = earconList.get(position);
        if (holder instanceof MyViewHolder) {
            if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.tv_ebbh.setText(earcon.getEarconNumber());
                myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // The position can be RecyclerView.NO_POSITION (-1) if the row was
                            // removed but not yet laid out again, so a listener needs to check it
                            // before calling getItem.
                            onItemClickListener.onItemClick(v, myViewHolder.getAdapterPosition());
                        }
                    }
                });
            }
        }
    }

    public void setDatas(List<Earcon> earconList) {
        this.earconList = earconList;
    }

    @Override
    public int getItemCount() {
        return earconList.size();
    }

    public Earcon getItem(int position) {
        return earconList.get(position);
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
