/*
 * Swaps the more button for the send button as the text changes. Non-empty text shows send and
 * hides more, and empty text does the reverse, so one of the two is visible after each change.
 */
package com.qualalor.haolan.chat.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SendButtonTextWatcher implements TextWatcher {
    final ChatActivity activity;
    SendButtonTextWatcher(ChatActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // TextUtils.isEmpty treats null and zero length alike, so clearing the field brings the
        // more button back.
        if (!TextUtils.isEmpty(s)) {
            activity.btnMore.setVisibility(View.GONE);
            activity.buttonSend.setVisibility(View.VISIBLE);
        } else {
            activity.btnMore.setVisibility(View.VISIBLE);
            activity.buttonSend.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
