/*
 * A dialog button handler whose onClick does nothing, leaving whatever the dialog does by itself
 * on a button press as the only effect.
 */
package com.qualalor.haolan.activity.setting;

import android.content.DialogInterface;

class EmptyDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    EmptyDialogClickListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    public void onClick(DialogInterface dialoginterface, int which) {
    }

    private final SettingActivity activity;
}
