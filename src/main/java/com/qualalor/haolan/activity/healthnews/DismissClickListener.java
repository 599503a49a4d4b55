/*
 * Gives a dialog button a listener whose onClick runs no code, so the button does nothing beyond
 * what the dialog itself does on a click.
 */
package com.qualalor.haolan.activity.healthnews;

import android.content.DialogInterface;

class DismissClickListener
    implements DialogInterface.OnClickListener
{

    DismissClickListener(HealthInfoDetailActivity receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}

    final HealthInfoDetailActivity receiver;

}
