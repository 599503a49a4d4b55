/*
 * Closes the download progress dialog and then starts package installation on the setting screen,
 * in that order.
 */
package com.qualalor.haolan.activity.setting;

class DownloadCancelRunnable
    implements Runnable
{

    DownloadCancelRunnable(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    public void run() {
        activity.downloadDialog.cancel();
        activity.installApk();
    }

    private final SettingActivity activity;
}
