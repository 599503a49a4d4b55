/*
 * Opens the cart edit screen for the current cart: it serialises the activity's response with Gson
 * into the "data" extra and starts ShopListEditActivity_ for a result with request code 0.
 */
package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

class ShoppingListCheckoutListener implements View.OnClickListener {
    final ShoppingListActivity activity;

    ShoppingListCheckoutListener(ShoppingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The null check runs first, so getDetail is never called on a missing response; an empty
        // detail list also only shows a tip.
        if (activity.merchandisesResponse == null || activity.merchandisesResponse.getDetail().size() == 0) {
            activity.tip("购物车中还没有商品，赶快去添加吧~!");
            Log.d("zdTag", "1");
            return;
        } else {
            String str = (new Gson()).toJson(activity.merchandisesResponse);
            Bundle bundle = new Bundle();
            bundle.putString("data", str);
            Intent intent = new Intent(activity, ShopListEditActivity_.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 0);
            return;
        }
    }
}
