/*
 * Lets the user reorder a list of header entries and saves the new order when the fragment is
 * destroyed. initView builds the draggable list, then getData fills it from the getHead request.
 * The drag listener and the adapter's top-click callback both set editTabHead. onDestroy checks
 * that flag and calls sortHead, which uploads the order and posts a "refresh" event bus message on
 * success. onHiddenChanged turns show/hide changes into onVisibilityChanged calls, which copy the
 * state into isVisible.
 */
package tv.aniu.dzlc.managestock;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.google.gson.Gson;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.main.adapter.ManageStocksHeadTitleListAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class ManageTitleFragment extends BaseFragment {

    /**
     * Set to true once a drag ends or the top-click callback fires; onDestroy uploads the order
     * only when it is true.
     */
    private boolean editTabHead = false;
    /**
     * True until the first onHiddenChanged call, which uses it to seed the inherited visible flag.
     */
    private boolean init = true;
    public boolean isVisible;
    public RecyclerView recyclerView;
    public ManageStocksHeadTitleListAdapter stocksListAdapter;
    public OnItemDragListener listener;

    private void getData() {
        // /api/v2/getHead
        TreeMap<String, String> params = new TreeMap();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        String url = "https://quote-api.example/algoquote-api/api/v2/getHead";
        OkHttpUtils.get()
                .url(url)
                .signNoneParams(params)
                .build()
                .execute(new Callback4List<String>(String.class) {
                    @Override
                    public void onResponse(List<String> response) {
                        // Only a list of more than three entries is used, and its first two are
                        // dropped, because sortHead puts "symbol" and "cname" back in front before
                        // uploading. For example, five entries show as three rows. A list of three
                        // or fewer leaves the adapter as it was.
                        if (response != null && response.size() > 3) {
                            response.remove(0);
                            response.remove(0);
                            stocksListAdapter.setList(response);
                        }
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        // The message is concatenated with "" so that a null message shows as
                        // "null" rather than being passed on as null.
                        toast(response.getMsg() + "");
                    }

                });
    }

    private void initListener() {

        listener = new OnItemDragListener() {

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d("ContentValues", "drag start");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                final int myColor = Color.rgb(245, 245, 245);
                final int startColor = Color.WHITE;
                // ValueAnimator.ofArgb needs API 21, so older devices skip the highlight but the
                // drag still works.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Fades the dragged row's background from white to rgb(245, 245, 245) over 300
                    // ms, and onItemDragEnd runs the reverse fade.
                    ValueAnimator v = ValueAnimator.ofArgb(startColor, myColor);
                    v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
                        }
                    });
                    v.setDuration(300);
                    v.start();
                }
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                Log.d("ContentValues", "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d("ContentValues", "drag end");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                final int startColor = Color.rgb(245, 245, 245);
                final int myColor = Color.WHITE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator v = ValueAnimator.ofArgb(startColor, myColor);
                    v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
                        }
                    });
                    v.setDuration(300);
                    v.start();
                }
                // Only the end of a drag marks the order as changed; start and move events only
                // log.
                editTabHead = true;
            }
        };
    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        stocksListAdapter = new ManageStocksHeadTitleListAdapter();
        recyclerView.setAdapter(stocksListAdapter);
        // Load-more is switched off because getData loads the whole list in one request.
        stocksListAdapter.getLoadMoreModule().setAutoLoadMore(false);
        stocksListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        stocksListAdapter.getDraggableModule().setDragEnabled(true);
        // initListener must run before the next line, because listener is null until it has been
        // created.
        initListener();
        stocksListAdapter.getDraggableModule().setOnItemDragListener(listener);
        stocksListAdapter.setOnTopClicklistener(new ManageStocksHeadTitleListAdapter.OnTopClickListener() {
            @Override
            public void onTopClick() {
                // Tapping the adapter's top control also counts as an edit, so the new order is
                // uploaded on destroy.
                editTabHead = true;
            }
        });
    }

    private void sortHead() {
        // /api/v2/sortHead
        TreeMap<String, String> params = new TreeMap();
        List<String> data = stocksListAdapter.getData();
        loadingDialog();
        if (data != null && data.size() > 0) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
            // Inserting "cname" and then "symbol" at index 0 leaves the list starting with
            // "symbol", "cname", followed by the user's order. This restores the two entries that
            // getData dropped.
            data.add(0, "cname");
            data.add(0, "symbol");
            Gson gson = new Gson();
            // The whole order is sent as one JSON array string in the "sort" parameter.
            String json = gson.toJson(data);
            params.put("sort", json);
            String url = "https://quote-api.example/algoquote-api/api/v2/sortHead";
            OkHttpUtils.get()
                    .url(url)
                    .signNoneParams(params)
                    .build()
                    .execute(new SBCallBack<String>(String.class) {
                        @Override
                        public void onResponse(String response) {
                            SortHeadBean sortHeadBean = GsonUtils.getObject(response, SortHeadBean.class);
                            // On a successful sortHead response, an event with tag "refresh" is
                            // posted so that subscribers can reload using the new order.
                            if (sortHeadBean != null && sortHeadBean.isSuccess()) {
                                BaseEventBusBean eventBusBean = new BaseEventBusBean();
                                eventBusBean.tag = "refresh";
                                EventBus.getDefault().post(eventBusBean);
                            }
                        }

                        @Override
                        public void onError(BaseResponse response) {
                            toast(response.getMsg() + "");
                        }
                    });
        }
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.frg_manage_stock_title;
    }

    @Override
    public void initView(View view) {
        initRecyclerView(view);
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // No request is made unless the user dragged a row or used the top control during this
        // fragment's life.
        if (editTabHead) {
            sortHead();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On the first call, visible is assumed to be true. A first call with hidden false
        // therefore fires nothing, while a first call with hidden true fires
        // onVisibilityChanged(false).
        if (init) {
            visible = true;
            init = false;
        }
        // onVisibilityChanged fires only when the hidden state actually flips, so repeated calls
        // with the same value are ignored.
        if (visible != (!hidden)) {
            visible = !hidden;
            onVisibilityChanged(visible);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        isVisible = visible;
    }
}
