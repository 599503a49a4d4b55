/*
 * Receives payment and account-check results from the Alipay runnables and shows the outcome to
 * the user.
 */
package com.qualalor.haolan.activity.account;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.qualalor.haolan.activity.online.PayResult;

/**
 * Message 1 carries a pay result string, message 2 an account-check boolean; every path, including
 * unknown codes, makes the pay button clickable again.
 */
class PaymentResultHandler extends Handler {
    final PaymentOrderActivity activity;

    PaymentResultHandler(PaymentOrderActivity paymentOrderActivity) {
        this.activity = paymentOrderActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                // Only status "9000" counts as paid and triggers the account operation with the
                // activity's userId and money; "8000" shows a pending toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(this.activity, "支付成功", 0).show();
                    this.activity.operateAccount(this.activity.userId, "1", this.activity.money, "1", "操作备注");
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(this.activity, "支付结果确认中", 0).show();
                } else {
                    Toast.makeText(this.activity, "支付失败", 0).show();
                }
                // Runs after any status, so the button is re-enabled whether payment succeeded, is
                // pending or failed.
                this.activity.payCommitButton.setClickable(true);
                return;
            case 2:
                // The Boolean is appended to the text, so the toast ends with "true" or "false".
                Toast.makeText(this.activity, "检查结果为：" + msg.obj, 0).show();
                this.activity.payCommitButton.setClickable(true);
                return;
            default:
                this.activity.payCommitButton.setClickable(true);
                return;
        }
    }
}
