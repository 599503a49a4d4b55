/*
 * Builds the swipe menu shown on each address row, consisting of one delete item.
 */
package com.qualalor.haolan.activity.online;

import android.graphics.drawable.ColorDrawable;

import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.SwipeMenu;
import com.qualalor.haolan.widget.SwipeMenuCreator;
import com.qualalor.haolan.widget.SwipeMenuItem;

class ManageAddressSwipeMenuCreator implements SwipeMenuCreator {
    final ManageAddressActivity activity;
    @Override
    public void create(SwipeMenu swipeMenu) {
        SwipeMenuItem swipemenuitem = new SwipeMenuItem(this.activity.getApplicationContext());
        // This is the only item this creator adds to the menu.
        SwipeMenuItem swipemenuitem1 = new SwipeMenuItem(this.activity.getApplicationContext());
        // -65536 is the ARGB int 0xFFFF0000, opaque red, used as the item's background.
        swipemenuitem1.setBackground(new ColorDrawable(-65536));
        // The width comes from activity.dpToPx(90) so it is set in pixels derived from 90 dp.
        swipemenuitem1.setWidth(this.activity.dpToPx(90));
        swipemenuitem1.setIcon(R.drawable.ic_cartdelete);
        swipeMenu.addMenuItem(swipemenuitem1);
    }

    ManageAddressSwipeMenuCreator(ManageAddressActivity manageAddressActivity) {
        this.activity = manageAddressActivity;
    }
}
