/*
 * Shows replay leave-messages as a paged list fetched over HTTP, not from the replay SDK.
 * Construction builds the list and adapter, then getData requests one page of 50 rows keyed by
 * targetId, with a bizId chosen from roomType. Each response either replaces or appends rows and
 * advances pageNo, and the adapter's auto load-more calls getData again for the next page. The
 * view also registers itself as the replay chat listener, but its callback leaves the list
 * unchanged.
 */
package com.bokecc.livemodule.replay.chat;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.R;
import com.bokecc.livemodule.replay.chat.myadapter.ChatAdapter;
import com.bokecc.livemodule.utils.LiveModuleApi;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.live.module.replay.ChatMessageListener;
import app.live.module.replay.ReplayViewManager;
import com.google.gson.Gson;

import java.util.List;
import java.util.TreeSet;

import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.bean.LiveModeleLeaveMessageParms;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;

public class PortraitChatView extends RelativeLayout implements ChatMessageListener {
    public Context context;
    public RecyclerView recyclerView;
    public ChatAdapter adapter;

    public String roomType;
    public String targetId;
    /**
     * Next page to request, starting at 1. Page 1 replaces the adapter's rows, and each response
     * increments this value.
     */
    public int pageNo = 1;

    public PortraitChatView(Context context, LiveModeleLeaveMessageParms parms, String roomType, String targetId) {
        super(context);
        this.context = context;
        // initView must run before getData, because the response handler uses the adapter that
        // setupList creates. roomType and targetId are set before the request so that it carries
        // them.
        initView();
        this.roomType = roomType;
        this.targetId = targetId;
        getData();
    }

    /**
     * Layout-inflation constructor: it builds the list but sets no roomType or targetId and starts
     * no request.
     */
    public PortraitChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChatAdapter();
        recyclerView.setAdapter(adapter);
        // With auto load-more on, reaching the end of the list calls getData for whatever page
        // pageNo currently holds.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // When the manager singleton is null, registration is skipped and no chat callbacks reach
        // this view.
        ReplayViewManager manager = ReplayViewManager.getInstance();
        if (manager != null) {
            manager.setChatListener(this);
        }
    }

    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.replay_portrait_chat_layout, this, true);
        recyclerView = findViewById(R.id.chat_container);
        setupList();
    }

    public void getData() {
        ArrayMap<String, String> postMap = new ArrayMap<>();
        postMap.put("pageNo", String.valueOf(pageNo));
        postMap.put("pageSize", String.valueOf(50));
        postMap.put("targetId", targetId);
        // The room-type string maps to bizId 101 when AppUtils.appName() returns 1, otherwise to
        // 102. Any other roomType, including null, maps to 120.
        if ("大户室".equals(roomType)) {
            if (AppUtils.appName() == 1) {
                postMap.put("bizId", "101");
            } else {
                postMap.put("bizId", "102");
            }
        } else {
            postMap.put("bizId", "120");
        }
        Log.e("回看留言", new Gson().toJson(postMap));
        RetrofitHelper.getInstance().getNewApi(LiveModuleApi.class)
                .newqueryQuestion(postMap)
                .execute(new Callback4List<LiveChatBean.DataBean>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onResponse(List<LiveChatBean.DataBean> beans) {
                        super.onResponse(beans);
                        // pageNo still equals the page this request asked for, because it is only
                        // incremented after the rows are applied.
                        if (pageNo == 1) {
                            adapter.setList(beans);
                        } else {
                            adapter.addData(beans);
                        }
                        // Paging stops once a page holds fewer than 4 rows. For example, a page of
                        // 3 calls loadMoreEnd, while a page of 50 keeps load-more open.
                        if (beans.size() < 4) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                        pageNo++;
                    }
                });
    }

    @Override
    public void onChatMessages(TreeSet<ReplayChatMsg> chatMessageSet) {
    }
}
