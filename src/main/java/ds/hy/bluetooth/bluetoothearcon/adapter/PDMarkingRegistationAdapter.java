/*
 * Shows MarkingRegistration entries in a RecyclerView with fuller rows than
 * PDAMarkingRegistationAdapter: animal, earcon and electronic numbers, variety, month age, barn
 * number, a formatted date and a photo decoded from text. onCreateViewHolder inflates the row
 * layout and MyViewHolder binds its nine views through ButterKnife; onBindViewHolder reads the
 * entry at the position, fills each view and wires the optional click listener. The list is shared
 * by getItemCount, getItem and binding and is swapped by setDatas.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.listener.OnMarkingRegistrationClickListener;
import ds.hy.bluetooth.bluetoothearcon.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PDMarkingRegistationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<MarkingRegistration> markingRegistrations;
    private OnMarkingRegistrationClickListener onMarkingRegistrationClickListener;

    public PDMarkingRegistationAdapter(Context context, List<MarkingRegistration> markingRegistrations) {
        this.context = context;
        this.markingRegistrations = markingRegistrations;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.pd_recyclerview_item_markingregistration, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MarkingRegistration markingRegistration = markingRegistrations.get(position);
        if (holder instanceof MyViewHolder) {
            if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                final long id = markingRegistration.getId();
                // Prefixing "" turns each value into a String by string conversion, so a null
                // field shows as the text null rather than failing.
                myViewHolder.tv_dwbh.setText("" + markingRegistration.getAnimalNumber());
                myViewHolder.tv_ebbh.setText("" + markingRegistration.getEarconNumber());
                myViewHolder.tv_dzbh.setText("" + markingRegistration.getElectronicNumber());
                myViewHolder.tv_pz.setText("" + markingRegistration.getAnimalVariety());
                myViewHolder.tv_yl.setText(markingRegistration.getAnimalMonthAge());
                myViewHolder.tv_lsbh.setText("" + markingRegistration.getBarnNumber());
                // getT is read as milliseconds since the epoch and formatted in the device's
                // default time zone, e.g. 0 gives 1970-01-01 in a UTC zone.
                myViewHolder.tv_dbrq.setText("" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(markingRegistration.getT())));

                // The decoder input comes from the same "" conversion, so a missing picture
                // reaches CommonUtils.base64ToBitmap as the text null.
                String animalBitmap = "" + markingRegistration.getAnimalBitmap();
                Bitmap photo = CommonUtils.base64ToBitmap(animalBitmap);
                // Setting the bitmap on every bind replaces any picture left in a recycled row.
                myViewHolder.img_dbtp.setImageBitmap(photo);
                // The click handler is attached only if a listener was set before this bind; it
                // reports the position passed to this call together with the entry id.
                if (onMarkingRegistrationClickListener != null) {
                    myViewHolder.ll_dbdjInfo.setOnClickListener(new View.OnClickListener() {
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
     * Only swaps the list reference without notifying the RecyclerView, so the caller must call a
     * notify method afterwards for the rows to change.
     */
    public void setDatas(List<MarkingRegistration> markingRegistrations) {
        this.markingRegistrations = markingRegistrations;
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException when the list given to the constructor or setDatas is null.
        return markingRegistrations.size();
    }

    public MarkingRegistration getItem(int position) {
        return markingRegistrations.get(position);
    }

    //item的监听
    public void setOnMarkingRegistrationClickListener(OnMarkingRegistrationClickListener onMarkingRegistrationClickListener) {
        this.onMarkingRegistrationClickListener = onMarkingRegistrationClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_dbdjInfo)
        LinearLayout ll_dbdjInfo;
        @BindView(R.id.tv_dwbh)
        TextView tv_dwbh;
        @BindView(R.id.tv_ebbh)
        TextView tv_ebbh;
        @BindView(R.id.tv_dzbh)
        TextView tv_dzbh;
        @BindView(R.id.tv_pz)
        TextView tv_pz;
        @BindView(R.id.tv_yl)
        TextView tv_yl;
        @BindView(R.id.tv_lsbh)
        TextView tv_lsbh;
        @BindView(R.id.tv_dbrq)
        TextView tv_dbrq;
        @BindView(R.id.img_dbtp)
        ImageView img_dbtp;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
