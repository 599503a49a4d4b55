/*
 * Shares through the detail activity's sendToWeixin with argument 0 when clicked, and shows a
 * short failure toast if it returns false. The popup is dismissed after the attempt whether or not
 * it succeeded.
 */
package com.qualalor.haolan.activity.healthnews;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

class WeixinSessionShareClickListener
    implements View.OnClickListener
{

    WeixinSessionShareClickListener(HealthInfoDetailActivity receiver, PopupWindow popup) {
        this.receiver = receiver;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        {
            if (! receiver.sendToWeixin(0)) {
                Toast.makeText(receiver, "分享失败", Toast.LENGTH_SHORT).show();
            }
            // Dismissed on both outcomes, so a failed share does not leave the popup open.
            popup.dismiss();
        }
    }

    final HealthInfoDetailActivity receiver;
    final PopupWindow popup;

}
