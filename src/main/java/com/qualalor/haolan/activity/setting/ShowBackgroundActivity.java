/*
 * Previews a background image passed as a resource id in the extra "picURL", with a commit button
 * whose listener receives this activity.
 */
package com.qualalor.haolan.activity.setting;

import android.content.Intent;
import android.widget.ImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;

//展示背景图片界面activity
@EActivity(value = R.layout.activity_show_background)
public class ShowBackgroundActivity extends BaseActivity {
	@ViewById(value = R.id.img_bg) ImageView backgroundImage;
	int imageResId = 0;
	/**
	 * 初始化界面
	 */
	@AfterViews void initView() {
		Intent intent = getIntent();
		// A missing extra gives 0, and setBackgroundResource(0) then removes the background, so
		// nothing is shown.
		imageResId = intent.getIntExtra("picURL", 0);
		backgroundImage.setBackgroundResource(imageResId);
		setTitleText("图片预览");
		setLeft(0, R.drawable.news_back_normal);
		setRight(R.string.commit, 0, new ShowBackgroundSaveClickListener(this));
	}
}
