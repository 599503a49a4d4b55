/*
 * Shows the guide screen's layout and wires its button to a GuidepageEnterListener, which moves on
 * to the home screen when the button is clicked.
 */
package com.qualalor.haolan.activity.splash;

import android.os.Bundle;
import android.widget.Button;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;

public class Guidepage extends BaseActivity {

	private Button guideButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidepage);
		guideButton = (Button) findViewById(R.id.btn_guide);
        guideButton.setOnClickListener(new GuidepageEnterListener(this));
	}
}
