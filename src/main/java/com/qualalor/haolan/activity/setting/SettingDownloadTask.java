/*
 * Runs the setting screen's version check for a given address as a background executor job.
 */
package com.qualalor.haolan.activity.setting;

import org.androidannotations.api.BackgroundExecutor;

class SettingDownloadTask extends BackgroundExecutor.Task
{

    SettingDownloadTask(SettingActivity_ settingactivity_, String id, int delay, String serial, String checkUrl) {
        super(id, delay, serial);
        activity = settingactivity_;
        url = checkUrl;
    }

    @Override
    public void execute() {
        try {
            // Despite the class name, this performs callSuperCheckVersion rather than a file
            // download.
            SettingActivity_.callSuperCheckVersion(activity, url);
        }
        catch(Throwable throwable) {
            // Failures go to the default uncaught-exception handler, so they are reported as if
            // thrown on this thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    private final SettingActivity_ activity;
    private final String url;
}
