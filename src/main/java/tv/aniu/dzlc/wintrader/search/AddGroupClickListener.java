/*
 * Handles the add-group button of the move dialog: it closes that dialog, then opens the
 * fragment's new-group dialog for the same symbol, row type and row position, which it reads from
 * the GroupListCallback it holds.
 */
package tv.aniu.dzlc.wintrader.search;

import android.view.View;

import tv.aniu.dzlc.pop.MoveStocksListDialog;

public class AddGroupClickListener implements View.OnClickListener{
    public final MoveStocksListDialog dialog;
    public final GroupListCallback groupListCallback;
    public AddGroupClickListener(GroupListCallback groupListCallback,MoveStocksListDialog dialog) {
        this.groupListCallback = groupListCallback;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        groupListCallback.searchFragment.showAddDialog(groupListCallback.position,groupListCallback.type,groupListCallback.symbol);

    }
}
