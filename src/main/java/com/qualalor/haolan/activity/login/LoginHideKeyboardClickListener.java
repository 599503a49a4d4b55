/*
 * Runs validateAndLogin on click, but first passes the clicked view to
 * InputUtils.disableViewBriefly, which sets it apart from LoginClickListener.
 */
package com.qualalor.haolan.activity.login;

import android.view.View;

import com.qualalor.haolan.common.InputUtils;

class LoginHideKeyboardClickListener
    implements android.view.View.OnClickListener
{
	final LoginActivity owner;

    LoginHideKeyboardClickListener(LoginActivity activity) {
		owner = activity;
    }

    @Override
    public void onClick(View view) {
        InputUtils.disableViewBriefly(view);
        owner.validateAndLogin();
    }
}
