/*
 * A popup button that starts the system gallery for a result and then closes the popup it sits in.
 */
package com.qualalor.haolan.activity.setting;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 从相册选择背景：打开系统相册，结果在SettingActivity.onActivityResult中以pickImageRequest处理
 */
class PhotoClickListener
    implements android.view.View.OnClickListener
{

    PhotoClickListener(SettingActivity settingactivity, PopupWindow popupwindow) {
        activity = settingactivity;
        window = popupwindow;
    }

    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, SettingActivity.pickImageRequest);
        // The popup is dismissed only after the picker starts, so no popup is left over the
        // activity when the result comes back.
        window.dismiss();
    }

    private final SettingActivity activity;
    private final PopupWindow window;
}
