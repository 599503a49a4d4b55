/*
 * Passes each click on its view to the setting screen's onViewClick, handing over the view that
 * was clicked.
 */
package com.qualalor.haolan.activity.setting;

import android.view.View;

class SecondSettingClickListener
    implements android.view.View.OnClickListener
{

    SecondSettingClickListener(SettingActivity_ settingactivity_) {
        activity = settingactivity_;
    }

    public void onClick(View view) {
        activity.onViewClick(view);
    }

    private final SettingActivity_ activity;
}
