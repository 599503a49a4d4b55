/*
 * Cancel-button handler for the password screen: shows a confirmation dialog whose positive button
 * finishes the activity through ModifyPasswordConfirmListener and whose negative button uses
 * NoopDialogClickListener.
 */
package com.qualalor.haolan.activity.account;

import android.app.AlertDialog;
import android.view.View;

class ModifyPasswordCancelClickListener
    implements View.OnClickListener
{

    final ModifyPasswordActivity activity;

    ModifyPasswordCancelClickListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder diagBuilder = new AlertDialog.Builder(activity);
        diagBuilder.setMessage("您确定退出修改密码？");
        // Both dialog listeners receive this listener and reach the activity through its activity
        // field.
        diagBuilder.setPositiveButton("确定", new ModifyPasswordConfirmListener(this));
        diagBuilder.setNegativeButton("取消",new NoopDialogClickListener(this));
        diagBuilder.create();
        diagBuilder.show();
    }
}
