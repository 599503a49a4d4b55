/*
 * Closes the popup window it was given at construction whenever the view it listens to is clicked.
 */
package com.qualalor.haolan.activity.setting;

import android.view.View;
import android.widget.PopupWindow;

class CancelPopupClickListener
    implements android.view.View.OnClickListener
{

    CancelPopupClickListener(SettingActivity settingactivity, PopupWindow popupwindow) {
        activity = settingactivity;
        window = popupwindow;
    }

    public void onClick(View view) {
        window.dismiss();
    }

    private final SettingActivity activity;
    private final PopupWindow window;
}
