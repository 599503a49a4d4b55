/*
 * Counts touches on a cart row's quantity field and, on the second touch only, registers the row's
 * holder as that field's TextWatcher. Typed quantities are therefore reported only after the field
 * has been touched twice.
 */
package com.qualalor.haolan.holder.online;

import android.view.MotionEvent;
import android.view.View;

class QuantityTouchListener implements View.OnTouchListener {

    final ShopEditHolder holder;
    int touchCount;

    QuantityTouchListener(ShopEditHolder holder) {
        this.holder = holder;
        touchCount = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchCount = touchCount + 1;

        // 第二次触摸时才开始监听数量输入
        if (touchCount == 2) {
            holder.quantityEdit.addTextChangedListener(holder);
        }
        // Returning false leaves the touch to the EditText, so focus and cursor handling still
        // happen.
        return false;
    }
}
