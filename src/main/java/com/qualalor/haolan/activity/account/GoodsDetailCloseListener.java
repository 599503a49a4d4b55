/*
 * Dialog button listener that finishes the GoodsDetailActivity whichever button it is attached to;
 * the dialog and button index are ignored.
 */
package com.qualalor.haolan.activity.account;

import android.content.DialogInterface;

class GoodsDetailCloseListener
    implements DialogInterface.OnClickListener
{

    final GoodsDetailActivity activity;

    GoodsDetailCloseListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
