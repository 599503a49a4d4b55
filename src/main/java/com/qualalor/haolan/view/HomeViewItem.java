/*
 * Builds a vertical, centred tile in the constructor: an ImageView and a 14sp centred TextView are
 * created, filled from the layout's styled attributes, and then added in that order, so the icon
 * sits above the label and both wrap their content.
 */
package com.qualalor.haolan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualalor.haolan.R;

/**
 * One tile of the home menu: an icon above a label, both given in the layout through the
 * itemIcon and itemText attributes. The whole tile is clickable.
 */
public class HomeViewItem extends LinearLayout {

    public HomeViewItem(Context context) {
        // Passing null attributes gives defaults only, so a tile made in code starts with no icon
        // and no text.
        this(context, null);
    }

    public HomeViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);

        ImageView iconView = new ImageView(context);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // A missing attribute leaves its view untouched: a zero resource id skips setImageResource
        // and null text keeps the label empty. The TypedArray is recycled only after both values
        // are read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomeViewItem);
        int icon = ta.getResourceId(R.styleable.HomeViewItem_itemIcon, 0);
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        CharSequence text = ta.getText(R.styleable.HomeViewItem_itemText);
        if (text != null) {
            textView.setText(text);
        }
        ta.recycle();

        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
