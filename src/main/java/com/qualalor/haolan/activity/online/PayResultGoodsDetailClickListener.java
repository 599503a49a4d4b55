/*
 * Leaves the payment result screen for the goods detail page: starts GoodsDetailActivity_ with the
 * activity's goodId under the key goodId, then finishes the result screen so Back does not return
 * to it.
 */
package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.view.View;

import com.qualalor.haolan.activity.account.GoodsDetailActivity_;

class PayResultGoodsDetailClickListener implements View.OnClickListener {

    final PayResultActivity activity;

    PayResultGoodsDetailClickListener(final PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, GoodsDetailActivity_.class);
        intent.putExtra("goodId", activity.goodId);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
