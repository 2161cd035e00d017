/*
 * Shows NVObject entries in a RecyclerView, one row per list element, putting each entry's
 * getTagFormId value into the row's tv_ebbh text. The list is held by reference, so rows, counts
 * and getItem follow whatever list was last given to the constructor or setDatas. Row clicks go to
 * an optional OnItemClickListener with the position the row holds when tapped.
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
import ds.hy.bluetooth.bluetoothearcon.utils.OnItemClickListener;

import java.util.List;

import rid.nvdevice.NVObject;

public class EarconNVObjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<NVObject> nvObjects;
    private OnItemClickListener onItemClickListener;

    public EarconNVObjectAdapter(Context context, List<NVObject> nvObjects) {
        this.context = context;
        this.nvObjects = nvObjects;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the inflater cannot resolve the row layout's top-level layout_
        // attributes against a parent, so the row gets default layout params from the
        // RecyclerView's layout manager instead.
        View view = layoutInflater.inflate(R.layout.recyclerview_item_nv_earcon, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NVObject nvObject = nvObjects.get(position);
        if (holder instanceof MyViewHolder) {
            if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.tv_ebbh.setText(nvObject.getTagFormId());
                myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // getAdapterPosition is read when the tap happens, so the index
                            // matches the current list even if items moved since binding.
                            onItemClickListener.onItemClick(v, myViewHolder.getAdapterPosition());
                        }
                    }
                });
            }
        }
    }

    /**
     * Only the reference changes; the RecyclerView rebinds rows only after the caller invokes one
     * of the adapter's notify methods.
     */
    public void setDatas(List<NVObject> nvObjects) {
        this.nvObjects = nvObjects;
    }

    @Override
    public int getItemCount() {
        return nvObjects.size();
    }

    public NVObject getItem(int position) {
        return nvObjects.get(position);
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
