/*
 * Shows the fixed background templates in a grid for the user to pick from. The imageIds resources
 * are copied into imageList and handed to an ImageAdapter. Taps on grid items and on the commit
 * button go to listeners that receive this activity.
 */
package com.qualalor.haolan.activity.setting;

import android.widget.GridView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.healthmanagement.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

//选择模板界面activity
@EActivity(value = R.layout.activity_mo_ban)
public class SettingBGActivity extends BaseActivity {
	@ViewById(value = R.id.photo_wall) GridView photoWall;

	private ImageAdapter imageAdapter;
	/**
	 * The array order sets the grid order and the list index of each template.
	 */
	int[] imageIds = { R.drawable.home_bg_02,R.drawable.home_bg_03
			 };

	List<Integer> imageList = new ArrayList<Integer>();

	/**
	 * 初始化模板列表
	 */
	@AfterViews void initView() {
		for (int imageId : imageIds) {
			imageList.add(imageId);
		}
		imageAdapter = new ImageAdapter(SettingBGActivity.this, imageList);
		photoWall.setAdapter(imageAdapter);
		setTitleText("选择模板");
		setLeft(0, R.drawable.news_back_normal);
		setRight(R.string.commit, 0, new BackgroundSelectClickListener(this));

		photoWall.setOnItemClickListener(new BackgroundItemClickListener(this));

	}
}
