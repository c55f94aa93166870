/*
 * Drives the add-friend screen end to end against a real XMPP server on localhost: searching,
 * refusing to add oneself, an empty note that sends nothing, an invite note that reaches the other
 * user, and a refusal once both are friends. Two extra raw connections log in as the other user
 * and as the app's user to see what the server really got. The stages of searchAndAddFriend must
 * run in order, since each one depends on the roster state the one before left. The second test
 * stores one chat message through ChatMsgDao and reads it back.
 */
package com.meldatra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meldatra.WeChatApplication;
import com.meldatra.bean.Msg;
import com.meldatra.bean.Session;
import com.meldatra.db.ChatMsgDao;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.AppLauncher;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.Views;

/** Add a friend over XMPP (Debian's ejabberd, started by xmpp/start.sh with fresh seeded users); chat history in SQLite. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class AddFriendTest {

    /**
     * Runs once before every test of the class; the fresh seeded users keep roster entries from an
     * earlier run from making the first add look like a duplicate.
     */
    @BeforeClass
    public static void xmppServer() {
        AppLauncher.xmppServer();
    }

    private static XMPPConnection connect() throws Exception {
        ConnectionConfiguration c = new ConnectionConfiguration("localhost", 5222);
        // The local server is reached with TLS turned off.
        c.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection x = new XMPPConnection(c);
        x.connect();
        return x;
    }

    private static void search(AddFriendActivity a, String key) {
        // Keeps the adapter shown before the search so the wait below can tell a fresh result list
        // from the old one.
        ListAdapter shown = ((ListView) a.findViewById(R.id.search_list)).getAdapter();
        ((EditText) a.findViewById(R.id.search_key)).setText(key);
        TestApp.tap(a.findViewById(R.id.btn_search));
        // Returns only once the activity has set a new adapter, meaning the search has answered.
        TestApp.await(() -> a.addFriendAdapter != null && a.addFriendAdapter != shown);
    }

    /** Taps the row of the user found under that account. */
    private static void pick(ListView list, String account) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are found by their account, as given by Session.getFrom, not by their position.
            if (account.equals(((Session) list.getAdapter().getItem(i)).getFrom())) {
                // Clicking with a real row view makes the list's item click listener run as it
                // would for a tap.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("not found " + account);
    }

    @Test
    public void searchAndAddFriend() throws Exception {
        TestApp.loginAs("13800001001");
        // as the Discover grid's 添加好友 item (activity://com.meldatra.activity.AddFriendActivity) starts it
        AddFriendActivity a = TestApp.<AddFriendActivity>start(new Intent(RuntimeEnvironment.getApplication(),
                AddFriendActivity.class).putExtra("name", "添加好友")).get();
        // Waits for the shared connection to exist before any search is made.
        TestApp.await(() -> WeChatApplication.xmppConnection != null);
        ListView list = a.findViewById(R.id.search_list);
        search(a, "u1001");
        pick(list, "u1001");
        // Picking the logged-in user's own account gives the self-add toast.
        assertEquals("不能添加自己为好友", Views.toast());

        search(a, "u1002");
        assertEquals("李安然", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.user_name)).getText());
        pick(list, "u1002");
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        TestApp.settle();
        // Confirming with the note left empty creates no roster entry for u1002.
        assertNull(WeChatApplication.xmppConnection.getRoster().getEntry("u1002@localhost")); // an empty note sends nothing
        XMPPConnection anran = connect(); // 李安然 is online, so the add message reaches her at once
        // The collector exists before the login, so the add message, delivered as soon as the user
        // is online, can't be missed.
        PacketCollector inbox = anran.createPacketCollector(new PacketTypeFilter(Message.class));
        anran.login("u1002", "aniu", "test");
        pick(list, "u1002");
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.et_url)).setText("我是周小禾");
        TestApp.tap(note.findViewById(R.id.confirm_tv));
        // The send finishes asynchronously, so the test waits for the toast rather than settling
        // once.
        TestApp.await(() -> "邀请已发送".equals(Views.toast()));

        anran.getRoster().createEntry("u1001@localhost", "周小禾", null); // 李安然 accepts: friends both ways
        // Waits up to 30 seconds for the message; its body is JSON carrying the add-friend type
        // and the note typed above.
        String body = ((Message) inbox.nextResult(30000)).getBody();
        assertTrue(body, body.contains("\"type\":\"msg_type_add_friend\"") && body.contains("我是周小禾"));
        XMPPConnection xiaohe = connect();
        xiaohe.login("u1001", "aniu", "test");
        // A fresh connection as u1001 sees the new entry filed under the group name asserted here.
        assertEquals("我的好友", xiaohe.getRoster().getEntry("u1002@localhost").getGroups().iterator().next().getName());

        // Waits until the activity's friend list holds a group with at least one member, which the
        // duplicate check relies on.
        TestApp.await(() -> a.findFriends().size() > 0 && a.findFriends().get(0).getChildList().size() > 0);
        pick(list, "u1002");
        assertEquals("请勿重复添加好友", Views.toast());
        anran.disconnect();
        xiaohe.disconnect();
    }

    @Test
    public void chatHistoryIsKeptInSqlite() {
        ChatMsgDao dao = new ChatMsgDao(RuntimeEnvironment.getApplication());
        Msg msg = new Msg();
        msg.setFromUser("u1");
        msg.setToUser("u2");
        msg.setContent("你好");
        dao.insert(msg);
        // queryMsg reads the stored row back by sender and receiver.
        assertEquals("你好", dao.queryMsg("u1", "u2", 0).get(0).getContent());
    }
}
