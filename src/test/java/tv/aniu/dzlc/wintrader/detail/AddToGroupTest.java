/*
 * Drives the add-to-group flow on a stock's detail screen. Tapping the optional button opens the
 * group dialog, checked rows are confirmed, and the label flips once a later quote poll sees the
 * stock in a group. The second test covers the refusals: a quick double tap, confirming with
 * nothing chosen, and an empty group name. It then creates a named group and waits for a new
 * dialog that lists it. Signed out, the button leads to login, and signing in brings the minute
 * chart back. Every test closes what it opened.
 */
package tv.aniu.dzlc.wintrader.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.pop.MoveStocksListDialog;
import tv.aniu.dzlc.user.UserManager;

/** Adding the stock on screen to chosen self-select groups, creating a group on the way, and removing it. */
@RunWith(RobolectricTestRunner.class)
public class AddToGroupTest {

    /**
     * Closes every screen and dialog the test left open.
     */
    @After
    public void close() {
        DetailViews.closeAll();
    }


    @Test
    public void addToChosenGroupsThenRemove() {
        DetailViews.loginAs("13812120201");
        AssembleActivity a = DetailViews.open("600101", 0, 0);
        assertEquals("加自选", DetailViews.text(a, R.id.tv_del_optional));
        // Signed in, the optional button opens the group dialog.
        DetailViews.tap(a, R.id.index_optional);
        MoveStocksListDialog groups = DetailViews.dialog(MoveStocksListDialog.class);
        // 全部 first and checked, then the user's own groups
        assertEquals("全部", groups.items.get(0).getName());
        assertEquals(true, groups.items.get(0).isCheck());
        assertEquals("我的自选", groups.items.get(1).getName());
        // Position 1 is the user's own group; tapping it selects that group as well.
        DetailViews.tap(groups.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        DetailViews.tap(groups.confirm_tv);
        DetailViews.await(() -> "添加自选股成功".equals(DetailViews.toast()));
        // The detail screen reports the change through its result.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // the next quote poll (every 3 s) sees it in the groups
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        DetailViews.await(() -> DetailViews.text(a, R.id.tv_del_optional).equals("删自选"));

        DetailViews.tap(a, R.id.index_optional);
        DetailViews.await(() -> "删除自选股成功".equals(DetailViews.toast()));
        DetailViews.await(() -> DetailViews.text(a, R.id.tv_del_optional).equals("加自选"));
    }

    @Test
    public void groupMustBeChosenAndNamed() throws InterruptedException {
        DetailViews.loginAs("13812120202");
        AssembleActivity a = DetailViews.open("600202", 0, 0);
        // a second tap within a second of the first is refused
        DetailViews.tap(a, R.id.index_optional);
        // 100 ms is inside the one-second guard, so the second click is refused.
        Thread.sleep(100);
        // performClick is called directly, so the second click gets no waiting before it.
        a.findViewById(R.id.index_optional).performClick();
        assertEquals("请勿快速点击", DetailViews.toast());
        MoveStocksListDialog groups = DetailViews.dialog(MoveStocksListDialog.class);
        // Tapping the first row leaves no group chosen, so confirming is refused.
        DetailViews.tap(groups.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        DetailViews.tap(groups.confirm_tv);
        assertEquals("请选择分组", DetailViews.toast());

        // a new group from the dialog's footer: a name is required
        DetailViews.tap(((BaseQuickAdapter<?, ?>) groups.recyclerView.getAdapter()).getFooterLayout().getChildAt(0));
        TitleEditDialog name = DetailViews.dialog(TitleEditDialog.class);
        DetailViews.tap(name.confirm_tv);
        assertEquals("分组名称不能为空", DetailViews.toast());
        // The group dialog is opened again from the button before a new group is started.
        DetailViews.tap(a, R.id.index_optional);
        MoveStocksListDialog again = DetailViews.dialog(MoveStocksListDialog.class);
        DetailViews.tap(((BaseQuickAdapter<?, ?>) again.recyclerView.getAdapter()).getFooterLayout().getChildAt(0));
        TitleEditDialog name2 = DetailViews.dialog(TitleEditDialog.class);
        ((android.widget.EditText) name2.findViewById(R.id.et_url)).setText("短线");
        DetailViews.tap(name2.confirm_tv);
        // created, the dialog comes back listing it
        DetailViews.await(() -> {
            MoveStocksListDialog d = DetailViews.dialog(MoveStocksListDialog.class);
            return d != again && d.items.size() == 3;
        });
        // The new group comes last, after the two rows shown earlier.
        SelfSelectTabsBean.DataBean added = DetailViews.dialog(MoveStocksListDialog.class).items.get(2);
        assertEquals("短线", added.getName());
    }

    @Test
    public void loggedOutAsksToLogIn() {
        // No user, so the button cannot add anything.
        UserManager.getInstance().clearUser();
        AssembleActivity a = DetailViews.open("600202", 0, 0);
        DetailViews.tap(a, R.id.index_optional);
        assertEquals("wgp://login", shadowOf(a).getNextStartedActivity().getDataString());
        // signing in rebuilds the charts; the minute chart shows again
        DetailViews.loginAs("13812120203");
        // The minute chart fragment is shown again once the rebuild finishes.
        DetailViews.await(() -> DetailViews.shown(a, MinTimeFragment.class) != null);
    }
}
