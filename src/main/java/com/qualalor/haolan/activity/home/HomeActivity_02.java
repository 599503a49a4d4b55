/*
 * Shows the home screen's layout with none of HomeActivity's wiring.
 */
package com.qualalor.haolan.activity.home;

import android.os.Bundle;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;

/**
 * 核心页面
 * 
 */
public class HomeActivity_02 extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_02);
	}
}
