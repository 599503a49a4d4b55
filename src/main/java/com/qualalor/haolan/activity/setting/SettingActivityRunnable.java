package com.qualalor.haolan.activity.setting;

class SettingActivityRunnable
    implements Runnable
{

    SettingActivityRunnable(SettingActivity_ settingactivity_) {
        activity = settingactivity_;
    }

    public void run() {
        activity.promptUpdate();
    }

    private final SettingActivity_ activity;
}
