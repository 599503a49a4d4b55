/*
 * Binds one editable shopping-cart row: image, up to two SKU attributes, a check mark and a
 * quantity field with plus and minus buttons. createView inflates the layout, routes clicks to
 * onClick and touches on the field to a QuantityTouchListener, which later attaches this holder as
 * the field's TextWatcher. renderView then fills the views for the current CartItem. User actions
 * go out through four static listeners, so every row shares whichever listeners were set last. The
 * check state lives both in the check image's tag and in the item's delete flag.
 */
package com.qualalor.haolan.holder.online;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.widget.holder.ViewHolder;

import cart.CartResponse.CartItem;

import com.qualalor.haolan.R;
import com.qualalor.haolan.util.AppUtils;
import com.qualalor.haolan.common.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShopEditHolder extends ViewHolder<CartItem> implements TextWatcher, View.OnClickListener {
    /**
     * Package-visible so QuantityTouchListener can attach this holder to it; its tag holds the row
     * position written by renderView.
     */
    EditText quantityEdit;
    private ImageView checkBox;
    private TextView attrValueView1;
    private TextView attrValueView2;
    private TextView attrNameView1;
    private TextView attrNameView2;
    private ImageView iconView;

    private ImageView addButton;
    private ImageView minusButton;

    /**
     * Scratch values reused by each click branch; nothing in them carries over from one click to
     * the next.
     */
    private String quantityText;

    private int quantity;

    private int attrCount;

    /**
     * Static, so setting a listener through any holder replaces it for every row; the setters
     * below write these same fields.
     */
    public static OnItemSelectListener itemCheckListener;
    public static OnSpecSelectListener specSelectListener;
    public static OnQuantityChangeListener quantityListener;
    public static OnQuantityInputListener quantityInputListener;

    private boolean checked = false;

    private CartItem item;

    /**
     * True only while renderView writes the stored count into quantityEdit, so onTextChanged
     * ignores that change and reports nothing.
     */
    private boolean rendering = false;

    @Override
    protected void renderView(int position) {
        item = getItem();
        quantityEdit.setTag(position);
        rendering = true;
        quantityEdit.setText(item.getProductBuyNum() + "");
        rendering = false;
        Logger.debug("." + item.getProductSkuAttrRecList().size());
        // The attribute list must not be null; only its first two entries are shown, and absent
        // ones clear their views so a recycled row keeps no stale text.
        attrCount = item.getProductSkuAttrRecList().size();

        if (attrCount > 0) {
            attrNameView1.setText(item.getProductSkuAttrRecList().get(0).getProductAttrbuteName() + ":");
            attrValueView1.setText(item.getProductSkuAttrRecList().get(0).getProductAttributeVal());
        } else {
            attrNameView1.setText("");
            attrValueView1.setText("");
        }
        if (1 < attrCount) {
            attrNameView2.setText(item.getProductSkuAttrRecList().get(1).getProductAttrbuteName() + ":");
            attrValueView2.setText(item.getProductSkuAttrRecList().get(1).getProductAttributeVal());
        } else {
            attrNameView2.setText("");
            attrValueView2.setText("");
        }

        // The delete flag sets the check image; the tag copy is what onClick reads and flips, so
        // it must be written on every render.
        if (item.isDelete()) {
            checkBox.setImageDrawable(AppUtils.getDrawable(R.drawable.ic_shopplingcartcheck_actived));
            checkBox.setTag(true);
        } else {
            checkBox.setImageDrawable(AppUtils.getDrawable(R.drawable.ic_shopplingcartcheck_normal));
            checkBox.setTag(false);
        }
        ImageLoader.getInstance().displayImage(item.getCoverFile(), iconView);
    }

    @Override
    protected View createView() {
        View view = AppUtils.inflate(R.layout.view_listitem_shop_edit);
        checkBox = (ImageView) view.findViewById(R.id.cb_shop);
        attrValueView1 = (TextView) view.findViewById(R.id.txt_lb_content);
        quantityEdit = (EditText) view.findViewById(R.id.txt_number);
        attrNameView1 = (TextView) view.findViewById(R.id.txt_lb);


        attrNameView2 = (TextView) view.findViewById(R.id.txt_ml);
        attrValueView2 = (TextView) view.findViewById(R.id.txt_ml_content);


        iconView = (ImageView) view.findViewById(R.id.img_icon);
        addButton = (ImageView) view.findViewById(R.id.img_add);
        minusButton = (ImageView) view.findViewById(R.id.img_min);


        view.findViewById(R.id.rel_lb).setOnClickListener(this);
        addButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        // A new listener for each created view, so every row view starts its touch count at zero.
        quantityEdit.setOnTouchListener(new QuantityTouchListener(this));
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_shop:
                if (itemCheckListener != null) {
                    // Unboxing the tag needs renderView to have set it before the first click.
                    checked = (boolean) checkBox.getTag();
                    checked = !checked;
                    if (checked) {
                        Logger.debug("添加");
                        checkBox.setImageDrawable(AppUtils.getDrawable(R.drawable.ic_shopplingcartcheck_actived));
                        item.setIsDelete(true);
                        // Reports the row total as a signed change: price 12.5 and count 2 give
                        // +25.0 with type 1 here, and -25.0 with type 0 when unchecking.
                        itemCheckListener.onItemChecked(item.getProductPrice() * item.getProductBuyNum(), item.getId(), 1);
                        checkBox.setTag(true);
                    } else {
                        Logger.debug("减少");
                        checkBox.setImageDrawable(AppUtils.getDrawable(R.drawable.ic_shopplingcartcheck_normal));
                        item.setIsDelete(false);
                        itemCheckListener.onItemChecked(-item.getProductPrice() * item.getProductBuyNum(), item.getId(), 0);
                        checkBox.setTag(false);
                    }
                }
                break;
            case R.id.img_min:
                // Empty text ends the click; text that is not a decimal int makes Integer.valueOf
                // throw NumberFormatException.
                quantityText = quantityEdit.getText().toString();
                if (TextUtils.isEmpty(quantityText)) {
                    return;
                }
                quantity = Integer.valueOf(quantityText);
                // One is the floor: a count of 1 shows a toast and reports nothing, a count of 5
                // reports 4. The field text is not changed here.
                if (quantity <= 1) {
                    Toast.makeText(getItemView().getContext(), "不能再减了", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (quantityListener != null) {
                    quantityListener.onQuantityChanged(item.getId(), item.getProductSkuId(), item.getProductSkuCode(), quantity - 1);
                }
                break;
            case R.id.img_add:
                quantityText = quantityEdit.getText().toString();
                if (TextUtils.isEmpty(quantityText)) {
                    return;
                }
                quantity = Integer.valueOf(quantityText);
                // No upper bound is applied: a count of 5 reports 6, and the field text stays as
                // it was.
                if (quantityListener != null) {
                    quantityListener.onQuantityChanged(item.getId(), item.getProductSkuId(), item.getProductSkuCode(), quantity + 1);
                }

                // Redraws the check image from its tag, leaving the check state unchanged.
                if ((boolean) checkBox.getTag()) {
                    checkBox.setImageDrawable(AppUtils.getDrawable(R.drawable.ic_shopplingcartcheck_actived));
                    checkBox.setTag(true);
                } else {
                    checkBox.setImageDrawable(AppUtils.getDrawable(R.drawable.ic_shopplingcartcheck_normal));
                    checkBox.setTag(false);
                }
                break;
            case R.id.rel_lb:
                quantityText = quantityEdit.getText().toString();
                if (TextUtils.isEmpty(quantityText)) {
                    return;
                }
                quantity = Integer.valueOf(quantityText);
                if (specSelectListener != null) {
                    // Sends the row position stored in quantityEdit's tag along with the item's
                    // ids and its current count.
                    specSelectListener.onSpecSelected((Integer) quantityEdit.getTag(), item.getId(), item.getProductSkuId(), item.getProductSkuCode(), quantity);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (rendering) {
            return;
        }
        // An empty field reports nothing, so the user can clear it and type a new number.
        if (TextUtils.isEmpty(quantityEdit.getText().toString())) {
            Log.d("qaqa", "1");
        } else {
            // Zero or a negative value is replaced by "1"; that setText calls onTextChanged again,
            // which now sees 1 and reports it. Digits beyond int range make parseInt throw.
            if (Integer.parseInt(quantityEdit.getText().toString()) <= 0) {
                quantityEdit.setText("1");
                // Moves the cursor after the replaced text so further typing appends to it.
                quantityEdit.setSelection(quantityEdit.getText().length());
                Log.d("qaqa", "2");
            } else {
                if (quantityInputListener != null) {
                    Log.d("qaqa", "3");
                    quantityEdit.setSelection(quantityEdit.getText().length());
                    // Reports once per change: typing 1 then 2 reports 1 and then 12.
                    quantityInputListener.onQuantityInput(item.getId(), item.getProductSkuId(), item.getProductSkuCode(), Integer.valueOf(quantityEdit.getText().toString()));
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemCheckListener) {
        Logger.debug("check" + onItemCheckListener);
        itemCheckListener = onItemCheckListener;
    }

    public void setOnSpecSelectListener(OnSpecSelectListener onSpecSelectListener) {
        specSelectListener = onSpecSelectListener;
    }

    /**
     * Gets the signed row-total change, the item's id, and 1 for checked or 0 for unchecked.
     */
    public interface OnItemSelectListener {
        public void onItemChecked(double currentPrice, String productId, int type);
    }

    public interface OnSpecSelectListener {
        public void onSpecSelected(int position, String id, String productSkuId, String productSkuCode, int productBuyNum);
    }

    public OnQuantityChangeListener getQuantityListener() {
        return quantityListener;
    }

    public void setQuantityListener(OnQuantityChangeListener quantityListener) {
        // Writes the static field, so it replaces the listener for every row.
        this.quantityListener = quantityListener;
    }

    /**
     * Gets the count from the plus or minus button, already moved by one.
     */
    public interface OnQuantityChangeListener {
        public void onQuantityChanged(String id, String productSkuId, String productSkuCode, int productBuyNum);
    }

    public OnQuantityInputListener getQuantityInputListener() {
        return quantityInputListener;
    }

    public void setQuantityInputListener(OnQuantityInputListener quantityInputListener) {
        this.quantityInputListener = quantityInputListener;
    }

    /**
     * Gets a typed count, which is at least 1 whenever it is reported.
     */
    public interface OnQuantityInputListener {
        public void onQuantityInput(String id, String productSkuId, String productSkuCode, int productBuyNum);
    }
}
