/*
 * Exercises the watchlist tab end to end under Robolectric, with static helpers that the
 * photo-entry test also uses. page switches the pager to a group's tab and waits until that
 * group's page has loaded rows; tabs and names read what the screen shows; serverGroup reads a
 * group's symbols back from the server. popup and await drive the row popup and the dialogs it
 * leads to. Each test logs a user in, hosts NewSelfSelectFragment, acts through these helpers and
 * then checks both the screen and the server's copy.
 */
package tv.aniu.dzlc.stocks.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.WatchSteps;
import tv.aniu.dzlc.common.widget.pop.NoticeCheckDialog;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.pop.MoveStocksListDialog;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

/** The watchlist tab with its group tabs and quote table; editing rows in place (top, move to a new group, delete); voice read-out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class WatchlistTest {

    @After
    public void close() {
        WatchSteps.closeAll();
    }

    /** The group's page once it shows its rows, as the pager holds it (the tabs are rebuilt whenever the groups reload). */
    static SelfStockFragment page(NewSelfSelectFragment f, String group) {
        // A one-slot array lets the lambda hand the found page out, since a lambda cannot assign a
        // local variable.
        SelfStockFragment[] page = new SelfStockFragment[1];
        // Every poll looks the tab up again, because rebuilt tabs can shift the group's index or
        // drop it for a while; the pager is moved only when it is not already on that tab.
        WatchSteps.await(f.requireActivity(), () -> {
            int i = tabs(f).indexOf(group);
            if (i >= 0 && f.viewPager.getCurrentItem() != i) f.viewPager.setCurrentItem(i);
            for (Fragment p : f.getChildFragmentManager().getFragments())
                if (p instanceof SelfStockFragment && group.equals(p.requireArguments().getString("name")))
                    page[0] = (SelfStockFragment) p;
            // The wait ends only when the tab exists, a page whose name argument matches is
            // attached and its name column's adapter reports more than one item.
            return i >= 0 && page[0] != null && page[0].contentTitleAdapter.getItemCount() > 1;
        });
        return page[0];
    }

    static List<String> tabs(NewSelfSelectFragment f) {
        List<String> l = new ArrayList<>();
        // String.valueOf turns the tab's CharSequence into text and would turn a missing title
        // into the word null.
        for (int i = 0; i < f.tabLayout.getTabCount(); i++) l.add(String.valueOf(f.tabLayout.getTabAt(i).getText()));
        return l;
    }

    static List<String> names(SelfStockFragment page) {
        List<String> l = new ArrayList<>();
        // Reads the name column's backing list rather than its views, so rows that are not laid
        // out still count.
        for (Map<String, Object> m : page.contentTitleAdapter.list) l.add(String.valueOf(m.get("cname")));
        return l;
    }

    static List<String> serverGroup(String uid, String id) {
        List<String> l = new ArrayList<>();
        // Asks the server directly for the group's items, so assertions see what was saved and not
        // what the screen shows.
        for (JsonElement e : WatchSteps.get("/api/v2/getGroupStock", "aniuUid", uid, "id", id).getAsJsonObject("data").getAsJsonArray("items"))
            l.add(e.getAsJsonObject().get("symbol").getAsString());
        return l;
    }

    /** Long-presses a row (its name, else its quotes) and picks a popup entry (删除, 置顶, 分组); the press is taken, so no click follows. */
    static void popup(SelfStockFragment page, RecyclerView rows, int row, String entry) {
        // The screen is laid out first so that findViewByPosition has a bound view for the row.
        WatchSteps.layout(page.requireActivity());
        // performLongClick returns true only if a listener consumed the press, which is what the
        // assertion requires.
        assertTrue(rows.getLayoutManager().findViewByPosition(row).performLongClick());
        WatchSteps.await(page.requireActivity(), () -> {
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return w != null && w.isShowing();
        });
        // Each child of the popup's bar is cast to TextView and compared by its label, and every
        // child whose label matches is tapped.
        ViewGroup bar = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < bar.getChildCount(); i++)
            if (entry.equals(((TextView) bar.getChildAt(i)).getText().toString())) WatchSteps.tap(bar.getChildAt(i));
    }

    /**
     * Waits for a showing dialog of the given type that is not notThis; passing the previous
     * dialog lets a test wait for a fresh instance of the same class.
     */
    static <T extends Dialog> T await(Class<T> type, Dialog notThis) {
        TestApp.await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog() != notThis
                && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void groupTabsQuoteTableSortAndDetail() {
        WatchSteps.login("13800001002");
        NewSelfSelectFragment f = WatchSteps.host(NewSelfSelectFragment.class);
        SelfStockFragment page = page(f, "我的自选");
        // The 全部 tab comes before the user's own groups.
        assertEquals(List.of("全部", "我的自选", "医药"), tabs(f));
        assertEquals(List.of("云岭电子", "海澜智造", "星河传媒"), names(page));
        // Row 0 of the quote table matches row 0 of the names, so 云岭电子 shows +3.11%.
        assertEquals("+3.11%", page.contentAdapter.list.get(0).get("increase"));

        // The column index comes from the header beans by their name increase; the loop assumes
        // such a column exists and would run past the end otherwise.
        int col = 0;
        while (!"increase".equals(page.tabTitleBeanArrayList.get(col).name)) col++;
        // One tap on that header re-sorts the rows, and the wait ends when 星河传媒 reaches the top
        // before the full order is checked.
        WatchSteps.tap(page.rvTab.findViewHolderForAdapterPosition(col).itemView);
        WatchSteps.await(f.requireActivity(), () -> names(page).get(0).equals("星河传媒"));
        assertEquals(List.of("星河传媒", "云岭电子", "海澜智造"), names(page));

        WatchSteps.layout(f.requireActivity());
        // After the sort, row 1 is 云岭电子, and tapping it must start AssembleActivity with symbol
        // 600101.
        WatchSteps.tap(WatchSteps.row(f.requireActivity(), page.recyclerContentTitle, 1));
        Intent detail = WatchSteps.started(AssembleActivity.class);
        assertEquals("600101", detail.getStringExtra("symbol"));
    }

    @Test
    public void rowsMovedToTopToANewGroupAndDeleted() {
        WatchSteps.login("13800001001");
        // A fresh group holding 600202 and then 300404 gives this test its own rows to edit, and
        // its id is kept for the server checks.
        String id = WatchSteps.group("u1001", "编辑组", "600202", "300404");
        NewSelfSelectFragment f = WatchSteps.host(NewSelfSelectFragment.class);
        SelfStockFragment page = page(f, "编辑组");
        assertEquals(List.of("东岳化工", "青禾医药"), names(page));

        // 置顶 on row 1 (青禾医药, 300404) must put it first on the server and then on screen.
        popup(page, page.recyclerContentTitle, 1, "置顶");
        TestApp.await(() -> serverGroup("u1001", id).equals(List.of("300404", "600202")));
        WatchSteps.await(f.requireActivity(), () -> names(page).get(0).equals("青禾医药"));

        // 分组 on the new top row opens the group picker, where the first child of the last row
        // leads to the name dialog.
        popup(page, page.recyclerContentTitle, 0, "分组");
        MoveStocksListDialog groups = await(MoveStocksListDialog.class, null);
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        // The picker has its own window, so its decor view must be laid out for its rows to exist.
        WatchSteps.layout(groups.getWindow().getDecorView());
        WatchSteps.tap(((ViewGroup) list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1)).getChildAt(0));
        TitleEditDialog name = await(TitleEditDialog.class, null);
        WatchSteps.tap(name.findViewById(R.id.confirm_tv));
        // Confirming with an empty name is refused by toast, and the same dialog then takes the
        // typed name.
        assertEquals("分组名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.et_url)).setText("医药股");
        WatchSteps.tap(name.findViewById(R.id.confirm_tv));
        // Once a name is confirmed, a new picker instance shows; passing the old one makes await
        // skip it.
        MoveStocksListDialog again = await(MoveStocksListDialog.class, groups);
        assertEquals("医药股", again.items.get(again.items.size() - 1).getName());
        // With the first entry unchecked, confirming is refused with 请选择分组 until the new group is
        // checked.
        again.items.get(0).setCheck(false);
        WatchSteps.tap(again.findViewById(R.id.confirm_tv));
        assertEquals("请选择分组", ShadowToast.getTextOfLatestToast());
        again.items.get(again.items.size() - 1).setCheck(true);
        WatchSteps.tap(again.findViewById(R.id.confirm_tv));
        TestApp.await(() -> "分组成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new group's id is read from the picker's last item, so the server check looks at the
        // group just made.
        String moved = String.valueOf(again.items.get(again.items.size() - 1).getId());
        assertEquals(List.of("300404"), serverGroup("u1001", moved));
        // page is called again because the group's page can be rebuilt after the move, leaving the
        // old reference stale.
        WatchSteps.await(f.requireActivity(), () -> names(page(f, "编辑组")).equals(List.of("东岳化工")));

        // This time the row is pressed on the quote column, recyclerContent, rather than on the
        // name column.
        popup(page(f, "编辑组"), page(f, "编辑组").recyclerContent, 0, "删除");
        WatchSteps.tap(await(NoticeCheckDialog.class, null).findViewById(R.id.confirm_tv));
        // Deleting from 编辑组 empties it on the server, while the copy moved into 医药股 stays there.
        TestApp.await(() -> serverGroup("u1001", id).isEmpty());
        assertTrue(serverGroup("u1001", moved).contains("300404"));
    }

    /** The play icon of a row fetches the stock's diagnosis and hands it to the speech engine; a second tap is refused. */
    @Test
    public void voiceReadOutSpeaksTheDiagnosis() throws Exception {
        WatchSteps.login("13800001002");
        NewSelfSelectFragment f = WatchSteps.host(NewSelfSelectFragment.class);
        SelfStockFragment page = page(f, "我的自选");
        assertEquals("yybf", page.headDatas.get(0));
        View play = page.recyclerContent.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv);
        assertEquals(View.VISIBLE, play.getVisibility());

        // Two clicks 100 ms apart fall within the app's 500 ms tap guard, so the second one only
        // raises the warning toast.
        play.performClick();
        Thread.sleep(100); // a hand taps again a tenth of a second later
        play.performClick();
        assertEquals("请勿频繁点击", ShadowToast.getTextOfLatestToast());
        // The helper object exists only after the diagnosis has come back, so waiting for it makes
        // the logged speech readable.
        WatchSteps.await(f.requireActivity(), () -> page.contentAdapter.synthesizerHelper != null);
        assertEquals("云岭电子", page.playName);
        // The text handed to the speech engine is read from the log under the tag
        // SpeechSynthesizer, taking its first entry.
        String spoken = ShadowLog.getLogsForTag("SpeechSynthesizer").get(0).msg;
        assertTrue(spoken, spoken.contains("大家好，我是小安。云岭电子今日上涨3.11%，报21.88元。"));
    }
}
