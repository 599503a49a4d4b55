/*
 * Binds one read-only shopping-cart row: name, count, price, image, a check mark and an embedded
 * list of fittings. renderView copies the current CartItem into the views and collects each
 * fitting's amount as a string, in fitting order. It hands fittings and amounts to a
 * GiftListAdapter, then sizes the inner ListView so every fitting row is shown. Clicking the check
 * mark flips its state and reports it through a static listener shared by all rows.
 */
package com.qualalor.haolan.holder.online;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.widget.holder.ViewHolder;

import cart.CartResponse.CartItem;

import com.qualalor.haolan.R;
import com.qualalor.haolan.adapter.online.GiftListAdapter;
import com.qualalor.haolan.util.AppUtil;
import com.qualalor.haolan.util.AppUtils;
import com.qualalor.haolan.common.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表holder
 */
public class ShopListHolder extends ViewHolder<CartItem> implements View.OnClickListener {
    /**
     * Static, so the last listener set through any holder serves every row.
     */
    public static OnItemCheckListener itemCheckListener;

    private boolean checked = false;
    /**
     * Handed to each GiftListAdapter built in renderView.
     */
    private Context context;
    private LinearLayout giftLayout;
    private ImageView checkBox;
    private TextView nameView;
    private TextView numberView;
    private TextView priceView;
    private ImageView iconView;
    private CartItem currentItem;
    private ListView giftListView;
    private List<String> fittingAmounts = new ArrayList<>();

    public ShopListHolder(Context context) {
        this.context = context;
    }

    @Override
    protected void renderView(int position) {
        currentItem = getItem();

        nameView.setText(currentItem.getProductName());
        // For a count of 3 this shows "数量X3".
        numberView.setText("数量X" + currentItem.getProductBuyNum());

        // A recycled row starts a fresh list, so amounts of the row it showed before are not kept.
        fittingAmounts = new ArrayList<>();
        if (currentItem.getProductFittings() != null) {
            for (int i = 0; i < currentItem.getProductFittings().size(); i++) {
                fittingAmounts.add(String.valueOf(currentItem.getProductFittings().get(i).getFittingsAmount()));
            }
        }

        priceView.setText("￥" + AppUtil.formatPrice(currentItem.getProductPrice()));

        // The item's all flag sets the check image; the tag copy is what onClick reads and flips.
        if (currentItem.isAll()) {
            checkBox.setImageDrawable(AppUtils.getDrawable(R.drawable.ic_shopplingcartcheck_actived));
            checkBox.setTag(true);
        } else {
            checkBox.setImageDrawable(AppUtils.getDrawable(R.drawable.ic_shopplingcartcheck_normal));
            checkBox.setTag(false);
        }
        ImageLoader.getInstance().displayImage(currentItem.getCoverFile(), iconView);

        // Null or empty fittings hide the whole gift area, so a recycled row does not show the
        // previous row's list.
        if (currentItem.getProductFittings() != null && currentItem.getProductFittings().size() > 0) {
            GiftListAdapter giftListAdapter = new GiftListAdapter(context, currentItem.getProductFittings(), fittingAmounts);
            giftListView.setAdapter(giftListAdapter);
            // Must follow setAdapter, since the height is measured from the adapter just set.
            adjustListViewHeight(giftListView);
            giftLayout.setVisibility(View.VISIBLE);
        } else {
            giftLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected View createView() {
        View view = AppUtils.inflate(R.layout.view_listitem_shop);

        giftLayout = (LinearLayout) view.findViewById(R.id.gift_layout);
        giftListView = (ListView) view.findViewById(R.id.gift_lv);
        checkBox = (ImageView) view.findViewById(R.id.cb_shop);
        nameView = (TextView) view.findViewById(R.id.txt_name);
        numberView = (TextView) view.findViewById(R.id.txt_number);
        priceView = (TextView) view.findViewById(R.id.txt_price);
        iconView = (ImageView) view.findViewById(R.id.img_icon);

        checkBox.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        if (itemCheckListener != null) {
            checked = (boolean) checkBox.getTag();
            checked = !checked;
            if (checked) {
                checkBox.setImageDrawable(AppUtils.getDrawable(R.drawable.ic_shopplingcartcheck_actived));
                // Reports price times count as a signed change with the SKU id, where the edit row
                // sends the item id: price 8.0 and count 3 give +24.0 with type 1 here, -24.0 with
                // type 0 below.
                itemCheckListener.onItemChecked(currentItem.getProductPrice() * currentItem.getProductBuyNum(), currentItem.getProductSkuId(), 1);
                // The flag changes after the listener call, so the listener still sees the old
                // value.
                currentItem.setIsAll(true);
                checkBox.setTag(true);
            } else {
                checkBox.setImageDrawable(AppUtils.getDrawable(R.drawable.ic_shopplingcartcheck_normal));
                itemCheckListener.onItemChecked(-currentItem.getProductPrice() * currentItem.getProductBuyNum(), currentItem.getProductSkuId(), 0);
                currentItem.setIsAll(false);
                checkBox.setTag(false);
            }
        }
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        Logger.debug("check" + onItemCheckListener);
        itemCheckListener = onItemCheckListener;
    }

    public interface OnItemCheckListener {
        public void onItemChecked(double currentPrice, String productId, int type);
    }

    // 按所有子项的高度设置ListView的高度
    public void adjustListViewHeight(ListView listView) {
        // Without an adapter the height is left unchanged.
        ListAdapter mAdapter = listView.getAdapter();
        int totalHeight = 0;
        if (mAdapter != null) {
            for (int i = 0, len = mAdapter.getCount(); i < len; i++) {
                View mView = mAdapter.getView(i, null, listView);
                // Zero for both specs measures each row unconstrained, at its natural height.
                mView.measure(0, 0);
                totalHeight += mView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Adds one divider between each pair of rows: three rows of 40 px with a 1 px divider
            // give 120 + 2 = 122, and no rows give 0.
            params.height = totalHeight + (listView.getDividerHeight() * Math.max(mAdapter.getCount() - 1, 0));
            listView.setLayoutParams(params);
        }
    }
}
