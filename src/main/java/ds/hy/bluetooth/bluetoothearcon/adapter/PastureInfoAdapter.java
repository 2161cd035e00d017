/*
 * Lists Pasture entries in a RecyclerView, each row showing the pasture name and a marker view
 * that is visible only for the current farm. onCreateViewHolder inflates the row and MyViewHolder
 * binds its three views through ButterKnife; onBindViewHolder reads the pasture at the position
 * and fills them. The pasture list is shared by getItemCount, getItem and binding and is replaced
 * by setDatas, and row taps go to an optional OnMarkingRegistrationClickListener with the position
 * and pasture id.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;
import ds.hy.bluetooth.bluetoothearcon.listener.OnMarkingRegistrationClickListener;

import java.util.List;

public class PastureInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<Pasture> pastures;
    private OnMarkingRegistrationClickListener onMarkingRegistrationClickListener;

    public PastureInfoAdapter(Context context, List<Pasture> pastures) {
        this.context = context;
        this.pastures = pastures;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.recyclerview_item_licestockfarminfo, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final Pasture pasture = pastures.get(position);
        if(holder instanceof MyViewHolder) {
            if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                final long id = pasture.getId();
                myViewHolder.tv_mcmc.setText(pasture.getName());
                // Both branches set the visibility because rows are recycled: a row that last
                // showed the current farm would otherwise keep tv_dqmc visible for another
                // pasture.
                if(pasture.getIsCurrentFarm()) {
                    myViewHolder.tv_dqmc.setVisibility(View.VISIBLE);
                }else {
                    myViewHolder.tv_dqmc.setVisibility(View.GONE);
                }

                // The handler is attached only when a listener exists at bind time, and it reports
                // the position and id captured in this call.
                if (onMarkingRegistrationClickListener != null) {
                    myViewHolder.ll_mcxx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMarkingRegistrationClickListener.onItemClick(v, position, id);
                        }
                    });
                }
            }
        }
    }

    /**
     * Swaps the list reference only; the caller must notify the RecyclerView afterwards for the
     * rows to reflect the new pastures.
     */
    public void setDatas(List<Pasture> pastures) {
        this.pastures = pastures;
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException when pastures is null.
        return pastures.size();
    }

    public Pasture getItem(int position) {
        return pastures.get(position);
    }

    //item的监听
    public void setOnMarkingRegistrationClickListener(OnMarkingRegistrationClickListener onMarkingRegistrationClickListener) {
        this.onMarkingRegistrationClickListener = onMarkingRegistrationClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_mcxx)
        LinearLayout ll_mcxx;
        @BindView(R.id.tv_mcmc)
        TextView tv_mcmc;
        @BindView(R.id.tv_dqmc)
        TextView tv_dqmc;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
