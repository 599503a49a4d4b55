package com.qualalor.haolan.chat.activity;

import android.content.Intent;
import android.view.View;

import com.qualalor.haolan.activity.advisory.UserEvaluateActivity_;

/**
 * The title's rate button: opens the rating screen for the doctor of this consult.
 */
class ChatEvaluateClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatEvaluateClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UserEvaluateActivity_.class)
                .putExtra("doctorDeal", activity.doctorDeal));
    }
}
