/*
 * Closes the popup passed in at construction when the bound view is clicked, whichever view fired
 * the click.
 */
package com.qualalor.haolan.activity.healthnews;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener
    implements View.OnClickListener
{

    PopupDismissClickListener(HealthInfoDetailActivity receiver, PopupWindow popup) {
        this.receiver = receiver;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }

    final HealthInfoDetailActivity receiver;
    final PopupWindow popup;

}
