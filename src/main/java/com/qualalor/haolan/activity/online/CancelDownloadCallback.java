package com.qualalor.haolan.activity.online;

import download.DownloadCallback;

/**
 * Only cancellation is reported, as a short "download cancelled" tip.
 */
class CancelDownloadCallback implements DownloadCallback {

	private final DrugDetailActivity activity;

	CancelDownloadCallback(final DrugDetailActivity drugDetailActivity) {
		this.activity = drugDetailActivity;
	}

	@Override
	public void onCancel() {
		activity.tip("取消下载");
	}
}
