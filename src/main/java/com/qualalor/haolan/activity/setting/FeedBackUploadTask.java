package com.qualalor.haolan.activity.setting;

import org.androidannotations.api.BackgroundExecutor;

class FeedBackUploadTask extends BackgroundExecutor.Task
{

    FeedBackUploadTask(FeedBackActivity_ feedbackactivity_, String id, int delay, String serial, String feedbackContent, String feedbackContact, String feedbackImagePath) {
        super(id, delay, serial);
        activity = feedbackactivity_;
        content = feedbackContent;
        contact = feedbackContact;
        imagePath = feedbackImagePath;
    }

    @Override
    public void execute() {
        try {
            FeedBackActivity_.callSubmitFeedback(activity, content, contact, imagePath);
        }
        catch(Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    private final FeedBackActivity_ activity;
    private final String content;
    private final String contact;
    private final String imagePath;
}
