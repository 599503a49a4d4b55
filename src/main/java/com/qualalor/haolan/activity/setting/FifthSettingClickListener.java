/*
 * Routes clicks from its view to the setting screen's onViewClick, passing the clicked view so one
 * handler serves them all.
 */
package com.qualalor.haolan.activity.setting;

import android.view.View;

class FifthSettingClickListener
    implements android.view.View.OnClickListener
{

    FifthSettingClickListener(SettingActivity_ settingactivity_) {
        activity = settingactivity_;
    }

    public void onClick(View view) {
        activity.onViewClick(view);
    }

    private final SettingActivity_ activity;
}
