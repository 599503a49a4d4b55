/*
 * Closes the dialog that reported the click, whatever button was pressed, since only the dialog
 * argument is used.
 */
package com.qualalor.haolan.activity.setting;

import android.content.DialogInterface;

class DialogDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    DialogDismissListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    public void onClick(DialogInterface dialoginterface, int which) {
        dialoginterface.dismiss();
    }

    private final SettingActivity activity;
}
