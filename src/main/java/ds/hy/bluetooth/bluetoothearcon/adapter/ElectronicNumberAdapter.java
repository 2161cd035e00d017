/*
 * Lists ElectronicNumber records in a RecyclerView, one row per element, each showing its
 * electronic number in tv_dzbh. onBindViewHolder sets only that text and attaches no click
 * handling. The caller's list is kept by reference, so setDatas, getItemCount and getItem all act
 * on the same list.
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
import ds.hy.bluetooth.bluetoothearcon.entity.ElectronicNumber;
import ds.hy.bluetooth.bluetoothearcon.listener.OnMarkingRegistrationClickListener;

import java.util.List;

/**
 * 蓝牙扫描到的电子标号adapterAdapter
 */

public class ElectronicNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<ElectronicNumber> electronicNumbers;
    private OnMarkingRegistrationClickListener onMarkingRegistrationClickListener;

    public ElectronicNumberAdapter(Context context, List<ElectronicNumber> electronicNumbers) {
        this.context = context;
        this.electronicNumbers = electronicNumbers;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the top-level layout_ attributes of the row layout are dropped, and
        // the RecyclerView's layout manager provides default layout params.
        View view = layoutInflater.inflate(R.layout.recyclerview_item_electronicnumber2, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ElectronicNumber electronicNumber = electronicNumbers.get(position);
        if (holder instanceof MyViewHolder) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                final long dzbhId = electronicNumber.getId();
                // String concatenation turns the value into text, so setText receives characters
                // to show rather than an int that TextView would read as a resource id. A null
                // object reference would show as the word null.
                myViewHolder.tv_dzbh.setText(""+electronicNumber.getElectronicNumber());
            }
        }
    }

    public void setDatas(List<ElectronicNumber> electronicNumbers) {
        this.electronicNumbers = electronicNumbers;
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed in is null; an empty list simply shows no rows.
        return electronicNumbers.size();
    }

    public ElectronicNumber getItem(int position) {
        return electronicNumbers.get(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_dzbh)
        TextView tv_dzbh;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnMarkingRegistrationClickListener(OnMarkingRegistrationClickListener onMarkingRegistrationClickListener) {
        this.onMarkingRegistrationClickListener = onMarkingRegistrationClickListener;
    }
}
