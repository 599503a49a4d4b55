/*
 * Tencent QQ share result listener. A completed share grants share reward points through the
 * activity. A cancelled or failed share shows a tip instead. Every outcome deletes the file named
 * by activity.unusedString.
 */
package com.qualalor.haolan.activity.online;

import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.R;
import com.qualalor.haolan.util.FileUploader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {

	private final DrugDetailActivity activity;

	QqShareListener(final DrugDetailActivity drugDetailActivity) {
		this.activity = drugDetailActivity;
	}

	@Override
	public void onCancel() {
		activity.tip(R.string.weibosdk_demo_toast_share_canceled);
		FileUploader.deleteFile(activity.unusedString);
	}

	@Override
	public void onComplete(final Object response) {
		// The fixed arguments and the label mark this reward as a share to QQ Zone; their meaning
		// is defined by shareRewardPoints.
		activity.shareRewardPoints(AppConstants.shareRewardUserId, "2", "0", "1",
				"资讯分享到QQ空间");
		FileUploader.deleteFile(activity.unusedString);
	}

	@Override
	public void onError(final UiError e) {
		activity.tip(R.string.weibosdk_demo_toast_share_failed);
		FileUploader.deleteFile(activity.unusedString);
	}
}
