package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.view.View;

class ReceiptTitleConfirmListener implements View.OnClickListener {

    final ReceiptActivity activity;

    ReceiptTitleConfirmListener(final ReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("title", activity.note);
        // RESULT_RECEIPT is custom, not RESULT_OK, so the caller must check for it.
        this.activity.setResult(OrderDetailActivity.RESULT_RECEIPT, intent);
        this.activity.finish();
    }
}
