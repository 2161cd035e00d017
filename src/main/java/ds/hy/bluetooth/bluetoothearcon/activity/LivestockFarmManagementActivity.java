/*
 * Farm list screen. Pastures come from PastureManager on every resume and are shown through
 * PastureInfoAdapter in a SwipeRecyclerView. Each row's right swipe menu holds Edit, which opens
 * the form with the pasture's id, and Delete, which asks for confirmation. Tapping a row makes
 * that farm the only current one and saves every row. The pastures list is shared by the menu,
 * dialog and row handlers; each reload replaces it and hands it to the adapter, so positions from
 * clicks always index the latest list.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import ds.hy.bluetooth.bluetoothearcon.R;
import ds.hy.bluetooth.bluetoothearcon.adapter.PastureInfoAdapter;
import ds.hy.bluetooth.bluetoothearcon.dialog.EmailDialogFragment;
import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.listener.OnMarkingRegistrationClickListener;
import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 牧场管理
 */
public class LivestockFarmManagementActivity extends AppCompatActivity implements View.OnClickListener , OnMarkingRegistrationClickListener
{
    @BindView(R.id.ll_add)
    LinearLayout ll_add;

    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;

    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;

    /**
     * Replaced wholesale by each reload; the adapter receives the new list through setDatas, so
     * this field and the adapter's data stay in step.
     */
    List<Pasture> pastures = new ArrayList<>();
    private PastureInfoAdapter pastureInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livestock_farm_management);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView()
    {
        // Starts with the empty list; the real rows arrive in onResume, which runs after onCreate.
        pastureInfoAdapter = new PastureInfoAdapter(this,pastures);
        // The menu creator and the item-menu listener are both set before setAdapter, which
        // initListener calls last.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new SpacesItemDecoration(30));
    }

    /**
     * 设计删除和编辑Item按钮
     */

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The button width comes from the dp_50 dimension in pixels; MATCH_PARENT makes each
            // button as tall as its row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_50);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem editItem = new SwipeMenuItem(LivestockFarmManagementActivity.this)
                    .setBackgroundColor(getResources().getColor(R.color.color_f97642))
                    .setText(getResources().getString(R.string.edit))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // Order of insertion fixes menu positions: Edit is 0 and Delete is 1, as
            // mMenuItemClickListener expects.
            swipeRightMenu.addMenuItem(editItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(LivestockFarmManagementActivity.this)
                    .setBackgroundColor(getResources().getColor(R.color.color_ed1919))
                    .setText(getResources().getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private void initListener()
    {
        ll_add.setOnClickListener(this);
        ll_image_back.setOnClickListener(this);
        pastureInfoAdapter.setOnMarkingRegistrationClickListener(this);
        recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        recyclerView.setAdapter(pastureInfoAdapter);
    }
    /**
     * Item的Menu点击.
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu closes first, so the row is settled before the form opens or the dialog
            // appears.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // Only the right menu has items, so clicks from any other direction are ignored.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION){
                if (menuPosition==0){
                    Intent intentLivestockFarmInfomation = new Intent(LivestockFarmManagementActivity.this,LivestockFarmInfomationActivity.class);
                    // The form reads this back with getLongExtra("id", -1) and enters edit mode.
                    intentLivestockFarmInfomation.putExtra("id",pastures.get(position).getId());
                    startActivity(intentLivestockFarmInfomation);
                }else {

                   showFragmentDialog(position);
                }
            }
        }
    };

    private void initData()
    {

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_add:
                // With no "id" extra the form starts in add mode.
                Intent intentLivestockFarmInfomation = new Intent(this,LivestockFarmInfomationActivity.class);
                startActivity(intentLivestockFarmInfomation);
                break;

            case R.id.ll_image_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on first display and again after returning from the form, so additions and renames
        // show up here.
        pastures = PastureManager.getInstance().getPastureResult();
        // A lone farm is shown as current, but this flag is only set in memory and is not saved
        // here.
        if(pastures.size() == 1){
            pastures.get(0).setCurrentFarm(true);
        }
        if (pastureInfoAdapter != null)
        {
            pastureInfoAdapter.setDatas(pastures);
            pastureInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除确认弹窗
     */
    private  void showFragmentDialog(final int position){
        // position is captured when the menu is clicked and used later if the user confirms.
        final EmailDialogFragment emailDialogFragment = EmailDialogFragment.newInstance();
        emailDialogFragment.setResult(getResources().getString(R.string.Areyousuretodeletetheranch))
                .setLeftButtonStr(getResources().getString(R.string.Cancel))
                .setRightButtonStr(getResources().getString(R.string.Sure));
        emailDialogFragment.show(getFragmentManager(), getResources().getString(R.string.Areyousuretodeletetheranch));
        emailDialogFragment.setOnButtonClickListener(new EmailDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                emailDialogFragment.dismiss();
            }

            @Override
            public void onRightButtonClick(View view) {
                emailDialogFragment.dismiss();
                // Deletion is by id, and the list is then reloaded from the store so positions
                // match the rows that remain.
                PastureManager.getInstance().deleteById(pastures.get(position).getId());
                pastures = PastureManager.getInstance().getPastureResult();


                // hasCurrentFarm ends true if any remaining farm is current.
                boolean hasCurrentFarm =false;
                for(int i = 0;i<pastures.size();i++){
                    if(pastures.get(i).isCurrentFarm()){
                        hasCurrentFarm = true;
                    }
                }
                // If no remaining farm is current, the first one becomes current and is saved so.
                // With no farms left, none is marked.
                if((pastures.size()>0) && !hasCurrentFarm){

                    pastures.get(0).setCurrentFarm(true);
                    PastureManager.getInstance().updatePasture(pastures.get(0));
                }

                if (pastureInfoAdapter != null)
                {
                    pastureInfoAdapter.setDatas(pastures);
                    pastureInfoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 列表项点击，设为当前牧场
     */
    @Override
    public void onItemClick(View view, int position, Long id)
    {
            // Example: with three farms and position 2 tapped, the flags become false, false,
            // true, and all three rows are saved, so exactly one farm ends up current.
            for(int i = 0; i<pastures.size();i++){
                if(i == position) {
                    pastures.get(i).setCurrentFarm(true);
                    PastureManager.getInstance().updatePasture(pastures.get(i));
                }else {
                    pastures.get(i).setCurrentFarm(false);
                    PastureManager.getInstance().updatePasture(pastures.get(i));
                }
            }
            if (pastureInfoAdapter != null) {
                pastureInfoAdapter.setDatas(pastures);
                pastureInfoAdapter.notifyDataSetChanged();
            }
    }

    @Override
    public void onEditClick(int position, Long id) {
    }

    @Override
    public void onDeleteClick(int position, Long id) {
    }
}
