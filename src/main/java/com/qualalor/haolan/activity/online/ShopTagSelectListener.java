/*
 * Handles a tap in one attribute tag row of a cart item. It makes the tapped tag the only checked
 * one in that row, records its text by row index, then looks up the resulting attribute
 * combination. A match sets the SKU code, id and price and requests stock. An incomplete choice
 * clears skuSelected. A full choice with no match shows zero stock.
 */
package com.qualalor.haolan.activity.online;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cart.CartResponse;

import com.qualalor.haolan.widget.TagButton;
import com.qualalor.haolan.widget.TagsLayout;

import java.util.List;
import java.util.Map;

class ShopTagSelectListener implements TagsLayout.OnTagCheckedListener {
    final ShopListEditActivity activity;
    final TagsLayout[] layouts;
    final int index;
    final String[] values;
    final CartResponse.CartItem cartItem;
    final Map priceMap;
    final Map skuCodeMap;
    final Map skuIdMap;

    ShopTagSelectListener(ShopListEditActivity activity, TagsLayout[] layouts, int index, String[] values,
                          CartResponse.CartItem cartItem, Map priceMap, Map skuCodeMap,
                          Map skuIdMap) {
        this.activity = activity;
        this.layouts = layouts;
        this.index = index;
        this.values = values;
        this.cartItem = cartItem;
        this.priceMap = priceMap;
        this.skuCodeMap = skuCodeMap;
        this.skuIdMap = skuIdMap;
    }

    @Override
    public void onTagClick(View view, int i) {
        // Each layout's tag holds its list of TagButtons, so unchecking them all first leaves only
        // the tapped one checked.
        for (TagButton button : (List<TagButton>) layouts[index].getTag()) {
            button.setChecked(false);
        }

        ((TagButton) view).setChecked(true);
        activity.indexMap.put(index, ((TagButton) view).getText().toString());
        values[index] = ((TagButton) view).getText().toString();
        Log.d("tag", "" + activity.indexMap.toString());
        String attrsKey = "";
        // Chosen values are joined in row order and unchosen rows are skipped; with row 0 "Red"
        // and row 1 "L" the key is "RedL".
        for (int j = 0; j < cartItem.getProductSkuAttrRecList().size(); j++) {
            attrsKey = activity.indexMap.get(j) != null ? (attrsKey + activity.indexMap.get(j)) : attrsKey;
        }
        if (priceMap.containsKey(attrsKey)) {
            activity.productSkuCode = (String) skuCodeMap.get(attrsKey);
            activity.productSkuId = (String) skuIdMap.get(attrsKey);
            // An empty SKU code leads to a tip instead of a fetchStock call.
            if (TextUtils.isEmpty((CharSequence) skuCodeMap.get(attrsKey))) {
                activity.tip("无货");
            } else {
                activity.fetchStock((String) skuCodeMap.get(attrsKey), cartItem.getProvince(), cartItem.getCity(), cartItem.getArea());
            }
            activity.priceTv.setText("￥:" + ((String) priceMap.get(attrsKey)));
            activity.skuSelected = true;
        } else if (activity.indexMap.keySet().size() < layouts.length) {
            activity.skuSelected = false;
        } else {
            activity.stock = 0.0D;
            activity.remainTv.setText("库存" + 0 + "件");
            activity.skuSelected = true;
        }
    }
}
