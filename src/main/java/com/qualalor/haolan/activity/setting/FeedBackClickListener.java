/*
 * Forwards a click on any view it is attached to into the feedback screen's onButtonClick, passing
 * that same view along.
 */
package com.qualalor.haolan.activity.setting;

import android.view.View;

class FeedBackClickListener
    implements android.view.View.OnClickListener
{

    FeedBackClickListener(FeedBackActivity_ feedbackactivity_) {
        activity = feedbackactivity_;
    }

    public void onClick(View view) {
        activity.onButtonClick(view);
    }

    private final FeedBackActivity_ activity;
}
