package com.qualalor.haolan.widget.wheelview.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives a wheel one view per item holding the item's text. With an item layout, the text goes in
 * the TextView with the item text id (or the layout itself when that id is 0); with no layout, a
 * plain centred TextView is made.
 */
public abstract class BaseWheelTextAdapter {

    protected final Context context;
    private final int itemResource;
    private int itemTextResource;

    protected BaseWheelTextAdapter(Context context) {
        this(context, 0, 0);
    }

    protected BaseWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            if (itemResource != 0) {
                view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            } else {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.parseColor("#333333"));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
                text.setPadding(padding, padding, padding, padding);
                // One line, but not setSingleLine: that scrolls the text horizontally, which only an
                // attached view brings into sight, and the wheel draws its items unattached.
                text.setLines(1);
                view = text;
            }
        }
        TextView textView = itemTextResource != 0 ? (TextView) view.findViewById(itemTextResource)
                : (view instanceof TextView ? (TextView) view : null);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
        }
        return view;
    }
}
