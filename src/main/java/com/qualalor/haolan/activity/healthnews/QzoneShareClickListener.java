/*
 * Click handler for the Qzone entry of a share popup in HealthInfoDetailActivity. It holds the
 * activity that performs the share and the popup it closes afterwards.
 */
package com.qualalor.haolan.activity.healthnews;

import android.view.View;
import android.widget.PopupWindow;

class QzoneShareClickListener
    implements View.OnClickListener
{

    QzoneShareClickListener(HealthInfoDetailActivity receiver, PopupWindow popup) {
        this.receiver = receiver;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // Shares to Qzone and then always closes the popup.
        receiver.shareToQzone();
        popup.dismiss();
    }

    /**
     * Both references are fixed at construction and read only in onClick.
     */
    final HealthInfoDetailActivity receiver;
    final PopupWindow popup;

}
