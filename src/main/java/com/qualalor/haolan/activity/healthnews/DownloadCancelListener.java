package com.qualalor.haolan.activity.healthnews;

import download.CancelListener;

class DownloadCancelListener
    implements CancelListener
{

    DownloadCancelListener(HealthInfoDetailActivity receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onCancel() {
        // Only shows a tip. The download is not touched here.
        receiver.tip("取消下载");
    }

    final HealthInfoDetailActivity receiver;

}
