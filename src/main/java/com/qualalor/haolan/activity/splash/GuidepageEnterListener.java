/*
 * Click handler for the guide screen's button that opens HomeActivity_ with a fade-in and fade-out
 * transition, then finishes the guide screen so Back does not return to it.
 */
package com.qualalor.haolan.activity.splash;

import android.content.Intent;
import android.view.View;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.home.HomeActivity_;

class GuidepageEnterListener implements View.OnClickListener {
	final Guidepage guidepage;
	GuidepageEnterListener(Guidepage guidepage) {
		this.guidepage = guidepage;
	}
	@Override
    public void onClick(View v) {
		Intent intent = new Intent(guidepage, HomeActivity_.class);
		guidepage.startActivity(intent);
		guidepage.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		guidepage.finish();
	}
}
