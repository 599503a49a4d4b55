/*
 * Switches the input bar's background whenever the text field's focus changes. Gaining focus gives
 * it the active drawable and losing focus gives it the normal drawable.
 */
package com.qualalor.haolan.chat.activity;

import android.view.View;

import com.qualalor.haolan.R;

class InputBarFocusListener implements View.OnFocusChangeListener {
    final ChatActivity activity;
    InputBarFocusListener(ChatActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.edittext_layout
                    .setBackgroundResource(R.drawable.input_bar_bg_active);
        } else {
            activity.edittext_layout
                    .setBackgroundResource(R.drawable.input_bar_bg_normal);
        }

    }
}
