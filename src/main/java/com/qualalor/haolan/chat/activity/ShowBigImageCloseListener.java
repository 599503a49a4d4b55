package com.qualalor.haolan.chat.activity;

import android.view.View;

/**
 * A tap on the large picture closes it.
 */
class ShowBigImageCloseListener implements View.OnClickListener {
    final ShowBigImage_ activity;

    ShowBigImageCloseListener(ShowBigImage_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onImageClick();
    }
}
