package com.qualalor.haolan.activity.account;

import android.app.Activity;

/**
 * Result codes the account screens hand back to the screen that started them.
 */
public final class ApiConstants {

    /** Set by the order detail after the user confirmed receipt of the goods. */
    public static final int ORDER_RECEIPT_SUCCESS = Activity.RESULT_FIRST_USER;

    private ApiConstants() {
    }
}
