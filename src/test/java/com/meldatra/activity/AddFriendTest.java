package com.meldatra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.meldatra.bean.Msg;
import com.meldatra.db.ChatMsgDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;

/**
 * V1 (no opener in the tree, started by intent): no XMPP server can be had, so WeChatApplication.xmppConnection stays
 * unset and the search through XmppUtil finds nobody; the chat history is kept in SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFriendTest {

    @Test
    public void searchWithoutXmppConnectionShowsNoMatch() {
        TestApp.server();
        AddFriendActivity a = TestApp.<AddFriendActivity>start(
                new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class)).get();
        a.findViewById(R.id.btn_search).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.search_key)).setText("13800001002");
        a.findViewById(R.id.btn_search).performClick();
        TestApp.await(() -> "未查询到信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chatHistoryIsKeptInSqlite() {
        ChatMsgDao dao = new ChatMsgDao(RuntimeEnvironment.getApplication());
        Msg msg = new Msg();
        msg.setFromUser("u1");
        msg.setToUser("u2");
        msg.setContent("你好");
        dao.insert(msg);
        assertEquals("你好", dao.queryMsg("u1", "u2", 0).get(0).getContent());
    }
}
