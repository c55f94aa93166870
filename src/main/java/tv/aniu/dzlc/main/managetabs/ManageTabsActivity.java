/*
 * Edits the user's menu across four three-column grids. Grid 1 is the user's own selection: it
 * shows delete icons and can be reordered by dragging. Grids 2–4 hold candidate columns and show
 * add icons. Tapping a grid 1 icon moves the entry to the grid chosen by its attr, and tapping a
 * candidate icon appends the entry to grid 1. At startup getData fills all four adapters from the
 * server, and the save button posts all four adapters' data as JSON, then finishes with result 999
 * on success.
 */
package tv.aniu.dzlc.main.managetabs;

import static android.content.ContentValues.TAG;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DZCJHomeTabsBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

/**
 * 菜单编辑
 */
public class ManageTabsActivity extends BaseActivity {
    /**
     * Shared by all four grid layout managers.
     */
    private static final int SPAN_COUNT = 3;
    public DZCJTabsAdapter dzcjTabsAdapter1;
    public DZCJTabsAdapter dzcjTabsAdapter2;
    public DZCJTabsAdapter dzcjTabsAdapter3;
    public DZCJTabsAdapter dzcjTabsAdapter4;
    public List<DZCJHomeTabsBean.DataBean.ColumnBean> listData2 = new ArrayList<>();
    public List<DZCJHomeTabsBean.DataBean.ColumnBean> listData3 = new ArrayList<>();
    public List<DZCJHomeTabsBean.DataBean.ColumnBean> listData4 = new ArrayList<>();
    public List<DZCJHomeTabsBean.DataBean.ColumnBean> listData1 = new ArrayList<>();
    public OnItemDragListener listener;
    public RecyclerView recycleview2;
    public RecyclerView recycleview3;
    public RecyclerView recycleview4;
    public RecyclerView recyclerView1;

