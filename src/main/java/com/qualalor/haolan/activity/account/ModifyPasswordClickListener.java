/*
 * Forwards a click to the password activity's onCommitClick along with the clicked view, so the
 * commit logic stays in the activity.
 */
package com.qualalor.haolan.activity.account;

import android.view.View;

class ModifyPasswordClickListener implements View.OnClickListener {
    final ModifyPasswordActivity_ activity;

    ModifyPasswordClickListener(ModifyPasswordActivity_ modifyPasswordActivity_) {
        this.activity = modifyPasswordActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.onCommitClick(view);
    }
}
