/*
 * One page of the plate picker, loading plates of one board type, or of every type when type is
 * null, ordered by the direction in its arguments, pageSize rows at a time. Each loaded plate is
 * marked chosen if the host PlateChoseActivity already lists its code. PlateEvents posted when a
 * row is tapped update both this page's rows and the host's chosen lists. The host must be a
 * PlateChoseActivity, since both helpers cast getActivity() to it.
 */
package tv.aniu.dzlc.newquery.plate;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.bean.PlateChoseBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;

public class PlateAllFragment extends BaseRecyclerFragment<PlateChoseBean.PlateBean> {

    private String type;
    private String indexDirection;
    private int pageSize = 20;

    public static PlateAllFragment getInstance(String type, String direction) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("indexDirection", direction);

        PlateAllFragment fragment = new PlateAllFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Removes any host entry with this code, then adds the bean back only if it is chosen. Several
     * pages receive the same event, so repeated calls for one plate, one from each page showing
     * it, still leave it listed once. The loop stops right after removing, because iterating on
     * after remove would throw ConcurrentModificationException.
     */
    private void updateChoseList(PlateChoseBean.PlateBean bean) {
        PlateChoseActivity activity = (PlateChoseActivity) getActivity();
        List<PlateChoseBean.PlateBean> boardList = activity.getPlateList(bean.getBoardType());
        for (PlateChoseBean.PlateBean item : boardList) {
            if (bean.getCode().equals(item.getCode())) {
                boardList.remove(item);
                break;
            }
        }

        if (bean.isChose()) {
            boardList.add(bean);
        }
        // 刷新头部
        activity.updateChoseNumber();
    }

    /**
     * Only ever sets chose to true; a bean whose code is not in the host list keeps its current
     * flag.
     */
    private void checkBeanChoseStatus(PlateChoseBean.PlateBean bean) {
        PlateChoseActivity activity = (PlateChoseActivity) getActivity();
        List<PlateChoseBean.PlateBean> boardList = activity.getPlateList(bean.getBoardType());
        if (boardList.isEmpty()) {
            return;
        }

        for (PlateChoseBean.PlateBean item : boardList) {
            if (bean.getCode().equals(item.getCode())) {
                bean.setChose(true);
                break;
            }
        }
    }

    @Override
    public void getData() {
        loadingDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("indexDirection", indexDirection);
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        if (type != null) {
            map.put("boardType", type);
        }

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getIndex(map)
                .execute(new Callback4Data<PlateChoseBean>() {

                    @Override
                    public void onResponse(PlateChoseBean response) {
                        super.onResponse(response);

                        // An empty page stops further loading and leaves the rows already shown as
                        // they are.
                        if (response.getList() == null || response.getList().isEmpty()) {
                            canLoadMore = false;
                            return;
                        }
                        // Page 1 replaces the rows, which is how a refresh or updateDirection
                        // starts over.
                        if (page == 1) {
                            mData.clear();
                        }
                        for (PlateChoseBean.PlateBean bean : response.getList()) {
                            checkBeanChoseStatus(bean);
                            mData.add(bean);
                        }
                        mAdapter.notifyDataSetChanged();
                        // A full page means more may follow: 20 rows keep loading on, 13 rows end
                        // it.
                        canLoadMore = response.getList().size() >= pageSize;
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Closes the dialog opened by getData and ends any pull-to-refresh in
                        // progress; the list view may already be gone, hence the null check.
                        closeLoadingDialog();
                        PtrRecyclerView ptrRecyclerView = mPtrRecyclerView;
                        if (ptrRecyclerView != null) {
                            ptrRecyclerView.onRefreshComplete();
                        }
                    }
                });
    }

    @Override
    public BaseRecyclerAdapter<PlateChoseBean.PlateBean> initAdapter() {
        return new PlateChoseAdapter(mContext, mData);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        mPtrRecyclerView.setPrtBgColor(tv.aniu.dzlc.R.color.color_FFFFFF_100);
        // Arguments are read here rather than in getInstance, so the host can rewrite the
        // direction argument before this view is built.
        type = getArguments().getString("type");
        indexDirection = getArguments().getString("indexDirection");

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlateEvent event) {
        // The all-plates page, whose type is null, takes every event; a typed page only takes
        // events of its own board type.
        if (type != null && !type.equals(event.getBoardType())) {
            return;
        }

        for (PlateChoseBean.PlateBean bean : mData) {
            if (event.getId().equals(bean.getCode())) {
                bean.setChose(event.isChose());
                updateChoseList(bean);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public void updateDirection(String direction) {
        indexDirection = direction;
        // Resetting to page 1 makes the next successful load clear the old rows.
        page = 1;
        getData();
    }

}
