/*
 * Lists the tags and videos the signed-in user has blocked and lets the user remove entries.
 * initView wires pull-to-refresh, the list adapter and a child-click handler on iv_check, then
 * loads the list with getList. getList fetches the entries by aniuUid and replaces the adapter
 * data. unblock posts a removal and, on success, calls getList again so the list matches the
 * server. Both request callbacks close the loading dialog in onAfter.
 */
package tv.aniu.dzlc.setting;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.UninterestedTagsBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
import tv.aniu.dzlc.user.UserManager;

/**
 * 我的屏蔽Activity
 */
public class ManageBlockActivity extends BaseActivity {


    public PtrClassicFrameLayout refresh;
    public RecyclerView recyclerView;
    public ManageBlockListAdapter manageBlockListAdapter;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_manage_block;
    }

    @Override
    public void initView() {
        setTitleText("我的屏蔽");
        recyclerView = findViewById(R.id.recyclerView);
        refresh = findViewById(R.id.refresh);
        refresh.setPullToRefresh(true);
        // Pulling is allowed only when PtrDefaultHandler reports the content can be pulled down; a
        // started refresh waits 1800 ms before it acts.
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The header is retracted first, so it does not wait for the network
                        // reload that follows.
                        refresh.refreshComplete();
                        refresh();
                    }
                }, 1800);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7)));
        manageBlockListAdapter = new ManageBlockListAdapter();
        // Load-more is switched on at start, and refresh later switches it off before reloading.
        manageBlockListAdapter.getLoadMoreModule().setAutoLoadMore(true);
        manageBlockListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(manageBlockListAdapter);
        manageBlockListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_check) {
                    // position indexes the adapter's current data, so the row whose checkbox was
                    // tapped is the entry passed to unblock.
                    unblock(manageBlockListAdapter.getData().get(position));
                }
            }
        });
        getList();
    }

    private void getList() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        // setList replaces the rows instead of appending, so repeated loads after a refresh or an
        // unblock do not duplicate entries.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getUninterestedTags(map).execute(new Callback4Data<UninterestedTagsBean.DataBean>() {
            @Override
            public void onResponse(UninterestedTagsBean.DataBean data) {
                super.onResponse(data);
                manageBlockListAdapter.setList(data.getUninterestedList());
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                // Errors are left to the base callback, and the adapter keeps whatever rows it
                // showed before.
                super.onError(baseResponse);

            }
        });
    }

    private void refresh() {
        manageBlockListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        getList();
    }

    private void unblock(UninterestedTagsBean.DataBean.UninterestedListBean bean) {
        ArrayMap map = new ArrayMap();
        map.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        // The id is turned into a string by concatenating it with an empty string.
        map.put("id", bean.getId() + "");
        // beVideo is "false" for tag entries, which have an empty videoType, and "true" for any
        // video entry. This matches the adapter's split between tag names and video labels.
        if (TextUtils.isEmpty(bean.getVideoType())) {
            map.put("beVideo", "false");
        } else {
            map.put("beVideo", "true");
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).unblock(map).execute(new Callback4Data<String>() {
            @Override
            public void onAfter() {
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                super.onError(baseResponse);
                // The message toast is wrapped so that an exception from getMsg or toast is only
                // printed and does not escape the callback.
                try {
                    toast(baseResponse.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                // A successful unblock reloads the whole list instead of removing the row locally.
                getList();
            }
        });
    }
}
