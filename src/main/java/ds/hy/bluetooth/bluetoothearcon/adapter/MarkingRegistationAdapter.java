/*
 * Lists MarkingRegistration records in a RecyclerView and sends three kinds of taps to an
 * OnMarkingRegistrationClickListener: the whole row, its update button and its delete button. Each
 * tap carries the row position and the record's id. onCreateViewHolder inflates the row layout,
 * and MyViewHolder binds its eleven views through ButterKnife. onBindViewHolder then writes six
 * text fields, a formatted date and a decoded picture. getItemCount, getItem and onBindViewHolder
 * share the list, so it must be non-null.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class MarkingRegistationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MarkingRegistration> markingRegistrations;
    private LayoutInflater layoutInflater;
    private OnMarkingRegistrationClickListener onMarkingRegistrationClickListener;

    public MarkingRegistationAdapter(Context context, List<MarkingRegistration> markingRegistrations) {
        this.context = context;
        this.markingRegistrations = markingRegistrations;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.recyclerview_item_markingregistration, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MarkingRegistration markingRegistration = markingRegistrations.get(position);
        if(holder instanceof MyViewHolder){
            if(holder instanceof MyViewHolder){
               final MyViewHolder myViewHolder = (MyViewHolder) holder;
                // The id is read once per bind, and all three click handlers capture it with
                // position, so each reports the values from the last bind.
                final long id = markingRegistration.getId();
                // Appending "" turns each value into a String, so the CharSequence overload of
                // setText is used; a null object shows as the text "null".
                myViewHolder.tv_dwbh.setText(markingRegistration.getAnimalNumber()+"");//动物编号
                myViewHolder.tv_ebbh.setText(markingRegistration.getEarconNumber()+"");//耳标号
                myViewHolder.tv_dzbh.setText(markingRegistration.getElectronicNumber()+"");//电子编号
                myViewHolder.tv_pz.setText(markingRegistration.getAnimalVariety()+"");//品种
                myViewHolder.tv_yl.setText(markingRegistration.getAnimalMonthAge());//月龄
                myViewHolder.tv_lsbh.setText(markingRegistration.getBarnNumber()+"");//栏舍编号

                // A new formatter is made on each bind. Date takes the value from getT() as
                // milliseconds since the epoch, and the formatter renders it as yyyy-MM-dd in the
                // device's default time zone; for example, 86400000 gives 1970-01-02 when that
                // zone is UTC.
                myViewHolder.tv_dbrq.setText(""+ new SimpleDateFormat("yyyy-MM-dd").format(new  Date(markingRegistration.getT())));//登帐日期
                // Because of the concatenation, a null picture reaches base64ToBitmap as the text
                // "null" rather than as null. Whatever that call returns replaces the previous
                // image, so a recycled row does not keep an earlier picture.
                String animalBitmap = ""+markingRegistration.getAnimalBitmap();
                Bitmap photo = CommonUtils.base64ToBitmap(animalBitmap);
                myViewHolder.img_dbtp.setImageBitmap(photo);
                // All three handlers are installed only when a listener exists at bind time; rows
                // bound while it is null get no handlers until they are bound again.
                if (onMarkingRegistrationClickListener != null) {
                    myViewHolder.ll_dbdjInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMarkingRegistrationClickListener.onItemClick(v, position,id);
                        }
                    });

                    // Unlike the row callback, the edit and delete callbacks receive no view, only
                    // position and id.
                    myViewHolder.but_update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onMarkingRegistrationClickListener.onEditClick(position,id);
                        }
                    });

                    myViewHolder.but_delele.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onMarkingRegistrationClickListener.onDeleteClick(position,id);
                        }
                    });
                }
            }
        }
    }

    /**
     * Callers must notify the adapter afterwards, because only the list reference changes here.
     */
    public void setDatas(List<MarkingRegistration> markingRegistrations) {
        this.markingRegistrations = markingRegistrations;
    }

    @Override
    public int getItemCount() {
        return markingRegistrations.size();
    }

    public MarkingRegistration getItem(int position) {
        return markingRegistrations.get(position);
    }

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
        @BindView(R.id.but_update)
        Button but_update;
        @BindView(R.id.but_delele)
        Button but_delele;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs MarkingRegistationAdapter$MyViewHolder_ViewBinding, which
            // fills the eleven @BindView fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

}
