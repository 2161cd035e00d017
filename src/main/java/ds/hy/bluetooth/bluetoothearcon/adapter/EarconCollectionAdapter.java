/*
 * Shows a list of NVObject items in a RecyclerView, one text line per item taken from
 * getTagFormId. The list from the constructor or setDatas backs getItemCount, getItem and binding
 * alike, so positions agree across them. Rows have no click handling.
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

import java.util.List;

import rid.nvdevice.NVObject;

public class EarconCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's list by reference; it must be non-null before getItemCount is called.
     */
    private List<NVObject> objectList;
    private LayoutInflater layoutInflater;

    //构造器
    public EarconCollectionAdapter(Context context, List<NVObject> objectList) {
        this.context = context;
        this.objectList = objectList;
        layoutInflater = LayoutInflater.from(context);
    }

    //创建视图holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates a fresh row for each new holder; its tv_ebbh is bound in MyViewHolder's
        // constructor.
        View view = layoutInflater.inflate(R.layout.recyclerview_item_collection, null);
        return new MyViewHolder(view);
    }

    //绑定视图
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NVObject nvObject = objectList.get(position);
        if (holder instanceof MyViewHolder) {
            if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;

                // The text is reset on every bind, so recycled rows show only their current item.
                myViewHolder.tv_ebbh.setText(nvObject.getTagFormId());
            }
        }
    }

    /**
     * Replaces the backing list without notifying the RecyclerView.
     */
    public void setDatas(List<NVObject> objectList) {
        this.objectList = objectList;
    }

    //返回列表元素个数
    @Override
    public int getItemCount() {
        return objectList.size();
    }

    //返回当前item
    public NVObject getItem(int position) {
        return objectList.get(position);
    }

    /**
     * The single field is filled by ButterKnife through the generated
     * EarconCollectionAdapter$MyViewHolder_ViewBinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_ebbh)
        TextView tv_ebbh;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
