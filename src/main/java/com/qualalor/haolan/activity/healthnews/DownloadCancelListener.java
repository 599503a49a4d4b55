/*
 * Reacts when the user cancels the Weibo client download prompt by showing a short tip through the
 * detail activity.
 */
package com.qualalor.haolan.activity.healthnews;

import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;

class DownloadCancelListener
    implements IWeiboDownloadListener
{

    DownloadCancelListener(HealthInfoDetailActivity receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onCancel() {
        receiver.tip("取消下载");
    }

    final HealthInfoDetailActivity receiver;

}
