/*
 * Holds a position captured at creation and, when run later, hands it to the feedback screen's
 * static callShowSubmitResult helper.
 */
package com.qualalor.haolan.activity.setting;

class FeedBackDelayedRunnable
    implements Runnable
{

    FeedBackDelayedRunnable(FeedBackActivity_ feedbackactivity_, int position) {
        activity = feedbackactivity_;
        this.position = position;
    }

    public void run() {
        FeedBackActivity_.callShowSubmitResult(activity, position);
    }

    private final FeedBackActivity_ activity;
    private final int position;
}
