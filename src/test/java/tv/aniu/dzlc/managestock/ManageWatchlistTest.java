/*
 * Robolectric test of the watchlist editor (ManageMyStocksActivity), driving its three pages:
 * m.fragments index 0 for stocks, 1 for groups and 2 for header columns. Each change made on
 * screen is also checked against the server through WatchSteps.get queries. Small helpers read the
 * user's group names, wait for a newly shown dialog, type a name and confirm it, and wait for a
 * list row to be laid out. The steps must run in order: the stock checks need the group created at
 * the start, and the column order is only saved once the editor is destroyed.
 */
package tv.aniu.dzlc.managestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.WatchSteps;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.stocks.self.NewSelfSelectFragment;

/** The watchlist editor opened from the watchlist tab - stocks (check, move, delete), groups (add, rename, delete), header columns. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ManageWatchlistTest {

    @After
    public void close() {
        WatchSteps.closeAll();
    }

    static List<String> groups() {
        List<String> l = new ArrayList<>();
        // Reads the "data" array that getGroup2 returns for user u1001 and keeps each element's
        // "name".
        for (JsonElement e : WatchSteps.get("/api/v2/getGroup2", "aniuUid", "u1001").getAsJsonArray("data"))
            l.add(e.getAsJsonObject().get("name").getAsString());
        return l;
    }

    static Dialog dialog(Dialog notThis) {
        // Waits until the latest dialog is a different object from notThis and is showing. Passing
        // the previous dialog stops the helper from returning that one while it is still recorded
        // as the latest; null accepts any showing dialog.
        TestApp.await(() -> ShadowDialog.getLatestDialog() != notThis && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The add and rename dialogs share et_url and confirm_tv, so this one helper serves both.
     */
    static void name(Dialog d, String text) {
        ((EditText) d.findViewById(R.id.et_url)).setText(text);
        WatchSteps.tap(d.findViewById(R.id.confirm_tv));
    }

    static View row(ManageMyStocksActivity m, RecyclerView list, int position) {
        // findViewByPosition returns null until the row is laid out, so the helper polls the
        // activity until it is.
        WatchSteps.await(m, () -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void stocksGroupsAndColumnsAreEdited() throws Exception {
        WatchSteps.login("13800001001");
        // Creates a group holding two stocks on the server and returns its id for the later
        // getGroupStock queries.
        String id = WatchSteps.group("u1001", "管理组", "600101", "002505");
        NewSelfSelectFragment f = WatchSteps.host(NewSelfSelectFragment.class);
        // Waits until the watchlist's last tab is the new group, so the editor opened next already
        // knows it.
        TestApp.await(() -> f.tabsList.size() > 0 && f.tabsList.get(f.tabsList.size() - 1).getName().equals("管理组"));
        WatchSteps.tap(f.requireView().findViewById(R.id.ivbianji));
        // The intent the fragment fired is started by hand so that the controller c stays
        // available for the pause, stop and destroy at the end.
        Intent edit = WatchSteps.started(ManageMyStocksActivity.class);
        ActivityController<ManageMyStocksActivity> c = WatchSteps.start(edit);
        ManageMyStocksActivity m = c.get();

        // stocks of the group: nothing checked, too fast, then delete the checked one
        ManageMyStocksFragment stocks = (ManageMyStocksFragment) m.fragments.get(0);
        stocks.viewPager.setCurrentItem(stocks.stringArrayList.indexOf("管理组"));
        // A one-element array, because the lambda below can only assign through a final reference.
        ManageStocksChildListFragment[] child = new ManageStocksChildListFragment[1];
        WatchSteps.await(m, () -> {
            for (Fragment x : stocks.getChildFragmentManager().getFragments())
                if (x instanceof ManageStocksChildListFragment && "管理组".equals(((ManageStocksChildListFragment) x).name))
                    child[0] = (ManageStocksChildListFragment) x;
            // Two items means both stocks given to the group have loaded.
            return child[0] != null && child[0].items.size() == 2;
        });
        // Move with nothing checked is refused with a toast.
        WatchSteps.tap(child[0].tv_move);
        assertEquals("请选择股票", ShadowToast.getTextOfLatestToast());
        // The 100 ms sleep puts the next click inside the fast-click window, so the delete is
        // refused with the fast-click toast instead of being handled.
        Thread.sleep(100); // a hand taps again a tenth of a second later
        child[0].tv_delete.performClick();
        assertEquals("请勿快速点击", ShadowToast.getTextOfLatestToast());
        // Checks the row at position 1. After the delete, the only stock left is 600101, as the
        // check below confirms.
        WatchSteps.tap(row(m, child[0].recyclerView, 1).findViewById(R.id.iv_check));
        WatchSteps.tap(child[0].tv_delete);
        WatchSteps.tap(dialog(null).findViewById(R.id.confirm_tv));
        // The server's count for the group must drop from 2 to 1.
        TestApp.await(() -> WatchSteps.get("/api/v2/getGroupStock", "aniuUid", "u1001", "id", id).getAsJsonObject("data").get("total").getAsInt() == 1);
        WatchSteps.await(m, () -> child[0].items.size() == 1 && child[0].items.get(0).getSymbol().equals("600101"));

        // groups: add (empty name refused), rename, delete
        WatchSteps.tap(m.findViewById(R.id.manage_group));
        ManageGroupFragment groupPage = (ManageGroupFragment) m.fragments.get(1);
        WatchSteps.tap(groupPage.requireView().findViewById(R.id.tv_add));
        Dialog add = dialog(null);
        // Confirming an empty name is refused; the same dialog stays open and is then filled in.
        WatchSteps.tap(add.findViewById(R.id.confirm_tv));
        assertEquals("分组名称不能为空", ShadowToast.getTextOfLatestToast());
        name(add, "新建组");
        WatchSteps.await(m, () -> names(groupPage).contains("新建组"));
        WatchSteps.tap(row(m, groupPage.recyclerView, names(groupPage).indexOf("新建组")).findViewById(R.id.iv_rename));
        // dialog(add) skips the add dialog, which is still recorded as the latest, and returns the
        // rename dialog.
        name(dialog(add), "改名组");
        WatchSteps.await(m, () -> names(groupPage).contains("改名组"));
        assertEquals(true, groups().contains("改名组"));
        // Kept so the wait for the delete confirmation can skip this dialog.
        Dialog renamed = ShadowDialog.getLatestDialog();
        WatchSteps.tap(row(m, groupPage.recyclerView, names(groupPage).indexOf("改名组")).findViewById(R.id.iv_delete));
        WatchSteps.tap(dialog(renamed).findViewById(R.id.confirm_tv));
        WatchSteps.await(m, () -> !names(groupPage).contains("改名组"));
        assertFalse(groups().contains("改名组"));

        // header columns: 评分 to the top, saved when the editor closes
        WatchSteps.tap(m.findViewById(R.id.manage_title));
        ManageTitleFragment columns = (ManageTitleFragment) m.fragments.get(2);
        TestApp.await(() -> columns.stocksListAdapter.getData().size() > 3);
        // Before editing, lastprice is the first column.
        assertEquals("lastprice", columns.stocksListAdapter.getData().get(0));
        // iv_top on the score row moves that column to index 0 of the adapter.
        WatchSteps.tap(row(m, columns.recyclerView, columns.stocksListAdapter.getData().indexOf("score")).findViewById(R.id.iv_top));
        assertEquals("score", columns.stocksListAdapter.getData().get(0));
        WatchSteps.tap(m.findViewById(R.id.tv_cancel));
        // The cancel tap and destroying the controller close the editor; the column order is then
        // read back from the server, where the check looks at index 2 of the getHead array.
        c.pause().stop().destroy();
        TestApp.await(() -> WatchSteps.get("/api/v2/getHead", "aniuUid", "u1001").getAsJsonArray("data").get(2).getAsString().equals("score"));
    }

    /**
     * Group names in adapter order; indexOf on this list gives the position to pass to row().
     */
    static List<String> names(ManageGroupFragment page) {
        List<String> l = new ArrayList<>();
        for (SelfSelectTabsBean.DataBean g : page.stocksListAdapter.getData()) l.add(g.getName());
        return l;
    }
}
