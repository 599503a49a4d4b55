/*
 * Checks the amount typed in the activity and, if usable, opens the payment order screen with it.
 */
package com.qualalor.haolan.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class PaymentAmountConfirmListener implements View.OnClickListener {
    final OperateUserAccountActivity activity;

    PaymentAmountConfirmListener(OperateUserAccountActivity operateUserAccountActivity) {
        this.activity = operateUserAccountActivity;
    }

    @Override
    public void onClick(View v) {
        // Stripping leading zeros turns "", "0" and "000" into "", so empty or all-zero input is
        // rejected; "0.5" becomes ".5" and passes.
        String i = this.activity.amountInput.getText().toString().replaceFirst("^0*", "");
        if ("".equals(i)) {
            Toast.makeText(this.activity, "请输入正确的金额", 0).show();
            return;
        }
        Intent positiveIntent = new Intent(this.activity, PaymentOrderActivity_.class);
        // The untrimmed text is passed as "money", so "007" is sent as "007", not "7".
        positiveIntent.putExtra("money", this.activity.amountInput.getText().toString());
        this.activity.startActivity(positiveIntent);
    }
}
