/*
 * Shows Earcon entries in a RecyclerView, one row per list element, with the earcon number and
 * gateway text. getItemCount, getItem and onBindViewHolder all read the list from the constructor
 * or setDatas. This adapter has no click handling.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.entity.Earcon;

import java.util.List;

public class EarconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Earcon> earconList;
    private LayoutInflater layoutInflater;

    //构造器
    public EarconAdapter(Context context, List<Earcon> earconList) {
        this.context = context;
        // The list is used as given, not copied, so later changes to it show on the next bind.
        this.earconList = earconList;
        layoutInflater = LayoutInflater.from(context);
    }

    //创建视图holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each created holder gets its own inflated row, whose two views are bound by
        // MyViewHolder's constructor.
        View view = layoutInflater.inflate(R.layout.recyclerview_item_earcon_adapter, null);
        return new MyViewHolder(view);
    }

    //绑定视图
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position must be within earconList, whose size getItemCount reports.
        final Earcon earcon = earconList.get(position);
        if (holder instanceof MyViewHolder) {
            if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.tv_ebbh.setText(earcon.getEarconNumber());

                // Both text views are set on every bind, so recycled rows never keep an earlier
                // earcon's values.
                myViewHolder.tv_wg.setText(earcon.getGateway());
            }
        }
    }

    /**
     * Only swaps the reference; visible rows change once the adapter is notified.
     */
    public void setDatas(List<Earcon> earconList) {
        this.earconList = earconList;
    }

    //返回列表元素个数
    @Override
    public int getItemCount() {
        return earconList.size();
    }

    //返回当前item
    public Earcon getItem(int position) {
        return earconList.get(position);
    }

    /**
     * ButterKnife.bind fills these package-private fields through the generated
     * EarconAdapter$MyViewHolder_ViewBinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_ebbh)
        TextView tv_ebbh;

        @BindView(R.id.tv_wg)
        TextView tv_wg;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


}
