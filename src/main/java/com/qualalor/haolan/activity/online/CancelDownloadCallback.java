/*
 * Weibo SDK download listener that shows a tip through the given DrugDetailActivity when the user
 * cancels the download.
 */
package com.qualalor.haolan.activity.online;

import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;

class CancelDownloadCallback implements IWeiboDownloadListener {

	private final DrugDetailActivity activity;

	CancelDownloadCallback(final DrugDetailActivity drugDetailActivity) {
		this.activity = drugDetailActivity;
	}

	@Override
	public void onCancel() {
		activity.tip("取消下载");
	}
}
