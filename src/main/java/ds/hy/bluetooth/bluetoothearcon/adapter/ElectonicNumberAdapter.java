/*
 * Shows Bluetooth reader devices in a RecyclerView. Each row gets one ElectonicNumber's device
 * name and address, and a tap on the row's layout is passed, with the row position, to a
 * CommonOnItmClickListener. The list is held by reference, so setDatas only swaps it; the caller
 * must still notify the adapter before the rows redraw. Row views come from MyViewHolder, whose
 * fields ButterKnife fills.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.entity.ElectonicNumber;
import ds.hy.bluetooth.bluetoothearcon.listener.CommonOnItmClickListener;

import java.util.List;

/**
 * 蓝牙扫描到的阅读器adapter：每行显示设备名称和地址，点击一行报告其位置
 */
public class ElectonicNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<ElectonicNumber> electonicNumbers;
    private CommonOnItmClickListener commonOnItmClickListener;

    public ElectonicNumberAdapter(Context context, List<ElectonicNumber> electonicNumbers) {
        this.context = context;
        this.electonicNumbers = electonicNumbers;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.recyclerview_item_device, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The item is fetched before the type check. Every holder is a MyViewHolder, since
        // onCreateViewHolder creates no other kind.
        final ElectonicNumber electonicNumber = electonicNumbers.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.tv_deviceName.setText(electonicNumber.getDeviceName());
            myViewHolder.tv_address.setText(electonicNumber.getAddress());
            myViewHolder.ll_item_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time, so it stays as it was if items move
                    // without a rebind. The listener must be set before the first tap.
                    commonOnItmClickListener.onItemClick(view, position);
                }
            });
        }
    }

    public void setDatas(List<ElectonicNumber> electonicNumbers) {
        this.electonicNumbers = electonicNumbers;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows; the list itself must not be null.
        return electonicNumbers.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_deviceName)
        TextView tv_deviceName;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.ll_item_info)
        LinearLayout ll_item_info;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills tv_deviceName, tv_address and ll_item_info from itemView by their ids.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setCommonOnItmClickListener(CommonOnItmClickListener commonOnItmClickListener) {
        this.commonOnItmClickListener = commonOnItmClickListener;
    }
}
