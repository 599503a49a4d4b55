// Stand-in for the Alipay SDK's PayTask, billing: pay() answers unpaid (resultStatus 6001, cancelled) unless a test called succeedNextPayment(); no Alipay account is on the device.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

public class PayTask {
    private static final AtomicBoolean nextPaymentSucceeds = new AtomicBoolean();

    public PayTask(Activity activity) {
    }

    /** For tests only: the next pay() call, just that one, answers paid (resultStatus 9000). */
    public static void succeedNextPayment() {
        nextPaymentSucceeds.set(true);
    }

    public String pay(String orderInfo) {
        if (nextPaymentSucceeds.getAndSet(false)) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }

    public boolean checkAccountIfExist() {
        return false;
    }

    public String getVersion() {
        return "stand-in";
    }
}
