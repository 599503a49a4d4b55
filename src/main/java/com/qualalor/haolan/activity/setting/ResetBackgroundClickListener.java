/*
 * Clears both saved background preferences, opens the background chooser screen and closes the
 * popup.
 */
package com.qualalor.haolan.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class ResetBackgroundClickListener
    implements android.view.View.OnClickListener
{

    ResetBackgroundClickListener(SettingActivity settingactivity, PopupWindow popupwindow) {
        activity = settingactivity;
        window = popupwindow;
    }

    public void onClick(View view) {
        // commit writes synchronously, so both keys are gone before the chooser activity is
        // started.
        activity.getSharedPreferences("haolan", 0).edit().remove("picturePath").remove("localPicturePath").commit();
        Intent intent = new Intent(activity, com.qualalor.haolan.activity.setting.SettingBGActivity_.class);
        activity.startActivity(intent);
        // Dismissed last, after the new activity has been requested.
        window.dismiss();
    }

    private final SettingActivity activity;
    private final PopupWindow window;
}
