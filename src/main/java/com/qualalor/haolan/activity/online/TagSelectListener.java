/*
 * Handles a tap on a spec tag in the product option popup. The tapped tag becomes the only checked
 * tag in its group, and its text is recorded for that group. The selected values of groups 0 to
 * attrNames.size()-1 are joined with commas into a key. If priceMap has the key, the matching SKU,
 * price, promotion and shipping are copied onto the activity and stock is queried. Otherwise, once
 * every group has a choice, the activity's stock is set to zero. All the maps must use the same
 * comma-joined keys.
 */
package com.qualalor.haolan.activity.online;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.TagButton;
import com.qualalor.haolan.widget.TagsLayout;

import java.util.List;
import java.util.Map;
import java.util.Set;

class TagSelectListener implements TagsLayout.OnTagCheckedListener {
    private final DrugDetailActivity activity;
    
	/**
	 * One TagsLayout per attribute group; each layout's view tag must hold the List of its
	 * TagButtons.
	 */
	private final TagsLayout[] layouts;

	private final int tagIndex;
	
	private final String[] selectedTexts;
	
	private final Set attrNames;
	
	private final Map priceMap;
	
	private final Map skuCodeMap;
	
	private final Map skuIdMap;
	
	private final Map promotionMap;

	private final Map shippingMap;
    
	TagSelectListener(final DrugDetailActivity activity, final TagsLayout[] layouts, final int tagIndex,
			final String[] selectedTexts, final Set attrNames, final Map priceMap, final Map skuCodeMap,
			final Map skuIdMap, final Map promotionMap, final Map shippingMap) {
		this.activity = activity;
		this.layouts = layouts;
		this.tagIndex = tagIndex;
		this.selectedTexts = selectedTexts;
		this.attrNames = attrNames;
		this.priceMap = priceMap;
		this.skuCodeMap = skuCodeMap;
		this.skuIdMap = skuIdMap;
		this.promotionMap = promotionMap;
		this.shippingMap = shippingMap;
	}

	@Override
	public void onTagClick(final View v, final int idx) {
		// Unchecking every button in the group first keeps the choice single within that group.
		for (final TagButton tagButton : (List<TagButton>)layouts[tagIndex]
				.getTag()) {
			tagButton.setChecked(false);
		}
		((TagButton) v).setChecked(true);
		// The selection is keyed by group index, and the loop below reads indexes 0 to
		// attrNames.size()-1. Group indexes must therefore run from 0 upward.
		activity.selectedAttrValuesMap.put(tagIndex, ((TagButton) v)
				.getText().toString());
		// selectedTexts is the array passed in by the caller, so this write is visible to whoever
		// built the listener.
		selectedTexts[tagIndex] = ((TagButton) v).getText()
				.toString();
		Log.d("tag", ""
				+ activity.selectedAttrValuesMap.toString());
		// 按顺序用逗号拼接已选规格，作为查找键
		String keyWord = "";
		// Example: with selections {0:"Red", 2:"L"} and three attrNames, the key is "Red,L"; a
		// group with no choice is skipped, not left as an empty slot.
		for (int i = 0; i < attrNames.size(); ++i) {
			if (activity.selectedAttrValuesMap.get(i) != null) {
				if (keyWord == "") {
					keyWord += activity.selectedAttrValuesMap.get(i);
				} else {
					keyWord += ","
							+ activity.selectedAttrValuesMap
									.get(i);
				}
			}
		}
		// A key in priceMap means this exact combination exists. Its SKU code, SKU id, promotion,
		// shipping and price are then taken from the same key.
		if (priceMap.containsKey(keyWord)) {
			activity.skuCode = (String) skuCodeMap
					.get(keyWord);
			activity.skuId = (String) skuIdMap
					.get(keyWord);
			activity.selectedPromotion = (String) promotionMap
					.get(keyWord);
			activity.selectedShipping = (String) shippingMap
					.get(keyWord);
			activity.selectedAttrs = keyWord;
			activity.selectedPrice = (String) priceMap
					.get(keyWord);
			// An empty SKU code shows an out-of-stock tip instead of querying stock.
			if (TextUtils.isEmpty((CharSequence) skuCodeMap.get(keyWord))) {
				activity.tip("无货");
			} else {
				final String region = activity.addressTv
						.getText().toString();
				// addressTv must hold three '>'-separated parts, as RegionConfirmListener writes
				// them; for example "A>B>C" gives A, B and C, and fewer parts would put split[1]
				// or split[2] out of range.
				final String[] split = region.split(">");
				LoadingDialog.show(activity.context,
						R.string.pull_to_refresh_footer_refreshing_label, true);
				activity.queryStock((String) skuCodeMap.get(keyWord), split[0],
						split[1], split[2], false);
			}
			activity.popupPriceTv
					.setText("￥:"
							+ (String) priceMap.get(keyWord));
			// unusedFlag is set true when a known combination is found and when a full but unknown
			// one is chosen; it is false only while some group still lacks a choice.
			activity.unusedFlag = true;
		} else {
			// Fewer chosen groups than layouts means the selection is incomplete, so the stock
			// text is left unchanged.
			if (activity.selectedAttrValuesMap.keySet().size() < layouts.length) {
				activity.unusedFlag = false;
			} else {
				activity.stock = 0;
				activity.popupRemainTv.setText("库存"
						+ ((int) activity.stock) + "件");
				activity.unusedFlag = true;
			}
		}
		// The summary line is updated in every case, even when the key is empty or has no match.
		activity.popupSelectTv.setText("已选择:"
				+ keyWord + "\n数量:" + activity.quantity);			
	}
}
