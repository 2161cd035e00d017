/*
 * Feeds a RecyclerView with CheckRecordDetail rows. Each row shows several text fields, a month
 * age with a localized suffix, and a photo decoded from a Base64 string. getItemCount, getItem and
 * onBindViewHolder all read the list given to the constructor or to setDatas, so they stay
 * consistent with each other. A tap on a row's ll_item_info is passed, with the row position, to
 * the listener stored by setCommonOnItmClickListener.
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
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecordDetail;
import ds.hy.bluetooth.bluetoothearcon.listener.CommonOnItmClickListener;
import ds.hy.bluetooth.bluetoothearcon.utils.CommonUtils;

import java.util.List;

public class CheckRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CheckRecordDetail> checkRecordDetails;
    /**
     * Read inside each row's onClick, so it must be set before any row is tapped. The listener in
     * place at tap time is the one called.
     */
    private CommonOnItmClickListener commonOnItmClickListener;//自定义（点击事件）监听对

    /**
     * Created once from the constructor's context and reused for every row that onCreateViewHolder
     * inflates.
     */
    private LayoutInflater layoutInflater;

    //构造器
    public CheckRecordAdapter(Context context, List<CheckRecordDetail> checkRecordDetails) {
        this.context = context;
        this.checkRecordDetails = checkRecordDetails;
        layoutInflater = LayoutInflater.from(context);
    }

    //创建视图holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every new row gets a fresh inflated layout. MyViewHolder's constructor then binds its
        // views.
        View view = layoutInflater.inflate(R.layout.recyclerview_item_checkrecord, null);
        return new MyViewHolder(view);
    }

    //绑定视图
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position comes from RecyclerView and must be below getItemCount, which is the size of
        // the same list.
        final CheckRecordDetail checkRecordDetail = checkRecordDetails.get(position);
        if (holder instanceof MyViewHolder) {
            if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;

                //动物编号
                myViewHolder.tv_dwbh.setText(checkRecordDetail.getAnimalNumber());
                //耳标编号
                myViewHolder.tv_ebbh.setText(checkRecordDetail.getEarconNumber());
                //电子编号
                myViewHolder.tv_dzbh.setText(checkRecordDetail.getElectronicNumber());
                //品种
                myViewHolder.tv_pz.setText(checkRecordDetail.getAnimalVariety());
                //月龄
                myViewHolder.tv_yl.setText(checkRecordDetail.getAnimalMonthAge() + context.getResources().getString(R.string.months));

                // The photo is stored as a Base64 string. It is decoded into a new Bitmap on every
                // bind, including rebinds of recycled rows.
                String animalBitmap = checkRecordDetail.getAnimalBitmap();
                Bitmap photo = CommonUtils.base64ToBitmap(animalBitmap);
                myViewHolder.img_dbtp.setImageBitmap(photo);


                //为条目添加监听
                myViewHolder.ll_item_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time. A recycled row gets a new listener on
                        // its next bind, so it always reports the index it was last bound to.
                        commonOnItmClickListener.onItemClick(v, position);
                    }
                });

            }
        }
    }

    /**
     * Only swaps the reference. Rows already on screen keep their old content until the adapter is
     * notified of the change.
     */
    public void setDatas(List<CheckRecordDetail> checkRecordDetails) {
        this.checkRecordDetails = checkRecordDetails;
    }

    //返回列表元素个数
    @Override
    public int getItemCount() {
        // Requires the list from the constructor or setDatas to be non-null.
        return checkRecordDetails.size();
    }

    //返回当前item
    public CheckRecordDetail getItem(int position) {
        // Reads the same list the rows are bound from, so the position passed to the click
        // listener can be looked up here.
        return checkRecordDetails.get(position);
    }


    /**
     * ButterKnife.bind fills the annotated fields using the generated
     * CheckRecordAdapter$MyViewHolder_ViewBinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The fields are package-private because the generated binding class in this package
         * assigns them directly.
         */
        @BindView(R.id.ll_item_info)
        LinearLayout ll_item_info;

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

        @BindView(R.id.img_dbtp)
        ImageView img_dbtp;



        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Replaces any earlier listener; rows already bound will call the new one because onClick
     * reads this field.
     */
    public void setCommonOnItmClickListener(CommonOnItmClickListener listener) {
        this.commonOnItmClickListener = listener;
    }

}
