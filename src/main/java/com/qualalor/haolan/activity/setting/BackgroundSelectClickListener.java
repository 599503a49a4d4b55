/*
 * Saves the background chosen on the photo wall into shared preferences and returns to the home
 * screen.
 */
package com.qualalor.haolan.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.qualalor.haolan.R;

class BackgroundSelectClickListener
    implements android.view.View.OnClickListener
{

    BackgroundSelectClickListener(SettingBGActivity settingbgactivity) {
        activity = settingbgactivity;
    }

    public void onClick(View view) {
        // Scans only the children on screen; child index i maps to list position
        // firstVisiblePosition + i, so with row 12 first visible, child 3 reads imageList entry
        // 15.
        for(int i = 0; i < activity.photoWall.getChildCount(); i++)
            if(((CheckBox)activity.photoWall.getChildAt(i).findViewById(R.id.rb)).isChecked()) {
                // Every checked child, not only the first, writes the key and starts the activity,
                // so the last checked one's value is what remains.
                Intent intent = new Intent(activity, com.qualalor.haolan.activity.home.HomeActivity_.class);
                android.content.SharedPreferences.Editor editor = activity.getSharedPreferences("haolan", 0).edit();
                editor.putInt("localPicturePath", ((Integer)activity.imageList.get(activity.photoWall.getFirstVisiblePosition() + i)).intValue());
                editor.commit();
                activity.startActivity(intent);
            }

    }

    private final SettingBGActivity activity;
}
