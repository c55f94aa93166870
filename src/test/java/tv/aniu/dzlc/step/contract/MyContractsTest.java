/*
 * Runs the contract list screen under Robolectric. The test logs in a user, opens the list by deep
 * link, checks the per-status counts in the tab titles, reads three status pages through page, and
 * taps a to-sign contract to check the detail intent it starts. SignContractTest also uses page to
 * reach a contract's detail.
 */
package tv.aniu.dzlc.step.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.step.Screen;

/** My contracts by status, with the counts in the tab titles; a contract opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyContractsTest {

    /**
     * Selects the pager item first, then looks for the attached ContractFragment whose "status"
     * argument matches. It throws AssertionError when no fragment for that status is attached.
     */
    static View page(ContractActivity a, int status) {
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(status);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContractFragment && f.getArguments().getInt("status") == status) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + status);
    }

    @Test
    public void listsContractsByStatusWithCountsAndOpensOne() {
        TestApp.loginAs("13800001001");
        ContractActivity a = TestApp.<ContractActivity>open("app://contractactivity").get();
        // The tab strip text ends each title with a bar. The fourth tab carries no count.
        TestApp.await(() -> Screen.text(a.findViewById(R.id.tab_strip)).equals("待签署(1)|审核中(0)|未通过(1)|已完成|"));

        View done = page(a, 3);
        TestApp.await(() -> Screen.text(done).contains("合同编号：HT20240301004"));
        View refused = page(a, 2);
        TestApp.await(() -> Screen.text(refused).contains("合同编号：HT20240410005"));

        View toSign = page(a, 0);
        TestApp.await(() -> Screen.text(toSign).contains("合同编号：HT20240621001"));
        assertTrue(Screen.text(toSign).contains("开始时间：2024-06-21 15:30:00"));
        Screen.tap(toSign, "合同编号：HT20240621001");
        Intent detail = Screen.started(a);
        assertEquals(ContractDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("HT20240621001", detail.getStringExtra("number"));
    }
}
