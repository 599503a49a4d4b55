/*
 * When run, calls the setting screen's static callSuperPromptUpdate helper with the activity
 * captured at construction.
 */
package com.qualalor.haolan.activity.setting;

class SettingActivityRunnable
    implements Runnable
{

    SettingActivityRunnable(SettingActivity_ settingactivity_) {
        activity = settingactivity_;
    }

    public void run() {
        SettingActivity_.callSuperPromptUpdate(activity);
    }

    private final SettingActivity_ activity;
}
