/*
 * Robolectric tests of stock picking: the factor picker, the board picker, the results screen and
 * the list of saved strategies. The helpers tick factor checkboxes, wait for the picker's factor
 * groups, read stock names from the result rows, find the industry tab, wait for a new dialog and
 * add ticked rows to the last group; RecommendStrategyTest reuses that last helper. One flow goes
 * from a board and a factor through filtering to results, saving a strategy and adding a stock to
 * a group. Other tests cover no matches, a user without the right, running, renaming and deleting
 * a strategy, and a strategy saved while the list is covered.
 */
package tv.aniu.dzlc.newquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.WatchSteps;
import tv.aniu.dzlc.newquery.plate.PlateAllFragment;
import tv.aniu.dzlc.newquery.plate.PlateChoseActivity;
import tv.aniu.dzlc.query.SelectStockNoticeDialog;

/**
 * Picking by factors and boards, the board picker, the results (industry page, saving the strategy, adding to a
 * group), my strategies (list, run, rename, delete).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class StockPickingTest {

    @After
    public void close() {
        WatchSteps.closeAll();
    }

    /** Ticks a factor checkbox: group row g (after the hot boards header), item i. */
    static void tick(QuickSelectStockFragment f, int g, int i) {
        // Position g + 1 is used because adapter position 0 holds the hot boards header.
        WatchSteps.await(f.requireActivity(), () -> f.mPtrRecyclerView.findViewHolderForAdapterPosition(g + 1) != null);
        RecyclerView items = f.mPtrRecyclerView.findViewHolderForAdapterPosition(g + 1).itemView.findViewById(R.id.recyclerView);
        // The group's nested list binds its rows lazily, so it gets a second wait before item i
        // can be tapped.
        WatchSteps.await(f.requireActivity(), () -> items.findViewHolderForAdapterPosition(i) != null);
        WatchSteps.tap(items.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.check));
    }

    static QuickSelectStockFragment picker() {
        QuickSelectStockFragment f = WatchSteps.host(QuickSelectStockFragment.class);
        // Four factor groups loaded means the picker is ready to tick.
        TestApp.await(() -> f.list.size() == 4);
        return f;
    }

    static List<String> names(List<Map<String, Object>> rows) {
        List<String> l = new ArrayList<>();
        // Reads "cname" from each row map; String.valueOf turns a missing key into the text "null"
        // instead of throwing.
        for (Map<String, Object> r : rows) l.add(String.valueOf(r.get("cname")));
        return l;
    }

    /** The list of the picker's 行业 tab (board type 1). */
    static RecyclerView industries(PlateChoseActivity p) {
        PlateAllFragment[] page = new PlateAllFragment[1];
        WatchSteps.await(p, () -> {
            for (Fragment x : p.getSupportFragmentManager().getFragments())
                if (x instanceof PlateAllFragment && "1".equals(x.requireArguments().getString("type"))) page[0] = (PlateAllFragment) x;
            // mPtrRecyclerView is also checked, because it is only set once the fragment's view
            // exists.
            return page[0] != null && page[0].mPtrRecyclerView != null;
        });
        return page[0].mPtrRecyclerView.mRecyclerView;
    }

    static Dialog dialog(Dialog notThis) {
        TestApp.await(() -> ShadowDialog.getLatestDialog() != notThis && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** In the group dialog that adding the ticked rows opens, picks the last group and confirms; the add succeeds. */
    static void addToLastGroup(Activity r, Dialog before) {
        Dialog chose = dialog(before);
        RecyclerView groups = chose.findViewById(R.id.dialog_xg_recycler);
        WatchSteps.await(r, () -> {
            // Lays out the dialog's decor view on every poll so its group list binds view holders;
            // the last position is then the group the test created most recently.
            WatchSteps.layout(chose.getWindow().getDecorView());
            return groups.getAdapter().getItemCount() > 0 && groups.findViewHolderForAdapterPosition(groups.getAdapter().getItemCount() - 1) != null;
        });
        WatchSteps.tap(groups.findViewHolderForAdapterPosition(groups.getAdapter().getItemCount() - 1).itemView);
        WatchSteps.tap(chose.findViewById(R.id.dialog_xg_confirm));
        // The add counts as done only once this success toast appears.
        TestApp.await(() -> "添加成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void factorsAndABoardPickStocksSavedAsAStrategyAndAddedToAGroup() throws Exception {
        WatchSteps.login("13800001001");
        QuickSelectStockFragment f = picker();
        assertEquals("电子元件", f.hotlist.get(0).getName());
        assertEquals("+6.57%", f.hotlist.get(0).getZdf());
        assertEquals(List.of("行情", "技术面", "基本面", "过滤"), List.of(f.list.get(0).getName(), f.list.get(1).getName(),
                f.list.get(2).getName(), f.list.get(3).getName()));

        // 更多 opens the board picker; an industry board chosen there comes back as a condition
        WatchSteps.tap(WatchSteps.row(f.requireActivity(), f.recyclerView, f.hotlist.size() - 1));
        Intent boards = WatchSteps.started(PlateChoseActivity.class);
        PlateChoseActivity p = (PlateChoseActivity) WatchSteps.start(boards).get();
        ((ViewPager) p.findViewById(R.id.plate_chose_pager)).setCurrentItem(3);
        RecyclerView industries = industries(p);
        // Three industry boards are expected, with the first one named in the check below.
        WatchSteps.await(p, () -> industries.getAdapter().getItemCount() == 3 && industries.findViewHolderForAdapterPosition(0) != null);
        TextView first = industries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_plate_name);
        assertEquals("电子元件", first.getText().toString());
        WatchSteps.tap(WatchSteps.row(p, industries, 0));
        assertEquals("已选 1 个条件", ((TextView) p.findViewById(R.id.plate_chose_count)).getText().toString());
        WatchSteps.tap(p.findViewById(R.id.plate_chose_confirm));
        // The chosen board returns to the picker as one condition.
        assertEquals("1", f.tv_select_match.getText().toString());

        // With 今日上涨 ticked too, the filter opens the results
        tick(f, 0, 0);
        // The ticked 今日上涨 factor brings the condition count to 2.
        assertEquals("2", f.tv_select_match.getText().toString());
        WatchSteps.tap(f.requireView().findViewById(R.id.tv_start_filter));
        Intent results = WatchSteps.started(FilterResultNewActivity.class);
        // The results intent carries the conditions under "data", including the board's code
        // BK0101.
        assertTrue(results.getStringExtra("data").contains("BK0101"));

        // The stocks of the board that rose today, their industries, saved as a strategy, added to a group
        FilterResultNewActivity r = (FilterResultNewActivity) WatchSteps.start(results).get();
        RecyclerView rows = r.findViewById(R.id.content_title);
        WatchSteps.await(r, () -> rows.getAdapter().getItemCount() > 1 && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals(List.of("云岭电子"), names(((XgContentTitleAdapter) rows.getAdapter()).list));
        assertEquals("相关股票1只", ((TextView) r.findViewById(R.id.tv_search_num)).getText().toString());
        // The web bridge's hyfb() returns the industry spread as a JSON array of [name, count]
        // pairs, here one stock in one industry.
        assertEquals("[[\"电子元件\",1]]", r.new WebViewJs().hyfb());

        WatchSteps.tap(r.findViewById(R.id.xg_strategy_save));
        Dialog name = dialog(null);
        WatchSteps.tap(name.findViewById(R.id.confirm_tv));
        // An empty strategy name is refused; the same dialog is then filled in.
        assertEquals("策略名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.et_url)).setText("电子上涨");
        WatchSteps.tap(name.findViewById(R.id.confirm_tv));
        TestApp.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's strategy list must now contain the saved name.
        assertTrue(WatchSteps.get("/datacenter/ksxg/getMySelection", "aniuUid", "u1001").toString().contains("电子上涨"));

        String group = WatchSteps.group("u1001", "选股组");
        WatchSteps.tap(r.findViewById(R.id.xg_stock_add));
        // Add mode shows the checkboxes; the test waits for the first row's checkbox to become
        // visible.
        WatchSteps.await(r, () -> rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_img).getVisibility() == View.VISIBLE);
        WatchSteps.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_img));
        assertEquals("已选 1 项", ((TextView) r.findViewById(R.id.xg_chose_count)).getText().toString());
        WatchSteps.tap(r.findViewById(R.id.xg_add));
        // The save dialog is passed so the helper skips it and waits for the group dialog.
        addToLastGroup(r, name);
        // The first stock in the group on the server must be 600101.
        JsonElement kept = WatchSteps.get("/api/v2/getGroupStock", "aniuUid", "u1001", "id", group).getAsJsonObject("data").getAsJsonArray("items").get(0);
        assertEquals("600101", kept.getAsJsonObject().get("symbol").getAsString());
    }

    @Test
    public void noMatchAndNoRightAreTold() {
        WatchSteps.login("13800001001");
        QuickSelectStockFragment f = picker();
        tick(f, 0, 0);
        // These two factors together match nothing, so filtering ends in a toast instead of
        // opening results.
        tick(f, 1, 2);
        WatchSteps.tap(f.requireView().findViewById(R.id.tv_start_filter));
        TestApp.await(() -> "去掉几个条件标签试试看吧!".equals(ShadowToast.getTextOfLatestToast()));

        // A user without the right gets SelectStockNoticeDialog, and confirming it starts a page
        // whose data contains FillOrder.html.
        WatchSteps.login("13900002003");
        QuickSelectStockFragment g = picker();
        tick(g, 0, 0);
        WatchSteps.tap(g.requireView().findViewById(R.id.tv_start_filter));
        TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof SelectStockNoticeDialog && ShadowDialog.getLatestDialog().isShowing());
        WatchSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        WatchSteps.started(i -> i.getDataString() != null && i.getDataString().contains("FillOrder.html"));
    }

    @Test
    public void myStrategiesRunRenameAndDelete() {
        WatchSteps.login("13800001002");
        // The strategy is saved on the server before the list is hosted, so the list loads exactly
        // one entry.
        WatchSteps.get("/datacenter/ksxg/saveXgCondition", "aniuUid", "u1002", "name", "高分股",
                "conds", "[{\"typeId\":\"2\",\"zbId\":\"Z004\",\"name\":\"高评分\"}]", "envChecks", "noLimit");
        MyStrategyFragment f = WatchSteps.host(MyStrategyFragment.class);
        WatchSteps.await(f.requireActivity(), () -> f.mData.size() == 1);
        assertEquals("高分股", f.mData.get(0).getName());
        assertEquals("2只股票", ((TextView) f.requireView().findViewById(R.id.item_strategy_stoke_count)).getText().toString());

        // Tapping the row runs the strategy, and the strategy's name is passed as the result
        // screen's "title".
        WatchSteps.tap(WatchSteps.row(f.requireActivity(), f.mPtrRecyclerView.mRecyclerView, 0));
        Intent run = WatchSteps.started(MyStrategyResultActivity.class);
        assertEquals("高分股", run.getStringExtra("title"));
        Activity result = WatchSteps.start(run).get();
        RecyclerView rows = result.findViewById(R.id.content_title);
        WatchSteps.await(result, () -> rows.getAdapter().getItemCount() > 1);
        // The run returns two stocks in this order.
        assertEquals(List.of("海澜智造", "东岳化工"), names(((XgContentTitleAdapter) rows.getAdapter()).list));
        WatchSteps.tap(result.findViewById(R.id.strategy_edit));
        // The edit button on the result screen opens the picker.
        WatchSteps.started(QuickSelectStockActivity.class);

        WatchSteps.tap(f.requireView().findViewById(R.id.item_strategy_edit));
        // The edit button opens a popup, read back as the latest popup window of the application.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WatchSteps.tap(menu.findViewById(R.id.pop_rename));
        Dialog rename = dialog(null);
        ((EditText) rename.findViewById(R.id.et_url)).setText("");
        WatchSteps.tap(rename.findViewById(R.id.confirm_tv));
        assertEquals("策略名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) rename.findViewById(R.id.et_url)).setText("评分策略");
        WatchSteps.tap(rename.findViewById(R.id.confirm_tv));
        // The list entry is renamed once the server call returns.
        TestApp.await(() -> "评分策略".equals(f.mData.get(0).getName()));

        WatchSteps.tap(f.requireView().findViewById(R.id.item_strategy_edit));
        WatchSteps.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_delete));
        // dialog(rename) skips the rename dialog, which may still be recorded as the latest, and
        // returns the delete confirmation.
        WatchSteps.tap(dialog(rename).findViewById(R.id.confirm_tv));
        TestApp.await(() -> f.mData.isEmpty());
        // After the delete, the server's strategy total is 0.
        assertEquals(0, WatchSteps.get("/datacenter/ksxg/getMySelection", "aniuUid", "u1002").getAsJsonObject("data").get("total").getAsInt());
    }

    @Test
    public void aStrategySavedWhileTheListIsCoveredShowsOnEachReturn() {
        WatchSteps.login("13800001003");
        ActivityController<FragmentActivity> c = WatchSteps.start(new Intent(BaseApp.Config.APPLICATION_ID)
                .setData(Uri.parse("app://tophomeactivity")).putExtra("name", MyStrategyFragment.class.getName()));
        MyStrategyFragment f = (MyStrategyFragment) c.get().getSupportFragmentManager().getFragments().get(0);
        // Waits 300 ms so the first load has settled before the list is covered.
        TestApp.pause(300);
        // Runs twice: each pass stops the activity, saves one more strategy on the server, then
        // restarts and resumes it. The list must then show 1 and then 2 entries. shown is a copy
        // of saved, because the lambda needs an effectively final value.
        for (int saved = 1; saved <= 2; saved++) {
            c.pause().stop();
            WatchSteps.get("/datacenter/ksxg/saveXgCondition", "aniuUid", "u1003", "name", "高分股" + saved,
                    "conds", "[{\"typeId\":\"2\",\"zbId\":\"Z004\",\"name\":\"高评分\"}]", "envChecks", "noLimit");
            c.restart().resume();
            int shown = saved;
            WatchSteps.await(c.get(), () -> f.mData.size() == shown);
        }
    }
}
