/*
 * Calls owner.validateAndLogin on every click of the view it is attached to.
 */
package com.qualalor.haolan.activity.login;

import android.view.View;

class LoginClickListener implements View.OnClickListener{
	final LoginActivity owner;
	
	LoginClickListener(LoginActivity activity){
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.validateAndLogin();
	}

}
