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
        // Result code 101 is custom, not RESULT_OK, so the caller must check for 101.
        this.activity.setResult(101, intent);
        this.activity.finish();
    }
}
