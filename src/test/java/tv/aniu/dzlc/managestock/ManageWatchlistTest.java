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

/** M3: the watchlist editor opened from the watchlist tab - stocks (check, move, delete), groups (add, rename, delete), header columns. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ManageWatchlistTest {

    static List<String> groups() {
        List<String> l = new ArrayList<>();
        for (JsonElement e : WatchSteps.get("/api/v2/getGroup2", "aniuUid", "u1001").getAsJsonArray("data"))
            l.add(e.getAsJsonObject().get("name").getAsString());
        return l;
    }

    static Dialog dialog(Dialog notThis) {
        TestApp.await(() -> ShadowDialog.getLatestDialog() != notThis && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static void name(Dialog d, String text) {
        ((EditText) d.findViewById(R.id.et_url)).setText(text);
        d.findViewById(R.id.confirm_tv).performClick();
    }

    static View row(ManageMyStocksActivity m, RecyclerView list, int position) {
        WatchSteps.await(m, () -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void stocksGroupsAndColumnsAreEdited() throws Exception {
        WatchSteps.login("13800001001");
        String id = WatchSteps.group("u1001", "管理组", "600101", "002505");
        NewSelfSelectFragment f = WatchSteps.host(NewSelfSelectFragment.class);
        TestApp.await(() -> f.tabsList.size() > 0 && f.tabsList.get(f.tabsList.size() - 1).getName().equals("管理组"));
        f.requireView().findViewById(R.id.ivbianji).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ManageMyStocksActivity> c = TestApp.start(edit);
        ManageMyStocksActivity m = c.get();

        // stocks of the group: nothing checked, too fast, then delete the checked one
        ManageMyStocksFragment stocks = (ManageMyStocksFragment) m.fragments.get(0);
        stocks.viewPager.setCurrentItem(stocks.stringArrayList.indexOf("管理组"));
        ManageStocksChildListFragment[] child = new ManageStocksChildListFragment[1];
        WatchSteps.await(m, () -> {
            for (Fragment x : stocks.getChildFragmentManager().getFragments())
                if (x instanceof ManageStocksChildListFragment && "管理组".equals(((ManageStocksChildListFragment) x).name))
                    child[0] = (ManageStocksChildListFragment) x;
            return child[0] != null && child[0].items.size() == 2;
        });
        child[0].tv_move.performClick();
        assertEquals("请选择股票", ShadowToast.getTextOfLatestToast());
        child[0].tv_delete.performClick();
        assertEquals("请勿快速点击", ShadowToast.getTextOfLatestToast());
        row(m, child[0].recyclerView, 1).findViewById(R.id.iv_check).performClick();
        Thread.sleep(1100);
        child[0].tv_delete.performClick();
        dialog(null).findViewById(R.id.confirm_tv).performClick();
        TestApp.await(() -> WatchSteps.get("/api/v2/getGroupStock", "aniuUid", "u1001", "id", id).getAsJsonObject("data").get("total").getAsInt() == 1);
        WatchSteps.await(m, () -> child[0].items.size() == 1 && child[0].items.get(0).getSymbol().equals("600101"));

        // groups: add (empty name refused), rename, delete
        m.findViewById(R.id.manage_group).performClick();
        ManageGroupFragment groupPage = (ManageGroupFragment) m.fragments.get(1);
        Thread.sleep(1100);
        groupPage.requireView().findViewById(R.id.tv_add).performClick();
        Dialog add = dialog(null);
        add.findViewById(R.id.confirm_tv).performClick();
        assertEquals("分组名称不能为空", ShadowToast.getTextOfLatestToast());
        name(add, "新建组");
        WatchSteps.await(m, () -> names(groupPage).contains("新建组"));
        row(m, groupPage.recyclerView, names(groupPage).indexOf("新建组")).findViewById(R.id.iv_rename).performClick();
        name(dialog(add), "改名组");
        WatchSteps.await(m, () -> names(groupPage).contains("改名组"));
        assertEquals(true, groups().contains("改名组"));
        Dialog renamed = ShadowDialog.getLatestDialog();
        row(m, groupPage.recyclerView, names(groupPage).indexOf("改名组")).findViewById(R.id.iv_delete).performClick();
        dialog(renamed).findViewById(R.id.confirm_tv).performClick();
        WatchSteps.await(m, () -> !names(groupPage).contains("改名组"));
        assertFalse(groups().contains("改名组"));

        // header columns: 评分 to the top, saved when the editor closes
        m.findViewById(R.id.manage_title).performClick();
        ManageTitleFragment columns = (ManageTitleFragment) m.fragments.get(2);
        TestApp.await(() -> columns.stocksListAdapter.getData().size() > 3);
        assertEquals("lastprice", columns.stocksListAdapter.getData().get(0));
        row(m, columns.recyclerView, columns.stocksListAdapter.getData().indexOf("score")).findViewById(R.id.iv_top).performClick();
        assertEquals("score", columns.stocksListAdapter.getData().get(0));
        m.findViewById(R.id.tv_cancel).performClick();
        c.pause().stop().destroy();
        TestApp.await(() -> WatchSteps.get("/api/v2/getHead", "aniuUid", "u1001").getAsJsonArray("data").get(2).getAsString().equals("score"));
    }

    static List<String> names(ManageGroupFragment page) {
        List<String> l = new ArrayList<>();
        for (SelfSelectTabsBean.DataBean g : page.stocksListAdapter.getData()) l.add(g.getName());
        return l;
    }
}
