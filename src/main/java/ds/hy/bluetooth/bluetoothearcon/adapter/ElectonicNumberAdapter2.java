/*
 * Displays ElectonicNumber entries in a RecyclerView, each row showing the device name and
 * address, a background marking the current entry, a data-type label and a Spinner for choosing
 * the type. A tap on the row container is reported through CommonOnItmClickListener2, and a
 * spinner choice through CommonOnItmClickListener3 along with the matching string from the sjzh
 * array, both with the position from the last bind. Neither call checks for null, so both
 * listeners must be set before rows are used. The list is held by reference and replaced by
 * setDatas.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.entity.ElectonicNumber;
import ds.hy.bluetooth.bluetoothearcon.listener.CommonOnItmClickListener2;
import ds.hy.bluetooth.bluetoothearcon.listener.CommonOnItmClickListener3;

import java.util.List;

/**
 * 蓝牙扫描到的电子标号adapterAdapter
 */

public class ElectonicNumberAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<ElectonicNumber> electonicNumbers;
    private CommonOnItmClickListener2 commonOnItmClickListener2;
    private CommonOnItmClickListener3 commonOnItmClickListener3;

    public ElectonicNumberAdapter2(Context context, List<ElectonicNumber> electonicNumbers) {
        this.context = context;
        this.electonicNumbers = electonicNumbers;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's top-level layout_ attributes are not applied and
        // the layout manager supplies default layout params.
        View view = layoutInflater.inflate(R.layout.recyclerview_item_electronicnumber, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ElectonicNumber electonicNumber = electonicNumbers.get(position);
        if (holder instanceof MyViewHolder) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.tv_deviceName.setText(electonicNumber.getDeviceName());
                myViewHolder.tv_address.setText(electonicNumber.getAddress());

                // A true isCurrent gives the blue rounded background. Any other row, including a
                // recycled one that was current before, is reset to the bordered one.
                if (electonicNumber.isCurrent()){
                    myViewHolder.ll_item_info.setBackground(context.getDrawable(R.drawable.shape_bg_corners_blue1));
                } else {
                    myViewHolder.ll_item_info.setBackground(context.getDrawable(R.drawable.login_corner_border));
                }

                myViewHolder.ll_item_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the value captured at bind time, so after items are inserted
                        // or removed without a rebind this reports the old index.
                        commonOnItmClickListener2.onItemClick2(view , position);
                    }
                });

                // Maps the stored type to a spinner index: "原始数据" selects 0 and "Ascii" selects 1.
                // Any other value, including null, leaves whatever selection the recycled Spinner
                // already had.
                if ("原始数据".equals(electonicNumber.getDataType())) {
                    myViewHolder.data_spinner.setSelection(0);
                } else if ("Ascii".equals(electonicNumber.getDataType())) {
                    myViewHolder.data_spinner.setSelection(1);
                }

                // The label shows the stored type string as it is, even when it matched neither
                // spinner entry.
                myViewHolder.tv_sjlx.setText(electonicNumber.getDataType());

                myViewHolder.data_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                        // The selected index i is used to look up the string in the sjzh array;
                        // picking the second entry gives i = 1 and sends dwxb[1] with this row's
                        // bound position. The array needs at least as many entries as the Spinner
                        // has.
                        String[] dwxb = context.getResources().getStringArray(R.array.sjzh);
                        commonOnItmClickListener3.onCommonOnItmClickListener3(view, position ,dwxb[i]);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
    }



    public void setDatas(List<ElectonicNumber> electonicNumbers) {
        this.electonicNumbers = electonicNumbers;
    }

    @Override
    public int getItemCount() {
        return electonicNumbers.size();
    }

    public ElectonicNumber getItem(int position) {
        return electonicNumbers.get(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_deviceName)
        TextView tv_deviceName;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_sjlx)
        TextView tv_sjlx;
        @BindView(R.id.data_spinner)
        Spinner data_spinner;
        @BindView(R.id.ll_item_info)
        LinearLayout ll_item_info;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setCommonOnItmClickListener2(CommonOnItmClickListener2 commonOnItmClickListener2) {
        this.commonOnItmClickListener2 = commonOnItmClickListener2;
    }

    public void setCommonOnItmClickListener3(CommonOnItmClickListener3 commonOnItmClickListener3) {
        this.commonOnItmClickListener3 = commonOnItmClickListener3;
    }
}
