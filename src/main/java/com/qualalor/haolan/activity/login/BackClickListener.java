/*
 * Forwards each click on the view it is attached to into the login activity's back() method.
 */
package com.qualalor.haolan.activity.login;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    BackClickListener(LoginActivity_ loginActivity_) {
        activity = loginActivity_;
    }

    @Override
    public void onClick(View v) {
        activity.back();
    }
}
