package com.qualalor.haolan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root LinearLayout of the login screens, whose layout changes the screens watch to tell when
 * the soft keyboard opens or closes.
 */
public class LinearLayoutView extends LinearLayout {

    public LinearLayoutView(Context context) {
        super(context);
    }

    public LinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
