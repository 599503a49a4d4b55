/*
 * Opens the single-background preview for a tapped grid cell, passing that cell's entry from the
 * screen's imageIds array as the picURL extra.
 */
package com.qualalor.haolan.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BackgroundItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    BackgroundItemClickListener(SettingBGActivity settingbgactivity) {
        activity = settingbgactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        Intent intent = new Intent(activity, com.qualalor.haolan.activity.setting.ShowBackgroundActivity_.class);
        // position indexes imageIds directly, so the grid must not hold more cells than the array.
        intent.putExtra("picURL", ((SettingBGActivity)activity).imageIds[position]);
        activity.startActivity(intent);
    }

    private final SettingBGActivity activity;
}
