/*
 * Handles the result of a QQ share started from the detail activity. All three outcomes delete the
 * file named by the receiver's text field. Only success calls operateUserAccount with the current
 * item id and fixed arguments; error and cancel show a tip instead.
 */
package com.qualalor.haolan.activity.healthnews;

import com.qualalor.haolan.R;
import com.qualalor.haolan.util.FileUploader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQShareListener
    implements IUiListener
{

    QQShareListener(HealthInfoDetailActivity receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onComplete(Object response) {
        receiver.operateUserAccount(receiver.currentId, "2", "10", "1", "资讯分享到QQ空间");
        FileUploader.delete(receiver.text);
    }

    @Override
    public void onError(UiError detail) {
        receiver.tip(R.string.weibosdk_demo_toast_share_failed);
        FileUploader.delete(receiver.text);
    }

    @Override
    public void onCancel() {
        receiver.tip(R.string.weibosdk_demo_toast_share_canceled);
        FileUploader.delete(receiver.text);
    }

    final HealthInfoDetailActivity receiver;

}
