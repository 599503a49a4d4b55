package com.qualalor.haolan.chat.activity;

import com.easemob.EMCallBack;

/**
 * Callback of a picture send: its upload progress shows in the chat's title until it ends.
 */
class UploadScheduleCallBack implements EMCallBack {
    final ChatActivity activity;

    UploadScheduleCallBack(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.showUploadSchedule(null);
    }

    @Override
    public void onError(int code, String error) {
        activity.showUploadSchedule(null);
    }

    @Override
    public void onProgress(int progress, String status) {
        activity.showUploadSchedule(progress + "%");
    }
}
