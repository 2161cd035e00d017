/*
 * Shows MarkingRegistration entries in a RecyclerView, one row per entry with its animal, earcon
 * and electronic numbers. onCreateViewHolder inflates the row layout and MyViewHolder binds its
 * views through ButterKnife; onBindViewHolder then reads the entry at the given position and fills
 * those views. The same list backs getItemCount, getItem and binding, and setDatas swaps it for
 * another. Row taps go to an optional OnMarkingRegistrationClickListener with the row position and
 * the entry id.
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
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.listener.OnMarkingRegistrationClickListener;

import java.util.List;

public class PDAMarkingRegistationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private LayoutInflater layoutInflater;
    private List<MarkingRegistration> markingRegistrations;
    private OnMarkingRegistrationClickListener onMarkingRegistrationClickListener;

    public PDAMarkingRegistationAdapter(Context context, List<MarkingRegistration> markingRegistrations) {
        this.context = context;
        this.markingRegistrations = markingRegistrations;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = layoutInflater.inflate(R.layout.recyclerview_item_pda_markingregistration, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MarkingRegistration markingRegistration = markingRegistrations.get(position);
        if(holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            final long id = markingRegistration.getId();
            myViewHolder.tv_dwbh.setText(markingRegistration.getAnimalNumber());
            myViewHolder.tv_ebbh.setText(markingRegistration.getEarconNumber());
            myViewHolder.tv_dzbh.setText(markingRegistration.getElectronicNumber());

            // The click handler is attached only when a listener was set before this row was
            // bound; a listener set later reaches a row the next time that row is bound.
            if (onMarkingRegistrationClickListener != null) {
                myViewHolder.ll_dbdjInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position and id captured at bind time, e.g. the entry at
                        // index 3 with id 42 reports (v, 3, 42).
                        onMarkingRegistrationClickListener.onItemClick(v, position, id);
                    }
                });
            }
        }
    }

    /**
     * Only replaces the list reference; the RecyclerView is not told, so the caller must call a
     * notify method such as notifyDataSetChanged for the rows to match the new list.
     */
    public void setDatas(List<MarkingRegistration> markingRegistrations) {
        this.markingRegistrations = markingRegistrations;
    }

    @Override
    public int getItemCount() {
        // A null list, from the constructor or setDatas, makes this throw NullPointerException.
        return markingRegistrations.size();
    }

    public MarkingRegistration getItem(int position) {
        return markingRegistrations.get(position);
    }

    //item的监听
    public void setOnMarkingRegistrationClickListener(OnMarkingRegistrationClickListener onMarkingRegistrationClickListener) {
        this.onMarkingRegistrationClickListener = onMarkingRegistrationClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_dbdjInfo)
        LinearLayout ll_dbdjInfo;
        @BindView(R.id.tv_dwbh)
        TextView tv_dwbh;
        @BindView(R.id.tv_ebbh)
        TextView tv_ebbh;
        @BindView(R.id.tv_dzbh)
        TextView tv_dzbh;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
