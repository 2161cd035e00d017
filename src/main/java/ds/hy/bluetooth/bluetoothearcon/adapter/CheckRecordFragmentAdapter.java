/*
 * Lists CheckRecord tasks in a RecyclerView, showing each one's name, date and count, with buttons
 * whose visibility follows the record's flag. Flag 1 shows btn_gb, btn_sc and btn_zx; any other
 * flag shows btn_qy and btn_sc. Pressing btn_gb or btn_qy switches the buttons at once, writes
 * flag 2 or 1 into the record, saves it through CheckRecordManager, then calls onItemClick3. Row
 * taps, btn_zx and btn_sc are forwarded by position to three separately set listeners.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecord;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.CheckRecordManager;
import ds.hy.bluetooth.bluetoothearcon.listener.CommonOnItmClickListener;
import ds.hy.bluetooth.bluetoothearcon.listener.CommonOnItmClickListener2;
import ds.hy.bluetooth.bluetoothearcon.listener.CommonOnItmClickListener4;

import java.util.List;

public class CheckRecordFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Bound rows keep references to these CheckRecord objects, so the button handlers change this
     * list's entries in place.
     */
    private List<CheckRecord> checkRecords;

    // RecyclerView条目点击监听接口定义
    private CommonOnItmClickListener commonOnItmClickListener;
    /**
     * Receives btn_zx presses through onItemClick2 and the follow-up after each flag change
     * through onItemClick3.
     */
    private CommonOnItmClickListener2 commonOnItmClickListener2;
    /**
     * Receives btn_sc presses.
     */
    private CommonOnItmClickListener4 commonOnItmClickListener4;

    private LayoutInflater layoutInflater;

    //构造器
    public CheckRecordFragmentAdapter(Context context, List<CheckRecord> checkRecords) {
        this.context = context;
        this.checkRecords = checkRecords;
        layoutInflater = LayoutInflater.from(context);
    }

    //创建视图holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding it to the parent yet.
        View view = layoutInflater.inflate(R.layout.recyclerview_item_checkrecod_fragment, parent, false);
        return new MyViewHolder(view);
    }

    //绑定视图
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position must be below getItemCount, the size of the same list.
        final CheckRecord checkRecord = checkRecords.get(position);
        if (holder instanceof MyViewHolder) {
            if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;

                //任务名称
                myViewHolder.tv_rwmc.setText(checkRecord.getRwmc() + "" );

                //任务日期
                myViewHolder.tv_rq.setText(checkRecord.getDate());

                //数量
                myViewHolder.tv_sl.setText( checkRecord.getCount() + "");

                // Only flag 1 counts as enabled. For example, flag 2 from btn_gb falls to the else
                // branch, which hides btn_gb and btn_zx and shows btn_qy. Both branches set all
                // four buttons, so a recycled holder keeps no visibility from its previous record.
                if (checkRecord.getFlag() == 1 ){
                    //启用时 显示 暂停和删除
                    myViewHolder.btn_gb.setVisibility(View.VISIBLE);
                    myViewHolder.btn_sc.setVisibility(View.VISIBLE);
                    myViewHolder.btn_zx.setVisibility(View.VISIBLE);
                    myViewHolder.btn_qy.setVisibility(View.GONE);
                }else {
                    //暂停时 显示 启用和删除
                    myViewHolder.btn_qy.setVisibility(View.VISIBLE);
                    myViewHolder.btn_sc.setVisibility(View.VISIBLE);
                    myViewHolder.btn_gb.setVisibility(View.GONE);
                    myViewHolder.btn_zx.setVisibility(View.GONE);
                }

                // All listeners are replaced on every bind, so a recycled row reports the position
                // and record it was last bound to.
                myViewHolder.ll_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonOnItmClickListener.onItemClick(v, position);
                    }
                });
                myViewHolder.btn_zx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonOnItmClickListener2.onItemClick2(v, position);
                    }
                });
                myViewHolder.btn_gb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The views are updated directly, without waiting for a rebind. The result
                        // matches the layout onBindViewHolder gives a flag other than 1.
                        myViewHolder.btn_qy.setVisibility(View.VISIBLE);
                        myViewHolder.btn_sc.setVisibility(View.VISIBLE);

                        myViewHolder.btn_zx.setVisibility(View.GONE);
                        myViewHolder.btn_gb.setVisibility(View.GONE);

                        // 改变任务状态    关闭状态变更为 2
                        checkRecord.setFlag(2);
                        // The record is changed in memory before saving, so the stored row and any
                        // later bind both see flag 2.
                        CheckRecordManager.getInstance().updateResult(checkRecord);

                        // Called after the save, so the listener sees the new flag if it reloads
                        // or refreshes.
                        commonOnItmClickListener2.onItemClick3(v, position);

                    }
                });
                myViewHolder.btn_qy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Gives the same layout that onBindViewHolder shows for flag 1.
                        myViewHolder.btn_gb.setVisibility(View.VISIBLE);
                        myViewHolder.btn_sc.setVisibility(View.VISIBLE);
                        myViewHolder.btn_zx.setVisibility(View.VISIBLE);
                        myViewHolder.btn_qy.setVisibility(View.GONE);

                        // 改变任务状态    启用状态变更为 1
                        checkRecord.setFlag(1);
                        // Saves flag 1 before onItemClick3 runs, in the same order as the btn_gb
                        // handler.
                        CheckRecordManager.getInstance().updateResult(checkRecord);

                        // 刷新
                        commonOnItmClickListener2.onItemClick3(v, position);

                    }
                });
                myViewHolder.btn_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only forwards the press. This adapter neither removes the record nor
                        // changes its list.
                        commonOnItmClickListener4.onCommonOnItmClickListener4(v, position);
                    }
                });
            }
        }
    }

    /**
     * Only swaps the reference. The RecyclerView shows the new list once the adapter is notified.
     */
    public void setDatas(List<CheckRecord> checkRecords) {
        this.checkRecords = checkRecords;
    }

    //返回列表元素个数
    @Override
    public int getItemCount() {
        return checkRecords.size();
    }

    //返回当前item
    public CheckRecord getItem(int position) {
        return checkRecords.get(position);
    }

    /**
     * ButterKnife.bind fills the package-private fields using the generated
     * CheckRecordFragmentAdapter$MyViewHolder_ViewBinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_info)
        LinearLayout ll_info;

        @BindView(R.id.tv_rq)
        TextView tv_rq;

        @BindView(R.id.tv_rwmc)
        TextView tv_rwmc;

        @BindView(R.id.tv_sl)
        TextView tv_sl;

        @BindView(R.id.btn_zx)
        Button btn_zx;

        @BindView(R.id.btn_gb)
        Button btn_gb;

        @BindView(R.id.btn_qy)
        Button btn_qy;

        @BindView(R.id.btn_sc)
        Button btn_sc;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void setCommonOnItmClickListener(CommonOnItmClickListener listener) {
        this.commonOnItmClickListener = listener;
    }
    /**
     * One listener serves both btn_zx and the refresh after btn_gb or btn_qy, so it must be set
     * before any of them is pressed.
     */
    public void setCommonOnItmClickListener2(CommonOnItmClickListener2 listener) {
        this.commonOnItmClickListener2 = listener;
    }

    /**
     * Must be set before btn_sc is pressed, since that handler calls it directly.
     */
    public void setCommonOnItmClickListener4(CommonOnItmClickListener4 listener) {
        this.commonOnItmClickListener4 = listener;
    }

}
