/*
 * Handles the result of the chat login. On failure it shows an error toast on the UI thread. On
 * success it reloads conversations, replaces the stored user row, registers push and reports
 * success.
 */
package com.qualalor.haolan.activity.login;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.widget.LoadingDialog;

class LoginCallback implements EMCallBack {
    final LoginActivity activity;

    LoginCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onError(int i, String s) {
        // Showing a Toast needs the UI thread, so the work is posted with runOnUiThread and not
        // done inline.
        activity.runOnUiThread(new LoginErrorToastRunnable(this, s));
    }

    @Override
    public void onProgress(int i, String s) {
    }

    @Override
    public void onSuccess() {
        Dao.CreateOrUpdateStatus status;
        try {
            EMChatManager.getInstance().loadAllConversations();
            // Deleting every stored user first leaves only the signed-in user in the table once
            // createOrUpdate succeeds.
            activity.userDao.delete(activity.userDao.queryForAll());
            activity.user.setPassword(activity.loginPassword);
            status = activity.userDao.createOrUpdate(activity.user);
            if (!status.isUpdated() && !status.isCreated()) {
                Logger.info("\u6570\u636e\u672a\u53d1\u751f\u53d8\u5316");
            } else {
                Logger.info("\u6570\u636e\u53d1\u751f\u53d8\u5316");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.registerJPush();
        activity.handleResult(LoginActivity.RESULT_SUCCESS, "\u767b\u5f55\u6210\u529f");
        LoadingDialog.dismiss();
    }
}
