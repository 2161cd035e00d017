/*
 * Lists the ear tags (Earcon rows) stored for the farm flagged "true" in PastureManager, and
 * reloads them in every onResume. A right swipe menu offers delete; after confirmation it removes
 * the tag unless a marking registration uses its number. The bind button creates a bare marking
 * registration for each tag number that has none on this farm. It then replaces the State row with
 * one whose mobile sync id is incremented, and closes the screen.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import ds.hy.bluetooth.bluetoothearcon.adapter.EarconAdapter;
import ds.hy.bluetooth.bluetoothearcon.dialog.EmailDialogFragment;
import ds.hy.bluetooth.bluetoothearcon.entity.Earcon;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.entity.State;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.EarconManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.StateManager;
import ds.hy.bluetooth.bluetoothearcon.utils.CommonUtils;
import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RegisterEarconActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.btn_bd)
    Button btn_bd;
    private EarconAdapter earconAdapter;
    /**
     * Set in onResume and used both to load the list and to stamp new registrations.
     */
    String livestockFram = "";
    /**
     * Replaced by a fresh query result on each reload rather than changed in place, so the adapter
     * is handed each new list.
     */
    List<Earcon> earconList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_earcon);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // The adapter starts with the empty list; onResume runs after onCreate and supplies the
        // loaded rows.
        earconAdapter = new EarconAdapter(this, earconList);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(30));
    }


    private void initListener() {
        ll_image_back.setOnClickListener(this);
        btn_bd.setOnClickListener(this);
        recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        recyclerView.setAdapter(earconAdapter);
    }

    private void initData() {

    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The delete item is dp_50 wide and fills the row's height.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_50);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(RegisterEarconActivity.this)
                    .setBackgroundColor(getResources().getColor(R.color.color_ed1919))
                    .setText(getResources().getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // The right menu holds only this item, so right direction with menu position 0 is
            // always delete.
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    /**
     * RecyclerView Item的Item的Menu点击监听，如果有的话；
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The swipe menu closes before the confirmation dialog opens.
            menuBridge.closeMenu();
            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // 菜单在Item中的Position：
            int menuPosition = menuBridge.getPosition();

            // position is the row index in earconList and is passed to the dialog for the delete.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                showFragmentDialog(position);
            }

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back:
                finish();
                break;
            case R.id.btn_bd:
                saveMarkingRegistrationInfo();
                break;
        }
    }

    private void saveMarkingRegistrationInfo() {
        for (int i = 0; i < earconList.size(); i++) {
            String earconNumber = earconList.get(i).getEarconNumber();
            // Blank ear tag numbers are skipped.
            if (!TextUtils.isEmpty(earconNumber)){
                MarkingRegistration markingRegistrationByEarconNumber = MarkingRegistrationManager.getInstance().searchResultByEarconNumber(earconNumber,livestockFram);
                // Tags that already have a registration on this farm are left unchanged, so
                // pressing the button again adds no duplicates.
                if(markingRegistrationByEarconNumber==null){
                    MarkingRegistration markingRegistration = new MarkingRegistration();
                    markingRegistration.setEarconNumber(earconNumber);
                    markingRegistration.setLivestockFarmName(livestockFram);
                    // The marking date is stored as the day only, and the ear tag date to the
                    // second.
                    markingRegistration.setMarkingDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                    markingRegistration.setEarconDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    // Fields not known yet are set to empty strings rather than left null.
                    markingRegistration.setElectronicDate("");
                    markingRegistration.setElectronicNumber("");
                    markingRegistration.setAnimalNumber("");
                    markingRegistration.setAnimalVariety("");
                    markingRegistration.setAnimalMonthAge("");
                    markingRegistration.setBarnNumber("");
                    markingRegistration.setT(System.currentTimeMillis());
                    MarkingRegistrationManager.getInstance().insertMarkingRegistration(markingRegistration);
                }
            }
        }
        // Bumps the sync state even when no registration was created. Example: server 5, mobile 7
        // becomes server 5, mobile 8; with no row yet, both are set to 0.
        State state = StateManager.getInstance().getState();
        State state2 = new State();
        if (state == null) {
            state2.setServerSyncId(0);
            state2.setMobileSyncId(0);
        } else {
            state2.setServerSyncId(state.getServerSyncId());
            state2.setMobileSyncId(state.getMobileSyncId() + 1);
        }
        // Clearing before inserting leaves just the new row from this method.
        StateManager.getInstance().clearState();
        StateManager.getInstance().insertState(state2);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so ear tags added elsewhere appear here.
        livestockFram = PastureManager.getInstance().searchLivestockFarmName("true");
        earconList = EarconManager.getInstance().searchResultByLivestockFarmName(livestockFram);
        if (earconAdapter != null) {
            earconAdapter.setDatas(earconList);
            earconAdapter.notifyDataSetChanged();
        }
    }

    private void showFragmentDialog(int position) {
        EmailDialogFragment emailDialogFragment = EmailDialogFragment.newInstance();
        emailDialogFragment.setResult(getResources().getString(R.string.Areyousuretodeletetherancheartag)).setLeftButtonStr(getResources().getString(R.string.Cancel)).setRightButtonStr(getResources().getString(R.string.Sure));
        emailDialogFragment.show(getFragmentManager(), getResources().getString(R.string.Areyousuretodeletetherancheartag));
        emailDialogFragment.setOnButtonClickListener(new EmailDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                emailDialogFragment.dismiss();
            }

            @Override
            public void onRightButtonClick(View v) {
                emailDialogFragment.dismiss();
                // position refers to the list as it was when the row was swiped.
                Earcon earcon = earconList.get(position);
                // This lookup uses the ear tag number alone, without the farm name that the bind
                // path passes.
                MarkingRegistration markingRegistration = MarkingRegistrationManager.getInstance().searchResultByEarconNumber(earcon.getEarconNumber());
                if(markingRegistration == null){
                    EarconManager.getInstance().deleteById(earconList.get(position).getId());
                }else{
                    CommonUtils.showToast(getResources().getString(R.string.Pleaseunbindtheeartag));
                }
                // Reloads after both outcomes, so the view matches the database whether or not the
                // delete happened.
                earconList = EarconManager.getInstance().searchResultByLivestockFarmName(livestockFram);
                if (earconAdapter != null) {
                    earconAdapter.setDatas(earconList);
                    earconAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
