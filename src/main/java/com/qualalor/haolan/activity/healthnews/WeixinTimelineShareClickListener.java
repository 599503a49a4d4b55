/*
 * Shares through sendToWeixin with argument 1 when clicked. A false result shows a failure toast,
 * and a true result calls shareToWeixinTimeline on the activity. The popup is dismissed afterwards
 * on either outcome.
 */
package com.qualalor.haolan.activity.healthnews;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

class WeixinTimelineShareClickListener
    implements View.OnClickListener
{

    WeixinTimelineShareClickListener(HealthInfoDetailActivity receiver, PopupWindow popup) {
        this.receiver = receiver;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        {
            if (! receiver.sendToWeixin(1)) {
                Toast.makeText(receiver, "分享失败", Toast.LENGTH_SHORT).show();
            } else {
                // A share sent to the WeChat timeline earns the share points.
                receiver.shareToWeixinTimeline();
            }
            popup.dismiss();
        }
    }

    final HealthInfoDetailActivity receiver;
    final PopupWindow popup;

}