    @Override
    public void initView() {
        setTitleText("编辑菜单");
        setRight("保存");

        // Fresh lists are created here, right before each one is handed to its adapter below.
        listData1 = new ArrayList<>();
        listData2 = new ArrayList<>();
        listData3 = new ArrayList<>();
        listData4 = new ArrayList<>();
        // Must run before the drag listener is passed to the first adapter; otherwise that adapter
        // would receive null.
        initListener();
        recyclerView1 = findViewById(R.id.recycleview1);
        recyclerView1.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        // Type 0 gives delete icons, and this is the only grid with dragging enabled.
        dzcjTabsAdapter1 = new DZCJTabsAdapter(listData1, 0);
        dzcjTabsAdapter1.getDraggableModule().setDragEnabled(true);
        dzcjTabsAdapter1.getDraggableModule().setOnItemDragListener(listener);
        recyclerView1.setAdapter(dzcjTabsAdapter1);

        recycleview2 = findViewById(R.id.recycleview2);
        recycleview2.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        // Type 1 gives add icons, and the same holds for grids 3 and 4.
        dzcjTabsAdapter2 = new DZCJTabsAdapter(listData2, 1);
        recycleview2.setAdapter(dzcjTabsAdapter2);

        recycleview3 = findViewById(R.id.recycleview3);
        recycleview3.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        dzcjTabsAdapter3 = new DZCJTabsAdapter(listData3, 1);
        recycleview3.setAdapter(dzcjTabsAdapter3);

        recycleview4 = findViewById(R.id.recycleview4);
        recycleview4.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        dzcjTabsAdapter4 = new DZCJTabsAdapter(listData4, 1);
        recycleview4.setAdapter(dzcjTabsAdapter4);

        // Runs only after all four adapters exist, because each handler refreshes two of them.
        initAdapterListener();

        findViewById( R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so one edit is not posted twice.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                // Saving sends aniuUid, so a user who is not logged in is shown the login screen
                // and nothing is posted.
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(activity);
                    return;
                }
                saveData();
            }
        });


        // Comes last so the adapters that the response callback fills are already attached.
        getData();
    }

    private void initAdapterListener() {
        dzcjTabsAdapter1.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the icon reacts; taps elsewhere on the cell are ignored.
                if (view.getId() == R.id.iv) {
                    DZCJHomeTabsBean.DataBean.ColumnBean columnBean = listData1.get(position);
                    // attr picks the destination: 1 goes to grid 4, 2 to grid 2 and 3 to grid 3;
                    // any other value leaves the entry where it is. Example: tapping the icon of
                    // an attr 2 entry at position 0 appends it to the end of listData2 and removes
                    // index 0 from listData1.
                    if (columnBean.getAttr() == 1) {
                        listData4.add(columnBean);
                        // The entry is captured before removal, so removing by index is fine; both
                        // adapters are fully refreshed because two lists changed.
                        listData1.remove(position);
                        dzcjTabsAdapter1.notifyDataSetChanged();
                        dzcjTabsAdapter4.notifyDataSetChanged();
                    }
                    if (columnBean.getAttr() == 2) {
                        listData2.add(columnBean);
                        listData1.remove(position);
                        dzcjTabsAdapter1.notifyDataSetChanged();
                        dzcjTabsAdapter2.notifyDataSetChanged();
                    }
                    if (columnBean.getAttr() == 3) {
                        listData3.add(columnBean);
                        listData1.remove(position);
                        dzcjTabsAdapter1.notifyDataSetChanged();
                        dzcjTabsAdapter3.notifyDataSetChanged();
                    }
                }
            }
        });

        dzcjTabsAdapter2.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv) {
                    // Entries from a candidate grid always go to the end of grid 1, whatever their
                    // attr.
                    DZCJHomeTabsBean.DataBean.ColumnBean columnBean = listData2.get(position);
                    listData1.add(columnBean);
                    listData2.remove(position);
                    dzcjTabsAdapter2.notifyDataSetChanged();
                    dzcjTabsAdapter1.notifyDataSetChanged();
                }
            }
        });
        dzcjTabsAdapter3.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv) {
                    DZCJHomeTabsBean.DataBean.ColumnBean columnBean = listData3.get(position);
                    listData1.add(columnBean);
                    listData3.remove(position);
                    dzcjTabsAdapter3.notifyDataSetChanged();
                    dzcjTabsAdapter1.notifyDataSetChanged();
                }
            }
        });
        dzcjTabsAdapter4.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv) {
                    DZCJHomeTabsBean.DataBean.ColumnBean columnBean = listData4.get(position);
                    listData1.add(columnBean);
                    listData4.remove(position);
                    dzcjTabsAdapter4.notifyDataSetChanged();
                    dzcjTabsAdapter1.notifyDataSetChanged();
                }
            }
        });
    }

    private void initListener() {
        listener = new OnItemDragListener() {
            /**
             * 拖动开始，给背景渐变颜色
             */
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "drag start");
                // The adapters use BaseViewHolder, so the cast gives access to itemView for the
                // animation.
                final BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                int startColor = Color.rgb(245, 245, 245);
                int endColor = Color.WHITE;
                // ValueAnimator.ofArgb needs API 21; on older devices the drag has no color
                // feedback.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // Fades the lifted cell from white to light grey (245, 245, 245) over 300 ms;
                    // onItemDragEnd runs the reverse.
                    ValueAnimator v = ValueAnimator.ofArgb(endColor, startColor);
                    v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            holder.itemView.setBackgroundColor((int) animation.getAnimatedValue());
                        }
                    });
                    v.setDuration(300);
                    v.start();
                }
            }

            /**
             * 拖动中
             */
            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                // Only logs the move; this listener does not reorder any list itself.
                Log.d(TAG, "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
            }

            /**
             * 拖动结束 ,背景改为白色
             */
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "drag end");
                // Same two colors as at drag start, animated back to white.
                int startColor = Color.rgb(245, 245, 245);
                int endColor = Color.WHITE;
                final BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator v = ValueAnimator.ofArgb(startColor, endColor);
                    v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            holder.itemView.setBackgroundColor((int) animation.getAnimatedValue());
                        }
                    });
                    v.setDuration(300);
                    v.start();
                }
            }
        };

    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_setmenu;
    }

    /**
     * 获取菜单
     */
    public void getData() {
        // The uid is only added for a logged-in user, so a guest request carries no aniuUid.
        HashMap<String, String> params = new HashMap<>();
        if ( UserManager.getInstance().isLogined()) {
            params.put("aniuUid",  UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchMenus(params)
                .execute(new Callback4Data<DZCJHomeTabsBean.DataBean>() {

                    @Override
                    public void onResponse(DZCJHomeTabsBean.DataBean bean) {
                        // Mapping is myColumn to grid 1, zxColumn to grid 2, xyColumn to grid 3
                        // and defaultColumn to grid 4; saveData writes them back with the same
                        // mapping.
                        dzcjTabsAdapter1.setList(bean.getMyColumn());
                        dzcjTabsAdapter2.setList(bean.getZxColumn());
                        dzcjTabsAdapter3.setList(bean.getXyColumn());
                        dzcjTabsAdapter4.setList(bean.getDefaultColumn());
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Closes the loading dialog after both success and error.
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse error) {
                        // Error reporting is left entirely to the base callback.
                        super.onError(error);
                    }
                });
    }

    /**
     * 保存菜单
     */
    private void saveData() {
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        // Added unconditionally; the save button handler has already checked login.
        params.put("aniuUid",  UserManager.getInstance().getAniuUid());
        DZCJHomeTabsBean.DataBean bean = new DZCJHomeTabsBean.DataBean();
        // Reads each adapter's current data, so moves and drag order are what get saved.
        bean.setDefaultColumn(dzcjTabsAdapter4.getData());
        bean.setMyColumn(dzcjTabsAdapter1.getData());
        bean.setZxColumn(dzcjTabsAdapter2.getData());
        bean.setXyColumn(dzcjTabsAdapter3.getData());
        // The whole four-list bean goes out as a single JSON string under "menus".
        params.put("menus", new Gson().toJson(bean));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).saveMenus(params)
                .execute(new Callback4Data<DZCJHomeTabsBean.DataBean>() {
                    @Override
                    public void onResponse(DZCJHomeTabsBean.DataBean dataBean) {

                        // Result 999 is set only on a successful save, so the caller receives it
                        // only after the menu was stored.
                        setResult(999);
                        finish();

                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Runs on failure too, dismissing the dialog opened at the start of
                        // saveData.
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse error) {
                        // On failure the screen stays open with the edits intact, so the user can
                        // tap save again.
                        super.onError(error);
                    }
                });
    }
}
