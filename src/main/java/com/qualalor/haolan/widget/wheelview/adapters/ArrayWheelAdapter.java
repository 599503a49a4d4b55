package com.qualalor.haolan.widget.wheelview.adapters;

import android.content.Context;

/**
 * Shows the items of an array on a wheel, each as its text form.
 */
public class ArrayWheelAdapter<T> extends BaseWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
