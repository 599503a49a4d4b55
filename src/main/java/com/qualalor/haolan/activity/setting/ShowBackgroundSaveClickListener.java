/*
 * Saves the previewed background's resource id as the chosen local background and then opens the
 * home screen.
 */
package com.qualalor.haolan.activity.setting;

import android.content.Intent;
import android.view.View;

class ShowBackgroundSaveClickListener
    implements android.view.View.OnClickListener
{

    ShowBackgroundSaveClickListener(ShowBackgroundActivity showbackgroundactivity) {
        activity = showbackgroundactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, com.qualalor.haolan.activity.home.HomeActivity_.class);
        android.content.SharedPreferences.Editor editor = activity.getSharedPreferences("haolan", 0).edit();
        // Stored as an int under localPicturePath, the same key the photo wall selection writes
        // and the reset listener removes.
        editor.putInt("localPicturePath", activity.imageResId);
        editor.commit();
        activity.startActivity(intent);
    }

    private final ShowBackgroundActivity activity;
}
