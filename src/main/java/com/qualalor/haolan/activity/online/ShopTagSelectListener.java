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
    final CartResponse.CartItem deliveryInfo;
    final Map priceMap;
    final Map idMap;
    final Map codeMap;

    ShopTagSelectListener(ShopListEditActivity activity, TagsLayout[] layouts, int index, String[] values,
                          CartResponse.CartItem deliveryInfo, Map priceMap, Map idMap,
                          Map codeMap) {
        this.activity = activity;
        this.layouts = layouts;
        this.index = index;
        this.values = values;
        this.deliveryInfo = deliveryInfo;
        this.priceMap = priceMap;
        this.idMap = idMap;
        this.codeMap = codeMap;
    }

    @Override
    public void onTagClick(View view, int i) {
        for (TagButton button : (List<TagButton>) layouts[index].getTag()) {
            button.setChecked(false);
        }

        ((TagButton) view).setChecked(true);
        activity.indexMap.put(index, ((TagButton) view).getText().toString());
        values[index] = ((TagButton) view).getText().toString();
        Log.d("tag", "" + activity.indexMap.toString());
        String str = "";
        for (int j = 0; j < deliveryInfo.getProductSkuAttrRecList().size(); j++) {
            str = activity.indexMap.get(j) != null ? (str + activity.indexMap.get(j)) : str;
        }
        if (priceMap.containsKey(str)) {
            activity.productSkuCode = (String) idMap.get(str);
            activity.productSkuId = (String) codeMap.get(str);
            if (TextUtils.isEmpty((CharSequence) idMap.get(str))) {
                activity.tip("无货");
            } else {
                activity.fetchStock((String) idMap.get(str), deliveryInfo.getProvince(), deliveryInfo.getCity(), deliveryInfo.getArea());
            }
            activity.priceTv.setText("￥:" + ((String) priceMap.get(str)));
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
