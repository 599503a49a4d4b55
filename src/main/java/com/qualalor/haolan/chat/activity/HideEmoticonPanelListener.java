/*
 * Click listener that gives the input bar its active background and closes the extra panels. The
 * more area, emoji container and button container become GONE. The normal emoticon icon is shown
 * and the checked one is hidden.
 */
package com.qualalor.haolan.chat.activity;

import android.view.View;

import com.qualalor.haolan.R;

class HideEmoticonPanelListener implements View.OnClickListener {
    final ChatActivity activity;
    HideEmoticonPanelListener(ChatActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.edittext_layout
                .setBackgroundResource(R.drawable.input_bar_bg_active);
        activity.more.setVisibility(View.GONE);
        activity.iv_emoticons_normal.setVisibility(View.VISIBLE);
        activity.iv_emoticons_checked.setVisibility(View.INVISIBLE);
        activity.emojiIconContainer.setVisibility(View.GONE);
        activity.btnContainer.setVisibility(View.GONE);
    }
}
