/*
 * On the dialog's button, deletes the application cache directory through the setting screen and
 * resets the cache size label.
 */
package com.qualalor.haolan.activity.setting;

import android.content.DialogInterface;

class ClearCacheDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    ClearCacheDialogListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    public void onClick(DialogInterface dialoginterface, int which) {
        activity.deleteRecursive(activity.getCacheDir());
        // The label is set to a fixed zero text rather than measured again after the deletion.
        activity.cacheText.setText("0.0K");
    }

    private final SettingActivity activity;
}
