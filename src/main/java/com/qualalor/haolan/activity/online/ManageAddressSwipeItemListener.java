/*
 * Opens a confirmation dialog when a swipe menu item is clicked, leaving the actual delete to
 * ManageAddressDeleteConfirmListener and cancel to ManageAddressDeleteCancelListener.
 */
package com.qualalor.haolan.activity.online;

import android.app.AlertDialog;

import com.qualalor.haolan.widget.SwipeMenu;
import com.qualalor.haolan.widget.SwipeMenuListView;

import java.util.List;

class ManageAddressSwipeItemListener implements SwipeMenuListView.OnMenuItemClickListener {
    final ManageAddressActivity activity;
    /**
     * This same list is what the confirm listener later reads and removes from.
     */
    final List addresses;
    @Override
    public boolean onMenuItemClick(int i, SwipeMenu swipeMenu, int j) {
        AlertDialog.Builder builder = new AlertDialog.Builder( this.activity);
        builder.setMessage("确认删除吗？");
        builder.setTitle("提示");
        // Row i and menu index j are captured now, so the deletion runs only once the user
        // confirms the dialog.
        builder.setPositiveButton("确认", new ManageAddressDeleteConfirmListener(this, i, j));
        builder.setNegativeButton("取消", new ManageAddressDeleteCancelListener(this));
        builder.create().show();

        return false;
    }

    ManageAddressSwipeItemListener(ManageAddressActivity manageAddressActivity, List list) {
        this.activity = manageAddressActivity;
        this.addresses = list;
    }
}
