/*
 * On every message, whatever its contents, reports a share of the detail activity's current item
 * through operateUserAccount with fixed codes, on this handler's thread.
 */
package com.qualalor.haolan.activity.healthnews;

import android.os.Handler;
import android.os.Message;

class HealthInfoShareHandler extends Handler
{
    final HealthInfoDetailActivity activity;

    HealthInfoShareHandler(HealthInfoDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        activity.operateUserAccount(activity.currentId, "2", "10", "1", "资讯分享到新浪微博");

    }
}
