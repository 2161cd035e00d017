/*
 * Fills the home screen grid. Each ConfigImageName becomes a tile showing its image resource and
 * name, and a tap on the whole tile is reported, with its position, to an optional
 * OnItemClickListener. Tiles are inflated against the RecyclerView so that their layout params
 * apply, and MyViewHolder gets its two views from ButterKnife.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.entity.ConfigImageName;
import ds.hy.bluetooth.bluetoothearcon.utils.OnItemClickListener;

import java.util.ArrayList;

/**
 * 主页宫格：每项一张图片和名称，点击交给 OnItemClickListener
 */
public class MainRecycleViewAdapter extends RecyclerView.Adapter<MainRecycleViewAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<ConfigImageName> configImageNames;
    private OnItemClickListener onItemClickListener;

    public MainRecycleViewAdapter(Context context, ArrayList<ConfigImageName> configImageNames) {
        this.context = context;
        this.configImageNames = configImageNames;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout's width and height inside the
        // grid without adding the view twice, because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_main, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        ConfigImageName configImageName = configImageNames.get(position);
        // getConfigImage must return a drawable resource id, since setImageResource takes an int
        // id.
        holder.iv_image.setImageResource(configImageName.getConfigImage());
        holder.tv_name.setText(configImageName.getConfigName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time rather than at bind time, so it follows
                    // moved items. It is RecyclerView.NO_POSITION (-1) while the adapter has
                    // changes that are not yet laid out.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return configImageNames.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView iv_image;

        @BindView(R.id.tv_name)
        TextView tv_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
