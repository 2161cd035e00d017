/*
 * Lists the marking registrations stored for one livestock farm, shows their count, and lets the
 * user add, edit or delete them. onCreate binds the layout, then initView builds the adapter and
 * initListener attaches the click handlers and that adapter, so initListener depends on initView
 * running first. onResume reloads the farm name and its registrations from the managers and hands
 * the new list to the adapter, so records changed in MarkingRegistrationInfoActivity show on
 * return. Deletion goes through a confirm dialog that removes the registration and its linked
 * electronic-number and earcon records, then reloads in the same way.
 */
package ds.hy.bluetooth.bluetoothearcon.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import ds.hy.bluetooth.bluetoothearcon.adapter.MarkingRegistationAdapter;
import ds.hy.bluetooth.bluetoothearcon.dialog.EmailDialogFragment;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.EarconManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.ElectronicNumberManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.MarkingRegistrationManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.PastureManager;
import ds.hy.bluetooth.bluetoothearcon.listener.OnMarkingRegistrationClickListener;
import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AnimalManagementActivity extends AppCompatActivity implements View.OnClickListener, OnMarkingRegistrationClickListener {

    @BindView(R.id.ll_dbxz)
    LinearLayout ll_dbxz;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.tv_count)
    TextView tv_count;


    /**
     * Created once in initView and kept across reloads; only its data list is swapped.
     */
    private MarkingRegistationAdapter markingRegistationAdapter;

    /**
     * Farm name from the last onResume lookup; the delete path reloads with this same name.
     */
    String livestockFram = "";
    /**
     * Positions from adapter callbacks index into this list, so it must match what the adapter
     * last received through setDatas.
     */
    List<MarkingRegistration> markingRegistrations = new ArrayList<>();
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_60);

            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem editItem = new SwipeMenuItem(AnimalManagementActivity.this)
                    .setBackgroundColor(getResources().getColor(R.color.color_f97642))
                    .setText(getResources().getString(R.string.edit))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(editItem);


            SwipeMenuItem deleteItem = new SwipeMenuItem(AnimalManagementActivity.this)
                    .setBackgroundColor(getResources().getColor(R.color.color_ed1919))
                    .setText(getResources().getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);


        }
    };
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // 先关闭菜单。
            menuBridge.closeMenu();
            // 左侧还是右侧菜单。
            int direction = menuBridge.getDirection();
            // 菜单在Item中的Position。
            int menuPosition = menuBridge.getPosition();
            // 右侧菜单
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                if (menuPosition == 0) {
                    Intent intentMarkingRegistrationDetails = new Intent(AnimalManagementActivity.this, MarkingRegistrationInfoActivity.class);
                    intentMarkingRegistrationDetails.putExtra("id", markingRegistrations.get(position).getId());
                    startActivity(intentMarkingRegistrationDetails);
                } else {
                    //删除
                    showFragmentDialog(position);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animal_management);
        // Views must be bound before initView and initListener touch recyclerView and the layouts.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // The adapter starts on the empty list; onResume, which runs after onCreate, supplies the
        // real data.
        markingRegistationAdapter = new MarkingRegistationAdapter(this, markingRegistrations);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(30));


    }

    private void initListener() {
        ll_dbxz.setOnClickListener(this);
        ll_image_back.setOnClickListener(this);
        markingRegistationAdapter.setOnMarkingRegistrationClickListener(this);
        recyclerView.setAdapter(markingRegistationAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        livestockFram = PastureManager.getInstance().searchLivestockFarmName("true");
        // The search result replaces the list reference, and the adapter keeps the old list until
        // setDatas below.
        markingRegistrations = MarkingRegistrationManager.getInstance().searchResultByLivestockFarmName(livestockFram);
        if (markingRegistationAdapter != null) {
            markingRegistationAdapter.setDatas(markingRegistrations);
            markingRegistationAdapter.notifyDataSetChanged();
        }
        // The count is the list size turned into text, so 3 registrations show "3".
        tv_count.setText(markingRegistrations.size() + "");
    }

    private void initData() {


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dbxz:
                // Opens the info screen with no "id" extra, unlike the edit path, which passes
                // one.
                Intent intentMarkingRegistrationInfo = new Intent(this, MarkingRegistrationInfoActivity.class);
                startActivity(intentMarkingRegistrationInfo);
                break;
            case R.id.ll_image_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position, Long id) {


    }

    @Override
    public void onEditClick(int position, Long id) {
        Intent intentMarkingRegistrationDetails = new Intent(this, MarkingRegistrationInfoActivity.class);
        // Takes the id from the list entry at position, not from the id argument.
        intentMarkingRegistrationDetails.putExtra("id", markingRegistrations.get(position).getId());
        startActivity(intentMarkingRegistrationDetails);


    }

    @Override
    public void onDeleteClick(int position, Long id) {
        showFragmentDialog(position);
    }


    /**
     * position must index the current markingRegistrations, because the dialog listener reads it
     * later, when the user confirms.
     */
    private void showFragmentDialog(final int position) {
        final EmailDialogFragment emailDialogFragment = EmailDialogFragment.newInstance();
        emailDialogFragment.setResult(getResources().getString(R.string.Confirmtodeletethemarkingregistrationinformation))
                .setLeftButtonStr(getResources().getString(R.string.Cancel))
                .setRightButtonStr(getResources().getString(R.string.Sure));
        // The confirm text also serves as the fragment tag.
        emailDialogFragment.show(getFragmentManager(), getResources().getString(R.string.Confirmtodeletethemarkingregistrationinformation));
        emailDialogFragment.setOnButtonClickListener(new EmailDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                // Cancel only closes the dialog; nothing is deleted.
                emailDialogFragment.dismiss();
            }

            @Override
            public void onRightButtonClick(View view) {
                emailDialogFragment.dismiss();
                // Each lookup below reads markingRegistrations.get(position) from the list loaded
                // before this deletion; reloading first would make position point at a different
                // entry or past the end of the list.
                MarkingRegistrationManager.getInstance().deleteMarkingRegistration(markingRegistrations.get(position));
                // Linked records are removed only when the registration holds a non-empty number,
                // so a registration with neither an electronic number nor an earcon number deletes
                // only itself.
                if (!TextUtils.isEmpty(markingRegistrations.get(position).getElectronicNumber())) {
                    ElectronicNumberManager.getInstance().deleteElectronicNumberByelectronicNumber(markingRegistrations.get(position).getElectronicNumber());
                }
                if (!TextUtils.isEmpty(markingRegistrations.get(position).getEarconNumber())) {
                    EarconManager.getInstance().deleteByEarconByearconNumber(markingRegistrations.get(position).getEarconNumber());
                }

                // Reloads with the farm name from the last onResume instead of looking it up
                // again.
                markingRegistrations = MarkingRegistrationManager.getInstance().searchResultByLivestockFarmName(livestockFram);
                if (markingRegistationAdapter != null) {
                    markingRegistationAdapter.setDatas(markingRegistrations);
                    markingRegistationAdapter.notifyDataSetChanged();
                }
                tv_count.setText(markingRegistrations.size() + "");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
