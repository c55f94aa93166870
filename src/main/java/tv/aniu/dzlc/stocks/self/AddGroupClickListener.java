/*
 * Handles the add-group button in the group picker. It reports the action with a code chosen by
 * AppUtils.appName(), closes the picker, and then asks the fragment held by the callback to open
 * the new-group name dialog for the same symbol and stock type.
 */
package tv.aniu.dzlc.stocks.self;

import android.view.View;

import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.pop.MoveStocksListDialog;
import tv.aniu.dzlc.user.NzUtils;

public class AddGroupClickListener implements View.OnClickListener {
    public final GroupTabsCallback tabs;
    public final MoveStocksListDialog dialog;

    public AddGroupClickListener(GroupTabsCallback tabs, MoveStocksListDialog dialog) {

        this.tabs = tabs;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String s[] = {"自选", "分组弹窗", "添加分组"};
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2ALZ687U6", s);
        } else if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2TDNESNK1", s);
        } else if (3 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2X8DFZMAF", s);
        }
        // The picker closes first. Once a group has been created, the fragment fetches the groups
        // again and opens a new picker.
        dialog.dismiss();
        tabs.fragment.showAddDialog(tabs.stockType, tabs.symbol);
    }
}
