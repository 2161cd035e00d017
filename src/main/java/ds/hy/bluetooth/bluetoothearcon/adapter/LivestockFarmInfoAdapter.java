/*
 * Lists LivestockFarmInformation records in a RecyclerView and reports row taps to an
 * OnMarkingRegistrationClickListener with the row position and the record's id. onCreateViewHolder
 * inflates the row, and MyViewHolder fills its fields through ButterKnife. onBindViewHolder copies
 * three text fields, decodes the stored base64 picture with CommonUtils and shows tv_dqmc only for
 * the current farm. Each view state is set on both branches, so recycled holders carry nothing
 * over from an earlier row. getItemCount, getItem and onBindViewHolder read the list, so it must
 * be non-null.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.entity.LivestockFarmInformation;
import ds.hy.bluetooth.bluetoothearcon.listener.OnMarkingRegistrationClickListener;
import ds.hy.bluetooth.bluetoothearcon.utils.CommonUtils;

import java.util.List;

public class LivestockFarmInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LivestockFarmInformation> livestockFarmInformations;
    private LayoutInflater layoutInflater;
    private OnMarkingRegistrationClickListener onMarkingRegistrationClickListener;

    public LivestockFarmInfoAdapter(Context context, List<LivestockFarmInformation> livestockFarmInformations) {
        this.context = context;
        this.livestockFarmInformations = livestockFarmInformations;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView without attaching, so the root's layout_* attributes
        // apply.
        View view = layoutInflater.inflate(R.layout.recyclerview_item_licestockfarminfo, parent, false);
        return new LivestockFarmInfoAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final LivestockFarmInformation livestockFarmInformation = livestockFarmInformations.get(position);
        if (holder instanceof MyViewHolder) {
            if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                // The id is read once at bind time and captured together with position, so a tap
                // reports the values the row had when it was last bound.
                final long id = livestockFarmInformation.getId();
                myViewHolder.tv_mcmc.setText(livestockFarmInformation.getLivestockFarmName());
                myViewHolder.tv_dwzl.setText(livestockFarmInformation.getAnimalSpecies());
                myViewHolder.tv_fzr.setText(livestockFarmInformation.getPrincipal());
                String livestockFarmBitmap = livestockFarmInformation.getLivestockFarmBitmap();

                // A null or empty base64 string skips decoding and clears the picture, so a
                // recycled holder does not keep an earlier farm's image.
                if(!TextUtils.isEmpty(livestockFarmBitmap)){
                    Bitmap photo = CommonUtils.base64ToBitmap(livestockFarmBitmap);
                    myViewHolder.img_mctp.setImageBitmap(photo);
                }else {
                    myViewHolder.img_mctp.setImageBitmap(null);
                }

                // Setting both VISIBLE and GONE matters for recycling: a holder that showed the
                // current farm would otherwise keep tv_dqmc visible for other farms. GONE also
                // removes the label's space from the layout.
                if(livestockFarmInformation.getIsCurrentFarm()){
                    myViewHolder.tv_dqmc.setVisibility(View.VISIBLE);
                }else {
                    myViewHolder.tv_dqmc.setVisibility(View.GONE);
                }

                // Rows bound while no listener is set get no click handler until they are bound
                // again, so set the listener before the list is first laid out.
                if (onMarkingRegistrationClickListener != null) {
                    myViewHolder.ll_mcxx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMarkingRegistrationClickListener.onItemClick(v, position,id);
                        }
                    });
                }
            }
        }
    }

    /**
     * Callers must notify the adapter after this, since only the list reference changes.
     */
    public void setDatas(List<LivestockFarmInformation> livestockFarmInformations) {
        this.livestockFarmInformations = livestockFarmInformations;
    }

    @Override
    public int getItemCount() {
        return livestockFarmInformations.size();
    }

    public LivestockFarmInformation getItem(int position) {
        return livestockFarmInformations.get(position);
    }

    public void setOnMarkingRegistrationClickListener(OnMarkingRegistrationClickListener onMarkingRegistrationClickListener) {
        this.onMarkingRegistrationClickListener = onMarkingRegistrationClickListener;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_mcxx)
        LinearLayout ll_mcxx;
        @BindView(R.id.tv_mcmc)
        TextView tv_mcmc;
        @BindView(R.id.tv_dwzl)
        TextView tv_dwzl;
        @BindView(R.id.tv_fzr)
        TextView tv_fzr;
        @BindView(R.id.img_mctp)
        ImageView img_mctp;
        @BindView(R.id.tv_dqmc)
        TextView tv_dqmc;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind looks up LivestockFarmInfoAdapter$MyViewHolder_ViewBinding by class
            // name and runs it, which fills the six @BindView fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

}
