/*
 * Hosts a replay page: a DocViewContainer fills the video area, and three page views (chat, Q&A,
 * intro) are built once in initView and swapped into one content frame by show, driven by the
 * three tab views. The chat view gets the programme extras gathered in a
 * LiveModeleLeaveMessageParms. Q&A data from the replay singleton is forwarded to
 * ReplayViewManager. Replay playback is started at the end of initView and stopped in onDestroy.
 */
package tv.aniu.dzlc.main.live.livedetail;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bokecc.livemodule.replay.chat.PortraitChatView;
import com.bokecc.livemodule.replay.doc.DocViewContainer;
import com.bokecc.livemodule.replay.intro.RoomIntroView;
import com.bokecc.livemodule.replay.qa.ReplayQaView;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;

import app.live.module.replay.ReplayViewManager;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.LiveModeleLeaveMessageParms;

/**
 * 节目回看：上方为回放画面（文档区），下方三个页签——留言、问答、简介。
 * 打开前须已登录 CC 回放（f.a.c.a.d）。extras：name 房间类型，tabId 节目，startTime/endTime，
 * prgId、productId。
 */
public class ReplayPlayActivity extends BaseActivity {
    /**
     * content holds the page that is currently visible. The three pages and three tabs are created
     * once and kept for the life of the activity, so switching tabs never rebuilds a page.
     */
    private FrameLayout content;
    private View chatView, qaView, introView;
    private View chatTab, qaTab, introTab;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_replay_play;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String tabId = intent.getStringExtra("tabId");
        setTitleText(name);

        ((FrameLayout) findViewById(R.id.replay_video_container)).addView(new DocViewContainer(this),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Any of these extras that is absent is stored as null, because getStringExtra returns
        // null for a missing key.
        LiveModeleLeaveMessageParms parms = new LiveModeleLeaveMessageParms();
        parms.setPrgid(intent.getStringExtra("prgId"));
        parms.setProductid(intent.getStringExtra("productId"));
        parms.setTabId(tabId);
        parms.setStartTime(intent.getStringExtra("startTime"));
        parms.setEndTime(intent.getStringExtra("endTime"));
        // Only the chat page is given the programme parameters; the Q&A and intro pages are built
        // from the context alone.
        chatView = new PortraitChatView(this, parms, name, tabId);
        qaView = new ReplayQaView(this);
        introView = new RoomIntroView(this);

        content = findViewById(R.id.replay_content);
        chatTab = findViewById(R.id.live_portrait_info_chat);
        qaTab = findViewById(R.id.live_portrait_info_qa);
        introTab = findViewById(R.id.live_portrait_info_intro);
        chatTab.setOnClickListener(this);
        qaTab.setOnClickListener(this);
        introTab.setOnClickListener(this);
        // This must come after content and the three tabs are looked up, because show dereferences
        // all four.
        show(chatView, chatTab);
        // 回放数据（问答）由 CC 回放 SDK 取回后交给各视图
        DWLiveReplay.getInstance().setReplayParams(qa -> ReplayViewManager.getInstance().onQaMessages(qa));
        DWLiveReplay.getInstance().start();
    }

    @Override
    public void onDestroy() {
        // Stops the replay singleton before the base class tears down the activity.
        DWLiveReplay.getInstance().stop();
        super.onDestroy();
    }

    private void show(View page, View tab) {
        // The page views are reused, and a View can have only one parent. Clearing first is what
        // lets show(chatView, chatTab) run again while chat is already displayed; addView would
        // throw IllegalStateException otherwise.
        content.removeAllViews();
        content.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The tabs are compared by identity, so exactly the tab passed in ends up selected and the
        // other two are cleared.
        chatTab.setSelected(tab == chatTab);
        qaTab.setSelected(tab == qaTab);
        introTab.setSelected(tab == introTab);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the three tabs switch pages; any other click is handled by super.onClick alone.
        if (view == chatTab) {
            show(chatView, chatTab);
        } else if (view == qaTab) {
            show(qaView, qaTab);
        } else if (view == introTab) {
            show(introView, introTab);
        }
    }
}
