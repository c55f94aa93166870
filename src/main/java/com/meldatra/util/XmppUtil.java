package com.meldatra.util;

import android.content.Context;

import com.meldatra.WeChatApplication;
import com.meldatra.bean.Session;

import org.jivesoftware.smack.ConnectionConfiguration;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterGroup;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.ReportedData;
import org.jivesoftware.smackx.search.UserSearchManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tv.aniu.dzlc.user.UserManager;

/**
 * Roster and message operations of the chat module over an XMPP connection. The calls block, so
 * they run on worker threads.
 */
public class XmppUtil {

    /**
     * Signs the app's user in to the chat server: their aniuUid is the XMPP account (kept as the "username" setting the
     * chat screens read), the server is the system property xmpp.host (default localhost, port xmpp.port 5222, password
     * xmpp.password). The connection is made on a worker thread and kept in WeChatApplication.xmppConnection.
     */
    public static void signIn(Context context) {
        final String user = UserManager.getInstance().getAniuUid();
        XMPPConnection old = WeChatApplication.xmppConnection;
        if (!UserManager.getInstance().isLogined() || old != null && old.isAuthenticated()
                && user.equals(old.getUser().split("@")[0])) {
            return;
        }
        PreferencesUtils.putSharePreStr(context, "username", user);
        new Thread(() -> {
            ConnectionConfiguration config = new ConnectionConfiguration(System.getProperty("xmpp.host", "localhost"),
                    Integer.getInteger("xmpp.port", 5222));
            config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
            synchronized (XmppUtil.class) {
                XMPPConnection current = WeChatApplication.xmppConnection;
                if (current != null && current.isAuthenticated() && user.equals(current.getUser().split("@")[0])) {
                    return;
                }
                XMPPConnection connection = new XMPPConnection(config);
                try {
                    connection.connect();
                    connection.login(user, System.getProperty("xmpp.password", "aniu"), "app");
                    if (current != null) {
                        current.disconnect();
                    }
                    WeChatApplication.xmppConnection = connection;
                } catch (XMPPException e) {
                    connection.disconnect();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Searches the server's vCard user directory (search.&lt;service&gt;, XEP-0055) by user name; each hit becomes a Session whose from is the account and dzcjName the vCard's full name. An error gives
     * an empty list.
     */
    public static List<Session> searchUsers(XMPPConnection connection, String key) {
        List<Session> users = new ArrayList<>();
        if (connection == null) {
            return users;
        }
        try {
            UserSearchManager search = new UserSearchManager(connection);
            String service = "search." + connection.getServiceName();
            Form answer = search.getSearchForm(service).createAnswerForm();
            answer.setAnswer("user", key);
            ReportedData data = search.getSearchResults(answer, service);
            Iterator<ReportedData.Row> rows = data.getRows();
            while (rows.hasNext()) {
                ReportedData.Row row = rows.next();
                Session session = new Session();
                session.setFrom(first(row, "jid").split("@")[0]);
                session.setDzcjName(first(row, "fn"));
                users.add(session);
            }
        } catch (XMPPException e) {
            e.printStackTrace();
        }
        return users;
    }

    private static String first(ReportedData.Row row, String field) {
        Iterator<?> values = row.getValues(field);
        return values != null && values.hasNext() ? String.valueOf(values.next()) : null;
    }

    /**
     * Creates the roster group unless it exists.
     */
    public static RosterGroup addGroup(Roster roster, String groupName) {
        RosterGroup group = roster.getGroup(groupName);
        return group != null ? group : roster.createGroup(groupName);
    }

    /**
     * Adds a user (full JID) to the roster under a display name, in one group, and asks to
     * subscribe to their presence.
     */
    public static void addUsers(Roster roster, String userJid, String name, String groupName) throws XMPPException {
        roster.createEntry(userJid, name, new String[]{groupName});
    }

    /**
     * Removes a user (full JID) from the roster; false when they are not in it or the server
     * refuses.
     */
    public static boolean removeUser(Roster roster, String userJid) {
        RosterEntry entry = roster.getEntry(userJid);
        if (entry == null) {
            return false;
        }
        try {
            roster.removeEntry(entry);
            return true;
        } catch (XMPPException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends a chat message to a user given by account name (no domain).
     */
    public static void sendMessage(XMPPConnection connection, String content, String toUser) throws XMPPException {
        Chat chat = connection.getChatManager().createChat(toUser + "@" + connection.getServiceName(), null);
        chat.sendMessage(content);
    }
}
