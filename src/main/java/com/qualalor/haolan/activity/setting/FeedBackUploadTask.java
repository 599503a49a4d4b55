/*
 * Background executor job that submits one feedback entry, with its user id, user type and text,
 * through the feedback screen's callSubmitFeedback helper.
 */
package com.qualalor.haolan.activity.setting;

import org.androidannotations.api.BackgroundExecutor;

class FeedBackUploadTask extends BackgroundExecutor.Task
{

    FeedBackUploadTask(FeedBackActivity_ feedbackactivity_, String id, int delay, String serial, String userId, String userType, String content) {
        // id, delay and serial are handed to the executor's Task unchanged; only the remaining
        // arguments are kept here.
        super(id, delay, serial);
        activity = feedbackactivity_;
        this.userId = userId;
        this.userType = userType;
        this.content = content;
    }

    @Override
    public void execute() {
        try {
            FeedBackActivity_.callSubmitFeedback(activity, userId, userType, content);
        }
        catch(Throwable throwable) {
            // Any Throwable, errors included, is passed to the default uncaught-exception handler
            // on the current thread instead of being lost with the job.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    private final FeedBackActivity_ activity;
    private final String userId;
    private final String userType;
    private final String content;
}
