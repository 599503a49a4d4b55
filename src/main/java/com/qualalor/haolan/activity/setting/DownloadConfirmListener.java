/*
 * Confirming the update switches the progress dialog to its downloading title and message and
 * starts fetching the new version's file.
 */
package com.qualalor.haolan.activity.setting;

import android.content.DialogInterface;

class DownloadConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    DownloadConfirmListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    public void onClick(DialogInterface dialoginterface, int which) {
        activity.downloadDialog.setTitle("\u6B63\u5728\u4E0B\u8F7D");
        activity.downloadDialog.setMessage("\u8BF7\u7A0D\u5019...");
        // Relies on newVersionInfo having been set on the setting screen before this button can be
        // pressed.
        SettingActivity.startDownload(activity, activity.newVersionInfo.getFile_path());
    }

    private final SettingActivity activity;
}
